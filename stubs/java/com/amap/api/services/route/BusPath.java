// Stand-in for the AMap search SDK: one bus route (Parcelable with its steps), with its duration and distances.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusPath implements Parcelable {

	private long duration;
	private float busDistance;
	private float walkDistance;
	private List<BusStep> steps;

	BusPath(long duration, float busDistance, float walkDistance, List<BusStep> steps) {
		this.duration = duration;
		this.busDistance = busDistance;
		this.walkDistance = walkDistance;
		this.steps = steps;
	}

	public List<BusStep> getSteps() {
		return steps;
	}

	public long getDuration() {
		return duration;
	}

	public float getBusDistance() {
		return busDistance;
	}

	public float getWalkDistance() {
		return walkDistance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Unlike AMap's class, which parcels each step whole, this stub writes only the duration, the
	 * two distances and, per step, the walk distance and instruction texts, the line id, name and
	 * type, each station's name and point, and the doorway names, each optional part behind a 1/0
	 * flag; readPath reads them back in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(duration);
		dest.writeFloat(busDistance);
		dest.writeFloat(walkDistance);
		dest.writeInt(steps.size());
		for (BusStep step : steps) {
			RouteBusWalkItem walk = step.getWalk();
			dest.writeInt(walk != null ? 1 : 0);
			if (walk != null) {
				dest.writeFloat(walk.getDistance());
				List<String> instructions = new ArrayList<String>();
				for (WalkStep walkStep : walk.getSteps()) {
					instructions.add(walkStep.getInstruction());
				}
				dest.writeStringList(instructions);
			}
			RouteBusLineItem line = step.getBusLine();
			dest.writeInt(line != null ? 1 : 0);
			if (line != null) {
				dest.writeString(line.getBusLineId());
				dest.writeString(line.getBusLineName());
				dest.writeString(line.getBusLineType());
				writeStation(dest, line.getDepartureBusStation());
				writeStation(dest, line.getArrivalBusStation());
				dest.writeInt(line.getPassStations().size());
				for (BusStationItem station : line.getPassStations()) {
					writeStation(dest, station);
				}
			}
			dest.writeString(step.getEntrance() != null ? step.getEntrance().getName() : null);
			dest.writeString(step.getExit() != null ? step.getExit().getName() : null);
		}
	}

	private static void writeStation(Parcel dest, BusStationItem station) {
		dest.writeInt(station != null ? 1 : 0);
		if (station != null) {
			dest.writeString(station.getBusStationName());
			station.getLatLonPoint().writeToParcel(dest, 0);
		}
	}

	private static BusStationItem readStation(Parcel in) {
		if (in.readInt() == 0) {
			return null;
		}
		String name = in.readString();
		return new BusStationItem(name, LatLonPoint.CREATOR.createFromParcel(in));
	}

	private static BusPath readPath(Parcel in) {
		long duration = in.readLong();
		float busDistance = in.readFloat();
		float walkDistance = in.readFloat();
		int count = in.readInt();
		List<BusStep> steps = new ArrayList<BusStep>();
		for (int i = 0; i < count; i++) {
			RouteBusWalkItem walk = null;
			if (in.readInt() != 0) {
				float distance = in.readFloat();
				List<WalkStep> walkSteps = new ArrayList<WalkStep>();
				for (String instruction : in.createStringArrayList()) {
					walkSteps.add(new WalkStep(instruction));
				}
				walk = new RouteBusWalkItem(distance, walkSteps);
			}
			RouteBusLineItem line = null;
			if (in.readInt() != 0) {
				String id = in.readString();
				String name = in.readString();
				String type = in.readString();
				BusStationItem departure = readStation(in);
				BusStationItem arrival = readStation(in);
				int passCount = in.readInt();
				List<BusStationItem> passStations = new ArrayList<BusStationItem>();
				for (int j = 0; j < passCount; j++) {
					passStations.add(readStation(in));
				}
				line = new RouteBusLineItem(id, name, type, departure, arrival, passStations);
			}
			String entrance = in.readString();
			String exit = in.readString();
			steps.add(new BusStep(walk, line, entrance != null ? new Doorway(entrance) : null,
					exit != null ? new Doorway(exit) : null));
		}
		return new BusPath(duration, busDistance, walkDistance, steps);
	}

	public static final Parcelable.Creator<BusPath> CREATOR = new Parcelable.Creator<BusPath>() {
		@Override
		public BusPath createFromParcel(Parcel in) {
			return readPath(in);
		}

		@Override
		public BusPath[] newArray(int size) {
			return new BusPath[size];
		}
	};
}
