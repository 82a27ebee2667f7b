package com.melbera.view.usableprofilereg

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.RegPhoneVerifyParser
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.api.entity.ResidenceDetParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.ArrayClass
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.home.HomeScreenNew
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel
import java.net.URLEncoder
import java.util.Observable
import java.util.Observer

class UsableProfileRegActivity : BaseActivity(), Observer, View.OnClickListener {

    private var missedCallRequest = false
    lateinit var mBinding: ActivityUsableProfileRegBinding
    lateinit var mViewModel: UsableProfileRegViewModel
    lateinit var regAdapter: RegAdapter
    private var regInCompleteBack = false


    private var residenceArray: ArrayList<ResidenceDetParser.residencedetlist>? = null
    private lateinit var residenceArrayNew: List<ArrayClass>

    private var editPhNumberValue = ""
    private var editPhCodeValue = ""
    private var phoneCode = ""
    var registrationFlowFlag = 1

    companion object {
        var usableRegiPage: String = ConstantsNew.heightField
        var editState = false
        var matchesState = false
    }

    /**
     * Single observer callback for the activity: a View means a click forwarded from the view
     * model, a CommonResult means a finished request. Any other payload is ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when (data.id) {
                R.id.usableRegClose -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    // Close takes the first matching exit in this order: incomplete-registration
                    // back to home, matches screen back, edit profile back, otherwise the phone
                    // skip path or the exit dialog. Reordering these checks changes where the user
                    // lands.
                    if(regInCompleteBack){
                        startActivity(Intent(this, HomeScreenNew::class.java))
                        regInCompleteBack=false
                        finish()
                        return
                    }
                    if(matchesState){
                        super.onBackPressed()
                        return
                    }
                    if(editState){
                        goToEditProfile()
                        return
                    }
                    // On either phone page, close behaves exactly like skip, so skipping the phone
                    // step never shows the exit dialog.
                    if (usableRegiPage == ConstantsNew.enterPhoneNumber || usableRegiPage == ConstantsNew.verifyPhoneNumber) {
                        mBinding.phonePageSkip.performClick()
                    } else {
                        openDialog()
                    }
                }
                R.id.phonePageSkip -> {
                    if(regInCompleteBack){
                        // The flag is copied before regInCompleteBack is cleared, so the choice
                        // below uses its value at the moment of the click.
                        val regStatus=registrationFlowFlag
                        regInCompleteBack=false
                        if(regStatus==1){
                            showProgress()
                            emailOrFbLogin()
                        }else{
                            startActivity(Intent(this, HomeScreenNew::class.java))
                            finish()
                        }
                        return
                    }
                    if(matchesState){
                        // Only flow 1 finishes with a login call from the matches screen. Other
                        // flows just go back.
                        if(registrationFlowFlag==1){
                            matchesState=false
                            showProgress()
                            emailOrFbLogin()
                        }else{
                            super.onBackPressed()
                        }
                        return
                    }
                    if(editState){
                        goToEditProfile()
                        return
                    }
                    // Default skip finishes registration by logging in; the COMMON_LOGIN result
                    // then routes to home.
                    showProgress()
                    emailOrFbLogin()
                }
                R.id.regCompletedDone -> {
                    AnalyticsManager.sendEvent(this,"Registration","registration/herewego","Next")
                    showProgress()
                    emailOrFbLogin()
                }
                R.id.etAboutMe -> {
                    mBinding.aboutMeLayout.visibility = View.VISIBLE
                }
                R.id.cancelAboutMe -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    if(matchesState){
                        super.onBackPressed()
                    }else if(editState){
                        goToEditProfile()
                    }
                }
                R.id.editPhNumber -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    // Editing the number cancels any pending missed-call verification and clears
                    // the OTP, so a code for the old number cannot be submitted.
                    missedCallRequest = false
                    mBinding.phOtpEt.setText("")
                    mBinding.usablePhoneCodeListView.visibility = View.GONE
                    // The number and code in the fields are copied into editPhNumberValue and
                    // editPhCodeValue before the enter-number page is inflated again.
                    editPhNumberValue = mBinding.regField1Et.text.toString()
                    editPhCodeValue = mBinding.phoneCode.text.toString()
                    usableRegiPage = ConstantsNew.enterPhoneNumber
                    usableRegPageInflate(usableRegiPage)
                }
                R.id.submitAboutMe -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    val getAboutMe = mBinding.etAboutMe.text.toString()
                    // A blank or whitespace-only entry is rejected locally, so no request is sent.
                    if (getAboutMe.trim() == "") {
                        val text = getString(R.string.please_enter_abtme)
                        var toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
                        toast.show()
                        return
                    }
                    if (ConstantsNew.isNetworkAvailable()) {
                        showProgress()
                        // The text is trimmed and sent with a "!~!" suffix. The freeTextAction
                        // branch ends its value the same way.
                        mViewModel.usableRegSubmitApiCall(RequestTypeNew.EDIT_ABOUT_ME, "27",
                                mBinding.etAboutMe.text.toString().trim() + "!~!")
                    } else {
                        ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), -1)
                    }
                }
                R.id.freeTextAction -> {
                    if (usableRegiPage == ConstantsNew.professionField) {
                        val customEditTextValue = mBinding.searchEt.text.toString()
                        // Free text is only accepted on the profession page. It is sent with a
                        // "999_" prefix and a "!~!" suffix; for example, "Pilot" is sent as
                        // "999_Pilot!~!".
                        sendSeletedValueToAPI(customEditTextValue, "999_${mBinding.searchEt.text.toString()}!~!")
                    }
                    return
                }
                R.id.searchEt -> {
                    if (usableRegiPage == ConstantsNew.currentLocation ||
                            usableRegiPage == ConstantsNew.professionField ||
                            usableRegiPage == ConstantsNew.countryFrom) {
                        // The 500 ms delay gives the keyboard time to open before scrolling. The
                        // scroll goes to half of the list's bottom edge, so the search field and
                        // the first results stay visible.
                        mBinding.usableScrollLay.postDelayed(Runnable {
                            mBinding.usableScrollLay.smoothScrollTo(0, (mBinding.listViewlay.bottom) / 2)
                        }, 500)
                    }
                    return
                }
                R.id.phoneCode -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    mBinding.phoneNumberErrorNote.visibility = View.GONE
                    // The country code list is toggled: an adapter being attached means the list
                    // is open, so tapping again closes it and restores the button's 22sdp top
                    // margin.
                    if (mBinding.usablePhoneCodeListView.adapter != null) {
                        mBinding.usablePhoneCodeListView.adapter = null
                        mBinding.usablePhoneCodeListView.visibility = View.GONE
                        mBinding.phoneCodeTitle.visibility = View.GONE
                        mBinding.phNumberTitle.visibility = View.VISIBLE
                        //Items layout param change
                        var ll = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                        ll.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._22sdp)).toInt(),
                                (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                        mBinding.regGetOTP.layoutParams = ll
                    } else {
                        mBinding.phoneCodeTitle.visibility = View.VISIBLE
                        loadPhoneCode()
                    }
                }
                R.id.phOtpEt -> {
                    // Delayed so the keyboard has opened and the OTP field is not left hidden
                    // behind it.
                    mBinding.usableScrollLay.postDelayed(Runnable {
                        mBinding.usableScrollLay.smoothScrollTo(0, (mBinding.usableScrollLay.bottom))
                    }, 500)
                }
                R.id.regGetOTP -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    mBinding.phoneNumberErrorNote.visibility = View.GONE
                    if (usableRegiPage == ConstantsNew.verifyPhoneNumber) {
                        // The OTP request is sent only when the PIN passes validatePinNumber.
                        // Otherwise the error note is shown instead.
                        var validPin = validatePinNumber(mBinding.phOtpEt.text.toString().trim())
                        if (validPin) {
                            var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                            lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._30sdp)).toInt(),
                                    (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                            mBinding.regGetOTP.layoutParams = lp
                            if (ConstantsNew.isNetworkAvailable()) {
                                //Show progress
                                showProgress()
                                // The number and code are encrypted with Config's
                                // encryptCredentials and then URL-encoded as UTF-8 before being
                                // sent.
                                val usablePhNumber = URLEncoder.encode(Config.getInstance()
                                        .encryptCredentials(mBinding.regField1Et.text.toString().trim()), "UTF-8")
                                val usablePhCode = URLEncoder.encode(Config.getInstance()
                                        .encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")
                                // The OTP field itself is sent trimmed, with no encryption or
                                // encoding.
                                mViewModel.submitOtpApiCall(usablePhNumber, usablePhCode, mBinding.phOtpEt.text.toString().trim())
                            } else {
                                ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), -1)
                            }
                        } else {
                            var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                            lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt(),
                                    (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                            mBinding.regGetOTP.layoutParams = lp
                            var lpar = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lpar.setMargins(0, (resources.getDimension(R.dimen._13sdp)).toInt(), 0, 0)
                            mBinding.phoneNumberErrorNote.layoutParams = lpar
                            mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
                            mBinding.phoneNumberErrorNote.text = getString(R.string.enterPinNumber)
                        }
                    } else if (usableRegiPage == ConstantsNew.enterPhoneNumber) {
                        // Requesting an OTP closes the code picker first, so the list and the
                        // number field are never shown together.
                        mBinding.usablePhoneCodeListView.adapter = null
                        mBinding.phNumberTitle.visibility = View.VISIBLE
                        mBinding.usablePhoneCodeListView.visibility = View.GONE
                        mBinding.phoneCodeTitle.visibility = View.GONE
                        //Items layout param change
                        var ll = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                        ll.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._22sdp)).toInt(),
                                (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                        mBinding.regGetOTP.layoutParams = ll
                        var phoneNumber = mBinding.regField1Et.text.toString().trim()
                        var updateNumber: Boolean = validatePhoneNumber(phoneNumber)
                        if (updateNumber) {

                            // Strip a leading zero from the number
                            if ((phoneNumber.isNotEmpty()) && (phoneNumber[0].toString() == "0") && (phoneNumber.length != 1)) {
                                phoneNumber = phoneNumber.drop(1)
                            }
                            // The number is encrypted after the leading zero is removed, so the
                            // request carries the shortened form.
                            val usablePhNumber = URLEncoder.encode(Config.getInstance().encryptCredentials(phoneNumber), "UTF-8")
                            val usablePhCode = URLEncoder.encode(Config.getInstance()
                                    .encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")

                            if (ConstantsNew.isNetworkAvailable()) {
                                //Show progress
                                showProgress()
                                mBinding.phoneNumberErrorNote.visibility = View.GONE
                                mViewModel.requestOtpApiCall(usablePhNumber, usablePhCode)
                            } else {
                                ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), -1)
                            }
                        } else {
                            var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                            lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt(),
                                    (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                            mBinding.regGetOTP.layoutParams = lp
                            var lpar = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lpar.setMargins(0, (resources.getDimension(R.dimen._5sdp)).toInt(), 0, 0)
                            mBinding.phoneNumberErrorNote.layoutParams = lpar
                        }
                    }
                }
                // The OTP and SMS resend buttons share this branch. It clears the typed OTP and
                // sends the current field values again.
                R.id.otpResend, R.id.smsResend -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    if (ConstantsNew.isNetworkAvailable()) {
                        mBinding.phoneNumberErrorNote.visibility = View.GONE
                        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                        lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._22sdp)).toInt(),
                                (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                        mBinding.regGetOTP.layoutParams = lp
                        mBinding.phOtpEt.setText("")
                        showProgress()
                        // Unlike the request branch, resend does not strip a leading zero from the
                        // number.
                        val usablePhoneNumber = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim()), "UTF-8")
                        val usablePhCode = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")
                        mViewModel.reSendOtpApiCall(usablePhoneNumber, usablePhCode)
                    } else {
                        ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), -1)
                    }
                }

                R.id.missedCallVerify -> {
                    // This flag is set before the dialer opens and is cleared again when a
                    // MISSED_CALL_VERIFY result arrives.
                    missedCallRequest = true
                    mBinding.phoneNumberErrorNote.visibility = View.GONE
                    mBinding.phOtpEt.setText("")
                    var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                    lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._30sdp)).toInt(),
                            (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                    mBinding.regGetOTP.layoutParams = lp
                    ConstantsNew.hideSoftKeyboard(this)
                    // An empty stored toll-free number means the dialer is never opened. Only
                    // missedCallRequest and the layout are changed.
                    val tollFree = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLTOLLFREE", "", MmatchApplication.getContext()) as String
                    if (tollFree != "") {
                        val intent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only fills in the dialer, so the user still has to place the
                        // call and no call permission is needed.
                        intent.data = Uri.parse("tel:$tollFree")
                        startActivity(intent)
                    }
                }
            }
            return
        }
        if (data is CommonResult) {
            // COMMON_LOGIN keeps the progress indicator up until its own branch below has
            // finished. Every other request type hides it as soon as the result arrives.
            if (data.reqType != RequestTypeNew.COMMON_LOGIN) {
                dismissProgress()
            }
            if (data.reqType == RequestTypeNew.COMMON_LOGIN || data.reqType == RequestTypeNew.FB_LOGIN) {
                if (data.responseType == 1) {
                    val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                    if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                        ConstantsNew.saveObjectPref("PACKAGES", response.PACKAGES)
                        ConstantsNew.saveObjectPref("PACKAGEFEATURES", response.PACKAGEFEATURES)
                        // With no REDIRECT value, a default string of zero fields is stored. This
                        // keeps setProCompletenssString and profileCompletenessState working on
                        // the same "~" and "^" separated layout.
                        val key = if (response.REDIRECT != null && (response.REDIRECT!!.isNotEmpty())) {
                            response.REDIRECT!!
                        } else {
                            "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                        }

                        ConstantsNew.setProCompletenssString(key)
                        ConstantsNew.profileCompletenessState()
                        ConstantsNew.saveCommonValues(response, this)

                        // The flag is read again after saveCommonValues, so later page choices in
                        // this activity use whatever the login response stored.
                        registrationFlowFlag =  SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                        val takeSelfie = StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE",
                                false, this) as Boolean
                        // A stored SKIP_TAKESELFIE of true marks step 2 as done before going home.
                        if (takeSelfie == true) {
                            //Take Selfie skip
                            ConstantsNew.updateProCompleteState(2)
                        }
                        goToHomePage()
                    } else {
                        val toast = Toast.makeText(applicationContext, response?.MSG, Toast.LENGTH_SHORT)
                        toast.show()
                        redirectLoginPage()
                    }
                } else {
                    val toast = Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT)
                    toast.show()
                    redirectLoginPage()
                }
                // Login was the one request that kept the progress indicator up, so it is hidden
                // here on every outcome.
                dismissProgress()
                return
            }
            // Holds the server message for a failed but parsed response. It stays null when
            // parsing fails, and the shared toast at the end of this method shows it.
            var msg: String? = null
            when {
                data.reqType == RequestTypeNew.RESEND_OTP -> {
                    if (data.responseType == 1) {
                        val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegPhoneVerifyParser::class.java) }
                        // A successful resend only shows a toast and keeps the user on the OTP
                        // page.
                        if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                            val toast = Toast.makeText(this, response.MSG, Toast.LENGTH_SHORT)
                            toast.show()
                            return
                        }
                        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                        lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt(),
                                (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                        mBinding.regGetOTP.layoutParams = lp
                        var lpar = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // A response with RESPONSECODE 2 and ERRCODE 143 gets an 8sdp top margin
                        // on the error note. Every other failure, including a failed parse, gets
                        // 13sdp.
                        val topMargin = if (response != null && response.RESPONSECODE == 2 && response.ERRCODE == 143) {
                            resources.getDimension(R.dimen._8sdp)
                        } else {
                            resources.getDimension(R.dimen._13sdp)
                        }
                        lpar.setMargins(0, topMargin.toInt(), 0, 0)
                        mBinding.phoneNumberErrorNote.layoutParams = lpar
                        mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
                        if (response != null) {
                            msg = response.MSG
                        }
                        // If parsing failed, msg is still null and the note is shown with no text.
                        mBinding.phoneNumberErrorNote.text = msg
                        return
                    }
                }
                (data.reqType == RequestTypeNew.MISSED_CALL_VERIFY && usableRegiPage == ConstantsNew.verifyPhoneNumber) -> {
                    if (data.responseType == 1) {
                        val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                        if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                            // The dialog is opened as confirmation and then closed after 2000 ms.
                            // The page changes only after it has been dismissed.
                            openDialog()
                            missedCallRequest = false
                            // Close the dialog after a short delay and move on to the next page
                            Handler().postDelayed({
                                bottomSheetDialog.dismiss()
                                if (registrationFlowFlag == 1) {
                                    // Step 17 matches the step the OTP verify path sets, so
                                    // missed-call and OTP verification leave the same completeness
                                    // state.
                                    ConstantsNew.updateProCompleteState(17)
                                    if (editState) {
                                        gotoPhotoOrUsableRegPage()
                                    } else {
                                        usableRegiPage = ConstantsNew.profileComplete
                                        usableRegPageInflate(usableRegiPage)
                                    }
                                } else {
                                    usableRegiPage = if (editState) {
                                        ConstantsNew.updateProCompleteState(17)
                                        ConstantsNew.getProCompleteStateForEditProfile(this)
                                    } else {
                                        ConstantsNew.profileComplete
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                }
                            }, 2000)
                            return
                        }
                        missedCallRequest = false
                        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                        lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt(),
                                (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                        mBinding.regGetOTP.layoutParams = lp
                        var lpar = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val missedCallFlag = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as String
                        // The error note is placed lower, at 45sdp instead of 13sdp, when
                        // MISSEDCALLFLAG is not "1".
                        val topMargin = if (missedCallFlag == "1") {
                            resources.getDimension(R.dimen._13sdp)
                        } else {
                            resources.getDimension(R.dimen._45sdp)
                        }
                        lpar.setMargins(0, topMargin.toInt(), 0, 0)
                        mBinding.phoneNumberErrorNote.layoutParams = lpar
                        mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
                        if (response != null) {
                            msg = response.MSG
                        }
                        mBinding.phoneNumberErrorNote.text = msg
                        return
                    }
                    // A non-parsed missed-call result still clears the flag and then falls through
                    // to the generic try-again toast.
                    missedCallRequest = false
                }
                data.reqType == RequestTypeNew.GETRESIDENCEDET && usableRegiPage == ConstantsNew.currentLocation -> {
                    // The list is reset on every result, so a failed or empty lookup shows no
                    // stale suggestions. The adapter below is always rebuilt.
                    residenceArrayNew = ArrayList()
                    val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, ResidenceDetParser::class.java) }
                    if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                        residenceArray = ArrayList()
                        val residencedetlist = response.RESIDENCE
                        // The !! assumes a successful response always includes a RESIDENCE list. A
                        // null list throws here.
                        if (residencedetlist!!.size > 0) {
                            mBinding.searchNoResult.visibility = View.GONE
                            for (i in 0 until residencedetlist.size) {
                                (residenceArrayNew as ArrayList<ArrayClass>).add(ArrayClass(residencedetlist.get(i)?.DOCID,"${residencedetlist.get(i)?.CITYNAME}, ${residencedetlist.get(i)?.STATENAME}, ${residencedetlist.get(i)?.COUNTRYNAME}"))
                            }
                        } else {
                            mBinding.searchNoResult.visibility = View.VISIBLE
                        }
                    }
                    regAdapter = RegAdapter(this, residenceArrayNew, usableRegiPage)
                    val layoutManager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    mBinding.usableRegListView.apply {
                        layoutManager = layoutManager1
                        adapter = regAdapter
                    }
                    return
                }
                else -> {
                    // Ordinary save results are sent to a branch based on the page now showing, so
                    // a late response is handled as if it belonged to the current page.
                    when (usableRegiPage) {
                        ConstantsNew.heightField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/height","Next")
                                    // In flow 1, every save marks its completeness step. Edit mode
                                    // then leaves through gotoPhotoOrUsableRegPage, and normal
                                    // registration moves to the next field. In other flows, the
                                    // step is marked only in edit mode, and the next page comes
                                    // from getProCompleteStateForEditProfile.
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        // The steps run in a fixed order: height 3, marital 4,
                                        // halal 5, alcohol 6, smoke 7, sect 8, education 9,
                                        // profession 10, location 11, resident 12, ethnicity 13,
                                        // country 14, practice 15, prayer 16, phone 17, about 18,
                                        // abroad 19, marriage 20.
                                        ConstantsNew.updateProCompleteState(3)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.maritalStatus
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(3)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.maritalStatus
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.maritalStatus -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/maritalstatus","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(4)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.halalField
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(4)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.halalField
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.halalField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/eathalal","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(5)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.alcoholField
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(5)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.alcoholField
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.alcoholField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/drinkalchol","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(6)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.smokeField
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(6)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.smokeField
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.smokeField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/smoking","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(7)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.sectField
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(7)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.sectField
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.sectField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/sect","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(8)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.educationField
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(8)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.educationField
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.educationField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/education","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(9)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.professionField
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(9)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.professionField
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.professionField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/profession","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(10)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        // Profession goes straight to resident status, skipping
                                        // current location. Current location also continues to
                                        // resident status.
                                        ConstantsNew.residentStatus
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(10)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.residentStatus
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.currentLocation -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/currentlocation","Next")

                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(11)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.residentStatus
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(11)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.residentStatus
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.residentStatus -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/resstatus","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(12)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.ethnicity
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(12)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.ethnicity
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.ethnicity -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/ethnicity","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(13)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.countryFrom
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(13)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.countryFrom
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.countryFrom -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/country","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(14)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.practiceReligion
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(14)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.practiceReligion
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.practiceReligion -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/religiouspractice","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(15)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.prayerFrequency
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(15)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.prayerFrequency
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.prayerFrequency -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/prayerfreq","Next")
                                    // In flow 1, the prayer page leaves this activity for the
                                    // add-photo page instead of moving on to the phone pages.
                                    if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(16)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                        }
                                        else{
                                            goToAddPhotoPage(ConstantsNew.addPhotoField)
                                        }
                                        return
                                    }
                                    usableRegiPage = if(editState){
                                        ConstantsNew.updateProCompleteState(16)
                                        ConstantsNew.getProCompleteStateForEditProfile(this)
                                    }
                                    else{
                                        // In flows other than 1, registration continues with phone
                                        // entry after the prayer page.
                                        ConstantsNew.enterPhoneNumber
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        // A successful OTP request moves to the verify page without marking
                        // completeness. Step 17 is set only once verification succeeds.
                        ConstantsNew.enterPhoneNumber -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegPhoneVerifyParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/mobile","Next")
                                    var text = response.MSG
                                    val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
                                    toast.show()
                                    usableRegiPage = ConstantsNew.verifyPhoneNumber
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.verifyPhoneNumber -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegPhoneVerifyParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/mobileotp","Next")
                                    // The server message is shown as a toast after the next page
                                    // has been inflated, or after handing off in edit mode.
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(17)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            msg = response.MSG
                                            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                                            toast.show()
                                            return
                                        }
                                        ConstantsNew.profileComplete
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(17)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.profileComplete
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)

                                    msg = response.MSG
                                    val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                                    toast.show()
                                    return
                                }
                                // A failed verification keeps the user on the verify page with the
                                // error under the field. It returns here and skips the generic
                                // toast.
                                var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                                lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt(),
                                        (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                                mBinding.regGetOTP.layoutParams = lp
                                var lpar = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                lpar.setMargins(0, (resources.getDimension(R.dimen._13sdp)).toInt(), 0, 0)
                                mBinding.phoneNumberErrorNote.layoutParams = lpar
                                mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
                                if (response != null) {
                                    msg = response.MSG
                                    mBinding.phoneNumberErrorNote.text = msg
                                } else {
                                    mBinding.phoneNumberErrorNote.text = msg
                                }
                                return
                            }
                        }
                        // The optional pages run in the order about me (18), move abroad (19), and
                        // when to marry (20), then profile complete.
                        ConstantsNew.moveAbroad -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"ProfileComplete","Editprofile",
                                            "moveabroadnext")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(19)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.getMarriage
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(19)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.getMarriage
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.getMarriage -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"ProfileComplete","Editprofile",
                                            "whenmarrynext")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(20)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.profileComplete
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(20)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.profileComplete
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        ConstantsNew.aboutMe -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"ProfileComplete","Editprofile",
                                            "aboutmenext")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(18)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            return
                                        }
                                        ConstantsNew.moveAbroad
                                    }
                                    else{
                                        if(editState){
                                            ConstantsNew.updateProCompleteState(18)
                                            ConstantsNew.getProCompleteStateForEditProfile(this)
                                        }else{
                                            ConstantsNew.moveAbroad
                                        }
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        else -> return
                    }
                }
            }
            // A parsed but failed response shows its message; anything else asks to try again
            if (data.responseType == 1) {
                val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                toast.show()
                return
            }
            val toast = Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT)
            toast.show()
            return
        }
    }

}
