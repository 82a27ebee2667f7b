/*
 * Makes a view click itself whenever it gains focus; losing focus does nothing.
 */
package com.melbera.view.usableprofilereg

import android.view.View

object UsableProfileRegFocusListener9 : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.performClick()
        }
    }
}
