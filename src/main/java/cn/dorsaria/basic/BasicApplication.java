/*
 * Serves as the app-wide state holder that every screen reaches through the Application object.
 * Several groups of values are kept in SharedPreferences files ("sysparm", "param", "userinfomy",
 * "locinfo", "pushset", "mypackinfo"), with in-memory copies that the getters reload lazily.
 * Location fixes arrive through onReceiveLocation, and an 8-second fallback timer posts to the
 * main-thread handler so a waiting callback is still answered with the stored or default position.
 * Background requests run as AsyncTasks, are deduplicated against the last request key, and report
 * by storing a result and broadcasting the request's action string. Incoming chat, system, invite
 * and look-me events are written through the database managers and pushed to whichever activities
 * have registered, each returning a notify-state code.
 */
package cn.dorsaria.basic;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.dorsaria.activity.MainActivity;
import cn.dorsaria.activity.MessageActivity;
import cn.dorsaria.activity.MessageListActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.tools.CountdownTimer;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.xmpp.NotificationReceiver;
import cn.dorsaria.xmpp.ServiceManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.model.UserGift;
import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountInfo2;
import unnamed.AppDatabaseManager;
import unnamed.Counters;
import unnamed.MsgNotifySettings;
import unnamed.RequestCode;
import unnamed.UserInfoOther;
import unnamed.UserMsgData;
import unnamed.UserMsgDetailData;
import unnamed.UserMsgManager;
import unnamed.UserProfileStats;

@SuppressLint("HandlerLeak")
public class BasicApplication extends Application implements BDLocationListener{

	/**
	 * Non-null only while a background delay is pending; when it fires, handler message 3 sets
	 * backGroundRun to true.
	 */
	CountdownTimer backgroundTimer;//后台运行计时器
	/**
	 * Null until loadAppConfig runs at the end of onCreate, so getAppCfgInfo must not be called
	 * before then.
	 */
	private Map<String,String> appConfig;
	/**
	 * Key of the most recent request; sendReq uses it to drop a repeat while tasks are pending,
	 * and RequestTask.onPostExecute publishes only a result whose key still matches.
	 */
	private RequestCode lastReqId = null;
	private String lastAction = null;
	private Object lastParam = null;
	/**
	 * Last published request result, read back through getResult by receivers of the action
	 * broadcast.
	 */
	private Object result = null;
	/**
	 * Tasks started by sendReq and not yet finished; each removes itself in onPostExecute.
	 */
	private List<RequestTask> requestTasks = new ArrayList<RequestTask>();
	private List<UserAlbum> userAlbumList = null;
	private GiftSetting giftSetting=null;
	private List<Gift> giftsList=null;
	private UserGift userGift = null;
	private boolean autoLogin = false;
	private boolean savePwd = false;
	private boolean showForceDlg=true;//显示强制更改对话框
	private boolean isRegister = false;
	private boolean doBlackList = false;
	private boolean sendInvite = false;
	private boolean login = false;
	private boolean getFocusAtHomePage = false;
	private AccountInfo2 userInfoMy = null;//my info.
	AppDatabaseManager dbOperator = new AppDatabaseManager();//DB data operating
	/**
	 * Last accepted fix, or the stored/default position that handler message 1 fills in when the
	 * timer expires first.
	 */
	private BDLocation currentLocation = null;
	/**
	 * Fallback timer armed by startLocationServe when a callback is given; null when none is
	 * pending.
	 */
	CountdownTimer locationTimer = null;
	/**
	 * One-shot listener: onLocationResult calls it and then clears it, so each registration is
	 * answered at most once.
	 */
	UpdateLocationListener locationCallback = null;
	public LocationClient locationClient = null;
	/**
	 * Guards start and stop of locationClient so each is issued only once per state change.
	 */
	private boolean locationStarted = false;
	/**
	 * Becomes true only after the 1-second background delay (handler message 3), but is set false
	 * at once by setIsBackGroundRun(false).
	 */
	private boolean backGroundRun = false;
	/**
	 * Activity references registered by those screens; a non-null value is what isAtMessagePage
	 * and isAtMessageListPage report and what UserMsgDeal routes new messages to.
	 */
	private MessageListActivity msgListActivity = null;
	private MessageActivity msgActivity = null;
	private MainActivity mainActivity = null;
	private NotificationManager notificationManager = null;
	private int unReadMsgCount = 0;
	private int unReadSystemMsgCount = 0;
	private boolean inviteReceive = true;
	private boolean inviteSend = true;
	/**
	 * Fallback coordinates used by GetLocationInfo when "locinfo" holds nothing.
	 */
	private final double defaultLat = 36.346578;
	private final double defaultLng = 118.986754;
	//显示吐司类型标识 0 显示无法定位  1显示在上次发布的区域 2 显示本地为当前区域
	private int showToastFlag = 2;
	private boolean isStopSvr = false;
	/**
	 * An empty string means not yet read from the "param" file; the matching getter reloads while
	 * it stays empty.
	 */
	private String channel = "";
	private String firstRelease = "";
	private String mobileType = "";
	private UserInvite userInvite = null;
	private UserMsgManager userMsgContent = null;
	private UserProfileStats sysParam = null;
	private ServiceManager serviceManager = null;
	private List<String> userNameList = null;
	private List<UserInfoOther> userInfoOtherList = null;

	/**
	 * Per-tab backing lists; SetUserInfoOtherListForTab points userInfoOtherList at one of them so
	 * Add and Update act on that tab.
	 */
	private List<UserInfoOther> userInfoOtherLeft = null;
	private List<UserInfoOther> userInfoOtherRight = null;

	private Integer lookMeOpenFlag = null;//be opened look me flag.
	private String openLookMeMsg = "";//be opened look me msg.

	public void SetOpenLookMeMsg(String strOpenLookMeMsg)
	{
		this.openLookMeMsg = strOpenLookMeMsg;
	}
	public String getOpenLookMeMsg()
	{
		return this.openLookMeMsg;
	}

	public void SetLookMeOpenFlag(Integer nLookMeOpenFlag)
	{
		this.lookMeOpenFlag = nLookMeOpenFlag;

	}

	public Integer getLookMeOpenFlag()
	{
		return this.lookMeOpenFlag;

	}

