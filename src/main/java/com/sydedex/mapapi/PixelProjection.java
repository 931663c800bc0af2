/*
 * Converts between geographic coordinates and screen pixels, and meters to pixel lengths.
 */
package com.sydedex.mapapi;

import android.graphics.Point;

public interface PixelProjection {

    float metersToEquatorPixels(float meters);

    public Point toPixels(GeoCoordinate geoPoint, Point reuse);

    public GeoCoordinate fromPixels(int x, int y);

}
