package com.melbera.view.registration

import android.view.View
import android.widget.LinearLayout
import com.melbera.R
import com.melbera.databinding.ActivityRegistrationBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import d.r.j_2
import java.util.Observer

// Registration activity: lays out the registration screen for each stage of the flow.
class RegistrationActivity : BaseActivity(), Observer, j_2 {

    lateinit var mBinding: ActivityRegistrationBinding
    /**
     * basicRegPage is shared through the companion object, so whatever sets it before
     * inflateRegPage runs decides which page is drawn. It starts on the email check page.
     */
    companion object{
        var basicRegPage: String = ConstantsNew.emailCheck
        var basicPassCodeResend:String=""

    }

    /**
     * Rebuilds the screen for the page held in basicRegPage. Every shared text, hint, input value,
     * button style and error view is blanked first, so each branch below only sets what its page
     * shows. A value that is not one of the listed pages leaves the screen fully blanked.
     */
    private fun inflateRegPage(){
        // The keyboard is hidden before the fields are cleared, so it does not stay open over a
        // page that may have no text input.
        ConstantsNew.hideSoftKeyboard(this)
        mBinding.regTitle.text =""
        mBinding.regTitleNote.text =""
        mBinding.regField1Hint.text =""

        mBinding.regField1Et.hint =""
        // Typed values are cleared as well as hints, so an email or password typed on one page
        // never shows up in a field reused by the next page.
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
        // The submit button goes back to the outlined style here because fbRegOnePage switches it
        // to the filled green style, and other pages would otherwise keep that look.
        mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
        mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
        mBinding.regFieldGenderMale.setTextColor(resources.getColor(R.color.tab_unsel))
        mBinding.regFieldGenderFemale.setTextColor(resources.getColor(R.color.tab_unsel))
        // Only the fbRegOnePage and resetPasswordLinkSent branches change these two visibilities
        // afterwards, so by default every page starts with the link-sent view and the error note
        // hidden.
        mBinding.maiilLinkSent.visibility = View.GONE
        mBinding.errorNote.visibility = View.GONE
        // pwdResetLay margins are reset to the default left/right inset here; the enterPassword,
        // resetPasswordEnterCode and resetPasswordSuccess pages override them with a large bottom
        // margin, so without this reset that bottom margin would carry over to other pages.
        var lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(
            this.resources.getDimension(R.dimen._35sdp).toInt(),
            0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
        mBinding.pwdResetLay.layoutParams =lp


        /********************* show the fields of the current page ***************************/

        if (basicRegPage == ConstantsNew.emailCheck) {
            // Each branch sets visibility explicitly rather than relying on the blanking above,
            // because the reset only clears text and never restores visibility.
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
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay1.visibility =View.VISIBLE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE

            // The plain text field is hidden here and the password input shown, so the one border
            // box holds a password instead of an email.
            mBinding.regField1Et.visibility = View.GONE
            mBinding.regField1Hint.visibility = View.VISIBLE
            mBinding.layoutPass1TextInput.visibility = View.VISIBLE
            mBinding.regField1PwdEt.visibility = View.VISIBLE


            mBinding.regTitle.text = getString(R.string.createPasswordTitle)
            mBinding.regTitleNote.text = getString(R.string.createPasswordTitleNote)
            mBinding.regField1Hint.text = getString(R.string.createPwdBorderLayoutHint)

            mBinding.regField1PwdEt.hint =  getString(R.string.createPwdHint)
            mBinding.regEmailSubmit.text = getString(R.string.createPwdSubmitBtn)
            AnalyticsManager.sendEvent(this,"Registration","registration/createpassword","open")
            AnalyticsManager.sendScreenView(this,"registration/createpassword")

        } else if (basicRegPage == ConstantsNew.enterPassword) {
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.VISIBLE

            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.regField1Et.visibility = View.GONE
            // regTitleNote is hidden on this page, and the branches that need it
            // (resetPasswordEnterCode, resetPasswordEnterEmail, resetPasswordLinkSent,
            // resetPasswordSuccess) set it back to VISIBLE. A page that leaves it alone keeps
            // whatever visibility the last page gave it.
            mBinding.regTitleNote.visibility = View.GONE
            mBinding.layoutPass1TextInput.visibility = View.VISIBLE

            mBinding.forgotPwdNote.text = getString(R.string.forgotPwdNote)
            mBinding.resetPwd.text = getString(R.string.forgotPwdReset)
            mBinding.regTitle.text = getString(R.string.enterPwdTitle)
            mBinding.regField1Hint.text = getString(R.string.enterPwdBorderLayHint)

            mBinding.regField1PwdEt.hint =  getString(R.string.createPwdHint)
            mBinding.regEmailSubmit.text =  getString(R.string.enterPwdSubmitBtn)
            // The first border box gets a fixed _80sdp height with _14sdp side margins. Most pages
            // repeat this, so a page that skips it keeps the height set by the last page drawn.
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
            // The bottom margin of _100sdp pushes the content below the reset link further down.
            // resetPasswordEnterCode uses _80sdp at this spot, so the two pages space it
            // differently.
            layps.setMargins(this.resources.getDimension(R.dimen._35sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._100sdp).toInt())
            mBinding.pwdResetLay.layoutParams =layps

            AnalyticsManager.sendScreenView(this,"enterpassword")

        } else if (basicRegPage == ConstantsNew.resetPasswordEnterCode) {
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
            mBinding.regLayout.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE

            mBinding.regField1Et.visibility = View.GONE
            mBinding.layoutPass1TextInput.visibility = View.VISIBLE
            // layoutPass2TextInput is only made visible on this page and only hidden again by
            // fbRegOnePage, so other pages inherit its state.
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


            var lpss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            // The bottom margin on the second box instead of the first keeps space below the
            // confirmation field.
            lpss.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._100sdp).toInt())
            mBinding.basicRegBorderLay2.layoutParams =lpss



            AnalyticsManager.sendScreenView(this,"registration/newpassword")

        }
        else if(basicRegPage==ConstantsNew.resetPasswordEnterEmail){
            // The stored login email fills the field ahead of time. The default is an empty
            // string, so the field stays blank when no email was stored. The cast to String fails
            // if a value of another type was stored under this key.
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
            params.setMargins(resources.getDimension(R.dimen._10sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt(), 0, 0)

            // The custom hint margins apply only when checkLanguage returns "rus". Because the
            // params are never put back, regField1Hint keeps them on every later page in the same
            // activity.
            if (ConstantsNew.checkLanguage() == "rus") {
                mBinding.regField1Hint.layoutParams = params
            }
            mBinding.regField1Hint.text = getString(R.string.reg_email_id)
            mBinding.regTitleNote.text = getString(R.string.ResetPwdEnterEmailTitleNote)



            mBinding.regField1Et.hint =   getString(R.string.ResetPwdEmailLayHint)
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
            mBinding.regLayout.visibility = View.GONE
            mBinding.basicRegBorderLay1.visibility = View.GONE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.basicRegBorderLay3.visibility =View.GONE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE
            mBinding.regTitleNote.visibility =View.VISIBLE
            // The input field is set visible even though its border box is hidden, so the field
            // does not appear here.
            mBinding.regField1Et.visibility =View.VISIBLE
            mBinding.regTitle.text = getString(R.string.ResetPwdLinkTitle)
            mBinding.regTitleNote.text = getString(R.string.ResetPwdLinkTitleNote)
            mBinding.maiilLinkSent.visibility =View.VISIBLE
            // The submit button is hidden on this page, and no shown branch makes it visible
            // again, so a later page could inherit the hidden button.
            mBinding.regEmailSubmit.visibility =View.GONE

            var lpssss = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimension(R.dimen._80sdp).toInt()
            )
            lpssss.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(),
                0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lpssss


        }else if(basicRegPage==ConstantsNew.resetPasswordSuccess){  //Success Screen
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
            // The registration pages show regLayout, which holds the date of birth and gender
            // fields. All other pages hide it.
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
            mBinding.dobRegFieldTv.text = getString(R.string.regOneDOBHint)

            mBinding.genderRegFieldHint.text = getString(R.string.regOneGenderLayHint)
            mBinding.regFieldGenderMale.text = getString(R.string.regOneGenderMaleHint)
            mBinding.regFieldGenderFemale.text = getString(R.string.regOneGenderFeMaleHint)
            mBinding.regEmailSubmit.text = getString(R.string.regOneSubmitBtn)

            // The outlined button style is set again here, which matches the defaults applied at
            // the top.
            mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
            mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))

            var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.resources.getDimension(R.dimen._80sdp).toInt())
            lp.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(), 0, this.resources.getDimension(R.dimen._14sdp).toInt(), 0)
            mBinding.basicRegBorderLay1.layoutParams =lp

            AnalyticsManager.sendScreenView(this, "registration/letusknow")

        } else if (basicRegPage == ConstantsNew.fbRegOnePage) {
            mBinding.regField1Et.visibility =View.VISIBLE
            mBinding.regLayout.visibility =View.VISIBLE
            mBinding.layoutPass1TextInput.visibility =View.GONE
            mBinding.basicRegBorderLay2.visibility =View.GONE
            mBinding.pwdResetLay.visibility =View.GONE
            // Box 3 holds the email field and is only shown on this page. Its value comes from the
            // stored "fbEmail" preference below.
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

            // The gender border layout gets MATCH_PARENT for both width and height, with a _10sdp
            // bottom margin. The other pages never reset these params.
            var lps = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
            lps.setMargins(this.resources.getDimension(R.dimen._14sdp).toInt(), 0, this.resources.getDimension(R.dimen._14sdp).toInt(), this.resources.getDimension(R.dimen._10sdp).toInt())
            mBinding.genderRegBorderLayout.layoutParams =lps


            mBinding.basicRegBorderLay1.layoutParams =lp


            mBinding.regTitle.text = getString(R.string.regOneTitle)
            mBinding.regTitleNote.text = getString(R.string.regOneTitleNote)
            mBinding.regField1Hint.text = getString(R.string.regOneNameLayHint)

            mBinding.regField1Et.hint =   getString(R.string.regOneNameHint)

            mBinding.regEmailSubmit.text = getString(R.string.resetPwdSuccessPwdSubmitBtn)

            // The name and email are pre-filled from the stored preferences. toString is used, so
            // a missing value gives the empty default rather than a cast failure.
            mBinding.regField1Et.setText(StoreSharedPrefData.INSTANCE.getPref("fbName", "",this).toString())
            mBinding.regField3Et.setText(StoreSharedPrefData.INSTANCE.getPref("fbEmail", "",this).toString())

            // This runs after both fields are filled, so the field state check sees the pre-filled
            // values rather than empty ones.
            regFieldStateCheck()

        }else if(basicRegPage== ConstantsNew.regAddPhoto){
                // This page is not drawn here, because control passes to goToAddPhotoPage after
                // the blanking above.
                goToAddPhotoPage()
        }
    }
}
