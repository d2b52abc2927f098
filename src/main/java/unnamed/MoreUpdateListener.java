/*
 * Receives the update-check result for the More screen. It first dismisses the fragment's progress
 * dialog. It then either offers the update in a dialog whose confirm button starts the download,
 * or shows a toast for no update, no wifi or timeout.
 */
package unnamed;

import android.app.AlertDialog;

import com.it0791.dudubus.fragment.MoreFragment;
import com.it0791.dudubus.util.ToastUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public final class MoreUpdateListener implements UmengUpdateListener {

	final MoreFragment fragment;

	public MoreUpdateListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		
		// 隐藏对话框
		MoreFragment.getProgressDialog(fragment).dismiss();
		
		// Any other status matches no case, so only the progress dialog is dismissed.
		switch (updateStatus) {
			case 0: // has update
				String updateContent = updateInfo.updateLog;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
				builder.setTitle("发现更新");
				builder.setMessage(updateContent);
				builder.setPositiveButton("确定", new UpdateDownloadClickListener(this, updateInfo));
				// A null listener just lets the button close the dialog.
				builder.setNegativeButton("取消", null);
				builder.show();
				
				break;
			case 1: // has no update
				ToastUtil.show(fragment.getActivity(), "当前已是最新版本");
				break;
			case 2: // none wifi
				ToastUtil.show(fragment.getActivity(), "没有wifi连接， 只在wifi下更新");
				break;
			case 3: // time out
				ToastUtil.show(fragment.getActivity(), "连接超时");
				break;
		}
	}
}
