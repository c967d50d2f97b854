/*
 * Reads and writes rows of the Notes table through a SQLiteDBHelper, with open() required before
 * any query or update and close() after. Notes are soft-deleted: the note_delete column holds "0"
 * for live notes and "1" for trashed ones, and the list queries filter on it.
 * deleteUserNotePermanently removes the row itself. Every query selects the same five columns in
 * the same order, so getNoteFromCursor can read them by index.
 */
package raldetro.mynotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class NotesDAO {
	/**
	 * Null until open() is called; every query and update method uses it directly.
	 */
	SQLiteDatabase database;
	SQLiteDBHelper helper;

	public NotesDAO(Context context) {
		helper = new SQLiteDBHelper(context);
	}

	public void open() {
		database = helper.getWritableDatabase();
	}

	/**
	 * Closes the helper, which also closes the database obtained in open().
	 */
	public void close() {
		helper.close();
	}

	public int addNote(int user_id,String title,String note, String note_date)
	{
		// New notes always start live, with the flag "0".
		String noteDeleted = "0";
		Log.d("Database", "Adding NOTE...");
		ContentValues values = new ContentValues();
		values.put(SQLiteDBHelper.NOTE_USER_ID, user_id);
		values.put(SQLiteDBHelper.NOTE_TITLE, title);
		values.put(SQLiteDBHelper.NOTE_NOTE, note);
		values.put(SQLiteDBHelper.NOTE_DATE, note_date);
		values.put(SQLiteDBHelper.NOTE_DELETE, noteDeleted);
		// insert returns the new row id, or -1 if the insert fails; the long is narrowed to int.
		int NoteId = (int) database.insert(SQLiteDBHelper.TABLE_NOTES, null, values);
		Log.d("Database", "NoteId Id = " + NoteId);
		Log.d("Database", "note = " + note);
		Log.d("Database", "date = " + note_date);
		Log.d("Database", "user_id = " + user_id);
		return NoteId;
	}

	public ArrayList<Note> getUserNote(int user_id) {

		String userId = String.valueOf(user_id);
		String noteDeleted = "0";
		ArrayList<Note> notes = new ArrayList<Note>();

		Cursor cursor = database.query(SQLiteDBHelper.TABLE_NOTES, new String[] {
				SQLiteDBHelper.NOTE_ID,
				SQLiteDBHelper.NOTE_USER_ID, SQLiteDBHelper.NOTE_TITLE, SQLiteDBHelper.NOTE_NOTE, SQLiteDBHelper.NOTE_DATE }, 
				SQLiteDBHelper.NOTE_USER_ID + "=? AND " + SQLiteDBHelper.NOTE_DELETE + "=?", new String[] { userId ,noteDeleted}, null,
				null, null, null);
		// On an empty result the cursor is already after the last row, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			Note mynote = getNoteFromCursor(cursor);

			 Log.d("Database", "Name = " + mynote.getNote());

			notes.add(mynote);

			cursor.moveToNext();
		}
		cursor.close();

		return notes;

	}
	/**
	 * Same query as getUserNote but with the flag "1", so it returns the user's trashed notes.
	 */
	public ArrayList<Note> getUserNoteDelete(int user_id) {

		String userId = String.valueOf(user_id);
		String noteDeleted = "1";
		ArrayList<Note> notes = new ArrayList<Note>();

		Cursor cursor = database.query(SQLiteDBHelper.TABLE_NOTES, new String[] {
				SQLiteDBHelper.NOTE_ID,
				SQLiteDBHelper.NOTE_USER_ID, SQLiteDBHelper.NOTE_TITLE, SQLiteDBHelper.NOTE_NOTE, SQLiteDBHelper.NOTE_DATE }, 
				SQLiteDBHelper.NOTE_USER_ID + "=? AND " + SQLiteDBHelper.NOTE_DELETE + "=?", new String[] { userId ,noteDeleted}, null,
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			Note mynote = getNoteFromCursor(cursor);

			 Log.d("Database", "Name = " + mynote.getNote());

			notes.add(mynote);

			cursor.moveToNext();
		}
		cursor.close();

		return notes;

	}
	
	/**
	 * Matches on id alone and ignores the delete flag; the list holds at most one note, since id
	 * is the primary key.
	 */
	public ArrayList<Note> getOneNote(int note_id) {

		String noteID = String.valueOf(note_id);
		ArrayList<Note> notes = new ArrayList<Note>();

		Cursor cursor = database.query(SQLiteDBHelper.TABLE_NOTES, new String[] {
				SQLiteDBHelper.NOTE_ID,
				SQLiteDBHelper.NOTE_USER_ID, SQLiteDBHelper.NOTE_TITLE, SQLiteDBHelper.NOTE_NOTE, SQLiteDBHelper.NOTE_DATE }, 
				SQLiteDBHelper.NOTE_ID + "=?", new String[] { noteID }, null,
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Note mynote = getNoteFromCursor(cursor);
			 Log.d("Database", "Name = " + mynote.getNote());
			notes.add(mynote);
			cursor.moveToNext();
		}
		cursor.close();

		return notes;

	}
	
	public ArrayList<Note> searchNotes(int user_id, String titleStart) 
	{
		String userId = String.valueOf(user_id);
		String noteDeleted = "0";
		Log.d("Search is==", "Name = " + titleStart);
		ArrayList<Note> notes = new ArrayList<Note>();

		// LIKE with a trailing "%" is a prefix match: titleStart "Sh" becomes "Sh%" and matches
		// "Shopping", and an empty titleStart becomes "%" and matches every live note of the user.
		// SQLite's LIKE ignores ASCII case, and a "%" or "_" inside titleStart also acts as a
		// wildcard.
		Cursor cursor = database
				.query(SQLiteDBHelper.TABLE_NOTES, 
						new String[] { 
						SQLiteDBHelper.NOTE_ID,
						SQLiteDBHelper.NOTE_USER_ID, SQLiteDBHelper.NOTE_TITLE, SQLiteDBHelper.NOTE_NOTE, SQLiteDBHelper.NOTE_DATE },

						SQLiteDBHelper.NOTE_USER_ID + "=? AND " + SQLiteDBHelper.NOTE_TITLE + " LIKE ? AND " + SQLiteDBHelper.NOTE_DELETE + "=?",
						new String[] { userId, titleStart + "%",noteDeleted }, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Note mynote = getNoteFromCursor(cursor);
			 Log.d("Database", "Name = " + mynote.getNote());
			notes.add(mynote);
			cursor.moveToNext();
		}
		cursor.close();

		return notes;

	}
	
	/**
	 * Overwrites the title, body, date and delete flag of the row with note_id, and returns the
	 * number of rows changed, which is 0 when no row has that id.
	 */
	public int updateOneNote(int note_id,String title,String note, String note_date,String noteDeleted)
	{
		String noteId = String.valueOf(note_id);
		Log.d("Database", "Adding NOTE...");
		ContentValues values = new ContentValues();
		values.put(SQLiteDBHelper.NOTE_TITLE, title);
		values.put(SQLiteDBHelper.NOTE_NOTE, note);
		values.put(SQLiteDBHelper.NOTE_DATE, note_date);
		values.put(SQLiteDBHelper.NOTE_DELETE, noteDeleted);
		int NoteId = database.update(SQLiteDBHelper.TABLE_NOTES,values,SQLiteDBHelper.NOTE_ID + "=?", new String[]{noteId});
		Log.d("Database", "NoteId Id = " + NoteId);
		return NoteId;
	}
	
	
	/**
	 * Sets only the delete flag, so passing "0" moves a note back out of the trash.
	 */
	public int restoreDeleteNote(int note_id, String noteDeleted)
	{
		String noteId = String.valueOf(note_id);
		Log.d("Database", "Adding NOTE...");
		ContentValues values = new ContentValues();
		values.put(SQLiteDBHelper.NOTE_DELETE, noteDeleted);
		int NoteId = database.update(SQLiteDBHelper.TABLE_NOTES,values,SQLiteDBHelper.NOTE_ID + "=?", new String[]{noteId});
		Log.d("Database", "NoteId Id = " + NoteId);
		return NoteId;
	}
	
	public int deleteUserNote(int note_id) {
		String noteId = String.valueOf(note_id);
		 Log.d("Database","Deltete NOTE...");
		ContentValues values = new ContentValues();
		// The text affinity of the column stores the integer 1 as "1", so getUserNoteDelete's
		// match on "1" finds the row.
		values.put(SQLiteDBHelper.NOTE_DELETE, 1);
		int NoteId = database.update(SQLiteDBHelper.TABLE_NOTES,values,SQLiteDBHelper.NOTE_ID + "=?", new String[]{noteId});
		Log.d("Database", "NoteId Id = " + NoteId);
		return NoteId;
	}
	
	/**
	 * Removes the row outright and returns the number of rows deleted.
	 */
	public int deleteUserNotePermanently(int note_id) {
		String noteId = String.valueOf(note_id);
		int result = database.delete(SQLiteDBHelper.TABLE_NOTES, SQLiteDBHelper.NOTE_ID + "=?", new String[] { noteId });
		Log.d("Delte ======userId=", noteId+"result="+result);
		return result;
	}

	/**
	 * Returns the notes of all users, live and trashed alike.
	 */
	public ArrayList<Note> getAllNotes() {
		ArrayList<Note> notes = new ArrayList<Note>();

		Cursor cursor = database.query(SQLiteDBHelper.TABLE_NOTES, new String[] {
				SQLiteDBHelper.NOTE_ID,
				SQLiteDBHelper.NOTE_USER_ID, SQLiteDBHelper.NOTE_TITLE, SQLiteDBHelper.NOTE_NOTE, SQLiteDBHelper.NOTE_DATE }, null,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			Note mynote = getNoteFromCursor(cursor);

			 Log.d("Database", "Title = " + mynote.getTitle());

			notes.add(mynote);

			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return notes;
	}

	/**
	 * Indexes 0 to 4 follow the projection order id, user_id, title, note, date_note used by every
	 * query here, so reordering a projection breaks this mapping. user_id is read as a string
	 * because its column is text.
	 */
	private Note getNoteFromCursor(Cursor cursor) {
		Note myNote = new Note();
		myNote.setId(cursor.getInt(0));
		myNote.setUser_id(cursor.getString(1));
		myNote.setTitle(cursor.getString(2));
		myNote.setNote(cursor.getString(3));
		myNote.setDate_note(cursor.getString(4));
		return myNote;
	}

}
