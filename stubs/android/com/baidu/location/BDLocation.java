// Stand-in for the Baidu location SDK's location record (the SDK is on no registry); only the
// members the app calls.
package com.baidu.location;

public class BDLocation {
	private double latitude, longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
