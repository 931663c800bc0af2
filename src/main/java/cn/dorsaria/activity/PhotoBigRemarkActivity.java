/*
 * Shows the remarks on one album entry, lets the user post a new remark and, on the user's own
 * album, delete remarks. Every network call goes through request with a service callback and
 * carries a request id: "1" loads a page of remarks, "2" deletes the ids in selectedRemarkIds and
 * "3" posts the text held in content. updateActivity branches on the returned response id. Deletes
 * and posts update remarkCount from the adapter and write it back into the shared album list, and
 * leaving by the back button or back key returns "remarkcnt" to the caller. Paging works by
 * tapping the list footer to load the next page until a short page arrives.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.album.model.UserAlbumRemark;
import com.zenbelor.dorsaria.pojo.album.requests.DeleteUserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.requests.QueryUserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.responses.DeleteUserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.album.responses.QueryUserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.album.responses.UserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumRemarkAdapter;
import unnamed.AlbumVcrApi;
import unnamed.LogUtils;
import unnamed.RequestCode;

/**
 * 大图片评论
 * 
 */
public class PhotoBigRemarkActivity extends BasicActivity{
	private static final String logTag = LogUtils.makeLogTag(PhotoBigRemarkActivity.class);
	
	private RelativeLayout footerLayout;
	private TextView footerText;
	private ProgressBar loadingBar;
	
	private AlbumRemarkAdapter adapter=null;
	boolean noMoreData=false;

	private ListView listView;
	private Button btnBack;
	private EditText msgEdit;
	private FrameLayout sendLayout;
	
	private int pageIndex=1;
	private int pageSize=20;

	private int albumPosition=0;
	//自己的相册标记，=1说明当前为自己的uid下的相册
	private int myPhotoFlag=0;
	/**
	 * The application's shared album list; kept so updateActivity can write the new remark count
	 * into the entry at albumPosition.
	 */
	List<UserAlbum> albums=null;
	UserAlbum album=null;
	/**
	 * Ids sent by the latest delete request; updateActivity's id "2" branch removes these same ids
	 * from the adapter, so they must stay unchanged until that reply arrives.
	 */
	private List<Long> selectedRemarkIds=null;
	/**
	 * Index of the option chosen in the delete dialog: 0 deletes the long-pressed remark, 1
	 * deletes all of them.
	 */
	private int dialogChoice=0;

	/**
	 * Trimmed text of the latest remark sent; updateActivity's id "3" branch builds the local
	 * remark from it.
	 */
	private String content="";
	
