/*
 * Shows system messages in a list: each row shows a message's date-time text and its message text.
 * setSystemMsgDataList appends items and ignores null, deleteItem removes one row or, with a
 * negative position, clears them all. getView reuses rows by keeping a SysMsgItemHolder in each
 * row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorsaria.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MessageItem> msgList;

	public SystemMsgAdapter(Context context) {
		// 根据context上下文加载布局
		inflater = LayoutInflater.from(context);
		msgList = new ArrayList<MessageItem>();
	}

	/**
	 * Items are appended to those already held, so repeated calls grow the list.
	 */
	public void setSystemMsgDataList(List<MessageItem> listSystemMsgData) {
		if (listSystemMsgData == null) {
			return;
		} else {
			for (int i = 0; i < listSystemMsgData.size(); i++) {
				msgList.add(listSystemMsgData.get(i));
			}
		}
	}

	// 删除指定的列表项
	// position为负数时表示清空列表
	public void deleteItem(int position) {
		if (position >= 0) {
			// remove(int) throws IndexOutOfBoundsException for a position past the end.
			msgList.remove(position);
		} else {
			msgList.clear();
		}
	}

	public void setItemIsReaded(int position) {
		// Only sets the read flag on the item; getView shows only the date and message text.
		msgList.get(position).setIsReaded(true);
	}

	public int getCount() {
		return msgList.size();
	}

	public MessageItem getItem(int position) {
		return msgList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SysMsgItemHolder holder = null;
		// A recycled row already holds its SysMsgItemHolder in its tag, so only new rows look up
		// their views.
		if (convertView == null) {
			holder = new SysMsgItemHolder();
			convertView = this.inflater.inflate(R.layout.sys_msg_list_item,
					null);
			holder.dateTimeView = (TextView) convertView
					.findViewById(R.id.smliTvDateTime);
			holder.msgInfoView = (TextView) convertView
					.findViewById(R.id.smliTvMsgInfo);
			convertView.setTag(holder);
		} else {
			holder = (SysMsgItemHolder) convertView.getTag();
		}

		String strDateTime = null;
		String strMsgInfo = null;

		strDateTime = msgList.get(position).getDateTime();
		strMsgInfo = msgList.get(position).getMsgInfo();

		holder.dateTimeView.setText(strDateTime);
		holder.msgInfoView.setText(strMsgInfo);

		return convertView;
	}

	public final class SysMsgItemHolder {
		public TextView dateTimeView;
		public TextView msgInfoView;
	}

}
