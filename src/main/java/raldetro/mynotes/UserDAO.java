/*
 * Writes and reads the users table through SQLiteDBHelper. addUser inserts a row and returns its
 * row id, and getUser returns the users whose name and password both match. open must run before
 * either call because it sets database, and close then releases the helper's connection.
 */
package raldetro.mynotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class UserDAO {
	SQLiteDatabase database;
	SQLiteDBHelper helper;

	public UserDAO(Context context) {
		helper = new SQLiteDBHelper(context);
	}

	public void open() {
		database = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public int addUser(String name, String password, String mobile, String email) {
		ContentValues values = new ContentValues();
		values.put(SQLiteDBHelper.USER_NAME, name);
		values.put(SQLiteDBHelper.USER_PASSWORD, password);
		values.put(SQLiteDBHelper.USER_MOBILE, mobile);
		values.put(SQLiteDBHelper.USER_EMAIL, email);
		// insert returns the new row id as a long, or -1 when the insert fails. The cast narrows
		// it to int.
		return (int) database.insert(SQLiteDBHelper.TABLE_USERS, null, values);
	}

	public ArrayList<User> getUser(String name, String password) {
		ArrayList<User> users = new ArrayList<User>();

		Cursor cursor = database.query(SQLiteDBHelper.TABLE_USERS, new String[] {
				SQLiteDBHelper.USER_ID, SQLiteDBHelper.USER_NAME },
				SQLiteDBHelper.USER_NAME + "=? AND " + SQLiteDBHelper.USER_PASSWORD + "=?",
				new String[] { name, password }, null, null, null, null);
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			User user = new User();
			// Column indexes follow the projection order: 0 is USER_ID and 1 is USER_NAME.
			user.setId(cursor.getInt(0));
			user.setName(cursor.getString(1));
			users.add(user);
			cursor.moveToNext();
		}
		cursor.close();

		return users;
	}
}
