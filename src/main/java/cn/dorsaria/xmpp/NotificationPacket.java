package cn.dorsaria.xmpp;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

import java.util.Arrays;

/**
 * The androidpn notification IQ. Values are kept in the order of NAMES, the child element names.
 */
public class NotificationPacket extends IQ {

	static final String[] NAMES = {"id", "apiKey", "title", "message", "uri", "fromUser", "headerUri", "nickName", "fromTime"};

	private final String[] values = new String[NAMES.length];

	public String getId() { return values[0]; }
	public String getApiKey() { return values[1]; }
	public String getTitle() { return values[2]; }
	public String getMessage() { return values[3]; }
	public String getUri() { return values[4]; }
	public String getFromUser() { return values[5]; }
	public String getHeaderUri() { return values[6]; }
	public String getNickName() { return values[7]; }
	public String getFromTime() { return values[8]; }

	void set(String name, String value) {
		int i = Arrays.asList(NAMES).indexOf(name);
		if (i >= 0)
			values[i] = value;
	}

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder("<notification xmlns=\"androidpn:iq:notification\">");
		for (int i = 0; i < NAMES.length; i++) {
			if (values[i] != null)
				buf.append('<').append(NAMES[i]).append('>').append(StringUtils.escapeForXML(values[i]))
						.append("</").append(NAMES[i]).append('>');
		}
		return buf.append("</notification>").toString();
	}
}
