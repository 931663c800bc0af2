package cn.dorsaria.xmpp;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.dorsaria.activity.R;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.LogUtils;

/**
 * A service that runs in the background and maintains the connection to the XMPP server.
 */
public class freeNotificationService extends Service {
 
    private static final String logTag = LogUtils.makeLogTag(freeNotificationService.class);
    
    /**
     * This is the action returned by getIntent() for starting the service.
     */
    public static final String serviceAction="cn.dorsaria.xmpp.freeNotificationService";
    
    private TelephonyManager telephonyManager;

    private SharedPreferences clientPreferences;
    private SharedPreferences userInfoPreferences;

    private String deviceId;

    private XmppManager xmppManager;

    private BroadcastReceiver notificationReceiver = new NotificationReceiver();

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private NotificationReconnectReceiver reconnectReceiver= new NotificationReconnectReceiver(this);

    private PhoneStateListener phoneStateListener = new PhoneStateHandler(this);

    /**
     * A single worker thread means start-up, connect and disconnect tasks run one at a time, in
     * submission order, off the main thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    private TaskSubmitter taskSubmitter = new TaskSubmitter(this);

    private TaskTracker taskTracker = new TaskTracker(this);

    /**
     * Submit the tasks to the executor service.
     */
    public class TaskSubmitter {
        
        final freeNotificationService service;
        
        public TaskSubmitter(freeNotificationService notificationService) {
            this.service = notificationService;
        }
    
        /**
         * Returns null without running anything when the task is null or the executor is shut
         * down, so callers must allow for a null Future.
         */
        public Future<?>  submit(Runnable task) {
            Future<?> result = null;
            if (!service.getExecutorService().isTerminated()
                    && !service.getExecutorService().isShutdown()
                    && task != null) {
                result = service.getExecutorService().submit(task);
            }
            return result;
        }
        
    }

    /**
     * Track the number of tasks to be executed.
     * 
     * 记录已经启动的任务数目
     */
    public class TaskTracker {
        
        final freeNotificationService service;
        
        public int taskCount;
    
        public TaskTracker(freeNotificationService notificationService) {
            this.service = notificationService;
            this.taskCount = 0;
        }
    
        /**
         * Locks on the service's tracker, which is this same object, so concurrent increase and
         * decrease calls don't lose updates.
         */
        public void increase() {
            synchronized (service.getTaskTracker()) {
                service.getTaskTracker().taskCount++;
                Log.d(logTag, "Incremented task count to " + taskCount);
            }
        }
        
        public void decrease() {
            synchronized (service.getTaskTracker()) {
                service.getTaskTracker().taskCount--;
                Log.d(logTag, "Decremented task count to " + taskCount);
            }
        }
        
    }

    @Override
    public void onCreate() {
        Log.d(logTag, "freeNotificationService.onCreate()...");
        
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        clientPreferences = this.getSharedPreferences("client_preferences",Context.MODE_PRIVATE);
        userInfoPreferences = this.getSharedPreferences("userinfomy", Context.MODE_PRIVATE);
        
        deviceId = telephonyManager.getDeviceId();
        
        // DEVICE_ID stores the value as read from the phone, before the fallback below replaces
        // the id in memory.
        SharedPreferences.Editor editor = clientPreferences.edit();
        editor.putString("DEVICE_ID", deviceId);
        editor.commit();
        
		// With no usable id (null, blank, or all zeros such as "000000000000000"), reuse the
		// stored EMULATOR_DEVICE_ID or create it once, so the id stays the same across restarts.
		if(null == deviceId || deviceId.trim().length() == 0 || deviceId.matches("0+")) {
			if(clientPreferences.contains("EMULATOR_DEVICE_ID")) {
				deviceId = clientPreferences.getString("EMULATOR_DEVICE_ID", "");
			} else {
				// nextLong can be negative, which gives an id of "EMU-" followed by digits.
				deviceId = "EMU" + (new Random(System.currentTimeMillis())).nextLong();
				editor.putString("EMULATOR_DEVICE_ID", deviceId);
				editor.commit();
			}
		}
        
        Log.d(logTag, "deviceId=" + deviceId);
        
        xmppManager = new XmppManager(this);
        // Receiver registration and the first connect run on the executor thread rather than
        // inside onCreate.
        taskSubmitter.submit(new Runnable() {
            public void run() {
                startConnectionTasks();
            }
        });
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d(logTag, "freeNotificationService.onStart()...");
    }
    
    @Override
    public void onDestroy() {
        Log.d(logTag, "freeNotificationService.onDestroy()...");
        stopConnectionTasks();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(logTag, "freeNotificationService.onBind()...");
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		Notification notification = new Notification(R.drawable.msg_notify, "wf update service is running", System.currentTimeMillis()); 
        Intent notificationIntent=intent;
        PendingIntent pintent=PendingIntent.getService(this, 0, notificationIntent, 0);
        notification.setLatestEventInfo(this, "WF Update Service", "wf update service is running！", pintent);
        startForeground(0, notification);
        
        // The system may recreate the service after killing it, without promising another
        // onStartCommand call.
        return START_STICKY_COMPATIBILITY;
    }
    
