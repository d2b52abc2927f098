package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.it0791.dudubus.fragment.InfoFragment;

public final class InfoPullRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final InfoFragment fragment;
    
    public InfoPullRefreshListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The page is reset before refreshNews so the reload requests page 1.
        InfoFragment.setPage(this.fragment, 1);
        InfoFragment.refreshNews(this.fragment);
        InfoFragment.refreshAds(this.fragment);
    }
    
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull up loads the next page only while page < pageCount and a list exists. At page 3 of
        // 3 it only ends the pull.
        if ((InfoFragment.getPage(this.fragment) < InfoFragment.getPageCount(this.fragment)) && (InfoFragment.getNewsList(this.fragment) != null))
        {
            InfoFragment.incrementPage(this.fragment);
            InfoFragment.refreshNews(this.fragment);
        }
        else
        {
            // No request is made on this branch, so the pull is ended directly here.
            refreshView.onRefreshComplete();
        }
    }
}
