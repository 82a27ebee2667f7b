package com.melbera.view.rangebar;

/**
 * State of a seekbar thumb: indicator text, value and min/max flags
 */

@SuppressWarnings("WeakerAccess")
public class SeekBarState {
    public String indicatorText;
    public boolean isMin;
    public boolean isMax;
    public float value;

    /**
     * value is left out of this string. The output is for debugging only.
     */
    @Override
    public String toString() {
        return new StringBuilder("indicatorText: ").append(this.indicatorText).append(" ,isMin: ").append(this.isMin).append(" ,isMax: ").append(this.isMax).toString();
    }
}
