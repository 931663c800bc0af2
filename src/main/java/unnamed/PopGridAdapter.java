/*
 * Supplies photo thumbnails to a four-column grid. setList appends albums to one list that
 * getCount, getItem and getView read. When a cell is inflated, layoutItem sizes it from the
 * current width of the activity's popGv grid and applies the padding given at construction. Each
 * bind then loads the photo's resource through the activity's async loader, falling back to the
 * default image.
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

import java.util.ArrayList;
import java.util.List;

public class PopGridAdapter extends BaseAdapter
{
	private BasicActivity activity;
	private List<UserAlbum> albums;
	private LayoutInflater inflater;
	/**
	 * Horizontal and vertical padding, applied in pixels to both sides of every new cell.
	 */
	private int horizontalPadding;
	private int verticalPadding;
	/**
	 * Cell height as a multiple of cell width.
	 */
	private float itemScale;
	public PopGridAdapter(BasicActivity activity, int width_Dis, int height_Dis, float scale)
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
	 * @param listPhotoInfo :照片列表
	 */
	public void setList(List<UserAlbum> listPhotoInfo)
	{
		// Appends to the existing photos. A null list leaves them unchanged.
		if (listPhotoInfo != null){
			for (int i = 0; i < listPhotoInfo.size(); i++){
				albums.add((UserAlbum) listPhotoInfo.get(i));
			}
		}
	}

	/**
	 * 获取全部照片列表
	 * @return 全部照片列表
	 */
	public List<UserAlbum> getList(){
		return albums;
	}

	@Override
	public int getCount(){
		return albums.size();
	}

	@Override
	public UserAlbum getItem(int nIndex){
		return albums.get(nIndex);
	}

	@Override
	public long getItemId(int nIndex){
		return  nIndex;
	}

	private void layoutItem(View itemView){
		 // The grid is looked up in the activity rather than taken from the parent argument.
		 // Integer division gives the cell width: a 1080-pixel grid gives 270, and a scale of 1.2
		 // gives a height of 324. Before the grid is laid out, getWidth returns 0, which gives a
		 // zero-size cell.
		 GridView gridView = (GridView) activity.findViewById(R.id.popGv);
		 int width = gridView.getWidth();
		 int item_width = (width + 0) / 4;
		 int item_height = (int) (item_width * this.itemScale);
		 itemView.setLayoutParams(new AbsListView.LayoutParams(item_width, item_height));
		 itemView.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PopGridItemHolder holder = null;
		if (convertView == null){
			convertView = this.inflater.inflate(R.layout.grid_item_photo, null);
			// Size and padding are applied only when a cell is first inflated, so recycled cells
			// keep the size from their creation.
			layoutItem(convertView);
			holder = new PopGridItemHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.gipIvPhoto);
			convertView.setTag(holder);
		}
		else{
			holder = (PopGridItemHolder) convertView.getTag();
		}
		
		UserAlbum userAlbum = (UserAlbum) this.albums.get(position);
		// The tag is set even when the resource is null, so a recycled cell never keeps an older
		// photo's URL.
		holder.image.setTag(userAlbum.getResource());
		if (userAlbum.getResource() != null && userAlbum.getResource().length() > 0)
		{	
			String strRootPath = ((BasicApplication) activity.getApplication()).getCatchPath(false);
			String strFullPath = strRootPath + ".DorsariaImg/serchpath/";
			if(!activity.AysLoadImage(holder.image, strFullPath, userAlbum.getResource()))
			{
				holder.image.setImageResource(R.drawable.default_head);
			}
		}
		else
		{
			holder.image.setImageResource(R.drawable.default_head);
		}
		// Both the image and the cell are made visible on every bind.
		holder.image.setVisibility(View.VISIBLE);		
		convertView.setVisibility(View.VISIBLE);

		return convertView;
	}

	private class PopGridItemHolder
	{
		ImageView image;
	}
}
