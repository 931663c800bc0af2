/*
 * Shows the app version and lets the user read a disclaimer or check for an update. Tapping the
 * update row sends an upgrade query through the base activity's request helper, and updateActivity
 * handles the reply by storing the upgrade info and comparing version codes. If the server's code
 * is higher, a dialog offers the update; accepting builds a progress dialog and downloads the
 * package on a worker thread into the application's cache path. The worker records the content
 * length in fileSize and posts back to the main thread, where finishAndInstallApk checks size and
 * signature before starting the system installer.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.FileUtil;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.monitor.model.UpgradeInfo;
import com.zenbelor.dorsaria.pojo.monitor.request.UpgradeInfoRequest;
import com.zenbelor.dorsaria.pojo.monitor.response.UpgradeInfoResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.RequestCode;
import unnamed.SystemMonitorApi;

public class AboutDorsaria extends BasicActivity implements View.OnClickListener {
	private Button backButton;
	private TextView versionText;
	private RelativeLayout checkUpdateLayout;
	private Button profileButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aboutulinked);

		backButton = (Button) this.findViewById(R.id.aboutBtnBack);
		backButton.setOnClickListener(this);
		
		versionText = (TextView) this.findViewById(R.id.aboutTvVersion);
		
		checkUpdateLayout = (RelativeLayout) this.findViewById(R.id.aboutRlCheckUpdate);
		checkUpdateLayout.setOnClickListener(this);


		profileButton = (Button) this.findViewById(R.id.aboutBtnProfile);
		profileButton.setOnClickListener(this);
		
		String strVersion = "版本号 " + FileUtil.getVerName(this);
		versionText.setText(strVersion);
	}

	/**
	 * Views are matched by identity against the three fields set in onCreate; clicks from any
	 * other view are ignored.
	 */
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		} else if(v == checkUpdateLayout) {
			queryUpgradeInfo();
		} else if(v == profileButton) {
			showDisclaimerDialog();
		}
	}
	
	private void showDisclaimerDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);  
        String strTmp = "1、有恋手机客户端是免费软件，针对年满18周岁的未婚人士使用，使用该软件需要接入网络。我们不以任何形式售卖该软件以及软件中的会员资料。\n\n";
        strTmp += "2、我们在保证会员资料真实方面做了严格的审核工作，但是不排除有个别人员利用该软件做违法的事情，并由此产生欺诈行为，有恋对此不负任何责任，请自行辨别对方资料的真实性，谨慎交友。\n\n";
        strTmp += "3、该软件需要使用您的位置功能，请选择开启或者关闭，部分功能需要位置功能支持，如查找附近的会员。我们只利用位置功能为你匹配合适的会员，并不记录和利用您的位置做任何用户允许范围外的事情。\n\n";
        strTmp += "4、用户需要对自己资料真实性负责，禁止利用该软件做违法活动，禁止上传淫秽图片，禁止发布政治、反动、色情、种族歧视等内容，一经发现会立即删除，严重者终身禁用账号并移交公安机关处理。\n\n";
        strTmp += "5、我们会对注册会员的资料进行严格的保密，不会以任何目的和形式出售给第三方公司或者个人。但是不排除个别公司利用互联网技术抓取有恋会员基本资料。\n\n";
        strTmp += "6、示例软件开发商对该软件有唯一的修改升级权限，并有权终止一部分版本的使用。请及时更新最新版本。";
        dialog.setTitle("免责说明");  
        dialog.setMessage(strTmp);  
        dialog.setPositiveButton("我知道了",   
                new DialogInterface.OnClickListener() {   
                    public void onClick(DialogInterface dialog, int which) {   
                    }  
                }).show();
	}
	
	/**
	 * The loading indicator is hidden first, so it clears for success and error replies alike. A
	 * null reply leaves the screen unchanged. On code "100" only a reply whose id is "1", the id
	 * queryUpgradeInfo sets, is cast to UpgradeInfoResponse; any other code shows the server's
	 * message as a toast.
	 */
	@Override
	public void updateActivity(Object resObj) {
		// 更新掉加载框
		showLoading(false,null);
		if( resObj != null )
		{
			Response response = (Response) resObj;
			// 判断消息是否请求成功
			String strResCode = response.getResponseCode();
			if( "100".equals(strResCode) )
			{
				String responseId = response.getResponseId();
				if ("1".equals(responseId)) {
					//查询升级信息
					upgradeInfo = ((UpgradeInfoResponse)response).getUpgradeInfo();
					checkNewVersion();
					
				}
			}
			else
			{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void SetSysParamView()
	{

	}
	
	/**
	 * Reached through the handler post after a download, so it runs on the main thread. It closes
	 * this screen first, then installs only if all three checks pass: the on-disk size equals the
	 * recorded content length, that length exceeds 102400 bytes, and the archive carries the
	 * running app's signatures. A cancelled or truncated file, a failed download (fileSize -1) or
	 * an unknown length (-1) fails the size checks, so nothing is launched.
	 */
	void finishAndInstallApk(){
		finishActivity(1041);
		finish();
		//退出时执行安装命令
		String fileName="updateDorsaria.apk";
		String namepath = ((BasicApplication)this.getApplication()).GetCatchPath(true);
		String allpath = namepath + fileName;
		
		if((this.getFileSize(allpath) == fileSize) && (fileSize > 100 * 1024) && hasOwnSigner(allpath)){
			Log.i("installer", "GetFileSize(allpath) = "+this.getFileSize(allpath)+",mFileCount = "+fileSize);
			
			// Mode 604 lets other users read the file, so a process outside this app, such as the
			// installer started below, can open it in the cache directory.
			String[] args2 = {"chmod","604",allpath};
			
			AboutDorsaria.exec(args2);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(allpath)),"application/vnd.android.package-archive");
			startActivity(intent);
		}
	}
	
	/**
	 * Runs the command directly, without a shell, and returns stderr, then a newline, then stdout
	 * as one string. Stderr is read to its end before stdout is read. Any exception is printed and
	 * the result stays empty; the streams are closed and the process destroyed in every case.
	 */
	public static String exec(String[] args) {
	    String result = "";
	    ProcessBuilder processBuilder = new ProcessBuilder(args);
	    Process process = null;
	    InputStream errIs = null;
	    InputStream inIs = null;
	    try {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        int read = 0;
	        process = processBuilder.start();
	        errIs = process.getErrorStream();
	        while ((read = errIs.read()) != -1) {
	            baos.write(read);
	        }
	        baos.write('\n');
	        inIs = process.getInputStream();
	        while ((read = inIs.read()) != -1) {
	            baos.write(read);
	        }
	        byte[] data = baos.toByteArray();
	        result = new String(data);
	    } catch (IOException e) {
	        e.printStackTrace();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if (errIs != null) {
	                errIs.close();
	            }
	            if (inIs != null) {
	                inIs.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        if (process != null) {
	            process.destroy();
	        }
	    }
	    return result;
	}
	
	/**
	 * True only when the archive parses, names this app's package, and its signatures equal the
	 * installed app's when compared as sets, so order and duplicates do not matter. A missing or
	 * empty signature array, a different package name or any exception gives false.
	 */
	private boolean hasOwnSigner(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Uses available() on a fresh stream as the file's size. A missing or unreadable file gives 0,
	 * which cannot match a recorded length above 100 KB.
	 */
	private long getFileSize(String path) {
		File dF=new File(path);
		long fileS = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(dF);
			fileS = fis.available();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileS;
	}
	
	/**
	 * 下载升级安装包，完成后执行安装
	 * 
	 * @param url
	 */
	void downloadApk(final String url) {
		// Reset so that a cancel from an earlier download does not stop this one at once.
		cancelRequested = false;
		if (progressDialog2 != null) {
			progressDialog2.show();
		}
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					// Shared with the main thread; it is -1 when the server sends no length.
					fileSize = length;
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					try {
					if (is != null) {
						File file = new File(
								((BasicApplication) AboutDorsaria.this
										.getApplication()).GetCatchPath(true),
								"updateDorsaria.apk");

						if (file.exists()) {
							file.delete();
						}
						fileOutputStream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						int i = 1;
						// Example: for length 2048000, total is 20480 bytes per percent, and after
						// 1024000 bytes i is 50. An unknown length or one under 100 bytes gives
						// total 0, so the bar stays at 0 until the loop ends.
						int total = (int) length / 100;
						// The loop also stops when the cancel dialog sets cancelRequested, leaving
						// a partial file whose size will not match fileSize.
						while (((ch = is.read(buf)) != -1)&&!cancelRequested) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							i = total > 0 ? (count / total) : 0;
							if(i > 100){
								i = 100;
							}
							
							progressDialog2.setProgress(i);
							// Reads return at most 1024 bytes, so a 1 MB file takes at least 1024
							// pauses, about 10 seconds in all.
							Thread.sleep(10);
						}
						// Fills the bar when the loop ended short, as after a cancel or with no
						// known length.
						if(i < 100){
							progressDialog2.setProgress(100);
							Thread.sleep(10);
						}
					}
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					} finally {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
						// On cancel the request is aborted instead of closing the content stream.
						if (cancelRequested) {
							get.abort();
						} else if (is != null) {
							is.close();
						}
					}

					// The message and the runnable go to the same main-thread queue, so the size
					// warning is handled before the dialog closes and the install is tried. A
					// cancelled download also reaches this point.
					handler2.sendEmptyMessage(2);
					handler2.post(new Runnable() {

						@Override
						public void run() {
							if(progressDialog2 != null)progressDialog2.cancel();
							finishAndInstallApk();
						}
					});
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					onDownloadFailed();
				} catch (IOException e) {
					e.printStackTrace();
					onDownloadFailed();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	private ProgressDialog progressDialog2 = null;
	UpgradeInfo upgradeInfo = null;
	private long fileSize = 0;
	private volatile boolean cancelRequested = false;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread. Code 2, sent
	 * at the end of every download attempt, is the only message used; it warns when the recorded
	 * size is 100 KB or less, including -1 after a failure.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if(fileSize <= 100 * 1024){
					Toast.makeText(AboutDorsaria.this, "网络失败", Toast.LENGTH_LONG).show();
				}
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	// A failed download counts as unknown length, so the end message shows the failure.
	private void onDownloadFailed() {
		// This path posts only a dismiss, so no install is attempted.
		fileSize = -1;
		handler2.sendEmptyMessage(2);
		handler2.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog2 != null) progressDialog2.dismiss();
			}
		});
	}
	
	/**
	 * Shown when the progress dialog is cancelled. "Yes" only raises the flag the download loop
	 * checks, after which the normal end-of-download path runs. "No" shows the progress dialog
	 * again.
	 */
	private void showCancelDialog(boolean tag) {
		final AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("是否终止下载？")
		.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(!cancelRequested)
					cancelRequested = true;
			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (progressDialog2 != null) {
					progressDialog2.show();
				}
			}
		}).create();
		dialog.show();
	}
	
	/**
	 * A new progress dialog is built for each download, and downloadApk shows it. Needs
	 * upgradeInfo to be set, which holds because this is reached only from the new-version dialog.
	 */
	private void startDownload(boolean tag){
		progressDialog2 = new ProgressDialog(AboutDorsaria.this);
		progressDialog2.setTitle("正在下载");
		progressDialog2.setMessage("请稍候...");
		progressDialog2.setIndeterminate(false);
		progressDialog2.setProgress(100);
		progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		
		final boolean dialogTag = tag;
		progressDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				showCancelDialog(dialogTag);
			}
		});
		downloadApk(upgradeInfo.getApkurl());
	}
	private void showNewVersionDialog() {
		String strVerName = FileUtil.getVerName(this);
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(strVerName);
		sb.append("\n发现新版本:");
		sb.append(upgradeInfo.getVername());
		sb.append("\n更新内容:\n");
		// Turns escapes written out in the server text into line breaks: a literal backslash-n
		// becomes a newline, and both literal backslash-r and real carriage returns are dropped.
		String strTmp = upgradeInfo.getUpgradeContent().replace("\\r", "").replace("\r", "").replace("\\n", "\n");
		sb.append(strTmp);

		AlertDialog.Builder builderDlg = new AlertDialog.Builder(this).setTitle("发现新版本！")
				.setMessage(sb.toString())
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startDownload(false);

					}
				});
		builderDlg.setNegativeButton("暂不更新",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();

					}
				});
		Dialog dialog = builderDlg.create();
		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
	}
	
	/**
	 * Integer.valueOf throws if the server's vercode is not a plain integer. Example: server 12
	 * against installed 11 opens the dialog; an equal or lower code shows the "already latest"
	 * toast.
	 */
	protected void checkNewVersion() {
		if(upgradeInfo != null){
			int nVerCodeNew = Integer.valueOf(upgradeInfo.getVercode());
			//当前版本
			int nVercode = FileUtil.getVerCode(this);
			Log.i("checker","newVerCode = "+nVerCodeNew+",vercode = "+nVercode);
			if (nVerCodeNew > nVercode) {
				showNewVersionDialog();
			} else {
				Toast.makeText(this, "目前已是最新版本！", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	// 检查更新
	private boolean queryUpgradeInfo(){
		// Session, client id and version come from the application object; request id "1" is what
		// updateActivity matches on. The loading indicator is shown only when request() returns
		// true, and updateActivity hides it again.
		UpgradeInfoRequest request = new UpgradeInfoRequest();
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication())
				.getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		request.setPackageName(this.getPackageName());
		boolean result = request(RequestCode.DO_QUERY_UPGRADE_INFO, "cn.dorsaria.action.AboutDorsaria",
				new RequestCallback() {
			
			@Override
			public Object doRequest(Object requestObj) {
				SystemMonitorApi monStub = new SystemMonitorApi();
				UpgradeInfoResponse response = monStub
						.doQueryUpgradeInfo((UpgradeInfoRequest) requestObj);
				return response;
			}
		}, request);
		if(result){
			// 更新加载框
			showLoading(true,null);
		}
		return result;

	}
}
