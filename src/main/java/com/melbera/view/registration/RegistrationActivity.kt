/*
 * Runs a multi-stage sign-up, login and password-reset screen inside one activity, with the
 * current stage kept in the shared basicRegPage value. onCreate picks the first stage from intent
 * extras and calls inflateRegPage, which blanks every label and field and then shows, labels and
 * sizes the widgets for that stage. Clicks reach the view model, which reports back through update
 * with either the clicked View or a CommonResult. A View starts input checks and an API call; a
 * CommonResult is parsed according to the stage it arrives in, and usually moves basicRegPage on
 * and calls inflateRegPage again, or starts another activity. MyTextWatcher and regFieldStateCheck
 * recolour the submit button as fields fill, and a progress dialog covers most requests until
 * their result arrives.
 */
package com.melbera.view.registration

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import com.appsflyer.AppsFlyerLib
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityRegistrationBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.ConstantsNew.Companion.addPhotoField
import com.melbera.model.api.ConstantsNew.Companion.createPassword
import com.melbera.model.api.ConstantsNew.Companion.emailCheck
import com.melbera.model.api.ConstantsNew.Companion.enterPassword
import com.melbera.model.api.ConstantsNew.Companion.fbRegOnePage
import com.melbera.model.api.ConstantsNew.Companion.regOnePage
import com.melbera.model.api.ConstantsNew.Companion.resetPassword
import com.melbera.model.api.ConstantsNew.Companion.resetPasswordEnterCode
import com.melbera.model.api.ConstantsNew.Companion.resetPasswordEnterEmail
import com.melbera.model.api.ConstantsNew.Companion.resetPasswordSuccess
import com.melbera.model.api.ConstantsNew.Companion.takeSelfieField
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.login.LoginActivity
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.registration.RegisterViewModel
import java.net.URLEncoder
import java.util.Observable
import java.util.Observer

/**
 * Receives view-model events through java.util.Observer.update; the data argument is a clicked
 * View or a CommonResult of an API call.
 */
class RegistrationActivity : BaseActivity(), Observer, LifecycleObserver {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. Every method here reads it,
     * MyTextWatcher included, so none of them may run before onCreate; reading a lateinit property
     * before it is assigned throws.
     */
    lateinit var mBinding: ActivityRegistrationBinding

    /**
     * Companion members are shared by all instances and outlive a finished activity. A new
     * RegistrationActivity therefore starts with whatever stage the last one left behind, unless
     * onCreate overrides it from the intent.
     */
    companion object {
        /**
         * Current stage of the flow, compared against ConstantsNew values by inflateRegPage,
         * update, onBackPressed and MyTextWatcher. A CommonResult is parsed by the branch that
         * matches this value when the result arrives, so it must not change between sending a
         * request and handling its reply.
         */
        var basicRegPage: String = ConstantsNew.emailCheck
        /**
         * Set to "1" just before a passcode resend request and back to "0" on a code submit or
         * after the resend reply is handled. While it is "1", the resetPasswordEnterCode result
         * branch reads the reply as a resend answer, not as a code check.
         */
        var basicPassCodeResend = "0"
    }

    /**
     * Empty until a gender option is tapped in update, then "M" or "F". While it is empty,
     * regFieldStateCheck and MyTextWatcher keep the submit button outlined, and the "genderValue"
     * validation receives the empty string.
     */
    private var genderValue = ""
    /**
     * Copy of the starting stage, taken once at the end of onCreate after the intent extras have
     * been applied.
     */
    private var basicRegPageForTracking = ""

    /**
     * Built in onCreate as non-cancelable, so the user cannot dismiss it while a request is
     * pending. showProgress and dismissProgress both check isShowing first, so repeated calls
     * neither stack dialogs nor dismiss one that is not shown.
     */
    private lateinit var mProgress: ProgressDialog
    /**
     * Routing flag read from SharedDataFile "REGISTRATIONFLOWFLAG", with 1 as the default. When it
     * is 1, finished basic registration goes to UsableProfileRegActivity; any other value goes to
     * PhotoActivity, or to the home screen after login.
     */
    private var registrationFlowFlag = 1

    /**
     * Created at field initialisation with this activity. It only reports back after onCreate
     * registers the activity as its observer through addObserver.
     */
    private var mViewModel: RegisterViewModel = RegisterViewModel(this)

    //To validate and make api call
    private fun validateandApiCall(from: String, currentView: String, nextView: String)
    {

        //Check value validation
        var valueVal: String = when (from) {
            "password1" ->
                mBinding.regField1PwdEt.text.toString().trim()
            "password2" ->
                mBinding.regField2PwdEt.text.toString().trim()
            else ->
                mBinding.regField1Et.text.toString().trim()
        }

        // commonValidation returns a (status, message) pair. The rule is chosen by `from`, and the
        // value is the plain trimmed text of the matching field: "password1" and "password2" read
        // the password entries, and any other key reads regField1Et. currentView and nextView are
        // values the caller has already encrypted and URL-encoded, and they are only passed on to
        // the view model. For example, on emailCheck the caller passes ("email", encodedEmail,
        // "").
        var (status,message) = ConstantsNew.commonValidation(this, from, valueVal)
        if (status)
        {
            //Hide keyboard if visible
            ConstantsNew.hideSoftKeyboard(this)

            //Check network connectivity
            if (ConstantsNew.isNetworkAvailable())
            {
                // Hides any earlier error before the new request, so a stale message does not stay
                // visible while the call is in progress.
                mBinding.errorNote.visibility = View.GONE
                // Stays up until update receives the CommonResult. That handler dismisses it for
                // every request type except COMMON_LOGIN.
                showProgress()

                // The request is chosen by the current stage, not by the validation key. Two
                // stages can therefore share the "password1" rule and still call different APIs.
                when (basicRegPage)
                {
                    // currentView is the encoded email saved as "regEmail", and nextView is the
                    // encoded new password. The reply is handled by the createPassword result
                    // branch, which then logs in on its own.
                    ConstantsNew.createPassword ->
                    {

                        mViewModel.regCreateAccountApiCall(currentView, nextView)
                        AnalyticsManager.sendEvent(this, "Registration", "registration/createpassword", "Next")
                    }
                    // Both stages log in with the stored "loginEmail" and the typed password. On
                    // resetPasswordSuccess, that is the password the user has just set.
                    ConstantsNew.enterPassword, ConstantsNew.resetPasswordSuccess ->
                    {

                        mViewModel.loginApiCall(currentView, nextView)
                    }
                    // Only the email is sent. The reply decides whether the next stage is
                    // enterPassword (known account) or createPassword (new account).
                    ConstantsNew.emailCheck ->
                    {

                        mViewModel.regCheckEmailApiCall(currentView)
                        AnalyticsManager.sendEvent(this, "Registration", "enteremail", "Next")
                    }

                    ConstantsNew.resetPasswordEnterEmail ->
                    {
                        // The first reset request passes "1". The resend link on the code stage
                        // calls the same method with "2" directly from update.
                        mViewModel.resetPasswordRequestApiCall(currentView, "1")
                    }
                    ConstantsNew.resetPassword ->
                    {

                        // In the shown flow the resetPassword submit calls resetNewPasswordApiCall
                        // directly, so this branch is only reached if validateandApiCall is called
                        // while basicRegPage is resetPassword.
                        mViewModel.resetPasswordApiCall(currentView, "otp code")
                    }
                }
            } else
            {
                // When there is no network, no progress dialog is shown and nothing is sent. The
                // user stays on the same stage and can tap submit again.
                ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
            }
        } else
        {
            //Set error message
            mBinding.errorNote.visibility = View.VISIBLE
            // A failed check shows the validator's own message and skips the request entirely.
            mBinding.errorNote.text = message
        }
    }


    /**
     * Writes a picked date into the DOB field and colours it. The hint string, the literal
     * "DD/MM/YYYY" and an empty value keep the unselected colour; any other text gets the selected
     * colour. Setting the text also fires the MyTextWatcher attached to dobRegFieldTv, so the
     * submit button is re-evaluated as well.
     */
    fun setDobValue(dob: String) {
        mBinding.dobRegFieldTv.text = dob
        // equals compares the field's CharSequence with a String. It holds for the usual text
        // types because their contents match, and each of the three placeholder values counts as
        // "no date chosen".
        if (mBinding.dobRegFieldTv.text.equals(getString(R.string.regOneDOBHint)) || mBinding.dobRegFieldTv.text.equals("DD/MM/YYYY") || mBinding.dobRegFieldTv.text.equals("")) {
            mBinding.dobRegFieldTv.setTextColor(resources.getColor(R.color.tab_unsel))
        } else {
            mBinding.dobRegFieldTv.setTextColor(resources.getColor(R.color.optionBlue))
        }
    }

