package com.melbera.view.usableprofilereg

import android.content.Intent
import android.view.View
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.Phonenumbervalidation
import com.melbera.view.home.HomeScreenNew
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel
import java.util.Observer

class UsableProfileRegActivity : BaseActivity(), Observer,View.OnClickListener {

  companion object {
    /**
     * Shared by every instance in the process, so the current page and the matches and edit flags
     * carry over to a new instance of this screen until they are reset.
     */
    private var usableRegiPage: String = ConstantsNew.heightField
    private var matchesState = false
    private var editState = false
  }

  lateinit var mBinding: ActivityUsableProfileRegBinding
  lateinit var mViewModel: UsableProfileRegViewModel
  lateinit var regAdapter: RegAdapter
  private var regInCompleteBack = false
  private var phoneCode = ""
  /**
   * Country key handed to the validator when no other country has been chosen.
   */
  private var countryKey = "102"
  var registrationFlowFlag = 1

  /*This method is used for validating phone number*/
  private fun validatePhoneNumber(phone: String): Boolean {
    var key = "1"
    // The stored flag picks the check: "1" uses the full per-country validator, "0" only checks
    // length, and any other value accepts every non-empty number.
    key = StoreSharedPrefData.INSTANCE.getPref("Phone_Client_Validation", key, this) as String

    return if (phone.isEmpty()) {
      ConstantsNew.hideSoftKeyboard(this)
      mBinding.usablePhoneCodeListView.visibility = View.GONE
      mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
      mBinding.phoneCodeTitle.visibility = View.GONE
      mBinding.phNumberTitle.visibility = View.VISIBLE
      mBinding.phoneNumberErrorNote.text = getString(R.string.enterPhNo)

      false
    } else if (key == "1") {
      if (Phonenumbervalidation.getInstance()
          .checkPhonenumber(mBinding.phoneCode.text.toString().trim(), phone, countryKey)) {
        true
      } else {
        showPhNumberErrorMsg()
        false
      }
    } else if (key == "0") {
      // In length-only mode a number of 5 to 15 digits passes, so "12345" is accepted and "1234"
      // or a 16-digit number is not.
      if (phone.length < 5) {
        showPhNumberErrorMsg()
        false
      } else if (phone.length > 15) {
        showPhNumberErrorMsg()
        false

      } else {
        true
      }
    } else {
      true
    }


  }

  /*This method is used for validating pin number*/
  private fun validatePinNumber(pin: String): Boolean = pin.isNotEmpty()


  override fun onBackPressed() {
    if (mBinding.aboutMeLayout.visibility==View.VISIBLE){
      mBinding.aboutMeLayout.visibility= View.GONE
    }
    ConstantsNew.hideSoftKeyboard(this)
    // The flags are checked in order, so an incomplete-registration back takes priority over the
    // matches state, and both over the edit state.
    when {
      regInCompleteBack -> {
        // Outside flow 1, leaving an incomplete registration goes straight to the home screen and
        // clears the flag first, so the next back press does not repeat this.
        if (registrationFlowFlag != 1) {
          val intent = Intent(this, HomeScreenNew::class.java)
          startActivity(intent)
          regInCompleteBack = false
          finish()
        } else {
          when (usableRegiPage) {
            ConstantsNew.enterPhoneNumber, ConstantsNew.verifyPhoneNumber, ConstantsNew.profileComplete -> {

              regInCompleteBack = false
              showProgress()
              emailOrFbLogin()
            }
            else -> {
              showExitPopup()
            }
          }
        }

      }
      matchesState -> {
        if (registrationFlowFlag != 1) {
          matchesState = false

          super.onBackPressed()
        } else {
          when (usableRegiPage) {
            ConstantsNew.enterPhoneNumber, ConstantsNew.verifyPhoneNumber, ConstantsNew.profileComplete -> {
              matchesState = false
              showProgress()
              emailOrFbLogin()
            }
            else -> {
              showExitPopup()
            }
          }
        }

      }
      editState -> {
        goToEditProfile()
      }
      else -> when (usableRegiPage) {
        ConstantsNew.profileComplete -> {
          showProgress()
          emailOrFbLogin()
        }
        ConstantsNew.enterPhoneNumber -> {
          // On the phone pages, back acts the same as tapping skip, so the flow moves on instead
          // of leaving the screen.
          mBinding.phonePageSkip.performClick()
        }
        ConstantsNew.verifyPhoneNumber -> {
          mBinding.phonePageSkip.performClick()
        }
        else -> {
         if(registrationFlowFlag != 1){
           openDialog()
         }else{
           showExitPopup()
         }
        }
      }

    }
  }


}
