/*
 * Backs a list of blacklisted users: setDorsariaBlackInfList appends entries to the adapter's own
 * list, getView inflates black_list_item rows showing each nickname and head picture, and getList
 * returns the usernames in row order. Row views are recycled through a BlackListViewHolder kept as
 * the view's tag, and ClearDorsariaBlackInfoList empties the list so that a later set starts from
 * nothing.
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

import com.zenbelor.dorsaria.pojo.relation.model.DorsariaBlackInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	public List<DorsariaBlackInfo> blackInfoList = null;
	private BasicActivity activity = null;
	/**
	 * The context must be a BasicActivity or this cast fails; the activity supplies the cache path
	 * and the image loader used in getView.
	 */
	public BlackListAdapter(Context context) {
		inflater = LayoutInflater.from(context) ;
		blackInfoList = new ArrayList<DorsariaBlackInfo>();
		activity = (BasicActivity)context;
	}
	/**
	 * Appends rather than replaces, so two calls with three entries each give six rows; a null
	 * argument leaves the list unchanged.
	 */
	public void setDorsariaBlackInfList(List<DorsariaBlackInfo> listDorsariaBlackInfo) {
		if (listDorsariaBlackInfo != null) {
			for(int i=0;i<listDorsariaBlackInfo.size();i++) {
				blackInfoList.add(listDorsariaBlackInfo.get(i));
			}
		}
	}
	
	/**
	 * Builds a fresh list of usernames in row order; with no entries it returns an empty list, not
	 * null.
	 */
	public List<String> getList() {
		List<String> listUserName = new ArrayList<String>();
		if (blackInfoList != null && blackInfoList.size() > 0) {
			for (int i = 0; i < blackInfoList.size(); i++) {
				listUserName.add(blackInfoList.get(i).getUsername());
			}
			return listUserName;
		} else {
			return listUserName;
		}
	}
	
	public void ClearDorsariaBlackInfoList() {
		if (blackInfoList != null) {
			blackInfoList.clear();
		}
	}
	
	@Override
	public int getCount() {
		return blackInfoList.size();
	}

	@Override
	public DorsariaBlackInfo getItem(int position) {
		return blackInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids don't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BlackListViewHolder holder = null;
		if (convertView == null) {
			holder = new BlackListViewHolder() ;
			convertView = inflater.inflate(R.layout.black_list_item, null);
			holder.headImage = (ImageView)convertView.findViewById(R.id.bliIvHead) ;
			holder.nameText = (TextView)convertView.findViewById(R.id.bliTvName) ;
    		convertView.setTag(holder);
		} else {
			holder = (BlackListViewHolder)convertView.getTag();
		}
		
		String strHeadUrl = this.blackInfoList.get(position).getHeadurl();
		String strName = this.blackInfoList.get(position).getNickName();
		holder.nameText.setText(strName);
		
		String path =  ((BasicApplication)activity.getApplication()).getCatchPath(false)
		+ ".DorsariaImg/serchpath/";
		// Tagging the image before the load means a recycled row carries the URL of the entry it
		// now shows; if AysLoadImage returns false, or the URL is null or empty, the default head
		// is shown instead.
		holder.headImage.setTag(strHeadUrl);
		if (strHeadUrl != null && strHeadUrl.length() > 0) {
			if (!activity.AysLoadImage(holder.headImage, path, strHeadUrl)) {
				holder.headImage.setImageResource(R.drawable.default_head);
	        }
		} else {
			holder.headImage.setImageResource(R.drawable.default_head);
		}
		return convertView;
	}

	public final class BlackListViewHolder{
	       public ImageView headImage;
	       public TextView nameText ;
	  }
	

}
