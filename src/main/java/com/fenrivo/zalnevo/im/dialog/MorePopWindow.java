/*
 * A drop-down popup menu with two buttons, shown under an anchor view, that reports taps through
 * OnPopWindowItemClickListener and then closes itself. The four-argument showPopupWindow also dims
 * the host activity by lowering its window alpha. The window registers itself as its own dismiss
 * listener, so onDismiss brings the alpha back to 1.0 however it closes. Both show methods toggle:
 * calling one while the popup is open closes it instead.
 */
package com.fenrivo.zalnevo.im.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenrivo.zalnevo.im.R;

public class MorePopWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private View contentView;
    private static final float ALPHA_TRANSPARENT_COMPLETE = 1.0f;
    /**
     * May be null; both button handlers check it before calling and dismiss the popup either way.
     */
    private OnPopWindowItemClickListener listener;
    /**
     * Host activity whose window alpha is changed; it also supplies the layout inflater.
     */
    private Activity context;




    /**
     * Toggles without touching the activity's alpha, so nothing is dimmed on this path.
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            showAsDropDown(v,0,0);
        } else {
            this.dismiss();
        }
    }


    /**
     * An alpha of 0.5f, for example, makes the activity window half transparent while the popup
     * shows; the offsets shift the popup from the anchor's lower-left corner. Closing through this
     * path resets the alpha at once as well as in onDismiss.
     */
    public void showPopupWindow(View v,float alpha,int offsetX,int offsetY) {
        if (!this.isShowing()) {

            this.showAsDropDown(v,offsetX,offsetY);

            //设置背景颜色变化
            setAlpha(alpha);
        } else {
            this.dismiss();
            setAlpha(ALPHA_TRANSPARENT_COMPLETE);
        }
    }

    /**
     * 要在Popwindow消失时能够重新将背景颜色变回去，这里需要设置OnDismissListener，
     * 然后在其onDismiss方法中进行一些额外操作（就是将透明度调到正常值）。
     * 最后通过setOnDismissListener将设定好的OnDismissListener传进去就OK
     */
    @Override
    public void onDismiss() {
        super.dismiss();
        setAlpha(ALPHA_TRANSPARENT_COMPLETE);
    }

    /**
     * Does nothing when the activity or its window is missing. It reads the window's current
     * LayoutParams, changes only alpha and writes them back, so other attributes are kept;
     * FLAG_DIM_BEHIND is added on each call.
     */
    private void setAlpha(float alpha) {
        if (this.context != null && this.context.getWindow() != null) {
            Window window = context.getWindow();
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public MorePopWindow(Activity context, OnPopWindowItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        // Inflated with no parent, so the size comes from the setWidth and setHeight calls below.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_im_conversation_title_more, null);
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);

        this.update();
        // A fully transparent background drawable, so only the layout's own background shows.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Registering itself here makes onDismiss run on every close, including outside touches.
        this.setOnDismissListener(this);
        this.setAnimationStyle(R.style.AnimationMainTitleMore);

        // The listener runs before dismiss, so the callback happens while the popup is still
        // showing.
        contentView.findViewById(R.id.btn_im_personas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onPersonasClick();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_im_conversation_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onSettingClick();
                }
                dismiss();
            }
        });
    }


    /**
     * Implemented by the host to handle the two menu buttons; the popup closes after each call.
     */
    public interface OnPopWindowItemClickListener{
        void onPersonasClick();
        void onSettingClick();
    }

}
