/*
 * Cancel button of the clear-history dialog: it only dismisses the dialog and leaves the history
 * untouched. The stored button listener is not read here.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearHistoryCancelListener implements DialogInterface.OnClickListener {
// Instance Fields
final ClearButtonClickListener clearButtonListener;

// Constructors
ClearHistoryCancelListener(
    final ClearButtonClickListener clearButtonListener) {
    this.clearButtonListener = clearButtonListener;
}

// Public Methods
@Override
public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
}

}
