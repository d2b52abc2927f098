// Stand-in for the AMap search SDK: the bus paths found for a route query.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult {

	private RouteSearch.BusRouteQuery query;
	private List<BusPath> paths;

	BusRouteResult(RouteSearch.BusRouteQuery query, List<BusPath> paths) {
		this.query = query;
		this.paths = paths;
	}

	public List<BusPath> getPaths() {
		return paths;
	}

	public LatLonPoint getStartPos() {
		return query.getFromAndTo().from;
	}

	public LatLonPoint getTargetPos() {
		return query.getFromAndTo().to;
	}

	public RouteSearch.BusRouteQuery getBusQuery() {
		return query;
	}
}
