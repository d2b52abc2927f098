// Stand-in for the AMap search SDK: one step of a bus route, a walk and/or a ride.
package com.amap.api.services.route;

public class BusStep {

	private RouteBusWalkItem walk;
	private RouteBusLineItem busLine;
	private Doorway entrance;
	private Doorway exit;

	BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine, Doorway entrance, Doorway exit) {
		this.walk = walk;
		this.busLine = busLine;
		this.entrance = entrance;
		this.exit = exit;
	}

	public RouteBusWalkItem getWalk() {
		return walk;
	}

	public RouteBusLineItem getBusLine() {
		return busLine;
	}

	public Doorway getEntrance() {
		return entrance;
	}

	public Doorway getExit() {
		return exit;
	}
}
