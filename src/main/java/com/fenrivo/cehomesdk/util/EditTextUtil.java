/*
 * Builds a focus listener for an EditText that clears its hint while it has focus and restores it
 * on blur, keeping the hint text in the view's tag in between.
 */
package com.fenrivo.cehomesdk.util;

import android.view.View;
import android.widget.EditText;

import fenrivo.sdk.utils.PhoneInfo;

/**
 * 编辑框辅助工具
 */

public class EditTextUtil {
    /**
     * 编辑框获取焦点时，隐藏hint, 失去焦点时显示hint
     */
    public static View.OnFocusChangeListener getHideHintOnFocusChangeListener(){
        return new View.OnFocusChangeListener(){
            public void onFocusChange(View v, boolean hasFocus){
                EditText editText = (EditText) v;
                if (hasFocus){
                    // The tag holds the hint until focus leaves, so any other use of this view's
                    // tag is overwritten; the hint must be non-null here or toString throws.
                    editText.setTag(editText.getHint().toString());
                    editText.setHint("");
                    PhoneInfo.showSoftInputMode(editText);
                }else{
                    editText.setHint(editText.getTag().toString());
                }
            }
        };
    }
}
