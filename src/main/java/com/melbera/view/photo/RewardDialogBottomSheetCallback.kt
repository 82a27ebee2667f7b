package com.melbera.view.photo

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class RewardDialogBottomSheetCallback(private val bottomSheetBehavior: BottomSheetBehavior<*>) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * Any drag immediately sets the sheet back to expanded, so the user cannot drag it to collapse
     * or hide.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // as soon as the user starts dragging, move the sheet back to expanded
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        }
    }
}
