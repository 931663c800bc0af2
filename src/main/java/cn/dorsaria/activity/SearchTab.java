/*
 * Runs a screen with three user-browsing tabs: a recommendation panel that shows one user at a
 * time, and two paged grids filled from the hotest and nearest queries. Tab clicks,
 * pull-to-refresh, "get more" clicks and swipes all lead into loadList, SendSearchReq,
 * queryRecommendUsers or queryNextRecommendUser. These hand a request object and a UserApi
 * callback to request(...), and updateActivity receives the reply. It chooses its branch by the
 * response id that matches the id set on each request, then fills an adapter or the panel. Shared
 * state lives in tabIndex, the per-tab page indices and the current/previous user pair. Images
 * fetched with AysLoadImage come back through onImageLoaded and are matched to views by their tag.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.basic.UpdateLocationListener;
import cn.dorsaria.tools.LinearLayoutPullToRefresh;
import cn.dorsaria.tools.StringTruncator;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaHotestInfo;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaNearestInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserCoreInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserRecommandRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaHotestRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaNearestRequest;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserCoreInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserRecommandResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaHotestResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaNearestResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.HotestGridAdapter;
import unnamed.NearestGridAdapter;
import unnamed.PanelCallback;
import unnamed.RequestCode;
import unnamed.SwipeGestureListener;
import unnamed.UserApi;
import unnamed.UserProfileStats;

/**
 * Every view registered with setOnClickListener(this) is routed to the single onClick, which tells
 * the views apart by reference.
 */
public class SearchTab extends BasicActivity implements PanelCallback, View.OnClickListener {
	private LinearLayoutPullToRefresh mostNewRefresh;
	private LinearLayoutPullToRefresh mostNearRefresh;
	private LinearLayout recommendLayout = null;			// 最TA推荐
	private TextView recommendText = null;
	private LinearLayout mostNewLayout = null;  				// 最TA新贴
	private TextView mostNewTabText = null;
	private LinearLayout mostNearLayout = null;  				// 最近邻
	private TextView mostNearTabText = null;
	private ImageButton searchButton = null;
	private LinearLayout inviteRecommendLayout = null;		// 受邀请推荐通知栏
	private LinearLayout inviteRecommendTextLayout = null;	// 受邀请推荐布局
	private TextView inviteRecommendCountText = null;		// 受邀请推荐次数
	private ImageView inviteRecommendClose = null; 			// 关闭按钮
	private LinearLayout getMoreNewLayout;		    		// 获取更多的布局
	private ProgressBar getMoreNewProgress; 
	private TextView getMoreNewText;
	private LinearLayout getMoreNearLayout;		    		// 获取更多的布局
	private ProgressBar getMoreNearProgress; 
	private TextView getMoreNearText;
	private RelativeLayout recommendPanel = null;	 		// 相册和版面
	private GridView mostNewGrid = null; 					// 最他
	private GridView mostNearGrid = null; 					// 最近邻UI
	private HotestGridAdapter mostNewAdapter = null;		// 最他
	private NearestGridAdapter mostNearAdapter = null;		// 最近邻
	private SwipeGestureListener swipeTouchListener;
	private int roundSize;
	/**
	 * Only 1 (nearest grid), 3 (hotest grid) and 4 (recommendation panel) are handled; showTab,
	 * loadList, SendSearchReq and dispatchTouchEvent all branch on this value.
	 */
	private int tabIndex = 3; 								// 大标签索引
	/**
	 * Page indices start at 1. A pull-to-refresh resets them to 1 and each "get more" click adds 1
	 * before the request is sent.
	 */
	private int recentPageIndex = 1; 						// 最近交友页索引
	private int mostNewPageIndex = 1;						// 最他新帖页索引
	private int mostNearPageIndex = 1;						// 蜂聊页索引
	/**
	 * Sent as the page size and also used in updateActivity to decide whether a full page came
	 * back and "get more" should be offered.
	 */
	private int pageSize = 24;								// 页面大小
	private int itemWidthScale = 1;     // 宽缩放比例
	private int itemHeightScale = 1;        // 高缩放比例
	private float itemScale = 1.0f;         // 比例(<=1.0)
	/**
	 * Mirrors the application's register flag; it is cleared in both places once the
	 * complete-profile dialog has been shown.
	 */
	private boolean registerPending = false;  // 是否注册中
	/**
	 * Set when the user leaves for TaskActivity from the dialog, so onResume knows to reload the
	 * list on return.
	 */
	private boolean returnFromTask = false; // 是否从任务列表中返回
	public String lastRefreshTime = "";

