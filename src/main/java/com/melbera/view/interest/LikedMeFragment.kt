/*
 * Lists apiType 2 with no upgrade bar. It wraps the shared profiles in a LikedYouItemAdapter whose
 * row taps open that profile through openProfile.
 */
package com.melbera.view.interest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R

/**
 * Interests tab listing the members the member liked (the "I liked" tab).
 */
class LikedMeFragment : InterestListFragment(2, R.string.liked_no_records, false) {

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