	//当前评论的个数
	private int remarkCount=0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_big_remark_page);
        
        btnBack=(Button)findViewById(R.id.pbrpBtnBack);
        btnBack.setOnClickListener(new ActionClickListener());
        
        listView=(ListView)findViewById(R.id.pbrpLv);
        
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.drawable.listitem_click);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer is the only extra row, so a position equal to the adapter count is a
				// footer tap, which requests the next page.
				if(position<adapter.getCount()){
					Intent intent = new Intent(PhotoBigRemarkActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("username", adapter.getItem(position).getUsername());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					if(noMoreData){
						//已经加载完全部数据，无须继续读取
						return;
					}
					footerText.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
					loadRemarks(pageIndex, pageSize);
				}
        	}
        });
        
	    //实例化listview的适配器
        adapter=new AlbumRemarkAdapter(this);
        //绑定listview的适配器
        listView.setAdapter(adapter);
        
        //添加ListView底部显示的加载更多 
        footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
    	footerText = (TextView) footerLayout.findViewById(R.id.more);
    	footerText.setVisibility(View.GONE);
    	loadingBar = (ProgressBar) footerLayout.findViewById(R.id.loading);
    	loadingBar.setVisibility(View.GONE);
    	listView.addFooterView(footerLayout);
    	
    	msgEdit=(EditText)findViewById(R.id.pbrpEtMsg);
    	msgEdit.addTextChangedListener(new TextWatcher() {
			// Holds the text after each change so afterTextChanged can check its length.
			CharSequence lastText;
			int selectionStart;
			int selectionEnd;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
					lastText = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = msgEdit.getSelectionStart();
				selectionEnd = msgEdit.getSelectionEnd();

				// Caps the message at 50 characters: typing a 51st character at the end gives
				// selectionStart 51, so the range 50 to 51 is deleted. setText runs this watcher
				// again, but the text is then 50 long and the check stops.
				if (lastText.length() > 50) {
					// 删除多余输入的字（不会显示出来）
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					msgEdit.setText(s);
					msgEdit.setSelection(tempSelection);
				}
			}
		});
    	
    	sendLayout=(FrameLayout)findViewById(R.id.pbrpFlSend);
    	sendLayout.setOnClickListener(new ActionClickListener());
        
        Bundle bundle = this.getIntent().getExtras();
		// Intent extras win over saved state; with neither, the flag and position stay 0.
		if(bundle == null && savedInstanceState != null){
			this.myPhotoFlag=savedInstanceState.getInt("myphotoflag");
			this.albumPosition=savedInstanceState.getInt("position");
		}else if(bundle != null){
			this.myPhotoFlag=bundle.getInt("myphotoflag");
			this.albumPosition=bundle.getInt("position");
		}
		
		// Delete by long press is enabled only on the user's own album (myPhotoFlag 1); other
		// albums get no long-click listener.
		if(myPhotoFlag==1){
	        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				  @Override
				  public boolean onItemLongClick(AdapterView<?> arg0, View view,
					   final int position, long id) {
					  // Long presses on the footer are ignored; returning true consumes the long
					  // press in both cases, so no item click follows.
					  if(position<adapter.getCount()){
						  showDeleteDialog("是否要删除当前优惠劵？", position, arg0);
					  }
					  return true;
				  }
			  });
		}
		
		albums=((BasicApplication)getApplication()).GetUserAlbumList();
		// With no album list or a null album entry nothing loads, album stays null, and both
		// loadRemarks and postRemark then return false.
		if(albums!=null){
			album=albums.get(albumPosition);
			if(album!=null){
				remarkCount=((UserAlbum)album).getRemarkCnt();
				loadRemarks(pageIndex, pageSize);
			}
		}
    }
    
	//提示以便确认删除
    private void showDeleteDialog(String msg,final int position,final AdapterView<?> arg0){
    	// Reset so the stored choice matches the first item, which the list below preselects;
    	// without this a previous choice would carry over.
    	dialogChoice=0;
	    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	    String[] temps={"删除当前","删除全部"};
	    dialog.setTitle("提示");
	    dialog.setSingleChoiceItems(temps, 0, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			    dialogChoice=which;
		    }
	    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	// Build the id list for the chosen option: one id for the pressed remark, or every
		    	// id the adapter returns for option 1.
		    	if(dialogChoice==0){
		    		selectedRemarkIds=new ArrayList<Long>();
		    		Long lRemarkid=adapter.getItem(position).getId();
		    		selectedRemarkIds.add(lRemarkid);
		    		deleteRemarks(selectedRemarkIds);
		    	}else if(dialogChoice==1){
		    		selectedRemarkIds=adapter.getRemarkidList();
		    		deleteRemarks(selectedRemarkIds);
		    	}
		    }
	    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialog, int which) {
			  dialog.dismiss();
		  }
	    }).show();
    }
    
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		// 按下键盘上返回按钮
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Same result as the back button: the caller receives the current remark count under
			// "remarkcnt".
			Intent intent = new Intent(PhotoBigRemarkActivity.this, PhotoBigActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("remarkcnt", remarkCount);
			intent.putExtras(bundle);
	    	setResult(RESULT_OK,intent);
	    	finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
    
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("myphotoflag", this.myPhotoFlag);
		outState.putInt("position", this.albumPosition);
		super.onSaveInstanceState(outState);
	}
    
    @Override
	public void SetSysParamView() {
	}
    
    // 按钮点击事件监听器
    class ActionClickListener implements Button.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v==btnBack){
				Intent intent = new Intent(PhotoBigRemarkActivity.this, PhotoBigActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("remarkcnt", remarkCount);
				intent.putExtras(bundle);
		    	setResult(RESULT_OK,intent);
		    	finish();
			}else if(v==sendLayout){
				// Trimmed so whitespace-only input counts as empty and is refused with a toast.
				content=msgEdit.getText().toString().trim();
				if(content.length()==0){
					Toast.makeText(PhotoBigRemarkActivity.this, "不能发送空消息",
							Toast.LENGTH_LONG).show();
				}else{
					postRemark(content);
				}
			}
		}
	}
    
    //读取评论数据 
    private boolean loadRemarks(int nPageIndex,int nPageSize){
    	// Without an album there is no album id to query, so nothing is sent.
    	if(album==null){
    		return false;
    	}
        //创建request对象
    	QueryUserAlbumRemarkRequest request = new QueryUserAlbumRemarkRequest();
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
        // The boolean says whether the request was started; only then is the progress indicator
        // shown.
        boolean result=request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//提供服务接口
				AlbumVcrApi albumStub = new AlbumVcrApi();
				// 调用服务方法并返回响应数据,也可以在此增加解析返回数据
				QueryUserAlbumRemarkResponse response=albumStub.doQueryUserAlbumRemark((QueryUserAlbumRemarkRequest)request);
				return response;
			}
		}, request);
        //显示进度条
        if(result){
      	  showLoading(true, null);
        }
        return result;
    }
    
    //删除评论数据
    private boolean deleteRemarks(List<Long> listRemarkids){
    	//创建request对象
		DeleteUserAlbumRemarkRequest request = new DeleteUserAlbumRemarkRequest();
		//设置session id(用户标识),request id(接收方返回的响应id，为了异步使用),
	    //当前设备id,当前客户端版本号
	    request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy()
	    		.getSessionId());
	    // Id "2" routes the reply to the delete branch of updateActivity.
	    request.setRequestId("2");
	    request.setClientId(((BasicApplication)getApplication()).getClientId());
	    request.setClientVersion(((BasicApplication)getApplication()).getVersion());
	    request.setRemarkids(listRemarkids);
        boolean result=request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//提供服务接口
				AlbumVcrApi albumStub = new AlbumVcrApi();
				//调用服务方法并返回响应数据,也可以在此增加解析返回数据
				DeleteUserAlbumRemarkResponse response=albumStub.doDeleteUserAlbumRemark((DeleteUserAlbumRemarkRequest)request);
				return response;
			}
		}, request);
        //显示进度条
        if(result){
      	  showLoading(true, null);
        }
        return result;
    }
    
    //发表评论
	private boolean postRemark(String strContent){
		if(album==null){
			return false;
		}
		//创建request对象
		UserAlbumRemarkRequest request = new UserAlbumRemarkRequest();
		//设置session id(用户标识),request id(接收方返回的响应id，为了异步使用),
		//当前设备id,当前客户端版本号
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy()
				.getSessionId());
		// Id "3" routes the reply to the post branch of updateActivity.
		request.setRequestId("3");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setAlbumid(album.getId());
		request.setContent(strContent);
		boolean result=request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				//提供服务接口
				AlbumVcrApi albumStub = new AlbumVcrApi();
				//调用服务方法并返回响应数据,也可以在此增加解析返回数据
				UserAlbumRemarkResponse response=albumStub.doUserAlbumRemark((UserAlbumRemarkRequest)request);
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
    	   			QueryUserAlbumRemarkResponse queryUserAlbumRemark =(QueryUserAlbumRemarkResponse)response;
    	   			List<UserAlbumRemark> listUserAlbumRemark=queryUserAlbumRemark.getUserAlbumRemarks();
    	   			// Fewer remarks than pageSize marks the last page: with pageSize 20, a reply
    	   			// of 7 ends paging.
    	   			if(listUserAlbumRemark==null||listUserAlbumRemark.size()==0||listUserAlbumRemark.size()<pageSize){
    	   				footerText.setText("已到最后一页!");
    	   				noMoreData=true;
    	   			}
    	   			adapter.setList(listUserAlbumRemark);
    	   			adapter.notifyDataSetChanged();
    	   			footerText.setVisibility(View.VISIBLE);
    		    	loadingBar.setVisibility(View.GONE);
    	   		}else if(response.getResponseId().equals("2")){
    	   			// The adapter drops the deleted ids and returns the remaining count, which is
    	   			// copied into the shared album entry so the count is current when this page is
    	   			// left.
    	   			remarkCount=adapter.deleteItem(selectedRemarkIds);
    	   			//删除后要更新对应的数据值，以便返回时获取最新的参数值
    	   			albums.get(albumPosition).setRemarkCnt(remarkCount);
    	   			adapter.notifyDataSetChanged();
    	   		}else if(response.getResponseId().equals("3")){
    	   			// Builds the new remark locally from the sent text and the user's own profile
    	   			// instead of reloading the page; its time is set to the fixed "0:0:0".
    	   			UserAlbumRemark userAlbumRemark=new UserAlbumRemark();
    	   			userAlbumRemark.setAlbumid(album.getId());
    	   			userAlbumRemark.setContent(content);
    	   			userAlbumRemark.setTime("0:0:0");
    	   			userAlbumRemark.setUsername(((BasicApplication)getApplication()).getUserInfoMy().getUserName());
    	   			UserCoreInfo userCoreInfo=new UserCoreInfo();
    	   			userCoreInfo.setHeadurl(((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl());
    	   			userCoreInfo.setNickName(((BasicApplication)getApplication()).getUserInfoMy().getNickName());
    	   			userAlbumRemark.setUserCoreInfo(userCoreInfo);
    	   			// insertItem returns the new count, which is stored and written back as in the
    	   			// delete branch.
    	   			remarkCount=adapter.insertItem(userAlbumRemark);
    	   			//编辑后要更新对应的数据值，以便返回时获取最新的参数值
    	   			albums.get(albumPosition).setRemarkCnt(remarkCount);
    	   			adapter.notifyDataSetChanged();
    	   			// The input is cleared only after a successful post, so text from a failed
    	   			// post stays for another try.
    	   			msgEdit.setText("");
    	   		}
    	   	}else{
    	   		// Any code other than "100" shows the server's message; the footer is restored
    	   		// only if a page load was in progress.
    	   		Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
    	   		if(loadingBar.getVisibility()==View.VISIBLE){
    	   			footerText.setVisibility(View.VISIBLE);
    	   			loadingBar.setVisibility(View.GONE);
    	   		}
    	   	}
  	    }
	}
}
