// Stand-in for the AMap search SDK: builds bus routes from the stops and lines of stubs/resources/amap/nanchang.json.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteSearch {

	// assumed speeds, metres per second
	private static final double WALK_SPEED = 1.2;
	private static final double BUS_SPEED = 5;

	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateBusRouteAsyn(BusRouteQuery query) {
		final BusRouteResult result = new BusRouteResult(query, search(query.getFromAndTo()));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBusRouteSearched(result, 0);
			}
		});
	}

	// walk to the stop nearest the start, ride a line to the stop nearest the end, walk to the end; one path per line
	private static List<BusPath> search(FromAndTo fromAndTo) {
		SearchData data = SearchData.load();
		Map<String, LatLonPoint> points = new HashMap<String, LatLonPoint>();
		for (SearchData.Poi poi : data.pois) {
			points.put(poi.title, new LatLonPoint(poi.lat, poi.lon));
		}
		String first = nearest(data, points, fromAndTo.from);
		String last = nearest(data, points, fromAndTo.to);

		List<BusPath> paths = new ArrayList<BusPath>();
		for (SearchData.Line line : data.lines) {
			int i = line.stops.indexOf(first);
			int j = line.stops.indexOf(last);
			if (i < 0 || j < 0 || i == j) {
				continue;
			}
			List<BusStationItem> ride = new ArrayList<BusStationItem>();
			for (int k = i; ; k += i < j ? 1 : -1) {
				String name = line.stops.get(k);
				ride.add(new BusStationItem(name, points.get(name)));
				if (k == j) {
					break;
				}
			}
			float busDistance = 0;
			for (int k = 1; k < ride.size(); k++) {
				busDistance += distance(ride.get(k - 1).getLatLonPoint(), ride.get(k).getLatLonPoint());
			}
			float walkTo = distance(fromAndTo.from, points.get(first));
			float walkFrom = distance(points.get(last), fromAndTo.to);

			List<BusStep> steps = new ArrayList<BusStep>();
			RouteBusLineItem lineItem = new RouteBusLineItem(line.id, line.name, line.type, ride.get(0),
					ride.get(ride.size() - 1), new ArrayList<BusStationItem>(ride.subList(1, ride.size() - 1)));
			steps.add(new BusStep(walk(walkTo, first), lineItem, null, null));
			steps.add(new BusStep(walk(walkFrom, "终点"), null, null, null));
			long duration = Math.round((walkTo + walkFrom) / WALK_SPEED + busDistance / BUS_SPEED);
			paths.add(new BusPath(duration, busDistance, walkTo + walkFrom, steps));
		}
		return paths;
	}

	private static RouteBusWalkItem walk(float distance, String target) {
		List<WalkStep> steps = new ArrayList<WalkStep>();
		steps.add(new WalkStep("步行" + (int) distance + "米到达" + target));
		return new RouteBusWalkItem(distance, steps);
	}

	private static String nearest(SearchData data, Map<String, LatLonPoint> points, LatLonPoint point) {
		String nearest = null;
		float best = Float.MAX_VALUE;
		for (SearchData.Line line : data.lines) {
			for (String stop : line.stops) {
				float d = distance(point, points.get(stop));
				if (d < best) {
					best = d;
					nearest = stop;
				}
			}
		}
		return nearest;
	}

	private static float distance(LatLonPoint a, LatLonPoint b) {
		return (float) SearchData.distance(a, b);
	}

	public static class FromAndTo implements Parcelable {

		LatLonPoint from;
		LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(from, flags);
			dest.writeParcelable(to, flags);
		}

		public static final Parcelable.Creator<FromAndTo> CREATOR = new Parcelable.Creator<FromAndTo>() {
			@Override
			public FromAndTo createFromParcel(Parcel in) {
				LatLonPoint from = in.readParcelable(LatLonPoint.class.getClassLoader());
				LatLonPoint to = in.readParcelable(LatLonPoint.class.getClassLoader());
				return new FromAndTo(from, to);
			}

			@Override
			public FromAndTo[] newArray(int size) {
				return new FromAndTo[size];
			}
		};
	}

	public static class BusRouteQuery {

		private FromAndTo fromAndTo;

		// every mode, city and night flag gives the same paths here
		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
		}

		public FromAndTo getFromAndTo() {
			return fromAndTo;
		}
	}

	public interface OnRouteSearchListener {

		void onBusRouteSearched(BusRouteResult result, int rCode);

		void onDriveRouteSearched(DriveRouteResult result, int rCode);

		void onWalkRouteSearched(WalkRouteResult result, int rCode);
	}
}
