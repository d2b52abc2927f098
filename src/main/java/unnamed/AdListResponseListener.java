package unnamed;

import android.support.v4.view.PagerAdapter;

import com.android.volley.Response;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.compoment.AdHeaderView;
import com.it0791.dudubus.util.ToastUtil;

public final class AdListResponseListener
    implements Response.Listener
{
    final AdHeaderView header;
    
    public AdListResponseListener(AdHeaderView paramAdHeaderView)
    {
        this.header = paramAdHeaderView;
    }
    
    
    @Override
    public final void onResponse(Object paramObject)
    {
        // Null results and nonzero codes are ignored silently. Only a code-0 result with null data
        // shows its server message as a toast.
        RequestListResult localRequestListResult = (RequestListResult)paramObject;
        AdHeaderView.AdHeaderPagerAdapter adapter;
        PagerAdapter localPagerAdapter;
        if (localRequestListResult != null) {
            if (localRequestListResult.code == 0) {
                if (localRequestListResult.data != null) {
                    // The ads and the indicator count are set before the new adapter is attached.
                    // The pager is reset to item 0 before the adapter is swapped in.
                    AdHeaderView.setAds(this.header, localRequestListResult.data);
                    AdHeaderView.getIndicator(this.header).setCount(AdHeaderView.getAds(this.header).size());
                    AdHeaderView.getViewPager(this.header).setCurrentItem(0);
                    adapter = new AdHeaderView.AdHeaderPagerAdapter(this.header);
                    localPagerAdapter = adapter;
                    AdHeaderView.getViewPager(this.header).setAdapter(localPagerAdapter);
                }
                else {
                    ToastUtil.show(this.header.getContext(), localRequestListResult.message);
                }
            }
        }
    }
}