	/**
	 * Passed with roundSize to SwipeGestureListener when the recommendation panel's touch listener
	 * is built.
	 */
	private int swipeThreshold = 200;
	/**
	 * Filled from the "1" response; recommendIndex walks through it and is wrapped to 0 in
	 * queryNextRecommendUser.
	 */
	private List<String> recommendUsernames = null; // 默认Ta推荐人的账户名
	private int recommendIndex = 0;
	/**
	 * A two-slot history: a "2" response shifts current into previous before storing the new user,
	 * and displayState picks which slot is on screen.
	 */
	private UserCoreInfo currentUserInfo = null;
	private UserCoreInfo previousUserInfo = null;
	/**
	 * Set by applyRotation so that the click arriving for the same gesture on headImage or
	 * nextImage is skipped; onClick clears it after each such click.
	 */
	private boolean rotationHandled = false; // 是否处理了旋转事件
	private Animation fadeAnimation = null;
	private int defaultHeadResId = 0; // 默认头像
	private int displayState = 0; // 显示状态，0为显示Current，1为显示Previous
	private ImageView headImage;
	private TextView nickNameText;
	private TextView contentText;
	private ImageView nextImage;
	private ProgressBar bigPicProgress;
	/**
	 * Holds the session id for which the invite bar was last shown, so SetSysParamView reopens the
	 * bar only when the session changes.
	 */
	private String lastSessionId = "";

