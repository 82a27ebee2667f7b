/*
 * Handles a tap on the fourth star of the rating dialog. It fills stars one to four, clears star
 * five, shows the four-star emoji and styles the submit button green. It also resizes and shifts
 * star four before storing 4 in the mutable box that holds the rating.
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

class StarFourClickListener(
    private val starCount:Ref.IntRef,
    private val binding: RateUsDialogBinding,
    private val buttonSubmit: AppCompatButton,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If four is already the rating, the tap is ignored.
        if (starCount.element != 4) {
            binding.imageViewStarOne.setImageResource(R.drawable.selected_star)
            binding.imageViewStarTwo.setImageResource(R.drawable.selected_star)
            binding.imageViewStarThree.setImageResource(R.drawable.selected_star)
            binding.imageViewStarFour.setImageResource(R.drawable.selected_star)
            binding.imageViewEmoji.setImageResource(R.drawable.rate_us_four)
            buttonSubmit.setTextColor(activity.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            //set selected star position and size start
            val mImageViewStarFour: ImageView? = dialog.findViewById(R.id.imageView_Star_Four)
            val lpE = mImageViewStarFour?.layoutParams as ConstraintLayout.LayoutParams
            // The left margin comes from _10sdp and the top margin from _8sdp. Pixel floats are
            // truncated to whole pixels.
            lpE.setMargins(activity.resources.getDimension(R.dimen._10sdp).toInt(), activity.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            binding.imageViewStarFour.layoutParams.width = activity.resources.getDimension(R.dimen._29sdp).toInt()
            binding.imageViewStarFour.layoutParams.height = activity.resources.getDimension(R.dimen._27sdp).toInt()
            binding.imageViewStarFour.requestLayout()
            //set selected star position and size end
            binding.imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // Called with the old rating before it is replaced. For example, going from 5 to 4
            // passes 5.
            ConstantsNew.changeRatingDialogStar(starCount.element, binding, activity)
            starCount.element = 4
        }
    }
}
