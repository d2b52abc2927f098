// Stand-in for the AMap search SDK: one POI of a search result, with its distance from the search centre.
package com.amap.api.services.core;

public class PoiItem {

	private String title;
	private String snippet;
	private LatLonPoint point;
	private int distance;

	public PoiItem(String title, String snippet, LatLonPoint point, int distance) {
		this.title = title;
		this.snippet = snippet;
		this.point = point;
		this.distance = distance;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public int getDistance() {
		return distance;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
