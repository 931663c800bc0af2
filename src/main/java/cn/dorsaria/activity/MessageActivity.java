/*
 * Chat screen for one conversation: it loads the stored message history for a target user into a
 * list, lets the user type or pick emoji and stock phrases, and sends messages through the
 * request/updateActivity pair inherited from BasicActivity. A send first writes the message to the
 * local store with status "0" and keeps a copy in tempMsgList; when the reply arrives,
 * updateActivity rewrites every kept copy to "1" or "2". Three requests share the activity and are
 * told apart by their id: "1" for a message, "2" for the target's gift setting and "3" for sending
 * a gift. The gift setting is fetched from the more-options menu or the help text only while none
 * is cached. It decides whether the telephone and SMS rows are shown and whether the
 * send-gift-for-phone dialog opens. The emoji panel, phrase panel and more-options menu are
 * overlays, closed by touches, by the back key and by each other.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.GiftCategory;
import com.zenbelor.dorsaria.pojo.base.enums.MessageType;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.model.SendGiftCondition;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.SendGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftSettingResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.SendGiftResponse;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;
import com.zenbelor.dorsaria.pojo.message.requests.SendMessageRequest;
import com.zenbelor.dorsaria.pojo.message.responses.SendMessageResponse;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiAdapter;
import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.MessageApi;
import unnamed.MessageDetailAdapter;
import unnamed.PhraseAdapter;
import unnamed.RequestCode;
import unnamed.ResourceKey;
import unnamed.UserMsgDetailData;

/**
 * onClick and onItemClick tell views apart by comparing the view reference with the fields set in
 * onCreate, while onTouch acts the same way for every view it is attached to.
 */
public class MessageActivity extends BasicActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener{

	//标记
	private final static String logTag = LogUtils.makeLogTag(MessageActivity.class);
	
	/** 标题栏*/
	private Button backButton;		//返回按钮
	private TextView titleText;		//主标题
	private Button moreButton;		//更多按钮

	/** 聊天列表*/
	public TextView helpText; 							//帮助提示
	private ListView msgListView;						//聊天列表
	private LinearLayout remindLayout; 					//头提示
	private TextView remindText; 						//头提示

	/** 更多选项*/
	private LinearLayout moreOpLayout; 					//更多选项
	private LinearLayout friendInfoLayout; 				//好友信息
	private LinearLayout telephoneLayout; 				//获取电话
	private TextView telephoneText; 					//获取电话
	private ImageView telephoneLine; 					//获取电话尾线
	private LinearLayout sendPhoneMsgLayout; 			//发送短信
	private TextView sendPhoneMsgText; 					//发送短信
	private ImageView sendPhoneMsgLine; 				//发送短信尾线
	private LinearLayout sendPresentLayout;				//送礼物
	private ImageView sendPresentLine;					//送礼物尾线
	private LinearLayout sendInviteLayout; 				//发邀请

	/** 表情*/
	private ImageButton quicklyPicButton;	//表情按钮
	private LinearLayout quicklyPicLayout;	//表情面板
	private GridView quicklyPicGrid;		//表情列表

	/** 常用语*/
	private ImageButton quicklyMsgButton;	//常用语按钮
	private LinearLayout quicklyMsgLayout;	//常用语列表
	private ListView quicklyMsgList;		//常用语列表
	
	/**发送框*/
	private FrameLayout sendFrame;
	private TextView sendText;
	private ProgressBar sendProgress;
	private EditText inputEdit;	
	private KeyBoardListenView keyboardView;
	
	/**通用变量*/
	private boolean unread = false;		//是否推送消息
	/**
	 * Passed to setResult in onBackPressed; nothing in this class changes it from 1.
	 */
	private int resultCode = 1;			//返回码
	/**
	 * Set by SetCurOfflineMessage and onNewIntent. onResume then notifies the adapter, clears
	 * notification 0 and the unread count, scrolls to the end and resets the flag.
	 */
	private boolean refreshOnResume = false;		//resume时是否刷新
	private boolean picPanelShown = false;			//表情面板状态
	private boolean quicklyMsgShown = false;		//常用语状态
	/**
	 * True from setSending(true) until setSending(false); while it is true, the send frame and the
	 * phrase list start no new message.
	 */
	private boolean sending = false;				//正在发送消息
	private MessageDetailAdapter msgAdapter;		//聊天列表数据
	private PhraseAdapter quicklyMsgAdapter;		//常用语数据
	/**
	 * Rebuilt by SetMsgDetailData on each stored send, before sendMessage reads its username and
	 * content. It stays null until addUserMsg first returns true.
	 */
	private UserMsgDetailData pendingMsg  = null;	//发送消息
	/**
	 * Set by onClick or onItemClick just before setSending(true), which copies msgText and msgTime
	 * into pendingMsg.
	 */
	private String msgText = "";					//消息内容
	private String msgTime = "";					//消息发送时间
	private boolean moreOpShown = false;			//更多选项状态
	private String targetUsername;					//目标好友
	/**
	 * True when the gift-setting query came from a tap on helpText: updateActivity then opens the
	 * phone dialog or shows a toast and returns without touching the menu rows. False when the
	 * query came from the more button.
	 */
	private boolean pendingPhoneCheck = false; 		//是否查询电话
	/**
	 * Sent in queryGiftSetting: 0 when the own user's sex is 1, otherwise 1.
	 */
	private Integer giftSex;						//礼物性别
	/**
	 * Copied from the gift setting; only the value 1 lets the telephone and SMS rows appear, and
	 * null counts like any other value.
	 */
	private Integer verifyPhone = 0; 				//目标是否验证手机
	/**
	 * Null until a gift-setting reply arrives. Queries are sent only while it is null, so the
	 * first non-null reply is kept for the life of the activity.
	 */
	private GiftSetting giftSetting = null;			//礼物设置
	/**
	 * Copies of the messages sent since the last status update; updateSendStatus writes one status
	 * for each stored ID and then sets the list back to null.
	 */
	private List<UserMsgDetailData> tempMsgList = null;
	private String headUrl;							//目标头像
	private String nickname;						//目标昵称
	private InputMethodManager inputMethodManager = null;  //输入法管理类

