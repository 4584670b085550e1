// Stand-in for FlycoDialog: rounded backgrounds for dialog parts and list rows.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {

    /** A solid shape with the 8 radii of {@link GradientDrawable#setCornerRadii}. */
    public static Drawable cornerDrawable(int bgColor, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(bgColor);
        return drawable;
    }

    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /** A row of a list under a title: only the last row rounds its bottom corners. */
    public static StateListDrawable listItemSelector(float radius, int normalColor, int pressColor, boolean isLastPosition) {
        float[] radii = isLastPosition ? new float[]{0, 0, 0, 0, radius, radius, radius, radius} : new float[8];
        return selector(cornerDrawable(normalColor, radii), cornerDrawable(pressColor, radii));
    }

    /** A row of a list without a title: the first row rounds its top, the last its bottom, a single row all. */
    public static StateListDrawable listItemSelector(float radius, int normalColor, int pressColor, int itemTotalSize, int itemPosition) {
        float top = itemPosition == 0 ? radius : 0;
        float bottom = itemPosition == itemTotalSize - 1 ? radius : 0;
        float[] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
        return selector(cornerDrawable(normalColor, radii), cornerDrawable(pressColor, radii));
    }

    private static StateListDrawable selector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}
