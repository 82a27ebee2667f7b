/*
 * A dialog click listener whose handler ignores every button press.
 */
package com.melbera.view.photo.load

import android.content.DialogInterface

internal object ManagePhotoAlertClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
