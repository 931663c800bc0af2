/*
 * Shows album photos one at a time in a gallery, starting at the position passed in, and updates
 * the time, counter, name, like and remark labels as the selection moves. The photo list is copied
 * from the one stored in BasicApplication. Flag 1 marks the user's own album: its last element is
 * dropped and the remark, like and share icons are hidden, while other albums hide the like layout
 * instead. A like request that succeeds, routed back through updateActivity with id "1", raises
 * the count in both the copy and the application's list. Flag and position can also be restored
 * from saved instance state.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.GalleryMy;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumLikeRequest;
import com.zenbelor.dorsaria.pojo.album.responses.UserAlbumLikeResponse;
import com.zenbelor.dorsaria.pojo.base.Response;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCode;
import unnamed.AlbumVcrApi;
import unnamed.LogUtils;
import unnamed.PhotoBigAdapter;

/**
 * 大图显示界面
 */
public class PhotoBigActivity extends BasicActivity implements View.OnClickListener {
	
	private static final String logTag = LogUtils.makeLogTag(PhotoBigActivity.class);

	private Button backButton;		//返回
	private TextView picNameView;		//图片名称
	private TextView timeView;		//照片时间
	private TextView countView;		//照片计数
	private TextView likeCountView;		//喜欢数
	
	private GalleryMy gallery;
	private PhotoBigAdapter photoAdapter = null;
	/**
	 * Index into albums of the photo on screen; set from the intent or saved state, then by each
	 * gallery selection.
	 */
	private int position = 0;
	/**
	 * 1 means the user's own album; it stays 0 when neither the intent nor saved state supplies
	 * it.
	 */
	private int photoFlag = 0;				//1：自己的相册
	
	boolean ready = false;
	boolean busy = false;
	/**
	 * Copy of the application's list, assigned near the end of onCreate; the selection listener,
	 * setItem and the like code all index into it.
	 */
	private List<UserAlbum> albums = null;
	
	private LinearLayout remarkLayout;	//评论
	private TextView remarkView;	//评论提示
	private ImageView remarkIcon;		//评论图标
	
	private LinearLayout likeLayout;	//喜欢
	private TextView likeView;	//喜欢提示
	private ImageView likeIcon;			//喜欢图标
	
	private LinearLayout shareLayout;	//分享
	private ImageView shareIcon;		//分享图标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");

		super.onCreate(savedInstanceState);
		// 绑定资产视图
		setContentView(R.layout.photo_big_page);
		
		setImaScale(1);
		
		//页头部分
		//标题属性
		backButton = (Button) findViewById(R.id.pbpBtnBack);
		backButton.setOnClickListener(this);		//返回
		timeView = (TextView) findViewById(R.id.pbpTvTime);		//照片时间
		countView = (TextView) findViewById(R.id.pbpTvCnt);		//照片计数
		likeCountView = (TextView) findViewById(R.id.pbpTvLikeCnt);		//喜欢数
		likeCountView.setOnClickListener(this);
		picNameView = (TextView) findViewById(R.id.pbpTvPicName);		//照片名
		
		gallery = (GalleryMy) findViewById(R.id.pbpGl);
		
