/*
 * Supplies image rows for a user's album that repeat the photos many times over, so a scrolling
 * view appears to loop. getCount reports 300 rows per photo, and getItem and getView map each
 * position back to a photo by the remainder of division by the list size. getView also records
 * each URL and its image view in the owning PersonalDetailActivity's photoViews.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dorsaria.activity.PersonalDetailActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;

import java.util.ArrayList;
import java.util.List;

public class PersonalAlbumAdapter extends BaseAdapter
{
	private PersonalDetailActivity activity;
	private List<UserAlbum> albumList;
	private LayoutInflater inflater;

	public PersonalAlbumAdapter(PersonalDetailActivity activity)
	{
		super();
		this.activity = activity;
		this.albumList = new ArrayList<UserAlbum>();
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public void setList(List<UserAlbum> listPhotoInfo)
	{
		// Keeps the given list object itself, so later changes the caller makes to it show up
		// here.
		this.albumList = listPhotoInfo;
	}

	public void ClearList()
	{
		this.albumList = new ArrayList<UserAlbum>();
	}

	@Override
	public int getCount()
	{
		int size = this.albumList.size();
		// With four photos this reports 1200 rows and row 5 maps to photo 5 % 4 = 1; an empty
		// album reports 0 rows.
		return size * 300;
	}

	@Override
	public UserAlbum getItem(int position)
	{
		return this.albumList.get(position % this.albumList.size());
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		if (convertView == null)
		{

			convertView = inflater.inflate(R.layout.persondetail_item, null);
			holder = new ViewHolder();

			holder.avatarImage = (ImageView) convertView.findViewById(R.id.headerImg);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// The size check keeps the modulo below from dividing by zero.
		if (albumList != null && albumList.size() > 0)
		{
			UserAlbum userAlbum = this.albumList.get(position%this.albumList.size());
			String strUrl = userAlbum.getResource();
			String path = ((BasicApplication) this.activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
			if ( strUrl != null && strUrl.length() > 0)
			{
				// The URL-to-view entry is stored in the activity before loading starts.
				this.activity.photoViews.put(strUrl, holder.avatarImage);
				boolean result = this.activity.AysLoadImage(holder.avatarImage, path, strUrl);
				if ( !result )
					holder.avatarImage.setImageResource(R.drawable.default_head);
			}
			else
			{
				holder.avatarImage.setImageResource(R.drawable.default_head);
			}
		}

		return convertView;
	}

	private class ViewHolder
	{
		ImageView avatarImage;
	}
}
