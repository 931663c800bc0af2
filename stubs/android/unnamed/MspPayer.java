// Stand-in for the Alipay secure-pay payer (billing SDK, on no registry): it never starts a
// payment, so nothing is ever paid.
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class MspPayer {
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		return false;
	}
}