	@Override
	protected void onCreate(Bundle savedInstanceState){

		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		
		//标题栏
		backButton = (Button)findViewById(R.id.messageBtnBack);
		backButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.messageTvTopTitle);
		moreButton = (Button)findViewById(R.id.messageBtnMoreOp);
		moreButton.setOnClickListener(this);

		//表情
		quicklyPicButton = (ImageButton)findViewById(R.id.messageIbQuicklyPic);
		quicklyPicButton.setOnClickListener(this);
		inputEdit = (EditText)findViewById(R.id.messageEtSend);
		// Watches for edits made just before a "<" character; after such an edit it runs the whole
		// text through ParseBiaoQText and restores the cursor.
		inputEdit.addTextChangedListener(new TextWatcher() {
			private int cursorPos;
			// Set in beforeTextChanged and consumed by the next afterTextChanged.
			private boolean pendingReplace = false;
			// beforeTextChanged checks only while this is true, and resets it to true at the end
			// of every call.
			private boolean allowCheck = true;
			//当输入框中的字符被修改时触发
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			//当输入框中的字符被修改前触发
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				//输入的字符数改变和可进行检测
				if (arg1<arg0.length() && allowCheck) {
					//当前截取到的字符串(从最新光标位置到最后)
					CharSequence sub = arg0.subSequence(arg1, arg0.length());
					// Example: old text "ab<x>" with one character typed at start 2 gives sub
					// "<x>", so cursorPos becomes 2 + 1 = 3, just after the typed character.
					if (sub.toString().startsWith("<")) {
						cursorPos = arg1+arg3;
						pendingReplace = true;
					}
				}
				allowCheck = true;
			}
			
			//当输入框中的字符被修改后触发
			@Override
			public void afterTextChanged(Editable arg0) {
				if (pendingReplace) {
					pendingReplace = false;
					// Without this, the setText below would re-enter beforeTextChanged with start
					// 0 and could arm another replace whenever the text begins with "<".
					allowCheck = false;
					String temptext = arg0.toString();
					inputEdit.setText(ParseBiaoQText(temptext));
					// Puts the cursor back at the position computed before the change, since
					// setText replaces the content and its selection.
					inputEdit.setSelection(cursorPos);
				}
			}
		});
		
		//常用语
		quicklyMsgButton = (ImageButton)findViewById(R.id.messageIbQuicklyMsg);
		quicklyMsgButton.setOnClickListener(this);
		sendFrame = (FrameLayout)findViewById(R.id.messageFlSend);
		sendFrame.setOnClickListener(this);
		// onTouch returns false, so a touch here closes the overlays and still reaches the click
		// handler that sends.
		sendFrame.setOnTouchListener(this);
		sendText = (TextView)findViewById(R.id.messageTvSend);		
		sendProgress = (ProgressBar)findViewById(R.id.messagePbSend);
		quicklyPicLayout = (LinearLayout)findViewById(R.id.messageLlQuicklyPic);
		// Both panels start GONE to match picPanelShown and quicklyMsgShown being false; the
		// toggles rely on each flag and its panel's visibility agreeing.
		quicklyPicLayout.setVisibility(View.GONE);
		//表情列表
		quicklyPicGrid = (GridView)findViewById(R.id.messageGvQuicklyPic);
		quicklyPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				//表情名称
				ResourceKey quicklyPicData = emojiAdapter.getItem(position);
				// The insert at the cursor also goes through the text watcher. toggleEmojiPanel() then
				// closes the panel, which is open whenever its grid can be tapped.
				inputEdit.getEditableText().insert(inputEdit.getSelectionStart(),ParseBiaoQText(quicklyPicData.getKey()));
				toggleEmojiPanel();
			}
		});
		//表情列表
		emojiAdapter = new EmojiAdapter(this);
		quicklyPicGrid.setAdapter(emojiAdapter);
		quicklyPicGrid.setSelector(R.drawable.grid_item_background);
		
		//常用语按钮
		quicklyMsgLayout = (LinearLayout)findViewById(R.id.messageLlQuicklyMsg);
		quicklyMsgLayout.setVisibility(View.GONE);
		//常用语列表
		quicklyMsgList = (ListView)findViewById(R.id.messageLvQuicklyMsg);
		quicklyMsgList.setOnItemClickListener(this);
		//常用语列表
		quicklyMsgAdapter = new PhraseAdapter(this, ((BasicApplication)getApplication()).getUserInfoMy().getSex());
		quicklyMsgList.setAdapter(quicklyMsgAdapter);
		quicklyMsgList.setSelector(R.drawable.listitem_click);
		
		//聊天内容列表
		msgListView = (ListView) findViewById(R.id.messageLvMsgContent);
		// onItemClick acts only for the phrase list, so taps on message rows do nothing beyond the
		// selector highlight.
		msgListView.setOnItemClickListener(this);
		msgListView.setSelector(R.drawable.ltgray);
		// Touches on the message list also close the overlays without consuming the event, so
		// scrolling still works.
		msgListView.setOnTouchListener(this);
		
		//帮助提示
		helpText = (TextView)findViewById(R.id.messageTvHelp);
		helpText.setOnClickListener(this);
		
		//头提示
		remindLayout = (LinearLayout)findViewById(R.id.messageLlRemind);
		remindText = (TextView)findViewById(R.id.messageTvRemind);
		
		//更多选项
		moreOpLayout = (LinearLayout)findViewById(R.id.messageLlMoreOp);
		moreOpLayout.setOnClickListener(this);
		//好友信息
		friendInfoLayout = (LinearLayout)findViewById(R.id.messageLlFriendInfo);
		friendInfoLayout.setOnClickListener(this);
		//获取电话
		telephoneLayout = (LinearLayout)findViewById(R.id.messageLlGetTelephoneNo);
		telephoneLayout.setOnClickListener(this);
		telephoneText = (TextView)findViewById(R.id.messageTvGetTelephoneNo);
		telephoneLine = (ImageView)findViewById(R.id.messageIvGetTelephoneNoLine);
		//发短信
		sendPhoneMsgLayout = (LinearLayout)findViewById(R.id.messageLlSendPhoneMsg);
		sendPhoneMsgLayout.setOnClickListener(this);
		sendPhoneMsgText = (TextView)findViewById(R.id.messageTvSendPhoneMsg);
		sendPhoneMsgLine = (ImageView)findViewById(R.id.messageIvSendPhoneMsgLine);
	    //送礼物
		sendPresentLayout = (LinearLayout)findViewById(R.id.messageLlSendPresent);
		sendPresentLayout.setOnClickListener(this);
		sendPresentLine = (ImageView)findViewById(R.id.messageIvSendPresentLine);
	    //邀请
		sendInviteLayout = (LinearLayout)findViewById(R.id.messageLlSendInvite);
		sendInviteLayout.setOnClickListener(this);
		
		//聊天布局
		keyboardView = (KeyBoardListenView) findViewById(R.id.messageKblvMsg);
		keyboardView.setOnKeyboardStateChangedListener(new KeyBoardListenView.OnKeyboardStateChangedListener() {            
			@Override
			public void onKeyboardStateChanged(int state) {

				// Every state falls to default, so keyboard changes trigger nothing here.
				switch (state) {
				default:
					break;
				}
			}
		});
		
		//聊天广播接受者
		setKeepReceiver(true);
		
		//初始化行为
		Bundle bundle = getIntent().getExtras();
		// With no extras, the four values come from the keys written in onSaveInstanceState.
		if (bundle == null) {
			
			//从保存的状态恢复
			unread = savedInstanceState.getBoolean("isUnRead");		//推送消息
			headUrl = savedInstanceState.getString("headurl");		//头像
			targetUsername = savedInstanceState.getString("username");	//用户
			nickname = savedInstanceState.getString("nickname");	//昵称
		} else {
			unread = bundle.getBoolean("isUnRead");					//推送消息
			headUrl = bundle.getString("headurl");					//头像
			targetUsername = bundle.getString("username");			//用户
			nickname = bundle.getString("nickname");				//昵称
		}
		// The value returned here is what SetCurMessage and SetCurOfflineMessage compare against
		// and what every store lookup in this class is keyed by.
		targetUsername = MakeStringToLowerCase(targetUsername);
		titleText.setText(nickname);
		
		if(((BasicApplication)getApplication()).getUserInfoMy().getSex() == 1){
			giftSex = 0;
		}else{
			giftSex = 1;
		}
		
		//将聊天数据显示为发送失败
		((BasicApplication)getApplication()).getUserMsgContent().UpdateUserMsgDetailForSendStatus(-1,"2", targetUsername);
		// Must run after targetUsername is resolved, since the adapter and the store queries are
		// keyed by it.
		loadMessageList();
		((BasicApplication)getApplication()).clearNotifation(0);
		((BasicApplication)getApplication()).setUnReadMsgCount(0);
		//输入法管理
		inputMethodManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	/**
	 * 设置消息内容
	 */
	private void loadMessageList(){

		// A new adapter is created on every call, so items appended with AddListItem are replaced
		// by the stored list the next time this runs.
		msgAdapter = new MessageDetailAdapter(this, targetUsername);
		((BasicApplication)getApplication()).getUserMsgContent().UpdateForUserMsgDetail(targetUsername, true);
		// Read after the UpdateForUserMsgDetail(..., true) call above, the same call SetCurMessage
		// makes for its count reset.
		final List<UserMsgDetailData> listUserMsgDetailData = ((BasicApplication)getApplication()).getUserMsgContent().FindForUserMsgDetail(targetUsername);
		msgAdapter.setList(listUserMsgDetailData);
		msgListView.setAdapter(msgAdapter);
		//listview滚动到最后
		if (msgAdapter.getCount() > 0) {
			
			// Scrolls to the last item of the list.
			msgListView.setSelection(msgAdapter.getCount() - 1);
			
			//帮助提示
			if (msgAdapter.getIsShowHelp()){

				helpText.setVisibility(View.VISIBLE);
				//文字标示
				SpannableStringBuilder style = new SpannableStringBuilder(helpText.getText().toString());
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
				// Colours the last eight characters of the help text blue; for example, a
				// 20-character text gets the span over characters 12 to 20.
				style.setSpan(blueSpan, style.length()-8, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				helpText.setText(style);
			}else{
				
				helpText.setVisibility(View.GONE);
			}
		}else {

			//提示
			remindLayout.setVisibility(View.VISIBLE);
			// The remind banner is shown only for an empty conversation, and this method never
			// hides it again.
			remindText.setText("亲：送礼物更能体现你的真诚，增加ta对你的好感，大幅度提高搭讪成功率！\n\n此外我们还为您提供多种线下联系方式，破冰成功率能达到90%！");
		}
		msgAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置消息属性
	 */
	public void SetMsgDetailData(){

		//设置属性
		pendingMsg  = new UserMsgDetailData();
		// Content and time come from msgText and msgTime, so callers set both before
		// setSending(true).
		pendingMsg.setUserName(targetUsername);		//聊天用户
		pendingMsg.setMsgContent(msgText);			//聊天内容
		pendingMsg.setIsReaded(true);				//是否已读
		pendingMsg.setMsgTimer(msgTime);			//发送时间
		pendingMsg.setIsMySelf(true);				//是否自己发出
		pendingMsg.setMyName(((BasicApplication)getApplication()).getUserInfoMy().getUserName());
		pendingMsg.setHeaderUrl(((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl());
		// "0" marks a message still being sent. updateActivity later rewrites it through
		// updateSendStatus: "1" on success, "2" on failure.
		pendingMsg.setSendStatus("0");						//是否发送成功
	}
	
	@Override
	public void onClick(View v) {
		
		// The sending guard drops taps while an earlier message is still waiting for its reply.
		if(v == sendFrame && !sending){
			
			//获取输入
			msgText = inputEdit.getText().toString();
			msgTime = ((BasicApplication)getApplication()).GetCurrDate();
			// Only the empty string is rejected; text made of spaces is sent.
			if (msgText.length() == 0){
				
				Toast.makeText(this,"不能发送空消息",Toast.LENGTH_LONG).show();
				return;
			}
			
			//发送消息条件
			setSending(true);
			// setSending(true) must run first, because it builds and stores pendingMsg, which
			// sendMessage reads for the username and content.
			sendMessage(pendingMsg, MessageType.USER.value());
		}else if(v == quicklyPicButton){
			
			toggleEmojiPanel();
		}else if(v == quicklyMsgButton){
			
			togglePhrasePanel();
		}else if (v == backButton){

			// Closes an open phrase or emoji panel first and finishes only when neither was open;
			// this path calls no setResult.
			boolean isFinish = true;
			if(quicklyMsgShown){
				togglePhrasePanel();
				isFinish = false;
			}
			if(picPanelShown){
				toggleEmojiPanel();
				isFinish = false;
			}	
			if(isFinish){
				finish();
			}
		}else if (v == moreButton){
			
			// Toggles the menu; opening it also hides the remind banner.
			if (moreOpShown){

				moreOpLayout.setVisibility(View.GONE);
				moreOpShown = false;
			}else{
			
				remindLayout.setVisibility(View.GONE);
				moreOpLayout.setVisibility(View.VISIBLE);
				moreOpShown = true;
				// With a cached gift setting the rows are set at once. Otherwise they keep their
				// current state until the query reply updates them in updateActivity.
				if (giftSetting != null){

					// Example: isVerifyPhone 1, isPhone 0 and isMessage 2 show the telephone row
					// and hide the SMS row; any verify value other than 1 hides both.
					if (verifyPhone != null && verifyPhone == 1){

						//获取对方设置
						Integer nIsPhone =giftSetting.getIsPhone();			//手机号策略
						Integer nIsMessage =giftSetting.getIsMessage();		//发短息策略
						
						//手机号
						if(nIsPhone != null && nIsPhone == 0){
							
							telephoneLayout.setVisibility(View.VISIBLE);
							telephoneLine.setVisibility(View.VISIBLE);
						}else{
							
							telephoneLayout.setVisibility(View.GONE);
							telephoneLine.setVisibility(View.GONE);
						}
						//发短息
						if(nIsMessage != null && nIsMessage == 0){
							
							sendPhoneMsgLayout.setVisibility(View.VISIBLE);
							sendPhoneMsgLine.setVisibility(View.VISIBLE);
						}else{
							
							sendPhoneMsgLayout.setVisibility(View.GONE);
							sendPhoneMsgLine.setVisibility(View.GONE);
						}
					}else{

						telephoneLayout.setVisibility(View.GONE);
						telephoneLine.setVisibility(View.GONE);
						sendPhoneMsgLayout.setVisibility(View.GONE);
						sendPhoneMsgLine.setVisibility(View.GONE);
					}
				}else{

					// False tells updateActivity to update the menu rows instead of opening the
					// phone dialog.
					pendingPhoneCheck = false;
					queryGiftSetting();
				}
			}
			// Returns early so the lines at the end of onClick do not hide the menu that was just
			// opened.
			return;
		}else if (v == friendInfoLayout){

			//好友资料
			Intent intent = new Intent(this,PersonalDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", targetUsername);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if (v == telephoneLayout){
			
			//弹出手机号
			showGetPhoneDialog();
		}else if (v == sendPhoneMsgLayout){

			//发短息
			Intent intent = new Intent(this,SendPhoneMsgActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("targetusername", targetUsername);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v == sendPresentLayout){
		
			//送礼物
			Intent intent = new Intent(this,PresentPageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("targetusername", targetUsername);
			bundle.putString("pagetype", "MessageActivity");
			intent.putExtras(bundle);
			startActivity(intent);
		}else if (v == sendInviteLayout){
			
			//发邀请
			Intent intent = new Intent(this,InviteEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("targetusername", targetUsername);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if (v == helpText){
			
			// Applies the same checks as the menu, but acts at once: if the phone is allowed it
			// opens the gift dialog; if it is refused or unverified it hides the help text and
			// shows a toast.
			if (giftSetting != null){

				if (verifyPhone != null && verifyPhone == 1){

					//获取对方设置
					Integer nIsPhone =giftSetting.getIsPhone();			//手机号策略
					//弹出手机号
					if(nIsPhone != null && nIsPhone == 0){

						showGetPhoneDialog();
					}else{
						helpText.setVisibility(View.GONE);
						Toast.makeText(this,"对方设置不能获取他的手机号码！",Toast.LENGTH_LONG).show();	
					}
				}else{
					helpText.setVisibility(View.GONE);
					Toast.makeText(this,"对方还没有验证手机号码！",Toast.LENGTH_LONG).show();	
				}
			}else{
				
				// True makes the reply open the phone dialog or show the refusal toast instead of
				// updating the menu.
				pendingPhoneCheck = true;
				queryGiftSetting();	
			}
		}
		// Every other tap, including the send frame and the menu rows, closes the more-options
		// menu.
		moreOpLayout.setVisibility(View.GONE);
		moreOpShown = false;
		return;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		// Ignored while a send is pending.
		if(arg0 == quicklyMsgList && !sending){
			
			//常用语
			msgText = quicklyMsgAdapter.getItem(arg2);
			msgTime = ((BasicApplication)getApplication()).GetCurrDate();
			
			//发送消息
			inputMethodManager.hideSoftInputFromWindow(keyboardView.getWindowToken(), 0);
			// setSending(true) also empties the input box, so any typed draft is discarded when a
			// phrase is sent.
			setSending(true);
			sendMessage(pendingMsg, MessageType.USER.value());
			togglePhrasePanel();
		}
	}

	/**
	 *表情列表面板状态变更
	 */
	private void toggleEmojiPanel(){
		
		//表情列表面板
		picPanelShown = !picPanelShown;
		// Opening one panel closes the other through its own toggle, so at most one of the two is
		// shown. The nested call cannot recurse back, because it runs only when the other flag is
		// true and that toggle sets it to false.
		if (picPanelShown) {
			
			inputMethodManager.hideSoftInputFromWindow(keyboardView.getWindowToken(), 0);
			if (quicklyMsgShown) togglePhrasePanel();
			quicklyPicLayout.setVisibility(View.VISIBLE);
		} else{
			
			quicklyPicLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 常用语面板状态变更
	 */
	private void togglePhrasePanel(){
		
		//常用语面板
		quicklyMsgShown = !quicklyMsgShown;
		// Switches the button background between msg_8 while open and msg_7 while closed.
		if (quicklyMsgShown) {
			
			inputMethodManager.hideSoftInputFromWindow(keyboardView.getWindowToken(), 0);
			if (picPanelShown) toggleEmojiPanel();
			quicklyMsgButton.setBackgroundResource(R.drawable.msg_8);
			quicklyMsgLayout.setVisibility(View.VISIBLE);
		}else{
			
			quicklyMsgButton.setBackgroundResource(R.drawable.msg_7);
	    	quicklyMsgLayout.setVisibility(View.GONE);
		}
	}

	public boolean SetCurMessage(UserMsgDetailData pUserMsgDetailData){
		
		boolean bRet = false;
		// Exact equals against targetUsername; on false, nothing here changes and false is
		// returned.
		if(pUserMsgDetailData.getUserName().equals(targetUsername)){

			//消息列表增加
			msgAdapter.AddListItem(pUserMsgDetailData);
			// Hides the help text once the adapter no longer asks for it; nothing in this method
			// shows it again.
			if (!msgAdapter.getIsShowHelp()){

				helpText.setVisibility(View.GONE);
			}
			msgAdapter.notifyDataSetChanged();
			// Scrolls to the item just appended.
			msgListView.setSelection(msgAdapter.getCount() - 1);
			//消息数量清零
			((BasicApplication)getApplication()).getUserMsgContent().UpdateForUserMsgDetail(targetUsername,true);
			bRet = true;
		}
		return bRet;
	}
	/**
	 * 设置当前离线消息
	 */
	public boolean SetCurOfflineMessage(UserMsgDetailData pUserMsgDetailData,String nickname){
		
		boolean bRet = false;
		// Same match as SetCurMessage, but the list is not redrawn or scrolled here; the flag set
		// below makes onResume do that.
		if(pUserMsgDetailData.getUserName().equals(targetUsername)){
			
			//消息列表增加
			msgAdapter.AddListItem(pUserMsgDetailData);
			//消息数量清零
			((BasicApplication)getApplication()).getUserMsgContent().UpdateForUserMsgDetail(targetUsername,true);
			refreshOnResume = true;			//resume时再次刷新
			bRet = true;
		}
		return bRet;
	}
	/**
	 * 设置临时消息表
	 */
	public void SetListUserMsgDetailDataTemp(UserMsgDetailData pUserMsgDetailData){
		
		// Created lazily; updateSendStatus drops it after use, so each batch starts with a fresh
		// list.
		if (tempMsgList == null){
			
			tempMsgList = new ArrayList<UserMsgDetailData>();
		}
		new UserMsgDetailData();
		//临时用的变量
		UserMsgDetailData pUserMsgDetailDataRet  = new UserMsgDetailData();
		//赋值
		pUserMsgDetailDataRet.setID(pUserMsgDetailData.getID());						//ID
		// Copied field by field into a separate object, so the list entry does not change when
		// pendingMsg is replaced by the next send.
		pUserMsgDetailDataRet.setUserName(pUserMsgDetailData.getUserName());			//聊天用户
		pUserMsgDetailDataRet.setMsgContent(pUserMsgDetailData.getMsgContent());		//聊天内容
		pUserMsgDetailDataRet.setIsReaded(pUserMsgDetailData.getIsReaded());			//是否已读
		pUserMsgDetailDataRet.setMsgTimer(pUserMsgDetailData.getMsgTimer());			//发送时间
		pUserMsgDetailDataRet.setIsMySelf(pUserMsgDetailData.getIsMySelf());			//是否自己发出
		pUserMsgDetailDataRet.setMyName(pUserMsgDetailData.getMyName());				//我的名字
		pUserMsgDetailDataRet.setHeaderUrl(pUserMsgDetailData.getHeaderUrl());			//我的头像
		pUserMsgDetailDataRet.setSendStatus(pUserMsgDetailData.getSendStatus());		//发送状态
		//加入临时列表中
		tempMsgList.add(pUserMsgDetailDataRet);
	}
	
	/**
	 * 设置发送状态
	 * @param state 是否正在发送
	 */
	private void setSending(boolean state){
		
		if (state){
			
			// INVISIBLE keeps the label's space in the frame while the progress bar shows in its
			// place.
			sendText.setVisibility(View.INVISIBLE);
			sendProgress.setVisibility(View.VISIBLE);
			//清空输入
			inputEdit.setText("");
			// The message is stored only when addUserMsg returns true; otherwise pendingMsg keeps
			// its earlier value and nothing is added to tempMsgList.
			if(((BasicApplication)getApplication()).addUserMsg(targetUsername, headUrl, nickname, "", "0")){

				//临时消息表
				SetMsgDetailData();
				((BasicApplication)getApplication()).getUserMsgContent().InsertForUserMsgDetail(pendingMsg);
				// Copied after InsertForUserMsgDetail, so the ID held at that point is the one
				// updateSendStatus later uses to update the stored send status.
				SetListUserMsgDetailDataTemp(pendingMsg);
			}
			//设置消息内容
			loadMessageList();
		} else {
			
			sendText.setVisibility(View.VISIBLE);
			sendProgress.setVisibility(View.INVISIBLE);
		}
		// The flag is set after the UI work, in both directions.
		sending = state;
	}
	
	/**
	 * 保存状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		//推送消息
		outState.putBoolean("isUnRead", unread);
		// Same keys that onCreate reads back when the intent carries no extras.
		outState.putString("headurl", headUrl);
		outState.putString("username", targetUsername);
		outState.putString("nickname", nickname);
		super.onSaveInstanceState(outState);
	}
	/**
	 * 恢复状态
	 */
	@Override
	protected void onResume() {
		
		//放入内存
		((BasicApplication)getApplication()).setMsgActObj(this);
		
		//显示离线消息
		if (refreshOnResume){
			
			// Runs before the unconditional loadMessageList below, which on every resume replaces
			// the adapter with one read from storage.
			msgAdapter.notifyDataSetChanged();
			((BasicApplication)getApplication()).clearNotifation(0);
			((BasicApplication)getApplication()).setUnReadMsgCount(0);
			refreshOnResume = false;
			msgListView.setSelection(msgAdapter.getCount() - 1);	
		}
		//设置消息内容
		loadMessageList();
		super.onResume();
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		
		((BasicApplication)getApplication()).setMsgActObj(null);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
		// Only marks a refresh; the new intent's extras are not read, so the conversation target
		// stays the one chosen in onCreate.
		refreshOnResume = true;
		super.onNewIntent(intent);
	}
	@Override
	public void onBackPressed() {
	
		// Reports resultCode to the caller when the system back key leaves the screen with no
		// panel open.
		setResult(resultCode);
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		//返回
		if (keyCode == KeyEvent.KEYCODE_BACK ){
			
			// The back key first closes open panels and consumes the event; only when none was
			// open does super run, which ends in onBackPressed.
			boolean isBack = false;
			if(quicklyMsgShown){
				togglePhrasePanel();
				isBack = true;
			}
			
			if(picPanelShown){
				toggleEmojiPanel();
				isBack = true;
			}
			
			if(isBack)return isBack;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		//更多选项
		if (moreOpShown){
			
			moreOpLayout.setVisibility(View.GONE);
			moreOpShown = false;
		}
		
		//表情列表
		if (picPanelShown){
			
			toggleEmojiPanel();
		}
		//常用语
		if (quicklyMsgShown){
			
			togglePhrasePanel();
		}
		// False leaves the event to the view, so clicks and scrolls carry on after the overlays
		// close.
		return false;
	}
	
	@Override
	protected void onImageLoaded(String url, String filename) {

		// Looks the row image up by its URL tag; if no view in the list carries that tag, the
		// result is null and the image is skipped.
		ImageView v = (ImageView) msgListView.findViewWithTag(url);
		if (v != null) {
			
			setCachedImage(v, filename, url);
		}
		super.onImageLoaded(url, filename);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1000) {
			
			// Only this request code and result code clear the shown list.
			if (resultCode == 100){
				
				//清空消息数据
				msgAdapter.clearDataList();
				// Only the adapter is cleared here; loadMessageList in the next onResume reloads the
				// list from storage.
				msgAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * 弹出发送失败对话框
	 */
	private void showSendFailedDialog(final String ResponseCode,String strMsg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(MessageActivity.this);
		builder.setTitle("主人：您的消息发送失败");
		builder.setMessage(strMsg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// "900" just closes the dialog. updateActivity calls this only with "900", "920"
				// or "930", so "920" and "930" open TaskActivity.
				if (ResponseCode.equals("900")) {
					
					dialog.dismiss();
				} else {
					
					Intent intent = new Intent(MessageActivity.this,TaskActivity.class);
					startActivity(intent);
				}
				return;
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * 发送消息
	 */
	private boolean sendMessage(UserMsgDetailData pUserMsgDetailData, String type) {

		//消息
		SendMessageRequest request = new SendMessageRequest();
		
		//基本数据
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// "1" is the id updateActivity checks to route message replies.
		request.setRequestId("1"); 
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		//其他数据
		request.setReferUsername(pUserMsgDetailData.getUserName());
		request.setMessage(pUserMsgDetailData.getMsgContent());
		request.setType(type);
		 
		// The callback performs the API call and returns its response object; result tells whether
		// the request was started.
		boolean result = request(RequestCode.DO_SEND_MESSAGE, "cn.dorsaria.action.Message", new RequestCallback() {
			
			@Override
			public Object doRequest(Object request) {
				
				MessageApi msgStub = new MessageApi();
				SendMessageResponse response = msgStub.doSendMessage((SendMessageRequest) request);
				return response;
			}
		}, request);
		// Restores the send button only when request() did not accept the request. Otherwise
		// updateActivity calls setSending(false) when the reply arrives.
		if (!result)
			setSending(false);
		return result;
	}

	/**
	 * 查询对方的礼物设置
	 */
	private boolean queryGiftSetting(){

		//请求内容
		QueryGiftSettingRequest request = new QueryGiftSettingRequest();

		//基本数据
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// "2" routes the reply to the gift-setting branch of updateActivity.
		request.setRequestId("2"); 
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());

		//其他信息
		request.setUsername(targetUsername);					//目标用户
		// Uses the first constant of GiftCategory.
		Integer nCode = GiftCategory.values()[0].value();
		request.setGiftType(nCode);									//礼物类型
		request.setGiftSex(giftSex);									//男女类型
		request.setGiftSpecial(1);									//特殊礼物
		// Page 1 with size 1 asks for a single setting.
		request.setPageIndex(1);
		request.setPageSize(1);

		//请求数据
		boolean result = request(RequestCode.DO_QUERY_GIFT_SETTING, "cn.dorsaria.action.Message", new RequestCallback() {

			@Override
			public Object doRequest(Object request) {

				GiftApi giftStub = new GiftApi();
				QueryGiftSettingResponse response = giftStub.doQueryGiftSetting((QueryGiftSettingRequest) request);
				return response;
			}
		}, request);
		// The loading dialog shows only when the request was started; updateActivity hides it on
		// any reply.
		if (result)
			showLoading(true, null);			//加载弹出处理
		return result;
	}
	
	/**
	 * 发送礼物
	 */
	private boolean sendGift(List<SendGiftCondition> listSendGiftConditions){

		//请求内容
		SendGiftRequest request = new SendGiftRequest();

		//基本数据
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// "3" routes the reply to the gift branch of updateActivity, which stores the returned fee
		// message.
		request.setRequestId("3"); 
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());

		//礼物参数
		request.setSendGiftConditions(listSendGiftConditions);			//礼物数据
		request.setTargetUsername(targetUsername);						//目标用户

		//请求数据
		boolean result = request(RequestCode.DO_SEND_GIFT, "cn.dorsaria.action.Message", new RequestCallback() {

			@Override
			public Object doRequest(Object request) {

				GiftApi giftStub = new GiftApi();
				SendGiftResponse response = giftStub.doSendGift((SendGiftRequest) request);
				return response;
			}
		}, request);
		if (result)
			showLoading(true, null);			//加载弹出处理
		return result;
	}

	/**
	 * 弹出送礼获取电话的确认框
	 */
	private void showGetPhoneDialog(){

		//发礼物提示
		String strMessage = "";
		// Unboxed to int, so giftSetting must be non-null here.
		int nGiftCount = giftSetting.getGiftCount();		//礼物数量
		Long lGiftId = giftSetting.getGiftId();	//礼物ID
		String strGiftName = "";
		int nUMoneyAll = 0;

		List<Gift> listGift = giftSetting.getGifts();
		if (listGift != null){

			// Finds the gift whose id matches the setting's gift id. The total is the count times
			// that gift's ucoin price: for example, 3 gifts at 10 each give 30. With no match, the
			// name stays empty and the total stays 0.
			for(int i=0; i<listGift.size(); i++){

				Gift pGift = listGift.get(i);
				if (pGift != null && lGiftId != null && lGiftId.equals(pGift.getId())){

					strGiftName = pGift.getName();
					nUMoneyAll = nGiftCount * pGift.getUcoin();
					break;
				}
			}
		}
		//提示语
		strMessage = "Ta设置了获取电话的条件：\n送Ta " + nGiftCount + "个《" + strGiftName + "》\n需要消耗" + nUMoneyAll + "个U币！\n你确定要送Ta吗？";
		//提示框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog text is built from the values read above, before any button is tapped.
		builder.setMessage(strMessage).setTitle("提示");

		builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				//发礼物请求
				List<SendGiftCondition> listSendGiftConditions = new ArrayList<SendGiftCondition>();
				// The condition reads giftSetting again when confirm is tapped, not the values
				// shown in the message.
				SendGiftCondition pSendGiftCondition = new SendGiftCondition();
				pSendGiftCondition.setGiftId(giftSetting.getGiftId());				//礼物id
				pSendGiftCondition.setCharm(0);											//魅力值
				pSendGiftCondition.setGiftCount(giftSetting.getGiftCount());		//礼物数量
				pSendGiftCondition.setSpecial(1);											//是否特殊
				pSendGiftCondition.setContent("");


				//礼物参数
				pSendGiftCondition.setIsPhone(0);
				// Exactly one condition is sent, with charm 0, special 1 and isPhone 0.
				listSendGiftConditions.add(pSendGiftCondition);
				sendGift(listSendGiftConditions);
			}
		});

		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				//退出
				dialog.dismiss();
			}
		});
		builder.show(); 
	}
	/**
	 * 更新临时消息的发送状态
	 * @param strSendStatus 发送状态
	 */
	private void updateSendStatus(String strSendStatus){

		// Null means no message is waiting for a status, and then the list is not reloaded either.
		if (tempMsgList != null){

			for(int i=0; i<tempMsgList.size(); i++){

				UserMsgDetailData pUserMsgDetailData = tempMsgList.get(i);		//本地消息
				// Each stored copy is updated by its own ID with the same status, so every message
				// sent since the last update gets one shared outcome.
				int nID = pUserMsgDetailData.getID();
				((BasicApplication)getApplication()).getUserMsgContent().UpdateUserMsgDetailForSendStatus(nID,strSendStatus, targetUsername);;	//本地消息发送状态
			}
			//设置消息表
			loadMessageList();
			//释放临时消息表
			tempMsgList = null;
		}
	}

	@Override
	public void updateActivity(Object data) {

		// Runs for every reply, whichever request produced it, and re-enables sending.
		showLoading(false, null);
		//发送状态
		setSending(false);

		//有数据
		if (data != null) {

			// Every non-null reply is cast to Response; code "100" marks success.
			Response response = (Response) data;
			// Only message failures (id "1") are handled below; a failed gift query or gift send
			// gets nothing beyond the reset above.
			if (!response.getResponseCode().equals("100")) {

				//只处理发送消息的失败
				if ("1".equals(response.getResponseId())) {

					//将数据状态入库
					updateSendStatus("2");

					// Codes "900", "920" and "930" pass the server message to the dialog; "900"
					// also shows the gift reminder banner.
					String strErrMsg = "";
					if (response.getResponseCode().equals("900")) {

						//提示送礼物
						remindLayout.setVisibility(View.VISIBLE);
						remindText.setText("        亲，送礼物道个歉吧，也许她会原谅你的！~~");
						strErrMsg += response.getResponseMessage();
					} else if (response.getResponseCode().equals("920")) {

						strErrMsg += response.getResponseMessage();
					} else if (response.getResponseCode().equals("930")) {

						strErrMsg += response.getResponseMessage();
					} else {

						//其它
						Toast.makeText(this, "未知的发送失败",Toast.LENGTH_LONG).show();
						// Any other failure code shows a toast and no dialog; the messages were
						// already marked "2" above.
						return;
					}
					showSendFailedDialog(response.getResponseCode(), strErrMsg);
				}
			} else {

				//请求ID
				if ("1".equals(response.getResponseId())){

					//将数据状态入库
					updateSendStatus("1");
				} else if ("2".equals(response.getResponseId())){

					//查询礼物条件(获取电话等)
					QueryGiftSettingResponse pQueryGiftSettingResponse = (QueryGiftSettingResponse) response;

					//查询出的礼物设置
					giftSetting = pQueryGiftSettingResponse.getGiftSetting();
					// verifyPhone takes the new value even when pendingPhoneCheck later leads to
					// an early return.
					if (giftSetting != null){

						//是否验证手机
						verifyPhone = giftSetting.getIsVerifyPhone();
						if (verifyPhone != null && verifyPhone == 1){

							//获取对方设置
							Integer nIsPhone =giftSetting.getIsPhone();			//手机号策略
							Integer nIsMessage =giftSetting.getIsMessage();		//发短息策略

							//手机号
							if(nIsPhone != null && nIsPhone == 0){

								//有权限获取
								if (pendingPhoneCheck){
									
									//弹出送礼获取电话的确认框
									showGetPhoneDialog();
									// Returns before the SMS row is set; in this case the menu was
									// already closed by onClick.
									return;
								}
								// The menu rows follow the same rules as the cached path in
								// onClick.
								telephoneLayout.setVisibility(View.VISIBLE);
								telephoneLine.setVisibility(View.VISIBLE);
							}else{
								
								//没有权限获取
								if (pendingPhoneCheck){
									
									helpText.setVisibility(View.GONE);
									Toast.makeText(this,"对方设置不能获取他的手机号码！",Toast.LENGTH_LONG).show();
									return;
								}
								telephoneLayout.setVisibility(View.GONE);
								telephoneLine.setVisibility(View.GONE);
							}
							//发送短息
							if(nIsMessage != null && nIsMessage == 0){

								//有权限发送
								sendPhoneMsgLayout.setVisibility(View.VISIBLE);
								sendPhoneMsgLine.setVisibility(View.VISIBLE);
							}else{
								
								//没有权限发送
								sendPhoneMsgLayout.setVisibility(View.GONE);
								sendPhoneMsgLine.setVisibility(View.GONE);
							}
						}else{

							//尚未验证
							if (pendingPhoneCheck){

								//没有权限获取
								helpText.setVisibility(View.GONE);
								Toast.makeText(this,"对方还没有验证手机号码！",Toast.LENGTH_LONG).show();	
								return;
							}
							// Reached from the menu path, this hides both contact rows because the
							// target has not verified a phone.
							telephoneLayout.setVisibility(View.GONE);
							telephoneLine.setVisibility(View.GONE);
							sendPhoneMsgLayout.setVisibility(View.GONE);
							sendPhoneMsgLine.setVisibility(View.GONE);
						}
					} else { 

						//没有礼物设置
						if (pendingPhoneCheck){
						
							// With pendingPhoneCheck only the toast is shown; on the menu path the
							// rows are also hidden before the same toast.
							Toast.makeText(this,"返回数据错误！",Toast.LENGTH_LONG).show();
							return;
						}
						telephoneLayout.setVisibility(View.GONE);
						telephoneLine.setVisibility(View.GONE);
						sendPhoneMsgLayout.setVisibility(View.GONE);
						sendPhoneMsgLine.setVisibility(View.GONE);
						Toast.makeText(this,"返回数据错误！",Toast.LENGTH_LONG).show();
					}
				} else if ("3".equals(response.getResponseId())){

					//发送礼物请求
					SendGiftResponse pSendGiftResponse = (SendGiftResponse) response;

					//更新魅力值
					UserCoreInfo pUserCoreInfo = pSendGiftResponse.getUserCoreInfo();
					// Only the charm in the system parameters is updated from the returned core
					// info.
					if (pUserCoreInfo != null){

						((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());	//魅力值
					}
					//临时用的变量
					FeeMessage pFeeMessage = pSendGiftResponse.getFeeMessage();
					// The fee message is stored as one of the own user's sent messages, with send
					// status "1", under its target username.
					if (pFeeMessage != null){

						//消息
						String strSourceUsername = pFeeMessage.getSourceUsername();
						String strTargetUsername = pFeeMessage.getTargetUsername();
						String strTargetNikeName =  pFeeMessage.getTargetNickname();
						String strTargetHeadUrl = pFeeMessage.getTargetHeadurl();
						String strContext = pFeeMessage.getContext();
						String strCreateTime = pFeeMessage.getCreatetime();
						//存储消息队列
						if (((BasicApplication)getApplication()).addUserMsg(strTargetUsername, strTargetHeadUrl, strTargetNikeName, "","1")){

							//存入消息内容
							UserMsgDetailData pUserMsgDetailData  = new UserMsgDetailData();
							//赋值
							pUserMsgDetailData.setUserName(strTargetUsername);			//聊天用户
							pUserMsgDetailData.setMsgContent(strContext);			    //聊天内容
							pUserMsgDetailData.setIsReaded(true);						//是否已读
							pUserMsgDetailData.setMsgTimer(strCreateTime);			    //发送时间
							pUserMsgDetailData.setIsMySelf(true);						//是否自己发出
							pUserMsgDetailData.setMyName(strSourceUsername);			//我的名字
							pUserMsgDetailData.setHeaderUrl(((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl());		//我的头像
							pUserMsgDetailData.setSendStatus("1");						//发送状态
							((BasicApplication)getApplication()).getUserMsgContent().InsertForUserMsgDetail(pUserMsgDetailData);
						}
					}
					//设置消息内容
					loadMessageList();
					// Shown after every successful gift reply, even when no fee message came back.
					Toast.makeText(this,"礼物已送达!请到有恋小秘书查收Ta的电话号码!\n你们已进入到对方的特别关注里！",Toast.LENGTH_LONG).show();
				}
			}
		} else {

			//发送失败
			updateSendStatus("2");
			// A null reply marks every pending message as failed, whichever request it answered.
			Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
		}
	}
}
