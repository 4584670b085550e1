/*
 * Static helpers that fade a view in or out over 700 ms while sliding it horizontally with the
 * view property animator.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

public class AnimationShowHideUtils {
    public static void onShow(View view){
        if (view==null){
            return;
        }
        final AlphaAnimation animation=new AlphaAnimation(0,1);
        // 设置动画显示时间
        animation.setDuration(700);
        view.startAnimation(animation);
        // Slides back to translationX 0, its laid-out position, decelerating so the motion eases
        // to a stop.
        view.animate().translationX(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(700).start();
    }

    public static void onHide(Activity activity,View view){
        if (activity==null||activity.isFinishing()){
            return ;
        }
        final int mScreenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        final AlphaAnimation hideAnimation=new AlphaAnimation(1,0);
        // 设置动画显示时间
        hideAnimation.setDuration(700);
        view.startAnimation(hideAnimation);
        // Shifts the view right by screen width minus view width; e.g. a 300 px view on a 1080 px
        // screen ends 780 px right, accelerating as it leaves.
        view.animate().translationX(mScreenWidth-view.getWidth()).setInterpolator(new AccelerateInterpolator(2)).setDuration(700).start();
    }
}
