package com.melbera.view.registration

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.util.BaseActivity
import d.r.j_2
import java.util.Observer

// Text-change handling of the registration fields: the submit button is coloured
// according to the current page and the content of the fields.
class RegistrationActivity : BaseActivity(), Observer, j_2 {

    companion object {
        /**
         * Shared by every instance because it sits in the companion object; it names the step the
         * registration flow is on and drives afterTextChanged.
         */
        var basicRegPage = ConstantsNew.emailCheck
        var basicPassCodeResend = "0"
    }
    /**
     * Empty string means no gender chosen; regOnePage and fbRegOnePage keep the button inactive
     * until it is set.
     */
    private var genderValue = ""

    /**
     * Attached per field; view is kept so that on single-field pages only the expected field's
     * edits change the button.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        /**
         * The checks run here rather than in onTextChanged so they see the final text. A green
         * background with white text marks the submit button as ready; the unfilled background
         * with optionBlue text marks it as not ready.
         */
        override fun afterTextChanged(editable: Editable) {

            // The branch is chosen from the shared basicRegPage, not from the watcher, so one
            // watcher per field works across all pages; the page value must be updated before the
            // fields change, or the wrong rules apply.
            when (basicRegPage) {
                ConstantsNew.emailCheck -> {
                    // Only edits in regField1Et are handled on this page; changes in any other
                    // watched field leave the button as it is.
                    when (view.id) {
                        R.id.regField1Et ->

                            if (mBinding!!.regField1Et.text.toString() != "") {
                                mBinding!!.errorNote.visibility = View.GONE
                                mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                                mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                            } else {
                                mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                                mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                            }
                    }
                }
                ConstantsNew.regOnePage -> {
                    mBinding!!.errorNote.visibility = View.GONE
                    // The whole page is re-evaluated on every edit, whichever field changed, so a
                    // change in one field can clear the ready state set by another. genderValue is
                    // not a text field and is only read here, so the button reflects it only after
                    // the next text change.
                    if (mBinding!!.regField1Et.text.toString() != ""
                        && mBinding!!.dobRegFieldTv.text.toString().trim() != getString(R.string.regOneDOBHint) && genderValue != ""
                    ) {

                        // The date field can differ from the hint string yet still hold the
                        // literal placeholder "DD/MM/YYYY", so both are ruled out before the
                        // button turns green; the text colour switches to optionBlue only once a
                        // real date is shown.
                        if (mBinding!!.dobRegFieldTv.text.toString().trim() != "DD/MM/YYYY") {
                            mBinding!!.dobRegFieldTv.setTextColor(resources.getColor(R.color.optionBlue))
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                        } else {
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                        }

                    } else {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                    }
                }

                ConstantsNew.fbRegOnePage -> {
                    mBinding!!.errorNote.visibility = View.GONE
                    // Same checks as regOnePage plus regField3Et, but without the "DD/MM/YYYY"
                    // check, so any text other than the hint counts as a date here.
                    if (mBinding!!.regField1Et.text.toString() != ""
                        && mBinding!!.dobRegFieldTv.text.toString().trim() != getString(R.string.regOneDOBHint) && genderValue != ""
                        && mBinding!!.regField3Et.text.toString().trim() != ""
                    ) {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                    } else {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                    }
                }

                ConstantsNew.enterPassword -> {
                    when (view.id) {

                        R.id.regField1PwdEt ->

                            if (mBinding!!.regField1PwdEt.text.toString() != "") {
                                mBinding!!.errorNote.visibility = View.GONE
                                mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                                mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                            } else {
                                mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                                mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                            }
                    }
                }
                ConstantsNew.createPassword -> {
                    when (view.id) {

                        R.id.regField1PwdEt ->

                            if (mBinding!!.regField1PwdEt.text.toString() != "") {
                                mBinding!!.errorNote.visibility = View.GONE
                                mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                                mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                            } else {
                                mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                                mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                            }
                    }
                }

                ConstantsNew.resetPassword -> {

                    mBinding!!.errorNote.visibility = View.GONE
                    // Both password fields must be non-empty; their contents are not compared
                    // here.
                    if (mBinding!!.regField1PwdEt.text.toString() != "" && mBinding!!.regField2PwdEt.text.toString() != ""
                    ) {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                    } else {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                    }

                }

                // When-expressions without an else branch ignore edits from any other view id, so
                // watchers on other fields are no-ops on these pages.
                ConstantsNew.resetPasswordEnterEmail -> when (view.id) {

                    R.id.regField1Et ->

                        if (mBinding!!.regField1Et.text.toString() != "") {
                            mBinding!!.errorNote.visibility = View.GONE
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                        } else {
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                        }
                }
                ConstantsNew.resetPasswordEnterCode -> when (view.id) {

                    R.id.regField1Et ->

                        if (mBinding!!.regField1Et.text.toString() != "") {
                            mBinding!!.errorNote.visibility = View.GONE
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                        } else {
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                        }
                }

                ConstantsNew.resetPasswordSuccess -> when (view.id) {

                    R.id.regField1PwdEt ->

                        if (mBinding!!.regField1PwdEt.text.toString() != "") {
                            mBinding!!.errorNote.visibility = View.GONE
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                        } else {
                            mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                        }
                }
            }
        }
    }
}
