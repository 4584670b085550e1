/*
 * A Dialog styled by ProgressiveDialog whose content is an image that plays a frame animation as a
 * loading indicator. Dismissing the dialog stops the animation. Each start or stop checks
 * isRunning first, so repeated show or dismiss calls leave the animation in a consistent state.
 */
package fenrivo.sdk.uiview.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import fenrivo.sdk.R;

public class FenrivoProgressiveDialog extends Dialog {
    private AnimationDrawable animationDrawable;
    private ImageView mImageView;

    private View mContentView;

    public FenrivoProgressiveDialog(Context context) {
        super(context, R.style.ProgressiveDialog);
        // The animation is started here, in the constructor, and again each time the dialog is shown.
        mContentView = getLayoutInflater().inflate(R.layout.fenrivo_progress_view, null);

        mImageView = (ImageView) mContentView.findViewById(R.id.progressbar);
        // The cast requires the layout's progressbar image to hold an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) mImageView.getDrawable();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
        setContentView(mContentView);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animationDrawable.isRunning())
            animationDrawable.stop();
    }

    /**
     * A zero or negative resource id is ignored, so the current background stays.
     */
    public void setBackground(int res) {
        if(res > 0) {
            mContentView.setBackgroundResource(res);
        }
    }
}
