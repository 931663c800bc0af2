/*
 * Shows the user's blacklist as a paged list. onCreate wires up the list, its footer row and the
 * back button, then fetches page 1 through queryBlacklist. updateActivity handles each reply
 * tagged with request id "1". The click handler and updateActivity share pageIndex, pageSize and
 * noMoreData: tapping the footer fetches pageIndex, a full page advances it, and a short or empty
 * page sets noMoreData. onResume starts again from page 1 when the application-wide blacklist flag
 * is set, and updateActivity clears that flag after handling a reply.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zenbelor.dorsaria.pojo.relation.model.DorsariaBlackInfo;
import com.zenbelor.dorsaria.pojo.relation.requests.QueryDorsariaBlacklistRequest;
import com.zenbelor.dorsaria.pojo.relation.responses.QueryDorsariaBlacklistResponse;

import java.util.List;

import unnamed.BlackListAdapter;
import unnamed.RequestCode;
import unnamed.UserRelationApi;

//拉黑列表活动
public class BlackListActivity extends BasicActivity  implements View.OnClickListener {
	private Button backButton;
	private ListView listView;
	BlackListAdapter blackListAdapter;
	private TextView promptView;
	private TextView moreView;
	private CharSequence moreText;
	private ProgressBar loadingBar;
	private RelativeLayout footerView;
	
	/**
	 * Next page to request; only updateActivity advances it, and only after a full page arrives.
	 */
	int pageIndex = 1;//从第1页开始
	int pageSize = 20;
	/**
	 * Once true, footer taps stop sending requests until onResume resets it.
	 */
	boolean noMoreData = false;//没有更多数据可以加载了
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.black_list_page);//设置布局

		
		backButton = (Button)findViewById(R.id.blpBtnBack);
		backButton.setOnClickListener(this);

		promptView = (TextView)findViewById(R.id.blpTvPromp);
		promptView.setVisibility(View.GONE);	
		
		listView=(ListView)findViewById(R.id.blpLv);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setSelector(R.drawable.listitem_click);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//点击列表项进入详细页面，点击最后一个(底部视图)是翻页
				if(position < blackListAdapter.getCount()){
					((BasicApplication)getApplication()).SetUserNameList(blackListAdapter.getList());
					// Row positions below getCount() are people; the 'pos' extra indexes into the
					// list just stored in the application.
					Intent intent = new Intent(BlackListActivity.this, PersonalDetailActivity.class);
					Bundle b = new Bundle();
					b.putInt("pos", position);
					intent.putExtras(b);
					startActivity(intent);
					
				}else{
					//用户点击到了下面那行，假设有更多数据，加载另外一页
					if(!noMoreData){
						// The footer swaps its text for a spinner while the next page loads;
						// updateActivity swaps them back.
						moreView.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						queryBlacklist(pageIndex);
					}
				}
			}
		});
		this.blackListAdapter = new BlackListAdapter(this);
		
		// addFooterView is called before setAdapter, the order older ListView versions require;
		// the footer then takes click position getCount().
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		listView.addFooterView(footerView);  //添加底部视图
		listView.setAdapter(blackListAdapter);//设置适配器
		
		moreView = (TextView)footerView.findViewById(R.id.more);
		// Keeps the footer's original label so onResume can restore it after it was replaced with
		// "已到最后一页!".
		moreText = moreView.getText();
		moreView.setVisibility(View.GONE);
		loadingBar = (ProgressBar)footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
		
		//异步访问服务器
		queryBlacklist(pageIndex);
		
		return;
	}
	
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		}
	}
	
	@Override
	protected void onImageLoaded(String imgUrl, String cachedName) {
		// Rows are found by their image URL tag; if no such view is on screen, only the superclass
		// handling runs.
		ImageView v = (ImageView)listView.findViewWithTag(imgUrl);
		if(v!=null){
			setCachedImage(v, cachedName, imgUrl);
		}
		
		super.onImageLoaded(imgUrl, cachedName);
	}
	


	@Override
	protected void onResume() {
		//当进行拉黑操作的时候,返回到拉黑界面要把全局变量中拉黑列表刷新
		boolean bIsDoBlackList = ((BasicApplication)getApplication()).getIsDoBlackList();
		if(bIsDoBlackList)
		{
			pageIndex = 1;
			noMoreData = false;
			moreView.setText(moreText);
			blackListAdapter.ClearDorsariaBlackInfoList();
			//组装黑名单数据
			queryBlacklist(pageIndex);
		}
		super.onResume();
	}


	@Override
	public void SetSysParamView() 
	{
		return;
	}
	
	private boolean queryBlacklist(final int nPageNum){//查询黑名单的指定页，查询第1页时显示加载框
		final QueryDorsariaBlacklistRequest dorsariaBlacklistRequest = new QueryDorsariaBlacklistRequest();
		dorsariaBlacklistRequest.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// updateActivity looks for this id "1" to recognise blacklist replies.
		dorsariaBlacklistRequest.setRequestId("1");
		dorsariaBlacklistRequest.setClientId(((BasicApplication)getApplication()).getClientId());
		dorsariaBlacklistRequest.setClientVersion(((BasicApplication)getApplication()).getVersion());
		dorsariaBlacklistRequest.setPageIndex(nPageNum);
		dorsariaBlacklistRequest.setPageSize(pageSize);
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo",new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				UserRelationApi userRelationStub = new UserRelationApi();
				QueryDorsariaBlacklistResponse  queryDorsariaBlacklistResponse = userRelationStub.doQueryDorsariaBlacklist((QueryDorsariaBlacklistRequest)request);
				return queryDorsariaBlacklistResponse;
			}
		}, dorsariaBlacklistRequest);
		
		// The blocking loading indicator is used only for page 1; later pages show the footer
		// spinner instead.
		if(nPageNum == 1 && result){
			showLoading(true,null);
		}
		
		return result;
	}
	
	
	@Override
	public void updateActivity(Object result) {
		showLoading(false,null);
		if(result != null){
			Response response = (Response)result;
			// "100" means success. Any other code shows the server message, and if the footer
			// spinner was showing it puts the text back so the user can tap again.
			if(response.getResponseCode().equals("100")){
				String id = response.getResponseId();
				if(id.equals("1")){//仅仅处理查询黑名单的回应
					//清空全局变量的数据
					((BasicApplication)getApplication()).SetUserNameList(null);
					((BasicApplication)getApplication()).SetUserInfoOtherList(null);
					List<DorsariaBlackInfo>  dorsariaBlackInfos = ((QueryDorsariaBlacklistResponse)response).getDorsariaBlackInfos();
					if(dorsariaBlackInfos == null || dorsariaBlackInfos.size()==0){
						//没有更多数据可刷新
						if(blackListAdapter.getCount() == 0){//黑名单中没有人,提示"你没有讨厌的人"
							blackListAdapter.notifyDataSetChanged();
							moreView.setVisibility(View.GONE);
							loadingBar.setVisibility(View.GONE);
							promptView.setText("你没有讨厌的人！");
							promptView.setVisibility(View.VISIBLE);
						}else{//提示"已到最后一页"
							moreView.setText("已到最后一页!");
							noMoreData = true;
							moreView.setVisibility(View.VISIBLE);
							loadingBar.setVisibility(View.GONE);
						}
					}else{
						//设置当前页的黑名单数据
						int nListSize = dorsariaBlackInfos.size();
						// With pageSize 20, a reply of 20 items moves pageIndex from 1 to 2 and
						// keeps the footer tappable; a reply of 7 sets noMoreData.
						if(nListSize >= pageSize){//可刷新
							pageIndex++;
						}else{//提示"已到最后一页"
							moreView.setText("已到最后一页!");
							noMoreData = true;
						}
						
						blackListAdapter.setDorsariaBlackInfList(dorsariaBlackInfos);//收到回应后,设置列表中数组的数据
						blackListAdapter.notifyDataSetChanged();
						
						promptView.setVisibility(View.GONE);
						moreView.setVisibility(View.VISIBLE);
						loadingBar.setVisibility(View.GONE);
					}

					//动态控制全局变量是否进行拉黑操作
					((BasicApplication)getApplication()).setIsDoBlackList(false);
				}
			}else{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
				if(loadingBar.getVisibility() == View.VISIBLE){
					moreView.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
				}
			}		
		}
	}

	
}
