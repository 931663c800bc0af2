/*
 * Feeds UserMission rows to a list view: setTaskList copies missions into an internal list, and
 * getView binds each one to a recycled task_list_item row. The row icon is chosen from the mission
 * key, and an arrow or a finished mark from its status. The context passed in must be a
 * BasicActivity, whose application supplies the user's sex for the head-picture row.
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

import com.zenbelor.dorsaria.pojo.user.model.UserMission;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter
{
	private List<UserMission> tasks;
	private LayoutInflater inflater;
	private BasicActivity activity;
	
	public TaskListAdapter(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		this.tasks = new ArrayList<UserMission>();
		// The cast throws ClassCastException if the context is not a BasicActivity.
		this.activity = (BasicActivity)context;
	}

	/**
	 * Appends to the list already held, so two calls with the same three missions leave six rows;
	 * null is ignored.
	 */
	public void setTaskList(List<UserMission> userMission)
	{
		if (userMission != null)
		{
			for (int i=0; i<userMission.size(); i++)
			{
				tasks.add(userMission.get(i));
			}
		}
	}
	
	@Override
	public int getCount()
	{
		return tasks.size();
	}

	@Override
	public UserMission getItem(int position)
	{
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		
		// A fresh row is inflated and its four child views are cached in a ViewHolder tag; a
		// recycled row reuses that tag instead of looking the views up again.
		if (convertView == null) 
		{
			holder = new ViewHolder();   
			convertView = inflater.inflate(R.layout.task_list_item, null);
			
			holder.picView = (ImageView) convertView
					.findViewById(R.id.tliIvTaskPic);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tliTvTaskName);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tliTvTaskDesci);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.tliIvJiantou);
			
			convertView.setTag(holder);
		} 
		else 
		{   
			holder = (ViewHolder) convertView.getTag();   
		}  
		
		UserMission userMission = getItem(position);
		// getKey must not return null, since equals is called on it.
		if (userMission.getKey().equals("HEADURL"))
		{
			Integer nSex = ((BasicApplication)activity.getApplication()).getUserInfoMy().getSex();
			
			// Sex 1 shows the boy picture; null, 0 or any other value shows the girl picture.
			if (nSex != null && nSex == 1)
			{
				holder.picView.setImageResource(R.drawable.default_boy);
			}
			else
			{
				holder.picView.setImageResource(R.drawable.default_girl);
			}
		}
		else if (userMission.getKey().equals("PHONE"))
		{
			holder.picView.setImageResource(R.drawable.mobile_big);
		}
		else if (userMission.getKey().equals("PERCENTAGE"))
		{
			holder.picView.setImageResource(R.drawable.base_info);
		}
		else if (userMission.getKey().equals("ALBUM"))
		{
			holder.picView.setImageResource(R.drawable.photo_load);
		}
		else if (userMission.getKey().equals("QQBLOG"))
		{
			holder.picView.setImageResource(R.drawable.bind_qqweibo);
		}
		else if (userMission.getKey().equals("SINABLOG"))
		{
			holder.picView.setImageResource(R.drawable.bind_sina);
		}
		else if (userMission.getKey().equals("GIFT"))
		{
			holder.picView.setImageResource(R.drawable.present_taidixiong);
		}
		
		holder.nameView.setText(userMission.getName());
		holder.descView.setText(userMission.getDesci());
		
		// Status 0 shows the right arrow; null or any other value, for example 1, shows the
		// finished mark.
		if (userMission.getStatus() != null &&
				userMission.getStatus() == 0)
		{
			holder.arrowView.setImageResource(R.drawable.view_table_right);
		}
		else
		{
			holder.arrowView.setImageResource(R.drawable.finished);
		}

		return convertView;
	}

	public final class ViewHolder
	{   
		public ImageView picView;  
		public TextView nameView;  
		public TextView descView;
		public ImageView arrowView;
	}
}
