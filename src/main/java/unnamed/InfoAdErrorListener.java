package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.it0791.dudubus.fragment.InfoFragment;

public final class InfoAdErrorListener
    implements Response.ErrorListener
{
    final InfoFragment fragment;
    
    public InfoAdErrorListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onErrorResponse(VolleyError error)
    {
        // Shows the failure text in the advertise view. The list and any ads already shown are
        // left as they are.
        InfoFragment.getAdvertiseView(this.fragment).showTips("加载数据失败");
    }
}
