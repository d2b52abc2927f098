/*
 * One shared click listener for the four main tabs. It maps the clicked view's id to a
 * TabPosition, switches to that tab, then refreshes the tab selection.
 */
package unnamed;

import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.MainActivity;

public final class MainTabClickListener implements View.OnClickListener
{
  final MainActivity activity;
  
  public MainTabClickListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The switch runs on the view id, so the same instance can be set on every tab button.
    switch (view.getId())
    {
      case R.id.transfer:
        // Every case switches first and calls updateTabSelection second, so the refresh runs against the
        // newly chosen tab.
        MainActivity.showTab(activity, MainActivity.TabPosition.Tranfer);
        MainActivity.updateTabSelection(activity);
        break;
      case R.id.line:
        MainActivity.showTab(activity, MainActivity.TabPosition.Line);
        MainActivity.updateTabSelection(activity);
        break;
      case R.id.info:
        MainActivity.showTab(activity, MainActivity.TabPosition.Info);
        MainActivity.updateTabSelection(activity);
        break;
      case R.id.more:
        MainActivity.showTab(activity, MainActivity.TabPosition.More);
        MainActivity.updateTabSelection(activity);
        break;
      // Any other id does nothing, leaving the current tab in place.
      default:
        break;
    }
  }
}
