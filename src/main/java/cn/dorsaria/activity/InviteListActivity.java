/*
 * Shows a user's received and sent invites in two switchable list tabs. It loads them a page at a
 * time through a server query and opens a detail screen when a row is tapped. Every load goes
 * through queryInvitePage, which records the requested tab in pendingInviteType. updateActivity
 * later applies the reply to that tab and moves its page index forward when a full page arrives.
 * Reloads from page 1 are driven by per-tab flags held in the application object: tab taps and
 * onResume check them, and a successful load clears them.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryUserInviteListRequest;
import com.zenbelor.dorsaria.pojo.invite.responses.QueryUserInviteListResponse;

import java.util.List;

import unnamed.InviteApi;
import unnamed.InviteListAdapter;
import unnamed.LogUtils;
import unnamed.RequestCode;

/**
 * Screen with two invite tabs, received ("RECIEVE") and sent ("SEND"). Each tab has its own list,
 * adapter, page index and last-page flag. Requests follow the tab currently held in inviteType,
 * and each result is applied to the tab its request was made for.
 */
public class InviteListActivity extends BasicActivity implements View.OnClickListener
{
	private static final String logTag = LogUtils.makeLogTag(InviteListActivity.class);
	
	// 按钮
    // ===========================================================
	
	private LinearLayout inviteMeLayout;
	private TextView inviteMeTextView;
	private TextView inviteMeCountTextView;

	private LinearLayout myInviteLayout;
	private TextView myInviteTextView;
	
	// 刷新
    // ===========================================================
	
	private LinearLayoutPullToRefresh inviteMeRefreshLayout;
	private LinearLayoutPullToRefresh myInviteRefreshLayout;
	
	// 列表
	// ===========================================================
	
	private ListView inviteMeListView;
	private ListView myInviteListView;
	
	/**
	 * Each empty text takes the place of its list when the tab has no rows and the application's
	 * flag does not ask for a reload.
	 */
	private TextView inviteMeEmptyText;
	private TextView myInviteEmptyText;
	
	/**
	 * Footer row below the received list; its text shows either a load-more prompt or a last-page
	 * notice, and its spinner replaces that text while a page loads.
	 */
	private RelativeLayout inviteMeFooter;
	private TextView inviteMeMoreText;
	private ProgressBar inviteMeLoading;
	
	private RelativeLayout myInviteFooter;
	private TextView myInviteMoreText;
	private ProgressBar myInviteLoading;
	
	// 成员
    // ===========================================================
	
	private int inviteMePageIndex = 1;
	/**
	 * A page index is the next page to request: it starts at 1, is reset to 1 on every full
	 * reload, and grows by one only when a reply fills a whole page.
	 */
	private int myInvitePageIndex = 1;
	
	/**
	 * Sent with every query; a reply with at least this many rows is taken to mean more pages may
	 * follow.
	 */
	private int pageSize = 20;
	
	/**
	 * Set when a reply had fewer than pageSize rows; while true, taps on the footer request
	 * nothing.
	 */
	boolean inviteMeLastPage = false;
	boolean myInviteLastPage = false;
	
	private InviteListAdapter inviteMeAdapter = null;
	private InviteListAdapter myInviteAdapter = null;
		
	// 当前状态
	// ===========================================================
	
	private String inviteType = "RECIEVE";
	
	/**
	 * Tab of the last request that was actually dispatched; updateActivity reads this instead of
	 * inviteType, so a reply lands in the tab it was asked for even if the user has switched tabs
	 * since.
	 */
	private String pendingInviteType = "RECIEVE";
	
