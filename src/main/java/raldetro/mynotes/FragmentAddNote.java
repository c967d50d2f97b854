/*
 * Creates a note: on a save tap the title and body are inserted through NotesDAO for the user id
 * found in the host activity's "intentUserID" extra, stamped with the current date-time, and the
 * form is cleared for the next entry.
 */
package raldetro.mynotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.text.DateFormat;
import java.util.Date;

public class FragmentAddNote extends Fragment {
	Button btnSave;
	EditText etTitle, etEditing;
	Intent i;
	int user_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_add_note, container,
				false);

		btnSave = (Button) view.findViewById(R.id.btnSave);
		etTitle = (EditText) view.findViewById(R.id.etTitle);
		etEditing = (EditText) view.findViewById(R.id.etEditing);

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// get currrent date from device
				String note_date = DateFormat.getDateTimeInstance().format(
						new Date());

				i = getActivity().getIntent();
				// Read at click time from the host activity's intent; if the extra is missing the
				// note is stored for user 0.
				user_id = i.getIntExtra("intentUserID", 0);

				String title = etTitle.getText().toString();
				String note = etEditing.getText().toString();

				NotesDAO dao = new NotesDAO(getActivity());
				dao.open();
				dao.addNote(user_id, title, note, note_date);
				dao.close();

				// Clearing after the insert means a second tap saves an empty note rather than a
				// duplicate.
				etTitle.setText("");
				etEditing.setText("");

				L.m(getActivity(), "Save Done");

			}
		});

		return view;
	}

}
