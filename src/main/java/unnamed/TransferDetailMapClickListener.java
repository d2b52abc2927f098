/*
 * Opens TransferMapActivity from the detail screen. The endpoints, the chosen bus path and the bus
 * type are read from the detail activity and passed as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;
import com.it0791.dudubus.activity.transfer.TransferMapActivity;

public final class TransferDetailMapClickListener
  implements View.OnClickListener
{
  final TransferListDetailActivity activity;

  public TransferDetailMapClickListener(TransferListDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("fromAndTo", TransferListDetailActivity.getFromAndTo(this.activity));
    intent.putExtra("busPath", TransferListDetailActivity.getBusPath(this.activity));
    intent.putExtra("busType", TransferListDetailActivity.getBusType(this.activity));
    // The target class is set explicitly, so the intent goes straight to the map activity without
    // any resolution by action.
    intent.setClass(this.activity, TransferMapActivity.class);
    this.activity.startActivity(intent);
  }
}
