package raldetro.mynotes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
