/*
 * Backs a grid of gift cells, each showing a gift's image, name, coin value and charm value, with
 * cell size derived from the screen width. The constructor stores the hosting activity plus the
 * padding and scale that layoutItemView later applies. setList appends gifts, and getView reads
 * them by position. A new cell is inflated, sized and given a holder once, and recycled cells
 * reuse that holder, so sizing runs only when a cell is first created.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.gift.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter{
	
	private BasicActivity activity;
	private LayoutInflater inflater;
	private List<Gift> gifts;
	
	// 构造函数
	public GiftAdapter(BasicActivity pActivity, int width_Dis, int height_Dis, float scale){
		
		activity = pActivity;
		gifts = new ArrayList<Gift>();
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The padding and scale are kept for layoutItemView, which applies them to each newly
		// inflated cell.
		paddingHorizontal = width_Dis;
		paddingVertical = height_Dis;
		itemScale = scale;
	}
	
	/**
	 * Appends every gift from listGift to the current list without clearing it; a null list leaves
	 * the list unchanged.
	 */
	public void setList(List<Gift> listGift){
		
		if(listGift != null){
			for(int i = 0; i < listGift.size(); i++)
				gifts.add(listGift.get(i));
		}
		return;
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Gift getItem(int nIndex) {
		return gifts.get(nIndex);
	}

	@Override
	public long getItemId(int nIndex) {
		return nIndex;
	}

	private class GiftViewHolder { 
        ImageView image;
        TextView name;
        TextView ucoin;
        TextView charm;
	}
	
	private int paddingHorizontal;
	private int paddingVertical;
	private float itemScale;
	
	private void layoutItemView(View itemView){
		
		int width = activity.getScreenWidth();
		// Each cell is half the screen width, and its height is that width times itemScale; a
		// 720-pixel screen with scale 1.2 gives cells of 360 by 432.
		int item_width = (width + 0) /2;
		int item_height = (int)(item_width * itemScale);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(item_width, item_height);
        itemView.setLayoutParams(params);
        // Applies the same padding on the left and right, and the same padding on the top and
        // bottom.
        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		
		GiftViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.present_page_item,null);
			
			layoutItemView(convertView);
			
			holder = new GiftViewHolder();
			holder.image = (ImageView)convertView.findViewById(R.id.ppiIvPresent);
			holder.name = (TextView)convertView.findViewById(R.id.ppiTvName);
			holder.ucoin = (TextView)convertView.findViewById(R.id.ppiTvUMoney);
			holder.charm = (TextView)convertView.findViewById(R.id.ppiTvCharm);
			convertView.setTag(holder);
		}
		else{
			holder = (GiftViewHolder)convertView.getTag();
		}
		
		Gift pGift = gifts.get(position);
		String strUrl = pGift.getUrl();
		String strName = pGift.getName();
		Integer nUcoin = pGift.getUcoin();
		Integer nCharm = pGift.getCharm();
		
		// The image view is tagged with the URL of the gift it now shows before any load starts,
		// and this includes null or empty URLs.
		holder.image.setTag(strUrl);
		if (strUrl != null && strUrl.length() > 0)
		{
			// Builds the cache folder path by appending a fixed subfolder to the application's
			// cache path.
			String path = ((BasicApplication) activity.getApplication())
					.getCatchPath(false) + ".DorsariaImg/serchpath/";
			// When AysLoadImage returns false, the default drawable is shown instead.
			if (!activity.AysLoadImage(holder.image, path, strUrl))
				holder.image.setImageResource(R.drawable.default_head);
		}
		else
			holder.image.setImageResource(R.drawable.default_head);
		
		// Null fields are written as empty text so that a recycled cell does not keep the previous
		// gift's text.
		if(strName != null)
			holder.name.setText(strName);
		else
			holder.name.setText("");
		
		if(nUcoin != null)
			holder.ucoin.setText(nUcoin.toString());
		else
			holder.ucoin.setText("");
		
		// Charm is shown with a fixed prefix, so a charm of 5 reads 魅力+5.
		if(nCharm != null)
			holder.charm.setText("魅力+" + nCharm.toString());
		else
			holder.charm.setText("");
		
		return convertView;
	}

}