		gallery.setOnItemClickListener(
				new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
						// Tapping the photo closes the viewer.
						finish();
					}
				}
		);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Gallery indices can exceed the album count, so they are folded back with a
				// modulo: index 12 with 5 albums shows album 2. albums must be filled and
				// non-empty by the time this runs.
				position = arg2 % albums.size();

				setItem(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		photoAdapter = new PhotoBigAdapter(this);		
		gallery.setAdapter(photoAdapter);
		
		//页中部分
		remarkLayout = (LinearLayout) findViewById(R.id.pbpLlRemark);
		remarkLayout.setOnClickListener(this);
		remarkView = (TextView) findViewById(R.id.pbpTvRemark);		//评论提示
		remarkIcon = (ImageView) findViewById(R.id.pdpIvRemark);		//评论图标

		likeLayout = (LinearLayout) findViewById(R.id.pbpLlLike);
		likeLayout.setOnClickListener(this);
		likeView = (TextView) findViewById(R.id.pbpTvLike);	//喜欢提示
		likeIcon = (ImageView) findViewById(R.id.pdpIvLike);	//喜欢图标	
		
		shareLayout = (LinearLayout) findViewById(R.id.pbpLlShare);
		shareLayout.setOnClickListener(this);
		shareIcon = (ImageView) findViewById(R.id.pdpIvShare);		//分享图标		
		
		// 处理上个活动发送过来意图（Intent）对象中的数据
		Bundle bundle = this.getIntent().getExtras();
		// Intent extras take priority, and saved state is used only when there are none; with
		// neither, both values stay 0.
		if (bundle == null && savedInstanceState != null)
		{
			// 从已存的实例状态参数中获取数据
			photoFlag = savedInstanceState.getInt("myphotoflag");
			position = savedInstanceState.getInt("position");
		}
		else if (bundle != null)
		{
			// 从参数信息包中获取数据
			photoFlag = bundle.getInt("myphotoflag");
			position = bundle.getInt("position");      
		} 	
		
		//如果是1 需要把UserAlbumList去掉最后一个元素
		if (photoFlag == 1)
		{
			// The last element is left out, so a list of 6 gives 5 photos; an empty list gives
			// none, because the bound size()-1 is then -1 and the loop does not run.
			List<UserAlbum> listUserAlbum = ((BasicApplication) getApplication()).GetUserAlbumList();
			albums = new ArrayList<UserAlbum>();
			for (int i = 0; i < listUserAlbum.size() - 1; i++)
			{
				albums.add(listUserAlbum.get(i));
			}
			remarkIcon.setVisibility(View.GONE);		//评论图标
			shareIcon.setVisibility(View.GONE);		//分享图标
			likeIcon.setVisibility(View.GONE);	//喜欢图标	
			shareIcon.setVisibility(View.GONE);
		}
		else
		{
			// Other albums keep every element.
			List<UserAlbum> listUserAlbum = ((BasicApplication) getApplication()).GetUserAlbumList();
			albums = new ArrayList<UserAlbum>();
			for (int i = 0; i < listUserAlbum.size(); i++)
			{
				albums.add(listUserAlbum.get(i));
			}
			likeLayout.setVisibility(View.GONE);		//喜欢
		}
		
	
		photoAdapter.setList(albums);
		// Starts from the middle of the adapter's range plus position, which onItemSelected maps
		// back to an album with its modulo.
		gallery.setSelection(photoAdapter.getCount()/2+position);		//当前页
		
		photoAdapter.notifyDataSetChanged();				
	}

	/**
	 * Fills the labels for albums[nPosition]. The counter is one-based, so position 2 of 5 reads
	 * 3／5; a null or empty name hides the name view, and null like or remark counts show as 0.
	 */
	public void setItem(int nPosition)
	{
		timeView.setText(albums.get(nPosition).getCreatetime());
		String strMsg = String.valueOf(nPosition+1) + "／" + String.valueOf(albums.size());
		countView.setText(strMsg);
		String strPicName = albums.get(nPosition).getPicName();
		if(strPicName == null || strPicName.equals(""))
		{
			picNameView.setVisibility(View.GONE);
        }
        else
        {      	        	
        	picNameView.setVisibility(View.VISIBLE);
	        picNameView.setText(strPicName);        	
        }
		
		Integer nLikeCnt =  albums.get(nPosition).getLikeCnt();
		if (nLikeCnt == null)
			nLikeCnt = 0;
		
		likeCountView.setText(nLikeCnt.toString());
		
		//喜欢底图
		likeView.setText("喜欢|"+nLikeCnt.toString());
		
		Integer nRemarkCnt = albums.get(nPosition).getRemarkCnt();
		if (nRemarkCnt == null)
			nRemarkCnt = 0;
		
		//评论底图
		remarkView.setText("评论|" + nRemarkCnt.toString());
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Tapping the like count sends a like for the current photo, through likePhoto.
		if (v == backButton)
			finish();		//返回
		else if (v == likeCountView)
			likePhoto();			//喜欢
		else
		{
			// The remark screen gets the flag and position, and it answers under request 101 with
			// the new remark count.
			if (v == remarkLayout)
			{
				//评论
				Intent intent = new Intent(this, PhotoBigRemarkActivity.class);
				
				Bundle bundle = new Bundle();
				bundle.putInt("myphotoflag", photoFlag);		//图片资源类型标志
				bundle.putInt("position", position);		//当前点击的图片位置
				intent.putExtras(bundle);
				
				//开始请求
				startActivityForResult(intent, 101);
			}
			else if (v == likeLayout)
			{
				//喜欢
				Intent intent = new Intent(this, PhotoBigLikeActivity.class);
				
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);		//当前点击的图片位置
				intent.putExtras(bundle);
				
				//开始请求
				startActivity(intent);
			}
			else if (v == shareLayout)
			{
				//分享
				Intent intent = new Intent(this, ShareActivity.class);
				
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);		//当前点击的图片位置
				intent.putExtras(bundle);
				
				//开始请求
				startActivity(intent);
			}
		}	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(resultCode == RESULT_OK )
        {
			Bundle bundle = data.getExtras();
			 //判断同时成立，响应返回码【应用程序的返回码】以及响应请求码
	        if (bundle != null)
	        {
	        	// Bundle.getInt gives 0 when remarkcnt is missing, so the label then shows 0.
	        	if (requestCode == 101)
		        {		        	
                    //获取返回的评论数                    
                    int nRemarkcnt = bundle.getInt("remarkcnt");
                    
                    //评论
                    remarkView.setText("评论|" + nRemarkcnt);
		        }
	        }     
        }
	   
		super.onActivityResult(requestCode, resultCode, data);
	} 

	/*
	 * 实例状态参数保存
	 * 如当手机横屏转向竖屏时，一切的变量变化，进行它的保存。
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate only when the intent carries no extras.
		outState.putInt("myphotoflag", photoFlag);
		outState.putInt("position", position);
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onImageLoaded(String url, String filename)
	{		
		// Gallery items are tagged with their url; inside each one, the image view and progress
		// bar carry the tags "100" and "200". The bar is hidden once the image is set, and items
		// no longer on screen are skipped.
		RelativeLayout relativeLayout = (RelativeLayout) gallery.findViewWithTag(url);
		
		if (relativeLayout != null)
		{
			ImageView iV = (ImageView) relativeLayout.findViewWithTag("100");		//image view
			if (iV != null)
				setCachedImage(iV, filename,url);
			
			ProgressBar pB = (ProgressBar) relativeLayout.findViewWithTag("200");		//progress bar
			if (pB != null)
				pB.setVisibility(View.GONE);
		}
		
		super.onImageLoaded(url, filename);
	}

	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * Sends a like for the photo at position; request id "1" routes the reply to the like branch
	 * of updateActivity, and the indicator shows only when the request was accepted.
	 */
	private boolean likePhoto()
	{	
		// 取出请求参数并设置上
		UserAlbumLikeRequest request = new UserAlbumLikeRequest();
		
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());

		request.setRequestId("1");
		
		String clientId = ((BasicApplication)this.getApplication()).getClientId();
		request.setClientId(clientId);
		
		String clientVersion = ((BasicApplication)this.getApplication()).getVersion();
		request.setClientVersion(clientVersion);
		
		// Uses the shown photo's id, so position must be a valid index into albums.
		request.setAlbumid(albums.get(position).getId());
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			public Object doRequest(Object request)
			{
				// 实例化代理类对象
				AlbumVcrApi albumStub = new AlbumVcrApi();
				
				// 执行请求调用
				UserAlbumLikeResponse response = albumStub.doUserAlbumLike((UserAlbumLikeRequest) request);
				
				return response;
			}
		}, request);
		
		if (result)
			showLoading(true, null);
		
		return result;
	}
	
	@Override
	public void updateActivity(Object data)
	{	
		// 关闭进度提示条
		showLoading(false, null);
		
		if (data != null)
		{
			// 返回信息
			Response response = (Response) data;		
			// Any code other than "100" shows the server's message instead.
			if (response.getResponseCode().equals("100"))		//获取成功
			{						
				if (response.getResponseId().equals("1"))
				{		
					// A null count becomes 1; otherwise it goes up by one, so 4 becomes 5.
					Integer nLikeCnt = albums.get(position).getLikeCnt();
					if (nLikeCnt == null)
						nLikeCnt = 1;
					else
						nLikeCnt += 1;
					
					// The same index is written back to the application's list. The indices line
					// up because albums is copied from that list's start (all but its last element
					// for flag 1), so both screens see the new count.
					albums.get(position).setLikeCnt(nLikeCnt);
					((BasicApplication) getApplication()).GetUserAlbumList().get(position).setLikeCnt(nLikeCnt);
					
					// Only the top count label changes here; likeView keeps its text until setItem
					// runs again.
					likeCountView.setText(nLikeCnt.toString());
				}
			}
			else
				Toast.makeText(PhotoBigActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();		//获取失败
		}	
	}	
}
