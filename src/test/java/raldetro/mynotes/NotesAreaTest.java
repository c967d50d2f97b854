/*
 * Robolectric tests for AreaNotes, the screen reached after login. Before each test a fresh user
 * 'dee' logs in, AreaNotes opens with the intent Login started, and a NotesDAO stays open on it to
 * seed and check notes. Drawer rows are clicked by position (0 add, 1 my notes, 2 trash, 3 search,
 * 4 help), and the fragment view in mainContent is inspected. Helpers read list rows as title@date
 * strings and drive the long-press dialog by entry index. The main looper is idled after clicks so
 * posted fragment transactions and dialogs have run.
 */
package raldetro.mynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesAreaTest {
	/**
	 * Row id of 'dee'. Notes seeded for user + 1 belong to a different id and must stay hidden.
	 */
	private int user;
	private NotesDAO dao;
	private AreaNotes area;

	/** Logs "dee" in and opens AreaNotes with the intent that Login starts. */
	@Before
	public void openArea() {
		user = AccountsTest.addUser("dee", "pw");
		area = Robolectric.buildActivity(AreaNotes.class, AccountsTest.logIn("dee", "pw")).setup().get();
		dao = new NotesDAO(area);
		dao.open();
	}

	/**
	 * Clicks a drawer row, then idles so the fragment swap is committed before the container is
	 * returned.
	 */
	private View row(int position) {
		((ListView) area.findViewById(R.id.listDrawer)).performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return area.findViewById(R.id.mainContent);
	}

	/** Lets the drawer's slide run to its end: Robolectric draws no frames by itself. */
	private void settle() {
		// idleFor moves the clock past the slide. One draw of the decor view lets the drawer reach
		// its final position, and the last idle runs whatever that posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		area.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> titles(View screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.myNotesList)).getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView inflates a new row each time, which turns the text bound for that
			// position into e.g. 'Shop@day 1'.
			View item = adapter.getView(i, null, null);
			titles.add(((TextView) item.findViewById(R.id.tvTitle)).getText() + "@"
					+ ((TextView) item.findViewById(R.id.tvdate)).getText());
		}
		return titles;
	}

	private void longPress(View screen, int position, int item) {
		ListView list = (ListView) screen.findViewById(R.id.myNotesList);
		// Calls the long-click listener directly with the row position. The idle then lets the
		// dialog fragment tagged 'My ALert' show.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) area.getSupportFragmentManager()
				.findFragmentByTag("My ALert");
		((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int note(int user, String title) {
		// Seeds a note with body '<title> body' and date 'day 1', and returns its id.
		return dao.addNote(user, title, title + " body", "day 1");
	}

	@Test
	public void drawerListsRowsOpensOnHomeAndTitlesTheScreen() {
		assertEquals("dee", ((TextView) area.findViewById(R.id.tvProfile)).getText().toString());
		ListAdapter rows = ((ListView) area.findViewById(R.id.listDrawer)).getAdapter();
		String[] labels = { "Add note", "My notes", "Trash can", "Search", "Help", "Log out" };
		int[] icons = { R.drawable.add, R.drawable.mynotes, R.drawable.trash, R.drawable.search,
				R.drawable.help, R.drawable.exit };
		assertEquals(6, rows.getCount());
		for (int i = 0; i < 6; i++) {
			View item = rows.getView(i, null, null);
			assertEquals(labels[i], ((TextView) item.findViewById(R.id.tvRow)).getText());
			assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.imgRow))
					.getDrawable()).getCreatedFromResId());
		}

		DrawerLayout drawer = (DrawerLayout) area.findViewById(R.id.drawerLayout);
		// android.R.id.home is the action bar's home button. Each press toggles the drawer and
		// reports the item as handled.
		assertTrue(area.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		settle();
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		area.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle();
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));

		row(1);
		assertTrue(area.getSupportFragmentManager().findFragmentById(R.id.mainContent)
				instanceof FragmentMyNotes);
		assertEquals("My notes", area.getSupportActionBar().getTitle());
	}

	@Test
	public void addNoteSavesItForTheUserAndClearsTheForm() {
		View screen = row(0);
		EditText title = (EditText) screen.findViewById(R.id.etTitle);
		EditText body = (EditText) screen.findViewById(R.id.etEditing);
		title.setText("Shop");
		body.setText("milk");
		screen.findViewById(R.id.btnSave).performClick();

		assertEquals("Save Done", ShadowToast.getTextOfLatestToast());
		assertEquals("", title.getText().toString());
		assertEquals("", body.getText().toString());
		List<Note> notes = dao.getUserNote(user);
		assertEquals(1, notes.size());
		assertEquals("Shop", notes.get(0).getTitle());
		assertEquals("milk", notes.get(0).getNote());
		// The date is whatever the add screen stamps, so the test only checks that it is
		// non-empty.
		assertFalse(notes.get(0).getDate_note().isEmpty());
	}

	@Test
	public void myNotesListsOnlyTheUsersNotesAndATapShowsOne() {
		note(user, "One");
		int two = note(user, "Two");
		note(user + 1, "Other");
		View screen = row(1);
		// Rows must follow insertion order, and the note of user + 1 must be absent.
		assertEquals("[One@day 1, Two@day 1]", titles(screen).toString());

		((ListView) screen.findViewById(R.id.myNotesList)).performItemClick(null, 1, 1);
		Intent show = shadowOf(area).getNextStartedActivity();
		assertEquals(two, show.getIntExtra("NoteID", 0));
		DisplayNote display = Robolectric.buildActivity(DisplayNote.class, show).setup().get();
		assertEquals("Two", ((TextView) display.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("day 1", ((TextView) display.findViewById(R.id.tvDate)).getText().toString());
		assertEquals("Two body", ((TextView) display.findViewById(R.id.tvBodyNote)).getText().toString());
	}

	@Test
	public void longPressShowAndEditSavesTitleBodyAndNewDate() {
		int id = note(user, "Old");
		View screen = row(1);
		// Entry 0 on row 0 shows the note and entry 1 opens the editor for it.
		longPress(screen, 0, 0);
		assertEquals(DisplayNote.class.getName(),
				shadowOf(area).getNextStartedActivity().getComponent().getClassName());
		longPress(screen, 0, 1);
		Intent edit = shadowOf(area).getNextStartedActivity();
		assertEquals(EditNote.class.getName(), edit.getComponent().getClassName());
		assertEquals(id, edit.getIntExtra("NoteID", 0));

		EditNote editor = Robolectric.buildActivity(EditNote.class, edit).setup().get();
		EditText title = (EditText) editor.findViewById(R.id.etTitle);
		assertEquals("Old", title.getText().toString());
		title.setText("New");
		((EditText) editor.findViewById(R.id.etBodyNote)).setText("new body");
		editor.findViewById(R.id.btnEdit).performClick();

		assertTrue(editor.isFinishing());
		Note saved = dao.getOneNote(id).get(0);
		assertEquals("New", saved.getTitle());
		assertEquals("new body", saved.getNote());
		// Saving an edit must replace 'day 1' with a new date.
		assertNotEquals("day 1", saved.getDate_note());
	}

	@Test
	public void trashCanRestoresAndDeletesPermanently() {
		note(user, "Keep");
		note(user, "Drop");
		View screen = row(1);
		// Deleting row 0 twice trashes both notes, because the list refreshes after the first
		// delete and 'Drop' becomes row 0.
		longPress(screen, 0, 2);
		longPress(screen, 0, 2);
		assertEquals("[]", titles(screen).toString());

		screen = row(2);
		assertEquals("Trash can", area.getSupportActionBar().getTitle());
		assertEquals("[Keep@day 1, Drop@day 1]", titles(screen).toString());
		// 'Keep' sits at row 0 in trash, so entry 1 restores it and the next entry 2 removes
		// 'Drop' permanently.
		longPress(screen, 0, 1);
		assertEquals("[Drop@day 1]", titles(screen).toString());
		longPress(screen, 0, 2);
		assertEquals("[]", titles(screen).toString());

		assertEquals("[Keep@day 1]", titles(row(1)).toString());
		// Trash must be empty in storage too, not just on screen.
		assertEquals(0, dao.getUserNoteDelete(user).size());
	}

	@Test
	public void searchListsTheNotesThenTitlesStartingWithTheText() {
		note(user, "Shop");
		note(user, "Work shop");
		note(user, "Shed");
		note(user + 1, "Shore");
		View screen = row(3);
		// Before any search, all three of dee's notes are listed.
		assertEquals(3, titles(screen).size());

		EditText search = (EditText) screen.findViewById(R.id.etSearch);
		search.setText("Sh");
		// Only titles that start with 'Sh' remain, so 'Work shop' is dropped although it contains
		// 'shop'.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("[Shop@day 1, Shed@day 1]", titles(screen).toString());
	}

	@Test
	public void helpShowsTheHelpText() {
		View screen = row(4);
		assertTrue(area.getSupportFragmentManager().findFragmentById(R.id.mainContent)
				instanceof FragmentHelp);
		// The help layout's first child is expected to be the TextView holding help_text.
		assertEquals(area.getString(R.string.help_text),
				((TextView) ((ViewGroup) screen).getChildAt(0)).getText().toString());
	}
}
