package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.compoment.AdHeaderView;
import com.it0791.dudubus.util.ToastUtil;

public final class AdListResponseListener
    implements Response.Listener
{
    final AdHeaderView header;
    
    public AdListResponseListener(AdHeaderView header)
    {
        this.header = header;
    }
    
    
    @Override
    public final void onResponse(Object response)
    {
        RequestListResult result = (RequestListResult)response;
        AdHeaderView.AdHeaderPagerAdapter adapter;
        // A null result or a nonzero code is ignored without any message.
        if (result != null) {
            if (result.code == 0) {
                if (result.data != null) {
                    AdHeaderView.setAds(this.header, result.data);
                    AdHeaderView.getIndicator(this.header).setCount(AdHeaderView.getAds(this.header).size());
                    AdHeaderView.getViewPager(this.header).setCurrentItem(0);
                    // The adapter is built after setAds, so it reads the list stored just above.
                    adapter = new AdHeaderView.AdHeaderPagerAdapter(this.header);
                    AdHeaderView.getViewPager(this.header).setAdapter(adapter);
                }
                else {
                    ToastUtil.show(this.header.getContext(), result.message);
                }
            }
        }
    }
}
