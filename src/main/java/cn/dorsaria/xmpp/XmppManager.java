package cn.dorsaria.xmpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zenbelor.dorsaria.pojo.xmppbalancer.requests.BalancerRequest;
import com.zenbelor.dorsaria.pojo.xmppbalancer.responses.BalancerResponse;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.provider.ProviderManager;

import cn.dorsaria.tools.FileUtil;
import unnamed.LogUtils;
import unnamed.SystemMonitorApi;

public class XmppManager {
	
	private static final String resourceName = "AndroidpnClient";

	private static final String logTag = LogUtils.makeLogTag(XmppManager.class);

	private Context context;

	public String host;
	public int port;
	
	private XMPPConnection connection;

	private ConnectionMonitor connectionMonitor;

	private String username;
	private String password;
	
	private SharedPreferences sharedPreferences;
	private SharedPreferences localSharedPreferences;

	private ConnectionListener connectionListener;

	private PacketListener notificationPacketListener;
	
	private Handler handler;

	private ReconnectionThread reconnectionThread;

	private freeNotificationService.TaskSubmitter taskSubmitter;

	private freeNotificationService.TaskTracker taskTracker;
	
	public int retryCount;
	public volatile long interval;
	public long createdTime;
	private boolean submitting;
	
	public volatile boolean connecting;
	
	public XmppManager(freeNotificationService notificationService) {
		SmackConfiguration.setPacketReplyTimeout(50*1000);
		
		context = notificationService;
		
		sharedPreferences = notificationService.getSharedPreferences();
		localSharedPreferences = notificationService.getLocalSharedPreferences();
		
		username = localSharedPreferences.getString("username", "");
		password = localSharedPreferences.getString("password", "");
		
		connectionListener = new PersistentConnectionListener(this);
		
		notificationPacketListener = new NotificationPacketListener(this);
		
		taskSubmitter = notificationService.getTaskSubmitter();
		taskTracker = notificationService.getTaskTracker();
		
		handler = new Handler();
		
		reconnectionThread = new ReconnectionThread(this);
		
		connectionMonitor = new ConnectionMonitor(this);
		
		createdTime = System.currentTimeMillis();
		
		submitting = false;
	}
	
	public Context getContext() {
		return context;
	}

	public void connect() {
		
		Log.d(logTag, "XmppManager.connect()...");
	
		if(!submitting) {
			Runnable connectedTask = new ConnectTask();
			submitTask(connectedTask);
		}
	}
	
	public void disconnect() {
		
		Log.d(logTag, "XmppManager.disconnect()...");
		terminatePersistentConnection();
		connectionMonitor.stopThread();
		connectionMonitor.interrupt();
		reconnectionThread.stopThread();
		reconnectionThread.interrupt();
	}
	
	/**
	 * Terminates a persistent connection to the XMPP server.
	 */
	private void terminatePersistentConnection() {
		Runnable runnable = new Runnable() {
			final XmppManager xmppManager = XmppManager.this;
			
			public void run() {
				if (xmppManager.isConnected()) {
					Log.d(logTag, "XmppManager.terminatePersistentConnection()...");
					
					xmppManager.getConnection().removePacketListener(
							xmppManager.getNotificationPacketListener());
					xmppManager.getConnection().disconnect();
				}
			}
		};
		submitTask(runnable);
	}

	private void submitTask(Runnable runnable) {
		submitting = true;
		taskTracker.increase();
		taskSubmitter.submit(runnable);
		taskTracker.decrease();
		submitting = false;
	}
	
	public XMPPConnection getConnection() {
		return connection;
	}
	
	public ConnectionListener getConnectionListener() {
		return connectionListener;
	}
	
	public PacketListener getNotificationPacketListener() {
		return notificationPacketListener;
	}
	
	/**
	 * A runnable task to connect the server.
	 */
	private class ConnectTask implements Runnable {

