package unnamed;

import android.view.View;

import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.MainActivity;

/**
 * Maps each tab view id to its tab; any other id is ignored.
 */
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
    switch (view.getId())
    {
      case R.id.main_tran:
        // Every case switches first and calls refreshTabs second, so the refresh runs against the
        // newly chosen tab.
        MainActivity.switchTab(activity, MainActivity.TabPosition.Tranfer);
        MainActivity.refreshTabs(activity);
        break;
      case R.id.main_line:
        MainActivity.switchTab(activity, MainActivity.TabPosition.Line);
        MainActivity.refreshTabs(activity);
        break;
      case R.id.main_info:
        MainActivity.switchTab(activity, MainActivity.TabPosition.Info);
        MainActivity.refreshTabs(activity);
        break;
      case R.id.main_more:
        MainActivity.switchTab(activity, MainActivity.TabPosition.More);
        MainActivity.refreshTabs(activity);
        break;
      default:
        break;
    }
  }
}
