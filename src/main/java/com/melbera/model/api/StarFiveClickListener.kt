/*
 * Handles a tap on the fifth star of the rating dialog. It fills all five stars, shows the
 * five-star emoji, styles the submit button green with white text, and resizes and shifts star
 * five. The rating is held in a mutable box, so the value stored here is seen by anyone holding
 * the same reference.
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

class StarFiveClickListener(
    private val starCount:Ref.IntRef,
    private val binding: RateUsDialogBinding,
    private val buttonSubmit: AppCompatButton,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A tap on the star that is already chosen does nothing, so the layout is not redone and
        // the helper is not called again.
        if (starCount.element != 5) {
            binding.imageViewStarOne.setImageResource(R.drawable.selected_star)
            binding.imageViewStarTwo.setImageResource(R.drawable.selected_star)
            binding.imageViewStarThree.setImageResource(R.drawable.selected_star)
            binding.imageViewStarFour.setImageResource(R.drawable.selected_star)
            binding.imageViewStarFive.setImageResource(R.drawable.selected_star)
            binding.imageViewEmoji.setImageResource(R.drawable.rate_us_five)
            buttonSubmit.setTextColor(activity.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            //set selected star position and size start
            val mImageViewStarFive: ImageView? = dialog.findViewById(R.id.imageView_Star_Five)
            val lpE = mImageViewStarFive?.layoutParams as ConstraintLayout.LayoutParams
            // setMargins takes left, top, right and bottom. Only star five gets a right margin,
            // from _32sdp. Each pixel float from getDimension is truncated by toInt.
            lpE.setMargins(activity.resources.getDimension(R.dimen._10sdp).toInt(), activity.resources.getDimension(R.dimen._8sdp).toInt(),
                    activity.resources.getDimension(R.dimen._32sdp).toInt(), 0)
            binding.imageViewStarFive.layoutParams.width = activity.resources.getDimension(R.dimen._29sdp).toInt()
            binding.imageViewStarFive.layoutParams.height = activity.resources.getDimension(R.dimen._27sdp).toInt()
            binding.imageViewStarFive.requestLayout()
            //set selected star position and size end
            ConstantsNew.changeRatingDialogStar(starCount.element, binding, activity)
            starCount.element = 5
        }
    }
}
