// Stand-in for the AMap 2D map SDK (renderer stand-in): puts a bus path's start, stops and end on the map as one line.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay {

	private AMap map;
	private BusPath path;
	private LatLonPoint start;
	private LatLonPoint end;

	public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
		this.map = map;
		this.path = path;
		this.start = start;
		this.end = end;
	}

	public void removeFromMap() {
		map.setLine(null);
	}

	public void addToMap() {
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		points.add(start);
		for (BusStep step : path.getSteps()) {
			RouteBusLineItem line = step.getBusLine();
			if (line != null) {
				points.add(line.getDepartureBusStation().getLatLonPoint());
				for (BusStationItem station : line.getPassStations()) {
					points.add(station.getLatLonPoint());
				}
				points.add(line.getArrivalBusStation().getLatLonPoint());
			}
		}
		points.add(end);
		map.setLine(points);
	}

	// the map view always fits the whole line
	public void zoomToSpan() {
	}
}
