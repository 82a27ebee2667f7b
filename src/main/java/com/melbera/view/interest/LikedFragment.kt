package com.melbera.view.interest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R

/**
 * Interests tab listing the members who liked the member (the "Liked me" tab).
 */
class LikedFragment : InterestListFragment(3, R.string.liked_me_no_records, true) {

    /**
     * Called from onCreateView for each new view. A click passes its row to openProfile, which
     * ignores positions outside profiles.
     */
    override fun listAdapter(): RecyclerView.Adapter<*> {
        val adapter = LikedItemAdapter(activity, profiles)
        adapter.setOnItemClickListener(object : LikedItemAdapter.InterestOnItemClickListener {
            override fun onClick(view: View, position: Int) {
                openProfile(position)
            }
        })
        return adapter
    }
}
