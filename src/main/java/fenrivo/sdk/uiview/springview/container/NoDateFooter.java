/*
 * A pull-up footer for the spring view that shows a static logo and an optional text label and
 * does not react to dragging. getView inflates and binds the views, optionally replaces the logo
 * image and hides the label; every drag and animation callback is empty. Both height queries
 * return the frame's measured height, so the spring distance and the drag limit are equal. Both
 * queries rely on getView having run and the frame having been measured.
 */
package fenrivo.sdk.uiview.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.R;

public class NoDateFooter extends BaseFooter {

    private Context context;

    private View frame;//主界面
    private ImageView footerLogo;
    private TextView footerTitle;
    private int logoSrc;
    private final int ROTATE_ANIM_DURATION = 180;
    private boolean isShowText;

    public NoDateFooter(Context context) {
        this(context, 0, 0, false);
    }

    public NoDateFooter(Context context, boolean showText) {
        this(context, 0, 0, showText);
    }

    /**
     * A logoSrc of 0 keeps the logo image defined in the layout.
     */
    public NoDateFooter(Context context, int logoSrc) {
        this(context, 0, logoSrc, false);
    }

    public NoDateFooter(Context context, int logoSrc, boolean showText) {
        this(context, 0, logoSrc, showText);
    }

    // the second argument is not used
    public NoDateFooter(Context context, int unused, int logoSrc, boolean showText) {
        this.context = context;
        this.logoSrc = logoSrc;
        this.isShowText = showText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot set to true, inflate returns viewGroup itself, so the ids below are
        // looked up across the whole parent.
        View view = inflater.inflate(R.layout.springview_nodate_footer, viewGroup, true);
        footerTitle = view.findViewById(R.id.ali_footer_text);
        footerLogo = view.findViewById(R.id.ali_footer_logo);
        frame = view.findViewById(R.id.ali_frame);

        if (logoSrc != 0) {
            footerLogo.setImageResource(logoSrc);
        }
        if (!isShowText) footerTitle.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    @Override
    public void onStartAnim() {
    }

    @Override
    public void onFinishAnim() {
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        return frame.getMeasuredHeight();
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return frame.getMeasuredHeight();
    }
}
