/*
 * Backs a list of photo remarks held in one in-memory list. setList and insertItem add to that
 * list, deleteItem and deleteAll remove from it, and getCount, getItem and getView read it.
 * insertItem uses the username as the key, so a second remark from the same user overwrites the
 * existing entry's content and time instead of adding a row. getView fills a recycled row with the
 * nickname, the remark text, a relative-time label built from the remark's colon-separated time
 * string, and an avatar fetched through the activity's async loader. None of the mutators call
 * notifyDataSetChanged, so the list view redraws only when the caller triggers it.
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

import com.zenbelor.dorsaria.pojo.album.model.UserAlbumRemark;

import java.util.ArrayList;
import java.util.List;

/*****************************************************************************************
 * 照片详细数据的adapter（评论）
 *****************************************************************************************/
public class AlbumRemarkAdapter extends BaseAdapter {
	private BasicActivity activity;
	/**
	 * getDataList returns this list itself rather than a copy, so a caller's edits change what the
	 * adapter shows.
	 */
	private List<UserAlbumRemark> albumRemarks;
	private LayoutInflater inflater;

	public AlbumRemarkAdapter(BasicActivity activity) {
		this.activity = activity;
		this.albumRemarks = new ArrayList<UserAlbumRemark>();
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置
	 * 
	 * @param listUserAlbumRemark
	 *            : 评论列表
	 */
	public void setList(List<UserAlbumRemark> listUserAlbumRemark) {
		// Appends rather than replaces: calling setList twice with the same list shows every
		// remark twice unless deleteAll runs in between. A null argument leaves the list
		// unchanged.
		if (listUserAlbumRemark != null) {
			for (int i = 0; i < listUserAlbumRemark.size(); i++) {
				albumRemarks.add((UserAlbumRemark) listUserAlbumRemark.get(i));
			}
		}
	}

	/**
	 * @return 评论列表
	 */
	public List<UserAlbumRemark> getDataList() {
		return albumRemarks;
	}

	/**
	 * 插入一个元素
	 * 
	 * @param userAlbumRemark
	 *            : 待显示数据
	 */
	public int insertItem(UserAlbumRemark userAlbumRemark) {
		// Set to 1 when a remark with the same username is found. That entry takes the new content
		// and time in place, so its position is kept. Otherwise the remark is appended at the end.
		int nflag = 0;
		for (int i = 0; i < albumRemarks.size(); i++) {
			if (albumRemarks.get(i).getUsername()
					.equals(userAlbumRemark.getUsername())) {
				albumRemarks.get(i).setContent(userAlbumRemark.getContent());
				albumRemarks.get(i).setTime(userAlbumRemark.getTime());
				nflag = 1;
				break;
			}
		}
		if (nflag == 0) {
			albumRemarks.add(userAlbumRemark);
		}

		// The count stays the same when an existing entry was updated and grows by one when the
		// remark was appended.
		return getCount();
	}

	/**
	 * 获取remarkid列表
	 */
	public List<Long> getRemarkidList() {
		// One id per remark, in display order.
		List<Long> listRemarkids = new ArrayList<Long>();
		for (int i = 0; i < albumRemarks.size(); i++) {
			listRemarkids.add(albumRemarks.get(i).getId());
		}
		return listRemarkids;
	}

	/**
	 * 删除元素
	 * 
	 * @param listRemarkids
	 *            : 删除的remarkIds
	 */
	public int deleteItem(List<Long> listRemarkids) {
		if (listRemarkids != null) {
			for (int i = 0; i < listRemarkids.size(); i++) {
				for (int j = 0; j < albumRemarks.size(); j++) {
					// For each requested id, the whole list is scanned and any remark with that id
					// is removed.
					if (albumRemarks.get(j).getId() == listRemarkids.get(i)) {
						albumRemarks.remove(j);
					}
				}
			}
		}
		// Returns the number of remarks left after the removals.
		return getCount();
	}

	/**
	 * 清空列表
	 */
	public void deleteAll() {
		albumRemarks.clear();
	}

	@Override
	public int getCount() {
		return albumRemarks.size();
	}

	@Override
	public UserAlbumRemark getItem(int position) {
		return albumRemarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumRemarkHolder holder = null;
		// The row is inflated only when no recycled view is given. Its child views are cached in a
		// holder stored as the view's tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new AlbumRemarkHolder();
			convertView = this.inflater.inflate(
					R.layout.photo_big_remark_like_item, null);
			holder.head = (ImageView) convertView.findViewById(R.id.pbrliIvHead);
			holder.name = (TextView) convertView.findViewById(R.id.pbrliTvName);
			holder.time = (TextView) convertView.findViewById(R.id.pbrliTvTime);
			holder.content = (TextView) convertView
					.findViewById(R.id.pbrliTvRemark);
			convertView.setTag(holder);
		} else {
			holder = (AlbumRemarkHolder) convertView.getTag();
		}

		String strHeadUrl = getItem(position).getUserCoreInfo().getHeadurl();
		String strName = getItem(position).getUserCoreInfo().getNickName();
		String strContent = getItem(position).getContent();
		holder.name.setText(strName);
		//需要从getTime中获取距今多长时间
		String strRemarkTimeDistance = getItem(position).getTime();
		if(strRemarkTimeDistance != null)
		{
			String[] strArryTimeDistance = strRemarkTimeDistance.split(":");
			if(!strArryTimeDistance[0].equals("0"))
			{
				strRemarkTimeDistance = strArryTimeDistance[0] + "天前 ";
			}
			else if(!strArryTimeDistance[1].equals("0"))
			{
				strRemarkTimeDistance = strArryTimeDistance[1] + "小时前 ";
			}
			else if(!strArryTimeDistance[2].equals("0"))
			{
				strRemarkTimeDistance = strArryTimeDistance[2] + "分钟前 ";
			}
			else
			{
				strRemarkTimeDistance = "刚登陆 ";
			}
		}
		else
		{
			strRemarkTimeDistance = "未知 ";
		}
		holder.time.setText(strRemarkTimeDistance);		
		holder.content.setText(strContent);
		// Image cache folder: the application's cache root plus a fixed subfolder, passed to
		// AysLoadImage as the local directory.
		String strRootPath = ((BasicApplication) activity.getApplication()).getCatchPath(false);
		String strFullPath = strRootPath + ".DorsariaImg/serchpath/";
		// The head view is tagged with the avatar URL before the load is requested. An empty or
		// null URL, or a false return from AysLoadImage, shows the default avatar instead.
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

	/**
	 * Holds the four child views of one inflated row, so they are looked up only once per row.
	 */
	public final class AlbumRemarkHolder {
		public ImageView head;
		public TextView name;
		public TextView time;
		public TextView content;
	}
}
