/*
 * Handles a tap on the first star of the rating dialog. It fills star one, clears stars two to
 * five, shows the one-star emoji and styles the submit button green. It also resizes star one and
 * moves it inward before storing 1 as the rating in the mutable box.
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

class StarOneClickListener(
    private val starCount: Ref.IntRef,
    private val binding: RateUsDialogBinding,
    private val buttonSubmit: AppCompatButton,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Tapping star one again while it is the rating changes nothing.
        if (starCount.element != 1) {
            binding.imageViewStarOne.setImageResource(R.drawable.selected_star)
            binding.imageViewEmoji.setImageResource(R.drawable.rate_us_one)
            buttonSubmit.setTextColor(activity.resources.getColor(R.color.white))
            buttonSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)

            //set selected star position and size start
            val mImageViewStarOne: ImageView? = dialog.findViewById(R.id.imageView_Star_one)
            val lp = mImageViewStarOne?.layoutParams as ConstraintLayout.LayoutParams
            // Star one gets a larger left margin from _30sdp, while stars two to five get theirs
            // from _10sdp.
            lp.setMargins(activity.resources.getDimension(R.dimen._30sdp).toInt(), activity.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            binding.imageViewStarOne.layoutParams.width = activity.resources.getDimension(R.dimen._29sdp).toInt()
            binding.imageViewStarOne.layoutParams.height = activity.resources.getDimension(R.dimen._27sdp).toInt()
            binding.imageViewStarOne.requestLayout()
            //set selected star position and size end

            binding.imageViewStarTwo.setImageResource(R.drawable.unselected_star)
            // Every higher star is cleared, so any earlier rating collapses to a single filled
            // star.
            binding.imageViewStarThree.setImageResource(R.drawable.unselected_star)
            binding.imageViewStarFour.setImageResource(R.drawable.unselected_star)
            binding.imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // Receives the previous rating, for example 4 when dropping from four to one, because
            // the box is updated only on the next line.
            ConstantsNew.changeRatingDialogStar(starCount.element, binding, activity)
            starCount.element = 1
        }
    }
}
