/*
 * Shows the users who liked one album entry, fetched a page at a time from the album service.
 * onCreate reads the album position from the intent extras or saved state, picks that album from
 * the application's album list and requests page 1. Each request built in loadLikes carries
 * request id "1", and updateActivity handles the reply by checking that id, advancing pageIndex
 * and handing the users to the adapter. Further pages are fetched when the list footer is tapped,
 * until a short page sets noMoreData. Tapping a user row opens that user's detail page by
 * username.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.album.requests.QueryUserAlbumLikeRequest;
import com.zenbelor.dorsaria.pojo.album.responses.QueryUserAlbumLikeResponse;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

import unnamed.AlbumVcrApi;
import unnamed.LogUtils;
import unnamed.RemarkLikeAdapter;
import unnamed.RequestCode;

/**
 * 大图像点赞
 * 
 */
public class PhotoBigLikeActivity extends BasicActivity{
	private static final String logTag = LogUtils.makeLogTag(PhotoBigLikeActivity.class);
	
	private RelativeLayout footerLayout;
	private TextView footerText;
	private ProgressBar loadingBar;
	
	/**
	 * Created in onCreate before any request is sent, so updateActivity and the click handler can
	 * rely on it being set.
	 */
	private RemarkLikeAdapter adapter=null;
	/**
	 * Set once a page comes back short; from then on, footer taps return without sending a
	 * request.
	 */
	boolean noMoreData=false;
	
	private ListView listView;
	private Button btnBack;
	
	/**
	 * 1-based number of the next page to request; advanced only after a page arrives with response
	 * code "100".
	 */
	private int pageIndex=1;
	private int pageSize=20;

	/**
	 * Index into the application's album list; also written to saved state so a recreated activity
	 * finds the same album.
	 */
	private int albumPosition=0;
	//自己的相册标记，=1说明当前为自己的uid下的相册
	private int myPhotoFlag=0;

	UserAlbum album=null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_big_like_page);
        
        btnBack=(Button)findViewById(R.id.pblpBtnBack);
        btnBack.setOnClickListener(new BackClickListener());
        
        listView=(ListView)findViewById(R.id.pblpLv);
        
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.drawable.listitem_click);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer added below is the only extra row, so a position equal to the adapter
				// count means the footer was tapped; with 20 users loaded, position 20 is the
				// footer.
				if(position<adapter.getCount()){
					Intent intent = new Intent(PhotoBigLikeActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("username", adapter.getItem(position).getUsername());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					if(noMoreData){
						//已经加载完全部数据，无须继续读取
						return;
					}
					// Hide the footer text and show the spinner while the next page loads;
					// updateActivity switches them back.
					footerText.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
					loadLikes(pageIndex, pageSize);
				}
        	}
        });
        
	    //实例化listview的适配器
        adapter=new RemarkLikeAdapter(this);
        //绑定listview的适配器
        listView.setAdapter(adapter);
        
        //添加ListView底部显示的加载更多 
        footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
    	footerText = (TextView) footerLayout.findViewById(R.id.more);
    	footerText.setVisibility(View.GONE);
    	loadingBar = (ProgressBar) footerLayout.findViewById(R.id.loading);
    	loadingBar.setVisibility(View.GONE);
    	listView.addFooterView(footerLayout);
        
        Bundle bundle = this.getIntent().getExtras();
		// Intent extras win over saved state; with neither, myPhotoFlag and albumPosition keep
		// their defaults of 0.
		if(bundle == null && savedInstanceState != null){
			this.myPhotoFlag=savedInstanceState.getInt("myphotoflag");
			this.albumPosition=savedInstanceState.getInt("position");
		}else if(bundle != null){
			this.myPhotoFlag=bundle.getInt("myphotoflag");
			this.albumPosition=bundle.getInt("position");
		}
		
		// albumPosition must be a valid index into the application's album list, or List.get
		// throws.
		album=((BasicApplication)getApplication()).GetUserAlbumList().get(albumPosition);
		
		loadLikes(pageIndex, pageSize);
    }
    
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		// Saved so onCreate can restore the same album when the activity is recreated without
		// extras.
		outState.putInt("myphotoflag", this.myPhotoFlag);
		outState.putInt("position", this.albumPosition);
		super.onSaveInstanceState(outState);
	}
    
    @Override
	public void SetSysParamView() {
	}
    
    // 按钮点击事件监听器
    class BackClickListener implements Button.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v==btnBack){
				finish();
			}
		}
	}
    
    //读取从用户点赞 
    private boolean loadLikes(int nPageIndex,int nPageSize){
        //创建request对象
    	QueryUserAlbumLikeRequest request = new QueryUserAlbumLikeRequest();
    	//设置session id(用户标识),request id(接收方返回的响应id，为了异步使用),
    	//当前设备id,当前客户端版本号
    	request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy()
    			.getSessionId());
    	request.setRequestId("1");
    	request.setClientId(((BasicApplication)getApplication()).getClientId());
    	request.setClientVersion(((BasicApplication)getApplication()).getVersion());
    	request.setAlbumid(album.getId());
    	request.setPageIndex(nPageIndex);
    	request.setPageSize(nPageSize);
        // The callback runs the service call and returns its response; the boolean says whether
        // the request was started, and only then is the progress indicator shown.
        boolean result=request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//提供服务接口
				AlbumVcrApi albumStub = new AlbumVcrApi();
				// 调用服务方法并返回响应数据,也可以在此增加解析返回数据
				QueryUserAlbumLikeResponse response=albumStub.doQueryUserAlbumLike((QueryUserAlbumLikeRequest)request);
				return response;
			}
		}, request);
        //显示进度条
        if(result){
      	  showLoading(true, null);
        }
        return result;
    }
    
	@Override
	public void updateActivity(Object data) {
		//隐藏进度框
  	    showLoading(false, null);
  	    if(data!=null){
  	    	Response response=(Response)data;
    	   	if(response.getResponseCode().equals("100")){
    	   		if(response.getResponseId().equals("1")){
    	   			// Advance the page before checking the list, so the next footer tap asks for
    	   			// the following page.
    	   			pageIndex=pageIndex+1;
    	   			QueryUserAlbumLikeResponse queryUserAlbumLike =(QueryUserAlbumLikeResponse)response;
    	   			List<UserCoreInfo> listUserCoreInfo=queryUserAlbumLike.getUserCoreInfos();
    	   			// A page with fewer entries than pageSize is the last one: with pageSize 20, a
    	   			// reply of 13 users ends paging, while a full 20 needs one more request that
    	   			// comes back empty.
    	   			if(listUserCoreInfo==null||listUserCoreInfo.size()==0||listUserCoreInfo.size()<pageSize){
    	   				footerText.setText("已到最后一页!");
    	   				noMoreData=true;
    	   			}
    	   			adapter.setList(listUserCoreInfo);
    	   			adapter.notifyDataSetChanged();
    	   			footerText.setVisibility(View.VISIBLE);
    		    	loadingBar.setVisibility(View.GONE);
    	   		}
    	   	}else{
    	   		Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
    	   		// A visible spinner means a footer load failed; restore the footer text so the
    	   		// user can tap again.
    	   		if(loadingBar.getVisibility()==View.VISIBLE){
    	   			footerText.setVisibility(View.VISIBLE);
    	   			loadingBar.setVisibility(View.GONE);
    	   		}
    	   	}
  	    }
	}
}
