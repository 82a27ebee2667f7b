/*
 * Restyles the three-star yes button after each edit of the feedback field. Blank feedback gives
 * blue text on an outlined background, and any other text gives white text on a filled green
 * background.
 */
package com.melbera.model.api

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import com.melbera.R
import com.melbera.databinding.RateUsDialogBinding

class RatingFeedbackWatcher(
    private val binding: RateUsDialogBinding,
    private val activity: Activity
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Reads the field through the binding rather than the editable argument, and trims it
        // first, so input of only spaces counts as blank.
        if (binding.etfeedback.text.toString().trim() == "") {
            binding.btnYesThreeStar.setTextColor(activity.resources.getColor(R.color.optionBlue))
            binding.btnYesThreeStar.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
        } else {
            binding.btnYesThreeStar.setTextColor(activity.resources.getColor(R.color.white))
            binding.btnYesThreeStar.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
        }
    }
}