	/**
	 * Only "left" and "right" switch lists; any other text leaves userInfoOtherList unchanged.
	 * Each tab list is created once and then kept, so its contents survive switching away and
	 * back.
	 */
	public void SetUserInfoOtherListForTab(String strLeftRight)
	{
		if (strLeftRight.equals("left"))
		{
			if (userInfoOtherLeft==null)
				userInfoOtherLeft = new ArrayList<UserInfoOther>();
			userInfoOtherList = userInfoOtherLeft;
		}
		else if (strLeftRight.equals("right"))
		{
			if (userInfoOtherRight==null)
				userInfoOtherRight = new ArrayList<UserInfoOther>();
			userInfoOtherList = userInfoOtherRight;
		}
	}

	/**
	 * The left list exists only after the "left" tab has been selected once, so this must follow
	 * that call.
	 */
	public void ClearUserInfoOtherListLeft()
	{
		userInfoOtherLeft.clear();
	}

	/**
	 * Likewise requires the "right" tab to have been selected once.
	 */
	public void ClearUserInfoOtherListRight()
	{
		userInfoOtherRight.clear();
	}

	public void SetUserInfoOtherList(List<UserInfoOther> listUserInfoOther)
	{
		this.userInfoOtherList = listUserInfoOther;
	}

	/**
	 * Appends to whatever list is current, creating a fresh one if none is set; that fresh list is
	 * not tied to either tab.
	 */
	public void AddUserInfoOtherList(UserInfoOther pUserInfoOther)
	{
		if (this.userInfoOtherList == null)
		{
			userInfoOtherList = new ArrayList<UserInfoOther>();
		}

		userInfoOtherList.add(pUserInfoOther);
	}

	/**
	 * Replaces only the first entry with the same user name; if none matches, or no list is set,
	 * nothing is added.
	 */
	public void UpdateUserInfoOtherList(UserInfoOther pUserInfoOther)
	{
		if (this.userInfoOtherList != null)
		{

			for (int i=0;i<userInfoOtherList.size();i++)
			{
				UserInfoOther pUserInfoOtherCem = userInfoOtherList.get(i);
				if (pUserInfoOtherCem.getUserName().equals(pUserInfoOther.getUserName()))
				{
					userInfoOtherList.set(i, pUserInfoOther);
					break;
				}
			}
		}

	}

	public List<UserInfoOther> GetUserInfoOtherList()
	{
		return this.userInfoOtherList;
	}


	public void SetUserNameList(List<String> listUserName)
	{
		this.userNameList = listUserName;
	}

	public List<String> GetUserNameList()
	{
		return this.userNameList;
	}

	public void SetServiceManager(ServiceManager pServiceManager)
	{
		this.serviceManager = pServiceManager;
	}

	public ServiceManager GetServiceManager()
	{
		return this.serviceManager;
	}

