/*
 * Lets the user pick a start and end area for a bus transfer query in the selected city, with that
 * city's search history listed under a header view. On creation, resume and showFragment it reads
 * the selected city id from SettingsManager and reloads the history JSON that FileUtil stores per
 * city. Creation and resume also start network location. The first fix fills the start field with
 * the current street, and every fix starts an asynchronous bus-station POI search around that
 * point. A handler-posted timeout stops locating if no fix arrives within twenty seconds, and
 * onPause always stops it; static accessors expose the private views to code outside the class.
 */
package com.it0791.dudubus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.it0791.dudubus.R;
import com.it0791.dudubus.adapter.TransferRecordAdapter;
import com.it0791.dudubus.api.RequestAction;
import com.it0791.dudubus.compoment.KWAutoScrollTextView;
import com.it0791.dudubus.compoment.TransferHeaderView;
import com.it0791.dudubus.fragment.base.BaseFragment;
import com.it0791.dudubus.manager.SettingsManager;
import com.it0791.dudubus.pojo.TransferArea;
import com.it0791.dudubus.util.FileUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.TransferAreaClickListener;
import unnamed.TransferHistoryListType;
import unnamed.TransferClearClickListener;
import unnamed.PoiSearchResultListener;

/**
 * Transfer query fragment.
 */
