/*
 * On each ViewPager2 page selection, waits 500 ms, smooth-scrolls the fragment's matchesScrollBar
 * to 1000 pixels above the top of matchesViewPager and hides layoutIntestedClick. Each step runs
 * only once the fragment has set its view, because the private helpers return null for a view not
 * yet assigned.
 */
package com.melbera.view.home

import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

class MatchesPageChangeCallback(val fragment: HomeFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (matchesScrollBarOrNull() != null) {
            // layoutIntestedClick is checked only when the delayed action runs, not at posting
            // time.
            fragment.matchesScrollBar.postDelayed({
                val matchesScrollBar = fragment.matchesScrollBar
                val matchesViewPager = fragment.fragmentHomeBinding.matchesViewPager
                // Example: a pager top of 1200 gives y = 200.
                matchesScrollBar.smoothScrollTo(0, matchesViewPager.top - 1000)
                if (layoutIntestedClickOrNull() != null) {
                    // The layout keeps its space but is not drawn.
                    fragment.layoutIntestedClick.visibility = View.INVISIBLE
                }
            }, 500L)
        }
    }

    // The fragment's lateinit views count as absent until they have been assigned
    private fun matchesScrollBarOrNull(): ScrollView? {
        return try {
            fragment.matchesScrollBar
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }

    private fun layoutIntestedClickOrNull(): ConstraintLayout? {
        return try {
            fragment.layoutIntestedClick
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
    }
}
