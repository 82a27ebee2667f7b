package com.melbera.view.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStaysExpandedCallback(val bottomSheetBehavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    /**
     * State 1 is BottomSheetBehavior.STATE_DRAGGING; only that state triggers the call below.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 1) {
            bottomSheetBehavior.setState(3)
        }
    }
}
