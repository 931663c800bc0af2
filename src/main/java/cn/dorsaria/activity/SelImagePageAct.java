/*
 * Lets the user pick an image from the gallery or take a photo, crops it square, allows 90-degree
 * rotation, and returns the saved file path to the caller. onCreate sets the title from
 * "phonetype" ("head" or "album"). onClick starts one of three activity results: 1041 for the
 * gallery, 1042 for the camera and 1043 for the crop. onActivityResult runs checkImageSize on the
 * first two and passes accepted images to startPicCut, and the crop result switches to the second
 * layout, where showPickedImage fills bitmap. The bitmap and picPath fields are shared: rotation
 * replaces bitmap, and submit writes it to picPath before setResult.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择图片类，主要功能是提供图片选择功能，包括拍照和直接选取
 */
public class SelImagePageAct extends BasicActivity implements
		View.OnClickListener 
{
	private Button   btnBack         = null;//返回按钮对象
	private TextView titleText       = null;
	private Button btnSubmit    = null;
	
	private LinearLayout firstLayout   = null;
	private LinearLayout contentLayout = null;
	private TextView  keyText2     = null;
	private TextView  keyText3     = null;
	private Button    btnLook      = null;
	private Button    btnPhoto     = null;
	private Button    btnExit      = null;
	
	private LinearLayout secondLayout = null;  //选择相片这一步完成后显示的是第二个画面
	private ImageView picShow = null;
	private ImageView toLeft = null;
	private ImageView toRight= null;
	
	/**
	 * Stays "head" when neither the intent nor saved state supplies a value.
	 */
	private String photoType = "head";       //拍摄的类型，分别是head（头像），album（相册）
	/**
	 * Set only when a crop result is shown, to the fixed temp JPEG path; submit saves the image
	 * there and returns it as "path".
	 */
	private String picPath = "";  //用于保存图片的路径
	/**
	 * Overwritten with -90 or 90 just before each rotation, so the initial value is never applied
	 * on its own.
	 */
	private int rotateDegrees = 90;//选取的图片角度
	/**
	 * Holds the cropped image and is replaced by each rotation; null means no image has been shown
	 * yet.
	 */
	private Bitmap bitmap = null;
	
	/**
	 * 接口函数；响应消息返回
	 */
	@Override
	public void updateActivity(Object data) 
	{
	}
	
	/**
	 * 响应activity的创建函数，初始化控件，绑定监听,解析传递参数
	 */
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selimag);
		
		//titlebar
		btnBack = (Button)this.findViewById(R.id.seliBtnBack);
		btnBack.setOnClickListener(this);//返回
		
		//中间部分内容的限定
		titleText = (TextView)findViewById(R.id.seliTvTitle);
		btnSubmit = (Button)findViewById(R.id.seliBtnSubmit); //提交
		btnSubmit.setOnClickListener(this);
		
		//第一步
		firstLayout   = (LinearLayout)findViewById(R.id.seliLlFirst);
		contentLayout = (LinearLayout)findViewById(R.id.seliLlContent1);
		keyText2      = (TextView)findViewById(R.id.seliTvContentKey2);
		keyText3      = (TextView)findViewById(R.id.seliTvContentKey3);
		btnLook       = (Button)findViewById(R.id.seliBtnLook);
		btnLook.setOnClickListener(this);
		btnPhoto      = (Button)findViewById(R.id.seliBtnPhoto);
		btnPhoto.setOnClickListener(this);
		btnExit       = (Button)findViewById(R.id.seliBtnExit);
		btnExit.setOnClickListener(this);
		
		//第二步
		secondLayout  = (LinearLayout)findViewById(R.id.seliLlSecond);
		picShow       = (ImageView)findViewById(R.id.seliIvPicShow);
		toLeft        = (ImageView)findViewById(R.id.seliIvToLeft);
		toLeft.setOnClickListener(this);  //向左旋转90度
		toRight       = (ImageView)findViewById(R.id.seliIvToRight);
		toRight.setOnClickListener(this);  //向右旋转90度
		
		Bundle bundle = getIntent().getExtras();
		// Saved state is read only when the intent carries no extras; otherwise the intent value
		// wins.
		if(null==bundle && savedInstanceState!=null)
		{
			//解析参数列表
			photoType = savedInstanceState.getString("phonetype");
		}
		else if(bundle!=null)//页面初始化的时候调用
		{
			photoType = bundle.getString("phonetype");
		}
		
		//界面初始化
		if(photoType.equals("head"))
		{
			titleText.setText("上传照片");
		}
		else if(photoType.equals("album"))
		{
			// Album mode hides the first content block and renumbers the remaining steps as 1 and
			// 2.
			titleText.setText("上传相册");
			contentLayout.setVisibility(View.GONE);
			keyText2.setText("1、");
			keyText3.setText("2、");
		}
	}
	
	/**
	 * 点击响应处理函数
	 */
	public void onClick(View v) 
	{
		if (btnLook == v) //从相册中选择照片
		{
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// The result arrives in onActivityResult with request code 1041.
			startActivityForResult(intent, 1041);
		}    
		else if (btnPhoto == v) //拍照
		{
			BasicApplication application = (BasicApplication)this.getApplication();  //利用BasicApplication来获得sd卡中的全路径参数
    		String defPath = application.getCatchPath(false);
    		// The camera writes to the same temp path that onActivityResult rebuilds for request
    		// 1042, so the two paths must stay identical.
    		String path = defPath + ".DorsariaImg/upimgpath/";
    		String photoPath = path + "temp_img.jpeg";
    		Intent getImageByCamera= new Intent("android.media.action.IMAGE_CAPTURE");  
    		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));  
    		getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
    		startActivityForResult(getImageByCamera, 1042);  
		}
		else if (btnExit == v) 
		{
			finish();
		} 
		else if (btnBack == v)//左上角的点击返回
		{
			finish();
		} 
		else if (btnSubmit == v) //提交
		{
			// Writes the current bitmap, including any rotations, to picPath before returning the
			// path with RESULT_OK.
			FileUtil.SaveBitmap(picPath,bitmap);
			
			Intent intent = new Intent();
			intent.putExtra("path", picPath);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} 
		else if (toLeft == v)    //逆时针旋转图片 
		{
			// In Matrix.postRotate, negative degrees turn the image counterclockwise and positive
			// degrees turn it clockwise.
			rotateDegrees = -90;
			rotateImage();
		} 
		else if(toRight == v) //顺时针旋转图片 
		{
			rotateDegrees = 90;
			rotateImage();
		}
	}
	
	/**
	 * 响应界面上的展示
	 * 参数说明@param--》picData;程序返回的data数据
	 * 参数说明@param--》Path  ;临时存储文件路径
	 */
	private void showPickedImage(Intent picData,String Path)
	{
		// The crop activity returns the image as the "data" parcelable because startPicCut asks
		// for return-data. A result with no extras changes nothing and shows no message.
		if(picData!=null)
		{
			Bundle extras = picData.getExtras();
			if (extras != null) 
			{
				String strPath = Path;
				// picPath is set even when the bitmap turns out to be null.
				picPath = strPath;
				bitmap = extras.getParcelable("data");
				if(null==bitmap)
				{
					Toast.makeText(SelImagePageAct.this, "选取图片失败", Toast.LENGTH_LONG).show();
				}
				else
				{
					BitmapDrawable pBitmapDrawable=new BitmapDrawable(bitmap);
					picShow.setImageDrawable(pBitmapDrawable);//显示图片
				}
			}
		}
		else
		{
			Toast.makeText(SelImagePageAct.this, "选取图片失败", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 旋转角度
	 */
	private void rotateImage()
	{
		if(null==bitmap)
		{
			return;
		}
		int nWidthOld    =  bitmap.getWidth();  
		int nHeightOld   =  bitmap.getHeight();  
		Matrix pMatrix   =  new Matrix();  
		pMatrix.postRotate(rotateDegrees);  
		// createBitmap applies the matrix to the whole image, so width and height swap on each
		// quarter turn: a 360 by 480 image becomes 480 by 360. Filtering is on for smoother edges.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, nWidthOld, nHeightOld, pMatrix, true);
		
		BitmapDrawable pBitmapDrawable = new BitmapDrawable(bitmap);
		picShow.setImageDrawable(pBitmapDrawable);
	}
	
	/**
	 * 检查大小，过小的图片获取失败
	 * 参数说明@param--》ContentResolver cr，应用程序资源获取
	 * 参数说明@param--》Uri uri，          ;路径
	 */
	private boolean checkImageSize(ContentResolver cr, Uri uri)  
	{
		// A true value means the image may go on to cropping.
		boolean isJump = true;
		InputStream is= null;
		try 
		{
			is= cr.openInputStream(uri);
			// Images under 10 KB (10240 bytes) are rejected. When
			// the stream cannot be opened or read, isJump stays true and the image goes on;
			// running out of memory rejects it.
			long total = 0;
			byte[] buf = new byte[4096];
			int n;
			// Reading stops as soon as 10240 bytes are counted, so large files are not read in
			// full. A 6000-byte image reads 4096 and then 1904 bytes, hits the end of the stream
			// and is rejected; a larger one stops after three 4096-byte reads at 12288.
			while(total < 10 * 1024 && (n = is.read(buf)) != -1)
			{
				total += n;
			}
			if(total < 10 * 1024)  
			{
				isJump = false;
			}
			is.close();
		} 
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{ 
			e.printStackTrace();
		}
		catch (OutOfMemoryError e) 
		{ 
			e.printStackTrace();
			isJump = false;
		}
		return isJump;
	}
	
	/**
	 * 在新拍摄或从相册选择一个图片文件之后，裁剪该图片
	 * 参数说明，uri为裁剪的数据
	 */
	public void startPicCut(Uri uri)  
	{
		// Asks the system crop activity for a 1:1 crop scaled to 360 by 360 and returned inline as
		// a bitmap; the result comes back as request 1043.
		Intent intentCarema = new Intent("com.android.camera.action.CROP");
		//启动内置修改图片的大小
		intentCarema.setDataAndType(uri, "image/*");
		intentCarema.putExtra("crop", true);
		intentCarema.putExtra("aspectX", 1);
		intentCarema.putExtra("aspectY", 1);
		intentCarema.putExtra("outputX", 360);
		intentCarema.putExtra("outputY", 360);
		intentCarema.putExtra("return-data", true);
		startActivityForResult(intentCarema, 1043);
	}  
	
	/**
	 * 回调函数，被选择或拍摄完成后调用的
	 */
	protected void onActivityResult(int requestCode, 
			int 				resultCode, Intent data) 
	{
	    // The path rebuilt here must match the one passed to the camera in onClick.
	    BasicApplication application = (BasicApplication)this.getApplication();  //利用BasicApplication来获得sd卡中的全路径参数
	    String defPath = application.getCatchPath(false);
	    String path = defPath + ".DorsariaImg/upimgpath/";
	    String photoPath = path + "temp_img.jpeg";
	    
	    ContentResolver cr = this.getContentResolver();
		// Cancelled or failed results fall through every branch and leave the screen unchanged.
		if (requestCode == 1041 
				&& resultCode == RESULT_OK) //从照片库中选择
		{
			// A gallery pick gives a URI, which checkImageSize opens through the ContentResolver.
			Uri uri = data.getData();//选择后直接跳到了第三步，在那个界面再次截取图片
			boolean isJump = checkImageSize(cr, uri);
			
			if (!isJump)  
			{
			    Toast.makeText(this, "图片太小，不能小于10k，请重新选择", Toast.LENGTH_LONG).show();
			}
			else  
			{
				startPicCut(uri);//选择后，我们的程序进入图片截取界面
			}
			super.onActivityResult(requestCode, resultCode, data);
		} 
		else if (requestCode == 1042 
				&& resultCode == RESULT_OK)  //从相机拍摄来的临时照片
		{
			// The camera result data is not used; the photo is read back from the temp file the
			// camera was told to write.
			File temp = new  File(photoPath);
			Uri uri = Uri.fromFile(temp);

			boolean isJump = checkImageSize(cr, uri);
			if (!isJump) 
			{
				Toast.makeText(this, "图片太小，不能小于10k，请重新选择", Toast.LENGTH_LONG).show();
			} 
			else
			{
				startPicCut(uri);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	    else if (requestCode == 1043 
	    		&& resultCode == RESULT_OK)   //把截取后的图片显示出来
	    {
	    	// Switches to the second step before the returned bitmap is checked in
	    	// showPickedImage.
	    	firstLayout.setVisibility(View.GONE);//隐藏选择相片这一页
	        secondLayout.setVisibility(View.VISIBLE);//切换到第二页（图片旋转、保存、取消）
	        
	        showPickedImage(data,photoPath);
	    } 
	}
	
	
	@Override  
	protected void onSaveInstanceState(Bundle outState)  
	{
	    // Saves the mode under the same key that onCreate reads when the intent has no extras.
	    outState.putString("phonetype", photoType);
	    super.onSaveInstanceState(outState);  
	}

	@Override
	public void SetSysParamView() 
	{
	}
}
