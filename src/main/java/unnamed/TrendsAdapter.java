/*
 * Shows a feed of user updates: each row pairs a user's core info with one dynamic, and getView
 * fills in the head picture, a shortened nickname, how long ago the update happened and a body
 * chosen by the update type. setDataList adds rows and returns the new count, and loadPic is the
 * single path for head and album pictures, reading from the application's cache folder. Rows are
 * recycled through a TrendsViewHolder kept as the view's tag, so each handled type sets the
 * visibility of the text and photo areas itself.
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

import com.zenbelor.dorsaria.pojo.base.enums.DynamicType;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfoAndDynamic;
import com.zenbelor.dorsaria.pojo.user.model.UserDynamic;

import java.util.ArrayList;
import java.util.List;

public class TrendsAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<UserCoreInfoAndDynamic> dataList = null;
	private BasicActivity activity = null;
	
	/**
	 * The context must be a BasicActivity or this cast fails; the activity provides the cache path
	 * and the image loader used by loadPic.
	 */
	public TrendsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		dataList = new ArrayList<UserCoreInfoAndDynamic>();
		activity = (BasicActivity)context;
	}
	
	/**
	 * If no rows are held the caller's list object becomes the backing list; otherwise its
	 * elements are appended. The return is the count after the merge, e.g. 10 rows plus 5 new
	 * gives 15.
	 */
	public int setDataList(List<UserCoreInfoAndDynamic> datalist) {
		if (dataList.size() == 0) {
			dataList = datalist;
		} else {
			for (UserCoreInfoAndDynamic info : datalist) {
				dataList.add(info);
			}
		}
		return getCount();
	}
	public void clearDataList() {
		this.dataList.clear();
	}
	/**
	 * Reads each username through getUserCoreInfo in row order; with no rows it returns an empty
	 * list, not null.
	 */
	public List<String> getList() {
		List<String> listUserName = new ArrayList<String>();
		if (dataList != null && dataList.size() > 0) {
			for (int i = 0; i < dataList.size(); i++) {
				listUserName.add(dataList.get(i).getUserCoreInfo().getUsername());
			}
			return listUserName;
		} else {
			return listUserName;
		}
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public UserCoreInfoAndDynamic getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrendsViewHolder holder = null;
		if (convertView == null) {
			holder = new TrendsViewHolder();
			convertView = inflater.inflate(R.layout.att_trends_item, null);
			
			holder.headImage = (ImageView)convertView.findViewById(R.id.atttiIvHead);
			holder.nameText = (TextView)convertView.findViewById(R.id.atttiTvUserName);
			holder.changeText = (TextView)convertView.findViewById(R.id.atttiTvChange);
			holder.timeText = (TextView)convertView.findViewById(R.id.atttiTvTime);
			holder.infoText = (TextView)convertView.findViewById(R.id.atttiTvInfo);
			
			holder.photoLayout = (LinearLayout)convertView.findViewById(R.id.atttiLlPhoto);
			holder.photo1 = (ImageView)convertView.findViewById(R.id.atttiIvPhoto1);
			holder.photo2 = (ImageView)convertView.findViewById(R.id.atttiIvPhoto2);
			holder.photo3 = (ImageView)convertView.findViewById(R.id.atttiIvPhoto3);
			convertView.setTag(holder);
		} else {
			holder = (TrendsViewHolder)convertView.getTag();
		}
		UserCoreInfoAndDynamic data = dataList.get(position);
		UserCoreInfo userCoreInfo = data.getUserCoreInfo();
		UserDynamic userDynamic = data.getUserDynamic();
		
		// A row missing either the user info or the dynamic is returned unchanged, so a recycled
		// view keeps whatever it last showed.
		if (userCoreInfo != null && userDynamic != null) {
			this.loadPic(holder.headImage, userCoreInfo.getHeadurl());
			//check is which changes
			String strType = userDynamic.getType();
			String strChangeName = "";
			// valueOf needs the type string to match a DynamicType constant exactly and throws
			// IllegalArgumentException for any other name. The message set from it below is
			// replaced at the end by strChangeName, which stays empty for types other than ALBUM,
			// VCR, CONFESSION and SELF_SIGN.
			DynamicType dynamicType = DynamicType.valueOf(strType);
			userCoreInfo.getNickName();
			// The nickname goes through StringTruncator with bounds 0 and 12, a "..." marker and
			// the GBK encoding before it is shown.
			StringTruncator stringSubStrUtils = new StringTruncator();
			String strNickName = stringSubStrUtils.substring(
					userCoreInfo.getNickName(),0, 12, "...", "GBK");
			holder.nameText.setText(strNickName);
			holder.changeText.setText(dynamicType.getMsg());
			// the time distance is "days:hours:minutes"; show the largest non-zero part
			String strLastUpdateTimeDistance = 
				userDynamic.getLastUpdateTimeDistance();
			// For example "0:5:30" gives "5小时前 " (5 hours ago), "2:3:0" gives "2天前 " (2 days ago),
			// all zeros give "刚登陆 " (just logged in), and a null value gives "未知 " (unknown).
			if (strLastUpdateTimeDistance != null) {
				String[] strArryTimeDistance = strLastUpdateTimeDistance.split(":");
				if (!strArryTimeDistance[0].equals("0")) {
					strLastUpdateTimeDistance = strArryTimeDistance[0] + "天前 ";
				} else if (!strArryTimeDistance[1].equals("0")){
					strLastUpdateTimeDistance = strArryTimeDistance[1] + "小时前 ";
				} else if (!strArryTimeDistance[2].equals("0")){
					strLastUpdateTimeDistance = strArryTimeDistance[2] + "分钟前 ";
				} else {
					strLastUpdateTimeDistance = "刚登陆 ";
				}
			} else {
				strLastUpdateTimeDistance = "未知 ";
			}
			
			holder.timeText.setText(strLastUpdateTimeDistance);
			
			if (strType.equals("ALBUM")) {
			//update albums
				strChangeName = "更新了相册";
				// Album content is a list of picture URLs separated by ';', and only the first
				// three are shown: "a;b;c;d" shows a, b and c. An empty string still splits into
				// one empty element, so photo1 gets the default head.
				String[] strArr = data.getUserDynamic().getContent().split(";"); 
				switch(Math.min(strArr.length, 3)) {
				case 1:
					//show 1 photo, another two is hide
					this.loadPic(holder.photo1, strArr[0]);
					holder.photo1.setVisibility(View.VISIBLE);
					holder.photo2.setVisibility(View.GONE);
					holder.photo3.setVisibility(View.GONE);
					break;
				case 2:
					//show 2 photo, another one is hide
					this.loadPic(holder.photo1, strArr[0]);
					this.loadPic(holder.photo2, strArr[1]);
					holder.photo1.setVisibility(View.VISIBLE);
					holder.photo2.setVisibility(View.VISIBLE);
					holder.photo3.setVisibility(View.GONE);
					break;
				case 3:
					//show 3 photo
					this.loadPic(holder.photo1, strArr[0]);
					this.loadPic(holder.photo2, strArr[1]);
					this.loadPic(holder.photo3, strArr[2]);
					holder.photo1.setVisibility(View.VISIBLE);
					holder.photo2.setVisibility(View.VISIBLE);
					holder.photo3.setVisibility(View.VISIBLE);
					break;
				}
				holder.infoText.setVisibility(View.GONE);
				holder.photoLayout.setVisibility(View.VISIBLE);
			} else if (strType.equals("VCR")) {
			//update vcr
				strChangeName = "更新了视频";
				// A video update shows neither the text line nor the photo strip.
				holder.infoText.setVisibility(View.GONE);
				holder.photoLayout.setVisibility(View.GONE);
			} else if (strType.equals("CONFESSION")) {
			//update confession
				strChangeName = "更新了独白";
				// Monologue and signature updates show the content as text and hide the photo
				// strip.
				holder.infoText.setText(
						data.getUserDynamic().getContent());
				holder.infoText.setVisibility(View.VISIBLE);
				holder.photoLayout.setVisibility(View.GONE);
			} else if (strType.equals("SELF_SIGN")) {
			//update sign
				strChangeName = "更新了签名";
				holder.infoText.setText(
						data.getUserDynamic().getContent());
				holder.infoText.setVisibility(View.VISIBLE);
				holder.photoLayout.setVisibility(View.GONE);
			}
			holder.changeText.setText(strChangeName);
		}
		return convertView;
	}

	/**
	 * load a picture into the ImageView, or show the default head
	 * @param imgPic
	 * 		the ImageView to set picture
	 * @param url
	 * 		the picture url
	 */
	public void loadPic(ImageView imgPic, String url) {
		// cache directory for pictures
		String path = ((BasicApplication)activity.getApplication()).getCatchPath(false) 
			+ ".DorsariaImg/serchpath/";
		// Tagging before the load keeps the view's tag equal to the URL it now stands for when
		// rows are recycled; a false return from AysLoadImage, or a null or empty URL, falls back
		// to default_head.
		imgPic.setTag(url);
		// if picture url is not empty, load the picture
        if (url != null && url.length() > 0) {
        	if (!activity.AysLoadImage(imgPic, path, url)) {
        		imgPic.setImageResource(R.drawable.default_head);
        	}
        } else {
        	imgPic.setImageResource(R.drawable.default_head);
        }
	}
	
	public final class TrendsViewHolder {
		public ImageView    headImage;
		public TextView     nameText;
		public TextView     changeText;
		public TextView     timeText;
		public TextView     infoText;
		public LinearLayout photoLayout;
		public ImageView    photo1;
		public ImageView    photo2;
		public ImageView    photo3;
	}
}
