/*
 * Grid view with pull-to-refresh handling. It inflates a header (arrow, progress bar, two texts),
 * measures it, and hides it with a negative top padding equal to its height; it also records
 * firstVisibleItem through its own scroll listener. Touch handling runs only after
 * setonRefreshListener enables it. A downward drag from the top then moves a state machine between
 * initial, pull-to-refresh and release-to-refresh, and the header is revealed by one third of the
 * drag distance. Releasing in release-to-refresh switches to refreshing and calls the listener.
 * The owner must then call onRefreshComplete to return to the initial state and stamp the update
 * time.
 */
package cn.dorsaria.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dorsaria.activity.R;
import cn.dorsaria.activity.SearchTab;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GridViewSearchTab extends GridView implements AbsListView.OnScrollListener { 

	private static final String LOG_TAG = "listview";
	
	private LinearLayout headerView;
	private LayoutInflater inflater;
	
	private TextView lastUpdateText;
	private TextView refreshText;
	private ProgressBar progressBar;
	private ImageView arrowImage;
	
	/**
	 * True once a drag has begun while the first item is visible; startY then holds the drag
	 * origin.
	 */
	private boolean isTracking;    
    /**
     * Measured once in initView. It serves both as the hidden offset and as the drag threshold for
     * the release state.
     */
    private int headerHeight;    
    private int headerWidth; 

	private int startY;
	/**
	 * Written by onScroll. The value 0 means the top row is showing, which is the only case in
	 * which tracking starts.
	 */
	private int firstVisibleItem;

	/**
	 * Set when the arrow rotates up on entering the release state, so that returning to the pull
	 * state rotates it back down.
	 */
	private boolean hasFlipped;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private int state;
	private static final int STATE_RELEASE_TO_REFRESH = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	/**
	 * Only checked, together with REFRESHING, to block drag and release handling; this class never
	 * assigns it.
	 */
	private static final int STATE_EXTRA = 4;
	
	/**
	 * Shares the value 3 with STATE_DONE, so entering the initial state makes updateHeaderState
	 * run the DONE branch, which hides the header again.
	 */
	private static final int STATE_INITIAL = 3;
	private RefreshListener refreshListener;
	/**
	 * False until setonRefreshListener is called; until then onTouchEvent ignores every event.
	 */
	private boolean refreshEnabled;
	private boolean haveScrollbar=true;

	public interface RefreshListener{
		public void onRefresh();  
	}

	public SearchTab searchTab;
	
	public GridViewSearchTab(Context context) {
		super(context);
		// Throws ClassCastException unless the hosting context is a SearchTab; the second
		// constructor does the same.
		searchTab = (SearchTab) context;
		initView(context);
	}

	public GridViewSearchTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		searchTab = (SearchTab) context;
		initView(context);
	} 

	/**
	 * The header is inflated without being attached and is never added to the grid here, so the
	 * caller must place the returned view.
	 */
	public View getView() {
		return headerView;
	}

	private void initView(Context context) {
		
		inflater = LayoutInflater.from(context);
		
		// Passing this as parent supplies layout params, while attachToRoot false keeps the header
		// out of the grid.
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_header, this, false);

		arrowImage = (ImageView) headerView .findViewById(R.id.stabIvArrow);
		arrowImage.setMinimumWidth(70);       
        arrowImage.setMinimumHeight(50);       
		
		progressBar = (ProgressBar) headerView.findViewById(R.id.stabPbHeadBar);
		refreshText = (TextView) headerView.findViewById(R.id.stabTvRefresh);
		lastUpdateText = (TextView) headerView.findViewById(R.id.stabTvRefreshLastTime);
		
		// Measured before any layout so its height is known at once. For example, a 60px header
		// gets a top padding of -60, which hides it fully.
		measureChild(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		
		headerView.invalidate();
		
		// A view keeps only one scroll listener, so setting another elsewhere would replace this
		// one and freeze firstVisibleItem.
		setOnScrollListener(this);
		
		// Both arrow rotations pivot on the image centre. Up takes 250ms and down takes 200ms;
		// fillAfter keeps the final angle after each animation ends.
		flipUpAnimation = new RotateAnimation(0, -180,  
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180, 0, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		
		state = STATE_INITIAL;
		refreshEnabled = false;
		
	}
	/*
	 * firstVisiableItem：当前能看见的第一个item的序号
	 * visibleItemCount：当前能看见的item的总数
	 * totalItemCount 显示的mItems的总数，包括FooterView和HeaderView
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, 
			int visibleItemCount, int totalItemCount) {
		firstVisibleItem = firstVisiableItem;
	}

	/*
	 * 当列表正在被滚动时就被调用，有三种状态，SCROLL_STATE_TOUCH_SCROLL,SCROLL_STATE_FLING,SCROLL_STATE_IDLE
	 * SCROLL_STATE_TOUCH_SCROLL时，表示手指仍然接触者屏幕
	 * SCROLL_STATE_FLING时，手指已经离开屏幕，但是屏幕仍然在滚动
	 * SCROLL_STATE_IDLE时，滚动停止了
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
    /*
     * Do refersh operation base on the different state
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {    
    	
    	boolean handled = false;
    	
    	if(refreshEnabled)
    	{
            switch (event.getAction()) {    
            case MotionEvent.ACTION_DOWN: //按下    
                // Tracking starts only when the first item is visible, so drags in mid-list never
                // reveal the header.
                if (firstVisibleItem == 0 && !isTracking) {     
                    isTracking = true;     
                    startY = (int) event.getY();
                    Log.v(LOG_TAG, "在down时候记录当前位置‘");
                }    
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP://抬起   
              // The first branch sets the state to 3, so the second if cannot also fire on the
              // same release. A short pull therefore resets, while the release state starts a
              // refresh.
              if (this.state != STATE_REFRESHING && this.state != STATE_EXTRA) {     
            	  if (this.state == STATE_PULL_TO_REFRESH){    
                	  this.state = STATE_INITIAL;    
                	  updateHeaderState();
                	  Log.v(LOG_TAG, "由下拉刷新状态，到done状态");  
            	  }    
            	  if (this.state == STATE_RELEASE_TO_REFRESH) {    
            		  this.state = STATE_REFRESHING;     
            		  updateHeaderState();     
            		  fireRefresh();
            		  Log.v(LOG_TAG, "由松开刷新状态，到done状态");   
               } 
         }     
         // Cleared on every release so that the next gesture records a fresh origin.
         isTracking = false;     
         hasFlipped = false ;    
         handled = super.onTouchEvent(event);   
         break;
            case MotionEvent.ACTION_MOVE: {// 刷新滑动事件    
                final int tempY = (int) event.getY();    
                // A drag that reaches the top partway through starts tracking here, using the
                // current position as its origin.
                if (!isTracking && firstVisibleItem == 0){
                    Log.v(LOG_TAG, "在move时候记录下位置");
                    isTracking = true;     
                    startY = tempY;    
                }     
                if (this.state != STATE_REFRESHING && isTracking && this.state !=this.STATE_EXTRA){    
                  // Keeps the grid pinned at its first item while the header is being pulled.
                  setSelection(0);
                    if (this.state == STATE_RELEASE_TO_REFRESH ) {    
                      // Integer division by 3. With headerHeight 60, a 150px drag gives 50 and
                      // stays in the pull state, while 180px gives 60 and switches to release.
                      if (((tempY - startY) / 3 < headerHeight) && (tempY - startY)>0 ) {     
                          this.state = STATE_PULL_TO_REFRESH;
                          updateHeaderState();     
                          Log.v(LOG_TAG, "由松开刷新状态转变到下拉刷新状态");     
                       }else if(tempY - startY<=0){
                             this.state = STATE_INITIAL;    //由松开刷新状态转变到done状态
                             updateHeaderState();     
                             Log.v(LOG_TAG, "由松开刷新状态转变到done状态");
                       }
                    }
                    if ( this.state == STATE_PULL_TO_REFRESH){    
                          if ((tempY - startY) / 3 >= headerHeight) {     
                              this.state = STATE_RELEASE_TO_REFRESH;     
                              hasFlipped = true;     
                              updateHeaderState();     
                              Log.v(LOG_TAG, "由done或者下拉刷新状态转变到松开刷新");     
                          }else if(tempY - startY<=0 ){    
                              this.state = STATE_INITIAL;    //由DOne或者下拉刷新状态转变到done状态
                              updateHeaderState();    
                              Log.v(LOG_TAG, "由DOne或者下拉刷新状态转变到done状态");
                          }
                     }
                     // Runs after the checks above. A reset on this event came from a delta of 0
                     // or less, so it cannot re-enter the pull state here.
                     if(this.state == STATE_INITIAL && (tempY - startY)>0 ){    
                          this.state = STATE_PULL_TO_REFRESH;        //由done转变到下拉刷新状态
                          updateHeaderState();    
                      }   
                     // Both formulas give the drag divided by 3 minus the header height. For
                     // example, 150px with a 60px header gives a padding of -10.
                     if(this.state == STATE_PULL_TO_REFRESH)
                	 headerView.setPadding(0, headerHeight * -1+ (tempY - startY) / 3, 0, 0);
                     if(this.state == STATE_RELEASE_TO_REFRESH)
                	 headerView.setPadding(0, (tempY - startY)/3-headerHeight, 0, 0);
                    } 
                handled = super.onTouchEvent(event); 
                break;   
            }    
            // Only the pull and release states are reset, so a refresh already running continues.
            case MotionEvent.ACTION_CANCEL:
                if (this.state == STATE_PULL_TO_REFRESH || this.state == STATE_RELEASE_TO_REFRESH) {
                    this.state = STATE_INITIAL;
                    updateHeaderState();
                }
                isTracking = false;
                hasFlipped = false;
                handled = super.onTouchEvent(event);
                break;
            default:    
                break;    
            }    
        }
    	// When refresh is disabled, the event never reaches super and false is returned.
    	return handled;
    }    
	
	//当header的显示状态改变时，根据state进行相应的操作
	private void updateHeaderState() {

		// Changes only the header's views and padding. REFRESHING sets the padding to 0 to show
		// the whole header, and DONE restores the hidden offset.
		switch (this.state) {
			// 松开刷新
			case STATE_RELEASE_TO_REFRESH:
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				refreshText.setVisibility(View.VISIBLE);
				lastUpdateText.setVisibility(View.VISIBLE);
				
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipUpAnimation);
				refreshText.setText("松开刷新");
				Log.v(LOG_TAG, "当前状态，松开刷新");
				
				break;
			case STATE_PULL_TO_REFRESH:
				progressBar.setVisibility(View.GONE);
				refreshText.setVisibility(View.VISIBLE);
				lastUpdateText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				// 是由RELEASE_To_REFRESH状态转变来的
				if (hasFlipped) {
					hasFlipped = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);
					refreshText.setText("下拉刷新");
				}else {
					refreshText.setText("下拉刷新");
				}

				Log.v(LOG_TAG, "当前状态，下拉刷新");
				break;
			case STATE_REFRESHING:
				headerView.setPadding(0, 0, 0, 0);
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				// Now hides the arrow view
				arrowImage.setVisibility(View.GONE);
				refreshText.setText("正在刷新...");
				lastUpdateText.setVisibility(View.VISIBLE);
				Log.v(LOG_TAG, "当前状态,正在刷新...");
				break;
			case STATE_DONE:
				headerView.setPadding(0, headerHeight * -1, 0, 0);
				progressBar.setVisibility(GONE);
				arrowImage.clearAnimation();
				// Resets the arrow drawable, since the last animation left it rotated.
				arrowImage.setImageResource(R.drawable.goicon_down);
				refreshText.setText("下拉刷新");
				lastUpdateText.setVisibility(View.VISIBLE);
				Log.v(LOG_TAG, "当前状态，done");
				break;
		}
	}
	
   public void setonRefreshListener(RefreshListener refreshListener) {
	   this.refreshListener=refreshListener;
	   // Setting a listener is the only way touch handling gets enabled.
	   refreshEnabled=true;
   }

   public void onRefreshComplete() {
	   // The value 3 makes updateHeaderState hide the header. The timestamp uses year-month-day
	   // hour:minute with Chinese unit characters.
	   state=STATE_INITIAL;
	   SimpleDateFormat  dateFormat= new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
       String date = dateFormat.format(new java.util.Date());
  	   lastUpdateText.setText("最近更新:" + date);
  	   
  	   updateHeaderState();
   }
   
   private void fireRefresh() {
		// Does nothing when no listener is set; refresh is enabled only by setting one.
		if (refreshListener != null) {
			//当下拉刷新的时候，下面的这句是执行相关的刷新操作
			refreshListener.onRefresh();
		}
	}
	
	private void measureChild(final View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// Falls back to full width and wrap-content height when the inflated header carries no
		// params.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Width comes from an empty unspecified parent spec. Height is exact when the params give
		// a positive value, and otherwise unspecified so the header takes its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Overloads setAdapter instead of overriding it, so a call made through a ListAdapter-typed
	 * reference skips the timestamp.
	 */
	public void setAdapter(BaseAdapter adapter) {

		 SimpleDateFormat  dateFormat= new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		 String date = dateFormat.format(new java.util.Date());
		 lastUpdateText.setText("最近更新:" + date);
		 super.setAdapter(adapter);
	}
	
	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar=haveScrollbar;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height this large lets the grid measure every row and report the full content
		// height instead of scrolling internally.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	       MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	
}
