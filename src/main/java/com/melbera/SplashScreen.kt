/*
 * Runs the launch screen: it reads the extras it was started with (notification type, sender
 * details, mailer type and ID), starts the config work in getDatafromConfig, clears the posted
 * notification and, unless the mailer ID disagrees with the stored user, asks
 * SplashScreenViewModelNew to auto-login. The view model reports back through the Observer method
 * update, which receives either the retry View or a CommonResult. For a successful login, update
 * saves package and profile-completeness data and then picks the next activity from messagetype,
 * mailerType, the registration flow flag and the selfie status. The extras must be read in
 * onCreate before performAutoLogin, because update routes on the fields they fill. A
 * dynamic-values result stores those values and starts auto-login again, so update can run several
 * times for one launch.
 */
package com.melbera

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.melbera.databinding.ActivitySplashScreenBinding
import com.melbera.fcm.Push_notification
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.DynamicValuesParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.entity.VersionControlNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.model.socket.SocketEmitter
import com.melbera.model.socket.SocketHandler
import com.melbera.util.AnalyticsManager
import com.melbera.util.AppSignatureHelper
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.login.LoginActivity
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.registration.RegistrationActivity
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.view.viewprofile.ViewProfileActivity
import com.melbera.viewmodel.splash.SplashScreenViewModelNew
import g.c.b.c_2
import g.c.b.t.h_2
import g.c.b.t.m_2
import g.c.b.t.q
import g.c.b.t.s.f_2
import java.io.IOException
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Registered as an observer of its own view model in onCreate; every navigation helper below
 * finishes this activity or leaves it for the next started screen, except where noted.
 */
class SplashScreen : BaseActivity(), Observer, LifecycleOwner {
    private lateinit var splashBinding: ActivitySplashScreenBinding
    private lateinit var splashScreenViewModel: SplashScreenViewModelNew
    /**
     * Used only in update, where any exception thrown while handling a result is logged here and
     * swallowed, so that result simply causes no navigation.
     */
    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * Stays 0 unless the launching intent carries a "messagetype" string extra; the routing in
     * update and goToHomePage compares it against 1 to 14 and 1000.
     */
    private var messagetype = 0
    private var notify_sender_name: String = ""
    private var notify_sender_photo: String = ""
    private var notify_sender_age: String = ""
    /**
     * Null unless a "senderid" extra is present; goToHomePage, gotoChatWindow and update treat
     * null and empty the same way.
     */
    private var senderid: String? = null
    /**
     * Remains null only when the activity has no intent; otherwise onCreate sets it, to 0 if the
     * extra is absent.
     */
    private var notification_id: Int? = null
    /**
     * Holds the last result of VersionControlNew.storeDynamicArrayValues; only a value of 1
     * triggers saving the dynamic flags and a new auto-login.
     */
    private var checkSuccess = 0
    /**
     * Taken from the MAILERTYPE extra, then cleared to 0 in onCreate when no user is stored or the
     * stored ID differs from mailerLoginId; values 1 to 5 steer the routing in update.
     */
    private var mailerType = 0
    /**
     * Empty when the MATRIID extra is absent, which makes any stored non-empty user ID count as a
     * mismatch in onCreate.
     */
    private var mailerLoginId: String = ""
    /**
     * Created on the first call to getDatafromConfig and reused afterwards; storeconfigvalues
     * reads the two saved values through it.
     */
    private var configFB: h_2? = null

    /**
     * Returns mailerType as left by onCreate, so after a mismatch or missing stored user it is 0.
     */
    fun getMailerType() = mailerType



