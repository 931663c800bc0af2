// Stand-in for the service's XMPP push server (what Smack 3 needs: stream, non-SASL auth, roster; androidpn pushes), for tests and local runs.
package backend;

import static javax.xml.stream.XMLStreamConstants.CHARACTERS;
import static javax.xml.stream.XMLStreamConstants.END_ELEMENT;
import static javax.xml.stream.XMLStreamConstants.START_ELEMENT;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiPredicate;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

final class Xmpp {
	static final int PORT = 5222;
	private static final String ERROR = "'error'><error code='%s' type='%s'><%s xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>";

	private record Conn(Socket socket, Writer out, String jid) {}

	private final Map<String, Conn> online = new ConcurrentHashMap<>();
	private final BiPredicate<String, String> auth;

	Xmpp(BiPredicate<String, String> auth) throws IOException {
		this.auth = auth;
		ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					daemon(() -> serve(s));
				} catch (IOException e) {
					return;
				}
			}
		});
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "xmpp");
		t.setDaemon(true);
		t.start();
	}

	boolean online(String user) {
		return online.containsKey(user);
	}

	void drop(String user) {
		Conn c = online.remove(user);
		if (c != null) try (Socket s = c.socket) { send(c.out, "</stream:stream>"); } catch (IOException ignored) { }
	}

	/** Sends an androidpn notification IQ; false when the user has no live, signed-in stream. */
	boolean push(String user, String title, String message, String fromUser, String headerUri, String nickName, String fromTime) {
		Conn c = online.get(user);
		if (c == null) return false;
		String[] kv = {"id", UUID.randomUUID().toString(), "apiKey", "backend", "title", title, "message", message, "uri", "",
				"fromUser", fromUser, "headerUri", headerUri, "nickName", nickName, "fromTime", fromTime};
		StringBuilder b = new StringBuilder("<iq type='set' id='push-").append(kv[1]).append("' to='").append(esc(c.jid))
				.append("'><notification xmlns='androidpn:iq:notification'>");
		for (int i = 0; i < kv.length; i += 2) b.append('<').append(kv[i]).append('>').append(esc(kv[i + 1])).append("</").append(kv[i]).append('>');
		try {
			send(c.out, b.append("</notification></iq>").toString());
			return true;
		} catch (IOException e) {
			online.remove(user, c);
			return false;
		}
	}

	private void serve(Socket s) {
		String user = null, domain = "localhost";
		Conn conn = null;
		try (s) {
			Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
			XMLStreamReader r = XMLInputFactory.newFactory().createXMLStreamReader(s.getInputStream(), "UTF-8");
			while (r.hasNext()) {
				int event = r.next();
				if (event == END_ELEMENT) break;
				if (event != START_ELEMENT) continue;
				if (r.getLocalName().equals("stream")) {
					String to = r.getAttributeValue(null, "to");
					domain = to == null ? domain : to;
					send(w, "<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='"
							+ UUID.randomUUID().toString().substring(0, 8) + "' from='" + esc(domain)
							+ "' version='1.0'><stream:features><auth xmlns='http://jabber.org/features/iq-auth'/></stream:features>");
					continue;
				}
				Map<String, String> m = stanza(r);
				String type = m.get("@type"), ns = m.get("ns"), head = "<iq id='" + esc(m.get("@id")) + "' type=";
				if (!"iq".equals(m.get("")) || !"get".equals(type) && !"set".equals(type)) continue;
				if ("jabber:iq:auth".equals(ns) && "get".equals(type)) {
					send(w, head + "'result'><query xmlns='jabber:iq:auth'><username>" + esc(m.get("username")) + "</username><password/><resource/></query></iq>");
				} else if ("jabber:iq:auth".equals(ns)) {
					if (auth.test(m.get("username"), m.get("password"))) {
						if (conn != null) online.remove(user, conn);
						user = m.get("username");
						conn = new Conn(s, w, user + "@" + domain + "/" + m.getOrDefault("resource", ""));
						send(w, head + "'result' to='" + esc(conn.jid) + "'/>");
						online.put(user, conn);
					} else {
						send(w, head + String.format(ERROR, "401", "auth", "not-authorized"));
					}
				} else {
					send(w, head + ("jabber:iq:roster".equals(ns) && "get".equals(type) ? "'result'><query xmlns='jabber:iq:roster'/></iq>"
							: String.format(ERROR, "503", "cancel", "service-unavailable")));
				}
			}
			send(w, "</stream:stream>");
		} catch (IOException | XMLStreamException | RuntimeException ignored) {
		} finally {
			if (conn != null) online.remove(user, conn);
		}
	}

	/** Reads one stanza: "" its name, "@x" its attributes, "ns" its first child's namespace, and the text of each deeper leaf by name. */
	private static Map<String, String> stanza(XMLStreamReader r) throws XMLStreamException {
		Map<String, String> m = new HashMap<>();
		m.put("", r.getLocalName());
		for (int i = 0; i < r.getAttributeCount(); i++) m.put("@" + r.getAttributeLocalName(i), r.getAttributeValue(i));
		StringBuilder text = new StringBuilder();
		for (int depth = 1; depth > 0; ) {
			switch (r.next()) {
				case START_ELEMENT -> {
					if (++depth == 2) m.putIfAbsent("ns", r.getNamespaceURI());
					text.setLength(0);
				}
				case CHARACTERS -> text.append(r.getText());
				case END_ELEMENT -> {
					if (--depth >= 2) m.putIfAbsent(r.getLocalName(), text.toString());
					text.setLength(0);
				}
				default -> { }
			}
		}
		return m;
	}

	private static void send(Writer w, String xml) throws IOException {
		synchronized (w) {
			w.write(xml);
			w.flush();
		}
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
}
