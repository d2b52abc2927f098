/*
 * Plain holder for the views of one transfer list row: detail, auto-scrolling text, time, title
 * and price. It also stores its owning adapter.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.adapter.TransferListAdapter;
import com.it0791.dudubus.compoment.KWAutoScrollTextView;

public final class TransferListViewHolder
{
  final TransferListAdapter adapter;
  public TextView detailView;
  public KWAutoScrollTextView scrollText;
  public TextView timeView;
  public TextView titleView;
  public TextView priceView;

  public TransferListViewHolder(TransferListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
