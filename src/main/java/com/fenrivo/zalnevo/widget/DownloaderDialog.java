/*
 * Shows a download progress dialog whose bar runs a start-up animation as soon as the view is
 * inflated. setProgress ignores every update until that animation ends, then pushes only values
 * that differ from the last one shown. downError switches the bar to its error state. The Builder
 * only carries the Context into the dialog.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.view.View;

import fenrivo.sdk.other.SpecialProgressBarView;

import com.fenrivo.zalnevo.R;

/**
 * 下载弹出框
 */
public class DownloaderDialog extends BaseDialog {

    public static class Builder {

        /**
         * Holds the most recently built dialog; each build() call replaces it.
         */
        private DownloaderDialog mDialog;
        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public BaseDialog build() {
            mDialog = new DownloaderDialog(this);
            return mDialog;
        }
    }

    private View mView;
    /**
     * Starts at 0, so after the animation ends a first setProgress(0) is skipped as a repeat.
     */
    private int mLastProgress;
    private SpecialProgressBarView mDownloadProgressBar;

    public DownloaderDialog(Builder builder) {
        super(builder.mContext);
    }

    @Override
    protected View initView() {
        mView = mInflater.inflate(R.layout.dialog_download, null);
        mDownloadProgressBar = (SpecialProgressBarView) mView.findViewById(R.id.special_progressbar);
        // With a max of 100, a progress value reads directly as a percentage.
        mDownloadProgressBar.setMax(100);
        mDownloadProgressBar.setOnAnimationEndListener(new SpecialProgressBarView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // Sets the bar to 1 and opens the gate so that later setProgress calls take
                // effect.
                mDownloadProgressBar.setProgress(1);
                animEnd =true;
            }
        });
        mDownloadProgressBar.setOntextChangeListener(new SpecialProgressBarView.OntextChangeListener() {



            @Override
            public String onProgressTextChange(SpecialProgressBarView view, int max, int text) {
                // Integer division truncates: with text 42 and max 100 this gives 4200 / 100 = 42,
                // shown as "42%".
                return (text * 100 / max) + "%";
            }

            @Override
            public String onErrorTextChange(SpecialProgressBarView view, int max, int progress) {
                return "error";
            }

            @Override
            public String onSuccessTextChange(SpecialProgressBarView view, int max, int progress) {
                return "done";
            }
        });
        mDownloadProgressBar.beginStarting();
        return mView;
    }


    /**
     * Stays false until the start animation finishes, and gates setProgress.
     */
    private boolean animEnd = false;

    public void setProgress(int progress) {
        // Updates that arrive before the animation ends are dropped, not queued, so the bar
        // catches up only on the next call with a different value.
        if (!animEnd) {
            return;
        }
        if (mLastProgress == progress) {
            return;
        }
        mLastProgress = progress;
        mDownloadProgressBar.setProgress(progress);
    }

    /**
     * mDownloadProgressBar is assigned in initView, so this call needs the view to have been
     * inflated first.
     */
    public void downError() {
        mDownloadProgressBar.setError();
    }
}
