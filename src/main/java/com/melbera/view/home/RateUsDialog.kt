/*
 * Shows three panels in turn (stars, then feedback or store review) inside one dialog, all built
 * and wired in onCreate. The five star listeners and the submit button share starCount, an IntRef
 * that submit reads, with 0 meaning no star chosen. Submit sends the rating through a
 * SettingsViewModelNew made for this dialog and swaps the star panel for the next one. The
 * feedback button and the store button each send their part and then close the dialog.
 */
package com.melbera.view.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.melbera.R
import com.melbera.databinding.RateUsDialogBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RatingFeedbackWatcher
import com.melbera.model.api.StarFiveClickListener
import com.melbera.model.api.StarFourClickListener
import com.melbera.model.api.StarOneClickListener
import com.melbera.model.api.StarThreeClickListener
import com.melbera.model.api.StarTwoClickListener
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.viewmodel.settings.SettingsViewModelNew
import kotlin.jvm.internal.Ref

/**
 * The rate-us popup a mutual like asks for (ConstantsNew.setMutualBasedRatingFlags), on the
 * rate_us_dialog of DeleteFragment: the stars send the rating, one to four then ask for feedback,
 * five for a store review and keep FIVESTARRATING so it is not asked again. Showing it clears the
 * flags.
 */
class RateUsDialog(val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding: RateUsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rate_us_dialog, null, false)
        setContentView(binding.root)
        // Replaces the dialog's default window background, so only the layout's own shape shows
        // around the panels.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The flags are cleared in onCreate, before any tap, so closing with "Not now" or the back
        // key also leaves them cleared.
        StoreSharedPrefData.INSTANCE.savePrefValue("MUTUALRATINGFLAG", 0, activity)
        StoreSharedPrefData.INSTANCE.savePrefValue("RATINGPARTNERID", "", activity)
        val viewModel = SettingsViewModelNew(activity)
        // A shared mutable Int, so the listener objects and the submit lambda all see the same
        // count.
        val starCount = Ref.IntRef()
        val submit = binding.btnSubmitRating
        // Each star listener gets the shared count, the binding, the submit button and this
        // dialog.
        binding.imageViewStarOne.setOnClickListener(StarOneClickListener(starCount, binding, submit, activity, this))
        binding.imageViewStarTwo.setOnClickListener(StarTwoClickListener(starCount, binding, submit, activity, this))
        binding.imageViewStarThree.setOnClickListener(StarThreeClickListener(starCount, binding, submit, activity, this))
        binding.imageViewStarFour.setOnClickListener(StarFourClickListener(starCount, binding, submit, activity, this))
        binding.imageViewStarFive.setOnClickListener(StarFiveClickListener(starCount, binding, submit, activity, this))
        binding.etfeedback.addTextChangedListener(RatingFeedbackWatcher(binding, activity))

        submit.setOnClickListener {
            // No star chosen yet: show the error and stay on the star panel.
            if (starCount.element == 0) {
                ConstantsNew.showToastMessage(activity.getString(R.string.rateStarNotSelectErrorMsg), activity)
                return@setOnClickListener
            }
            // Sends the count as text, so three stars go as "3".
            viewModel.appRatingAPI(starCount.element.toString(), "2")
            binding.constraintLayoutRateDialog.visibility = View.GONE
            // Counts from 1 to 4 open the feedback panel. Five opens the store panel and stores
            // FIVESTARRATING as 1.
            if (starCount.element <= 4) {
                binding.constraintLayoutThreeStarRating.visibility = View.VISIBLE
            } else {
                StoreSharedPrefData.INSTANCE.savePrefValue("FIVESTARRATING", 1, activity)
                binding.contraintLayoutFiveStar.visibility = View.VISIBLE
            }
        }
        binding.btnYesThreeStar.setOnClickListener {
            // The text is trimmed, so feedback made only of spaces counts as empty and is refused.
            val feedback = binding.etfeedback.text.toString().trim()
            if (feedback.isEmpty()) {
                ConstantsNew.showToastMessage(activity.getString(R.string.feedback_error), activity)
                return@setOnClickListener
            }
            // "4": the rating popup's feedback, sent with the member's own session.
            viewModel.callFeedBackApi(StoreSharedPrefData.INSTANCE.getPref("MMNAME", "", activity) as String, feedback, "4")
            // The dialog closes only after the feedback call has been issued, and only when there
            // was text.
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            // Opens the store page for this app's own package name.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
            dismiss()
        }
        // Closes without sending anything more. The flags were already cleared in onCreate.
        binding.textViewNotNow.setOnClickListener { dismiss() }
    }
}
