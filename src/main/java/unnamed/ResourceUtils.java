/*
 * Looks up a string resource by ID through the activity's resources.
 */
package unnamed;

import android.app.Activity;

public class ResourceUtils {

	public static String getString(Activity ctx, int id) {
		return ctx.getResources().getString(id);
	}

}
