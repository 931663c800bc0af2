/*
 * ArrayList of NameValuePair whose add(E) quietly drops a pair, returning false, when
 * ValueUtils.hasValue rejects its value; addAll and add(int, E) are not overridden.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 
 * NameValuePairList - NameValuePairs with null check.
 * 
 */
public class NameValuePairList extends ArrayList<NameValuePair> {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(NameValuePair nameValuePair) {
		return (ValueUtils.hasValue(nameValuePair.getValue()))?super.add(nameValuePair):false;
	}
}
