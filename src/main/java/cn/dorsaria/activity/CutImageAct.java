/*
 * Lets the user crop an image file and writes the result back to the same path. onCreate reads
 * 'path' and 'iscut' from the intent, or from saved state after recreation, decodes the file into
 * sourceBitmap and shows it in imageView; rectView supplies the selection rectangle. Single-finger
 * touches move imageView, and a message with what 0 on handler3, which both views receive,
 * schedules imageView.RestoreLocation(true) after a countdown of 50. On save, computeCutRect maps
 * the overlap of the image's bounds and the selection into bitmap pixels. cropAndSaveImage then
 * crops and writes the file, and the activity returns to SelImagePageAct with the same path.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.dorsaria.tools.CountdownTimer;
import cn.dorsaria.tools.FileUtil;

public class CutImageAct extends BasicActivity implements View.OnClickListener{
	
	private MyImageView imageView = null;
	private MyImageView rectView = null;

	private ImageButton backButton = null;
	private Button saveButton = null;

	private Bitmap sourceBitmap = null;
	private float scaleWidth = (float)0.1;
	private float scaleHeight = (float)0.1;	
	private String imagePath = null;
	
	private FrameLayout contentLayout = null;
	private CountdownTimer timer = null;
	
	private boolean isCut = false;
	
	Handler handler3 = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				scheduleRestoreLocation(50);
				break;
			}

			super.handleMessage(msg);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutimage);
		bindViews();
		
		//得到图片路径
		Intent intent = getIntent();	
		imagePath = intent.getStringExtra("path");	
		isCut = intent.getBooleanExtra("iscut", false); 
		
		// Saved state overrides the intent values, using the same keys that onSaveInstanceState
		// writes.
		if(savedInstanceState != null){
			isCut = savedInstanceState.getBoolean("iscut");
			imagePath = savedInstanceState.getString("path");
		}
		
		rectView.setIsCut(isCut);
		
		
		//读取图片
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;        
		
		sourceBitmap = BitmapFactory.decodeFile(imagePath,options);
		
		// decodeFile returns null when the file cannot be decoded; the image view is then left
		// without a bitmap.
		if(sourceBitmap != null)
		{
			
			imageView.setImageBitmap(sourceBitmap);
			imageView.SetChangeScale(sourceBitmap.getWidth(), sourceBitmap.getHeight());
		}
	}
	
	/**
	 * The runnable stops and clears its own timer once it has restored the image, so each schedule
	 * starts a fresh CountdownTimer.
	 */
	private void scheduleRestoreLocation(final int minSec){
		Runnable runable = new Runnable(){
			public void run() {
				imageView.RestoreLocation(true);
				stopTimeout();
			}
		};
		
		timer = new CountdownTimer(minSec,runable);
		timer.start();
	}

	private void stopTimeout(){
		if(timer != null){
			timer.stop();
			timer = null;
		}
	}
	
	private void bindViews(){
		imageView = (MyImageView)findViewById(R.id.image_view);
		rectView = (MyImageView)findViewById(R.id.rect_view);	
		rectView.SetOpflag(true,handler3);
		imageView.SetOpflag(false,handler3);
		
		saveButton = (Button)findViewById(R.id.SaveBtn);
		saveButton.setOnClickListener(this);
		
		backButton = (ImageButton)findViewById(R.id.BackBtn);
		backButton.setOnClickListener(this);
		
		contentLayout = (FrameLayout)findViewById(R.id.framlayout_content);
	}

	/**
	 * Returns a rectangle in source-bitmap pixels, or null when the two view rectangles do not
	 * touch. View distances are turned into bitmap pixels by multiplying with bitmap size divided
	 * by view size; for example, a 1000-pixel-wide bitmap in a 500-pixel view gives a factor of
	 * 2.0.
	 */
	private Rect computeCutRect(Rect bitmapRect,Rect selRect){
		Rect cutRect;
				
		//若两矩形相交,则计算相交矩形的左上角坐标和矩形宽高.
		if(bitmapRect.left <= selRect.right && bitmapRect.right >= selRect.left && bitmapRect.top <= selRect.bottom && bitmapRect.bottom >= selRect.top )
		{
			int bitmap_x = 0;
			int bitmap_y = 0;
			
			Rect imageSrcRect = imageView.GetInitRect();
			
			scaleWidth = (float)(imageView.getWidth()*1.0F / (float)imageSrcRect.width());
			scaleHeight = (float)(imageView.getHeight()*1.0F / (float)imageSrcRect.height());
			
			float bitmap_scale_w = (float)(sourceBitmap.getWidth()*1.0F / (float)imageView.getWidth());
			float bitmap_scale_h = (float)(sourceBitmap.getHeight()*1.0F / (float)imageView.getHeight());
			
			// A negative distance means the selection edge lies further right or down than the
			// image edge, so the selection starts inside the image on that side.
			int dis_left = bitmapRect.left - selRect.left;
			int dis_right = bitmapRect.right - selRect.right;
			int dis_top = bitmapRect.top - selRect.top;
			int dis_bottom = bitmapRect.bottom - selRect.bottom;
			
			
			//图片完全在选择区内时取整幅图片
			if(dis_left >= 0 && dis_right <= 0 && dis_top >= 0 && dis_bottom <= 0)
			{
				// The image lies wholly inside the selection, so the whole bitmap is used.
				return new Rect(bitmap_x,bitmap_y,sourceBitmap.getWidth(), sourceBitmap.getHeight());
				
			}
			else
			{
				int i,j;
				int tempwidth, tempheight;
				
				if(dis_left < 0){
					i = (int)(dis_left * -1);
					if(selRect.right <= bitmapRect.right)
						tempwidth = selRect.width();
					else
						tempwidth = bitmapRect.right - selRect.left;
				} 
				else{
					i = 0;
					if(selRect.right >= bitmapRect.right)
						tempwidth = bitmapRect.width(); 
					else
						tempwidth = selRect.right - bitmapRect.left;
				}
				
				
				bitmap_x = (int)(i * bitmap_scale_w);
				int bitmap_w = (int)(tempwidth * bitmap_scale_w);
				
				//宽度方向不裁剪，始终取整幅宽度
				bitmap_x = 0;
				bitmap_w = sourceBitmap.getWidth();
				
				// j is how far into the image the selection top lies, and tempheight is the
				// overlapping height. Example: image top 100 and bottom 700, selection 250 to 550
				// gives dis_top -150, so j is 150 and tempheight is 300; with a factor of 2.0 that
				// becomes bitmap_y 300 and height 600.
				if(dis_top < 0) {
					j = (int)(dis_top * -1);
					if(selRect.bottom <= bitmapRect.bottom)
						tempheight = selRect.height();
					else
						tempheight = bitmapRect.bottom - selRect.top;
				} 
				else{
					j = 0;
					if(selRect.bottom >= bitmapRect.bottom)
						tempheight = bitmapRect.height() ;
					else
						tempheight = selRect.bottom - bitmapRect.top;
				}
				
				bitmap_y = (int)(j * bitmap_scale_h);
				int bitmap_h = (int)(tempheight * bitmap_scale_h);
				
				return new Rect(bitmap_x,bitmap_y, bitmap_x + bitmap_w, bitmap_y + bitmap_h);
			}
		}
		
		// cropAndSaveImage reports a null result as an empty cut area.
		cutRect = null;
		
		return cutRect;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Multi-touch events are ignored but still consumed, because the method always returns
		// true.
		if(event.getPointerCount() == 1){
			this.imageView.moveWithFinger(event);
			contentLayout.invalidate();
		}
		return true;
	}
	

	private boolean cropAndSaveImage(){
		boolean bRet = true;
		
		Rect imageRect = new Rect(imageView.getLeft(),imageView.getTop(),imageView.getRight(),imageView.getBottom());
		Rect bitmapRect = computeCutRect(imageRect,this.rectView.GetCutRect());
		
		Bitmap cutBitmap;
		
		if(bitmapRect == null)
		{
			Toast.makeText(this,"剪切区不能为空",Toast.LENGTH_LONG).show();
			bRet = false;
		}
		else
		{			
			Matrix matrix = new Matrix();
			// When isCut is true the crop keeps its pixel size; otherwise it is scaled to 0.8, so
			// a 600x600 crop becomes 480x480.
			if(isCut)
				matrix.setScale(1, 1);
			else {
				matrix.setScale(0.8f, 0.8f); //长宽缩放比例
			}
			
			cutBitmap = null;
			try
			{
				// createBitmap may return the source itself, so the source is recycled only when a
				// distinct bitmap came back. A rectangle outside the bitmap or a lack of memory is
				// caught and leaves cutBitmap null.
				cutBitmap = Bitmap.createBitmap(sourceBitmap,bitmapRect.left,bitmapRect.top,bitmapRect.width(),bitmapRect.height(),matrix,false);
				if(cutBitmap != sourceBitmap)
					sourceBitmap.recycle();
				sourceBitmap = null;
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			}catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			if(cutBitmap == null){
				Toast.makeText(this,"剪切位图失败",Toast.LENGTH_LONG).show();
				bRet = false;
			}
			else
			{
				// Overwrites the original file at imagePath, which onClick then passes back to
				// SelImagePageAct.
				FileUtil.SaveBitmap(imagePath, cutBitmap);
				if(sourceBitmap != null)
				{
					sourceBitmap.recycle();
					sourceBitmap = null;
				}
				if(cutBitmap != null)
				{
					cutBitmap.recycle();
					cutBitmap = null;
				}
			}
		}
		
		return bRet;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		
		if(imagePath != null){
			outState.putString("path", imagePath);
		}
		
		outState.putBoolean("iscut", isCut);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		// Frees the decoded bitmap if cropAndSaveImage has not already released it.
		if(sourceBitmap != null)
		{
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void SetSysParamView() {

	}
	@Override
	public void updateActivity(Object result) {
	}
	@Override
	public void onClick(View v) {//用户点击，在此处理
		if(v==backButton){//退出当前界面
			finish();
		}else if(v==saveButton){//点击保存时回到选择图片界面
			if(cropAndSaveImage()){
				Intent intent = new Intent(this, SelImagePageAct.class);
		    	intent.putExtra("path", imagePath);
		    	// CLEAR_TOP returns to an existing SelImagePageAct by removing the activities
		    	// above it, and finish removes this one.
		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
		    	finish();
			}
		}		
	}
}
