/*
 * A vertical LinearLayout that puts an inflated refresh header above its own children, hides it
 * with a top margin of minus its measured height, and lets the user drag it into view.
 * onFinishInflate finds the AdapterView or ScrollView child. onInterceptTouchEvent records the
 * down position and, through shouldInterceptPull, takes over a move once that child is at its top
 * (pull down) or a ScrollView is at its bottom (pull up). onTouchEvent then moves the header by
 * 0.3 of the finger travel and flips the arrow once the header is fully shown. On release it
 * either starts a refresh and calls the listener or hides the header again. headerState ties these
 * steps together, and the owner must call onHeaderRefreshComplete after refreshing, because pulls
 * are refused while the state is refreshing.
 */
package cn.dorsaria.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dorsaria.activity.R;

/**
 * 可下拉头，LinearLayout形式的容器，无上拉刷新
 * 
 */
public class LinearLayoutPullToRefresh extends LinearLayout {

	private static final String TAG = "LinearLayoutPullToRefresh";

	/**
	 * headerState begins at 0, which matches none of these, and is first set when the arrow flips
	 * or on release.
	 */
	private static final int STATE_PULL_TO_REFRESH = 2;	// 下拉以刷新
	private static final int STATE_RELEASE_TO_REFRESH = 3;	// 放开以刷新
	private static final int STATE_REFRESHING = 4;	// 正在刷新中


	private static final int DIRECTION_UP = 0;
	private static final int DIRECTION_DOWN = 1;

	private int headerState;
	private int footerState;


	/**
	 * Starts at 0, equal to DIRECTION_UP, and changes only when shouldInterceptPull takes over a
	 * move.
	 */
	private int pullDirection;
	/**
	 * Added to headerHeight as the tolerance checked when an upward pull is released.
	 */
	private int refreshOffset = 0;
	private OnHeaderRefreshListener headerRefreshListener;

	/**
	 * Shown after the "最后刷新时间:" label when the arrow flips and when a refresh completes.
	 */
	public String lastUpdateTime = "";

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	private LayoutInflater inflater;

	private View headerView;

	private ImageView arrowImage;
	private TextView headerTipText;
	private TextView lastTimeText;
	private ProgressBar progressBar;

	/**
	 * Raw screen Y of the last handled event; onTouchEvent advances it on every move, so each
	 * delta covers only the latest step.
	 */
	private int lastY;

	private int headerHeight;

	private boolean touchLocked;

	private AdapterView<?> adapterView;
	private ScrollView scrollView;


	public LinearLayoutPullToRefresh(Context context) {
		this(context, null);
	}

	public LinearLayoutPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fillAfter keeps the arrow at 180 degrees after the animation ends, until it is cleared.
		rotateUpAnimation = new RotateAnimation(0.0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);

		// Runs from -180 back to 0, turning the arrow back down after a refresh.
		rotateDownAnimation = new RotateAnimation(-180.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(250);
		rotateDownAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());

		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		arrowImage = (ImageView) headerView.findViewById(R.id.stabIvArrow);
		headerTipText = (TextView) headerView.findViewById(R.id.stabTvRefresh);
		lastTimeText = (TextView) headerView.findViewById(R.id.stabTvRefreshLastTime);
		progressBar = (ProgressBar) headerView.findViewById(R.id.stabPbHeadBar);

		// Measuring before any layout pass gives the header's natural height. That height fixes
		// the header's size and, used as a negative top margin, hides it above the visible area.
		measureChild(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		params.topMargin = -headerHeight;

		// Added in the constructor, so the header is child 0 before any children inflated from XML
		// are attached.
		addView(headerView, params);

	}
	/**
	 * Only stores the text; it appears in the header at the next arrow flip or refresh completion.
	 */
	public void setRefreshLastTime(String strRefreshLastTime){
		lastUpdateTime = strRefreshLastTime;
	}

