package cn.dorsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.dorsaria.basic.BasicApplication;

/**
 * The post-login tab host: home, chats, invites, my space and more run as child pages 0..4, and
 * the bottom row shows the unread badges.
 */
public class MainActivity extends PageSwitchActivity implements View.OnClickListener {

	public MoreActivity moreActivity = null;
	private final int[] tabIds = {R.id.maTvHome, R.id.maTvMessage, R.id.maTvInvite, R.id.maTvMySpace, R.id.maTvMore};
	private TextView messageCount, inviteCount, moreCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		app().setMainActObj(this);
		messageCount = (TextView) findViewById(R.id.maTvMessageCnt);
		inviteCount = (TextView) findViewById(R.id.maTvInviteCnt);
		moreCount = (TextView) findViewById(R.id.maTvMoreCnt);
		List<Intent> pages = new ArrayList<Intent>();
		for (Class<?> page : new Class<?>[] {SearchTab.class, MessageListActivity.class, InviteListActivity.class,
				MySpaceActivity.class, MoreActivity.class})
			pages.add(new Intent(this, page));
		initPages((ViewGroup) findViewById(R.id.maFlContent), pages);
		for (int id : tabIds)
			findViewById(id).setOnClickListener(this);
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++)
			if (v.getId() == tabIds[i])
				selectTab(i);
	}

	private void selectTab(int index) {
		SwitchActivity(index);
		for (int i = 0; i < tabIds.length; i++)
			((TextView) findViewById(tabIds[i])).setTextColor(i == index ? Color.WHITE : 0xFF963EA6);
	}

	// Back goes to the shown page, whose BasicActivity.onKeyDown offers the exit dialog.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		getCurrentActivity().onKeyDown(keyCode, event);
		return true;
	}

	@Override
	protected void onResume() {
		app().SetIsGetFocusAtHomePage(true);
		super.onResume();
		SetSysParamView(false);
	}

	@Override
	protected void onPause() {
		app().SetIsGetFocusAtHomePage(false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (app().getMainActObj() == this)
			app().setMainActObj(null);
		super.onDestroy();
	}

	public void SetUnReadMessage() {
		int count = app().getUserMsgContent().GetUnReadMsgCount(null);
		app().setUnReadMsgCount(count);
		showCount(messageCount, count);
	}

	// Called when a pushed invite arrives: it is one more unhandled invite.
	public void SetInvite() {
		app().SetSysParamItemUnhandledInviteCnt(app().getSysParam().getUnhandledInviteCnt() + 1);
		showCount(inviteCount, app().getSysParam().getUnhandledInviteCnt());
	}

	public void SetSymMessage() {
		if (moreActivity != null) {
			moreActivity.setSysMsgCnt();
			moreActivity.setLookMeCnt();
		}
		showCount(moreCount, app().getUserMsgContent().GetUnReadSysMsgCount() + app().getUserMsgContent().GetUnReadLookMeCount());
	}

	/** Refreshes the badges and, when refreshPages is set, the started pages' system parameter views. */
	public void SetSysParamView(boolean refreshPages) {
		SetUnReadMessage();
		showCount(inviteCount, app().getSysParam().getUnhandledInviteCnt());
		SetSymMessage();
		for (int i = 0; refreshPages && i < tabIds.length; i++) {
			Activity page = getLocalActivityManager().getActivity("PageActivity" + i);
			if (page != null)
				((BasicActivity) page).SetSysParamView();
		}
	}

	private void showCount(TextView badge, int count) {
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	private BasicApplication app() {
		return (BasicApplication) getApplication();
	}
}
