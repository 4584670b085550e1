/*
 * Pull-to-refresh header for SpringView. getView inflates its layout into SpringView's container,
 * optionally swaps the logo and hides the text, and keeps the views it needs. The drag callbacks
 * switch the text between pull, release and refreshing. The limit height and the held height are
 * both the frame's measured height, so a pull past the whole header starts a refresh, and a
 * refresh holds the header fully open.
 */
package fenrivo.sdk.uiview.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.R;

/**
 * Pull-to-refresh header: a logo and, when asked for, a line telling the user to pull, to
 * release, or that the page is refreshing.
 */
public class AliHeader extends BaseHeader {

    private final Context context;
    /**
     * A resource id; 0 keeps the logo the layout defines.
     */
    private final int logoSrc;
    private final boolean isShowText;

    private View frame;
    private ImageView headerLogo;
    private TextView headerTitle;

    public AliHeader(Context context) {
        this(context, 0, false);
    }

    public AliHeader(Context context, int logoSrc, boolean showText) {
        this.context = context;
        this.logoSrc = logoSrc;
        this.isShowText = showText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The layout is attached to viewGroup, and viewGroup is returned, so SpringView does not
        // add it a second time.
        View view = inflater.inflate(R.layout.springview_ali_header, viewGroup, true);
        frame = view.findViewById(R.id.ali_frame);
        headerLogo = view.findViewById(R.id.ali_header_logo);
        headerTitle = view.findViewById(R.id.ali_header_text);
        // The image resource is set only for a non-zero id.
        if (logoSrc != 0) {
            headerLogo.setImageResource(logoSrc);
        }
        // A hidden text view still receives text from the callbacks below.
        if (!isShowText) {
            headerTitle.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
        headerTitle.setText(context.getString(R.string.springview_pull_to_refresh));
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // Called by SpringView only when the pull crosses the limit, in either direction.
        headerTitle.setText(context.getString(upORdown ? R.string.springview_release_to_refresh
                : R.string.springview_pull_to_refresh));
    }

    @Override
    public void onStartAnim() {
        // Shown for the whole refresh, including one started by callFresh.
        headerTitle.setText(context.getString(R.string.springview_refreshing));
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText(context.getString(R.string.springview_pull_to_refresh));
    }

    @Override
    public int getDragSpringHeight(View rootView) {
        // Before the first measure this is 0. SpringView then leaves the header closed and opens
        // it during a later layout.
        return frame.getMeasuredHeight();
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return frame.getMeasuredHeight();
    }
}
