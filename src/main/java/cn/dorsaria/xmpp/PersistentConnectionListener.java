package cn.dorsaria.xmpp;

import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;

import unnamed.LogUtils;

/**
 * This class is to monitor the status of the connection.
 * 
 */
public class PersistentConnectionListener implements ConnectionListener {

	private final static String logTag = LogUtils
			.makeLogTag(PersistentConnectionListener.class);

	private final XmppManager xmppManager;

	/**
	 * Constructor.
	 */
	public PersistentConnectionListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	/**
	 * Only logs, so a normal close does not start reconnection.
	 */
	public void connectionClosed() {
		Log.d(logTag, "PersistentConnectionListener.connectionClosed()...");
	}

	/**
	 * 处理与服务器连接断开操作
	 */
	public void connectionClosedOnError(Exception e) {
		Log.d(logTag, "PersistentConnectionListener.connectionClosedOnError()...");
		
		// Closes a connection that still reports connected, so reconnection starts from a closed
		// state. The null check covers a connection that was never created.
		if (null != xmppManager.getConnection() && xmppManager.getConnection().isConnected())
		{	
			xmppManager.getConnection().disconnect();
		}
		
		xmppManager.startReconnectionThread();
	}

	public void reconnectingIn(int seconds) {
		Log.d(logTag, "PersistentConnectionListener.reconnectingIn()...");
	}

	public void reconnectionFailed(Exception e) {
		Log.d(logTag, "PersistentConnectionListener.reconnectionFailed()...");
	}

	public void reconnectionSuccessful() {
		Log.d(logTag, "PersistentConnectionListener.reconnectionSuccessful()...");
	}

}
