/*
 * Starts whichever activity the package manager gives as the launch entry, then walks its content
 * view tree. It prints one line per text view (class, id name, text, hint) and per other view with
 * an id, so the first screen can be read from test output. The assertions check that the launcher
 * is Login, that the User name and Password hints and a Sign up label appear, and that adView is
 * shown.
 */
package raldetro.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does and prints what the first screen shows (the README's start
 * command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsLoginForm() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("raldetro.mynotes");
		// asSubclass throws if the launch entry's class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		StringBuilder screen = new StringBuilder();
		print(activity.findViewById(android.R.id.content), screen);
		System.out.print(screen);

		assertEquals(Login.class, launcher);
		assertTrue(screen.toString().contains("hint=\"User name\""));
		assertTrue(screen.toString().contains("hint=\"Password\""));
		assertTrue(screen.toString().contains("\"Sign up\""));
		assertTrue(activity.findViewById(R.id.adView).isShown());
	}

	private static void print(View view, StringBuilder out) {
		// TextView is tested first because buttons and edit texts extend it, so they print their
		// text and hint as well.
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// getResourceEntryName throws for a view without an id, so every TextView reached here
			// must have one.
			out.append(view.getClass().getSimpleName()).append(' ')
					.append(view.getResources().getResourceEntryName(view.getId()))
					.append(": \"").append(tv.getText()).append('"');
			if (tv.getHint() != null) {
				out.append(" hint=\"").append(tv.getHint()).append('"');
			}
			out.append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		} else if (view.getId() != View.NO_ID) {
			out.append(view.getClass().getSimpleName()).append(' ')
					.append(view.getResources().getResourceEntryName(view.getId())).append('\n');
		}
	}
}
