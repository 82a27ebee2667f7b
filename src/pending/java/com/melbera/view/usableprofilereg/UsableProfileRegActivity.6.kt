package com.melbera.view.usableprofilereg

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.MmatchApplication
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel

import java.net.URLEncoder
import java.util.Observer

/**
 * Holds one registration or edit page at a time, chosen by usableRegiPage. It listens to the view
 * model as a java.util.Observer and handles the bottom sheet buttons as a click listener.
 */
class UsableProfileRegActivity : BaseActivity(), Observer, View.OnClickListener {

    private lateinit var mProgress: ProgressDialog
    private var missedCallRequest = false
    lateinit var mViewModel: UsableProfileRegViewModel
    lateinit var mBinding: ActivityUsableProfileRegBinding
    var registrationFlowFlag: Int = 1
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var regInCompleteBack: Boolean = false
    private var usableRegPageForTraking: String = ""
    private var FROM_NOTIFYREGINCOMPLETE: String = ""
    private var aboutMeValue: String = ""
    /**
     * These values are static, so they outlive this activity and are shared by every instance.
     * onDestroy puts them back to their defaults so the next launch starts on the height page and
     * is not in edit mode.
     */
    companion object {
        var usableRegiPage = ConstantsNew.heightField
        var editState = false
        var matchesState = false
    }
    private var phoneCode: String = ""
    private var phoneNumber: String = ""
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_usable_profile_reg)
        mViewModel = UsableProfileRegViewModel(this)
        mBinding.viewModel = mViewModel
        // Observation starts before any page is inflated, so a view model update during setup is
        // still delivered.
        mViewModel.addObserver(this)

        mProgress = ProgressDialog(this@UsableProfileRegActivity, R.style.AppProgressDialogTheme)
        bottomSheetDialog = BottomSheetDialog(this@UsableProfileRegActivity, R.style.SheetDialog)
        // The sheet uses the shared dialog layout. It hides the heart logo and routes both buttons
        // to onClick.
        bottomSheetDialog.setContentView(R.layout.common_dialog)

            val topHeartLogo = bottomSheetDialog.findViewById<ImageView>(R.id.topHeartLogo)
              topHeartLogo?.visibility=View.GONE
            val dialogSubmit = bottomSheetDialog.findViewById<TextView>(R.id.dialogSubmit)
            dialogSubmit?.setOnClickListener(this)
           val dialogCancel = bottomSheetDialog.findViewById<TextView>(R.id.dialog_cancel)
           dialogCancel?.setOnClickListener(this)
        intent?.let {
            it.getStringExtra("FROM_NOTIFYREGINCOMPLETE")?.let {
                FROM_NOTIFYREGINCOMPLETE = it
            }
        }
        // The progress dialog cannot be dismissed by the user; it stays until the code closes it.
        mProgress.setCancelable(false)
        registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int
        // RegLand is honoured only while the stored flow flag is 1. Otherwise EditLand is checked
        // first, then MatchesLand, and the first extra present decides the page.
        if (registrationFlowFlag == 1 && intent.getStringExtra("RegLand") != null) {
            usableRegiPage = intent.getStringExtra("RegLand") as String
        } else if (intent.getStringExtra("EditLand") != null) {
            editState = true
            usableRegiPage = intent.getStringExtra("EditLand") as String
            if (usableRegiPage == ConstantsNew.enterPhoneNumber) {
                // The phone fields are taken only when both number and code are present and
                // non-empty. If either is missing, both keep their empty defaults.
                if (intent.getStringExtra("PhoneNumber") != null && intent.getStringExtra("PhoneNumber") != "" && intent.getStringExtra("PhoneCode") != null && intent.getStringExtra("PhoneCode") != "") {
                    phoneNumber = intent.getStringExtra("PhoneNumber") as String
                    phoneCode = intent.getStringExtra("PhoneCode") as String
                }
            }

            if(usableRegiPage== ConstantsNew.aboutMe){
                aboutMeValue = intent.getStringExtra("aboutMeValue") as String
                if (aboutMeValue!=""){
                    // In the edit flow the stored text is rendered as HTML. The counter uses the
                    // length of the stored string, so "hello" becomes "5" followed by the limit
                    // text.
                    mBinding.etAboutMe.setText(Html.fromHtml(aboutMeValue))
                    val remainingCount =
                        aboutMeValue.length.toString() + getString(R.string.aboutMeTxtLimit)
                    mBinding.letterCount.setText(remainingCount)
                }
            }
        }
        else if (intent.getStringExtra("MatchesLand") != null) {
            editState = true
            matchesState = true
            usableRegiPage = intent.getStringExtra("MatchesLand") as String
            // Coming from the incomplete-registration notification changes back navigation for
            // this matches entry.
            if(FROM_NOTIFYREGINCOMPLETE=="REGINCOMPLETE")
                regInCompleteBack = true
            if(usableRegiPage== ConstantsNew.aboutMe){
                 if (intent.getStringExtra("aboutMeValue")!=null){
                      aboutMeValue = intent.getStringExtra("aboutMeValue") as String
                  }
                if (aboutMeValue!=""){
                    // In the matches flow the text is set as plain text. The value stays empty
                    // when the extra is absent, and the counter is skipped.
                    mBinding.etAboutMe.setText(aboutMeValue)
                    val remainingCount =
                        aboutMeValue.length.toString() + getString(R.string.aboutMeTxtLimit)
                    mBinding.letterCount.setText(remainingCount)
                }
            }

        }


        // Inflation runs after the page has been resolved from the intent and after the about-me
        // text has been filled in.
        usableRegPageInflate(usableRegiPage)
        // Lets the field scroll inside its scrolling parent
        mBinding.phOtpEt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // While the finger is down the parent may not intercept, so the field scrolls itself.
            // On ACTION_UP the parent gets scrolling back. Returning false lets the field still
            // handle the touch.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        mBinding.etAboutMe.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        mBinding.regField1Et.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE || event!!.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    ConstantsNew.hideSoftKeyboard(this@UsableProfileRegActivity)
                    // Done, search or Enter acts like tapping the get-OTP button. Returning true
                    // stops the keyboard's default handling.
                    mBinding.regGetOTP.performClick()
                    return true
                }
                return false
            }
        })
        mBinding.phOtpEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE || event!!.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    ConstantsNew.hideSoftKeyboard(this@UsableProfileRegActivity)
                    mBinding.regGetOTP.performClick()
                    return true
                }
                return false
            }
        })
        mBinding.searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE || event!!.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    ConstantsNew.hideSoftKeyboard(this@UsableProfileRegActivity)
                    mBinding.searchEt.performClick()
                    return true
                }
                return false
            }
        })

        mBinding.searchEt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // The about-me helper layout is shown only while the text field has focus.
        mBinding.etAboutMe.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    mBinding.aboutMeLayout.visibility = View.VISIBLE
                }
                else
                    mBinding.aboutMeLayout.visibility = View.GONE

            }
        }
        mBinding.phoneCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Focusing the country-code field has the same effect as tapping it.
                v.performClick()
            }
        }


    }


    override fun onDestroy() {
        missedCallRequest = false
        usableRegiPage = ConstantsNew.heightField
        matchesState = false
        editState = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val missedcallFlag = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as String
        // The missed-call check runs on resume only when a request was started here, the stored
        // flag is "1", and the verify page is showing.
        if (missedCallRequest && missedcallFlag == "1"&&usableRegiPage==ConstantsNew.verifyPhoneNumber) {
            if (ConstantsNew.isNetworkAvailable()) {
                showProgress()
                // Number and code are encrypted first and then URL-encoded, so the encrypted text
                // can be sent in a request safely.
                val encryptPhoneNumber = URLEncoder.encode(
                    Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim()), "UTF-8")
                val encryptCountryCode = URLEncoder.encode(
                    Config.getInstance().encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")
                mViewModel.missedCallVerifyApiCall(encryptPhoneNumber, encryptCountryCode)
            } else ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), -1)

        }
        //Analytics
        if (usableRegPageForTraking== ConstantsNew.heightField &&!editState) AnalyticsManager.sendScreenView(this,"registration/height")
        // Only the about-me, move-abroad and marriage-timing pages report a screen view here.
        when {
            usableRegiPage== ConstantsNew.aboutMe -> AnalyticsManager.sendScreenView(this,"aboutme")
            usableRegiPage== ConstantsNew.moveAbroad -> AnalyticsManager.sendScreenView(this,"moveabroad")
            usableRegiPage== ConstantsNew.getMarriage -> AnalyticsManager.sendScreenView(this,"whenmarry")
        }
    }

    fun showProgress() {
        // The check stops a second dialog from being shown when a request starts while one is
        // already visible.
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
            mProgress.setMessage(getString(R.string.loading_dots))
            mProgress.show()
        }
    }
}
