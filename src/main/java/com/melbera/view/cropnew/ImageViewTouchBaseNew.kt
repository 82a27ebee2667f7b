package com.melbera.view.cropnew

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that shows a RotateBitmapNew fitted into the view (base matrix) with a further
 * pan and scale (supp matrix) on top.
 */
abstract class ImageViewTouchBaseNew : AppCompatImageView {

    /** Told of each bitmap the view stops showing, so the owner can recycle it. */
    interface Recycler {
        fun recycle(b: Bitmap)
    }

    protected val baseMatrix = Matrix()
    protected val suppMatrix = Matrix()
    private val displayMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    /**
     * One instance for the view's lifetime; setImageBitmap changes its fields in place.
     */
    protected val bitmapDisplayed = RotateBitmapNew(null, 0)
    private var onLayoutRunnable: Runnable? = null
    private var recycler: Recycler? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // MATRIX makes the view draw with the imageMatrix set here.
        scaleType = android.widget.ImageView.ScaleType.MATRIX
    }

    fun setRecycler(recycler: Recycler?) {
        this.recycler = recycler
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val pending = onLayoutRunnable
        if (pending != null) {
            // Cleared before running, because the runnable may re-post itself if width is still 0.
            // Clearing afterwards would drop that new one.
            onLayoutRunnable = null
            pending.run()
        }
        // Each layout refits the base matrix to the new size, while suppMatrix keeps the pan and
        // zoom.
        if (bitmapDisplayed.bitmap != null) {
            getProperBaseMatrix(bitmapDisplayed, baseMatrix, true)
            imageMatrix = getImageViewMatrix()
        }
    }

    private fun setImageBitmap(bitmap: Bitmap?, rotation: Int) {
        super.setImageBitmap(bitmap)
        val old = bitmapDisplayed.bitmap
        bitmapDisplayed.bitmap = bitmap
        bitmapDisplayed.rotation = rotation
        // The old bitmap goes to the recycler only after the view stops showing it, and never when
        // the same bitmap is set again.
        if (old != null && old !== bitmap) recycler?.recycle(old)
    }

    fun clear() {
        setImageRotateBitmapResetBase(RotateBitmapNew(null, 0), true)
    }

    /** Shows bitmap fitted into the view; before the first layout this waits for it. */
    fun setImageRotateBitmapResetBase(bitmap: RotateBitmapNew, resetSupp: Boolean) {
        // Before the first layout the width is 0 and nothing can be fitted. Only the latest
        // pending call is kept.
        if (width <= 0) {
            onLayoutRunnable = Runnable { setImageRotateBitmapResetBase(bitmap, resetSupp) }
            return
        }
        if (bitmap.bitmap != null) {
            getProperBaseMatrix(bitmap, baseMatrix, true)
            setImageBitmap(bitmap.bitmap, bitmap.rotation)
        } else {
            baseMatrix.reset()
            setImageBitmap(null, 0)
        }
        if (resetSupp) suppMatrix.reset()
        imageMatrix = getImageViewMatrix()
    }

    /** Centres the picture where it is smaller than the view, else pulls its edges back to the view's. */
    fun center() {
        val bitmap = bitmapDisplayed.bitmap ?: return
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        getImageViewMatrix().mapRect(rect)
        var deltaX = 0f
        var deltaY = 0f
        if (rect.height() < height) {
            // View 1000 high, picture 600 high at top 100: deltaY = 200 − 100 = 100, leaving it at
            // 200..800.
            deltaY = (height - rect.height()) / 2 - rect.top
        } else if (rect.top > 0) {
            // A picture taller than the view is not centred; only a gap at the top or bottom is
            // closed.
            deltaY = -rect.top
        } else if (rect.bottom < height) {
            deltaY = height - rect.bottom
        }
        if (rect.width() < width) {
            deltaX = (width - rect.width()) / 2 - rect.left
        } else if (rect.left > 0) {
            deltaX = -rect.left
        } else if (rect.right < width) {
            deltaX = width - rect.right
        }
        // The correction goes into suppMatrix, so the next layout keeps it.
        postTranslate(deltaX, deltaY)
        imageMatrix = getImageViewMatrix()
    }

    /** Scale of the supp matrix, 1 when the picture is only fitted. */
    fun getscale(): Float {
        suppMatrix.getValues(matrixValues)
        // Only the x scale is read.
        return matrixValues[Matrix.MSCALE_X]
    }

    /** Fits the picture into the view, at most three times enlarged, centred. */
    private fun getProperBaseMatrix(bitmap: RotateBitmapNew, matrix: Matrix, includeRotation: Boolean) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        matrix.reset()
        // Uses the rotated width and height. A 3000×2000 picture in a 1080×1920 view gives
        // min(0.36, 0.96) = 0.36. A 100×100 picture gives 10.8, capped to 3.
        val scale = Math.min(Math.min(viewWidth / w, 3.0f), Math.min(viewHeight / h, 3.0f))
        // Rotation comes first, so scaling and centring work on the rotated size.
        if (includeRotation) matrix.postConcat(bitmap.getRotateMatrix())
        matrix.postScale(scale, scale)
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f)
    }

    protected fun getImageViewMatrix(): Matrix {
        displayMatrix.set(baseMatrix)
        // Supp is applied after base, so its offsets are in view pixels.
        displayMatrix.postConcat(suppMatrix)
        return displayMatrix
    }

    /** The view matrix without the picture's rotation: maps the rotated picture's space to the view. */
    fun getunrotatedMatrix(): Matrix {
        // A new Matrix, because getImageViewMatrix reuses and overwrites displayMatrix.
        val unrotated = Matrix()
        getProperBaseMatrix(bitmapDisplayed, unrotated, false)
        unrotated.postConcat(suppMatrix)
        return unrotated
    }

    protected open fun postTranslate(dx: Float, dy: Float) {
        suppMatrix.postTranslate(dx, dy)
    }

    protected fun panBy(dx: Float, dy: Float) {
        postTranslate(dx, dy)
        imageMatrix = getImageViewMatrix()
    }
}
