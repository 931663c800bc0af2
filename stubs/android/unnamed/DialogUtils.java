// Stand-in for the dialog helper shipped with the Alipay secure-pay SDK (on no registry): plain
// Android dialogs.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

@SuppressWarnings("deprecation")
public class DialogUtils {
	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(activity, title, message, indeterminate, cancelable);
	}

	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
