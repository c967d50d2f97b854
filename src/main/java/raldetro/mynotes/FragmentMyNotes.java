/*
 * Lists the current user's notes and routes actions on them: a tap opens DisplayNote, a long press
 * shows FragmentDialog with this fragment as target and NOTE_FRAGMENT as request code. When the
 * dialog reports RESULT_OK, onActivityResult reloads the notes from NotesDAO and rebinds the list.
 * The notes field is shared by the adapter, the click handlers and getView, so list positions map
 * straight to entries in it.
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

public class FragmentMyNotes extends Fragment implements AdapterView.OnItemClickListener {
	int user_id;
	/**
	 * Request code handed to the dialog and checked in onActivityResult; only results carrying
	 * this code refresh the list.
	 */
	public static final int NOTE_FRAGMENT = 1;
	Intent intent, i;
	private ListView listView;
	public ArrayList<Note> notes;
	private List<Note> myNotes = new ArrayList<Note>();
	ArrayAdapter<Note> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_notes, container,
				false);

		i = getActivity().getIntent();
		// User id comes from the host activity's launching intent, 0 when absent, and is kept for
		// the later reload.
		user_id = i.getIntExtra("intentUserID", 0);

		listView = (ListView) view.findViewById(R.id.myNotesList);

		NotesDAO dao = new NotesDAO(getActivity());
		dao.open();
		notes = dao.getUserNote(user_id);
		dao.close();

		adapter = new MyListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						Note clickedNote = notes.get(position);

						FragmentDialog myAlert = new FragmentDialog();

						// Pass value for Notes using bundle
						Bundle bundle = new Bundle();
						bundle.putInt("bundle_NoteID", clickedNote.getId());
						bundle.putString("bundle_NoteTitle",
								clickedNote.getTitle());

						// Setting the target is what lets FragmentDialog call onActivityResult
						// here after a delete.
						myAlert.setTargetFragment(FragmentMyNotes.this,
								NOTE_FRAGMENT);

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
		case NOTE_FRAGMENT:
			if (resultCode == Activity.RESULT_OK) {
				// "NoteID" holds the affected note id. Here it is only logged and shown.
				int noteId = data.getExtras().getInt("NoteID", 0);
				Log.d("bundalCallBack", noteId + "");
				L.m(getActivity(), "bundalCallBack===" + noteId);

				NotesDAO dao = new NotesDAO(getActivity());
				dao.open();
				// refresh data
				notes = dao.getUserNote(user_id);
				dao.close();

				// A new adapter is built because MyListAdapter is constructed over whatever list
				// notes referenced at that time, and getUserNote has just replaced that reference.
				adapter = new MyListAdapter();
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
			break;

		default:
			break;
		}
	}

	private class MyListAdapter extends ArrayAdapter<Note> {
		public MyListAdapter() {
			super(getActivity(), R.layout.item_my_notes_list, notes);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View itemView = convertView;

			if (itemView == null) {
				itemView = getActivity().getLayoutInflater().inflate(
						R.layout.item_my_notes_list, parent, false);
			} else {
				itemView = convertView;
			}

			// Reads from the notes field directly; this matches the adapter's own items only while
			// the adapter was built on the current list, which the rebuild in onActivityResult
			// keeps true.
			Note currentNote = notes.get(position);

			TextView titelText = (TextView) itemView.findViewById(R.id.tvTitle);
			titelText.setText(currentNote.getTitle());

			TextView dateText = (TextView) itemView.findViewById(R.id.tvdate);
			dateText.setText(currentNote.getDate_note());

			return itemView;
		}
	}

}
