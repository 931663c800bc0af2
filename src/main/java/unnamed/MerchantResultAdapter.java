/*
 * Supplies rows for a list of merchants, each showing name, address and distance from the device.
 * The position is read from the application once, in the constructor, so every row measures
 * distance from where the device was when the adapter was built, not when the row is drawn.
 * Merchants build up through setFoodMerchantInfoList until clear empties the list. getCount,
 * getItem and getView all read merchantList, which is public and can also be changed directly.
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
import cn.dorsaria.tools.DistanceUtil;

import com.zenbelor.dorsaria.pojo.invite.model.BusinessInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantResultAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	public List<BusinessInfo> merchantList;
	private Double latitude;
    private Double longitude;
    
	  /**
     * 构造函数
     * @param context
     */
    public MerchantResultAdapter(Context context) 
    {
        this.inflater = LayoutInflater.from(context);
        
        // Requires a BasicActivity context; the application's current location is fetched once per
        // coordinate.
        this.latitude = ((BasicApplication) ((BasicActivity) context).getApplication()).GetCurLocation().getLatitude();
		this.longitude = ((BasicApplication) ((BasicActivity) context).getApplication()).GetCurLocation().getLongitude();
		
		this.merchantList = new ArrayList<BusinessInfo>();
    }

    /**
	 * 设置商家信息数据列表
	 * @param listBusinessInfo
	 */
    public void setFoodMerchantInfoList(List<BusinessInfo> listBusinessInfo)
    {
    	// A null argument is treated as an empty list, so nothing is added; otherwise items are
    	// appended after those already present.
    	if ( listBusinessInfo == null )
    	{
    		listBusinessInfo = new ArrayList<BusinessInfo>();
    	}
    	for(int i = 0 ; i < listBusinessInfo.size() ; i ++)
        {
        	this.merchantList.add(listBusinessInfo.get(i));
        }
    }
    
    /**
     * 清空数据列表
     */
    public void clear()
    {
    	this.merchantList.clear();
    }
    
    /**
     * 获取列表个数
     */
	@Override
	public int getCount() 
	{
		return merchantList.size();
	}

	 /**
     * 根据列表索引获取对应的
     * @param arg0
     * @return
     */
    @Override
    public BusinessInfo getItem(int arg0)
    {
        return merchantList.get(arg0);
    }

      /**
      * 根据列表索引获取对应的ID
      * @param arg0
      * @return  
      */
    @Override
    public long getItemId(int arg0)
    {
        // Every row reports id 0.
        return 0;
    }

	/**
	 * 根据ListView的索引，生成列表
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		BusinessInfo pBusinessInfo;
		ViewHolder holder = null;
        
        // Child views are looked up only when a new row view is inflated; recycled rows bring
        // their ViewHolder back through the tag.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.merchant_result_item, null);
            holder.merchantName = (TextView)convertView.findViewById(R.id.mriTvMerchantName);
            holder.distanceText = (TextView)convertView.findViewById(R.id.mriTvDistance);  
            holder.spaceText = (TextView)convertView.findViewById(R.id.mriTvSpace);   
            holder.star1 = (ImageView)convertView.findViewById(R.id.mriIvStar1);
            holder.star2 = (ImageView)convertView.findViewById(R.id.mriIvStar2);
            holder.star3 = (ImageView)convertView.findViewById(R.id.mriIvStar3);
            holder.star4 = (ImageView)convertView.findViewById(R.id.mriIvStar4);
            holder.star5 = (ImageView)convertView.findViewById(R.id.mriIvStar5);
            
            convertView.setTag(holder);
        
        }
        else
        {
        	holder = (ViewHolder) convertView.getTag();
        }
        
		pBusinessInfo = getItem(position);
		
		Double dLatitude = pBusinessInfo.getLatitude();
		Double dLongitude = pBusinessInfo.getLongitude();
		String strDistance;
		
		// Either missing merchant coordinate gives 未知; otherwise DistanceUtil.getDistance receives
		// the stored device position first and the merchant's second, and its Double is printed
		// with toString between 距离 and km, with no rounding here.
		if ( dLatitude == null || dLongitude == null )
			strDistance = "未知";
		else
		{
			Double dDistance = DistanceUtil.getDistance(latitude, longitude, dLatitude, dLongitude);
			strDistance = "距离" + dDistance.toString() + "km";
		}
		
		holder.merchantName.setText(pBusinessInfo.getName());
		holder.distanceText.setText(strDistance);
		holder.spaceText.setText(pBusinessInfo.getAddress());
		
		return convertView;
	}

	 /**
     * 注放内置类
     * 描述:每条内置数据
     */
    public final class ViewHolder
    {
        public TextView merchantName;
        public TextView distanceText;
        public TextView spaceText;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
    }
}
