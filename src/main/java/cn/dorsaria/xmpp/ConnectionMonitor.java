package cn.dorsaria.xmpp;

import android.content.Context;
import android.util.Log;

import org.jivesoftware.smack.XMPPConnection;

import unnamed.LogUtils;
import unnamed.NetworkUtils;

public class ConnectionMonitor extends Thread {
	private final XmppManager xmppManager;
	
	private static final String logTag = LogUtils.makeLogTag(ConnectionMonitor.class);

	public volatile boolean running; // Whether the monitor loop is running or not
	
	ConnectionMonitor(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}
	
	public void starThread() {
		if (!running) {
			running = true;
			
			start();
		}
	}
	
	public void stopThread() {
		running = false;
	}
	
	public void run() {
		try {
			while (running) {
				if(!xmppManager.connecting) {
					XMPPConnection xmppConnection = xmppManager.getConnection();
					if(xmppConnection == null || !xmppConnection.isConnected()) {
						Context cntx = xmppManager.getContext();
						if(cntx!=null) {
							if(NetworkUtils.networkIsAvailable(cntx)){
								xmppManager.connect();
							}
						}
					}
				}

				long interval = xmppManager.interval;
				if(interval == 0) interval = 60;
				sleep(interval*1000);
	        	 
			}
		} catch (InterruptedException e) {
			Log.e(logTag, "ReconnectionThread Exception: "+e.toString());
		}
	}
}
