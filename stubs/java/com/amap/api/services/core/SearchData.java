// Stand-in for the AMap search SDK: the places, stops and lines of stubs/resources/amap/nanchang.json that PoiSearch and RouteSearch search, and the distance between two points.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class SearchData {

	public List<Poi> pois;
	public List<Line> lines;

	public static class Poi {
		public String title;
		public String snippet;
		public String city;
		public double lat;
		public double lon;
	}

	public static class Line {
		public String id;
		public String name;
		public String type;
		public List<String> stops;
	}

	public static SearchData load() {
		return new Gson().fromJson(new InputStreamReader(
				SearchData.class.getResourceAsStream("/amap/nanchang.json"), StandardCharsets.UTF_8), SearchData.class);
	}

	// haversine, in metres
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
		double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
				* Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
