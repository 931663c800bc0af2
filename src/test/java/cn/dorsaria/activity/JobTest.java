package cn.dorsaria.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaLoginRequest;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.dorsaria.basic.BasicApplication;
import unnamed.UserApi;

/** Base of the job tests: the backend replacement runs in this JVM, the location stand-in gives a place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobTest.HostedPage.class)
public abstract class JobTest {
	/** The host's part: as on Android, a page that an ActivityGroup starts has the group as its parent. */
	@Implements(Activity.class)
	public static class HostedPage extends ShadowActivity {
		@RealObject private Activity real;

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	private static int users;

	@BeforeClass
	public static void startBackend() {
		backend.Backend.start();
		System.setProperty("baidu.latitude", "39.915");
		System.setProperty("baidu.longitude", "116.404");
	}

	/**
	 * The host's part: the phone has an IMEI, and Robolectric cannot answer the SDK-sandbox check that
	 * an ActivityGroup's page launch meets, so that flag is off.
	 */
	@Before
	public void host() {
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new CustomFeatureFlags((n, p) -> false));
	}

	protected static BasicApplication app() {
		return (BasicApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, while requests go to the backend and back. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static String uniqueName() {
		return "t" + Long.toString(System.nanoTime() % 100000000L, 36) + (++users);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("clickable " + id, v.performClick());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next activity that a screen started, or null. */
	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The number of rows of a list or grid, 0 before it has an adapter. */
	protected static int count(Activity a, int id) {
		AdapterView<?> v = a.findViewById(id);
		return v.getAdapter() == null ? 0 : v.getAdapter().getCount();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the user in from the counterpart's side (ending the app's session of that user); gives its session. */
	protected static String session(String name) {
		DorsariaLoginRequest q = new DorsariaLoginRequest("", "1", "c", "1");
		q.setUsername(name);
		q.setPassword("pw" + name);
		return new UserApi().doDorsariaLogin(q).getSessionId();
	}

	/** The tab host, as the app opens it after login. */
	protected static MainActivity main() {
		return start(MainActivity.class);
	}

	/** Registers a new user through the register screen and waits until the app holds its session. */
	protected static String register(int sexId, String nickName) {
		String name = uniqueName();
		RegisterActivity reg = start(RegisterActivity.class);
		click(reg, sexId);
		type(reg, R.id.regname, name);
		type(reg, R.id.regpass, "pw" + name);
		type(reg, R.id.checkregpass, "pw" + name);
		type(reg, R.id.nickname, nickName);
		click(reg, R.id.complishbtn);
		waitFor("registration", () -> name.equals(app().getUserInfoMy().getUserName()));
		return name;
	}
}
