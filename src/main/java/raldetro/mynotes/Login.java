/*
 * Signs a user in and hands off to AreaNotes with the user's id and name as extras. The signed-in
 * id and name are kept in this activity's private preferences. A later launch that finds a stored
 * non-zero id skips the form and opens AreaNotes at once. A launch whose intent carries logout=1
 * clears those preferences first, which brings the form back. The login, sign-up and Nona
 * listeners are attached only when no id is stored.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Login extends Activity {
	Button btnLogin;
	Intent intent;
	EditText etUserName, etPassword;
	TextView tv, tvSignup, tvNona;
	String userName, password;
	/**
	 * Set from the "logout" intent extra; 1 means the stored session is cleared.
	 */
	int logout = 0;
	Context context;
	SharedPreferences prefrences;
	SharedPreferences.Editor editor;
	public static final String USER_ID = "user_id";
	public static final String USER_NAME = "user_name";
	public static final int INTENT_REQUEST_CODE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
		// Loading Ad
		AdView mAdView = (AdView) findViewById(R.id.adView);

		// Load a test ad for the emulator into the AdView
		AdRequest.Builder builder = new AdRequest.Builder();
		// The emulator is registered as a test device, so it is served test ads.
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		AdRequest adRequest = builder.build();
		mAdView.loadAd(adRequest);
		
		// initialize variables
		prefrences = getPreferences(MODE_PRIVATE);
		editor = prefrences.edit();
		context = this;
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		tv = (TextView) findViewById(R.id.etEditing);
		tvSignup = (TextView) findViewById(R.id.tvSignup);
		tvNona = (TextView) findViewById(R.id.tvNona);
		// Checking if there logout
		intent = getIntent();
		logout = intent.getIntExtra("logout", 0);
		// Clearing happens before the stored id is read below, so a logout launch falls through to
		// the login form.
		if (logout == 1) {
			editor.clear();
			editor.commit();
		}
		// Checking if there is old users
		if ((prefrences.getInt(USER_ID, 0) == 0)) {
			setupLogin();
			setupSignUp();
			setupNona();
		} else {
			// The listeners are not attached on this path, because AreaNotes is opened straight
			// away.
			goAreaNotes(prefrences.getInt(USER_ID, 0), prefrences.getString(
					USER_NAME, "not set yet"));
		}
	}

	private void setupLogin() {
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userName = etUserName.getText().toString();
				password = etPassword.getText().toString();
				userName = userName.trim();
				password = password.trim();
				// Both values were trimmed first, so input made only of spaces counts as empty
				// here.
				if ((userName.equalsIgnoreCase(""))
						|| (password.equalsIgnoreCase("")))
				{
					etUserName.requestFocus();
					Toast.makeText(context,
							"Username or Password error, Please try again",
							Toast.LENGTH_LONG).show();
				} else {
					// Searching on user
					UserDAO dao = new UserDAO(context);
					dao.open();
					ArrayList<User> users = dao.getUser(userName, password);
					if (users.size() > 0) {
						// Each match overwrites the same two keys, so when several rows match, the
						// last one's id and name are kept.
						for (User user_ : users) {
							Log.d("userNmae===", user_.getName());
							addToSharedPreference(USER_ID, user_.getId());
							addToSharedPreference(USER_NAME, user_.getName());
						}
						// Go to the notes area of the logged in user
						goAreaNotes(prefrences.getInt(USER_ID, 0),
								prefrences.getString(USER_NAME, "not set yet"));
					} else {
						etUserName.setText("");
						etPassword.setText("");
						etUserName.requestFocus();

						Toast.makeText(context,
								"Username or Password error, Please try again",
								Toast.LENGTH_LONG).show();
					}

					// The DAO is closed on both the found and the not-found paths.
					dao.close();

				}
			}

		});
	}

	/**
	 * Stores an int and commits at once; used for USER_ID.
	 */
	private void addToSharedPreference(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	private String getFromSharedPreference(String key, String initialValue) {
		return prefrences.getString(key, initialValue);
	}

	/**
	 * String overload used for USER_NAME; it also commits immediately.
	 */
	private void addToSharedPreference(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * The id travels under "intentUserID", the same key FragmentTrashCan reads from its host
	 * activity's intent.
	 */
	private void goAreaNotes(int userID, String userName) {
		intent = new Intent(context, AreaNotes.class);
		intent.putExtra("intentUserID", userID);
		intent.putExtra("intentUserName", userName);
		startActivity(intent);
	}

	private void searchUser() {
	}

	private void setupSignUp() {
		tvSignup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SignUp.class);
				startActivity(intent);

			}
		});
	}

	private void setupNona() {
		tvNona.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, Nona.class);
				startActivity(intent);

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

}
