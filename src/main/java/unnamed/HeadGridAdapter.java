/*
 * Binds a list of head-image URL strings to grid cells. setList replaces the copied strings, and
 * getCount reports how many there are. getView inflates a cell or reuses one, sizes it from the
 * activity's grid width, tags the image view with its URL, and starts a load into the cache
 * directory. When a load can't start, or the URL is empty, the cell shows a default drawable
 * instead.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Shows head images in a grid. Each cell's size comes from the grid width on every getView.
 */
public class HeadGridAdapter extends BaseAdapter {
	private LayoutInflater	inflater;
	private BasicActivity	activity;
	/**
	 * Owned copy of the caller's list, so later changes to the caller's list don't reach the grid.
	 */
	private List<String>	headUrls;
	
	private Double	latitude;
	private Double	longitude;
	/**
	 * Applied left and right by adjustItemView; itemPaddingV is applied only at the bottom. The
	 * padding sits inside the fixed cell size.
	 */
	private int itemPaddingH ;
	private int itemPaddingV ;
	/**
	 * Cell height over cell width.
	 */
	private float itemScale ;
	
	public HeadGridAdapter(BasicActivity context, int width_Dis, int height_Dis, float scale) {
		this.activity = context;
		this.headUrls = new ArrayList<String>();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		latitude = ((BasicApplication) activity.getApplication()).GetCurLocation().getLatitude();
		longitude = ((BasicApplication) activity.getApplication()).GetCurLocation().getLongitude();
		itemPaddingH = width_Dis;
		itemPaddingV = height_Dis;
		itemScale = scale;
	}
	
	/**
	 * Clears first, so a null argument empties the grid. It doesn't call notifyDataSetChanged
	 * itself.
	 */
	public void setList(List<String> listHeadurls) {
		headUrls.clear();
		if (listHeadurls == null) {
			return;
		}
		for (int i = 0; i < listHeadurls.size(); i++) {
			headUrls.add(listHeadurls.get(i));
		}
	}
	
	@Override
	public int getCount() {
		return headUrls.size();
	}
	
	@Override
	public Object getItem(int position) {
		// No item or id is exposed, so callers can't get a URL back through getItem.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	// sizes an item to a quarter of the grid width, height scaled by itemScale
	private void adjustItemView(View itemView) {
		// The GridView is found in the activity by id, not via the parent. Its width is 0 before
		// layout, which gives zero-sized cells until a later getView. For example, width 720 gives
		// 180 wide, and at itemScale 1.25 it gives 225 high.
		GridView mGridView = (GridView) activity.findViewById(R.id.lrGv);
		final int width = mGridView.getWidth();
		
		int horizontalSpace = 0;
		// Integer division drops the remainder: width 722 gives 180, leaving 2 pixels unused.
		int item_width = (width + horizontalSpace) / 4;
		int item_height = (int) (item_width * itemScale);
		itemView.setLayoutParams(new AbsListView.LayoutParams(item_width, item_height));
		itemView.setPadding(itemPaddingH, 0, itemPaddingH, itemPaddingV);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_lr, null);
			holder = new GridViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.gilrIvImage);
			holder.verifyPhoneView = (ImageView) convertView.findViewById(R.id.gilrIvIsVerifyPhone);
			holder.onlineView = (ImageView) convertView.findViewById(R.id.gilrIvIsOnline);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// Runs on recycled views too, so cells laid out while the grid width was 0 get their real
		// size on a later bind.
		adjustItemView(convertView);
		
		String strHeadurl = headUrls.get(position);
		String path = ((BasicApplication) activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		
		// The tag is reset on every bind, so a recycled view carries the URL of its current
		// position.
		holder.imageView.setTag(strHeadurl);
		if (strHeadurl != null && strHeadurl.length() > 0) {
			if (!activity.AysLoadImage(holder.imageView, path, strHeadurl))
				holder.imageView.setImageResource(R.drawable.default_head);
		} else {
			holder.imageView.setImageResource(R.drawable.default_head);
		}
		// Every cell shows the verification icon and the online image, whatever its position.
		holder.verifyPhoneView.setVisibility(View.VISIBLE);
		holder.onlineView.setImageResource(R.drawable.online);
		return convertView;
	}
	
	private class GridViewHolder {
		ImageView	imageView;
		ImageView	verifyPhoneView;
		ImageView	onlineView;
	}
}
