package com.melbera.view.registration

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityRegistrationBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.registration.RegisterViewModel
import java.util.Observable
import java.util.Observer

/**
 * Receives view-model results through java.util.Observer.update; the data argument is an API key
 * constant or, for anything else, a countdown tick.
 */
class RegistrationActivity : BaseActivity(), Observer, LifecycleObserver {

    lateinit var mBinding: ActivityRegistrationBinding

    companion object {
        /**
         * Shared across instances and survives recreation, so the current page persists until a
         * result handler or caller changes it; it starts at the email check page.
         */
        var basicRegPage: String = ConstantsNew.emailCheck
        var basicPassCodeResend = "0"
    }

    private var genderValue = ""
    private var basicRegPageForTracking = ""

    private lateinit var mProgress: ProgressDialog
    private var registrationFlowFlag = 1

    /**
     * Created at construction with this activity as its observer, before any view or binding
     * exists.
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

        // Validation runs before the keyboard, network or progress steps, so invalid input only
        // shows the error note and sends no request.
        var (status,message) = ConstantsNew.commonValidation(this, from, valueVal)
        if (status)
        {
            //Hide keyboard if visible
            ConstantsNew.hideSoftKeyboard(this)

            //Check network connectivity
            if (ConstantsNew.isNetworkAvailable())
            {
                mBinding.errorNote.visibility = View.GONE
                // The progress dialog is dismissed only when update receives a matching API key,
                // so every branch below must end in a result callback.
                showProgress()

                // When basicRegPage matches no branch, no call is made and the progress dialog
                // stays visible.
                when (basicRegPage)
                {
                    ConstantsNew.createPassword ->
                    {

                        mViewModel.regCreateAccountApiCall(currentView, nextView)
                        AnalyticsManager.sendEvent(this, "Registration", "registration/createpassword", "Next")
                    }
                    ConstantsNew.enterPassword, ConstantsNew.resetPasswordSuccess ->
                    {

                        mViewModel.loginApiCall(currentView, nextView)
                    }
                    ConstantsNew.emailCheck ->
                    {

                        mViewModel.regCheckEmailApiCall(currentView)
                        AnalyticsManager.sendEvent(this, "Registration", "enteremail", "Next")
                    }

                    ConstantsNew.resetPasswordEnterEmail ->
                    {
                        mViewModel.resetPasswordRequestApiCall(currentView, "1")
                    }
                    ConstantsNew.resetPassword ->
                    {

                        // The reset call is given the literal "otp code" rather than a value read
                        // from the form.
                        mViewModel.resetPasswordApiCall(currentView, "otp code")
                    }
                }
            } else
            {
                ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
            }
        } else
        {
            //Set error message
            mBinding.errorNote.visibility = View.VISIBLE
            mBinding.errorNote.text = message
        }
    }

    //Handles API results and countdown updates from the view model
    override fun update(p0: Observable?, data: Any?) {
        // This branch dismisses progress and shows an error only on failure; a successful login
        // does nothing here.
        if (data == ConstantsNew.LOGIN_API) {
            dismissProgress()
            val status = mViewModel.status
            val message = mViewModel.message
            if (status) {
            }
            else {
                mViewModel.showErrorDialog(this, message)
            }
        }
        else if (data == ConstantsNew.REG_CREATE_ACCOUNT_API) {
            dismissProgress()
            AnalyticsManager.sendEvent(this, "Registration", "registration/createpassword", "Success")
            goToAddPhotoPage()
        }
        else if (data == ConstantsNew.USABLE_PROFILE_REG) {
            dismissProgress()
            goToUsableRegPage()
        }
        else if (data == ConstantsNew.RESET_PASSWORD_REQUEST_API) {
            dismissProgress()
            registrationFlowFlag = 1
            // Starts the resend countdown; later ticks arrive through the else branch below.
            mViewModel.setResetPwdCountDownService(registrationFlowFlag)
            // Moves the flow to the reset page, so the next validated submit calls
            // resetPasswordApiCall.
            RegistrationActivity.basicRegPage = ConstantsNew.resetPassword
        }
        else if (data == ConstantsNew.RESET_PASSWORD_API) {
            dismissProgress()
            // After this, the next submit calls loginApiCall, because resetPasswordSuccess shares
            // that branch.
            RegistrationActivity.basicRegPage = ConstantsNew.resetPasswordSuccess
        }
        else if (data == ConstantsNew.RESEND_EMAIL_API) {
            dismissProgress()
            mBinding.errorNote.visibility = View.VISIBLE
            mBinding.errorNote.text = resources.getString(R.string.resend_note)
        }
        else {
            // Other values are countdown timer
            val countDownInterval = mViewModel.countDownTime / 1000

            // countDownTime is divided by 1000, so anything below 1000 counts as zero; for example
            // 999 gives 0 and re-enables resend.
            if (countDownInterval <= 0L) {
                // Countdown finished
                mBinding.errorNote.visibility = View.GONE

                // Enable the resend option
                mBinding.resendPswdTv.setTextColor(ContextCompat.getColor(this, R.color.switchColor))
                mBinding.resendPswdTv.isEnabled = true
            } else {
                // set grey passcode resend
                mBinding.resendPswdTv.setTextColor(ContextCompat.getColor(this, R.color.pcode_text_unsel))
                mBinding.resendPswdTv.isEnabled = false
            }

        }
    }


    fun setDobValue(dob: String) {
        mBinding.dobRegFieldTv.text = dob
        // The grey colour marks a placeholder: the hint string, "DD/MM/YYYY" or empty text. Any
        // other value is shown as a chosen date.
        if (mBinding.dobRegFieldTv.text.equals(getString(R.string.regOneDOBHint)) || mBinding.dobRegFieldTv.text.equals("DD/MM/YYYY") || mBinding.dobRegFieldTv.text.equals("")) {
            mBinding.dobRegFieldTv.setTextColor(resources.getColor(R.color.tab_unsel))
        } else {
            mBinding.dobRegFieldTv.setTextColor(resources.getColor(R.color.optionBlue))
        }
    }

    private fun dismissProgress() {
        // Guarding isShowing lets this run for any result, even if no dialog is visible.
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
        // The picker's static year was reset before this, so the next registration does not start
        // from the old selection.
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
        startActivity(goIntent)
    }



}
