/*
 * Fills the transfer screen from a POI search. Only a result with code 0 for the query this
 * listener was made with is used, and of that only the first POI. Its title and distance go to the
 * start area, and its snippet and the number of semicolon-separated parts go to the end area. The
 * start, end and empty views are also made visible. Failed, foreign or empty results change
 * nothing.
 */
package unnamed;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.it0791.dudubus.fragment.TransferFragment;

import java.util.List;

public final class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {

	final TransferFragment fragment;
	final PoiSearch.Query query;
	
	public PoiSearchResultListener(TransferFragment fragment, PoiSearch.Query query) {
		this.fragment = fragment;
		this.query = query;
	}
	
	@Override
	public final void onPoiSearched(PoiResult result, int rCode) {
		
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
                // A result whose query is not equal to the one stored at construction is dropped.
                if (result.getQuery().equals(query)) { // 是否是同一条
                	
                	List<PoiItem> poiItems = result.getPois();
                	if (poiItems != null && poiItems.size() > 0) {
                		PoiItem poiItem = poiItems.get(0);
                		
                		String snippet = poiItem.getSnippet();
                		int snippetSize = 0;
                		if (snippet != null && !snippet.equals("")) {
                			// E.g. "A;B;C" gives 3; a null or empty snippet leaves 0.
                			snippetSize = snippet.split(";").length;
                		}
                		String startTitle = poiItem.getTitle();
                		int distance = poiItem.getDistance();
                		
                		TransferFragment.getStartLayout(fragment).setVisibility(View.VISIBLE);
                		TransferFragment.getEndLayout(fragment).setVisibility(View.VISIBLE);
                		TransferFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                		
                		TransferFragment.getStartAreaText(fragment).setText(startTitle);
                		// A distance of 120 is shown as <120m.
                		TransferFragment.getStartAreaHint(fragment).setText("<" + distance + "m");
                		
                		TransferFragment.getEndAreaText(fragment).setText(snippet);
                		TransferFragment.getEndAreaHint(fragment).setText(snippetSize + "个");
                	}
                }
			}
		}
	}
	
	@Override
	public final void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
	}
}
