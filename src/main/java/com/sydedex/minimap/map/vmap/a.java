/*
 * Mutable holder pairing a name string with a boolean data flag, both unset until their setters
 * run.
 */
package com.sydedex.minimap.map.vmap;

class a {
	private String a;
	private boolean b;
	
	public String getName() {
		return a;
	}
	
	public void setName(String name) {
		a = name;
	}
	
	public boolean hasData() {
		return b;
	}
	
	public void setHasData(boolean flag) {
		b = flag;
	}
}
