/*
 * Holds the name, sub-name, stop count and arrow views of a group row; getGroupView checks the
 * last three for null before use.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.it0791.dudubus.activity.transfer.TransferListDetailActivity;

public final class TransitGroupHolder
{
  View arrowView;
  TextView nameView;
  TextView stopCountView;
  TextView subNameView;
  final TransferListDetailActivity activity;

  TransitGroupHolder(TransferListDetailActivity activity)
  {
    this.activity = activity;
  }
}
