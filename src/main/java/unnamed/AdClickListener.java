package unnamed;

import android.content.Intent;
import android.view.View;

import com.it0791.dudubus.activity.info.InfoWebViewActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.compoment.AdHeaderView;
import com.it0791.dudubus.pojo.Ad;

public final class AdClickListener
    implements View.OnClickListener
{
    final AdHeaderView.AdHeaderPagerAdapter adapter;
    final int type;
    final String url;
    final int position;
    
    public AdClickListener(AdHeaderView.AdHeaderPagerAdapter adapter, int type, String url, int position)
    {
        this.adapter = adapter;
        this.type = type;
        this.url = url;
        this.position = position;
    }
    
    
    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        // Any other type starts the activity with no url extra.
        if (this.type == 0) {
            intent.putExtra("url", this.url);
        }else if (this.type == 1) {
            // The id is read from the header's current ad list at click time, so position must
            // still index into that list.
            intent.putExtra("url", APIManager.BASE_URL + "/NewsApi/detail?id=" + ((Ad)AdHeaderView.getAds(this.adapter.headerView).get(this.position)).id);
        }
        intent.setClass(this.adapter.headerView.getContext(), InfoWebViewActivity.class);
        this.adapter.headerView.getContext().startActivity(intent);
    }
}