    @Override
    public void onRebind(Intent intent) {
        Log.d(logTag, "freeNotificationService.onRebind()...");
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(logTag, "freeNotificationService.onUnbind()...");
        
        // We want the onRebind() method to be called.
        return true;
    }
    
    public static Intent getIntent() {
        return new Intent(serviceAction);
    }
    
    public ExecutorService getExecutorService() {
        return executorService;
    }
    
    public TaskSubmitter getTaskSubmitter() {
        return taskSubmitter;
    }
    
    public TaskTracker getTaskTracker() {
        return taskTracker;
    }
    
    public XmppManager getXmppManager() {
        return xmppManager;
    }
    
    public SharedPreferences getSharedPreferences() {
        return clientPreferences;
    }
    
    public SharedPreferences getLocalSharedPreferences() {
        return userInfoPreferences;
    }

    public String getClientDeviceId() {
        return deviceId;
    }

    /**
     * Connects to the XMPP server. 
     */
    public void connect() {
        Log.d(logTag, "freeNotificationService.connect()...");
        taskSubmitter.submit(new Runnable() {
            public void run() {
                getXmppManager().connect();
            }
        });
    }

    /**
     * Disconnects from the XMPP server.
     */
    public void disconnect() {
        Log.d(logTag, "freeNotificationService.disconnect()...");
        taskSubmitter.submit(new Runnable() {
            public void run() {
                getXmppManager().disconnect();
            }
        });
    }

    /**
     * Registers the notification broadcast receiver. 
     */
    private void registerNotificationReceiver() {
        IntentFilter filter = new IntentFilter();
        // SHOW_NOTIFICATION is the action NotificationPacketListener broadcasts, and renaming it
        // on either side stops delivery.
        filter.addAction("org.androidpn.client.SHOW_NOTIFICATION");
        filter.addAction("org.androidpn.client.NOTIFICATION_CLICKED");
        filter.addAction("org.androidpn.client.NOTIFICATION_CLEARED");
        registerReceiver(notificationReceiver, filter);
    }
    
    /**
     * Unregisters the notification broadcast receiver. 
     */
    private void unregisterNotificationReceiver() {
        unregisterReceiver(notificationReceiver);
    }

    /**
     * Registers the connectivity broadcast receiver. 
     */
    private void registerConnectivityReceiver() {
        Log.d(logTag, "freeNotificationService.registerConnectivityReceiver()...");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Unregisters the connectivity broadcast receiver. 
     */
    private void unregisterConnectivityReceiver() {
        Log.d(logTag, "freeNotificationService.unregisterConnectivityReceiver()...");
        // Phone-state callbacks are stopped here too, so tearing down connectivity ends them as
        // well.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(connectivityReceiver);
    }
    
    /**
     * Registers the ReConnect receiver. 
     */
    private void registerReConnectReceiver() {
        Log.d(logTag, "freeNotificationService.registerReConnectReceiver()...");
        IntentFilter filter = new IntentFilter();
        // Broadcasts with this action reach NotificationReconnectReceiver only while it is
        // registered.
        filter.addAction("cn.dorsaria.xmpp.notifyReconnectAct");
        registerReceiver(reconnectReceiver, filter);
    }

    /**
     * Unregisters the ReConnect receiver. 
     */
    private void unregisterReConnectReceiver() {
        Log.d(logTag, "freeNotificationService.unregisterReConnectReceiver()...");
        unregisterReceiver(reconnectReceiver);
    }


    /**
     * Registers the receivers and starts connecting to the server.
     */
    private void startConnectionTasks() {
        Log.d(logTag, "freeNotificationService.start()...");
        FileUtil.WriteLogFile("freeNotificationService.start()...");
        // Reset so each start begins with no retries counted and no host chosen.
        xmppManager.retryCount=0;
        xmppManager.host = null;

        registerNotificationReceiver();
        registerConnectivityReceiver();
        registerReConnectReceiver();
        xmppManager.connect();
    }

    /**
     * Stops this service. 
     */
    private void stopConnectionTasks() {
        Log.d(logTag, "freeNotificationService.stop()...");
        FileUtil.WriteLogFile("freeNotificationService.stop()...");
        // Receivers are removed before the disconnect. shutdown() still lets already-queued tasks
        // finish, but TaskSubmitter refuses new ones after it.
        unregisterNotificationReceiver();
        unregisterConnectivityReceiver();
        unregisterReConnectReceiver();
        // This call runs on the calling thread, not through the executor.
        xmppManager.disconnect(); 
        executorService.shutdown();
        
        stopForeground(true);
    }
}