	// 测量子项View 
	private void measureChild(View child) {
		// A positive fixed height in the params is measured exactly; otherwise the height is
		// unspecified, so the header reports the height its content needs.
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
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

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findScrollableChild();
	}

	private void findScrollableChild() {

		// Runs after the XML children are attached, so count includes the header, and fewer than
		// two means there is no content child. When several children match, the last one of each
		// kind is kept.
		int count = getChildCount();
		if (count < 2) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AudapterView or ScrollView must in the second position!");
		}
		for (int i = 0; i < count; ++i) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}

		if (adapterView == null && scrollView == null) {
		}

	}

	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		int y = (int) event.getRawY();

		// Only a move can be taken over; returning true sends the rest of the gesture to
		// onTouchEvent. lastY is not updated on moves here, so the delta is measured from the down
		// point until interception.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 首先拦截down事件,记录y坐标
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY > 0 是向下运动,< 0是向上运动
			int deltaY = y - lastY;

			if (shouldInterceptPull(deltaY)) {
				return true;
			}

			break;

		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (touchLocked) {
			return true;
		}
		
		int y = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// onInterceptTouchEvent已经记录
			break;

		case MotionEvent.ACTION_MOVE:
			// Because lastY is reset after each move, a 20 px finger move shifts the header by 6
			// px.
			int deltaY = y - lastY;

			if (pullDirection == DIRECTION_DOWN) {
				Log.i(TAG , " pull down!parent view move!");
				updateReleaseState(deltaY);
			}



			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			// topMargin reaches 0 only when the header is fully visible. With headerHeight 120
			// that takes about 400 px of finger travel (120 / 0.3), a little more after
			// truncation.
			int topMargin = getHeaderMargin();
			if (pullDirection == DIRECTION_DOWN) {
				if (topMargin >= 0) {
					// 开始刷新
					startRefresh();
				} else {
					// 还没有执行刷新，重置
					setHeaderMargin(-headerHeight);
					headerTipText.setText("下拉刷新");
					arrowImage.clearAnimation();
					headerState = STATE_PULL_TO_REFRESH;
				}
			} else if (pullDirection == DIRECTION_UP) {
				// Resets the header to hidden only when its margin is closer to zero than
				// headerHeight + refreshOffset.
				if (Math.abs(topMargin) < headerHeight + refreshOffset) {
					setHeaderMargin(-headerHeight);
				}
			}
			break;

		}

		return super.onTouchEvent(event);
	}

	boolean shouldInterceptPull(int deltaY) {
		// 正处于刷新状态，跳过刷新事件，防止不良UI
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		if (adapterView != null) {
			View child = adapterView.getChildAt(0);
			if (child == null) {
				// 如果mAdapterView中没有数据,不拦截
				return false;
			}

			int top = 0;
			// For a GridView, the first child's top may be up to 11 px and still count as at the
			// top.
			if (adapterView instanceof GridView) {
				top = 11;
			}

			// getChildAt(0) is the first visible row, and its top must lie between 0 and that
			// allowance for a downward move to be taken over.
			int nChildTop = child.getTop();
			if (deltaY > 0 && nChildTop <= top && nChildTop >= 0) {
				// 如果是ListView向下滚动,而且mAdapterView已经滚到顶部,拦截
				pullDirection = DIRECTION_DOWN;
				return true;
			} else if (deltaY < 0) {
				View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
				if (lastChild == null) {
					// 如果mAdapterView中没有数据,不拦截
					return false;
				}
			}
		}

		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			// The ScrollView counts as at its bottom when content height ≤ visible height + scroll
			// offset. Content 2000, height 800 and scrollY 1200 give 2000 ≤ 2000, so an upward
			// move is taken over. The upward check needs the ScrollView to have a child.
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				// 向下滚动,而且mScrollView已经滚到顶部,拦截
				pullDirection = DIRECTION_DOWN;
				return true;
			} else if (deltaY < 0 && child.getMeasuredHeight() <= scrollView.getHeight() + scrollView.getScrollY()) {
				// 向上滚动,而且mScrwollView已经滚到底部,拦截
				pullDirection = DIRECTION_UP;
				return true;
			}

		}
		return false;
	}

	/**
	 * 释放状态
	 * @param deltaY
	 */
	private void updateReleaseState(int deltaY) {
		// Only downward pulls reach this method; the refresh itself starts on release, not here.
		int newTopMargin = moveHeader(deltaY);
		// The state check makes the text and arrow change run once per crossing. The state only
		// leaves RELEASE_TO_REFRESH through startRefresh, onHeaderRefreshComplete or a release
		// without refresh, so pulling back above zero keeps the arrow flipped.
		if (newTopMargin >= 0 && headerState != STATE_RELEASE_TO_REFRESH) {
			headerTipText.setText("松开后刷新");
			lastTimeText.setVisibility(View.VISIBLE);
			lastTimeText.setText("最后刷新时间:" + lastUpdateTime);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
			headerState = STATE_RELEASE_TO_REFRESH;
		}
	}

	/**
	 * Desc:按deltaY的0.3倍移动headerView
	 * @param deltaY
	 * @return 新的上边距
	 */
	private int moveHeader(int deltaY) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// The 0.3 factor resists the drag, and the cast truncates toward zero: a margin of -120
		// plus a 7 px move gives -117.9, which becomes -117.
		float newTopMargin = params.topMargin + deltaY * 0.3f;
		params.topMargin = (int) (newTopMargin);
		headerView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}



	/**
	 * Desc:开始刷新
	 */
	private void startRefresh() {
		// The state is set first, so shouldInterceptPull refuses new pulls from now until
		// onHeaderRefreshComplete.
		headerState = STATE_REFRESHING;
		// A margin of 0 pins the header fully shown, however far past zero it was pulled.
		setHeaderMargin(0);

		arrowImage.setVisibility(View.GONE);
		arrowImage.clearAnimation();
		// The arrow drawable is removed here and restored as goicon_down in
		// onHeaderRefreshComplete.
		arrowImage.setImageDrawable(null);
		progressBar.setVisibility(View.VISIBLE);
		headerTipText.setText("正在刷新...");

		// The listener runs synchronously after the header has switched to the progress view;
		// without a listener, the header stays in the refreshing state.
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}

	}

	private void setHeaderMargin(int topMargin) {

		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();

	}
	/**
	 * Desc:恢复初始状态
	 */
	public void onHeaderRefreshComplete() {
		// Must be called once the refresh work is done. It hides the header, restores the arrow
		// and progress views, and returns headerState to pull-to-refresh, which allows pull
		// interception again.
		setHeaderMargin(-headerHeight);
		arrowImage.setVisibility(View.VISIBLE);
		arrowImage.setImageResource(R.drawable.goicon_down);
		headerTipText.setText("下拉刷新");
		lastTimeText.setText("最后刷新时间:" + lastUpdateTime);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateDownAnimation);
		progressBar.setVisibility(View.GONE);
		headerState = STATE_PULL_TO_REFRESH;
	}

	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}


	public void setLastUpdated(CharSequence lastUpdated) {
		// null hides the time line; the next crossing in updateReleaseState makes it visible
		// again.
		if (lastUpdated != null) {
			lastTimeText.setVisibility(View.VISIBLE);
			lastTimeText.setText(lastUpdated);
		} else {
			lastTimeText.setVisibility(View.GONE);
		}
	}

	/**
	 * Desc:当前头部的上边距
	 */
	private int getHeaderMargin() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		return params.topMargin;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		// One listener at a time: a later call replaces it, and null is allowed because
		// startRefresh checks for it.
		this.headerRefreshListener = headerRefreshListener;
	}

	/**
	 * Called from startRefresh once for each release that reaches a top margin of zero or more.
	 */
	public interface OnHeaderRefreshListener {

		/**
		 * Desc:刷新操作接口
		 * @param view
		 */
		public void onHeaderRefresh(LinearLayoutPullToRefresh view);
	}
}
