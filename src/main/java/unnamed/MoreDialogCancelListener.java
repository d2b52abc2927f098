/*
 * Dialog button handler that only dismisses its dialog; the stored fragment is not read here.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.fragment.MoreFragment;

public final class MoreDialogCancelListener implements DialogInterface.OnClickListener {
// Instance Fields
final MoreFragment fragment;

// Constructors
public MoreDialogCancelListener(final MoreFragment fragment) {
    this.fragment = fragment;
}

// Public Methods
@Override
public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
}

}
