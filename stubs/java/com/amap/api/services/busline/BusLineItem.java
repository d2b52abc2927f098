// Stand-in for the AMap search SDK: a bus line's id, name and type.
package com.amap.api.services.busline;

public class BusLineItem {

	private String id;
	private String name;
	private String type;

	protected BusLineItem(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public String getBusLineId() {
		return id;
	}

	public String getBusLineName() {
		return name;
	}

	public String getBusLineType() {
		return type;
	}
}
