/*
 * Reports soft-keyboard changes by watching the bottom edge passed to onLayout. The first layout
 * stores that bottom as the baseline and sends KEYBOARD_INIT. Later layouts raise the baseline
 * when a larger bottom arrives, send KEYBOARD_SHOWN while the bottom sits below it, and send
 * KEYBOARD_HIDDEN once when it returns.
 */
package cn.dorsaria.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KeyBoardListenView extends LinearLayout 
{
	private boolean initialized = false;
	private int maxBottom;
	private boolean keyboardShown = false;
	/**
	 * Must be set before the first layout to receive KEYBOARD_INIT, which is sent only once.
	 */
	private OnKeyboardStateChangedListener listener;
	public static final byte KEYBOARD_INIT = -1;
	public static final byte KEYBOARD_HIDDEN = -2;
	public static final byte KEYBOARD_SHOWN = -3;

	public KeyBoardListenView(Context context)
	{
		super(context);
	}

	public KeyBoardListenView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public interface OnKeyboardStateChangedListener 
	{
		public void onKeyboardStateChanged(int state);
	}

	public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener onKeyboardStateChangedListener) 
	{
		listener = onKeyboardStateChangedListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		super.onLayout(changed, l, t, r, b);

		if (!initialized) 
		{
			initialized = true;
			maxBottom = b;
			if (listener != null) 
			{
				listener.onKeyboardStateChanged(KEYBOARD_INIT);
			}
		} 
		else
		{
			maxBottom = maxBottom < b ? b : maxBottom;
		}

		// a bottom above the largest one seen means the soft keyboard takes up space
		if (initialized && maxBottom > b)
		{
			keyboardShown = true;
			if (listener != null)
			{
				listener.onKeyboardStateChanged(KEYBOARD_SHOWN);
			}

		}

		if (initialized && keyboardShown && (maxBottom == b)) 
		{
			keyboardShown = false;
			if (listener != null) 
			{
				listener.onKeyboardStateChanged(KEYBOARD_HIDDEN);
			}
		}
	}
}
