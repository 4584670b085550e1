package com.fenrivo.zalnevo.activity

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
    /**
     * Returning true consumes the event, so the view never handles touches.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        //do nothing, except consume the touch event
        return true
    }
}
