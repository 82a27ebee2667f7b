/*
 * Turns a finished touch (action 1, ACTION_UP) into a performClick call, returning false so normal
 * touch handling still runs.
 */
package com.melbera.view.usableprofilereg

import android.view.MotionEvent
import android.view.View

object UsableProfileRegTouchListener7 : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (1 == event.action) {
            v.performClick()
        }
        return false
    }
}
