/*
 * Dialog button handler that only dismisses its dialog, the same as MoreDialogCancelListener; the
 * stored fragment is not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.fragment.MoreFragment;

public final class MoreDialogDismissListener implements DialogInterface.OnClickListener {
// Instance Fields
final MoreFragment fragment;

// Constructors
public MoreDialogDismissListener(final MoreFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
}
}
