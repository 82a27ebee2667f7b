/*
 * Keeps the crop rectangles in step with the picture. On layout, each rectangle's matrix is reset
 * from getunrotatedMatrix, and on each translation it is shifted by the same dx and dy as the
 * image. A touch goes to the first rectangle hit on ACTION_DOWN and stays with it until the finger
 * lifts or the gesture is cancelled.
 */
package com.melbera.view.cropnew

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The crop screen's picture with its crop rectangles (highlightViews) drawn on top; a touch near an
 * edge resizes the rectangle and inside it moves it. Touches are ignored while mcontext, the crop
 * activity, is saving.
 */
class CropImageViewNew : ImageViewTouchBaseNew {

    val highlightViews = ArrayList<HighlightViewNew>()
    var mcontext: Context? = null
    private var motionHighlightView: HighlightViewNew? = null
    private var motionEdge = 0
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (bitmapDisplayed.bitmap != null) {
            for (hv in highlightViews) {
                // Reset only once a bitmap is shown.
                hv.matrix.set(getunrotatedMatrix())
                hv.invalidate()
            }
        }
    }

    override fun postTranslate(dx: Float, dy: Float) {
        super.postTranslate(dx, dy)
        for (hv in highlightViews) {
            hv.matrix.postTranslate(dx, dy)
            hv.invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The safe cast means any other context, or none, never blocks touches.
        if ((mcontext as? CropImageActivityNew)?.isSaving == true) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Rectangles are tried in list order, and the first hit wins. A down outside all
                // of them picks none, so moves do nothing until the next down.
                for (hv in highlightViews) {
                    val edge = hv.getHit(event.x, event.y)
                    if (edge != HighlightViewNew.GROW_NONE) {
                        motionEdge = edge
                        motionHighlightView = hv
                        lastX = event.x
                        lastY = event.y
                        hv.setMode(if (edge == HighlightViewNew.MOVE) HighlightViewNew.ModifyMode.Move else HighlightViewNew.ModifyMode.Grow)
                        break
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                motionHighlightView?.let {
                    // Deltas since the last event: a move from x 100 to 110 passes 10. lastX is
                    // then updated, so each step is counted once.
                    it.handleMotion(motionEdge, event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                motionHighlightView?.setMode(HighlightViewNew.ModifyMode.None)
                motionHighlightView = null
                // The picture is centred again once the finger lifts.
                center()
            }
        }
        // Returns true even when no rectangle was hit, so the view keeps receiving the rest of the
        // gesture.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (hv in highlightViews) hv.draw(canvas)
    }

    fun add(hv: HighlightViewNew) {
        highlightViews.add(hv)
        invalidate()
    }
}
