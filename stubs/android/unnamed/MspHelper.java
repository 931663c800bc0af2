// Stand-in for the Alipay secure-pay client check (billing SDK, on no registry): the client is
// never installed, so nothing is ever paid.
package unnamed;

import android.app.Activity;

public class MspHelper {
	public MspHelper(Activity activity) {
	}

	public boolean detectMobile_sp() {
		return false;
	}
}
