/*
 * Profile home screen. onCreate binds the views and routes each clickable area to onClick.
 * onResume and a successful upload call setView, which fills the views from the application's
 * cached user info and stats. Tapping the head image opens a picker under request code 2021; the
 * returned path goes to uploadHeadImage, which sends an UploadIconRequest through the base class
 * and shows a loading animation. updateActivity receives the response, hides the animation, shows
 * the picked file, stores the new head URL and charm, and redraws. uploadPath carries the picked
 * file from upload to response.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.requests.UploadIconRequest;
import com.zenbelor.dorsaria.pojo.user.responses.UploadIconResponse;

import unnamed.RequestCode;
import unnamed.UserProfileStats;
import unnamed.UserApi;
import unnamed.AccountInfo2;
import unnamed.LogUtils;

/**
 * @Description:  我的空间
 */
public class MySpaceActivity extends BasicActivity implements View.OnClickListener{
	private static final String TAG = LogUtils.makeLogTag(MySpaceActivity.class);
	/**
	 * UI 变量
	 */
	private ImageView headImage;
	private TextView changeHeadText;//更换头像提示
	private TextView nickNameText;//昵称
	private ImageView sexImage;//性别image
	private LinearLayout lightLayout;//点亮
	private TextView lightText;
	private ImageView mobileImage;
	private ImageView sinaImage;
	private ImageView qqImage;
	private LinearLayout fansAttentionLayout;
	private TextView fansText;
	private TextView attentionText;
	private TextView charmText;
	private LinearLayout basicInfoLayout;//基础资料
	private TextView percentageText;//完善度
	private LinearLayout photoAlbumLayout;//相册
	private LinearLayout conditionLayout;//招募条件
	private LinearLayout heartDescribeLayout;//真心话
	private LinearLayout myAccountLayout;//我的账户
	private LinearLayout presentBoxLayout;//礼物盒
	private TextView unhandledGiftText;
	private LinearLayout trendsLayout;//动态
	private TextView unreadTrendsText;
	private LinearLayout taskMenuLayout;//任务列表
	private LinearLayout inviteRcmdLayout;//邀请好友推荐

	//上传头像图片路径
	String uploadPath = "";
	
