/*
 * Runs a background loop that wakes every 50 ms and asks the MapView to redraw its current state
 * while pendingCount is positive and more than 300 ms have passed since lastTime. It also keeps a
 * synchronized set of request ids, where only the keys matter. The loop ends once running is
 * cleared.
 */
package com.sydedex.mapapi;

import java.util.Hashtable;

final class MapRefreshThread extends Thread
{
	private Hashtable pendingRequests = new Hashtable();
	/**
	 * These fields are volatile so that writes from other threads reach the loop without locking.
	 */
	volatile int pendingCount = 0;
	volatile long lastTime;
	volatile boolean running = true;
	private MapView mapView;
	
	public MapRefreshThread(MapView mv)
	{
		mapView = mv;
		lastTime = System.currentTimeMillis();
	}
	
	public synchronized void removeRequest(String id)
	{
		pendingRequests.remove(id);
	}
	
	public synchronized boolean hasRequest(String id)
	{
		boolean in = pendingRequests.get(id)!=null;
		return in;
	}
	
	public synchronized void addRequest(String id)
	{
		// The empty-string value only marks presence, because hasRequest tests for a non-null
		// lookup.
		pendingRequests.put(id, "");
	}
	
	public synchronized void clearRequests()
	{
		pendingRequests.clear();
	}
	
	@Override
	public void run()
	{
		
		while(running)
		{
			if(pendingCount > 0)
			{
				if(System.currentTimeMillis()-lastTime > 300)
					mapView.redraw(mapView.getMapState(), true);
			}
			
			try{
				sleep(50);
				}
			catch(Exception e)
			{}
		}
	}
}
