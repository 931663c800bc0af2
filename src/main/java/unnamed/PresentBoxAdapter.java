/*
 * Shows gift records in a list. setList appends UserGift entries, and getView fills each recycled
 * row with the gift's image, name, count, total charm, and a status icon and label. The
 * constructor casts its Context to BasicActivity, which getView uses for the cache path and for
 * async image loading. pageType changes only the label shown for status 0.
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

import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.UserGift;

import java.util.ArrayList;
import java.util.List;

public class PresentBoxAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	private List<UserGift> gifts;
	private BasicActivity activity;
	/**
	 * Fixed at construction. Any value other than 1 labels status 0 as "未处理".
	 */
	int pageType = 0; // 页面类型：为1时未处理的礼物显示为已送达
	
	public PresentBoxAdapter(Context context, int nPageType)
	{
		this.inflater = LayoutInflater.from(context);
		this.gifts = new ArrayList<UserGift>();
		// The context must be a BasicActivity, or this cast throws ClassCastException.
		this.activity = (BasicActivity) context;
		pageType = nPageType;
	}

	
	// 更新列表
	public void setList(List<UserGift> datalist)
	{
		// Appends to the existing gifts. A null list leaves them unchanged.
		if(datalist != null)
		{
			for (int i = 0; i < datalist.size(); i++) 
			{
				gifts.add(datalist.get(i));
			}
		}
	}
	
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public UserGift getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PresentBoxHolder holder = null;
		if (convertView == null)
		{
			holder = new PresentBoxHolder();
			convertView = inflater.inflate(R.layout.present_box_page_item, null);
			holder.presentImage = (ImageView)convertView.findViewById(R.id.pbpiIvPresent);
			holder.name = (TextView)convertView.findViewById(R.id.pbpiTvName);
			holder.count = (TextView)convertView.findViewById(R.id.pbpiTvCnt);
			holder.charm = (TextView)convertView.findViewById(R.id.pbpiTvCharm);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.pbpiIvStatus);
			holder.statusText = (TextView)convertView.findViewById(R.id.pbpiTvStatus);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (PresentBoxHolder) convertView.getTag();
		}	
		
		// These defaults remain when the record has no Gift, which leaves the name blank and the
		// charm line empty.
		String strGiftName = "";
		Integer nGiftCharm = null;
		
		UserGift pUserGift = gifts.get(position);
		
		Gift pGift = pUserGift.getGift();
		if(pGift != null)
		{
			//礼物图片Url
			String strUrl = pGift.getUrl();
			//礼物名称
			strGiftName = pGift.getName();
			//礼物魅力值
			nGiftCharm = pGift.getCharm();		
	
			// The image view is tagged with the gift URL before loading, and the default image is
			// used when the URL is empty or the load returns false.
			holder.presentImage.setTag(strUrl);
			if (strUrl != null && strUrl.length() > 0)
			{		
				String strRootPath = ((BasicApplication) activity.getApplication()).getCatchPath(false);
				String strFullPath = strRootPath + ".DorsariaImg/serchpath/";
				if(!activity.AysLoadImage(holder.presentImage, strFullPath, strUrl))
				{
					holder.presentImage.setImageResource(R.drawable.default_head);
				}
			}
			else
			{
				holder.presentImage.setImageResource(R.drawable.default_head);
			}
		}
		else
		{
			// With no Gift, the tag is cleared so a recycled row drops the previous gift's URL.
			holder.presentImage.setTag(null);
			holder.presentImage.setImageResource(R.drawable.default_head);
		}
		
		//名称
		if(strGiftName != null)
			holder.name.setText(strGiftName);
		else
			holder.name.setText("");
		//数量
		Integer nGiftCount = pUserGift.getGiftCount();
		// A missing count blanks the count label and also the charm line below.
		if(nGiftCount != null)
			holder.count.setText("数量：" +nGiftCount.toString() + "个");
		else
			holder.count.setText("");
		//魅力值
		if(nGiftCharm != null && nGiftCount != null)
		{
			// The total is the per-gift charm times the count. For example, a charm of 10 and a
			// count of 3 shows "魅力值 + 30".
			nGiftCharm = nGiftCharm*nGiftCount;
			holder.charm.setText("魅力值 + " +nGiftCharm.toString());
		}
		else
		{
			holder.charm.setText("");
		}
	
		//状态
		Integer nStatus = pUserGift.getStatus();
		// Only statuses 0, 1 and 2 are handled. A null or other status leaves the icon and label
		// as the recycled row had them.
		if(nStatus != null)
		{
			if(nStatus == 0)
			{
				holder.statusIcon.setImageResource(R.drawable.icon_mail_unread);
				if(pageType == 1)
					holder.statusText.setText("已送达");
				else
					holder.statusText.setText("未处理");
			}
			else if(nStatus == 1)
			{
				holder.statusIcon.setImageResource(R.drawable.icon_mail_read);
				holder.statusText.setText("已接受");
			}
			else if(nStatus == 2)
			{
				holder.statusIcon.setImageResource(R.drawable.icon_mail_read);
				holder.statusText.setText("已拒绝");
			}
		}

		// Position-based tags such as "ImageView3" and "TextView3" are reset on every bind, so
		// they follow the row's current position.
		holder.statusIcon.setTag("ImageView"+position);
		holder.statusText.setTag("TextView"+position);
		
		return convertView;
	}

	
	public final class PresentBoxHolder
	{
		ImageView presentImage;//礼物图片
		TextView name;//名称TextView
		TextView count;//数量TextView
		TextView charm;//魅力值TextView
		ImageView statusIcon;//未读、已读图片
		TextView statusText;//未处理、已送达、已接受、已拒绝
	}
}
