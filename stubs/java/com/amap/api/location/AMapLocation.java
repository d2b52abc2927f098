// Stand-in for the AMap location SDK: a fix with its city and street.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private String city;
	private String street;

	AMapLocation(String provider, String city, String street) {
		super(provider);
		this.city = city;
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}
}
