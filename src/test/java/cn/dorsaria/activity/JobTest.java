package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.zenbelor.dorsaria.pojo.album.requests.AlbumUpRequest;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumUpResponse;
import com.zenbelor.dorsaria.pojo.base.enums.Parameter;
import com.zenbelor.dorsaria.pojo.gift.model.SendGiftCondition;
import com.zenbelor.dorsaria.pojo.gift.requests.SendGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.UpdateGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.SendUserInviteRequest;
import com.zenbelor.dorsaria.pojo.message.requests.SendMessageRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaLoginRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaRegistRequest;
import com.zenbelor.dorsaria.pojo.user.requests.PhoneVerifyReportRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UploadIconRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Random;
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
import unnamed.AlbumVcrApi;
import unnamed.GiftApi;
import unnamed.InviteApi;
import unnamed.MessageApi;
import unnamed.UserApi;
import unnamed.UserMsgDetailData;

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
	 * The host's part: the phone has an IMEI and a number, and Robolectric cannot answer the
	 * SDK-sandbox check that an ActivityGroup's page launch meets, so that flag is off.
	 */
	@Before
	public void host() {
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		shadowOf(app().getSystemService(TelephonyManager.class)).setLine1Number("13700000001");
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

	/** Long-presses a row and confirms a menu item. */
	protected static void menu(ListView list, int row, int item) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		shadowOf(dialog()).clickOnItem(item);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Runs a user action and waits for the dialog that its answer opens. */
	protected static AlertDialog answer(Runnable action) {
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		waitFor("dialog", () -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return dialog();
	}

	/** Waits until the screen's own loading dialog, once shown, is hidden again: its reply came back. */
	protected static void answered(Activity a) {
		Dialog d = ReflectionHelpers.getField(a, "progressDialog");
		waitFor("reply", () -> ShadowDialog.getShownDialogs().contains(d) && !d.isShowing());
	}

	/** Waits until the screen has no request in flight, as a user waits before acting (one without a loading dialog included). */
	protected static void quiet(Activity a) {
		waitFor("quiet", () -> ReflectionHelpers.getField(a, "receiver") == null);
	}

	/** Waits for the sync after login (the payment URL is empty before it). */
	protected static void sync() {
		waitFor("sync", () -> !"".equals(app().getSysParam().getPaymentURL()));
	}

	/** Hands the result of a screen that from started back to from. */
	protected static void back(Activity from, Intent started, Activity screen) {
		shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The drawable resource an image view shows, -1 for a picture. */
	protected static int res(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** A JPEG of noise, side x side pixels, so that it does not compress below 10 KB. */
	protected static File image(int side) throws IOException {
		Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Random r = new Random(side);
		for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) b.setPixel(x, y, r.nextInt());
		File f = File.createTempFile("img", ".jpg");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/** Picks an image in the gallery, takes the crop and submits it; gives the path SelImagePageAct returns. */
	protected static String pick(SelImagePageAct sel) throws IOException {
		click(sel, R.id.seliBtnLook);
		shadowOf(sel).receiveResult(next(sel), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(200))));
		Intent crop = next(sel);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(sel).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888)));
		click(sel, R.id.seliIvToRight);
		click(sel, R.id.seliBtnSubmit);
		return shadowOf(sel).getResultIntent().getStringExtra("path");
	}

	/** Opens a chat with the user, as a conversation row does. */
	protected static Intent chat(String name) {
		return new Intent().putExtra("username", name).putExtra("nickname", "小红").putExtra("headurl", "");
	}

	protected static List<UserMsgDetailData> lines(String name) {
		return app().getUserMsgContent().FindForUserMsgDetail(name);
	}

	/** Logs the user in from the counterpart's side (ending the app's session of that user); gives its session. */
	protected static String session(String name) {
		DorsariaLoginRequest q = new DorsariaLoginRequest("", "1", "c", "1");
		q.setUsername(name);
		q.setPassword("pw" + name);
		return new UserApi().doDorsariaLogin(q).getSessionId();
	}

	/** Registers a user through the app's API, as from their own phone: {username, sessionId}. */
	protected static String[] user(int sex, String nick) {
		String name = uniqueName();
		DorsariaRegistRequest q = new DorsariaRegistRequest("", "", "c", "1");
		q.setUsername(name);
		q.setPassword("pw" + name);
		q.setSex(sex);
		q.setNickName(nick == null ? name : nick);
		q.setLatitude(39.899);
		q.setLongitude(116.398);
		return new String[] {name, new UserApi().doDorsariaRegist(q).getSessionId()};
	}

	/** A counterpart registered through the app's API, with a head and a verified phone: {name, session}. */
	protected static String[] other() throws IOException {
		String[] u = user(0, "小红");
		ready(u[0], u[1]);
		return u;
	}

	/** Gives a user a head and a verified phone through the app's API. */
	protected static void ready(String name, String sid) throws IOException {
		head(name, sid);
		verify(name, sid);
	}

	protected static void head(String name, String sid) throws IOException {
		UploadIconRequest q = new UploadIconRequest(sid, "1", "c", "1");
		q.setUsername(name);
		q.setUploadFilePath(Files.write(File.createTempFile("head", ".jpg").toPath(), new byte[] {1, 2, 3}).toString());
		assertEquals("100", new UserApi().doUploadIcon(q).getResponseCode());
	}

	/** The user reports a verification to the service's number and sends its SMS, as TextEditActivity does; the carrier hands it on from phone(name). */
	protected static void verify(String name, String sid) {
		PhoneVerifyReportRequest q = new PhoneVerifyReportRequest(sid, "1", "c", "1");
		q.setPhone(Parameter.SIMNUMBER.getName());
		assertEquals("100", new UserApi().doPhoneVerifyReport(q).getResponseCode());
		backend.Backend.sms(phone(name), "u=" + name + "&s=" + app().toMd5(name + "pw" + name + "SALT_PLACEHOLDER"));
	}

	/** The carrier's part: the last SMS that this phone sent reaches the service from the phone's own number. */
	protected static void carry() {
		backend.Backend.sms(app().getSystemService(TelephonyManager.class).getLine1Number(), shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	/** The number of the phone that a user prepared through the API has. */
	protected static String phone(String name) {
		return String.format("139%08d", Math.floorMod(name.hashCode(), 100000000));
	}

	/** The counterpart verifies a phone and lets it and SMS be had for one coffee (gift 5, 30 U-coins). */
	protected static String sharing(String name) {
		String sid = session(name);
		verify(name, sid);
		UpdateGiftSettingRequest g = new UpdateGiftSettingRequest(sid, "1", "c", "1");
		g.setGiftId(5L);
		g.setGiftCount(1);
		g.setIsPhone(0);
		g.setIsMessage(0);
		new GiftApi().doUpdateGiftSetting(g);
		return name;
	}

	/** The user of this session uploads a photo named 花, as the album screen does; gives its id. */
	protected static Long photo(String name, String sid) throws IOException {
		AlbumUpRequest q = new AlbumUpRequest(sid, "1", "c", "1");
		q.setUsername(name);
		q.setUploadFilePath(image(200).getPath());
		q.setId("");
		q.setPicName("花");
		AlbumUpResponse r = new AlbumVcrApi().doAlbumUpdate(q);
		assertEquals("100", r.getResponseCode());
		return r.getId();
	}

	protected static void gift(String sid, String to, long id, int special) {
		SendGiftCondition c = new SendGiftCondition();
		c.setGiftId(id);
		c.setGiftCount(1);
		c.setSpecial(special);
		SendGiftRequest q = new SendGiftRequest(sid, "1", "c", "1");
		q.setTargetUsername(to);
		q.setSendGiftConditions(List.of(c));
		assertEquals("100", new GiftApi().doSendGift(q).getResponseCode());
	}

	/** Sends an invitation two hours ahead; gives the answer's code. */
	protected static String invite(String sid, String to, int type) {
		SendUserInviteRequest q = new SendUserInviteRequest(sid, "1", "c", "1");
		q.setTargetUsername(to);
		q.setType(type);
		q.setInvitetime(LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:00")));
		q.setContent("星光咖啡馆");
		q.setDesci("见个面吧");
		q.setIsSendMessage(0);
		return new InviteApi().doSendUserInvite(q).getResponseCode();
	}

	/** Sends a chat line from the user of this session; gives the answer's code. */
	protected static String send(String sid, String to, String text) {
		SendMessageRequest q = new SendMessageRequest(sid, "1", "c", "1");
		q.setReferUsername(to);
		q.setMessage(text);
		q.setType("USER");
		return new MessageApi().doSendMessage(q).getResponseCode();
	}

	/** A chat line from the user of this session. */
	protected static void say(String sid, String to, String text) {
		assertEquals("100", send(sid, to, text));
	}

	/** The tab host, as the app opens it after login. */
	protected static MainActivity main() {
		return start(MainActivity.class);
	}

	/** The "more" tab as MainActivity hosts it; Robolectric's group reports as current the page it is told. */
	protected static MoreActivity more() {
		MainActivity main = main();
		click(main, R.id.maTvMore);
		shadowOf(main).setCurrentActivity(main.moreActivity);
		return main.moreActivity;
	}

	/** Logs in through the login screen and waits for the sync. */
	protected static void login(String name) {
		LoginActivity l = start(LoginActivity.class);
		type(l, R.id.login_username, name);
		type(l, R.id.login_password, "pw" + name);
		click(l, R.id.lpBtnLogin);
		waitFor("login", () -> shadowOf(l).peekNextStartedActivity() != null);
		sync();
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

	/** Registers a user through the app, waits for its sync and forgets the screens and the push service that started. */
	protected static String registered(int sexId, String nick) {
		String name = register(sexId, nick);
		waitFor("sync", () -> shadowOf(app()).getNextStartedService() != null);
		while (shadowOf(app()).getNextStartedActivity() != null);
		return name;
	}
}
