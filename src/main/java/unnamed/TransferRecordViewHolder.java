/*
 * Holder for the title and summary views of a transfer record row; it also stores its owning
 * adapter.
 */
package unnamed;

import android.widget.TextView;

import com.it0791.dudubus.adapter.TransferRecordAdapter;

public final class TransferRecordViewHolder
{
  final TransferRecordAdapter adapter;
  public TextView titleView;
  public TextView summaryView;

  public TransferRecordViewHolder(TransferRecordAdapter adapter)
  {
    this.adapter = adapter;
  }
}
