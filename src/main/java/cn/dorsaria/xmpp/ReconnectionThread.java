package cn.dorsaria.xmpp;

import android.content.Context;
import android.util.Log;

import org.jivesoftware.smack.XMPPConnection;

import unnamed.LogUtils;
import unnamed.NetworkUtils;

/**
 * A thread for reconnection if connection is interrupted.
 * 
 * @see ConnectivityReceiver
 */
public class ReconnectionThread extends Thread {
    
    private static final String logTag = LogUtils.makeLogTag(ReconnectionThread.class);

    private final XmppManager xmppManager;

    private int retryCount;

    /**
     * This is the loop flag. stopThread clears it, and the loop exits at its next check.
     */
    public volatile boolean running;

    /**
     * Constructor.
     */
    ReconnectionThread(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }
    
    /**
     * 开始循环模式
     */
    public void starThread() {
    	// A Thread can be started only once, so calling starThread again on the same instance
    	// throws IllegalThreadStateException.
    	running=true;
        retryCount=0;
    	this.start();
    }
    
    /**
     * 停止循环模式
     */
    public void stopThread() {
    	running=false;
    }
    
    /**
     * 开始循环模式
     */
    public void run() {
        try {
            while (running) {
                Log.d(logTag, "Trying to reconnect in " + getReconnectDelay() + " seconds");
                
                Context cntx = xmppManager.getContext();
                
                //正在连接就先停几毫秒
                if (xmppManager.connecting) {
                    // While a connect is in progress, the loop polls every 100 ms, but it gives up
                    // if the network has gone away.
                    if(cntx != null && !NetworkUtils.networkIsAvailable(cntx))
                    {
                    	running=false;
                    	break;
                    }
                    
                    sleep(100);
                    continue;
                }  

                XMPPConnection connect = xmppManager.getConnection();

                // 当不在连接中，且无连接，重新建立
                if (connect == null) {
                    // This is not counted as a retry, and there is no delay before the next pass.
                    xmppManager.connect();
                    continue;
                }  
                
                // A null context is treated as if the network were available.
                if(!connect.isConnected() && (cntx == null || (cntx != null && NetworkUtils.networkIsAvailable(cntx))) )
                {
                	// 不在连接中,连接无效，进行重新连接
                	xmppManager.connect();
                	retryCount++;
                	// At most three counted attempts are made: for example, tries at about 0, 10
                	// and 20 seconds, after which the loop ends without a further wait.
                	if(retryCount>2)
                	{
                		running=false;
                	}else{
                		sleep(getReconnectDelay() * 1000L);
                	}
                	continue;
                }
                
                //已连接或网络不可用，结束重连
                break;
            }
        } catch (InterruptedException e) {
            Log.e(logTag, "ReconnectionThread Exception: " + e.toString());
            
            // The failure is reported through the manager's handler rather than on this thread.
            xmppManager.getHandler().post(new Runnable() {
                public void run() {
                    xmppManager.getConnectionListener().reconnectionFailed(e);
                }
            });
        }
        // Cleared on every exit path, so running is false once the thread has ended.
        running=false;
    }

    /**
     * Get the next reconnection attempt delay. The delay in seconds.
     */
    private int getReconnectDelay() {
        return 10;
    }
    
}
