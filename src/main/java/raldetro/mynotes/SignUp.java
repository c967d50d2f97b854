/*
 * Collects an email, user name, password and mobile number, and saves them as a new user through
 * UserDAO when none of them is empty. Fields are checked in the order email, user name, password,
 * mobile. The first empty field gets a Toast and focus, and nothing is saved. After a save the
 * activity opens Login and finishes itself.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SignUp extends Activity {

	Button btnSignup;
	EditText etEmail, etUserName, etPassword, etMobile;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_up);
		// init ad view
		AdView mAdView = (AdView) findViewById(R.id.adView);

		// Load a test ad for the emulator into the AdView
		AdRequest.Builder builder = new AdRequest.Builder();
		// The emulator is registered as a test device, so it is served test ads.
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		AdRequest adRequest = builder.build();
		mAdView.loadAd(adRequest);
		// init the rest of the layout
		context = this;
		etEmail = (EditText) findViewById(R.id.etEmail);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etMobile = (EditText) findViewById(R.id.etMobile);

		btnSignup = (Button) findViewById(R.id.btnSignup);

		setupSignup();

	}

	private void setupSignup() {
		btnSignup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				String email, user, pass, mobile;

				email = etEmail.getText().toString();
				user = etUserName.getText().toString();
				pass = etPassword.getText().toString();
				mobile = etMobile.getText().toString();

				// Values are not trimmed here, so a field holding only spaces counts as filled and
				// passes.
				if (email.equalsIgnoreCase("")) {
					Toast.makeText(context, "Please enter your Email",
							Toast.LENGTH_LONG).show();
					etEmail.requestFocus();
				} else if (user.equalsIgnoreCase("")) {
					Toast.makeText(context, "Please enter your UserName",
							Toast.LENGTH_LONG).show();
					etUserName.requestFocus();
				} else if (pass.equalsIgnoreCase("")) {
					Toast.makeText(context, "Please enter your Password",
							Toast.LENGTH_LONG).show();
					etPassword.requestFocus();
				} else if (mobile.equalsIgnoreCase("")) {
					Toast.makeText(context, "Please enter your Mobile",
							Toast.LENGTH_LONG).show();
					etMobile.requestFocus();
				} else {
					// Save All data into databases
					UserDAO dao = new UserDAO(context);
					dao.open();
					dao.addUser(user, pass, mobile, email);
					dao.close();
					Toast.makeText(context, "Save Done",
							Toast.LENGTH_LONG).show();
					// finish removes this form from the back stack, so pressing Back from Login
					// does not return to it.
					startActivity(new Intent(context, Login.class));
					finish();
				}

			}
		});

	}

}
