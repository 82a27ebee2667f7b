/*
 * On each ACTION_UP (action 1) it performs a click on the view, then returns false so the touch is
 * not consumed.
 */
package com.melbera.view.usableprofilereg

import android.view.MotionEvent
import android.view.View

object UsableProfileRegTouchListener3 : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (1 == event.action) {
            v.performClick()
        }
        return false
    }
}
