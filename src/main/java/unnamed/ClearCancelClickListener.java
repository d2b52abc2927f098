/*
 * Cancel button of the clear-records dialog built by TransferClearClickListener; it only dismisses
 * the dialog, leaving records untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class ClearCancelClickListener implements DialogInterface.OnClickListener {
	
	final TransferClearClickListener owner;
	
	ClearCancelClickListener(TransferClearClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
