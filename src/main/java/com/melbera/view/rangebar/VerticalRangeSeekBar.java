package com.melbera.view.rangebar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The range bar as the partner preference layout names it; drawn and touched like RangeSeekBar.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    /**
     * It has only the (Context, AttributeSet) constructor, which layouts use.
     */
    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
