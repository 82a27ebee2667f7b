/*
 * Clicks the view when a touch ends (action 1 is MotionEvent.ACTION_UP) and returns false, so the
 * view still handles the touch.
 */
package com.melbera.view.usableprofilereg

import android.view.MotionEvent
import android.view.View

object UsableProfileRegTouchListener2 : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (1 == event.action) {
            v.performClick()
        }
        return false
    }
}
