/*
 * Runs on every scroll of a card's matchesScrollBar. It first ends the swipe demo once the user
 * has scrolled far enough. It then shows the slide arrows only when the last child is near the
 * bottom.
 */
package com.melbera.view.home

import android.view.View
import android.view.ViewTreeObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.melbera.model.api.preference.StoreSharedPrefData

class MatchesScrollListener(val adapter: CustomPagerAdapter,val holder: CustomPagerAdapter.CustomPagerViewHolder, val position:Int) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (adapter.showdemo) {
            // The demo ends at about 62% of the content: a child bottom of 1600 gives 1000, so a
            // height of 800 with scrollY of 200 or more qualifies.
            if (holder.matchesScrollBar.getChildAt(0).bottom / 1.6
                <= (holder.matchesScrollBar.height + holder.matchesScrollBar.scrollY)
            ) {
                // The stored flag is written a second later, but the view is hidden and the
                // adapter flag cleared at once so later scroll events skip this block.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    StoreSharedPrefData.INSTANCE.savePrefValue("showdemo", false, adapter.mContext)
                }
                holder.demoSwipe.visibility = View.GONE
                adapter.showdemo = false
            }
        }
        val view = holder.matchesScrollBar.getChildAt(holder.matchesScrollBar.childCount - 1)
        val diff: Int = view.bottom - (holder.matchesScrollBar.height + holder.matchesScrollBar
            .scrollY)
        // Example: bottom 1610, height 800, scrollY 805 gives a diff of 5, so the arrows appear.
        if (diff <= 10) {// within 10px of the end, the bottom has been reached
            holder.slideRight.visibility = View.VISIBLE
            // The first page never shows a left arrow.
            if (position!=0)
                holder.slideLeft.visibility = View.VISIBLE
            else
                holder.slideLeft.visibility = View.INVISIBLE

        } else {
            holder.slideLeft.visibility = View.INVISIBLE
            holder.slideRight.visibility = View.INVISIBLE
        }
    }
}
