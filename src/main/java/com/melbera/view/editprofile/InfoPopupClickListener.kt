/*
 * A single shared click listener whose click handler does nothing.
 */
package com.melbera.view.editprofile

import android.view.View

object InfoPopupClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
