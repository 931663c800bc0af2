// Stand-in for the Baidu location SDK's listener interface (the SDK is on no registry).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
