/*
 * Shows a count badge on the top end corner of a target view. The constructor styles the badge and
 * hides it. The first show moves the target into a new FrameLayout that takes the target's index
 * and layout params in the old parent, and adds the badge over it; later shows only make the badge
 * visible again.
 */
package fenrivo.sdk.uiview.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge on the top right corner of a target view. On first show the target is
 * put into a frame, in its place in its parent, that holds the badge above it.
 */
public class BadgeView extends TextView {

    private final View mTarget;
    private FrameLayout mContainer;

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // Sizes are in dp so the badge looks the same at every density; a minimum of 18 dp with a
        // 9 dp radius makes a one-digit badge a circle.
        int pad = dp(5);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(18));
        setMinHeight(dp(18));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFF74D30"));
        bg.setCornerRadius(dp(9));
        setBackground(bg);
        setVisibility(GONE);
    }

    private int dp(int value) {
        // Adds 0.5 before truncating so values round to the nearest pixel: 5 dp at density 1.5 is
        // 7.5, which gives 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        // The target is wrapped only once, and only when its parent is a ViewGroup. Without one
        // the badge is made visible but is not attached to any layout.
        if (mContainer == null && mTarget != null && mTarget.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mTarget.getParent();
            int index = parent.indexOfChild(mTarget);
            ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
            // The target has to leave its parent before the frame can take it. The frame takes
            // over its index and params, so the parent still places it in the same spot.
            parent.removeView(mTarget);
            mContainer = new FrameLayout(getContext());
            parent.addView(mContainer, index, lp);
            mContainer.addView(mTarget, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target so the frame draws it on top, pinned to the top end corner.
            mContainer.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setVisibility(VISIBLE);
    }
}
