/*
 * Handles a tap on the fourth star of the rating dialog. It fills stars one to four, empties star
 * five, shows the matching emoji and styles the submit button white on green. It then records 4 as
 * the count. The count lives in an IntRef, so a value written here is seen by every other holder
 * of that same reference.
 */
package com.melbera.view.settings

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.melbera.R
import kotlin.jvm.internal.Ref

class StarFourClickListener(
    val fragment: DeleteFragment,
    val starCount: Ref.IntRef,
    val imageViewStarOne: ImageView,
    val imageViewStarTwo: ImageView,
    val imageViewStarThree: ImageView,
    val imageViewStarFour: ImageView,
    val imageViewEmoji: ImageView,
    val buttonSubmit: AppCompatButton,
    val activity: Context,
    val imageViewStarFive: ImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Tapping the fourth star while the count is already 4 does nothing.
        if (starCount.element != 4) {
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewStarTwo.setImageResource(R.drawable.selected_star)
            imageViewStarThree.setImageResource(R.drawable.selected_star)
            imageViewStarFour.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_four)
            buttonSubmit.setTextColor(fragment.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            // The star with this id gets a left margin of _10sdp and a top margin of _8sdp, while
            // imageViewStarFour is resized to _29sdp by _27sdp.
            val params = fragment.dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins((activity.resources.getDimension(R.dimen._10sdp)).toInt(), (activity.resources.getDimension(R.dimen._8sdp)).toInt(), 0, 0)
            imageViewStarFour.layoutParams.width = (fragment.resources.getDimension(R.dimen._29sdp)).toInt()
            imageViewStarFour.layoutParams.height = (fragment.resources.getDimension(R.dimen._27sdp)).toInt()
            imageViewStarFour.requestLayout()
            imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // changeValue receives the previous count, so this call must come before the count is
            // overwritten with 4.
            fragment.changeValue(starCount.element)
            starCount.element = 4
        }
    }
}
