// Stand-in for the AMap 2D map SDK: the map of a MapView, holding the line it draws.
package com.amap.api.maps2d;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class AMap {

	private MapView view;
	List<LatLonPoint> line;

	AMap(MapView view) {
		this.view = view;
	}

	public void clear() {
		setLine(null);
	}

	public void setLine(List<LatLonPoint> points) {
		line = points;
		view.invalidate();
	}
}
