/*
 * Feeds a four-column grid of nearby users, each cell a square picture, an online or offline icon
 * and a line giving the distance from the device's location. setList fills the backing list,
 * getView binds cells through a NearestViewHolder kept as the view's tag, and GetToalHeight
 * returns the height needed to show every row. layoutItem and GetToalHeight both overwrite
 * columnWidth from a grid's current width, so it holds the last value computed.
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
import cn.dorsaria.tools.DistanceUtil;

import com.zenbelor.dorsaria.pojo.user.model.DorsariaNearestInfo;

import java.util.ArrayList;
import java.util.List;

public class NearestGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public  int columnWidth =0;
	List<DorsariaNearestInfo> infoList = null;	
	private Double latitude;
	private Double longitude;
	private BasicActivity activity = null; 
	private int paddingH;
	private int paddingV;
	
	
	/**
	 * The current location is read once here, so every distance shown is measured from where the
	 * device was when the adapter was built; wdis and hdis become the cell padding.
	 */
	public NearestGridAdapter (BasicActivity activity,int wdis, int hdis,float density) {
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		paddingH = wdis;
		paddingV = hdis;
		latitude = ((BasicApplication)this.activity.getApplication()).GetCurLocation().getLatitude();
		longitude = ((BasicApplication)this.activity.getApplication()).GetCurLocation().getLongitude();
		infoList = new ArrayList<DorsariaNearestInfo>();
	}
	
	/**
	 * When the list is empty the caller's list object becomes the backing list, so clearList and
	 * later appends act on that object; otherwise each element is appended in order.
	 */
	public void setList(List<DorsariaNearestInfo> listDorsariaNearestInfo) {
		if (infoList.size() == 0) {
			infoList = listDorsariaNearestInfo;
		} else {
			for (DorsariaNearestInfo info : listDorsariaNearestInfo) {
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
	 * also the row height as cells are square. For a 360-pixel grid with 6 items: columnWidth is
	 * 90, 6/4 gives 1 row plus one for the remainder, so 180; an unmeasured grid of width 0 yields
	 * 0.
	 */
	public int GetToalHeight(GridView gridView) {
		int nWidth = gridView.getWidth();
		columnWidth = (nWidth + 0)/4;
		int nRow = this.getCount()/4;
		if (this.getCount()%4 !=0) { ++nRow; }
		return columnWidth * nRow;
		
	}
	
	public DorsariaNearestInfo	getItem(int index) {
		return infoList.get(index);
		
	}
	
	public long getItemId(int index) {
		return index;
	}
	
	/**
	 * Measures the grid with id stabGvMostNew taken from the activity rather than the parent
	 * passed to getView, so that grid must exist; each cell side is a quarter of its width.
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
		
		NearestViewHolder holder = null;
		String info = "";
		if( convertView == null )
		{
			convertView = inflater.inflate(R.layout.grid_item,null);				
			
			// Only newly inflated views are sized; recycled ones keep the size they were given
			// when created.
			layoutItem(convertView);
			
			holder = new NearestViewHolder();
			holder.image = (ImageView)convertView.findViewById( R.id.giIVImage );
			holder.infoText = (TextView)convertView.findViewById(R.id.giTvInfo);
			holder.verifyIcon = (ImageView)convertView.findViewById(R.id.giIvIsVerifyPhone);
			holder.onlineIcon = (ImageView)convertView.findViewById(R.id.giIvIsOnline);
			
			convertView.setTag( holder );
		}
		else
		{
			holder = (NearestViewHolder) convertView.getTag();
		}
		
		DorsariaNearestInfo info1 = infoList.get(index);
		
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
		
		
		// The info text is shown and the verified badge hidden on every bind so that a recycled
		// cell keeps no state from another user.
		holder.infoText.setVisibility(View.VISIBLE);
		holder.verifyIcon.setVisibility(View.GONE);
		
		Double dLatitude = info1.getLatitude();
		Double dLongitude = info1.getLongitude();
		// With both coordinates the text is two spaces, the DistanceUtil.getDistance result as
		// printed by Double.toString, then "km", e.g. "  1.5km"; if either coordinate is null it
		// reads "  未知" (unknown).
		if ( dLatitude != null && dLongitude != null) {
			Double dDistance = DistanceUtil.getDistance(latitude,longitude, dLatitude, dLongitude);
			info = "  "+ dDistance.toString() + "km";
			
		} else {
			info = "  未知";
		}

		holder.infoText.setText(info);
		
		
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
	
    private class NearestViewHolder 
    { 
        ImageView image; 
        TextView  infoText; 
        ImageView  verifyIcon;
        ImageView onlineIcon;
    } 

}
