/*
 * Abstract base activity that sends server requests through the application object and gets their
 * results back by broadcast. request() records the current request (id, action, parameter,
 * sender), and sendRequest() hands it to the application and registers a receiver for its action.
 * The receiver passes the application's stored result to onResponse, which clears that request
 * state and calls the subclass's updateActivity. When a non-login request fails with code "600",
 * onResponse logs in again with a current location and resends the saved request with the new
 * session. The class also downloads images one at a time into files and a soft bitmap cache, turns
 * emoji tags into image spans, and handles the exit, back and home keys.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.basic.UpdateLocationListener;
import cn.dorsaria.tools.CountdownTimer;
import cn.dorsaria.tools.FileUtil;
import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboType;
import cn.dorsaria.xmpp.ServiceManager;

import com.baidu.location.BDLocation;
import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.message.requests.QueryParameterRequest;
import com.zenbelor.dorsaria.pojo.message.responses.QueryParameterResponse;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaLoginRegistInfo;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserLookInfo;
import com.zenbelor.dorsaria.pojo.user.requests.LogoutRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaLoginRequest;
import com.zenbelor.dorsaria.pojo.user.responses.LogoutResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaLoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaOauthLoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaRegistResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;

import unnamed.AccountInfo2;
import unnamed.EmojiAdapter;
import unnamed.NetworkUtils;
import unnamed.QueryParameterTask;
import unnamed.RequestCode;
import unnamed.ResponseCallback;
import unnamed.UserApi;
import unnamed.UserInfo;
import unnamed.UserProfileStats;

public abstract class BasicActivity extends Activity
{
	/**
	 * Fires for whatever action it was registered with; the intent itself is not read, and the
	 * result comes from the application object, which must hold the reply to the request just
	 * sent.
	 */
	class ResultReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			final Object data = ((BasicApplication) getApplication()).getResult();
			BasicActivity.this.onResponse(data);
		}
	}

	/**
	 * One emoji tag that ParseBiaoQText found, with its start and end offsets in the source text,
	 * end exclusive as Matcher reports it.
	 */
	class EmojiTag
	{

		private String text;
		private int start;
		private int end;

		public EmojiTag(final String text, final int start, final int end)
		{
			this.text=text;
			this.start=start;
			this.end=end;
		}

		public String GetText()
		{
			return this.text;
		}

		public int GetStart()
		{
			return this.start;
		}

		public int GetEnd()
		{
			return this.end;
		}
	}

	/**
	 * Downloads one URL into one file on a background thread. Tasks wait in the activity's
	 * imageTasks list, and each finished task starts the head of that list, so downloads run one
	 * after another.
	 */
	private static class ImageLoadTask extends AsyncTask
	{

		private String filePath = null;
		public BasicActivity activity = null;
		/**
		 * Set to false by cancelAllTasks; while it is false, the read loop stops and
		 * onDownloadFinished makes no callbacks.
		 */
		private Boolean responded = true;
		private String url = null;

		@Override
		protected Object doInBackground(final Object... params)
		{
			// The varargs are ignored; the URL and file path come from SetTaskParam, which must
			// run before execute.
			return runDownload((String[]) params);
		}

		@Override
		protected void onPostExecute(final Object result)
		{
			onDownloadFinished((Boolean) result);
		}

		/**
		 * Returns null once cancelImageTasks has detached the activity, and that stops
		 * onDownloadFinished from touching it.
		 */
		public BasicActivity getBasicRef()
		{
			synchronized (this.url)
			{
				return this.activity;
			}
		}

		public void SetIsResponse(final boolean value)
		{
			synchronized (this.responded)
			{
				this.responded = value;
			}
		}

		public boolean GetIsResponse()
		{
			synchronized (this.responded)
			{
				return this.responded;
			}
		}

		/**
		 * startImageTask calls this before it queues the task.
		 */
		public void SetTaskParam(final BasicActivity active, final String filePath, final String url)
		{
			this.filePath = filePath;
			this.activity = active;
			this.url = url;
		}

		/**
		 * Returns false if the task was cancelled, and true at once if the file already exists.
		 * Otherwise it reads the whole response into memory and then writes it to the file in one
		 * call. If nothing was returned from inside the try, it deletes the file and returns
		 * false, so a partial download never looks complete to FileIsAcess.
		 */
		private synchronized boolean downloadImage(final ImageLoadTask task, final String urlStr, final String filename)
		{
			boolean result;
			if (task.isCancelled())
			{
				result = false;
			}
			else if (FileUtil.FileIsAcess(filename))
			{
				result = true;
			}
			else
			{
				InputStream input = null;
				HttpURLConnection con = null;

				try
				{
					try
					{
						final URL url = new URL(urlStr);
						con = (HttpURLConnection) url.openConnection();
						// The 3000 ms read timeout turns a stalled read into an IOException; that
						// is caught below and leads to the file being deleted.
						con.setReadTimeout(3000);
						input = con.getInputStream();
						if (input != null)
						{
							// The buffer starts at 32 KB and grows as chunks of up to 2 KB are
							// appended, so the whole image is held in memory until the write.
							final ByteArrayBuffer bytearray = new ByteArrayBuffer(32 * 1024);
							final DataInputStream datainput = new DataInputStream(input);
							final int bufSize = 2 * 1024;

							final byte[] buffer = new byte[bufSize];
							int len = 0;
							while ((len = datainput.read(buffer)) != -1)
							{
								// This is checked once per chunk so that cancelAllTasks can stop a
								// download between reads; the finally block still closes the
								// stream and the connection.
								if (task.GetIsResponse() == false)
								{
									return false;
								}
								else
								{
									bytearray.append(buffer, 0, len);
								}
							}

							// The file is opened only after the download has fully succeeded, so a
							// failed read never truncates an existing file.
							final FileOutputStream fileout = FileUtil.GetFileOutputStream(filename, false);
							if (fileout != null)
							{
								fileout.write(bytearray.toByteArray(), 0, bytearray.toByteArray().length);
								fileout.close();
							}
							// The stream is nulled after closing so the finally block does not
							// close it a second time.
							input.close();
							input = null;
							return true;
						}
					}
					catch (final MalformedURLException e)
					{
						e.printStackTrace();
					}
					catch (final IOException e)
					{
						if (e != null)
						{
							e.printStackTrace();
						}
					}
				}
				catch (final Exception ex)
				{
					ex.printStackTrace();
				}
				finally
				{
					if (input != null)
					{
						try
						{
							input.close();
						}
						catch (final IOException e)
						{
							e.printStackTrace();
						}
					}
					if (con != null)
					{
						con.disconnect();
					}
				}
				// Reached only when no success return happened, for example a null input stream or
				// a caught exception.
				FileUtil.DelFile(filename);
				result = false;
			}
			return result;
		}

		protected Boolean runDownload(final String... urlStrs)
		{
			return downloadImage(this, this.url, this.filePath);
		}

		/**
		 * Runs on the UI thread, and only while the task is still responding and attached to an
		 * activity. After a successful download it calls onImageLoaded. It then drops the task
		 * from the queue and clears the file's loading flag, so AysLoadImage will show the file
		 * from then on.
		 */
		protected void onDownloadFinished(final Boolean result)
		{
			if (GetIsResponse() && getBasicRef() != null)
			{
				if (result)
				{
					this.activity.onImageLoaded(this.url, this.filePath);
				}
				// Removing this task first makes get(0) below the next waiting task instead of
				// this one.
				this.activity.removeImageTask(this);
				this.activity.clearLoadingFlag(this.filePath);

				// startImageTask executes a task only when the queue was empty, so this chain is
				// what starts every later download.
				if (((BasicActivity) this.activity).imageTasks.size() > 0)
				{
					((ImageLoadTask) ((BasicActivity) this.activity).imageTasks.get(0)).execute(new String[0]);
				}
			}
		}
	}

	/**
	 * Receiver for the current request's action; it is null when none is registered.
	 */
	private ResultReceiver receiver = null;

	/**
	 * requestId, requestAction, requestParam and requestSender describe the last request made with
	 * request(). sendRequest, relogin and the postponed runnable read them again, and
	 * resetRequestState clears them after each handled response.
	 */
	private RequestCode requestId = null;

	private String requestAction = null;

	private Object requestParam = null;

	/**
	 * Snapshot taken when a request is postponed. The delayed runnable sends only if it still
	 * matches the current request, and cancelling the loading dialog clears it.
	 */
	private RequestCode pendingRequestId = null;

	private Object pendingParam = null;

	private RequestCallback requestSender = null;

	/**
	 * True while a relogin's login request is in flight, so onResponse treats the next reply as
	 * the login result and not as the reply to the original request.
	 */
	private boolean isRelogining = false;

	/**
	 * One progress dialog, created in onCreate and shared by every loading state. It is hidden and
	 * reused, and dismissed only in onDestroy.
	 */
	private ProgressDialog progressDialog = null;

	private DisplayMetrics displayMetrics = new DisplayMetrics();

	private ArrayList<ImageLoadTask> imageTasks = null;

	private HashMap<String, Boolean> loadingFlags = null;

	/**
	 * Keyed by URL. Soft references let the VM reclaim bitmaps under memory pressure, and
	 * getCachedBitmap decodes the file again when that has happened.
	 */
	private HashMap<String, SoftReference<Bitmap>> bitmapCache = null;

	/**
	 * Loading text of the original request, remembered by showLoading outside a relogin so it can
	 * be shown again when the request is resent.
	 */
	private String reloginMessage = null;

	/**
	 * When true, any failure of a non-login request starts a relogin and the cached location is
	 * ignored; onResponse resets it after each attempt.
	 */
	private boolean forceLocate = false;

	/**
	 * Cleared while the loading dialog is shown, so onPause keeps the receiver and a reply that
	 * arrives in the background still reaches onResponse.
	 */
	private boolean unRegisterEnabled = true;

	/**
	 * When true, unregisterActionReceiver leaves the receiver registered; onDestroy clears it
	 * first.
	 */
	private boolean keepReceiver = false;

	/**
	 * When true, the next request() is postponed by 500 ms instead of sent, and the flag is then
	 * reset; a failed relogin also resets it.
	 */
	private boolean isReload = false;

	/**
	 * Set once exit is confirmed; after that, sendRequest registers no receiver, so the logout
	 * reply never reaches onResponse.
	 */
	private boolean isExiting = false;

	/**
	 * Used as BitmapFactory inSampleSize. With the default 4, an 800x600 file decodes to 200x150;
	 * paths containing "default" decode at full size.
	 */
	private int imageSampleSize = 4;

	/**
	 * Exit timer; when it fires, handler message 1 stops location and finishes the activity.
	 */
	CountdownTimer timeoutThread = null;

	public EmojiAdapter emojiAdapter = null;

	private ResponseCallback queryCallback = null;

	private QueryParameterTask queryTask = null;

	public String userName = "";

	public String password = "";

	private AlertDialog exitDialog = null;

	public abstract void updateActivity(Object arg0);

	/**
	 * startLocationServe calls this with the outcome. A successful fix leads to relogin, which
	 * reads the fresh location; a failure shows a toast and hides loading.
	 */
	UpdateLocationListener locationListener = new UpdateLocationListener()
	{

		@Override
		public void UpdateLocation(final boolean isSucess)
		{
			if (isSucess)
			{
				BasicActivity.this.relogin();
			}
			else
			{
				Toast.makeText(BasicActivity.this, "加载失败", Toast.LENGTH_LONG).show();
				BasicActivity.this.showLoading(false, null);
			}
		}
	};

	/**
	 * Builds a parameter query carrying the current session, client id, version and request id
	 * "101", and runs it on QueryParameterTask. The callback accepts only a reply with code "100"
	 * and response id "101"; any other reply, or null, is dropped silently.
	 */
	public void GetSysParam()
	{
		final QueryParameterRequest request = new QueryParameterRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("101");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		this.queryCallback = new ResponseCallback()
		{
			@Override
			public void ResponseCallBack(final Object result)
			{
				if (result != null)
				{
					final Response response = (Response) result;
					if (response.getResponseCode().equals("100") && response.getResponseId().equals("101"))
					{
						final QueryParameterResponse pQueryParameterResponse = (QueryParameterResponse) result;
						BasicActivity.this.SetSysParam(pQueryParameterResponse);
					}
				}
			}
		};

		this.queryTask = new QueryParameterTask();
		this.queryTask.SetParamMem(this.queryCallback, request);
		this.queryTask.execute("");
	}

	public abstract void SetSysParamView();

	/**
	 * Copies the reply into a new UserProfileStats and stores it on the application. It then
	 * routes the pushed messages, stores the look-me records, refreshes this view and the main
	 * activity's view, and starts a new push ServiceManager. A null reply changes nothing.
	 */
	public void SetSysParam(final QueryParameterResponse pQueryParameterResponse)
	{
		final UserProfileStats pSysParamData = new UserProfileStats();

		if (pQueryParameterResponse != null)
		{
			pSysParamData.setSimNumber(pQueryParameterResponse.getSimNumber());
			pSysParamData.setPaymentURL(pQueryParameterResponse.getPaymentURL());
			pSysParamData.setInviteFee(pQueryParameterResponse.getInviteFee());
			pSysParamData.setMessageFee(pQueryParameterResponse.getMessageFee());
			pSysParamData.setUnhandledGiftCnt(pQueryParameterResponse.getUnhandleGiftCnt());
			pSysParamData.setUnhandledInviteCnt(pQueryParameterResponse.getUnHandledInviteCnt());
			pSysParamData.setLookMeCnt(pQueryParameterResponse.getLookmeCnt());
			pSysParamData.setFanCnt(pQueryParameterResponse.getFanCnt());
			pSysParamData.setAttentionCnt(pQueryParameterResponse.getAttentionCnt());
			pSysParamData.setDynamicCnt(pQueryParameterResponse.getDynamicCnt());
			pSysParamData.setMessages(pQueryParameterResponse.getMessages());
			pSysParamData.setPercentage(pQueryParameterResponse.getPercentage());

			pSysParamData.setUserCoreInfoRecommend(pQueryParameterResponse.getRecommendUserCoreInfos());
			pSysParamData.setRecommendCnt(pQueryParameterResponse.getRecommendCnt());
			pSysParamData.setCharm(pQueryParameterResponse.getCharm());
			pSysParamData.setIsVerifyPhone(pQueryParameterResponse.getIsVerifyPhone());
			pSysParamData.setSinaBlogStatus(pQueryParameterResponse.getSinaBlogStatus());
			pSysParamData.setQqBlogStatus(pQueryParameterResponse.getQqBlogStatus());
			pSysParamData.setDorsariaUserLookInfos(pQueryParameterResponse.getDorsariaUserLookInfos());

			((BasicApplication) getApplication()).setSysParam(pSysParamData);

			int i;
			if (pSysParamData.getMessages() != null)
			{
				for (i = 0; i < pSysParamData.getMessages().size(); i++)
				{
					final com.zenbelor.dorsaria.pojo.message.model.Message pMessage = (com.zenbelor.dorsaria.pojo.message.model.Message) pSysParamData
							.getMessages().get(i);
					if (pMessage != null)
					{
						final String strSourceUsername = pMessage.getSourceUsername();
						final String strSourceNikeName = pMessage.getSourceNickname();
						final String strSourceHeadUrl = pMessage.getSourceIcon();
						final String strContext = pMessage.getMessage();
						final String strType = pMessage.getType();
						final String strCreateTime = pMessage.getCreatetime();
						// USER and FEE messages go to the same handler and differ only in the
						// final flag, "0" or "1"; SYSTEM passes only the text, and any other type
						// is skipped.
						if (strType.equals("USER"))
						{
							((BasicApplication) getApplication()).UserMsgDeal(strSourceUsername, strSourceHeadUrl,
									strContext, strSourceNikeName, strCreateTime, "0");
						}
						else if (strType.equals("FEE"))
						{
							((BasicApplication) getApplication()).UserMsgDeal(strSourceUsername, strSourceHeadUrl,
									strContext, strSourceNikeName, strCreateTime, "1");
						}
						else if (strType.equals("SYSTEM"))
						{
							((BasicApplication) getApplication()).SystemMsgDeal(strContext);
						}
					}
				}
			}

			if (pSysParamData.getDorsariaUserLookInfos() != null)
			{
				for (i = 0; i < pSysParamData.getDorsariaUserLookInfos().size(); i++)
				{
					final DorsariaUserLookInfo pDorsariaUserLookInfo = (DorsariaUserLookInfo) pSysParamData
							.getDorsariaUserLookInfos().get(i);
					// Each non-null entry becomes one unread record, owned by the current user's
					// name.
					final UserInfo pLookMeData = new UserInfo();
					if (pDorsariaUserLookInfo != null)
					{
						pLookMeData.setUserName(pDorsariaUserLookInfo.getUsername());
						pLookMeData.setMyName(((BasicApplication) getApplication()).getUserInfoMy().getUserName());
						pLookMeData.setNickName(pDorsariaUserLookInfo.getNickName());
						pLookMeData.setHeadUrl(pDorsariaUserLookInfo.getHeadurl());
						pLookMeData.setSex(pDorsariaUserLookInfo.getSex());
						pLookMeData.setAge(pDorsariaUserLookInfo.getAge());
						pLookMeData.setProvince(pDorsariaUserLookInfo.getProvince());
						pLookMeData.setCity(pDorsariaUserLookInfo.getCity());
						pLookMeData.setIsReaded(false);
						pLookMeData.setCreateTime(pDorsariaUserLookInfo.getCreatetime());
						((BasicApplication) getApplication()).getUserMsgContent().InsertForLookMe(pLookMeData);
					}
				}
			}

			SetSysParamView();

			final MainActivity pMainActivity = ((BasicApplication) getApplication()).getMainActObj();
			if (pMainActivity != null)
			{
				pMainActivity.SetSysParamView(true);
			}

			// A new ServiceManager is created on every successful query; onResponse stops and
			// clears the stored one before a relogin.
			final ServiceManager pServiceManager = new ServiceManager(this);
			pServiceManager.setNotificationIcon(R.drawable.group);
			pServiceManager.startService();
			((BasicApplication) getApplication()).SetServiceManager(pServiceManager);
		}
	}

	/**
	 * Uses the given dispatcher, or a new one bound to this activity when it is null; WeiboLoginQq
	 * below works the same way.
	 */
	public void WeiboLoginSina(final WeiboDispatcher pWeiboDelegate)
	{
		WeiboDispatcher pTempWeiboDelegate = pWeiboDelegate;
		if (pWeiboDelegate == null)
		{
			pTempWeiboDelegate = new WeiboDispatcher(this);
		}
		pTempWeiboDelegate.weiboLogin(WeiboType.WB_SINA);
	}

	public void WeiboLoginQq(final WeiboDispatcher pWeiboDelegate)
	{
		WeiboDispatcher pTempWeiboDelegate = pWeiboDelegate;
		if (pWeiboDelegate == null)
		{
			pTempWeiboDelegate = new WeiboDispatcher(this);
		}
		pTempWeiboDelegate.weiboLogin(WeiboType.WB_QQ);
	}

	/**
	 * Finds every tag that matches "</#" plus word characters plus ">" and lays the matching
	 * drawable over the tag's span, leaving the text itself unchanged. For example, "hi</#smile>"
	 * yields one tag at start 2 and end 11, and those nine characters are drawn as the image.
	 * emojiAdapter must be set before the call.
	 */
	public SpannableString ParseBiaoQText(final String strText)
	{
		final List<EmojiTag> templist = new ArrayList<EmojiTag>();
		final Pattern p = Pattern.compile("</#\\w+>");
		final Matcher m = p.matcher(strText);
		while (m.find())
		{// 判断是否含有表情文字，如果有，则将其开始位置、结束位置、所对应的表情图片一一存入到tempList
			final EmojiTag msg = new EmojiTag(m.group(), m.start(), m.end());
			templist.add(msg);
		}
		// 创建带有图片的SpannableString
		final SpannableString strspan = new SpannableString(strText);
		for (final EmojiTag msg : templist)
		{
			final Drawable drawable = getResources().getDrawable(this.emojiAdapter.getListItemRes(msg.GetText()));
			// The bounds must be set, or ImageSpan would draw a drawable of zero size; here each
			// image keeps its intrinsic size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			// 用这个drawable构造一个ImageSpan
			// ImageSpan继承自DynamicDrawableSpan，重写了getSize 和 draw方法
			final ImageSpan imgspan = new ImageSpan(drawable);
			// 利用ImageSpan替换特定Span
			strspan.setSpan(imgspan, msg.GetStart(), msg.GetEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return strspan;
	}

	public void setImaScale(final int scale)
	{
		this.imageSampleSize = scale;
	}

	public void SetUnRegsiter(final boolean value)
	{
		this.unRegisterEnabled = value;
	}

	protected boolean isUnRegisterEnabled()
	{
		return this.unRegisterEnabled;
	}

	protected void setKeepReceiver(final boolean value)
	{
		this.keepReceiver = value;
	}

	protected boolean isKeepReceiver()
	{
		return this.keepReceiver;
	}

	/**
	 * Refreshes the shared displayMetrics on every call; onCreate calls it once so the field is
	 * filled early.
	 */
	public int getScreenWidth()
	{
		getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		return this.displayMetrics.widthPixels;
	}

	public int getScreenHeight()
	{
		getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		return this.displayMetrics.heightPixels;
	}

	/**
	 * A non-null exitDialog keeps a second dialog from opening. Confirming marks the activity as
	 * exiting, logs out when account info exists, and starts a 500 ms timer that finishes the
	 * activity whether or not the logout completes.
	 */
	public void showExitDlg()
	{
		if (this.exitDialog == null)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.promt_appexit));
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(final DialogInterface dialog, final int which)
				{
					final AccountInfo2 pUserInfoMy = ((BasicApplication) BasicActivity.this.getApplication())
							.getUserInfoMy();
					BasicActivity.this.isExiting = true;
					if (pUserInfoMy != null)
					{
						BasicActivity.this.logout();
					}
					BasicActivity.this.startTimeout(500);
					BasicActivity.this.exitDialog = null;
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(final DialogInterface dialog, final int which)
				{
					BasicActivity.this.exitDialog = null;
				}
			});
			// Any key in the dialog clears the reference; returning false leaves the key to the
			// dialog's default handling.
			builder.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event)
				{
					BasicActivity.this.exitDialog = null;
					return false;
				}
			});
			this.exitDialog = builder.create();
			this.exitDialog.show();
		}
	}

	/**
	 * Message 1 stops location and finishes the activity, sent by the exit timer. Message 2 shows
	 * the upgrade dialog. Message 3 opens the system uninstall screen for this package and then
	 * finishes.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(final Message msg)
		{
			switch (msg.what)
			{
				case 1:
					((BasicApplication) getApplication()).stopLocationServe();
					finish();
					break;
				case 2:
					showUpgradeDialog();
					break;
				case 3:
					final Uri uri = Uri.parse("package:" + getApplicationInfo().packageName);
					final Intent intent = new Intent(Intent.ACTION_DELETE, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(intent);
					finish();

					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * CountdownTimer runs the runnable after minSec; a call while a timer exists is ignored. The
	 * runnable stops the timer and then posts message 1, so finish runs on the handler's thread.
	 */
	private void startTimeout(final int minSec)
	{
		if (this.timeoutThread == null)
		{
			final Runnable runable = new Runnable()
			{
				@Override
				public void run()
				{
					BasicActivity.this.stopTimeout();
					BasicActivity.this.handler.sendEmptyMessage(1);
				}
			};
			this.timeoutThread = new CountdownTimer(minSec, runable);
			this.timeoutThread.start();
		}
	}

	private void stopTimeout()
	{
		if (this.timeoutThread != null)
		{
			this.timeoutThread.stop();
			this.timeoutThread = null;
		}
	}

	/**
	 * Sends a logout carrying the current session through request(), which also makes it the
	 * current request. Loading is shown only if the request was queued. Callers must make sure
	 * account info exists.
	 */
	private boolean logout()
	{
		final String version = ((BasicApplication) getApplication()).getVersion();
		final String clientId = ((BasicApplication) getApplication()).getClientId();

		final LogoutRequest request = new LogoutRequest("", "", clientId, version);
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());

		final boolean result = request(RequestCode.LOGOUT_ID, "cn.dorsaria.action.more", new RequestCallback()
		{
			@Override
			public Object doRequest(final Object request)
			{
				final UserApi userStub = new UserApi();
				final LogoutResponse response = userStub.doLogout((LogoutRequest) request);
				return response;
			}
		}, request);

		if (result)
		{
			showLoading(true, null);
		}
		return result;
	}

	/**
	 * Confirm opens the given settings action and reports back to onActivityResult with reqCode;
	 * cancel only dismisses the dialog.
	 */
	public void showCommonSetDlg(final String msg, final String setAciton, final int reqCode)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				dialog.dismiss();
				final Intent intent = new Intent(setAciton);
				startActivityForResult(intent, reqCode);
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	public void showNoNetDlg()
	{
		showCommonSetDlg(getResources().getString(R.string.promt_nonet), Settings.ACTION_WIRELESS_SETTINGS, 11111);
	}

	public void ShowNoLoctionDlg()
	{
		showCommonSetDlg(getResources().getString(R.string.promt_nolocation), Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				22222);
	}

	/**
	 * On the home page, a first back press opens the exit dialog and returns without calling
	 * super, so the activity is not closed. HOME starts the launcher. Any other back press
	 * detaches image tasks before the default handling.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (event != null && event.getRepeatCount() == 0)
			{
				if (((BasicApplication) getApplication()).GetIsGetFocusAtHomePage())
				{
					showExitDlg();
					return false;
				}
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME)
		{
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return false;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			cancelImageTasks();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only one receiver exists at a time; a call while one is registered keeps the existing filter
	 * and ignores the new action.
	 */
	private void registerActionReceiver(final String action)
	{
		if (this.receiver == null)
		{
			this.receiver = new ResultReceiver();
			final IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			registerReceiver(this.receiver, filter);
		}
	}

	protected void unregisterActionReceiver()
	{
		if (this.receiver != null)
		{
			if (isKeepReceiver() == false)
			{
				unregisterReceiver(this.receiver);
				this.receiver = null;
			}
		}
	}

	/**
	 * Needs network; without it, the no-network dialog is shown. It logs in with the stored
	 * credentials and the current location under the pending request's action, so the reply
	 * arrives through the same receiver. isRelogining is set before sending and cleared again if
	 * the send is not queued.
	 */
	private boolean relogin()
	{
		boolean result = false;
		if (NetworkUtils.networkIsAvailable(this) == false)
		{
			showNoNetDlg();
			result = false;
		}
		else
		{
			final AccountInfo2 pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();

			this.userName = pUserInfoMy.getUserName();
			this.password = pUserInfoMy.getPassword();

			final String version = ((BasicApplication) getApplication()).getVersion();
			final String clientId = ((BasicApplication) getApplication()).getClientId();

			final DorsariaLoginRequest request = new DorsariaLoginRequest("", "", clientId, version);
			request.setUsername(this.userName);
			request.setPassword(this.password);

			final BDLocation locinfo = ((BasicApplication) getApplication()).GetCurLocation();
			request.setLatitude(locinfo.getLatitude());
			request.setLongitude(locinfo.getLongitude());
			request.setLoginMobileType(((BasicApplication) getApplication()).getMobileType());

			this.isRelogining = true;

			result = ((BasicApplication) getApplication()).sendReq(RequestCode.DO_DORSARIA_LOGIN, this.requestAction,
					new RequestCallback()
					{
						@Override
						public Object doRequest(final Object request)
						{
							final UserApi userStub = new UserApi();
							final DorsariaLoginResponse response = userStub.doDorsariaLogin((DorsariaLoginRequest) request);
							return response;
						}
					}, request);

			if (result)
			{
				registerActionReceiver(this.requestAction);
				showLoading(true, "重新登录,请稍候......");
			}
			else
			{
				this.isRelogining = false;
				showLoading(false, null);
			}
		}

		return result;
	}

	/**
	 * With a cached location and forceLocate false, it relogs in at once. Otherwise it starts the
	 * location service, and locationListener continues once a fix arrives. Returns whether either
	 * step was started.
	 */
	private boolean locateAndRelogin()
	{
		BDLocation location = ((BasicApplication) getApplication()).GetCurLocation();
		if (this.forceLocate)
		{
			// ignore the cached location so that a new one is requested
			location = null;
		}
		boolean result;
		if (location != null)
		{
			result = relogin();
		}
		else
		{
			result = ((BasicApplication) getApplication()).startLocationServe(this.locationListener);
			if (result)
			{
				showLoading(true, "重新登录,请稍候......");
			}
			else
			{
				showLoading(false, null);
			}
		}

		return result;
	}

	private void resetRequestState()
	{
		this.requestId = null;
		this.requestParam = null;
		this.requestAction = null;
		this.requestSender = null;
	}

	/**
	 * Writes the new session id and account fields onto the stored account object and stores it
	 * back on the application.
	 */
	private void saveLoginInfo(final String strSessionId, final DorsariaLoginRegistInfo pDorsariaLoginRegistInfo)
	{
		final AccountInfo2 pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();
		pUserInfoMy.setSessionId(strSessionId);
		pUserInfoMy.setUserName(pDorsariaLoginRegistInfo.getUsername());
		pUserInfoMy.setPassword(pDorsariaLoginRegistInfo.getPassword());
		pUserInfoMy.setNickName(pDorsariaLoginRegistInfo.getNickName());
		pUserInfoMy.setHeadUrl(pDorsariaLoginRegistInfo.getHeadurl());
		pUserInfoMy.setSex(pDorsariaLoginRegistInfo.getSex());
		((BasicApplication) getApplication()).setUserInfoMy(pUserInfoMy);
	}

	/**
	 * Handles every broadcast reply. Example trace: request X fails with "600", so
	 * locateAndRelogin sends a login; its "100" reply arrives with isRelogining set, the new
	 * session is put into X's parameter, and X is resent. X's own reply then reaches
	 * updateActivity. Paths that return early skip the cleanup at the end, so the receiver and
	 * request state stay in place for the reply still expected.
	 */
	void onResponse(Object data)
	{
		boolean isReloginFail = false;
		if (data != null)
		{
			final Response response = (Response) data;
			if (response.getResponseCode().equals("100"))
			{
				if (this.isRelogining)
				{
					this.isRelogining = false;
					showLoading(false, null);
					final DorsariaLoginResponse pDorsariaLoginResponse = (DorsariaLoginResponse) response;
					saveLoginInfo(pDorsariaLoginResponse.getSessionId(),
							pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
					((Request) this.requestParam).setSessionId(pDorsariaLoginResponse.getSessionId());
					if (sendRequest(this.requestSender))
					{
						showLoading(true, this.reloginMessage);
					}
					// Tells the push component to reconnect now that the session has changed.
					final Intent connect = new Intent("cn.dorsaria.xmpp.notifyReconnectAct");
					sendBroadcast(connect);
					GetSysParam();
					return;
				}
				else if ((this.requestId != null) && (this.requestId.equals(RequestCode.DO_DORSARIA_LOGIN)))
				{
					final DorsariaLoginResponse pDorsariaLoginResponse = (DorsariaLoginResponse) response;
					saveLoginInfo(pDorsariaLoginResponse.getSessionId(),
							pDorsariaLoginResponse.getDorsariaLoginRegistInfo());
					GetSysParam();
				}
				else if ((this.requestId != null) && (this.requestId.equals(RequestCode.DO_DORSARIA_REGISTER)))
				{
					final DorsariaRegistResponse pDorsariaRegistResponse = (DorsariaRegistResponse) response;
					saveLoginInfo(pDorsariaRegistResponse.getSessionId(),
							pDorsariaRegistResponse.getDorsariaLoginRegistInfo());
					GetSysParam();
				}
				else if ((this.requestId != null) && (this.requestId.equals(RequestCode.DO_DORSARIA_OAUTH_LOGIN)))
				{
					final DorsariaOauthLoginResponse pDorsariaOauthLoginResponse = (DorsariaOauthLoginResponse) response;
					saveLoginInfo(pDorsariaOauthLoginResponse.getSessionId(),
							pDorsariaOauthLoginResponse.getDorsariaLoginRegistInfo());
					GetSysParam();
				}
			}
			else
			{
				if (this.isRelogining)
				{
					this.isRelogining = false;
					this.isReload = false;
					isReloginFail = true;
					// Nulling data makes the subclass's updateActivity see a failure, and
					// isReloginFail stops the second, network-failure toast below.
					data = null;
					Toast.makeText(this, "加载失败", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Login and register failures skip the relogin path and go straight to
					// cleanup.
					if ((this.requestId != null)
							&& ((this.requestId.equals(RequestCode.DO_DORSARIA_LOGIN)) || (this.requestId
									.equals(RequestCode.DO_DORSARIA_REGISTER))))
					{

					}
					else
					{
						if (this.forceLocate || response.getResponseCode().equals("600"))
						{
							// The push service tied to the old session is stopped and cleared;
							// SetSysParam starts a new one after the relogin.
							if (((BasicApplication) getApplication()).GetServiceManager() != null)
							{
								((BasicApplication) getApplication()).GetServiceManager().stopService();
								((BasicApplication) getApplication()).SetServiceManager(null);
							}

							// If the relogin or the location request started, the method returns
							// and keeps the request state, so the original request can be resent.
							final boolean bResult = locateAndRelogin();
							this.forceLocate = false;
							if (bResult)
							{
								return;
							}
						}
					}
				}
			}
		}

		// A null reply that was not a relogin failure means nothing came back, which is reported
		// as a network failure.
		if (data == null && isReloginFail == false)
		{
			Toast.makeText(this, "网络连接失败", Toast.LENGTH_LONG).show();
		}

		showLoading(false, null);
		SetUnRegsiter(true);
		unregisterActionReceiver();

		resetRequestState();

		updateActivity(data);
	}

	/**
	 * Passes the saved id, action and parameter, with the given sender, to the application. The
	 * receiver is registered only when the request was queued and the activity is not exiting.
	 */
	protected boolean sendRequest(final RequestCallback sender)
	{
		final boolean result = ((BasicApplication) getApplication()).sendReq(this.requestId, this.requestAction, sender,
				this.requestParam);
		if (result)
		{
			if (this.isExiting == false)
			{
				registerActionReceiver(this.requestAction);
			}
		}
		return result;
	}

	/**
	 * Always returns true, because the send happens 500 ms later on a handler for the current
	 * thread. At that point it sends only if the pending snapshot still exists and equals the
	 * current request; a newer request or a cancel drops it. A failed send, or no network, hides
	 * loading and shows a timeout toast.
	 */
	private boolean postponeRequest()
	{
		boolean result = false;

		final Handler hdle = new Handler();

		Toast.makeText(this, "目前是延时处理开始部分。。。", Toast.LENGTH_LONG).show();

		hdle.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (BasicActivity.this.pendingParam == null || BasicActivity.this.pendingRequestId == null)
				{

				}
				else if (BasicActivity.this.requestId.equals(BasicActivity.this.pendingRequestId)
						&& BasicActivity.this.requestParam.equals(BasicActivity.this.pendingParam))
				{
					Toast.makeText(BasicActivity.this, "目前是延时处理。。。", Toast.LENGTH_LONG).show();
					boolean result = false;
					if (NetworkUtils.networkIsAvailable(BasicActivity.this))
					{
						result = BasicActivity.this.sendRequest(BasicActivity.this.requestSender);
					}
					if (result == false)
					{
						showLoading(false, null);
						Toast.makeText(BasicActivity.this, "网络超时，请重试...", Toast.LENGTH_LONG).show();
					}
					BasicActivity.this.pendingParam = null;
					BasicActivity.this.pendingRequestId = null;
				}
			}
		}, 500);

		result = true;

		return result;
	}

	/**
	 * Dismissing the dialog in any way opens a download in a viewer. After 1500 ms, handler
	 * message 3 opens the uninstall screen for this package and finishes.
	 */
	protected void showUpgradeDialog()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String prompstr = "对不起, 您目前安装的不是正版的\"有恋\"应用, 即将被卸载, 同时我们将通过浏览器下载一个正版的应用到您的手机上, 给您带来的不便, 请见谅!";
		builder.setTitle("声明");
		builder.setMessage(prompstr);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{

			}
		});

		final AlertDialog dlg = builder.create();
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(final DialogInterface dialog)
			{
				final Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				final Uri content_url = Uri
						.parse("http://www.app.example/resources/app_android.apk");
				intent.setData(content_url);
				startActivity(intent);
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						BasicActivity.this.handler.sendEmptyMessage(3);
					}
				}, 1500);
			}
		});
		dlg.show();
	}

	/**
	 * Records the request as current even when there is no network, and then shows the settings
	 * dialog and returns false. If isReload is set, the request is postponed once; otherwise it is
	 * sent now. Returns whether it was queued or postponed.
	 */
	protected boolean request(final RequestCode id, final String action, final RequestCallback sender,
			final Object param)
	{
		boolean result = false;
		this.requestId = id;
		this.requestParam = param;
		this.requestAction = action;
		this.requestSender = sender;

		if (NetworkUtils.networkIsAvailable(this) == false)
		{
			showNoNetDlg();
			result = false;
		}
		else
		{
			if (this.isReload)
			{
				this.pendingParam = this.requestParam;
				this.pendingRequestId = this.requestId;
				result = postponeRequest();
				this.isReload = false;
			}
			else
			{
				result = sendRequest(sender);
			}
		}

		return result;
	}

	/**
	 * Compares this package's name with "packname" in the "mypackinfo" preferences. It then checks
	 * that the package declares exactly "count" services, each named among "svrname1" to
	 * "svrnameN". For example, count 2 passes only when there are two services and both names are
	 * stored. Any mismatch, or a missing package, returns false.
	 */
	protected boolean checkPackageIntegrity()
	{
		final boolean result = true;
		final String packname = getApplicationInfo().packageName;
		final SharedPreferences preferences = getSharedPreferences("mypackinfo", Context.MODE_WORLD_READABLE);
		final int count = preferences.getInt("count", -1);
		final String realpackname = preferences.getString("packname", "pack");
		if (realpackname.equals(packname))
		{
			final String temp = "svrname";
			final List<String> svrList = new ArrayList<String>();
			for (int i = 1; i <= count; i++)
			{
				// A missing entry defaults to its own index as text, for example "1", which no
				// real service name matches.
				svrList.add(preferences.getString(temp + i, i + ""));
			}
			try
			{
				final PackageInfo pkginfo = getPackageManager().getPackageInfo(realpackname,
						PackageManager.GET_SERVICES);
				final ServiceInfo[] infoList = pkginfo.services;

				if (count == infoList.length)
				{
					for (final ServiceInfo info : infoList)
					{
						if (!svrList.contains(info.name))
						{
							return false;
						}
					}
				}
				else
				{
					return false;
				}
			}
			catch (final PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
				return false;
			}
		}
		else
		{
			return false;
		}

		return result;
	}

	/**
	 * Restores the force-dialog flag, creates the image collections that every image method needs,
	 * and builds the shared progress dialog. Cancelling that dialog unregisters the receiver,
	 * calls onLoadCancelled, drops any postponed request, resets the text and stops the location
	 * callback.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			final boolean isforce = savedInstanceState.getBoolean("isforceshow", false);
			((BasicApplication) getApplication()).setIsShowForceDlg(isforce);
		}

		this.imageTasks = new ArrayList<ImageLoadTask>();
		this.loadingFlags = new HashMap<String, Boolean>();
		this.bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载,请稍候......");
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(final DialogInterface dialog)
				{
					BasicActivity.this.SetUnRegsiter(true);
					BasicActivity.this.unregisterActionReceiver();

					BasicActivity.this.onLoadCancelled();

					BasicActivity.this.pendingParam = null;
					BasicActivity.this.pendingRequestId = null;

					BasicActivity.this.progressDialog.setMessage("正在加载,请稍候......");
					((BasicApplication) getApplication()).UnLocationCall();
				}
			});
		}
		getScreenWidth();
	}

	@Override
	protected void onResume()
	{
		((BasicApplication) getApplication()).setIsBackGroundRun(false);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * When unregistering is turned off during loading, the receiver stays registered so a reply
	 * that arrives while paused is still handled.
	 */
	@Override
	protected void onPause()
	{
		if (isUnRegisterEnabled())
		{
			unregisterActionReceiver();
		}

		((BasicApplication) getApplication()).setIsBackGroundRun(true);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Forcing keepReceiver off first makes sure the receiver is removed. The dialog is dismissed,
	 * not hidden, so no dialog window outlives the activity.
	 */
	@Override
	protected void onDestroy()
	{
		((BasicApplication) getApplication()).UnLocationCall();
		setKeepReceiver(false);
		unregisterActionReceiver();
		cancelAllTasks();
		dismissProgress();
		super.onDestroy();
	}

	/**
	 * Showing with a null message keeps the current text. Outside a relogin, the message is
	 * remembered for the resend. Showing also turns off unregister-on-pause, and hiding restores
	 * the default text.
	 */
	protected void showLoading(final boolean isShow, final String message)
	{
		if (isShow)
		{
			if (message != null)
			{
				this.progressDialog.setMessage(message);
			}

			if (this.isRelogining == false)
			{
				this.reloginMessage = message;
			}

			this.progressDialog.show();
			SetUnRegsiter(false);
		}
		else
		{
			this.progressDialog.hide();
			this.progressDialog.setMessage("正在加载,请稍候......");
		}
	}

	protected void dismissProgress()
	{
		this.progressDialog.dismiss();
	}

	protected void onLoadCancelled()
	{
		// do nothing
	}

	private void removeImageTask(final ImageLoadTask task)
	{
		this.imageTasks.remove(task);
	}

	/**
	 * Only detaches the activity; downloads keep running and the queue stays, but their finish
	 * callbacks then do nothing.
	 */
	private void cancelImageTasks()
	{
		for (final Iterator<ImageLoadTask> iterator = this.imageTasks.iterator(); iterator.hasNext();)
		{
			iterator.next().activity = null;
		}
	}

	protected int getImageTaskCount()
	{
		return this.imageTasks.size();
	}

	private void setLoadingFlag(final String name, final boolean flag)
	{
		this.loadingFlags.put(name, flag);
	}

	/**
	 * A missing entry counts as not loading. AysLoadImage stores false while a download runs, and
	 * onDownloadFinished removes the entry.
	 */
	private boolean isNotLoading(final String name)
	{
		final Boolean rt = this.loadingFlags.get(name);
		return rt == null ? true : rt.booleanValue();
	}

	private void clearLoadingFlag(final String name)
	{
		this.loadingFlags.remove(name);
	}

	protected int getLoadingFlagCount()
	{
		return this.loadingFlags.size();
	}

	/**
	 * The first decode reads only the bounds, which overwrite the preset outHeight, and the second
	 * decode builds the bitmap at the chosen sample size.
	 */
	private Bitmap decodeSampledBitmap(final String url)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.outHeight = 120;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, options);

		options.inJustDecodeBounds = false;
		int be = (int) (options.outHeight / (float) 12);
		if (be % 10 != 0)
		{
			be += 10;
			be = be / 10;
		}

		if (url.indexOf("default") < 0)
		{
			options.inSampleSize = this.imageSampleSize;
		}
		else
		{
			options.inSampleSize = 1;
		}

		return BitmapFactory.decodeFile(url, options);
	}

	/**
	 * A null filename or a failed decode returns null and caches nothing. The local variable holds
	 * the bitmap strongly, so get() cannot return null here.
	 */
	private Bitmap loadBitmapIntoCache(final String filename, final String url)
	{
		Bitmap retBitmap = null;
		if (filename != null)
		{
			final Bitmap bitmap = decodeSampledBitmap(filename);
			if (bitmap != null)
			{
				final SoftReference<Bitmap> tempbitmap = new SoftReference<Bitmap>(bitmap);
				this.bitmapCache.put(url, tempbitmap);
				retBitmap = tempbitmap.get();
			}
		}
		return retBitmap;
	}

	/**
	 * The cache is keyed by URL, and filename is used only for decoding. A hit returns the cached
	 * bitmap; a cleared reference is removed and decoded again, and a miss is decoded and cached.
	 */
	protected Bitmap getCachedBitmap(final String filename, final String url)
	{
		Bitmap bitmap = null;
		final SoftReference<Bitmap> reference = this.bitmapCache.get(url);
		if (reference != null)
		{
			bitmap = reference.get();
			if (bitmap == null)
			{
				this.bitmapCache.remove(url);
				bitmap = loadBitmapIntoCache(filename, url);
			}
		}
		else
		{
			bitmap = loadBitmapIntoCache(filename, url);
		}
		return bitmap;
	}

	protected void setCachedImage(final ImageView imageview, final String filename, final String url)
	{
		final Bitmap bitmap = getCachedBitmap(filename, url);
		if (bitmap != null)
		{
			imageview.setImageBitmap(bitmap);
		}
	}

	protected void onImageLoaded(final String url, final String filename)
	{

	}

	/**
	 * The task is appended and started at once only if the queue was empty; otherwise the previous
	 * task's onDownloadFinished starts it.
	 */
	private void startImageTask(final String allpath, final String url)
	{
		final ImageLoadTask task = new ImageLoadTask();
		task.SetTaskParam(this, allpath, url);
		final int size = this.imageTasks.size();
		this.imageTasks.add(task);
		if (size == 0)
		{
			task.execute(new String[0]);
		}
	}

	/**
	 * Returns true only when the file already exists and is not being downloaded, in which case it
	 * is shown at once. Otherwise it queues a download and returns false, and onImageLoaded
	 * signals when the file is ready. Example: the first call for a new URL returns false; a call
	 * after onImageLoaded returns true. A repeated call before that queues another task, which
	 * finds the file and finishes quickly.
	 */
	public boolean AysLoadImage(final ImageView imageview, final String path, final String url)
	{
		boolean result = false;

		final String filename = FileUtil.getFileNameByUrl(path, url);
		final boolean notLoading = isNotLoading(filename);

		if (FileUtil.FileIsAcess(filename))
		{
			if (notLoading)
			{
				setCachedImage(imageview, filename, url);
				result = true;
			}
		}
		else
		{
			setLoadingFlag(filename, false);

			startImageTask(filename, url);
		}

		return result;
	}

	public String GetFileNameByUrl(final String path, final String url)
	{
		return FileUtil.getFileNameByUrl(path, url);
	}

	/**
	 * Cancels every unfinished task with interruption and marks it not responding, so it stops
	 * writing chunks and makes no callbacks; then it empties the queue and the loading flags. With
	 * an empty queue, it changes nothing.
	 */
	protected void cancelAllTasks()
	{
		if (this.imageTasks.size() > 0)
		{
			for (final ImageLoadTask item : this.imageTasks)
			{
				if (item != null)
				{
					if (item.getStatus() != AsyncTask.Status.FINISHED)
					{
						item.cancel(true);

						item.SetIsResponse(false);
					}
				}
			}
			this.imageTasks.clear();
			this.loadingFlags.clear();
		}
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	/**
	 * Saves the reload flag and the application's force-dialog flag under the keys that onCreate
	 * reads.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		outState.putBoolean("isreload", this.isReload);
		outState.putBoolean("isforceshow", ((BasicApplication) getApplication()).getIsShowForceDlg());

		super.onSaveInstanceState(outState);
	}

	/**
	 * Null becomes an empty string; otherwise the string is lower-cased with the default locale.
	 */
	public String MakeStringToLowerCase(final String str)
	{
		String strTemp = "";
		if (str != null)
		{
			strTemp = str.toLowerCase();
		}
		return strTemp;
	}
}
