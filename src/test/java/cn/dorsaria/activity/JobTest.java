package cn.dorsaria.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dorsaria.basic.BasicApplication;

/** Base of the job tests: the backend replacement runs in this JVM, the location stand-in gives a place. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	private static int users;

	@BeforeClass
	public static void startBackend() {
		backend.Backend.start();
		System.setProperty("baidu.latitude", "39.915");
		System.setProperty("baidu.longitude", "116.404");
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
		waitFor("registration", () -> shadowOf(reg).peekNextStartedActivity() != null);
		return name;
	}
}
