/*
 * Lists the cities of one province, page by page, in a pull-to-refresh list. onCreate reads the
 * province index and name from the intent, wires the adapter and a refresh listener, then calls
 * loadCities, which sends page and province_index to APIManager.listCity with an error listener
 * and a response listener. Those listeners, the adapter and the refresh listener share the current
 * page, the total page count, the city list and the list view through the static accessors.
 * backToMain returns to MainActivity with clear-top and RESULT_OK.
 */
package com.it0791.dudubus.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.City;
import com.it0791.dudubus.util.FileUtil;
import com.it0791.dudubus.util.ToastUtil;

import java.util.Hashtable;
import java.util.List;

import unnamed.CityListAdapter;
import unnamed.CityListErrorListener;
import unnamed.CityListRefreshListener;
import unnamed.CityListResponseListener;

/**
 * 选择城市
 */
public class ChoiceCityActivity extends BaseActivity{

	private PullToRefreshListView cityListView;
	private CityListAdapter adapter;
	/**
	 * Is -1 when the intent carries no index; loadCities then shows an error toast instead of
	 * sending a request.
	 */
	private int provinceIndex;
	private String province;
	private int page = 1;
	private int totalPage;
	private List<City> cities;
	/**
	 * Returns the current page and then increments it, so with page 1 it returns 1 and leaves page
	 * at 2.
	 */
	public static int nextPage(ChoiceCityActivity activity) {
		return activity.page++;
	}
	/**
	 * Read once when the activity is constructed; both ensure methods key their files by this id.
	 */
	private long cityId = SettingsManager.getInstance().getSelectCityId();

	public static int setPage(ChoiceCityActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static List setCities(ChoiceCityActivity activity, List cities) {
		activity.cities = cities;
		return cities;
	}

	public static void refresh(ChoiceCityActivity activity) {
		activity.loadCities();
	}

	public static int getPage(ChoiceCityActivity activity) {
		return activity.page;
	}

	public static int setTotalPage(ChoiceCityActivity activity, int totalPage) {
		activity.totalPage = totalPage;
		return totalPage;
	}

	public static int getTotalPage(ChoiceCityActivity activity) {
		return activity.totalPage;
	}

	public static List getCities(ChoiceCityActivity activity) {
		return activity.cities;
	}

	public static String getProvince(ChoiceCityActivity activity) {
		return activity.province;
	}

	public static PullToRefreshListView getCityListView(ChoiceCityActivity activity) {
		return activity.cityListView;
	}

	public static CityListAdapter getAdapter(ChoiceCityActivity activity) {
		return activity.adapter;
	}
	
	/**
	 * Writes an empty transfer JSON file for the selected city only when FileUtil reports none, so
	 * an existing file is left untouched.
	 */
	public static void ensureTransferJson(ChoiceCityActivity activity) {
		if (!FileUtil.isTransferJson(activity, activity.cityId)) {
			FileUtil.saveTransferJson(activity, "", activity.cityId);
		}
	}

	public static void ensureSearchJson(ChoiceCityActivity activity) {
		if (!FileUtil.isSearchJson(activity, activity.cityId)) {
			FileUtil.saveSearchJson(activity, "", activity.cityId);
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above a running MainActivity in the task.
	 * RESULT_OK is set before finish, so a caller waiting for a result sees it.
	 */
	public static void backToMain(ChoiceCityActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.setResult(Activity.RESULT_OK);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_city);
		setTitle("请选择城市");
		provinceIndex = getIntent().getIntExtra("index", -1);
		province = getIntent().getStringExtra("province");
		cityListView = (PullToRefreshListView) findViewById(R.id.city_list);
		adapter = new CityListAdapter(this);
		cityListView.setAdapter(adapter);
		cityListView.setOnRefreshListener(new CityListRefreshListener(this));
		loadCities();
	}

	@Override
	public void showLoading() {
		if (adapter.getCount() == 0)
			super.showLoading();
	}

	private void loadCities() {
		showLoading();
		hideNoData();
		if (provinceIndex == -1) {
			ToastUtil.show(this, "数据出错");
			hideLoading();
		} else {
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("page", page + "");
			params.put("province_index", provinceIndex + "");
			APIManager.getInstance(this).listCity(params,
					new CityListErrorListener(this),
					new CityListResponseListener(this));
		}
	}
}
