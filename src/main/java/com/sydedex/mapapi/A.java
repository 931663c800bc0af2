/*
 * Holds one MapView.a setting, which the constructor sets to projection_900913.
 */
package com.sydedex.mapapi;

final class A {
    public MapView.a a_3;

    public A() {
        this.a_3 = MapView.a.projection_900913;
    }
}
