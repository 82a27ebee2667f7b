/*
 * Reacts to a click in the rating dialog by reading the star count held in the shared IntRef. When
 * a count is set, it resizes the dialog and replaces the rate-us layout with either the three-star
 * or the five-star layout.
 */
package com.melbera.view.settings

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.FacebookSdk
import com.melbera.R
import kotlin.jvm.internal.Ref

class ShowRatingLayoutClickListener(
    val fragment: DeleteFragment,
    val starCount: Ref.IntRef,
    val constraintLayoutThreeStar: ConstraintLayout,
    val constraintLayoutFiveStar: ConstraintLayout,
    val constraintLayoutRateUs: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (starCount.element != 0) {
            // Counts 1 to 4 get a taller dialog than higher counts. On a 1080 × 2000 screen that
            // is 972 × 1700 pixels, against 972 × 1400 for a count of 5 or more.
            if (starCount.element <= 4) {
                val width = (fragment.resources.displayMetrics.widthPixels * 0.90).toInt()
                val height = (fragment.resources.displayMetrics.heightPixels * 0.85).toInt()
                fragment.dialog?.window?.setLayout(width, height)
                constraintLayoutThreeStar.visibility = View.VISIBLE
                constraintLayoutFiveStar.visibility = View.GONE
            } else {
                val width = (fragment.resources.displayMetrics.widthPixels * 0.90).toInt()
                val height = (fragment.resources.displayMetrics.heightPixels * 0.70).toInt()
                fragment.dialog?.window?.setLayout(width, height)
                constraintLayoutThreeStar.visibility = View.GONE
                constraintLayoutFiveStar.visibility = View.VISIBLE
            }
            constraintLayoutRateUs.visibility = View.GONE
        } else {
            // A count of 0 means no star is chosen, so only a toast is shown and every layout
            // stays as it was.
            Toast.makeText(
                FacebookSdk.getApplicationContext(),
                fragment.getString(R.string.rateStarNotSelectErrorMsg),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
