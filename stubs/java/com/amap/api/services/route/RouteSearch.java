// Stand-in for the AMap search SDK: builds bus routes from the stops and lines of stubs/resources/amap/nanchang.json,
// with one ride or, if no line joins the two stops, two, ordered by the query's mode, and answers on the main thread.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteSearch {

	// bus route modes with an order of their own; BusDefault (0) and the rest go by duration
	private static final int BusLeaseWalk = 3;
	private static final int BusComfortable = 4;

	// assumed speeds, metres per second
	private static final double WALK_SPEED = 1.2;
	private static final double BUS_SPEED = 5;

	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateBusRouteAsyn(final BusRouteQuery query) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				FromAndTo fromAndTo = query.getFromAndTo();
				if (fromAndTo.from == null || fromAndTo.to == null) {
					// any code but 0 (found), 27 (network) and 32 (key) is shown as an other error
					listener.onBusRouteSearched(null, 24);
				} else {
					listener.onBusRouteSearched(new BusRouteResult(query, search(query)), 0);
				}
			}
		});
	}

	// walk to the stop nearest the start, ride to the stop nearest the end, walk to the end: one path per line joining
	// the two stops or, if none does, one per pair of lines that meet at a stop, changing there; ordered by the query's mode
	private static List<BusPath> search(BusRouteQuery query) {
		SearchData data = SearchData.load();
		Map<String, LatLonPoint> points = new HashMap<String, LatLonPoint>();
		for (SearchData.Poi poi : data.pois) {
			points.put(poi.title, new LatLonPoint(poi.lat, poi.lon));
		}
		FromAndTo fromAndTo = query.getFromAndTo();
		String first = nearest(data, points, fromAndTo.from);
		String last = nearest(data, points, fromAndTo.to);
		float walkTo = distance(fromAndTo.from, points.get(first));
		float walkFrom = distance(points.get(last), fromAndTo.to);

		List<BusPath> paths = new ArrayList<BusPath>();
		for (SearchData.Line line : data.lines) {
			RouteBusLineItem ride = ride(line, first, last, points);
			if (ride != null) {
				paths.add(path(walkTo, first, walkFrom, ride));
			}
		}
		if (paths.isEmpty() && !first.equals(last)) {
			for (SearchData.Line line : data.lines) {
				for (SearchData.Line next : data.lines) {
					// of the stops where the two lines meet, the change that rides the least
					BusPath best = null;
					for (String stop : line.stops) {
						RouteBusLineItem ride = ride(line, first, stop, points);
						RouteBusLineItem nextRide = ride(next, stop, last, points);
						BusPath path = ride != null && nextRide != null ? path(walkTo, first, walkFrom, ride, nextRide) : null;
						if (path != null && (best == null || path.getBusDistance() < best.getBusDistance())) {
							best = path;
						}
					}
					if (best != null) {
						paths.add(best);
					}
				}
			}
		}
		final int mode = query.mode;
		Collections.sort(paths, new Comparator<BusPath>() {
			@Override
			public int compare(BusPath a, BusPath b) {
				if (mode == BusLeaseWalk) {
					return Float.compare(a.getWalkDistance(), b.getWalkDistance());
				}
				// a path's steps are its rides and the last walk
				int rides = mode == BusComfortable ? a.getSteps().size() - b.getSteps().size() : 0;
				return rides != 0 ? rides : Long.compare(a.getDuration(), b.getDuration());
			}
		});
		return paths;
	}

	// a line's ride from one stop to another, in either direction; null if the line doesn't join them
	private static RouteBusLineItem ride(SearchData.Line line, String from, String to, Map<String, LatLonPoint> points) {
		int i = line.stops.indexOf(from);
		int j = line.stops.indexOf(to);
		if (i < 0 || j < 0 || i == j) {
			return null;
		}
		List<BusStationItem> ride = new ArrayList<BusStationItem>();
		for (int k = i; ; k += i < j ? 1 : -1) {
			String name = line.stops.get(k);
			ride.add(new BusStationItem(name, points.get(name)));
			if (k == j) {
				break;
			}
		}
		return new RouteBusLineItem(line.id, line.name, line.type, ride.get(0), ride.get(ride.size() - 1),
				new ArrayList<BusStationItem>(ride.subList(1, ride.size() - 1)));
	}

	// the walk leads to the first ride; a change is made at the stop itself, so later rides have no walk
	private static BusPath path(float walkTo, String first, float walkFrom, RouteBusLineItem... rides) {
		List<BusStep> steps = new ArrayList<BusStep>();
		float busDistance = 0;
		for (RouteBusLineItem ride : rides) {
			steps.add(new BusStep(steps.isEmpty() ? walk(walkTo, first) : null, ride, null, null));
			LatLonPoint at = ride.getDepartureBusStation().getLatLonPoint();
			for (BusStationItem station : ride.getPassStations()) {
				busDistance += distance(at, station.getLatLonPoint());
				at = station.getLatLonPoint();
			}
			busDistance += distance(at, ride.getArrivalBusStation().getLatLonPoint());
		}
		steps.add(new BusStep(walk(walkFrom, "终点"), null, null, null));
		long duration = Math.round((walkTo + walkFrom) / WALK_SPEED + busDistance / BUS_SPEED);
		return new BusPath(duration, busDistance, walkTo + walkFrom, steps);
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
		private int mode;

		// every city and night flag gives the same paths here
		public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
			this.fromAndTo = fromAndTo;
			this.mode = mode;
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