    /**
     * Safe to call when nothing is showing. Several result branches call it again after update has
     * already dismissed the dialog.
     */
    private fun dismissProgress() {
        if (mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    //To go to add photo page
    private fun goToAddPhotoPage() {
        //Reset static variable
        DOBDataPicker.SEL_YEAR = 0

        //finish current activity
        finish()

        //call intent
        val goIntent =  Intent(this, PhotoActivity::class.java)
        // finish() only schedules this activity to close, so the startActivity call in the same
        // method still launches PhotoActivity. Once the user moves on, back does not return to the
        // registration screen.
        startActivity(goIntent)
    }

    //To go to usable reg page
    private fun goToUsableRegPage() {
        //Reset static variable
        DOBDataPicker.SEL_YEAR = 0

        //finish current activity
        finish()

        //call intent
        val goIntent =  Intent(this, UsableProfileRegActivity::class.java)
        // Same pattern as goToAddPhotoPage: the date-picker year is reset, this screen is closed,
        // and UsableProfileRegActivity is started.
        startActivity(goIntent)
    }

    // Registration activity: lays out the registration screen for each stage of the flow.
    private fun inflateRegPage(){
        // Every title, hint, entry text and button colour is blanked first, so nothing from the
        // previous stage shows through; each branch below then fills only what its stage needs.
        // Apart from maiilLinkSent and errorNote, visibility is not reset here. Each branch
        // therefore sets the visibility of the views it relies on, and a view it does not touch
        // keeps its state from the previous stage.
        ConstantsNew.hideSoftKeyboard(this)
        mBinding.regTitle.text =""
        mBinding.regTitleNote.text =""
        mBinding.regField1Hint.text =""

        mBinding.regField1Et.hint =""
        // After onCreate has attached the watchers, clearing these fields fires MyTextWatcher.
        // Because basicRegPage already holds the new stage, the button is recoloured for that
        // stage.
        mBinding.regField1Et.setText("")
        mBinding.regField1PwdEt.setText("")
        mBinding.regField2PwdEt.setText("")
        mBinding.regField3Et.setText("")
        mBinding.regField1PwdEt.hint =""

        mBinding.regField2Hint.text =""
        mBinding.regField2PwdEt.hint =""

        mBinding.dobRegFieldHint.text =""
        mBinding.dobRegFieldTv.text =""
        mBinding.genderRegFieldHint.text =""
        mBinding.regFieldGenderMale.text =""
        mBinding.regFieldGenderFemale.text =""


        mBinding.regField3Hint.text =""
        mBinding.regField3Et.hint =""
        mBinding.forgotPwdNote.text =""
        mBinding.resetPwd.text =""
        mBinding.errorNote.text =""
        mBinding.regEmailSubmit.text =""
        // The outlined button style is the default. MyTextWatcher or regFieldStateCheck switch to
        // the filled green style once the stage's fields are complete.
        mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
        mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
        mBinding.regFieldGenderMale.setTextColor(resources.getColor(R.color.tab_unsel))
        mBinding.regFieldGenderFemale.setTextColor(resources.getColor(R.color.tab_unsel))
        mBinding.maiilLinkSent.visibility = View.GONE
        mBinding.errorNote.visibility = View.GONE
        // Default layout for the forgot-password row: full width, wrapped height, 35sdp left and
        // 14sdp right margins. Stages that show the row replace it with their own margins below.
        var lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(
            this.resources.getDimension(R.dimen._35sdp).toInt(),
            0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
        mBinding.pwdResetLay.layoutParams =lp


        /********************* show the fields of the current page ***************************/

        if (basicRegPage == ConstantsNew.emailCheck) {
            // emailCheck stage: only the first bordered block with the plain text entry is used,
            // and the password entry and reset row are hidden. The keyboard is hidden again at the
            // end, after the field texts are set.
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay1.visibility =View.VISIBLE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE

            mBinding.regTitle.text = getString(R.string.emailCheckTitle)
            mBinding.regTitleNote.text = getString(R.string.regTitleNote)
            mBinding.regField1Hint.text = getString(R.string.emailBorderLayoutHint)

            mBinding.regField1Et.hint =   getString(R.string.emailHint)
            mBinding.regEmailSubmit.text =  getString(R.string.emailCheckSubmitBtn)
            ConstantsNew.hideSoftKeyboard(this)

        } else if (basicRegPage == ConstantsNew.createPassword) {
            // createPassword reuses the first bordered block. The plain entry is hidden and the
            // password entry is shown in its place. An "open" event and a screen view are sent
            // every time this stage is laid out.
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay1.visibility =View.VISIBLE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE

            mBinding.regField1Et.visibility = View.GONE
            mBinding.regField1Hint.visibility = View.VISIBLE
            mBinding.layoutPass1TextInput.visibility = View.VISIBLE
            mBinding.regField1PwdEt.visibility = View.VISIBLE


            mBinding.regTitle.text = getString(R.string.createPasswordTitle)
            mBinding.regTitleNote.text = getString(R.string.createPasswordTitleNote)
            mBinding.regField1Hint.text = getString(R.string.createPwdBorderLayoutHint)

            mBinding.regField1PwdEt.hint =  getString(R.string.createPwdHint)
            mBinding.regEmailSubmit.text = getString(R.string.createPwdSubmitBtn)
            // This event shares its action path with the "Next" event sent from validateandApiCall
            // and the "exitapp" event in showExitPopup, so each of them is tracked against the
            // same screen.
            AnalyticsManager.sendEvent(this,"Registration","registration/createpassword","open")
            AnalyticsManager.sendScreenView(this,"registration/createpassword")

        } else if (basicRegPage == ConstantsNew.enterPassword) {
            // enterPassword shows the forgot-password row. Tapping resetPwd there switches to
            // resetPasswordEnterEmail (see the resetPwd branch in update). The title note is
            // hidden on this stage only, and later stages that need it set it visible again.
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.VISIBLE

            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.regField1Et.visibility = View.GONE
            mBinding.regTitleNote.visibility = View.GONE
            mBinding.layoutPass1TextInput.visibility = View.VISIBLE

            mBinding.forgotPwdNote.text = getString(R.string.forgotPwdNote)
            mBinding.resetPwd.text = getString(R.string.forgotPwdReset)
            mBinding.regTitle.text = getString(R.string.enterPwdTitle)
            mBinding.regField1Hint.text = getString(R.string.enterPwdBorderLayHint)

            mBinding.regField1PwdEt.hint =  getString(R.string.createPwdHint)
            mBinding.regEmailSubmit.text =  getString(R.string.enterPwdSubmitBtn)
            // The first bordered block gets a fixed 80sdp height with 14sdp side margins. The
            // reset-password and profile stages use the same layout.
            var lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lp.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lp



            // The reset row below gets a 100sdp bottom margin on this stage. The default set at
            // the top of the method has none.
            var layps = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layps.setMargins(this.resources.getDimension(R.dimen._35sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._100sdp).toInt())
            mBinding.pwdResetLay.layoutParams =layps

            AnalyticsManager.sendScreenView(this,"enterpassword")

        } else if (basicRegPage == ConstantsNew.resetPasswordEnterCode) {
            // Code-entry stage: the reset row is reused as "code not received / resend". In
            // update, resetPwd on this stage sends a resend request instead of changing the stage.
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay1.visibility =View.VISIBLE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.VISIBLE
            mBinding.regTitleNote.visibility =View.VISIBLE
            mBinding.regField1Et.visibility =View.VISIBLE


            mBinding.regTitle.text = getString(R.string.resetPwdEnterCodeTitle)
            mBinding.regTitleNote.text = getString(R.string.resetPwdEnterCodeTitleNote)
            mBinding.forgotPwdNote.text = getString(R.string.resetPwdCodeNotReceive)
            mBinding.resetPwd.text = getString(R.string.resetPwdResendCode)
            mBinding.regField1Hint.text = getString(R.string.enterVerifCodeBorderLayoutTitle)

            mBinding.regField1Et.hint =   getString(R.string.enterVerifCodeHint)
            mBinding.regEmailSubmit.text =  getString(R.string.resetPwdSubmitBtn)
            // Same fixed-height block as enterPassword. The reset row below gets a smaller 80sdp
            // bottom margin.
            var lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lp.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lp

            var layps = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layps.setMargins(this.resources.getDimension(R.dimen._35sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._80sdp).toInt())
            mBinding.pwdResetLay.layoutParams =layps



            AnalyticsManager.sendScreenView(this, "resetpassword/code")

        }else if(basicRegPage==ConstantsNew.resetPassword){  //Change Password Page :registration/newpassword
            // New-password stage: both password entries are shown, the second inside
            // basicRegBorderLay2. Submit checks that both are filled and equal before calling the
            // API.
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE

            mBinding.regField1Et.visibility = View.GONE
            mBinding.layoutPass1TextInput.visibility = View.VISIBLE
            mBinding.layoutPass2TextInput.visibility = View.VISIBLE
            mBinding.regField1PwdEt.visibility = View.VISIBLE

            mBinding.pwdResetLay.visibility =View.GONE
            mBinding.basicRegBorderLay2.visibility =View.VISIBLE


            mBinding.regTitle.text = getString(R.string.resetPwdTitle)
            mBinding.regTitleNote.text = getString(R.string.resetPwdEnterTitleNote)

            mBinding.regField1Hint.text = getString(R.string.newPwdBorderHint)
            mBinding.regField1PwdEt.hint =   getString(R.string.newPwdHint)

            mBinding.regField2Hint.text = getString(R.string.confirmPwdBorderHint)
            mBinding.regField2PwdEt.hint =   getString(R.string.confirmPwdHint)

            mBinding.regEmailSubmit.text =  getString(R.string.resetNewPwdSubmitBtn)
            var lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lp.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lp


            // Here the 100sdp bottom margin goes on the second block rather than on the reset row,
            // which is hidden on this stage.
            var lpss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lpss.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._100sdp).toInt())
            mBinding.basicRegBorderLay2.layoutParams =lpss



            AnalyticsManager.sendScreenView(this,"registration/newpassword")

        }
        else if(basicRegPage==ConstantsNew.resetPasswordEnterEmail){
            // Prefills the email saved as "loginEmail" after a successful emailCheck. The cast
            // assumes the stored value is a String, and an empty default gives an empty field.
            val email=StoreSharedPrefData.INSTANCE.getPref("loginEmail", "",this) as String
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay1.visibility =View.VISIBLE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE
            mBinding.regTitleNote.visibility = View.VISIBLE
            mBinding.regField1Et.visibility = View.VISIBLE

            mBinding.regTitle.text =getString(R.string.ResetPwdEnterEmailTitle)

            // Hint position differs when the selected language is Russian
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Left margin 10sdp and top margin 5sdp, applied only to the email hint label.
            params.setMargins(resources.getDimension(R.dimen._10sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt(), 0, 0)

            // The margins apply only when checkLanguage returns "rus". No other branch resets the
            // hint's layout parameters, so they stay in effect for any later stage in the same
            // activity instance.
            if (ConstantsNew.checkLanguage() == "rus") {
                mBinding.regField1Hint.layoutParams = params
            }
            mBinding.regField1Hint.text = getString(R.string.reg_email_id)
            mBinding.regTitleNote.text = getString(R.string.ResetPwdEnterEmailTitleNote)



            mBinding.regField1Et.hint =   getString(R.string.ResetPwdEmailLayHint)
            // Setting the text fires MyTextWatcher for regField1Et, which turns the submit button
            // green at once when the stored email is not empty.
            mBinding.regField1Et.setText(email)

            mBinding.regEmailSubmit.text =  getString(R.string.ResetPwdEmailSubmitBtn)
            var lpsss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lpsss.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._70sdp).toInt())
            mBinding.basicRegBorderLay1.layoutParams =lpsss

            AnalyticsManager.sendScreenView(this, "resetpassword/email")
        }else if(basicRegPage==ConstantsNew.resetPasswordLinkSent){
            // Link-sent stage: all input blocks and the submit button are hidden, and only the
            // titles and the maiilLinkSent view are shown.
            mBinding.regLayout.visibility = View.GONE
            mBinding.basicRegBorderLay1.visibility = View.GONE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE
            mBinding.regTitleNote.visibility =View.VISIBLE
            mBinding.regField1Et.visibility =View.VISIBLE
            mBinding.regTitle.text = getString(R.string.ResetPwdLinkTitle)
            mBinding.regTitleNote.text = getString(R.string.ResetPwdLinkTitleNote)
            // maiilLinkSent is hidden again at the top of every inflateRegPage call, so it only
            // appears while this stage is laid out.
            mBinding.maiilLinkSent.visibility =View.VISIBLE
            mBinding.regEmailSubmit.visibility =View.GONE

            var lpssss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lpssss.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lpssss


        }else if(basicRegPage==ConstantsNew.resetPasswordSuccess){  //Success Screen
            // Success stage after a reset: the user enters the new password to log in. Submit
            // takes the same login path as enterPassword, and resetPwd here goes back to
            // resetPasswordEnterEmail.
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.VISIBLE


            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.regField1Et.visibility =View.GONE
            mBinding.regTitleNote.visibility =View.VISIBLE
            mBinding.layoutPass1TextInput.visibility =View.VISIBLE

            mBinding.forgotPwdNote.text = getString(R.string.resetPwdSuccessForgorPwd)
            mBinding.resetPwd.text = getString(R.string.resetPwdSuccessForgortSubmitBtn)


            mBinding.regTitle.text = getString(R.string.resetPwdSuccessTitle)
            mBinding.regTitleNote.text = getString(R.string.resetPwdSuccessTitleNote)
            mBinding.regField1Hint.text = getString(R.string.resetPwdSuccessPwdLayHint)
            mBinding.regField1PwdEt.hint =   getString(R.string.resetPwdSuccessPwdHint)
            mBinding.regEmailSubmit.text =  getString(R.string.resetPwdSuccessPwdSubmitBtn)

            // Same block sizes as enterPassword: an 80sdp first block, and the reset row with a
            // 100sdp bottom margin.
            var lpssss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lpssss.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lpssss

            var lpsss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lpsss.setMargins(this.resources.getDimension(R.dimen._35sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._100sdp).toInt())
            mBinding.pwdResetLay.layoutParams =lpsss



        }else if (basicRegPage == ConstantsNew.regOnePage) {
            // Profile stage: regLayout holds the date-of-birth and gender rows. The button is
            // restyled as outlined here, because a completed earlier stage may have left it green.
            mBinding.regLayout.visibility =View.VISIBLE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.regField1Et.visibility = View.VISIBLE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE

            mBinding.regTitle.text = getString(R.string.regOneTitle)
            mBinding.regTitleNote.text = getString(R.string.regOneTitleNote)
            mBinding.regField1Hint.text = getString(R.string.regOneNameLayHint)

            mBinding.regField1Et.hint =   getString(R.string.regOneNameHint)

            mBinding.dobRegFieldHint.text = getString(R.string.regOneDOBLayHint)
            // The DOB placeholder is the hint string itself. Both regFieldStateCheck and
            // MyTextWatcher treat this text, and "DD/MM/YYYY", as "no date picked".
            mBinding.dobRegFieldTv.text = getString(R.string.regOneDOBHint)

            mBinding.genderRegFieldHint.text = getString(R.string.regOneGenderLayHint)
            mBinding.regFieldGenderMale.text = getString(R.string.regOneGenderMaleHint)
            mBinding.regFieldGenderFemale.text = getString(R.string.regOneGenderFeMaleHint)
            mBinding.regEmailSubmit.text = getString(R.string.regOneSubmitBtn)

            mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
            mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))

