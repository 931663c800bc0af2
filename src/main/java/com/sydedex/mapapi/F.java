/*
 * Holds one mutable int field a and has no other behavior.
 */
package com.sydedex.mapapi;

final class F {
    public int a;

    public F() {
        super();
    }
}
