/*
 * Builds the rows of a search-result list from DorsariaSearchInfo records, which are appended
 * through setDorsariaSearchInfoList and read back by position. getView recycles row views through
 * SearchItemHolder tags and fills each row from its record. Age and height codes become display
 * text through enums, province and city ids become names through the database helper, and distance
 * is computed against the location read once in the constructor. The head image is loaded
 * asynchronously by the owning activity into a cache folder, with a default picture as fallback.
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
import cn.dorsaria.tools.DistanceUtil;
import cn.dorsaria.tools.StringTruncator;

import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.base.enums.Height;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaSearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for search results. Rows are only ever appended, never replaced, so repeated
 * setDorsariaSearchInfoList calls build up one growing list.
 */
public class SearchResultAdapter extends BaseAdapter {

	// 填充数据的list
	public List<DorsariaSearchInfo> searchInfos;
	// 上下文
	private BasicActivity activity;
	/**
	 * Database helper taken from the application object and used in getView to turn province and
	 * city ids into names.
	 */
	private AppDatabaseManager dataBaseOp;
	// 用来导入布局
	private LayoutInflater inflater = null;

	// 当前用户位置的经纬度
	private Double myLatitude = null;
	/**
	 * The user's coordinates are read only once, in the constructor, so distances use the position
	 * from when the adapter was created.
	 */
	private Double myLongitude = null;

	// 构造器
	public SearchResultAdapter(Context context) {
		// 根据context上下文加载布局
		inflater = LayoutInflater.from(context);
		// The context must be a BasicActivity whose application is a BasicApplication, or these
		// casts throw ClassCastException.
		this.dataBaseOp = ((BasicApplication) ((BasicActivity) context).getApplication())
				.getDataBaseOpInstance();
		this.myLatitude =((BasicApplication) ((BasicActivity) context).getApplication())
				.GetCurLocation().getLatitude();
		this.myLongitude = ((BasicApplication) ((BasicActivity) context).getApplication())
				.GetCurLocation().getLongitude();
		searchInfos = new ArrayList<DorsariaSearchInfo>();
		activity = (BasicActivity) context;
	}

	// 将数据添加到列表中
	public void setDorsariaSearchInfoList(List<DorsariaSearchInfo> listDorsariaSearchInfo) {
		// A null list is treated as empty, so the call adds nothing.
		if (listDorsariaSearchInfo == null) {
			listDorsariaSearchInfo = new ArrayList<DorsariaSearchInfo>();
		}
		for (int i = 0; i < listDorsariaSearchInfo.size(); i++) {
			searchInfos.add(listDorsariaSearchInfo.get(i));
		}
	}

	// 获取用户Username的list
	public List<String> getList() {
		List<String> listUserName = new ArrayList<String>();
		// searchInfos is public and could be set to null from outside, so it is checked here
		// before it is read.
		if (searchInfos == null || searchInfos.size() <= 0) {
			return listUserName;
		}
		for (int i = 0; i < searchInfos.size(); i++) {
			listUserName.add(searchInfos.get(i).getUsername());
		}
		return listUserName;
	}

	public int getCount() {
		return searchInfos.size();
	}

