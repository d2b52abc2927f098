// Stand-in for the AMap search SDK: a bus stop with its name and position.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {

	private String name;
	private LatLonPoint point;

	public BusStationItem(String name, LatLonPoint point) {
		this.name = name;
		this.point = point;
	}

	public String getBusStationName() {
		return name;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
