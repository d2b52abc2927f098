/*
 * Responds to the header's delete callback with a dialog titled 是否清理所有换乘记录 (clear all transfer
 * records?). Cancel and confirm go to ClearCancelClickListener and ClearConfirmClickListener,
 * which reach the fragment through this object.
 */
package unnamed;

import android.app.AlertDialog;

import com.it0791.dudubus.compoment.TransferHeaderView;
import com.it0791.dudubus.fragment.TransferFragment;

public final class TransferClearClickListener implements TransferHeaderView.onClickDeleteListener {

	final TransferFragment fragment;
	
	public TransferClearClickListener(TransferFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void setOnDeleteListener() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity())
				.setTitle("是否清理所有换乘记录")
				.setNegativeButton("取消", new ClearCancelClickListener(this))
				.setPositiveButton("确定", new ClearConfirmClickListener(this));
				
		builder.create().show();
	}
}
