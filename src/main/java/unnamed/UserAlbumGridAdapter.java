/*
 * Backs a four-column photo grid that keeps a blank UserAlbum at the end of its list as an
 * add-photo placeholder. setList and AddListItem each remove the last entry, append real photos,
 * then append a fresh placeholder. DelListItem removes by index with no such handling. getView
 * draws the last position with the add icon whenever it has no loadable image, and sizes new cells
 * from the width of the activity's pipaGv grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumUpResponse;

import java.util.ArrayList;
import java.util.List;

/************************************************************************/
/* UserAlbumGridAdapter: UserAlbum图片列表的adapter*/
/************************************************************************/
public class UserAlbumGridAdapter extends BaseAdapter
{
	private BasicActivity activity;
	/**
	 * Includes the trailing placeholder, so after the first non-null setList, getCount is the
	 * photo count plus one. getList returns this list itself, placeholder included.
	 */
	private List<UserAlbum> albums;
	private LayoutInflater inflater;
	private int horizontalPadding;
	private int verticalPadding;
	private float itemScale;

	public UserAlbumGridAdapter(BasicActivity activity, int width_Dis, int height_Dis, float scale)
	{
		this.activity = activity;
		this.albums = new ArrayList<UserAlbum>();
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.horizontalPadding = width_Dis;
		this.verticalPadding = height_Dis;
		this.itemScale = scale;
	}

	/**
	 * 设置
	 * 
	 * @param listPhotoInfo
	 *            : 照片列表
	 */
	public void setList(List<UserAlbum> listPhotoInfo)
	{
		if (listPhotoInfo != null)
		{
			// The last entry is treated as the placeholder and removed before appending. For
			// example, [A, B, +] with setList([C]) becomes [A, B, C, +]. A null argument adds
			// nothing, not even a placeholder.
			if (albums.size() > 0)
			{
				albums.remove(getCount() - 1);// 删掉"+"
			}
			for (int i = 0; i < listPhotoInfo.size(); i++)
			{
				albums.add((UserAlbum) listPhotoInfo.get(i));
			}
			UserAlbum userAlbum = new UserAlbum();
			albums.add(userAlbum);// 更新"+"
		}
	}

	/**
	 * 在照片列表添加一个元素(上传图片后更新列表)
	 * 
	 * @param responseUp
	 *            : 上传结果
	 * @param strPicName
	 *            : 图片名称
	 */
	public void AddListItem(AlbumUpResponse responseUp,String strPicName)
	{
		// On an empty adapter nothing is removed, and the result is [new photo, +].
		if (albums.size() > 0)
		{
			albums.remove(getCount() - 1);// 删掉"+"
		}

		// The new entry takes its id, resource and coordinates from the upload response, and its
		// picture name from the caller.
		UserAlbum userAlbumNew = new UserAlbum();
		userAlbumNew.setId(responseUp.getId());
		userAlbumNew.setResource(responseUp.getResource());
		userAlbumNew.setLongitude(responseUp.getLongitude());
		userAlbumNew.setLatitude(responseUp.getLatitude());	
		userAlbumNew.setPicName(strPicName);
		albums.add(userAlbumNew);

		UserAlbum userAlbum = new UserAlbum();
		albums.add(userAlbum);// 更新"+"
	}

	/**
	 * 删除照片列表中的一个元素
	 * 
	 * @param nPos
	 *            : 删除的位置
	 */
	public void DelListItem(int nPos)
	{
		// Removes whatever is at nPos, so passing the last index removes the placeholder itself.
		albums.remove(nPos);
	}

	/**
	 * 获取全部照片列表
	 * 
	 * @return 全部照片列表
	 */
	public List<UserAlbum> getList()
	{
		return albums;
	}

	@Override
	public int getCount()
	{
		return albums.size();
	}

	@Override
	public UserAlbum getItem(int nIndex)
	{
		return albums.get(nIndex);
	}

	@Override
	public long getItemId(int nIndex)
	{
		return nIndex;
	}

	private void layoutItem(View itemView)
	{
		// Integer division gives the cell width: a 720-pixel grid gives 180, and a scale of 1.0
		// gives a 180x180 cell. Size and padding are set only when a cell is inflated.
		GridView gridView = (GridView) activity.findViewById(R.id.pipaGv);
		int width = gridView.getWidth();
		int item_width = (width + 0) / 4;
		int item_height = (int) (item_width * this.itemScale);
		itemView.setLayoutParams(new AbsListView.LayoutParams(item_width,
				item_height));
		itemView.setPadding(this.horizontalPadding, this.verticalPadding,
				this.horizontalPadding, this.verticalPadding);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GridItemHolder holder = null;
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.grid_item_photo, null);
			layoutItem(convertView);
			holder = new GridItemHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.gipIvPhoto);
			convertView.setTag(holder);
		}
		else
		{
			holder = (GridItemHolder) convertView.getTag();
		}

		UserAlbum userAlbum = (UserAlbum) this.albums.get(position);
		String strRootPath = ((BasicApplication) activity.getApplication()).getCatchPath(false);
		String strFullPath = strRootPath + ".DorsariaImg/serchpath/";

		holder.image.setTag(userAlbum.getResource());
		if (userAlbum.getResource() != null && userAlbum.getResource().length() > 0)
		{		
			// The placeholder is recognised by position only: the last index gets person_photo_add
			// when its resource is empty or fails to load, and any other index gets default_head.
			if(!activity.AysLoadImage(holder.image, strFullPath, userAlbum.getResource()))
			{
				//画面上+号图片
				if (position == getCount() - 1)
				{
					holder.image.setImageResource(R.drawable.person_photo_add);
				}
				else
				{
					holder.image.setImageResource(R.drawable.default_head);
				}
			}
		}
		else
		{
			//画面上+号图片
			if (position == getCount() - 1)
			{
				holder.image.setImageResource(R.drawable.person_photo_add);
			}
			else
			{
				holder.image.setImageResource(R.drawable.default_head);
			}
		}
		// Both the image and the cell are made visible on every bind.
		holder.image.setVisibility(View.VISIBLE);		
		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}

	private class GridItemHolder
	{
		ImageView image;
	}

}
