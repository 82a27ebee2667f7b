package com.melbera.view.interest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R

/**
 * Interests tab listing the members the member skipped.
 */
class SkippedFragment : InterestListFragment(4, R.string.skipped_no_records, false) {

    override fun listAdapter(): RecyclerView.Adapter<*> {
        val adapter = LikedYouItemAdapter(activity, profiles)
        adapter.setOnItemClickListener(object : LikedYouItemAdapter.InterestOnItemClickListener {
            override fun onClick(view: View, position: Int) {
                openProfile(position)
            }
        })
        return adapter
    }
}
