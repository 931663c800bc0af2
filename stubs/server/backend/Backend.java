// Stand-in for the service's backend (REST on 8081, push balancer on 8102, XMPP push on 5222), for tests and local runs.
package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
	private static Api api;
	private static volatile boolean outage;

	/** Starts the listeners once per JVM; later calls do nothing. */
	public static synchronized void start() {
		if (api != null) return;
		try {
			Api a = new Api();
			for (int port : new int[] {8081, 8102}) {
				HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
				s.createContext("/", x -> serve(a, x));
				s.setExecutor(Executors.newCachedThreadPool());
				s.start();
			}
			api = a;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Credits U-coins to a user, as the payment provider's confirmation would. */
	public static void credit(String username, int ucoin) {
		api.credit(username, ucoin);
	}

	/** Publishes a client release, as the release process would. */
	public static void upgrade(String vercode, String vername, String content) {
		api.upgrade(vercode, vername, content);
	}

	/** Hands on an SMS that reached the service's number, as the SMS gateway would. */
	public static void sms(String fromNumber, String text) {
		api.sms(fromNumber, text);
	}

	/** Replies to a user's feedback, as the support console would. */
	public static void reply(String username, String text) {
		api.reply(username, text);
	}

	/** Takes the REST listeners down (they answer 503) or brings them back, as an outage would. */
	public static void outage(boolean down) {
		outage = down;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend: REST on 8081/8102, XMPP on " + Xmpp.PORT);
		Thread.currentThread().join();
	}

	private static void serve(Api a, HttpExchange x) throws IOException {
		try (x) {
			String path = x.getRequestURI().getPath(), type = x.getRequestHeaders().getFirst("Content-Type");
			byte[] body = x.getRequestBody().readAllBytes(), out;
			if (outage) {
				x.sendResponseHeaders(503, -1);
				return;
			}
			if (path.startsWith("/img/")) {
				out = a.image(path.substring(5));
				type = "image/jpeg";
			} else if (path.startsWith("/apk/")) {
				out = a.apk(path.substring(5));
				type = "application/vnd.android.package-archive";
			} else {
				byte[][] file = new byte[1][];
				JsonObject q = type != null && type.startsWith("multipart/") ? multipart(body, type, file)
						: body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
				JsonObject r = a.call(path, new Api.Req(q, file[0], x.getRequestHeaders().getFirst("Host")));
				out = r == null ? null : r.toString().getBytes(UTF_8);
				type = "application/json;charset=UTF-8";
			}
			if (out == null) {
				x.sendResponseHeaders(404, -1);
				return;
			}
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(200, out.length);
			x.getResponseBody().write(out);
		}
	}

	/** Text parts become string fields; the one file part's bytes go to file[0]. */
	private static JsonObject multipart(byte[] body, String type, byte[][] file) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		JsonObject q = new JsonObject();
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
			if (!m.find()) continue;
			String value = part.substring(h + 4, part.length() - 2);
			if (part.substring(0, h).contains("filename=")) file[0] = value.getBytes(ISO_8859_1);
			else q.addProperty(m.group(1), value);
		}
		return q;
	}
}
