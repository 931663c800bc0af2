/*
 * Performs one service call: takes a request object and returns its response.
 */
package cn.dorsaria.basic;

public interface RequestCallback {
	public Object doRequest(Object req);
}
