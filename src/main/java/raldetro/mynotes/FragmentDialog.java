/*
 * Pops up the choice list for a long-pressed note, built from the "bundle_NoteID" and
 * "bundle_NoteTitle" arguments, so it must be shown with those arguments set. Choosing an entry
 * acts at once: positions 0 and 1 open DisplayNote or EditNote with the id under "NoteID", and
 * position 2 deletes the note through NotesDAO and reports back to the target fragment.
 */
package raldetro.mynotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class FragmentDialog extends DialogFragment {
	Intent intent;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Bundle bundle = getArguments();
		final int NoteID = bundle.getInt("bundle_NoteID", 0);
		final String NoteTitle = bundle.getString("bundle_NoteTitle");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(NoteTitle);
		// The checked index 0 only marks the first row; nothing runs until a row is tapped, so
		// tapping the already checked first row still opens the note.
		builder.setSingleChoiceItems(R.array.dialog_items, 0,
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
							intent = new Intent(getActivity(), EditNote.class);
							intent.putExtra("NoteID", NoteID);
							startActivity(intent);
							dismiss();
							break;

						case 2:
							NotesDAO dao = new NotesDAO(getActivity());
							dao.open();
							// After the delete, the target fragment is called directly with its
							// request code and RESULT_OK so it can reload. "NoteID" carries the
							// note id.
							dao.deleteUserNote(NoteID);
							dao.close();

							L.m(getActivity(), "delete done");

							Intent i = new Intent();
							i.putExtra("NoteTitle", NoteTitle);
							dismiss();
							i.putExtra("NoteID", NoteID);
							getTargetFragment().onActivityResult(
									getTargetRequestCode(), Activity.RESULT_OK,
									i);

							break;

						default:
							break;
						}
					}

				});

		// Cancel needs no code since the dialog closes itself when one of its buttons is pressed.
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		return builder.create();
	}
}
