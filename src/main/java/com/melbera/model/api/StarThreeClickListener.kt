/*
 * Handles a tap on the third star of the rating dialog. It fills stars one to three, clears stars
 * four and five, shows the three-star emoji and styles the submit button green. It also resizes
 * and shifts star three, then stores 3 in the mutable box that holds the rating.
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

class StarThreeClickListener(
    private val starCount:Ref.IntRef,
    private val binding: RateUsDialogBinding,
    private val buttonSubmit: AppCompatButton,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A tap on the current rating is ignored, so the resize and the helper call run only on a
        // change.
        if (starCount.element != 3) {
            binding.imageViewStarOne.setImageResource(R.drawable.selected_star)
            binding.imageViewStarTwo.setImageResource(R.drawable.selected_star)
            binding.imageViewStarThree.setImageResource(R.drawable.selected_star)
            binding.imageViewEmoji.setImageResource(R.drawable.rate_us_three)

            buttonSubmit.setTextColor(activity.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)

            //set selected star position and size start
            val mImageViewStarThree: ImageView? = dialog.findViewById(R.id.imageView_Star_Three)
            val lpE = mImageViewStarThree?.layoutParams as ConstraintLayout.LayoutParams
            // Pixel values from getDimension are truncated by toInt. Only the left and top margins
            // are set.
            lpE.setMargins(activity.resources.getDimension(R.dimen._10sdp).toInt(), activity.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            binding.imageViewStarThree.layoutParams.width = activity.resources.getDimension(R.dimen._29sdp).toInt()
            binding.imageViewStarThree.layoutParams.height = activity.resources.getDimension(R.dimen._27sdp).toInt()
            binding.imageViewStarThree.requestLayout()
            //set selected star position and size end

            binding.imageViewStarFour.setImageResource(R.drawable.unselected_star)
            // Stars four and five are cleared so that a drop from a higher rating leaves only
            // three filled.
            binding.imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // The helper sees the rating from before this tap. For example, going from 1 to 3
            // passes 1, and 3 is stored only afterwards.
            ConstantsNew.changeRatingDialogStar(starCount.element, binding, activity)
            starCount.element = 3
        }
    }
}