            var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.resources.getDimension(R.dimen._80sdp).toInt())
            lp.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(), 0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lp

            AnalyticsManager.sendScreenView(this, "registration/letusknow")

        } else if (basicRegPage == ConstantsNew.fbRegOnePage) {
            // Profile stage for the "Facebook" entry path: the same name, DOB and gender rows as
            // regOnePage, plus an email entry in basicRegBorderLay3, prefilled from stored values.
            mBinding.regField1Et.visibility =View.VISIBLE
            mBinding.regLayout.visibility =View.VISIBLE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.VISIBLE
            mBinding.layoutPass2TextInput.visibility =View.GONE
            mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
            mBinding.dobRegFieldHint.text = getString(R.string.regOneDOBLayHint)
            mBinding.dobRegFieldTv.text = getString(R.string.regOneDOBHint)
            mBinding.genderRegFieldHint.text = getString(R.string.regOneGenderLayHint)
            mBinding.regFieldGenderMale.text = getString(R.string.regOneGenderMaleHint)
            mBinding.regFieldGenderFemale.text = getString(R.string.regOneGenderFeMaleHint)
            mBinding.regField3Hint.text = getString(R.string.emailBorderLayoutHint)

            mBinding.regField3Et.hint =   getString(R.string.FbRegOneEmailHint)

            var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.resources.getDimension(R.dimen._80sdp).toInt())
            lp.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(), 0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)

            // The gender block fills its parent and has a 10sdp bottom margin, leaving room for
            // the email block that this stage adds.
            var lps = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
            lps.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(), 0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._10sdp).toInt())
            mBinding.genderRegBorderLayout.layoutParams =lps


            mBinding.basicRegBorderLay1.layoutParams =lp


            mBinding.regTitle.text = getString(R.string.regOneTitle)
            mBinding.regTitleNote.text = getString(R.string.regOneTitleNote)
            mBinding.regField1Hint.text = getString(R.string.regOneNameLayHint)

            mBinding.regField1Et.hint =   getString(R.string.regOneNameHint)

            mBinding.regEmailSubmit.text = getString(R.string.resetPwdSuccessPwdSubmitBtn)

            // Fills the name from "fbName" and the email from "fbEmail". toString() is applied to
            // whatever getPref returns, and each setText fires the matching text watcher.
            mBinding.regField1Et.setText(StoreSharedPrefData.INSTANCE.getPref("fbName", "",this).toString())
            mBinding.regField3Et.setText(StoreSharedPrefData.INSTANCE.getPref("fbEmail", "",this).toString())

            // Re-evaluates the button after the prefill. Because genderValue is normally still
            // empty at this point, the button stays outlined until a gender is tapped.
            regFieldStateCheck()

        }else if(basicRegPage== ConstantsNew.regAddPhoto){
                // This stage has no layout of its own: it navigates straight to PhotoActivity and
                // closes this screen.
                goToAddPhotoPage()
        }
    }

    /**
     * Recolours submit for the two profile stages. It turns green only when the name is non-blank,
     * the DOB differs from both the hint string and "DD/MM/YYYY", and a gender has been picked; on
     * fbRegOnePage the email must also be non-blank. Otherwise it is outlined, and other stages
     * are left untouched. Example: name "Ana", DOB "12/05/1990", genderValue "" keeps it outlined,
     * and tapping a gender turns it green.
     */
    private fun regFieldStateCheck() {
        val errorNote = mBinding.errorNote
        errorNote.setVisibility(View.GONE)
        if (basicRegPage == ConstantsNew.regOnePage) {
            val regField1Et_ = mBinding.regField1Et.text.toString()
            // The name check trims before comparing, so a name made only of spaces counts as empty
            // here.
            if ( (regField1Et_.trim().toString()  != "") && (mBinding.dobRegFieldTv.text.toString().trim() != getString(R.string.regOneDOBHint)) && (mBinding.dobRegFieldTv.text.toString().trim() != "DD/MM/YYYY") && (genderValue != "") ) {
                mBinding.dobRegFieldTv.setTextColor(resources.getColor(R.color.optionBlue))
                mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
            } else {
                mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
            }
        }else if (basicRegPage == ConstantsNew.fbRegOnePage) {
            val regField1Et_ = mBinding.regField1Et.text.toString()
            val regField3Et_ = mBinding.regField3Et.text.toString()
            // Same four tests as regOnePage, plus a non-blank regField3Et email. The email's
            // format is not checked here; that happens on submit.
            if ( (regField1Et_.trim().toString() != "") && (mBinding.dobRegFieldTv.text.toString().trim() != getString(R.string.regOneDOBHint)) && (mBinding.dobRegFieldTv.text.toString().trim() != "DD/MM/YYYY") && (
                        genderValue != "") && (regField3Et_.trim().toString() != "") ) {
                mBinding.dobRegFieldTv.setTextColor(resources.getColor(R.color.optionBlue))
                mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
            }else {
                mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
            }
        }
    }

    /**
     * Runs the "name", "DateOfBirth" and "genderValue" rules and returns their three (status,
     * message) pairs in that order. Submit requires all three statuses; the caller shows only the
     * name message specifically, and any other failure shows the generic errorNote text.
     */
    private fun regOnePageValidation(userSirName:String,dob:String,gender:String): Triple<Pair<Boolean,String>,Pair<Boolean,String>,Pair<Boolean,String>> {
        var userNameValidation = ConstantsNew.commonValidation(this@RegistrationActivity,"name",userSirName)
        var dobValidation = ConstantsNew.commonValidation(this@RegistrationActivity,"DateOfBirth",dob)
        var genderValidation = ConstantsNew.commonValidation(this@RegistrationActivity,"genderValue",gender)
        return   Triple(userNameValidation,dobValidation,genderValidation)
    }

    /**
     * Builds a cancelable Yes/No dialog. Yes logs an "exitapp" event for regOnePage, emailCheck or
     * createPassword, with no event for other stages, and then finishes the activity. No just
     * closes the dialog. The method returns false in every case.
     */
    private fun showExitPopup():Boolean{
            val builder = AlertDialog.Builder(this@RegistrationActivity, R.style.exitDialogStyle)
            builder.setMessage(getString(R.string.Do_you_want_exit_from_app))
            builder.setCancelable(true)
            builder.setPositiveButton(getString(R.string.Yes),
                DialogInterface.OnClickListener { dialog, id ->
                    if (basicRegPage == ConstantsNew.regOnePage) {
                        AnalyticsManager.sendEvent(this,"Registration","registration/letusknow","exitapp")
                    }else if (basicRegPage == ConstantsNew.emailCheck) {
                        AnalyticsManager.sendEvent(this,"Registration","enteremail","exitapp")
                    }else if (basicRegPage == ConstantsNew.createPassword) {
                        AnalyticsManager.sendEvent(this,"Registration","registration/createpassword","exitapp")
                    }
                    // Closes only this activity. Nothing else is started, so the user returns to
                    // whatever is below it in the task.
                    finish()
                })
            builder.setNegativeButton(getString(R.string.No), null)
            builder.show()
        return false
    }


    /**
     * On createPassword and enterPassword, back returns to the login screen; on any other stage it
     * asks whether to exit. super.onBackPressed is not called, so back never closes the screen
     * directly.
     */
    public override fun onBackPressed() {
        if (basicRegPage == ConstantsNew.createPassword || basicRegPage == ConstantsNew.enterPassword) {
            // go to login
            redirectLoginPage()
        }else {
            showExitPopup()
        }
    }

    /**
     * The suppression covers the touch listeners set on the entry fields below.
     */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is attached and before inflateRegPage runs,
        // because both read from it.
        mBinding = DataBindingUtil.setContentView(this@RegistrationActivity,R.layout.activity_registration)
        mBinding.viewmodel = mViewModel
        // Registering the observer here is what routes view-model events to update. Clicks made
        // before this line would not reach the activity.
        mViewModel.addObserver(this)
        mProgress = ProgressDialog(this,R.style.AppProgressDialogTheme)
        mProgress.setCancelable(false)

        // The intent extras are checked in order: "LoginVia" values "IncompleteState", "Email" and
        // "Facebook" first, then "regLand" for the reset flow. If none match, basicRegPage keeps
        // its current companion value: emailCheck at first, or the stage a previous instance left
        // behind.
        if (intent != null) {
            if (intent.getStringExtra("LoginVia") == "IncompleteState"){
                basicRegPage = ConstantsNew.regOnePage
            }else if (intent.getStringExtra("LoginVia") == "Email"){
                basicRegPage = ConstantsNew.emailCheck
            }else if (intent.getStringExtra("LoginVia") == "Facebook"){
                basicRegPage = ConstantsNew.fbRegOnePage
            }else if (intent.getStringExtra("regLand") == ConstantsNew.resetPassword){
                basicRegPage =  ConstantsNew.resetPassword
            }
        }

        // The first layout runs before any text watcher is attached, so the field clears inside
        // inflateRegPage do not fire watchers on this initial pass.
        inflateRegPage()
        // Each watcher keeps the view it watches, so afterTextChanged can tell which field changed
        // through view.id.
        mBinding.regField1Et.addTextChangedListener(MyTextWatcher(mBinding.regField1Et))
        mBinding.regField1PwdEt.addTextChangedListener(MyTextWatcher(mBinding.regField1PwdEt))
        mBinding.regField2PwdEt.addTextChangedListener(MyTextWatcher(mBinding.regField2PwdEt))
        mBinding.dobRegFieldTv.addTextChangedListener(MyTextWatcher(mBinding.dobRegFieldTv))
        // The submit button is watched too. inflateRegPage's label changes fire it with view.id
        // set to regEmailSubmit. Branches that switch on view.id ignore that id, while the
        // regOnePage, fbRegOnePage and resetPassword branches recolour regardless of the id.
        mBinding.regEmailSubmit.addTextChangedListener(MyTextWatcher(mBinding.regEmailSubmit))
        mBinding.regField3Et.addTextChangedListener(MyTextWatcher(mBinding.regField3Et))
        // Taken after the intent has been applied, so it records the stage this activity actually
        // started in.
        basicRegPageForTracking = basicRegPage
        mBinding.regField1Et.setOnTouchListener(RegistrationOnTouchListener1)
        mBinding.regField1PwdEt.setOnTouchListener(RegistrationOnTouchListener2)
        mBinding.regField2PwdEt.setOnTouchListener(RegistrationOnTouchListener3)
        mBinding.regField3Et.setOnTouchListener(RegistrationOnTouchListener4)

        // The keyboard's Done or Search action hides the keyboard and runs performClick on submit.
        // A keyboard submit and a tap therefore share the same click handling.
        mBinding.regField1Et.setOnEditorActionListener (object : TextView.OnEditorActionListener {
            public override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Returning true marks the action as consumed. Any other action id returns false,
                // so the default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    ConstantsNew.hideSoftKeyboard(this@RegistrationActivity)
                    mBinding.regEmailSubmit.performClick()
                    handled = true
                }
                return handled
            }
        })

        mBinding.regField1PwdEt.setOnEditorActionListener(object:TextView.OnEditorActionListener {
            public override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    ConstantsNew.hideSoftKeyboard(this@RegistrationActivity)
                    mBinding.regEmailSubmit.performClick()
                    handled = true
                }
                return handled
            }
        })

        // First read of the routing flag. The result handlers read it again after a login reply,
        // so the routing there uses the stored value as it stands at that moment.
        registrationFlowFlag =  SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG",1) as Int
    }

    /**
     * Resets the date-picker year, closes this screen and opens LoginActivity. Every failure of
     * the post-registration login and of the "Facebook" login uses this path.
     */
    private fun redirectLoginPage() {
        DOBDataPicker.SEL_YEAR = 0
        finish()
        startActivity(Intent(this,LoginActivity::class.java))
    }

    /**
     * The emailCheck screen view is also sent from here, but only when basicRegPage equals the
     * literal "emailCheck" rather than the ConstantsNew constant.
     */
    public override fun onResume() {
        super.onResume()
        if(basicRegPage == "emailCheck"){
            AnalyticsManager.sendScreenView(this, "enteremail")
        }
    }

    /**
     * Does nothing while the dialog is already up, so back-to-back calls (for example in
     * validateandApiCall and a later handler) show one dialog.
     */
    fun showProgress() {
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
            mProgress.setMessage(getString(R.string.loading_dots))
            mProgress.show()
        }
    }

    /**
     * Single entry point for view-model events. A View argument means that view was clicked and is
     * dispatched by its id. A CommonResult is an API reply and is parsed according to the current
     * basicRegPage. Any other argument type is ignored.
     */
    override fun update(observable: Observable?, arg: Any?) {
        when (arg) {
            is View -> {
                when (arg.id) {

                    // Each scroll is posted 500 ms ahead, so it runs after the layout has had time
                    // to change rather than right away.
                    R.id.regField1Et -> {
                        mBinding.regField1Et.isCursorVisible = true
                        // On regOnePage the view scrolls only to the name field's bottom, which
                        // keeps the DOB and gender rows below it in reach. Other stages scroll to
                        // the container's bottom.
                        if (basicRegPage == regOnePage) {
                            mBinding.scrollMainLay.postDelayed(Runnable {
                                mBinding.scrollMainLay.smoothScrollTo(
                                    0,
                                    mBinding.regField1Et.bottom
                                )

                            }, 500)
                        } else {
                            mBinding.scrollMainLay.postDelayed(Runnable {
                                mBinding.scrollMainLay.smoothScrollTo(
                                    0,
                                    mBinding.scrollMainLay.bottom
                                )
                            }, 500)
                        }
                    }

                    // Scrolls to the bottom of the container so the password field and the submit
                    // button stay in view.
                    R.id.regField1PwdEt -> {
                        mBinding.regField1PwdEt.isCursorVisible = true
                        mBinding.scrollMainLay.postDelayed(Runnable {
                            mBinding.scrollMainLay.smoothScrollTo(
                                0,
                                mBinding.scrollMainLay.bottom
                            )
                        }, 500)
                    }

                    R.id.regField2PwdEt -> {
                        mBinding.regField2PwdEt.isCursorVisible = true
                        mBinding.scrollMainLay.postDelayed(Runnable {
                            mBinding.scrollMainLay.smoothScrollTo(
                                0,
                                mBinding.scrollMainLay.bottom
                            )
                        }, 500)
                    }

                    // A DOB tap hides the cursor in the text fields and opens DOBDataPicker with
                    // the view model. The chosen date comes back as text in dobRegFieldTv, which
                    // fires its watcher.
                    R.id.dobRegFieldTv -> {
                        mBinding.regField1Et.isCursorVisible = false
                        mBinding.regField3Et.isCursorVisible = false
                        // A new picker is created on every tap, and its SEL_YEAR static is reset
                        // to 0 whenever this screen navigates away.
                        var dobDatePicker = DOBDataPicker(this, mViewModel)
                        dobDatePicker.show()
                    }

                    R.id.regField3Et -> {
                        mBinding.regField3Et.isCursorVisible = true
                        mBinding.scrollMainLay.postDelayed(Runnable {
                            mBinding.scrollMainLay.smoothScrollTo(
                                0,
                                mBinding.scrollMainLay.bottom
                            )
                        }, 500)
                    }

                    // Highlights the chosen option, greys the other and stores "M".
                    // regFieldStateCheck then recolours submit, because gender changes do not pass
                    // through any text watcher.
                    R.id.regFieldGenderMale -> {
                        mBinding.regField1Et.isCursorVisible = false
                        mBinding.regField3Et.isCursorVisible = false
                        mBinding.regFieldGenderMale.setTextColor(resources.getColor(R.color.optionBlue))
                        mBinding.regFieldGenderFemale.setTextColor(resources.getColor(R.color.tab_unsel))
                        // Together with "F" below, this is the only place genderValue becomes
                        // non-empty. It is sent unchanged to the profile APIs and saved as
                        // "MMGENDER" on success.
                        genderValue = "M"
                        regFieldStateCheck()
                    }

                    R.id.regFieldGenderFemale -> {
                        mBinding.regField1Et.isCursorVisible = false
                        mBinding.regField3Et.isCursorVisible = false
                        mBinding.regFieldGenderFemale.setTextColor(resources.getColor(R.color.optionBlue))
                        mBinding.regFieldGenderMale.setTextColor(resources.getColor(R.color.tab_unsel))
                        genderValue = "F"
                        regFieldStateCheck()
                    }

                    // Submit is dispatched by stage. Each branch reads its own fields, prepares
                    // encrypted and URL-encoded values where a request needs them, and validates
                    // before calling the view model. Stages without a branch do nothing.
                    R.id.regEmailSubmit -> {
                        ConstantsNew.hideSoftKeyboard(this)
                        when (basicRegPage) {

                            // The email is passed through encryptCredentials and then URL-encoded
                            // for the request. validateandApiCall still validates the plain field
                            // text with the "email" rule.
                            emailCheck -> {
                                mBinding.regField1Et.isCursorVisible = false

                                // Read email
                                var email = Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim())
                                // Uses the literal "UTF-8", while other branches pass
                                // UrlParserNew.CHAR_ENCODING for the same kind of encoding step.
                                email = URLEncoder.encode(email, "UTF-8")
                                validateandApiCall("email", email, "")
                            }

                            // The email comes from "regEmail", which the emailCheck result saves
                            // for a new account. The field on this stage only holds the new
                            // password.
                            createPassword -> {
                                mBinding.regField1PwdEt.isCursorVisible = false

                                // Email
                                val enterEmail = StoreSharedPrefData.INSTANCE.getPref("regEmail", "", this) as String
                                val emailEnc = Config.getInstance().encryptCredentials(enterEmail.trim())
                                val emailUrl = URLEncoder.encode(emailEnc, UrlParserNew.CHAR_ENCODING)

                                // Password
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val passwordUrl = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                // The "password1" rule checks the plain password text; emailUrl
                                // and passwordUrl go to regCreateAccountApiCall.
                                validateandApiCall("password1", emailUrl, passwordUrl)
                            }

                            // Login for both enterPassword and resetPasswordSuccess. The email is
                            // read from "loginEmail", which was saved already trimmed, so it is
                            // encrypted here without another trim.
                            enterPassword, resetPasswordSuccess -> {
                                mBinding.regField1PwdEt.isCursorVisible = false

                                // Email
                                val enterEmail = StoreSharedPrefData.INSTANCE.getPref("loginEmail", "", this) as String
                                val emailEnc = Config.getInstance().encryptCredentials(enterEmail)
                                val emailUrl = URLEncoder.encode(emailEnc, "UTF-8")

                                // Password
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val passwordUrl = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                validateandApiCall("password1", emailUrl, passwordUrl)
                            }

                            // The profile stage validates its three values itself instead of going
                            // through validateandApiCall, and it shows progress only once all of
                            // them pass.
                            regOnePage -> {
                                // FirstName
                                mBinding.regField1Et.isCursorVisible = false
                                // The name is sent untrimmed. Only the DOB text is trimmed before
                                // validation and splitting.
                                val firstName = mBinding.regField1Et.text.toString()

                                // Dob
                                val dateOfBirth = mBinding.dobRegFieldTv.text.toString().trim()

                                // MatriId
                                val matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String

                                // matriId is the "MMMATRI" value saved by the createPassword
                                // result, or earlier by other code; an empty default is passed on
                                // unchanged.
                                var firstNameResp = regOnePageValidation(firstName, dateOfBirth, genderValue)

                                // The split relies on the validated DOB having at least three
                                // "/"-separated parts. For example "07/03/1995" gives day "07",
                                // month "03" and year "1995", which are sent as separate strings.
                                if (firstNameResp.first.first && firstNameResp.second.first && firstNameResp.third.first) {
                                    val dobDate = dateOfBirth.split("/")
                                    val DOBDay = dobDate[0]
                                    val DOBMonth = dobDate[1]
                                    val DOBYear = dobDate[2]
                                    showProgress()
                                    mBinding.errorNote.visibility = View.GONE
                                    mViewModel.regOnePageApiCall(matriId, firstName, genderValue, DOBDay, DOBMonth, DOBYear)
                                    AnalyticsManager.sendEvent(this, "Registration", "registration/letusknow", "Next")
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    // Only a failed name gets its own message. A failed DOB or
                                    // gender check, with a valid name, shows the generic errorNote
                                    // string.
                                    if (!firstNameResp.first.first) {
                                        mBinding.errorNote.text = firstNameResp.first.second
                                    } else {
                                        mBinding.errorNote.text = getString(R.string.errorNote)
                                    }
                                }
                            }

                            // Same checks as regOnePage, plus the "email" rule on regField3Et. On
                            // success regOnePageFacebookApiCall is called, and its reply starts a
                            // second request, the "Facebook" login.
                            fbRegOnePage -> {
                                // FirstName
                                mBinding.regField1Et.isCursorVisible = false
                                val firstName = mBinding.regField1Et.text.toString()

                                mBinding.regField3Et.isCursorVisible = false

                                // DOB
                                val dateOfBirth = mBinding.dobRegFieldTv.text.toString().trim()

                                // MatriId
                                val matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String


                                var firstNameResp = regOnePageValidation(firstName, dateOfBirth, genderValue)
                                // The email is validated on its plain trimmed text. The encrypted
                                // and encoded copy is built whether or not the check passes.
                                val emailResp = ConstantsNew.commonValidation(this, "email", mBinding.regField3Et.text.toString().trim())

                                val emailField= mBinding.regField3Et.text.toString().trim()
                                val enterEmail = Config.getInstance().encryptCredentials(emailField)
                                val emailUrl = URLEncoder.encode(enterEmail, "UTF-8")

                                // All four checks must pass. Any failure shows the same generic
                                // errorNote text, with no per-field message.
                                if (firstNameResp.first.first && firstNameResp.second.first && firstNameResp.third.first && emailResp.first) {
                                    val dobDate = dateOfBirth.split("/")
                                    val DOBDay = dobDate[0]
                                    val DOBMonth = dobDate[1]
                                    val DOBYear = dobDate[2]
                                    showProgress()
                                    mBinding.errorNote.visibility = View.GONE
                                    mViewModel.regOnePageFacebookApiCall(matriId,
                                            firstName,
                                            genderValue,
                                            DOBDay,
                                            DOBMonth,
                                            DOBYear,
                                            emailUrl)
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = getString(R.string.errorNote)
                                }
                            }

                            // The plain trimmed email is saved as "resetEmail" before validation
                            // and the request. The code-entry and new-password steps read it back
                            // from there.
                            resetPasswordEnterEmail -> {
                                mBinding.regField1Et.isCursorVisible = false

                                // Email
                                var email = Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim())
                                email = URLEncoder.encode(email, "UTF-8")

                                val emailField = mBinding.regField1Et.text.toString().trim()
                                // Saved even when the validation in the next call fails, so
                                // "resetEmail" always holds the last submitted text.
                                StoreSharedPrefData.INSTANCE.savePrefValue("resetEmail", emailField, this)

                                validateandApiCall("email", email, "")

                            }

                            // The code is sent when non-empty, with no other format check. Setting
                            // basicPassCodeResend to "0" makes the reply be parsed as a code
                            // check, not as a resend.
                            resetPasswordEnterCode -> {
                                mBinding.regField1Et.isCursorVisible = false

                                // Passcode
                                val reqTxt = mBinding.regField1Et.text.toString()
                                // An empty code shows resetPwdEnterCodeEmptyErr and sends nothing.
                                if (reqTxt != "") {
                                    basicPassCodeResend = "0"

                                    var email = StoreSharedPrefData.INSTANCE.getPref("resetEmail", "", this) as String
                                    email = Config.getInstance().encryptCredentials(email.trim())
                                    email = URLEncoder.encode(email, UrlParserNew.CHAR_ENCODING)

                                    mBinding.errorNote.visibility = View.GONE
                                    showProgress()
                                    // The code is sent as typed, untrimmed, together with the
                                    // encrypted and encoded "resetEmail".
                                    mViewModel.resetPasscodeCheckApiCall(email, mBinding.regField1Et.text.toString())
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = getString(R.string.resetPwdEnterCodeEmptyErr)
                                }
                            }

                            // Both new-password fields must be non-empty and equal before the
                            // request. An empty field shows pwdFieldEmptyErr, and different texts
                            // show passwordMismatchErr.
                            resetPassword -> {
                                mBinding.regField1PwdEt.isCursorVisible = false
                                mBinding.regField2PwdEt.isCursorVisible = false

                                // Password
                                val reqTxt1 = mBinding.regField1PwdEt.text.toString()
                                val reqTxt2 = mBinding.regField2PwdEt.text.toString()

                                // Checked before equality, so two empty fields report "empty"
                                // rather than "match".
                                if ((reqTxt1 != "") && (reqTxt2 != "")) {
                                    // Compares the raw field texts. The values sent are trimmed,
                                    // encrypted and URL-encoded.
                                    if (mBinding.regField1PwdEt.text.toString() == mBinding.regField2PwdEt.text.toString()) {
                                        mBinding.errorNote.visibility = View.GONE

                                        // Email
                                        val enterEmail = StoreSharedPrefData.INSTANCE.getPref("resetEmail", "", this) as String
                                        val email = URLEncoder.encode(Config.getInstance().encryptCredentials(enterEmail), "UTF-8")

                                        // Password
                                        val password1 = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim()), UrlParserNew.CHAR_ENCODING)
                                        val password2 = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.regField2PwdEt.text.toString().trim()), UrlParserNew.CHAR_ENCODING)

                                        // Both passwords are sent separately, so the API receives
                                        // the confirmation as well as the new password.
                                        showProgress()
                                        mViewModel.resetNewPasswordApiCall(email, password1, password2)
                                    } else {
                                        mBinding.errorNote.visibility = View.VISIBLE
                                        mBinding.errorNote.text = getString(R.string.passwordMismatchErr)
                                    }
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = getString(R.string.pwdFieldEmptyErr)
                                }
                            }

                            else -> {

                            }

                        }
                    }

                    // On the code stage resetPwd is a "resend code" link; on enterPassword and
                    // resetPasswordSuccess it starts the reset flow. The stage is compared as the
                    // literal "resetPasswordEnterCode".
                    R.id.resetPwd -> {
                        mBinding.regField1Et.isCursorVisible = false

                        // Resend path: the flag becomes "1" and the code field is cleared before
                        // the request with mode "2". The result branch then reads the reply as a
                        // resend answer.
                        if (basicRegPage == "resetPasswordEnterCode") {
                            basicPassCodeResend = "1"
                            mBinding.regField1Et.setText("")

                            val email = StoreSharedPrefData.INSTANCE.getPref("resetEmail", "", this) as String
                            val emailTxt = URLEncoder.encode(Config.getInstance().encryptCredentials(email), "UTF-8")

                            mBinding.errorNote.visibility = View.GONE
                            showProgress()
                            mViewModel.resetPasswordRequestApiCall(emailTxt, "2")
                        } else {
                            // Moves to the email-entry stage by assigning the literal
                            // "resetPasswordEnterEmail" and laying it out again. No request is
                            // sent.
                            basicRegPage = "resetPasswordEnterEmail"
                            inflateRegPage()
                        }
                    }

                }
            }

            is CommonResult -> {
                // A CommonResult carries reqType, responseType and an optional raw response. Each
                // stage converts the raw response with RetroConnectNew.dataConvertor into the
                // parser class it expects.
                val response = arg
                // Progress stays up for COMMON_LOGIN replies; every other reply dismisses it here.
                // Several stage branches call dismissProgress again, which does nothing once the
                // dialog is hidden.
                if (response.reqType == RequestTypeNew.COMMON_LOGIN) {
                } else {
                    dismissProgress()
                }
                // The reply is interpreted by the current stage. A reply that arrives after the
                // stage has changed is parsed by the new stage's branch.
                when (basicRegPage) {

                    // emailCheck reply: RESPONSECODE 1 with ERRCODE 0 means a known account and
                    // moves to enterPassword. 2 with 4 means a new email and moves to
                    // createPassword. 2 with 5 sends the user to the login screen with an error.
                    // Anything else shows the server's MSG.
                    emailCheck -> {
                        // A responseType other than 1 is treated as a failed call and shows the
                        // generic try_again toast, with no stage change.
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                            // A null parser, whether from a missing body or a failed conversion,
                            // fails all three code checks and reaches the final else, where
                            // parser?.MSG is null.
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                basicRegPage = enterPassword

                                val enterEmail = mBinding.regField1Et.text.toString()
                                StoreSharedPrefData.INSTANCE.savePrefValue("loginEmail", enterEmail.trim(), this)

                                inflateRegPage()
                            } else if (parser != null && parser.RESPONSECODE == 2 && parser.ERRCODE == 4) {
                                basicRegPage = createPassword
                                AppsFlyerLib.getInstance().logEvent(this, "Enter Email", null)

                                val enterEmail = mBinding.regField1Et.text.toString()

                                StoreSharedPrefData.INSTANCE.savePrefValue("regEmail", enterEmail.trim(), this)

                                ConstantsNew.getInstallReferrer()

                                inflateRegPage()
                            } else if (parser != null && parser.RESPONSECODE == 2 && parser.ERRCODE == 5) {
                                Toast.makeText(applicationContext, getString(R.string.FbUserUsingEmailLoginError), Toast.LENGTH_SHORT).show()
                                finish()
                                val loginIntent = Intent(this, LoginActivity::class.java)
                                startActivity(loginIntent)
                            } else {
                                // A known parser with any other code pair, or a null parser, shows
                                // its MSG as a long toast.
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    // createPassword gets two replies in turn. The registration reply (any reqType
                    // other than COMMON_LOGIN) saves the new account and starts a login. The
                    // COMMON_LOGIN reply then finishes setup and moves to regOnePage.
                    createPassword -> if (response.reqType != RequestTypeNew.COMMON_LOGIN) {
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                            // Registration succeeded. MATRIID and both password forms are saved
                            // before the automatic login. The progress dialog was already
                            // dismissed at the top of update and is not shown again for this
                            // login.
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val regEmail = StoreSharedPrefData.INSTANCE.getPref("regEmail", "", this) as String

                                // The email for the login is rebuilt from the stored "regEmail",
                                // encrypted and URL-encoded the same way as on submit.
                                val email = URLEncoder.encode(Config.getInstance().encryptCredentials(regEmail), "UTF-8")
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val password = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                val singInMap: MutableMap<String, Any> = HashMap()
                                singInMap["MATRIID"] = parser.MATRIID.toString()
                                AppsFlyerLib.getInstance().logEvent(this, "Create Password Screen", singInMap)

                                // save values in preference

                                StoreSharedPrefData.INSTANCE.savePrefValue("MMMATRI", parser.MATRIID.toString(), this)
                                // "MMPASSWORD" stores the URL-encoded form and "regPassword" the
                                // encrypted form without URL encoding. The login reply overwrites
                                // "MMPASSWORD" again.
                                StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", password, this)
                                StoreSharedPrefData.INSTANCE.savePrefValue("regPassword", enterPassword, this)

                                // This login's reply comes back as COMMON_LOGIN, so it lands in
                                // the else branch of this same createPassword case.
                                mViewModel.loginApiCall(email, password)
                            } else {
                                dismissProgress()
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            dismissProgress()
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Login after registration. Because COMMON_LOGIN replies skip the early
                        // dismissal, the dialog is dismissed here instead.
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val password = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                // When REDIRECT is null or empty, this default completeness string
                                // is used. Either way the string goes to setProCompletenssString
                                // before profileCompletenessState runs, so that order must be
                                // kept.
                                var prostate = "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                                if (!parser.REDIRECT.isNullOrEmpty())
                                    prostate = parser.REDIRECT!!

                                ConstantsNew.setProCompletenssString(prostate)
                                ConstantsNew.profileCompletenessState()

                                ConstantsNew.saveCommonValues(parser, this)

                                StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", password, this)

                                // Re-read after saveCommonValues, so any routing below uses the
                                // flag as stored once this login has been processed.
                                registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                                val skipTakeSelfie = StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE", false, this) as Boolean

                                // When "SKIP_TAKESELFIE" is stored as true,
                                // updateProCompleteState(2) runs before the profile stage is
                                // shown.
                                if (skipTakeSelfie) {
                                    ConstantsNew.updateProCompleteState(2)
                                }
                                // After registration and login the flow always continues to the
                                // basic profile page inside this same activity.
                                basicRegPage = regOnePage
                                inflateRegPage()
                            } else {
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_SHORT).show()
                                // A failed login right after registration, or a failed call, ends
                                // on the login screen rather than staying on createPassword.
                                redirectLoginPage()
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                            redirectLoginPage()
                        }
                    }

                    // Profile reply: 1/0 logs an event with the stored MATRIID, saves the gender
                    // and leaves the screen. Any other code shows the server's MSG in errorNote,
                    // so the user can correct the fields and submit again.
                    regOnePage -> if (response.responseType == 1) {
                        val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                        if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                            val singInMap: MutableMap<String, Any> = HashMap()
                            singInMap["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String
                            AppsFlyerLib.getInstance().logEvent(this, "Basic Registration screen", singInMap)

                            StoreSharedPrefData.INSTANCE.savePrefValue("MMGENDER", genderValue, this)

                            // Flag 1 calls updateProCompleteState(0) and then goes to
                            // UsableProfileRegActivity; any other value goes to PhotoActivity.
                            if (registrationFlowFlag == 1) {
                                ConstantsNew.updateProCompleteState(0)
                                goToUsableRegPage()
                            } else {
                                goToAddPhotoPage()
                            }
                        } else {
                            // Errors on this stage appear inline in errorNote, so the entered
                            // name, DOB and gender stay in place.
                            mBinding.errorNote.visibility = View.VISIBLE
                            mBinding.errorNote.text = parser?.MSG
                        }
                    } else {
                        Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                    }

                    // Reset-request reply: 1/0 moves to the code-entry stage. Any other code shows
                    // MSG inline and keeps the email stage.
                    resetPasswordEnterEmail -> {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                            // Failure leaves the stage unchanged, and "resetEmail" keeps the email
                            // that was just submitted.
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                // Go to code entry page
                                basicRegPage = resetPasswordEnterCode
                                inflateRegPage()
                            } else {
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    // This stage handles two kinds of reply, told apart by basicPassCodeResend. A
                    // resend reply is parsed as BasicCommonParserNew; a code check as
                    // SingleLoginParserNew.
                    resetPasswordEnterCode -> {
                        dismissProgress()
                        // On a successful resend, a toast shows the server's MSG and the stage
                        // stays the same, so the user can type the new code.
                        if (basicPassCodeResend == "1") {
                            if (response.responseType == 1) {
                                val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                                if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                    Toast.makeText(applicationContext, parser.MSG, Toast.LENGTH_SHORT).show()
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = parser?.MSG
                                }
                            } else {
                                Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                            }
                            // The resend flag is cleared after any resend reply, success or
                            // failure, so the next reply is treated as a code check.
                            basicPassCodeResend = "0"
                        } else {
                            if (response.responseType == 1) {
                                // An accepted code moves to the new-password stage. A rejected
                                // code shows MSG inline and keeps the code stage.
                                val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                                if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                    basicRegPage = resetPassword
                                    Toast.makeText(applicationContext, parser.MSG, Toast.LENGTH_SHORT).show()
                                    inflateRegPage()
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = parser?.MSG
                                }
                            } else {
                                Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    // New-password reply: 1/0 moves to resetPasswordSuccess, where the user logs
                    // in with the new password. Any other code shows MSG inline.
                    resetPassword -> {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                // Go to reset success page
                                basicRegPage = resetPasswordSuccess
                                Toast.makeText(applicationContext, parser.MSG, Toast.LENGTH_SHORT).show()
                                inflateRegPage()
                            } else {
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Login reply. On success it stores packages, completeness state, common
                    // values and the password. It then routes by completeness: forced selfie, home
                    // or photo, back to regOnePage in this activity, a photo stage, or the next
                    // registration or home screen.
                    enterPassword, resetPasswordSuccess -> {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val password = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                // These two objects are saved before setCustomDimensions, which
                                // runs right after them.
                                ConstantsNew.saveObjectPref("PACKAGES", parser.PACKAGES)
                                ConstantsNew.saveObjectPref("PACKAGEFEATURES", parser.PACKAGEFEATURES)
                                AnalyticsManager.setCustomDimensions(this)

                                var prostate = "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                                if (!parser.REDIRECT.isNullOrEmpty())
                                    prostate = parser.REDIRECT!!

                                ConstantsNew.setProCompletenssString(prostate)
                                ConstantsNew.profileCompletenessState()

                                ConstantsNew.saveCommonValues(parser, this)

                                ConstantsNew.setForcedRatingPopUpStartDate()

                                StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", password, this)

                                // Both values are read through the application context. Selfie
                                // status defaults to "0" and the fraud flag to 0.
                                val forcedSelfie = StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                                val takeSelfieStatus = StoreSharedPrefData.INSTANCE.getPref("TAKESELFIESTATUS", "0", MmatchApplication.getContext()) as String

                                // When a selfie is under validation and the mandatory-selfie flag
                                // is 1, the user goes straight to EditProfileActivity with
                                // FROM_SELFIEREJECTDIALOG, and the rest of the routing is skipped.
                                if (takeSelfieStatus == ConstantsNew.photoUnderValidation && forcedSelfie == 1) {
                                    val intent = Intent(this, EditProfileActivity::class.java)
                                    intent.putExtra("FROM_SELFIEREJECTDIALOG", true)
                                    startActivity(intent)
                                    finish()
                                    return
                                }

                                // The flag decides which completeness function runs next:
                                // getProCompleteState when it is 1,
                                // getProCompleteStateForEditProfile otherwise.
                                registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                                // The returned value is either empty (nothing left to complete) or
                                // a page identifier, compared below with regOnePage, addPhotoField
                                // and takeSelfieField.
                                val proCompleteState = if (registrationFlowFlag == 1) ConstantsNew.getProCompleteState(this)
                                else ConstantsNew.getProCompleteStateForEditProfile(this)

                                val selfiephotoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int

                                // Go to Home Screen
                                if (proCompleteState == "") {
                                    // A complete profile goes home. The one exception is a stored
                                    // photo count of exactly 1, which opens PhotoActivity in
                                    // addMorePhotoField mode, with "Login" as the source.
                                    val nextActivity: Intent

                                    // Only the value 1 diverts. A count of 0, 2 or more goes to
                                    // HomeScreenNew.
                                    if (selfiephotoCount != 1) {
                                        nextActivity = Intent(this, HomeScreenNew::class.java)
                                    } else {
                                        nextActivity = Intent(this, PhotoActivity::class.java)
                                        nextActivity.putExtra("PhotoLandFrom", "Login")
                                        nextActivity.putExtra("PhotoLand", ConstantsNew.addMorePhotoField)
                                    }

                                    startActivity(nextActivity)
                                    finish()
                                    return
                                }

                                // These three states stay in the registration path: regOnePage is
                                // laid out here, and the two photo states open PhotoActivity in
                                // the matching mode.
                                if (proCompleteState == regOnePage || proCompleteState == addPhotoField || proCompleteState == takeSelfieField)  {
                                    if (proCompleteState == regOnePage) {
                                        // Basic Registration page
                                        basicRegPage = proCompleteState
                                        inflateRegPage()
                                    } else if (proCompleteState == addPhotoField) {
                                        val nextActivity = Intent(this, PhotoActivity::class.java)
                                        nextActivity.putExtra("PhotoLand", ConstantsNew.addPhotoField)

                                        // When entry 1 or entry 2 of proCompleteList equals "2",
                                        // the photo screen also gets PhotoRejection set to true.
                                        if (ConstantsNew.proCompleteList[1] == "2" || ConstantsNew.proCompleteList[2] == "2")
                                            nextActivity.putExtra("PhotoRejection", true)

                                        nextActivity.putExtra("PhotoLandFrom", "Login")
                                        startActivity(nextActivity)
                                        finish()
                                    } else if (proCompleteState == takeSelfieField) {
                                        val nextActivity = Intent(this, PhotoActivity::class.java)
                                        nextActivity.putExtra("PhotoLand", ConstantsNew.takeSelfieField)

                                        if (ConstantsNew.proCompleteList[1] == "2" || ConstantsNew.proCompleteList[2] == "2")
                                            nextActivity.putExtra("PhotoRejection", true)

                                        nextActivity.putExtra("PhotoLandFrom", "Login")
                                        startActivity(nextActivity)
                                        finish()
                                    }
                                } else {
                                    // Any other incomplete state goes home when the flag is not 1.
                                    // When the flag is 1, it goes to UsableProfileRegActivity.
                                    val nextActivity: Intent
                                    if (registrationFlowFlag != 1) {
                                        nextActivity = Intent(this, HomeScreenNew::class.java)
                                    } else {
                                        nextActivity = Intent(this, UsableProfileRegActivity::class.java)
                                        // MatchesLand carries the completeness state only when
                                        // checkFreshRegIncomplete returns false.
                                        if(!ConstantsNew.checkFreshRegIncomplete()) {
                                            nextActivity.putExtra("MatchesLand", proCompleteState)
                                        }
                                    }

                                    startActivity(nextActivity)
                                    finish()
                                }
                            } else {
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    // This stage gets two replies. The registration reply (not FB_LOGIN) starts
                    // fbLoginApiCall, and the FB_LOGIN reply finishes setup. After it, the flag
                    // picks UsableProfileRegActivity or PhotoActivity.
                    fbRegOnePage -> if (response.reqType == RequestTypeNew.FB_LOGIN) {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                ConstantsNew.saveObjectPref("PACKAGES", parser.PACKAGES)
                                ConstantsNew.saveObjectPref("PACKAGEFEATURES", parser.PACKAGEFEATURES)
                                AnalyticsManager.setCustomDimensions(this)

                                var prostate = "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"

                                if (!parser.REDIRECT.isNullOrEmpty())
                                prostate = parser.REDIRECT!!

                                ConstantsNew.setProCompletenssString(prostate)
                                ConstantsNew.profileCompletenessState()

                                ConstantsNew.saveCommonValues(parser, this)

                                // Read again after saveCommonValues, as in the other login
                                // branches, so the route uses the stored value at this moment.
                                registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                                if (registrationFlowFlag == 1) {
                                    goToUsableRegPage()
                                } else {
                                    goToAddPhotoPage()
                                }
                                // Success returns here, skipping the redirectLoginPage call below,
                                // which only runs after a failure.
                                return
                            } else {
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                        // Every failed FB_LOGIN reply, whether a bad code or a failed call, shows
                        // a toast and then ends on the login screen.
                        redirectLoginPage()
                    } else {
                        // Registration reply: on 1/0 the stored "fbUserId" and "fbToken" are sent
                        // to fbLoginApiCall. On failure, progress is dismissed and the error is
                        // shown inline.
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val fbUserId = StoreSharedPrefData.INSTANCE.getPref("fbUserId", "", this) as String
                                val fbToken = StoreSharedPrefData.INSTANCE.getPref("fbToken", "", this) as String

                                // Progress is shown again because update dismissed it for this
                                // non-login reply, and the FB_LOGIN reply dismisses it once more.
                                showProgress()
                                mViewModel.fbLoginApiCall(fbUserId, fbToken)
                            } else {
                                dismissProgress()
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            dismissProgress()
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    // Text-change handling of the registration fields: the submit button is coloured
    // according to the current page and the content of the fields.

    inner class MyTextWatcher(private val view: View) : TextWatcher {

        /**
         * Required by TextWatcher. Nothing happens before or during a change, and all recolouring
         * is done in afterTextChanged.
         */
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        /**
         * Recolours submit for the current stage after any watched field changes. Stages that
         * switch on view.id react only to their own field. regOnePage, fbRegOnePage and
         * resetPassword re-check all their fields whatever view fired, so DOB text changes
         * recolour them too. Stages without a branch are left as they are.
         */
        override fun afterTextChanged(editable: Editable) {

            // Runs on the UI thread for every change, including the clears made by inflateRegPage,
            // so basicRegPage must already name the new stage when the fields are cleared.
            when (basicRegPage) {
                // Any non-empty text turns submit green and hides an earlier error. Email format
                // is only checked on submit.
                ConstantsNew.emailCheck -> {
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
                // Green only with a non-empty name, a DOB other than the hint string and
                // "DD/MM/YYYY", and a chosen gender. Unlike regFieldStateCheck, the name is not
                // trimmed here, so a name of spaces counts as filled.
                ConstantsNew.regOnePage -> {
                    mBinding!!.errorNote.visibility = View.GONE
                    if (mBinding!!.regField1Et.text.toString() != ""
                        && mBinding!!.dobRegFieldTv.text.toString().trim() != getString(R.string.regOneDOBHint) && genderValue != ""
                    ) {

                        // The "DD/MM/YYYY" case is tested separately, so a placeholder date keeps
                        // the button outlined even when the other fields are filled.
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

                // Same checks as regOnePage, plus a non-blank email. There is no separate
                // "DD/MM/YYYY" test on this stage.
                ConstantsNew.fbRegOnePage -> {
                    mBinding!!.errorNote.visibility = View.GONE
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

                // Only the password field counts here. Any non-empty text turns submit green and
                // hides an earlier error.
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

                // Both new-password fields must be non-empty for green. Whether they match is only
                // checked on submit.
                ConstantsNew.resetPassword -> {

                    mBinding!!.errorNote.visibility = View.GONE
                    if (mBinding!!.regField1PwdEt.text.toString() != "" && mBinding!!.regField2PwdEt.text.toString() != ""
                    ) {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                    } else {
                        mBinding!!.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        mBinding!!.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                    }

                }

                // The email entry on the reset-request stage: green when non-empty. This check
                // also runs when inflateRegPage prefills the stored email.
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

                // On the success stage the password field decides the colour, the same way as on
                // enterPassword.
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
