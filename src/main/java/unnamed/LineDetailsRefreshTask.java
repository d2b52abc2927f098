package unnamed;

import com.it0791.dudubus.activity.line.LineDetailsActvity;

public final class LineDetailsRefreshTask implements Runnable
{
  final LineDetailsActvity activity;
  
  public LineDetailsRefreshTask(LineDetailsActvity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // scheduleRefreshFor runs before the reload, and false here differs from the direction button, which
    // passes true.
    LineDetailsActvity.scheduleRefreshFor(activity);
    LineDetailsActvity.requestStationsFor(activity, false);
  }
}
