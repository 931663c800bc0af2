/*
 * Receives a payment outcome as a status code and a display message.
 */
package unnamed;

public interface PayCallback {
	public void payResult(int status,String msg);
}
