// Stand-in for the Umeng analytics SDK (no registry serves this API); every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onError(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
