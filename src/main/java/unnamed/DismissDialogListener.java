/*
 * Closes the dialog it is attached to, whichever button was pressed, with no other effect on the
 * province screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.activity.transfer.ChoicePronviceActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    final ChoicePronviceActivity activity;

    public DismissDialogListener(final ChoicePronviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
