package unnamed;

import android.view.View;

import com.it0791.dudubus.activity.line.LineDetailsActvity;

public final class LineDetailsToggleClickListener implements View.OnClickListener
{
  final LineDetailsActvity activity;
  
  public LineDetailsToggleClickListener(LineDetailsActvity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The flag picks the direction: true shows up stations, false down. Each
    // click re-marks the bus position on the list about to show, then flips the flag.
    if(LineDetailsActvity.isShowingUpStations(activity))
    {
      LineDetailsActvity.setDownStations(activity, LineDetailsActvity.markStations(LineDetailsActvity.getDownStations(activity), activity.busPosition, false));
      LineDetailsActvity.getAdapter(activity).setStations(LineDetailsActvity.getDownStations(activity));
      LineDetailsActvity.setShowingUpStations(activity, false);
    }
    else
    {
      LineDetailsActvity.setUpStations(activity, LineDetailsActvity.markStations(LineDetailsActvity.getUpStations(activity), activity.busPosition, true));
      LineDetailsActvity.getAdapter(activity).setStations(LineDetailsActvity.getUpStations(activity));
      LineDetailsActvity.setShowingUpStations(activity, true);
    }
  }
}
