package unnamed;

import com.it0791.dudubus.activity.MainActivity;

/**
 * Switches to a fixed tab and selects it, as the click listener does.
 */
public final class MainTabSelectTask implements Runnable
{
  final MainActivity activity;
  final MainActivity.TabPosition position;
  
  public MainTabSelectTask(MainActivity activity, MainActivity.TabPosition position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public final void run()
  {
    MainActivity.showTab(activity, position);
    MainActivity.updateTabSelection(activity);
  }
}