    /**
     * Both tabs are wired the same way: pull-to-refresh, row clicks with a load-more footer, and
     * their own adapter.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	Log.d(logTag, "onCreate()...");
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_list_page);
		
		// 按钮
	    // ===========================================================
		
		inviteMeLayout = (LinearLayout)this.findViewById(R.id.ilpLlInviteMe);
		inviteMeLayout.setOnClickListener(this);
		inviteMeTextView = (TextView)this.findViewById(R.id.ilpTvInviteMe);
		inviteMeCountTextView = (TextView)this.findViewById(R.id.ilpTvCountInviteMe);
		
        myInviteLayout = (LinearLayout)this.findViewById(R.id.ilpLlMyInvite);
        myInviteLayout.setOnClickListener(this);
        myInviteTextView = (TextView)this.findViewById(R.id.ilpTvMyInvite);
        
        // 列表
	    // ===========================================================
        
        inviteMeRefreshLayout = (LinearLayoutPullToRefresh)this.findViewById(R.id.ilpLlprInviteMe);
        inviteMeRefreshLayout.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() 
        {
        	@Override
        	public void onHeaderRefresh(LinearLayoutPullToRefresh view) 
        	{
        		// Waits 2000 ms, then ends the pull gesture, drops the rows already shown and
        		// reloads from page 1; clearing notification 1 matches the received tab's other
        		// reload paths.
        		inviteMeRefreshLayout.postDelayed(new Runnable()
        		{
   					@Override
   					public void run()
   					{
   						inviteMeRefreshLayout.onHeaderRefreshComplete();
   						((BasicApplication)getApplication()).clearNotifation(1);
   						
   						inviteMeAdapter.clear();
   						inviteMeAdapter.notifyDataSetChanged();
   							
   						inviteMePageIndex = 1;
   						
   						// queryInvitePage builds its request from inviteType, so this reload
   						// queries whichever tab is current when the delay ends.
   						queryInvitePage(inviteMePageIndex);
   					}
   				}, 2000);
        	}
        });
        
        inviteMeListView = (ListView)this.findViewById(R.id.ilpLvInviteMe);
        inviteMeListView.setSelector(R.drawable.ltgray);
        inviteMeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
        	@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
        		// Positions below the adapter count are invite rows; the position equal to the
        		// count is the footer added by addFooterView, which works as a load-more button.
        		if(position < inviteMeAdapter.getCount())
    			{
        			UserInvite pUserInvite = inviteMeAdapter.getItem(position);
        			final Long lInviteId = pUserInvite.getId();
        			// Status, type and pay status are unboxed in the comparisons below, so each
        			// must be non-null.
        			Integer nPayStatus = pUserInvite.getPayStatus();
        			
        			Integer nStatus = pUserInvite.getStatus();
        			
        			// Status 0 with type 1 opens after a confirmation dialog when pay status is 0,
        			// directly when it is 1, and not at all for other pay status values. Status 0
        			// with any other type, and status 1 or 2, open directly; status 3 shows an
        			// expired notice; any other status does nothing.
        			if(nStatus == 0)
        			{
        				if(pUserInvite.getType() == 1)
        				{
            				if(nPayStatus == 0)
            				{
            					AlertDialog.Builder dialog = new AlertDialog.Builder(InviteListActivity.this);
            					dialog.setTitle("主人：请确认查看约会");
            					dialog.setMessage(pUserInvite.getContent());
            					dialog.setPositiveButton("确定查看", new DialogInterface.OnClickListener()
            					{
            						@Override
            						public void onClick(DialogInterface dialog, int which)
            						{
            							openInviteDetail("RECIEVE", lInviteId, null);
            						}
            					}).setNegativeButton("放弃查看", new DialogInterface.OnClickListener()
            					{
            						@Override
            						public void onClick(DialogInterface dialog, int which)
            						{
            							dialog.dismiss();
            						}
            					}).show();
            				}
            				else if(nPayStatus == 1)
            				{
            					openInviteDetail("RECIEVE", lInviteId, null);
            				}
        				}
        				else
        				{
        					openInviteDetail("RECIEVE", lInviteId, null);
        				}
        			}
    				else if(nStatus == 1 || nStatus == 2)
    				{
    					openInviteDetail("RECIEVE", lInviteId, null);
    				}
    				else if(nStatus == 3)
    				{
    					AlertDialog.Builder dialog = new AlertDialog.Builder(InviteListActivity.this);
    					dialog.setTitle("提示");
    					dialog.setMessage("主人：这个约会已经过期了！");
    					dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener()
						{
    						@Override
    						public void onClick(DialogInterface dialog, int which) 
    						{
    							dialog.dismiss();
    						}
    					}).show();
    				}
    			}
    			else if(!inviteMeLastPage)
    			{
    				// Swaps the footer prompt for the spinner; updateActivity swaps them back when
    				// the page arrives.
    				inviteMeMoreText.setVisibility(View.GONE);
    				inviteMeLoading.setVisibility(View.VISIBLE);
    				
    				// Requests the page already stored in the index, which updateActivity advanced
    				// after the previous full page.
    				queryInvitePage(inviteMePageIndex);
    			}
    		}
		});
        
        myInviteRefreshLayout = (LinearLayoutPullToRefresh)this.findViewById(R.id.ilpLlprMyInvite);
        myInviteRefreshLayout.setOnHeaderRefreshListener(new LinearLayoutPullToRefresh.OnHeaderRefreshListener() 
        {
        	@Override
        	public void onHeaderRefresh(LinearLayoutPullToRefresh view) 
        	{
        		myInviteRefreshLayout.postDelayed(new Runnable()
        		{
   					@Override
   					public void run()
   					{
   						myInviteRefreshLayout.onHeaderRefreshComplete();
   						
   						myInviteAdapter.clear();
   						myInviteAdapter.notifyDataSetChanged();
   							
   						myInvitePageIndex = 1;
   						
   						queryInvitePage(myInvitePageIndex);
   					}
   				}, 2000);
        	}
        });
        
        myInviteListView = (ListView)this.findViewById(R.id.ilpLvMyInvite);
        myInviteListView.setSelector(R.drawable.ltgray);
        myInviteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    		{
    			if(position < myInviteAdapter.getCount())
    			{    				
    				// Sent invites pass the whole row, because openInviteDetail copies its display
    				// fields into the bundle.
    				openInviteDetail("SEND", null, myInviteAdapter.getItem(position));
    			}
    			else if(!myInviteLastPage)
    			{
    				myInviteMoreText.setVisibility(View.GONE);
    				myInviteLoading.setVisibility(View.VISIBLE);
    				
    				queryInvitePage(myInvitePageIndex);
    			}
    		}
		});
        
        inviteMeEmptyText = (TextView)this.findViewById(R.id.ilpTvPrompInviteMe);
        myInviteEmptyText = (TextView)this.findViewById(R.id.ilpTvPrompMyInvite);
        
        // Footers are inflated without a parent and start hidden; updateActivity shows them once a
        // page has arrived.
        inviteMeFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
        inviteMeMoreText = (TextView)inviteMeFooter.findViewById(R.id.more);
        inviteMeLoading = (ProgressBar)inviteMeFooter.findViewById(R.id.loading);
        inviteMeFooter.setVisibility(View.GONE);
        
        myInviteFooter = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
        myInviteMoreText = (TextView)myInviteFooter.findViewById(R.id.more);
        myInviteLoading = (ProgressBar)myInviteFooter.findViewById(R.id.loading);
        myInviteFooter.setVisibility(View.GONE);
        
        inviteMeAdapter = new InviteListAdapter(this, "RECIEVE");
        myInviteAdapter = new InviteListAdapter(this, "SEND");
        
        // Footers are added before setAdapter, which ListView on older Android versions requires
        // for addFooterView to take effect.
        inviteMeListView.addFooterView(inviteMeFooter);
        myInviteListView.addFooterView(myInviteFooter);
        inviteMeListView.setAdapter(inviteMeAdapter);    
        myInviteListView.setAdapter(myInviteAdapter);
        
        // Draws the starting tab from inviteType, which is the received tab; no page is requested
        // here, the first load happens in onResume if the application's flag asks for it.
        showCurrentTab();
	}
    
    /**
     * What goes into the bundle is chosen by the current tab in inviteType. The received tab
     * passes only the id, which putLong unboxes, so it must be non-null. The sent tab copies
     * fields from the row, so the row and its user core info must be non-null.
     */
    private void openInviteDetail(String strInviteType, Long lInviteId, UserInvite pUserInvite)
    {
    	Intent intent = new Intent(this, InviteDetailActivity.class);
		Bundle bundle = new Bundle();
		
		if(inviteType.equals("RECIEVE"))
		{
			bundle.putString("invitetype", "RECIEVE");
			bundle.putLong("inviteid", lInviteId);
		}
		else if(inviteType.equals("SEND"))
		{
			bundle.putString("invitetype", "SEND");
			bundle.putString("invitetime", pUserInvite.getInvitetime());
			bundle.putString("invitespace", pUserInvite.getContent());
			bundle.putString("invitedesci", pUserInvite.getDesci());
			bundle.putString("nickname", pUserInvite.getUserCoreInfo().getNickName());
			bundle.putString("createtime", pUserInvite.getCreatetime());
			bundle.putString("username", pUserInvite.getTargetUsername());
		}

		intent.putExtras(bundle);
		startActivity(intent);
    }
    
