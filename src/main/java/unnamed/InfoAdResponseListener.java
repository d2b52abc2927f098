package unnamed;

import com.android.volley.Response;
import com.it0791.dudubus.api.RequestListResult;
import com.it0791.dudubus.fragment.InfoFragment;
import com.it0791.dudubus.util.ToastUtil;

public final class InfoAdResponseListener
    implements Response.Listener
{
    final InfoFragment fragment;
    
    public InfoAdResponseListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onResponse(Object response)
    {
        RequestListResult result = (RequestListResult)response;
        // Null results and nonzero codes are ignored. With code 0 and null data, only the server
        // message is toasted and the previous ads stay.
        if ((result != null) && (result.code == 0))
        {
            if (result.data != null)
            {
                // The ads are stored on the fragment first, so setData gets the same list that
                // getAdList returns.
                InfoFragment.setAdList(this.fragment, result.data);
                InfoFragment.getAdvertiseView(this.fragment).setData(InfoFragment.getAdList(this.fragment));
            }
            else
            {
                ToastUtil.show(this.fragment.getActivity(), result.message);
            }
        }
    }
}
