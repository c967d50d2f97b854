/*
 * Activity that only shows the nona layout; Login opens it from its tvNona link.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.os.Bundle;

public class Nona extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.nona);
	}

}
