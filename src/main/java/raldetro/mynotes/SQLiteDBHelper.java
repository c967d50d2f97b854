/*
 * Defines the MyNotes.db schema: a Users table and a Notes table, each with an autoincrement
 * integer id and text columns that are all NOT NULL. The column-name constants are shared with
 * NotesDAO. onCreate builds both tables the first time the database is opened. On any version
 * change, onUpgrade drops both tables and rebuilds them, so all stored users and notes are lost.
 */
package raldetro.mynotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDBHelper extends SQLiteOpenHelper 
{

 public static final String DBNAME = "MyNotes.db";
 /**
  * Raising this number makes existing installs run onUpgrade, which wipes both tables.
  */
 public static final int DBVersion = 9;
 // Table Users
 public static final String USER_ID = "id";// primary key
 public static final String USER_NAME = "name";
 public static final String USER_PASSWORD = "password";
 public static final String USER_MOBILE = "mobile";
 public static final String USER_EMAIL = "email";
 public static final String TABLE_USERS = "Users";
 // Table Note
 public static final String NOTE_ID = "id";// primary key
 /**
  * Stored as text, so callers pass the user id as a string such as "5".
  */
 public static final String NOTE_USER_ID = "user_id";
 public static final String NOTE_TITLE = "title";
 public static final String NOTE_NOTE = "note";
 public static final String NOTE_DATE = "date_note";
 /**
  * Text flag: "0" marks a live note and "1" a trashed one.
  */
 public static final String NOTE_DELETE = "note_delete";
 public static final String TABLE_NOTES = "Notes";
static final String CREATE_TABLE_USERS =" create table  " + TABLE_USERS
  		+ "(" 
  		+ USER_ID + " integer primary key autoincrement, "
  		+ USER_NAME + " text not null," 
  		+ USER_PASSWORD + " text not null," 
  		+ USER_MOBILE + " text not null," 
  		+ USER_EMAIL + " text not null" 
  		+ ");";
  
 static final String CREATE_TABLE_NOTE = " create table  " + TABLE_NOTES
   		+ "(" 
   		+ NOTE_ID + " integer primary key autoincrement, "
   		+ NOTE_USER_ID + " text not null," 
   		+ NOTE_TITLE + " text not null," 
   		+ NOTE_NOTE + " text not null," 
   		+ NOTE_DATE + " text not null," 
   		+ NOTE_DELETE + " text not null" 
   		+ ");";
 
 public SQLiteDBHelper(Context context) 
 {
  super(context, DBNAME, null, DBVersion);
  Log.d("Database", "init Database");
 }

 @Override
 public void onCreate(SQLiteDatabase database) 
 {
  Log.d("Database", "Creation Database....");
  database.execSQL(CREATE_TABLE_USERS);
  database.execSQL(CREATE_TABLE_NOTE);
  Log.d("Database", "Finishing Creation Database");
 }

 @Override
 public void onUpgrade(SQLiteDatabase database, int oldVersion
                                                     , int newVersion) 
 {
  Log.d("Database", "upgrading...");
  database.execSQL("DROP TABLE "+TABLE_USERS);
  database.execSQL("DROP TABLE "+TABLE_NOTES);
  // Rebuilds the tables with the current schema after they are dropped.
  onCreate(database);
 }
 
 
}
