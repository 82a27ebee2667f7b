package com.melbera.view.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melbera.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * A bar with two thumbs that choose a range of values between a minimum and a maximum, with
 * optional labels spread evenly under it. While a thumb is dragged its value is shown above it.
 */
public class RangeSeekBar extends View {

    /**
     * Without setRange the bar runs from 0 to 100 with no smallest interval.
     */
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minInterval = 0f;
    private final SeekBarState leftState = new SeekBarState();
    private final SeekBarState rightState = new SeekBarState();
    private CharSequence[] tickMarkTextArray;
    private String indicatorTextStringFormat;
    private DecimalFormat indicatorTextDecimalFormat;
    private OnRangeChangedListener onRangeChangedListener;
    /** The thumb being dragged, or null. */
    private SeekBarState touchedState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are fixed from the display metrics when the view is made and do not follow later
     * changes.
     */
    private final float thumbRadius;
    private final float trackHeight;
    private final float textSize;
    private final float gap;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        trackHeight = dp(3);
        gap = dp(6);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The thumbs start at the two ends, and updateStates fills their indicator texts before
        // any draw.
        leftState.value = minValue;
        rightState.value = maxValue;
        updateStates();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A String.format pattern the indicator text goes through, e.g. "%s cm". */
    public void setIndicatorTextStringFormat(String format) {
        indicatorTextStringFormat = format;
        // The indicator text depends on both patterns, so it is built again whenever either one
        // changes.
        updateStates();
        invalidate();
    }

