/*
 * Supplies the rows of a conversation with one friend: the user's own messages are drawn on the
 * right with a send status, the friend's on the left, each with its time and an avatar. Messages
 * arrive in bulk through setList or one at a time through AddListItem, and both maintain the
 * showHelp flag that getIsShowHelp reports. The constructor needs a BasicActivity, whose
 * ParseBiaoQText builds the message text and whose AysLoadImage loads avatars. Tapping the
 * friend's avatar opens PersonalDetailActivity for friendName.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorsaria.activity.BasicActivity;
import cn.dorsaria.activity.MessageActivity;
import cn.dorsaria.activity.PersonalDetailActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.basic.BasicApplication;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends BaseAdapter 
{
	
	private List<UserMsgDetailData> msgList = null;
	private LayoutInflater inflater;
	private BasicActivity activity = null;
	private String friendName = "";
	/**
	 * True only when the latest setList batch held no friend messages and at least two own ones,
	 * until AddListItem receives a friend message.
	 */
	private boolean showHelp = false;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public MessageDetailAdapter(Context context,String strFriendName)
	{
		this.activity = (BasicActivity) context;
		this.inflater = LayoutInflater.from(context);
		this.friendName = strFriendName;
		this.msgList = new ArrayList<UserMsgDetailData>();
    }
	
	/**
	 * 设置数据列表
	 * @param listUserMsgDetailData
	 */
	public void setList(List<UserMsgDetailData> listUserMsgDetailData)
	{
		// The counts cover only the batch passed in, though its items are appended after messages
		// already held: three own and no friend messages set showHelp to true, two own and one
		// friend message set it false. A null argument changes neither list nor flag.
		int nLeftCnt = 0;
		int nRightCnt = 0;
		
		if ( listUserMsgDetailData != null )
        {
			for (int i = 0; i < listUserMsgDetailData.size(); i++) 
	        {
	            this.msgList.add(listUserMsgDetailData.get(i));
	            if ( listUserMsgDetailData.get(i).getIsMySelf() == true )
	            	nRightCnt++;
	            else 
	            	nLeftCnt++;
	        }
	        
			if ( nLeftCnt == 0 && nRightCnt >= 2 )
	        {
	        	showHelp = true;
	        }
	        else
	        {
	        	showHelp = false;
	        }
        }
		else
			return;
	}
	
	/**
	 * 获取是否显示帮助
	 */
	public boolean getIsShowHelp()
	{
		return this.showHelp;
	}
	
	/**
	 * 清空列表
	 */
	public void clearDataList()
	{
		// Empties the messages but leaves showHelp as it was.
		this.msgList.clear();
	}
	
	/**
	 * 添加列表元素
	 * @param pUserMsgDetailData
	 */
	public void AddListItem (UserMsgDetailData pUserMsgDetailData)
	{
		if ( pUserMsgDetailData != null )
		{
			msgList.add(pUserMsgDetailData);
			
			// A friend message turns the help flag off; an own message never turns it on, so only
			// setList can set it.
			if ( pUserMsgDetailData.getIsMySelf() == false )
	        {
	        	showHelp = false;
	        }
		}
	}
	
	/**
	 * 获取列表个数
	 * @return  
	 */
	@Override
	public int getCount()
	{
	   return msgList.size();
	}

	/**
	 * 根据列表索引获取对应的
	 * @param arg0
	 * @return
	 */
	@Override
	public UserMsgDetailData getItem(int arg0) 
	{
	   return msgList.get(arg0);
	}

	/**
	 * 根据列表索引获取对应的ID
	 * @param arg0
	 * @return  
	 */
	@Override
	public long getItemId(int arg0) 
	{
	   // The id is simply the row position.
	   return arg0;
	}

	 /**
     * 根据ListView的索引，生成列表
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	UserMsgDetailData pUserMsgDetailData;
    	ViewHolder holder = null;
        
        // Only the left avatar gets the click listener, attached once when the row view is first
        // inflated and kept by recycled rows.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_item, null);
            
        	holder.dateText = (TextView)convertView.findViewById(R.id.msgiTvDate);
        	
            holder.leftContainer = (RelativeLayout)convertView.findViewById(R.id.msgiRlImgLeft);
            holder.leftAvatar = (ImageView)convertView.findViewById(R.id.msgiIvImgLeft);
            holder.leftAvatar.setOnClickListener(avatarClickListener);
            holder.leftMessage = (TextView)convertView.findViewById(R.id.msgiTvMsgLeft);
            
            holder.rightContainer = (RelativeLayout)convertView.findViewById(R.id.msgiRlImgRight);
            holder.rightAvatar = (ImageView)convertView.findViewById(R.id.msgiIvImgRight); 
            holder.statusText = (TextView)convertView.findViewById(R.id.msgiTvMsgStatus);  
            holder.rightMessage = (TextView)convertView.findViewById(R.id.msgiTvMsgRight);
            
            convertView.setTag(holder);
        
        }
        else 
        	holder = (ViewHolder) convertView.getTag();
        
        pUserMsgDetailData = msgList.get(position);
        TextView curtext = null;
        ImageView curimg = null;
        
        // Row views are reused between own and friend messages, so each branch resets the
        // visibility of both sides. The status text becomes GONE for friend messages, freeing its
        // space, while the other hidden views stay INVISIBLE and keep theirs.
        if(pUserMsgDetailData.getIsMySelf())//设置本地用户消息
        {
        	holder.leftContainer.setVisibility(View.INVISIBLE);
        	holder.leftAvatar.setVisibility(View.INVISIBLE);
            holder.leftMessage.setVisibility(View.INVISIBLE);
            
        	holder.rightContainer.setVisibility(View.VISIBLE);
        	holder.rightAvatar.setVisibility(View.VISIBLE);
        	holder.statusText.setVisibility(View.VISIBLE);
            holder.rightMessage.setVisibility(View.VISIBLE);
            
            String strSendStatus = pUserMsgDetailData.getSendStatus();          
            // Status 0 shows 发送中, 1 shows 送达 and 2 shows 失败, each with its own background; any
            // other value leaves the text and background from the reused row view.
            if ( strSendStatus.equals("0") == true )
        	{
        		holder.statusText.setText("发送中");
				holder.statusText.setBackgroundResource(R.drawable.bg_msgbox_state_send);
        	}
        	else if ( strSendStatus.equals("1") == true )
        	{
        		holder.statusText.setText("送达");
				holder.statusText.setBackgroundResource(R.drawable.bg_msgbox_state_read);
        	}
        	else if ( strSendStatus.equals("2") == true )
        	{
        		holder.statusText.setText("失败");
				holder.statusText.setBackgroundResource(R.drawable.bg_msgbox_state_failure);
        	}
            
            curimg = holder.rightAvatar;
            curtext = holder.rightMessage;
        }
        else//设置目标用户消息
        {
        	holder.leftContainer.setVisibility(View.VISIBLE);
        	holder.leftAvatar.setVisibility(View.VISIBLE);
            holder.leftMessage.setVisibility(View.VISIBLE);
            
        	holder.rightContainer.setVisibility(View.INVISIBLE);
        	holder.rightAvatar.setVisibility(View.INVISIBLE);
        	holder.statusText.setVisibility(View.GONE);
            holder.rightMessage.setVisibility(View.INVISIBLE);
      
            curimg = holder.leftAvatar;
            curtext = holder.leftMessage;
        }
        
        // curtext and curimg point at whichever side the branch above chose, so text and avatar
        // are written only to the visible side.
        SpannableString showtext = this.activity.ParseBiaoQText(pUserMsgDetailData.getMsgContent());
    	curtext.setText(showtext);
        holder.dateText.setText(pUserMsgDetailData.getMsgTimer());
         
        // The avatar view is tagged with the URL before loading; an empty URL or a false result
        // from AysLoadImage shows the default head image.
        String path = ((BasicApplication) this.activity.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		curimg.setTag(pUserMsgDetailData.getHeaderUrl());
		if ( pUserMsgDetailData.getHeaderUrl() != null && pUserMsgDetailData.getHeaderUrl().length() > 0 )
		{
			boolean result = this.activity.AysLoadImage(curimg, path, pUserMsgDetailData.getHeaderUrl());
			if ( !result )
				curimg.setImageResource(R.drawable.default_head);
		}
		else
			curimg.setImageResource(R.drawable.default_head);
        
        return convertView;
    }  

	 /**
     * 注放内置类
     * 描述:每条内置数据
     */
    public final class ViewHolder
    {
        public TextView dateText;
        public RelativeLayout leftContainer;
        public ImageView leftAvatar;
        public TextView leftMessage;
        public RelativeLayout rightContainer;
        public ImageView rightAvatar; 
        public TextView statusText;
        public TextView rightMessage;
    }
    
    /**
     * 头像点击监听函数
     */
    View.OnClickListener avatarClickListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(View v) 
        {
        	// The cast to MessageActivity throws ClassCastException if the adapter was built with
        	// another BasicActivity; the friend's name goes under the key username whichever row
        	// was tapped.
        	Intent pIntent = new Intent((MessageActivity)activity,PersonalDetailActivity.class);
        	Bundle bundle = new Bundle();
			bundle.putString("username", friendName);
			pIntent.putExtras(bundle);
        	activity.startActivity(pIntent);
        }
    };
}
