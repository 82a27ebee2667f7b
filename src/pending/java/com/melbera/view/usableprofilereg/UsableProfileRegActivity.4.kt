package com.melbera.view.usableprofilereg

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.Helpers
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.MmatchApplication
import java.util.Observer

/**
 * Single-screen profile registration wizard: each step is drawn by usableRegPageInflate into the
 * same layout, so every step must undo what the previous one changed. It is an Observer and
 * handles clicks for its own views.
 */
class UsableProfileRegActivity : BaseActivity(), Observer, View.OnClickListener {
    lateinit var mBinding: ActivityUsableProfileRegBinding

    /**
     * Key of the step now shown. It only changes when a non-empty key is inflated, so the empty
     * "finish" key leaves the last real step recorded.
     */
    private var usableRegPageForTraking: String = ""
    /**
     * Always set to the same value as usableRegPageForTraking when a step is inflated.
     */
    private var usableRegPageForExit: String = ""

    /**
     * Cleared on every inflate, so a missed-call request only lasts for the step on which it was
     * made.
     */
    private var missedCallRequest: Boolean = false

    /**
     * Stored country code without the plus sign; the "+" is added when it is shown on the
     * enter-number step.
     */
    private var phoneCode: String = ""
    private var phoneNumber: String = ""

    /**
     * One-shot values for the enter-number step. They replace the stored phone number once and are
     * then cleared, so a later visit falls back to phoneCode/phoneNumber.
     */
    private var editPhNumberValue: String = ""
    private var editPhCodeValue: String = ""

    private var aboutMeValue: String = ""

    /**
     * The value 1 makes the close button follow editState/matchesState. Any other value always
     * shows it.
     */
    private var registrationFlowFlag: Int = 1

