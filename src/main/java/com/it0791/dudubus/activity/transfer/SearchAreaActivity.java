/*
 * Lets the user search places by keyword within the selected city and pick one, with an optional
 * "my location" header row first. onCreate reads isstar, LatLonPoint and location from the intent
 * and the selected city from SettingsManager. It then wires a text watcher on the input and a
 * confirm listener on the header. searchPoi hides the results, shows loading and starts an
 * asynchronous AMap PoiSearch whose listener is given this activity. The handler, watcher, adapter
 * and listeners share the keyword, city name, search center and views through the static
 * accessors.
 */
package com.it0791.dudubus.activity.transfer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.util.ToastUtil;

import unnamed.SearchAreaConfirmListener;
import unnamed.SearchAreaHandler;
import unnamed.SearchAreaItemView;
import unnamed.SearchAreaPoiAdapter;
import unnamed.SearchAreaPoiListener;
import unnamed.SearchAreaTextWatcher;

/**
 * 城市的对应搜索条件
 */
public class SearchAreaActivity extends BaseActivity {
	private EditText searchInput;
	private TextView hintView;
	private ListView resultListView;
	private SearchAreaPoiAdapter resultAdapter;
	private InputMethodManager inputMethodManager;

	private String lastKeyword;
	/**
	 * Set in onDestroy. searchPoi checks it so no search starts once the activity is gone, and
	 * isDestroyed exposes it to the other helpers.
	 */
	private boolean destroyed;
	private SearchAreaItemView locationHeader;
	/**
	 * Defaults to true, matching the default of the isstar intent extra.
	 */
	private boolean showStarred = true;

	private LatLonPoint startPoint;
	private String locationName;
	private LatLonPoint searchCenter;
	private String cityName;
	private String selectedCity;

	/**
	 * A Handler built with this activity; code outside the class reaches it through
	 * getSearchHandler.
	 */
	private final Handler searchHandler = new SearchAreaHandler(this);

	public static LatLonPoint setSearchCenter(SearchAreaActivity activity, LatLonPoint searchCenter) {
		activity.searchCenter = searchCenter;
		return searchCenter;
	}

	/**
	 * Does nothing once destroyed. Otherwise it either warns about a missing city or starts one
	 * search per call.
	 */
	public static void searchPoi(SearchAreaActivity activity, String keywords) {
		if (!activity.destroyed) {
			// selectedCity is read only in onCreate, so if it is null there, every call just shows
			// this toast.
			if (activity.selectedCity == null) {
				ToastUtil.show(activity, "你还没选择城市");
			} else {
				activity.resultListView.setVisibility(View.INVISIBLE);
				activity.showLoading();
				// The category is an empty string, and the search is limited to the selected city.
				PoiSearch.Query query = new PoiSearch.Query(keywords, "",
						activity.selectedCity);
				PoiSearch poiSearch = new PoiSearch(activity, query);
				poiSearch.setOnPoiSearchListener(new SearchAreaPoiListener(
						activity));
				poiSearch.searchPOIAsyn();
			}
		}
	}

	public static boolean isDestroyed(SearchAreaActivity activity) {
		return activity.destroyed;
	}

	public static SearchAreaPoiAdapter getResultAdapter(SearchAreaActivity activity) {
		return activity.resultAdapter;
	}

	public static String setLastKeyword(SearchAreaActivity activity, String lastKeyword) {
		activity.lastKeyword = lastKeyword;
		return lastKeyword;
	}

	public static EditText getSearchInput(SearchAreaActivity activity) {
		return activity.searchInput;
	}

	public static String setCityName(SearchAreaActivity activity, String cityName) {
		activity.cityName = cityName;
		return cityName;
	}

	public static String getCityName(SearchAreaActivity activity) {
		return activity.cityName;
	}

	public static String getLocationName(SearchAreaActivity activity) {
		return activity.locationName;
	}

	public static LatLonPoint getStartPoint(SearchAreaActivity activity) {
		return activity.startPoint;
	}

	public static boolean isShowStarred(SearchAreaActivity activity) {
		return activity.showStarred;
	}

	public static Handler getSearchHandler(SearchAreaActivity activity) {
		return activity.searchHandler;
	}

	public static ListView getResultListView(SearchAreaActivity activity) {
		return activity.resultListView;
	}

	public static String getLastKeyword(SearchAreaActivity activity) {
		return activity.lastKeyword;
	}

	public static LatLonPoint getSearchCenter(SearchAreaActivity activity) {
		return activity.searchCenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_area);
		this.showStarred = getIntent().getBooleanExtra("isstar", true);
		this.startPoint = getIntent().getParcelableExtra("LatLonPoint");
		this.locationName = getIntent().getStringExtra("location");
		this.selectedCity = SettingsManager.getInstance().getSelectCity();
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setTitle("选择位置");
		
		locationHeader = new SearchAreaItemView(this, this);
		this.resultAdapter = new SearchAreaPoiAdapter(SearchAreaActivity.this);
		this.resultListView = (ListView) findViewById(R.id.result_list);
		this.searchInput = (EditText) findViewById(R.id.search_input);
		this.hintView = (TextView) findViewById(R.id.search_hint);
		
		// 包含我的位置选择器
		if (this.startPoint != null && this.showStarred && this.locationName != null && !this.locationName.equals("")) {
			this.resultListView.addHeaderView(this.locationHeader, null, false);
			this.locationHeader.titleView.setText("我的位置");
		}
		// On older Android versions, header views must be added before setAdapter, which is why
		// the header comes first.
		this.resultListView.setAdapter(resultAdapter);
		// The listener is set even when the header was not added; it only takes effect once the
		// header is in the list.
		this.locationHeader.setOnClickListener(new SearchAreaConfirmListener(this));
		this.searchInput .addTextChangedListener(new SearchAreaTextWatcher(this));
	}

	/**
	 * 进入这个activiy的方式的参数:isstar boolean是否需要定位 LatLonPoint startPoint
	 * 起点坐标（即使起点是用户输入的） String location 起点地址（即使起点是用户输入的）
	 * 
	 */

	@Override
	protected void onDestroy() {
		this.destroyed = true;
		super.onDestroy();
	}
}
