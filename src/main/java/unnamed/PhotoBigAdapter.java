/*
 * Feeds a full-width photo gallery that repeats the album list 300 times, folding each position
 * back to a list index with modulo. setList appends photos and rewrites each photo's resource URL
 * to end in "_60.jpg". getView derives a second URL without that suffix and tries the "_60" URL
 * first, then the plain one, then the default image. The progress bar is shown whenever the first
 * attempt returns false.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;

import java.util.ArrayList;
import java.util.List;

/*************************************************************
 * 照片详细adapter
 *************************************************************/
public class PhotoBigAdapter extends BaseAdapter {
	private BasicActivity activity;
	/**
	 * Shared with callers through getListUserAlbum, which returns the list itself.
	 */
	private List<UserAlbum> albums;
	private LayoutInflater inflater;

	public PhotoBigAdapter(BasicActivity activity) {
		this.activity = activity;
		this.albums = new ArrayList<UserAlbum>();
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置
	 * 
	 * @param listUserAlbum
	 *            : 照片列表
	 */
	public void setList(List<UserAlbum> listUserAlbum) {
		if (listUserAlbum != null) {
			for (int i = 0; i < listUserAlbum.size(); i++) {
				albums.add(listUserAlbum.get(i));
				// A URL that does not contain "_60.jpg" is cut at its first ".jpg" and given the
				// suffix. For example, "p/a.jpg" becomes "p/a_60.jpg". A URL that already contains
				// the suffix is left as it is.
				String strUrl = listUserAlbum.get(i).getResource();
				//列表中每个图片都是_60.jpg
				if(strUrl.indexOf("_60.jpg") < 0)
				{
					String[] strArr = strUrl.split("\\.jpg");
					strUrl = strArr[0] + "_60.jpg";
					// The photo just appended is the one rewritten.
					listUserAlbum.get(i).setResource(strUrl);
				}
			}
		}
	}

	/**
	 * @return 照片adapter列表
	 */
	public List<UserAlbum> getListUserAlbum() {
		return albums;
	}

	@Override
	public int getCount() {
		// 300 copies of the list give a wrap-around gallery. 5 photos give 1500 positions, and
		// getView and getItem map position 7 to photo 2.
		return albums.size() * 300;
	}

	@Override
	public UserAlbum getItem(int position) {
		return albums.get(position % albums.size());
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoBigHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.photo_big_item, null);
			holder = new PhotoBigHolder();
			holder.root = (RelativeLayout) convertView.findViewById(R.id.pbiRlAll);
			holder.image = (ImageView) convertView.findViewById(R.id.pbiIvImg);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.pbiPbGetBigPic);
			// These fixed tags are set only when a row is inflated, so recycled rows keep them.
			holder.image.setTag("100");
			holder.progress.setTag("200");
			convertView.setTag(holder);
		} else {
			holder = (PhotoBigHolder) convertView.getTag();
		}

		// With no photos, the recycled or newly inflated view is returned without any binding.
		if (albums != null && albums.size() > 0)
		{
			// Makes the image a square as wide as the screen by editing its existing layout params
			// in place, then requests a redraw.
			int srcWidth = activity.getScreenWidth();
			ViewGroup.LayoutParams iv_Pic = holder.image.getLayoutParams();
			iv_Pic.width = srcWidth;
			iv_Pic.height = srcWidth;
			holder.image.invalidate();
			
			int nPosition = position % albums.size();
			String strUrl = albums.get(nPosition).getResource();
			// Stripping the suffix reverses the setList rewrite. For example, "p/a_60.jpg" splits
			// to "p/a" and becomes "p/a.jpg".
			String strUrlSmall = strUrl;//该url用于图片还没有下载的情况
			String[] strArr = strUrlSmall.split("_60\\.jpg");
			strUrlSmall = strArr[0] + ".jpg";
			String strRootPath = ((BasicApplication) activity.getApplication()).getCatchPath(false);
			String strFullPath = strRootPath + ".DorsariaImg/serchpath/";

			// The root view's tag holds the "_60" URL that was requested for this row.
			holder.root.setTag(strUrl);
			if (strUrl != null && strUrl.length() > 0)
			{		
				if(!activity.AysLoadImage(holder.image, strFullPath, strUrl))
				{
					//取小图
					if(!activity.AysLoadImage(holder.image, strFullPath, strUrlSmall))
					{
						holder.image.setImageResource(R.drawable.default_head);
					}
					// The progress bar is shown whenever the first load returns false, even if the
					// fallback URL did load.
					holder.progress.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.progress.setVisibility(View.GONE);
				}
			}
			else
			{
				// An empty URL sets only the default image, so the progress bar keeps whatever
				// visibility the recycled row had.
				holder.image.setImageResource(R.drawable.default_head);
			}
		}
		return convertView;
	}

	private class PhotoBigHolder {
		RelativeLayout root;
		ImageView image;
		ProgressBar progress;
	}

}
