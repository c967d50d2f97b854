/*
 * Shows the user's notes and narrows them by a search: the full list for "intentUserID" is loaded
 * first, and pressing the keyboard's search action replaces it with the result of
 * NotesDAO.searchNotes for the typed text. A new result set gets a new adapter, and a tap on a row
 * opens DisplayNote with that note's id.
 */
package raldetro.mynotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearch extends Fragment implements AdapterView.OnItemClickListener {

	Intent intent, i;
	private ListView listView;
	public ArrayList<Note> notes;
	private List<Note> myNotes = new ArrayList<Note>();
	ArrayAdapter<Note> adapter;
	int user_id;
	EditText etSearch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);

		i = getActivity().getIntent();
		user_id = i.getIntExtra("intentUserID", 0);

		listView = (ListView) view.findViewById(R.id.myNotesList);

		NotesDAO dao = new NotesDAO(getActivity());
		dao.open();
		notes = dao.getUserNote(user_id);

		adapter = new MyListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		dao.close();

		etSearch = (EditText) view.findViewById(R.id.etSearch);

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the IME search action is handled and reported as consumed; any other action
				// returns false so the default editor handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					String itemSearch = etSearch.getText().toString();
					NotesDAO dao = new NotesDAO(getActivity());
					dao.open();
					notes = dao.searchNotes(user_id, itemSearch);
					// The adapter is rebuilt because it holds the list it was constructed with;
					// notes and the adapter are swapped together so positions in onItemClick still
					// index the list on screen.
					adapter = new MyListAdapter();
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(FragmentSearch.this);
					dao.close();
					
					handled = true;

				}
				return handled;

			}
		});

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// After a search the notes field holds the filtered list, so the id passed on is that of
		// the row the user tapped.
		Note clickedNote = notes.get(position);

		intent = new Intent(getActivity(), DisplayNote.class);
		intent.putExtra("NoteID", clickedNote.getId());
		startActivity(intent);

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

			Note currentNote = notes.get(position);

			TextView titelText = (TextView) itemView.findViewById(R.id.tvTitle);
			titelText.setText(currentNote.getTitle());

			TextView dateText = (TextView) itemView.findViewById(R.id.tvdate);
			dateText.setText(currentNote.getDate_note());

			return itemView;
		}
	}

}
