/*
 * Feeds a four-column grid of users, each cell a square picture with an online or offline icon and
 * a phone-verified badge. setList fills the backing list, getView binds cells through a
 * HotestViewHolder stored as the view's tag, and GetToalHeight gives the height needed to show
 * every row. layoutItem and GetToalHeight both write columnWidth from a grid's current width, so
 * it holds whichever value was computed last.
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
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.user.model.DorsariaHotestInfo;

import java.util.ArrayList;
import java.util.List;

public class HotestGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public  int columnWidth =0;
	List<DorsariaHotestInfo> infoList = null;	
	private BasicActivity activity = null;
	private int paddingH;
	private int paddingV;
	
	
	/**
	 * wdis and hdis become the horizontal and vertical padding of every cell.
	 */
	public HotestGridAdapter (BasicActivity activity,int wdis, int hdis,float density) {
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		paddingH = wdis;
		paddingV = hdis;
		infoList = new ArrayList<DorsariaHotestInfo>();
	}
	
	/**
	 * When the list is empty the caller's list object itself becomes the backing list, so later
	 * appends and clearList act on that same object; otherwise each element is appended in order.
	 */
	public void setList(List<DorsariaHotestInfo> listDorsariaHotestInfo) {
		if (infoList.size() == 0) {
			infoList = listDorsariaHotestInfo;
		} else {
			for (DorsariaHotestInfo info : listDorsariaHotestInfo) {
				infoList.add(info);
			}
		}
	}
	
	public List<String> getList() {
		List<String> listUserName = new ArrayList<String>();
		if (infoList != null && infoList.size() > 0) {
			for (int i = 0; i < infoList.size(); i++) {
				listUserName.add(infoList.get(i).getUsername());
			}
			return listUserName;
		} else {
			return listUserName;
		}
	}
	
	public void clearList() {
		this.infoList.clear();
	}
	
	public int getCount () {
		return infoList.size();
	}
	
	/**
	 * Rounds the item count up to whole rows of four and multiplies by the column width, which is
	 * also the row height since cells are square. For a 400-pixel grid with 9 items: columnWidth
	 * is 100, 9/4 gives 2 rows plus one for the remainder, so 300. A grid not yet laid out has
	 * width 0 and yields 0.
	 */
	public int GetToalHeight(GridView gridView) {
		int nWidth = gridView.getWidth();
		columnWidth = (nWidth + 0)/4;
		int nRow = this.getCount()/4;
		if (this.getCount()%4 !=0) { ++nRow; }
		return columnWidth * nRow;
		
	}
	
	public DorsariaHotestInfo	getItem(int index) {
		return infoList.get(index);
		
	}
	
	public long getItemId(int index) {
		return index;
	}
	
	/**
	 * Sizes the cell from the grid with id stabGvMostNew found in the activity, not from the
	 * parent passed to getView, so that grid must exist and have a width; a 400-pixel grid gives
	 * 100-by-100 cells.
	 */
	private void layoutItem(View itemView) {
		// square item of a quarter of the grid width, with padding
		GridView linelay = (GridView)activity.findViewById(R.id.stabGvMostNew);
		int width = linelay.getWidth();
		int item_width = (width + 0)/4 ;	
		
		columnWidth = item_width;
		
		itemView.setLayoutParams(new AbsListView.LayoutParams(item_width, columnWidth));									

		itemView.setPadding(paddingH,paddingV,paddingH,paddingV);
	}
	
	public View	getView(int index, View convertView, ViewGroup parent) {
		
		HotestViewHolder holder = null;
		if( convertView == null )
		{
			convertView = inflater.inflate(R.layout.grid_item,null);				
			
			// Size and padding are applied only to newly inflated views; recycled ones keep what
			// they got when created.
			layoutItem(convertView);
			
			holder = new HotestViewHolder();
			holder.image = (ImageView)convertView.findViewById( R.id.giIVImage );
			holder.infoText = (TextView)convertView.findViewById(R.id.giTvInfo);
			holder.verifyIcon = (ImageView)convertView.findViewById(R.id.giIvIsVerifyPhone);
			holder.onlineIcon = (ImageView)convertView.findViewById(R.id.giIvIsOnline);
			
			convertView.setTag( holder );
		}
		else
		{
			holder = (HotestViewHolder) convertView.getTag();
		}
		
		DorsariaHotestInfo info1 = infoList.get(index);
		
		String path = ((BasicApplication)activity.getApplication()).getCatchPath(false) 
			+ ".DorsariaImg/serchpath/";
		// set the url
		holder.image.setTag(info1.getHeadurl());
		// if picture url is not empty, load the picture
        if (info1.getHeadurl() != null && info1.getHeadurl().length() > 0) {
        	if (!activity.AysLoadImage(holder.image, path, info1.getHeadurl())) {
        		holder.image.setImageResource(R.drawable.default_head);
        	}
        } else {
        	holder.image.setImageResource(R.drawable.default_head);
        }
		
		// Visibility is reset on every bind because a recycled cell may hold another user's state;
		// the badge shows only when getIsVerifyPhone equals 1, and the info text stays hidden in
		// this grid.
		holder.infoText.setVisibility(View.GONE);
		holder.verifyIcon.setVisibility(View.VISIBLE);
		if (info1.getIsVerifyPhone() != null && info1.getIsVerifyPhone() == 1) {
			holder.verifyIcon.setVisibility(View.VISIBLE);
		} else {
			holder.verifyIcon.setVisibility(View.GONE);
		}
		
		// Only an online flag of exactly 1 shows the online icon; null or any other value shows
		// offline.
		if (info1.getIsOnline() != null && info1.getIsOnline() == 1) {
			holder.onlineIcon.setImageResource(R.drawable.online);
		} else {
			holder.onlineIcon.setImageResource(R.drawable.offline);
		}
		holder.image.setVisibility(android.view.View.VISIBLE);
		holder.onlineIcon.setVisibility(android.view.View.VISIBLE);
		convertView.setVisibility(android.view.View.VISIBLE);
		
		
		return convertView;		
		
	}
	
    private class HotestViewHolder { 
        ImageView image; 
        TextView  infoText; 
        ImageView  verifyIcon;
        ImageView onlineIcon;
    } 

}
