// Stand-in for the service's backend: its state in memory and the REST endpoints the app calls, for tests and local runs.
package backend;

import static com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary.*;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zenbelor.dorsaria.pojo.base.enums.AddCharmType;
import com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary;
import com.zenbelor.dorsaria.pojo.base.enums.DefaultHead;
import com.zenbelor.dorsaria.pojo.base.enums.DynamicType;
import com.zenbelor.dorsaria.pojo.base.enums.Parameter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Api {
	private static final Gson GSON = new Gson();
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final int MESSAGE_FEE = Integer.parseInt(Parameter.MESSAGEFEE.getName()), INVITE_FEE = Integer.parseInt(Parameter.INVITEFEE.getName()),
			LOOKME_FEE = 100, BATCH_FEE = 1000, BATCH_CHARM = 10, CHARM_LIMIT = 15, APK_SIZE = 150 * 1024;
	private static final double NEAR = 0.5;
	private static final String[] CORE = {"nickName", "sex", "age", "height", "weight", "province", "city", "selfSign", "birthday", "blood", "nation",
			"constellation", "education", "income", "telNum", "email"},
			EXT = {"religion", "profession", "isMarry", "isHasHouse", "isHasCar", "hobby", "favorSport", "favorFood", "qq", "weixin"},
			OWNED = {"username", "headurl", "charm", "percentage", "isOnline", "isVerifyPhone", "sinaBlogStatus", "qqBlogStatus", "heartCnt", "confession"};

	interface Handler { void run(Req q, JsonObject r); }

	static final class Fail extends RuntimeException {
		final CodeDictionary code;
		Fail(CodeDictionary code) { super(code.getMsg()); this.code = code; }
	}

	static final class Req {
		final JsonObject q;
		final byte[] file;
		final String host;
		User me;
		Req(JsonObject q, byte[] file, String host) { this.q = q; this.file = file; this.host = host; }
		String s(String k) { return Api.s(q, k); }
		Integer i(String k) { return Api.i(q, k); }
		int i(String k, int d) { Integer v = i(k); return v == null ? d : v; }
		Double d(String k) { return Api.d(q, k); }
		JsonObject o(String k) { JsonElement e = get(q, k); return e == null ? new JsonObject() : e.getAsJsonObject(); }
		List<String> list(String k) { JsonElement e = get(q, k); return e == null ? List.of() : e.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList(); }
		String base() { return "http://" + host; }
	}

	static final class User {
		final JsonObject core = new JsonObject(), ext = new JsonObject();
		JsonObject cond = new JsonObject(), setting = obj("systemMsg", 1, "lookMe", 1, "defaultHead", 0, "charmLimit", 0), giftSetting;
		String password, phone;
		int ucoin;
		boolean lookOpen;
		long phoneTime, dynSeen;
		final Set<String> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), complaints = new HashSet<>(), missions = new HashSet<>();
		String name() { return s(core, "username"); }
	}

	private final Map<String, Handler> routes = new HashMap<>();
	private final Set<String> open = new HashSet<>();
	private final Map<String, User> users = new LinkedHashMap<>(), sessions = new HashMap<>();
	private final Map<String, String> oauth = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final List<JsonObject> msgs = new ArrayList<>(), looks = new ArrayList<>(), userGifts = new ArrayList<>(), invites = new ArrayList<>(),
			albums = new ArrayList<>(), remarks = new ArrayList<>(), dynamics = new ArrayList<>(), feedbacks = new ArrayList<>();
	private final List<JsonObject> gifts = load("gifts.json"), venues = load("venues.json");
	private final User sys = new User();
	private JsonObject upgrade = obj("vercode", "1", "vername", "1.0", "upgradeContent", "", "status", 0);
	private final Xmpp xmpp;
	private long seq;

	Api() throws IOException {
		sys.core.addProperty("username", "system");
		sys.core.addProperty("nickName", "系统消息");
		sys.core.addProperty("headurl", DefaultHead.LOGO.getDisplay());
		xmpp = new Xmpp(this::auth);
		user();
		relation();
		gift();
		invite();
		message();
		album();
		system();
	}

	synchronized boolean auth(String username, String password) {
		User u = users.get(username);
		return u != null && u.password.equals(password);
	}

	synchronized void credit(String username, int ucoin) {
		users.get(username).ucoin += ucoin;
	}

	synchronized void upgrade(String vercode, String vername, String content) {
		upgrade = obj("vercode", vercode, "vername", vername, "upgradeContent", content, "status", 0);
	}

	/** The published release's package: any bytes, above the size the app's download check asks. */
	synchronized byte[] apk(String file) {
		return file.equals("dorsaria-" + s(upgrade, "vercode") + ".apk") ? new byte[APK_SIZE] : null;
	}

	/** An SMS that reaches the service's number: "u=<username>&s=<md5 of username, password and salt>" verifies the sender's phone. */
	synchronized void sms(String from, String text) {
		Map<String, String> f = Stream.of(text.split("&")).map(p -> p.split("=", 2)).filter(p -> p.length == 2)
				.collect(Collectors.toMap(p -> p[0], p -> URLDecoder.decode(p[1], UTF_8), (a, b) -> b));
		User u = users.get(f.get("u"));
		if (u == null || !md5(u.name() + u.password + "SALT_PLACEHOLDER").equals(f.get("s"))) return;
		u.phone = from;
		u.core.addProperty("isVerifyPhone", 1);
		award(u, AddCharmType.PHONE);
		sysMsg(u, "你的手机号码" + from + "已通过验证，" + AddCharmType.PHONE.getDisplay());
	}

	/** A reply from the support console to a user's feedback. */
	synchronized void reply(String username, String text) {
		feedbacks.add(obj("username", sys.name(), "to", username, "feedbackContent", text, "feedbackTime", now()));
	}

	synchronized byte[] image(String file) {
		String name = file.replaceFirst("(_60)?\\.jpg$", "");
		byte[] b = images.get(name);
		if (b != null || !name.matches("gift\\d+")) return b;
		try (InputStream in = Api.class.getResourceAsStream(name + ".png")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	synchronized JsonObject call(String path, Req q) {
		Handler h = routes.get(path);
		if (h == null) return null;
		String id = q.s("requestId");
		JsonObject r = obj("responseId", id == null ? "" : id, "sessionId", q.s("sessionId"), "serverVersion", "1.0", "responseDate", System.currentTimeMillis());
		try {
			q.me = sessions.get(q.s("sessionId"));
			if (q.me == null && !open.contains(path)) throw new Fail(NOAUTH);
			h.run(q, r);
			code(r, SUCCESS.getCode(), SUCCESS.getMsg());
		} catch (Fail f) {
			code(r, f.code.getCode(), f.code.getMsg());
		} catch (RuntimeException e) {
			code(r, ERROR.getCode(), ERROR.getMsg() + ": " + e);
		}
		return r;
	}

	private static void code(JsonObject r, String code, String message) {
		r.addProperty("responseCode", code);
		r.addProperty("responseMessage", message);
	}

	private void on(String path, Handler h) { routes.put(path, h); }

	private void open(String path, Handler h) { routes.put(path, h); open.add(path); }

	// ---- /user ----

	private void user() {
		open("/user/dorsaria/login", (q, r) -> {
			User u = users.get(q.s("username"));
			if (u == null || !u.password.equals(q.s("password"))) throw new Fail(NOAUTH);
			locate(u.core, q.q);
			signIn(u, r);
		});
		open("/user/dorsaria/regist", (q, r) -> {
			String name = q.s("username"), password = q.s("password");
			if (blank(name) || blank(password)) throw new Fail(PARAMERROR);
			if (users.containsKey(name)) throw new Fail(REPEAT);
			signIn(create(name, password, q), r);
		});
		open("/user/dorsaria/oauthLogin", (q, r) -> {
			User u = users.get(oauth.get(q.i("type") + ":" + q.s("openUid")));
			if (u == null) {
				long n = 19000000000L + users.size();
				while (users.containsKey(String.valueOf(n))) n++;
				bind(u = create(String.valueOf(n), UUID.randomUUID().toString().substring(0, 8), q), q);
			}
			signIn(u, r);
		});
		open("/user/dorsaria/splash", (q, r) -> r.add("headurls", GSON.toJsonTree(users.values().stream().filter(this::hasHead).limit(8).map(this::head).toList())));
		on("/user/logout", (q, r) -> {
			sessions.remove(q.s("sessionId"));
			xmpp.drop(q.me.name());
		});
		on("/user/queryMyUserinfo", (q, r) -> {
			r.add("userCoreInfo", view(q.me, true));
			r.add("userExternalInfo", q.me.ext);
		});
		on("/user/update", (q, r) -> {
			User me = q.me;
			JsonObject c = q.o("userCoreInfo");
			for (String k : OWNED) c.remove(k);
			String sign = s(me.core, "selfSign");
			c.entrySet().forEach(e -> me.core.add(e.getKey(), e.getValue()));
			q.o("userExternalInfo").entrySet().forEach(e -> me.ext.add(e.getKey(), e.getValue()));
			if (!blank(s(me.core, "selfSign")) && !s(me.core, "selfSign").equals(sign)) dynamic(me, DynamicType.SELF_SIGN, s(me.core, "selfSign"));
			percentage(me);
			r.add("userCoreInfo", view(me, true));
		});
		on("/user/upload", (q, r) -> {
			q.me.core.addProperty("headurl", store(q));
			award(q.me, AddCharmType.HEADURL);
			r.add("coreInfo", view(q.me, true));
		});
		on("/user/dorsaria/hotest", (q, r) -> r.add("dorsariaHotestInfos", page(rank(q.me, q.i("sex")), q, "pageIndex", u -> view(u, false))));
		on("/user/dorsaria/nearest", (q, r) -> {
			List<User> l = rank(q.me, q.i("sex"));
			l.sort(Comparator.comparingDouble(u -> distance(u.core, q.q)));
			r.add("dorsariaNearestInfos", page(l, q, "pageIndex", u -> view(u, false)));
		});
		on("/user/recommand", (q, r) -> {
			List<User> l = rank(q.me, q.i("sex"));
			r.add("usernames", GSON.toJsonTree(l.stream().map(User::name).toList()));
			if (!l.isEmpty()) r.add("userCoreInfo", view(l.get(0), false));
		});
		on("/user/dorsaria/search", (q, r) -> {
			String nick = q.s("nickName");
			List<User> l = users.values().stream().filter(u -> u != q.me && in(u.core, "sex", q.i("sex"), q.i("sex")) && in(u.core, "age", q.i("startAge"), q.i("endAge"))
					&& in(u.core, "province", q.i("province"), q.i("province")) && in(u.core, "city", q.i("city"), q.i("city"))
					&& in(u.core, "height", q.i("startHeight"), q.i("endHeight")) && in(u.core, "income", q.i("income"), q.i("income"))
					&& in(u.ext, "isHasHouse", q.i("isHasHouse"), q.i("isHasHouse")) && in(u.ext, "profession", q.i("profession"), q.i("profession"))
					&& (blank(nick) || String.valueOf(s(u.core, "nickName")).contains(nick)) && (q.i("isOnline", 0) != 1 || xmpp.online(u.name()))).toList();
			r.add("dorsariaSearchInfos", page(l, q, "pageIndex", u -> {
				JsonObject o = view(u, false);
				o.add("selfsign", o.get("selfSign"));
				return o;
			}));
		});
		on("/user/queryUserCoreInfo", (q, r) -> r.add("userCoreInfo", view(target(q), false)));
		on("/user/dorsaria/queryUserCoreInfo", (q, r) -> {
			User t = target(q);
			JsonObject o = view(t, false);
			o.addProperty("album", albumsOf(t.name()).stream().limit(3).map(a -> s(a, "resource")).collect(Collectors.joining(";")));
			r.add("dorsariaUserCoreInfo", o);
		});
		on("/user/dorsaria/queryExternalUserinfo", (q, r) -> {
			User t = target(q);
			JsonObject o = t.ext.deepCopy();
			for (String k : new String[] {"blood", "weight", "nation", "constellation", "birthday", "education", "income"}) if (t.core.has(k)) o.add(k, t.core.get(k));
			r.add("dorsariaUserExternalInfo", o);
			r.add("dorsariaUserFriendCondition", t.cond);
		});
		on("/user/sendLookingInfo", (q, r) -> {
			User t = target(q);
			if (t == q.me) return;
			looks.add(obj("username", q.me.name(), "target", t.name(), "createtime", now(), "delivered", false));
			if (i(t.setting, "lookMe", 1) == 1) push(t, "LOOKME", nick(q.me) + "看过你", q.me);
		});
		on("/user/add/complain", (q, r) -> {
			User t = other(q);
			if (!q.me.complaints.add(t.name())) throw new Fail(COMPLAINREPEAT);
			q.me.blocks.add(t.name());
		});
		on("/user/queryDynamic", (q, r) -> {
			User me = q.me;
			List<JsonObject> l = reversed(dynamics, d -> me.follows.contains(s(d, "username")));
			r.add("userCoreInfoAndDynamics", page(l, q, "pageIndex", d -> obj("userCoreInfo", view(users.get(s(d, "username")), false),
					"userDynamic", obj("type", s(d, "type"), "content", s(d, "content"), "lastUpdateTimeDistance", distance(d.get("t").getAsLong())))));
			r.addProperty("attentionCnt", me.follows.size());
			r.addProperty("fanCnt", fans(me).size());
			me.dynSeen = System.currentTimeMillis();
		});
		on("/user/doFeedback", (q, r) -> {
			if (blank(q.s("content"))) throw new Fail(PARAMERROR);
			feedbacks.add(obj("username", q.me.name(), "content", q.s("content"), "createtime", now()));
		});
		on("/user/queryFeedback", (q, r) -> r.add("userFeedbacks", page(feedbacks.stream().filter(f -> q.me.name().equals(s(f, "username")) || q.me.name().equals(s(f, "to"))).toList(),
				q, "pageIndex", f -> f)));
		on("/user/queryMyConfession", (q, r) -> r.addProperty("confession", s(q.me.core, "confession")));
		on("/user/doMyConfession", (q, r) -> {
			q.me.core.addProperty("confession", q.s("confession"));
			if (!blank(q.s("confession"))) dynamic(q.me, DynamicType.CONFESSION, q.s("confession"));
		});
		on("/user/oauthBind", (q, r) -> {
			bind(q.me, q);
			r.add("userCoreInfo", view(q.me, true));
		});
		on("/user/verifyreport", (q, r) -> {
			User me = q.me;
			if (blank(q.s("phone"))) throw new Fail(PARAMERROR);
			if (System.currentTimeMillis() - me.phoneTime < 60_000) throw new Fail(PHONEVERIFYOFTEN);
			me.phoneTime = System.currentTimeMillis();
			r.add("userCoreInfo", view(me, true));
		});
		on("/user/queryUserSetting", (q, r) -> r.add("userSetting", q.me.setting));
		on("/user/updateUserSetting", (q, r) -> q.o("userSetting").entrySet().forEach(e -> q.me.setting.add(e.getKey(), e.getValue())));
		on("/user/mission", (q, r) -> r.add("userMissions", GSON.toJsonTree(Stream.of(AddCharmType.values()).map(t -> {
			String[] p = t.getDisplay().split("，");
			return obj("key", t.getName(), "name", p[0], "desci", p[1], "status", q.me.missions.contains(t.getName()) ? 1 : 0);
		}).toList())));
		on("/friendcondition/querySelf", (q, r) -> r.add("userFriendCondition", q.me.cond));
		on("/friendcondition/update", (q, r) -> q.me.cond = q.o("userFriendCondition"));
	}

	private User create(String name, String password, Req q) {
		User u = new User();
		u.password = password;
		Integer sex = q.i("sex");
		u.core.addProperty("username", name);
		u.core.addProperty("nickName", blank(q.s("nickName")) ? name : q.s("nickName"));
		u.core.addProperty("sex", sex);
		u.core.addProperty("headurl", (sex != null && sex == 0 ? DefaultHead.GIRL : DefaultHead.BOY).getDisplay());
		for (String k : new String[] {"charm", "isVerifyPhone", "sinaBlogStatus", "qqBlogStatus", "heartCnt"}) u.core.addProperty(k, 0);
		JsonObject special = gifts.stream().filter(g -> i(g, "special", 0) == 1).findFirst().orElseThrow();
		u.giftSetting = obj("giftId", special.get("id"), "giftCount", 1, "isPhone", 1, "isMessage", 1);
		locate(u.core, q.q);
		percentage(u);
		users.put(name, u);
		return u;
	}

	private void signIn(User u, JsonObject r) {
		sessions.values().remove(u);
		String sid = UUID.randomUUID().toString();
		sessions.put(sid, u);
		r.addProperty("sessionId", sid);
		r.add("dorsariaLoginRegistInfo", obj("username", u.name(), "password", u.password, "nickName", nick(u), "headurl", head(u), "sex", u.core.get("sex")));
	}

	private void bind(User u, Req q) {
		String key = q.i("type") + ":" + q.s("openUid"), owner = oauth.get(key);
		if (q.i("type") == null || blank(q.s("openUid"))) throw new Fail(PARAMERROR);
		if (owner != null && !owner.equals(u.name())) throw new Fail(OAUTHBINDERROR);
		oauth.put(key, u.name());
		boolean sina = q.i("type") == 1;
		u.core.addProperty(sina ? "sinaBlogStatus" : "qqBlogStatus", 1);
		award(u, sina ? AddCharmType.SINABLOG : AddCharmType.QQBLOG);
	}

	private static void locate(JsonObject core, JsonObject q) {
		for (String k : new String[] {"latitude", "longitude"}) if (d(q, k) != null) core.addProperty(k, d(q, k));
	}

	private void percentage(User u) {
		long n = Stream.of(CORE).filter(k -> !blank(s(u.core, k))).count() + Stream.of(EXT).filter(k -> !blank(s(u.ext, k))).count();
		int p = (int) (n * 100 / (CORE.length + EXT.length));
		u.core.addProperty("percentage", p + "%");
		if (p >= 80) award(u, AddCharmType.PERCENTAGE);
	}

	private void award(User u, AddCharmType t) {
		if (u.missions.add(t.getName())) charm(u, Integer.parseInt(t.getDisplay().replaceAll(".*：", "")));
	}

	private static void charm(User u, int n) {
		u.core.addProperty("charm", i(u.core, "charm", 0) + n);
	}

	private void dynamic(User u, DynamicType type, String content) {
		dynamics.removeIf(d -> u.name().equals(s(d, "username")) && type.getCode().equals(s(d, "type")));
		dynamics.add(obj("username", u.name(), "type", type.getCode(), "content", content, "t", System.currentTimeMillis()));
	}

	// ---- /userRelation ----

	private void relation() {
		on("/userRelation/add/platform/attention", (q, r) -> {
			if (!q.me.follows.add(other(q).name())) throw new Fail(ATTENTIONREPEAT);
		});
		on("/userRelation/add/platform/blacklist", (q, r) -> {
			if (!q.me.blocks.add(other(q).name())) throw new Fail(BLACKLISTREPEAT);
		});
		on("/userRelation/delete/attention", (q, r) -> q.me.follows.removeAll(q.list("targetUsernames")));
		on("/userRelation/query/myAttention", (q, r) -> r.add("userCoreInfos", page(named(q.me.follows), q, "pageNum", u -> view(u, false))));
		on("/userRelation/query/attentionMe", (q, r) -> r.add("userCoreInfos", page(fans(q.me), q, "pageNum", u -> view(u, false))));
		on("/userRelation/query/platform/blacklist", (q, r) -> r.add("dorsariaBlackInfos", page(named(q.me.blocks), q, "pageIndex", u -> view(u, false))));
		on("/userRelation/query/open/userlook", (q, r) -> {
			if (!q.me.lookOpen) throw new Fail(LOOKMEREFUSE);
		});
		on("/userRelation/platform/open/userlook", (q, r) -> {
			if (!q.me.lookOpen) pay(q.me, LOOKME_FEE);
			q.me.lookOpen = true;
		});
	}

	private List<User> named(Set<String> names) {
		return names.stream().map(users::get).toList();
	}

	private List<User> fans(User u) {
		return users.values().stream().filter(f -> f.follows.contains(u.name())).toList();
	}

	// ---- /gift ----

	private void gift() {
		on("/gift/queryGift", (q, r) -> r.add("gifts", page(gifts.stream().filter(g -> q.i("special") == null || i(g, "special", 0) == q.i("special")).toList(),
				q, "pageIndex", g -> giftView(g, q))));
		on("/gift/queryGiftSetting", (q, r) -> {
			User u = blank(q.s("username")) ? q.me : users.get(q.s("username"));
			if (u == null) throw new Fail(PARAMERROR);
			JsonObject o = u.giftSetting.deepCopy();
			o.add("isVerifyPhone", u.core.get("isVerifyPhone"));
			o.add("gifts", GSON.toJsonTree(gifts.stream().filter(g -> i(g, "special", 0) == 1).map(g -> giftView(g, q)).toList()));
			r.add("giftSetting", o);
		});
		on("/gift/updateGiftSetting", (q, r) -> {
			if (giftOf(q.i("giftId")) == null || q.i("giftCount", 0) < 1) throw new Fail(PARAMERROR);
			q.me.giftSetting = obj("giftId", q.i("giftId"), "giftCount", q.i("giftCount"), "isPhone", q.i("isPhone", 1), "isMessage", q.i("isMessage", 1));
		});
		on("/gift/send", (q, r) -> {
			User me = q.me, t = other(q);
			JsonArray cs = get(q.q, "sendGiftConditions").getAsJsonArray();
			int cost = 0;
			for (JsonElement e : cs) {
				JsonObject c = e.getAsJsonObject(), g = giftOf(i(c, "giftId")), gs = t.giftSetting;
				int n = i(c, "giftCount", 0);
				boolean special = i(c, "special", 0) == 1, phoneDeal = i(gs, "isPhone", 1) == 0 && verified(t) && i(gs, "giftId", 0) == i(c, "giftId", -1) && n >= i(gs, "giftCount", 1);
				if (g == null || n < 1 || special && !phoneDeal || i(c, "isPhone", 0) == 1 && !verified(me)) throw new Fail(PARAMERROR);
				cost += i(g, "ucoin", 0) * n;
			}
			pay(me, cost);
			for (JsonElement e : cs) {
				JsonObject c = e.getAsJsonObject(), g = giftOf(i(c, "giftId"));
				String text = "送给你" + i(c, "giftCount", 0) + "个《" + s(g, "name") + "》";
				userGifts.add(obj("id", ++seq, "sourceUsername", me.name(), "targetUsername", t.name(), "giftId", g.get("id"), "giftCount", c.get("giftCount"),
						"content", s(c, "content"), "isPhone", i(c, "isPhone", 0), "status", 0, "createtime", now()));
				push(t, "GIFT", nick(me) + text, me);
				if (i(c, "special", 0) == 1) {
					sysMsg(me, nick(t) + "的手机号码：" + t.phone);
					r.add("feeMessage", fee(me, t, text + "，获取了你的手机号码"));
				}
			}
			me.follows.add(t.name());
			t.follows.add(me.name());
			award(me, AddCharmType.GIFT);
			r.add("userCoreInfo", view(me, true));
		});
		on("/gift/queryUserGift", (q, r) -> {
			String mine = "SEND".equals(q.s("sendRevGiftType")) ? "sourceUsername" : "targetUsername", their = mine.startsWith("s") ? "targetUsername" : "sourceUsername";
			r.add("userGifts", page(reversed(userGifts, g -> q.me.name().equals(s(g, mine))), q, "pageIndex", g -> {
				JsonObject o = g.deepCopy();
				o.add("gift", giftView(giftOf(i(g, "giftId")), q));
				o.add("userCoreInfo", view(users.get(s(g, their)), false));
				return o;
			}));
		});
		on("/gift/updateUserGift", (q, r) -> {
			JsonObject g = find(userGifts, q.s("userGiftId"));
			int status = q.i("userGiftStatus", 0);
			if (g == null || !q.me.name().equals(s(g, "targetUsername")) || i(g, "status", 0) != 0 || status != 1 && status != 2) throw new Fail(PARAMERROR);
			g.addProperty("status", status);
			User source = users.get(s(g, "sourceUsername"));
			if (status == 1) charm(q.me, i(giftOf(i(g, "giftId")), "charm", 0) * i(g, "giftCount", 0));
			if (status == 1 && i(g, "isPhone", 0) == 1) sysMsg(q.me, nick(source) + "的手机号码：" + source.phone);
		});
	}

	private JsonObject giftOf(Integer id) {
		return gifts.stream().filter(g -> id != null && i(g, "id", 0) == id).findFirst().orElse(null);
	}

	private static JsonObject giftView(JsonObject g, Req q) {
		JsonObject o = g.deepCopy();
		o.addProperty("url", q.base() + "/img/gift" + s(g, "id") + ".jpg");
		return o;
	}

	// ---- /invite ----

	private void invite() {
		on("/invite/queryBusiness", (q, r) -> {
			User u = users.get(q.s("username"));
			if (u == null) throw new Fail(PARAMERROR);
			r.add("businessInfos", page(venues.stream().sorted(Comparator.comparingDouble(v -> distance(v, u.core))).toList(), q, "pageIndex", v -> v));
		});
		on("/invite/send", (q, r) -> {
			User me = q.me, t = other(q);
			if (t.blocks.contains(me.name())) throw new Fail(BLACK);
			if (!hasHead(me)) throw new Fail(INVITEHEADURLREFUSE);
			if (!verified(me)) throw new Fail(INVITEPHONEREFUSE);
			expire();
			if (invites.stream().anyMatch(v -> i(v, "status", 0) == 0 && me.name().equals(s(v, "sourceUsername")) && t.name().equals(s(v, "targetUsername"))))
				throw new Fail(INVITEREPEAT);
			long at = millis(q.s("invitetime")), now = System.currentTimeMillis();
			if (at < now) throw new Fail(INVITETIMEOUTERROR);
			if (at > now + 3 * 86_400_000L) throw new Fail(INVITETIMEERROR);
			int type = q.i("type", 0), sms = q.i("isSendMessage", 0), fee = (type == 0 ? INVITE_FEE : 0) + (sms == 1 ? MESSAGE_FEE : 0);
			if (me.ucoin < fee) throw new Fail(type == 1 ? SENDMSGACCOUNTNOTENOUGH : sms == 1 ? IINVITESENDMSGACCOUNTNOTENOUGH : IINVITEACCOUNTNOTENOUGH);
			me.ucoin -= fee;
			invites.add(obj("id", ++seq, "sourceUsername", me.name(), "targetUsername", t.name(), "type", type, "status", 0, "payStatus", type == 0 ? 1 : 0,
					"invitetime", q.s("invitetime"), "content", q.s("content"), "desci", q.s("desci"), "isSendMessage", sms, "createtime", now()));
			push(t, "INVITE", nick(me) + "邀请你约会", me);
		});
		on("/invite/queryList", (q, r) -> {
			expire();
			String mine = "SEND".equals(q.s("inviteType")) ? "sourceUsername" : "targetUsername", their = mine.startsWith("s") ? "targetUsername" : "sourceUsername";
			r.add("userInvites", page(reversed(invites, v -> q.me.name().equals(s(v, mine))), q, "pageIndex", v -> inviteView(v, their)));
		});
		on("/invite/queryDetail", (q, r) -> {
			expire();
			JsonObject v = find(invites, q.s("inviteId"));
			boolean target = v != null && q.me.name().equals(s(v, "targetUsername"));
			if (v == null || !target && !q.me.name().equals(s(v, "sourceUsername"))) throw new Fail(PARAMERROR);
			if (target && i(v, "payStatus", 0) == 0) {
				pay(q.me, INVITE_FEE);
				v.addProperty("payStatus", 1);
			}
			r.add("userInvite", inviteView(v, "sourceUsername"));
		});
		on("/invite/update", (q, r) -> {
			expire();
			JsonObject v = find(invites, q.s("inviteId"));
			int status = q.i("status", 0);
			if (v == null || !q.me.name().equals(s(v, "targetUsername")) || i(v, "status", 0) != 0 || i(v, "payStatus", 0) != 1 || status != 1 && status != 2)
				throw new Fail(INVITEUPDATEREFUSE);
			if (status == 1 && !verified(q.me)) throw new Fail(INVITEPHONEREFUSE);
			v.addProperty("status", status);
			User me = q.me, source = users.get(s(v, "sourceUsername"));
			if (status == 2) {
				sysMsg(source, nick(me) + "拒绝了你的约会邀请");
				return;
			}
			sysMsg(me, "约会对象" + nick(source) + "的手机号码：" + source.phone);
			sysMsg(source, nick(me) + "接受了你的约会邀请，TA的手机号码：" + me.phone);
			r.add("feeMessage", fee(me, source, "我接受了你的约会邀请：" + s(v, "invitetime") + " " + s(v, "content")));
		});
	}

	private void expire() {
		long now = System.currentTimeMillis();
		invites.stream().filter(v -> i(v, "status", 0) == 0 && millis(s(v, "invitetime")) < now).forEach(v -> v.addProperty("status", 3));
	}

	private JsonObject inviteView(JsonObject v, String party) {
		JsonObject o = v.deepCopy();
		o.add("userCoreInfo", view(users.get(s(v, party)), false));
		return o;
	}

	// ---- /message ----

	private void message() {
		on("/message/send", (q, r) -> {
			User t = users.get(q.s("referUsername"));
			allowed(q.me, t);
			deliver("USER", q.me, t, q.s("message"));
		});
		on("/message/send/fee", (q, r) -> {
			User t = other(q);
			allowed(q.me, t);
			if (i(t.giftSetting, "isMessage", 1) != 0 || !verified(t)) throw new Fail(PARAMERROR);
			pay(q.me, MESSAGE_FEE);
			r.add("feeMessage", fee(q.me, t, q.s("message")));
		});
		on("/message/batchSend", (q, r) -> {
			JsonObject c = q.o("batchSendCondition");
			if (blank(s(c, "message"))) throw new Fail(PARAMERROR);
			pay(q.me, BATCH_FEE);
			users.values().stream().filter(u -> u != q.me && !u.blocks.contains(q.me.name()) && in(u.core, "sex", i(c, "sex"), i(c, "sex"))
					&& in(u.core, "age", i(c, "startAge"), i(c, "endAge")) && in(u.core, "province", i(c, "province"), i(c, "province"))
					&& (i(c, "isNear", 0) != 1 || distance(u.core, c) < NEAR)).toList().forEach(u -> deliver("USER", q.me, u, s(c, "message")));
			charm(q.me, BATCH_CHARM);
			r.add("userCoreInfo", view(q.me, true));
		});
	}

	private void allowed(User me, User t) {
		if (t == null || t == me) throw new Fail(PARAMERROR);
		if (t.blocks.contains(me.name())) throw new Fail(BLACK);
		if (i(t.setting, "defaultHead", 0) == 1 && !hasHead(me)) throw new Fail(HEADURLPHONEREFUSE);
		if (i(t.setting, "charmLimit", 0) == 1 && i(me.core, "charm", 0) < CHARM_LIMIT) throw new Fail(CHARMLIMIT);
	}

	/** Stores a USER, FEE or SYSTEM message and pushes it; one not pushed waits for the receiver's next queryParameter. */
	private void deliver(String type, User from, User to, String text) {
		boolean pushed = (!type.equals("SYSTEM") || i(to.setting, "systemMsg", 1) == 1) && push(to, type, text, from);
		msgs.add(obj("sourceUsername", from.name(), "sourceNickname", nick(from), "sourceIcon", head(from), "message", text, "type", type,
				"createtime", now(), "targetUsername", to.name(), "delivered", pushed));
	}

	private void sysMsg(User to, String text) {
		deliver("SYSTEM", sys, to, text);
	}

	private JsonObject fee(User from, User to, String text) {
		deliver("FEE", from, to, text);
		return obj("sourceUsername", from.name(), "targetUsername", to.name(), "targetNickname", nick(to), "targetHeadurl", head(to), "context", text, "createtime", now());
	}

	private boolean push(User to, String kind, String text, User from) {
		return xmpp.push(to.name(), kind, text, from.name(), head(from), nick(from), now());
	}

	// ---- /album ----

	private void album() {
		on("/album/upload", (q, r) -> {
			JsonObject a = obj("id", ++seq, "username", q.me.name(), "resource", store(q), "picName", URLDecoder.decode(String.valueOf(q.s("picName")), UTF_8),
					"createtime", now(), "latitude", q.d("latitude"), "longitude", q.d("longitude"), "likes", new JsonArray());
			albums.add(a);
			award(q.me, AddCharmType.ALBUM);
			dynamic(q.me, DynamicType.ALBUM, albumsOf(q.me.name()).stream().limit(3).map(x -> s(x, "resource")).collect(Collectors.joining(";")));
			for (String k : new String[] {"id", "resource", "latitude", "longitude"}) r.add(k, a.get(k));
			r.add("userCoreInfo", view(q.me, true));
		});
		on("/album/query", (q, r) -> r.add("albums", page(albumsOf(blank(q.s("username")) ? q.me.name() : q.s("username")), q, "pageIndex", a -> {
			JsonObject o = a.deepCopy();
			o.addProperty("likeCnt", o.remove("likes").getAsJsonArray().size());
			o.addProperty("remarkCnt", remarks.stream().filter(m -> s(m, "albumid").equals(s(a, "id"))).count());
			return o;
		})));
		on("/album/delete", (q, r) -> {
			JsonObject a = find(albums, q.s("albumId"));
			if (a == null || !q.me.name().equals(s(a, "username"))) throw new Fail(PARAMERROR);
			albums.remove(a);
			remarks.removeIf(m -> s(m, "albumid").equals(s(a, "id")));
		});
		on("/album/like", (q, r) -> {
			JsonArray likes = photo(q).getAsJsonArray("likes");
			if (likes.contains(new JsonPrimitive(q.me.name()))) throw new Fail(LIKEREPEAT);
			likes.add(q.me.name());
		});
		on("/album/queryLike", (q, r) -> r.add("userCoreInfos", page(photo(q).getAsJsonArray("likes").asList(), q, "pageIndex", n -> view(users.get(n.getAsString()), false))));
		on("/album/queryRemark", (q, r) -> {
			String id = s(photo(q), "id");
			r.add("userAlbumRemarks", page(reversed(remarks, m -> s(m, "albumid").equals(id)), q, "pageIndex", m -> {
				JsonObject o = m.deepCopy();
				o.addProperty("time", distance(o.remove("t").getAsLong()));
				o.add("userCoreInfo", view(users.get(s(m, "username")), false));
				return o;
			}));
		});
		on("/album/remark", (q, r) -> {
			JsonObject a = photo(q);
			if (blank(q.s("content"))) throw new Fail(PARAMERROR);
			JsonObject m = remarks.stream().filter(x -> s(x, "albumid").equals(s(a, "id")) && q.me.name().equals(s(x, "username"))).findFirst().orElse(null);
			if (m == null) remarks.add(m = obj("id", ++seq, "albumid", a.get("id"), "username", q.me.name()));
			m.addProperty("content", q.s("content"));
			m.addProperty("t", System.currentTimeMillis());
		});
		on("/album/deleteRemark", (q, r) -> {
			List<String> ids = q.list("remarkids");
			remarks.removeIf(m -> ids.contains(s(m, "id")) && (q.me.name().equals(s(m, "username")) || q.me.name().equals(s(find(albums, s(m, "albumid")), "username"))));
		});
	}

	private JsonObject photo(Req q) {
		JsonObject a = find(albums, q.s("albumid"));
		if (a == null) throw new Fail(PARAMERROR);
		return a;
	}

	private List<JsonObject> albumsOf(String username) {
		return reversed(albums, a -> username.equals(s(a, "username")));
	}

	private String store(Req q) {
		if (q.file == null || q.file.length == 0) throw new Fail(PARAMERROR);
		String name = UUID.randomUUID().toString().replace("-", "");
		images.put(name, q.file);
		return q.base() + "/img/" + name + ".jpg";
	}

	// ---- /system, /monitor, /balancer ----

	private void system() {
		on("/system/queryParameter", (q, r) -> {
			User me = q.me;
			expire();
			List<JsonObject> mail = msgs.stream().filter(m -> me.name().equals(s(m, "targetUsername")) && !m.get("delivered").getAsBoolean()).toList(),
					seen = looks.stream().filter(l -> me.name().equals(s(l, "target")) && !l.get("delivered").getAsBoolean()).toList();
			r.addProperty("unhandleGiftCnt", userGifts.stream().filter(g -> me.name().equals(s(g, "targetUsername")) && i(g, "status", 0) == 0).count());
			r.addProperty("unHandledInviteCnt", invites.stream().filter(v -> me.name().equals(s(v, "targetUsername")) && i(v, "status", 0) == 0).count());
			r.addProperty("lookmeCnt", seen.size());
			r.addProperty("fanCnt", fans(me).size());
			r.addProperty("attentionCnt", me.follows.size());
			r.addProperty("dynamicCnt", dynamics.stream().filter(d -> me.follows.contains(s(d, "username")) && d.get("t").getAsLong() > me.dynSeen).count());
			r.addProperty("messageFee", MESSAGE_FEE);
			r.addProperty("inviteFee", INVITE_FEE);
			r.addProperty("simNumber", Parameter.SIMNUMBER.getName());
			r.addProperty("paymentURL", Parameter.PAYMENTURL.getName());
			for (String k : new String[] {"percentage", "charm", "isVerifyPhone", "sinaBlogStatus", "qqBlogStatus"}) r.add(k, me.core.get(k));
			r.add("messages", GSON.toJsonTree(mail.stream().map(m -> {
				m.addProperty("delivered", true);
				JsonObject o = m.deepCopy();
				o.remove("delivered");
				return o;
			}).toList()));
			r.add("dorsariaUserLookInfos", GSON.toJsonTree(seen.stream().map(l -> {
				l.addProperty("delivered", true);
				JsonObject o = view(users.get(s(l, "username")), false);
				o.add("createtime", l.get("createtime"));
				return o;
			}).toList()));
			Integer sex = i(me.core, "sex");
			List<JsonObject> rec = rank(me, sex == null ? null : 1 - sex).stream().filter(this::hasHead).limit(3).map(u -> view(u, false)).toList();
			r.add("recommendUserCoreInfos", GSON.toJsonTree(rec));
			r.addProperty("recommendCnt", rec.size());
		});
		open("/monitor/getUpgradeInfo", (q, r) -> {
			JsonObject o = upgrade.deepCopy();
			o.addProperty("apkurl", q.base() + "/apk/dorsaria-" + s(upgrade, "vercode") + ".apk");
			r.add("upgradeInfo", o);
		});
		on("/balancer/queryBalancer", (q, r) -> {
			r.addProperty("host", q.host.replaceFirst(":\\d+$", ""));
			r.addProperty("port", String.valueOf(Xmpp.PORT));
			r.addProperty("interval", 60);
		});
	}

	// ---- shared helpers ----

	private JsonObject view(User u, boolean own) {
		JsonObject o = u.core.deepCopy();
		if (!own) {
			o.remove("telNum");
			o.remove("email");
		}
		o.addProperty("isOnline", xmpp.online(u.name()) ? 1 : 0);
		return o;
	}

	private User target(Req q) {
		User t = users.get(q.s("targetUsername"));
		if (t == null) throw new Fail(PARAMERROR);
		return t;
	}

	private User other(Req q) {
		User t = target(q);
		if (t == q.me) throw new Fail(PARAMERROR);
		return t;
	}

	/** Other users, of the given sex when it is not null, by charm. */
	private List<User> rank(User me, Integer sex) {
		return users.values().stream().filter(u -> u != me && in(u.core, "sex", sex, sex))
				.sorted(Comparator.comparingInt((User u) -> i(u.core, "charm", 0)).reversed()).collect(Collectors.toList());
	}

	private static void pay(User u, int ucoin) {
		if (u.ucoin < ucoin) throw new Fail(NOENOUGH);
		u.ucoin -= ucoin;
	}

	private static boolean verified(User u) {
		return i(u.core, "isVerifyPhone", 0) == 1;
	}

	private boolean hasHead(User u) {
		return !head(u).contains("default");
	}

	private String head(User u) {
		return s(u.core, "headurl");
	}

	private static String nick(User u) {
		return s(u.core, "nickName");
	}

	private static JsonObject find(List<JsonObject> l, String id) {
		return id == null ? null : l.stream().filter(o -> id.equals(s(o, "id"))).findFirst().orElse(null);
	}

	private static List<JsonObject> reversed(List<JsonObject> l, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>(l.stream().filter(p).toList());
		Collections.reverse(out);
		return out;
	}

	private static <T> JsonArray page(List<T> all, Req q, String index, Function<T, JsonElement> f) {
		int size = q.i("pageSize", 20), from = (Math.max(q.i(index, 1), 1) - 1) * Math.max(size, 1);
		JsonArray a = new JsonArray();
		for (int k = from; k < Math.min(all.size(), from + size); k++) a.add(f.apply(all.get(k)));
		return a;
	}

	/** True when no bound is given, else when the field holds a value within the bounds. */
	private static boolean in(JsonObject o, String k, Integer lo, Integer hi) {
		if (lo == null && hi == null) return true;
		Integer v = i(o, k);
		return v != null && (lo == null || v >= lo) && (hi == null || v <= hi);
	}

	private static double distance(JsonObject a, JsonObject b) {
		Double la = d(a, "latitude"), lo = d(a, "longitude"), lb = d(b, "latitude"), ob = d(b, "longitude");
		return la == null || lo == null || lb == null || ob == null ? Double.MAX_VALUE : Math.hypot(la - lb, (lo - ob) * Math.cos(Math.toRadians(lb)));
	}

	/** Time since t as "days:hours:minutes". */
	private static String distance(long t) {
		long m = (System.currentTimeMillis() - t) / 60_000;
		return m / 1440 + ":" + m / 60 % 24 + ":" + m % 60;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static long millis(String time) {
		return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static List<JsonObject> load(String file) {
		try (InputStream in = Api.class.getResourceAsStream(file)) {
			return JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject).toList();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
		return o;
	}

	/** Field by name, any case, null when absent or JSON null. */
	static JsonElement get(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		if (e == null && o != null) for (Map.Entry<String, JsonElement> x : o.entrySet()) if (x.getKey().equalsIgnoreCase(k)) e = x.getValue();
		return e == null || e.isJsonNull() ? null : e;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = get(o, k);
		return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static Integer i(JsonObject o, String k) {
		Double v = d(o, k);
		return v == null ? null : v.intValue();
	}

	static int i(JsonObject o, String k, int d) {
		Integer v = i(o, k);
		return v == null ? d : v;
	}

	static Double d(JsonObject o, String k) {
		try {
			return Double.valueOf(s(o, k));
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String md5(String s) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean blank(String s) {
		return s == null || s.isBlank();
	}
}