public class TransferFragment extends BaseFragment implements AMapLocationListener,
	Runnable
{
	/**
	 * Created in requestLocation and set back to null in stopLocation, so null means no location
	 * request is active.
	 */
	private LocationManagerProxy locationManager = null;
	/**
	 * Bound to the looper of the thread that constructs the fragment; it runs this fragment's
	 * run() as the location timeout.
	 */
	private Handler handler = new Handler();
	
	private TextView cityTextView;
	private TransferHeaderView headerView;
	private ListView transferListView;
	private TransferRecordAdapter recordAdapter;
	
	private RelativeLayout startLayout;
	private KWAutoScrollTextView startAreaText;
	private TextView startAreaHint;
	
	private RelativeLayout endLayout;
	private KWAutoScrollTextView endAreaText;
	private TextView endAreaHint;
	
	private View emptyView;
	
	/**
	 * City and street from the latest fix; the city scopes the POI search.
	 */
	private String city = "",street = "";
	
	private String selectedCity;
	/**
	 * lastCityId holds the city the header fields were filled for, so onResume can tell when the
	 * selected city has changed since.
	 */
	private long selectedCityId = SettingsManager.getInstance().getSelectCityId(),lastCityId;
	
	/**
	 * Stays null until the first fix arrives; run() relies on that to decide whether the timeout
	 * should stop locating.
	 */
	private AMapLocation myLocation;
	
	private LatLonPoint myLatLonPoint;
	
	/**
	 * Lets only the first fix overwrite the start field, so later fixes do not replace what the
	 * user entered.
	 */
	private boolean firstLocation = true;

	@Override
	public void setContentView(LayoutInflater layoutInflater,
			ViewGroup viewGroup)
	{
		// viewGroup is BaseFragment's content frame, so the layout is added inside the shared
		// wrapper.
		layoutInflater.inflate(R.layout.fragment_transfer, viewGroup);
		
		// Sets the baseline for the city-change check in onResume.
		lastCityId = selectedCityId;
		selectedCity = SettingsManager.getInstance().getSelectCity();
		
		headerView = new TransferHeaderView(getActivity());
		recordAdapter = new TransferRecordAdapter();
		
    	cityTextView = (TextView)viewGroup.findViewById(R.id.city_textview);
    	emptyView = viewGroup.findViewById(R.id.empty_view);
    	transferListView = (ListView)viewGroup.findViewById(R.id.transfer_listview);
    	startLayout = (RelativeLayout)viewGroup.findViewById(R.id.start_layout);
		startAreaText = (KWAutoScrollTextView)viewGroup.findViewById(R.id.start_area_text);
		startAreaHint = (TextView)viewGroup.findViewById(R.id.start_area_hint);
		endLayout = (RelativeLayout)viewGroup.findViewById(R.id.end_layout);
		endAreaText = (KWAutoScrollTextView)viewGroup.findViewById(R.id.end_area_text);
		endAreaHint = (TextView)viewGroup.findViewById(R.id.end_area_hint);

    	// The header is added before setAdapter, which older ListView versions require; passing
    	// false makes the header row not selectable.
    	transferListView.addHeaderView(headerView,null,false);
    	transferListView.setAdapter(recordAdapter);
    	
    	cityTextView.setText(selectedCity);
    	
    	// Needs headerView and recordAdapter, which are created above.
    	loadTransferRecords();
    	
    	headerView.setOnClickDeleteListener(new TransferClearClickListener(this));
    	
    	transferListView.setOnItemClickListener(new TransferAreaClickListener(this));
    	
    	requestLocation();
    	
    	headerView.change();
	}
	
	
	/**
	 * Asks for network fixes at most every 20000 ms or 10 m of movement, delivered to
	 * onLocationChanged. Each call also posts another timeout.
	 */
	private void requestLocation() {
		locationManager = LocationManagerProxy.getInstance(getActivity());
		locationManager.requestLocationData(
				LocationProviderProxy.AMapNetwork, 20*1000, 10, this);
		
		// stop locating if no result arrives within 20 seconds
		handler.postDelayed(this, 20 * 1000);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		requestLocation();
		
		// The city may have been changed elsewhere while paused; on a change the header fields are
		// cleared because their points belong to the old city.
		selectedCityId = SettingsManager.getInstance().getSelectCityId();
		if (lastCityId != selectedCityId) {
			headerView.setNullEditText();
			lastCityId = selectedCityId;
		}
		
		cityTextView.setText(SettingsManager.getInstance().getSelectCity());
		
		loadTransferRecords();
	}
	
	
	/**
	 * With no history file for the city it writes an empty one and leaves the adapter untouched.
	 * Otherwise an empty file hides the record area and clears the list, and non-empty JSON is
	 * parsed into TransferArea items. Example: a file holding "" leaves areas as an empty list, so
	 * the adapter gets null.
	 */
	private void loadTransferRecords() {
		
		if(!FileUtil.isTransferJson(getActivity(), selectedCityId)){
			FileUtil.saveTransferJson(getActivity(), "", selectedCityId);
		}else{
			List<TransferArea> areas = new ArrayList<TransferArea>();
			// A Type token is needed because the element type of List is erased at runtime, so
			// Gson could not build TransferArea items from List.class alone.
			Type type = new TransferHistoryListType(this).getType();
			String json = FileUtil.getTransferJson(getActivity(), selectedCityId);
			
			if(json == null || json.equals("")){
				headerView.setRecordLayoutVisi(false);
			}else{
				headerView.setRecordLayoutVisi(true);
				areas = RequestAction.GSON.fromJson(json,type);
			}
			
			// An empty parsed list is passed to the adapter as null, the same as no history at
			// all.
			if(areas.size()>0){
				recordAdapter.setData(areas);
			}else{
				recordAdapter.setData(null);
			}
			recordAdapter.notifyDataSetChanged();
		}
	}
	

	@Override
	public void showFragment() {
		super.showFragment();
		
		// Refreshes only the city id and the history; unlike onResume it does not clear the header
		// when the city changed.
		selectedCityId = SettingsManager.getInstance().getSelectCityId();
		loadTransferRecords();
	}
	
	/**
	 * When area is null, the current city's history file is overwritten with an empty string; the
	 * displayed list is cleared in every case.
	 */
	public void saveTransferContent(TransferArea area) {
		if(area == null || area.equals("")){
			FileUtil.saveTransferJson(getActivity(), "", selectedCityId);
		}
		
		recordAdapter.setData(null);
		recordAdapter.notifyDataSetChanged();
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		getActivity();
		if (resultCode == Activity.RESULT_OK) {
			if(data != null){
				// Both flags default to true when the extra is missing.
				boolean isstart = data.getBooleanExtra("isstart", true);
				boolean islocation = data.getBooleanExtra("islocation", true);
				String place = data.getStringExtra("place");
				LatLonPoint latLonPoint = data.getParcelableExtra("point");
				
				// The header's current start or end state decides which field gets the place and
				// point; the other side is passed null.
				if(headerView.getStartArea()){
					headerView.setEditData(islocation,place,null);
					headerView.setLatLonPoint(latLonPoint, null);
				}else{
					headerView.setEditData(islocation,null,place);
					headerView.setLatLonPoint(null, latLonPoint);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null fix is ignored, so myLocation keeps its old value and the timeout can still fire.
		if(amapLocation!= null){
			myLocation = amapLocation;
			Bundle locBundle = amapLocation.getExtras();
			if (locBundle != null) {
				String cityCode = locBundle.getString("citycode");
				String desc = locBundle.getString("desc");
			}
			
			city = amapLocation.getCity();
			street = amapLocation.getStreet();
			
			myLatLonPoint =  new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
			
			// Every fix updates the header's notion of "my position", even after the first.
			headerView.setMyLatLonPoint(street,myLatLonPoint);
			
			if(firstLocation){
				headerView.setEditData(true,street,null);
				firstLocation = false;
			}

			// search bus stations around the current position
			// The search is limited to the located city, within a SearchBound radius of 9999
			// around the current point.
			PoiSearch.Query query = new PoiSearch.Query("\u516c\u4ea4\u7ad9", "150700", city);

			PoiSearch poiSearch = new PoiSearch(getActivity(), query);
			// The bound centres the search on the fix, so each new fix starts a fresh search
			// around the new point.
			PoiSearch.SearchBound bound = new PoiSearch.SearchBound(myLatLonPoint, 9999);
			poiSearch.setBound(bound);

			// The listener gets the query as well as the fragment, so it has the query the results
			// belong to.
			poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this,query));
			poiSearch.searchPOIAsyn();
		}
	}
	
	/**
	 * Handles an already stopped or never started manager; setting the field to null makes
	 * repeated calls no-ops.
	 */
	private void stopLocation() {
		// remove updates first, then destroy
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}
	
	/**
	 * Left empty; fixes arrive through the AMapLocation overload above.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	/**
	 * Runs 20 s after requestLocation. Once any fix has been stored, myLocation stays non-null, so
	 * later timeouts leave updates running.
	 */
	@Override
	public void run() {
		if(myLocation == null){// no location received in time, shut down locating
			stopLocation();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	/**
	 * Stops updates while the fragment is not visible; onResume requests them again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		stopLocation();
	}
	
	/**
	 * These static getters return the private view fields as they are; before setContentView runs
	 * they are null.
	 */
	public static TransferHeaderView getHeaderView(TransferFragment aFragment) {
		return aFragment.headerView;
	}
	
	public static RelativeLayout getStartLayout(TransferFragment aFragment) {
		return aFragment.startLayout;
	}

	
	public static RelativeLayout getEndLayout(TransferFragment aFragment) {
		return aFragment.endLayout;
	}


	public static View getEmptyView(TransferFragment aFragment) {
		return aFragment.emptyView;
	}
	
	public static KWAutoScrollTextView getStartAreaText(TransferFragment aFragment) {
		return aFragment.startAreaText;
	}
	
	public static TextView getStartAreaHint(TransferFragment aFragment) {
		return aFragment.startAreaHint;
	}
	
	public static KWAutoScrollTextView getEndAreaText(TransferFragment aFragment) {
		return aFragment.endAreaText;
	}
	
	public static TextView getEndAreaHint(TransferFragment aFragment) {
		return aFragment.endAreaHint;
	}
}
