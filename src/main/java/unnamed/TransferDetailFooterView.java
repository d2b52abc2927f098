package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;

public final class TransferDetailFooterView extends LinearLayout
{
  final TransferListDetailActivity activity;
  public TextView nameView = null;

  public TransferDetailFooterView(TransferListDetailActivity paramTransferListDetailActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramTransferListDetailActivity;
    // Inflates into this view. nameView is the only child kept, and callers set its text.
    this.nameView = ((TextView)((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(2130903128, this).findViewById(2131296573));
  }
}
