// Stand-in for the AMap location SDK (device stand-in): delivers one fix from the system property amap.location = lat,lon,city,street,citycode.
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable pending;

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationUpdates(provider, minTime, minDistance, listener);
	}

	/**
	 * Only one fix is posted, and minTime and minDistance are ignored, unlike the AMap SDK, which
	 * keeps delivering fixes until updates are removed.
	 */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		String value = System.getProperty("amap.location");
		if (value == null) {
			return;
		}
		String[] parts = value.split(",");
		final AMapLocation location = new AMapLocation(LocationProviderProxy.AMapNetwork, parts[2], parts[3]);
		location.setLatitude(Double.parseDouble(parts[0]));
		location.setLongitude(Double.parseDouble(parts[1]));
		Bundle extras = new Bundle();
		extras.putString("citycode", parts[4]);
		extras.putString("desc", parts[2] + " " + parts[3]);
		location.setExtras(extras);
		pending = new Runnable() {
			@Override
			public void run() {
				pending = null;
				listener.onLocationChanged(location);
			}
		};
		handler.post(pending);
	}

	public void removeUpdates(AMapLocationListener listener) {
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
	}

	public void destory() {
		removeUpdates(null);
	}
}
