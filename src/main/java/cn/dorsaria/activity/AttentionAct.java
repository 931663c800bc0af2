/*
 * Shows three paged lists in tabs: a trends list (tab 0), the user's attention list (tab 1) and
 * the list of users paying attention to them (tab 2). Tab clicks, pull-to-refresh and footer
 * clicks all go through loadTab, which calls one of three loaders; each loader hands a request and
 * a callback to the inherited request method. Replies are handled in updateActivity, which tells
 * them apart by response id, fills or creates the tab's adapter, advances that tab's page and then
 * calls updateFooter to show either the footer state or the empty prompt. For each tab, the
 * adapter, page number and no-more flag together form the paging state, and resetting all three
 * restarts the tab from page 1. The delete dialog stores its choice and the pressed row in fields
 * that updateActivity reads again when the delete reply arrives.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.LinearLayoutPullToRefresh;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.relation.requests.DeleteAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryAttentionMeRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryMyAttentionRequest;
import com.zenbelor.dorsaria.pojo.relation.responses.DeleteAttentionResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryAttentionMeResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryMyAttentionResponse;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.requests.QueryDynamicRequest;
import com.zenbelor.dorsaria.pojo.user.responses.QueryDynamicResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.FriendListAdapter;
import unnamed.RequestCode;
import unnamed.TrendsAdapter;
import unnamed.UserApi;
import unnamed.UserRelationApi;

/**
 * Acts as the listener for tab clicks and for row clicks on all three lists. onItemClick tells the
 * lists apart by currentTab rather than by the AdapterView passed in, which works because only the
 * current tab's list is visible.
 */
