/*
 * Routes every delete press to an optional listener before the normal edit happens, from three
 * paths: hardware keys through onKeyDown, soft keyboards that send key events through the wrapped
 * connection's sendKeyEvent, and soft keyboards that delete with deleteSurroundingText. When the
 * listener returns true the delete is consumed and the text is left as it is; otherwise each path
 * falls through to the default handling.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * An EditText that reports the delete key (hardware or soft keyboard) to its DelEventListener,
 * even when the box is already empty; the listener returns true when it has handled the delete.
 */
public class DetectDelEventEditText extends EditText {

    private DelEventListener mDelListener;

    public DetectDelEventEditText(Context context) {
        super(context);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelListener(DelEventListener listener) {
        mDelListener = listener;
    }

    /**
     * False when no listener is set, so every path then falls through to the default delete.
     */
    private boolean reportDel() {
        return mDelListener != null && mDelListener.delEvent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && reportDel()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The second argument true makes the wrapper mutable; calls not overridden here go on to
        // the connection that EditText itself creates.
        return new InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the down event is reported, so one press gives one report; the matching up
                // event still goes on to the target.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && reportDel()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Some keyboards delete with deleteSurroundingText(1, 0) instead of a key event;
                // it is reported only when the box is already empty, so ordinary backspacing over
                // text is left to the editor.
                if (beforeLength == 1 && afterLength == 0 && getText().length() == 0 && reportDel()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface DelEventListener {
        boolean delEvent();
    }
}
