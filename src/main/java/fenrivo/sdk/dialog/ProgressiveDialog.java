/*
 * Builds a loading dialog from the progress_view layout that a touch outside does not cancel, with
 * the loading string shown by default. The constructor caches the text and progress views, and the
 * setters change only those cached views, each ignoring values it cannot use.
 */
package fenrivo.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import fenrivo.sdk.R;

public class ProgressiveDialog extends Dialog{

    /**
     * Runs after the Dialog super constructor and before the constructor body, so the view already
     * exists when setContentView is called.
     */
    private View mContentView = getLayoutInflater().inflate(R.layout.progress_view, null);
    private TextView mLoadingTextView;
    private ProgressBar mProgressBar;

    public ProgressiveDialog(Context context) {
        super(context, R.style.ProgressiveDialog);
        setContentView(mContentView);
        mContentView.setBackgroundResource(R.drawable.custom_progressive_dialog_bg);
        // The lookups work only after setContentView and rely on the layout using the framework
        // ids text1 and progress.
        mLoadingTextView = (TextView) findViewById(android.R.id.text1);
        mProgressBar = (ProgressBar) findViewById(android.R.id.progress);
        setCanceledOnTouchOutside(false);
        setMessage(0);
    }

    /**
     * 设置消息提醒，为0时使用R.string.loading
     *
     * @param message 自定义提醒信息
     */
    public void setMessage(int message) {
        if (message == 0) {
            mLoadingTextView.setText(R.string.loading);
        } else if (message > 0) {
            mLoadingTextView.setText(message);
        }

    }

    /**
     * 设置背景图
     *
     * @param resId 资源
     */
    public void setBackground(int resId) {
        // Zero or negative ids are ignored, so the background set in the constructor stays.
        if (resId > 0) {
            mContentView.setBackgroundResource(resId);
        }
    }

    /**
     * 设置加载图标
     *
     * @param icon 图标为null时不更换
     */
    public void setIcon(Drawable icon) {
        if (icon != null) {
            mProgressBar.setIndeterminateDrawable(icon);
        }
    }
}
