/*
 * A crop-screen image view that draws a crop frame, moves and zooms its own frame under touch
 * events passed in from outside, and snaps back to cover the crop frame. When crop mode is on,
 * onDraw builds the shared crop and limit rectangles if they are missing, messages the Handler
 * once, then strokes the frame in gray. moveWithFinger and scaleWithFinger change the view's frame
 * through setFrame. On finger lift, RestoreLocation pulls the frame back over the crop rectangle.
 * SetOpflag must supply a non-null Handler before the first crop-mode draw. moveBy and
 * RestoreLocation need the rectangles that such a draw creates.
 */
package cn.dorsaria.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyImageView extends ImageView{
	
	/**
	 * Both rectangles are static: the cropping view creates them in onDraw while they are null,
	 * and the image view under it reads them. SetOpflag(true) clears them, so each crop screen
	 * gets its own.
	 */
	private static Rect cutRect = null;//记录裁剪框
	private static Rect limitRect = null;//记录移动限制区域
	/**
	 * When true, onDraw builds and strokes the crop frame; when false, onDraw only keeps the
	 * canvas.
	 */
	private boolean opEnabled = false;//是进行裁剪标识
	//定义坐标变量
	private float downX = 0;
	private float downY = 0;
	private float curX = 0;
	private float curY = 0;
	//定义缩放比例变量
	private float prevSpan = 0;
	private float curSpan = 0;
	/**
	 * Fraction of the current size that one scale step adds to or removes from each side: with
	 * 0.1, a 200-wide view grows by 20 on each side to 240.
	 */
	private float widthScale  = (float)0.1;
	private float heightScale = (float)0.1;
	private Canvas savedCanvas = null;
	/**
	 * The frame recorded at the first draw; scaleWithFinger uses half its height as the lowest
	 * height allowed when shrinking.
	 */
	private Rect initRect = null;
	private int marginX = 2;//裁剪边距
	private int marginY = 2;
	private Handler handler = null;//消息处理句柄
	/**
	 * Cleared after the first message and never set again here, so each instance messages its
	 * Handler at most once.
	 */
	private boolean notifyPending = true;//是否需要发送消息标识
	
	private boolean cutEnabled = true;
	
	public MyImageView(Context context) {
		super(context);
	}
	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			// The array is recycled at once without reading any attribute; any exception is
			// printed and construction continues.
			TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.a);
	        a.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
        	
	}
	
	public void setIsCut(boolean isCut){
		cutEnabled = isCut;
		
	}
	
	public Rect GetInitRect(){
		return this.initRect;
	}
	
	public Rect GetCutRect(){
		return this.cutRect;
	}
    //改变缩放图片的比例大小
	public void SetChangeScale(int bitmapWidth,int bitmapHeight){
		// Makes each step 1% of the width and scales the height step by the bitmap's aspect ratio:
		// a 400x300 bitmap gives 300*0.01/400 = 0.0075. This is float division, so a zero width
		// gives infinity rather than an exception.
		widthScale = (float)0.01;
		heightScale =(float)( bitmapHeight )*widthScale/(float)bitmapWidth;
		
		
	}
	
	public void SetOpflag(boolean flag, Handler hdle){
		// The Handler is stored in both modes. Only enabling crop mode clears the static
		// rectangles, which forces the next onDraw to rebuild them.
		this.opEnabled = flag;
		handler = hdle;
		if(flag){
			cutRect = null;
			limitRect = null;
		}
	}
	//移动ImageView绘图区域
	private void moveBy(int dx, int dy) {
		// The new frame is applied only if at least 30 px of the view stays inside limitRect on
		// both axes; otherwise the whole move is dropped. With limitRect.right 480, a new left of
		// 460 gives 460+30=490, so the move is refused.
		int midlen = 30;//当前绘图区域中间保持不能移走的区域
		int left = getLeft()+dx;
	    int top = getTop()+dy;
	    int right = getRight()+dx;
	    int bottom = getBottom()+dy;
	    if(left+ midlen< limitRect.right && right-midlen>limitRect.left
		   && top+midlen< limitRect.bottom && bottom-midlen>limitRect.top)
		    this.setFrame(left, top, right, bottom);	    
	}
	//检查并修复ImageView绘图区域的位置
	public void RestoreLocation(boolean isInit){
		int dis_left, dis_right, dis_top,dis_bottom;
		dis_left = getLeft()- cutRect.left;
		dis_right = getRight() - cutRect.right;
		dis_top = getTop()- cutRect.top;
		dis_bottom = getBottom()- cutRect.bottom;
		
		// Returns early when the view already contains the crop rectangle; in every other case the
		// view keeps its size and is only repositioned.
		if(dis_left>=0&&dis_right<=0&&dis_top>=0&&dis_bottom<=0)
			return;
		
		// By default, the view's left edge is placed marginX pixels left of the crop edge. This is
		// kept only when the view is wider than the crop rectangle.
		int left = cutRect.left - marginX;
	    int top = getTop();
	    int right = getRight() ;
	    int bottom = getBottom();	
	    // An initial placement aligns the top with the crop top before the checks below.
	    if(isInit){
	    	top = cutRect.top;
	    	bottom = top+getHeight();
	    }
	    //保持ImageView绘图区域上边界不靠近裁剪区域上边界
	     if(top >cutRect.top){
	    	top = cutRect.top;
	    	bottom = top+getHeight();
	    }
	    //保持ImageView绘图区域下边界不靠近裁剪区域下边界
	    else if(bottom< cutRect.bottom){
	    	bottom = cutRect.bottom;
	    	top = bottom - getHeight();
	    }
	    // Right is recomputed from left so the width never changes.
	    right = left+getWidth();
	    // 保持ImageView绘图区域左边界不靠近裁剪区域左边界
	    if(getWidth()<=cutRect.width()){
		    left = getLeft();
			right = getRight() ;
			if(left >cutRect.left){
		    	left = cutRect.left;
		    	right = left+getWidth();
		    }
		    else if(right< cutRect.right){
		    	right = cutRect.right;
		    	left = right - getWidth();
		    }
	    }
		this.setFrame(left, top, right, bottom);
	     
		
	}
	//缩放ImageView绘图区域
	private void scaleBy(int flag) {
		// Flag 0 grows the view on every side; any other value shrinks it. The step is truncated
		// to int, so with a 0.01 step a view under 100 px wide does not change.
		if(flag==0)
			this.setFrame(getLeft()-(int)(widthScale * getWidth()),getTop()-(int)(heightScale * getHeight()),getRight()+(int)(widthScale * getWidth()),getBottom()+(int)(heightScale * getHeight()));
		else
			this.setFrame(getLeft()+(int)(widthScale * getWidth()),getTop()+(int)(heightScale * getHeight()),getRight()-(int)(widthScale * getWidth()),getBottom()-(int)(heightScale * getHeight()));
			
	}
    //绘制ImageView上的裁剪框
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		 // The first draw fixes initRect in parent coordinates; later scaling does not update it.
		 if(initRect==null)
		     initRect = new Rect(this.getLeft(),this.getTop(),this.getRight(),this.getBottom());
		if(opEnabled){//当前处于裁剪时赋值实例化裁剪框
			if(cutRect==null){
				// The default frame is two thirds of the view height: for a 300-px view at top 0,
				// it runs from 2 to 202, inset 2 px from the left and right.
				int left = marginX;//默认裁剪框占图片高度的三分之二
				int dis_len = this.getHeight()*2/3;
				int top = this.getTop()+ marginY;
				int right = this.getWidth() - marginX;
				int bottom = top+dis_len;		
				if(!cutEnabled){
					 left = marginX;//不裁剪时裁剪框占满整个图片
					 top = this.getTop()+ marginY;
					 right = this.getWidth() - marginX;
					 bottom = this.getBottom()-marginY;
				}	
			    cutRect = new Rect(left,top,right,bottom);
			    // Limit area is the view's frame at creation with 10 px removed from the bottom.
			    limitRect = new Rect(this.getLeft(),this.getTop(),this.getRight(),this.getBottom()-10);
			}
			
			//首次绘制时通知外部，然后绘制裁剪框并设置颜色
			if(notifyPending){
					// The Handler from SetOpflag must not be null here, or the first crop-mode
					// draw fails.
					handler.sendEmptyMessage(0);
					notifyPending = false;
			}
				// A copy of the shared rectangle is stroked in gray on every draw, with a new
				// Paint each time.
				Rect rt = new Rect(cutRect.left,cutRect.top,cutRect.right,cutRect.bottom);
			    Paint paint = new Paint();
			    paint.setColor(android.graphics.Color.GRAY);			    
			    paint.setStyle(Paint.Style.STROKE); 
			    canvas.drawRect(rt, paint);
			
			
		}
		else{
			savedCanvas = canvas;
		}
	}
	//响应手指移动操作
	public void moveWithFinger(MotionEvent event) {
		switch (event.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		//记录手指点击坐标
    		downX = event.getX();  
    		downY = event.getY();
    		break;
    	case MotionEvent.ACTION_MOVE:   	
       	 	curX = event.getX();   
       	 	curY = event.getY();
    		//计算X,Y方向的移动距离大小并调用移动函数
       	 	moveBy((int) (curX - downX), (int) (curY - downY));
       	 	//重置点击坐标及记录值
       	 	downX = curX;
       	 	downY = curY;
       	 	break;
		case MotionEvent.ACTION_UP:
			//移动操作后，检查并修复ImageView绘图区域到合法位置
			this.RestoreLocation(false);
			break;
		}
	}
	//响应两点触摸缩放操作
	public void scaleWithFinger(MotionEvent event){
		// Index 1 is read below, so single-pointer events are ignored before any coordinate
		// access.
		if(event.getPointerCount() < 2)
			return;
		//计算x轴y轴上两个点的距离，利用勾股定律
		float moveX = event.getX(1)-event.getX(0);
		float moveY = event.getY(1)-event.getY(0);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			prevSpan = (float) Math.sqrt(moveX * moveX + moveY * moveY);
			break;

		case MotionEvent.ACTION_MOVE:
			// Every changed span triggers exactly one fixed-size step, however far the fingers
			// moved.
			curSpan = (float) Math.sqrt(moveX * moveX + moveY * moveY);
			//相对上次的点距离没有变化则不做操作
			float gapLenght = (float)(curSpan - prevSpan);
			//根据两点距离的大小变化执行缩放操作
			if(gapLenght != 0){
				if(gapLenght > 0)
					//放大操作
					scaleBy(0);
				else{
					//缩小操作
					int midlen = this.initRect.height()/2;
					int height = getHeight()-(int)(heightScale * getHeight());
					//缩小高度不小于初始绘图区域高的一半
					 if(height>=midlen)
					     scaleBy(1);
				}
				
				// prevSpan advances only when a step was taken.
				prevSpan = curSpan;
			}
			break;
		}
	}
	
}
