package cn.dorsaria.tools;

import java.nio.charset.Charset;

public class StringTruncator {
	/**
	 * Keeps the characters whose bytes under charset lie in [start, end), never splitting one,
	 * and appends suffix when text past end was cut. Null gives "".
	 */
	public String substring(String src, int start, int end, String suffix, String charset) {
		if (src == null) {
			return "";
		}
		Charset cs = Charset.forName(charset);
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		for (int i = 0; i < src.length(); ) {
			String ch = new String(Character.toChars(src.codePointAt(i)));
			int len = ch.getBytes(cs).length;
			if (pos >= start) {
				if (pos + len > end) {
					return sb + suffix;
				}
				sb.append(ch);
			}
			pos += len;
			i += ch.length();
		}
		return sb.toString();
	}
}
