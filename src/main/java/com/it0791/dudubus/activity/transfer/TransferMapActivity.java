/*
 * Draws a bus route on an AMap 2D map. onCreate needs fromAndTo and busPath from the intent; it
 * then shows the progress dialog and starts an asynchronous bus route query for the selected city.
 * The query's listener is given this activity and reaches the map, the path and dismissProgress
 * through the static accessors. The lifecycle overrides forward onResume, onPause, onDestroy and
 * onSaveInstanceState to the MapView.
 */
package com.it0791.dudubus.activity.transfer;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.it0791.dudubus.R;
import com.it0791.dudubus.activity.base.BaseActivity;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.util.ToastUtil;

import unnamed.TransferMapRouteListener;

/**
 * 换乘的路线地图
 */
public class TransferMapActivity extends BaseActivity{

	private MapView mapView;
	private AMap aMap;
	private RouteSearch routeSearch;
	private FromAndTo fromAndTo;
	private String city;
	private BusPath busPath;
	private int busType;

	public static void dismissProgress(TransferMapActivity activity) {
		activity.hideProgressDialog();
	}

	public static MapView getMapView(TransferMapActivity activity) {
		return activity.mapView;
	}

	public static AMap getAMap(TransferMapActivity activity) {
		return activity.aMap;
	}

	public static BusPath getBusPath(TransferMapActivity activity) {
		return activity.busPath;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_map);
		fromAndTo = getIntent().getParcelableExtra("fromAndTo");
		busType = getIntent().getIntExtra("busType", 0);
		busPath = getIntent().getParcelableExtra("busPath");
		city = SettingsManager.getInstance().getSelectCity();
		
		// If either extra is missing, finish is called before the map view is looked up, so
		// mapView stays null and each lifecycle override skips it.
		if (fromAndTo == null || busPath == null) {
			ToastUtil.show(this, "获取地图失败");
			finish();
		} else {
			setTitle("路线地图");
			showProgressDialog();
			mapView = (MapView) findViewById(R.id.transfer_map);
			routeSearch = new RouteSearch(this);
			// Uses the intent's busType, which defaults to 0, and the selected city; the last
			// argument is the night-bus flag, 0 here.
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
					fromAndTo, busType, city, 0);
			routeSearch.setRouteSearchListener(new TransferMapRouteListener(this));
			routeSearch.calculateBusRouteAsyn(query);
			// The map view gets the saved state so it can restore itself, and aMap is fetched only
			// while still null.
			mapView.onCreate(savedInstanceState);
			if (aMap == null) {
				aMap = mapView.getMap();
			}
		}
	}
	
	@Override  
    protected void onResume() {  
        super.onResume();  
        // 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理  
        if (mapView != null) {
            mapView.onResume();  
        }
    }
	
	@Override  
    protected void onPause() {  
        super.onPause();  
        // 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理  
        if (mapView != null) {
            mapView.onPause();  
        }
    }  
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();  
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理  
        if (mapView != null) {
            mapView.onDestroy();  
        }
    }  
    @Override  
    protected void onSaveInstanceState(Bundle outState) {  
        super.onSaveInstanceState(outState);  
        // 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理  
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);  
        }
    }
}
