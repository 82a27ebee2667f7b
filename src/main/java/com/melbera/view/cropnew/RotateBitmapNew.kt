package com.melbera.view.cropnew

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * A bitmap with the rotation it is shown at (a multiple of 90 degrees). width and height are those
 * of the shown, rotated picture.
 */
class RotateBitmapNew(var bitmap: Bitmap?, rotation: Int) {
    /**
     * Only the constructor value is reduced. -90 stays -90, and isOrientationChanged still holds
     * because (-90 / 90) % 2 = -1.
     */
    var rotation: Int = rotation % 360

    /**
     * 0 when there is no bitmap.
     */
    val width: Int
        get() = bitmap?.let { if (isOrientationChanged()) it.height else it.width } ?: 0

    val height: Int
        get() = bitmap?.let { if (isOrientationChanged()) it.width else it.height } ?: 0

    /** Rotates the bitmap about its centre and moves it back into the rotated width and height. */
    fun getRotateMatrix(): Matrix {
        val matrix = Matrix()
        val shown = bitmap
        if (shown != null && rotation != 0) {
            // A 400×300 bitmap at 90°: centred on the origin, rotated, then moved to (150, 200),
            // the centre of the 300×400 result.
            matrix.preTranslate(-shown.width / 2f, -shown.height / 2f)
            matrix.postRotate(rotation.toFloat())
            matrix.postTranslate(width / 2f, height / 2f)
        }
        return matrix
    }

    /**
     * Odd multiples of 90 swap width and height.
     */
    fun isOrientationChanged(): Boolean = (rotation / 90) % 2 != 0

    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }
}
