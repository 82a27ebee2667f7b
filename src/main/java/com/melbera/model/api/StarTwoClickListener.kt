/*
 * Handles a tap on the second star of the rating dialog. It fills stars one and two, clears stars
 * three to five, shows the two-star emoji and styles the submit button green. It also resizes and
 * shifts star two, then stores 2 in the mutable box holding the rating.
 */
package com.melbera.model.api

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.melbera.R
import com.melbera.databinding.RateUsDialogBinding
import kotlin.jvm.internal.Ref

class StarTwoClickListener(
    private val starCount:Ref.IntRef,
    private val binding: RateUsDialogBinding,
    private val buttonSubmit: AppCompatButton,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing happens when two is already the rating.
        if (starCount.element != 2) {
            binding.imageViewStarOne.setImageResource(R.drawable.selected_star)
            binding.imageViewStarTwo.setImageResource(R.drawable.selected_star)
            binding.imageViewEmoji.setImageResource(R.drawable.rate_us_two)
            buttonSubmit.setTextColor(activity.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)

            //set selected star position and size start
            val mImageViewStarTwo: ImageView? = dialog.findViewById(R.id.imageView_Star_Two)
            val lpE = mImageViewStarTwo?.layoutParams as ConstraintLayout.LayoutParams
            // The left margin comes from _10sdp and the top from _8sdp, with pixel floats
            // truncated to whole pixels.
            lpE.setMargins(activity.resources.getDimension(R.dimen._10sdp).toInt(), activity.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            binding.imageViewStarTwo.layoutParams.width = activity.resources.getDimension(R.dimen._29sdp).toInt()
            binding.imageViewStarTwo.layoutParams.height = activity.resources.getDimension(R.dimen._27sdp).toInt()
            binding.imageViewStarTwo.requestLayout()
            //set selected star position and size end

            binding.imageViewStarThree.setImageResource(R.drawable.unselected_star)
            // Stars three to five are all cleared, so any higher earlier rating drops to two
            // filled stars.
            binding.imageViewStarFour.setImageResource(R.drawable.unselected_star)
            binding.imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // Called before the update with the previous rating. For example, going from 5 to 2
            // passes 5.
            ConstantsNew.changeRatingDialogStar(starCount.element, binding, activity)
            starCount.element = 2
        }
    }
}
