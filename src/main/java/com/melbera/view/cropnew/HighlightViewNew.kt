/*
 * Keeps a crop rectangle in picture coordinates, maps it through a matrix into view coordinates,
 * draws it, and turns touches into moves or resizes. setup must run before any other call: it
 * copies the matrix, stores the picture bounds and the starting aspect ratio, and computes
 * drawRect. The caller classifies a touch with getHit and then passes that result, with the motion
 * deltas, to handleMotion. handleMotion converts view pixels to picture units and calls moveBy or
 * growBy; both keep cropRect inside the picture, recompute drawRect and invalidate the host view.
 */
package com.melbera.view.cropnew

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/**
 * The crop rectangle drawn over the picture: cropRect in picture space, drawRect in view space
 * (through matrix). It is moved or resized by the touches CropImageViewNew passes on.
 */
class HighlightViewNew(private val viewContext: View) {

    /**
     * The hit flags are single bits, so edges can combine: GROW_LEFT_EDGE or GROW_TOP_EDGE (2 or 8
     * = 10) is the top-left corner. GROW_NONE is 1, not 0, so a miss differs from an empty set of
     * flags. HYSTERESIS is the touch slop around each edge in view pixels. MIN_SIZE is the
     * smallest width, in picture units, that growBy allows.
     */
    companion object {
        const val GROW_NONE = 1
        const val GROW_LEFT_EDGE = 1 shl 1
        const val GROW_RIGHT_EDGE = 1 shl 2
        const val GROW_TOP_EDGE = 1 shl 3
        const val GROW_BOTTOM_EDGE = 1 shl 4
        const val MOVE = 1 shl 5
        private const val HYSTERESIS = 20f
        private const val MIN_SIZE = 25f
    }

    enum class ModifyMode { None, Move, Grow }

    /**
     * setup stores the caller's RectF itself, not a copy, so every move or resize here changes the
     * caller's rectangle in place.
     */
    lateinit var cropRect: RectF
    lateinit var drawRect: Rect
    /**
     * setup copies the matrix, so later changes to the view's matrix are seen only if setup runs
     * again or this field is assigned.
     */
    lateinit var matrix: Matrix
    private lateinit var imageRect: RectF
    private val outsidePaint = Paint()
    private val outlinePaint = Paint()
    private val handlePaint = Paint()
    private var modifyMode = ModifyMode.None
    private var maintainAspectRatio = false
    private var initialAspectRatio = 1f
    private var isFocused = false
    /**
     * Scales the outline width and the handle radius from dp to pixels.
     */
    private val density = viewContext.resources.displayMetrics.density

    fun setup(m: Matrix, imageRect: Rect, cropRect: RectF, maintainAspectRatio: Boolean) {
        matrix = Matrix(m)
        this.cropRect = cropRect
        this.imageRect = RectF(imageRect)
        this.maintainAspectRatio = maintainAspectRatio
        // The width-to-height ratio at setup; growBy ties dy to dx with it. For example, a 300 x
        // 200 rectangle gives 1.5.
        initialAspectRatio = cropRect.width() / cropRect.height()
        drawRect = computeLayout()
        outsidePaint.setARGB(125, 50, 50, 50)
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.isAntiAlias = true
        outlinePaint.strokeWidth = 2 * density
        handlePaint.color = Color.WHITE
        handlePaint.style = Paint.Style.FILL
        handlePaint.isAntiAlias = true
        modifyMode = ModifyMode.None
    }

