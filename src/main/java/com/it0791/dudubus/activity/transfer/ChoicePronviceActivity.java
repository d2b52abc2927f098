/*
 * Lets the user pick a province from the Province string array. When the intent carries a
 * non-empty isFirst extra, the screen also uses AMap network location to offer the located city.
 * Updates are requested every 20000 ms or 10 m, and this activity, as a Runnable, is posted for
 * 20000 ms so run can stop locating if no fix came. A fix with a city name stops locating and asks
 * in a non-cancelable dialog whether to switch to that city. The dialog listeners and the adapter
 * reach this activity's state through the static accessors.
 */
package com.it0791.dudubus.activity.transfer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.MainActivity;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.api.APIManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import unnamed.DismissDialogListener;
import unnamed.ProvinceDialogClickListener;
import unnamed.ProvinceErrorListener;
import unnamed.ProvinceListAdapter;
import unnamed.ProvinceResponseListener;

/**
 * 选择省份
 */
public class ChoicePronviceActivity extends BaseActivity
implements AMapLocationListener,Runnable{

	private ListView provinceListView;
	private ProvinceListAdapter adapter;
	private String[] provinces;
	
	/**
	 * Created only on the isFirst path, and requestCityLocation shows it, so that path has to have
	 * run first.
	 */
	private ProgressDialog progressDialog;
	
	// 从上个页面传过来的数据，判断是否从包含APP首次启动时进入的
	private String isFirst;
	
	// 城市定位信息
	private LocationManagerProxy locationManager = null;
	/**
	 * Stays null until a fix arrives; run uses this to decide whether to give up locating.
	 */
	private AMapLocation location;
	private Handler handler = new Handler();
	
	// 当前定位到的城市
	private String currentCity = "";

	public static String getIsFirst(ChoicePronviceActivity activity) {
		return activity.isFirst;
	}
	
	public static void requestCityLocation(ChoicePronviceActivity activity, String cityName) {
		activity.progressDialog.show();
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("city_name", cityName);
		APIManager.getInstance(activity).cityLocation(params,
				new ProvinceErrorListener(activity),
				new ProvinceResponseListener(activity));
	}

	public static void stopLocating(ChoicePronviceActivity activity) {
		activity.stopLocation();
	}

	public static String getCurrentCity(ChoicePronviceActivity activity) {
		return activity.currentCity;
	}

	public static ProgressDialog getProgressDialog(ChoicePronviceActivity activity) {
		return activity.progressDialog;
	}

	public static String[] getProvinces(ChoicePronviceActivity activity) {
		return activity.provinces;
	}
	
	public static void goToMain(ChoicePronviceActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_province);
		setTitle("请选择省份");
		
		isFirst = getIntent().getStringExtra("isFirst");
		
		// A null or empty isFirst skips locating entirely and leaves locationManager and
		// progressDialog null.
		if (isFirst != null && !isFirst.equals("")) {
			
			progressDialog = new ProgressDialog(ChoicePronviceActivity.this);
			progressDialog.setCancelable(false);
			
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates(
					LocationProviderProxy.AMapNetwork, 20000, 10, this);
			
			// Timeout guard: after 20000 ms, run stops updates if location is still null.
			handler.postDelayed(this, 20000);
		}
		
		provinces = this.getResources().getStringArray(R.array.Province);
		provinceListView = (ListView) findViewById(R.id.province_list);
		adapter = new ProvinceListAdapter(this);
		provinceListView.setAdapter(adapter);
		List<String> provinceList = new ArrayList<String>();
		// Copies the array into a list for the adapter, keeping the resource order.
		for (int i = 0; i < provinces.length; i++) {
			provinceList.add(provinces[i]);
		}
		
		adapter.provinces = provinceList;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK from an activity started here also closes this screen, whatever the
		// request code.
		if (resultCode == RESULT_OK) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onLocationChanged(Location location) {}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	@Override
	public void onProviderEnabled(String provider) {}
	
	@Override
	public void onProviderDisabled(String provider) {}
	
	@Override
	public void run() {
		if (location == null) {
			stopLocation();
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			this.location = location;
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				bundle.getString("citycode");
				bundle.getString("desc");
			}
			currentCity = location.getCity();
			// An empty city name means the fix did not resolve a city, so no prompt is shown and
			// locating goes on.
			if (!currentCity.equals("")) {
				
				// A name such as 南昌市 becomes 南昌: split keeps the text before the first 市.
				if (currentCity.contains("市")) {
					currentCity = currentCity.split("市")[0];
				}
				
				// Locating stops before the prompt, so later fixes do not raise a second dialog.
				stopLocation();
				AlertDialog alertDialog = new AlertDialog.Builder(ChoicePronviceActivity.this)
						.setTitle("您当前定位到的城市为" + currentCity + "，是否切换至该城市？")
						.setCancelable(false)
						.setNegativeButton("确定",
				                new ProvinceDialogClickListener(this))
				        .setPositiveButton("取消",
				                new DismissDialogListener(this))
						.create();
				alertDialog.show();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Because updates stop here, locating does not restart when the user returns; only
		// onCreate starts it.
		stopLocation();// 销毁掉定位
	}
	
	/**
	 * Can be called more than once: the null check skips a manager that was already released, and
	 * clearing the field keeps run, onPause and the fix path from releasing it twice.
	 */
	private void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}
}
