package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.fragment.InfoFragment;
import com.it0791.dudubus.pojo.Ad;
import com.calnenix.android.advertiseview.AdvertiseData;
import com.calnenix.android.advertiseview.AdvertiseListener;

public final class InfoAdvertiseListener
    implements AdvertiseListener
{
    final InfoFragment fragment;
    
    public InfoAdvertiseListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onClickAdvertiseView(View view, AdvertiseData data)
    {
        Intent intent = new Intent();
        // The cast requires the view's data items to be Ad objects, as set by
        // InfoAdResponseListener.
        Ad ad = (Ad)data;
        // Type 0 uses the ad's own link and type 1 a news detail address built from its id; other
        // types start the activity without a url.
        if (ad.type == 0) {
            intent.putExtra("url", ad.link);
        } else if (ad.type == 1) {
            intent.putExtra("url", APIManager.BASE_URL + "/NewsApi/detail?id=" + ad.id);
        }
        intent.setClass(this.fragment.getActivity(), InfoWebViewActivity.class);
        this.fragment.startActivity(intent);
    }
    
    
    @Override
    public final void onClickReload(View view)
    {
        InfoFragment.refreshAds(this.fragment);
    }
}