	/**
	 * Every clickable area uses this activity as its single listener, and onClick tells them apart
	 * by view identity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
		 // 设置主屏布局
        setContentView(R.layout.my_space_page);
        headImage = (ImageView)this.findViewById(R.id.mspIvHead);
        headImage.setOnClickListener(this);
        changeHeadText = (TextView)this.findViewById(R.id.mspTvChangeHead);
        nickNameText = (TextView)this.findViewById(R.id.mspTvNickName);
        sexImage = (ImageView)this.findViewById(R.id.mspIvSex);
        lightLayout = (LinearLayout)this.findViewById(R.id.mspLlLight);
        lightLayout.setOnClickListener(this);
        lightText = (TextView)this.findViewById(R.id.mpTvLight);
        mobileImage = (ImageView)this.findViewById(R.id.mspIvMobile);
        sinaImage = (ImageView)this.findViewById(R.id.mspIvWeiBoSina);
        qqImage = (ImageView)this.findViewById(R.id.mspIvWeiBoQq);
        fansAttentionLayout = (LinearLayout)this.findViewById(R.id.mpLlFansAttention);
        fansAttentionLayout.setOnClickListener(this);
        fansText = (TextView)this.findViewById(R.id.mpTvFans);
        attentionText = (TextView)this.findViewById(R.id.mpTvAttention);
        charmText = (TextView)this.findViewById(R.id.mpTvCharm);
        basicInfoLayout = (LinearLayout)this.findViewById(R.id.mspLlBasicInfo);
        basicInfoLayout.setOnClickListener(this);
        percentageText = (TextView)this.findViewById(R.id.mspTvPercentage);
        photoAlbumLayout = (LinearLayout)this.findViewById(R.id.mspLlPhotoAlbum);
        photoAlbumLayout.setOnClickListener(this);
        conditionLayout = (LinearLayout)this.findViewById(R.id.mspLlCondition);
        conditionLayout.setOnClickListener(this);
        heartDescribeLayout = (LinearLayout)this.findViewById(R.id.mspLlHeartDescribe);
        heartDescribeLayout.setOnClickListener(this);
        myAccountLayout = (LinearLayout)this.findViewById(R.id.mspLlMyAccount);
        myAccountLayout.setOnClickListener(this);
        presentBoxLayout = (LinearLayout)this.findViewById(R.id.mspLlPresentBox);
        presentBoxLayout.setOnClickListener(this);
        unhandledGiftText = (TextView)this.findViewById(R.id.mspTvUnhandleGiftCnt);
        trendsLayout = (LinearLayout)this.findViewById(R.id.mspLlTrends);
        trendsLayout.setOnClickListener(this);
        unreadTrendsText = (TextView)this.findViewById(R.id.mspTvUnReadTrendsCnt);
        taskMenuLayout = (LinearLayout)this.findViewById(R.id.mspLlTaskMenu);
        taskMenuLayout.setOnClickListener(this);
        inviteRcmdLayout = (LinearLayout)this.findViewById(R.id.mspLlInviteRcmd);
        inviteRcmdLayout.setOnClickListener(this);
	}
	public void setView() {//刷新个人空间显示
		// The local cache folder under the application's cache path where head images are stored
		// for AysLoadImage.
		String path = ((BasicApplication)getApplication()).getCatchPath(false) + ".DorsariaImg/upimgpath/";
		String strHeadUrl = ((BasicApplication)this.getApplication()).getUserInfoMy().getHeadUrl();
		// These are Integer values that get unboxed in the comparisons below, so a null value
		// throws NullPointerException.
		Integer nIsVerifyPhone = ((BasicApplication)this.getApplication()).getSysParam().getIsVerifyPhone();
		Integer nSinaBlogStatus = ((BasicApplication)this.getApplication()).getSysParam().getSinaBlogStatus();
		Integer nQqBlogStatus = ((BasicApplication)this.getApplication()).getSysParam().getQqBlogStatus();
		headImage.setTag(strHeadUrl);
		if(strHeadUrl!=null&&strHeadUrl.length()>0){
			// A false result falls back to the default head. When the load finishes it arrives in
			// onImageLoaded.
			boolean isSuccess = this.AysLoadImage(headImage, path, strHeadUrl);
            if(!isSuccess){
            	headImage.setImageResource(R.drawable.default_head);
            }
		}else{
            headImage.setImageResource(R.drawable.default_head);
		}
		nickNameText.setText(((BasicApplication)this.getApplication()).getUserInfoMy().getNickName());
		// Alpha 100 out of 255 leaves the hint's background mostly transparent.
		changeHeadText.getBackground().setAlpha(100);
		if(((BasicApplication)this.getApplication()).getUserInfoMy().getSex()==1)
        	sexImage.setImageResource(R.drawable.sex_man);
		else
			sexImage.setImageResource(R.drawable.sex_woman);
		if(nIsVerifyPhone==1){
			mobileImage.setImageResource(R.drawable.mobile);
		}else{
			mobileImage.setImageResource(R.drawable.mobile_offline);
		}
		if(nSinaBlogStatus==1){
			sinaImage.setImageResource(R.drawable.light_sina);
		}
		else{
			sinaImage.setImageResource(R.drawable.light_sina_no);
		}
		if(nQqBlogStatus==1){
			qqImage.setImageResource(R.drawable.light_qqweibo);
		}
		else{
			qqImage.setImageResource(R.drawable.light_qqweibo_no);
		}
		// The hint shows when any one of the three flags is 0: for example, 1*0*1 = 0 makes it
		// visible.
		if(nIsVerifyPhone*nSinaBlogStatus*nQqBlogStatus==0){
			lightText.setVisibility(View.VISIBLE);
		}
		else{
			lightText.setVisibility(View.GONE);
		}
		UserProfileStats pSysParamData = ((BasicApplication)this.getApplication()).getSysParam();
		if(pSysParamData!=null){
			fansText.setText("粉丝|"+pSysParamData.getFanCnt());
			attentionText.setText("关注|"+pSysParamData.getAttentionCnt());
			charmText.setText("魅力|"+((BasicApplication)this.getApplication()).getSysParam().getCharm());
			String strPercentage = pSysParamData.getPercentage();
			// A null percentage leaves the label untouched; exactly "100%" hides it, and any other
			// value is shown with its prefix.
			if(strPercentage!=null){
				if(strPercentage.equals("100%"))
					percentageText.setVisibility(View.GONE);
				else
					percentageText.setText("完整度"+strPercentage);
			}
			//未接受礼物个数
			int nUnhandleGiftCnt = pSysParamData.getUnhandledGiftCnt();
			if(nUnhandleGiftCnt>0){
				unhandledGiftText.setVisibility(View.VISIBLE);
				unhandledGiftText.setText(nUnhandleGiftCnt+"个"+"未接收礼物");
			}else{
				unhandledGiftText.setVisibility(View.GONE);
			}
			//未读动态个数
			int nDynamicCnt = pSysParamData.getDynamicCnt();
			if(nDynamicCnt>0){
				unreadTrendsText.setVisibility(View.VISIBLE);
				unreadTrendsText.setText(pSysParamData.getDynamicCnt()+"个新动态");
			}else{
				unreadTrendsText.setVisibility(View.GONE);
			}	
		}
	}
	
	/**
	 * setView runs before super on every resume, so returning from the picker, the editors or the
	 * pay page redraws the screen from the current cached data.
	 */
	@Override
	protected void onResume() {
		setView();
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		// The head image and basic info open for a result with codes 2021 and 2022, but
		// onActivityResult handles only 2021. The fans and trends areas both open AttentionAct.
		// The account page gets "frontpage" = "MySpaceActivity", which PayPageActivity puts into
		// its payment URL.
		if(v==headImage){
			Intent intent = new Intent(MySpaceActivity.this, SelImagePageAct.class);
			Bundle bundleType = new Bundle();
 		    bundleType.putString("phonetype", "head");
 		    intent.putExtras(bundleType);
			startActivityForResult(intent, 2021);
		}else if(v==lightLayout){			
			Intent intent = new Intent(this, LightFlagActivity.class);			
			this.startActivity(intent);
		}else if(v==fansAttentionLayout){
			Intent intent = new Intent(this, AttentionAct.class);			
			this.startActivity(intent);
		}else if(v==basicInfoLayout){//基础资料
			Intent intent = new Intent(this, PersonalInfoBasicActivity.class);			
			this.startActivityForResult(intent, 2022);
		}else if(v==photoAlbumLayout){
			Intent intent = new Intent(this, PersonalInfoPhotoAlbumActivity.class);			
			this.startActivity(intent);
		}else if(v==conditionLayout){
			Intent intent = new Intent(this, PersonalInfoConditionActivity.class);			
			this.startActivity(intent);
		}else if(v==heartDescribeLayout){
			Intent intent = new Intent(this, HeartDescribeActivity.class);			
			this.startActivity(intent);
		}else if(v==myAccountLayout){
			Intent intent = new Intent(this, PayPageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("frontpage", "MySpaceActivity");
			intent.putExtras(bundle);
			this.startActivity(intent);
		}else if(v==presentBoxLayout){
			Intent intent = new Intent(this, PresentBoxActivity.class);			
			this.startActivity(intent);
		}else if(v==trendsLayout){
			Intent intent = new Intent(this, AttentionAct.class);			
			this.startActivity(intent);
		}else if(v==taskMenuLayout){
			Intent intent = new Intent(this,TaskActivity.class);			
			this.startActivity(intent);			
		}else if(v==inviteRcmdLayout){
			Intent intent = new Intent(this,InviteRcmdListActivity.class);			
			this.startActivity(intent);			
		}
		
	}
	@Override
	protected void onImageLoaded(String uri, String filePath) {
		// The loaded file is always set on headImage, whatever the uri, because the head is the
		// only image this screen loads.
		setCachedImage(headImage, filePath, uri);
		super.onImageLoaded(uri, filePath);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case 2021://上传头像返回
			// On RESULT_OK the picker's Intent is read for "path"; data must not be null in that
			// case.
			if(resultCode==RESULT_OK){
				uploadPath = data.getStringExtra("path");
				uploadHeadImage(uploadPath);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/***********************
	 *  synch layer
	 ***********************/
	@Override
	public void SetSysParamView() {
	}
	
	
	/*****************************
	 * update
	 ****************************/
	private boolean uploadHeadImage(String path){
		AccountInfo2 pUserInfoMy = ((BasicApplication)getApplication()).getUserInfoMy();
		UploadIconRequest request = new UploadIconRequest();
		request.setSessionId(pUserInfoMy.getSessionId());
		// Request id "1" is the value updateActivity checks to recognise the upload response.
		request.setRequestId("1");//requestId
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setUsername(pUserInfoMy.getUserName());
		request.setUploadFilePath(path);
		
		// doRequest builds a UserApi and returns its upload response as the result object. The
		// loading animation appears only if the base class accepts the request.
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback(){
			@Override
			public Object doRequest(Object data){
				UserApi userStub = new UserApi();
				UploadIconResponse response = userStub.doUploadIcon((UploadIconRequest)data);
				return response;
			}
		}, request);

		if(result)
			showLoading(true, null);//显示动画
		
		return result;
	}
	
	@Override
	public void updateActivity(Object msg){
		// Loading is hidden first, whatever the outcome; a null message does nothing more.
		showLoading(false, null);//隐藏动画
		if(msg != null){
			Response response = (Response)msg;
			// Code "100" is treated as success, and only responses with id "1" are handled. Any
			// other code shows the server's message as a toast.
			if((response.getResponseCode()).equals("100")){			
				if((response.getResponseId()).equals("1")){			
					// The local picked file is shown at once, even before the core info is
					// checked.
					setCachedImage(headImage, uploadPath, "");
					UploadIconResponse pUploadIconResponse = (UploadIconResponse)response;
					UserCoreInfo pUserCoreInfo = pUploadIconResponse.getCoreInfo();
					if(pUserCoreInfo!=null){
						String strHeadUrlNew = pUserCoreInfo.getHeadurl();
						((BasicApplication)this.getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
						((BasicApplication)this.getApplication()).getUserInfoMy().setHeadUrl(strHeadUrlNew);
						((BasicApplication)this.getApplication()).SetUserInfoMyItem("headurl", "String", strHeadUrlNew, 0, true);
						Toast.makeText(MySpaceActivity.this, "头像上传成功！", Toast.LENGTH_LONG).show();
						setView();	
					}

				}
			}else
				Toast.makeText(MySpaceActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
		}
	}
	

}
