/*
 * Lets the user change one note: onCreate loads the note named by the "NoteID" extra into the
 * fields, then registers the save button handler, which writes the edited text back through
 * NotesDAO and closes the screen.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditNote extends Activity {
	int NoteID;
	Intent intent;
	EditText etTitle, etBodyNote;
	TextView tvDate;
	Button btnEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_note);

		etTitle = (EditText) findViewById(R.id.etTitle);
		tvDate = (TextView) findViewById(R.id.tvDate);
		etBodyNote = (EditText) findViewById(R.id.etBodyNote);
		btnEdit = (Button) findViewById(R.id.btnEdit);

		intent = getIntent();
		NoteID = intent.getIntExtra("NoteID", 0);

		loadData();
		editData();

	}// end onCreate()

	/**
	 * Fields keep the layout's text if no note matches; with several matches the last one's values
	 * remain.
	 */
	private void loadData() {
		NotesDAO dao = new NotesDAO(this);

		dao.open();

		ArrayList<Note> noteItems = dao.getOneNote(NoteID);
		dao.close();

		if (noteItems.size() > 0) {
			for (Note item : noteItems) {

				etTitle.setText(item.getTitle());

				tvDate.setText(item.getDate_note());

				etBodyNote.setText(item.getNote());

			}
		}

	}

	private void editData() {
		btnEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The stored date is replaced by the current time, formatted in the device
				// locale's default date-time style, so editing also changes the note's shown date.
				String note_date = DateFormat.getDateTimeInstance().format(
						new Date());
				String title = etTitle.getText().toString();
				String note = etBodyNote.getText().toString();

				NotesDAO dao = new NotesDAO(EditNote.this);
				dao.open();
				dao.updateOneNote(NoteID, title, note, note_date, "0");
				dao.close();

				L.m(EditNote.this, "Edit Done");
				EditNote.this.finish();
			}
		});

	}

}
