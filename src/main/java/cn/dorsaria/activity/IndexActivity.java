/*
 * Runs the launch screen: it shows a channel badge taken from manifest metadata, then checks
 * package integrity and the signing digest before it starts location. When a position arrives, a
 * saved account is logged in; without one, the server is asked for upgrade info or the next screen
 * opens directly. Replies come back through updateActivity, which uses requestType to tell a login
 * reply from an upgrade reply and then chains to requestUpgradeInfo, handleUpgradeInfo or
 * startNextScreen. An accepted upgrade downloads the APK on a worker thread that fills
 * progressDialog3 and then posts through messageHandler, so the install check runs on the main
 * thread. The fields apkSize and downloadCancelled are shared between that thread, the dialogs and
 * the install check.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.basic.UpdateLocationListener;
import cn.dorsaria.tools.FileUtil;

import com.baidu.location.BDLocation;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.monitor.request.UpgradeInfoRequest;
import com.zenbelor.dorsaria.pojo.monitor.response.UpgradeInfoResponse;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaLoginRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaLoginResponse;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.AccountInfo2;
import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.RequestCode;
import unnamed.SystemMonitorApi;
import unnamed.UserApi;

public class IndexActivity extends BasicActivity 
{
	private final static String logTag = LogUtils.makeLogTag(IndexActivity.class);
	private LinearLayout channelLogoLayout = null;		//渠道logo
	private ImageView channelLogoView = null;
	private TextView logoTextView = null;				//渠道首发语

	/**
	 * Volatile because the cancel dialog sets it on the main thread while the download thread
	 * reads it once per buffer.
	 */
	private volatile boolean downloadCancelled = false;
	/**
	 * Written by the download thread or by onDownloadFailed, and read on the main thread by the
	 * end message and finishAndInstallApk; -1 means unknown length or failure.
	 */
	private long apkSize = 0;	
	private String upgradeContent;
	private boolean forceUpdate = false;		     // 升级标志
	private boolean upgradeEnabled = true;			 // true:检查升级，false：不检查升级
	private String newVerName;		//服务器上apk版本名
	private int newVerCode;			//服务器上apk版本号
	private String apkUrl;			//apk下载地址
	private ProgressDialog progressDialog3 = null;	
	private UpgradeInfoResponse upgradeInfoResponse;
	/**
	 * Set after each request is sent so updateActivity can cast the reply correctly:
	 * DO_DORSARIA_LOGIN for login and AUTOUPDATE_ID for the upgrade query.
	 */
	private RequestCode requestType;
	
	private UpdateLocationListener locationCallback = new UpdateLocationListener(){
		@Override
		public void UpdateLocation(boolean isSuccess)
		{
	    	// A saved account with a user name and a known position goes to login. With a saved
	    	// account but no position yet, location is restarted with this same callback, so it
	    	// can run again. Without an account, the upgrade check is chosen. A failed location
	    	// closes the screen.
	    	AccountInfo2 pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();
	    	if(isSuccess)
	    	{
	    		if((pUserInfoMy != null) && !pUserInfoMy.getUserName().equals(""))
	    		{
	    			if(((BasicApplication) getApplication()).GetCurLocation() != null)
	    			{		    				
						userName = pUserInfoMy.getUserName();
						password = pUserInfoMy.getPassword();					
						doDorsariaLogin();
	    			}
	    			else
	    			{
	    				((BasicApplication) getApplication()).startLocationServe(locationCallback);	 
	    			}
	    		}
	    		else
	    		{
	    			// Substring match, so any value containing "true" enables the check, unlike
	    			// the exact equals used for locationFail_switch.
	    			if(((BasicApplication) getApplication()).getAppCfgInfo("update_switch").contains("true"))
	    			{
						requestUpgradeInfo();
	    			}
	    			else
	    			{
						startNextScreen();
	    			}
	    		}
	    	}
	    	else
	    	{
				Toast.makeText(IndexActivity.this, "获取您的位置信息失败,请重试", Toast.LENGTH_LONG).show();
				IndexActivity.this.finish();
	    	}
		}
	};

	/**
	 * Created during construction on the main thread, so handleMessage and posted runnables run
	 * there even when the download thread sends them.
	 */
	private Handler messageHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{				
				// Sent once per download, both after a complete read and from onDownloadFailed.
				case 2:	// 下载结束
				{			
					// 102400 bytes is 100 KiB. A Content-Length of -1 (unknown) or a small body
					// counts as a failed download, the same limit finishAndInstallApk() uses.
					if(apkSize <= 102400)
					{
						Toast.makeText(IndexActivity.this, "网络失败", Toast.LENGTH_LONG).show();
					}
					break;
				}				
			}
			super.handleMessage(msg);
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.d(logTag, "onCreate()...");
		// Fullscreen is requested before setContentView so the layout is first drawn without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		((BasicApplication) getApplication()).setIsShowForceDlg(false);
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.index);

		//渠道logo
		channelLogoLayout = (LinearLayout) findViewById(R.id.indexLlChannelLogo);
		channelLogoView = (ImageView) findViewById(R.id.indexIvChannelLogo);
		logoTextView = (TextView) findViewById(R.id.indexTvLogo);

		// 读取渠道信息和手机型号，显示渠道首发logo
		loadChannelInfo();
	
		// 校验签名
		String signMd5  = ((BasicApplication) getApplication()).getMd5Str();		
		boolean isDebug = false;
		// Location starts only when checkPackageIntegrity passes and getMd5Str equals the constant
		// digest; otherwise showUpgradeDialog is shown instead. A true isDebug skips both checks.
		if(isDebug || (checkPackageIntegrity() && signMd5.equals("75e675451d9d6d52c9ef1b53fca83e4d")))
		{
			if (!NetworkUtils.networkIsAvailable(this)) 
			{
				// Without network the activity closes before location is ever requested, so no
				// login or upgrade check happens.
				Toast.makeText(this, "网络不可用，请检查网络设置", Toast.LENGTH_LONG).show();
				finish();			
			}
			else
			{
				((BasicApplication) getApplication()).startLocationServe(locationCallback);
			}
		}
		else
		{
			showUpgradeDialog();
		}

		// 下面两句实现umeng的接口
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);
	}

	/*
	 * 读取渠道号、首发标志和手机型号，并显示渠道首发logo
	 */
	private void loadChannelInfo()
	{	
		try 
		{
			// Without GET_META_DATA appInfo.metaData is null. Both
			// UMENG_CHANNEL and FIRST_RELEASE must be present, because a missing key throws
			// NullPointerException and only NameNotFoundException is caught.
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(),PackageManager.GET_META_DATA);

			//渠道号
			String strChannel = appInfo.metaData.get("UMENG_CHANNEL").toString();			
			((BasicApplication) getApplication()).setChannel(strChannel);

			//是否是本渠道首发
			String strFirstRelease = appInfo.metaData.get("FIRST_RELEASE").toString();
			((BasicApplication) getApplication()).setFirstRelease(strFirstRelease);

			//获取手机型号
			String strMobileType = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
			((BasicApplication) getApplication()).setMobileType(strMobileType);
			
			//判断是否是渠道首发
			if ("YES".equals(strFirstRelease))
			{
				//显示logo
				if ("m360".equals(strChannel))
				{
					//360独家首发
					channelLogoLayout.setVisibility(View.VISIBLE);
					channelLogoView.setBackgroundResource(R.drawable.logo_360);
					logoTextView.setText("360独家首发");
				}
				else if ("qq".equals(strChannel))
				{
					//腾讯 独家首发
					channelLogoLayout.setVisibility(View.VISIBLE);
					channelLogoView.setBackgroundResource(R.drawable.logo_360);
					logoTextView.setText("腾讯独家首发");
				}
				else
				{
					// Any other channel hides the badge even when FIRST_RELEASE is "YES".
					channelLogoLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				channelLogoLayout.setVisibility(View.GONE);
			}
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// Both the metadata key lookups and the badge setup live inside this try, so a missing
			// package leaves the badge layout as inflated.
			e.printStackTrace();
		} 
	}
	
	private void startNextScreen()
	{
    	// A non-null account with a non-empty user name opens MainActivity; otherwise
    	// LoginRegisterActivity gets the extra isrun=true. getUserName() must not return null
    	// here.
    	AccountInfo2 pUserInfoMy = ((BasicApplication) getApplication()).getUserInfoMy();       
		Intent intent;

		if((pUserInfoMy != null) && !pUserInfoMy.getUserName().equals(""))
		{
			// 直接登录后转MainActivity			
			intent=new Intent(IndexActivity.this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		}
		else
		{
			intent = new Intent(IndexActivity.this, LoginRegisterActivity.class);		
			intent.putExtra("isrun", true);
		}			

		//判断是否显示定位失败信息
		if(((BasicApplication) getApplication()).getAppCfgInfo("locationFail_switch").equals("true"))
		{			
			// Flag 0 means default coordinates were used and 1 means the last known ones; any
			// other value shows no toast.
			int flag = ((BasicApplication) getApplication()).GetShowToastFlag();
			if(flag == 0)
			{
				Toast.makeText(IndexActivity.this, "定位失败，  当前正在使用北京的坐标", Toast.LENGTH_LONG).show();
			}
			else if(flag == 1)
			{
				Toast.makeText(IndexActivity.this, "定位失败， 当前正在使用上一次的坐标", Toast.LENGTH_LONG).show();
			}
		}			
		startActivity(intent);
		// The splash finishes itself so back from the next screen does not return here.
		finish();		
	}	
	
	/*
	* 询问是否终止下载
	* tag：true，退出系统；false：进入下一个界面
	*/
	private void showCancelDownloadDialog(final boolean tag)
	{
		// "是" acts only once, because downloadCancelled is set after the first press. Setting it
		// also makes the download loop stop at its next read. A true tag ends the process; false
		// continues to the next screen. "否" shows progressDialog3 again, since cancelling had
		// dismissed it.
		Dialog dialog = new AlertDialog.Builder(IndexActivity.this)
		.setTitle("提示")
		.setMessage("是否终止下载？")
		.setPositiveButton("是", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				if(!downloadCancelled)
				{
					if(tag)
					{
						// 关闭进度条后，显式调用System.exit退出程序
						System.exit(0);
					}
					else
					{
						startNextScreen();
					}
					
					downloadCancelled = true;						
				}
			}
		})
		.setNegativeButton("否", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton) 
			{								
				// 点击否后，进度条继续执行
				if(progressDialog3 != null)
				{
					progressDialog3.show();						
				}
			}
		}).create();
		dialog.show();
	}

	/*
	* 显示下载进度框并开始下载apk
	* tag：取消下载时传给showCancelDownloadDialog
	*/
	private void startDownload(final boolean tag)
	{
		// Must be assigned before downloadApk, because the download thread calls
		// setProgress on it without a null check.
		progressDialog3 = new ProgressDialog(IndexActivity.this);
		progressDialog3.setTitle("正在下载");
		progressDialog3.setMessage("请稍候...");
		progressDialog3.setIndeterminate(false);
		progressDialog3.setProgress(100);                  
		progressDialog3.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 			

		//取消下载进度框时，显示提示框-是否终止下载
		progressDialog3.setOnCancelListener(new DialogInterface.OnCancelListener()
								{
									@Override
									public void onCancel(DialogInterface dialog)
									{										
										showCancelDownloadDialog(tag);
									}								
								}
							);
		// Read again from upgradeInfoResponse, so this path is valid only after handleUpgradeInfo
		// stored a non-null response.
		apkUrl = upgradeInfoResponse.getUpgradeInfo().getApkurl(); // 获取最新的url
		//下载apk
		downloadApk(apkUrl);
	}

	/**
	 * 显示发现新版本对话框
	 */
	private void showNewVersionDialog() 
	{				
		// 显示提示更新对话框
		String verName = FileUtil.getVerName(this);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(verName);
		sb.append("\n发现新版本:");
		sb.append(newVerName);
		sb.append("\n更新内容:\n");
		// Removes literal backslash-r text and real carriage returns, then turns literal
		// backslash-n text into newlines; for example "a\\r\\nb" becomes "a", newline, "b".
		String strTmp = upgradeContent.replace("\\r", "").replace("\r", "").replace("\\n", "\n");
		sb.append(strTmp);

		AlertDialog.Builder builderDlg = new AlertDialog.Builder(IndexActivity.this)
			.setTitle("发现新版本！")
			.setMessage(sb.toString())
			.setPositiveButton("更新", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// 弹出本地更新进度条			    				
					startDownload(false);
				}
			});	    		
		//非强制更新时显示暂不更新按钮
		if(!forceUpdate)
		{
			// Forced updates get no dismiss button, so the only choices are update or back, which
			// cancels the dialog.
			builderDlg.setNegativeButton(
				"暂不更新",
				new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// 强制更新退出应用
						if(upgradeInfoResponse.getUpgradeInfo().getStatus() != null &&upgradeInfoResponse.getUpgradeInfo().getStatus() == 1)
						{
							finish();
							return ;
						}
						startNextScreen();
					}
				});
		}
		Dialog dialog = builderDlg.create();
		dialog.show();	    		
		// The cancel listener is attached after show; it still fires on a later back press and
		// continues to the next screen.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				startNextScreen();
			}
		});	    		
	}

	/**
	 * 在后台线程下载apk并更新进度
	 */
	void downloadApk(final String url) 
	{
		// Null only when this is called outside startDownload; the loop below dereferences the
		// field anyway.
		if(progressDialog3 != null)
		{
			progressDialog3.show();	
		}	

		// 耗时任务：下载apk
		new Thread() 
		{
			@Override
			public void run() 
			{
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try 
				{

					response = client.execute(get);						
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					// apkSize keeps the raw Content-Length, -1 when unknown. finishAndInstallApk() installs
					// only if the file on disk has exactly this size.
					apkSize = length;
					is = entity.getContent();
					if (is != null) 
					{
						File file = new File(((BasicApplication) getApplication()).GetCatchPath(true), "updateDorsaria.apk");
						// A leftover file from an earlier run is removed so its size cannot be
						// mistaken for this download's.
						if (file.exists()) 
						{
							file.delete();
						}
						fileOutputStream = new FileOutputStream(file);						
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						int currentProgress = 1;
						// The cast applies to length before the division. For a Content-Length of
						// 5,000,000, totalLen is 50,000 and 2,500,000 bytes read gives progress
						// 50. For -1, totalLen is 0, so progress stays at 1 until the final jump
						// to 100.
						int totalLen = (int) length / 100;
						while ((ch = is.read(buf)) != -1) 
						{
							// A cancelled download leaves a partial file. Its size then differs
							// from apkSize, so finishAndInstallApk() will not install it.
							if(downloadCancelled)
							{
								break;
							}
							
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							// 长度未知或过小时不计算进度
							if (totalLen > 0)
							{
								currentProgress = count / totalLen;
							}
							// The clamp guards against the server sending more bytes than its
							// Content-Length.
							if (currentProgress > 100)
							{
								currentProgress = 100;
							}
							progressDialog3.setProgress(currentProgress);
							// Each read of up to 1 KiB pauses for 10 ms, so a 1 MiB file adds
							// about ten seconds.
							sleep(10);
						}
						//确保进度条完整显示
						if(currentProgress < 100)
						{
							progressDialog3.setProgress(100);
							sleep(10);		
						}						
					}
					// The stream is closed before the end message so the size check sees the
					// complete file on disk.
					if (fileOutputStream != null) 
					{
						fileOutputStream.flush();
						fileOutputStream.close();
					}

					// 发送下载结束消息
					messageHandler.sendEmptyMessage(2);						
					dismissProgressAndInstall();
				} 
				catch (ClientProtocolException e) 
				{
					e.printStackTrace();
					onDownloadFailed();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					onDownloadFailed();
				} 
				catch (InterruptedException e) 
				{
					// Interruption of sleep sends no end message and does not start the install
					// check.
					e.printStackTrace();
				}
				finally
				{
					try
					{
						// Closing again here covers the exception paths; a second close after the
						// normal close is harmless.
						if (fileOutputStream != null)
						{
							fileOutputStream.close();
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					try
					{
						if (downloadCancelled)
						{
							// After cancellation the request is aborted rather than the stream
							// closed, so the rest of the body is not drained.
							get.abort();
						}
						else if (is != null)
						{
							is.close();
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		.start();
	}
	
	// A failed download counts as unknown length: the end message shows the failure and no
	// file is installed.
	private void onDownloadFailed()
	{
		apkSize = -1;
		messageHandler.sendEmptyMessage(2);
		dismissProgressAndInstall();
	}
	
	void dismissProgressAndInstall()
    {         
    	// Posting moves the dialog cancel and the install check from the worker thread to the main
    	// thread.
    	messageHandler.post(new Runnable()
    	{
    		@Override
    		public void run()
    		{                    			
    			if(progressDialog3 != null)
    			{
    				progressDialog3.cancel();
    			}
    			finishAndInstallApk();
    		}
    	} );      	
    }

	
	/*
	 * 判断path的文件大小（byte）
	 */
	private long getFileSize(String path)
	{
		long bytes = 0;
		File targetFile = new File(path);
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(targetFile);
			// For a freshly opened local file, available() gives the bytes remaining, which is the
			// file size. A missing file returns 0, which never matches a positive apkSize.
			bytes = fis.available();				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}
	
	void finishAndInstallApk() 
	{	
		// This activity is finished before the install intent is built, so the installer is
		// started with FLAG_ACTIVITY_NEW_TASK.
		finishActivity(1041);
		finish();

		// 开启一个新的意图，意图作用:打开升级完成的apk
		String fileName = "updateDorsaria.apk";
		String namepath = ((BasicApplication) getApplication()).GetCatchPath(true);
		String allpath = namepath + fileName;
		// Installs only if the size on disk equals Content-Length, the size exceeds 100 KiB and
		// the signatures match. For example, 5,000,000 bytes against an apkSize of 5,000,000
		// passes, while a cancelled file of 2,000,000 bytes does not.
		if((getFileSize(allpath) == apkSize) && (apkSize > 102400) && hasSameSignature(allpath))
		{
			Log.i("IndexUpdate", "GetFileSize(allpath) = " + getFileSize(allpath) + ",mFileCount = " + apkSize);			
			// Mode 604 gives the owner read and write and others read, so the system installer can
			// open the file in the app's cache.
			String[] args2 = { "chmod", "604", allpath };
			exec(args2);				    				
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    intent.setDataAndType(Uri.fromFile(new File(allpath)),"application/vnd.android.package-archive");		    
		    startActivity(intent);
		}	
	}	
	
	/*
	 * 判断apk是否与当前应用包名相同且签名一致
	 */
	private boolean hasSameSignature(String apkPath)
	{
		try
		{
			PackageManager pm = getPackageManager();
			// The archive must parse and declare this app's own package name, so a different app
			// can never be handed to the installer.
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName))
			{
				return false;
			}
			Signature[] archiveSigs = archiveInfo.signatures;
			Signature[] installedSigs = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Equal array lengths, plus every installed signature being found in the archive,
			// makes the two signature sets match. Any exception below returns false.
			if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || archiveSigs.length != installedSigs.length)
			{
				return false;
			}
			for (Signature installed : installedSigs)
			{
				boolean found = false;
				for (Signature archived : archiveSigs)
				{
					if (installed.equals(archived))
					{
						found = true;
						break;
					}
				}
				if (!found)
				{
					return false;
				}
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	//执行外部命令，返回错误输出和标准输出
	public static String exec(String[] args)
	{
		String result = "";
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int read = 0;
			process = processBuilder.start();
			errIs = process.getErrorStream();
			// Stderr is read to its end first, then a newline, then stdout, one byte at a time.
			// The bytes are decoded with the platform charset, and an empty string is returned on
			// error.
			while ((read = errIs.read()) != -1)
			{
				baos.write(read);
			}
			baos.write('\n');
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1)
			{
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (errIs != null)
				{
					errIs.close();
				}
				if (inIs != null)
				{
					inIs.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			if (process != null)
			{
				// The process is destroyed even after a normal read, so no child outlives the
				// call.
				process.destroy();
			}
		}
		return result;
	}
	
    private void deleteImageDirs(String rootpath)
    {    	
		//删除缩略图
    	String cleanpath =  rootpath + "DorsariaImg/serchpath/";
		FileUtil.DelDirIn(cleanpath);	//删除文件夹下的所有文件
		FileUtil.DelDir(cleanpath);		//删除文件夹
		//删除临时图片
		cleanpath =  rootpath + "DorsariaImg/upimgpath/";
		FileUtil.DelDirIn(cleanpath);	//删除文件夹下的所有文件
		FileUtil.DelDir(cleanpath);     //删除文件夹
    	//删除上传图片
    	cleanpath =  rootpath + "DorsariaImg/phtoimgpath/";
		FileUtil.DelDirIn(cleanpath);	//删除文件夹下的所有文件
		FileUtil.DelDir(cleanpath);     //删除文件夹

        FileUtil.DelDir(rootpath + "DorsariaImg/");
    }
    
	//删除所有图片缓存目录
	private void deleteImageCaches()
	{		
		// 删除sd卡上的图片缓存
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
		{    
			// External storage is cleaned only when mounted; the internal cache and files
			// directories are always cleaned.
			deleteImageDirs("/sdcard/");
		}
		
		// 删除内部缓存
		File fl = getCacheDir();
		deleteImageDirs(fl.getPath() + "/");    
		deleteImageDirs(this.getFilesDir().getAbsolutePath() + "/");
	}

	// 根据升级信息提示更新或进入下一个界面
	protected void handleUpgradeInfo() 
	{
		if(upgradeInfoResponse != null) 
		{
			// Integer.valueOf throws NumberFormatException if the server's vercode is not numeric,
			// and nothing here catches it.
			newVerCode = Integer.valueOf(upgradeInfoResponse.getUpgradeInfo().getVercode());
			newVerName = upgradeInfoResponse.getUpgradeInfo().getVername();
			upgradeContent = upgradeInfoResponse.getUpgradeInfo().getUpgradeContent();
			apkUrl = upgradeInfoResponse.getUpgradeInfo().getApkurl();
			int vercode = FileUtil.getVerCode(IndexActivity.this);
			Log.i("IndexVersion","newVerCode = " + newVerCode + ",vercode = " + vercode);
			// Image caches are cleared on every launch while the installed version code is exactly
			// 308.
			if(vercode == 308)
			{
				deleteImageCaches();
			}
			// The update prompt appears only when the server's code is strictly greater; an equal
			// or lower code continues to the next screen.
			if (upgradeEnabled && newVerCode > vercode )
			{
				 //提示更新
				 showNewVersionDialog();				 
			} 
			else  
			{  
				startNextScreen();
			}
							
		} 
		else if(!downloadCancelled)
  		{
			startNextScreen();
  		}		  	
	}

	@Override
	protected void onPause() 
	{
		super.onPause();			
	}	

	/*
	 * 用户登录
	 */
	private boolean doDorsariaLogin() 
	{
		String version = ((BasicApplication) getApplication()).getVersion();
		String clientId = ((BasicApplication) getApplication()).getClientId();
		DorsariaLoginRequest request = new DorsariaLoginRequest("", "",
				clientId, version);
		request.setUsername(userName);
		request.setPassword(password);

		// Non-null here, because locationCallback calls this only after GetCurLocation returned a
		// position.
		BDLocation locinfo = ((BasicApplication) getApplication())
				.GetCurLocation();
		request.setLatitude(locinfo.getLatitude());
		request.setLongitude(locinfo.getLongitude());

		// 上传手机型号
		request.setLoginMobileType(((BasicApplication) getApplication())
				.getMobileType());  

		// 耗时任务：登录	
		boolean tag = request(RequestCode.DO_DORSARIA_LOGIN, "cn.dorsaria.action.Index", new RequestCallback() {
					@Override
					public Object doRequest(Object request) 
					{
						UserApi userStub = new UserApi();
						DorsariaLoginResponse response = userStub.doDorsariaLogin(
								(DorsariaLoginRequest) request);
						return response;
					}
				}, request);
		// Set after request() so updateActivity reads the login reply as a Response.
		requestType = RequestCode.DO_DORSARIA_LOGIN;
		return tag;
	}

	/**
	 * 更新请求
	 */
	private boolean requestUpgradeInfo() 
	{
		String version = ((BasicApplication) getApplication()).getVersion();
		String clientId = ((BasicApplication) getApplication()).getClientId();
		UpgradeInfoRequest request = new UpgradeInfoRequest("", "", clientId,
				version);
		request.setPackageName(getPackageName());

		boolean result = request(RequestCode.DO_QUERY_UPGRADE_INFO, "cn.dorsaria.action.Index", 
			new RequestCallback()
			{
				@Override
				public Object doRequest(Object request) 
				{
					SystemMonitorApi monStub = new SystemMonitorApi();
					UpgradeInfoResponse upgradeInfoResponse = monStub
							.doQueryUpgradeInfo((UpgradeInfoRequest) request);
					return upgradeInfoResponse;
				}
			}, request);
		if (result) 
		{
			// SetUnRegsiter(false) is called only when the request was actually started.
			SetUnRegsiter(false);
		}
		// AUTOUPDATE_ID, not DO_QUERY_UPGRADE_INFO, is stored because updateActivity checks for
		// AUTOUPDATE_ID.
		requestType = RequestCode.AUTOUPDATE_ID;
		return result;
	}
	
    @Override
	public void updateActivity(Object data)
	{
		// A response code of "100" means success for both reply types. A failed login shows the
		// toast and closes; a failed or missing upgrade reply still continues to the next screen.
		boolean result = true;
		if (data != null)
		{
			if(requestType.equals(RequestCode.AUTOUPDATE_ID))
			{
				upgradeInfoResponse = (UpgradeInfoResponse) data;
				if(upgradeInfoResponse.getResponseCode().equals("100"))
				{
					handleUpgradeInfo();
				}
				else
				{	
  					startNextScreen();
				}
				
			}
			else
			{	
				Response authResponse = (Response) data;
	            // A successful login leads to the upgrade check or the next screen and returns
	            // early, so only a non-"100" login code reaches the failure toast.
	            if (authResponse.getResponseCode().equals("100"))
	            {
	            	if(((BasicApplication) getApplication()).getAppCfgInfo("update_switch").contains("true"))
	            	{
						requestUpgradeInfo();
	            	}
	            	else
	            	{
  						startNextScreen();
	            	}
					return;
	            }
			       
				result = false;
			}
		}	
		else
		{
			// Null data after a login closes the app; after an upgrade query the app continues, so
			// an unreachable update server does not block startup.
			if(requestType.equals(RequestCode.DO_DORSARIA_LOGIN))
			{
				result = false;
			}
			else //更新后台例外情况，继续应用
			{
  				startNextScreen();
			}			
		}
		if (!result) 
		{
			Toast.makeText(IndexActivity.this, "应用加载失败，请重试...", Toast.LENGTH_LONG).show();			
			finish();
		}
	}

	@Override
	public void SetSysParamView() 
	{
		
	}
	
	/*
	 * 按返回键时直接退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Back ends the process at once, so super.onKeyDown is reached only for other keys.
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
}
