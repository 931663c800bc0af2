/*
 * Supplies a list or grid widget with a fixed table of 92 emoji entries, each pairing a text key
 * with a drawable resource ID, and lets callers look up a drawable by its key. The constructor
 * creates the empty items list and then calls setList, which fills it through setListItem.
 * getCount, getItem and getView read that same list by position, while getListItemRes scans it by
 * key. getView inflates one image cell for each new row and reuses recycled cells through the
 * holder stored in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dorsaria.activity.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Public and read by both the position lookups and the key lookup, so any outside change to
	 * this list changes what getCount reports and what the widget draws.
	 */
	public List<ResourceKey> items;
	
	public EmojiAdapter(Context context){
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ResourceKey>();
		
		// Must run after items is created above, or setList would add to a null list.
		setList();
	}
	
	/**
	 * Builds one ResourceKey from a key and a drawable ID without adding it to items; setList
	 * passes each result to items.add.
	 */
	public ResourceKey setListItem(String strKey, Integer nResID){
		
		ResourceKey quicklyPicData = new ResourceKey();
		quicklyPicData.setKey(strKey);
		quicklyPicData.setResID(nResID);
		
		return quicklyPicData;
	}
	
	/**
	 * Linear scan in list order that returns the resource ID of the first entry whose key equals
	 * strKey, or null if none matches; for example "</#f002>" yields R.drawable.f002 from the
	 * third entry. strKey must not be null, since equals is called on it.
	 */
	public Integer getListItemRes(String strKey){
		
		Integer resID = null;
		
		// Bounded by getCount, so the scan covers whatever items holds at the time of the call.
		for(int i = 0; i < getCount(); i++){
			if(strKey.equals(items.get(i).getKey())){
				resID = items.get(i).getResID();
				// Stopping at the first hit means the earliest entry wins when a key appears
				// twice, as it would after a second setList call.
				break;
			}
		}
		return resID;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ResourceKey getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row ID, so an entry's ID changes if the list order changes.
		return position;
	}
	
	/**
	 * Caches the cell's ImageView so that recycled cells skip findViewById.
	 */
	public final class EmojiViewHolder{
		public ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		EmojiViewHolder holder = null;
		// A null convertView means the widget has no recycled cell to offer; a new cell is
		// inflated and its holder is attached as the tag, which the else branch reads back on
		// reuse.
		if(convertView == null){
			holder = new EmojiViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_quickly_pic, null);
			holder.image = (ImageView)convertView.findViewById(R.id.giqpIVQuicklyPic);
			convertView.setTag(holder);
		}
		else{
			holder = (EmojiViewHolder)convertView.getTag();
		}
		
		// The ID is unboxed to int here, so every entry must carry a non-null resource ID; all
		// entries added by setList do.
		int nResID = getItem(position).getResID();
		holder.image.setImageResource(nResID);
		
		return convertView;
	}
	
	// 设置列表数据
	public void setList(){
		
		// The order of these calls fixes each entry's position: "</#f000>" sits at position 0 and
		// "</#f091>" at position 91. The list is appended to and never cleared, so a second call
		// would double it.
		items.add(setListItem("</#f000>", R.drawable.f000));
		items.add(setListItem("</#f001>", R.drawable.f001));
		items.add(setListItem("</#f002>", R.drawable.f002));
		items.add(setListItem("</#f003>", R.drawable.f003));
		items.add(setListItem("</#f004>", R.drawable.f004));
		items.add(setListItem("</#f005>", R.drawable.f005));
		items.add(setListItem("</#f006>", R.drawable.f006));
		items.add(setListItem("</#f007>", R.drawable.f007));
		items.add(setListItem("</#f008>", R.drawable.f008));
		items.add(setListItem("</#f009>", R.drawable.f009));
		items.add(setListItem("</#f010>", R.drawable.f010));
		items.add(setListItem("</#f011>", R.drawable.f011));
		items.add(setListItem("</#f012>", R.drawable.f012));
		items.add(setListItem("</#f013>", R.drawable.f013));
		items.add(setListItem("</#f014>", R.drawable.f014));
		items.add(setListItem("</#f015>", R.drawable.f015));
		items.add(setListItem("</#f016>", R.drawable.f016));
		items.add(setListItem("</#f017>", R.drawable.f017));
		items.add(setListItem("</#f018>", R.drawable.f018));
		items.add(setListItem("</#f019>", R.drawable.f019));
		items.add(setListItem("</#f020>", R.drawable.f020));
		items.add(setListItem("</#f021>", R.drawable.f021));
		items.add(setListItem("</#f022>", R.drawable.f022));
		items.add(setListItem("</#f023>", R.drawable.f023));
		items.add(setListItem("</#f024>", R.drawable.f024));
		items.add(setListItem("</#f025>", R.drawable.f025));
		items.add(setListItem("</#f026>", R.drawable.f026));
		items.add(setListItem("</#f027>", R.drawable.f027));
		items.add(setListItem("</#f028>", R.drawable.f028));
		items.add(setListItem("</#f029>", R.drawable.f029));
		items.add(setListItem("</#f030>", R.drawable.f030));
		items.add(setListItem("</#f031>", R.drawable.f031));
		items.add(setListItem("</#f032>", R.drawable.f032));
		items.add(setListItem("</#f033>", R.drawable.f033));
		items.add(setListItem("</#f034>", R.drawable.f034));
		items.add(setListItem("</#f035>", R.drawable.f035));
		items.add(setListItem("</#f036>", R.drawable.f036));
		items.add(setListItem("</#f037>", R.drawable.f037));
		items.add(setListItem("</#f038>", R.drawable.f038));
		items.add(setListItem("</#f039>", R.drawable.f039));
		items.add(setListItem("</#f040>", R.drawable.f040));
		items.add(setListItem("</#f041>", R.drawable.f041));
		items.add(setListItem("</#f042>", R.drawable.f042));
		items.add(setListItem("</#f043>", R.drawable.f043));
		items.add(setListItem("</#f044>", R.drawable.f044));
		items.add(setListItem("</#f045>", R.drawable.f045));
		items.add(setListItem("</#f046>", R.drawable.f046));
		items.add(setListItem("</#f047>", R.drawable.f047));
		items.add(setListItem("</#f048>", R.drawable.f048));
		items.add(setListItem("</#f049>", R.drawable.f049));
		items.add(setListItem("</#f050>", R.drawable.f050));
		items.add(setListItem("</#f051>", R.drawable.f051));
		items.add(setListItem("</#f052>", R.drawable.f052));
		items.add(setListItem("</#f053>", R.drawable.f053));
		items.add(setListItem("</#f054>", R.drawable.f054));
		items.add(setListItem("</#f055>", R.drawable.f055));
		items.add(setListItem("</#f056>", R.drawable.f056));
		items.add(setListItem("</#f057>", R.drawable.f057));
		items.add(setListItem("</#f058>", R.drawable.f058));
		items.add(setListItem("</#f059>", R.drawable.f059));
		items.add(setListItem("</#f060>", R.drawable.f060));
		items.add(setListItem("</#f061>", R.drawable.f061));
		items.add(setListItem("</#f062>", R.drawable.f062));
		items.add(setListItem("</#f063>", R.drawable.f063));
		items.add(setListItem("</#f064>", R.drawable.f064));
		items.add(setListItem("</#f065>", R.drawable.f065));
		items.add(setListItem("</#f066>", R.drawable.f066));
		items.add(setListItem("</#f067>", R.drawable.f067));
		items.add(setListItem("</#f068>", R.drawable.f068));
		items.add(setListItem("</#f069>", R.drawable.f069));
		items.add(setListItem("</#f070>", R.drawable.f070));
		items.add(setListItem("</#f071>", R.drawable.f071));
		items.add(setListItem("</#f072>", R.drawable.f072));
		items.add(setListItem("</#f073>", R.drawable.f073));
		items.add(setListItem("</#f074>", R.drawable.f074));
		items.add(setListItem("</#f075>", R.drawable.f075));
		items.add(setListItem("</#f076>", R.drawable.f076));
		items.add(setListItem("</#f077>", R.drawable.f077));
		items.add(setListItem("</#f078>", R.drawable.f078));
		items.add(setListItem("</#f079>", R.drawable.f079));
		items.add(setListItem("</#f080>", R.drawable.f080));
		items.add(setListItem("</#f081>", R.drawable.f081));
		items.add(setListItem("</#f082>", R.drawable.f082));
		items.add(setListItem("</#f083>", R.drawable.f083));
		items.add(setListItem("</#f084>", R.drawable.f084));
		items.add(setListItem("</#f085>", R.drawable.f085));
		items.add(setListItem("</#f086>", R.drawable.f086));
		items.add(setListItem("</#f087>", R.drawable.f087));
		items.add(setListItem("</#f088>", R.drawable.f088));
		items.add(setListItem("</#f089>", R.drawable.f089));
		items.add(setListItem("</#f090>", R.drawable.f090));
		items.add(setListItem("</#f091>", R.drawable.f091));
				
		return;
	}
}
