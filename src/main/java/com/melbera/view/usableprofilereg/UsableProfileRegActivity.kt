/*
 * Runs a multi-step profile questionnaire, a phone check by one-time code or missed call, and the
 * follow-up edit steps, all inside one screen that is redrawn for each step. A step's answer
 * leaves through sendSeletedValueToAPI or a direct view-model call. Every reply, and every tap the
 * view model forwards, comes back through update. update records progress with
 * ConstantsNew.updateProCompleteState and then either draws the next step or leaves the screen.
 * Which step comes next depends on registrationFlowFlag, read from shared data, and on the static
 * edit and matches flags set from the launch intent. Many exits, such as skip and done outside
 * edit mode, call emailOrFbLogin, and its reply opens either the home screen or the login screen.
 */
package com.melbera.view.usableprofilereg

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.Helpers
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.LocalData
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
import com.melbera.util.Phonenumbervalidation
import com.melbera.util.RequestTypeNew
import com.melbera.util.SmsReceiver
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.login.LoginActivity
import com.melbera.view.photo.PhotoActivity
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 * Single-screen profile registration wizard: each step is drawn by usableRegPageInflate into the
 * same layout, so every step must undo what the previous one changed. It is an Observer and
 * handles clicks for its own views.
 * Holds one registration or edit page at a time, chosen by usableRegiPage. It listens to the view
 * model as a java.util.Observer and handles the bottom sheet buttons as a click listener.
 * Shared state lives in the companion object, so usableRegiPage, editState and matchesState
 * persist across instances of this activity and must be reset by whoever starts a new flow.
 */
class UsableProfileRegActivity : BaseActivity(),Observer, View.OnClickListener{

    /**
     * Built once in onCreate from common_dialog. The sheet holds two panels, the back-press panel
     * and the missed-call success panel, and openDialog chooses which one is shown. Its submit and
     * cancel buttons both go to onClick, which dismisses the sheet after any tap.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var mBinding: ActivityUsableProfileRegBinding
    /**
     * Non-cancellable progress dialog. showProgress and dismissProgress both check isShowing, so
     * repeated calls neither stack dialogs nor act on a dialog that is already gone. The login
     * reply is the only result that keeps it showing until its own handling ends.
     */
    private lateinit var mProgress: ProgressDialog
    lateinit var mViewModel: UsableProfileRegViewModel
    /**
     * Set when the missed-call button opens the dialer. It is cleared on every page draw, on the
     * verification reply and when the user edits the number. While it is true on the verify page
     * with MISSEDCALLFLAG "1", onResume sends the verification call, and openDialog shows the
     * success panel instead of the exit panel.
     */
    private var missedCallRequest = false
    /**
     * Replaced every time a list is loaded: a local option list, the phone code list or residence
     * search results. The text watcher's filter therefore acts on whichever adapter was built most
     * recently.
     */
    lateinit var regAdapter: RegAdapter
    /**
     * True only when the screen was opened with MatchesLand and the FROM_NOTIFYREGINCOMPLETE extra
     * equals "REGINCOMPLETE". It gives back, close and skip their highest-priority branch, and it
     * is cleared when that branch runs.
     */
    private var regInCompleteBack = false

    private lateinit var residenceArray : ArrayList<ResidenceDetParser.residencedetlist>
    /**
     * Rebuilt as an empty list on each residence search reply, then filled with one entry per
     * returned place. This is the list the location adapter shows.
     */
    private lateinit var residenceArrayNew : List<ArrayClass>

    /**
     * Holds the last non-empty page passed to usableRegPageInflate. onResume sends the height
     * screen view only when this is the height page and the screen is not in edit mode.
     */
    private var usableRegPageForTraking : String = ""
    /**
     * Number and code captured when the user taps editPhNumber on the verify page. The next
     * drawing of the phone entry page puts them back into the fields and then empties both, so
     * only one drawing uses them.
     */
    private var editPhNumberValue = ""
    private var editPhCodeValue = ""
    /**
     * Page name used to label the "willdolater" analytics event when the sheet's cancel button is
     * tapped. It follows every non-empty page drawn and is emptied only after an event sent for
     * the height page.
     */
    private var usableRegPageForExit: String = ""
    /**
     * About-me text passed in with EditLand or MatchesLand. When it is empty, drawing the about-me
     * page resets the letter counter to its empty text.
     */
    private var aboutMeValue = ""
    /**
     * Prefill for the phone entry page, taken from the PhoneNumber and PhoneCode extras. They are
     * read only when the screen opens with EditLand on that page and both extras are non-empty.
     * The code is then shown with a "+" in front.
     */
    private var phoneCode = ""
    private var phoneNumber = ""
    /**
     * Country key passed to Phonenumbervalidation together with the visible code. It keeps this
     * default until sendSeletedValueToAPI stores the key of a picked phone code.
     */
    private var countryKey = "102"
    /**
     * Copy of the FROM_NOTIFYREGINCOMPLETE extra. It is read before the landing extras so that the
     * MatchesLand branch can set regInCompleteBack from it.
     */
    private var FROM_NOTIFYREGINCOMPLETE = ""
    /**
     * Flow variant, read from REGISTRATIONFLOWFLAG (default 1) in onCreate and read again after a
     * successful login. With 1, steps advance in a fixed order and edit mode hands off to
     * gotoPhotoOrUsableRegPage. With any other value, edit mode asks ConstantsNew for the next
     * page and the close button stays visible.
     */
    var registrationFlowFlag = 1
    /**
     * Created and registered by the first startSmsRetriever call of this instance and unregistered
     * in onDestroy. Null means no receiver is registered.
     */
    private var smsReceiver: SmsReceiver? = null
/*
*
* Registration Field search Text watcher
* */
private val listFilterWatcher = object : TextWatcher {
    // One watcher instance is attached to the about-me box, the phone number field, the code field
    // and the search box. It therefore branches on the current page rather than on which field
    // changed. Each branch restyles that page's controls; only the search branch reloads list
    // data.
    override fun afterTextChanged(s: Editable) {

        // Counter rules: empty text shows the empty-counter string. From 1 to 3000 characters the
        // counter shows the length plus the limit suffix; for example, 250 characters give "250"
        // followed by aboutMeTxtLimit. Above 3000 only the colour changes to the error colour, and
        // the last counter text stays.
        if (usableRegiPage == ConstantsNew.aboutMe) {

            if (mBinding.etAboutMe.text.toString() == "") {

                mBinding.letterCount.setTextColor(resources.getColor(R.color.tab_unsel))
                mBinding.letterCount.text = getString(R.string.editprofile_abtmecount)
                return
            } else if (mBinding.etAboutMe.text.toString().length <= 3000) {
                mBinding.letterCount.setTextColor(resources.getColor(R.color.tab_unsel))
                val count = mBinding.etAboutMe.text.toString().length.toString() + getString(R.string.aboutMeTxtLimit)
                mBinding.letterCount.text = count
                return

            } else if (mBinding.etAboutMe.text.toString().length > 3000) {

                mBinding.letterCount.setTextColor(resources.getColor(R.color.reg_error))
            }

        } else if (usableRegiPage == ConstantsNew.enterPhoneNumber) {

            // The Get OTP button's top margin depends on whether the phone code list is open. With
            // an adapter set it is 7sdp, matching loadPhoneCode; otherwise it is 22sdp, matching
            // the closed layout. Rebuilding the params here also replaces the 5sdp top margin that
            // a failed check leaves on the button.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen._40sdp).toInt()
            )
            mBinding.phoneNumberErrorNote.visibility = View.GONE

            if(mBinding.usablePhoneCodeListView.adapter != null){
                params.setMargins(
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._7sdp).toInt(),
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt()
                )
            }else{
                params.setMargins(
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._22sdp).toInt(),
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt()
                )
            }


