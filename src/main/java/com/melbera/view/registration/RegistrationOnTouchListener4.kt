/*
 * This listener triggers performClick on ACTION_UP for views that are not clickable. It always
 * returns false so the event is not consumed.
 */
package com.melbera.view.registration

import android.view.MotionEvent
import android.view.View

internal object RegistrationOnTouchListener4 : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action && !view.isClickable) {
            view.performClick()
        }
        return false
    }
}