	/**
	 * sendEmptyMessage(0) in onCreate defers the dialog to a later message on the main thread,
	 * after onCreate has returned.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Clearing registerPending in the application as well means a later onCreate
					// no longer sees a pending registration; the head URL check can still trigger
					// the dialog.
					showCompleteProfileDialog();
					registerPending = false;
					((BasicApplication) getApplication()).setIsRegister(registerPending);
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchtab);

		// Must run before the adapters and the swipe listener are built, because both take
		// itemWidthScale, itemHeightScale or roundSize as plain values.
		computeScreenScales();

		// 获取UI组件
		recommendLayout = (LinearLayout)findViewById(R.id.stabLlRecommend); 							// 默认
		recommendLayout.setOnClickListener(this);
		recommendText = (TextView)findViewById(R.id.stabTvRecommend);
		mostNewLayout = (LinearLayout)findViewById(R.id.stabLlMostNew); 							// 最他
		mostNewLayout.setOnClickListener(this);
		mostNewTabText = (TextView)findViewById(R.id.stabTvMostNew);
		mostNearLayout = (LinearLayout)findViewById(R.id.stabLlMostNear); 							// 最近邻
		mostNearLayout.setOnClickListener(this);
		mostNearTabText = (TextView)findViewById(R.id.stabTvMostNear);
		searchButton = (ImageButton)findViewById(R.id.stabIBSearch);
		searchButton.setOnClickListener(this);
		inviteRecommendLayout = (LinearLayout)findViewById(R.id.stabLlInviteRecommend);
		inviteRecommendTextLayout = (LinearLayout)findViewById(R.id.stabLlInviteRecommendText);
		inviteRecommendTextLayout.setOnClickListener(this);
		inviteRecommendCountText = (TextView)findViewById(R.id.stabTvInviteRecommendCnt);
		inviteRecommendClose = (ImageView)findViewById(R.id.stabIvInviteRecommendClose);
		inviteRecommendClose.setOnClickListener(this);
		getMoreNewLayout = (LinearLayout)findViewById(R.id.stabLlGetMoreNew);
		getMoreNewLayout.setOnClickListener(this);
		// Both "get more" bars stay hidden until updateActivity receives a full page.
		getMoreNewLayout.setVisibility(View.GONE);
		getMoreNewProgress = (ProgressBar)findViewById(R.id.stabPbGetMoreNew);
		getMoreNewText = (TextView)findViewById(R.id.stabTvGetMoreNew);
		getMoreNearLayout = (LinearLayout)findViewById(R.id.stabLlGetMoreNear);
		getMoreNearLayout.setOnClickListener(this);
		getMoreNearLayout.setVisibility(View.GONE);
		getMoreNearProgress = (ProgressBar)findViewById(R.id.stabPbGetMoreNear);
		getMoreNearText = (TextView)findViewById(R.id.stabTvGetMoreNear);

		mostNewRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.stabLlprMostNew);
		mostNewRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
				// After 2000 ms the header is closed, the grid is emptied and paging restarts at
				// page 1 before the current tab reloads.
				mostNewRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						mostNewRefresh.onHeaderRefreshComplete();
						mostNewAdapter.clearList();
						mostNewPageIndex = 1;
						// tabIndex is used rather than a fixed type; only the visible tab's
						// refresh view can be pulled, so it is the matching tab.
						loadList(tabIndex);
					}
				}, 2000);
			}
		});

		mostNearRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.stabLlprMostNear);
		mostNearRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
				mostNearRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						mostNearRefresh.onHeaderRefreshComplete();
						mostNearAdapter.clearList();
						mostNearPageIndex = 1;
						loadList(tabIndex);
					}
				}, 2000);
			}
		});

		recommendPanel = (RelativeLayout)findViewById(R.id.stabRlRecommend); // 相册和版面
		headImage = (ImageView)findViewById(R.id.stabIvHead);
		headImage.setOnClickListener(this);

		// 默认头像
		if (((BasicApplication)getApplication()).getUserInfoMy().getSex() == 1) {
			defaultHeadResId = R.drawable.main_bg_woman;
		} else {
			defaultHeadResId = R.drawable.main_bg_man;
		}
		headImage.setImageResource(defaultHeadResId);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
		
		nickNameText = (TextView)findViewById(R.id.stabTvNickName);
		contentText = (TextView)findViewById(R.id.stabTvContent);
		nextImage = (ImageView)findViewById(R.id.stabIvNext);
		nextImage.setOnClickListener(this);
		bigPicProgress = (ProgressBar)findViewById(R.id.stabPbGetBigPic);
		// roundSize is copied by value here, so computeScreenScales() must run before this line. Moving it
		// later would leave the listener with 0.
		swipeTouchListener = new SwipeGestureListener(this, roundSize, swipeThreshold);
		recommendPanel.setOnTouchListener(swipeTouchListener);

		mostNewGrid = (GridView)findViewById(R.id.stabGvMostNew); 									// 最他
		mostNewGrid.setNumColumns(4);
		mostNewGrid.setSelector(R.drawable.grid_item_background); // 去掉系统黄色背景
		mostNewGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 简单响应
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Guards against a position past the adapter's current items.
				if (arg2 < mostNewAdapter.getCount()) {
					((BasicApplication)getApplication()).SetUserNameList(mostNewAdapter.getList());
					Intent intent = new Intent(SearchTab.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", arg2);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		// 不处理GridView流动
		mostNewGrid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_MOVE consumes drags so the grid does not scroll
				// itself. updateActivity sizes each grid to its full content height, leaving
				// scrolling to the surrounding layout.
				return event.ACTION_MOVE == event.getAction();
			}
		});

		mostNewAdapter = new HotestGridAdapter(this, itemWidthScale, itemHeightScale, itemScale);
		mostNewGrid.setAdapter(mostNewAdapter);

		mostNearGrid = (GridView)findViewById(R.id.stabGvMostNear); 								// 最近邻
		mostNearGrid.setNumColumns(4);
		mostNearGrid.setSelector(R.drawable.grid_item_background); // 去掉系统黄色背景
		mostNearGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 简单响应
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 < mostNearAdapter.getCount()) {
					((BasicApplication)getApplication()).SetUserNameList(mostNearAdapter.getList());
					Intent intent = new Intent(SearchTab.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", arg2);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		// 不处理GridView流动
		mostNearGrid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return event.ACTION_MOVE == event.getAction();
			}
		});

		mostNearAdapter = new NearestGridAdapter(this, itemWidthScale, itemHeightScale, itemScale); 			// 最近邻
		mostNearGrid.setAdapter(mostNearAdapter);

		if (savedInstanceState != null) { // 根据此Bundle参恢复状态
			// onSaveInstanceState always writes 3 here, so a recreated screen starts on the hotest
			// tab.
			tabIndex = savedInstanceState.getInt("index");
		}
		// The grid tabs use 4 and the recommendation panel uses 1, matching the calls in onClick
		// and showUserInfo.
		setImaScale(4);
		((BasicApplication)getApplication()).SetUserInfoOtherListForTab("left");
		showTab(tabIndex);

		registerPending = ((BasicApplication)getApplication()).getIsRegister(); // 上次注册是否在执行
		String strHeadUrl = ((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl(); // 用户自己头像
		// A pending registration, an empty head URL or one containing "default" shows the dialog
		// instead of loading. The dialog's buttons then trigger the first load.
		if (registerPending || strHeadUrl.equals("") || strHeadUrl.contains("default")) {
			messageHandler.sendEmptyMessage(0);
		} else {
			loadList(tabIndex);
		}
	}

	// 处理滑动
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event on the recommendation tab also goes to the gesture detector before normal
		// dispatch, so swipes are seen even when a child view handles the touch.
		if (tabIndex == 4) { // 只在推荐界面使用
			swipeTouchListener.gestureDetector.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	// 旋转处理，SwipeGestureListener处使用
	@Override
	public void applyRotation(boolean isLeft) {
		rotationHandled = true;
		if (isLeft) {
			showNextUser();
		} else {
			// Going back needs a list; without one it falls through to showNextUser, which loads
			// the list when the current user is on screen.
			if (recommendUsernames == null || recommendUsernames.size() == 0) {
				showNextUser();
			} else {
				showUserInfo(previousUserInfo);
				displayState = 1;
			}
		}
	}

	/**
	 * From the current user it advances to the next recommended user, or reloads the list when
	 * there is none. From the previous user it returns to the current one.
	 */
	private void showNextUser() {
		// With displayState 0 a forward move fetches a new user. With displayState 1 it only
		// switches back to currentUserInfo, without a request.
		if (displayState == 0) {
			if (recommendUsernames == null || recommendUsernames.size() == 0) {
				loadList(tabIndex);
			} else {
				// queryNextRecommendUser wraps recommendIndex back to 0 past the end of the list, so
				// this increment needs no bound check.
				recommendIndex++;
				queryNextRecommendUser();
			}
		} else {
			showUserInfo(currentUserInfo);
			displayState = 0;
		}
	}