    /**
     * When unfocused, draws only a black outline. When focused, shades the area around the
     * rectangle, draws a white outline and, in Grow mode, four handles at the edge midpoints.
     */
    fun draw(canvas: Canvas) {
        if (!isFocused) {
            outlinePaint.color = Color.BLACK
            canvas.drawRect(drawRect, outlinePaint)
            return
        }
        // shade the picture outside the rectangle
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), drawRect.top.toFloat(), outsidePaint)
        canvas.drawRect(0f, drawRect.bottom.toFloat(), canvas.width.toFloat(), canvas.height.toFloat(), outsidePaint)
        // The side bands span only the rectangle's height, so they don't overlap the top and
        // bottom bands and darken the corners twice.
        canvas.drawRect(0f, drawRect.top.toFloat(), drawRect.left.toFloat(), drawRect.bottom.toFloat(), outsidePaint)
        canvas.drawRect(drawRect.right.toFloat(), drawRect.top.toFloat(), canvas.width.toFloat(), drawRect.bottom.toFloat(), outsidePaint)
        outlinePaint.color = Color.WHITE
        canvas.drawRect(drawRect, outlinePaint)
        if (modifyMode == ModifyMode.Grow) {
            val radius = 12 * density
            canvas.drawCircle(drawRect.left.toFloat(), drawRect.exactCenterY(), radius, handlePaint)
            canvas.drawCircle(drawRect.exactCenterX(), drawRect.top.toFloat(), radius, handlePaint)
            canvas.drawCircle(drawRect.right.toFloat(), drawRect.exactCenterY(), radius, handlePaint)
            canvas.drawCircle(drawRect.exactCenterX(), drawRect.bottom.toFloat(), radius, handlePaint)
        }
    }

    /**
     * Redraws only on a real change, so repeated calls during a drag don't invalidate each time.
     */
    fun setMode(mode: ModifyMode) {
        if (mode != modifyMode) {
            modifyMode = mode
            viewContext.invalidate()
        }
    }

    /** Which edges (GROW_*) a touch at (x, y) in view space is near, MOVE inside, else GROW_NONE. */
    fun getHit(x: Float, y: Float): Int {
        // Recomputes the rectangle from cropRect rather than trusting drawRect. Example: with the
        // rectangle at (100,100)-(300,300), a touch at (105,200) is 5 px from the left edge, so
        // the result is GROW_LEFT_EDGE. A touch at (200,200) gives MOVE, and (400,400) gives
        // GROW_NONE.
        val r = computeLayout()
        var hit = 0
        // Limits edge hits to the edge's own span plus the slop, so a touch level with the left
        // edge but far below the rectangle is not a hit.
        val verticalCheck = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS
        val horizCheck = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS
        if (Math.abs(r.left - x) < HYSTERESIS && verticalCheck) hit = hit or GROW_LEFT_EDGE
        if (Math.abs(r.right - x) < HYSTERESIS && verticalCheck) hit = hit or GROW_RIGHT_EDGE
        if (Math.abs(r.top - y) < HYSTERESIS && horizCheck) hit = hit or GROW_TOP_EDGE
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizCheck) hit = hit or GROW_BOTTOM_EDGE
        if (hit == 0) hit = if (r.contains(x.toInt(), y.toInt())) MOVE else GROW_NONE
        return hit
    }

    /** Moves or resizes by a touch motion of (dx, dy) in view space on the given edges. */
    fun handleMotion(edge: Int, dx: Float, dy: Float) {
        // The scales turn view-pixel deltas into picture units. Example: a 400-unit-wide crop
        // shown 200 px wide gives xScale 2, so a 10 px drag becomes 20 units.
        val r = computeLayout()
        val xScale = cropRect.width() / r.width()
        val yScale = cropRect.height() / r.height()
        if (edge == MOVE) {
            moveBy(dx * xScale, dy * yScale)
        } else {
            // A delta counts only on the axis of a held edge, so dragging a top edge sideways
            // doesn't change the width.
            val xDelta = if (edge and (GROW_LEFT_EDGE or GROW_RIGHT_EDGE) == 0) 0f else dx * xScale
            val yDelta = if (edge and (GROW_TOP_EDGE or GROW_BOTTOM_EDGE) == 0) 0f else dy * yScale
            // Left and top deltas are negated so that dragging those edges outward grows the
            // rectangle. growBy grows both sides equally: dragging the right edge +10 units widens
            // the rectangle by 20.
            growBy(if (edge and GROW_LEFT_EDGE != 0) -xDelta else xDelta, if (edge and GROW_TOP_EDGE != 0) -yDelta else yDelta)
        }
    }

    private fun moveBy(dx: Float, dy: Float) {
        cropRect.offset(dx, dy)
        // keep the rectangle inside the picture
        cropRect.offset(Math.max(0f, imageRect.left - cropRect.left), Math.max(0f, imageRect.top - cropRect.top))
        cropRect.offset(Math.min(0f, imageRect.right - cropRect.right), Math.min(0f, imageRect.bottom - cropRect.bottom))
        drawRect = computeLayout()
        viewContext.invalidate()
    }

    /** Grows each side by (dx, dy) in picture space, keeping the aspect ratio when asked to. */
    private fun growBy(dx0: Float, dy0: Float) {
        var dx = dx0
        var dy = dy0
        if (maintainAspectRatio) {
            // Under the aspect lock, the held axis drives the other. With ratio 1.5, dx 15 gives
            // dy 10.
            if (dx != 0f) dy = dx / initialAspectRatio else if (dy != 0f) dx = dy * initialAspectRatio
        }
        val r = RectF(cropRect)
        // Caps growth at the picture size. Example: width 300, picture 400, dx 80 would give 460,
        // so dx becomes 50 and the width 400.
        if (dx > 0f && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2f
            if (maintainAspectRatio) dy = dx / initialAspectRatio
        }
        if (dy > 0f && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2f
            if (maintainAspectRatio) dx = dy * initialAspectRatio
        }
        r.inset(-dx, -dy)
        // Widens a too-narrow rectangle evenly on both sides. The height floor is MIN_SIZE / ratio
        // under the lock, so a 25-wide minimum keeps the ratio (about 16.7 at 1.5).
        if (r.width() < MIN_SIZE) r.inset(-(MIN_SIZE - r.width()) / 2f, 0f)
        val heightCap = if (maintainAspectRatio) MIN_SIZE / initialAspectRatio else MIN_SIZE
        if (r.height() < heightCap) r.inset(0f, -(heightCap - r.height()) / 2f)
        // Shifts the rectangle back inside the picture without shrinking it: horizontally first,
        // then vertically.
        if (r.left < imageRect.left) r.offset(imageRect.left - r.left, 0f) else if (r.right > imageRect.right) r.offset(imageRect.right - r.right, 0f)
        if (r.top < imageRect.top) r.offset(0f, imageRect.top - r.top) else if (r.bottom > imageRect.bottom) r.offset(0f, imageRect.bottom - r.bottom)
        cropRect.set(r)
        drawRect = computeLayout()
        viewContext.invalidate()
    }

    /** The crop rectangle in picture space multiplied by scale (the sample size of the shown copy). */
    fun getScaledCropRect(scale: Float): Rect {
        return Rect((cropRect.left * scale).toInt(), (cropRect.top * scale).toInt(),
            (cropRect.right * scale).toInt(), (cropRect.bottom * scale).toInt())
    }

    /**
     * Rounds each mapped edge to the nearest pixel. Under a rotating matrix, mapRect yields the
     * bounding box.
     */
    private fun computeLayout(): Rect {
        val r = RectF(cropRect)
        matrix.mapRect(r)
        return Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom))
    }

    /**
     * Only recomputes drawRect, for use after the matrix or cropRect changes; it does not ask the
     * view to redraw.
     */
    fun invalidate() {
        drawRect = computeLayout()
    }

    fun hasFocus(): Boolean = isFocused

    /**
     * Doesn't invalidate, so the caller must redraw for the change to show.
     */
    fun setFocus(focused: Boolean) {
        isFocused = focused
    }
}