    /** A DecimalFormat pattern the indicator shows the value with, e.g. "0.0". */
    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorTextDecimalFormat = new DecimalFormat(pattern);
        updateStates();
        invalidate();
    }

    /** Labels drawn under the bar, the first at the minimum and the last at the maximum. */
    public void setTickMarkTextArray(CharSequence[] array) {
        tickMarkTextArray = array;
        // The height depends on whether there are labels, so the view is measured again.
        requestLayout();
        invalidate();
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f);
    }

    /** min and max are the ends of the bar; minInterval is the smallest range a drag can leave. */
    public void setRange(float min, float max, float minInterval) {
        minValue = min;
        maxValue = max;
        this.minInterval = minInterval;
        // The right thumb is clamped from the left thumb's new value, so left <= right holds. For
        // example, a range of 20 to 50 with thumbs at 10 and 80 moves them to 20 and 50.
        // minInterval is not applied here.
        leftState.value = clamp(leftState.value, min, max);
        rightState.value = clamp(rightState.value, leftState.value, max);
        updateStates();
        invalidate();
    }

    /** Moves the thumbs to left and right (kept within the range) and tells the listener. */
    public void setProgress(float left, float right) {
        // A right value below the left one becomes the left value: setProgress(60, 40) leaves both
        // thumbs at 60.
        leftState.value = clamp(left, minValue, maxValue);
        rightState.value = clamp(right, leftState.value, maxValue);
        changed(false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        onRangeChangedListener = listener;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private void changed(boolean isFromUser) {
        updateStates();
        invalidate();
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(this, leftState.value, rightState.value, isFromUser);
        }
    }

    private void updateStates() {
        for (SeekBarState state : new SeekBarState[]{leftState, rightState}) {
            // with no pattern, the whole number the value rounds to, as the ages are stored
            String text = indicatorTextDecimalFormat != null ? indicatorTextDecimalFormat.format(state.value) : String.format(Locale.US, "%.0f", state.value);
            // The pattern must take exactly one %s, which receives the formatted number. The
            // format uses the default locale.
            state.indicatorText = indicatorTextStringFormat != null ? String.format(indicatorTextStringFormat, text) : text;
            // isMin and isMax decide which thumb a touch takes when the two overlap.
            state.isMin = state.value <= minValue;
            state.isMax = state.value >= maxValue;
        }
    }

    private float trackLeft() {
        // The track ends sit one radius inside the padding, so a thumb at an end is drawn whole.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /** Top of the thumbs' row: below the space the indicator text takes. */
    private float trackCenterY() {
        // Padding, the indicator text and the gap sit above, and one radius more reaches the
        // centre. With no padding at scale 1 that is 0 + 12 + 6 + 10 = 28.
        return getPaddingTop() + textSize + gap + thumbRadius;
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        // When min equals max, every value maps to the left end instead of dividing by zero.
        float fraction = span == 0f ? 0f : (value - minValue) / span;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // Before layout, or when padding leaves no width, every x gives the minimum. Touches past
        // either end clamp to 0..1. For example, with a track from 10 to 110 and a range of
        // 0..100, x = 60 gives 50.
        float fraction = width <= 0f ? 0f : clamp((x - trackLeft()) / width, 0f, 1f);
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height covers the indicator text, the gap and the thumb's diameter. The width is
        // whatever the parent allows.
        int height = (int) (getPaddingTop() + textSize + gap + 2 * thumbRadius + getPaddingBottom());
        if (tickMarkTextArray != null && tickMarkTextArray.length > 0) {
            // room for the labels' descenders below their baseline
            height += (int) Math.ceil(gap + textSize + paint.descent());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colours are read on every draw.
        int grey = ContextCompat.getColor(getContext(), R.color.grey);
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        float centerY = trackCenterY();
        float leftX = xOf(leftState.value);
        float rightX = xOf(rightState.value);

        paint.setColor(grey);
        // Order matters: grey track first, then the accent span between the thumbs, then the
        // thumbs over it.
        canvas.drawRect(trackLeft(), centerY - trackHeight / 2, trackRight(), centerY + trackHeight / 2, paint);
        paint.setColor(accent);
        canvas.drawRect(leftX, centerY - trackHeight / 2, rightX, centerY + trackHeight / 2, paint);
        canvas.drawCircle(leftX, centerY, thumbRadius, paint);
        canvas.drawCircle(rightX, centerY, thumbRadius, paint);

        if (tickMarkTextArray != null && tickMarkTextArray.length > 0) {
            paint.setColor(grey);
            // The label baseline sits one gap plus one text height below the thumbs.
            float y = centerY + thumbRadius + gap + textSize;
            int last = tickMarkTextArray.length - 1;
            // This is the left edge of the last label, which middle labels must also keep a gap
            // from.
            float lastLeft = tickLabelX(last) - paint.measureText(tickMarkTextArray[last].toString()) / 2;
            // drawnRight moves only when a label is drawn, so each label is checked against the
            // last one actually drawn.
            float drawnRight = Float.NEGATIVE_INFINITY;
            for (int i = 0; i <= last; i++) {
                float x = tickLabelX(i);
                float half = paint.measureText(tickMarkTextArray[i].toString()) / 2;
                // Where labels crowd, one that would overlap its neighbours is left out; the ends are always drawn.
                if (i > 0 && i < last && (x - half < drawnRight + gap || x + half + gap > lastLeft)) continue;
                canvas.drawText(tickMarkTextArray[i].toString(), x, y, paint);
                drawnRight = x + half;
            }
        }

        if (touchedState != null) {
            paint.setColor(accent);
            float half = paint.measureText(touchedState.indicatorText) / 2;
            // The indicator is centred over the thumb but kept within the padding. Its baseline is
            // textSize below the top padding.
            canvas.drawText(touchedState.indicatorText, clamp(xOf(touchedState.value), getPaddingLeft() + half,
                    getWidth() - getPaddingRight() - half), getPaddingTop() + textSize, paint);
        }
    }

    /** Where tick label i is centred: on its place along the track, kept inside the view so it is not cut. */
    private float tickLabelX(int i) {
        // A single label sits at the left end, which also avoids dividing by zero.
        float fraction = tickMarkTextArray.length == 1 ? 0f : (float) i / (tickMarkTextArray.length - 1);
        float half = paint.measureText(tickMarkTextArray[i].toString()) / 2;
        // When a label is wider than the room, the lower bound wins and the label starts at the
        // left padding.
        return clamp(trackLeft() + fraction * (trackRight() - trackLeft()), getPaddingLeft() + half,
                getWidth() - getPaddingRight() - half);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar takes no touches, so they fall to views below it.
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftX = xOf(leftState.value);
                float rightX = xOf(rightState.value);
                // Thumbs on one spot: the side of the touch chooses which one moves.
                if (leftX == rightX) {
                    // A touch left of the pair moves the left thumb. At or right of it, the right
                    // thumb moves, unless the right thumb is already at the maximum and cannot go
                    // further.
                    touchedState = x < leftX || rightState.isMax ? leftState : rightState;
                } else {
                    // An equal distance goes to the left thumb.
                    touchedState = Math.abs(x - leftX) <= Math.abs(x - rightX) ? leftState : rightState;
                }
                // This keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, touchedState == leftState);
                }
                // The thumb jumps to the touch on down, so a tap alone moves it and reports
                // isFromUser true.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves without a down on this view are declined.
                if (touchedState == null) return false;
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchedState == null) return false;
                boolean isLeft = touchedState == leftState;
                // touchedState is cleared before invalidate, so the next draw shows no indicator.
                touchedState = null;
                invalidate();
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStopTrackingTouch(this, isLeft);
                }
                // A cancel ends the drag without counting as a click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        if (touchedState == leftState) {
            // The left thumb stays at least minInterval below the right one: with right at 30 and
            // interval 10, left goes no higher than 20. Math.max keeps the upper bound from
            // falling under minValue.
            leftState.value = clamp(value, minValue, Math.max(minValue, rightState.value - minInterval));
        } else {
            // The same rule from the other side: the right thumb stays at least minInterval above
            // the left one, capped at maxValue.
            rightState.value = clamp(value, Math.min(maxValue, leftState.value + minInterval), maxValue);
        }
        changed(true);
    }
}