		public void run() {
			Log.i(logTag, "Connecting...");
			
			connecting = true;
			connectionMonitor.starThread();
			
			if (!isConnected()) {
				try {
					SharedPreferences mspObj1 = context.getApplicationContext().getSharedPreferences("userinfomy", Context.MODE_WORLD_READABLE);
					String strSessionId = mspObj1.getString("sessionid", null);
					
					String strClientVersion = FileUtil.getVerName(context);

					TelephonyManager tm = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
				
					if (host == null) {
						SystemMonitorApi pobj = new SystemMonitorApi();
						String strImei = tm.getDeviceId();
						BalancerRequest request = new BalancerRequest(strSessionId, "", strImei, strClientVersion);
						BalancerResponse response = pobj.doQueryList(request);
						
						host = response.getHost();
						interval = response.getInterval();
						
						if(response.getPort() == null) {
							connecting = false;
							
							if(reconnectionThread.running) {
								reconnectionThread.stopThread();
							}

							host = null;
							return;
						}
						
						port = Integer.valueOf(response.getPort());
					}
					
				} catch (Exception e) {
					Log.e(logTag, "XMPP connection failed when get host ", e);
					connecting = false;
					startReconnectionThread();
					return;
				}
			
				ConnectionConfiguration connConfig =
					new ConnectionConfiguration(host, port);
				connConfig.setSASLAuthenticationEnabled(false);
				connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);

				connConfig.setCompressionEnabled(false);

				connection = new XMPPConnection(connConfig);
				
				try {
					connection.connect();
					Log.i(logTag, "XMPP connected successfully");
					
					ProviderManager.getInstance().addIQProvider("notification",
							"androidpn:iq:notification", new NotificationIQProvider());
					
				} catch (XMPPException e) {
					Log.e(logTag, "XMPP connection failed", e);
				}
				
			} else {
				Log.i(logTag, "Client has been connected");
			}

			Log.i(logTag, "Logining...");
			
			if (!isLoggedIn()) {
				if(connection!=null&&connection.isConnected()) {
					try {
						connection.login(username, password, resourceName);
						Log.d(logTag, "Loggedn in successfully");
						
						if (getConnectionListener() != null) {
							getConnection().addConnectionListener(getConnectionListener());
						}

						PacketFilter packetFilter = new PacketTypeFilter(NotificationPacket.class);
						PacketListener packetListener = getNotificationPacketListener();
						connection.addPacketListener(packetListener, packetFilter);
						
					} catch (XMPPException e) {
						
						Log.e(logTag, "Login XMPP Error");
						
						Log.e(logTag, "Failed to login to xmpp server. Caused by: "+ e.getMessage());
						final String INVALID_CREDENTIALS_ERROR_CODE = "401";
						String errorMessage = e.getMessage();
						connecting = false;
						if (errorMessage != null
								&& errorMessage.contains(INVALID_CREDENTIALS_ERROR_CODE)) {
							startReconnectionThread();
						} else {
							startReconnectionThread();
						}
					} catch (Exception e) { 
						Log.e(logTag, "Login Other Error");
						
						Log.e(logTag, "Failed to login to xmpp server. Caused by: "+ e.getMessage());
						startReconnectionThread();
					}
				} else
				{
					startReconnectionThread();
				}
				
			} else {
				Log.i(logTag, "Client has been authenticted");
			}
			
			connecting = false;
		}
	}
	
	/**
	 * Returns the current connection status of this manager's XMPP connection.
	 * 
	 * @return the current connection status.
	 */
	private boolean isConnected() {
		return connection != null && connection.isConnected();
	}
	
	/**
	 * Returns the authentication status of this manager's Xmpp connection.
	 * 
	 * @return the authentication status.
	 */
	private boolean isLoggedIn() {
		return connection != null && connection.isConnected() && connection.isAuthenticated();
	}

	public void startReconnectionThread() {
		synchronized ("reconnection") {
			if (!reconnectionThread.running) {
				reconnectionThread = new ReconnectionThread(this);
				reconnectionThread.setName("Xmpp Reconnection Thread");
				reconnectionThread.starThread();
			}
		}
	}
	
	public Handler getHandler() {
		return handler;
	}
}
