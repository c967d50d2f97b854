/*
 * Shows one note read-only: the id arrives as the "NoteID" extra (0 if absent), the note is
 * fetched through NotesDAO, and its title, date and body fill the three text views.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class DisplayNote extends Activity {
	TextView tvTitle, tvDate, tvBodyNote;
	int NoteID;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_note);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvBodyNote = (TextView) findViewById(R.id.tvBodyNote);

		intent = getIntent();
		NoteID = intent.getIntExtra("NoteID", 0);

		NotesDAO dao = new NotesDAO(this);
		dao.open();
		ArrayList<Note> noteItems = dao.getOneNote(NoteID);
		dao.close();

		// With an empty result the views keep their layout text; if several notes came back, the
		// last one's fields remain.
		if (noteItems.size() > 0) {
			for (Note item : noteItems) {

				tvTitle.setText(item.getTitle());
				tvDate.setText(item.getDate_note());
				tvBodyNote.setText(item.getNote());

			}
		}
	}

}
