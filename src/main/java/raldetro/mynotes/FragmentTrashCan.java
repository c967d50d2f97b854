/*
 * Lists the current user's notes whose delete flag is "1", reading the user id from the host
 * activity's intent and loading rows through NotesDAO. A tap opens DisplayNote for that note. A
 * long press opens FragmentDialogTrash with the note's id and title, and sets this fragment as its
 * target with NOTE_FRAGMENT_TRASH as the request code. When the dialog reports RESULT_OK back
 * through onActivityResult, the list is reloaded from the database and a new adapter is bound. The
 * notes field is shared by both listeners and the adapter, so list positions index straight into
 * it.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentTrashCan extends Fragment implements android.widget.AdapterView.OnItemClickListener
{

	private ListView listView;
	ArrayAdapter<Note> adapter;
	private List<Note> myNotes = new ArrayList<Note>();
	/**
	 * Holds the list the current adapter was built on; it is replaced together with the adapter,
	 * so click positions keep pointing at the rows shown.
	 */
	public ArrayList<Note> notes;
	Intent intent, activityIntent;
	int user_id;
	/**
	 * Request code passed to the dialog through setTargetFragment and matched again in
	 * onActivityResult.
	 */
	public final static int NOTE_FRAGMENT_TRASH = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_trash_can, container,
				false);

		// Get UserId from intent
		activityIntent = getActivity().getIntent();
		// Without the extra the id is 0, and the query then returns only notes stored with user id
		// "0".
		user_id = activityIntent.getIntExtra("intentUserID", 0);
		listView = (ListView) view.findViewById(R.id.myNotesList);

		// Loading values of listview
		NotesDAO dao = new NotesDAO(getActivity());
		dao.open();
		notes = dao.getUserNoteDelete(user_id);
		dao.close();
		adapter = new MyListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Note clickedNote = notes.get(position);
				FragmentDialogTrash myAlert = new FragmentDialogTrash();
				Bundle bundle = new Bundle();
				bundle.putInt("bundle_NoteID", clickedNote.getId());
				bundle.putString("bundle_NoteTitle", clickedNote.getTitle());
				// The dialog reports back to onActivityResult below through this target fragment
				// and request code.
				myAlert.setTargetFragment(FragmentTrashCan.this,
						NOTE_FRAGMENT_TRASH);
				myAlert.setArguments(bundle);
				myAlert.show(getFragmentManager(), "My ALert");
				return true;
			}
		});

		return view;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Note clickedNote = notes.get(position);
		intent = new Intent(getActivity(), DisplayNote.class);
		intent.putExtra("NoteID", clickedNote.getId());
		startActivity(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case NOTE_FRAGMENT_TRASH:
			if (resultCode == Activity.RESULT_OK) {
				// With no NoteID extra the id defaults to 0; the value is only logged and shown in
				// a Toast, and the reload does not depend on it.
				int noteId = data.getExtras().getInt("NoteID", 0);
				Log.d("bundalCallBack", noteId + "");
				L.m(getActivity(), "bundalCallBack===" + noteId);

				// refresh the list of deleted notes
				NotesDAO dao = new NotesDAO(getActivity());
				dao.open();
				notes = dao.getUserNoteDelete(user_id);
				dao.close();
				// A fresh adapter is needed because ArrayAdapter keeps the list it was given, and
				// notes now refers to a new list.
				adapter = new MyListAdapter();
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Adapter over the notes field that fills item_my_notes_list rows with each note's title and
	 * date.
	 */
	private class MyListAdapter extends ArrayAdapter<Note> {
		public MyListAdapter() {
			super(getActivity(), R.layout.item_my_notes_list, notes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Make sure we have a view to work with (may have been given one)
			View itemView = convertView;
			// Inflates a new row only when the list has no recycled view to reuse.
			if (itemView == null) {
				itemView = getActivity().getLayoutInflater().inflate(
						R.layout.item_my_notes_list, parent, false);
			}

			// Find the note to work with.
			Note currentNote = notes.get(position);

			// Fill the view
			TextView titelText = (TextView) itemView.findViewById(R.id.tvTitle);
			titelText.setText(currentNote.getTitle());

			// date
			TextView dateText = (TextView) itemView.findViewById(R.id.tvdate);
			dateText.setText(currentNote.getDate_note());

			return itemView;
		}

	}

}
