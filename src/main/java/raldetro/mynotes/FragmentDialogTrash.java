/*
 * Pops up the choice list for a note in the trash, built from the "bundle_NoteID" and
 * "bundle_NoteTitle" arguments. Row 0 opens DisplayNote, row 1 restores the note through
 * restoreDeleteNote and row 2 removes it with deleteUserNotePermanently; the two changing rows
 * close the DAO, call the target fragment and only then dismiss the dialog.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class FragmentDialogTrash extends DialogFragment {
	Intent intent;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Bundle bundle = getArguments();
		final int NoteID = bundle.getInt("bundle_NoteID", 0);
		final String NoteTitle = bundle.getString("bundle_NoteTitle");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(NoteTitle);
		// Row order follows R.array.dialog_items_trash; the switch below depends on that order, so
		// reordering the array changes which action each row runs.
		builder.setSingleChoiceItems(R.array.dialog_items_trash, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int position) {

						switch (position) {

						case 0:
							intent = new Intent(getActivity(),
									DisplayNote.class);
							intent.putExtra("NoteID", NoteID);
							startActivity(intent);
							dismiss();
							
							
							break;

						case 1:
							
							NotesDAO dao2 = new NotesDAO(getActivity());
							dao2.open();
							// NoteID comes from the arguments with default 0, so a missing
							// argument restores the note with id 0.
							dao2.restoreDeleteNote(NoteID, "0");
							dao2.close();

							L.m(getActivity(), "delete done");

							Intent i = new Intent();
							i.putExtra("NoteTitle", NoteTitle);
							i.putExtra("NoteID", NoteID);
							// Restore and permanent delete both report RESULT_OK with the id in
							// "NoteID", so the target fragment can refresh. A target must be set by
							// whoever shows this dialog.
							getTargetFragment().onActivityResult(
									getTargetRequestCode(), Activity.RESULT_OK,
									i);
							dismiss();
							
							
							
							
							
							
							
							break;

						case 2:
							NotesDAO dao = new NotesDAO(getActivity());
							dao.open();
							dao.deleteUserNotePermanently(NoteID);
							dao.close();

							L.m(getActivity(), "delete done");

							Intent i2 = new Intent();
							i2.putExtra("NoteTitle", NoteTitle);
							i2.putExtra("NoteID", NoteID);
							getTargetFragment().onActivityResult(
									getTargetRequestCode(), Activity.RESULT_OK,
									i2);
							dismiss();
							break;

						default:
							break;
						}
					}

				});

		// Cancel needs no code; pressing an AlertDialog button closes it.
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		return builder.create();
	}
}
