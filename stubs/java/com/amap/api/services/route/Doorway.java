// Stand-in for the AMap search SDK: a named entrance or exit of a station.
package com.amap.api.services.route;

public class Doorway {

	private String name;

	Doorway(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