            mBinding.regGetOTP.layoutParams = params

            // Only the button's look changes here: green fill and white text while the field has
            // text, outline style while it is empty. validatePhoneNumber still checks the value
            // when the button is tapped.
            if (mBinding.regField1Et.text.toString() == "") {

                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.optionBlue))
                return
            } else {
                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.white))
                return

            }

        } else if (usableRegiPage == ConstantsNew.verifyPhoneNumber) {
            // On the code page, typing hides any earlier error note, and the button keeps a fixed
            // 30sdp top margin, the same as the verify page layout.
            mBinding.phoneNumberErrorNote.visibility = View.GONE

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen._40sdp).toInt()
            )
            params.setMargins(
                resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._30sdp).toInt(),
                resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt()
            )
            mBinding.regGetOTP.layoutParams = params

            if (mBinding.phOtpEt.text.toString() == "") {
                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.optionBlue))
                return
            } else {

                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.white))
                return
            }

        }
        else {

            // Search branch: clearing the box restores the full list. The location page empties
            // its list, and the profession and country pages reload the OCCUPATION or COUNTRY
            // options. Non-empty text is handled in onTextChanged instead.
            if (mBinding.searchEt.text.toString() == "") {

                if (usableRegiPage == ConstantsNew.currentLocation)
                    mBinding.usableRegListView.adapter = null
                else if (usableRegiPage == ConstantsNew.professionField) {
                    loadLocalRegValue("OCCUPATION")
                } else if (usableRegiPage == ConstantsNew.countryFrom) {

                    loadLocalRegValue("COUNTRY")
                }
                return

            } else {
                return
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        // Location search calls the residence API on every change that leaves non-empty text, and
        // each reply rebuilds the list in update. Profession and country search only filter the
        // local adapter.
        if (usableRegiPage == ConstantsNew.currentLocation) {
            if (mBinding.searchEt.text.toString() == "") {

                if (usableRegiPage == ConstantsNew.currentLocation)
                    mBinding.usableRegListView.adapter = null

            } else {
                mViewModel.callResidenceDetAPI(s)
            }
        } else if (usableRegiPage == ConstantsNew.professionField || usableRegiPage == ConstantsNew.countryFrom) {

            // Filtering goes through the adapter's Filter, so the matching rules live in
            // RegAdapter.
            regAdapter.filter.filter(s)

        }
    }

}
    /**
     * Fills the main option list from LocalData for one field key, such as OCCUPATION or COUNTRY.
     * Each map entry becomes an ArrayClass of key and display text. A new RegAdapter, tagged with
     * the current page, replaces the old one, and the list container is made visible.
     */
    fun loadLocalRegValue(fieldType: String) {
        mBinding.listViewlay.visibility = View.VISIBLE
        val tmpartlist = ArrayList<ArrayClass>()

        val documentArray = LocalData.getDynamicArray(applicationContext, 1, fieldType, true)

        for (valueMap in documentArray) {
            // Entries come back untyped, so each one is cast to a map entry. The key must be a
            // String; the value is turned into text with toString.
            val valueItem = valueMap as Map.Entry<*, *>

            val temp = ArrayClass(valueItem.key as String, valueItem.value.toString())
            tmpartlist.add(temp)

        }

        regAdapter =
            RegAdapter(this, tmpartlist, usableRegiPage)

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items run top to bottom,
        // not reversed.
        val layoutManager = LinearLayoutManager(this, 1, false)
        mBinding.usableRegListView.layoutManager = layoutManager
        mBinding.usableRegListView.adapter = regAdapter
    }

    /**
     * Only the cancel button does real work here; submit, or any other view using this listener,
     * just dismisses the sheet. Cancel outside edit mode records which page was left and then logs
     * in again, so the user leaves the questionnaire through the login reply.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.dialog_cancel) {

            if (!editState) {

                // Maps the page being left to its analytics label; for example, the marital status
                // page gives "registration/maritalstatus". Pages not listed, such as the
                // completion page, give null and send no event. Leaving the height page also
                // empties usableRegPageForExit.
                var type = when (usableRegPageForExit) {
                    ConstantsNew.heightField -> {
                        usableRegPageForExit = ""
                        "registration/height"
                    }
                    ConstantsNew.maritalStatus -> "registration/maritalstatus"
                    ConstantsNew.halalField -> "registration/eathalal"
                    ConstantsNew.alcoholField -> "registration/drinkalchol"
                    ConstantsNew.smokeField -> "registration/smoking"
                    ConstantsNew.sectField -> "registration/sect"
                    ConstantsNew.educationField -> "registration/education"
                    ConstantsNew.professionField -> "registration/profession"
                    ConstantsNew.currentLocation -> "registration/currentlocation"
                    ConstantsNew.residentStatus -> "registration/resstatus"
                    ConstantsNew.ethnicity -> "registration/ethnicity"
                    ConstantsNew.countryFrom -> "registration/country"
                    ConstantsNew.practiceReligion -> "registration/religiouspractice"
                    ConstantsNew.prayerFrequency -> "registration/prayerfreq"
                    ConstantsNew.enterPhoneNumber -> "registration/mobile"
                    ConstantsNew.verifyPhoneNumber -> "registration/mobileotp"
                    ConstantsNew.moveAbroad -> "moveabroad"
                    ConstantsNew.getMarriage -> "whenmarry"
                    ConstantsNew.aboutMe -> "aboutme"

                    else -> null
                }
                if(type != null){
                    AnalyticsManager.sendEvent(
                        this,
                        "Registration",
                        type,
                        "willdolater"
                    )
                }
                // The progress dialog stays up until the login reply arrives; the login branch of
                // update dismisses it at its end.
                showProgress()
                emailOrFbLogin()

            }
        }
        bottomSheetDialog.dismiss()
    }

    /**
     * Takes a picked or typed value with its key. On the two phone pages it only updates the
     * screen: the code list closes, the code between the parentheses goes into phoneCode, and the
     * key is kept for validation. On any other page the key is submitted at once, using the
     * request type and form number ConstantsNew gives for the current page, and the reply arrives
     * in update. An empty page name does nothing.
     */
    fun sendSeletedValueToAPI(value: String, key: String) {

        if (usableRegiPage != "") {
            if (usableRegiPage == ConstantsNew.enterPhoneNumber || usableRegiPage == ConstantsNew.verifyPhoneNumber) {
                mBinding.phoneCodeTitle.visibility = View.GONE
                mBinding.usablePhoneCodeListView.visibility = View.GONE

                var params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimension(
                        R.dimen._40sdp).toInt())
                params.setMargins(resources.getDimension(R.dimen._35sdp).toInt(),
                    resources.getDimension(R.dimen._22sdp).toInt(), resources.getDimension(R.dimen._35sdp).toInt(),
                    resources.getDimension(R.dimen._5sdp).toInt())
                mBinding.regGetOTP.layoutParams = params

                mBinding.usablePhoneCodeListView.adapter = null
                mBinding.phNumberTitle.visibility = View.VISIBLE
                // The phone code is the text between the parentheses of the selected value
                var leftVal = value.split("(").toTypedArray()
                // Example: the value "Name (+44)" first splits into "Name " and "+44)", and then
                // "+44" is kept. The value must contain "("; without it there is no second element
                // and the indexing fails.
                var rightVal = leftVal[1].split(")").toTypedArray()
                mBinding.phoneCode.text = rightVal[0]
                this.countryKey=key
            } else {
                // With no network nothing is sent and no progress dialog appears; the page stays
                // as it is and only the snackbar is shown.
                if (ConstantsNew.isNetworkAvailable()) {
                    showProgress()

                    mViewModel.usableRegSubmitApiCall(
                        ConstantsNew.getRequestType(
                            usableRegiPage),
                        ConstantsNew.getRegFormNumber(
                            usableRegiPage), key)
                } else {
                    ConstantsNew.showSnackBar(
                        mBinding.root,
                        resources.getString(R.string.network_error),
                        Snackbar.LENGTH_SHORT
                    )

                }
            }

        }
    }

    private fun dismissProgress() {
        if (mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    /**
     * Starts a fresh login. When both stored fbUserId and fbToken are non-empty it uses the token
     * login; otherwise it uses the plain login. The login branch of update handles the reply and
     * ends on the home screen or the login screen.
     */
    private fun emailOrFbLogin() {
        var useid: String = StoreSharedPrefData.INSTANCE.getPref("fbUserId", "", this) as String
        var fbToken: String = StoreSharedPrefData.INSTANCE.getPref("fbToken", "", this) as String

        if (useid ==""||fbToken =="")
        {
            mViewModel.loginApiCall()
        }else{
            mViewModel.fbLoginApiCall(useid,fbToken)
        }


    }

    /**
     * Opens the photo screen on the given step and finishes this one. The PhotoLandFrom "Login"
     * extra is added only in edit mode.
     */
    private fun goToAddPhotoPage(PageId: String) {
        var intent = Intent(this@UsableProfileRegActivity, PhotoActivity::class.java)
        if (editState)
            intent.putExtra("PhotoLandFrom", "Login")



        intent.putExtra("PhotoLand", PageId)
        startActivity(intent)
        finish()
    }


    /**
     * finish only marks this activity to close, so starting the next screen after it still works.
     * goToHomePage uses the same order.
     */
    private fun goToEditProfile() {

        finish()
        startActivity(Intent(this, EditProfileActivity::class.java))
    }

    private fun goToHomePage() {

        finish()
        startActivity(Intent(this, HomeScreenNew::class.java))
    }

    /**
     * Chooses where to go after a step is saved in edit mode under flow 1. Photo steps come first:
     * add photo, then take selfie unless SKIP_TAKESELFIE is set, then add more photos. Next is the
     * first incomplete questionnaire page from ConstantsNew. If none is left: edit mode entered
     * from the edit screen returns there; a user with exactly one photo who has not skipped extra
     * photos goes to add more; everyone else goes home. A remaining page is drawn in place.
     */
    private fun gotoPhotoOrUsableRegPage() {
        val skipTakeSelfie = StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE", false, this) as Boolean
        val proCompleteState = ConstantsNew.getProCompleteState(this)
        when {

            proCompleteState == ConstantsNew.addPhotoField -> {
                goToAddPhotoPage(ConstantsNew.addPhotoField)
            }
            proCompleteState == ConstantsNew.takeSelfieField && !skipTakeSelfie -> {
                goToAddPhotoPage(ConstantsNew.takeSelfieField)
            }
            proCompleteState == ConstantsNew.addMorePhotoField -> {
                goToAddPhotoPage(ConstantsNew.addMorePhotoField)
            }

            else -> {
                var usableRegShowPage = ConstantsNew.goToUsableInCompletePage()

                // When editing, open the first of pages 17..20 that is not completed yet
                if (usableRegShowPage == "" && editState && !matchesState) {
                    for (i in 17..20) {
                        // A "0" entry is taken as unfinished. The first one found is turned back
                        // into a page name, and the loop stops.
                        if (ConstantsNew.proCompleteList[i] == "0") {
                            usableRegShowPage = ConstantsNew.getRegPageName(i)
                            break
                        }
                    }
                }

                if (usableRegShowPage == "") {
                    var intent: Intent
                    // Both values come from preferences: SKIP_ADDMOREPHOTO defaults to false and
                    // availablePhotoCount to 0. So, outside edit mode with nothing stored, the
                    // user goes home rather than to the extra photo step.
                    var skipState = StoreSharedPrefData.INSTANCE.getPref("SKIP_ADDMOREPHOTO", false, this) as Boolean

                    var userPhotoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int



                    if (editState && !matchesState) {
                        intent = Intent(this@UsableProfileRegActivity, EditProfileActivity::class.java)
                    } else if (!skipState && userPhotoCount == 1) {
                        intent = Intent(this@UsableProfileRegActivity, PhotoActivity::class.java)
                        intent.putExtra("PhotoLandFrom", "Login")
                        intent.putExtra("PhotoLand", ConstantsNew.addMorePhotoField)
                    } else {
                        intent = Intent(this@UsableProfileRegActivity, HomeScreenNew::class.java)
                    }
                    startActivity(intent)
                    finish()
                } else {
                    // The static page is set before drawing, so the watcher, back handling and
                    // reply routing all see the new page.
                    usableRegiPage = usableRegShowPage
                    usableRegPageInflate(usableRegShowPage)
                }
            }
        }
    }

    /**
     * Opens the phone code picker in place. It hides the number caption and the main list, moves
     * the button to a 7sdp top margin, and loads PINCODECOUNTRY entries into the code list. The
     * adapter is tagged "PINCODECOUNTRY" instead of the page name and becomes the current
     * regAdapter. Whether this list has an adapter is how the rest of the screen tells if the
     * picker is open.
     */
    private fun loadPhoneCode(){
        mBinding.usablePhoneCodeListView.visibility = View.VISIBLE
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimension(
                R.dimen._40sdp).toInt())
        params.setMargins(
            resources.getDimension(
                R.dimen._35sdp).toInt(),
            resources.getDimension(
                R.dimen._7sdp).toInt(),
            resources.getDimension(
                R.dimen._35sdp).toInt(),
            resources.getDimension(
                R.dimen._5sdp).toInt())
        mBinding.regGetOTP.layoutParams = params

        mBinding.phNumberTitle.visibility = View.GONE

        mBinding.listViewlay.visibility = View.GONE

        var guruList = ArrayList<ArrayClass>()
        var countryMap =
            LocalData.getDynamicArray(applicationContext, 1, "PINCODECOUNTRY", true)
        for (item in countryMap) {
            val entry = item as Map.Entry<*, *>
            guruList.add(ArrayClass(entry.key as String, entry.value.toString()))
        }
        regAdapter = RegAdapter(this, guruList, "PINCODECOUNTRY")

        mBinding.usablePhoneCodeListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
            false)
        mBinding.usablePhoneCodeListView.adapter = regAdapter
    }

    //Pop up
    private fun openDialog() {
        // Each call starts from the back-press panel, because an earlier call may have left the
        // missed-call panel showing. Tapping outside may close the sheet.
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.findViewById<LinearLayout>(R.id.missedCallSuccessDialog)?.visibility =
            View.GONE
        bottomSheetDialog.findViewById<LinearLayout>(R.id.usableRegBackPressDialog)?.visibility =
            View.VISIBLE
        // The heart image follows the page, from heart1 for height to heart15 for the phone pages.
        // Pages without a case keep whatever image was set last.
        if (usableRegiPage == ConstantsNew.heightField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart1)
        }
        if (usableRegiPage == ConstantsNew.maritalStatus) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart2)
        }
        if (usableRegiPage == ConstantsNew.halalField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart3)
        }
        if (usableRegiPage == ConstantsNew.alcoholField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart4)
        }
        if (usableRegiPage == ConstantsNew.smokeField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart5)
        }
        if (usableRegiPage == ConstantsNew.sectField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart6)
        }
        if (usableRegiPage == ConstantsNew.educationField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart7)
        }
        if (usableRegiPage == ConstantsNew.professionField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart8)
        }
        if (usableRegiPage == ConstantsNew.currentLocation) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart9)
        }
        if (usableRegiPage == ConstantsNew.residentStatus) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart10)
        }
        if (usableRegiPage == ConstantsNew.ethnicity) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart11)
        }
        if (usableRegiPage == ConstantsNew.countryFrom) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart12)
        }
        if (usableRegiPage == ConstantsNew.practiceReligion) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart13)
        }

        if (usableRegiPage == ConstantsNew.prayerFrequency) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart14)
        }
        if (usableRegiPage == ConstantsNew.enterPhoneNumber) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart15)
        }

        // The success panel shows only during a missed-call check on the verify page with
        // MISSEDCALLFLAG "1". It cannot be closed by tapping outside; the success handler closes
        // it after two seconds. update calls this method before clearing missedCallRequest, and
        // that order must stay.
        val missedCallFlag =
            StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as String
        if (missedCallRequest && usableRegiPage == ConstantsNew.verifyPhoneNumber && missedCallFlag == "1") {
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.findViewById<LinearLayout>(R.id.missedCallSuccessDialog)?.visibility =
                View.VISIBLE
            bottomSheetDialog.findViewById<LinearLayout>(R.id.usableRegBackPressDialog)?.visibility =
                View.GONE
        } else if (usableRegiPage == ConstantsNew.verifyPhoneNumber) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart15)
        }
        bottomSheetDialog.show()
    }

    //go to login page
    private fun redirectLoginPage() {
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Asks whether to leave the app. Yes clears the static edit and matches flags and
     * regInCompleteBack, then finishes, so the next launch starts without them. No only closes the
     * dialog. The return value is always false.
     */
    private fun showExitPopup(): Boolean {
        val builder = AlertDialog.Builder(this, R.style.exitDialogStyle)
        builder.setMessage(getString(R.string.Do_you_want_exit_from_app))
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.Yes), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                matchesState = false
                editState = false
                regInCompleteBack = false
                finish()
            }
        })
        builder.setNegativeButton(getString(R.string.No), null)
        builder.show()
        return false
    }


    /**
     * Shared error display for a number that fails validation: it closes the code list, shows the
     * number caption and shows the enterValidPhNo message. An empty number gets its own message in
     * validatePhoneNumber instead.
     */
    private fun showPhNumberErrorMsg() {
        ConstantsNew.hideSoftKeyboard(this)
        mBinding.usablePhoneCodeListView.visibility = View.GONE
        mBinding.phoneCodeTitle.visibility = View.GONE
        mBinding.phNumberTitle.visibility = View.VISIBLE
        mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
        mBinding.phoneNumberErrorNote.text = getString(R.string.enterValidPhNo)
    }


    // Sets the title, progress text, heart image and field visibility for the given registration step.
    private fun usableRegPageInflate(pageForRegTracking: String) {
        // Every call hides the keyboard and drops any pending missed-call check, so a page change
        // stops onResume from starting a verification.
        ConstantsNew.hideSoftKeyboard(this)
        missedCallRequest = false
        // Reset block: every view that another page may have changed goes back to a neutral state,
        // so each page branch below only shows what it needs. An empty page name skips the reset
        // because no page is drawn; the empty-page case further down may leave the screen instead.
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
            Helpers.setTextFromUsableProfile(
                mBinding.regFormTitle,
                "mBinding.regFormTitle",
                this,
                R.string.basic_info
            )
            mBinding.searchEt.visibility = View.GONE
            mBinding.searchNoResult.visibility = View.GONE
            mBinding.searchEt.setText("")

            // Re-enables the number and code fields, which the verify page makes read-only.
            mBinding.regField1Et.isFocusable = true
            mBinding.regField1Et.isFocusableInTouchMode = true
            mBinding.regField1Et.isClickable = true

            mBinding.phoneCode.isFocusable = true
            mBinding.phoneCode.isFocusableInTouchMode = true
            mBinding.phoneCode.isClickable = true
            mBinding.usableRegFreeTextLay.visibility = View.GONE

            // The list height goes back to wrap content, undoing the fixed 200sdp height that the
            // location page sets.
            var listViewParam: ViewGroup.LayoutParams =
                mBinding.usableRegListView.layoutParams
            listViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.usableRegListView.layoutParams = listViewParam

            // Default button layout: 40sdp high, 35sdp side margins, 40sdp above and 50sdp below.
            // The phone pages replace it with their own margins.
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
            // Close button: in flow 1 it is visible only in edit mode entered from the edit
            // screen; otherwise it is invisible but still takes up space. In other flows it is
            // always visible.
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
        // LocalData key for the page's option list, for example HEIGHT or MARITALSTATUS. It stays
        // empty for pages without a local list, and the final loadLocalRegValue call uses it.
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
            // The percentage climbs with the steps: 8% for marital status, 16% for halal, then up
            // in steps of 8 to 56% for profession. After that come 84%, 88%, 92% and 96%, and 98%
            // for both religious practice and prayer frequency.
            mBinding.RegCompletePercentage.text = getString(R.string.usablePercentageTxt, "8%")
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart2)
            // Screen views are sent only outside edit mode. The height page sends its screen view
            // from onResume instead.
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
            // Profession adds a search box that filters the local OCCUPATION list. The same search
            // text is what the freeTextAction handler submits as a custom profession.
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
            // Location has no local list: the box searches the server, and the list is fixed at
            // 200sdp high and starts empty until the first reply arrives.
            mBinding.searchEt.visibility = View.VISIBLE
            mBinding.searchEt.addTextChangedListener(listFilterWatcher)
            mBinding.searchEt.hint = getString(R.string.currentLocationSearchHint)
            val listViewParam: ViewGroup.LayoutParams =
                mBinding.usableRegListView.layoutParams
            listViewParam.height = resources.getDimension(R.dimen._200sdp).toInt()
            listViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.usableRegListView.layoutParams = listViewParam
            mBinding.usableRegListView.adapter = null
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/currentlocation")
            }
            // The empty key keeps the final step from loading a local list; the location page is
            // also excluded there by name.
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
            // Country search filters the local COUNTRY list the same way profession search does.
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
            // Phone entry page: the option list is hidden, and the number row, the Get OTP button
            // and the skip link are shown. The code field starts with a hint and a down arrow, and
            // tapping it opens the code list.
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
            mBinding.regField1Et.addTextChangedListener(listFilterWatcher)
            // For Russian text the hint's margins are set to zero; the verify page makes the same
            // adjustment.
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
            // Prefill order: intent values from EditLand first, then values carried back from the
            // verify page. The carried-back values win when present.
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
            if (editPhNumberValue != "") {
                mBinding.regField1Et.setText(editPhNumberValue)
                mBinding.phoneCode.text = editPhCodeValue
                editPhNumberValue = ""
                editPhCodeValue = ""
            }
            if (!editState) {
                AnalyticsManager.sendScreenView(this ,"registration/mobile")
            }
            // Both phone pages set PINCODECOUNTRY here, but they are excluded from the final list
            // load. The code list is loaded only through loadPhoneCode.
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
            // The verify page reuses the number row as read-only: number and code stay visible but
            // cannot be focused or tapped, and the code arrow is removed. editPhNumber is the way
            // back to change them.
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
            mBinding.phoneCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart15)
            // The code field gets the shared watcher, and the submit button starts in its outline
            // style until a code is typed.
            mBinding.phOtpEt.addTextChangedListener(listFilterWatcher)
            mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
            mBinding.regGetOTP.setTextColor(resources.getColor(R.color.optionBlue))
            val missedCallFlag: String = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as (String)
            // With MISSEDCALLFLAG "1", the missed-call option is offered next to SMS resend, and
            // otpResend becomes a question that cannot be tapped. Otherwise otpResend is itself
            // the resend link. In Russian the three missed-call controls use 10sp text.
            if (missedCallFlag == "1") {
                mBinding.missedCallLayout.visibility = View.VISIBLE
                Helpers.setTextFromUsableProfile(
                    mBinding.otpResend,
                    "mBinding.otpResend",
                    this,
                    R.string.otp_receive_question
                )
                mBinding.otpResend.isClickable = false
                if (ConstantsNew.checkLanguage() == "rus") {
                    mBinding.smsResend.textSize = 10f
                    mBinding.orTxt.textSize = 10f
                    mBinding.missedCallVerify.textSize = 10f
                }
                mBinding.smsResend.setPadding(1, 2, 2, 2)
                mBinding.missedCallVerify.setPadding(2, 2, 1, 2)
            } else {
                mBinding.missedCallLayout.visibility = View.GONE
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
            // The three follow-up pages (moving abroad, marriage timing and about me) hide the
            // percentage and the heart.
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.moveAbroadTitle
            )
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
            // The about-me page shows a free-text box instead of the option list. aboutMeLayout
            // stays hidden until the box gains focus, as set up in onCreate.
            mBinding.etAboutMe.hint = getString(R.string.aboutMeHint)
            Helpers.setTextFromUsableProfile(
                mBinding.regTitle,
                "mBinding.regTitle",
                this,
                R.string.aboutMeTitle
            )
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
            AnalyticsManager.sendScreenView(this ,"registration/country")
            // Completion page: no close button and no option list, only the done button. Tapping
            // done logs in again through update.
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
            // No page left: in matches mode USEABLEPROFILE is stored as 0 and back handling runs;
            // in edit mode the edit screen opens; otherwise nothing happens.
            if (matchesState) {
                StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
                this.onBackPressed()
            } else if (editState) {
                goToEditProfile()
            }
        }
        // Edit mode always hides the percentage and shows heart15, replacing the page's own image.
        if (editState) {
            mBinding.RegCompletePercentage.visibility = View.GONE
            mBinding.usableCenterHeart.setImageResource(R.drawable.heart15)
        }
        // Every page with a local option list loads it here, after its branch has set the key. The
        // phone pages, completion, about me and location are excluded by name, and an empty page
        // name is skipped.
        if (pageForRegTracking != ConstantsNew.verifyPhoneNumber && pageForRegTracking != ConstantsNew.enterPhoneNumber && pageForRegTracking != ConstantsNew.profileComplete && pageForRegTracking != ConstantsNew.aboutMe && pageForRegTracking != ConstantsNew.currentLocation) {
            if (pageForRegTracking != "") {
                loadLocalRegValue(usableRegPageForHF)
            }
        }
        // Clearing the location search after the watcher is attached makes the watcher empty the
        // list as well.
        if (pageForRegTracking == ConstantsNew.currentLocation) mBinding.searchEt.setText("")
    }

  /*This method is used for validating phone number*/
  private fun validatePhoneNumber(phone: String): Boolean {
    // The stored preference Phone_Client_Validation picks which check runs; it defaults to "1"
    // when unset.
    var key = "1"
    key = StoreSharedPrefData.INSTANCE.getPref("Phone_Client_Validation", key, this) as String

    // An empty number fails with its own message. With "1", the number, the visible code text and
    // countryKey go to Phonenumbervalidation. With "0" only the length counts, from 5 to 15
    // characters inclusive: "1234" fails, "12345" and a 15-digit number pass, and 16 digits fail.
    // Any other stored value accepts the number without a check.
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


  /**
   * Back handling is tried in order: close the about-me panel first, then regInCompleteBack,
   * matches mode, edit mode, and finally plain sign-up. In flow 1, the phone and completion pages
   * leave by logging in again, and other pages ask whether to leave the app. In other flows, a
   * notification entry goes home, matches mode uses the inherited back handling, and plain sign-up
   * opens the sheet. In plain sign-up, the phone pages act as if skip were tapped.
   */
  override fun onBackPressed() {
    if (mBinding.aboutMeLayout.visibility==View.VISIBLE){
      mBinding.aboutMeLayout.visibility= View.GONE
    }
    ConstantsNew.hideSoftKeyboard(this)
    when {
      regInCompleteBack -> {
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

          // super.onBackPressed runs the inherited back handling and skips this override.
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

    /**
     * Setup order matters. The binding and view model must exist before any page is drawn. The
     * dialogs must be built before any back or close tap can use them. The landing extras set the
     * static page and flags before usableRegPageInflate runs. The lint suppression covers the
     * touch listeners below, which return false without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_usable_profile_reg)
        mViewModel = UsableProfileRegViewModel(this)
        mBinding.viewModel = mViewModel
        // Registers this screen for everything the view model reports, both forwarded taps and API
        // replies, which all arrive in update.
        mViewModel.addObserver(this)

        mProgress = ProgressDialog(this@UsableProfileRegActivity, R.style.AppProgressDialogTheme)
        bottomSheetDialog = BottomSheetDialog(this@UsableProfileRegActivity, R.style.SheetDialog)
        bottomSheetDialog.setContentView(R.layout.common_dialog)

            // The shared dialog layout's top logo is hidden here, and submit and cancel are routed
            // to onClick.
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
        mProgress.setCancelable(false)
        // Must be read before the landing extras, because RegLand is honoured only in flow 1.
        registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int
        // Landing precedence: RegLand (flow 1 only) starts sign-up at that page; EditLand turns on
        // edit mode; MatchesLand turns on both edit and matches mode. With none of them, the
        // static page keeps its current value, which is the height page after a reset.
        if (registrationFlowFlag == 1 && intent.getStringExtra("RegLand") != null) {
            usableRegiPage = intent.getStringExtra("RegLand") as String
        } else if (intent.getStringExtra("EditLand") != null) {
            editState = true
            usableRegiPage = intent.getStringExtra("EditLand") as String
            if (usableRegiPage == ConstantsNew.enterPhoneNumber) {
                if (intent.getStringExtra("PhoneNumber") != null && intent.getStringExtra("PhoneNumber") != "" && intent.getStringExtra("PhoneCode") != null && intent.getStringExtra("PhoneCode") != "") {
                    phoneNumber = intent.getStringExtra("PhoneNumber") as String
                    phoneCode = intent.getStringExtra("PhoneCode") as String
                }
            }

            if(usableRegiPage== ConstantsNew.aboutMe){
                // In edit mode the about-me extra must be present, because the cast to String
                // fails on null. The text may contain markup, which is rendered for display, while
                // the counter uses the raw length with the markup included.
                aboutMeValue = intent.getStringExtra("aboutMeValue") as String
                if (aboutMeValue!=""){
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
            // A notification entry is recognised only here, so RegLand and EditLand never set
            // regInCompleteBack.
            if(FROM_NOTIFYREGINCOMPLETE=="REGINCOMPLETE")
                regInCompleteBack = true
            if(usableRegiPage== ConstantsNew.aboutMe){
                 if (intent.getStringExtra("aboutMeValue")!=null){
                      aboutMeValue = intent.getStringExtra("aboutMeValue") as String
                  }
                // Unlike edit mode, the matches text is shown as plain text without rendering
                // markup, and a missing extra keeps the earlier value.
                if (aboutMeValue!=""){
                    mBinding.etAboutMe.setText(aboutMeValue)
                    val remainingCount =
                        aboutMeValue.length.toString() + getString(R.string.aboutMeTxtLimit)
                    mBinding.letterCount.setText(remainingCount)
                }
            }

        }


        // Draws the landing page once the flags are known. All later pages are drawn from update
        // or the tap handlers.
        usableRegPageInflate(usableRegiPage)
        // Lets the field scroll inside its scrolling parent
        mBinding.phOtpEt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Only the finger lifting gives interception back to the parent. A cancelled gesture
            // leaves it blocked until the next touch starts.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Returning false leaves the touch to the text box itself, so cursor placement and
        // selection still work while the parent is kept from intercepting.
        mBinding.etAboutMe.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // A keyboard done or search action, or an Enter key press, acts like tapping the submit
        // button, so the number and code fields submit the same way from the keyboard.
        mBinding.regField1Et.setOnEditorActionListener(object : TextView.OnEditorActionListener {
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
        // On the search box the action hides the keyboard and taps the box again, which runs the
        // same scroll as a real tap.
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
        // The about-me action panel follows focus: it shows while the box has focus and hides when
        // focus leaves. Back also hides it.
        mBinding.etAboutMe.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    mBinding.aboutMeLayout.visibility = View.VISIBLE
                }
                else
                    mBinding.aboutMeLayout.visibility = View.GONE

            }
        }
        // Focus reaching the code field, for example by keyboard navigation, counts as a tap and
        // toggles the code list.
        mBinding.phoneCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.performClick()
            }
        }


    }


    /**
     * Puts the static page back to height and clears edit and matches mode, so a later launch does
     * not inherit them. It also unregisters the SMS receiver if one was registered.
     * regInCompleteBack belongs to this instance and needs no reset.
     */
    override fun onDestroy() {
        missedCallRequest = false
        usableRegiPage = ConstantsNew.heightField
        matchesState = false
        editState = false
        smsReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * The missed-call check runs here because the dialer is a separate activity. When the user
     * comes back on the verify page with missedCallRequest still set, the number and code are
     * encrypted, URL-encoded and sent for verification. The flag is cleared only by the reply or a
     * page change, so returning again before a reply arrives sends another request.
     */
    override fun onResume() {
        super.onResume()
        val missedcallFlag = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as String
        if (missedCallRequest && missedcallFlag == "1"&&usableRegiPage==ConstantsNew.verifyPhoneNumber) {
            if (ConstantsNew.isNetworkAvailable()) {
                showProgress()
                // Encrypted with Config and then URL-encoded as UTF-8, the same encoding used for
                // every phone request on this screen.
                val encryptPhoneNumber = URLEncoder.encode(
                    Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim()), "UTF-8")
                val encryptCountryCode = URLEncoder.encode(
                    Config.getInstance().encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")
                mViewModel.missedCallVerifyApiCall(encryptPhoneNumber, encryptCountryCode)
            } else ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)

        }
        //Analytics
        if (usableRegPageForTraking== ConstantsNew.heightField &&!editState) AnalyticsManager.sendScreenView(this,"registration/height")
        when {
            usableRegiPage== ConstantsNew.aboutMe -> AnalyticsManager.sendScreenView(this,"aboutme")
            usableRegiPage== ConstantsNew.moveAbroad -> AnalyticsManager.sendScreenView(this,"moveabroad")
            usableRegiPage== ConstantsNew.getMarriage -> AnalyticsManager.sendScreenView(this,"whenmarry")
        }
    }

    /**
     * Sets the title and message each time before showing. A dialog that is already showing is
     * left alone.
     */
    fun showProgress() {
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
            mProgress.setMessage(getString(R.string.loading_dots))
            mProgress.show()
        }
    }

    /**
     * Asks Play services for the next code SMS (for five minutes) and registers SmsReceiver, which
     * fills phOtpEt with the code and submits it.
     */
    private fun startSmsRetriever() {
        // The retriever restarts on every call, so each OTP request and each resend opens a new
        // listening window; the receiver is registered only once per activity instance. From API
        // level 33, a receiver for an implicit broadcast needs an explicit export flag. It is
        // exported because the broadcast comes from Play services.
        SmsRetriever.getClient(this).startSmsRetriever()
        if (smsReceiver == null) {
            smsReceiver = SmsReceiver(this)
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(smsReceiver, filter, Context.RECEIVER_EXPORTED)
            else registerReceiver(smsReceiver, filter)
        }
    }

    /**
     * Single entry point for the view model. A View is a forwarded tap and is dispatched by its
     * id. A CommonResult is an API reply, routed first by request type and then, for saved
     * answers, by the current page. Anything else is ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when (data.id) {
                // Close: a notification entry goes home; matches mode uses the inherited back
                // handling; edit mode returns to the edit screen; the phone pages act like skip;
                // any other page opens the sheet.
                R.id.usableRegClose -> {
                    ConstantsNew.hideSoftKeyboard(this)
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
                    if (usableRegiPage == ConstantsNew.enterPhoneNumber || usableRegiPage == ConstantsNew.verifyPhoneNumber) {
                        mBinding.phonePageSkip.performClick()
                    } else {
                        openDialog()
                    }
                }
                // Skip: a notification entry logs in again in flow 1 and goes home otherwise.
                // Matches mode clears its flag and logs in again in flow 1, or uses the inherited
                // back handling in other flows. Edit mode returns to the edit screen. Plain
                // sign-up logs in again.
                R.id.phonePageSkip -> {
                    if(regInCompleteBack){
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
                    showProgress()
                    emailOrFbLogin()
                }
                // Done on the completion page leaves through a fresh login.
                R.id.regCompletedDone -> {
                    AnalyticsManager.sendEvent(this,"Registration","registration/herewego","Next")
                    showProgress()
                    emailOrFbLogin()
                }
                R.id.etAboutMe -> {
                    mBinding.aboutMeLayout.visibility = View.VISIBLE
                }
                // Cancel on about-me leaves only in matches or edit mode; in plain sign-up it only
                // hides the keyboard.
                R.id.cancelAboutMe -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    if(matchesState){
                        super.onBackPressed()
                    }else if(editState){
                        goToEditProfile()
                    }
                }
                // Going back to change the number: the current field values are saved first,
                // because drawing the phone entry page overwrites the fields with the intent
                // prefill or empty text and then puts these saved values back.
                R.id.editPhNumber -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    missedCallRequest = false
                    mBinding.phOtpEt.setText("")
                    mBinding.usablePhoneCodeListView.visibility = View.GONE
                    editPhNumberValue = mBinding.regField1Et.text.toString()
                    editPhCodeValue = mBinding.phoneCode.text.toString()
                    usableRegiPage = ConstantsNew.enterPhoneNumber
                    usableRegPageInflate(usableRegiPage)
                }
                // Blank or whitespace-only text shows a toast and sends nothing. Otherwise the
                // trimmed text with "!~!" appended is sent as form 27 with the EDIT_ABOUT_ME
                // request type. The about-me case in update handles the reply.
                R.id.submitAboutMe -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    val getAboutMe = mBinding.etAboutMe.text.toString()
                    if (getAboutMe.trim() == "") {
                        val text = getString(R.string.please_enter_abtme)
                        var toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
                        toast.show()
                        return
                    }
                    if (ConstantsNew.isNetworkAvailable()) {
                        showProgress()
                        mViewModel.usableRegSubmitApiCall(RequestTypeNew.EDIT_ABOUT_ME, "27",
                                mBinding.etAboutMe.text.toString().trim() + "!~!")
                    } else {
                        ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                    }
                }
                // Custom profession: the typed text becomes the display value, and "999_" plus the
                // text plus "!~!" becomes the key; for example, "Baker" gives "999_Baker!~!". On
                // any other page the tap does nothing.
                R.id.freeTextAction -> {
                    if (usableRegiPage == ConstantsNew.professionField) {
                        val customEditTextValue = mBinding.searchEt.text.toString()
                        sendSeletedValueToAPI(customEditTextValue, "999_${mBinding.searchEt.text.toString()}!~!")
                    }
                    return
                }
                // On pages with a searchable list, after half a second the scroll view moves to
                // half the list container's bottom edge, bringing the results into view. For
                // example, with that edge at 800 px it scrolls to 400 px.
                R.id.searchEt -> {
                    if (usableRegiPage == ConstantsNew.currentLocation ||
                            usableRegiPage == ConstantsNew.professionField ||
                            usableRegiPage == ConstantsNew.countryFrom) {
                        mBinding.usableScrollLay.postDelayed(Runnable {
                            mBinding.usableScrollLay.smoothScrollTo(0, (mBinding.listViewlay.bottom) / 2)
                        }, 500)
                    }
                    return
                }
                // Toggles the code list. An attached adapter means the list is open: it is closed,
                // its adapter is cleared and the button margin goes back to 22sdp. Otherwise the
                // caption shows and loadPhoneCode opens the list.
                R.id.phoneCode -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    mBinding.phoneNumberErrorNote.visibility = View.GONE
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
                // Tapping the code field scrolls to the bottom of the scroll view after half a
                // second.
                R.id.phOtpEt -> {
                    mBinding.usableScrollLay.postDelayed(Runnable {
                        mBinding.usableScrollLay.smoothScrollTo(0, (mBinding.usableScrollLay.bottom))
                    }, 500)
                }
                // Submit works only on the two phone pages; elsewhere the tap does nothing. On
                // verify, a non-empty code is sent with the encrypted, URL-encoded number and
                // code; an empty code shows the enterPinNumber error below the button with
                // adjusted margins. On entry, the code list closes, the number is validated, and a
                // valid number leads to an OTP request.
                R.id.regGetOTP -> {
                    ConstantsNew.hideSoftKeyboard(this)
                    mBinding.phoneNumberErrorNote.visibility = View.GONE
                    if (usableRegiPage == ConstantsNew.verifyPhoneNumber) {
                        var validPin = validatePinNumber(mBinding.phOtpEt.text.toString().trim())
                        if (validPin) {
                            var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                            lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._30sdp)).toInt(),
                                    (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                            mBinding.regGetOTP.layoutParams = lp
                            if (ConstantsNew.isNetworkAvailable()) {
                                //Show progress
                                showProgress()
                                val usablePhNumber = URLEncoder.encode(Config.getInstance()
                                        .encryptCredentials(mBinding.regField1Et.text.toString().trim()), "UTF-8")
                                val usablePhCode = URLEncoder.encode(Config.getInstance()
                                        .encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")
                                mViewModel.submitOtpApiCall(usablePhNumber, usablePhCode, mBinding.phOtpEt.text.toString().trim())
                            } else {
                                ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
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
                            // Example: "07123" is sent as "7123", while a lone "0" is kept. Only
                            // the value sent changes; the field still shows the typed text.
                            val usablePhNumber = URLEncoder.encode(Config.getInstance().encryptCredentials(phoneNumber), "UTF-8")
                            val usablePhCode = URLEncoder.encode(Config.getInstance()
                                    .encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")

                            if (ConstantsNew.isNetworkAvailable()) {
                                //Show progress
                                showProgress()
                                mBinding.phoneNumberErrorNote.visibility = View.GONE
                                // The SMS listener starts before the request goes out. The phone
                                // entry case in update handles the reply and moves to the verify
                                // page.
                                startSmsRetriever()
                                mViewModel.requestOtpApiCall(usablePhNumber, usablePhCode)
                            } else {
                                ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                            }
                        } else {
                            // Failed validation has already shown its message. Here the button's
                            // top margin shrinks to 5sdp and the note gets a 5sdp top margin.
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
                // Resend clears the typed code, restarts the SMS listener and asks for a new code.
                // The RESEND_OTP branch of update handles the reply.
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
                        val usablePhoneNumber = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim()), "UTF-8")
                        val usablePhCode = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.phoneCode.text.toString().trim()), "UTF-8")
                        startSmsRetriever()
                        mViewModel.reSendOtpApiCall(usablePhoneNumber, usablePhCode)
                    } else {
                        ConstantsNew.showSnackBar(mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                    }
                }

                // Missed-call check: the flag is set before the dialer opens, so onResume sends
                // the verification when the user returns. With no stored MISSEDCALLTOLLFREE number
                // the dialer does not open, but the flag stays set.
                R.id.missedCallVerify -> {
                    missedCallRequest = true
                    mBinding.phoneNumberErrorNote.visibility = View.GONE
                    mBinding.phOtpEt.setText("")
                    var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                    lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._30sdp)).toInt(),
                            (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                    mBinding.regGetOTP.layoutParams = lp
                    ConstantsNew.hideSoftKeyboard(this)
                    val tollFree = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLTOLLFREE", "", MmatchApplication.getContext()) as String
                    if (tollFree != "") {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$tollFree")
                        startActivity(intent)
                    }
                }
            }
            return
        }
        if (data is CommonResult) {
            // The login branch keeps the progress dialog up and dismisses it at its own end; every
            // other reply hides it first.
            if (data.reqType != RequestTypeNew.COMMON_LOGIN) {
                dismissProgress()
            }
            // Login reply: on success it stores the package data, the completeness string
            // (REDIRECT, or a fixed default when REDIRECT is absent or empty) and the common
            // values. It then re-reads the flow flag, records the selfie step as done when it was
            // skipped, and opens the home screen. A failed reply shows its message, and a reply
            // that is not type 1 shows try_again; both return to the login screen.
            if (data.reqType == RequestTypeNew.COMMON_LOGIN || data.reqType == RequestTypeNew.FB_LOGIN) {
                if (data.responseType == 1) {
                    val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                    if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                        ConstantsNew.saveObjectPref("PACKAGES", response.PACKAGES)
                        ConstantsNew.saveObjectPref("PACKAGEFEATURES", response.PACKAGEFEATURES)
                        val key = if (response.REDIRECT != null && (response.REDIRECT!!.isNotEmpty())) {
                            response.REDIRECT!!
                        } else {
                            "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                        }

                        ConstantsNew.setProCompletenssString(key)
                        ConstantsNew.profileCompletenessState()
                        ConstantsNew.saveCommonValues(response, this)

                        registrationFlowFlag =  SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                        val takeSelfie = StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE",
                                false, this) as Boolean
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
                dismissProgress()
                return
            }
            // Collects the server message of a failed reply for the toast at the end; it stays
            // null when nothing was parsed.
            var msg: String? = null
            when {
                // Resend reply: success shows the server message. On failure the message goes into
                // the error note, placed 8sdp down for RESPONSECODE 2 with ERRCODE 143 and 13sdp
                // down otherwise. A reply that is not type 1 falls through to the try_again toast
                // at the end.
                data.reqType == RequestTypeNew.RESEND_OTP -> {
                    if (data.responseType == 1) {
                        val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegPhoneVerifyParser::class.java) }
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
                        mBinding.phoneNumberErrorNote.text = msg
                        return
                    }
                }
                (data.reqType == RequestTypeNew.MISSED_CALL_VERIFY && usableRegiPage == ConstantsNew.verifyPhoneNumber) -> {
                    if (data.responseType == 1) {
                        val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                        if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                            openDialog()
                            missedCallRequest = false
                            // Close the dialog after a short delay and move on to the next page
                            Handler().postDelayed({
                                bottomSheetDialog.dismiss()
                                if (registrationFlowFlag == 1) {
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
                        // Failure: the error note is placed 13sdp down when the missed-call row is
                        // shown and 45sdp otherwise, and it shows the server message. A reply that
                        // is not type 1 only clears the flag and ends with the try_again toast.
                        missedCallRequest = false
                        var lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resources.getDimension(R.dimen._40sdp)).toInt())
                        lp.setMargins((resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt(),
                                (resources.getDimension(R.dimen._35sdp)).toInt(), (resources.getDimension(R.dimen._5sdp)).toInt())
                        mBinding.regGetOTP.layoutParams = lp
                        var lpar = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val missedCallFlag = StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as String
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
                    missedCallRequest = false
                }
                // Residence results count only while still on the location page. Each place
                // becomes one entry keyed by DOCID and shown as city, state and country joined by
                // ", ", for example "A, B, C". An empty result shows the no-result note; a failed
                // reply still replaces the list with an empty one.
                data.reqType == RequestTypeNew.GETRESIDENCEDET && usableRegiPage == ConstantsNew.currentLocation -> {
                    residenceArrayNew = ArrayList()
                    val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, ResidenceDetParser::class.java) }
                    if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                        residenceArray = ArrayList()
                        val residencedetlist = response.RESIDENCE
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
                    // Replies to saved answers, routed by the page that was submitted. Each
                    // success sends a Next event, records the page's completeness step and draws
                    // the next page. In flow 1 the order is height, marital status, halal,
                    // drinking, smoking, sect, education, profession, residency (location also
                    // leads here), ethnicity, country, practice and prayer frequency, then the
                    // photo step. The follow-up order is about me, moving abroad, marriage timing,
                    // completion. A failure keeps the server message for the toast at the end.
                    when (usableRegiPage) {
                        ConstantsNew.heightField -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/height","Next")
                                    // Flow 1 records the step: 3 for height, rising by one per
                                    // page to 16 for prayer frequency, 17 for verification, and 18
                                    // to 20 for the follow-up pages. In edit mode it then lets
                                    // gotoPhotoOrUsableRegPage choose where to go. Other flows in
                                    // edit mode record the step and take the next page from
                                    // getProCompleteStateForEditProfile. Outside edit mode, both
                                    // flows move to the fixed next page.
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(3)
                                        if(editState){
                                            gotoPhotoOrUsableRegPage()
                                            // Returning here skips usableRegPageInflate, because
                                            // gotoPhotoOrUsableRegPage has already drawn a page or
                                            // started another screen.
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
                        // Location records step 11 and, like profession, moves on to residency
                        // status.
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
                                    // Prayer frequency is the last questionnaire page of flow 1.
                                    // It records step 16 and goes to the add-photo screen, or to
                                    // gotoPhotoOrUsableRegPage in edit mode. Other flows continue
                                    // to phone entry, or to the next edit page in edit mode.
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
                                        ConstantsNew.enterPhoneNumber
                                    }
                                    usableRegPageInflate(usableRegiPage)
                                    return
                                }
                                msg = response?.MSG
                            }
                        }
                        // Phone entry reply, from the OTP request: success shows the server
                        // message and switches to the verify page without recording a completeness
                        // step.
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
                        // Code verification: success records step 17 in flow 1 and shows the
                        // server message as a toast. A failure shows the message in the error note
                        // under the button instead of a toast.
                        ConstantsNew.verifyPhoneNumber -> {
                            if (data.responseType == 1) {
                                val response = data.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegPhoneVerifyParser::class.java) }
                                if (response != null && response.RESPONSECODE == 1 && response.ERRCODE == 0) {
                                    AnalyticsManager.sendEvent(this,"Registration","registration/mobileotp","Next")
                                    usableRegiPage = if (registrationFlowFlag == 1) {
                                        ConstantsNew.updateProCompleteState(17)
                                        // In flow 1 edit mode the toast appears after
                                        // gotoPhotoOrUsableRegPage, which may already have started
                                        // another screen.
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
                                // Failure layout: the button gets a 5sdp top margin and the note
                                // sits 13sdp below it. With no parsed reply the note is given msg,
                                // which is still null here, so it shows no text.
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
                        // Moving abroad records step 19 and continues to marriage timing. Its Next
                        // event uses the ProfileComplete category, as do the marriage and about-me
                        // pages.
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
                        // Marriage timing records step 20 and then shows the completion page.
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
                        // About me records step 18 and continues to moving abroad.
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

    /**
     * These values live in the companion object, so they outlive any single activity instance and
     * are shared by all of them.
     *
     * These values are static, so they outlive this activity and are shared by every instance.
     * onDestroy puts them back to their defaults so the next launch starts on the height page and
     * is not in edit mode.
     *
     * Static flags shared by every instance and set from outside before the activity opens. They
     * outlive the activity, so callers must reset them for each entry.
     */
    companion object {
        /**
         * True whenever the screen was opened with EditLand or MatchesLand. It turns off
         * screen-view events, hides the percentage, and sends finished steps to
         * gotoPhotoOrUsableRegPage or the edit screen. Cleared by onDestroy and by Yes in the exit
         * dialog.
         */
        var editState: Boolean = false
        /**
         * True only for a MatchesLand entry, which also sets editState. It makes close and
         * about-me cancel use the inherited back handling instead of returning to the edit screen.
         */
        var matchesState: Boolean = false

        /**
         * Shared by every instance in the process, so the current page and the matches and edit flags
         * carry over to a new instance of this screen until they are reset.
         *
         * Registration starts on the height page unless something else sets a different page
         * before this screen opens.
         */
        var usableRegiPage: String = ConstantsNew.heightField
    }

}
