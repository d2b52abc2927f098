package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.it0791.dudubus.activity.line.LineSearchListActivity;

public final class LineSearchRefreshListener implements OnRefreshListener2<ListView>
{
  final LineSearchListActivity activity;
  
  public LineSearchRefreshListener(LineSearchListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // Pulling down always restarts from page 1.
    LineSearchListActivity.setPage(activity, 1);
    LineSearchListActivity.requestLinesFor(activity);
  }
  
  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // Pulling up loads only when more pages remain and a list has already loaded; otherwise
    // nothing is requested and the pull ends at once.
    if (LineSearchListActivity.getPage(activity) < LineSearchListActivity.getTotalPages(activity) && LineSearchListActivity.getLines(activity) != null)
    {
      LineSearchListActivity.getAndIncrementPage(activity);
      LineSearchListActivity.requestLinesFor(activity);
    }
    else
    {
      refreshView.onRefreshComplete();
    }
  }
}
