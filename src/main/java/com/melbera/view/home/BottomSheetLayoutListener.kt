/*
 * Acts as a one-shot global-layout listener: on the first layout pass it unregisters itself from
 * the holder's bottom sheet and does nothing else.
 */
package com.melbera.view.home

import android.annotation.SuppressLint
import android.view.ViewTreeObserver

class BottomSheetLayoutListener (val holder: CustomPagerAdapter.CustomPagerViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        holder.bottomSheet.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
    }
}
