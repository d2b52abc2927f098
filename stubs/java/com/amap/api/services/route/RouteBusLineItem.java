// Stand-in for the AMap search SDK: the ride part of a bus route step, from one stop to another.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import java.util.List;

public class RouteBusLineItem extends BusLineItem {

	private BusStationItem departure;
	private BusStationItem arrival;
	private List<BusStationItem> passStations;

	RouteBusLineItem(String id, String name, String type, BusStationItem departure, BusStationItem arrival,
			List<BusStationItem> passStations) {
		super(id, name, type);
		this.departure = departure;
		this.arrival = arrival;
		this.passStations = passStations;
	}

	public BusStationItem getDepartureBusStation() {
		return departure;
	}

	public BusStationItem getArrivalBusStation() {
		return arrival;
	}

	public List<BusStationItem> getPassStations() {
		return passStations;
	}
}