    // Sets the title, progress text, heart image and field visibility for the given registration step.
    private fun usableRegPageInflate(pageForRegTracking: String) {
        // The keyboard is closed first so a step that hides text fields does not leave it floating
        // over option lists.
        ConstantsNew.hideSoftKeyboard(this)
        missedCallRequest = false
        // Only a real step key resets the views. With "" the current screen stays as it is while
        // the flow exits below.
        if (pageForRegTracking != "") {
            usableRegPageForTraking = pageForRegTracking

            usableRegPageForExit = usableRegPageForTraking
            mBinding.regTitle.text = ""
            mBinding.regFormTitle.text = ""
            mBinding.regField1Hint.text = ""
            mBinding.phNumberTitle.text = ""
            mBinding.regGetOTP.text = ""
            mBinding.regField1Hint.visibility = View.GONE
            mBinding.phNumberTitle.visibility = View.GONE
            mBinding.regGetOTP.visibility = View.GONE
            mBinding.usablePhoneNumberrLay.visibility = View.GONE
            mBinding.usablePhoneCodeListView.visibility = View.GONE
            mBinding.phoneCodeTitle.visibility = View.GONE
            mBinding.aboutMeLayout.visibility = View.GONE
            mBinding.editPhNumber.visibility = View.GONE
            mBinding.phonePageSkip.visibility = View.GONE
            mBinding.usableRegClose.visibility = View.VISIBLE
            mBinding.usableCenterHeart.visibility = View.VISIBLE
            mBinding.optionMainLayout.visibility = View.VISIBLE
            mBinding.usableRegCompletedLay.visibility = View.GONE
            mBinding.usablePhoneNumberrLay.visibility = View.GONE
            mBinding.usableAboutMe.visibility = View.GONE
            mBinding.phOtpBorder.visibility = View.GONE
            mBinding.otpResend.visibility = View.GONE
            mBinding.missedCallLayout.visibility = View.GONE
            // Default form title. Most branches set it again, and the phone and completion steps
            // replace it with their own titles.
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            // The search box is hidden and emptied on every step. Only the profession, current
            // location and country steps show it again, so a filter typed on one list does not
            // carry over to the next.
            mBinding.searchEt.visibility = View.GONE
            mBinding.searchNoResult.visibility = View.GONE
            mBinding.searchEt.setText("")

            // The verify step makes the number and code fields read-only. Every inflate makes them
            // editable again, so going back to the enter-number step works.
            mBinding.regField1Et.isFocusable = true
            mBinding.regField1Et.isFocusableInTouchMode = true
            mBinding.regField1Et.isClickable = true

            mBinding.phoneCode.isFocusable = true
            mBinding.phoneCode.isFocusableInTouchMode = true
            mBinding.phoneCode.isClickable = true
            mBinding.usableRegFreeTextLay.visibility = View.GONE

            // Undoes the fixed 200sdp list height set by the current-location step. Otherwise
            // later option lists would stay clipped at that height.
            var listViewParam: ViewGroup.LayoutParams =
                mBinding.usableRegListView.layoutParams
            listViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.usableRegListView.layoutParams = listViewParam

            // Default Get-OTP button margins (35/40/35/50 sdp). The enter-number and verify steps
            // replace them with smaller top and bottom margins.
            var getOTPParams: LinearLayout.LayoutParams? =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen._40sdp).toInt()
                )
            getOTPParams!!.setMargins(
                resources.getDimension(R.dimen._35sdp).toInt(),
                resources.getDimension(R.dimen._40sdp).toInt(),
                resources.getDimension(R.dimen._35sdp).toInt(),
                resources.getDimension(R.dimen._50sdp).toInt()
            )
            mBinding.regGetOTP.layoutParams = getOTPParams
            // In flow 1 the close button is visible only when editing, and not when reached from
            // matches. The profile-complete step hides it again further down.
            if (registrationFlowFlag == 1) {
                if (editState && !matchesState) {
                    mBinding.usableRegClose.visibility = View.VISIBLE
                } else {
                    mBinding.usableRegClose.visibility = View.INVISIBLE
                }
            } else {
                mBinding.usableRegClose.visibility = View.VISIBLE
            }
        }
        // Key passed to loadLocalRegValue to restore a saved answer. It stays "" for steps that
        // have no stored option value, such as current location.
        var usableRegPageForHF = ""
        if (pageForRegTracking == ConstantsNew.heightField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.your_ht
            )
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            Helpers.setTextFromUsableProfile(
                mBinding.RegCompletePercentage,
                "mBinding.RegCompletePercentage",
                this,
                R.string.yah_lets_begin
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart1)
            usableRegPageForHF = "HEIGHT"
        } else if (pageForRegTracking == ConstantsNew.maritalStatus) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.maritial_status
            )
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            // Progress text is a fixed literal per step (8%, 16%, … 98%). Inserting a step means
            // renumbering the later percentages by hand.
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "8%")
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart2)
            // Screen views are sent only during first-time registration, not when a single field
            // is edited.
            if (!editState) {
                AnalyticsManager.sendScreenView(this , "registration/maritalstatus")
            }
            usableRegPageForHF = "MARITALSTATUS"
        } else if (pageForRegTracking == ConstantsNew.halalField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "16%")
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.eat_halai
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart3)
            if (!editState) {
                AnalyticsManager.sendScreenView(this , "registration/eathalal")
            }
            usableRegPageForHF = "EATINGHABITS"
        } else if (pageForRegTracking == ConstantsNew.alcoholField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.do_you_drink
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "24%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart4)
            if (!editState) {
                AnalyticsManager.sendScreenView(this , "registration/drinkalchol")
            }
            usableRegPageForHF = "DRINKINGHABITS"
        } else if (pageForRegTracking == ConstantsNew.smokeField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.do_yo_smaoke
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "32%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart5)
            if (!editState) {
                AnalyticsManager.sendScreenView(this , "registration/smoking")
            }
            usableRegPageForHF = "SMOKINGHABITS"
        } else if (pageForRegTracking == ConstantsNew.sectField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.choose_your_sec
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "40%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart6)
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/sect")
            }
            usableRegPageForHF = "SECT"
        } else if (pageForRegTracking == ConstantsNew.educationField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.what_ypur_edu
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "48%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart7)
            if (!editState) {
                AnalyticsManager.sendScreenView(this , "registration/education")
            }
            usableRegPageForHF = "EDUCATION"
        } else if (pageForRegTracking == ConstantsNew.professionField) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.your_profesion
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "56%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart8)
            // Profession is a long list, so a search box filters it through listFilterWatcher.
            mBinding.searchEt.visibility = View.VISIBLE
            mBinding.searchEt.setText("")
            mBinding.searchEt.addTextChangedListener(listFilterWatcher)
            mBinding.searchEt.hint = getString(R.string.professionSearchHint)
            var listViewParam: ViewGroup.LayoutParams =
                mBinding.usableRegListView.layoutParams
            listViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.usableRegListView.layoutParams = listViewParam
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/profession")
            }
            usableRegPageForHF = "OCCUPATION"
        } else if (pageForRegTracking == ConstantsNew.currentLocation) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.curr_location
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "84%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart9)
            mBinding.searchEt.visibility = View.VISIBLE
            mBinding.searchEt.addTextChangedListener(listFilterWatcher)
            mBinding.searchEt.hint = getString(R.string.currentLocationSearchHint)
            val listViewParam: ViewGroup.LayoutParams =
                mBinding.usableRegListView.layoutParams
            // Current location uses a fixed 200sdp list height so the search box and results stay
            // on screen. The next step's reset sets it back to WRAP_CONTENT.
            listViewParam.height = resources.getDimension(R.dimen._200sdp).toInt()
            listViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.usableRegListView.layoutParams = listViewParam
            // The list starts empty; location results only appear once the user searches.
            mBinding.usableRegListView.adapter = null
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/currentlocation")
            }
            usableRegPageForHF = ""
        } else if (pageForRegTracking == ConstantsNew.residentStatus) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.residen_stauts
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "88%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart10)
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/resstatus")
            }
            usableRegPageForHF = "RESIDENCYSTATUS"
        } else if (pageForRegTracking == ConstantsNew.ethnicity) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.ethnicityRegTitle
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "92%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart11)
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/ethnicity")
            }
            usableRegPageForHF = "ETHNICITY"
        } else if (pageForRegTracking == ConstantsNew.countryFrom) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.countryFromTitle
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "96%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart12)
            mBinding.searchEt.visibility = View.VISIBLE
            mBinding.searchEt.addTextChangedListener(listFilterWatcher)
            mBinding.searchEt.hint = getString(R.string.countryFromSearchHint)
            var listViewParam: ViewGroup.LayoutParams =
                mBinding.usableRegListView.layoutParams
            listViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.usableRegListView.layoutParams = listViewParam
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/country")
            }
            usableRegPageForHF = "COUNTRY"
        } else if (pageForRegTracking == ConstantsNew.practiceReligion) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.religiousPracticeRegTitle
            )
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "98%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart13)
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/religiouspractice")
            }
            usableRegPageForHF = "PRACTICEOFRELIGION"
        } else if (pageForRegTracking == ConstantsNew.prayerFrequency) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.prayerFreqRegTitle
            )
            // Prayer frequency shows the same 98% as religious practice.
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "98%")
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart14)
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/prayerfreq")
            }
            usableRegPageForHF = "PRAYERFREQUENCY"
        } else if (pageForRegTracking == ConstantsNew.enterPhoneNumber) {
            Helpers.setTextFromUsableProfile(
                mBinding.RegCompletePercentage,
                "mBinding.RegCompletePercentage",
                this,
                R.string.finalStepNotes
            )
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.finalStepTitle
            )
            mBinding.regField1Et.hint = getString(R.string.enter_mobile_num)
            Helpers.setTextFromUsableProfile(
                mBinding.regField1Hint,
                "mBinding.regField1Hint",
                this,
                R.string.verify_num_title
            )
            Helpers.setTextFromUsableProfile(
                mBinding.phNumberTitle,
                "mBinding.phNumberTitle",
                this,
                R.string.mobile_numalert_msg
            )
            Helpers.setTextFromUsableProfile(
                mBinding.regGetOTP,
                "mBinding.regGetOTP",
                this,
                R.string.getOtpBtnText
            )
            // The same listFilterWatcher is attached to the phone field as to the search box and
            // about-me field, so that watcher must work out which field changed.
            mBinding.regField1Et.addTextChangedListener(listFilterWatcher)
            // For Russian the hint margins are set to zero, likely to leave room for the longer
            // text.
            if (ConstantsNew.checkLanguage() == "rus") {
                var params = (LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )) as LinearLayout.LayoutParams?

                params!!.setMargins(
                    0, 0, 0, 0
                )
                mBinding.regField1Hint.setLayoutParams(params)
            }
            mBinding.regField1Hint.visibility = View.VISIBLE
            mBinding.phNumberTitle.visibility = View.VISIBLE
            mBinding.phNumberLay.visibility = View.VISIBLE
            mBinding.phoneCode.visibility = View.VISIBLE
            mBinding.editPhNumber.visibility = View.GONE
            mBinding.regField1Et.visibility = View.VISIBLE
            mBinding.regGetOTP.visibility = View.VISIBLE
            mBinding.usablePhoneNumberrLay.visibility = View.VISIBLE
            mBinding.phoneNumberErrorNote.visibility = View.GONE
            mBinding.phonePageSkip.visibility = View.VISIBLE
            mBinding.phoneCodeTitle.visibility = View.GONE
            mBinding.optionMainLayout.visibility = View.GONE

            mBinding.phoneCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart15)
            // The saved number is restored only when both code and number are present. Otherwise
            // the fields are cleared and the code placeholder is shown.
            if (phoneNumber != "" && phoneCode != "") {
                mBinding.regField1Et.setText(phoneNumber)
                mBinding.phoneCode.text = "+$phoneCode"
            } else {
                mBinding.regField1Et.setText("")
                mBinding.phoneCode.text = getString(R.string.phCodeHint)
            }
            var getOTPParams: LinearLayout.LayoutParams? =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen._40sdp).toInt()
                )
            getOTPParams!!.setMargins(
                resources.getDimension(R.dimen._35sdp).toInt(),
                resources.getDimension(R.dimen._22sdp).toInt(),
                resources.getDimension(R.dimen._35sdp).toInt(),
                resources.getDimension(R.dimen._5sdp).toInt()
            )
            mBinding.regGetOTP.layoutParams = getOTPParams
            // Values carried back from the verify step's edit action win over the stored number,
            // and are consumed here so they apply once.
            if (editPhNumberValue != "") {
                mBinding.regField1Et.setText(editPhNumberValue)
                mBinding.phoneCode.text = editPhCodeValue
                editPhNumberValue = ""
                editPhCodeValue = ""
            }
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/mobile")
            }
            // Both phone steps use the same load key, although loadLocalRegValue is never called
            // for them (see the exclusion below).
            usableRegPageForHF = "PINCODECOUNTRY"
        } else if (pageForRegTracking == ConstantsNew.verifyPhoneNumber) {
            Helpers.setTextFromUsableProfile(
                mBinding.RegCompletePercentage,
                "mBinding.RegCompletePercentage",
                this,
                R.string.finalStepNotes
            )
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.finalStepTitle
            )
            mBinding.regField1Et.hint = getString(R.string.verifyPhNoHint)
            if (ConstantsNew.checkLanguage() == "rus") {
                var params = (LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )) as LinearLayout.LayoutParams?

                params!!.setMargins(
                    0, 0, 0, 0
                )
                mBinding.regField1Hint.setLayoutParams(params)
            }
            Helpers.setTextFromUsableProfile(
                mBinding.regField1Hint,
                "mBinding.regField1Hint",
                this,
                R.string.verifyPhNoHintNote
            )
            // On the verify step the number is shown read-only in blue. The user changes it
            // through editPhNumber, not by typing.
            mBinding.regField1Et.setTextColor(resources.getColor(R.color.optionBlue))
            mBinding.regField1Hint.visibility = View.VISIBLE
            mBinding.usablePhoneCodeListView.visibility = View.GONE
            mBinding.editPhNumber.visibility = View.VISIBLE
            Helpers.setTextFromUsableProfile(
                mBinding.regGetOTP,
                "mBinding.regGetOTP",
                this,
                R.string.VerifyPhNoSubmitBtnText
            )
            mBinding.regField1Hint.visibility = View.VISIBLE
            mBinding.phNumberLay.visibility = View.VISIBLE
            mBinding.phoneCode.visibility = View.VISIBLE
            mBinding.regField1Et.visibility = View.VISIBLE
            mBinding.regGetOTP.visibility = View.VISIBLE
            mBinding.phoneNumberErrorNote.visibility = View.GONE
            mBinding.usablePhoneNumberrLay.visibility = View.VISIBLE
            mBinding.phoneCodeTitle.visibility = View.GONE
            mBinding.phNumberTitle.visibility = View.GONE
            mBinding.optionMainLayout.visibility = View.GONE
            mBinding.phOtpBorder.visibility = View.VISIBLE
            mBinding.otpResend.visibility = View.VISIBLE
            mBinding.phonePageSkip.visibility = View.VISIBLE
            mBinding.regField1Et.isFocusable = false
            mBinding.regField1Et.isFocusableInTouchMode = false
            mBinding.regField1Et.isClickable = false
            mBinding.phoneCode.isFocusable = false
            mBinding.phoneCode.isFocusableInTouchMode = false
            mBinding.phoneCode.isClickable = false
            // The drop-down arrow is removed because the code cannot be changed here. The
            // enter-number step puts the arrow back.
            mBinding.phoneCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart15)
            // OTP input goes through the same listFilterWatcher.
            mBinding.phOtpEt.addTextChangedListener(listFilterWatcher)
            mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
            mBinding.regGetOTP.setTextColor(resources.getColor(R.color.optionBlue))
            // Stored flag, default "0". "1" offers the missed-call option next to SMS resend.
            val missedCallFlag: String = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as (String)
            if (missedCallFlag == "1") {
                mBinding.missedCallLayout.visibility = View.VISIBLE
                Helpers.setTextFromUsableProfile(
                    mBinding.otpResend,
                    "mBinding.otpResend",
                    this,
                    R.string.otp_receive_question
                )
                // In missed-call mode otpResend is only a question label. Resending is done
                // through the separate SMS and missed-call buttons below it.
                mBinding.otpResend.isClickable = false
                if (ConstantsNew.checkLanguage() == "rus") {
                    // Russian labels are shrunk to 10sp so both options fit side by side.
                    mBinding.smsResend.textSize = 10f
                    mBinding.orTxt.textSize = 10f
                    mBinding.missedCallVerify.textSize = 10f
                }
                mBinding.smsResend.setPadding(1, 2, 2, 2)
                mBinding.missedCallVerify.setPadding(2, 2, 1, 2)
            } else {
                mBinding.missedCallLayout.visibility = View.GONE
                // Without the missed-call option the label itself is the tappable resend link.
                mBinding.otpResend.text = Html.fromHtml("Did not receive? <font color='#673ab7'>Resend</font>")
                mBinding.otpResend.isClickable = true
            }
            var getOTPParams: LinearLayout.LayoutParams? =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimension(R.dimen._40sdp).toInt()
                )
            getOTPParams!!.setMargins(
                resources.getDimension(R.dimen._35sdp).toInt(),
                resources.getDimension(R.dimen._30sdp).toInt(),
                resources.getDimension(R.dimen._35sdp).toInt(),
                resources.getDimension(R.dimen._5sdp).toInt()
            )
            mBinding.regGetOTP.layoutParams = getOTPParams
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/mobileotp")
            }
            usableRegPageForHF = "PINCODECOUNTRY"
        } else if (pageForRegTracking == ConstantsNew.moveAbroad) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.moveAbroadTitle
            )
            // These late steps hide the progress text and heart instead of showing a percentage.
            mBinding.RegCompletePercentage.visibility = View.GONE
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.optionMainLayout.visibility = View.VISIBLE
            mBinding.usableCenterHeart.visibility = View.GONE
            usableRegPageForHF = "WILLINGTOMOVEABROAD"
        } else if (pageForRegTracking == ConstantsNew.getMarriage) {
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.getMarriageTitle
            )
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.RegCompletePercentage.visibility = View.GONE
            mBinding.usableCenterHeart.visibility = View.GONE
            usableRegPageForHF = "WANTTOGETMARRIED"
        } else if (pageForRegTracking == ConstantsNew.aboutMe) {
            // The about-me step shows its own text area, not an option list, and is excluded from
            // loadLocalRegValue.
            mBinding.etAboutMe.hint = getString(R.string.aboutMeHint)
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.aboutMeTitle
            )
            // The counter text is set only when no about-me text is held; otherwise the count
            // already shown is kept.
            if (aboutMeValue == "") {
                Helpers.setTextFromUsableProfile(
                    mBinding.letterCount,
                    "mBinding.letterCount",
                    this,
                    R.string.editprofile_abtmecount
                )
            }
            mBinding.usableAboutMe.visibility = View.VISIBLE
            mBinding.usablePhoneNumberrLay.visibility = View.GONE
            mBinding.usableRegCompletedLay.visibility = View.GONE
            mBinding.optionMainLayout.visibility = View.GONE
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.RegCompletePercentage.visibility = View.GONE
            mBinding.usableCenterHeart.visibility = View.GONE
            mBinding.aboutMeLayout.visibility = View.GONE
            mBinding.etAboutMe.addTextChangedListener(listFilterWatcher)
            usableRegPageForHF = "ABOUTME"
        } else if (pageForRegTracking == ConstantsNew.profileComplete) {
            // The completion step reports "registration/country" and does so even in edit mode,
            // unlike the other steps.
            AnalyticsManager.sendScreenView(this ,"registration/country")
            mBinding.usableRegClose.visibility = View.GONE
            mBinding.optionMainLayout.visibility = View.GONE
            mBinding.usableRegCompletedLay.visibility = View.VISIBLE
            Helpers.setTextFromUsableProfile(
                mBinding.completedNote,
                "mBinding.completedNote",
                this,
                R.string.regCompleteNote
            )
            mBinding.completedNote.visibility = View.VISIBLE
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.regCompleteTitle
            )
            Helpers.setTextFromUsableProfile(
                mBinding.RegCompletePercentage,
                "mBinding.RegCompletePercentage",
                this,
                R.string.regCompleteTitleNote
            )
            mBinding.usableCenterHeart.visibility = View.GONE
            Helpers.setTextFromUsableProfile(
                mBinding.regCompletedDone,
                "mBinding.regCompletedDone",
                this,
                R.string.regCompleteBtn
            )
        } else if (pageForRegTracking == "") {
            if (matchesState) {
                StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
                this.onBackPressed()
            } else if (editState) {
                goToEditProfile()
            }
        }
        // Editing one field hides progress and always shows the final heart, whatever the step's
        // own image.
        if (editState) {
            mBinding.RegCompletePercentage.visibility = View.GONE
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart15)
        }
        // Only option-list steps reload a saved answer. Phone, about-me, completion and current
        // location fill their own views, and "" has nothing to load.
        if (pageForRegTracking != ConstantsNew.verifyPhoneNumber && pageForRegTracking != ConstantsNew.enterPhoneNumber && pageForRegTracking != ConstantsNew.profileComplete && pageForRegTracking != ConstantsNew.aboutMe && pageForRegTracking != ConstantsNew.currentLocation) {
            if (pageForRegTracking != "") {
                loadLocalRegValue(usableRegPageForHF)
            }
        }
        // Cleared after loading so the location list starts from an empty search. Setting the text
        // still fires listFilterWatcher.
        if (pageForRegTracking == ConstantsNew.currentLocation) mBinding.searchEt.setText("")
    }

    /**
     * Static flags shared by every instance and set from outside before the activity opens. They
     * outlive the activity, so callers must reset them for each entry.
     */
    companion object {
        var editState = false

        var matchesState = false
    }
}
