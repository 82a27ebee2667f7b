package com.melbera.view.home

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Click handler that reloads matches, delayed only when the fragment was opened from the filter.
 */
class RetryMatchesClickListener(val fragment: HomeFragment) : View.OnClickListener {

    /**
     * In the filter case each click launches its own delayed coroutine, so repeated taps queue
     * several reloads.
     */
    override fun onClick(view: View?) {
        // Coming from the filter (fromFilter == 1): reload the matches after a short delay on the main thread
        if (fragment.fromFilter != null && fragment.fromFilter == 1) {
            // The coroutine runs on the main thread, so callMatches runs there after the 800 ms
            // delay.
            CoroutineScope(Dispatchers.Main).launch {
                delay(800L)
                fragment.homeViewModel.callMatches()
            }
            // Without this return, the filter case would also reload at once and call callMatches
            // twice.
            return
        }
        // Any other fromFilter value, including null, reloads immediately.
        fragment.homeViewModel.callMatches()
    }
}
