/*
 * Confirm button of the clear-records dialog: it saves null as the fragment's transfer content,
 * then hides the record layout in the fragment's header.
 */
package unnamed;

import android.content.DialogInterface;

import com.it0791.dudubus.fragment.TransferFragment;

final class ClearConfirmClickListener implements DialogInterface.OnClickListener {
	
	final TransferClearClickListener owner;

	ClearConfirmClickListener(TransferClearClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.fragment.saveTransferContent(null);
		TransferFragment.getHeaderView(owner.fragment).setRecordLayoutVisi(false);
	}

}
