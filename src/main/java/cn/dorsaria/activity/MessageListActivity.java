package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;

import java.util.List;

import unnamed.LogUtils;
import unnamed.MessageListAdapter;
import unnamed.UserMsgData;

/**
 * description 消息列表界面
 *
 */
public class MessageListActivity extends BasicActivity implements View.OnClickListener {
	
	/**
	 * Message list screen with two tabs, strangers (currentTab 0) and special attention
	 * (currentTab 1). Each tab has its own ListView and adapter, and only the selected tab's list
	 * is visible.
	 */
	private static final String logTag = LogUtils.makeLogTag(MessageListActivity.class);
	
	private LinearLayout strangerLayout;					//陌生人布局
	private TextView strangerText;							//陌生人
	private TextView strangerCountView;						//陌生人消息数
	
	private LinearLayout specialAttentionLayout;			//特别关注布局
	private TextView specialAttentionText;					//特别关注
	private TextView specialAttentionCountView;				//特别关注消息数

	private ListView strangerListView;						//陌生人列表
	private ListView specialAttentionListView;				//特别关注列表
	private TextView promptView;							//提示界面
	private MessageListAdapter strangerAdapter;				//陌生人适配
	private MessageListAdapter specialAttentionAdapter;		//特别关注适配
	private int selectedMenuItem;							//选择项索引
	/**
	 * The tab index doubles as the list flag passed to FindForUserMsgList, countUnReadMessages and
	 * DelForUserMsg, so 0 and 1 must keep these meanings everywhere.
	 */
	private int currentTab = 0;								//当前列表 0：陌生人 1：特别关注
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list_page);
		
		strangerLayout = (LinearLayout)findViewById(R.id.mlpLlStranger);
		strangerLayout.setOnClickListener(this);
		strangerText = (TextView)findViewById(R.id.mlpTvStranger);
		strangerCountView = (TextView)findViewById(R.id.mlpTvMsgCountStranger);
		
		specialAttentionLayout = (LinearLayout)findViewById(R.id.mlpLlSpecialAttention);
		specialAttentionLayout.setOnClickListener(this);
		specialAttentionText = (TextView)findViewById(R.id.mlpTvSpecialAttention);
		specialAttentionCountView = (TextView)findViewById(R.id.mlpTvMsgCountSpecialAttention);
		
		//陌生人列表
		strangerListView = (ListView) findViewById(R.id.mlpLvMsgStranger);
		strangerListView.setVisibility(View.VISIBLE);
		strangerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageListActivity.this, MessageActivity.class);
				Bundle bundle = new Bundle();
				UserMsgData pUserMsgData = strangerAdapter.getItem(position);
				bundle.putBoolean("isUnRead", false);
				bundle.putString("username", pUserMsgData.getUserName());
				bundle.putString("headurl", pUserMsgData.getHeaderUrl());
				bundle.putString("nickname", pUserMsgData.getNickName());
				intent.putExtras(bundle);
				// Request code 100 gets no special handling in onActivityResult. The list is
				// refreshed on return because onResume calls ShowView.
				startActivityForResult(intent, 100);
			}
		});
		
		strangerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// Only positions inside the adapter open the menu, and only then is the long
				// press consumed, so the row's click does not open the chat as well.
				if (position < strangerAdapter.getCount()) {
					showItemMenu(position, strangerAdapter, arg0);
				}
				return position < strangerAdapter.getCount();
			}

		});
		
		promptView = (TextView) findViewById(R.id.mlpTvPromp);
		promptView.setVisibility(View.GONE);
		
		strangerAdapter = new MessageListAdapter(this);
		strangerListView.setAdapter(strangerAdapter);
		
		//特别关注列表
		specialAttentionListView = (ListView) findViewById(R.id.mlpLvMsgSpecialAttention);
		specialAttentionListView.setVisibility(View.VISIBLE);
		specialAttentionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageListActivity.this, MessageActivity.class);
				Bundle bundle = new Bundle();
				UserMsgData pUserMsgData = specialAttentionAdapter.getItem(position);
				bundle.putBoolean("isUnRead", false);
				bundle.putString("username", pUserMsgData.getUserName());
				bundle.putString("headurl", pUserMsgData.getHeaderUrl());
				bundle.putString("nickname", pUserMsgData.getNickName());
				intent.putExtras(bundle);
				startActivityForResult(intent, 100);
			}
		});
		
		specialAttentionListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int position, long id) {
				if (position < specialAttentionAdapter.getCount()) {
					showItemMenu(position, specialAttentionAdapter, arg0);
				}
				return position < specialAttentionAdapter.getCount();
			}
		});
		
		specialAttentionAdapter = new MessageListAdapter(this);
		specialAttentionListView.setAdapter(specialAttentionAdapter);
		
		ShowView();
	}
	
	/**
	 * Reloads the active tab's list from the application's message store and restyles both tab
	 * headers. It also recomputes both unread badges. It runs on create, on resume, on tab switch
	 * and after every menu action.
	 */
	public void ShowView() {
		
		List<UserMsgData> listUserMsgData;
		switch (currentTab)
		{
			case 0:
				//更新陌生人列表
				strangerLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
				specialAttentionLayout.setBackgroundColor(Color.TRANSPARENT);
				strangerText.setTextColor(Color.WHITE);
				// Opaque ARGB colour used for the inactive tab's text. The active tab's text is
				// white.
				specialAttentionText.setTextColor(0xFF963EA6);
				strangerListView.setVisibility(View.VISIBLE);
				specialAttentionListView.setVisibility(View.GONE);
				listUserMsgData = ((BasicApplication)getApplication()).getUserMsgContent().FindForUserMsgList(0);
				strangerAdapter.SetDataList(listUserMsgData);
				strangerAdapter.notifyDataSetChanged();
				//未接受消息条数
				if (strangerAdapter == null || strangerAdapter.getCount() == 0) {
					strangerCountView.setVisibility(View.GONE);
					promptView.setText("主人：您暂时还没有陌生人的信息。");
					promptView.setVisibility(View.VISIBLE);
				} else {
					int nUnReadMsgCount = countUnReadMessages(0);	//陌生人
					if (nUnReadMsgCount > 0) {
						strangerCountView.setVisibility(View.VISIBLE);
						strangerCountView.setText(nUnReadMsgCount + "");
					} else {
						strangerCountView.setVisibility(View.GONE);
					}
					promptView.setVisibility(View.GONE);
				}
				//特别关注未接受消息条数
				int nCount = countUnReadMessages(1);
				if (nCount > 0) {
					specialAttentionCountView.setVisibility(View.VISIBLE);
					specialAttentionCountView.setText(nCount + "");
				} else {
					specialAttentionCountView.setVisibility(View.GONE);
				}
				break;
				
			case 1:
				//更新特别关注列表
				strangerLayout.setBackgroundColor(Color.TRANSPARENT);
				specialAttentionLayout.setBackgroundResource(R.drawable.bg_topbar_tab);
				strangerText.setTextColor(0xFF963EA6);
				specialAttentionText.setTextColor(Color.WHITE);
				strangerListView.setVisibility(View.GONE);
				specialAttentionListView.setVisibility(View.VISIBLE);
				listUserMsgData = ((BasicApplication)getApplication()).getUserMsgContent().FindForUserMsgList(1);
				specialAttentionAdapter.SetDataList(listUserMsgData);
				specialAttentionAdapter.notifyDataSetChanged();
				//未接受消息条数
				if (specialAttentionAdapter == null || specialAttentionAdapter.getCount() == 0) {
					specialAttentionCountView.setVisibility(View.GONE);
					promptView.setText("主人：您暂时还没有特别关注的人。\n\n给异性送礼物、发送手机短信、发送约会邀请或获取手机号码之后，就会互相成为对方的特别关注");
					promptView.setVisibility(View.VISIBLE);
				} else {
					int nUnReadMsgCount = countUnReadMessages(1);	//特别关注列表
					if (nUnReadMsgCount > 0) {
						specialAttentionCountView.setVisibility(View.VISIBLE);
						specialAttentionCountView.setText(nUnReadMsgCount + "");
					} else {
						specialAttentionCountView.setVisibility(View.GONE);
					}
					promptView.setVisibility(View.GONE);
				}
				//陌生人未接受消息条数
				int nnCount = countUnReadMessages(0);
				if (nnCount > 0) {
					strangerCountView.setVisibility(View.VISIBLE);
					strangerCountView.setText(nnCount + "");
				} else {
					strangerCountView.setVisibility(View.GONE);
				}
				break;
				
			default:
				break;
		}
	}

	/**
	 * Sums the per-user unread counts over the list for the given flag. A null list or null
	 * entries add nothing. For example, three users with 2, 0 and 5 unread give 7. The list is
	 * fetched again here instead of being read from the adapter.
	 */
	private int countUnReadMessages(int nVipFlag) {
		List<UserMsgData> listUserMsgData = ((BasicApplication)getApplication()).getUserMsgContent().FindForUserMsgList(nVipFlag);
		int nUnReadMsgCount = 0;
		if (listUserMsgData != null) {
			for(int i = 0; i < listUserMsgData.size(); i++ ) {
				UserMsgData pUserMsgData = listUserMsgData.get(i);
				if (pUserMsgData != null) {
					int nCount = ((BasicApplication)getApplication()).getUserMsgContent().GetUnReadMsgCount(pUserMsgData.getUserName());
					nUnReadMsgCount += nCount;
				}
			}
		}
		return nUnReadMsgCount;
	}
	
	@Override
	public void onClick(View v) {
		if (v == strangerLayout) {
			if (currentTab != 0) {
				currentTab = 0;
				ShowView();
			}
		} else if (v == specialAttentionLayout) {
			if (currentTab != 1) {
				currentTab = 1;
				ShowView();
			}
		}
	}
	
	private void showItemMenu(final int nPosition, final MessageListAdapter obj,final AdapterView<?> arg0) {
		// Resets to 0 to match the item pre-checked below, so pressing OK without tapping an item
		// opens the friend's details.
		selectedMenuItem = 0;
		String strSetTop;
		// A topFlag above 0 means the chat is pinned, so the menu offers to unpin it.
		int nTopFlag = obj.getItem(nPosition).getTopFlag();
		if (nTopFlag > 0) {
			strSetTop = "取消置顶";
		} else {
			strSetTop = "聊天置顶";
		}
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(MessageListActivity.this);
        String[] temps = {"查看好友详情",strSetTop,"删除该聊天","删除全部聊天"};
        dialog.setTitle("提示");
		dialog.setSingleChoiceItems(temps, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedMenuItem = which;
			}
        });
		
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which){
            	String strFriendName = obj.getItem(nPosition).getUserName();
            	MainActivity pMainActivity = ((BasicApplication)getApplication()).getMainActObj();
            	if (selectedMenuItem == 0) {
					Intent intent = new Intent(MessageListActivity.this, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("username", strFriendName);
					intent.putExtras(bundle);
					startActivity(intent);	
            	} else if (selectedMenuItem == 1) {
            		//聊天置顶 / 取消置顶
            		int nTopFlag = obj.getItem(nPosition).getTopFlag();
            		if (nTopFlag > 0) {
            			((BasicApplication)getApplication()).getUserMsgContent().UpdateForUserMsg(strFriendName, "topFlag", "0");
            		} else {
            			// Pinning stores the first listed item's topFlag plus one. If the first
            			// item has 3, "4" is stored; if it has 0, "1" is stored.
            			int nTopFlagNow = obj.getItem(0).getTopFlag();
            			((BasicApplication)getApplication()).getUserMsgContent().UpdateForUserMsg(strFriendName, "topFlag", "" + (nTopFlagNow + 1));
            		}
            	} else if (selectedMenuItem == 2) {
	            	// Deletes this user's chat within the current tab only. On success the main
	            	// activity's unread indicator is refreshed, if that activity is registered.
	            	if(((BasicApplication)getApplication()).getUserMsgContent().DelForUserMsg(strFriendName, currentTab)) {
	    				if (pMainActivity != null) {
	    					pMainActivity.SetUnReadMessage();
	    				}
	            	} else {
	            		Toast.makeText(MessageListActivity.this, "删除失败！", Toast.LENGTH_SHORT).show();
	            	}
            	} else if(selectedMenuItem == 3) {
            		// A null name deletes every chat in the current tab.
            		if(((BasicApplication)getApplication()).getUserMsgContent().DelForUserMsg(null, currentTab)) {
	    				if (pMainActivity != null) {
	    					pMainActivity.SetUnReadMessage();
	    				}
		            	Toast.makeText(MessageListActivity.this, "全部删除成功！", Toast.LENGTH_SHORT).show();
		            } else {
		            	Toast.makeText(MessageListActivity.this, "全部删除失败！", Toast.LENGTH_SHORT).show();
	            	}
            	}
 
            	// Runs after every choice, including viewing details, so the list and badges
            	// reflect the change.
            	ShowView();
            }
        });
		
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which){
                dialog.dismiss();
                selectedMenuItem = 0;
            }
		});
		dialog.create().show();
	}
	
	@Override
	protected void onResume() {
		// Refreshes first, then registers this activity with the application. It clears
		// notification 0 and resets the application's unread count, because the user is now
		// viewing the messages.
		ShowView();
		((BasicApplication)getApplication()).setMsglistActObj(this);
		((BasicApplication)getApplication()).clearNotifation(0);
		((BasicApplication)getApplication()).setUnReadMsgCount(0);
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
	public void updateActivity(Object data) {

	}

	@Override
	public void SetSysParamView() {

	}
	
	@Override
	protected void onImageLoaded(String url, String filename) {
		// Row image views are found by their URL tag. If no view with that tag is currently shown,
		// the loaded file is not applied here.
		ImageView v = (ImageView) strangerListView.findViewWithTag(url);
		if (v != null) {
			setCachedImage(v, filename, url);
		}
		super.onImageLoaded(url, filename);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
