/*
 * Lists recommended users, each row showing a head image, nickname, province and city names, a
 * self-sign or confession, an age label and a distance. Province and city names come from the
 * database manager. Distance is measured from the location the application reported when the
 * adapter was built. Each row's invite button opens the invite editor, and its more area opens the
 * personal detail screen. Both listeners read the row position from their view's tag, which
 * getView resets on every bind, because listeners are attached only when a view is first inflated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.InviteEditActivity;
import cn.dorsaria.activity.InviteRcmdListActivity;
import cn.dorsaria.activity.PersonalDetailActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.DistanceUtil;

import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteRcmdListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Public, and setUserCoreInfoList only appends to it, so callers must manage clearing
	 * themselves.
	 */
	public List<UserCoreInfo> userList;
	private BasicActivity activity;
	private AppDatabaseManager dbOperator;
	/**
	 * Captured once in the constructor; distances don't follow later location changes.
	 */
	private Double latitude;
	private Double longitude;
	
	public InviteRcmdListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		userList = new ArrayList<UserCoreInfo>();
		// The host must be a BasicActivity, and the click handlers further cast it to
		// InviteRcmdListActivity.
		this.activity = (BasicActivity)context;
		this.dbOperator = ((BasicApplication)((BasicActivity)context).getApplication()).getDataBaseOpInstance();
		latitude = ((BasicApplication)((BasicActivity)context).getApplication()).GetCurLocation().getLatitude();
		longitude = ((BasicApplication)((BasicActivity)context).getApplication()).GetCurLocation().getLongitude();
	}
	
	public void setUserCoreInfoList(List<UserCoreInfo> listUserCoreInfo) {
		if (listUserCoreInfo == null) {
			return;
		}
		for (int i=0; i<listUserCoreInfo.size(); i++) {
			userList.add(listUserCoreInfo.get(i));
		}
	}
	
	@Override
	public int getCount() {
		return userList.size();
	}
	
	@Override
	public UserCoreInfo getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final int nPosition = position;
		
		InviteRcmdViewHolder holder;
		if (convertView == null) {
			holder = new InviteRcmdViewHolder();
			convertView = inflater.inflate(R.layout.invite_rcmd_list_item, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.irliIvHead);
			holder.nickNameText = (TextView) convertView.findViewById(R.id.irliTvNickName);
			holder.areaText = (TextView) convertView.findViewById(R.id.iliTvArea);
			holder.inviteButton = (Button) convertView.findViewById(R.id.iliBtnInvite);
			// Attached only to newly inflated rows; the user is chosen from the position stored in
			// the button's tag at click time.
			holder.inviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent((InviteRcmdListActivity)activity, InviteEditActivity.class);
					Bundle bundle = new Bundle();
					// The editor receives the target's username under the key "targetusername".
					bundle.putString("targetusername", userList.get((Integer) v.getTag()).getUsername());
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			});
			holder.selfSignText = (TextView) convertView.findViewById(R.id.iliTvSelfSign);
			holder.ageText = (TextView) convertView.findViewById(R.id.iliTvAge);
			holder.distanceText = (TextView) convertView.findViewById(R.id.iliTvDistance);
			holder.getMoreLayout = (LinearLayout) convertView.findViewById(R.id.iliLlGetMore);
			holder.getMoreLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent((InviteRcmdListActivity)activity, PersonalDetailActivity.class);
					Bundle bundle = new Bundle();
					// The detail screen receives the username under the key "username".
					bundle.putString("username", userList.get((Integer) v.getTag()).getUsername());
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			});
			convertView.setTag(holder);
		}
		else {
			holder = (InviteRcmdViewHolder)convertView.getTag();
		}
		// Without resetting these tags, a recycled row's button and more area would act on the
		// user first bound to that view.
		holder.inviteButton.setTag(position);
		holder.getMoreLayout.setTag(position);
		
		String strHeadUrl = userList.get(position).getHeadurl();
		String strNickName = userList.get(position).getNickName();
		String strProvince;
		Integer nProvince = userList.get(position).getProvince();
		// Ids that are null or below 1 show a fixed unknown label instead of a database lookup.
		if(nProvince == null || nProvince < 1) {
			strProvince = "未知";
		} else {
			strProvince = dbOperator.FindForProvinceTbTB(nProvince);
		}
		String strCity;
		Integer nCity = userList.get(position).getCity();
		if(nCity == null || nCity < 1) {
			strCity = "未知";
		} else {
			strCity = dbOperator.FindCityNameByIdTB(nCity);
		}
		String strSelfSign = userList.get(position).getSelfSign();
		String strConfession = userList.get(position).getConfession();
		Integer nAge = userList.get(position).getAge();
		// Codes outside 0 to 40 are treated like a missing age, so Age.valueof receives null in
		// both cases.
		if(nAge != null && (nAge < 0 || nAge > 40)){
			nAge = null;
		}
		String strAge = Age.valueof(nAge).getDisplay();
		String strDistance;
		Double dLatitude = userList.get(position).getLatitude();
		Double dLongitude = userList.get(position).getLongitude();
		if(dLatitude == null || dLongitude == null) {
			strDistance = "未知";
		} else {
			Double dDistance = DistanceUtil.getDistance(latitude, longitude, dLatitude, dLongitude);
			// Double's toString is shown without rounding, and getView then appends "km" to it.
			strDistance = dDistance.toString();
		}
		
		String path = ((BasicApplication)activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		holder.headImage.setTag(strHeadUrl);
		if (strHeadUrl != null && strHeadUrl.length() > 0 ) {
			if(!activity.AysLoadImage(holder.headImage, path, strHeadUrl))
				holder.headImage.setImageResource(R.drawable.default_head);
		}else {
			holder.headImage.setImageResource(R.drawable.default_head);
		}
		
		holder.nickNameText.setText(strNickName);
		holder.areaText.setText(strProvince + " " + strCity);
		// Shows the self-sign first and the confession only when the self-sign is empty; the text
		// view is hidden when both are empty.
		if(strSelfSign == null || strSelfSign.equals("")) {
			if(strConfession == null || strConfession.equals("")) {
				holder.selfSignText.setVisibility(View.GONE);
			} else {
				holder.selfSignText.setVisibility(View.VISIBLE);
				holder.selfSignText.setText(strConfession);
			}
		} else {
			holder.selfSignText.setVisibility(View.VISIBLE);
			holder.selfSignText.setText(strSelfSign);
		}
		holder.ageText.setText(strAge);
		holder.distanceText.setText(strDistance + "km");
		
		return convertView;
	}

	public final class InviteRcmdViewHolder {
		public TextView nickNameText;
		public ImageView headImage;
		public TextView areaText;
		public Button inviteButton;
		public TextView selfSignText;
		public TextView ageText;
		public TextView distanceText;
		public LinearLayout getMoreLayout;
	}
	
}
