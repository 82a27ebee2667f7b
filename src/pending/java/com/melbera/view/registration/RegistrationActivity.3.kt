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
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.util.Helpers
import com.melbera.R
import com.melbera.databinding.ActivityRegistrationBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.view.login.LoginActivity
import com.melbera.viewmodel.registration.RegisterViewModel
import d.r.j_2
import java.util.Observer

class RegistrationActivity : BaseActivity(), Observer,j_2{

    private fun regFieldStateCheck() {
        val errorNote = mBinding.errorNote
        // Any previous error note is hidden on every check, even when the fields are still
        // incomplete.
        errorNote.setVisibility(View.GONE)
        if (basicRegPage == ConstantsNew.regOnePage) {
            val regField1Et_ = mBinding.regField1Et.text.toString()
            // The submit button gets the filled green look only when the name is non-blank, the
            // date is neither the hint nor the placeholder, and a gender is set. Only colours
            // change here; the button stays clickable either way.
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
            // Same rules as the plain first page, plus regField3Et must be non-blank.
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
     * Results come back in the order name, date of birth, gender. Each pair comes from
     * ConstantsNew.commonValidation for its field key.
     */
    private fun regOnePageValidation(userSirName:String,dob:String,gender:String): Triple<Pair<Boolean,String>,Pair<Boolean,String>,Pair<Boolean,String>> {
        var userNameValidation = ConstantsNew.commonValidation(this@RegistrationActivity,"name",userSirName)
        var dobValidation = ConstantsNew.commonValidation(this@RegistrationActivity,"DateOfBirth",dob)
        var genderValidation = ConstantsNew.commonValidation(this@RegistrationActivity,"genderValue",gender)
        return   Triple(userNameValidation,dobValidation,genderValidation)
    }

    /**
     * The dialog is asynchronous, so this always returns false right away. The Yes handler does
     * the real exit.
     */
    private fun showExitPopup():Boolean{
            val builder = AlertDialog.Builder(this@RegistrationActivity, R.style.exitDialogStyle)
            builder.setMessage(getString(R.string.Do_you_want_exit_from_app))
            builder.setCancelable(true)
            builder.setPositiveButton(getString(R.string.Yes),
                DialogInterface.OnClickListener { dialog, id ->
                    if (basicRegPage == ConstantsNew.regOnePage) {
                        // An exit event is logged only for these three pages; other pages finish
                        // without one.
                        AnalyticsManager.sendEvent(this,"Registration","registration/letusknow","exitapp")
                    }else if (basicRegPage == ConstantsNew.emailCheck) {
                        AnalyticsManager.sendEvent(this,"Registration","enteremail","exitapp")
                    }else if (basicRegPage == ConstantsNew.createPassword) {
                        AnalyticsManager.sendEvent(this,"Registration","registration/createpassword","exitapp")
                    }
                    finish()
                })
            builder.setNegativeButton(getString(R.string.No), null)
            builder.show()
        return false
    }


    public override fun onBackPressed() {
        // On the password pages, back goes to login instead of asking whether to leave the app.
        if (basicRegPage == ConstantsNew.createPassword || basicRegPage == ConstantsNew.enterPassword) {
            // go to login
            redirectLoginPage()
        }else {
            showExitPopup()
        }
    }

    lateinit var mBinding: ActivityRegistrationBinding
    private lateinit var mProgress: ProgressDialog
    /**
     * Built at field initialisation with a reference to this activity, before onCreate has run, so
     * its constructor cannot rely on the binding.
     */
    private var mViewModel: RegisterViewModel = RegisterViewModel(this@RegistrationActivity)
    private var genderValue:String = ""
    private var basicRegPageForTracking = ""
    var registrationFlowFlag = 1

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this@RegistrationActivity,R.layout.activity_registration)
        mBinding.viewmodel = mViewModel
        // Registers this activity as a java.util.Observer so the view model can push results back
        // through update().
        mViewModel.addObserver(this)
        mProgress = ProgressDialog(this,R.style.AppProgressDialogTheme)
        // Not cancelable, so the user cannot dismiss the loading dialog with the back key while a
        // request is in flight.
        mProgress.setCancelable(false)

        // The LoginVia checks run before regLand, and the first match wins. A regLand reset
        // request is honoured only when LoginVia matches none of its three values.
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

        // The page is inflated before any text watcher is attached, so text changes made during
        // inflation do not trigger the button-state checks.
        inflateRegPage()
        mBinding.regField1Et.addTextChangedListener(MyTextWatcher(mBinding.regField1Et))
        mBinding.regField1PwdEt.addTextChangedListener(MyTextWatcher(mBinding.regField1PwdEt))
        mBinding.regField2PwdEt.addTextChangedListener(MyTextWatcher(mBinding.regField2PwdEt))
        mBinding.dobRegFieldTv.addTextChangedListener(MyTextWatcher(mBinding.regField2PwdEt))
        mBinding.regEmailSubmit.addTextChangedListener(MyTextWatcher(mBinding.regField2PwdEt))
        mBinding.regField3Et.addTextChangedListener(MyTextWatcher(mBinding.regField2PwdEt))
        // Snapshot of the page this screen opened on. Later changes to basicRegPage do not update
        // it.
        basicRegPageForTracking = basicRegPage
        // Returning false leaves the touch unconsumed, so normal focus and cursor handling still
        // happen.
        mBinding.regField1Et.setOnTouchListener { _, _ -> false }
        mBinding.regField1PwdEt.setOnTouchListener { _, _ -> false }
        mBinding.regField2PwdEt.setOnTouchListener { _, _ -> false }
        mBinding.regField3Et.setOnTouchListener { _, _ -> false }

        mBinding.regField1Et.setOnEditorActionListener (object : TextView.OnEditorActionListener {
            public override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Done or Search hides the keyboard first, then acts as a tap on submit. Returning
                // true stops the IME from running its default action.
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

        // Falls back to 1 when no value is stored. The cast expects the stored preference to be an
        // Int.
        registrationFlowFlag =  SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG",1) as Int
    }


    /**
     * Only afterTextChanged does any work. The view passed in is stored but never read here.
     */
    inner class MyTextWatcher   constructor(internal var view: View) : TextWatcher {

        public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        public override fun afterTextChanged(s: Editable) {
            // Which branch runs depends only on basicRegPage, not on which field changed.
            if( !Helpers.checkisEmpty(basicRegPage)){
                regFieldStateCheck()
            } else {
                when (basicRegPage) {
                    ConstantsNew.emailCheck -> {
                        if(Helpers.checkisEmpty(mBinding.regField1Et.text.toString().trim())) {
                            mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                            mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        }else{
                            mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                            mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                        }
                    }
                    ConstantsNew.createPassword -> if (Helpers.checkisEmpty(mBinding.regField1PwdEt.text.toString().trim())) {
                        mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                        mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                    } else {
                        mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                        mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                    }
                    ConstantsNew.enterPassword -> if (Helpers.checkisEmpty(mBinding.regField1PwdEt.text.toString().trim())) {
                        mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.optionBlue))
                        mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                    } else {
                        mBinding.regEmailSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                        mBinding.regEmailSubmit.setTextColor(resources.getColor(R.color.white))
                    }
                }
            }
        }
    }

    private fun redirectLoginPage() {
        // The picker's selected year is cleared before leaving, so a later visit does not start
        // from the old year. This screen finishes before login is started, so back from login does
        // not return here.
        DOBDataPicker.SEL_YEAR = 0
        finish()
        startActivity(Intent(this,LoginActivity::class.java))
    }

    public override fun onResume() {
        super.onResume()
        // Compared against a literal, not ConstantsNew.emailCheck. The screen view is sent on
        // every resume while on the email page.
        if(basicRegPage == "emailCheck"){
            AnalyticsManager.sendScreenView(this, "enteremail")
        }
    }

    fun showProgress() {
        // Guards against showing the dialog twice when several requests overlap.
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
            mProgress.setMessage(getString(R.string.loading_dots))
            mProgress.show()
        }
    }

    companion object {
        /**
         * Shared by every instance and kept after this screen closes. onCreate overwrites it only
         * when an extra matches, so otherwise the page from the previous run (or emailCheck at
         * first load) stays in effect.
         */
        var basicRegPage: String = ConstantsNew.emailCheck
        var basicPassCodeResend: String = ""
    }



}