	private void showUserInfo(UserCoreInfo pUserCoreInfo) {
		// 显示大图
		setImaScale(1);
		// Large head images are cached under this folder inside the application's cache path.
		String path = ((BasicApplication)getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		String strHeadUrl = pUserCoreInfo.getHeadurl();
		String strHeadUrlBig = "";
		// For example, a URL already ending in "_60.jpg" is kept, one containing "default" is
		// kept, and any other has "_60" inserted before ".jpg".
		if (strHeadUrl.indexOf("_60.jpg") < 0) { // 替换为大图
			if (strHeadUrl.indexOf("default") < 0) {
				// For example, ".../a12.jpg" becomes ".../a12_60.jpg".
				String[] strArr = strHeadUrl.split("\\.jpg");
				strHeadUrlBig = strArr[0] + "_60.jpg";
			} else {
				strHeadUrlBig = strHeadUrl;
			}
		} else {
			strHeadUrlBig = strHeadUrl;
		}
		// The tag is what onImageLoaded later searches for with findViewWithTag to put the
		// downloaded image into this view.
		headImage.setTag(strHeadUrlBig); // 图片路径赋值给头像标签，后面用来标识识别
		if (strHeadUrlBig != null && strHeadUrlBig.length() > 0) {  // URL有效
			// A false return means the image is not ready yet, so the spinner stays until
			// onImageLoaded hides it. A true return shows it at once with the fade.
			if (!AysLoadImage(headImage, path, strHeadUrlBig)) {
				bigPicProgress.setVisibility(View.VISIBLE);
			} else {
				bigPicProgress.setVisibility(View.GONE);
				headImage.startAnimation(fadeAnimation);
			}
		} else { // 显示默认logo
			headImage.setImageResource(defaultHeadResId);
		}
		nickNameText.setText(pUserCoreInfo.getNickName());
		String strContent = "";
		String strConfession = pUserCoreInfo.getConfession();
		// The confession text is preferred, the self-signature is the fallback when the confession
		// is null or blank, and otherwise the text is empty.
		if (strConfession != null && !strConfession.trim().equals("")) {
			strContent = strConfession;
		} else {
			String strSelfSign = pUserCoreInfo.getSelfSign();
			if (strSelfSign != null && !strSelfSign.trim().equals("")) {
				strContent = strSelfSign;
			}
		}
		// The truncated text is then prefixed with eight spaces to indent its first line.
		strContent = new StringTruncator().substring(strContent, 0, 200, "...", "GBK");
		strContent = "        " + strContent;
		contentText.setText(strContent);
	}

	@Override
	public void onClick(View v) {
		if (v == searchButton) { // 搜索
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
		} else if (v == inviteRecommendTextLayout) {	// 查看受邀推荐
			Intent intent = new Intent(this, InviteRcmdListActivity.class);
			startActivity(intent);
		} else if (v == inviteRecommendClose) {	// 关闭
			inviteRecommendLayout.setVisibility(View.GONE);
			Toast.makeText(this, "您可以到空间里查看本次推荐", Toast.LENGTH_LONG).show();
		} else if (v == getMoreNewLayout) { // 查看更多
			// The page index is raised before sending so the request asks for the next page; the
			// bar's text and spinner switch to the loading state meanwhile.
			mostNewPageIndex++;
			SendSearchReq(tabIndex);
			getMoreNewProgress.setVisibility(View.VISIBLE);
			getMoreNewText.setText("正在加载请稍候 . . .");
		} else if (v == getMoreNearLayout) { // 查看更多
			mostNearPageIndex++;
			SendSearchReq(tabIndex);
			getMoreNearProgress.setVisibility(View.VISIBLE);
			getMoreNearText.setText("正在加载请稍候 . . .");
		} else if (v == recommendLayout) { // 推荐界面
			setImaScale(1);
			// Re-clicking the active tab does nothing. Switching tabs only loads when that tab has
			// no data yet, so returning to a tab keeps its earlier results.
			if (tabIndex != 4) {
				tabIndex = 4;
				showTab(tabIndex);
				if (recommendUsernames == null || recommendUsernames.size() == 0) {
					loadList(tabIndex);
				}
			}
		} else if (v == mostNewLayout) { // 最他界面
			setImaScale(4);
			if (tabIndex != 3) {
				tabIndex = 3;
				((BasicApplication)getApplication()).SetUserInfoOtherListForTab("left");
				showTab(tabIndex);
				if (mostNewAdapter.getCount() == 0) {
					loadList(tabIndex);
				}
			}
		} else if (v == mostNearLayout) { // 最近邻界面
			setImaScale(4);
			if (tabIndex != 1) {
				tabIndex = 1;
				((BasicApplication)getApplication()).SetUserInfoOtherListForTab("right");
				showTab(tabIndex);
				if (mostNearAdapter.getCount() == 0) {
					loadList(tabIndex);
				}
			}
		} else if (v == headImage) { // 点击头像
			// Opens the profile of whichever slot displayState points to, and only when that slot
			// holds a user and no swipe has just been handled.
			if (!rotationHandled && (displayState == 1 ? previousUserInfo : currentUserInfo) != null) {
				Intent intent = new Intent(this, PersonalDetailActivity.class);
				Bundle bundle = new Bundle();
				String strUserName = "";
				if (displayState == 1) {
					strUserName = previousUserInfo.getUsername();
				} else {
					strUserName = currentUserInfo.getUsername();
				}
				bundle.putString("username", strUserName);
				intent.putExtras(bundle);
				startActivity(intent);
			} 
			// Reset on every head click so that only the first click after a swipe is skipped.
			rotationHandled = false;
		} else if (v == nextImage) {
			if (!rotationHandled) {
				showNextUser();
			}
			rotationHandled = false;
		}
	}

	/**
	 * Highlights the tab for index and shows that tab's panel alone. Other values change nothing.
	 */
	private void showTab(int index) {
		switch (index) {
			case 1:
				recommendLayout.setBackgroundColor(0);
				mostNewLayout.setBackgroundColor(0);
				mostNearLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
				recommendText.setTextColor(0xFF963EA6);
				mostNewTabText.setTextColor(0xFF963EA6);
				mostNearTabText.setTextColor(0xFFFFFFFF);
				recommendPanel.setVisibility(View.GONE);								// 版面区间隐藏	
				mostNewRefresh.setVisibility(View.GONE);								 // 最他
				mostNearRefresh.setVisibility(View.VISIBLE);                		// 最近邻区间
				break;
			case 3: // 最他
				recommendLayout.setBackgroundColor(0);
				mostNewLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
				mostNearLayout.setBackgroundColor(0);
				recommendText.setTextColor(0xFF963EA6);
				mostNewTabText.setTextColor(0xFFFFFFFF);
				mostNearTabText.setTextColor(0xFF963EA6);
				
				recommendPanel.setVisibility(View.GONE);								// 相册和版面区间隐藏
				mostNewRefresh.setVisibility(View.VISIBLE);                    // 最他优先
				mostNearRefresh.setVisibility(View.GONE);								 // 最近邻区间隐藏
				break;
			case 4: // 版面	
				recommendLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
				mostNewLayout.setBackgroundColor(0);
				mostNearLayout.setBackgroundColor(0);
				recommendText.setTextColor(0xffffffff);
				mostNewTabText.setTextColor(0xFF963EA6);
				mostNearTabText.setTextColor(0xFF963EA6);
				
				recommendPanel.setVisibility(View.VISIBLE);
				mostNewRefresh.setVisibility(View.GONE);
				mostNearRefresh.setVisibility(View.GONE);
				break;
		}
	}

	private void showCompleteProfileDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		StringBuffer sb = new StringBuffer();
		sb.append("完善资料，会获得更好的推荐机会，收到约会邀请的比率将提高10倍。");
		sb.append("\n还可以免费获取魅力值，解锁相应的功能！");
		dialog.setTitle("主人：您的资料尚不完整");
		dialog.setMessage(sb.toString());
		dialog.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(SearchTab.this, TaskActivity.class);
				// Result code 200 is used for the task screen; returnFromTask is set so that
				// onResume reloads the list afterwards.
				startActivityForResult(intent, 200);
				returnFromTask = true;
			}
		}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining, or pressing back, performs the load that onCreate skipped when it
				// showed the dialog.
				loadList(tabIndex);
				showTab(tabIndex);
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					loadList(tabIndex);
					showTab(tabIndex);
				}
				// Returning false leaves the key to the dialog's default handling, so back still
				// closes it.
				return false;
			}
		}).
			 show();
	}

	/**
	 * 需要网络访问的主要入口
	 *
	 * @param nSearchType
	 */
	private void loadList(final int nSearchType) {
		// Type 1 needs a location. Without one, the location service is started and its callback
		// sends the request. The spinner is shown only if the service started, and it is hidden on
		// failure or when sending fails.
		if (nSearchType == 1) { // 蜂聊
			if (((BasicApplication)getApplication()).GetCurLocation() == null) { // 需要定位
				boolean bLocRet = ((BasicApplication)this.getApplication()).startLocationServe(new UpdateLocationListener() {
					@Override
					public void UpdateLocation(boolean result) {
						if (result) {
							boolean bRet = SendSearchReq(nSearchType);
							if (!bRet) {
								showLoading(false, null);
							}
						} else {
							showLoading(false, null);
							Toast.makeText(SearchTab.this, "获取您的位置失败", Toast.LENGTH_LONG).show();
						}
					}
				});
				if (bLocRet) {
					showLoading(true, null);
				}
			} else {
				if (SendSearchReq(nSearchType)) { // 已定位就正常执行操作
					showLoading(true, null);
				}
			}
		} else if (nSearchType == 4) {  // 版面
			// Type 4 loads the recommendation list. Any other type goes straight to SendSearchReq,
			// where only 1 and 3 build a request.
			if (queryRecommendUsers()) {
				showLoading(true, null);
			}
		} else {
			if (SendSearchReq(nSearchType)) { // 非蜂聊正常执行操作
				showLoading(true, null);
			}
		}
	}

	private void computeScreenScales() {
		int width = getScreenWidth();
		// Only the listed widths set values. For example, width 400 or 200 matches no branch, so
		// roundSize keeps 0 and both scales stay 1, while 240 to 319 sets only roundSize to 80.
		if (width >= 240 && width < 320) {
			roundSize = 80;
		} else if (width == 320) {
			itemWidthScale = 1;
			itemHeightScale = 1;
			roundSize = 110;
		} else if (width == 480) {
			itemWidthScale = 2;
			itemHeightScale = 2;
			roundSize = 150;
		} else if (width > 480) {
			itemWidthScale = 2;
			itemHeightScale = 2;
			roundSize = 200;
		}
	}

	/**
	 * 当需要保存Activity状态时只有在Activity可能被销毁时才会被调用。
	 * 1.当用户按下HOME键时。2.长按HOME键，选择运行其他队程序时。
	 * 3.按下电源按键(关闭屏幕显示)时。4.从activity A中启动一个新的activity时
	 * 5.屏幕方向切换时，例如从竖屏切换到横屏时，屏幕的方向会改变，
	 * 这时activity会被销毁重建 6.当activity B被意外终止时，
	 * 例如：内存不足、程序Crash
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("index", 3);	// 恢复时总是显示最他界面
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onImageLoaded(String url, String filename) {
		// Only a hit in the recommendation panel hides the big-picture spinner and plays the fade.
		// The grid lookups just set the image when a view with this tag exists.
		ImageView imageViewRecommendHead = (ImageView)recommendPanel.findViewWithTag(url);
		if (setImageIfFound(imageViewRecommendHead, url, filename)) {
			bigPicProgress.setVisibility(View.GONE);
			imageViewRecommendHead.startAnimation(fadeAnimation);
		}
		setImageIfFound((ImageView)mostNewGrid.findViewWithTag(url), url, filename);
		setImageIfFound((ImageView)mostNearGrid.findViewWithTag(url), url, filename);
		super.onImageLoaded(url, filename);
	}

	private boolean setImageIfFound(ImageView v, String url, String filename) {
		boolean bRet = false;
		if (v != null) {
			// setCachedImage is given the downloaded file name together with the URL tag of the
			// matched view.
			setCachedImage(v, filename, url);
			bRet = true;
		}
		return bRet;
	}

	@Override
	public void onTouchToHideView() {
	}

	@Override
	protected void onResume() {
		// 判断是否从任务完成返回，如果是则重新加载列表
		if (returnFromTask) {
			loadList(tabIndex);
			showTab(tabIndex);
			returnFromTask = false;
		}
		SetSysParamView();
		super.onResume();
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size whose corners are rounded with radius pixels
	 * on both axes; the input bitmap is only read.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final float roundPx = pixels;

		paint.setAntiAlias(true);
		// The canvas is cleared to transparent, then an opaque rounded rectangle is drawn as a
		// mask; its grey color matters only for its alpha.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask is opaque, so the bitmap shows inside the
		// rounded shape and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * 查询推荐用户
	 *
	 * @return 是否成功提交请求
	 */
	private boolean queryRecommendUsers() {
		// 异步提交请求
		QueryUserRecommandRequest request = new QueryUserRecommandRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		// The sex sent is the opposite of the user's own: 0 sends 1 and any other value sends 0.
		// SendSearchReq uses the same rule.
		int nSex = 0;
		if (((BasicApplication)getApplication()).getUserInfoMy().getSex() == 0) {
			nSex = 1;
		}
		request.setSex(nSex);
		// request(...) reports whether the request was submitted. The callback's UserApi call
		// produces the response object that updateActivity later receives.
		boolean result = request(RequestCode.DO_QUERY_USER_RECOMMAND,
			"cn.dorsaria.action.SearchTab",
			new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				UserApi userApi = new UserApi();
				QueryUserRecommandResponse response = userApi.doQueryUserRecommand((QueryUserRecommandRequest)request);
				return response;
			}
		},
			request);
		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	/**
	 * 查询下一个推荐用户的信息
	 *
	 * @return 是否成功提交请求
	 */
	private boolean queryNextRecommendUser() {
		QueryUserCoreInfoRequest request = new QueryUserCoreInfoRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("2");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		// Example: with three usernames and recommendIndex 3 after showNextUser's increment, the
		// index wraps to 0 and the first name is requested.
		if (recommendIndex >= recommendUsernames.size()) {
			recommendIndex = 0;
		}
		request.setTargetUsername(recommendUsernames.get(recommendIndex));
		boolean result = request(RequestCode.DO_QUERY_USER_CORE_INFO, "cn.dorsaria.action.SearchTab", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				UserApi userApi = new UserApi();
				QueryUserCoreInfoResponse response = userApi.doQueryUserCoreInfo((QueryUserCoreInfoRequest)request);
				return response;
			}
		}, request);
		if (result) {
			// The big-picture spinner shows while the next user is fetched; showUserInfo or
			// onImageLoaded hides it.
			bigPicProgress.setVisibility(View.VISIBLE);
		}
		return result;
	}

	/**
	 * 发送搜索请求
	 *
	 * @param nSearchType
	 * @return bRet 是否正确请求
	 */
	public boolean SendSearchReq(int nSearchType) {
		boolean result = false;
		int nPageNum = 0;
		// The page number comes from the counter of the requested tab, so "get more" and refresh
		// requests differ only by that counter.
		switch (nSearchType) {
			case 1: { // 蜂聊
				nPageNum = mostNearPageIndex;

				// 异步提交请求
				DorsariaNearestRequest request = new DorsariaNearestRequest();
				request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
				request.setRequestId("4");
				request.setClientId(((BasicApplication)getApplication()).getClientId());
				request.setClientVersion(((BasicApplication)getApplication()).getVersion());
				request.setPageIndex(nPageNum);
				request.setPageSize(pageSize);
				// loadList reaches this branch only after GetCurLocation is non-null, either
				// directly or from the location callback.
				request.setLongitude(((BasicApplication)getApplication()).GetCurLocation().getLongitude());
				request.setLatitude(((BasicApplication)getApplication()).GetCurLocation().getLatitude());
				if (((BasicApplication)getApplication()).getUserInfoMy().getSex() == 0) {
					request.setSex(1);
				} else {
					request.setSex(0);
				}
				result = request(RequestCode.DO_DORSARIA_NEAREST, "cn.dorsaria.action.SearchTab", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						DorsariaNearestResponse response = userStub.doDorsariaNearest((DorsariaNearestRequest)request);
						return response;
					}
				}, request);
				break;
			}
			case 3: { // 最他优先
				nPageNum = mostNewPageIndex;

				// 异步提交请求
				DorsariaHotestRequest request = new DorsariaHotestRequest();
				request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
				request.setRequestId("3");
				request.setClientId(((BasicApplication)getApplication()).getClientId());
				request.setClientVersion(((BasicApplication)getApplication()).getVersion());
				request.setPageIndex(nPageNum);
				request.setPageSize(pageSize);
				if (((BasicApplication)getApplication()).getUserInfoMy().getSex() == 0) {
					request.setSex(1);
				} else {
					request.setSex(0);
				}
				result = request(RequestCode.DO_DORSARIA_HOTEST, "cn.dorsaria.action.SearchTab", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						DorsariaHotestResponse response = userStub.doDorsariaHotest((DorsariaHotestRequest)request);
						return response;
					}
				}, request);
				break;
			}
			case 5: { // 最近交友
				nPageNum = recentPageIndex;
				break;
			}
		}
		return result;
	}

	@Override
	public void updateActivity(Object data) {
		// The spinner is hidden first, whatever the outcome, including a null reply.
		showLoading(false, null);
		if (data != null) {
			Response response = (Response)data;
			// Only response code "100" is handled here; any other code shows the response's
			// message as a toast and leaves the screen as it was.
			if (response.getResponseCode().equals("100")) {
				// Each branch casts data to the response type of the request sent with the same
				// id: "1" recommend list, "2" one user, "3" hotest page, "4" nearest page.
				if ("1".equals(response.getResponseId())) {
					QueryUserRecommandResponse pQueryUserRecommandResponse = (QueryUserRecommandResponse)data;
					if (pQueryUserRecommandResponse.getUsernames() != null) {
						recommendUsernames = pQueryUserRecommandResponse.getUsernames();
					}
					if (pQueryUserRecommandResponse.getUserCoreInfo() != null) {
						// The first user fills both slots, so going back before any forward move
						// shows the same user.
						previousUserInfo = pQueryUserRecommandResponse.getUserCoreInfo();
						currentUserInfo = pQueryUserRecommandResponse.getUserCoreInfo();
						showUserInfo(currentUserInfo);
					}
				} else if ("2".equals(response.getResponseId())) {
					QueryUserCoreInfoResponse pQueryUserCoreInfoResponse = (QueryUserCoreInfoResponse)data;
					if (pQueryUserCoreInfoResponse.getUserCoreInfo() != null) {
						// Shifting current into previous before replacing it is what lets
						// applyRotation go back one user.
						previousUserInfo = currentUserInfo;
						currentUserInfo = pQueryUserCoreInfoResponse.getUserCoreInfo();
						showUserInfo(currentUserInfo);
					}
				} else if ("3"
					.equals(response.getResponseId())) { // 按响应的业务ID从相应队列取包,最他	
					((BasicApplication)getApplication()).SetUserNameList(null);
					((BasicApplication)getApplication()).SetUserInfoOtherList(null);
					((BasicApplication)getApplication()).ClearUserInfoOtherListLeft();
					List<DorsariaHotestInfo> listDorsariaHotestInfo = ((DorsariaHotestResponse)data).getDorsariaHotestInfos();
					// The refresh header shows the local time of this reply, even when the page is
					// empty.
					SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
					lastRefreshTime = format.format(new Date());
					mostNewRefresh.setRefreshLastTime(lastRefreshTime);
					if (listDorsariaHotestInfo != null && listDorsariaHotestInfo.size() != 0) {
						mostNewAdapter.setList(listDorsariaHotestInfo);
						mostNewGrid.getLayoutParams().height = mostNewAdapter.GetToalHeight(mostNewGrid);
						mostNewAdapter.notifyDataSetChanged();
						// Example with pageSize 24: 24 items show "get more" and reset its spinner
						// and text, while 10 items hide it because no further page is expected.
						if (listDorsariaHotestInfo.size() < pageSize) { // 如果返回数据不足增加一页的数据则不开启查看更多布局
							getMoreNewLayout.setVisibility(View.GONE);
						} else { // 否则开启查看更多布局
							getMoreNewLayout.setVisibility(View.VISIBLE);
							getMoreNewText.setVisibility(View.VISIBLE);
							getMoreNewProgress.setVisibility(View.GONE);
							getMoreNewText.setText("查  看  更  多");
						}
					} else {
						getMoreNewLayout.setVisibility(View.GONE);
					}
				} else if ("4".equals(response.getResponseId())) { // 按响应的业务ID从相应队列取包,最近邻
					((BasicApplication)getApplication()).SetUserNameList(null);
					((BasicApplication)getApplication()).SetUserInfoOtherList(null);
					((BasicApplication)getApplication()).ClearUserInfoOtherListRight();
					List<DorsariaNearestInfo> listDorsariaNearestInfo = ((DorsariaNearestResponse)data).getDorsariaNearestInfos();
					SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
					lastRefreshTime = format.format(new Date());
					mostNearRefresh.setRefreshLastTime(lastRefreshTime);
					if (listDorsariaNearestInfo != null && listDorsariaNearestInfo.size() != 0) {
						mostNearAdapter.setList(listDorsariaNearestInfo);
						mostNearGrid.getLayoutParams().height = mostNearAdapter.GetToalHeight(mostNearGrid);
						mostNearAdapter.notifyDataSetChanged();
						if (listDorsariaNearestInfo.size() < pageSize) {  // 如果返回数据不足增加一页的数据则不开启查看更多布局
							getMoreNearLayout.setVisibility(View.GONE);
						} else {  // 否则开启查看更多布局
							getMoreNearLayout.setVisibility(View.VISIBLE);
							getMoreNearText.setVisibility(View.VISIBLE);
							getMoreNearProgress.setVisibility(View.GONE);
							getMoreNearText.setText("查  看  更  多");
						}
					} else {
						getMoreNearLayout.setVisibility(View.GONE);
					}
				}
				// Runs after every handled success so the invite bar also updates after a load.
				SetSysParamView();
			} else {
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void SetSysParamView() {
		String strSessionIdNew = ((BasicApplication)getApplication()).getUserInfoMy().getSessionId();
		UserProfileStats pSysParamData = ((BasicApplication)getApplication()).getSysParam();
		// Nothing changes while the system parameters are missing or the session id equals the one
		// the bar was last shown for.
		if (pSysParamData != null && !lastSessionId.equals(strSessionIdNew)) {
			List<UserCoreInfo> listUserCoreInfoRecommend = pSysParamData
				 .getUserCoreInfoRecommend();	// 得到推荐刷新列表
			if (listUserCoreInfoRecommend != null
				 && listUserCoreInfoRecommend.size() > 0) { // 推荐的数目超过0条
				// The session id is stored only when there are invitations. Once closed, the bar
				// stays hidden for this session, while a session without invitations is checked
				// again on the next call.
				lastSessionId = strSessionIdNew;
				inviteRecommendLayout.setVisibility(View.VISIBLE);
				inviteRecommendCountText.setText(listUserCoreInfoRecommend.size() + "");
			} else {
				// An empty or missing invitation list hides the bar and keeps lastSessionId, so
				// the next call checks again.
				inviteRecommendLayout.setVisibility(View.GONE);
			}
		}
	}
}
