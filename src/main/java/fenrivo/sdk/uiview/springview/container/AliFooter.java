/*
 * Footer for SpringView. getView inflates its layout into the container SpringView passes and
 * keeps the frame and the text view. The drag callbacks then switch the text between pull, release
 * and loading. Both heights are the frame's measured height, so a pull past the whole footer
 * starts loading, and loading holds the footer fully shown.
 */
package fenrivo.sdk.uiview.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenrivo.sdk.R;

/**
 * Load-more footer: a logo and, when asked for, a line telling the user to pull up, to release,
 * or that more rows are loading.
 */
public class AliFooter extends BaseFooter {

    private final Context context;
    /**
     * When false the text is hidden, but the callbacks still set it.
     */
    private final boolean isShowText;

    private View frame;
    private TextView footerTitle;

    public AliFooter(Context context) {
        this(context, false);
    }

    public AliFooter(Context context, boolean showText) {
        this.context = context;
        this.isShowText = showText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true the layout goes into viewGroup and viewGroup itself is returned,
        // which SpringView's attach recognizes and does not add again.
        View view = inflater.inflate(R.layout.springview_ali_footer, viewGroup, true);
        frame = view.findViewById(R.id.ali_frame);
        footerTitle = view.findViewById(R.id.ali_footer_text);
        if (!isShowText) {
            footerTitle.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
        footerTitle.setText(context.getString(R.string.springview_pull_to_load));
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // True once the pull passes the limit height, false when it comes back under it.
        footerTitle.setText(context.getString(upORdown ? R.string.springview_release_to_load
                : R.string.springview_pull_to_load));
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText(context.getString(R.string.springview_loading));
    }

    @Override
    public void onFinishAnim() {
        // Back to the resting text, so the next drag starts from the same state.
        footerTitle.setText(context.getString(R.string.springview_pull_to_load));
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        // This is 0 until the frame has been measured; getView must run before any of these
        // callbacks, since they read fields it sets.
        return frame.getMeasuredHeight();
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return frame.getMeasuredHeight();
    }
}
