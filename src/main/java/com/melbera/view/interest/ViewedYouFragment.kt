/*
 * Lists apiType 1 with the upgrade bar enabled. It wraps profiles in a ViewedItemAdapter, and a
 * tapped row opens that profile through openProfile.
 */
package com.melbera.view.interest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R

/**
 * Interests tab listing the member's profile viewers (viewed you).
 */
class ViewedYouFragment : InterestListFragment(1, R.string.viewed_no_records, true) {

    override fun listAdapter(): RecyclerView.Adapter<*> {
        val adapter = ViewedItemAdapter(activity, profiles)
        adapter.setOnItemClickListener(object : ViewedItemAdapter.InterestOnItemClickListener {
            override fun onClick(view: View, position: Int) {
                openProfile(position)
            }
        })
        return adapter
    }
}
