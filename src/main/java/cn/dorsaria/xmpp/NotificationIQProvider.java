package cn.dorsaria.xmpp;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the children of <notification xmlns="androidpn:iq:notification"> into a NotificationPacket.
 */
public class NotificationIQProvider implements IQProvider {

	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationPacket packet = new NotificationPacket();
		for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT
				&& !(e == XmlPullParser.END_TAG && "notification".equals(parser.getName())); e = parser.next()) {
			if (e == XmlPullParser.START_TAG)
				packet.set(parser.getName(), parser.nextText());
		}
		return packet;
	}
}
