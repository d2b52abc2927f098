/*
 * Handles the clear button in LineHeaderView by showing a confirmation dialog on the fragment's
 * activity. Cancel goes to ClearHistoryCancelListener and confirm to ClearConfirmListener; both
 * receive this listener to reach the header and its fragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class ClearButtonClickListener implements View.OnClickListener {
// Instance Fields
final LineHeaderView header;

// Constructors
ClearButtonClickListener(final LineHeaderView header) {
    this.header = header;
}

// Public Methods
@Override
public final void onClick(final View view) {
    new AlertDialog.Builder(this.header.fragment.getActivity())
    .setTitle("是否清理所有历史记录？")
    .setNegativeButton("取消", new ClearHistoryCancelListener(this))
    .setPositiveButton("确定", new ClearConfirmListener(this))
    .create().show();
}
}
