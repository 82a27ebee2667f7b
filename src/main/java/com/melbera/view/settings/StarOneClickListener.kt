/*
 * Handles a tap on the first star of the rating dialog. It fills only star one, empties stars two
 * to five, shows the matching emoji and styles the submit button white on green. It then records 1
 * as the count. The count lives in an IntRef, so a value written here is seen by every other
 * holder of that same reference.
 */
package com.melbera.view.settings

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.melbera.R
import kotlin.jvm.internal.Ref

class StarOneClickListener(
    val fragment: DeleteFragment,
    val starCount: Ref.IntRef,
    val imageViewStarOne: ImageView,
    val imageViewEmoji: ImageView,
    val buttonSubmit: AppCompatButton,
    val activity: Context,
    val imageViewStarTwo: ImageView,
    val imageViewStarThree: ImageView,
    val imageViewStarFour: ImageView,
    val imageViewStarFive: ImageView
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Tapping the first star while the count is already 1 does nothing.
        if (starCount.element != 1) {
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_one)
            buttonSubmit.setTextColor(fragment.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            // The star with this id gets a left margin of _30sdp and a top margin of _8sdp, while
            // imageViewStarOne is resized to _29sdp by _27sdp.
            val params = fragment.dialog?.findViewById<ImageView>(R.id.imageView_Star_one)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins((activity.resources.getDimension(R.dimen._30sdp)).toInt(), (activity.resources.getDimension(R.dimen._8sdp)).toInt(), 0, 0)
            imageViewStarOne.layoutParams.width = (fragment.resources.getDimension(R.dimen._29sdp)).toInt()
            imageViewStarOne.layoutParams.height = (fragment.resources.getDimension(R.dimen._27sdp)).toInt()
            imageViewStarOne.requestLayout()
            imageViewStarTwo.setImageResource(R.drawable.unselected_star)
            imageViewStarThree.setImageResource(R.drawable.unselected_star)
            imageViewStarFour.setImageResource(R.drawable.unselected_star)
            imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // changeValue receives the previous count, so this call must come before the count is
            // overwritten with 1.
            fragment.changeValue(starCount.element)
            starCount.element = 1
        }
    }
}
