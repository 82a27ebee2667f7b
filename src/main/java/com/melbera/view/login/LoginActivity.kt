/*
 * Runs the login screen, which first shows a language picker until a language is saved and then
 * offers Facebook or email login. Layout clicks reach the activity through LoginViewModel as
 * Observer updates carrying the clicked View, and the same update method handles a CommonResult as
 * the login response. For Facebook, fbInit registers the SDK callback, and a successful login runs
 * a Graph request that stores profile fields and the token in preferences. It then calls
 * mViewModel.fbLoginApiCall, and the parsed response decides between registration, profile editing
 * and the incomplete-profile pages. On each failure path that reaches removeFbTokenUserId, the SDK
 * session and the stored Facebook token and user id are cleared.
 */
package com.melbera.view.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityLoginBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.ArrayClass
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.Constants
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.registration.RegistrationActivity
import com.melbera.view.settings.WebViewActivity
import com.melbera.view.usableprofilereg.RegAdapter
import com.melbera.viewmodel.login.LoginViewModel
import org.json.JSONException
import java.util.Arrays
import java.util.Observable
import java.util.Observer

class LoginActivity : BaseActivity(), Observer {

    lateinit var mBinding: ActivityLoginBinding
    lateinit var mViewModel: LoginViewModel
    /**
     * Created in onCreate; showProgress and dismissProgress dereference it with !!, so they must
     * not run before onCreate.
     */
    private var mProgress: ProgressDialog? = null
    /**
     * Assigned in fbInit; onActivityResult forwards to it, so fbInit must have run before any
     * activity result arrives.
     */
    lateinit var fbCallbackManager: CallbackManager
    lateinit var regAdapter: RegAdapter
    lateinit var runnable: Runnable
    val exceptiontrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * Empty until ChangeLanguage is called; an empty value at Continue falls back to English.
     */
    private var selectedLanguage = ""
    /**
     * Reloaded from preferences on a successful login; 1 routes to goToIncompletePage, anything
     * else to redirectIncompletePage.
     */
    var registrationFlowFlag = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        mViewModel = LoginViewModel(this)
        mBinding.viewmodel = mViewModel

        // Without this registration, update never receives the click views or login results.
        mViewModel.addObserver(this)
        overridePendingTransition(R.anim.left_right, R.anim.right_left)


        // Initially declare progress dialog
        mProgress = ProgressDialog(this@LoginActivity, R.style.AppProgressDialogTheme)

        // Not cancellable, so the user cannot dismiss it while the Graph request or login call is
        // pending.
        mProgress!!.setCancelable(false)

        // The string resource is parsed with Html.fromHtml so its markup is rendered rather than
        // shown as text.
        mBinding.termsCondition.setText(Html.fromHtml(getString(R.string.terms_condition)))

        // Must run before any Facebook click, because it creates fbCallbackManager and sets the
        // button's read permissions.
        fbInit()

        // 1 means a language was already confirmed with Continue; the default 0 shows the picker.
        val langShow = StoreSharedPrefData.INSTANCE.getPref("Language_Banner_Show", 0, this)
        val list = ArrayList<ArrayClass>()
        val setLang = LocalData.getDynamicArray(applicationContext, 1, "LANGUAGELIST", true)

        for (entry in setLang)


            // Each map entry becomes an ArrayClass of its key, cast to String, and its value
            // converted to text for the picker list.
            list.add(ArrayClass(entry.key as String, "${entry.value}"))

        // On first launch the pref is 0, so the language list is shown and login hidden; after
        // Continue stores 1, the next start shows the login view.
        if (langShow == 1) {
            mBinding.languageView.visibility = View.GONE
            mBinding.loginView.visibility = View.VISIBLE
        } else {
            mBinding.languageView.visibility = View.VISIBLE
            mBinding.loginView.visibility = View.GONE
        }

