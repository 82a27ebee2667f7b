package com.melbera.view.rangebar;

/**
 * Hears a RangeSeekBar: every change of its two values (isFromUser is false when the code set
 * them), and the start and end of a drag of the left or right thumb.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /**
     * isLeft tells which thumb is dragged, and onStopTrackingTouch gets the same thumb for that
     * drag.
     */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