    // 成员
    // ===========================================================
    
    @Override
	public void onClick(View v) 
	{
    	// Taps on anything other than the two tab headers are ignored.
    	if(v == inviteMeLayout)
		{
    		inviteType = "RECIEVE";
    		
    		// Redraws the tab before deciding whether to reload. The list is reloaded only when
    		// the application flag asks for it, from page 1.
    		showCurrentTab();
    		
    		boolean bInviteRecieve = ((BasicApplication)getApplication()).getInviteRecieve();
			
			if(bInviteRecieve)
			{
				((BasicApplication)getApplication()).clearNotifation(1);
				inviteMeAdapter.clear();
				inviteMeAdapter.notifyDataSetChanged();
							
				inviteMePageIndex = 1;
				queryInvitePage(inviteMePageIndex);
			}
		}
		else if(v == myInviteLayout)
        {
			inviteType = "SEND";
			
			showCurrentTab();
			
			boolean bInviteSend = ((BasicApplication)getApplication()).getInviteSend();

			if(bInviteSend)
			{
				myInviteAdapter.clear();
				myInviteAdapter.notifyDataSetChanged();
				
				myInvitePageIndex = 1;
				queryInvitePage(myInvitePageIndex);
			}
		}
	}
    
    /**
     * Marks the selected header with the tab background and white text, gives the other a
     * transparent background and the unselected color, and shows only the selected list. An empty
     * list stays visible, with its empty text hidden, while the application flag says a reload is
     * pending; otherwise the empty text replaces it. The other tab's empty text is always hidden.
     */
    private void showCurrentTab()
	{
		if(inviteType.equals("RECIEVE"))
		{
			inviteMeLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
			myInviteLayout.setBackgroundColor(0x00000000);
			
			inviteMeTextView.setTextColor(0xffffffff);
			myInviteTextView.setTextColor(0xff963ea6);
						
			inviteMeListView.setVisibility(View.VISIBLE);
			myInviteListView.setVisibility(View.GONE);
			
			if(inviteMeAdapter == null || inviteMeAdapter.getCount() == 0)
			{
				boolean bInviteRecieve = ((BasicApplication)getApplication()).getInviteRecieve();
				
				if(bInviteRecieve)
				{
					inviteMeEmptyText.setVisibility(View.GONE);
				}
				else
				{
					inviteMeListView.setVisibility(View.GONE);
					inviteMeEmptyText.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				inviteMeEmptyText.setVisibility(View.GONE);
			}
			
			myInviteEmptyText.setVisibility(View.GONE);
		}
		else if(inviteType.equals("SEND"))
		{
			inviteMeLayout.setBackgroundColor(0x00000000);
			myInviteLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
			
			inviteMeTextView.setTextColor(0xff963ea6);
			myInviteTextView.setTextColor(0xffffffff);
			
			inviteMeListView.setVisibility(View.GONE);
			myInviteListView.setVisibility(View.VISIBLE);
			
			inviteMeEmptyText.setVisibility(View.GONE);
			
			if(myInviteAdapter == null || myInviteAdapter.getCount() == 0)
			{
				boolean bInviteSend = ((BasicApplication)getApplication()).getInviteSend();
				
				if(bInviteSend)
				{
					myInviteEmptyText.setVisibility(View.GONE);
				}
				else
				{
					myInviteListView.setVisibility(View.GONE);
					myInviteEmptyText.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				myInviteEmptyText.setVisibility(View.GONE);
			}
		}
	}
	
    /**
     * Badge on the received header: any nonzero count from the application's system parameters is
     * shown, and zero hides it.
     */
    private void showUnhandledInviteCount()
    {
    	int nUnDealInventCount = ((BasicApplication)getApplication()).getSysParam().getUnhandledInviteCnt();
		
		if(nUnDealInventCount != 0)
		{
			inviteMeCountTextView.setVisibility(View.VISIBLE);
			inviteMeCountTextView.setText("" + nUnDealInventCount);
		}
		else
		{
			inviteMeCountTextView.setVisibility(View.GONE);
		}
    }
    
    /**
     * Looks for the invite held by the application in the received list via ReplaceItem. Only when
     * that reports success is the list redrawn, the badge refreshed and the held invite cleared,
     * so a miss leaves it to be tried again on the next resume.
     */
    private void replacePendingInvite()
    {
    	UserInvite pUserInvite = ((BasicApplication)getApplication()).getUserInvite();
		
    	boolean bRet = inviteMeAdapter.ReplaceItem(pUserInvite);
		
    	if(bRet == true)
    	{
    		inviteMeAdapter.notifyDataSetChanged();
    		
    		showUnhandledInviteCount();
    			
    		((BasicApplication)getApplication()).setUserInvite(null);
    	}
    }
    
    // image callback
	// ===========================================================
    
	@Override
	protected void onImageLoaded(String url, String filename)
	{
		// Both lists are searched because a tagged view may sit in either; a list with no view
		// carrying this URL yields null, which refreshImageView skips.
		refreshImageView((ImageView)inviteMeListView.findViewWithTag(url), url, filename);
		refreshImageView((ImageView)myInviteListView.findViewWithTag(url), url, filename);
		super.onImageLoaded(url, filename);
	}
	
	private void refreshImageView(ImageView v, String url, String filename)
	{
		if(v != null)
		{
			setCachedImage(v, filename, url);
		}
	}
	
	// 交互
    // ===========================================================
	
	@Override
	protected void onResume()
	{
		// The badge is refreshed on every resume, before any reload.
		showUnhandledInviteCount();
		
		// Only the current tab's flag is checked here; the other tab's flag is checked by onClick
		// when that tab is selected.
		if(inviteType.equals("RECIEVE"))
    	{
			boolean bInviteRecieve = ((BasicApplication)getApplication()).getInviteRecieve();
    		
			if(bInviteRecieve)
			{
				((BasicApplication)getApplication()).clearNotifation(1);
				inviteMeAdapter.clear();
				inviteMeAdapter.notifyDataSetChanged();
							
				// showCurrentTab runs while the flag is still set, so the emptied list stays
				// visible instead of the empty text until the reply arrives.
				showCurrentTab();
				
				inviteMePageIndex = 1;
				
				queryInvitePage(inviteMePageIndex);
			}
			else
			{
				// Without a full reload, the invite held by the application is patched into the
				// existing list instead.
				replacePendingInvite();
			}
    	}
		else if(inviteType.equals("SEND"))
    	{
    		boolean bInviteSend = ((BasicApplication)getApplication()).getInviteSend();
    		
    		if(bInviteSend)
			{
				myInviteAdapter.clear();
				myInviteAdapter.notifyDataSetChanged();
							
				showCurrentTab();
				
				myInvitePageIndex = 1;
				
				queryInvitePage(myInvitePageIndex);
			}
    	}
		
		super.onResume();
	}
	
	@Override
	public void SetSysParamView() 
	{
		
	}

	/**
	 * Builds the list query for the tab in inviteType with request id "1", which updateActivity
	 * uses to recognise the reply, and hands it to request() with a callback that makes the call
	 * through InviteApi. Returns whether the request was dispatched; only then are
	 * pendingInviteType and the loading indicator set, so a refused request keeps the previous
	 * pending tab.
	 */
	private boolean queryInvitePage(int nPageNum)
	{
		QueryUserInviteListRequest request = new QueryUserInviteListRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");	
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setInviteType(inviteType);
		request.setPageIndex(nPageNum);
		request.setPageSize(pageSize);

		boolean result = request(RequestCode.DO_QUERY_USER_INVITE_LIST, "cn.dorsaria.action.InviteList", new RequestCallback() 
		{		
			@Override
			public Object doRequest(Object request)
			{
				InviteApi pInviteStub = new InviteApi();
				QueryUserInviteListResponse response = pInviteStub.doQueryUserInviteList((QueryUserInviteListRequest)request);
				
				return response;
			}
		}, request);
		
		if(result)
		{
			pendingInviteType = inviteType;
			showLoading(true, null);
		}
		
		return result;
	}
	
	/**
	 * Failure dialog offering to open TaskActivity; updateActivity uses it for codes 8001 and
	 * 8003.
	 */
	public void ShowUnUpDialog(String strMsg)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(InviteListActivity.this);
		dialog.setTitle("主人：约会列表查询失败");
		dialog.setMessage(strMsg);
		dialog.setPositiveButton("去处理", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				Intent intent = new Intent(InviteListActivity.this, TaskActivity.class);
				startActivity(intent);
				
				dialog.dismiss();
			}
		}).setNegativeButton("以后在说", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		}).show();
	}
	
	/**
	 * Failure dialog with only an acknowledge button; updateActivity uses it for codes 8002 and
	 * 8004.
	 */
	public void ShowUnDealDialog(String strMsg)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(InviteListActivity.this);
		dialog.setTitle("主人：约会列表查询失败");
		dialog.setMessage(strMsg);
		dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		}).show();
	}

	@Override
	public void updateActivity(Object data) 
	{
		 // The loading indicator is hidden for every reply, null ones included.
		 showLoading(false, null);
		 
    	 if(data != null)
         {
    		 Response response = (Response)data;
    		 
    		 // "100" is the success code. The page is applied to the tab the request was made
    		 // for.
    		 if(response.getResponseCode().equals("100"))
    		 {
    			 // Only replies with request id "1" are list replies; other successful replies
    			 // change nothing.
    			 if("1".equals(response.getResponseId()))
    			 {
    				 QueryUserInviteListResponse pQueryUserInviteListResponse = (QueryUserInviteListResponse)response;
    				 
    				 List<UserInvite> plistUserInvite = pQueryUserInviteListResponse.getUserInvites();
    				 // A null list counts as zero rows and is therefore treated as the last page.
    				 int nListSize = 0;
    				 
    				 if(plistUserInvite != null)
    				 {
    					 nListSize = plistUserInvite.size();
    				 }
    				 
    				 if(pendingInviteType.equals("RECIEVE"))
					 {
						 // With pageSize 20, a reply of 20 rows moves the index from 1 to 2 and
						 // keeps the load-more prompt. A reply of 7 rows leaves the index at 1 and
						 // shows the last-page notice, after which footer taps do nothing.
						 if(nListSize >= pageSize)
						 {
							 inviteMePageIndex = inviteMePageIndex + 1;
							 inviteMeLastPage = false;
							 inviteMeMoreText.setText("点击加载更多");
						 }
						 else
						 {
							 inviteMeMoreText.setText("已到最后一页!");
							 inviteMeLastPage = true;
						 }
						 
						 inviteMeAdapter.setList(plistUserInvite);
						 inviteMeAdapter.notifyDataSetChanged();
						 
						 // Shows the footer and brings its prompt back over the spinner a footer
						 // tap may have shown.
						 inviteMeFooter.setVisibility(View.VISIBLE);
						 inviteMeMoreText.setVisibility(View.VISIBLE);
						 inviteMeLoading.setVisibility(View.GONE);
						 
						 // With no rows the empty text replaces the list and the badge is hidden,
						 // though showUnhandledInviteCount below sets it again from the count
						 // stored just before it.
						 if(inviteMeAdapter.getCount() == 0)
						 {
							 inviteMeListView.setVisibility(View.GONE);
							 inviteMeEmptyText.setVisibility(View.VISIBLE);
							
							 inviteMeCountTextView.setVisibility(View.GONE);
						 }
						 
						 ((BasicApplication)getApplication()).SetSysParamItemUnhandledInviteCnt(inviteMeAdapter.getUnDealCount());
						 
						 ((BasicApplication)getApplication()).setInviteRecieve(false);
						 
						 // The stored count comes from the adapter's rows, and clearing the
						 // receive flag stops onResume and tab taps from reloading this list until
						 // the flag is set again.
						 showUnhandledInviteCount();
					}
					 else if(pendingInviteType.equals("SEND"))
					{
						 if(nListSize >= pageSize)
						 {
							 myInvitePageIndex = myInvitePageIndex + 1;
							 myInviteLastPage = false;
							 myInviteMoreText.setText("点击加载更多");
						 }
						 else
						 {
							 myInviteMoreText.setText("已到最后一页!");
							 myInviteLastPage = true;
						 }

						 myInviteAdapter.setList(plistUserInvite);
						 myInviteAdapter.notifyDataSetChanged();
						 
						 myInviteFooter.setVisibility(View.VISIBLE);
						 myInviteMoreText.setVisibility(View.VISIBLE);
						 myInviteLoading.setVisibility(View.GONE);
						 
						 // In this branch a non-empty sent list is also made visible again.
						 if(myInviteAdapter.getCount() == 0)
						 {
							 myInviteListView.setVisibility(View.GONE);
							 myInviteEmptyText.setVisibility(View.VISIBLE);
						 }
						 else
						 {
							 myInviteListView.setVisibility(View.VISIBLE);
							 myInviteEmptyText.setVisibility(View.GONE);
						 }
						 
						 ((BasicApplication)getApplication()).setInviteSend(false);
					}
    				 
    				 // Applying a page to the other tab may have changed that tab's list
    				 // visibility, so the current tab is redrawn to keep only its own list shown.
    				 if(!pendingInviteType.equals(inviteType))
    					 showCurrentTab();
    			 }
    		 }
    		 else
    		 {
    			 // List-request failures map 8001 and 8003 to the dialog that opens TaskActivity
    			 // and 8002 and 8004 to a plain notice; any other code shows nothing.
    			 if("1".equals(response.getResponseId()))
    			 {
    				 if("8001".equals(response.getResponseCode()))
                 	 {
                 		 ShowUnUpDialog(response.getResponseMessage());
                 	 }
                 	 else if("8002".equals(response.getResponseCode()))
                 	 {
                 		 ShowUnDealDialog(response.getResponseMessage());
                 	 }
                 	 else if("8003".equals(response.getResponseCode()))
                 	 {
                 		 ShowUnUpDialog(response.getResponseMessage());
                 	 }
                 	 else if("8004".equals(response.getResponseCode()))
                 	 {
                 		 ShowUnDealDialog(response.getResponseMessage());
                 	 }
    			 }
    			 else
    			 {
    				 // Failures of every other request show their message as a long toast.
    				 Toast.makeText(this, response.getResponseMessage(),Toast.LENGTH_LONG).show();
    			 }
    		 }
    	 }
	}
}
