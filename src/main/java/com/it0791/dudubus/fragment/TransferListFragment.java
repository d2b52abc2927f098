/*
 * Shows the candidate bus routes of a BusRouteResult. setData may run before or after the view
 * exists: it always stores the result, selected index and place names, and it fills the adapter
 * only once the adapter exists. setContentView replays stored data, and static getters expose the
 * stored values.
 */
package com.it0791.dudubus.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.it0791.dudubus.R;
import com.it0791.dudubus.adapter.TransferListAdapter;
import com.it0791.dudubus.fragment.base.BaseFragment;

import unnamed.TransferListClickListener;

public class TransferListFragment extends BaseFragment {
	
	private BusRouteResult routeResult;
	private RouteSearch.FromAndTo fromAndTo;
	private String fromName,toName;

	private ListView listView;
	private TransferListAdapter adapter;
	
	/**
	 * Index of the selected route, stored as given and never checked against the number of paths.
	 */
	private int selectedIndex;

	@Override
	public void setContentView(final LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		// The list view lives in this layout, inflated into BaseFragment's content frame.
		layoutInflater.inflate(R.layout.fragment_all_sort, viewGroup);
		
		adapter = new TransferListAdapter();
		
		listView = (ListView)viewGroup.findViewById(R.id.transferlist_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TransferListClickListener(this));
		
		// Covers setData having been called before the view was created, when the adapter was
		// still null.
		if(routeResult != null){
			setData(selectedIndex,routeResult,fromName,toName);
		}
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * selectedIndex : the selected transfer route index
	 * result : the bus route search result
	 * fromName : name of the starting point
	 * toName : name of the destination
	 */
	public void setData(int selectedIndex,BusRouteResult result,String fromName,String toName) {
		
		// result must be non-null, since its bus query is read right away to get the from/to
		// points.
		this.selectedIndex = selectedIndex;
		
		routeResult = result;
		fromAndTo = routeResult.getBusQuery().getFromAndTo();
		this.fromName = fromName;
		this.toName = toName;
		
		// Before setContentView the adapter is null; the data then waits in the fields until the
		// view is built.
		if (adapter != null) {
			adapter.setData(routeResult.getPaths());
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns null until setData has been called.
	 */
	public static RouteSearch.FromAndTo getFromAndTo(TransferListFragment fragment) {
		return fragment.fromAndTo;
	}
	
	public static int getSelectedIndex(TransferListFragment fragment) {
		return fragment.selectedIndex;
	}


	public static String getFromName(TransferListFragment fragment) {
		return fragment.fromName;
	}


	public static String getToName(TransferListFragment fragment) {
		return fragment.toName;
	}
}