	/**
	 * Writes every field to the "sysparm" file with a synchronous commit; null clears the whole
	 * file. The cached object is replaced either way, so a later getSysParam after null rebuilds
	 * from the now empty file.
	 */
	public void setSysParam(UserProfileStats pSysParamData)
	{
		SharedPreferences sp = getSharedPreferences("sysparm", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (pSysParamData==null)
			editor.clear();
		else
		{
			editor.putString("simnumber", pSysParamData.getSimNumber());
			editor.putString("paymenturl", pSysParamData.getPaymentURL());
			editor.putInt("invitefee", pSysParamData.getInviteFee());
			editor.putInt("messagefee", pSysParamData.getMessageFee());
			editor.putInt("unhandledgiftcnt", pSysParamData.getUnhandledGiftCnt());
			editor.putInt("unhandledinvitecnt", pSysParamData.getUnhandledInviteCnt());
			editor.putInt("lookmecnt", pSysParamData.getLookMeCnt());
			editor.putInt("fancnt", pSysParamData.getFanCnt());
			editor.putInt("attentioncnt", pSysParamData.getAttentionCnt());
			editor.putInt("dynamiccnt", pSysParamData.getDynamicCnt());
			editor.putString("percentage", pSysParamData.getPercentage());
		}

		editor.commit();

		this.sysParam = pSysParamData;
	}

	/**
	 * Builds the cached object on first use. If the file is empty, the fields keep whatever the
	 * UserProfileStats constructor sets. Once cached, the file is not read again.
	 */
	public UserProfileStats getSysParam()
	{

		if (this.sysParam==null)
		{
			sysParam = new UserProfileStats();
			SharedPreferences sp = getSharedPreferences("sysparm", Context.MODE_PRIVATE);
			//判断数据是否缓存过
			if(sp.getAll().size()>0){
				String strSimNumber = sp.getString("simnumber", null);
				String strPaymentURL = sp.getString("paymenturl", null);
				Integer nInviteFee = sp.getInt("invitefee", 0);
				Integer nMessageFee = sp.getInt("messagefee", 0);
				Integer nUnhandledGiftCnt = sp.getInt("unhandledgiftcnt", 0);
				Integer nUnhandledInviteCnt = sp.getInt("unhandledinvitecnt", 0);
				Integer nLookMeCnt = sp.getInt("lookmecnt", 0);
				Integer nFanCnt = sp.getInt("fancnt", 0);
				Integer nAttentionCnt = sp.getInt("attentioncnt", 0);
				Integer nDynamicCnt = sp.getInt("dynamiccnt", 0);
				String strPercentage = sp.getString("percentage", null);

				sysParam.setSimNumber(strSimNumber);
				sysParam.setPaymentURL(strPaymentURL);
				sysParam.setInviteFee(nInviteFee);
				sysParam.setMessageFee(nMessageFee);
				sysParam.setUnhandledGiftCnt(nUnhandledGiftCnt);
				sysParam.setUnhandledInviteCnt(nUnhandledInviteCnt);
				sysParam.setLookMeCnt(nLookMeCnt);
				sysParam.setFanCnt(nFanCnt);
				sysParam.setAttentionCnt(nAttentionCnt);
				sysParam.setDynamicCnt(nDynamicCnt);
				sysParam.setPercentage(strPercentage);

			}
		}

		return this.sysParam;
	}

	/**
	 * Stores one key; strKeyType must be "String" or "int", and any other type commits no change.
	 * The trailing getSysParam returns the cached object without rereading, so callers update the
	 * cached object first, as the SetSysParamItem methods do.
	 */
	private void putSysParamItem(String strKeyName, String strKeyType, String strValue
			,int nValue)
	{
		SharedPreferences sp = getSharedPreferences("sysparm", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (strKeyType.equals("String"))
			editor.putString(strKeyName, strValue);
		else if (strKeyType.equals("int"))
			editor.putInt(strKeyName, nValue);

		editor.commit();

		getSysParam();
	}

	/**
	 * Each of these setters updates the cached object and then the stored key, so memory and file
	 * agree.
	 */
	public void SetSysParamItemUnhandledGiftCnt(int nUnhandledGiftCnt)
	{
		getSysParam().setUnhandledGiftCnt(nUnhandledGiftCnt);
		putSysParamItem("unhandledgiftcnt", "int", "", nUnhandledGiftCnt); 
	}

	public void SetSysParamItemUnhandledInviteCnt(int nUnhandledInviteCnt)
	{
		getSysParam().setUnhandledInviteCnt(nUnhandledInviteCnt);
		putSysParamItem("unhandledinvitecnt", "int", "", nUnhandledInviteCnt); 
	}

	public void SetSysParamItemAttentionCnt(int nAttentionCnt)
	{
		getSysParam().setAttentionCnt(nAttentionCnt);
		putSysParamItem("attentioncnt", "int", "", nAttentionCnt); 
	}

	public void SetSysParamItemDynamicCntCnt(int nDynamicCnt)
	{
		getSysParam().setDynamicCnt(nDynamicCnt);
		putSysParamItem("dynamiccnt", "int", "", nDynamicCnt); 
	}

	public void SetSysParamItemPercentage(String strPercentage)
	{
		getSysParam().setPercentage(strPercentage);
		putSysParamItem("percentage", "String", strPercentage, 0); 
	}

	public void setUserMsgContent(UserMsgManager pUserMsgContent)
	{
		this.userMsgContent = pUserMsgContent;
	}

	/**
	 * Created on first use from the current user info and dbOperator; a later change of user info
	 * does not rebuild it.
	 */
	public UserMsgManager getUserMsgContent()
	{
		if (this.userMsgContent==null)
			this.userMsgContent = new UserMsgManager(userInfoMy, dbOperator);

		return this.userMsgContent;
	}

	public void setUserInvite(UserInvite pUserInvite)
	{
		this.userInvite = pUserInvite;
	}

	public UserInvite getUserInvite()
	{
		return this.userInvite;
	}


	/**
	 * A non-null value is stored and cached. Null clears the whole "param" file, which also drops
	 * the stored channel and first-release values, while the cached field keeps its old text.
	 */
	public void setMobileType(String strMobileType)
	{
		SharedPreferences sp = getSharedPreferences("param", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (strMobileType != null)
		{
			editor.putString("mobiletype", strMobileType);
			mobileType = strMobileType;
		}

		else
		{
			editor.clear();
		}

		editor.commit();

	}

	/**
	 * Reads the file only while the cached value is empty; a missing key leaves it "", so the read
	 * is retried on the next call.
	 */
	public String getMobileType()
	{
		if (("").equals(mobileType)){
			SharedPreferences sp = getSharedPreferences("param", Context.MODE_PRIVATE);
			//判断数据是否缓存过
			if(sp.getAll().size()>0){
				mobileType = sp.getString("mobiletype", "");
			}
		}
		return mobileType;
	}
	/**
	 * Same storage rules as setMobileType, including that null clears every key in "param".
	 */
	public void setChannel(String strChannel)
	{
		SharedPreferences sp = getSharedPreferences("param", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (strChannel != null)
		{
			editor.putString("channel", strChannel);
			channel = strChannel;
		}

		else
		{
			editor.clear();
		}

		editor.commit();
	}

	public String getChannel()
	{
		if (("").equals(channel)){
			SharedPreferences sp = getSharedPreferences("param", Context.MODE_PRIVATE);
			//判断数据是否缓存过
			if(sp.getAll().size()>0){
				channel = sp.getString("channel", "");
			}
		}
		return channel;
	}

	/**
	 * Same storage rules as setMobileType, sharing the "param" file.
	 */
	public void setFirstRelease(String strFirstRelease)
	{
		SharedPreferences sp = getSharedPreferences("param", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (strFirstRelease != null)
		{
			editor.putString("firstrelease", strFirstRelease);
			firstRelease = strFirstRelease;
		}

		else
		{
			editor.clear();
		}

		editor.commit();
	}

	public String getFirstRelease()
	{
		if (("").equals(firstRelease)){
			SharedPreferences sp = getSharedPreferences("param", Context.MODE_PRIVATE);
			//判断数据是否缓存过
			if(sp.getAll().size()>0){
				firstRelease = sp.getString("firstrelease", "");
			}
		}
		return firstRelease;
	}

	public void setIsStopSvr(boolean value)
	{
		this.isStopSvr = value; 
	}

	public boolean getIsStopSvr()
	{
		return isStopSvr; 
	}
	//load config file
	private void loadAppConfig()
	{
		// Reads the raw config as GB2312 text and splits only on "\r\n", so the file must use CRLF
		// line ends or it is taken as one line. Any line containing '#' anywhere is skipped; for
		// "key = value" both sides are trimmed, and for "a=b=c" only "b" is kept as the value of
		// "a".
		this.appConfig = new HashMap<String, String>();
		String cfginfo = FileUtil.ReadStrFileInRawDir(this,R.raw.dorsaria_cfg,"GB2312");
		if (cfginfo!=null && cfginfo.length()>0)
		{
			String[] valuelist = cfginfo.split("\r\n");
			for (String str:valuelist) {
				if(str.contains("=") && !str.contains("#"))
				{
					String [] value = str.split("=");
					this.appConfig.put(value[0].trim(), value[1].trim());
				}				
			}
		}
	}

	public void setIsShowForceDlg(boolean value)
	{
		this.showForceDlg = value;
	}
	public boolean getIsShowForceDlg()
	{
		return this.showForceDlg;
	}

	/**
	 * Returns null for a key that the config file does not define.
	 */
	public String getAppCfgInfo(String key)
	{
		return this.appConfig.get(key);
	}

	public void SetShowToastFlag(int flag)
	{
		this.showToastFlag = flag;
	}

	public int GetShowToastFlag()
	{
		return this.showToastFlag;
	}

	public AppDatabaseManager getDataBaseOpInstance()
	{
		return this.dbOperator;
	}

	/**
	 * Before any fix, this returns the stored or default position without caching it, so each call
	 * rereads "locinfo".
	 */
	public BDLocation GetCurLocation()
	{
		return this.currentLocation == null?GetLocationInfo().GetLocValue():this.currentLocation;
	}

	protected void onLocationResult(Boolean result)
	{
		if(this.locationCallback != null)
		{
			this.locationCallback.UpdateLocation(result);
		}

		this.UnLocationCall();
	}

	/**
	 * GPS off, detailed address, "bd09ll" coordinates, and a 10000 ms (10 s) scan interval between
	 * fixes.
	 */
	private void configureLocationOption()
	{
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setAddrType("detail");
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);		
		this.locationClient.setLocOption(option);
	}

	/**
	 * Starts the client only once and always returns true. With a callback, the 8000 ms timer is
	 * restarted; if no fix arrives in time, handler message 1 answers with the current or stored
	 * position. A new call replaces any earlier callback, which is then never answered. onCreate
	 * passes null, so no timer is armed there.
	 */
	public boolean startLocationServe(UpdateLocationListener callInterface)
	{
		this.locationCallback = callInterface;
		boolean result = true;
		if(!this.locationStarted)
		{
			this.locationClient.start();
			this.locationStarted = true;
		};
		if(result)
		{
			if (callInterface != null) {
				this.stopLocationTimer();
				this.startLocationTimer(8000);
			}

			this.locationCallback = callInterface;
		}
		return result;
	}

	public void UnLocationCall()
	{
		this.locationCallback = null;
	}

	public void stopLocationServe()
	{
		if(this.locationStarted)
		{
			this.locationClient.stop();
			this.locationStarted = false;
		}


	}

	/**
	 * Does nothing while a timer exists, which is why startLocationServe stops the old one first.
	 * On expiry it clears itself and posts message 1, so the fallback runs in handleMessage.
	 */
	private void startLocationTimer(int minSec)
	{
		if(this.locationTimer == null)
		{
			Runnable runable = new Runnable() {			
				@Override
				public void run() {
					stopLocationTimer();
					handler.sendEmptyMessage(1);
				}
			};
			this.locationTimer = new CountdownTimer(minSec,runable);
			this.locationTimer.start();
		}
	}

	private void stopLocationTimer()
	{
		if(this.locationTimer != null)
		{
			this.locationTimer.stop();
			this.locationTimer = null;
		}
	}

	/**
	 * A null task clears every pending task.
	 */
	private void removeRequestTask(RequestTask task)
	{
		if(task != null)
		{
			this.requestTasks.remove(task);
		}
		else
		{
			this.requestTasks.clear();
		}
	}

	/**
	 * Skips the request and returns false when any task is pending and id, action and param all
	 * equal the last request's. Example: sending (A,"x",p) twice before the first finishes starts
	 * only one task. Sending (A,"y",p) next does start, and makes "y" the last key, so the first
	 * task's result is then not broadcast.
	 */
	public boolean sendReq(RequestCode id,String action,RequestCallback sender,Object param)
	{
		boolean result =  false;
		if(!(this.requestTasks.size()>0 && id.equals(this.lastReqId) && action.equals(this.lastAction) && param.equals(this.lastParam)))
		{
			RequestTask task = new RequestTask();
			task.setReqParam(id, action, param);
			this.lastReqId = id;
			this.lastAction = action;
			this.lastParam = param;
			this.requestTasks.add(task);
			task.execute(sender,param);
			result = true;
		}
		return result;

	}

	/**
	 * Returns the external storage root when mounted and not forced, else the app's files
	 * directory; the path always ends in "/".
	 */
	public String getCatchPath(boolean bForceAppPath)
	{
		String path;
		if((!bForceAppPath) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{ 
			path = Environment.getExternalStorageDirectory().getPath()+"/";
		}
		else
		{
			path = this.getFilesDir().getAbsolutePath()+"/";
		}
		return path; 
	}


	@Override
	public void onCreate() {
		super.onCreate();

		this.userInfoMy = this.getUserInfoMy();//initialize user info
		this.createImageDirs(this.getFilesDir().getAbsolutePath()+"/");
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// Image folders are also made under "/sdcard/" and the cache dir, the roots that
			// GetCatchPath can return.
			this.createImageDirs("/sdcard/");
		}
		File fl =this.getCacheDir();
		this.createImageDirs(fl.getPath()+"/");
		// Records this package's name and two service names for readers of "mypackinfo".
		this.saveMyPackInfo();
		this.dbOperator.CreateDB(this);

		this.initAreaData(this.dbOperator);

		this.userMsgContent = this.getUserMsgContent();//user msg data instance.

		NotificationReceiver.setBasicApp(this);

		this.notificationManager=(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

		//startup locate service.
		this.locationClient = new LocationClient(this);
		// Registers this object so fixes arrive in onReceiveLocation.
		this.locationClient.registerLocationListener(this);
		this.configureLocationOption();
		this.startLocationServe(null);
		this.loadAppConfig();
	}

	/**
	 * Never returns null: when "userinfomy" is empty, a blank object is cached, with sex read as
	 * 0.
	 */
	public AccountInfo2 getUserInfoMy() {//get user info method.
		if(this.userInfoMy==null)
		{
			this.userInfoMy = new AccountInfo2();
			SharedPreferences sp = this.getSharedPreferences("userinfomy",Context.MODE_PRIVATE);
			if(sp.getAll().size()>0)
			{
				String strSessionId = sp.getString("sessionid", null);
				String strUserName = sp.getString("username", null);
				String strPassword = sp.getString("password", null);
				String strNickName = sp.getString("nickname", null);
				String strHeadUrl = sp.getString("headurl", null);				
				Integer nSex = sp.getInt("sex", 0);

				userInfoMy.setSessionId(strSessionId);
				userInfoMy.setUserName(strUserName);
				userInfoMy.setPassword(strPassword);
				userInfoMy.setNickName(strNickName);
				userInfoMy.setHeadUrl(strHeadUrl);
				userInfoMy.setSex(nSex);
			}
		}

		return userInfoMy;
	}
	//生成xml将用户信息写入到内存文件中
	public void setUserInfoMy(AccountInfo2 pUserInfoMy)//set user info method.
	{
		// Null clears every stored key and the cached field, so the next getUserInfoMy returns a
		// fresh blank object.
		SharedPreferences sp = this.getSharedPreferences("userinfomy", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (pUserInfoMy == null)
		{
			editor.clear(); 
		}
		else
		{
			editor.putString("sessionid", pUserInfoMy.getSessionId());
			editor.putString("username", pUserInfoMy.getUserName());
			editor.putString("password", pUserInfoMy.getPassword());
			editor.putString("nickname", pUserInfoMy.getNickName());
			editor.putString("headurl", pUserInfoMy.getHeadUrl());			
			editor.putInt("sex", pUserInfoMy.getSex());
		}

		editor.commit();

		this.userInfoMy = pUserInfoMy;
	}

	/**
	 * Drops the cache, writes one key, then reloads from the file. Only the six keys that
	 * getUserInfoMy reads appear in the object; any other key is stored but not loaded. An unknown
	 * strKeyType writes nothing.
	 */
	public void SetUserInfoMyItem(String strKeyName, String strKeyType, String strValue
			,int nValue, Boolean BValue)
	{
		this.userInfoMy = null;
		SharedPreferences sp = this.getSharedPreferences("userinfomy", Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		if (strKeyType.equals("String"))
			editor.putString(strKeyName, strValue);
		else if (strKeyType.equals("int"))
			editor.putInt(strKeyName, nValue);
		else if (strKeyType.equals("Boolean"))
			editor.putBoolean(strKeyName, BValue);

		editor.commit();

		this.getUserInfoMy();

	}

	public void setIsRegister(boolean bIsRegister)
	{
		this.isRegister = bIsRegister;
	}

	public boolean getIsRegister()
	{
		return this.isRegister;
	}

	public void setIsDoBlackList(boolean bIsDoBlackList)
	{
		this.doBlackList = bIsDoBlackList;
	}

	public boolean getIsDoBlackList()
	{
		return this.doBlackList;
	}

	public void setIsSendInvite(boolean bIsSendInvite)
	{
		this.sendInvite = bIsSendInvite;
	}

	public boolean getIsSendInvite()
	{
		return this.sendInvite;
	}




	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isSavePwd() {
		return savePwd;
	}

	public void setSavePwd(boolean savePwd) {
		this.savePwd = savePwd;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean isLogin) {
		this.login = isLogin;
	}

	public void SetIsGetFocusAtHomePage(boolean value)
	{
		this.getFocusAtHomePage = value;
	}

	public boolean GetIsGetFocusAtHomePage()
	{
		return this.getFocusAtHomePage;
	}

	/**
	 * Returns a new LocationInfo on each call. When "locinfo" has entries, both stored strings are
	 * parsed as doubles; otherwise the default coordinates are used and isEmpty is true.
	 */
	public LocationInfo GetLocationInfo()
	{
		BDLocation loc = new BDLocation();
		boolean isempty = false;
		SharedPreferences sp = this.getSharedPreferences("locinfo", Context.MODE_PRIVATE);
		if(sp.getAll().size()>0)
		{
			String lat = sp.getString("lat", null);
			String lng = sp.getString("lng", null);
			loc.setLatitude(Double.valueOf(lat));
			loc.setLongitude(Double.valueOf(lng));
		}
		else
		{
			loc.setLatitude(defaultLat);
			loc.setLongitude(defaultLng);
			isempty = true;
		}
		LocationInfo locinfo = new LocationInfo(loc, isempty);
		return locinfo;
	}

	/**
	 * Stores coordinates as text via String.valueOf, the form GetLocationInfo parses back.
	 */
	private void saveLocation(BDLocation loc)
	{		
		String lat = String.valueOf(loc.getLatitude());
		String lng = String.valueOf(loc.getLongitude());
		SharedPreferences sp = this.getSharedPreferences("locinfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("lat", lat);
		editor.putString("lng", lng);
		editor.commit();
	}

	private void saveMyPackInfo()
	{
		// This file is opened with a mode other than MODE_PRIVATE, unlike the other preference
		// files here.
		SharedPreferences sp = this.getSharedPreferences("mypackinfo", Context.MODE_WORLD_WRITEABLE);
		Editor editor = sp.edit();
		editor.putString("packname", this.getPackageName());
		editor.putString("svrname1", "cn.dorsaria.xmpp.freeNotificationService");
		editor.putString("svrname2", "com.baidu.location.f");
		editor.putInt("count", 2);
		editor.commit();
	}

	/**
	 * Null clears all four flags, so getPushSet then reports each of them as true again.
	 */
	public void setPushSet(MsgNotifySettings pPushSetData)
	{
		SharedPreferences sp = this.getSharedPreferences("pushset", Context.MODE_PRIVATE);
		Editor editor = sp.edit();

		if (pPushSetData == null)
		{
			editor.clear();
		}
		else
		{
			editor.putBoolean("closelookmeflag", pPushSetData.getCloseLookMeFlag());
			editor.putBoolean("closesysmsgflag", pPushSetData.getCloseSysMsgFlag());
			editor.putBoolean("closemsgsoundflag", pPushSetData.getCloseMsgSoundFlag());
			editor.putBoolean("closemsgshakeflag", pPushSetData.getCloseMsgShakeFlag());
		}

		editor.commit();
	}

	/**
	 * A flag that was never stored reads as true.
	 */
	public MsgNotifySettings getPushSet()
	{
		SharedPreferences sp = this.getSharedPreferences("pushset", Context.MODE_PRIVATE);
		boolean bCloseLookMeFlag;
		boolean bCloseSysMsgFlag;
		boolean bCloseMsgSoundFlag;
		boolean bCloseMsgShakeFlag;

		bCloseLookMeFlag = sp.getBoolean("closelookmeflag", true);
		bCloseSysMsgFlag = sp.getBoolean("closesysmsgflag", true);
		bCloseMsgSoundFlag = sp.getBoolean("closemsgsoundflag", true);
		bCloseMsgShakeFlag = sp.getBoolean("closemsgshakeflag", true);

		MsgNotifySettings pPushSetData = new MsgNotifySettings();
		pPushSetData.setCloseLookMeFlag(bCloseLookMeFlag);
		pPushSetData.setCloseSysMsgFlag(bCloseSysMsgFlag);
		pPushSetData.setCloseMsgSoundFlag(bCloseMsgSoundFlag);
		pPushSetData.setCloseMsgShakeFlag(bCloseMsgShakeFlag);

		return pPushSetData;
	}

	// 获取APP签名信息
	private String getSignature(Context context) {
		// Returns the first signing certificate as a char string, or "" if the package lookup
		// fails.
		String s = "";
		PackageInfo pinfo = null;
		try {
			pinfo = getPackageManager().getPackageInfo(getApplicationInfo().packageName,
					PackageManager.GET_SIGNATURES);
			Signature srt = pinfo.signatures[0];
			s = srt.toCharsString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return s;
	}

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
		'e', 'f' };
	/**
	 * Writes two lower-case hex digits per byte, high nibble first; masking before the shift
	 * avoids sign extension, so byte -85 (0xAB) gives "ab".
	 */
	public String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	// MD5加密，32位
	public String toMd5(String s) {
		// Hashes the text's default-charset bytes, giving 32 hex characters, or "" if MD5 is
		// unavailable.
		String s1 = "";
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(s.getBytes());
			byte[] messageDigest = md5.digest();
			s1 = toHexString(messageDigest);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return s1;
	}


	/**
	 * Cached digest of the signature; an empty value means not computed yet.
	 */
	String md5Str = "";

	/**
	 * Computed once and then cached; if the signature comes back empty, it stays empty and is
	 * retried on the next call.
	 */
	public String getMd5Str() {
		if (this.md5Str.length() == 0) {
			String sign = getSignature(this);
			if (sign.length() > 0)
				this.md5Str = toMd5(sign);
		}

		return this.md5Str;
	}

	public String getVersion(){
		return FileUtil.getVerName(this);
	}

	// 获取Android设备唯一标识
	public String getClientId() {
		// Returns TelephonyManager.getDeviceId for this device.
		TelephonyManager telManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getDeviceId();
	}


	/**
	 * systempath must end in "/"; creates the image root and its three subfolders.
	 */
	private void createImageDirs(String systempath)
	{
		String path = systempath+".DorsariaImg/";
		FileUtil.CreatePath(path);
		FileUtil.CreatePath(systempath+".DorsariaImg/serchpath/");
		FileUtil.CreatePath(systempath+".DorsariaImg/upimgpath/");
		FileUtil.CreatePath(systempath+".DorsariaImg/phtoimgpath/");
	}

	
	/**
	 * Unlike getCatchPath, this uses "/sdcard/" when storage is mounted and the cache dir when it
	 * is not; forcing picks the files dir. These are the three roots onCreate prepares and
	 * clearCatchPath empties.
	 */
	public String GetCatchPath(boolean bForceAppPath)
	{
		String path;
		if(!bForceAppPath)
		{
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				path = "/sdcard/";
			}
			else
			{
				File fl =this.getCacheDir();
				path = fl.getPath()+"/";
			}
		}
		else
		{
			path = this.getFilesDir().getAbsolutePath()+"/";
		}
		return path; 
	}
	
	/**
	 * Empties the three subfolders but keeps them and the ".DorsariaImg" root.
	 */
	private void clearImageDirs(String rootpath)
	{
		
		String cleanpath = rootpath+".DorsariaImg/serchpath/";
		FileUtil.DelDirIn(cleanpath);
		FileUtil.DelDirIn(rootpath+".DorsariaImg/upimgpath/");
		FileUtil.DelDirIn(rootpath+".DorsariaImg/phtoimgpath/");
	}

	public void clearCatchPath()
	{
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			this.clearImageDirs("/sdcard/");
		}
		File fl =this.getCacheDir();
		this.clearImageDirs(fl.getPath()+"/");
		this.clearImageDirs(this.getFilesDir().getAbsolutePath()+"/");

	}

	/**
	 * Does nothing while a delay is already pending, so repeated background calls do not restart
	 * the one-second count.
	 */
	private void startBackgroundTimer(int minSec)//后台定时
	{
		if(this.backgroundTimer == null)
		{
			Runnable runable = new Runnable() {			
				@SuppressWarnings("static-access")
				@Override
				public void run() {
					stopBackgroundTimer();
					handler.sendEmptyMessage(3);
				}
			};
			this.backgroundTimer = new CountdownTimer(minSec,runable);
			this.backgroundTimer.start();
		}
	}

	private void stopBackgroundTimer()//终止后台定时
	{
		if(this.backgroundTimer != null)
		{
			this.backgroundTimer.stop();
			this.backgroundTimer = null;
		}
	}


	public void setMsgActObj(MessageActivity actobj)
	{
		this.msgActivity = actobj;
	}

	public void setMsglistActObj(MessageListActivity actobj)
	{
		this.msgListActivity = actobj;
	}

	public void setMainActObj(MainActivity actobj)
	{
		this.mainActivity = actobj;
	}

	public MainActivity getMainActObj()
	{
		return this.mainActivity;
	}

	/**
	 * True only schedules the flag for 1000 ms later; false cancels that and clears the flag at
	 * once. Example: returning to the foreground half a second after leaving keeps the flag false
	 * throughout.
	 */
	public void setIsBackGroundRun(boolean isBackGroundRun)
	{
		if(isBackGroundRun)
			this.startBackgroundTimer(1000);
		else
		{
			this.stopBackgroundTimer();
			this.backGroundRun = isBackGroundRun;
		}
	}


	public void SetUserAlbumList(List<UserAlbum> userAlbumList)
	{
		this.userAlbumList = userAlbumList;
	}

	public List<UserAlbum> GetUserAlbumList()
	{
		return this.userAlbumList;
	}

	public void SetGiftSetting(GiftSetting pGiftSetting)
	{
		this.giftSetting = pGiftSetting;
	}

	public GiftSetting GetGiftSetting()
	{
		return this.giftSetting;
	}

	public void SetGiftsList(List<Gift> listGifts)
	{
		this.giftsList = listGifts;
	}

	public List<Gift> GetGiftsList()
	{
		return this.giftsList;
	}
	public void SetUserGift(UserGift pUserGift)
	{
		this.userGift = pUserGift;
	}

	public UserGift GetUserGift()
	{
		return this.userGift;
	}
	public boolean GetIsBackGroundRun()
	{
		return this.backGroundRun;
	}

	public boolean isAtMessagePage()
	{
		return msgActivity!= null;
	}

	public boolean isAtMessageListPage()
	{
		return msgListActivity!= null;
	}

	public NotificationManager getNotifationManager()
	{
		return this.notificationManager;
	}


	public void setUnReadMsgCount(int count)
	{
		this.unReadMsgCount = count;
	}

	public int getUnReadMsgCount()
	{
		return this.unReadMsgCount;
	}

	public void setUnReadSytemMsgCount(int count)
	{
		this.unReadSystemMsgCount = count;
	}

	public int getUnReadSytemMsgCount()
	{
		return this.unReadSystemMsgCount;
	}

	public void setInviteRecieve(boolean bInviteRecieve)
	{
		this.inviteReceive = bInviteRecieve;
	}

	public boolean getInviteRecieve()
	{
		return this.inviteReceive;
	}

	public void setInviteSend(boolean bInviteSend)
	{
		this.inviteSend = bInviteSend;
	}

	public boolean getInviteSend()
	{
		return this.inviteSend;
	}

	/**
	 * Cancels the notification posted under this id.
	 */
	public void clearNotifation(int flag)
	{
		notificationManager.cancel(flag);
	}

	/**
	 * Names are compared lower-cased. A new entry takes strFromTime, or the current time when that
	 * is null or empty, and strVipFlag must parse as an integer. For an existing entry, header and
	 * nickname are updated only when they differ, time only when given, and the VIP flag only when
	 * it is "1", so it is never cleared here. Returns the insert result for a new entry and true
	 * otherwise.
	 */
	public boolean addUserMsg(String strUserName,String strHeadUrl,String strNikeName,String strFromTime, String strVipFlag)
	{
		boolean result = true;

		String strMyUserName = this.getUserInfoMy().getUserName().toLowerCase();
		String s = strUserName.toLowerCase();

		UserMsgData pUserMsgData = this.userMsgContent.FindForUserMsg(s);
		if (pUserMsgData == null)
		{			
			String s1 = (strFromTime==null || strFromTime.equalsIgnoreCase(""))?this.GetCurrDate():strFromTime;
			pUserMsgData = new UserMsgData();
			pUserMsgData.setUserName(s);
			pUserMsgData.setHeaderUrl(strHeadUrl);
			pUserMsgData.setMyName(strMyUserName);
			pUserMsgData.setNickName(strNikeName);
			pUserMsgData.setTopFlag(0);
			pUserMsgData.setCreateTime(s1);
			pUserMsgData.setVipFlag(Integer.valueOf(strVipFlag));

			result = this.userMsgContent.InsertForUserMsg(pUserMsgData);

		}
		else
		{
			if (!strHeadUrl.equals(pUserMsgData.getHeaderUrl()))
				this.userMsgContent.UpdateForUserMsg(s,"headerUrl",strHeadUrl);

			if (!strNikeName.equals(pUserMsgData.getNickName()))
				this.userMsgContent.UpdateForUserMsg(s,"nickName",strNikeName);

			if (strFromTime != null && !strFromTime.equals(""))
				this.userMsgContent.UpdateForUserMsg(s,"createTime",strFromTime);

			if (strVipFlag.equals("1"))
				this.userMsgContent.UpdateForUserMsg(s,"vipFlag",strVipFlag);
		}

		return result;
	}

	/**
	 * Builds "yyyy-MM-dd HH:mm:ss" with zero padding. Calendar.MONTH counts from 0, so index 2
	 * becomes "03"; an hour of 9 becomes " 09:".
	 */
	public String GetCurrDate()
	{
		Calendar c = Calendar.getInstance();
		int i;
		String result = "";
		i = c.get(Calendar.YEAR);		
		result = result + i + "-";
		i = c.get(Calendar.MONTH);
		i++;
		if (i<10)
			result = result + "0" + i + "-";
		else
			result = result + i + "-";

		i = c.get(Calendar.DAY_OF_MONTH);

		if (i<10)
			result = result + "0" + i;
		else 
			result = result + i;

		i = c.get(Calendar.HOUR_OF_DAY);

		if (i<10)
			result = result + " 0" + i + ":";
		else
			result = result + " " + i + ":";

		i = c.get(Calendar.MINUTE);

		if (i<10)
			result = result + "0" + i + ":";
		else
			result = result + i + ":";	

		i = c.get(Calendar.SECOND);

		if (i<10)
			result = result + "0" + i;
		else
			result = result + i;

		return result;

	}

	/**Called up and stored in the database.........*/
	public int UserMsgDeal(String strUserName, String strHeadUrl, String strMsgContent,String strNikeName
			, String strFromTime, String strVieFlag)
	{
		// 0: nothing stored, or the app is in the foreground and the open chat did not take the
		// message. 1: main page absent, or in the background anywhere except a chat that accepted
		// it offline. 2: background chat page accepted it. 3: foreground chat page accepted it.
		int notifyState = 0;
		boolean readstate = false;

		// An empty string replaces null because addUserMsg calls equals on the header URL.
		if (strHeadUrl==null)
			strHeadUrl = "";
		// The recent-chat row must be saved first; its failure skips the detail insert and leaves
		// state 0.
		if (this.addUserMsg(strUserName, strHeadUrl, strNikeName, strFromTime, strVieFlag))//将这个人的信息更新到最近聊天表中
		{
			UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();
			pUserMsgDetailData.setUserName(strUserName);
			pUserMsgDetailData.setMsgContent(strMsgContent);
			pUserMsgDetailData.setIsReaded(readstate);
			pUserMsgDetailData.setMsgTimer(strFromTime);
			pUserMsgDetailData.setIsMySelf(false);
			pUserMsgDetailData.setMyName(this.getUserInfoMy().getUserName());
			pUserMsgDetailData.setHeaderUrl(strHeadUrl);


			if (this.userMsgContent.InsertForUserMsgDetail(pUserMsgDetailData))
			{

				if (this.mainActivity != null)
				{
					// The unread badge is refreshed on every stored message while the main page
					// exists, before the routing below.
					mainActivity.SetUnReadMessage();

					if (this.GetIsBackGroundRun() == true)
					{
						if (this.isAtMessagePage())
						{
							if (this.msgActivity.SetCurOfflineMessage(pUserMsgDetailData, strNikeName))
								notifyState = 2;
							else
								notifyState = 1;

						}
						else if (this.isAtMessageListPage())
						{
							msgListActivity.ShowView();
							notifyState = 1;
						}
						else
							notifyState = 1;
					}
					else
					{

						if (this.isAtMessagePage())
						{
							if (this.msgActivity.SetCurMessage(pUserMsgDetailData))
							{
								notifyState = 3;
							}
						}
						else if (this.isAtMessageListPage())
						{
							msgListActivity.ShowView();
						}
					}
				} 
				else {//getMainActObj(主页面)==null 
					notifyState = 1;
				}
			}

		}

		return notifyState;
	}

	public int InventDeal()
	{
		int notifyState = 0;
		// Sets the receive flag even when no main page is registered, but returns 1 only when one
		// is.
		this.setInviteRecieve(true);

		if (this.getMainActObj() != null)
		{
			this.getMainActObj().SetInvite();
			notifyState = 1;
		}

		return notifyState;
	}

	public int SystemMsgDeal(String msgInfo)
	{
		int notifyState = 0;
		String datetime = this.GetCurrDate();

		// Stores the message with Counters.count and the current time; the main page is told only
		// when the insert succeeds.
		if (dbOperator.InsertForSystemMsgTB(Counters.count, false, "", datetime, msgInfo, this.getUserInfoMy().getUserName()))
		{
			if (this.getMainActObj() != null)
			{
				this.getMainActObj().SetSymMessage();
				notifyState = 1;
			}
		}

		return notifyState;

	}

	public int LookMeDeal()
	{
		int notifyState = 0;
		if (this.getMainActObj() != null)
		{
			this.getMainActObj().SetSymMessage();
			notifyState = 1;
		}

		return notifyState;
	}

	/**
	 * Pairs a position with whether it came from the defaults rather than from "locinfo".
	 */
	public static class LocationInfo
	{
		private BDLocation location;
		private boolean isEmpty;

		public LocationInfo(BDLocation loc,boolean isEmpty)
		{
			this.location = loc;
			this.isEmpty = isEmpty;
		}
		public BDLocation GetLocValue()
		{
			return this.location;
		}

		public boolean GetIsEmpty()
		{
			return this.isEmpty;
		}
	}

	@Override
	public void onReceivePoi(BDLocation arg0) {

	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null)
		{
			String latStr = ""+location.getLatitude();
			String lngStr = ""+location.getLongitude();
			if (!latStr.equals(lngStr)) {
				this.currentLocation = location;
				this.stopLocationTimer();
				this.onLocationResult(true);
				this.saveLocation(currentLocation);
			}
		}
	}

	/**
	 * Runs only until "area_pm" is recorded. The three area tables are cleared and reloaded from
	 * raw files in order, each load only after the previous count check passes. The marker is
	 * written only when all three pass, so a partial load is redone on the next launch.
	 */
	private void initAreaData(AppDatabaseManager top)
	{
		String pvalue = top.FindForAppParamTB("area_pm");
		List<String> strlist;
		if(pvalue == null)
		{
			top.DelAreaTB("cityDistrictTb");
			top.DelAreaTB("cityInfoTb");
			top.DelAreaTB("provinceTb");

			strlist = FileUtil.ReadLineFileInRawDir(this, R.raw.t_city_district);
			top.InsertForAreaTB(strlist);
			if(top.CheckForAreaTB("cityDistrictTb", strlist.size()))
			{
				strlist = FileUtil.ReadLineFileInRawDir(this, R.raw.t_city_info);
				top.InsertForAreaTB(strlist);
				if(top.CheckForAreaTB("cityInfoTb", strlist.size()))
				{
					strlist = FileUtil.ReadLineFileInRawDir(this, R.raw.t_province_info);
					top.InsertForAreaTB(strlist);
					if(top.CheckForAreaTB("provinceTb", strlist.size()))
					{
						top.InsertAppParamTB("area_pm", "true");
					}
				}
			}

		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	protected boolean isLocationStarted()
	{
		return this.locationStarted;
	}

	/**
	 * Message 1 is the location timeout, 2 starts the client if it exists, and 3 marks the app as
	 * running in the background.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			LocationInfo info;
			switch(msg.what)
			{
			case 1:
				// A fix that arrived before the timeout is reported as is; otherwise the stored or
				// default position is used, and the toast flag becomes 0 for defaults or 1 for a
				// stored one. Both paths report success.
				if(currentLocation != null)
				{
					onLocationResult(true);
				}
				else
				{	
					info = GetLocationInfo();
					currentLocation = info.GetLocValue();
					if(info.GetIsEmpty())
					{
						SetShowToastFlag(0);
					}
					else
					{
						SetShowToastFlag(1);
					}
					onLocationResult(true);
				}

				break;
			case 2:
				if(locationClient != null)
				{
					locationClient.start();
				}
				break;
			case 3:
				backGroundRun = true;
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Runs sender.doRequest on a worker thread, and onPostExecute on the UI thread then publishes
	 * the outcome.
	 */
	class RequestTask extends AsyncTask<Object,Integer,Object>{
		private RequestCode reqId = null;
		private String action = null;
		private Object param = null;
		private Object result = null;
		public void setReqParam(RequestCode id,String action,Object param)
		{
			this.reqId = id;
			this.action = action;
			this.param = param;
		}

		private Object executeRequest(RequestCallback sender,
				Object request) {
			return sender.doRequest(request);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The params order is sender then request object, matching task.execute(sender, param)
			// in sendReq.
			this.result = this.executeRequest((RequestCallback)params[0], params[1]);
			return this.result;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Only a task whose key is still the latest one stores its result and broadcasts its
			// action; a newer request silently supersedes it. The task always removes itself, so
			// the same request can be sent again afterward.
			if(reqId.equals(lastReqId) && action.equals(lastAction) && param.equals(lastParam))
			{
				setResult(this.result);
				this.result = null;
				Intent intent = new Intent();
				intent.setAction(action);
				sendBroadcast(intent);
			}
			removeRequestTask(this);
			super.onPostExecute(result);
		}

	}
}
