package com.melbera.model.api

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.melbera.R
import com.melbera.databinding.RateUsDialogBinding
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.Constants
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.registration.RegistrationActivity
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import java.util.Locale
import kotlin.math.abs

/**
 * Values and helpers every screen shares: the page keys of the registration, profile and photo
 * steps, the partner preference filter rows, the profile completeness state read from the login
 * answer, the navigation to the first incomplete step, and small UI helpers.
 */
class ConstantsNew {

    companion object {

        // Pages of the registration screen
        const val emailCheck = "emailCheck"
        const val createPassword = "createPassword"
        const val enterPassword = "enterPassword"
        const val resetPassword = "resetPassword"
        const val resetPasswordEnterEmail = "resetPasswordEnterEmail"
        const val resetPasswordEnterCode = "resetPasswordEnterCode"
        const val resetPasswordLinkSent = "resetPasswordLinkSent"
        const val resetPasswordSuccess = "resetPasswordSuccess"
        const val regOnePage = "regOnePage"
        const val fbRegOnePage = "fbRegOnePage"
        const val regAddPhoto = "regAddPhoto"

        // Pages of the photo screen
        const val addPhotoField = "addPhotoField"
        const val takeSelfieField = "takeSelfieField"
        const val addMorePhotoField = "addMorePhotoField"
        const val rewardPage = "rewardPage"

        /** TAKESELFIESTATUS of a selfie the server did not accept (the upload's SELFIESTATUS 2). */
        const val photoUnderValidation = "2"

        // Reward shown after the selfie
        const val superChatReward = 1
        const val verifiedBadgeReward = 2

        // Pages of the profile wizard
        const val heightField = "heightField"
        const val maritalStatus = "maritalStatus"
        const val halalField = "halalField"
        const val alcoholField = "alcoholField"
        const val smokeField = "smokeField"
        const val sectField = "sectField"
        const val educationField = "educationField"
        const val professionField = "professionField"
        const val currentLocation = "currentLocation"
        const val residentStatus = "residentStatus"
        const val ethnicity = "ethnicity"
        const val countryFrom = "countryFrom"
        const val practiceReligion = "practiceReligion"
        const val prayerFrequency = "prayerFrequency"
        const val enterPhoneNumber = "enterPhoneNumber"
        const val verifyPhoneNumber = "verifyPhoneNumber"
        const val moveAbroad = "moveAbroad"
        const val getMarriage = "getMarriage"
        const val aboutMe = "aboutMe"
        const val profileComplete = "profileComplete"

        /**
         * Partner preference filters: each is the row of R.array.filterArray that opens it (row 4 is
         * the premium header). Current location has no row of its own.
         */
        const val ppHeightField = "0"
        const val ppageField = "1"
        const val ppmaritalStatus = "2"
        const val ppcountry = "3"
        const val pphalalField = "5"
        const val ppalcoholField = "6"
        const val ppsmokeField = "7"
        const val ppsectField = "8"
        const val ppprofessionField = "9"
        const val ppeducationField = "10"
        const val ppethnicity = "11"
        const val pppracticeReligion = "12"
        const val ppresidentStatus = "13"
        const val ppmoveAbroad = "14"
        const val ppgetMarriage = "15"
        const val ppprayerFrequency = "16"
        const val ppnationality = "17"
        const val ppcurrentLocation = "18"

        // The filter being edited and the values chosen on it, sent by the Apply button
        var ppField = ""
        var ppCheckedField = ""
        @JvmField var ppCheckedValue = ""
        @JvmField var ppCity = ""
        @JvmField var ppState = ""
        @JvmField var ppCountry = ""
        @JvmField var ppSelectedLocation = ""
        @JvmField var ppSelectedFromAge = ""
        @JvmField var ppSelectedToAge = ""
        @JvmField var ppSelectedFromHeight = ""
        @JvmField var ppSelectedToHeight = ""
        var User_LOCATIONS: ArrayList<String?> = ArrayList()

        fun setPpCheckedValue(value: String) { ppCheckedValue = value }
        fun setPpCity(value: String) { ppCity = value }
        fun setPpState(value: String) { ppState = value }
        fun setPpCountry(value: String) { ppCountry = value }
        fun setPpSelectedLocation(value: String) { ppSelectedLocation = value }
        fun getPpSelectedFromAge() = ppSelectedFromAge
        fun getPpSelectedToAge() = ppSelectedToAge
        fun getPpSelectedFromHeight() = ppSelectedFromHeight
        fun getPpSelectedToHeight() = ppSelectedToHeight

        // Extras of the chat window
        val KEY_PARTNER_ID = "partnerId"
        val KEY_PARTNER_NAME = "partnerName"
        val KEY_PARTNER_IMAGE = "partnerImage"
        val KEY_PARTNER_AGE = "partnerAge"

        var fromNotification = 0
        var fromPushNotify = ""
        var showViewdCount = true
        var showLikedCount = true
        @JvmField var pushNotiBasedRatingActionCount = 0

        /** The login answer's REDIRECT: "~" separated steps in "^" separated groups of 3, 15 and 3. */
        @JvmField var proCompletenssString = ""

        /** One entry per step of proCompletenssString: "0" to do, "1" done, "2" rejected. */
        @JvmField var proCompleteList: ArrayList<String> = ArrayList()

        /** Permissions the last checkPermissions asked for. */
        @JvmField val permissionsList: ArrayList<String> = ArrayList()

        val exceptiontrack: ExceptionTrack = ExceptionTrack.getInstance()
        val map: HashMap<String, String> = HashMap()

        fun getTakeSelfieField() = takeSelfieField
        fun getAddPhotoField() = addPhotoField
        fun getAddMorePhotoField() = addMorePhotoField
        fun getProCompleteList() = proCompleteList
        fun getPermissionsList() = permissionsList
        fun setProCompletenssString(value: String) { proCompletenssString = value }
        fun setPushNotiBasedRatingActionCount(count: Int) { pushNotiBasedRatingActionCount = count }

        // Steps of proCompleteList by index
        private val regPages = arrayOf(regOnePage, addPhotoField, takeSelfieField, heightField, maritalStatus,
            halalField, alcoholField, smokeField, sectField, educationField, professionField, currentLocation,
            residentStatus, ethnicity, countryFrom, practiceReligion, prayerFrequency, enterPhoneNumber, aboutMe,
            moveAbroad, getMarriage)

        fun isNetworkAvailable(): Boolean {
            val manager = MmatchApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            return info != null && info.isConnected
        }

        val isNetworkAvailable: Boolean
            /**
             * JvmName keeps this getter apart from isNetworkAvailable(), which would otherwise
             * have the same JVM signature. Java reads it as isNetworkAvailableNow().
             */
            @JvmName("isNetworkAvailableNow") get() = isNetworkAvailable()

        fun showToastMessage(message: String?, context: Context?) {
            Toast.makeText(context ?: MmatchApplication.getContext(), message, Toast.LENGTH_SHORT).show()
        }

        /**
         * A positive duration (the splash screen's offline case) keeps the snackbar up with a retry
         * action that runs the auto login again.
         */
        fun showSnackBar(view: View?, message: String?, duration: Int) {
            // With no view there is nothing to anchor the bar to, so the message is dropped.
            if (view == null) return
            // Snackbar's own lengths are zero or negative (LENGTH_LONG 0, LENGTH_SHORT -1,
            // LENGTH_INDEFINITE -2), so those pass through unchanged. A positive value means an
            // indefinite bar with a retry action, not a timeout in milliseconds.
            val snackbar = Snackbar.make(view, message ?: "", if (duration > 0) Snackbar.LENGTH_INDEFINITE else duration)
            if (duration > 0) snackbar.setAction(R.string.empty_btn_wrong, SnackBarClickListener(view))
            snackbar.show()
        }

        fun hideSoftKeyboard(activity: Activity) {
            // When nothing has focus, the decor view's window token is used, so the keyboard still
            // closes.
            val view = activity.currentFocus ?: activity.window.decorView
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun keyPadClose(activity: Activity) {
            hideSoftKeyboard(activity)
            activity.currentFocus?.clearFocus()
        }

        fun setupProgressDialog(context: Context): ProgressDialog {
            val dialog = ProgressDialog(context, R.style.AppProgressDialogTheme)
            dialog.setMessage(context.getString(R.string.please_wait))
            dialog.setCancelable(false)
            return dialog
        }

        fun fromAppHtml(text: String): Spanned {
            // FROM_HTML_MODE_LEGACY gives the same result as the one-argument call used on
            // releases before API 24.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(text)
        }

        /**
         * The extension compiles to fromAppHtml(String), the same JVM signature as the function
         * above, hence the separate JvmName.
         */
        @JvmName("fromAppHtmlOf")
        fun String.fromAppHtml(): Spanned = fromAppHtml(this)

        /**
         * Loads url into imageView (an all-digit url is a drawable resource id); a Bitmap
         * Transformation given as transform is applied, and "small" and "mutuallike" images are
         * centre-cropped.
         */
        fun loadGlideImage(context: Context?, imageView: ImageView, url: String?, placeholder: Int, error: Int,
                           transform: Any?, type: String) {
            // toIntOrNull turns "12" into the resource id 12, and it also accepts a leading minus.
            // Any other text is loaded as a string address.
            var request = Glide.with(context ?: MmatchApplication.getContext()).load(url?.toIntOrNull() ?: url)
            if (placeholder != 0) request = request.placeholder(placeholder)
            if (error != 0) request = request.error(error)
            if (type == "small" || type == "mutuallike") request = request.centerCrop()
            @Suppress("UNCHECKED_CAST")
            val bitmapTransform = transform as? Transformation<Bitmap>
            if (bitmapTransform != null) request = request.transform(bitmapTransform)
            request.into(imageView)
        }

        /** The object stored as JSON under key by saveObjectPref, or null. */
        fun <T> getObjectPref(cls: Class<T>, key: String): T? {
            val json = StoreSharedPrefData.INSTANCE.getPref(key, "", MmatchApplication.getContext()) as String
            // "" is the stored default and means nothing was saved. A value saved as null is
            // stored as "null", which Gson reads back as null.
            return if (json == "") null else Gson().fromJson(json, cls)
        }

        fun saveObjectPref(key: String, value: Any?) {
            StoreSharedPrefData.INSTANCE.savePrefValue(key, Gson().toJson(value), MmatchApplication.getContext())
        }

        /** Removes the stored session so the next start goes to the login screen; language and option lists stay. */
        fun clearPrefValues(context: Context) {
            // Only the keys listed here are reset. A key left out, such as SOURCE or the support
            // contact keys, keeps its value for the next account.
            for (key in arrayOf("MMMATRI", "MMPASSWORD", "MMTOKEN", "MMENC", "MMGENDER", "MMMEMTYPE", "MMNAME",
                    "MMTIMECREATED", "PHOTOTHUMB", "PHOTOAVAILABLE", "PHOTOAVAILABLECOUNT", "availablePhotoCount",
                    "REGISTRATIONFLOWFLAG", "TAKESELFIESTATUS", "SELFIEMANDATORYFRAUDUSERFLAG", "LIVENESSFLAG",
                    "FACEDETECTIONFLAG", "MISSEDCALLFLAG", "MISSEDCALLTOLLFREE", "REWARDCHAT", "VIEWEDCOUNT",
                    "LIKEDCOUNT", "FIVESTARRATING", "CURRENCYSYMBOL", "PAYMENTMODE", "CCAVENUEURL", "BasicProfileState",
                    "UsableProfileState", "SKIP_TAKESELFIE", "SKIP_ADDMOREPHOTO", "USEABLEPROFILE", "PACKAGES",
                    "PACKAGEFEATURES", "fbUserId", "fbToken", "fbEmail", "fbName", "regEmail", "regPassword",
                    "loginEmail", "resetEmail", "RATINGSTARTDAY", "MUTUALRATINGFLAG", "RATINGPARTNERID")) {
                StoreSharedPrefData.INSTANCE.savePrefValue(key, null, context)
            }
        }

        /**
         * Stores what the login answer carries about the member. Call after profileCompletenessState,
         * since the profile states saved here come from proCompleteList.
         */
        fun saveCommonValues(parser: SingleLoginParserNew, context: Context) {
            val pref = StoreSharedPrefData.INSTANCE
            pref.savePrefValue("MMMATRI", parser.MATRIID ?: "", context)
            pref.savePrefValue("MMTOKEN", parser.TOKENID ?: "", context)
            pref.savePrefValue("MMENC", parser.ENCID ?: "", context)
            pref.savePrefValue("MMNAME", parser.NAME ?: "", context)
            pref.savePrefValue("MMGENDER", parser.GENDER ?: "", context)
            pref.savePrefValue("MMMEMTYPE", parser.ENTRYTYPE ?: "", context)
            pref.savePrefValue("MMTIMECREATED", parser.TIMECREATED ?: "", context)
            pref.savePrefValue("PHOTOTHUMB", parser.PHOTOTHUMB ?: "", context)
            // Any count above zero saves "Y", otherwise "N".
            pref.savePrefValue("PHOTOAVAILABLE", if (parser.PHOTOCOUNT > 0) "Y" else "N", context)
            pref.savePrefValue("PHOTOAVAILABLECOUNT", parser.PHOTOCOUNT, context)
            pref.savePrefValue("availablePhotoCount", parser.PHOTOCOUNT, context)
            pref.savePrefValue("PHOTOUPCOUNT", parser.PHOTOUPCOUNT, context)
            pref.savePrefValue("REGISTRATIONFLOWFLAG", parser.REGISTRATIONFLOWFLAG, context)
            pref.savePrefValue("USEABLEPROFILE", parser.USEABLEPROFILE, context)
            // Saved as text so it can be compared with photoUnderValidation, "2".
            pref.savePrefValue("TAKESELFIESTATUS", parser.SELFIESTATUS.toString(), context)
            pref.savePrefValue("SELFIEMANDATORYFRAUDUSERFLAG", parser.SELFIEMANDATORYFRAUDUSERFLAG, context)
            pref.savePrefValue("LIVENESSFLAG", parser.LIVENESSFLAG, context)
            pref.savePrefValue("FACEDETECTIONFLAG", parser.FACEDETECTIONFLAG, context)
            pref.savePrefValue("MISSEDCALLFLAG", parser.MISSEDCALLFLAG ?: "0", context)
            pref.savePrefValue("MISSEDCALLTOLLFREE", parser.MISSEDCALLTOLLFREE ?: "", context)
            pref.savePrefValue("REWARDCHAT", parser.REWARDCHAT, context)
            pref.savePrefValue("VIEWEDCOUNT", parser.VIEWEDCOUNT, context)
            pref.savePrefValue("LIKEDCOUNT", parser.LIKEDCOUNT, context)
            pref.savePrefValue("FIVESTARRATING", parser.FIVESTARRATING, context)
            pref.savePrefValue("CURRENCYSYMBOL", parser.CURRENCYSYMBOL ?: "", context)
            pref.savePrefValue("PAYMENTMODE", parser.PAYMENTMODE, context)
            pref.savePrefValue("CCAVENUEURL", parser.CCAVENUEURL ?: "", context)
            // Support contacts come from the stored DOMAININFO list: 1 the e-mail, 2 the phone number
            val supportEmail = LocalData.getValue(context, 1, "DOMAININFO_array", "1")
            pref.savePrefValue("CONTACTEMAIL", supportEmail, context)
            pref.savePrefValue("CONFIG_SUPPORT_EMAIL", supportEmail, context)
            pref.savePrefValue("CONFIG_SUPPORT_CALL", LocalData.getValue(context, 1, "DOMAININFO_array", "2"), context)
            // True while basic details (step 0) are not done. An empty list saves false.
            pref.savePrefValue("BasicProfileState", proCompleteList.isNotEmpty() && proCompleteList[0] != "1", context)
            // True while any of steps 3 to 17 is still "0".
            pref.savePrefValue("UsableProfileState", goToUsableInCompletePage() != "", context)
        }

        /** Splits proCompletenssString into proCompleteList, 21 entries. */
        fun profileCompletenessState() {
            // A new list replaces the old one, so a list fetched earlier through
            // getProCompleteList keeps the previous state.
            proCompleteList = ArrayList()
            for (group in proCompletenssString.split("^")) {
                for (step in group.split("~")) {
                    proCompleteList.add(step.trim())
                }
            }
            // Pads the list to the 21 steps of regPages with "0", so a short REDIRECT leaves the
            // missing steps pending. An empty string still yields one entry, "", at index 0, and
            // that counts as pending basic details.
            while (proCompleteList.size < regPages.size) proCompleteList.add("0")
        }

        /** Marks step index of proCompleteList as done. */
        fun updateProCompleteState(index: Int) {
            // An index outside the list is ignored.
            if (index in proCompleteList.indices) proCompleteList[index] = "1"
        }

        /** Page key of step index of proCompleteList. */
        fun getRegPageName(index: Int): String {
            // Out of range gives "", the same value the state functions return when nothing is
            // pending.
            return if (index in regPages.indices) regPages[index] else ""
        }

        /**
         * "0" and "2" both count as pending. An index past the end of the list counts as done.
         */
        private fun pending(index: Int) = index < proCompleteList.size && proCompleteList[index] != "1"

        private fun selfiePending(context: Context): Boolean {
            return pending(2) && !(StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE", false, context) as Boolean)
        }

        /**
         * The first pending step in the order of the registration flow 1: basic details, the option
         * pages, main photo, selfie, phone number; "" when nothing is pending.
         */
        fun getProCompleteState(context: Context): String {
            if (pending(0)) return regOnePage
            // Option pages 3 to 16 come before the photos in this flow. Steps 18 to 20 never hold
            // the member here.
            for (index in 3..16) {
                if (pending(index)) return regPages[index]
            }
            if (pending(1)) return addPhotoField
            // A stored SKIP_TAKESELFIE of true lets the member past an unfinished selfie.
            if (selfiePending(context)) return takeSelfieField
            if (pending(17)) return enterPhoneNumber
            return ""
        }

        /**
         * The first pending step in the order of the other flows, where the photos come first:
         * basic details, main photo, selfie, then the profile pages including the optional ones;
         * "" when nothing is pending.
         */
        fun getProCompleteStateForEditProfile(context: Context): String {
            if (pending(0)) return regOnePage
            if (pending(1)) return addPhotoField
            if (selfiePending(context)) return takeSelfieField
            // Here the range runs to 20, so the phone number and the about me, move abroad and
            // marriage pages also hold the member.
            for (index in 3..20) {
                if (pending(index)) return regPages[index]
            }
            return ""
        }

        /** The first profile wizard page (option pages and phone number) still to do, or "". */
        fun goToUsableInCompletePage(): String {
            for (index in 3..17) {
                // Only "0" counts here, so a rejected ("2") wizard page is not offered again,
                // unlike in getProCompleteState.
                if (index < proCompleteList.size && proCompleteList[index] == "0") return regPages[index]
            }
            return ""
        }

        /** True when every option page of the wizard is done, so the member may go on to home. */
        fun goToUsableOrHomePage(): Boolean {
            for (index in 3..16) {
                // Only "0" blocks. Rejected ("2") option pages let the member through to home.
                if (index < proCompleteList.size && proCompleteList[index] == "0") return false
            }
            return true
        }

        /** True when none of the option pages was answered yet, so the wizard starts from its first page. */
        fun checkFreshRegIncomplete(): Boolean {
            // A rejected ("2") page counts as answered here, the same as "1".
            for (index in 3..16) {
                if (index < proCompleteList.size && proCompleteList[index] != "0") return false
            }
            return true
        }

        /**
         * Registration flow 1: opens the first pending step of getProCompleteState, or the home screen.
         * from "FROM_NOTIFYINCOMPLETE" tells the step it was opened from the incomplete-profile push.
         */
        fun goToIncompletePage(activity: Activity, from: String) {
            val page = getProCompleteState(activity)
            val intent: Intent
            when (page) {
                "" -> {
                    val skipAddMore = StoreSharedPrefData.INSTANCE.getPref("SKIP_ADDMOREPHOTO", false, activity) as Boolean
                    // saveCommonValues stores this count from PHOTOCOUNT.
                    val photoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, activity) as Int
                    // With exactly one photo and add-more not skipped, the member is offered more
                    // photos first. Zero or several photos go straight to home.
                    if (!skipAddMore && photoCount == 1) {
                        intent = photoIntent(activity, addMorePhotoField, from)
                    } else {
                        intent = Intent(activity, HomeScreenNew::class.java)
                    }
                }
                regOnePage -> {
                    intent = Intent(activity, RegistrationActivity::class.java)
                    intent.putExtra("LoginVia", "IncompleteState")
                }
                addPhotoField, takeSelfieField -> intent = photoIntent(activity, page, from)
                enterPhoneNumber -> {
                    intent = Intent(activity, UsableProfileRegActivity::class.java)
                    intent.putExtra("RegLand", enterPhoneNumber)
                }
                else -> {
                    intent = Intent(activity, UsableProfileRegActivity::class.java)
                    // MatchesLand is left out while no option page has been answered, so the
                    // wizard opens on its own first page rather than at page.
                    if (!checkFreshRegIncomplete()) intent.putExtra("MatchesLand", page)
                    if (from == "FROM_NOTIFYINCOMPLETE") intent.putExtra("FROM_NOTIFYREGINCOMPLETE", "REGINCOMPLETE")
                }
            }
            activity.startActivity(intent)
            // finish() keeps the back button from returning to the screen that did the routing.
            activity.finish()
        }

        /**
         * The other registration flows: only basic details, main photo and selfie hold the member
         * back; otherwise from chooses the screen (packages, photos, edit profile, liked lists) or home.
         */
        fun redirectIncompletePage(activity: Activity, from: String) {
            val page = getProCompleteStateForEditProfile(activity)
            val intent: Intent
            // Basic details, then the photos, take precedence over any from value. from only
            // matters once those are done.
            if (page == regOnePage) {
                intent = Intent(activity, RegistrationActivity::class.java)
                intent.putExtra("LoginVia", "IncompleteState")
            } else if (page == addPhotoField || page == takeSelfieField) {
                intent = photoIntent(activity, page, from)
            } else if (from == "FROM_MATCHES" && page != "") {
                // the complete-profile sheet: the first wizard page still to do
                intent = Intent(activity, UsableProfileRegActivity::class.java)
                intent.putExtra("MatchesLand", page)
            } else if (from == "PAYMENT_PUSHNOTIFICTION") {
                intent = Intent(activity, PackagedetailsActivity::class.java)
                intent.putExtra("messageType", 3)
            } else if (from == "FEWPHOTOREJECTED") {
                intent = Intent(activity, EditProfileActivity::class.java)
                intent.putExtra("FEWPHOTOREJECTED", true)
            } else {
                // Any other from, including "" and unknown values, lands on home. Only the two
                // mailer values add a fromPage.
                intent = Intent(activity, HomeScreenNew::class.java)
                if (from == "MAILER_LIKED_YOU") intent.putExtra("fromPage", "liked-you")
                if (from == "MAILER_MUTUAL_MATCH") intent.putExtra("fromPage", "mutual-match")
            }
            activity.startActivity(intent)
            activity.finish()
        }

        private fun photoIntent(activity: Activity, page: String, from: String): Intent {
            val intent = Intent(activity, PhotoActivity::class.java)
            intent.putExtra("PhotoLandFrom", "Login")
            intent.putExtra("PhotoLand", page)
            // The size check guards index 2. PhotoRejection is set when the main photo or the
            // selfie is "2", rejected.
            if (proCompleteList.size > 2 && (proCompleteList[1] == "2" || proCompleteList[2] == "2"))
                intent.putExtra("PhotoRejection", true)
            if (from == "FROM_NOTIFYINCOMPLETE") intent.putExtra("FROM_NOTIFYREGINCOMPLETE", true)
            if (from == "PAYMENT_PUSHNOTIFICTION") intent.putExtra("messageType", 3)
            return intent
        }

        /** Request type of the profile update sent from a wizard page. */
        fun getRequestType(page: String): Int {
            // aboutMe and any page not listed fall to EDIT_ABOUT_ME.
            return when (page) {
                heightField -> RequestTypeNew.EDIT_HEIGHT
                maritalStatus -> RequestTypeNew.EDIT_MARITAL_STATUS
                halalField -> RequestTypeNew.EDIT_HALAL
                alcoholField -> RequestTypeNew.EDIT_ALCOHOL
                smokeField -> RequestTypeNew.EDIT_SMOKE
                sectField -> RequestTypeNew.EDIT_SECT
                educationField -> RequestTypeNew.EDIT_EDUCATION
                professionField -> RequestTypeNew.EDIT_PROFESSION
                currentLocation -> RequestTypeNew.EDIT_CURRENT_LOCATION
                residentStatus -> RequestTypeNew.EDIT_RESIDENT_STATUS
                ethnicity -> RequestTypeNew.EDIT_ETHNICITY
                countryFrom -> RequestTypeNew.EDIT_COUNTRY_FROM
                practiceReligion -> RequestTypeNew.EDIT_PRACTICE_RELIGION
                prayerFrequency -> RequestTypeNew.EDIT_PRAYER_FREQUENCY
                moveAbroad -> RequestTypeNew.EDIT_MOVE_ABROARD
                getMarriage -> RequestTypeNew.EDIT_GET_MARRIAGE
                else -> RequestTypeNew.EDIT_ABOUT_ME
            }
        }

        /** EDITFORM of the profile update sent from a wizard page. */
        fun getRegFormNumber(page: String): String {
            // aboutMe and any page not listed fall to "27". The numbers do not follow page order:
            // currentLocation is 19, before maritalStatus.
            return when (page) {
                heightField -> "18"
                currentLocation -> "19"
                maritalStatus -> "20"
                halalField -> "21"
                alcoholField -> "22"
                smokeField -> "23"
                sectField -> "24"
                educationField -> "25"
                professionField -> "26"
                residentStatus -> "28"
                ethnicity -> "29"
                countryFrom -> "30"
                practiceReligion -> "31"
                prayerFrequency -> "32"
                moveAbroad -> "33"
                getMarriage -> "34"
                else -> "27"
            }
        }

        /**
         * Checks a field of the registration pages; returns whether it is valid and the message to
         * show when it is not.
         */
        fun commonValidation(activity: Activity, field: String, value: String): Pair<Boolean, String> {
            // isLetter accepts letters of any script; digits and other symbols fail a name. Values
            // are not trimmed. DateOfBirth checks only the d/m/yyyy shape, so "31/02/2000" passes.
            return when (field) {
                "email" ->
                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()) Pair(true, "")
                    else Pair(false, activity.getString(R.string.emailHint))
                "password1", "password2" ->
                    if (value.isNotEmpty()) Pair(true, "") else Pair(false, activity.getString(R.string.pwdFieldEmptyErr))
                "name" ->
                    if (value.isNotEmpty() && value.all { it.isLetter() || it == ' ' || it == '.' || it == '\'' || it == '-' }) Pair(true, "")
                    else Pair(false, activity.getString(R.string.regOneNameHint))
                "DateOfBirth" ->
                    if (Regex("\\d{1,2}/\\d{1,2}/\\d{4}").matches(value)) Pair(true, "")
                    else Pair(false, activity.getString(R.string.regOneDOBHint))
                else ->
                    if (value.isNotEmpty()) Pair(true, "") else Pair(false, activity.getString(R.string.errorNote))
            }
        }

        /** Heights of the stored HEIGHT list in feet, in list order. */
        private fun heights(): ArrayList<Float> {
            val heights = ArrayList<Float>()
            for (entry in LocalData.getDynamicArray(MmatchApplication.getContext(), 1, "HEIGHT", true)) {
                val label = entry.value
                // "5 ft 6 in" gives 5 + 6/12 = 5.5, and "170 cm" gives 170 / 30.48, about 5.58.
                // Any other label parses as a plain number or 0. Every row still takes its place,
                // so keys stay aligned with list positions.
                val feet = Regex("(\\d+)\\s*ft\\s*(\\d+)?").find(label)
                val cm = Regex("(\\d+)\\s*cm").find(label)
                heights.add(when {
                    feet != null -> feet.groupValues[1].toFloat() + (feet.groupValues[2].toFloatOrNull() ?: 0f) / 12f
                    cm != null -> cm.groupValues[1].toFloat() / 30.48f
                    else -> label.toFloatOrNull() ?: 0f
                })
            }
            return heights
        }

        /** Feet ("5.5") of a partner preference height key, the 1-based position in the HEIGHT list. */
        fun getSelectedHeightValue(key: String): String {
            val heights = heights()
            val position = key.toIntOrNull() ?: 0
            // Locale.US keeps "." as the decimal mark, which the toFloatOrNull in
            // getSelectedHeightKey needs. Key "0", a non-number, or a key past the end of the list
            // gives "0".
            return if (position in 1..heights.size) String.format(Locale.US, "%.1f", heights[position - 1]) else "0"
        }

        /** The partner preference height key whose height is nearest to value in feet. */
        fun getSelectedHeightKey(value: String): String {
            val feet = value.toFloatOrNull() ?: return ""
            val heights = heights()
            var nearest = -1
            for (i in heights.indices) {
                // The strict < keeps the first of two equally near rows, which is the lower key.
                // An empty list gives "".
                if (nearest < 0 || abs(heights[i] - feet) < abs(heights[nearest] - feet)) nearest = i
            }
            return if (nearest < 0) "" else (nearest + 1).toString()
        }

        /** The height key of a height bar value. */
        fun setValue(value: Float): String = getSelectedHeightKey(String.format(Locale.US, "%.1f", value))

        /** Saves the chosen interface language (a LANGUAGELIST key, a locale code) and redraws the screen in it. */
        fun languageSelection(activity: Activity, language: String) {
            StoreSharedPrefData.INSTANCE.savePrefValue("Language_selected", language, activity)
            Constants.changeLocale(language, 0)
            // recreate() redraws the current screen so it picks up the new locale.
            activity.recreate()
        }

        /** The three-letter (ISO 639-2) code of the interface language, sent as LANG. */
        fun checkLanguage(): String {
            val language = Constants.getCurrentLanguage()
            return try {
                // isO3Language turns "en" into "eng". It throws when no three-letter code exists,
                // and the code is then sent as given.
                Locale(language).isO3Language
            } catch (e: Exception) {
                language
            }
        }

        /** Keeps the install source in SOURCE, sent with the registration. */
        fun getInstallReferrer() {
            val context = MmatchApplication.getContext()
            // The first non-empty source is kept for good. When the installer is unknown, "" is
            // saved and the next call looks again.
            if (StoreSharedPrefData.INSTANCE.getPref("SOURCE", "", context) as String != "") return
            @Suppress("DEPRECATION")
            val installer = context.packageManager.getInstallerPackageName(context.packageName)
            StoreSharedPrefData.INSTANCE.savePrefValue("SOURCE", installer ?: "", context)
        }

        /** The SIM's carrier name, sent as SIMCARRIER with the login. */
        fun getSimDetails(context: Context): String {
            // The nullable cast covers a device with no telephony service, which gives "".
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            return manager?.simOperatorName ?: ""
        }

        /**
         * Returns 1 when the permissions of type are granted; otherwise asks for the missing ones
         * with the request code the activities handle (PHOTO 124, STORAGE 129, CAMERASTORAGE 130)
         * and returns 0.
         */
        fun checkPermissions(activity: Activity, type: String): Int {
            val storage = when {
                // From API 33, reading images needs READ_MEDIA_IMAGES. Write access is only asked
                // for below API 29.
                Build.VERSION.SDK_INT >= 33 -> listOf("android.permission.READ_MEDIA_IMAGES")
                Build.VERSION.SDK_INT >= 29 -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            val (wanted, requestCode) = when (type) {
                "PHOTO" -> Pair(listOf(Manifest.permission.CAMERA), 124)
                "CAMERASTORAGE" -> Pair(listOf(Manifest.permission.CAMERA) + storage, 130)
                else -> Pair(storage, 129)
            }
            // The list is cleared on each call, so after a request it holds exactly the
            // permissions that were missing.
            permissionsList.clear()
            for (permission in wanted) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(permission)
            }
            // When everything is already granted, nothing is requested, so no permission result
            // follows.
            if (permissionsList.isEmpty()) return 1
            ActivityCompat.requestPermissions(activity, permissionsList.toTypedArray(), requestCode)
            return 0
        }

        /** Opens the app's page of the system settings, where denied permissions can be granted. */
        fun settingsRedirection(activity: Activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(intent)
        }

        /** Action of the broadcast the photo upload service sends its result with. */
        fun getUploadAction(context: Context): String = context.packageName + ".PHOTO_UPLOAD"

        /** Card type of a card number by its leading digits ("Visa", "MasterCard", "AmeX", ...), or "". */
        fun validateCard(cardNumber: String): String {
            return when {
                // Order matters. 34/37 and 35 are tested before the wider Diners rule, and
                // Maestro's catch-all of 5x and 6 comes after MasterCard and Discover. "6011"
                // gives Discover, "6304" gives Maestro and "2221" gives MasterCard. Regex.matches
                // needs the whole string, hence the ".*". Only the prefix is checked, not length
                // or digits.
                Regex("^3[47].*").matches(cardNumber) -> "AmeX"
                Regex("^4.*").matches(cardNumber) -> "Visa"
                Regex("^(5[1-5]|2[2-7]).*").matches(cardNumber) -> "MasterCard"
                Regex("^(6011|65|64[4-9]).*").matches(cardNumber) -> "Discover"
                Regex("^35.*").matches(cardNumber) -> "JCB"
                Regex("^3(0[0-5]|[68]).*").matches(cardNumber) -> "Diners"
                Regex("^(5[06-9]|6).*").matches(cardNumber) -> "Maestro"
                else -> ""
            }
        }

        /** Starts the rating popup's wait on the first login. */
        fun setForcedRatingPopUpStartDate() {
            val context = MmatchApplication.getContext()
            // 0 means unset, so only the first login starts the wait.
            if (StoreSharedPrefData.INSTANCE.getPref("RATINGSTARTDAY", 0, context) as Int == 0)
                StoreSharedPrefData.INSTANCE.savePrefValue("RATINGSTARTDAY", today(), context)
        }

        /** 1 while the rating popup waits (less than three days since setForcedRatingPopUpStartDate), else 0. */
        fun ratingPopUpHoldState(): Int {
            val start = StoreSharedPrefData.INSTANCE.getPref("RATINGSTARTDAY", 0, MmatchApplication.getContext()) as Int
            // With a start on day 19000, days 19000 to 19002 hold (1) and day 19003 onwards shows
            // the popup (0). A missing start also holds.
            return if (start == 0 || today() - start < 3) 1 else 0
        }

        /** Asks for the rating popup after a mutual like with partnerId. */
        fun setMutualBasedRatingFlags(partnerId: String) {
            val context = MmatchApplication.getContext()
            StoreSharedPrefData.INSTANCE.savePrefValue("MUTUALRATINGFLAG", 1, context)
            StoreSharedPrefData.INSTANCE.savePrefValue("RATINGPARTNERID", partnerId, context)
        }

        /**
         * Whole days since the epoch in UTC, at 86,400,000 ms each, so the day turns at UTC
         * midnight rather than local midnight.
         */
        private fun today() = (System.currentTimeMillis() / 86400000L).toInt()

        /** Puts the star selected before (1 to 5) of the rate-us dialog back to its small size and place. */
        fun changeRatingDialogStar(star: Int, binding: RateUsDialogBinding, activity: Activity) {
            // Values outside 1 to 5 change nothing.
            val view = when (star) {
                1 -> binding.imageViewStarOne
                2 -> binding.imageViewStarTwo
                3 -> binding.imageViewStarThree
                4 -> binding.imageViewStarFour
                5 -> binding.imageViewStarFive
                else -> return
            }
            val resources = activity.resources
            view.layoutParams.width = resources.getDimension(R.dimen._20sdp).toInt()
            view.layoutParams.height = resources.getDimension(R.dimen._20sdp).toInt()
            // The cast needs the stars to sit in a ConstraintLayout. The size changes above edit
            // the same params, and requestLayout applies them. Star 1 gets a 30sdp left margin and
            // star 5 a 30sdp right margin; the others get 10sdp on the left.
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(resources.getDimension(if (star == 1) R.dimen._30sdp else R.dimen._10sdp).toInt(),
                resources.getDimension(R.dimen._12sdp).toInt(),
                if (star == 5) resources.getDimension(R.dimen._30sdp).toInt() else 0, 0)
            view.requestLayout()
        }
    }
}
