/*
 * Holds one note's id, owner, title, body and date text in mutable fields. The owner can be set,
 * but no getter reads it back.
 */
package raldetro.mynotes;

public class Note {
	private int id;
	/**
	 * The owner id is kept as text, while User.id is an int.
	 */
	private String user_id, title, note, date_note;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDate_note() {
		return date_note;
	}

	public void setDate_note(String date_note) {
		this.date_note = date_note;
	}
}
