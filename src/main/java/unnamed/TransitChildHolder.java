/*
 * Holds the text view of one child row in the transit detail list; the row keeps it in its tag for
 * reuse.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;

public final class TransitChildHolder
{
  TextView textView;
  final TransferListDetailActivity activity;

  TransitChildHolder(TransferListDetailActivity activity)
  {
    this.activity = activity;
  }
}
