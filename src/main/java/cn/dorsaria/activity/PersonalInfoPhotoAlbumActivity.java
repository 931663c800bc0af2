/*
 * Shows the signed-in user's album in a grid whose last cell starts adding a photo while every
 * other cell opens PhotoBigActivity. Loading, uploading and deleting each fill a request from
 * session and client data in BasicApplication, pass it to the inherited request method with a
 * callback that calls AlbumVcrApi, and show the loading indicator if it is accepted. Replies reach
 * updateActivity, which routes them by the response id "1", "2" or "3" that each builder set.
 * Adding chains the picker and editor results, with picPath and picName kept in fields between
 * them, and the first load waits for a location fix.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.UpdateLocationListener;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.album.requests.AlbumDelRequest;
import com.zenbelor.dorsaria.pojo.album.requests.AlbumLoadRequest;
import com.zenbelor.dorsaria.pojo.album.requests.AlbumUpRequest;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumDelResponse;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumLoadResponse;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumUpResponse;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCode;
import unnamed.AlbumVcrApi;
import unnamed.LogUtils;
import unnamed.UserAlbumGridAdapter;

/**
 * 相册
 */
public class PersonalInfoPhotoAlbumActivity extends BasicActivity implements View.OnClickListener {
	
	private static final String logTag = LogUtils.makeLogTag(PersonalInfoPhotoAlbumActivity.class);

	private Button backButton;		//返回

	/**
	 * Created in onCreate after the grid listeners are attached; those listeners read it only when
	 * the user touches a cell, by which time it is set.
	 */
	private UserAlbumGridAdapter adapter = null;
	private GridView gridView;		//网格(Grid)视图
	/**
	 * List from the latest load reply; each load replaces it rather than merging into it.
	 */
	private List<UserAlbum> albums;
	/**
	 * Resource of each photo in grid order, kept in step with the adapter by applying the same
	 * changes: filled from each load reply, appended on upload and removed at the long-pressed
	 * index on delete.
	 */
	private ArrayList<String> resourceList;		//相册Url列表
	
	/**
	 * Page asked for by the next loadAlbum; starts at 1 and goes up by one after each successful
	 * load reply.
	 */
	private int pageIndex = 1;
	/**
	 * Both start at 1 and are changed only by setGridSize. They must be set before the adapter is
	 * built, because the constructor receives them.
	 */
	private int gridColumns = 1;
	private int gridRows = 1;
	
	/**
	 * Passed unchanged to the adapter; nothing here changes it.
	 */
	private float scale = 1.0f;
	
	/**
	 * Set from the picker's result (request 2022) and read again when the editor returns (request
	 * 2023), so it must outlive the editor step.
	 */
	private String picPath = "";		//图片路径
	/**
	 * Index of the cell chosen for deletion; the delete reply removes this index, so it must still
	 * name that cell when the reply arrives.
	 */
	private int longPressPosition = 0;     // 长按 事件所选中的位置
	/**
	 * Name returned by the editor; sent with the upload and given to the adapter again when the
	 * upload reply is added.
	 */
	private String picName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");

		super.onCreate(savedInstanceState);
		// 绑定资产视图
		setContentView(R.layout.personal_info_photo_album);
		// Created before any request is sent, so updateActivity always has a list to add to.
		resourceList = new ArrayList<String>();
		setGridSize();
		
		//页头部分
		//标题属性
		backButton = (Button) findViewById(R.id.pipaBtnBack);
		backButton.setOnClickListener(this);		//返回
		//--------------------------------------------------------------//
		// 网格（Grid）视图
		gridView = (GridView) findViewById(R.id.pipaGv);
		
		// 指定网格视图的初值
		gridView.setNumColumns(4);
		gridView.setSelector(R.drawable.grid_item_background);
		
