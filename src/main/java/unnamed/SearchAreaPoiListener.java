/*
 * Receives AMap POI search callbacks for the area search screen. Both callbacks do nothing once
 * the activity reports itself destroyed; otherwise they hide the loading indicator and show the
 * result list. A POI search with results hands the list to the activity's adapter and refreshes
 * it, and a null or empty result shows a toast instead.
 */
package unnamed;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;
import com.it0791.dudubus.util.ToastUtil;

import java.util.ArrayList;

public final class SearchAreaPoiListener implements OnPoiSearchListener
{
    final SearchAreaActivity activity;

    public SearchAreaPoiListener(SearchAreaActivity searchareaactivity)
    {
        activity = searchareaactivity;
    }

    @Override
    public final void onPoiItemDetailSearched(PoiItemDetail poiitemdetail, int i)
    {
        if(!SearchAreaActivity.isDestroyed(activity))
        {
            activity.hideLoading();
            SearchAreaActivity.getResultListView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPoiSearched(PoiResult poiresult, int i)
    {
        if(!SearchAreaActivity.isDestroyed(activity))
        {
            activity.hideLoading();
            SearchAreaActivity.getResultListView(activity).setVisibility(View.VISIBLE);
            SearchAreaActivity.isShowStarred(activity);
            // The error code argument is not checked; any null or empty result takes the toast
            // path, whatever the code.
            if(poiresult != null && poiresult.getPois() != null && !poiresult.getPois().isEmpty())
            {
                ArrayList<PoiItem> arraylist = poiresult.getPois();
                // The adapter takes the result list itself, so earlier rows are replaced, not
                // merged.
                SearchAreaActivity.getResultAdapter(activity).items = arraylist;
                SearchAreaActivity.getResultAdapter(activity).notifyDataSetChanged();
            } else
            {
                ToastUtil.show(activity, "\u627E\u4E0D\u5230\u76F8\u5173\u4F4D\u7F6E\u4FE1\u606F");
            }
        }
    }
}
