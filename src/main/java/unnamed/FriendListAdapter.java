/*
 * Feeds a list view from a list of UserCoreInfo and reuses row views through a ViewHolder. Each
 * row shows the nickname, online and sex icons, and a line of age, province and city; the province
 * and city names come from the app database. A row also shows an optional flag image and an avatar
 * loaded by the host activity. setDataList adds rows and DelListItem or clearDataList remove them;
 * none of them notify the view. The context must be a BasicActivity, because the constructor casts
 * it.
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

import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<UserCoreInfo> dataList;
	private BasicActivity activity;
	private boolean showFlagImg;

	public FriendListAdapter(Context context,boolean isShowFlagImg) {
		this.inflater = LayoutInflater.from(context);
		this.dataList = new ArrayList<UserCoreInfo>();
		showFlagImg = isShowFlagImg;
		activity = (BasicActivity) context;
	}

	/**
	 * When empty, the adapter takes the given list itself instead of a copy, so later appends and
	 * clears change the caller's list; otherwise it appends. Returns the new size.
	 */
	public int setDataList(List<UserCoreInfo> datalist) {
		if(dataList.size() == 0){
			dataList = datalist;
		}else{
			for(UserCoreInfo info:datalist){
				dataList.add(info);			
			}
		}
		
		return this.getCount();
	}

	/**
	 * Returns an empty list rather than null when there are no items.
	 */
	public List<String> getList(){
		List<String> listUserName = new ArrayList<String>();
		if(dataList == null || dataList.size() <=0)
			return listUserName;
		for(int i = 0; i< dataList.size(); i++){
			listUserName.add(dataList.get(i).getUsername());
		}
		return listUserName;
	}
	public void clearDataList(){
		dataList.clear();
	}
	
	/**
	 * position must be in range, or remove throws IndexOutOfBoundsException.
	 */
	public int DelListItem(int position) {
		this.dataList.remove(position);
		return this.getCount();
	}

	public List<String> getUserNameList() {
		List<String> targetUsernamesList = new ArrayList<String>();
		for (UserCoreInfo fingding : dataList) {
			targetUsernamesList.add(fingding.getUsername());
		}
		return targetUsernamesList;
	}

	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public UserCoreInfo getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift after a removal.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and searched for its views; a reused row takes its holder
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.att_friend_item, null);
			holder.headerImage = (ImageView) convertView
					.findViewById(R.id.afiIvHeaderImg);
			holder.userName = (TextView) convertView
					.findViewById(R.id.afiTvUserName);
			holder.onlineFlag = (ImageView) convertView
					.findViewById(R.id.afiIvIsOnline);
			holder.sexIcon = (ImageView) convertView
					.findViewById(R.id.afiIvSex);
			holder.userInfo = (TextView) convertView
					.findViewById(R.id.afiTvUserInfo);
			holder.attentionFlag = (ImageView)convertView.findViewById(R.id.attentionFlag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserCoreInfo data = dataList.get(position);
		
		BasicApplication appcation = (BasicApplication) activity.getApplication();
		AppDatabaseManager top = appcation.getDataBaseOpInstance();

		holder.userName.setText(data.getNickName());

		Integer nIsOnline = data.getIsOnline();
		if (nIsOnline != null
				&& nIsOnline.intValue() != 0) {
			holder.onlineFlag
					.setImageResource(R.drawable.online);
		} else {
			holder.onlineFlag
					.setImageResource(R.drawable.offline);
		}

		StringBuilder userinfo = new StringBuilder();
		// getSex must not be null; 1 shows the man icon and any other value the woman icon.
		if (data.getSex().intValue() == 1) {
			holder.sexIcon
					.setImageResource(R.drawable.sex_man);
		} else {
			holder.sexIcon
					.setImageResource(R.drawable.sex_woman);
		}
		Age age = Age.valueof(data.getAge());

		// The info line is the age display, province name and city name, separated by single
		// spaces.
		userinfo.append(age.getDisplay() + " ");
		userinfo.append(top.FindForProvinceTbTB(data.getProvince())
				+ " ");
		userinfo.append(top.FindCityNameByIdTB(data.getCity()));
		holder.userInfo.setText(userinfo.toString());
		if(showFlagImg){
			holder.attentionFlag.setVisibility(View.VISIBLE);
		}
		else{
			holder.attentionFlag.setVisibility(View.INVISIBLE);
		}

		String path = ((BasicApplication) activity.getApplication())
				.getCatchPath(false) + ".DorsariaImg/serchpath/";

		// The tag is set to this row's URL, so on a recycled view it always names the current
		// row's avatar.
		holder.headerImage.setTag(data.getHeadurl());
		if (data.getHeadurl() != null && data.getHeadurl().length() > 0) {
			// The default head is shown when loading returns false or the URL is null or empty.
			boolean bLoad = activity.AysLoadImage(holder.headerImage, path,
					data.getHeadurl());
			if (!bLoad) {
				holder.headerImage
						.setImageResource(R.drawable.default_head);
			}
		} else {
			holder.headerImage.setImageResource(R.drawable.default_head);
		}

		return convertView;
	}

	public final class ViewHolder {
		public ImageView headerImage;
		public TextView userName;
		public ImageView onlineFlag;
		public ImageView sexIcon;
		public TextView userInfo;
		public ImageView attentionFlag;
	}
}
