package com.melbera.view.mutuallikes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.view.interest.InterestListFragment

/**
 * The mutual likes (members the member liked who liked back), opened on the home screen from the
 * mutual-match mailer.
 */
class MutualLikesFragment : InterestListFragment(5, R.string.mutual_no_records, false) {

    /**
     * Built on every onCreateView. Clicks hand the row position to openProfile, which opens
     * nothing when that position is outside the loaded profiles.
     */
    override fun listAdapter(): RecyclerView.Adapter<*> {
        val adapter = MutualLikeItemAdapter(activity, profiles)
        adapter.setOnItemClickListener(object : MutualLikeItemAdapter.InterestOnItemClickListener {
            override fun onClick(view: View, position: Int) {
                openProfile(position)
            }
        })
        return adapter
    }
}
