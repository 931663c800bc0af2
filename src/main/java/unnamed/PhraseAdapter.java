/*
 * Shows a fixed list of short preset message phrases as text rows, with the list chosen once in
 * the constructor by the nSex argument. setList fills the phrases list, and getCount, getItem and
 * getView read it by position. getView reuses recycled rows through the holder kept in each view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dorsaria.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PhraseAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	public List<String> phrases;
	
	public PhraseAdapter(Context context, int nSex){
		inflater = LayoutInflater.from(context);
		phrases = new ArrayList<String>();
		
		setList(nSex);
	}
	
	// 置入短语列表
	public void setList(int nSex){
		
		// An nSex of 1 selects the six-phrase list, and any other value selects the seven-phrase
		// list. Both lists open with the same two phrases. Because it only appends, calling
		// setList again adds to the current list.
		if(nSex == 1){
			phrases.add("你好！");
			phrases.add("你好，见到你真高兴！");
			phrases.add("看你挺有眼缘的！");
			phrases.add("给机会认识一下吧！");
			phrases.add("我们交个朋友吧！");
			phrases.add("美女，我真心交友！");
		}
		else{
			phrases.add("你好！");
			phrases.add("你好，见到你真高兴！");
			phrases.add("没照片的勿扰！");
			phrases.add("不真诚的勿扰！");
			phrases.add("你不是我喜欢的，对不起！");
			phrases.add("谢谢您的喜欢，抱歉！");
			phrases.add("再骚扰就拉黑举报了！");
		}
		
		return;
	}
	
	@Override
	public int getCount() {
		return phrases.size();
	}

	@Override
	public String getItem(int position) {
		return phrases.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 短语ViewHolder类
	public final class PhraseViewHolder{
		public TextView text;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PhraseViewHolder holder = null;
		// Without a recycled row, a new row is inflated and its TextView is cached in the tag for
		// later reuse.
		if(convertView == null){
			holder = new PhraseViewHolder();
			convertView = inflater.inflate(R.layout.quicklylist_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.qliTvQuicklyMsg);
			convertView.setTag(holder);
		}
		else{
			holder = (PhraseViewHolder) convertView.getTag();
		}
		
		// Set Data
		String strMsg = phrases.get(position);
		holder.text.setText(strMsg);
		
		return convertView;
	}

}