        regAdapter = RegAdapter(this@LoginActivity, list, "Language")
        mBinding.languageListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.languageListView.adapter = regAdapter


    }


    /**
     * Dispatches on the argument type: a View is a click from the layout, and a CommonResult is
     * handled as the Facebook login response.
     */
    override fun update(o: Observable?, arg: Any?) {

        if (arg is View) {
            when (arg.id) {

                R.id.textView_FaceBook -> {

                    AnalyticsManager.sendEvent(this@LoginActivity, "Login", "Facebook", "Loggedin")

                    if (ConstantsNew.isNetworkAvailable()) {

                        // The visible text view only triggers the SDK login button, so login runs
                        // with the permissions set in fbInit.
                        mBinding.btnFBLogin.performClick()
                    } else {
                        ConstantsNew
                                .showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                    }
                }
                R.id.textView_Email -> {
                    AnalyticsManager.sendEvent(this@LoginActivity, "Login", "Email", "Loggedin")
                    // Finishes this screen before starting registration, so back navigation does
                    // not return here; LoginVia tells RegistrationActivity the path chosen.
                    finish()
                    val regIntent = Intent(this@LoginActivity, RegistrationActivity::class.java)
                    regIntent.putExtra("LoginVia", "Email")
                    startActivity(regIntent)


                }
                R.id.terms_condition -> {
                    if (Config.getInstance().isNetworkAvailable) {
                        val i = Intent(this, WebViewActivity::class.java)
                        i.putExtra("from", 1)
                        startActivity(i)
                    } else {
                        ConstantsNew.showToastMessage(resources.getString(R.string.network_error), this)
                    }
                }
                R.id.tv_Language_Continue -> {
                    if (Config.getInstance().isNetworkAvailable) {

                        // With a chosen language, the banner flag is saved and languageSelection
                        // applies it. Otherwise English is stored with position "1", and
                        // recreate() reloads the screen, which now shows login because the flag is
                        // 1.
                        if (!selectedLanguage.equals("")) {
                            StoreSharedPrefData.INSTANCE.savePrefValue("Language_Banner_Show", 1, this)
                            ConstantsNew.languageSelection(this, selectedLanguage)
                        } else {
                            SharedDataFile.sharedDataContext().savePref("Language_selected_Position", "1")
                            StoreSharedPrefData.INSTANCE.savePrefValue("Language_Banner_Show", 1, this)
                            Constants.changeLocale("en", 1)
                            SharedDataFile.sharedDataContext().savePref("Language_selected", "en")
                            recreate()
                        }
                    } else {
                        ConstantsNew.showToastMessage(resources.getString(R.string.network_error), this)
                    }
                }

            }
        }
        else if (arg is CommonResult) {
            // Dismissed first so the dialog closes on every outcome below.
            dismissProgress()
            val result = arg
            // Any responseType other than 1 counts as failure: the Facebook session is cleared and
            // a generic retry message is shown.
            if (result.responseType != 1) {
                removeFbTokenUserId()
                ConstantsNew.showSnackBar(mBinding.root, "Please try again", Snackbar.LENGTH_SHORT)
                return
            }

            val response = result.response

            // Parsed only when a response body exists; a null body leaves response1 null and falls
            // to the final else branch.
            val response1 = (if (response != null)
                RetroConnectNew.instance.dataConvertor(response, SingleLoginParserNew::class.java)
            else
                null) as SingleLoginParserNew?

            if (response1 != null && (response1!!.RESPONSECODE == 2 && response1!!.ERRCODE == 2)) {
                // RESPONSECODE 2 with ERRCODE 2 sends the user to registration marked as a
                // Facebook login.
                finish()
                val regIntent = Intent(this@LoginActivity, RegistrationActivity::class.java)
                regIntent.putExtra("LoginVia", "Facebook")
                startActivity(regIntent)
            } else if (response1 != null && (response1!!.RESPONSECODE == 1 && response1!!.ERRCODE == 0)) {

                // RESPONSECODE 1 with ERRCODE 0 is success: package data and common values are
                // stored before navigation.
                ConstantsNew.saveObjectPref("PACKAGES", response1!!.PACKAGES)
                ConstantsNew.saveObjectPref("PACKAGEFEATURES", response1!!.PACKAGEFEATURES)
                AnalyticsManager.setCustomDimensions(this)
                // To get profile completeness value

                ConstantsNew
                        .setProCompletenssString(if (response1!!.REDIRECT != null && response1!!.REDIRECT!!.length != 0) response1!!.REDIRECT!! else "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0")
                // The completeness string set above falls back to a fixed pattern of zeros when
                // REDIRECT is null or empty; this call then works from whichever value was set.
                ConstantsNew.profileCompletenessState()
                ConstantsNew.saveCommonValues(response1!!, this)
                ConstantsNew.setForcedRatingPopUpStartDate()

                val showSelfiePopUp = StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                val selfieStatus = StoreSharedPrefData.INSTANCE.getPref("TAKESELFIESTATUS", "0", MmatchApplication.getContext()) as String
                // Only when the stored selfie status equals photoUnderValidation and the flag is 1
                // does the user go to profile editing with FROM_SELFIEREJECTDIALOG; otherwise the
                // registration flow flag decides the page.
                if (selfieStatus == ConstantsNew.photoUnderValidation && showSelfiePopUp == 1) {
                    val profileEditActivity = Intent(this, EditProfileActivity::class.java)
                    profileEditActivity.putExtra("FROM_SELFIEREJECTDIALOG", true)
                    startActivity(profileEditActivity)
                    finish()
                } else {
                    // Defaults to 1 when nothing was stored.
                    registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int
                    if (registrationFlowFlag == 1) {
                        ConstantsNew.goToIncompletePage(this, "")
                    } else {
                        ConstantsNew.redirectIncompletePage(this@LoginActivity, "")
                    }
                }

            } else {
                // Covers every other code pair and an unparsed response; in the null case the
                // toast text is null.
                removeFbTokenUserId()
                Toast.makeText(applicationContext, response1?.MSG, Toast.LENGTH_LONG).show()
            }

        }

    }

    public override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on first display.
        AnalyticsManager.sendScreenView(this, "Login")
    }


    //  ============================   Social Implementation !!!


    private fun fbInit() {

        // To initialize FB callback
        mBinding.btnFBLogin.setReadPermissions(Arrays.asList("public_profile", "email"))
        fbCallbackManager = CallbackManager.Factory.create()


        // Registered on the LoginManager singleton; callbacks arrive only through
        // fbCallbackManager.onActivityResult.
        LoginManager.getInstance().registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                showProgress()
                // Runs asynchronously after the progress dialog is shown; the branches below
                // either hand off to the API call or dismiss the dialog.
                val request = GraphRequest.newMeRequest(loginResult.getAccessToken()) { `object`, response ->
                    try {
                        if (`object` != null) {
                            // Missing fields are saved as empty strings, so values from an earlier
                            // login are overwritten.
                            if (`object`!!.has("email")) {
                                val email = `object`!!.getString("email")
                                StoreSharedPrefData.INSTANCE.savePrefValue("fbEmail", email, this@LoginActivity.applicationContext)
                            } else {
                                StoreSharedPrefData.INSTANCE.savePrefValue("fbEmail", "", this@LoginActivity.applicationContext)
                            }
                            if (`object`!!.has("name")) {
                                val name = `object`!!.getString("name")
                                StoreSharedPrefData.INSTANCE.savePrefValue("fbName", name, this@LoginActivity.applicationContext)
                            } else {
                                StoreSharedPrefData.INSTANCE.savePrefValue("fbName", "", this@LoginActivity.applicationContext)
                            }
                            // Stays empty when the Graph object has no id, and is passed to
                            // fbLoginApiCall as is.
                            var userId = ""
                            if (`object`!!.has("id")) {
                                userId = `object`!!.getString("id")
                                StoreSharedPrefData.INSTANCE.savePrefValue("fbUserId", userId, this@LoginActivity.applicationContext)
                            }
                            //get Access Token
                            val accessToken = loginResult.getAccessToken()
                            val token = accessToken.getToken()
                            StoreSharedPrefData.INSTANCE.savePrefValue("fbToken", token, this@LoginActivity.applicationContext)

                            // Offline, the session is cleared and the dialog closed, because no
                            // API call will produce a result.
                            if (ConstantsNew.isNetworkAvailable()) {
                                mViewModel.fbLoginApiCall(userId, token)
                            } else {
                                removeFbTokenUserId()
                                dismissProgress()
                                ConstantsNew
                                        .showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                            }
                        } else {
                            // No user object returned, so the session is discarded and the dialog
                            // closed without a message.
                            removeFbTokenUserId()
                            dismissProgress()
                        }
                    } catch (e: JSONException) {
                        exceptiontrack.TrackLog(e)

                    }
                }

                val parameters = Bundle()
                // Limits the Graph response to the three keys read in the callback above.
                parameters.putString("fields", "id,name,email")
                request.parameters = parameters
                request.executeAsync()


            }

            // Cancelling clears the SDK session and stored ids the same way as an error, differing
            // only in the message shown.
            override fun onCancel() {
                removeFbTokenUserId()
                Config.showSnackBar(mBinding.root, resources.getString(R.string.fb_login_error_txt), Snackbar.LENGTH_SHORT)
            }

            override fun onError(exception: FacebookException) {
                removeFbTokenUserId()
                Config.showSnackBar(mBinding.root, resources.getString(R.string.fb_login_failed_txt), Snackbar.LENGTH_SHORT)
            }
        })


    }

    /**
     * Safe to call when nothing is showing; it only dismisses a visible dialog.
     */
    internal fun dismissProgress() {
        if (mProgress!!.isShowing) {
            mProgress!!.dismiss()
        }
    }

    /**
     * Skips when already visible, so repeated calls do not stack or re-title the dialog.
     */
    fun showProgress() {
        if (!mProgress!!.isShowing) {
            mProgress!!.setTitle(getString(R.string.login_txt))
            mProgress!!.setMessage(getString(R.string.loading_dots))
            mProgress!!.show()
        }

    }

    /**
     * Logs out of the SDK and blanks the stored token and user id so the next attempt starts
     * fresh; fbEmail and fbName are left as they are.
     */
    fun removeFbTokenUserId() {
        LoginManager.getInstance().logOut()
        StoreSharedPrefData.INSTANCE.savePrefValue("fbToken", "", applicationContext)
        StoreSharedPrefData.INSTANCE.savePrefValue("fbUserId", "", applicationContext)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Needed so the Facebook login result reaches the callbacks registered in fbInit.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Stores the given value under Language_selected_Position; Continue then applies it through
     * languageSelection.
     */
    fun ChangeLanguage(language: String) {

        selectedLanguage = language
        SharedDataFile.sharedDataContext().savePref("Language_selected_Position", selectedLanguage)

    }
}
