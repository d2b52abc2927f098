/*
 * Switches the sort pager when a tab is clicked. The clicked view's id selects index 0, 1 or 2;
 * the pager then moves to the selected index and the tabs are redrawn.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.transfer.TransferSortActivity;

public final class TransferSortTabClickListener
  implements View.OnClickListener
{
  final TransferSortActivity activity;

  public TransferSortTabClickListener(TransferSortActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131296408:
      TransferSortActivity.setSelectedIndex(this.activity, 0);
      break;
    case 2131296409:
      TransferSortActivity.setSelectedIndex(this.activity, 1);
      break;
    case 2131296410:
      TransferSortActivity.setSelectedIndex(this.activity, 2);
      break;
    // An unknown id keeps the previous index, so the pager is set to the page that is already
    // selected.
    default:
      break;
    }
    TransferSortActivity.getViewPager(this.activity).setCurrentItem(TransferSortActivity.getSelectedIndex(this.activity));
    TransferSortActivity.refreshTabs(this.activity);
  }
}
