/*
 * Handles a tap on one POI row. It copies the item's title, snippet and coordinates into the
 * search activity, then returns them to the calling activity through setResult and closes the
 * search screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.it0791.dudubus.activity.transfer.SearchAreaActivity;

final class SearchAreaItemClickListener implements android.view.View.OnClickListener
{
    final SearchAreaPoiAdapter adapter;
    final PoiItem item;

    SearchAreaItemClickListener(SearchAreaPoiAdapter searchareapoiadapter, PoiItem poiitem)
    {
        adapter = searchareapoiadapter;
        item = poiitem;
    }

    @Override
    public final void onClick(View view)
    {
        // The extras are read back through the activity getters after the setters run, so the
        // result carries what the activity now holds rather than the raw PoiItem fields.
        SearchAreaActivity.setCityName(adapter.activity, item.getTitle());
        SearchAreaActivity.setLastKeyword(adapter.activity, item.getSnippet());
        SearchAreaActivity.setSearchCenter(adapter.activity, item.getLatLonPoint());
        Intent intent = new Intent();
        intent.putExtra("place", SearchAreaActivity.getCityName(adapter.activity));
        intent.putExtra("point", SearchAreaActivity.getSearchCenter(adapter.activity));
        intent.putExtra("isstart", SearchAreaActivity.isShowStarred(adapter.activity));
        // A picked POI always reports islocation as false.
        intent.putExtra("islocation", false);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
