/*
 * Single-method callback that receives a boolean result through UpdateLocation.
 */
package cn.dorsaria.basic;

public interface UpdateLocationListener {

	public void UpdateLocation(boolean result);
}
