/*
 * Callback for an untyped result, such as the response QueryParameterTask passes in.
 */
package unnamed;

public interface ResponseCallback {
	public void ResponseCallBack(Object result);
}