		// 响应点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's last position is the add entry: with 5 cells, position 4 opens the
				// picker and positions 0 to 3 open the viewer.
				int nCount = adapter.getCount();			
				if (position == nCount - 1)
				{							
					//跳转到选择界面
					Intent intent = new Intent(PersonalInfoPhotoAlbumActivity.this, SelImagePageAct.class);
					//设置信息，并提交
					Bundle bundle = new Bundle();
					// Tells SelImagePageAct which flow it serves; the chosen file's path comes
					// back in onActivityResult under request 2022.
					bundle.putString("phonetype", "album");
					intent.putExtras(bundle);
					//开始请求
					startActivityForResult(intent, 2022);
				}
				else
				{
					((BasicApplication) getApplication()).SetUserAlbumList(adapter.getList());
					// The viewer reads the album list from the application, not from the intent,
					// so it is stored there first; flag 1 makes PhotoBigActivity drop the list's
					// last element and open at this position.
					Intent intent = new Intent(PersonalInfoPhotoAlbumActivity.this, PhotoBigActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("myphotoflag", 1);
					bundle.putInt("position", position);
					intent.putExtras(bundle);
					//开始请求
					startActivity(intent);
				}
			}
		});
		
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			//长按监听事件            
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,int position, long id) {
				
				// Same add-entry rule as the click listener: only real photos, at positions below
				// n-1, can be deleted.
				int nCount = adapter.getCount();
				if (position < nCount - 1)
				{
					// Remembered for the delete reply, which removes the cell by this index.
					longPressPosition = position;
					showDeleteDialog("是否要删除当前优惠劵？",position,adapter,arg0);
				}

				
				// Returns true only when the dialog was shown, so a long press on the add entry is
				// left unconsumed.
				return position < nCount - 1;
			}
		 });
		
		//----------------------
		
		// 初始化一个ListAdapter实例
		adapter = new UserAlbumGridAdapter(this, gridColumns, gridRows, scale);
		
		// 将适配器设置到网格上
		gridView.setAdapter(adapter);
		
		// With no stored location, the first load waits for the location service; if that fails, a
		// toast is shown and nothing is loaded.
		if(((BasicApplication) getApplication()).GetCurLocation() == null){
			((BasicApplication) getApplication()).startLocationServe(new UpdateLocationListener(){
				@Override
				public void UpdateLocation(boolean isLocationSucess) {
					if(isLocationSucess)
					{
						loadAlbum(pageIndex);		//开始初始化并加载用户相册信息
					}
					else
					{
						Toast.makeText(PersonalInfoPhotoAlbumActivity.this,"获取您的位置失败",Toast.LENGTH_LONG).show();
					}
				}
			});	
		}else{
			loadAlbum(pageIndex);		//开始初始化并加载用户相册信息
		}
	}
	
	// 根据屏幕宽度设置网格尺寸
	private void setGridSize()
	{
		// Only two exact widths change the size: 320 gives 4 by 4 and 480 gives 6 by 6, and any
		// other width, such as 720, leaves both at 1. The grid's own column count is set to 4 in
		// onCreate and is not tied to these values.
		int width = getScreenWidth();

		if (width == 320) {     
			gridColumns = 4;
			gridRows = 4; 
		}
		else if (width == 480) {
			gridColumns = 6;
			gridRows = 6;
		}
		
	}

	@Override
	public void onClick(View v)
	{
		if (v == backButton)
			finish();		//返回
		
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * Builds a request for one page of up to 100 photos for the signed-in user and queues it; it
	 * returns the base request method's result, and the loading indicator shows only when that
	 * result is true.
	 */
	private boolean loadAlbum(int nPageIndex)
	{	
		// 取出请求参数并设置上
		AlbumLoadRequest request = new AlbumLoadRequest();
		
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
		
		// Id "1" comes back in the reply and routes it to the load branch of updateActivity.
		String requestId = "1";
		request.setRequestId(requestId);
		
		String clientId = ((BasicApplication)this.getApplication()).getClientId();
		request.setClientId(clientId);
		
		String clientVersion = ((BasicApplication)this.getApplication()).getVersion();
		request.setClientVersion(clientVersion);
		
		// 用户名
		String userName = ((BasicApplication)this.getApplication()).getUserInfoMy().getUserName();
		request.setUsername(userName);
		
		request.setPageIndex(nPageIndex);
		request.setPageSize(100);
		
		// The callback performs the AlbumVcrApi query; its response is the object that the load
		// branch of updateActivity casts to AlbumLoadResponse.
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			public Object doRequest(Object request)
			{
				// 实例化代理类对象
				AlbumVcrApi albumStub = new AlbumVcrApi();
				
				// 执行请求调用
				AlbumLoadResponse response = albumStub.doAlbumQuery((AlbumLoadRequest) request);
				
				return response;
			}
		}, request);
		
		if (result)
			showLoading(true, null);
		
		return result;
	}
	
	/**
	 * Sends the edited photo file with its name and the current coordinates; returns false without
	 * sending when no location is known.
	 */
	private boolean uploadPhoto(String strUploadFilePath, String strPicName)
	{	
		// 取出请求参数并设置上
		AlbumUpRequest request = new AlbumUpRequest();

		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
		
		// Id "2" routes the reply to the upload branch of updateActivity.
		String requestId = "2";
		request.setRequestId(requestId);
		
		String clientId = ((BasicApplication)this.getApplication()).getClientId();
		request.setClientId(clientId);
		
		String clientVersion = ((BasicApplication)this.getApplication()).getVersion();
		request.setClientVersion(clientVersion);
		
		// Every upload carries an empty id.
		String id = "";
		request.setId(id);
		
		// 用户名
		String userName = ((BasicApplication)this.getApplication()).getUserInfoMy().getUserName();
		request.setUsername(userName);
		
		// The upload needs a current location, so it is not sent when none has been obtained.
		if (((BasicApplication)this.getApplication()).GetCurLocation() == null)
		{
			Toast.makeText(PersonalInfoPhotoAlbumActivity.this,"获取您的位置失败",Toast.LENGTH_LONG).show();
			return false;
		}
		// Coordinates are read only after the null check above, so both come from a known fix.
		double nLatitude = ((BasicApplication)this.getApplication()).GetCurLocation().getLatitude();
		request.setLatitude(nLatitude);
		
		double nLongitude = ((BasicApplication)this.getApplication()).GetCurLocation().getLongitude();
		request.setLongitude(nLongitude);
		
		request.setUploadFilePath(strUploadFilePath);
		request.setPicName(strPicName);
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			public Object doRequest(Object request)
			{
				// 实例化代理类对象
				AlbumVcrApi albumStub = new AlbumVcrApi();
				
				// 执行请求调用
				AlbumUpResponse response = albumStub.doAlbumUpdate((AlbumUpRequest) request);
				
				return response;
			}
		}, request);
		
		if (result)
			showLoading(true, null);
		
		return result;
	}
	
	/**
	 * Asks the server to delete one photo by its album id; the grid changes only when the reply
	 * comes back.
	 */
	private boolean deletePhoto(String strAlbumId)
	{		

		// 取出请求参数并设置上
		AlbumDelRequest request = new AlbumDelRequest();

		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
		
		// Id "3" routes the reply to the delete branch, which removes the cell at
		// longPressPosition.
		String requestId = "3";
		request.setRequestId(requestId);
		
		String clientId = ((BasicApplication)this.getApplication()).getClientId();
		request.setClientId(clientId);
		
		String clientVersion = ((BasicApplication)this.getApplication()).getVersion();
		request.setClientVersion(clientVersion);
		
		String albumId = strAlbumId;
		request.setAlbumId(albumId);
		
		// 用户名
		request.setUsername(((BasicApplication)this.getApplication()).getUserInfoMy().getUserName());
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			public Object doRequest(Object request)
			{
				// 实例化代理类对象
				AlbumVcrApi albumStub = new AlbumVcrApi();
				
				// 执行请求调用
				AlbumDelResponse response = albumStub.doAlbumDelete((AlbumDelRequest) request);
				
				return response;
			}
		}, request);
		
		if (result)
			showLoading(true, null);
		
		return result;
	}
	
	/**
	 * 删除相册优惠卷
	 * 
	 * @param msg
	 */
	private void showDeleteDialog(String msg,final int position,final UserAlbumGridAdapter pAdapter,AdapterView<?> arg0) {
		// Only the positive button sends deletePhoto, using the id of the adapter item at the
		// position captured here; the negative button just closes the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		String[] temps = new String[] { "删除当前" };
		dialog.setTitle("提示");
		// The single entry starts checked, and its listener does nothing, so picking it has no
		// effect.
		dialog.setSingleChoiceItems(temps, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deletePhoto(pAdapter.getItem(position).getId().toString());
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}
	
	@Override
	protected void onImageLoaded(String url, String filename)
	{
		// Cells are tagged with their image url; if the cell for this url is no longer in the
		// grid, the lookup returns null and only the base handling runs.
		ImageView v = (ImageView) gridView.findViewWithTag(url);
		
		if (v != null)
			setCachedImage(v, filename, url);
		
		super.onImageLoaded(url, filename);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		//判断同时成立，响应返回码【应用程序的返回码】以及响应请求码
        if(resultCode == RESULT_OK )
        {       	        	
	        // Picker result: keep the path and open the editor, whose result arrives as request
	        // 2023.
	        if (requestCode == 2022)
	        {
	        	//获取所选图片的路径
	        	picPath = data.getStringExtra("path");
	        	
	            //跳转到图片编辑页面
				Intent intent = new Intent(PersonalInfoPhotoAlbumActivity.this, PhotoEditActivity.class);
				//设置信息，并提交
				Bundle bundle = new Bundle();
				bundle.putString("path", picPath);	            	
				intent.putExtras(bundle);    	 
				//开始请求
				startActivityForResult(intent,2023);
	        }else if(requestCode == 2023){
	        	// 取出数据：图片编辑提交的数据
	        	
	        	picName = data.getStringExtra("picname");
	        	
	        	// The upload uses the path kept from the picker step and the name from the editor.
	        	uploadPhoto(picPath, picName);
	        }
        }
	   
		super.onActivityResult(requestCode, resultCode, data);
	} 

	@Override
	public void updateActivity(Object data)
	{	
		// 关闭进度提示条
		showLoading(false, null);
		
		// A null reply only hides the indicator.
		if (data != null)
		{
			// 返回信息
			Response response = (Response) data;
			// Code "100" means success; any other code shows the server's message and leaves the
			// grid unchanged.
			if (response.getResponseCode().equals("100"))		//获取成功
			{						
				if (response.getResponseId().equals("1"))
				{		
					AlbumLoadResponse responseLoad = (AlbumLoadResponse) response;
					
					// Moves to the next page only on a successful load.
					pageIndex++;
					
					albums = responseLoad.getAlbums();
					
					// A null album list adds nothing to resourceList but is still handed to the
					// adapter.
					if (albums != null)
					{
						for (int i = 0; i < albums.size(); ++i)
							resourceList.add(albums.get(i).getResource());
					}
					
					adapter.setList(albums);
					adapter.notifyDataSetChanged();				
				}else if (response.getResponseId().equals("2"))
				{
					AlbumUpResponse responseUp = (AlbumUpResponse) data;
					
					UserCoreInfo pUserCoreInfo = responseUp.getUserCoreInfo();
					// When the reply carries the user's core info, its charm value is copied into
					// the app-wide system parameters.
					if(null != pUserCoreInfo)
					{
						((BasicApplication) getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
					
					// The new photo is added from the reply with the name entered in the editor.
					adapter.AddListItem(responseUp, picName);
					
					resourceList.add(responseUp.getResource());
					
					adapter.notifyDataSetChanged();
				}
				else if (response.getResponseId().equals("3"))
				{
					// 删除相册中的用户相册
					adapter.DelListItem(longPressPosition);
					
					// Same index as the adapter removal above, so the two lists stay aligned.
					resourceList.remove(longPressPosition);															
						
					adapter.notifyDataSetChanged();

				}
			}
			else {
				Toast.makeText(PersonalInfoPhotoAlbumActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();		//获取失败
			}
		}	
	}
}
