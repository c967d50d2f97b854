/*
 * Logging helpers: m(String) writes a debug log under the tag "LoadingImage", and m(Context,
 * String) shows a long Toast.
 */
package raldetro.mynotes;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class L {

	public static void m(String messsage)
	{
		Log.d("LoadingImage", messsage);
	}
	
	public static void m(Context ct, String messsage)
	{
		Toast.makeText(ct, messsage, Toast.LENGTH_LONG).show();
	}
}
