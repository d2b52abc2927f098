/*
 * Confirm button of the update dialog: starts the download for the response captured when the
 * dialog was built, using the activity of the owner's fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateResponse response;
	final MoreUpdateListener owner;
	
	UpdateDownloadClickListener(MoreUpdateListener owner, UpdateResponse response) {
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UmengUpdateAgent.startDownload(owner.fragment.getActivity(), response);
	}
}
