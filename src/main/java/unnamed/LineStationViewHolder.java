/*
 * Caches one station row's child views so getView looks them up only when a row is inflated. The
 * adapter stores it in the row's tag and assigns the package-private fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.it0791.dudubus.activity.line.LineDetailsActvity;

public final class LineStationViewHolder
{
  View topLine;
  TextView indexText;
  TextView nameText;
  ImageView wayIcon;
  ImageView arriveIcon;
  View bottomLine;
  View sideLine;
  final LineDetailsActvity activity;
  
  LineStationViewHolder(LineDetailsActvity activity)
  {
    this.activity = activity;
  }
}
