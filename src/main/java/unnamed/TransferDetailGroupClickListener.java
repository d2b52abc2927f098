/*
 * Group click listener for the transit detail list. Returning false leaves the click unhandled, so
 * ExpandableListView performs its default expand or collapse of the group.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;

public final class TransferDetailGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  final TransferListDetailActivity activity;

  public TransferDetailGroupClickListener(TransferListDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    return false;
  }
}
