/*
 * Robolectric tests that drive the Login and SignUp screens by typing into fields and clicking
 * views, then read the next started intent and the latest toast. Helpers build a set-up Login
 * activity, fill fields and log in. addUser writes a user straight through UserDAO and is reused
 * by NotesAreaTest. The tests cover sign-up validation order, login rejection and its success
 * extras, a remembered login that skips the form until logout, and the link that opens Nona.
 */
package raldetro.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Login is expected to show this same toast for a blank password and for a wrong one.
	 */
	private static final String LOGIN_ERROR = "Username or Password error, Please try again";

	private static Intent next(Activity activity) {
		// The shadow keeps started intents in a queue and each call takes the oldest unread one.
		// null means nothing new was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static Login startLogin(Intent intent) {
		// setup runs the activity through create, start, resume and visible, so its views are laid
		// out and clickable. A null intent is allowed.
		return Robolectric.buildActivity(Login.class, intent).setup().get();
	}

	/**
	 * Returns the intent Login started after the click, or null if login did not move on.
	 */
	static Intent logIn(String name, String password) {
		Login login = startLogin(null);
		type(login, R.id.etUserName, name);
		type(login, R.id.etPassword, password);
		login.findViewById(R.id.btnLogin).performClick();
		return next(login);
	}

	static int addUser(String name, String password) {
		UserDAO dao = new UserDAO(RuntimeEnvironment.getApplication());
		dao.open();
		// Mobile and email are filler. The returned row id is what Login is expected to pass on as
		// intentUserID.
		int id = dao.addUser(name, password, "555", name + "@mail");
		dao.close();
		return id;
	}

	@Test
	public void signUpAsksForEachFieldThenSavesTheUser() {
		Login login = startLogin(null);
		login.findViewById(R.id.tvSignup).performClick();
		Intent toSignUp = next(login);
		assertEquals(SignUp.class.getName(), toSignUp.getComponent().getClassName());
		SignUp signUp = Robolectric.buildActivity(SignUp.class, toSignUp).setup().get();

		int[] fields = { R.id.etEmail, R.id.etUserName, R.id.etPassword, R.id.etMobile };
		String[] names = { "Email", "UserName", "Password", "Mobile" };
		String[] values = { "ann@mail", "ann", "pw", "555" };
		// Each pass clicks Sign up with one more field still empty. It expects a toast naming that
		// field, focus on it and no navigation, so SignUp must check the fields in this order:
		// Email, UserName, Password, Mobile.
		for (int i = 0; i < fields.length; i++) {
			signUp.findViewById(R.id.btnSignup).performClick();
			assertEquals("Please enter your " + names[i], ShadowToast.getTextOfLatestToast());
			assertTrue(signUp.findViewById(fields[i]).hasFocus());
			assertNull(next(signUp));
			type(signUp, fields[i], values[i]);
		}
		signUp.findViewById(R.id.btnSignup).performClick();

		assertEquals("Save Done", ShadowToast.getTextOfLatestToast());
		assertEquals(Login.class.getName(), next(signUp).getComponent().getClassName());
		assertTrue(signUp.isFinishing());
		// A fresh DAO reads the row back to prove it was stored with the typed name and password.
		UserDAO dao = new UserDAO(signUp);
		dao.open();
		assertEquals(1, dao.getUser("ann", "pw").size());
	}

	@Test
	public void logInRejectsEmptyAndWrongThenOpensAreaNotes() {
		int id = addUser("bob", "secret");

		// A password holding only a space is rejected like an empty one.
		assertNull(logIn("bob", " "));
		assertEquals(LOGIN_ERROR, ShadowToast.getTextOfLatestToast());

		Login login = startLogin(null);
		type(login, R.id.etUserName, "bob");
		type(login, R.id.etPassword, "wrong");
		login.findViewById(R.id.btnLogin).performClick();
		assertNull(next(login));
		assertEquals(LOGIN_ERROR, ShadowToast.getTextOfLatestToast());
		// After a failed match both fields are expected to be cleared.
		assertEquals("", ((EditText) login.findViewById(R.id.etUserName)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.etPassword)).getText().toString());

		// Login is expected to ignore the spaces around ' bob ', so it still matches the stored
		// 'bob'.
		Intent area = logIn(" bob ", "secret");
		assertEquals(AreaNotes.class.getName(), area.getComponent().getClassName());
		assertEquals(id, area.getIntExtra("intentUserID", 0));
		assertEquals("bob", area.getStringExtra("intentUserName"));
	}

	@Test
	public void rememberedUserSkipsTheFormUntilLogOut() {
		int id = addUser("cy", "pw");
		// This successful login is what lets the next plain Login start jump straight to
		// AreaNotes.
		logIn("cy", "pw");

		Intent area = next(startLogin(null));
		assertEquals(AreaNotes.class.getName(), area.getComponent().getClassName());
		assertEquals(id, area.getIntExtra("intentUserID", 0));
		assertEquals("cy", area.getStringExtra("intentUserName"));

		AreaNotes notes = Robolectric.buildActivity(AreaNotes.class, area).setup().get();
		ListView drawer = (ListView) notes.findViewById(R.id.listDrawer);
		// Position 5 is the last of the six drawer rows, Log out.
		drawer.performItemClick(null, 5, 5);
		Intent logout = next(notes);
		assertEquals(Login.class.getName(), logout.getComponent().getClassName());
		// The logout intent carries logout=1, and a Login started with it must show the form
		// instead of jumping ahead.
		assertEquals(1, logout.getIntExtra("logout", 0));
		assertTrue(notes.isFinishing());

		Login form = startLogin(logout);
		assertNull(next(form));
		// A later plain start also stays on the form, so logout forgot the user rather than
		// suppressing a single skip.
		assertNull(next(startLogin(null)));
		assertTrue(form.findViewById(R.id.btnLogin).hasOnClickListeners());
	}

	@Test
	public void nonaLinkOpensNona() {
		Login login = startLogin(null);
		login.findViewById(R.id.tvNona).performClick();
		Intent nona = next(login);
		assertEquals(Nona.class.getName(), nona.getComponent().getClassName());
		// Only checks that Nona can be set up without throwing.
		Robolectric.buildActivity(Nona.class, nona).setup();
	}
}
