/*
 * Gives input-error feedback by shaking one or more EditTexts and vibrating the device once.
 */
package com.fenrivo.zalnevo.utils;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * @File_name: EditTextShakeHelper
 * @Descriptions: 简单的 类 似于 震动模块吧，有个效果反馈，
 */
public class EditTextShakeHelper {

    private CycleInterpolator cycleInterpolator;
    private Animation shakeAnimation;
    private Vibrator vibrato;

    public EditTextShakeHelper(Context context) {

        vibrato = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Moves from 0 to 10 px sideways; CycleInterpolator(8) turns the 300 ms run into eight
        // back-and-forth swings.
        shakeAnimation = new TranslateAnimation(0,
                10, 0, 0);
        shakeAnimation.setDuration(300);
        cycleInterpolator = new CycleInterpolator(8);
        shakeAnimation.setInterpolator(cycleInterpolator);



    }

    public void shake(EditText... views) {
        for (EditText editText : views) {
            editText.startAnimation(shakeAnimation);
        }
        // Pattern {0, 500} starts at once and vibrates for 500 ms, and -1 means it does not
        // repeat. The app needs the VIBRATE permission.
        vibrato.vibrate(new long[] {0, 500}, -1);
    }
}
