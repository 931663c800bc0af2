/*
 * Renders invites as rows and keeps them editable in place: setList appends, ReplaceItem swaps an
 * entry by id, DeleteItem removes by position and clear empties the list. getView builds a profile
 * summary from the invite's user info, looking the province name up through the database manager.
 * The invite type fixed at construction ("RECIEVE" or "SEND") and the pay fields choose the shown
 * name, head image and pay label. The status code then sets the status text, color and background,
 * and the create-time string supplies the date and time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.StringTruncator;

import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.base.enums.Education;
import com.zenbelor.dorsaria.pojo.base.enums.Height;
import com.zenbelor.dorsaria.pojo.base.enums.Income;
import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Public, so other code can change rows directly. getUnDealCount and getView read it on each
	 * call.
	 */
	public List<UserInvite> invites;
	private BasicActivity activity;
	/**
	 * Replaced by the constructor. A value other than "RECIEVE" or "SEND" skips both branches in
	 * getView, so the head image isn't set and the name stays the pronoun.
	 */
	private String inviteType = "RECIEVE";
	private AppDatabaseManager dbOperator;
	
	public InviteListAdapter(Context context, String strInviteType) {
		inflater = LayoutInflater.from(context);
		invites = new ArrayList<UserInvite>();
		// The context must be a BasicActivity, or this cast throws ClassCastException.
		this.activity = (BasicActivity)context;
		this.dbOperator = ((BasicApplication)activity.getApplication()).getDataBaseOpInstance();
		inviteType = strInviteType;
	}
	
	/**
	 * Appends without clearing and keeps duplicates; call clear first to replace the contents.
	 */
	public void setList(List<UserInvite> listUserInvite) {
		if (listUserInvite == null) {
			return;
		}
		for (int i=0; i<listUserInvite.size(); i++) {
			invites.add(listUserInvite.get(i));
		}
	}
	
	/**
	 * Counts status 0, the case getView labels unprocessed. Every status must be non-null, because
	 * intValue is called on it directly.
	 */
	public int getUnDealCount() {
		int nUnDealCount = 0;
		if (invites == null) return nUnDealCount;
		for (int i = 0; i < invites.size(); i++) {
			if(invites.get(i).getStatus().intValue() == 0)
				nUnDealCount++;
		}
		return nUnDealCount;
	}
	
	public void clear() {
		invites.clear();
	}
	/**
	 * Replaces only the first entry whose id matches, keeping position and count. Returns false
	 * for a null argument or when no id matches.
	 */
	public boolean ReplaceItem(UserInvite pUserInvite) {
		if(pUserInvite == null) return false;
		for(int i = 0; i < invites.size(); i++) {
			if(invites.get(i).getId().equals(pUserInvite.getId())){
				invites.set(i, pUserInvite);
				return true;
			}
		}
		return false;
	}
	/**
	 * Positions at or above getCount are ignored. A negative position reaches remove and throws
	 * IndexOutOfBoundsException.
	 */
	public void DeleteItem(int nPosition){
		if(invites == null || nPosition >= getCount()) return;
		invites.remove(nPosition);
		
	}

	@Override
	public int getCount() {
		return invites.size();
	}
	
	@Override
	public UserInvite getItem(int position) {
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Loads strUrl from the image cache path into pImageView, tagging the view with the URL first.
	 * A null or empty URL, or a load that can't start, shows the logo drawable instead.
	 */
	public void ShowImgView(ImageView pImageView, String strUrl){
		String path = ((BasicApplication)activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		pImageView.setTag(strUrl);
		if (strUrl != null && strUrl.length() > 0 ){
			if(!activity.AysLoadImage(pImageView, path, strUrl))
				pImageView.setImageResource(R.drawable.logo_new);
		}else{
			pImageView.setImageResource(R.drawable.logo_new);
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		if (convertView == null) {
			holder = new InviteViewHolder();
			convertView = inflater.inflate(R.layout.invite_list_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.iliTvDate);
			holder.nickNameText = (TextView) convertView.findViewById(R.id.iliTvNickName);
			holder.timeText = (TextView) convertView.findViewById(R.id.iliTvTime);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.iliLlInfo);
			holder.infoText = (TextView) convertView.findViewById(R.id.iliTvInfo);
			holder.statusText = (TextView) convertView.findViewById(R.id.iliTvStatus);
			holder.payTypeText = (TextView) convertView.findViewById(R.id.iliTvPayType);
			holder.headImage = (ImageView) convertView.findViewById(R.id.iliIvHead);
			convertView.setTag(holder);
		}
		else {
			holder = (InviteViewHolder)convertView.getTag();
		}
		
		// When the user info is null, the name, pronoun and summary all stay empty strings.
		UserCoreInfo pUserCoreInfo = invites.get(position).getUserCoreInfo();
		
		String strNickName = "";
		String strNickNameShow = "";
		String strBasicInfo = "";
		String strBasicInfoBak = "";
		Integer nAgeCode = 0;
		Integer nSexCode = 0;
		StringTruncator stringSubStrUtils = new StringTruncator();
		if(pUserCoreInfo != null) {
			strNickName = pUserCoreInfo.getNickName();
			nSexCode = pUserCoreInfo.getSex();
			// A sex code of 1 picks one pronoun; any other value, including null, picks the other.
			// The pronoun stands in for the nickname unless a later branch swaps it back.
			if(nSexCode != null && nSexCode == 1){
				strNickNameShow = "他";
			}else{
				strNickNameShow = "她";
			}
			
			String strAge = "";
			String strProvince = "";
			String strEducation = "";
			String strIncome = "";
			String strHeight = "";
			nAgeCode = pUserCoreInfo.getAge();
			if(nAgeCode != null){
				Age age = Age.valueof(nAgeCode);
				strAge = age.getDisplay() + "，";
			}
			Integer nProvinceId = pUserCoreInfo.getProvince();
			if(nProvinceId != null) {
				strProvince = dbOperator.FindForProvinceTbTB(nProvinceId) + "，";
			}
			Integer nEducationCode = pUserCoreInfo.getEducation();
			if(nEducationCode != null){
				strEducation = Education.valueof(nEducationCode).getDisplay() + "，";
			}
			Integer nIncomeCode = pUserCoreInfo.getIncome();
			if(nIncomeCode != null){
				strIncome = Income.valueof(nIncomeCode).getDisplay() + "，";
			}
			Integer nHeightCode = pUserCoreInfo.getHeight();
			if(nHeightCode != null){
				strHeight = Height.valueof(nHeightCode).getDisplay();
			}
			// Every present part except height ends with a separator. With only age and province
			// set, the summary ends with a trailing separator.
			strBasicInfo = strAge + strProvince + strEducation + strIncome + strHeight;
			// truncate by GBK byte length
			strBasicInfo = stringSubStrUtils.substring(strBasicInfo, 0, 18, "...", "GBK");
			// If the truncated summary is empty, a fixed placeholder sentence is shown instead.
			if("".equals(strBasicInfo)){
				strBasicInfo = "这家伙很懒，资料太少。。。";
			}
			strBasicInfoBak = strBasicInfo;
		}
		
		
		// For received invites, type 0 shows the paid label and the real nickname. payStatus must
		// be non-null, because it is unboxed in the comparison; only a value of 1 shows the
		// sender's head image, and anything else shows the logo.
		if(inviteType.equals("RECIEVE")) {
			Integer nPayType  = invites.get(position).getType();
			if(nPayType != null && nPayType == 0){
				holder.payTypeText.setVisibility(View.VISIBLE);
				holder.payTypeText.setText("已付费");
				strNickNameShow = strNickName;
			}else{
				holder.payTypeText.setVisibility(View.GONE);
			}
			if(invites.get(position).getPayStatus() == 1){
				ShowImgView(holder.headImage, pUserCoreInfo != null ? pUserCoreInfo.getHeadurl() : null);
			}else{
				holder.headImage.setImageResource(R.drawable.logo_new);
			}
			
		}else if(inviteType.equals("SEND")) {
			// Sent invites always show the real nickname and the head image.
			strNickNameShow = strNickName;
			ShowImgView(holder.headImage, pUserCoreInfo != null ? pUserCoreInfo.getHeadurl() : null);
		}
		
		
		// Statuses 0 and 3 show the possibly hidden name, while 1 and 2 always show the nickname;
		// 1 to 3 also hide the pay label. With a null or other status, the name, status text and
		// colors aren't set here, so a recycled row keeps its previous values.
		Integer nStatus = invites.get(position).getStatus();
		if(nStatus != null){
			switch (nStatus) {
			case 0:
				holder.nickNameText.setText(strNickNameShow);
				holder.statusText.setText("未处理");
				holder.statusText.setTextColor((int) 0xffff348a);
				holder.infoLayout.setBackgroundResource(R.drawable.listitem_invitelist_red_click);
				break;
			case 1:
				holder.nickNameText.setText(strNickName);
				holder.statusText.setText("已接受");
				holder.statusText.setTextColor((int) 0xffcc00cc);
				holder.infoLayout.setBackgroundResource(R.drawable.listitem_invitelist_red_click);
				holder.payTypeText.setVisibility(View.GONE);
				strBasicInfo = strBasicInfoBak;
				break;
			case 2:
				holder.nickNameText.setText(strNickName);
				holder.statusText.setText("已拒绝");
				holder.statusText.setTextColor((int) 0xffcc00cc);
				holder.infoLayout.setBackgroundResource(R.drawable.listitem_invitelist_red_click);
				holder.payTypeText.setVisibility(View.GONE);
				strBasicInfo = strBasicInfoBak;
				break;
			case 3:
				holder.nickNameText.setText(strNickNameShow);
				holder.statusText.setText("已过期");
				holder.statusText.setTextColor((int) 0xff666666);
				holder.infoLayout.setBackgroundResource(R.drawable.listitem_invitelist_gray_click);
				holder.payTypeText.setVisibility(View.GONE);
				strBasicInfo = strBasicInfoBak;
				break;
	
			default:
				break;
			}
		}
		
		// Reads fixed character positions: characters 5 to 6 give the month, 8 to 9 the day and 11
		// to 15 the time. A value shaped like yyyy-MM-dd HH:mm:ss gives MM月dd日 and HH:mm. A
		// shorter string throws StringIndexOutOfBoundsException, and a null one throws
		// NullPointerException.
		String strCreateDateTime = invites.get(position).getCreatetime();
		String strMonth = strCreateDateTime.substring(5, 7);
		String strDay = strCreateDateTime.substring(8, 10);
		String strCreateDate = strMonth + "月" + strDay + "日";
		String strCreateTime = strCreateDateTime.substring(11, 16);
		holder.dateText.setText(strCreateDate);
		holder.timeText.setText(strCreateTime);
		
		holder.infoText.setText(strBasicInfo);
		return convertView;
	}

	/**
	 * Holds a row's views so that recycled rows skip the findViewById lookups.
	 */
	public final class InviteViewHolder {
		public TextView dateText;
		public TextView nickNameText;
		public TextView timeText;
		public LinearLayout infoLayout;
		public TextView infoText;
		public TextView statusText;
		public TextView payTypeText;
		public ImageView headImage;
	}	
}