public class AttentionAct extends BasicActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private LinearLayout trendsTab;
    private TextView trendsTabText;
    private ImageView trendsTabIndicator;
    private LinearLayout friendTab;
    private TextView friendTabText;
    private ImageView friendTabIndicator;
    private LinearLayout fansTab;
    private TextView fansTabText;
    private ImageView fansTabIndicator;
    
    private LinearLayoutPullToRefresh trendsRefresh;
    private LinearLayoutPullToRefresh friendRefresh;
    private LinearLayoutPullToRefresh fansRefresh;

    private ListView trendsList;
    private ListView myFriendList;
    private ListView myFansList;
    
    private TrendsAdapter trendsAdapter = null;
    private FriendListAdapter friendAdapter = null;
    private FriendListAdapter fansAdapter = null;
    
    private RelativeLayout trendsFooter;
    private TextView trendsMoreText;
    private ProgressBar trendsLoading;
    private RelativeLayout friendFooter;
    private TextView friendMoreText;
    private ProgressBar friendLoading;
    private RelativeLayout fansFooter;
    private TextView fansMoreText;
    private ProgressBar fansLoading;
    
    private TextView emptyPrompt;
    
    /**
     * Index of the shown tab: 0 trends, 1 attention list, 2 fans. onClick only ever stores 0, 1 or
     * 2, and the value picks the branch in loadTab, showTab, onItemClick and updateFooter.
     */
    private int currentTab = 0;
    
    /**
     * Set once a reply shows that a tab has no further pages; onItemClick then ignores footer
     * clicks for that tab, and only that tab's pull-to-refresh clears the flag.
     */
    boolean trendsNoMore = false;
    boolean friendNoMore = false;
    boolean fansNoMore = false;
    
    /**
     * Next page to request, starting at 1. updateActivity increments it after every successful
     * reply for that tab, even an empty one, and pull-to-refresh sets it back to 1.
     */
    private int trendsPage = 1;
    private int friendPage = 1;
    private int fansPage = 1;
    
    /**
     * Rows asked for per request, and also the divisor of the end-of-data test in updateActivity.
     */
    private int pageSize = 20;
    /**
     * Row of the attention list that was long-pressed. It is read again when the delete reply
     * arrives, so it must still name the same row at that point.
     */
    private int selectedPosition = 0;
    /**
     * Choice in the delete dialog, 0 for the single row and 1 for all rows; it is shared by the
     * dialog's positive button and the delete branch of updateActivity.
     */
    private int dialogChoice;
    
    public List<UserCoreInfo> trendsUsers = null;
    public List<UserCoreInfo> myFriendUsers = null;
    
    /**
     * Last refresh times as formatted by updateFooter, which also passes each one to that tab's
     * pull-to-refresh header.
     */
    public String trendsLastRefresh = "";
    public String friendLastRefresh = "";
    public String fansLastRefresh = "";
    
    @Override
	public void SetSysParamView()
	{
		
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention);        
        

        trendsTab = (LinearLayout)findViewById(R.id.attLlTrends);
        trendsTab.setOnClickListener(this);
        trendsTabText = (TextView)findViewById(R.id.attTvTrends);
        trendsTabIndicator = (ImageView)findViewById(R.id.attIv0002Trends);
        friendTab = (LinearLayout)findViewById(R.id.attLlMyFriend);
        friendTab.setOnClickListener(this);
        friendTabText = (TextView)findViewById(R.id.attTvMyFriend);
        friendTabIndicator = (ImageView)findViewById(R.id.attIv0002MyFriend);
        fansTab = (LinearLayout)findViewById(R.id.attLlMyFans);
        fansTab.setOnClickListener(this);
        fansTabText = (TextView)findViewById(R.id.attTvMyFans);
        fansTabIndicator = (ImageView)findViewById(R.id.attIv0002MyFans);
                
        trendsRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.attLlptrListParentTrends);
        // A pull on the trends header waits 2000 ms on the view's queue before acting. The reset
        // drops the adapter so the next trends reply builds a new one and sets it on the list, and
        // it restarts paging at page 1 with the end flag cleared.
        trendsRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
				trendsRefresh.postDelayed(new Runnable() { 
					@Override 
					public void run() { 
						trendsRefresh.onHeaderRefreshComplete();
						trendsAdapter = null;
				        trendsPage = 1;
				        trendsNoMore = false;
				        // Passing true skips loadTab's early return for an existing adapter and
				        // does not call showLoading.
				        loadTab(0, true);
					} 
			    }, 2000); 
			}
		});
        
        friendRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.attLlptrListParentMyFriend);
        // Same delayed reset and reload as the trends header, for the attention list (tab 1).
        friendRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
 			@Override
 			public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
 				friendRefresh.postDelayed(new Runnable() { 
 					@Override 
 					public void run() { 
 						friendRefresh.onHeaderRefreshComplete();
 						friendAdapter = null;
 				        friendPage = 1;
 				        friendNoMore = false;
 				        loadTab(1, true);
 					} 
 			    }, 2000); 
 			}
 		});
        
        fansRefresh = (LinearLayoutPullToRefresh)findViewById(R.id.attLlptrListParentMyFans);
        // Same delayed reset and reload, for the fans list (tab 2).
        fansRefresh.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() {
 			@Override
 			public void onHeaderRefresh(LinearLayoutPullToRefresh view) {
 				fansRefresh.postDelayed(new Runnable() { 
 					@Override 
 					public void run() { 
 						fansRefresh.onHeaderRefreshComplete();
 						fansAdapter = null;
 				        fansPage = 1;
 				        fansNoMore = false;
 				        loadTab(2, true);
 					} 
 			    }, 2000); 
 			}
 		});
        
        emptyPrompt = (TextView)findViewById(R.id.attTvPromp);
        // Hidden until updateFooter finds the shown tab empty; one prompt serves all three tabs,
        // and showTab changes its text.
        emptyPrompt.setVisibility(View.GONE);
                
        LayoutInflater inflaterTrends = LayoutInflater.from(this);
		LayoutInflater inflaterMyFriend = LayoutInflater.from(this);
        LayoutInflater inflaterMyFans = LayoutInflater.from(this);
        
        // Each list gets its own footer row, inflated without a parent and kept hidden until
        // updateFooter shows it. A click on the footer reaches onItemClick at the position just
        // after the last data row.
        trendsFooter = (RelativeLayout)inflaterTrends.inflate(R.layout.frame_footer_line,null);
        trendsMoreText = (TextView)trendsFooter.findViewById(R.id.more);
        trendsLoading = (ProgressBar)trendsFooter.findViewById(R.id.loading);
        trendsFooter.setVisibility(View.GONE);
        
        friendFooter = (RelativeLayout)inflaterMyFriend.inflate(R.layout.frame_footer_line,null);
        friendMoreText = (TextView)friendFooter.findViewById(R.id.more);
        friendLoading = (ProgressBar)friendFooter.findViewById(R.id.loading);
        friendFooter.setVisibility(View.GONE);
        
        fansFooter = (RelativeLayout)inflaterMyFans.inflate(R.layout.frame_footer_line,null);
        fansMoreText = (TextView)fansFooter.findViewById(R.id.more);
        fansLoading = (ProgressBar)fansFooter.findViewById(R.id.loading);
        fansFooter.setVisibility(View.GONE);
        
        trendsList = (ListView)findViewById(R.id.attListTrends);
        trendsList.setOnItemClickListener(this);
        trendsList.setSelector(R.drawable.listitem_click);
        // The footer is added here, before updateActivity sets any adapter; older Android versions
        // require addFooterView to come before setAdapter.
        trendsList.addFooterView(trendsFooter);

        myFriendList = (ListView)findViewById(R.id.attListMyFriend);
        myFriendList.setOnItemClickListener(this);
        myFriendList.setSelector(R.drawable.listitem_click);
        myFriendList.addFooterView(friendFooter);
        // Only the attention list offers deletion by long press.
        myFriendList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// Rejects a press made before any data arrived and a press on the footer, whose
				// position equals the adapter count; returning false marks the event as not
				// handled.
				if (friendAdapter == null || position >= friendAdapter.getCount()) return false;
				selectedPosition = position;
				// This list is visible only while tab 1 is shown, so currentTab is 1 here and the
				// dialog takes its delete branch.
				showDeleteDialog("是否要删除当前优惠劵？", position, currentTab, arg0);
				return true;
			}
		});
        
        myFansList = (ListView)findViewById(R.id.attListMyFans);
        myFansList.setOnItemClickListener(this);
        myFansList.setSelector(R.drawable.listitem_click);
        myFansList.addFooterView(fansFooter);
        // showTab only switches the tab's visuals. loadTab then requests the first page
        // unless the tab already has an adapter.
        showTab(currentTab);
        loadTab(currentTab, false);
    }
    
    private void showDeleteDialog(String msg, final int position, final int nCurIndex, AdapterView<?> arg0){  
    	// Reset to match the checked item 0 given to setSingleChoiceItems, so confirming without
    	// touching the options deletes only the pressed row.
    	dialogChoice = 0;
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);  
    	String[] temps = {"删除当前", "删除全部"};
    	dialog.setTitle("提示");  
    	// A tap on an option only records its index; nothing is sent until the positive button is
    	// pressed.
    	dialog.setSingleChoiceItems(temps, 0, new DialogInterface.OnClickListener() {

    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			dialogChoice = which;
    		}
    	})
    	.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			// nCurIndex is the tab that was shown when the dialog opened.
    			switch(nCurIndex)
    			{
    			case 1:
    				List<String> targetUsernamesList;
    				if(dialogChoice == 0)
    				{
    					// A single delete sends a one-element list holding the username at the
    					// pressed position; the reply later removes selectedPosition from the
    					// adapter.
    					targetUsernamesList = new ArrayList<String>();
    					String targetUsername = friendAdapter.getItem(position).getUsername();
    					targetUsernamesList.add(targetUsername);
						deleteAttention(targetUsernamesList);
    				}
    				else if(dialogChoice == 1)
    				{
    					// Delete all sends every username the adapter holds, and the reply then
    					// empties the adapter.
    					targetUsernamesList = friendAdapter.getUserNameList();
    					deleteAttention(targetUsernamesList);
    				}
    				break;
    			case 2:
    				String userInfoMyName2 = fansAdapter.getItem(position).getUsername();
    				break;
    			}    			
    		}

    	}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			dialog.dismiss();
    		}
    	}).show();
    }   
    
    /**
     * Maps the pressed view to a tab index, and any other view falls back to 0. Pressing the tab
     * already shown does nothing. Otherwise the new tab is shown and loaded only if it has no
     * adapter yet.
     */
    @Override
    public void onClick(View v) {
    	int index;
    	if (v == trendsTab) {
    		index = 0;
    	} else if (v == friendTab) {
    		index = 1;
    	} else if (v == fansTab) {
    		index = 2;
    	} else {
    		index = 0;
    	}    	
        if (index != currentTab) {
            currentTab = index;
            showTab(currentTab);
            loadTab(currentTab, false);
        }
    }
    /**
     * Starts a request for the tab's next page. With isMoreOp false this is a first load: it
     * returns early when the tab already has an adapter, which keeps a tab's rows when switching
     * back to it, and it shows the loading indicator after starting the request. With isMoreOp
     * true (footer click or refresh) it always requests and shows no indicator. An index outside 0
     * to 2 requests nothing, but it still shows the indicator when isMoreOp is false.
     */
    private void loadTab(int index, boolean isMoreOp) {
    	switch(index){
    	case 0:
    		if (trendsAdapter != null && !isMoreOp) return;
            loadTrends(trendsPage);
            break;
    	case 1:
    		if (friendAdapter != null && !isMoreOp) return;
    		loadFriends(friendPage);
            break;
    	case 2:
    		if (fansAdapter != null && !isMoreOp) return;
    		loadFans(fansPage);
            break;
    	}
    	if (!isMoreOp) showLoading(true, null);
    }
    /**
     * Marks the chosen tab with white text and its indicator, gives the other two the second text
     * color with their indicators hidden, and shows only the chosen tab's refresh container and
     * list. It sets the shared empty prompt's text for the tab but not its visibility;
     * updateFooter decides that.
     */
    private void showTab(int index) {
    	switch(index){
    	case 0:
            trendsTabText.setTextColor(0xFFFFFFFF);
            trendsTabIndicator.setVisibility(View.VISIBLE);
            friendTabText.setTextColor(0xFF963EA6);
            friendTabIndicator.setVisibility(View.GONE);
            fansTabText.setTextColor(0xFF963EA6);
            fansTabIndicator.setVisibility(View.GONE);
    		trendsRefresh.setVisibility(View.VISIBLE);
            friendRefresh.setVisibility(View.GONE);
            fansRefresh.setVisibility(View.GONE);
            trendsList.setVisibility(View.VISIBLE);
            myFriendList.setVisibility(View.GONE);
            myFansList.setVisibility(View.GONE);
            emptyPrompt.setText("你关注的人还没有动态信息！");
    		break;
    	case 1:
    		trendsTabText.setTextColor(0xFF963EA6);
            trendsTabIndicator.setVisibility(View.GONE);
            friendTabText.setTextColor(0xFFFFFFFF);
            friendTabIndicator.setVisibility(View.VISIBLE);
            fansTabText.setTextColor(0xFF963EA6);
            fansTabIndicator.setVisibility(View.GONE);
            trendsRefresh.setVisibility(View.GONE);
            friendRefresh.setVisibility(View.VISIBLE);
            fansRefresh.setVisibility(View.GONE);
            trendsList.setVisibility(View.GONE);
            myFriendList.setVisibility(View.VISIBLE);
            myFansList.setVisibility(View.GONE);
            emptyPrompt.setText("您还没有关注的人！");
    		break;
    	case 2:
    		trendsTabText.setTextColor(0xFF963EA6);
            trendsTabIndicator.setVisibility(View.GONE);
            friendTabText.setTextColor(0xFF963EA6);
            friendTabIndicator.setVisibility(View.GONE);
            fansTabText.setTextColor(0xFFFFFFFF);
            fansTabIndicator.setVisibility(View.VISIBLE);
            trendsRefresh.setVisibility(View.GONE);
            friendRefresh.setVisibility(View.GONE);
            fansRefresh.setVisibility(View.VISIBLE);
            trendsList.setVisibility(View.GONE);
            myFriendList.setVisibility(View.GONE);
            myFansList.setVisibility(View.VISIBLE);
            emptyPrompt.setText("您暂时还没有粉丝！");
    		break;
    	}
    }
    /**
     * Builds a trends query for pageNum from the session id, client id and version kept in the
     * application object. It hands the query and a callback to the inherited request method and
     * returns that method's result. The callback makes the API call and returns its response.
     * updateActivity casts a reply with response id "0" to QueryDynamicResponse, so the "0" here
     * and that branch must change together.
     */
    private boolean loadTrends(int pageNum) {
    	String version = ((BasicApplication)getApplication()).getVersion();
        String clientId = ((BasicApplication)getApplication()).getClientId();
        QueryDynamicRequest request = new QueryDynamicRequest(((BasicApplication)getApplication()).getUserInfoMy().getSessionId(),
        		"0", clientId, version);
        request.setPageIndex(pageNum);
        request.setPageSize(pageSize);
    	boolean result = request(RequestCode.MYATTENTION_ID, "cn.dorsaria.action.new", new RequestCallback(){
    		@Override
    		public Object doRequest(Object request){
    			UserApi userStub = new UserApi();
    			QueryDynamicResponse response = (QueryDynamicResponse) userStub
    					.doQueryDynamicInfos((QueryDynamicRequest)request);
    			return response;
    		}
    	}, request);
    	return result;
    }
    /**
     * Same pattern as loadTrends for the attention list, with the page set through setPageNum and
     * tag "1"; it shares request code MYATTENTION_ID with loadTrends.
     */
    private boolean loadFriends(int pageNum) {
    	String version = ((BasicApplication)getApplication()).getVersion();
        String clientId = ((BasicApplication)getApplication()).getClientId();
        QueryMyAttentionRequest request = new QueryMyAttentionRequest(((BasicApplication)getApplication()).getUserInfoMy().getSessionId(),
        		"1", clientId, version);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
    	boolean result = request(RequestCode.MYATTENTION_ID, "cn.dorsaria.action.new", new RequestCallback(){
    		@Override
    		public Object doRequest(Object request){
    			UserRelationApi relationStub = new UserRelationApi();
    			QueryMyAttentionResponse response = (QueryMyAttentionResponse) relationStub
    					.doQueryMyAttention((QueryMyAttentionRequest)request);
    			return response;
    		}
    	}, request);
    	return result;
    }
    /**
     * Same pattern for the fans list, with tag "2" and request code ATTENTIONME_ID.
     */
    private boolean loadFans(int pageNum) {
    	String version = ((BasicApplication)getApplication()).getVersion();
        String clientId = ((BasicApplication)getApplication()).getClientId();
        QueryAttentionMeRequest request = new QueryAttentionMeRequest(((BasicApplication)getApplication()).getUserInfoMy().getSessionId(),
        		"2", clientId, version);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
    	boolean result = request(RequestCode.ATTENTIONME_ID, "cn.dorsaria.action.new", new RequestCallback(){
    		@Override
    		public Object doRequest(Object request){
    			UserRelationApi relationStub = new UserRelationApi();
    			QueryAttentionMeResponse response = (QueryAttentionMeResponse) relationStub
    					.doQueryAttentionMe((QueryAttentionMeRequest)request);
    			return response;
    		}
    	}, request);
    	return result;
    }
    
    /**
     * Sends a delete request carrying the given usernames, tagged "3" so the reply lands in the
     * delete branch of updateActivity. The loading indicator is shown only when request returns
     * true, and updateActivity hides it again.
     */
    private boolean deleteAttention(List<String> targetUsernames)
    {
    	String version = ((BasicApplication)getApplication()).getVersion();
        String clientId = ((BasicApplication)getApplication()).getClientId();
        DeleteAttentionRequest request = new DeleteAttentionRequest(((BasicApplication)getApplication()).getUserInfoMy().getSessionId(),
        		"3", clientId, version);
        request.setTargetUsernames(targetUsernames);
        boolean result = request(RequestCode.ATTENTIONME_ID, "cn.dorsaria.action.new", new RequestCallback(){
    		@Override
    		public Object doRequest(Object request){
    			UserRelationApi relationStub = new UserRelationApi();
    			DeleteAttentionResponse response = (DeleteAttentionResponse) relationStub
    					.doDeleteAttention((DeleteAttentionRequest)request);
    			return response;
    		}
    	}, request);
        if(result == true)
        {
        	showLoading(true, null);
        }
    	return result;
    }
    
    /**
     * Hides the loading indicator first, then ignores null data, and shows the reply's message in
     * a toast when the response code is not "100". A reply for one of the three lists increments
     * that tab's page, creates and attaches the tab's adapter on the first reply, passes the
     * received rows to it, decides whether more pages exist and refreshes the footer. This happens
     * even when the reply belongs to a tab other than the shown one.
     */
    @Override
    public void updateActivity(Object data) {
    	showLoading(false, null);
    	if (data != null) {
    		Response response = (Response)data;
    		if(response.getResponseCode().equals("100")){
	    		if(response.getResponseId().equals("0")){
	    	        ((BasicApplication)getApplication()).SetUserNameList(null);
	    	        ((BasicApplication)getApplication()).SetUserInfoOtherList(null);
	    	        ((BasicApplication)getApplication()).SetSysParamItemDynamicCntCnt(0);
	    	        
	    			// Trends replies also carry the attention and fan totals, which are written
	    			// into the labels of the other two tabs.
	    			QueryDynamicResponse result = (QueryDynamicResponse)response;
			        String strMyFriend = "关注|" + result.getAttentionCnt();
			        friendTabText.setText(strMyFriend);
			        String strMyFans = "粉丝|" + result.getFanCnt();
			        fansTabText.setText(strMyFans);
			        // The page advances even when the reply holds no rows.
			        trendsPage++;
	    			if(trendsAdapter == null){
	    				trendsAdapter = new TrendsAdapter(this);
	    				trendsList.setAdapter(trendsAdapter);
	    			}
	    			if(result.getUserCoreInfoAndDynamics() != null)
	    			{
		    			trendsAdapter.setDataList(result.getUserCoreInfoAndDynamics());
		    			trendsAdapter.notifyDataSetChanged();
	    			}
	    			// End of data is assumed when the reply has no rows or the adapter's row count
	    			// is not a multiple of pageSize. With pageSize 20, a count of 35 ends paging
	    			// and 40 keeps the footer clickable. If those 40 rows were all there is, the
	    			// next click gets an empty reply and ends paging then.
	    			if (result.getUserCoreInfoAndDynamics() == null || result.getUserCoreInfoAndDynamics().size() == 0 ||
	    					trendsAdapter.getCount() % pageSize != 0) {
	    				trendsNoMore = true;
			        }
			        updateFooter(0, trendsAdapter.getCount());
	    		}else if(response.getResponseId().equals("1")){
	    			((BasicApplication)getApplication()).SetUserNameList(null);
	    			((BasicApplication)getApplication()).SetUserInfoOtherList(null);
	    			QueryMyAttentionResponse result = (QueryMyAttentionResponse)response;
			        friendPage++;
	    			if(friendAdapter == null){
	    				friendAdapter = new FriendListAdapter(this, false);
	    				myFriendList.setAdapter(friendAdapter);
	    			}
	    			if(result.getUserCoreInfos() != null)
	    			{
	    				friendAdapter.setDataList(result.getUserCoreInfos());
	    				friendAdapter.notifyDataSetChanged();
	    			}
	    			// Same end test as for trends; a count of 0 also sets the flag, and
	    			// updateFooter then shows the empty prompt for this tab.
	    			if (result.getUserCoreInfos() == null || result.getUserCoreInfos().size() == 0 ||
	    					friendAdapter.getCount() % pageSize != 0) {
	                    friendNoMore = true;
	                }
	                updateFooter(1, friendAdapter.getCount());
	    		}else if(response.getResponseId().equals("2")){
	    			((BasicApplication)getApplication()).SetUserNameList(null);
	    			((BasicApplication)getApplication()).SetUserInfoOtherList(null);
	    			QueryAttentionMeResponse result = (QueryAttentionMeResponse)response;
			        fansPage++;
	    			if(fansAdapter == null){
	    				fansAdapter = new FriendListAdapter(this, false);
	    				myFansList.setAdapter(fansAdapter);
	    			}
	    			if(result.getUserCoreInfos() != null)
	    			{
	    				fansAdapter.setDataList(result.getUserCoreInfos());
	    				fansAdapter.notifyDataSetChanged();
	    			}
	    			// Same end test for the fans list.
	    			if (result.getUserCoreInfos() == null || result.getUserCoreInfos().size() == 0 ||
	    					fansAdapter.getCount() % pageSize != 0) {
	                    fansNoMore = true;
	                }
	            	updateFooter(2, fansAdapter.getCount());
	    		}else if(response.getResponseId().equals("3")){
	    			// Applies locally what the dialog sent, using the dialogChoice and
	    			// selectedPosition recorded when the dialog was used.
	    			if(dialogChoice == 0)
	    			{
	    				friendAdapter.DelListItem(selectedPosition);
	    			}
	    			else if(dialogChoice == 1)
	    			{
	    				friendAdapter.clearDataList();
	    			}
	    			friendAdapter.notifyDataSetChanged();
	    		}
    		}else{
				// Any code other than "100" shows the server's message and leaves the page number
				// unchanged, so the same page is requested next time.
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
    	}
    }
    /**
     * Stamps the refresh time on the header of tab, the tab whose data arrived. An empty
     * list hides the footer and, if that tab is shown, shows the shared prompt, whose text
     * showTab set for this tab. Otherwise the footer
     * tells the user whether more pages exist.
     */
    private void updateFooter(int tab, int nCount) {
    	// SimpleDateFormat built from a pattern alone uses the default locale and time zone.
    	SimpleDateFormat    formatter    =   new    SimpleDateFormat("yyyy年MM月dd日  HH:mm");
    	switch(tab){
    	case 0:
    		trendsLastRefresh = formatter.format(new Date());
    		trendsRefresh.setRefreshLastTime(trendsLastRefresh);
	        // nCount is the tab adapter's own row count after the reply, so the footer is not
	        // counted.
	        if (nCount == 0) {
	            trendsFooter.setVisibility(View.GONE);
	            // The prompt is shared, so it is changed only when the tab whose data arrived is
	            // the one on screen.
	            if (tab == currentTab) emptyPrompt.setVisibility(View.VISIBLE);
	            return;
	        }
	        if (tab == currentTab) emptyPrompt.setVisibility(View.GONE);
	        trendsFooter.setVisibility(View.VISIBLE);
	        if (trendsNoMore) {
	        	trendsMoreText.setText("已到最后一页");
	        } else {
	        	trendsMoreText.setText("点击获取更多内容");
	        }
	        trendsMoreText.setVisibility(View.VISIBLE);
	        // Hides the spinner that onItemClick showed on a footer click and brings the footer
	        // text back.
	        trendsLoading.setVisibility(View.INVISIBLE);
    		break;
    	case 1:
    		friendLastRefresh = formatter.format(new Date());
    		friendRefresh.setRefreshLastTime(friendLastRefresh);
	        if (nCount == 0) {
	            friendFooter.setVisibility(View.GONE);
	            if (tab == currentTab) emptyPrompt.setVisibility(View.VISIBLE);
	            return;
	        }
	        if (tab == currentTab) emptyPrompt.setVisibility(View.GONE);
        	friendFooter.setVisibility(View.VISIBLE);
        	if (friendNoMore) {
        		friendMoreText.setText("已到最后一页");
            } else {
            	friendMoreText.setText("点击获取更多内容");
            }
        	friendMoreText.setVisibility(View.VISIBLE);
        	friendLoading.setVisibility(View.INVISIBLE);
    		break;
    	case 2:
    		fansLastRefresh = formatter.format(new Date());
    		fansRefresh.setRefreshLastTime(fansLastRefresh);
	        if (nCount == 0) {
	        	fansFooter.setVisibility(View.GONE);
	            if (tab == currentTab) emptyPrompt.setVisibility(View.VISIBLE);
	            return;
	        }
	        if (tab == currentTab) emptyPrompt.setVisibility(View.GONE);
        	fansFooter.setVisibility(View.VISIBLE);
        	if (fansNoMore) {
        		fansMoreText.setText("已到最后一页");
            } else {
            	fansMoreText.setText("点击获取更多内容");
            }
        	fansMoreText.setVisibility(View.VISIBLE);
        	fansLoading.setVisibility(View.INVISIBLE);
    		break;
    	}
    }

    /**
     * All three lists report here, and currentTab decides which adapter is used. No header views
     * are added, so a position below the adapter count is a data row and the position after the
     * last row is the footer.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    	int nCount;
        switch(currentTab){
    	case 0:
    		if (trendsAdapter == null) {
    			return;
    		}
	        nCount = trendsAdapter.getCount();
	        // A row click hands the tab's whole list to the application object and opens
	        // PersonalDetailActivity with the row index as "pos".
	        if (arg2 < nCount) {
		        ((BasicApplication)getApplication()).SetUserNameList(trendsAdapter.getList());
		        Intent intent = new Intent(AttentionAct.this,PersonalDetailActivity.class);
		        Bundle bundle = new Bundle();
		    	bundle.putInt("pos", arg2);
				intent.putExtras(bundle);
				startActivity(intent);
	        } else {
	            // A footer click requests the next page unless the tab has ended, and replaces the
	            // footer text with the spinner until updateFooter restores it.
	            if (trendsNoMore) return;
	            loadTab(currentTab, true);
	            trendsMoreText.setVisibility(View.INVISIBLE);
	        	trendsLoading.setVisibility(View.VISIBLE);
	        }
    		break;
    	case 1:
    		if (friendAdapter == null) {
    			return;
    		}
	        nCount = friendAdapter.getCount();
	        if (arg2 < nCount) {
		        ((BasicApplication)getApplication()).SetUserNameList(friendAdapter.getList());
		        Intent intent = new Intent(AttentionAct.this,PersonalDetailActivity.class);
		        Bundle bundle = new Bundle();
		    	bundle.putInt("pos", arg2);
				intent.putExtras(bundle);
				startActivity(intent);
	        } else {
	            // Same footer handling as for trends, for the attention list.
	            if (friendNoMore) return;
	            loadTab(currentTab, true);
	            friendMoreText.setVisibility(View.INVISIBLE);
	        	friendLoading.setVisibility(View.VISIBLE); 
	        }
    		break;
    	case 2:
    		if (fansAdapter == null) {
    			return;
    		}
	        nCount = fansAdapter.getCount();
	        if (arg2 < nCount) {
		        ((BasicApplication)getApplication()).SetUserNameList(fansAdapter.getList());
		        Intent intent = new Intent(AttentionAct.this,PersonalDetailActivity.class);
		        Bundle bundle = new Bundle();
		    	bundle.putInt("pos", arg2);
				intent.putExtras(bundle);
				startActivity(intent);
	        } else {
	            // Same footer handling for the fans list.
	            if (fansNoMore) return;
	            loadTab(currentTab, true);
	            fansMoreText.setVisibility(View.INVISIBLE);
	        	fansLoading.setVisibility(View.VISIBLE); 
	        }
    		break;
    	}
    }
    @Override
	protected void onImageLoaded(String url, String filename) {
    	// Looks up the image view by its url tag in all three lists, because rows of hidden tabs
    	// stay in their lists and may show the same image.
    	setImageByUrl((ImageView)trendsList.findViewWithTag(url), url, filename);
    	setImageByUrl((ImageView)myFriendList.findViewWithTag(url), url, filename);
    	setImageByUrl((ImageView)myFansList.findViewWithTag(url), url, filename);
    	super.onImageLoaded(url, filename);
	}
    private void setImageByUrl(ImageView v, String url, String filename) {
    	// findViewWithTag gives null when no row of that list carries the url, and that list is
    	// then skipped.
    	if (v == null) return;
    	setCachedImage(v, filename, url);
    }
    
    @Override
    protected void onResume() {
    	if(currentTab < 0)
    	{
    		trendsAdapter = null;
	        trendsPage = 1;
	        trendsNoMore = false;
	        showTab(currentTab);
	        loadTab(currentTab, false);
    	}
    	
    	super.onResume();
    }
    
}
