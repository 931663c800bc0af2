/*
 * Shows a list of users as avatar-and-nickname rows. It reuses the row layout of the remark list
 * and hides that layout's time and remark text on every bind. setList appends users, deleteAll
 * clears them, and getDataList exposes the same list that getCount, getItem and getView read.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

/*****************************************************************************************
 * 照片详细数据的adapter（点赞）
 *****************************************************************************************/
public class RemarkLikeAdapter extends BaseAdapter {
	private BasicActivity activity;
	/**
	 * getDataList returns this list itself, so a caller's edits change what is shown.
	 */
	private List<UserCoreInfo> userInfos;
	private LayoutInflater inflater;

	public RemarkLikeAdapter(BasicActivity activity) {
		this.activity = activity;
		this.userInfos = new ArrayList<UserCoreInfo>();
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置
	 * 
	 * @param listUserCoreInfo
	 *            : 用户列表
	 */
	public void setList(List<UserCoreInfo> listUserCoreInfo) {
		// Appends to the existing users. A null list leaves them unchanged.
		if (listUserCoreInfo != null) {
			for (int i = 0; i < listUserCoreInfo.size(); i++) {
				userInfos.add((UserCoreInfo) listUserCoreInfo.get(i));
			}
		}
	}

	/**
	 * @return 用户列表
	 */
	public List<UserCoreInfo> getDataList() {
		return userInfos;
	}

	/**
	 * 清空列表
	 */
	public void deleteAll() {
		userInfos.clear();
	}

	@Override
	public int getCount() {
		return userInfos.size();
	}

	@Override
	public UserCoreInfo getItem(int position) {
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemarkLikeHolder holder = null;
		// The row views are looked up once at inflation and cached in a holder stored as the
		// view's tag.
		if (convertView == null) {
			holder = new RemarkLikeHolder();
			convertView = this.inflater.inflate(
					R.layout.photo_big_remark_like_item, null);
			holder.head = (ImageView) convertView.findViewById(R.id.pbrliIvHead);
			holder.name = (TextView) convertView.findViewById(R.id.pbrliTvName);
			holder.time = (TextView) convertView.findViewById(R.id.pbrliTvTime);
			holder.remark = (TextView) convertView
					.findViewById(R.id.pbrliTvRemark);
			convertView.setTag(holder);
		} else {
			holder = (RemarkLikeHolder) convertView.getTag();
		}

		String strHeadUrl = getItem(position).getHeadurl();
		String strName = getItem(position).getNickName();
		holder.name.setText(strName);
		// Hidden on every bind, because the shared layout also carries the remark list's time and
		// remark text.
		holder.time.setVisibility(View.GONE);
		holder.remark.setVisibility(View.GONE);
		String strRootPath = ((BasicApplication) activity.getApplication()).getCatchPath(false);
		String strFullPath = strRootPath + ".DorsariaImg/serchpath/";
		// The head view is tagged with the avatar URL before loading. An empty or null URL, or a
		// false return from AysLoadImage, shows the default avatar.
		holder.head.setTag(strHeadUrl);
		if (strHeadUrl != null && strHeadUrl.length() > 0)
		{		
			if(!activity.AysLoadImage(holder.head, strFullPath, strHeadUrl))
			{
				holder.head.setImageResource(R.drawable.default_head);
			}
		}
		else
		{
			holder.head.setImageResource(R.drawable.default_head);
		}
		return convertView;
	}

	public final class RemarkLikeHolder {
		public ImageView head;
		public TextView name;
		public TextView time;
		public TextView remark;
	}
}
