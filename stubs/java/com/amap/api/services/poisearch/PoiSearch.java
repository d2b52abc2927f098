// Stand-in for the AMap search SDK: searches the POIs of stubs/resources/amap/nanchang.json.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The search runs at once on the calling thread and only the callback is posted to the main
	 * looper, unlike the SDK, which searches in the background.
	 */
	public void searchPOIAsyn() {
		final PoiResult result = new PoiResult(query, search());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPoiSearched(result, 0);
			}
		});
	}

	private ArrayList<PoiItem> search() {
		ArrayList<PoiItem> items = new ArrayList<PoiItem>();
		for (SearchData.Poi poi : SearchData.load().pois) {
			if (!poi.title.contains(query.keyword) || !sameCity(poi.city, query.city)) {
				continue;
			}
			LatLonPoint point = new LatLonPoint(poi.lat, poi.lon);
			int distance = 0;
			if (bound != null) {
				distance = (int) Math.round(SearchData.distance(bound.center, point));
				if (distance > bound.radius) {
					continue;
				}
			}
			items.add(new PoiItem(poi.title, poi.snippet, point, distance));
		}
		if (bound != null) {
			Collections.sort(items, new Comparator<PoiItem>() {
				@Override
				public int compare(PoiItem a, PoiItem b) {
					return a.getDistance() - b.getDistance();
				}
			});
		}
		return items;
	}

	// "南昌" and "南昌市" name the same city; an empty query city matches every city
	private static boolean sameCity(String city, String queryCity) {
		if (queryCity == null || queryCity.length() == 0) {
			return true;
		}
		return city.replaceAll("市$", "").equals(queryCity.replaceAll("市$", ""));
	}

	public static class Query {

		String keyword;
		String city;

		/**
		 * The category is ignored here, while the SDK's query also filters by POI type.
		 */
		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.city = city;
		}
	}

	public static class SearchBound {

		LatLonPoint center;
		int radius;

		public SearchBound(LatLonPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}

	public interface OnPoiSearchListener {

		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}
}
