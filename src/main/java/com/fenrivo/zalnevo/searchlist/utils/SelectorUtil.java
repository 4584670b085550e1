/*
 * Builds state-dependent colors and drawables in code instead of XML selectors. Both rely on the
 * framework picking the first entry whose states match, so the order of the entries decides the
 * result.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorUtil {

	public static ColorStateList createColorstateSelector(int disabledColor,
			int pressedColor) {
		int[] colors = new int[] { pressedColor, disabledColor };
		int[][] states = new int[2][];
		// Enabled views get pressedColor and disabled views get disabledColor; no entry depends on
		// the pressed state.
		states[0] = new int[] { android.R.attr.state_enabled };
		states[1] = new int[] { -android.R.attr.state_enabled };
		ColorStateList mColorStateList = new ColorStateList(states, colors);
		return mColorStateList;
	}

	public static StateListDrawable createDrawableSelector(Context context,
			int normalPicId, int pressedPicId) {
		// 新建Selector对象
		StateListDrawable drawable = new StateListDrawable();

		// A value of -1 means there is no drawable for that state, and the entry is still added
		// with null.
		Drawable normal = normalPicId == -1 ? null : context.getResources()
				.getDrawable(normalPicId);

		Drawable pressed = pressedPicId == -1 ? null : context.getResources()
				.getDrawable(pressedPicId);

		drawable.addState(new int[] { android.R.attr.state_pressed,android.R.attr.state_enabled }, pressed);
		drawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		// The empty state set matches everything, so it has to stay last, after the pressed entry.
		drawable.addState(new int[] {}, normal);//默认状态
		return drawable;
	}
	
}
