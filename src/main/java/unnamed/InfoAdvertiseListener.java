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
    
    public InfoAdvertiseListener(InfoFragment paramInfoFragment)
    {
        this.fragment = paramInfoFragment;
    }
    
    
    @Override
    public final void onClickAdvertiseView(View paramView, AdvertiseData paramAdvertiseData)
    {
        Intent localIntent = new Intent();
        // The data must be an Ad, or the cast throws. Type 0 opens its link, type 1 a news detail
        // page by id. Any other type opens the page with no url.
        Ad localAd = (Ad)paramAdvertiseData;
        if (localAd.type == 0) {
            localIntent.putExtra("url", localAd.link);
        } else if (localAd.type == 1) {
            localIntent.putExtra("url", APIManager.BASE_URL + "/NewsApi/detail?id=" + localAd.id);
        }
        localIntent.setClass(this.fragment.getActivity(), InfoWebViewActivity.class);
        this.fragment.startActivity(localIntent);
    }
    
    
    @Override
    public final void onClickReload(View paramView)
    {
        InfoFragment.refreshAds(this.fragment);
    }
}
