package cn.dorsaria.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewMy extends GridView {
	public GridViewMy(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
