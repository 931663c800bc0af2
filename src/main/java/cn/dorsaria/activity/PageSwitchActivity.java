/*
 * An ActivityGroup that hosts child pages inside one container view. initPages maps list positions
 * to Intents. On the first visit to a page, SwitchActivity starts it under the id
 * "PageActivity"+index and adds its window to the container; on later visits it only swaps which
 * window is visible. initPages must run before SwitchActivity or sendUpdateReq, and an empty list
 * leaves the map null.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageSwitchActivity extends ActivityGroup {
	/**
	 * -1 means no page has been shown yet, so the first SwitchActivity call always proceeds.
	 */
	private int currentIndex = -1;//当前页面索引
	private Map<Integer , Intent> intentMap = null;//页面Intent缓冲容器
	private ViewGroup container = null;//切换组容器
	
	//初始化切换组页面
	protected void initPages(ViewGroup surface, List<Intent> pages){
		container = surface;
		intentMap = new HashMap<Integer, Intent>();
		int index = 0;
		for(Intent intent : pages){
			intentMap.put(index++, intent);
		}
		if( index==0 ){
			intentMap = null;
		}
	}
	
	//切换切换组页面
	public void SwitchActivity(int id){
		//id小于缓存Intent个数并且没切换过
		if( id<intentMap.size() && id != currentIndex ){   
    		
			final Intent intent = intentMap.get(id);//得到要切换页面的Intent
			final String newid = "PageActivity" + id;
			
			//若已经切换过
			Activity findactv  = getLocalActivityManager().getActivity(newid);  
			// A page that was started before is shown again by hiding the current page's window,
			// showing its own, and sending its Intent again with REORDER_TO_FRONT.
			if( findactv != null){ 
				String curid = "PageActivity" + currentIndex;
				Activity actv = getLocalActivityManager().getActivity(curid);  
				if(!actv.equals(findactv)){
					//将当前页面隐藏
					final View childview = actv.getWindow().getDecorView(); 
			        childview.setVisibility(View.GONE); 
			        
			        //设置新切换的页面显示并更新缓存页面索引
			        findactv.getWindow().getDecorView().setVisibility(View.VISIBLE);
					currentIndex = id;
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getLocalActivityManager().startActivity(newid, intent);
				}			
			}else{
				//隐藏掉父窗口
				Activity actv = getLocalActivityManager().getCurrentActivity(); 
				if( actv != null){
					View view = actv.getWindow().getDecorView();
					view.setVisibility(View.GONE);
				}
				//启动新窗口
				Window subActivity = getLocalActivityManager().startActivity(newid, intent);

				//添加新窗口并更新缓存页面索引
				container.addView(subActivity.getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				currentIndex = id;
			}
			

			
		}
	}
	//给activity发送更新消息
	public void sendUpdateReq(int id) 
	{	
		Intent intent = intentMap.get(id);//得到要切换页面的Intent
		final String newid = "PageActivity" + id;
		final Activity actv  = getLocalActivityManager().getActivity(newid);
		// Only ids 0 and 2 are forwarded. The casts assume the basic-info page is at index 0 and
		// the condition page at index 2.
		switch(id){
			case 0:
				((PersonalInfoBasicActivity)actv).sendUpdateReq();
				break;
			case 2:
				((PersonalInfoConditionActivity)actv).sendUpdateReq();
				break;
			default:
				break;
		}
	}

	public String getPercentage(int id) 
	{	
		// Id 0 gets the basic-info page's percentage field, and every other id gets the empty
		// string.
		String strPercentage = "";
		final String newid = "PageActivity" + id;
		final Activity actv  = getLocalActivityManager().getActivity(newid);
		if(id==0)
			strPercentage = ((PersonalInfoBasicActivity)actv).percentage;
		return strPercentage;
	}
}
