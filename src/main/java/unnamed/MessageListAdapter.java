package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversation-list adapter: one row per user, with their last message, its time and an unread
 * count.
 */
public class MessageListAdapter extends BaseAdapter 
{
	private List<UserMsgData> dataList;
	private LayoutInflater inflater;
	private BasicActivity activity;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public MessageListAdapter(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		this.activity = (BasicActivity)context;
		this.dataList = new ArrayList<UserMsgData>();
	}
	  
    /**
     * 设置用户信息列表数据源
     * @param listUserMsgData
     */
    public void SetDataList(List<UserMsgData> listUserMsgData)
    {
    	// A non-null list is kept by reference. Later changes to the caller's list show up here,
    	// and AddDataList writes into it. Null clears the current list instead.
    	if(listUserMsgData != null)
    		this.dataList = listUserMsgData;
    	else 
    		this.dataList.clear();
    }
    
    /**
     * 添加数据项至用户信息列表
     * @param pUserMsgData
     */
    public void AddDataList(UserMsgData pUserMsgData)
    {
    	// New conversations go to the top of the list.
    	if(pUserMsgData != null)
    		this.dataList.add(0, pUserMsgData);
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
    public UserMsgData getItem(int arg0)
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
        return arg0;
    }

    /**
     * 根据ListView的索引，生成列表
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	ViewHolder holder = null;
        
        if(convertView == null)
        {
        	holder = new ViewHolder();
        	convertView = inflater.inflate(R.layout.message_list_item, null);
        	holder.container = (LinearLayout)convertView.findViewById(R.id.msgliLlListItem);
        	holder.headImage = (ImageView)convertView.findViewById(R.id.msgliIvheadImg);
        	holder.nickName = (TextView)convertView.findViewById(R.id.msgliTvNickName);
        	holder.timeText = (TextView)convertView.findViewById(R.id.msgliTvTime);
        	holder.contentText = (TextView)convertView.findViewById(R.id.msgliTvMsgContent);
        	holder.countText = (TextView)convertView.findViewById(R.id.msgliTvMsgCount);
            
        	convertView.setTag(holder);
        }
        else
        	holder = (ViewHolder) convertView.getTag();
       
        UserMsgData pUserMsgData = getItem(position);
        
        // A positive top flag marks a pinned conversation and gets its own background.
        if(pUserMsgData.getTopFlag() > 0)
        	holder.container.setBackgroundResource(R.drawable.listitem_msglist_top_click);
        else
        	holder.container.setBackgroundResource(R.drawable.listitem_msglist_click);
        
        UserMsgManager pUserMsgContent = ((BasicApplication) this.activity.getApplication()).getUserMsgContent();
        UserMsgDetailData pUserMsgDetailData = pUserMsgContent.FindLastRecInMsgDetail(pUserMsgData.getUserName());
        
        holder.nickName.setText(pUserMsgData.getNickName());
        int nCount = pUserMsgContent.GetUnReadMsgCount(pUserMsgData.getUserName());
        
        if (pUserMsgDetailData != null)
        {
        	// Needs at least 16 characters. "yyyy-MM-dd HH:mm" becomes "MM-dd HH:mm".
        	String strMsgTime = pUserMsgDetailData.getMsgTimer().substring(5, 16);
            holder.timeText.setText(strMsgTime);
            
            String strMsgContent = pUserMsgDetailData.getMsgContent();
            // The preview is cut at 14 characters. If a closing tag like "</#name>" ends past 14,
            // the cut moves to the end of the first such tag, so the tag stays whole. For example,
            // a tag ending at 18 gives an 18-character preview. " . . ." is then appended.
            if (strMsgContent.length() > 14)
            {
            	int nEnd = 14;
            	
            	Pattern p = Pattern.compile("</#\\w+>");
            	Matcher m = p.matcher(strMsgContent);
            	while(m.find()) 
            	{
            		if (m.end() > 14)
            		{
            			nEnd = m.end();
            			break;
            		}
            	}
            	
            	strMsgContent = strMsgContent.substring(0, nEnd);
            	strMsgContent += " . . .";
            }
            
            // emojiAdapter is created on first use, before the content is parsed.
            if(activity.emojiAdapter == null)
    			this.activity.emojiAdapter = new EmojiAdapter(activity);	
            
        	SpannableString showtext = this.activity.ParseBiaoQText(strMsgContent);
        	holder.contentText.setText(showtext);
            
            // The unread badge is only considered when a last message exists. Otherwise it is
            // hidden below.
            if ( nCount > 0 )
            {
            	holder.countText.setVisibility(View.VISIBLE);
            	holder.countText.setText(nCount+"");
            }
            else
            	holder.countText.setVisibility(View.GONE);
        }
        else
        {
        	// Clears fields a recycled row may still show from another user.
        	holder.contentText.setText("");
        	holder.timeText.setText("");
        	holder.countText.setVisibility(View.GONE);
        }
        
        String path = ((BasicApplication) this.activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		holder.headImage.setTag(pUserMsgData.getHeaderUrl());
		if ( pUserMsgData.getHeaderUrl() != null && pUserMsgData.getHeaderUrl().length() > 0 )
		{
			boolean result = this.activity.AysLoadImage(holder.headImage, path, pUserMsgData.getHeaderUrl());
			if ( !result )
				holder.headImage.setImageResource(R.drawable.default_head);
		}
		else
			holder.headImage.setImageResource(R.drawable.default_head);
            
        return convertView;
    }

    /**
     * 注放内置类
     * 描述:每条内置数据
     */
    public final class ViewHolder
    {
    	public LinearLayout container;
    	public ImageView headImage;
        public TextView nickName;
        public TextView timeText;
        public TextView contentText;
        public TextView countText;
    }
}