	public DorsariaSearchInfo getItem(int position) {
		return searchInfos.get(position);
	}

	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SearchItemHolder holder = null;
		// A recycled row already carries its holder in its tag, so the views are looked up only
		// when a row is first inflated.
		if (convertView == null) {
			holder = new SearchItemHolder();
			convertView = inflater.inflate(
					R.layout.search_result_item, null);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.sriIvHead);
			holder.nickNameView = (TextView) convertView
					.findViewById(R.id.sriTvNickName);
			holder.onlineIcon = (ImageView) convertView
					.findViewById(R.id.sriIvIsOnline);
			holder.ageHeightView = (TextView) convertView
					.findViewById(R.id.sriTvAgeHeight);
			holder.areaView = (TextView) convertView
					.findViewById(R.id.sriTvArea);
			holder.selfSignView = (TextView) convertView
					.findViewById(R.id.sriTvSelfSign);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.sriTvDistance);
			convertView.setTag(holder);
		} else {
			holder = (SearchItemHolder) convertView.getTag();
		}
		String strHeadUrl = null;
		String strName = null;
		String strAge = null;
		String strHeight = null;
		String strProvince = null;
		String strCity = null;
		String strSelfSign = null;
		String strDistance = null;
		// 格式化数据
		strHeadUrl = searchInfos.get(position).getHeadurl();
		strName = searchInfos.get(position).getNickName();
		Integer nAge = searchInfos.get(position).getAge();
		// Age codes outside 0..40 are sent to Age.valueof as null; for example, an age of 45 is
		// treated the same as a missing one.
		if (nAge != null && (nAge < 0 || nAge > 40))
			nAge = null;
		strAge = Age.valueof(nAge).getDisplay(); // 年龄
		Integer nHeight = searchInfos.get(position).getHeight();
		// Height codes outside 0..42 are likewise sent to Height.valueof as null.
		if (nHeight != null && (nHeight < 0 || nHeight > 42))
			nHeight = null;
		strHeight = Height.valueof(nHeight).getDisplay(); // 身高
		Integer nProvince = searchInfos.get(position).getProvince(); // 获取省
		// Only ids of 1 or more are looked up; null, 0 or a negative id shows "未知".
		if (nProvince != null && nProvince >= 1)
			strProvince = dataBaseOp.FindForProvinceTbTB(nProvince);
		else
			strProvince = "未知";
		Integer nCity = searchInfos.get(position).getCity(); // 获取市
		if (nCity != null && nCity >= 1)
			strCity = dataBaseOp.FindCityNameByIdTB(nCity);
		else
			strCity = "未知";
		// 判断用户是否在线
		Integer nIsOnline = searchInfos.get(position).getIsOnline();
		// A null online flag counts as offline, and so does 0; any other value shows the online
		// icon.
		if (nIsOnline == null|| nIsOnline == 0)
			holder.onlineIcon.setImageResource(R.drawable.offline);
		else
			holder.onlineIcon.setImageResource(R.drawable.online);
		// 防止个性签名过长,限制长度
		StringTruncator stringSubStrUtils = new StringTruncator();
		// The signature is shortened by StringTruncator, with "..." and the GBK charset passed as
		// arguments.
		strSelfSign = stringSubStrUtils.substring(searchInfos.get(position)
				.getSelfsign(), 0, 16, "...", "GBK");
		holder.selfSignView.setText(strSelfSign);

		// 获取距离
		Double dLatitude = searchInfos.get(position).getLatitude();
		Double dLongitude = searchInfos.get(position).getLongitude();
		// Distance is computed only when the record has both coordinates; for example, a result of
		// 3.5 is shown as "距离3.5km".
		if (dLatitude != null && dLongitude != null) {
			Double dDistance = DistanceUtil.getDistance(myLatitude, myLongitude,
					dLatitude, dLongitude);
			strDistance = "距离" + dDistance.toString() + "km";
		} else
			strDistance = "未知";

		holder.nickNameView.setText(strName);
		holder.ageHeightView.setText(strAge + "|" + strHeight + "|");
		// Province and city names are joined with no separator between them.
		holder.areaView.setText(strProvince + strCity);
		holder.selfSignView.setText(strSelfSign);
		holder.distanceView.setText(strDistance);

		// Cache folder for downloaded head images, under the application's cache path.
		String path = ((BasicApplication) this.activity.getApplication())
		.getCatchPath(false)+".DorsariaImg/serchpath/";
		
		// 给img绑定url
		holder.headImage.setTag(strHeadUrl);
		// An empty or null URL skips loading and shows the default head.
		if(strHeadUrl==null||strHeadUrl.length()<=0)
		{
			holder.headImage.setImageResource(R.drawable.default_head);
		}
		else{
			// If the activity's loader returns false, the default head is shown instead.
			if(!this.activity.AysLoadImage(holder.headImage, path, strHeadUrl))
			{
				holder.headImage.setImageResource(R.drawable.default_head);
			}
		}

		return convertView;
	}

	// 当前item的控件容器
	public final class SearchItemHolder {
		public ImageView headImage;
		public TextView nickNameView;
		public ImageView onlineIcon;
		public TextView ageHeightView;
		public TextView areaView;
		public TextView selfSignView;
		public TextView distanceView;
	}
}
