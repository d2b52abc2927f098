/*
 * Header view for the transfer detail screen. It inflates the header layout into itself and
 * exposes the layout's name text view so the caller can set its text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;

public final class TransferDetailHeaderView extends LinearLayout
{
  final TransferListDetailActivity activity;
  public TextView nameView = null;

  public TransferDetailHeaderView(TransferListDetailActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    // The cast assumes that the id refers to a TextView; if the layout lacks that id, nameView is
    // left null.
    this.nameView = ((TextView)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_transfer_detail_header, this).findViewById(R.id.transfer_detail_header_name));
  }
}
