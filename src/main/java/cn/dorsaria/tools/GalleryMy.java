package cn.dorsaria.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class GalleryMy extends Gallery {
	public GalleryMy(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