    /**
     * Prepares configFB, hands it settings built from a fresh builder, loads key/value defaults
     * from the remote_config_defaults XML resource, passes them on as a JSON object and then
     * starts a fetch. The fetch is asynchronous; onCreate does not wait for it, so the two stored
     * values may still be absent while auto-login runs.
     */
    private fun getDatafromConfig() {
        // Only the first call creates configFB; later calls reuse it and go straight to settings,
        // defaults and fetch.
        if (configFB == null) {
            val firebaseApp = c_2.b()
            firebaseApp.a()
            val remoteConfigComponent = firebaseApp.d_5.a(q::class.java)
            configFB = remoteConfigComponent.b("firebase")
        }
        if (configFB != null) {
            val builder = m_2.b_2()
            val configSettings = m_2(builder, null)
            if (configFB != null) {
                // Tasks.call runs the callable on the executor held in configFB.c and returns a
                // task that is never awaited, so this step proceeds in the background while the
                // defaults are parsed below.
                Tasks.call(configFB!!.c, g.c.b.t.g_2(configFB!!, configSettings))
            }
            if (configFB != null) {
                val remoteConfig = configFB!!
                val defaultXml = R.xml.remote_config_defaults

                // Read the key/value entries of the defaults XML into a map
                val defaults = HashMap<String, String>()
                // A parse error ends the loop early, but the entries read before the error stay in
                // the map and are still passed on below.
                try {
                    val resources = remoteConfig.a.resources
                    if (resources == null) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML."
                        )
                    } else {
                        // Walks the pull parser event by event. For
                        // <entry><key>a</key><value>b</value></entry>: START_TAG key sets
                        // currentTag "key", TEXT sets currentKey "a", END_TAG key clears the tag,
                        // the value tag fills currentValue "b" the same way, and END_TAG entry
                        // stores a→b.
                        val parser = resources.getXml(defaultXml)
                        var eventType = parser.eventType
                        var currentKey: String? = null
                        var currentValue: String? = null
                        var currentTag: String? = null
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            when (eventType) {
                                XmlPullParser.START_TAG -> {
                                    currentTag = parser.name
                                }

                                XmlPullParser.END_TAG -> {
                                    if (parser.name == "entry") {
                                        // An entry lacking either key or value is dropped with a
                                        // warning; a key repeated in a later entry overwrites the
                                        // earlier value in the HashMap.
                                        if (currentKey == null || currentValue == null) {
                                            Log.w(
                                                "FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag."
                                            )
                                        } else {
                                            defaults[currentKey] = currentValue
                                        }
                                        // Clearing both after each entry stops a key from one
                                        // entry pairing with a value from the next.
                                        currentKey = null
                                        currentValue = null
                                    }
                                    // Reset on every closing tag, so text that follows a closing
                                    // tag is not taken as a key or value.
                                    currentTag = null
                                }

                                // Text is read only while inside an open tag; text in any tag
                                // other than key or value only logs a warning.
                                XmlPullParser.TEXT -> {
                                    if (currentTag != null) {
                                        when (currentTag) {
                                            "key" -> {
                                                currentKey = parser.text
                                            }

                                            "value" -> {
                                                currentValue = parser.text
                                            }

                                            else -> {
                                                Log.w(
                                                    "FirebaseRemoteConfig",
                                                    "Encountered an unexpected tag while parsing the defaults XML."
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Advances to the next event; the loop ends once END_DOCUMENT is
                            // reached.
                            eventType = parser.next()
                        }
                    }
                } catch (xmlException: XmlPullParserException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Encountered an error while parsing the defaults XML file.",
                        xmlException
                    )
                } catch (ioException: IOException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Encountered an error while parsing the defaults XML file.",
                        ioException
                    )
                }
                // The map is wrapped in a JSONObject and set on the builder before it is built; if
                // a JSONException is thrown, the error is logged and defaultsContainer is null, so
                // no defaults are passed on.
                val defaultsContainer: f_2? = try {
                    val containerBuilder = f_2.b()
                    containerBuilder.a = JSONObject(defaults)
                    containerBuilder.a()
                } catch (jsonException: JSONException) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "The provided defaults map could not be processed.",
                        jsonException
                    )
                    Tasks.forResult(null)
                    null
                }
                // Runs only when the container was built without a JSON error.
                defaultsContainer?.let {
                    remoteConfig.f.c(it).onSuccessTask(g.c.b.t.a.a)
                }
                // Fetch with a 1800 s cache expiration; the values are stored whether it succeeds or fails
                if (configFB != null) {
                    // Listeners are attached only if a task comes back. On success configFB.a()
                    // runs first and then the values are stored; on failure they are stored
                    // without that call, from whatever configFB already holds.
                    val configTask = configFB!!.g_4.a(1800L).onSuccessTask(g.c.b.t.f_2.a)
                    if (configTask != null) {
                        configTask.addOnSuccessListener(object : OnSuccessListener<Void> {
                            override fun onSuccess(unused: Void?) {
                                configFB?.a()
                                storeconfigvalues()
                            }
                        })?.addOnFailureListener(object : OnFailureListener {
                            override fun onFailure(exc: Exception) {
                                storeconfigvalues()
                            }
                        })
                    }
                }
            }
        }
    }


    /**
     * For key code 4 it calls onBackPressed and then finish; in every case the event is still
     * passed to the superclass and its result returned.
     */
    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        if (i == 4) {
            onBackPressed()
            finish()
        }
        return super.onKeyDown(i, keyEvent)
    }

    /**
     * Chooses the screen after a successful login. Types 3 and 13 open PackagedetailsActivity with
     * messageType. Every other type opens ViewProfileActivity, adding sender extras when a sender
     * is known or the type is 1, 2 or 4. Example: type 2 with sender "x" gives senderid "x",
     * messageType 2, sendername and oppmemphoto. The activity then finishes.
     */
    private fun goToHomePage() {
        val intent: Intent
        when (messagetype) {
            3, 13 -> {
                intent = Intent(this, PackagedetailsActivity::class.java)
                intent.putExtra("messageType", messagetype)
            }

            else -> {
                intent = Intent(this, ViewProfileActivity::class.java)
                // For types 1, 2 and 4 the extras are added even when senderid is null, so the
                // receiver can get a null senderid.
                if (senderid != null && !senderid!!.equals("", ignoreCase = true) ||
                    messagetype == 1 || messagetype == 4 || messagetype == 2
                ) {
                    intent.putExtra("senderid", senderid)
                    intent.putExtra("messageType", messagetype)
                    if (messagetype == 2) {
                        intent.putExtra("sendername", notify_sender_name.toString() + "")
                        intent.putExtra("oppmemphoto", notify_sender_photo)
                    }
                }
                // Type 1000 forwards the user count (default 0) and the partner name and image
                // from this activity's own launching intent.
                if (messagetype == 1000) {
                    intent.putExtra("UserCount", getIntent().getIntExtra("UserCount", 0))
                    intent.putExtra(
                        ConstantsNew.KEY_PARTNER_NAME,
                        getIntent().getStringExtra(ConstantsNew.KEY_PARTNER_NAME)
                    )
                    intent.putExtra(
                        ConstantsNew.KEY_PARTNER_IMAGE,
                        getIntent().getStringExtra(ConstantsNew.KEY_PARTNER_IMAGE)
                    )
                }
            }
        }

        startActivity(intent)
        finish()
    }

    /**
     * Opens ChatWindowActivity for the notification sender. With a null or empty senderid nothing
     * is started and this activity is not finished.
     */
    private fun gotoChatWindow() {
        if (senderid != null && senderid != "") {
            val mmatchApplication = application as MmatchApplication

            // With a live socket it emits "Login" with the login object; otherwise it asks the
            // application to connect. Neither is awaited, and the chat screen opens either way.
            if (SocketHandler.isConnected) mmatchApplication.emitSocket(
                "Login",
                SocketEmitter.getLoginObject()
            )
            else
                mmatchApplication.connectSocket()

            val chatIntent = Intent(this, ChatWindowActivity::class.java)
            // Name, image and age are "" when the matching extras were absent, because those
            // fields start empty.
            val mBundle = Bundle()
            mBundle.putString(ConstantsNew.KEY_PARTNER_ID, senderid)
            mBundle.putInt("messageType", messagetype)
            mBundle.putString(ConstantsNew.KEY_PARTNER_NAME, notify_sender_name)
            mBundle.putString(ConstantsNew.KEY_PARTNER_IMAGE, notify_sender_photo)
            mBundle.putString(ConstantsNew.KEY_PARTNER_AGE, notify_sender_age)
            chatIntent.putExtras(mBundle)
            startActivity(chatIntent)
            finish()
        }
    }


    /**
     * Copies the two config values into SharedDataFile under the same key names; called from both
     * the success and failure listeners of the fetch.
     */
    private fun storeconfigvalues() {
        SharedDataFile.sharedDataContext().savePref("Phone_Client_Validation", configFB?.b("Phone_Client_Validation"))
        SharedDataFile.sharedDataContext().savePref("FORCEUPGRADE", configFB?.b("FORCEUPGRADE"))
    }

    /**
     * BasicProfileState is checked first, so it wins when both flags are true; with neither set,
     * LoginActivity opens. The finish is posted 1000 ms later, so this screen stays behind the new
     * one briefly.
     */
    fun goToLoginPage() {
        val basicProfileState: Boolean = StoreSharedPrefData.INSTANCE.getPref("BasicProfileState", false, this) as Boolean
        val usableProfileState: Boolean = StoreSharedPrefData.INSTANCE.getPref("UsableProfileState", false, this) as Boolean

        val intent = if (basicProfileState) {
                Intent(this, RegistrationActivity::class.java)
        } else if (usableProfileState)
                Intent(this, UsableProfileRegActivity::class.java)
        else
            Intent(this, LoginActivity::class.java)

        startActivity(intent)
        Handler().postDelayed({ finish() }, 1000)
    }

    /**
     * The observer is added before performAutoLogin so that results reach update. All extras are
     * read before the mailer check and auto-login, because update routes on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.splashBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        this.splashScreenViewModel = SplashScreenViewModelNew(this)
        this.splashBinding.setViewModel(splashScreenViewModel)
        splashScreenViewModel.addObserver(this)
        if (this.intent != null) {
            // The extra is read twice; mailerType changes only when it is non-zero.
            if (this.intent.getIntExtra("MAILERTYPE", 0) != 0) {
                this.mailerType = this.intent.getIntExtra("MAILERTYPE", 0)
            }
            if (this.intent.getStringExtra("MATRIID") != null) {
                this.mailerLoginId = this.intent.getStringExtra("MATRIID").toString()
            }

            if (this.intent.getStringExtra("messagetype") != null) {
                // The extra is a string parsed to Int. Its presence marks the launch as coming
                // from a notification through ConstantsNew.fromNotification and resets the
                // push-based rating action count.
                messagetype = getIntent().getStringExtra("messagetype")!!.toInt()
                ConstantsNew.fromNotification = 1
                ConstantsNew.Companion.setPushNotiBasedRatingActionCount(0)
                // Only types 9, 10, 3, 13 and 12 send a click event; each has its own label.
                if (messagetype == 9)
                    AnalyticsManager.sendEvent(
                        this,
                        "PushNotificationHits",
                        "Complete Profile",
                        "Clicked"
                    )

                if (messagetype == 10)
                    AnalyticsManager.sendEvent(
                        this,
                        "PushNotificationHits",
                        "Non Usage",
                        "Clicked"
                    )

                if (messagetype == 3)
                    AnalyticsManager.sendEvent(
                        this,
                        "PushNotificationHits",
                        "Unsuccessful Payment",
                        "Clicked"
                    )

                if (messagetype == 13)
                    AnalyticsManager.sendEvent(
                        this,
                        "PushNotificationHits",
                        "Premium PN",
                        "Clicked"
                    )

                if (messagetype == 12)
                    AnalyticsManager.sendEvent(
                        this,
                        "PushNotificationHits",
                        "Daily Login",
                        "Clicked"
                    )
            }


            if (intent.getStringExtra("senderid") != null) {
                senderid = intent.getStringExtra("senderid")
            }


            // getIntExtra falls back to 0, so inside this block the field is never null.
            notification_id = intent?.getIntExtra("NOTIFICATION_ID", 0)

            // Both blocks set the sender name, so it is filled when it comes with either a photo
            // or an age. Example: sendername and senderage without oppmemphoto set name and age,
            // and the photo stays "".
            if (getIntent().getStringExtra("oppmemphoto") != null && getIntent().getStringExtra("sendername") != null) {
                notify_sender_name = getIntent().getStringExtra("sendername").toString()
                notify_sender_photo = getIntent().getStringExtra("oppmemphoto").toString()
            }

            if (getIntent().getStringExtra("senderage") != null && getIntent().getStringExtra("sendername") != null) {
                notify_sender_name = getIntent().getStringExtra("sendername").toString()
                notify_sender_age = getIntent().getStringExtra("senderage").toString()
            }
        }

        // Started before auto-login but not waited on; the fetch completes in the background.
        getDatafromConfig()

        // Because notification_id is 0 whenever the extra is absent, removeNotification is called
        // with 0 for every launch that has an intent.
        if (notification_id != null)
            Push_notification.removeNotification(this, notification_id!!)

        AppSignatureHelper(this).getAppSignatures()

        // The stored ID defaults to "". With a mailer type set: no stored ID clears mailerType and
        // auto-login proceeds; a different stored ID clears it, logs the user out and returns
        // before auto-login and before the spinner is tinted. Example: MATRIID "A" with stored "B"
        // leads to logout.
        val mmMatri = SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String

        if (mailerType != 0) {
            if (mmMatri == "") {
                mailerType = 0
            } else if (mmMatri != mailerLoginId) {
                mailerType = 0
                splashScreenViewModel.logoutUser(this)
                return
            }
        }
        // Results of the auto-login arrive in update; the loading spinner is tinted white after
        // the request is started.
        splashScreenViewModel.performAutoLogin()
        splashBinding.loading.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Sends a screen view on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsManager.sendScreenView(this, "SplashScreen")
    }

    /**
     * Unlike goToLoginPage, this ignores the registration-state preferences and finishes at once
     * instead of after a delay.
     */
    fun redirectLoginPage() {
        this.finish()
        val loginIntent = Intent(this@SplashScreen, LoginActivity::class.java)
        this@SplashScreen.startActivity(loginIntent)
    }

    /**
     * Handles every notification from the view model. A View with id btnRetry shows the spinner
     * and repeats auto-login. A CommonResult is handled only when responseType is 1. Any other
     * argument shows "Please try again". Everything runs inside one try, so an exception ends
     * handling without navigation.
     */
    override fun update(observable: Observable?, arg: Any?) {
        try {
            if (arg is View) {
                when ((arg as View).getId()) {
                    R.id.btnRetry -> {
                        splashBinding.loading.setVisibility(View.VISIBLE)
                        splashScreenViewModel.performAutoLogin()
                    }
                }
            } else if (arg is CommonResult) {
                val commonResult = arg as CommonResult
                 if (commonResult.responseType == 1) {
                    if (commonResult.reqType == RequestTypeNew.COMMON_LOGIN || commonResult.reqType == RequestTypeNew.FB_LOGIN) {
                        var singleLoginParserNew: SingleLoginParserNew? = null
                        if (commonResult.response != null)
                            // The raw response is converted into SingleLoginParserNew; a null
                            // response leaves the parser null, which leads to the failure branch
                            // below.
                            singleLoginParserNew = RetroConnectNew.getInstance().dataConvertor(
                                commonResult.response!!,
                                SingleLoginParserNew::class.java
                            ) as SingleLoginParserNew
                        // A login counts as successful only with RESPONSECODE 1 and ERRCODE 0.
                        if (singleLoginParserNew != null && singleLoginParserNew.getRESPONSECODE() == 1 && singleLoginParserNew.getERRCODE() == 0) {
                            ConstantsNew.saveObjectPref("PACKAGES", singleLoginParserNew.getPACKAGES())
                            ConstantsNew.saveObjectPref(
                                "PACKAGEFEATURES",
                                singleLoginParserNew.getPACKAGEFEATURES()
                            )
                            AnalyticsManager.setCustomDimensions(this)
                            // An empty or null REDIRECT is replaced by a fixed default string
                            // before profileCompletenessState reads proCompletenssString.
                            ConstantsNew.proCompletenssString =
                                if (singleLoginParserNew.getREDIRECT() != null && !singleLoginParserNew.getREDIRECT().isNullOrEmpty())
                                    singleLoginParserNew.getREDIRECT()!!
                                else "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                            ConstantsNew.profileCompletenessState()
                            ConstantsNew.saveCommonValues(singleLoginParserNew, this)
                            ConstantsNew.setForcedRatingPopUpStartDate()
                            // A flow value of 1 uses goToIncompletePage and getProCompleteState;
                            // any other value uses the redirectIncompletePage and edit-profile
                            // variants.
                            val LoginFlow = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int
                            val bSkipTS = StoreSharedPrefData.INSTANCE
                                .getPref("SKIP_TAKESELFIE", false, this) as Boolean
                            if (bSkipTS) ConstantsNew.updateProCompleteState(2)
                            val selfieMandatoryFraudUserflag = StoreSharedPrefData.INSTANCE
                                .getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                            val takeSelfieStatus = StoreSharedPrefData.INSTANCE
                                .getPref("TAKESELFIESTATUS", "0", MmatchApplication.getContext()) as String
                            // A selfie under validation for a user whose fraud flag is 1 takes
                            // priority over all notification and mailer routing.
                            if (takeSelfieStatus == ConstantsNew.photoUnderValidation && selfieMandatoryFraudUserflag == 1) {
                                val callEditProfile = Intent(this, EditProfileActivity::class.java)
                                callEditProfile.putExtra("FROM_SELFIEREJECTDIALOG", true)
                                startActivity(callEditProfile)
                                finish()
                            } else if (messagetype == 13) {
                                goToHomePage()
                            } else if ((senderid == null || senderid == "" || messagetype != 1) && messagetype != 2 && messagetype != 4 && messagetype != 1000 && messagetype != 3) {
                                // Notification types are checked before mailer types, so type 6
                                // with mailer type 2 still gives FEWPHOTOREJECTED. Types 5 and 7
                                // and mailer types 3 and 5 reach the final else with an empty
                                // source.
                                if (messagetype == 5 || messagetype == 7 || messagetype == 6 || messagetype == 8 || messagetype == 10 || messagetype == 9 || messagetype == 12 || mailerType == 4 || mailerType == 3 || mailerType == 5 || mailerType == 2 || mailerType == 1) {
                                    // Mailer type 4 is handled like notification type 9.
                                    if (messagetype == 9 || mailerType == 4) {
                                        if (LoginFlow == 1)
                                            ConstantsNew.goToIncompletePage(
                                                this,
                                                "FROM_NOTIFYINCOMPLETE"
                                            )
                                        else
                                            ConstantsNew.redirectIncompletePage(
                                                this,
                                                "FROM_NOTIFYINCOMPLETE"
                                            )
                                    } else if (messagetype == 6 || messagetype == 8) {
                                        // In this branch type 6 redirects with FEWPHOTOREJECTED;
                                        // the other case is type 8, which opens
                                        // EditProfileActivity with PROFESSIONREJECTED set.
                                        if (messagetype == 6) {
                                            ConstantsNew.redirectIncompletePage(
                                                this,
                                                "FEWPHOTOREJECTED"
                                            )
                                        } else {
                                            val callEditProfile =
                                                Intent(
                                                    this,
                                                    EditProfileActivity::class.java
                                                )
                                            if (messagetype == 8) callEditProfile.putExtra(
                                                "PROFESSIONREJECTED",
                                                true
                                            )
                                            startActivity(callEditProfile)
                                            finish()
                                        }
                                    } else if (mailerType == 2) {
                                        ConstantsNew.redirectIncompletePage(
                                            this,
                                            "MAILER_MUTUAL_MATCH"
                                        )
                                    } else if (mailerType == 1) {
                                        ConstantsNew.redirectIncompletePage(
                                            this,
                                            "MAILER_LIKED_YOU"
                                        )
                                    } else {
                                        if (LoginFlow == 1)
                                            ConstantsNew.goToIncompletePage(this, "")
                                        else
                                            ConstantsNew.redirectIncompletePage(
                                                this,
                                                ""
                                            )
                                    }
                                } else if (messagetype == 11) {
                                    // If senderid is empty, gotoChatWindow opens nothing and this
                                    // screen stays open.
                                    gotoChatWindow()
                                } else if (messagetype == 14 && takeSelfieStatus == "1") {
                                    val intent = Intent(this, PhotoActivity::class.java)
                                    intent.putExtra("PhotoLand", ConstantsNew.rewardPage)
                                    intent.putExtra("PhotoLandFrom", "Login")
                                    intent.putExtra("FROM_SELFIESUCCESSNOTIFICATION", true)
                                    startActivity(intent)
                                    finish()
                                } else {
                                    if (LoginFlow == 1)
                                        ConstantsNew.goToIncompletePage(this, "")
                                    else
                                        ConstantsNew.redirectIncompletePage(this, "")
                                }
                            } else {
                                // Reached for type 1 with a sender and for types 2, 3, 4 and 1000;
                                // the page name comes from a different helper depending on the
                                // flow flag.
                                val strPlainPageName = if(LoginFlow == 1)
                                        ConstantsNew.getProCompleteState(this)
                                    else
                                        ConstantsNew.getProCompleteStateForEditProfile(this)

                                // In flow 1 an empty page name leads to goToHomePage; a non-empty
                                // one sends type 3 to the package page and all others to the
                                // incomplete page.
                                if (LoginFlow == 1) {
                                    if (strPlainPageName != "") {
                                        if (messagetype == 3) {
                                            val intent = Intent(
                                                this,
                                                PackagedetailsActivity::class.java
                                            )
                                            intent.putExtra("messageType", messagetype)
                                            startActivity(intent)
                                            finish()
                                        } else
                                            ConstantsNew.goToIncompletePage(this, "")
                                    } else
                                        goToHomePage()
                                }
                                else {
                                    // In other flows only regOnePage, addPhotoField or
                                    // takeSelfieField hold the user back; any other name,
                                    // including "", goes to goToHomePage. Example: flow 2, type 2,
                                    // some other page name opens ViewProfileActivity.
                                    if (!(strPlainPageName != "" &&
                                        (strPlainPageName == ConstantsNew.regOnePage ||
                                                strPlainPageName == ConstantsNew.addPhotoField ||
                                                strPlainPageName == ConstantsNew.takeSelfieField))
                                    )
                                        goToHomePage()
                                    else if(messagetype == 3)
                                        ConstantsNew.redirectIncompletePage(this, "PAYMENT_PUSHNOTIFICTION")
                                    else
                                        ConstantsNew.redirectIncompletePage(this, "")
                                }
                            }

                        } else if (commonResult.reqType == RequestTypeNew.FB_LOGIN && (singleLoginParserNew != null && singleLoginParserNew!!.getRESPONSECODE() == 2 && singleLoginParserNew!!.getERRCODE() == 2)) {
                            this.finish()
                            val handlerOne = Intent(this@SplashScreen, RegistrationActivity::class.java)
                            handlerOne.putExtra("LoginVia", "Facebook")
                            startActivity(handlerOne)
                        } else {
                            // Any other login outcome shows the server message, when there is one,
                            // and returns to LoginActivity.
                            if (singleLoginParserNew != null && singleLoginParserNew!!.getMSG() != null)
                                ConstantsNew.showSnackBar(
                                    splashBinding.root,
                                    singleLoginParserNew!!.getMSG()!!,
                                    -1
                                )
                            redirectLoginPage()
                        }
                    } else if (commonResult.reqType == RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES) {
                        // A null response, or codes other than 1 and 0, shows a retry message and
                        // leaves checkSuccess at its previous value.
                        var dynamicValuesParser: DynamicValuesParser? = null
                        if (commonResult.response != null)
                            dynamicValuesParser = RetroConnectNew.getInstance().dataConvertor(
                                commonResult.response!!,
                                DynamicValuesParser::class.java
                            ) as DynamicValuesParser
                        if (dynamicValuesParser != null && dynamicValuesParser!!.getRESPONSECODE() == 1 && dynamicValuesParser!!.getERRCODE() == 0) {
                            checkSuccess =
                                VersionControlNew.storeDynamicArrayValues(this, dynamicValuesParser)
                        } else {
                            ConstantsNew.showSnackBar(splashBinding.root, "Please Try Again", Snackbar.LENGTH_SHORT)
                        }

                        // When storing returns 1, both dynamic flags are saved as 1 and auto-login
                        // runs again, so its result comes back through update.
                        if (checkSuccess == 1) {
                            StoreSharedPrefData.INSTANCE.savePrefValue("DYNAMICSAVED", 1, this)
                            StoreSharedPrefData.INSTANCE.savePrefValue("DYNAMICLANGUAGE", 1, this)
                            splashScreenViewModel.performAutoLogin()
                        }
                    }
                }
            } else {
                // Reached for any argument that is neither a View nor a CommonResult, including
                // null.
                ConstantsNew.showSnackBar(splashBinding.root, "Please try again", Snackbar.LENGTH_SHORT)
            }
        } catch (e: Exception) {
            // Any exception thrown in the routing is logged here and not rethrown, so the splash
            // screen stays open.
            exceptiontrack.TrackLog(e)
        }
    }
}
