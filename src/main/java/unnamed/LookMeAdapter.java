/*
 * Supplies rows for a list of users who viewed the current user, each row showing avatar,
 * nickname, a formatted view time, a sex icon and an age, province and city line. Records build up
 * through setLookMeDataList and are removed through deleteItem, and getCount, getItem and getView
 * all read the same dataList. The constructor requires a BasicActivity context, because it casts
 * it to reach the application's database manager and later uses its image loader.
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

import com.zenbelor.dorsaria.pojo.base.enums.Age;

import java.util.ArrayList;
import java.util.List;

public class LookMeAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private BasicActivity activity;
	private List<UserInfo> dataList;
	private AppDatabaseManager dataBaseOp;
	
	/**
	 * 看过我列表构造函数
	 * @param context
	 */
    public LookMeAdapter(Context context) 
    {
        this.inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<UserInfo>();
        this.dataBaseOp = ((BasicApplication) ((BasicActivity) context).getApplication()).getDataBaseOpInstance();
        this.activity = (BasicActivity)context;
    }

	/**
	 * 设置看过我的数据列表
	 * @param listLookMeData
	 */
    public void setLookMeDataList(List<UserInfo> listLookMeData)
    {
    	// Appends rather than replaces, so calling twice with the same three users leaves six
    	// rows; a null list is ignored.
    	if ( listLookMeData != null )
    	{
    		for(int i = 0 ; i < listLookMeData.size() ; i ++)
	        {
	        	this.dataList.add(listLookMeData.get(i));
	        }
    	}
    	else
    		return;
    }
    
    /**
     * 获得用户名称列表
     * @return
     */
	public List<String> getList() 
	{
		List<String> listUserName = new ArrayList<String>();
		
		if ( dataList == null || dataList.size() <= 0)
		{
			return listUserName;
		}
		
		// Names come from getUserName, not from the nickname that each row displays.
		for ( int i = 0 ; i < dataList.size() ; i++ )
		{
			listUserName.add(dataList.get(i).getUserName());
		}
		
		return listUserName;
	}
	
	/**
	 * 删除单条被查看信息
	 */
	public void deleteItem(int lastLookMeListIndex) {
		// A negative index means clear everything, so deleteItem(-1) empties the list; a
		// non-negative index past the end throws from List.remove.
		if (lastLookMeListIndex >= 0) {
			this.dataList.remove(lastLookMeListIndex);
		} else {
			this.dataList.clear();
		}
	}

	 /**
	 * 获取列表个数
	 * @return  
	 */
	@Override
	public int getCount()
    {
        return dataList.size();
    }

     /**
     * 根据列表索引获取对应的
     * @param arg0
     * @return
     */
    @Override
    public UserInfo getItem(int arg0)
    {
        return dataList.get(arg0);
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
    	UserInfo pLookMeData;
        ViewHolder holder = null;
       
        // Child views are looked up only when a new row view is inflated; a recycled row brings
        // its ViewHolder back through its tag.
        if(convertView == null)
        {
        	holder = new ViewHolder();
        	convertView = inflater.inflate(R.layout.look_me_list_item, null);
        	holder.headerImage = (ImageView)convertView.findViewById(R.id.lmliIvHeaderImg);
        	holder.userName = (TextView)convertView.findViewById(R.id.lmliTvUserName);
        	holder.createTime = (TextView)convertView.findViewById(R.id.lmliTvCreateDateTime);
        	holder.sexIcon = (ImageView)convertView.findViewById(R.id.lmliIvSex);
        	holder.userInfo = (TextView)convertView.findViewById(R.id.lmliUserInfo);
            
        	convertView.setTag(holder);
        }
        else
        {
        	holder = (ViewHolder) convertView.getTag();
        }
        
        pLookMeData = getItem(position);
        
        String strHeadUrl = pLookMeData.getHeadUrl();

		String path = ((BasicApplication) this.activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		// The image is tagged with the URL even when the URL is empty; the default head image
		// shows when there is no URL or AysLoadImage returns false.
		holder.headerImage.setTag(strHeadUrl);
		if ( strHeadUrl != null && strHeadUrl.length() > 0 )
		{
			boolean result = this.activity.AysLoadImage(holder.headerImage, path, strHeadUrl);
			if ( !result )
				holder.headerImage.setImageResource(R.drawable.default_head);
		}
		else
			holder.headerImage.setImageResource(R.drawable.default_head);
            
		holder.userName.setText(pLookMeData.getNickName());
            
		String strCreateDateTime = pLookMeData.getCreateTime();
		// Reads fixed positions of a year-month-day hour:minute string: indexes 5–6 give the
		// month, 8–9 the day and 11–15 the time, joined as month月day日 HH:mm; anything shorter than
		// 16 characters shows 未知.
		if (strCreateDateTime.length() >= 16)
		{
			String strMonth = strCreateDateTime.substring(5, 7);
			String strDay = strCreateDateTime.substring(8, 10);
			strCreateDateTime = strMonth + "月" + strDay + "日" + " " + strCreateDateTime.substring(11, 16);
		}
		else
		{
			strCreateDateTime = "未知";
		}
		holder.createTime.setText(strCreateDateTime);
            
		// Only sex value 1 gets the man icon; every other value gets the woman icon.
		if(pLookMeData.getSex() == 1)
			holder.sexIcon.setImageResource(R.drawable.sex_man);
		else
			holder.sexIcon.setImageResource(R.drawable.sex_woman);
		
		Age age = Age.valueof(pLookMeData.getAge());
		
		String userage = age.getDisplay() + " ";
		// Province and city ids become names through the database manager, and age, province and
		// city are joined with single spaces.
		String userProvince = this.dataBaseOp.FindForProvinceTbTB(pLookMeData.getProvince()) + " ";
		String userCity = this.dataBaseOp.FindCityNameByIdTB(pLookMeData.getCity());
		holder.userInfo.setText(userage + userProvince + userCity);

        return convertView;
    }
    
    /**
     * 注放内置类
     * 描述:看过我列表中每条内置数据
     */
    public final class ViewHolder
    {
    	public ImageView headerImage;
    	public TextView userName;
        public TextView createTime;
        public ImageView sexIcon;
        public TextView userInfo;
    }
}
