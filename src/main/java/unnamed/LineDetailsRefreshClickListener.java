/*
 * A click reloads the line's stations by calling requestStationsFor with the flag set to true.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.line.LineDetailsActvity;

public final class LineDetailsRefreshClickListener implements View.OnClickListener
{
  final LineDetailsActvity activity;
  
  public LineDetailsRefreshClickListener(LineDetailsActvity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    LineDetailsActvity.requestStationsFor(activity, true);
  }
}
