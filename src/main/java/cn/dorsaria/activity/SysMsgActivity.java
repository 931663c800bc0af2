/*
 * Shows the current user's system messages from the local database in pages of 20, with a list
 * footer that loads the next page when tapped. onCreate clears the notification, sets the unread
 * count to zero and marks all stored messages read, then loads the first page. startIndex advances
 * after each full page, and noMoreData stops further loads once a short or empty page arrives. A
 * long press offers to delete one message or all of them, from both the database and the adapter.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsaria.basic.BasicApplication;

import java.util.List;

import unnamed.AppDatabaseManager;
import unnamed.LogUtils;
import unnamed.MessageItem;
import unnamed.SystemMsgAdapter;

public class SysMsgActivity extends BasicActivity implements View.OnClickListener {
	private final static String logTag = LogUtils.makeLogTag(SysMsgActivity.class);
	
	private Button backButton;
	
	private TextView promptText; //提示
	private ListView listView;

	SystemMsgAdapter adapter; //系统消息适配器
	
	public AppDatabaseManager dataBaseOp; //数据库管理者
	
	String userName2="";
	/**
	 * startIndex is the offset of the next page to fetch; pageSize is both the query limit and the
	 * size that counts as a full page.
	 */
	int startIndex=0,pageSize=20;
	boolean noMoreData=false;
	
	/**
	 * Choice made in the delete dialog, reset to 0 each time it opens to match the preselected
	 * first item.
	 */
	int dialogChoice=0;
	
	private RelativeLayout footerLayout;

	private TextView moreText;

	private ProgressBar loadingBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_msg_list_page);
		userName2=((BasicApplication) getApplication()).getUserInfoMy().getUserName();//当前用户
		dataBaseOp=((BasicApplication) getApplication()).getDataBaseOpInstance();
		backButton=(Button) findViewById(R.id.smlpBtnBack);
		backButton.setOnClickListener(this);
		promptText=(TextView) findViewById(R.id.smlpTvPromp);
		promptText.setVisibility(View.GONE);
		listView=(ListView) findViewById(R.id.smlpLv);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setSelector(R.drawable.listitem_click);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Positions at or past the adapter count belong to the footer, and tapping it
				// loads the next page unless the end was reached; taps on message rows do nothing.
				if (position >= adapter.getCount()) {
					if (!noMoreData) {
						moreText.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						getNextPage(startIndex, pageSize);
					}
					return;
				}

			}

		});
		
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,int position, long id) {
				// A long press on the footer opens no dialog.
				if (position >= adapter.getCount()) {
					return false;
				}
				showDeleteDialog(position,adapter,arg0);
				return false;
			}
		});

		adapter = new SystemMsgAdapter(this);
		
		footerLayout = (RelativeLayout) LayoutInflater.from(SysMsgActivity.this)
				.inflate(R.layout.frame_footer_line, null);
		// On older Android versions a footer must be added before setAdapter is called.
		listView.addFooterView(footerLayout);
		listView.setAdapter(adapter);
		moreText = (TextView) footerLayout.findViewById(R.id.more);
		moreText.setVisibility(View.GONE);
		loadingBar = (ProgressBar) footerLayout.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
		
		((BasicApplication) getApplication()).clearNotifation(2);//清空系统或聊天通知栏
		((BasicApplication) getApplication()).setUnReadSytemMsgCount(0);//将未读系统消息数量设置为0
		//查询本地所有未读消息为已读
		dataBaseOp.UpdateForSystemMsgTB(-1, true);	
		getNextPage(startIndex, pageSize);
		
	}
	

	//显示删除提示框
	private void showDeleteDialog(final int position,final SystemMsgAdapter pAdapter,AdapterView<?> arg0) {
		
		dialogChoice=0;
		AlertDialog.Builder dialog = new AlertDialog.Builder(SysMsgActivity.this);
		String[] temps = { "删除当前", "删除全部" };
		dialog.setTitle("提示");
		dialog.setSingleChoiceItems(temps, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialogChoice = which;
			}
		});
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (dialogChoice) {
				case 0:
					// Deleting one row also decrements startIndex so the next query does not skip
					// a message; e.g. after loading 20 (startIndex 20) and deleting one, the next
					// page starts at 19.
					if(dataBaseOp.DelForSystemMsgTB(pAdapter.getItem(position).getId(), userName2)) {//删当前
						pAdapter.deleteItem(position);
						startIndex--;
					}
					break;
				case 1:
					// An id of -1 deletes all of this user's messages, and the adapter is cleared
					// the same way.
					if(dataBaseOp.DelForSystemMsgTB(-1, userName2))//删全部
						pAdapter.deleteItem(-1);
					break;
				default:
					break;
				}
				//删除完成后刷新
				pAdapter.notifyDataSetChanged();
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	
	public void getNextPage(int nStart, int nPageSize) {
		List<MessageItem> listSystemMsgData = null;
		listSystemMsgData = dataBaseOp.FindForSystemMsgTB(userName2, nStart,nPageSize);
		// For an empty result, the empty prompt appears if nothing is shown yet; otherwise the
		// footer reports the last page and noMoreData blocks further loads.
		if (listSystemMsgData == null || listSystemMsgData.size() == 0) {
			if (adapter.getCount() == 0) {
				adapter.notifyDataSetChanged();
				moreText.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
				promptText.setText("你还没收到系统消息！");
				promptText.setVisibility(View.VISIBLE);
			} else {
				moreText.setText("已到最后一页!");
				moreText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
				noMoreData = true;
			}
		} else {
			int nListSize = listSystemMsgData.size();
			// A full page advances startIndex by pageSize, and a shorter page marks the end; e.g.
			// 20 rows move the start from 0 to 20, while 7 rows leave it unchanged and set
			// noMoreData.
			if (nListSize >= pageSize) {
				startIndex += pageSize;
			} else {
				moreText.setText("已到最后一页!");
				noMoreData = true;
			}
			adapter.setSystemMsgDataList(listSystemMsgData);
			adapter.notifyDataSetChanged();
			promptText.setVisibility(View.GONE);
			moreText.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		}
	}

	@Override
	public void SetSysParamView() {
		
	}

	@Override
	public void updateActivity(Object data) {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

}
