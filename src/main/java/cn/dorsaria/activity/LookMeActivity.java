/*
 * Shows the users who viewed the current user, paged from the application's getUserMsgContent
 * store, behind an unlock state checked with the server. onCreate sets up the list with a footer
 * and then branches on the application's cached open flag: null queries the server, 0 shows the
 * unlock dialog with the cached message, and 1 loads the first page. Both server calls (the query
 * with request id "1" and the unlock with id "2") reply through updateActivity. On success it
 * records the flag and loads a page. It shows the unlock dialog on code "940" for the query and a
 * top-up dialog on code "700" for the unlock. loadNextPage reads page pageIndex synchronously and
 * advances pageIndex only after a full page.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryOpenUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.DorsariaOpenUserLookRequest;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryOpenUserLookResponse;
import com.zenbelor.dorsaria.pojo.relation.responses.DorsariaOpenUserLookResponse;

import java.util.List;

import unnamed.LogUtils;
import unnamed.LookMeAdapter;
import unnamed.RequestCode;
import unnamed.UserInfo;
import unnamed.UserRelationApi;

/**
 * 谁看过我list
 *
 */
public class LookMeActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtils.makeLogTag(LookMeActivity.class);	

	private Button backButton;//返回
	
	private TextView promptView;
	private TextView moreView;
	private ProgressBar loadingBar;
	
	private ListView listView;
	private RelativeLayout footerView;
	LookMeAdapter adapter;
	List<UserInfo> lookMeList=null;
	
	String filter="";
	int offset = 0;		//偏移量
	int pageSize=20; 	//每页条数
	/**
	 * pageIndex starts at 1 and is the page number passed to FindForLookMe; it advances by one
	 * only when a page returns at least pageSize rows.
	 */
	int pageIndex=1;	//页码
	/**
	 * Once true, taps on the footer no longer load anything. It is set when a page comes back
	 * empty or shorter than pageSize.
	 */
	boolean lastPageReached = false;	//到最后一页	
	int pendingCount = 0;
	int notifyCount = 0;
	int errorCount = 0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_me_list_page);
        
        //返回
        backButton =(Button)findViewById(R.id.lmlpBtnBack);
        backButton.setOnClickListener(this);
        //提示
        promptView=(TextView)findViewById(R.id.lmlpTvPromp);
        promptView.setVisibility(View.GONE);
        
        //适配器
        listView = (ListView)findViewById(R.id.lmlpLv);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setSelector(R.drawable.listitem_click);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				
				// Positions below adapter.getCount() are data rows, and the footer added with
				// addFooterView sits at position getCount(). For example, with 20 rows, position
				// 20 is the footer, and tapping it loads the next page unless the last page has
				// been reached.
				if (position < adapter.getCount()) {
					//不是底部
					((BasicApplication)getApplication()).SetUserNameList(adapter.getList());
					Intent intent = new Intent(LookMeActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("pos", position);
					intent.putExtras(bundle);
					startActivity(intent); 
				} else if (!lastPageReached) {
					//到底,加载下一页
					moreView.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
					loadNextPage();
				}
			}
        	
		});
		
		//实例化适配器
        adapter = new LookMeAdapter(this);		
		
		//list底部			
		
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.frame_footer_line, null);
		
		// Added before setAdapter, which ListView requires on older platforms for a footer to
		// appear.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		
		moreView = (TextView) footerView.findViewById(R.id.more);
		moreView.setVisibility(View.GONE);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
		
		//清空
		((BasicApplication)getApplication()).clearNotifation(3);
		
		// The open flag is nullable: null means the state is not yet known, so the server is
		// asked. A value other than 0 or 1 leaves the list empty.
		if(((BasicApplication)getApplication()).getLookMeOpenFlag() == null){
			//首次查询开通状态
			queryUnlockState();
		}else if(((BasicApplication)getApplication()).getLookMeOpenFlag() == 0){
			//未开通
			showUnlockDialog(((BasicApplication)getApplication()).getOpenLookMeMsg());
		}else if(((BasicApplication)getApplication()).getLookMeOpenFlag() == 1){
			//已开通
			loadNextPage();
		}
		
	}

	/**
	 * "去解锁" sends requestUnlock, and the dialog closes itself. "以后再说" closes both the dialog and
	 * this screen.
	 */
	private void showUnlockDialog(String strMessage){

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);      
		dialog.setTitle("主人：您还没有解锁此功能");      
		dialog.setMessage(strMessage);      
		dialog.setPositiveButton("去解锁", new DialogInterface.OnClickListener() {      
			@Override      
			public void onClick(DialogInterface dialog, int which) {
				requestUnlock();				
			}      
		}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {      
			@Override      
			public void onClick(DialogInterface dialog, int which) {      
				dialog.dismiss();  
				LookMeActivity.this.finish();
			}      
		}).show(); 
	}
	
	/**
	 * 加载谁看过我的下一页数据
	 */
	private void loadNextPage(){		
		((BasicApplication)getApplication()).SetUserNameList(null);
		((BasicApplication)getApplication()).SetUserInfoOtherList(null);
		
		// Reads page pageIndex of pageSize rows. UpdateForLookMe then runs on every call, whether
		// or not rows came back.
		lookMeList=((BasicApplication) getApplication()).getUserMsgContent()
				.FindForLookMe(pageIndex,pageSize);
		
		// ---------更新数据库---------
		((BasicApplication) getApplication()).getUserMsgContent().UpdateForLookMe();

		// An empty result with an empty adapter shows the "nobody yet" prompt. With rows already
		// shown, it marks the last page instead and leaves pageIndex unchanged.
		if (lookMeList == null || lookMeList.size() == 0) {
			if (adapter.getCount() == 0) {
				// 没有数据
				adapter.notifyDataSetChanged();
				moreView.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				promptView.setText("还没有人看过你！");
				promptView.setVisibility(View.VISIBLE);
			} else {
				// 到底
				moreView.setText("已到最后一页!");
				lastPageReached = true;
				moreView.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
			return;
		} else {
			// A full page, 20 rows with the default pageSize, may be followed by more, so
			// pageIndex advances; a shorter page, say 7 rows, ends paging. If the total is an
			// exact multiple of 20, the next call returns nothing and the empty branch sets
			// lastPageReached.
			if(lookMeList.size() >= pageSize){
				//未到最后一页
				pageIndex++;
			}else{
				//已到最后一页
				moreView.setText("已到最后一页!");
				lastPageReached = true;			
			}
			
			adapter.setLookMeDataList(lookMeList);
			adapter.notifyDataSetChanged();
			promptView.setVisibility(View.GONE);
			// moreView is shown after every non-empty page; on the last page its text has just
			// been set to the end message.
			moreView.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			//返回
			finish();
		}		
	}

	@Override
	protected void onImageLoaded(String url, String filename) {
		// Rows are found by a tag equal to the image URL. When no row carries that tag, nothing is
		// set, but the superclass is still notified.
		ImageView v = (ImageView) listView.findViewWithTag(url);
		if(v != null){
			setCachedImage(v, filename, url);
		}		
		super.onImageLoaded(url, filename);
	}
	
	@Override
	public void SetSysParamView() {			
		
	}
	
	/**
	 * 查询是否已开通
	 */
	private boolean queryUnlockState(){
		boolean result=true;
		QueryOpenUserLookRequest request=new QueryOpenUserLookRequest();
		// The session id comes from getUserInfoMy, so the application must hold that user before
		// this screen opens; requestUnlock reads it the same way.
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" marks the state query for updateActivity.
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			
		result = request(RequestCode.DO_QUERY_OPEN_USER_LOOK, "cn.dorsaria.action.LookMe", new RequestCallback() {
	
			@Override
			public Object doRequest(Object request) {
				UserRelationApi userRelationStub=new UserRelationApi();
				QueryOpenUserLookResponse response=userRelationStub.doQueryOpenUserLook((QueryOpenUserLookRequest)request);
				return response;
			}
		}, request);
		// The loading indicator is shown only if request accepted the call; updateActivity hides
		// it for every reply.
		if(result)
			showLoading(true, null);
		
		return result;
	}
	
	/**
	 * 去解锁
	 */
	private boolean requestUnlock(){
		boolean result=true;
		DorsariaOpenUserLookRequest request=new DorsariaOpenUserLookRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// Request id "2" marks the unlock request for updateActivity.
		request.setRequestId("2");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			
		result = request(RequestCode.DO_DORSARIA_OPEN_USER_LOOK, "cn.dorsaria.action.LookMe", new RequestCallback() {
	
			@Override
			public Object doRequest(Object request) {
				UserRelationApi userRelationStub=new UserRelationApi();
				DorsariaOpenUserLookResponse response=userRelationStub.doDorsariaOpenUserLook((DorsariaOpenUserLookRequest)request);
				return response;
			}
		}, request);
		if(result)
			showLoading(true, null);
		
		return result;
	}
	
	@Override
	public void updateActivity(Object data) {
		showLoading(false, null);
		
		if(data != null){
			Response response=(Response)data;
			// Codes and ids are compared with the literal on the left, so a null code or id falls
			// through to the toast branch instead of throwing.
			if("100".equals(response.getResponseCode())){//成功
				if("1".equals(response.getResponseId())){
					//已开通
					((BasicApplication)getApplication()).SetLookMeOpenFlag(1);
					loadNextPage();
				}else if("2".equals(response.getResponseId())){
					//去解锁
					loadNextPage();
				}
			}else if("1".equals(response.getResponseId()) && "940".equals(response.getResponseCode())){
				//未开通
				((BasicApplication)getApplication()).SetLookMeOpenFlag(0);
				((BasicApplication)getApplication()).SetOpenLookMeMsg(response.getResponseMessage());
				showUnlockDialog(response.getResponseMessage());
			}else if("2".equals(response.getResponseId()) && "700".equals(response.getResponseCode())){
				//余额不足
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);      
				dialog.setTitle("主人：您的帐户余额不足");      
				dialog.setMessage(response.getResponseMessage());      
				dialog.setPositiveButton("去充值", new DialogInterface.OnClickListener() {      
					@Override      
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(LookMeActivity.this, PayPageActivity.class);
            			Bundle bundle = new Bundle();
            			bundle.putString("frontpage", "LookMeActivity");
            			intent.putExtras(bundle);
						startActivity(intent);
						LookMeActivity.this.finish();
					}      
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {      
					@Override      
					public void onClick(DialogInterface dialog, int which) {      
						dialog.dismiss();  
						LookMeActivity.this.finish();
					}      
				}).show(); 
			}else{ //错误
				// Any other failure, including "940" on an unlock or "700" on a query, only shows
				// the server message in a toast.
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}			
		}
	}
	
}
