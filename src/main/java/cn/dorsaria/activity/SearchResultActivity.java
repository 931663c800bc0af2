/*
 * Shows paged search results for the criteria passed in as an 11-integer list plus a nickname, and
 * fetches more rows when the list footer is tapped. onCreate restores the criteria, wires up the
 * list and footer, and asks for page 1 through requestSearchPage, which hands a
 * DorsariaSearchRequest to the base class request helper. updateActivity later receives the
 * response and feeds the adapter. pageIndex and noMoreData are shared between these steps: a full
 * page advances pageIndex, and a short page stops further requests. Tapping a result stores the
 * adapter's list in the application and opens the detail screen with only the row position.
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
import com.zenbelor.dorsaria.pojo.user.model.DorsariaSearchInfo;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaSearchRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaSearchResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCode;
import unnamed.SearchResultAdapter;
import unnamed.UserApi;

public class SearchResultActivity extends BasicActivity 
{
	private Button btnBack = null;
	private Button btnChangeSearch = null;
	
	private ListView listView;
	private RelativeLayout footerView;
	private TextView footerMoreText;
	private ProgressBar loadingBar;
	
	SearchResultAdapter adapter;
	
	/**
	 * The criteria fields are copied from searchParams by fixed index, sex at 0 through isOnline
	 * at 10, and are sent unchanged with every page request.
	 */
	Integer sex; //性别
	Integer startAge; //开始年龄
	Integer endAge;//结束年龄
	Integer province;//省
	Integer city;//市
	Integer startHeight;//开始身高
	Integer endHeight;//结束身高
	Integer income;//收入
	Integer hasHouse;//是否有房
	Integer profession;//职业
	Integer isOnline;//是否在线
	
	/**
	 * Kept whole so that onSaveInstanceState can write it back under the same "integerList" key.
	 */
	ArrayList<Integer> searchParams;
	ArrayList<Integer> emptyParams;
	String nickName="";
	
	List<DorsariaSearchInfo> searchInfos = null;
	
	/**
	 * Starts at 1 and only grows when a page returns at least pageSize rows.
	 */
	int pageIndex = 1;//页码
	int pageSize = 20;//每页显示个数
	
	/**
	 * Once true, footer taps no longer send requests for this screen instance.
	 */
	boolean noMoreData = false;//是否已经到最后一页
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_page);
		
		emptyParams = new ArrayList<Integer>();
		
		Bundle b=this.getIntent().getExtras();
		// On a first launch the criteria come from the intent; on a recreation savedInstanceState
		// is used instead. Either source must hold at least 11 entries, since indices 0 to 10 are
		// read.
		if(b!=null&&savedInstanceState==null)  //页面初始化调用
		{
			searchParams=b.getIntegerArrayList("integerList");
			sex = searchParams.get(0);
			startAge = searchParams.get(1);
			endAge = searchParams.get(2);
			province = searchParams.get(3);
			city = searchParams.get(4);
			startHeight = searchParams.get(5);
			endHeight = searchParams.get(6);
			income = searchParams.get(7);
			hasHouse = searchParams.get(8);
			profession = searchParams.get(9);
			isOnline = searchParams.get(10);
			nickName = b.getString("strNickName");
		}
		else
		{
			searchParams=savedInstanceState.getIntegerArrayList("integerList");
			sex = searchParams.get(0);
			startAge = searchParams.get(1);
			endAge = searchParams.get(2);
			province = searchParams.get(3);
			city = searchParams.get(4);
			startHeight = searchParams.get(5);
			endHeight = searchParams.get(6);
			income = searchParams.get(7);
			hasHouse = searchParams.get(8);
			profession = searchParams.get(9);
			isOnline = searchParams.get(10);
			nickName = savedInstanceState.getString("strNickName");
		}
		
		btnBack = (Button)this.findViewById(R.id.srpBtnBack);
		btnBack.setOnClickListener(new NavClickListener());
		
		btnChangeSearch = (Button)this.findViewById(R.id.srpBtnChangeSearch);
		btnChangeSearch.setOnClickListener(new NavClickListener());
		
		listView = (ListView) findViewById(R.id.srpLv);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.drawable.listitem_click);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				
				// The footer is added after the items, so its position equals adapter.getCount()
				// and any smaller position is a result row; with 20 rows, positions 0 to 19 open
				// details and 20 is the footer.
				if (position < adapter.getCount()) 
				{
					((BasicApplication)getApplication()).SetUserNameList(adapter.getList());
					
					// The detail screen gets only the index "pos", so it relies on the list just
					// stored in the application lining up with that position.
					Intent intent = new Intent(SearchResultActivity.this,PersonalDetailActivity.class);
					Bundle b=new Bundle();
					b.putInt("pos", position);
					intent.putExtras(b);
					startActivity(intent);
				}
				else
				{
					// A footer tap while more pages remain swaps the text for the spinner and
					// requests the current pageIndex, which already points at the next page.
					if(noMoreData == false)
					{
						//更多请求
						footerMoreText.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						requestSearchPage(pageIndex);
					}
				}
			}
		});
        
        
        adapter = new SearchResultAdapter(this);
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		// addFooterView runs before setAdapter, an order that older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		
		footerMoreText = (TextView) footerView.findViewById(R.id.more);
		// The footer text and spinner start hidden; updateActivity shows the text once the first
		// page arrives.
		footerMoreText.setVisibility(View.GONE);
		
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
		
		requestSearchPage(pageIndex);
	}
	
	@Override  
	protected void onSaveInstanceState(Bundle outState)   
	{
	    // Writes the same keys that onCreate reads back in its recreation branch.
	    outState.putIntegerArrayList("integerList", searchParams);
	    outState.putString("strNickName", nickName);
	    super.onSaveInstanceState(outState); 
	}
	
	@Override 
	protected void onImageLoaded(String imageUrl, String filename) 
	{
		// Rows tag their image views with the image URL; when no visible view carries that tag,
		// the cached file is not applied here.
		ImageView view = (ImageView) listView.findViewWithTag(imageUrl); 
		if (view != null) 
		{
			setCachedImage(view, filename, imageUrl);
		}
		
		super.onImageLoaded(imageUrl, filename);
	}
	
	@Override
	public void SetSysParamView()
	{
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////
	/// 逻辑业务
	private boolean requestSearchPage(int nPageNum)
	{
		DorsariaSearchRequest request = new DorsariaSearchRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity checks before treating a response as search
		// results.
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setPageIndex(nPageNum);
		request.setPageSize(pageSize);
		request.setSex(sex);
		request.setStartAge(startAge);
		request.setEndAge(endAge);
		request.setProvince(province);
		request.setCity(city);
		request.setStartHeight(startHeight);
		request.setEndHeight(endHeight);
		request.setIncome(income);
		request.setIsHasHouse(hasHouse);
		request.setProfession(profession);
		request.setNickName(nickName);
		request.setIsOnline(isOnline);

		boolean bFlag = request(RequestCode.DO_DORSARIA_SEARCH, "cn.dorsaria.action.SearchResult", new RequestCallback() 
        {
			@Override
			public Object doRequest(Object request) 
			{
				UserApi userStub = new UserApi(); 
				DorsariaSearchResponse response = userStub.doDorsariaSearch((DorsariaSearchRequest) request);
				return response;
			}
        },request);
        // Only the first page uses the full-screen loading indicator; later pages show the footer
        // spinner that the click handler turned on.
        if (nPageNum == 1 && bFlag == true)
        	showLoading(true, null);
        
		return bFlag;
	}
	
	@Override
	public void updateActivity(Object data) 
	{
		// Hides the overlay for every reply, including replies for later pages where it was never
		// shown.
		showLoading(false, null);
		
		if (data != null) 
		{
			Response response = (Response) data;
			// "100" is the success code; any other code shows the server message as a toast.
			if (response.getResponseCode().equals("100")) 
			{
				if (response.getResponseId().equals("1")) 
				{

					((BasicApplication)getApplication()).SetUserNameList(null);
					((BasicApplication)getApplication()).SetUserInfoOtherList(null);
					
					searchInfos = ((DorsariaSearchResponse) response).getDorsariaSearchInfos();
					
					int nListSize = 0;
					if(searchInfos !=null)
						nListSize = searchInfos.size();
										
					// A page as long as pageSize means more may follow. With pageSize 20, a page
					// of 20 rows moves pageIndex from 1 to 2, while 13 rows, or a null list
					// counted as 0, mark the last page and change the footer text.
					if(nListSize >= pageSize)
					{
						pageIndex++;
					}
					else
					{
						footerMoreText.setText("已到最后一页!");
						noMoreData = true;
					}

					// The adapter receives this response's list; the footer text is then shown and
					// the spinner hidden.
					adapter.setDorsariaSearchInfoList(searchInfos);
					adapter.notifyDataSetChanged();
					footerMoreText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
					
				}
			}
			else
			{
				Toast.makeText(this, response.getResponseMessage(),
				Toast.LENGTH_LONG).show();
				// Restores the footer only when a footer-triggered request failed, so that another
				// tap can retry.
				if (loadingBar.getVisibility() == View.VISIBLE)
				{
					footerMoreText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
				}
			}
		}
	}
	
	
	/**
	 * Both header buttons close the screen and return to the previous one.
	 */
	class NavClickListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{
			if(v == btnBack)
			{
				finish();
			}
			if(v == btnChangeSearch)
			{
				finish();
			}
		}
	}
	
	
	
}
