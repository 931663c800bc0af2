// Stand-in for the Baidu location SDK's client options (the SDK is on no registry); only the
// members the app calls. Of them, LocationClient uses the scan span.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
