/*
 * Estimates the distance in kilometres between two points given as latitude and longitude in
 * degrees. It takes half the central angle from the squared sines of the half differences and of
 * the mean latitude, corrects the spherical arc by the flattening constant, and rounds the result
 * to one decimal place.
 */
package cn.dorsaria.tools;

import java.math.BigDecimal;

/** 
 * 根据经纬度计算两点之间的距离 
 */  
public class DistanceUtil {  
    
	private static double EARTH_RADIUS_KM = 6378.137;  
	
	/*    
	* 将角度换算为弧度。  
	*   
	* @param degree 角度  
	* @return 弧度  
	*/    
    private static double toRadians(double degree) {      
        return Math.PI * degree / 180.0;      
    }      

	/** 
	 * 根据两点间经纬度坐标（double值），按考虑地球扁率的近似公式计算两点间距离，单位为公里，保留一位小数 
	 *  
	 * @param lat1 
	 * @param lng1 
	 * @param lat2 
	 * @param lng2 
	 * @return 
	 */  
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {  
		double meanLat = toRadians((lat1 + lat2) / 2.0);  
		double halfLatDiff = toRadians((lat1 - lat2) / 2.0);  
		double halfLngDiff = toRadians((lng1 - lng2) / 2.0);  
		double sg = Math.sin(halfLatDiff);
		double sl = Math.sin(halfLngDiff);
		double sf = Math.sin(meanLat);
		double radius = EARTH_RADIUS_KM;
		// 地球扁率
		double flattening = 0.0033528131778969143;
		sg = sg * sg;
		sl = sl * sl;
		sf = sf * sf;
		double s = (1.0 - sl) * sg + (1.0 - sf) * sl;
		double c = (1.0 - sg) * (1.0 - sl) + sf * sl;
		double w = Math.atan(Math.sqrt(s / c));
		double distance;
		// Equal points give s = 0 and so w = 0; this branch keeps that zero out of the divisions
		// by w in r and by s in h2.
		if (w == 0.0) {
			distance = 0.0;
		} else {
			double r = Math.sqrt(s * c) / w;
			double d1 = 2.0 * w * radius;
			double h1 = (3.0 * r - 1.0) / 2.0 / c;
			double h2 = (3.0 * r + 1.0) / 2.0 / s;
			BigDecimal bigDecimal = new BigDecimal((1.0 + (h1 * sf * (1.0 - sg) - (1.0 - sf) * h2 * sg) * flattening) * d1);
			// HALF_UP at scale 1 turns, for instance, 12.36 into 12.4.
			distance = bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		return distance;  
	}  
 }
