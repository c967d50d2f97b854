/*
 * Supplies the help screen as a fragment whose whole view comes from the fragment_help layout.
 */
package raldetro.mynotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the help screen.
 */
public class FragmentHelp extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves the view unattached, because the fragment manager adds the returned
		// view to container itself.
		return inflater.inflate(R.layout.fragment_help, container, false);
	}
}
