/*
 * Runs a photo screen with four steps: adding a primary photo, adding more photos, taking a
 * selfie, and a reward screen. The current step lives in the companion's photoPageState, and
 * inflatePhotoScreens reconfigures the shared layout for it. Photos come from the camera, a
 * liveness check or the AddPhotoActivity picker. They can pass an ML Kit face check, then are
 * compressed and handed to ImageUploadServiceNew, and uploadReceiver reacts to upload broadcasts
 * by advancing the step or leaving the screen. Taps on the main layout and API results reach
 * update() through the view model's Observable, and onCreate must set up the binding, progress
 * dialog and second sheet before anything else runs.
 */
package com.melbera.view.photo

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarofen.livenesscheck.LivenessApiResponse
import co.quarofen.livenesscheck.LivenessHelper
import co.quarofen.livenesscheck.LivenessResponse
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.databinding.RewardDialogBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.AppStateNew
import com.melbera.model.photo.EnlargePhotoParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.Constants
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeFragment
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.photo.load.CompressorNew
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.photo.AddPhotoViewModel
import com.melbera.viewmodel.photo.ImageBrowserNew
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer lets AddPhotoViewModel push two kinds of data into update(): clicked View objects from
 * the data-bound layout, and CommonResult objects from photo API calls. View.OnClickListener
 * serves the buttons inside the bottom sheets built by openDialog and openDialog2, which register
 * this activity as their listener.
 */
class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {


    /**
     * Assigned in onCreate from the AppStateNew singleton. invokeFrontCamera stores the camera
     * output URI in its photoUri, and the TAKE_PICTURE branch of onActivityResult reads it back,
     * so both sides share one object.
     */
    lateinit var mAppState: AppStateNew
    /**
     * Inflated in onCreate before inflatePhotoScreens runs. Nearly every method reads views from
     * it, so none of them may run before onCreate.
     */
    lateinit var mBinding: ActivityMainPhotoBinding
    /**
     * Only created in the addMorePhotoField branch of inflatePhotoScreens. photoSelectFromGallery,
     * photoSelectFromCamera and the Login result handling in update() call notifyDataSetChanged on
     * it, and Kotlin throws UninitializedPropertyAccessException if that branch has not yet run.
     */
    lateinit var recyclerAdapter: RecyclerAdapter

    /**
     * Creating view model class
     */
    private var mViewModel = AddPhotoViewModel(this)

    /**
     * Gender of logged in user
     */
    private var logingender = ""

    /**
     * Screen the photo page was opened from
     */
    var photoLandFrom: String = ""

    /**
     * Filled from the ChatOppUserName extra only when PhotoLandFrom is "Chat". showRewardDialog
     * passes it as the format argument of the chat reward button label.
     */
    private var chatOppUserName = ""

    /**
     * Inflated again on every showRewardDialog call, so it always points at the content of the
     * newest reward sheet.
     */
    private lateinit var rewardDialogBinding: RewardDialogBinding

    /**
     * Everything here outlives a single PhotoActivity, and other classes such as the photo
     * adapters can read it. onDestroy resets only photoPageState, enlargePhotoApiPhotoCount and
     * mainPhotoUri, and clears photoList. The other flags keep their values into the next instance
     * unless onCreate or an extra overwrites them.
     */
    companion object {
        /**
         * Photo details used by the photo view pager adapter and photo grid adapter
         */
        lateinit var photoWithData: ArrayList<EnlargePhotoParserNew.PhotoInfo>
        /**
         * Each entry is either a photo URI or URL, or the string form of the no_photo or
         * no_photo_pp drawable id. The code treats those two drawable strings as empty-slot
         * markers. Slot counting, the wrap-around arithmetic in photoSelectFromGallery and the
         * upload selection all depend on that convention.
         */
        lateinit var photoList: ArrayList<String>
        /**
         * The same value is used as a literal in openGallery and in onActivityResult, so changing
         * it here alone would not change the gallery round trip.
         */
        const val UPLOAD_IMAGE_REQUEST_CODE = 555
        /**
         * The current step is one of addPhotoField, addMorePhotoField, takeSelfieField or
         * rewardPage. inflatePhotoScreens branches on it to build the screen, uploadReceiver reads
         * it to decide what an upload success means, and most click handlers change behaviour with
         * it. onDestroy resets it to addPhotoField.
         */
        var photoPageState = ConstantsNew.addPhotoField

        /**
         * From field that holds value of whether photo page is from which field (Add main photo, add more photo,
         * replace photo, etc.)
         */

        private var from = ConstantsNew.addPhotoField   // From field

        /**
         * Boolean holding state for checking if any on-going photo upload network request exist
         */

        var photoUploadState = false

        /**
         * setRewardType sets it from gender, or the selfie-completed path sets it directly.
         * showRewardDialog picks its text and image from it. A rewardSubmit tap while it is
         * superChatReward switches it to verifiedBadgeReward and shows the sheet again, so a male
         * user sees both reward screens in that order.
         */
        private var rewardType = ConstantsNew.superChatReward

        @JvmField
        var selfieCompleteState = false

        /**
         * Boolean state holding if flow came from incomplete page notification.
         */
        var fromNotifyIncomlete = false

        /**
         * Boolean state holding if flow came from reg complete page - complete profile dialog.
         */
        @JvmField
        var fromCompleteProfileDialog = false

        /**
         * Lets callers set the flag explicitly. The selfie branch of inflatePhotoScreens skips the
         * selfie-rejection sheet while the flag is true, then always clears it, so the flag
         * affects only one build of that step.
         */
        fun setFromCompleteProfileDialog(value: Boolean) { fromCompleteProfileDialog = value }

        /**
         * True from the moment showExitPopup runs until that popup is dismissed. While it is true,
         * the reward sheet's back-key handler swallows the key so a second popup is not stacked on
         * the first.
         */
        private var exitDialogState = false

        /*
         * Main photo uri string
         */
        private var mainPhotoUri = ""


        /**
         * The photoList slot that the first picked image is written to. Tapping the main photo
         * resets it to 0. In the add-more step, both the camera and the gallery paths overwrite
         * this slot with their first image.
         */
        var holderPosition = 0

        /**
         * The number of photos the Login-land photo response reported, including entries with
         * empty URLs. uploadPhoto reads it to decide the setMainPhoto flag. It is zeroed when the
         * selfie step is built and in onDestroy.
         */
        var enlargePhotoApiPhotoCount = 0

        // Returns the name of the first registration page still marked "0",
        // skipping the entries at indices 0-2 and 18-20; empty if none.
        val incompletePage: String get() {

            // The getter re-runs this scan on every read, so code that tests incompletePage
            // against "" and then passes it on scans the list twice.
            for (index in ConstantsNew.proCompleteList.indices) {
                // Only the entries at indices 0 to 2 and 18 to 20 are excluded from the search.
                // For example, with entries "1","1","1","1","0",…, index 3 is the first one
                // examined, and the getter returns getRegPageName(4).
                if (index != 0 && index != 1 && index != 2 && index != 18 && index != 19 && index != 20) {
                    if (ConstantsNew.proCompleteList[index] == "0") {
                        return ConstantsNew.getRegPageName(index)
                    }
                }
            }
            // An empty string means no examined entry is "0", and callers read that as a complete
            // profile.
            return ""
        }

    }

    /**
     * Boolean state holding for editing primary main photo or not - used in add photo alert dialog
     */
    private var editPrimaryPhotoState: Boolean = false

    /**
     * Set in onCreate from the PhotoRejection extra or the EditPrimaryPhoto state.
     * inflatePhotoScreens shows the matching rejection sheet for the current step once and then
     * clears the flag.
     */
    private var PhotoRejection: Boolean = false

    /*
     * Messagetype identifier for redirection(s)
     */
    var messagetype: Int = 0

    /**
     * Copied from the first photo's PHOTOSTATUS only when that status is 0. The deletePhoto
     * handler calls the delete API for a reloaded main photo only while this is 0. It starts at 0.
     */
    private var mainPhotoStatus = 0

    /**
     * A one-element array holding the camera output URI string. The TAKE_PICTURE branch of
     * onActivityResult fills it before faceDetectionFromCamera or photoSelectFromCamera read
     * allPath[0]. uploadPhoto declares its own local allPath, which hides this field inside that
     * coroutine.
     */
    lateinit var allPath: Array<String?>

    /**
     * Holds current primary photo id
     */
    private var mainPhotoId = ""

    /**
     * Holds current photo id
     */
    private var currentPhotoId = ""

    /**
     * Alert dialog for adding photo
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Created once in onCreate and reused by every openDialog2 call. onResume dismisses it, so the
     * photo-source sheet does not stay open when the user returns from the camera or the picker.
     */
    private lateinit var bottomSheetDialog2: BottomSheetDialog
    /**
     *  Progress dialog
     */
    private lateinit var mProgress: ProgressDialog

    /**
     * Boolean state holding whether has opted to back press from take selfie page
     */
    private var backPressFromTakeSelfie = false

    /**
     * For more detailed error handling and log recording
     */
    private val exceptiontrack = ExceptionTrack.getInstance()

    /**
     * True from showRewardDialog until the reward sheet's dismiss listener runs. onBackPressed
     * shows the exit popup only while this is false.
     */
    private var isRewardPageOpen = false

    /**
     * Read from the FROM_SELFIESUCCESSNOTIFICATION extra on a Login landing. It makes the
     * verified-badge button say the matches label and sends rewardSubmit straight to the home
     * screen.
     */
    private var fromSelfieSuccessNotif = false

    /**
     * Flag holding for checking whether call is from whose page - from registration flow?
     */
    var registrationFlowFlag = 1

    /**
     * Holds the toString() of the liveness API response. uploadPhoto adds it to the service bundle
     * only on the selfie step.
     */
    private var liveness_response = ""

    /**
     * Parsed from the liveness API response in onActivityResult. A camera-only selfie upload sends
     * whatever value this holds from earlier, 0 if no liveness result has arrived.
     */
    private var liveness_status = 0

    /**
     * Read from the FACEDETECTIONFLAG preference in onCreate, defaulting to 0. When it is 1,
     * camera and gallery picks go through ML Kit face detection before being placed.
     * setSubmitButtonColor has a parameter with the same name, but that parameter is an unrelated
     * count.
     */
    private var faceDetectionFlag = 0

    /*
      * Broadcast receiver for receiving
      * photo upload / remove / edit photo status
      * through service and perform actions accordingly
     */

    private var uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // One broadcast reports the outcome of one service upload. A success is acted on only for
        // the step in photoPageState and only while photoUploadState is set.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // CompleteStatus false means the upload failed, which is handled in the else
                // branch at the bottom. A missing extra also counts as a failure.
                val status = intent.getBooleanExtra("CompleteStatus", false)
                var selfiestatus = 0
                if (intent.extras != null && intent.extras!!.containsKey("selfieStatus")) {
                    selfiestatus = intent.getIntExtra("selfieStatus", 0)
                    /*
                     * A matched selfie updates the profile complete state
                     */
                    if (selfiestatus == 1) {
                        ConstantsNew.updateProCompleteState(2)
                    }
                    // Every selfieStatus value that arrives is persisted as a string, including 0
                    // and 2, not only a matched 1.
                    StoreSharedPrefData.INSTANCE.savePrefValue("TAKESELFIESTATUS", selfiestatus.toString(), this@PhotoActivity)
                }

                val msg = intent.getStringExtra("MSG")

                // Success here only means the service finished. The response and error codes below
                // decide whether the server accepted the photo.
                if (status) {
                    val responseCode = intent.getIntExtra("RESPONSECODE", -1)
                    val errorCode = intent.getIntExtra("ERRCODE", -1)
                    intent.getStringArrayExtra("AllImgPaths")
                    val saveIntent = Intent()
                    saveIntent.putExtra("RESPONSECODE", responseCode)
                    saveIntent.putExtra("ERRCODE", errorCode)
                    saveIntent.putExtra("MESSAGE", msg)
                    saveIntent.putExtra("CompleteStatus", true)
                    saveIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                    // The message and response code are stored before the codes are checked, so a
                    // rejected response, such as responseCode 0, still replaces the previously
                    // saved values.
                    SharedDataFile.sharedDataContext().savePref("MESSAGE", msg)
                    SharedDataFile.sharedDataContext().savePref("RESPONSECODE", responseCode)

                    /*
                       * if response code == 1 && errorCode == 0 means that photo upload is successful
                       */
                    if (responseCode == 1 && errorCode == 0) {

                        // Primary-photo success: the stored count goes up, for example from 0 to
                        // 1, and the complete-state entry for index 1 is updated.
                        if (photoPageState == ConstantsNew.addPhotoField && photoUploadState) {
                            var availPhotoCount: Int = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this@PhotoActivity) as Int
                            StoreSharedPrefData.INSTANCE.savePrefValue("availablePhotoCount", ++availPhotoCount, this@PhotoActivity)

                            ConstantsNew.updateProCompleteState(1)

                            dismissProgress()
                            photoUploadState = false

                            var skipAddMorePhotoState: Boolean = StoreSharedPrefData.INSTANCE.getPref("SKIP_ADDMOREPHOTO", false, this@PhotoActivity) as Boolean
                            val availablePhotoCount: Int = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this@PhotoActivity) as Int

                            // This size check keeps the read of index 2 further down in range. For
                            // example, a list of exactly three entries passes, while a list of two
                            // falls through to the notification, package and home branches.
                            if (2 < ConstantsNew.proCompleteList.size) {
                                // When the registration is still incomplete and the flow flag is
                                // 1, the user is sent to UsableProfileRegActivity before any step
                                // change.
                                val goToIncompleteLand = ConstantsNew.goToUsableInCompletePage()

                                /*
                                     * If there is incompleteness in registration flow, navigate to usable profile screen
                                     */
                                if (goToIncompleteLand != "" && registrationFlowFlag == 1) {
                                    val useableIntent = Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                    useableIntent.putExtra("MatchesLand", goToIncompleteLand)
                                    startActivity(useableIntent)
                                    finish()
                                    return
                                } else {


                                    // Chooses the next step or leaves. If entry 2 is "2" or "0",
                                    // the next step is the selfie. Otherwise, a skipped add-more
                                    // step or a count other than 1 leaves the screen. Only a count
                                    // of exactly 1 with no skip moves to the add-more step. For
                                    // example, entry 2 "1", skip false and count 1 give
                                    // addMorePhotoField.
                                    var addMorePhotoField = if (ConstantsNew.proCompleteList[2] == "2" || ConstantsNew.proCompleteList[2] == "0") {
                                        ConstantsNew.takeSelfieField
                                    } else if (skipAddMorePhotoState || availablePhotoCount != 1) {

                                        // The leave path is tried in this order: packages when
                                        // messagetype is 3, then the usable-profile page when
                                        // something is incomplete, then home.
                                        if (messagetype == 3) {

                                            /*
                                             * Navigate to packages screen
                                             */
                                            val profileLandIntent = Intent(this@PhotoActivity, PackagedetailsActivity::class.java)
                                            profileLandIntent.putExtra("messageType", messagetype)
                                            startActivity(profileLandIntent)
                                            finish()
                                            return
                                        }
                                        if (registrationFlowFlag == 1 && incompletePage != "") {

                                            /*
                                             * Navigate to usable reg profile screen
                                             */
                                            val goSave = Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                            goSave.putExtra("MatchesLand", incompletePage)
                                            startActivity(goSave)
                                            finish()
                                            return
                                        }

                                        // USEABLEPROFILE is reset to 0 before home is opened. The
                                        // other home navigations in this class do the same.
                                        StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this@PhotoActivity)

                                        val instant = Intent(this@PhotoActivity, HomeScreenNew::class.java)
                                        startActivity(instant)
                                        finish()
                                        return
                                    } else {
                                        ConstantsNew.addMorePhotoField
                                    }

                                    // Only the add-more choice reaches this assignment. The toast
                                    // and inflatePhotoScreens below then rebuild the screen for
                                    // the new step.
                                    photoPageState = addMorePhotoField
                                }
                            } else if (fromNotifyIncomlete) {
                                // Reached only when proCompleteList has two entries or fewer. The
                                // notification flag is consumed here so it cannot redirect a later
                                // upload.
                                fromNotifyIncomlete = false

                                /*
                                     * If there is no incompleteness, go to home screen,
                                     * else navigate to the usable profile screen.
                                     */
                                if (incompletePage == "") {
                                    StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this@PhotoActivity)

                                    val instant = Intent(this@PhotoActivity, HomeScreenNew::class.java)
                                    startActivity(instant)
                                    finish()
                                    return
                                } else {

                                    val useableIntent = Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                    useableIntent.putExtra("FROM_NOTIFYREGINCOMPLETE", "REGINCOMPLETE")
                                    useableIntent.putExtra("MatchesLand", incompletePage)
                                    startActivity(useableIntent)
                                    // No return follows this finish(), so execution continues to
                                    // the toast and inflatePhotoScreens below.
                                    finish()
                                }

                            } else if (messagetype == 3) {

                                /*
                                     * Navigate to packages details screen.
                                     */
                                val profileLandIntent =
                                        Intent(this@PhotoActivity, PackagedetailsActivity::class.java)
                                profileLandIntent.putExtra("messageType", messagetype)
                                startActivity(profileLandIntent)
                                finish()
                                return
                            } else {

                                StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this@PhotoActivity)

                                val instant = Intent(this@PhotoActivity, HomeScreenNew::class.java)
                                startActivity(instant)
                                finish()
                                return
                            }

                            // Shows the server message after the step has advanced in place,
                            // rather than before a navigation away.
                            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()

                            inflatePhotoScreens()

                        } else if (photoPageState == ConstantsNew.takeSelfieField && photoUploadState) { /*
                                 * Else if the current page is take selfie, saying the last uploaded image
                                 * is selfie - take selfie image.
                                 */

                            dismissProgress()

                            // On the selfie step the screen stays where it is unless selfiestatus
                            // is 1. Statuses 0 and 2 only dismiss the progress dialog here, and a
                            // status-2 rejection arrives through the failure branch instead.
                            photoUploadState = false

                            //we are at take selfie page.
                            if (selfiestatus == 1) {
                                //that means selfie is matched
                                setRewardType()
                                showRewardDialog()
                            }

                        } else if (photoPageState == ConstantsNew.addMorePhotoField && photoUploadState) { /*
                                 * Else if the current page is add more photo, navigate to the
                                 * usable profile screen or home screen and finish this page.
                                 */

                            dismissProgress()

                            // The add-more success always ends with finish(). The branches below
                            // only decide which activity, if any, starts first.
                            photoUploadState = false

                            // Marks the add-more step as done, so later checks of
                            // SKIP_ADDMOREPHOTO treat it as skipped and do not return to it.
                            StoreSharedPrefData.INSTANCE.savePrefValue("SKIP_ADDMOREPHOTO", true, this@PhotoActivity)

                            // A false result from goToUsableOrHomePage means the usable-profile
                            // page comes next.
                            if (!ConstantsNew.goToUsableOrHomePage()) {
                                val profileLandIntent =
                                        Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                startActivity(profileLandIntent)

                            } else if (incompletePage != "" && photoLandFrom != "Login" &&
                                    photoLandFrom != "EditProfile" && photoLandFrom != "Chat" && photoLandFrom != "Matches") {

                                // In this incomplete-profile branch, only an empty photoLandFrom
                                // starts a page. Any other landing value reaching here starts
                                // nothing before finish().
                                if (photoLandFrom == "") {
                                    val goSave: Intent
                                    // Both branches open the same activity. Flow flag 1 only adds
                                    // the RegLand extra.
                                    if (registrationFlowFlag == 1) {
                                        goSave = Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                        goSave.putExtra("RegLand", ConstantsNew.enterPhoneNumber)
                                    } else
                                        goSave = Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                    startActivity(goSave)
                                }

                            } else {

                                StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this@PhotoActivity)

                                val goHome = Intent(this@PhotoActivity, HomeScreenNew::class.java)
                                startActivity(goHome)
                            }

                            finish()

                        }

                    }

                } else {
                    // Failure path: the progress dialog is dismissed whatever the step, and
                    // photoUploadState is left as it is.
                    dismissProgress()

                    // A rejected selfie, status 2 on the selfie step, opens the rejection sheet
                    // instead of a toast.
                    if (photoPageState == ConstantsNew.takeSelfieField && selfiestatus == 2) {
                        //Take selfie rejection
                        openDialog("TakeSelfieRejection")
                    } else
                        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any exception, including a failed preference cast, is logged after dismissing
                // progress, and the screen stays as it was.
                dismissProgress()
                exceptiontrack.TrackLog(e)
            }
        }
    }

    /**
     * Looks up the id of the photo with the given url and requests its deletion
     */
    fun callPhotoDeleteAPI(photoUrl: String) {
        // If several entries share the URL, the loop keeps overwriting photoId, so the last match
        // wins.
        var photoId = ""
        if (photoWithData != null) {
            for (i in 0 until photoWithData.size) {
                if (photoWithData[i].PHOTOURL == photoUrl) {
                    photoId = photoWithData[i].PHOTOID
                }
            }
        }
        // With no match nothing happens, no progress dialog and no API call. A match shows
        // progress, and the DELETE_PHOTO result in update() dismisses it.
        if (photoId != "") {
            showProgress("delete")
            mViewModel.deletePhotoAPIcall(photoId)
        }
    }

    /**
     * Face detection Component form Google ML kit
     */
    fun faceDetectionFromCamera(context: Context, picturePath: String) {

        // Every exit path dismisses the progress dialog shown below: the success listener, the
        // failure listener and both catch blocks.
        try {
            showProgress("load")

            /*
                         * Detector in built face feature and its configuration
                         */
            val f_detector: FaceDetector
            val mlKitImage: InputImage
            try {

                val detectorOptions: FaceDetectorOptions = FaceDetectorOptions.Builder()
                        /**
                         * Options are,
                         * 1. Focusing more on accuracy
                         * or
                         * 2. speed
                         */
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)

                        /**
                         * Parameters used is to decide, which landmark should be detected or not
                         */
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        /**
                         * minSize - get the face which are equivalent to given size.
                         * Smaller the size, more the time takes
                         */
                        .setMinFaceSize(0.10f)
                        .build()

                // Options: accurate mode, all landmarks and classifications, and faces down to
                // 0.10 of the image width. The gallery path builds the same options.
                f_detector = FaceDetection.getClient(detectorOptions)
                /**
                 * Load the captured photo from its file path
                 */
                mlKitImage = InputImage.fromFilePath(context, Uri.parse(picturePath))

                // process() is asynchronous. The listeners attached below run later on the main
                // thread, after this method has returned.
                val task = f_detector.process(mlKitImage)

                // Zero faces discards the capture with a toast. Any face forwards it to
                // photoSelectFromCamera, which reads allPath[0], so the caller must set allPath
                // before calling this method.
                task.addOnSuccessListener(object : OnSuccessListener<List<Face>?> {
                    override fun onSuccess(faces: List<Face>?) {
                        //Task completed successfully
                        if (faces!!.size == 0) {
                            ConstantsNew.showToastMessage(getString(R.string.notHumanError), this@PhotoActivity)
                        } else {
                            photoSelectFromCamera()
                        }
                        dismissProgress()
                    }
                })
                // On a detector failure the capture is dropped without a message, and only the
                // progress dialog is dismissed.
                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(p0: Exception) {
                        dismissProgress()
                    }
                })
            } catch (e_: Exception) {
                dismissProgress()
                exceptiontrack.TrackLog(e_)
            }


        } catch (e: Exception) {
            dismissProgress()
            exceptiontrack.TrackLog(e)
        }
    }

    /**
     * Runs face detection on every picked path and forwards only the images with at least one face
     * to photoSelectFromGallery, in the order their callbacks add them. A single toast reports any
     * images that had no face.
     */
    fun faceDetectionFromGallery(context: Context, imagePathArray: Array<String>) {
        // These locals are captured by every success callback, so the counts add up across the
        // images.
        var failedPhotoCount = 0
        val finalImageList = ArrayList<String>()
        try {
            showProgress("load")
            val highAccuracyOpts = FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setMinFaceSize(0.1f).build()
            val detector = FaceDetection.getClient(highAccuracyOpts)
            // One detection task is started per path. Each task reports through its own callback.
            for (i in imagePathArray.indices) {
                val image = InputImage.fromFilePath(context, Uri.parse(imagePathArray[i]))
                // faceDetectionFromCamera guards the face list with !!. This callback uses it
                // directly.
                detector.process(image).addOnSuccessListener { faces ->
                    if (faces.size == 0) {
                        failedPhotoCount += 1
                    } else {
                        finalImageList.add(imagePathArray[i])
                    }
                    // Results are reported once the last image has been processed
                    if (i == imagePathArray.size - 1) {
                        // The result is reported when the callback for the final index runs. For
                        // example, with 3 picks of which 1 has no face, failedPhotoCount is 1, a
                        // toast appears and the two remaining paths are forwarded.
                        if (failedPhotoCount != 0) {
                            // The wording depends on the step: the primary-photo step and the
                            // later steps use different error strings.
                            if(photoPageState == ConstantsNew.addPhotoField)
                            ConstantsNew.showToastMessage(getString(R.string.notHumanError), this)
                            else
                                ConstantsNew.showToastMessage(getString(R.string.notHumanFaceError), this)
                        }
                        // When every image fails, photoSelectFromGallery is not called and the
                        // slots stay unchanged.
                        if (finalImageList.size != 0) {
                            // Copies the kept paths into the Array type that
                            // photoSelectFromGallery expects.
                            val photoFromGallery =
                                Array(finalImageList.size) { "" }
                        for (j in photoFromGallery.indices) {
                                photoFromGallery[j] = finalImageList[j]
                            }
                            photoSelectFromGallery(photoFromGallery)
                        }
                        dismissProgress()
                    }
                }.addOnFailureListener { 
                    // A failure on any single image dismisses the progress dialog. The other tasks
                    // continue.
                    dismissProgress()
                }
            }

        } catch (e: Exception) {
            dismissProgress()
            exceptiontrack.TrackLog(e)
        }
    }

    

    fun invokeFrontCamera() {
        try {
            // When LIVENESSFLAG is 1 and the step is the selfie, the liveness check replaces the
            // system camera. That requires a network connection, and this method returns without
            // opening the camera.
            val liveFlag = StoreSharedPrefData.INSTANCE.getPref("LIVENESSFLAG", 0, this) as Int
            if (liveFlag == 1) {
                if (photoPageState == ConstantsNew.takeSelfieField) {
                    if (ConstantsNew.isNetworkAvailable()) {
                        // Its result is read in onActivityResult from the liveness_result extra,
                        // which then uploads the selfie together with the liveness fields.
                        LivenessHelper.with(this, getString(R.string.livenessKey)).start()
                    } else {
                        ConstantsNew.showSnackBar(
                            mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT
                        )
                    }
                    return
                }
            }
            // In every other case the system capture intent writes a full image into a file
            // created here.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // A null output file means the image cannot be stored, and only a snackbar is shown.
            val outputMediaFile = ImageBrowserNew.getOutputMediaFile(this.applicationContext)
            if (outputMediaFile != null) {
                // The plain file URI is kept in mAppState and later read back as allPath[0]. The
                // camera app receives a FileProvider content URI for the same file, because a bare
                // file URI cannot be shared with another app.
                mAppState.photoUri = Uri.fromFile(outputMediaFile)
                if (mAppState.photoUri != null) {
                    mAppState.fromCamera = true
                    val uri = FileProvider.getUriForFile(this, "com.indonesianmuslimmatch.fileprovider", outputMediaFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1) // Call to front camera.
                    intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1) // Another alternative to the above code.
                    // None of these three extras is a standard MediaStore extra, so the camera app
                    // decides whether to open the front lens.
                    intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    startActivityForResult(intent, RequestTypeNew.TAKE_PICTURE)
                } else {
                    Config.showSnackBar(mBinding.root, getString(R.string.unable_access_camera), Snackbar.LENGTH_LONG)
                }
            } else {
                Config.showSnackBar(mBinding.root, getString(R.string.unable_access_camera), Snackbar.LENGTH_LONG)
            }
        } catch (exception: Exception) {
            // Failures are only logged, and the user sees no message.
            exceptiontrack.TrackLog(exception)
        }
    }

    

    override fun onClick(v: View) {
        when (v.id) {
            // Closes the whole activity.
            R.id.yesButton -> finish()

            // On the primary-photo step this reopens the source options in the second sheet. On
            // the selfie step it simulates a tap on the main submit button, reusing whatever that
            // button does for the step.
            R.id.photoRejectAddPhotoBtn -> if (photoPageState == ConstantsNew.addPhotoField) {
                openDialog2("addPhotoOption")
            } else if (photoPageState == ConstantsNew.takeSelfieField) {
                mBinding.regPhotoSubmit.performClick()
            }

            // Only starts the permission check in the view model. The grant result comes back
            // through onRequestPermissionsResult.
            R.id.fromCamera -> mViewModel.cameraPermissionCheck()

            R.id.fromGallery -> mViewModel.storagePermissionCheck()

            // The edit button only acts on the selfie step. On other steps only the sheet
            // dismissal at the end runs.
            R.id.editPhotoBtn -> {
                if (photoPageState == ConstantsNew.takeSelfieField) {
                    // When the mandatory-selfie flag is 1 and the user landed from Login, the user
                    // goes straight to the primary-photo edit page. The early return also skips
                    // the sheet dismissal below.
                    val selfieMandatory = StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG",0, MmatchApplication.getContext()) as Int
                    if (selfieMandatory == 1 && photoLandFrom == "Login"){
                        goToEditPrimaryPhotoPage()
                        return
                    }else {
                        // Only the final branch below uses this count: more than one photo, or a
                        // Login landing, goes to EditProfileActivity. Otherwise the screen steps
                        // back to the primary-photo step.
                        val photoCount =
                            StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int
                        var intent: Intent
                        // Chat and Matches landings open the profile editor and close this screen.
                        if (photoLandFrom == "Chat" || photoLandFrom == "Matches") {
                            intent = Intent(this, EditProfileActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else if (photoLandFrom == "EditProfile") {
                            // A page landing from EditProfile just goes back through
                            // onBackPressed, which on the selfie step calls the framework back.
                            onBackPressed()
                        } else {
                            if (photoCount > 1 || photoLandFrom == "Login") {
                                intent = Intent(this, EditProfileActivity::class.java)
                                intent.putExtra("TAKESELFIEREJECTED", true)
                                startActivity(intent)
                                finish()
                            } else {
                                // Stepping back this way sets backPressFromTakeSelfie, so the
                                // primary-photo step reloads the saved photo from the server.
                                photoPageState = ConstantsNew.addPhotoField
                                backPressFromTakeSelfie = true
                                inflatePhotoScreens()
                            }
                        }
                    }
                }
            }
        }
        // Every click dismisses the option sheet it came from, if one is shown. The early return
        // above skips this.
        if (bottomSheetDialog2.isShowing && bottomSheetDialog2.findViewById<View>(v.id) === v) bottomSheetDialog2.dismiss() else bottomSheetDialog?.dismiss()
    }

    @SuppressLint("MyRequestPermissionStateDetector")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The request codes below are checked one by one. A single denied entry in grantResults
        // counts as a denial for the whole request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // On success this hands back to the view model's combined camera and storage check,
            // not straight to the camera.
            124 -> {
                var userDenied = false
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        userDenied = true
                    }
                }
                if (userDenied) {
                    // On denial the settings redirection runs first, then a toast asks for the
                    // camera permission.
                    ConstantsNew.settingsRedirection(this)
                    cameraPermissionDeny()
                } else {
                    //Storage and camera permission granted
                    mViewModel.cameraStoragePermissionCheck()
                }
            }

            // When every entry is granted, the picker activity opens directly.
            129 -> {
                var userDenied = false
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        userDenied = true
                    }
                }
                if (userDenied) {
                    ConstantsNew.settingsRedirection(this)
                    storagePermissionDeny()
                } else {
                    // Only storage permission granted
                    openGallery()
                }
            }
            // Denial here uses the camera deny handler, since success goes on to launch the front
            // camera.
            130 -> {
                // Any denied entry sends the user to settings. Full grant opens the camera or
                // liveness flow.
                var userDenied = false
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        userDenied = true
                    }
                }
                if (userDenied) {
                    ConstantsNew.settingsRedirection(this)
                    cameraPermissionDeny()
                } else {
                    invokeFrontCamera()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // Emptied after every result, whatever the request code.
        ConstantsNew.permissionsList.clear()
    }

    fun openDialog(from: String) {
        // A fresh sheet is built on every call and replaces the previous reference. onClick and
        // rewardSubmit later dismiss whichever sheet the field holds at that moment.
        bottomSheetDialog = BottomSheetDialog(this, R.style.SheetDialog)
        bottomSheetDialog.setContentView(R.layout.add_photo_dialog)
        // The argument picks which sections of add_photo_dialog are visible. An unknown value
        // leaves the layout defaults. This parameter hides the companion's private from field.
        when(from){
            "backButton" ->{
                // This state shows the rejection section with selfie titles, a close icon and the
                // edit button, but no photo-source options.
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<ImageView>(R.id.photoRejectIcon)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.text =
                    getString(R.string.selfieFailureBtnTxt)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.text =
                    getString(R.string.selfieRejectionTitle)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectNote)?.setText(
                    getString(
                        R.string.SelfieTitleNote
                    )
                )
            }
            "TakeSelfieCompleted" ->{
                // Only the selfie-done section shows, with no close icon, because the delayed
                // block at the end dismisses this sheet itself.
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.GONE

            }
            "addPhotoOption" ->{
                // Photo-source options only. The close icon's visibility is left at the layout
                // default.
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.GONE

            }
            "addPhotoRejection" ->{
                // Rejection section with the photo verification title. The edit button stays
                // hidden, so only the add-photo button in this section leads on.
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.setText(
                    getString(
                        R.string.photo_verification_failed
                    )
                )

            }
            "TakeSelfieRejection"->{
                // The selfie rejection reuses the rejection section with selfie texts and the edit
                // button visible.
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<ImageView>(R.id.photoRejectIcon)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.text =
                    getString(R.string.selfieFailureBtnTxt)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.text =
                    getString(R.string.selfieFailedTitle)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectNote)?.text =
                    getString(R.string.selfieRejectionNote)
                // Fraud flag 1 relabels the edit button for the primary photo. onClick reads the
                // same preference and, for a Login landing, goes to the primary-photo edit page.
                val fraudUserFlag = StoreSharedPrefData.INSTANCE.getPref(
                    "SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                if(fraudUserFlag == 1){
                    bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.setText(getString(R.string.editPrimaryPhoto))
                } else {
                    bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.setText(getString(R.string.editPhoto))
                }
            }

        }


        // Listeners are attached after show(). A view missing from the current layout is skipped
        // by the safe call.
        bottomSheetDialog.show()

        // onClick has no branch for fromFb, close or cancelButton, so for those views only its
        // final dismissal line runs.
        bottomSheetDialog.findViewById<TextView>(R.id.fromFb)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.fromCamera)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.fromGallery)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<ImageView>(R.id.close)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.yesButton)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.cancelButton)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.setOnClickListener(this@PhotoActivity)

        // The selfie-completed sheet logs an analytics event with the stored user id, then moves
        // on by itself one second later.
        if(from == "TakeSelfieCompleted"){
            val props: MutableMap<String, Any> = HashMap<String, Any>()
            props["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref("MMMATRI","",this@PhotoActivity) as String
            AppsFlyerLib.getInstance().logEvent(this@PhotoActivity, "Add Selfi Registration complete Screen", props);
            // close the selfie-done sheet after a second and move on
            Handler().postDelayed({
                // The step is reset before the sheet is dismissed, so inflatePhotoScreens later
                // builds the primary-photo step.
                photoPageState = ConstantsNew.addPhotoField
                bottomSheetDialog.dismiss()
                // Login landings leave the screen when goToUsableOrHomePage is true. Any other
                // landing shows the gender-based reward.
                if(photoLandFrom == "Login"){
                    // When goToUsableOrHomePage is false, the Login landing shows the super chat
                    // reward whatever the gender.
                    if (ConstantsNew.goToUsableOrHomePage()){
                        // A pending notification with an incomplete profile goes to the
                        // usable-profile page and consumes the flag.
                        if (fromNotifyIncomlete && incompletePage!=""){
                            fromNotifyIncomlete = false
                            val intent = Intent(this,UsableProfileRegActivity::class.java)
                            intent.putExtra("FROM_NOTIFYREGINCOMPLETE", "REGINCOMPLETE")
                            intent.putExtra("MatchesLand", incompletePage)
                            startActivity(intent)

                        } else {
                            // Otherwise messagetype 3 goes to packages, and any other value goes
                            // to home.
                            if(messagetype == 3) {
                                val returnIntent = Intent(this, PackagedetailsActivity::class.java)
                                returnIntent.putExtra("messageType", messagetype)
                                startActivity(returnIntent)
                            }
                            else {
                                startActivity(Intent(this, HomeScreenNew::class.java))
                            }
                        }
                        // Every navigation in this branch closes the screen afterwards.
                        finish()
                    } else {
                        rewardType = ConstantsNew.superChatReward
                        showRewardDialog()
                    }
                } else {
                    // Non-Login landings show the reward for the user's gender, for example the
                    // verified badge when logingender is "F".
                    setRewardType()
                    showRewardDialog()
                }
            },1000)

        }
    }


    fun openDialog2(from: String) {
        // Resetting the content view gives the reused dialog fresh views, so the listeners below
        // attach to the current views.
        bottomSheetDialog2.setContentView(R.layout.add_photo_dialog)
        // Only addPhotoOption adjusts visibility. Other values keep the layout defaults.
        if (from == "addPhotoOption") {
            /*Photo Add Option Dialog*/
            val sContext = bottomSheetDialog2.findViewById<LinearLayout>(R.id.selfieDoneLay)
            sContext?.visibility = View.GONE
            val titleExitTextView = bottomSheetDialog2.findViewById<TextView>(R.id.exitNote)
            titleExitTextView?.visibility = View.GONE
            val exitContext = bottomSheetDialog2.findViewById<LinearLayout>(R.id.exitDialog)
            exitContext?.visibility = View.GONE
            val exitAddPhotoContext =
                bottomSheetDialog2.findViewById<LinearLayout>(R.id.photoDialog)
            exitAddPhotoContext?.visibility = View.VISIBLE
            val photoReject =
                bottomSheetDialog2.findViewById<LinearLayout>(R.id.photoRejectLay)
            photoReject?.visibility = View.GONE
        }
        // The sheet is shown before its listeners are set. Every option routes into onClick, which
        // dismisses this sheet when the clicked view belongs to it.
        bottomSheetDialog2.show()

        //from facebook option
        val fromFB = bottomSheetDialog2.findViewById<TextView>(R.id.fromFb)
        // onClick has no fromFb branch, so that option only dismisses the sheet.
        fromFB?.setOnClickListener(this@PhotoActivity)
        val mFromCamera = bottomSheetDialog2.findViewById<TextView>(R.id.fromCamera)
        mFromCamera?.setOnClickListener(this@PhotoActivity)
        val mFromGallery = bottomSheetDialog2.findViewById<TextView>(R.id.fromGallery)
        mFromGallery?.setOnClickListener(this@PhotoActivity)
        //Close Dialog Button
        val mClose = bottomSheetDialog2.findViewById<ImageView>(R.id.close)
        mClose?.setOnClickListener(this@PhotoActivity)

        val mFromYesButton = bottomSheetDialog2.findViewById<TextView>(R.id.yesButton)
        mFromYesButton?.setOnClickListener(this@PhotoActivity)
        val mFromCancel = bottomSheetDialog2.findViewById<TextView>(R.id.cancelButton)
        mFromCancel?.setOnClickListener(this@PhotoActivity)
        val photoReject = bottomSheetDialog2.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)
        photoReject?.setOnClickListener(this@PhotoActivity)

    }

    fun photoSelectFromGallery(imagePath: Array<String>) {

        // setSize is the number of filled slots, which decides the submit button colour at the
        // end.
        var setSize = 0
        // On the primary-photo step only the first picked image is used, and any extra picks are
        // ignored.
        if (photoPageState == ConstantsNew.addPhotoField) {
            setPhotoToMainHolder(imagePath[0])
            setSize = 1

        } else if (photoPageState == ConstantsNew.addMorePhotoField) {
            //find total photo in addmore photo section
            var totalAddmorePhoto = 0
            // Counts the slots that already hold a photo, meaning the ones that are not one of the
            // two placeholder strings.
            for (mposition in 0 until photoList.size) {
                if (photoList[mposition] != R.drawable.no_photo.toString() &&
                    photoList[mposition] != R.drawable.no_photo_pp.toString()
                ) {
                    totalAddmorePhoto++
                }
            }

            // When some slots are already filled, the first pick replaces the holderPosition slot
            // even if that slot held a photo.
            if (totalAddmorePhoto > 0) {
                //change photoList from add more section
                photoList[holderPosition] = imagePath[0]
                // The index of the next unused pick. The remaining picks only go into empty
                // placeholder slots.
                var selectPositio = 1
                if (imagePath.size > 1) {
                    // From the last slot, index 4, the search restarts at slot 0 and fills empty
                    // slots in order.
                    if (holderPosition == 4) {
                        for (realPosition in 0 until photoList.size) {
                            if (photoList[realPosition] == R.drawable.no_photo.toString() ||
                                photoList[realPosition] == R.drawable.no_photo_pp.toString()
                            ) {
                                if (imagePath.size > selectPositio) {
                                    photoList[realPosition] = imagePath[selectPositio]
                                    selectPositio++
                                }
                            }
                        }
                    } else {
                        //select more photosPosi
                        for (position in selectPositio..4) {
                            // Otherwise the slots after holderPosition are checked, wrapping past
                            // 4 back to 0. The range was fixed when the loop began, so it covers
                            // four candidates.
                            val selectPosition = holderPosition + position
                            if (selectPosition > 4) {
                                // Wraps with a modulus of 5, which assumes five slots. For
                                // example, with holderPosition 2 and three picks, pick 0 goes to
                                // slot 2, then slots 3, 4, 0 and 1 are checked in that order for
                                // picks 1 and 2.
                                val reaSelectPosition = selectPosition - 5
                                if (photoList[reaSelectPosition] == R.drawable.no_photo.toString() ||
                                    photoList[reaSelectPosition] == R.drawable.no_photo_pp.toString()
                                ) {
                                    if (imagePath.size > selectPositio) {
                                        photoList[reaSelectPosition] = imagePath[selectPositio]
                                        selectPositio++
                                    }
                                }

                            } else {
                                if (photoList[selectPosition] == R.drawable.no_photo.toString() ||
                                    photoList[selectPosition] == R.drawable.no_photo_pp.toString()
                                ) {
                                    if (imagePath.size > selectPositio) {
                                        photoList[selectPosition] = imagePath[selectPositio]
                                        selectPositio++
                                    }
                                }
                            }
                        }
                    }
                }

                //Calculate total photo in addmore section
                totalAddmorePhoto = 0
                for (mposition in 0 until photoList.size) {
                    if (photoList[mposition] != R.drawable.no_photo.toString() &&
                        photoList[mposition] != R.drawable.no_photo_pp.toString()
                    ) {
                        totalAddmorePhoto++
                    }
                }
                // Remaining capacity is five minus the filled slots. For example, 3 filled slots
                // leave a limit of 2.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - totalAddmorePhoto
                setSize = totalAddmorePhoto

            } else {
                //change photoList as per selection
                var setNoPosition = 0
                // With no photos yet, the picks are written from slot 0 onward. For example, two
                // picks fill slots 0 and 1 and leave a limit of 3.
                for (position in imagePath.indices) {
                    photoList[setNoPosition] = imagePath[position]
                    setNoPosition++
                }
                totalAddmorePhoto = 0
                for (mposition in 0 until photoList.size) {
                    if (photoList[mposition] != R.drawable.no_photo.toString() &&
                        photoList[mposition] != R.drawable.no_photo_pp.toString()
                    ) {
                        totalAddmorePhoto++
                    }
                }
                // Recomputed the same way as the other branch, so the limit matches the slots
                // actually filled.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - totalAddmorePhoto
                setSize = totalAddmorePhoto
                mBinding.photoDragDropRecyclerView.scrollToPosition(0)
            }

            // Refreshes every slot, because the picks may have landed anywhere in the list.
            recyclerAdapter.notifyDataSetChanged()
        }
        // Zero keeps the outlined submit button, and any other count turns it green.
        setSubmitButtonColor(setSize)
    }

    /*SET UPLOAD RECIEVER*/
    fun setUploadReceiver(uploadReceiver: BroadcastReceiver) {
        // The receiver is registered in onCreate and unregistered in onDestroy, and each uses
        // whatever this field holds at that moment.
        this.uploadReceiver = uploadReceiver
    }

    fun setPhotoToMainHolder(uri: String) {
        // A non-empty mainPhotoUri marks the main slot as taken. regPhotoSubmit uploads it unless
        // it is a network URL.
        mainPhotoUri = uri
        mBinding.deletePhoto.visibility = View.VISIBLE
        // set main photo border background
        mBinding.mainPhotoSingleBorder.setBackgroundResource(R.drawable.curved_rec_main_photo_section)
        val mainuri = Uri.parse(uri)
        val mainPhototPic: String = if ("content".equals(mainuri.scheme, ignoreCase = true) || "file".equals(mainuri.scheme, ignoreCase = true) || URLUtil.isNetworkUrl(
                uri
            )
        ) uri
        else {
            "file://$uri"
        }
        // Loaded centre-cropped with 10-pixel rounded corners.
        Glide.with(this)
            .load(mainPhototPic)
            .transform(CenterCrop(), RoundedCorners(10))
            .into(mBinding.mainPhotoSingle)

    }


    fun showProgress(from: String) {
        // When the dialog is already showing, nothing changes, so the first caller's message
        // stays.
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
            // Each tag selects a message. "selfiupload" gets its own text only on the selfie step,
            // and any unknown tag falls back to the uploading text.
            if (from.equals("delete")) {
                mProgress.setMessage(getString(R.string.photo_delete_progress_msg))
            } else if (from.equals("load")) {
                mProgress.setMessage(getString(R.string.loading_dots))
            } else if (from.equals("upload")) {
                mProgress.setMessage(getString(R.string.uploading_photo))
            } else if (from.equals("selfiupload") && photoPageState.equals(ConstantsNew.takeSelfieField)) {
                mProgress.setMessage(getString(R.string.selfiUploadMsg))
            } else {
                mProgress.setMessage(getString(R.string.uploading_photo))
            }
            mProgress.show()
        }
    }


    fun uploadPhoto(finalPhotoList: ArrayList<String>) {
        // With no network, only a snackbar appears and nothing changes.
        if (ConstantsNew.isNetworkAvailable()) {
            // An empty list means there is nothing new to send, so the step just advances: the
            // primary-photo step goes to the selfie, and the selfie step shows the completed
            // sheet.
            if (finalPhotoList.size == 0) {
                // The flag is set and then checked at once, so only photoPageState decides the
                // branch below, and the flag ends up false either way.
                photoUploadState = true
                if ((photoPageState.equals(ConstantsNew.addPhotoField) && photoUploadState)) {
                    photoUploadState = false
                    photoPageState = ConstantsNew.takeSelfieField
                    inflatePhotoScreens()
                } else if ((photoPageState.equals(ConstantsNew.takeSelfieField) && photoUploadState)) {
                    photoUploadState = false
                    openDialog("TakeSelfieCompleted")
                }
            } else {
                // The selfie step gets the selfie upload message, and every other step the generic
                // one.
                showProgress(if (photoPageState.equals(ConstantsNew.takeSelfieField)) "selfiupload" else "upload" )
                // Runs on the main dispatcher, so the compression below happens on the main
                // thread.
                CoroutineScope(Dispatchers.Main).launch {
                    // Sized to the input. A null slot stays only if parsing yields null.
                    val allPath = arrayOfNulls<String>(finalPhotoList.size)

                    for (i in finalPhotoList.indices) {
                        val mImage = Uri.parse(finalPhotoList[i])
                        if (mImage != null) {
                            val actualImage: File =
                                com.melbera.view.photo.load.CompressorNew.getDefault(
                                    applicationContext
                                )!!
                                    .compressToFile(mImage)
                            // After compression, the file at the source URI's path is deleted when
                            // it exists. Content URIs have no such file path, so their sources are
                            // left alone.
                            val cutFile = File(mImage.path!!)
                            if (cutFile.exists()) {
                                cutFile.delete()
                            }

                            // The service receives the compressed copies, not the original picks.
                            allPath[i] = actualImage.absolutePath
                        }
                    }

                    // The service also receives the index 0 and the step name under FromPage.
                    val bundle = Bundle()
                    bundle.putInt("ImgIndex", 0)
                    //Set main photo flag
                    if (enlargePhotoApiPhotoCount > 0) {
                        // setMainPhoto rules. If photos came back from the server and slot 0 holds
                        // a real photo, the flag is false. If slot 0 is a placeholder, no flag is
                        // sent. With no server photos, the primary-photo step sends true and the
                        // add-more step sends false. The selfie step never sends the flag.
                        if (photoList[0] != R.drawable.no_photo_pp.toString() && photoList[0] != R.drawable.no_photo.toString()) {
                            bundle.putBoolean("setMainPhoto", false)
                        }
                    } else {
                        if (photoPageState == ConstantsNew.addPhotoField) {
                            bundle.putBoolean("setMainPhoto", true)
                        } else if (photoPageState == ConstantsNew.addMorePhotoField) {
                            bundle.putBoolean("setMainPhoto", false)
                        }
                    }
                    // The liveness fields go only with selfie uploads.
                    if (photoPageState.equals(ConstantsNew.takeSelfieField)) {
                        bundle.putInt("liveness_status",liveness_status)
                        bundle.putString("liveness_response",liveness_response)
                    }
                    // The FromPage and AllImgPaths extras are what the service receives.
                    // uploadReceiver reacts to the broadcasts that follow.
                    bundle.putString("FromPage", photoPageState)
                    bundle.putStringArray("AllImgPaths", allPath)
                    val intent = Intent(applicationContext, ImageUploadServiceNew::class.java)
                    intent.putExtras(bundle)
                    // Started without waiting. The progress dialog stays until the receiver or an
                    // exception dismisses it.
                    startService(intent)
                }
            }
        } else {
            ConstantsNew.showSnackBar(
                mBinding.root,
                resources.getString(R.string.network_error),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    // The method that displays the popup.
    private fun showExitPopup(): Boolean {
        // The flag is set here and cleared by the dismiss listener, so closing the popup clears it.
        exitDialogState = true
        // The popup is cancelable, so tapping outside or pressing back dismisses it and clears the
        // flag through the listener.
        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.exitDialogStyle)
        alertDialog.setMessage(getString(R.string.Do_you_want_exit_from_app))
        alertDialog.setCancelable(true)
        // Only Yes records the exit event and closes the activity. No passes a null listener and
        // just closes the popup.
        alertDialog.setPositiveButton(
            getString(R.string.Yes),
            DialogInterface.OnClickListener { dialog, which ->
                AnalyticsManager.sendEvent(this, "Registration", "exitapp", "addphoto_exit")
                finish()
            })

        alertDialog.setNegativeButton(getString(R.string.No), null)

        alertDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            exitDialogState = false
        })
        alertDialog.show()
        // The return value is always false, and callers ignore it.
        return false
    }

    /**
     * finish() is called before the splash screen starts. The new activity still launches because
     * finish only takes effect after this method returns.
     */
    fun goToSplashScreen() {
        finish()
        startActivity(Intent(applicationContext, SplashScreen::class.java))
    }

    /**
     * The pixel height of the default display, used to stretch the reward sheet.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Must run after setContentView. design_bottom_sheet is the Material container view, and the
     * !! throws if it is absent.
     */
    private fun setupFullHeight(bottomSheet: BottomSheetDialog) {
        val bottomSheet1: FrameLayout = bottomSheet.findViewById(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<FrameLayout?> =
            BottomSheetBehavior.from(bottomSheet1)
        // Setting the container height to the full window height makes the sheet cover the screen
        // once it is expanded.
        val layoutParams: ViewGroup.LayoutParams = bottomSheet1.getLayoutParams()
        val windowHeight: Int = getWindowHeight()
        layoutParams.height = windowHeight
        bottomSheet1.layoutParams = layoutParams
        // Starts expanded so the sheet never opens half-height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun cameraPermissionDeny() {
        Toast.makeText(
            this,
            getString(R.string.enable_camera_permission),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun changeAddPhotoTitleandNote() {
        mBinding.addPhotoTitle.setText(getString(R.string.addMorePhotoTitle))
        mBinding.addPhotoTitleNote.setText(getString(R.string.addMorePhotoTitleNote))
    }

    fun dismissProgress() {
        if (mProgress.isShowing) {
            mProgress.dismiss()
        }
    }


    /**
     * The FROM_SELFIEREJECTDIALOG extra tells the editor the selfie was rejected. This screen
     * closes afterwards.
     */
    fun goToEditPrimaryPhotoPage() {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("FROM_SELFIEREJECTDIALOG", true)
        startActivity(intent)
        finish()
    }

    /**
     * USEABLEPROFILE is cleared to 0 before home opens, as in the other home navigations.
     */
    fun goToHomeScreen() {
        StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
        startActivity(Intent(this, HomeScreenNew::class.java))
        finish()
    }

    // Sets up the photo screen views for the current page state.
    fun inflatePhotoScreens(){
        // showRewardDialog hides both containers, so every rebuild shows them again first.
        mBinding.scrollMainLay.visibility = View.VISIBLE
        mBinding.bottomlay.visibility = View.VISIBLE
        // Exactly one branch runs. An unknown step only re-shows the containers.
        when {
            // The reward step has no layout of its own and shows the reward sheet for the user's
            // gender.
            photoPageState == ConstantsNew.rewardPage -> {
                setRewardType()
                showRewardDialog()
            }
            photoPageState == ConstantsNew.addPhotoField -> {
                // Clearing the main URI means a tap on the main holder opens the source options
                // again.
                mainPhotoUri = ""

                Glide.with(this).load(R.drawable.no_photo_pp).into(mBinding.mainPhotoSingle)


                mBinding.addPhotoTitle.text = getString(R.string.add_photo_title)

                mBinding.addPhotoTitleNote.text = Html.fromHtml(getString(R.string.addPhotoTitleNote))
                mBinding.regTitlePhotoNote.text = getString(R.string.add_photo_instruction_title_note)
                mBinding.regPhotoSubmit.text = getString(R.string.createPwdSubmitBtn)

                mBinding.selfieTitle.visibility = View.GONE
                mBinding.takeselfieBottomNote.visibility = View.GONE
                mBinding.photoSkip.visibility = View.GONE
                mBinding.deletePhoto.visibility = View.GONE
                mBinding.takeSelfieRewardLayout.visibility = View.GONE

                mBinding.photoDragDropRecyclerView.visibility = View.GONE
                mBinding.photoUnderValidLayout.visibility = View.GONE

                mBinding.addPhotoTitleNote.visibility = View.VISIBLE
                mBinding.regTitlePhotoNote.visibility = View.VISIBLE
                mBinding.regTitlePhotoNoteTitle.visibility = View.VISIBLE
                mBinding.mainPhotoSingleBorder.visibility = View.VISIBLE

                mBinding.toolbarBackButton.visibility = View.GONE

                setSubmitButtonColor(0)

                // The primary-photo step allows a single picked image.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 1


                // The rejection sheet appears once per entry because the flag is cleared here.
                if (PhotoRejection) {
                    PhotoRejection = false
                    openDialog("addPhotoRejection")
                }

                // Returning from the selfie step reloads the saved photo. The ENLARGE_PHOTO branch
                // of update() dismisses this progress dialog and fills the holder.
                if (backPressFromTakeSelfie) {
                    mBinding.mainPhotoSingleBorder.setBackgroundResource(0)
                    showProgress("load")
                    mViewModel.enlargePhotoAPIcall()
                }

            }
            photoPageState == ConstantsNew.takeSelfieField -> {
                // Zeroing this also prevents the previous server photo count from affecting later
                // setMainPhoto choices.
                enlargePhotoApiPhotoCount =0
                mBinding.regTitlePhotoNote.text = ""
                mBinding.regPhotoSubmit.text = getString(R.string.TakeSelfieButton)

                mBinding.photoSkip.text = getString(R.string.skipbuttontxt)

                mBinding.selfieTitle.visibility = View.GONE
                mBinding.addPhotoTitleNote.visibility = View.GONE
                mBinding.takeselfieBottomNote.visibility = View.GONE
                mBinding.mainPhotoSingleBorder.visibility = View.GONE
                mBinding.photoUnderValidLayout.visibility = View.GONE
                mBinding.photoDragDropRecyclerView.visibility = View.GONE
                mBinding.deletePhoto.visibility = View.GONE
                mBinding.regTitlePhotoNoteTitle.visibility = View.GONE

                mBinding.takeSelfieRewardLayout.visibility = View.VISIBLE
                // Mandatory selfie: no skip, the reward title only for male users, and the app
                // name is formatted into the note.
                if((StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int) == 1) {
                    mBinding.photoSkip.visibility = View.GONE
                    mBinding.rewardTitle.visibility = if (logingender == "M") View.VISIBLE else View.GONE
                    mBinding.addPhotoTitle.text = getString(R.string.mandatorySelfieTitle)
                    mBinding.addPhotoTitleNote.visibility = View.VISIBLE
                    mBinding.addPhotoTitleNote.text = String.format(getString(R.string.mandatorySelfieTitleNote),getString(
                        R.string.app_name))
                }else{
                    mBinding.photoSkip.visibility = View.VISIBLE
                    mBinding.rewardTitle.visibility = View.GONE
                    mBinding.addPhotoTitle.text = if(logingender == "M") getString(R.string.takeSelfieTitle) else getString(
                        R.string.takeSelfieTitleFemale)
                }

                mBinding.regTitlePhotoNote.visibility = View.INVISIBLE

                // Users who arrived from these pages have no back arrow on this step.
                mBinding.toolbarBackButton.visibility = if (photoLandFrom == "Login" || photoLandFrom == "EditProfile" || photoLandFrom == "Chat" || photoLandFrom == "Matches") View.GONE else View.VISIBLE

                mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.white))
                if(logingender == "M") {
                    mBinding.takeSelfieFemaleNote.visibility = View.GONE
                    mBinding.reward1Title.visibility = View.VISIBLE
                    mBinding.reward1Note.visibility = View.VISIBLE
                    mBinding.reward2Title.visibility = View.VISIBLE
                    mBinding.reward2Note.visibility = View.VISIBLE
                    mBinding.takeSelfieIcon.setImageResource(R.drawable.takeselfiecartoon)
                }else {
                    mBinding.takeSelfieFemaleNote.visibility = View.VISIBLE
                    mBinding.reward1Title.visibility = View.GONE
                    mBinding.reward1Note.visibility = View.GONE
                    mBinding.reward2Title.visibility = View.GONE
                    mBinding.reward2Note.visibility = View.GONE
                    mBinding.takeSelfieIcon.setImageResource(R.drawable.takeselfiecartoonfemale)
                }

                // The selfie step always starts with the green submit button, because no pick is
                // needed before tapping it.
                setSubmitButtonColor(1)

                // addPhotoTitle.top is read when the delayed action runs, after the visibility
                // changes above have been laid out.
                mBinding.scrollMainLay.postDelayed({
                    mBinding.scrollMainLay.smoothScrollTo(0, mBinding.addPhotoTitle.top)
                }, 500)

                // The rejection sheet is suppressed for entries from the complete-profile dialog,
                // and that flag is cleared either way.
                if (PhotoRejection && !fromCompleteProfileDialog) {
                    PhotoRejection = false
                    openDialog("TakeSelfieRejection")
                }
                fromCompleteProfileDialog = false

                // Outside the primary-photo edit, users from these pages go straight to the
                // camera. Posting delays the tap until after the current layout work.
                if((photoLandFrom == "EditProfile" || photoLandFrom == "Chat" || photoLandFrom == "Matches") && !editPrimaryPhotoState){
                    mBinding.regPhotoSubmit.post {
                        mBinding.regPhotoSubmit.performClick()
                    }
                }
            }
            photoPageState == ConstantsNew.addMorePhotoField -> {
                mBinding.addPhotoTitle.text = getString(R.string.addMorePhotoTitle)
                mBinding.addPhotoTitleNote.text = getString(R.string.addMorePhotoTitleNote)
                mBinding.regTitlePhotoNote.text = getString(R.string.add_photo_instruction_title_note)
                mBinding.photoSkip.text = getString(R.string.addMorePhotoSkip)
                mBinding.regPhotoSubmit.text = getString(R.string.photo_verficationdonetxt)

                mBinding.deletePhoto.visibility = View.GONE
                mBinding.selfieTitle.visibility = View.GONE
                mBinding.takeSelfieRewardLayout.visibility = View.GONE
                mBinding.takeselfieBottomNote.visibility = View.GONE
                mBinding.mainPhotoSingleBorder.visibility = View.GONE
                mBinding.photoUnderValidLayout.visibility = View.GONE

                mBinding.addPhotoTitleNote.visibility = View.VISIBLE
                mBinding.regTitlePhotoNote.visibility = View.VISIBLE
                mBinding.regTitlePhotoNoteTitle.visibility = View.VISIBLE
                mBinding.photoSkip.visibility = View.VISIBLE
                mBinding.photoDragDropRecyclerView.visibility = View.VISIBLE

                mBinding.toolbarBackButton.visibility = View.GONE

                // Appended to whatever photoList already holds. Starting from the empty list
                // onCreate creates, this gives the five slots that the wrap arithmetic in
                // photoSelectFromGallery expects.
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())

                // A new adapter is made each time this step is built, and it shares the
                // companion's photoList.
                recyclerAdapter = RecyclerAdapter(this, photoList)

                mBinding.photoDragDropRecyclerView.adapter = recyclerAdapter

                mBinding.photoDragDropRecyclerView.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                mBinding.photoDragDropRecyclerView.isNestedScrollingEnabled = true

                // Five empty slots allow five picks.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5

                // The submit button starts outlined until something is picked.
                setSubmitButtonColor(0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Three request codes are handled: 666, whose data carries the liveness result,
        // TAKE_PICTURE for the system camera, and 555 for the picker.
        super.onActivityResult(requestCode, resultCode, data)
        // Results under 666 are read as the liveness outcome.
        if (requestCode == 666) {
            try {
                if (resultCode == RESULT_OK) {
                    // A missing extra leaves livenessData null, so selfieResponse is null too.
                    val livenessData: LivenessResponse? = data?.getParcelableExtra("liveness_result")
                    val selfieResponse: String? = livenessData?.selfieFilePath
                    val livenessApiResponse: LivenessApiResponse? = livenessData?.livenessApiResponse
                    // The result is only used on the selfie step and is dropped on any other step.
                    when (photoPageState) {
                        ConstantsNew.takeSelfieField -> {

                            val curPhotoList = ArrayList<String>()
                            curPhotoList.add(0,"file://"+selfieResponse)

                            val evVal = HashMap<String, Any>()
                            evVal["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref(
                                "MMMATRI",
                                "",
                                this
                            ) as String
                            AppsFlyerLib.getInstance().logEvent(this, "Add Selfi  Photo Screen", evVal)

                            // Without a liveness status this throws and the selfie is not uploaded
                            liveness_status = livenessApiResponse?.livenessStatus?.toInt()!!
                            // The whole response object is sent as its toString() form.
                            liveness_response = livenessApiResponse.toString()

                            // A one-item list starts the service upload with the liveness fields
                            // attached.
                            uploadPhoto(curPhotoList)

                        }
                    }
                } else {
                    // A cancelled liveness check from these pages closes the screen, unless the
                    // primary photo is being edited.
                    if ((photoLandFrom == "EditProfile" && photoPageState == ConstantsNew.takeSelfieField) ||
                            (photoLandFrom == "Chat" && photoPageState == ConstantsNew.takeSelfieField) ||
                            (photoLandFrom == "Matches" && photoPageState == ConstantsNew.takeSelfieField)) {
                        if (!editPrimaryPhotoState) {
                            // This calls the framework back directly, skipping this class's
                            // onBackPressed rules.
                            super.onBackPressed()
                        }
                    }

                }
            } catch (e: Exception) {
                exceptiontrack.TrackLog(e)
            }

        } else if (requestCode == RequestTypeNew.TAKE_PICTURE) {

            try {
                // Any other result code goes to the cancel handling in the else branch below.
                if (resultCode == RESULT_OK) {
                    // The captured file's URI comes back from mAppState, since the capture intent
                    // returns no data for EXTRA_OUTPUT.
                    allPath = arrayOfNulls(1)
                    allPath[0] = mAppState.photoUri?.toString()
                    // With detection on, the capture is placed only after a face is found.
                    // Otherwise it goes straight to photoSelectFromCamera.
                    if (faceDetectionFlag == 1) {
                        allPath[0]?.let { faceDetectionFromCamera(this, it) }
                    } else {
                        photoSelectFromCamera()
                    }
                } else {
                    if ((photoLandFrom == "EditProfile" && photoPageState == ConstantsNew.takeSelfieField) ||
                            (photoLandFrom == "Chat" && photoPageState == ConstantsNew.takeSelfieField) ||
                            (photoLandFrom == "Matches" && photoPageState == ConstantsNew.takeSelfieField)) {
                        if (!editPrimaryPhotoState) {
                            super.onBackPressed()
                        }
                    }
                }
            } catch (e: Exception) {
                exceptiontrack.TrackLog(e)
            }

        } else if (requestCode == 555) {

            // A cancelled picker is ignored.
            if (resultCode == RESULT_OK) {

                try {
                    // If the extra or data is null, this cast throws, and the catch below
                    // dismisses progress and logs.
                    val galleryPaths = data?.getStringArrayListExtra("selectedPhoto") as ArrayList<String>
                    // An empty selection does nothing.
                    if (data!!.getStringArrayListExtra("selectedPhoto") != null && galleryPaths.size != 0) {
                        val galleryFinalPaths = galleryPaths.toTypedArray()
                        if (faceDetectionFlag == 1) {
                            faceDetectionFromGallery(this, galleryFinalPaths)
                        } else {
                            photoSelectFromGallery(galleryFinalPaths)
                        }
                    }
                } catch (e: Exception) {
                    dismissProgress()
                    exceptiontrack.TrackLog(e)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is checked in this order: primary-photo editing on the selfie step, then landings
        // from other pages on the selfie step, then the step-specific handling.
        if (editPrimaryPhotoState && photoPageState == ConstantsNew.takeSelfieField) {
            goToEditPrimaryPhotoPage()
            return
        } else if ((photoLandFrom == "EditProfile" && photoPageState == ConstantsNew.takeSelfieField) ||
                (photoLandFrom == "Chat" && photoPageState == ConstantsNew.takeSelfieField) ||
                (photoLandFrom == "Matches" && photoPageState == ConstantsNew.takeSelfieField)) {
            // The framework back closes this screen, returning to the page that opened it.
            super.onBackPressed()
            return
        }

        // availablePhotoCount is the photo count stored by the upload and delete paths.
        val photoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int
        // On the selfie step with exactly one photo and no Login landing, back steps to the
        // primary-photo step and reloads the photo. For example, count 1 from registration returns
        // to the primary-photo step, while count 2 shows the exit popup.
        if (photoPageState == ConstantsNew.takeSelfieField) {
            if (photoCount == 1 && photoLandFrom != "Login") {
                photoPageState = ConstantsNew.addPhotoField
                backPressFromTakeSelfie = true
                inflatePhotoScreens()
            } else {
                // While the reward sheet is open, back does nothing here. The sheet's own key
                // listener handles the key.
                if(!isRewardPageOpen) {
                    showExitPopup()
                }

            }
        } else {
            // Every other step asks before exiting the app.
            if(!isRewardPageOpen) {
                showExitPopup()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before inflatePhotoScreens and every view access below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_photo)
        mBinding.viewmodel = mViewModel
        // From here on, clicks and API results reach update().
        mViewModel.addObserver(this)

        mAppState = AppStateNew.getInstance()
        // Hide soft keyboard
        ConstantsNew.hideSoftKeyboard(this)
        // Fresh lists replace whatever a previous instance left in the companion.
        photoList = ArrayList()
        photoWithData = ArrayList()

        // Created before any showProgress call. It cannot be cancelled, so only dismissProgress
        // closes it.
        mProgress = ProgressDialog(this, R.style.AppProgressDialogTheme)
        mProgress!!.setCancelable(false)

        // A Login landing may choose the starting step through PhotoLand. Other landings force the
        // selfie step.
        if (intent.getStringExtra("PhotoLandFrom") != null) {
            if (intent.getStringExtra("PhotoLandFrom") == "Login") {
                photoLandFrom = "Login"
                // Without PhotoLand, the step is left as the companion held it, addPhotoField
                // after an onDestroy.
                intent?.getStringExtra("PhotoLand")?.let {
                    photoPageState = it
                }
                fromNotifyIncomlete = intent.getBooleanExtra("FROM_NOTIFYREGINCOMPLETE", false)
                fromSelfieSuccessNotif = intent.getBooleanExtra("FROM_SELFIESUCCESSNOTIFICATION", false)
                if (intent.getBooleanExtra("PhotoRejection", false)) {
                    PhotoRejection = true

                }
            } else if (intent.getStringExtra("PhotoLandFrom") == "EditProfile" || intent.getStringExtra("PhotoLandFrom") == "Chat" ||
                    intent.getStringExtra("PhotoLandFrom") == "Matches") {
                // Only Chat landings carry the other user's name for the reward label.
                if(intent.getStringExtra("PhotoLandFrom") == "Chat")
                    chatOppUserName = intent.getStringExtra("ChatOppUserName").toString()

                photoLandFrom = intent.getStringExtra("PhotoLandFrom").toString()
                // EditProfile, Chat and Matches landings always start at the selfie.
                photoPageState = ConstantsNew.takeSelfieField
            }
        }

        // EditPrimaryPhoto sets both flags: the rejection sheet shows on entry, and back returns
        // to the primary-photo editor.
        if (intent.getStringExtra("PhotoLandState") != null && intent.getStringExtra("PhotoLandState") == "EditPrimaryPhoto") {
            PhotoRejection = true
            editPrimaryPhotoState = true
        }

        // A zero or missing messageType leaves the current value, 0 on a fresh instance.
        if(intent.getIntExtra("messageType",0) != 0){
            messagetype = intent.getIntExtra("messageType",0)
        }
        // A missing preference means flow flag 1, so the usable-profile redirects are on by
        // default.
        registrationFlowFlag =
            SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

        // Missing means 0, so face detection is off by default.
        faceDetectionFlag =
            SharedDataFile.sharedDataContext().getPref("FACEDETECTIONFLAG", 0) as Int
        // Must exist before onResume or onClick read it.
        bottomSheetDialog2 = BottomSheetDialog(this, R.style.SheetDialog)
        mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
        mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.optionBlue))

        // A missing gender means "M", which selects the male texts and the super chat reward.
        logingender = SharedDataFile.sharedDataContext().getPref("MMGENDER", "M") as String
        // The screen is built before the receiver is registered, so layout state is ready when the
        // first broadcast arrives.
        inflatePhotoScreens()
        val filter = IntentFilter(ConstantsNew.getUploadAction(this))
        // The receiver uses the local broadcast manager with the app's upload action, and
        // onDestroy unregisters the same field.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter)
    }

    override fun onDestroy() {
        // The step, the server photo count and the main URI are reset so the next instance starts
        // fresh, while the other companion flags keep their values.
        photoPageState = ConstantsNew.addPhotoField
        enlargePhotoApiPhotoCount = 0
        mainPhotoUri = ""
        photoList.clear()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        // Restores the limit to six after the lower limits set by this screen.
        Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 6
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.sendScreenView(this, "registration/addphoto")
        // Closes the source sheet when the user returns from the camera, the picker or settings.
        if (bottomSheetDialog2.isShowing) {
            bottomSheetDialog2.dismiss()
        }
    }

    fun openGallery() {
        val galleryIntent = Intent(this, AddPhotoActivity::class.java)
        // 555 is the code that onActivityResult reads the picker's selectedPhoto list under.
        startActivityForResult(galleryIntent, 555)
    }

    fun photoSelectFromCamera() {
        // Requires allPath[0] to be set. On the primary-photo step it fills the main holder and
        // turns the button green.
        if (photoPageState == ConstantsNew.addPhotoField) {
            allPath[0]?.let { setPhotoToMainHolder(it) }
            setSubmitButtonColor(1)
        } else if (photoPageState == ConstantsNew.addMorePhotoField) {
            // Counts the slots already holding a photo.
            var photoCount = 0

            // Count the holders that already show a real photo
            for (i in photoList.indices) {
                if (photoList[i] != R.drawable.no_photo.toString()) {
                    if (photoList[i] != R.drawable.no_photo_pp.toString()) {
                        photoCount++
                    }
                }
            }
            // With photos already present, the capture replaces the holderPosition slot. For
            // example, 2 filled slots and holderPosition 3 put the capture in slot 3 and set the
            // limit to 5 − 3 = 2.
            if (photoCount > 0) {
                photoList[holderPosition] = allPath[0].toString()
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - (photoCount + 1)
            } else {
                // With no photos, the capture goes into slot 0 and four slots remain.
                photoList[0] = allPath[0].toString()
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 4
                mBinding.photoDragDropRecyclerView.scrollToPosition(0)
            }

            // Any capture makes the count non-zero, so the button turns green.
            setSubmitButtonColor(photoCount + 1)
            recyclerAdapter!!.notifyDataSetChanged()
        } else if (photoPageState == ConstantsNew.takeSelfieField) {
            // On the selfie step the capture is uploaded at once with an analytics event. The
            // liveness fields keep whatever values they held before.
            val curPhotoList = ArrayList<String>()
            allPath[0]?.let { curPhotoList.add(0, it) }
            val evVal = HashMap<String, Any>()
            evVal["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref(
                "MMMATRI",
                "",
                this
            ) as String
            AppsFlyerLib.getInstance().logEvent(this, "Add Selfi  Photo Screen", evVal)
            uploadPhoto(curPhotoList)
        }
    }



    // Function to set the reward type
    fun setRewardType() {
        // "M" gives the super chat reward and "F" the verified badge. Any other gender leaves the
        // previous rewardType.
        when (logingender) {
            "M" -> {
                rewardType = ConstantsNew.superChatReward
            }
            "F" -> {
                rewardType = ConstantsNew.verifiedBadgeReward
            }
            else -> {
            }
        }
    }

    fun setSubmitButtonColor(faceDetectionFlag: Int) {
        // Also hides the no-photo error and resets the bar background, undoing the error styling
        // set by regPhotoSubmit.
        mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.refine_transparent))
        mBinding.errorNote.visibility = View.GONE
        // The value is a count of filled photos. Any non-zero count enables the green style.
        if (faceDetectionFlag != 0) {
            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.white))
        } else {
            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
            mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.optionBlue))
        }
    }

    fun showRewardDialog() {
        // The main content is hidden while the full-screen sheet is shown, and inflatePhotoScreens
        // restores it.
        mBinding.scrollMainLay.visibility = View.GONE
        mBinding.bottomlay.visibility = View.GONE

        // Stores REWARDCHATSTART as 1 each time the sheet opens.
        val reward = 1
        StoreSharedPrefData.INSTANCE.savePrefValue(
            "REWARDCHATSTART",
            reward,
            MmatchApplication.getContext()
        )
        // Blocks the exit popup in onBackPressed until the dismiss listener clears the flag.
        isRewardPageOpen = true
        bottomSheetDialog = BottomSheetDialog(this, R.style.SheetDialog)
        val layoutInflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated against the container for layout parameters, but not attached to it.
        rewardDialogBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.reward_dialog,
                findViewById<ConstraintLayout>(R.id.container),
                false
            )
        rewardDialogBinding.viewmodel = mViewModel
        mViewModel.addObserver(this)

        // The sheet built just above is replaced by a full-screen-styled one, and only this later
        // sheet is configured and shown.
        bottomSheetDialog = BottomSheetDialog(
            this,
            R.style.ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen
        )
        (bottomSheetDialog.onSaveInstanceState()).clear()
        bottomSheetDialog.setContentView(rewardDialogBinding.root)
        // Neither a touch outside nor the cancel action closes it. Only rewardSubmit or an
        // explicit dismiss does.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.window?.attributes?.windowAnimations = R.style.rewardTransition
        // Called after setContentView, as setupFullHeight requires.
        setupFullHeight(bottomSheetDialog)
        // Once shown, the sheet expands fully, and any drag, settle, collapse or hide snaps it
        // back, so it cannot be swiped away.
        bottomSheetDialog.setOnShowListener { dialogInterface ->

            val parentLayout =
                rewardDialogBinding.root.parent as View
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parentLayout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if ((newState == BottomSheetBehavior.STATE_COLLAPSED) ||
                        (newState == BottomSheetBehavior.STATE_DRAGGING) ||
                        (newState == BottomSheetBehavior.STATE_HIDDEN) ||
                        (newState == BottomSheetBehavior.STATE_SETTLING)
                    ) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        // Super chat gets its own note, button and gift image. The verified badge gets a label
        // chosen below.
        if (rewardType == ConstantsNew.superChatReward) {
            rewardDialogBinding.rewardNote2.text = getString(R.string.superChatRewardNote)
            rewardDialogBinding.rewardSubmit.text = getString(R.string.createPwdSubmitBtn)
            Glide.with(this).load(R.drawable.giftboxsuperchat)
                .into(rewardDialogBinding.rewardGiftBox)
        } else if (rewardType == ConstantsNew.verifiedBadgeReward) {
            // These two values decide the label in the same way rewardSubmit decides the next
            // action.
            val isSkip = StoreSharedPrefData.INSTANCE.getPref(
                "SKIP_ADDMOREPHOTO",
                false,
                this
            ) as Boolean
            var availablePhotoCount = StoreSharedPrefData.INSTANCE.getPref(
                "availablePhotoCount",
                0,
                this
            ) as Int

            rewardDialogBinding.rewardNote2.text = getString(R.string.verifiedBadgeRewardNote)
            // For example, an unskipped add-more step with exactly one photo gives "complete my
            // profile". Otherwise EditProfile, Matches and Login landings get the matches label,
            // and Chat formats the other user's name into the label.
            rewardDialogBinding.rewardSubmit.text =
                if (!isSkip && availablePhotoCount == 1) {
                    getString(R.string.complete_my_profile)
                } else if (photoLandFrom == "EditProfile" || photoLandFrom == "Matches" || photoLandFrom == "Login") {
                    getString(R.string.rewardmatchessubmit)
                } else if (photoLandFrom == "Chat") {
                    getString(R.string.rewardchatsubmit, chatOppUserName)
                } else {
                    getString(R.string.complete_my_profile)
                }
            // Users coming from the selfie-success notification always see the matches label,
            // because rewardSubmit sends them home.
            if (fromSelfieSuccessNotif) {
                rewardDialogBinding.rewardSubmit.text = getString(R.string.rewardmatchessubmit)
            }

            Glide.with(this).load(R.drawable.giftboxverifybadge)
                .into(rewardDialogBinding.rewardGiftBox)
        }
        // The listener returns true for every key, so all key events are consumed, not only back.
        bottomSheetDialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Outside primary-photo editing, EditProfile and Chat landings mark the selfie as
                // complete and go back, and Matches landings flag the home fragment and go back.
                if (!editPrimaryPhotoState) {// not editing the primary photo
                    if (photoLandFrom == "EditProfile") {
                        selfieCompleteState = true
                        onBackPressed()
                        return@setOnKeyListener true
                    } else if (photoLandFrom == "Chat") {
                        selfieCompleteState = true
                        onBackPressed()
                        return@setOnKeyListener true
                    } else if (photoLandFrom == "Matches") {
                        HomeFragment.fromBackPressAction = true
                        onBackPressed()
                        return@setOnKeyListener true
                    } else if (exitDialogState) {
                        // While the exit popup is up, back is swallowed so no second popup stacks.
                        return@setOnKeyListener true
                    }
                }
                // Primary-photo editing and all other landings ask before exiting.
                showExitPopup()
                return@setOnKeyListener true
            }
            // Keys other than back are swallowed as well.
            return@setOnKeyListener true
        }
        // Clears the flag on any dismissal, including the one in rewardSubmit.
        bottomSheetDialog.setOnDismissListener {
            isRewardPageOpen = false
        }
        bottomSheetDialog.show()
    }

    // Shows a toast asking the user to enable the storage permission
    fun storagePermissionDeny() {
        Toast.makeText(
            this,
            getString(R.string.enable_storage_permission),
            Toast.LENGTH_SHORT
        ).show()
    }


    // Reacts to clicks on the photo screen and to the results of the photo API calls.
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            // Each handled id either returns or falls through to inflatePhotoScreens at the end.
            // Unhandled ids return at once.
            when (data.id) {
                R.id.toolbarBackButton -> {
                    // The toolbar back only acts on the selfie step: it steps back to the primary
                    // photo and reloads it from the server.
                    if (photoPageState == ConstantsNew.getTakeSelfieField()) {
                        backPressFromTakeSelfie = true
                        photoPageState = ConstantsNew.getAddPhotoField()
                    } else {
                        return
                    }
                }

                R.id.rewardSubmit -> {
                    // The current sheet is dismissed before the next reward or the navigation.
                    bottomSheetDialog.dismiss()
                    // Super chat is always followed by the verified badge sheet, so a male user
                    // sees both reward screens.
                    if (rewardType == ConstantsNew.superChatReward) {
                        rewardType =
                            ConstantsNew.verifiedBadgeReward
                        showRewardDialog()
                        return
                    } else if (rewardType == ConstantsNew.verifiedBadgeReward) {
                        // The notification path goes home without any profile checks.
                        if (fromSelfieSuccessNotif) {
                            goToHomeScreen()
                            return
                        } else {
                            // These are the same inputs the reward label used, so the action
                            // matches the button text.
                            val getSkipAddMorePhoto = StoreSharedPrefData.INSTANCE.getPref(
                                "SKIP_ADDMOREPHOTO",
                                false,
                                this
                            ) as Boolean
                            val getAvailablePhotoCount = StoreSharedPrefData.INSTANCE.getPref(
                                "availablePhotoCount",
                                0,
                                this
                            ) as Int
                            // This local hides the companion's incompletePage getter and uses
                            // goToUsableInCompletePage instead.
                            val incompletePage = ConstantsNew.goToUsableInCompletePage()
                            if (incompletePage != "" && registrationFlowFlag == 1) {
                                val i = Intent(this, UsableProfileRegActivity::class.java)
                                i.putExtra("MatchesLand", incompletePage)
                                startActivity(i)
                                finish()
                                return
                            }

                            // When add-more is skipped or the count is not 1, EditProfile, Matches
                            // and Login landings go home, and Chat goes back with the selfie
                            // marked complete. Any other landing falls through to the add-more
                            // step.
                            if (getSkipAddMorePhoto || getAvailablePhotoCount != 1) {
                                if (photoLandFrom == "EditProfile" || photoLandFrom == "Matches" || photoLandFrom == "Login") {
                                    goToHomeScreen()
                                    return
                                } else if (photoLandFrom == "Chat") {
                                    selfieCompleteState = true
                                    onBackPressed()
                                    return
                                }
                            }
                            // For example, no skip and one photo from registration lead here, and
                            // the fall-through builds the add-more step.
                            photoPageState = ConstantsNew.getAddMorePhotoField()
                        }

                    } else {
                        // Any other reward type does nothing.
                        return
                    }
                }
                R.id.deletePhoto -> {
                    // After returning from the selfie step, delete removes the reloaded photo on
                    // the server, but only while its status is 0.
                    if (backPressFromTakeSelfie) {
                        // The flag is cleared before the call, so a second tap takes the
                        // local-clear path.
                        if (mainPhotoStatus == 0) {
                            backPressFromTakeSelfie = false
                            showProgress("delete")
                            mViewModel.deletePhotoAPIcall(mainPhotoId)
                        }
                        return
                    } else {
                        // Otherwise only the local pick is cleared, and the server is not
                        // contacted.
                        mainPhotoUri = ""
                        Glide.with(this).load(R.drawable.no_photo_pp)
                            .into(mBinding.mainPhotoSingle)
                        mBinding.deletePhoto.visibility = View.GONE
                        mBinding.mainPhotoSingleBorder.setBackgroundResource(0)
                        mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        mBinding.regPhotoSubmit.setTextColor(
                            resources.getColor(
                                R.color.optionBlue
                            )
                        )
                        return
                    }

                }


                R.id.mainPhotoSingle -> {
                    // The main holder is slot 0, and it opens the source sheet only when empty.
                    holderPosition = 0
                    if (mainPhotoUri == "") {
                        openDialog("addPhotoOption")
                    }
                    return
                }
                R.id.photoSkip -> {
                    // Skipping the add-more step records the skip, then goes to the usable-profile
                    // page or home, and always finishes.
                    if (photoPageState == ConstantsNew.getAddMorePhotoField()) {
                        StoreSharedPrefData.INSTANCE.savePrefValue("SKIP_ADDMOREPHOTO", true, this)
                        // The usable-profile page is chosen only for an incomplete profile from
                        // registration, not from any other landing.
                        if (incompletePage != "" && photoLandFrom != "Login" && photoLandFrom != "EditProfile" && photoLandFrom != "Chat" && photoLandFrom != "Matches") {
                            val i = Intent(
                                this,
                                UsableProfileRegActivity::class.java
                            )
                            // Flow flag 1 adds the RegLand entry point.
                            if (registrationFlowFlag == 1) {
                                i.putExtra("RegLand", ConstantsNew.enterPhoneNumber)
                            }
                            startActivity(i)
                        } else {
                            StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
                            startActivity(Intent(this, HomeScreenNew::class.java))
                        }
                        finish()
                        return
                    } else {
                        if (photoPageState == ConstantsNew.getTakeSelfieField()) {
                            // Skipping the selfie records the skip and sets the next step to
                            // add-more before any branch, so the rebuilds below show the add-more
                            // step.
                            StoreSharedPrefData.INSTANCE.savePrefValue("SKIP_TAKESELFIE", true, this)
                            photoPageState = ConstantsNew.getAddMorePhotoField()
                            // Users who arrived from these pages just return to them.
                            if (photoLandFrom == "EditProfile" || photoLandFrom == "Chat" || photoLandFrom == "Matches") {
                                super.onBackPressed()
                            } else if (photoLandFrom == "Login") {
                                // Login landings use the same rules as the reward button, but
                                // nothing is shown between.
                                val getSkipAddMorePhoto = StoreSharedPrefData.INSTANCE.getPref(
                                    "SKIP_ADDMOREPHOTO",
                                    false,
                                    this
                                ) as Boolean
                                val getAvailablePhotoCount = StoreSharedPrefData.INSTANCE.getPref(
                                    "availablePhotoCount",
                                    0,
                                    this
                                ) as Int
                                // An incomplete profile with flow flag 1 goes to the
                                // usable-profile page first.
                                val usableIncompletePage = ConstantsNew.goToUsableInCompletePage()
                                if (usableIncompletePage != "" && registrationFlowFlag == 1) {
                                    val i =
                                        Intent(this, UsableProfileRegActivity::class.java)
                                    i.putExtra(
                                        "MatchesLand",
                                        usableIncompletePage
                                    )
                                    startActivity(i)
                                } else if (getSkipAddMorePhoto || getAvailablePhotoCount != 1) {
                                    // When goToUsableOrHomePage is false, the order is: pending
                                    // notification, then packages for messagetype 3, then home.
                                    // When it is true, the user goes home.
                                    if (!ConstantsNew.goToUsableOrHomePage()) {
                                        if (fromNotifyIncomlete && incompletePage != "") {
                                            fromNotifyIncomlete = false
                                            val i =
                                                Intent(
                                                    this,
                                                    UsableProfileRegActivity::class.java
                                                )
                                            i.putExtra(
                                                "FROM_NOTIFYREGINCOMPLETE",
                                                "REGINCOMPLETE"
                                            )
                                            i.putExtra(
                                                "MatchesLand",
                                                incompletePage
                                            )
                                            startActivity(i)
                                        } else if (messagetype == 3) {
                                            val i =
                                                Intent(
                                                    this@PhotoActivity,
                                                    PackagedetailsActivity::class.java
                                                )
                                            i.putExtra("messageType", messagetype)
                                            startActivity(i)
                                            finish()
                                            return
                                        } else {
                                            StoreSharedPrefData.INSTANCE.savePrefValue(
                                                "USEABLEPROFILE",
                                                0,
                                                this
                                            )
                                            startActivity(Intent(this, HomeScreenNew::class.java))
                                        }
                                    } else {
                                        StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
                                        startActivity(Intent(this, HomeScreenNew::class.java))
                                    }
                                } else {
                                    // One photo and no skip from Login stays on this screen at the
                                    // add-more step.
                                    inflatePhotoScreens()
                                    return
                                }
                            } else {
                                // Registration landings also stay and show the add-more step.
                                inflatePhotoScreens()
                                return
                            }
                            // Reached only after a navigation, so the screen closes behind the new
                            // page.
                            finish()
                        }
                        return
                    }
                }
                R.id.regPhotoSubmit -> {
                    // The primary-photo step is the only one with a validation error message on
                    // submit.
                    if (photoPageState == ConstantsNew.getAddPhotoField()) {
                        // A visible delete button means a main photo is set.
                        if (mBinding.deletePhoto.visibility == View.VISIBLE) {
                            // A local pick is uploaded. A network URL was reloaded from the
                            // server, so the step moves to the selfie without re-uploading.
                            if (!URLUtil.isNetworkUrl(mainPhotoUri)) {
                                setSubmitButtonColor(1)
                                val selectedItems = ArrayList<String>()
                                selectedItems.add(0, mainPhotoUri)
                                uploadPhoto(selectedItems)
                            } else {
                                photoPageState = ConstantsNew.getTakeSelfieField()
                                inflatePhotoScreens()
                            }

                        } else {
                            // With no main photo, the button goes back to outlined and the
                            // no-photo error shows.
                            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding.regPhotoSubmit.setTextColor(
                                resources.getColor(
                                    R.color.optionBlue
                                )
                            )
                            mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.white))
                            mBinding.errorNote.visibility = View.VISIBLE
                            mBinding.errorNote.text = getString(R.string.noPhotoErrorMsg)
                        }
                        return
                    } else if (photoPageState == ConstantsNew.getTakeSelfieField()) {
                        // The selfie submit only starts the camera permission check. The capture
                        // or liveness flow follows from the permission result.
                        mViewModel.cameraPermissionCheck()
                        return
                    } else if (photoPageState == ConstantsNew.getAddMorePhotoField()) {
                        // Only local picks count: placeholders and network URLs, which are photos
                        // already on the server, are left out.
                        var selectedItemsCount = 0
                        for (i in 0 until photoList.size) {
                            if (photoList[i] != R.drawable.no_photo.toString() && photoList[i] != R.drawable.no_photo_pp.toString() && !URLUtil.isNetworkUrl(
                                    photoList[i]
                                )
                            ) {
                                selectedItemsCount++
                            }
                        }
                        // For example, one http URL, one content URI and three placeholders give a
                        // count of 1, and only the content URI is uploaded.
                        if (selectedItemsCount != 0) {
                            setSubmitButtonColor(1)
                            val selectedItems = ArrayList<String>()
                            var k = 0;
                            for (i in 0 until photoList.size) {
                                if (photoList[i] != R.drawable.no_photo.toString() && photoList[i] != R.drawable.no_photo_pp.toString() && !URLUtil.isNetworkUrl(
                                        photoList[i]
                                    )
                                ) {
                                    // Keeps slot order among the local picks.
                                    selectedItems.add(k, photoList[i])
                                    k++
                                }
                            }
                            AnalyticsManager.sendEvent(
                                this,
                                "Registration",
                                "registration/addphoto",
                                "Next"
                            )
                            val eventValue: MutableMap<String, Any> = HashMap()
                            val getMatriId =
                                StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String
                            eventValue.put("MATRIID", getMatriId)
                            AppsFlyerLib.getInstance().logEvent(
                                this,
                                "Add Photo Screen",
                                eventValue
                            )
                            // This leads to the uploadReceiver's add-more branch once the service
                            // reports.
                            uploadPhoto(selectedItems)
                        } else {
                            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding.regPhotoSubmit.setTextColor(
                                resources.getColor(
                                    R.color.optionBlue
                                )
                            )
                            mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.white))
                            mBinding.errorNote.visibility = View.VISIBLE
                            mBinding.errorNote.text = getString(R.string.noPhotoErrorMsg)
                        }
                        return
                    } else {
                        return
                    }
                }
                else -> return
            }

            // Reached only from the toolbar back on the selfie step and from the add-more
            // fall-through of rewardSubmit. Both changed photoPageState first.
            inflatePhotoScreens()
        } else {
            // API results are dispatched on reqType. Any other type is handled only for Login
            // landings.
            if (data is CommonResult) {
                // This result loads the saved photos after stepping back from the selfie.
                if (data.reqType == RequestTypeNew.ENLARGE_PHOTO) {
                    dismissProgress()
                    val commonResult: CommonResult = data
                    // responseType 1 means a response arrived. Anything else shows the generic
                    // try-again toast.
                    if (commonResult.responseType == 1) {
                        var basicCommonParser: EnlargePhotoParserNew? = null
                        var basicCommonResponse: Any? = null
                        // A null response or a failed conversion leaves the parser null, and the
                        // else branch shows a toast with a null message.
                        if (commonResult.response != null) {
                            basicCommonResponse = RetroConnectNew.getInstance()
                                .dataConvertor(commonResult.response!!, EnlargePhotoParserNew::class.java)
                            if (basicCommonResponse != null) {
                                basicCommonParser = basicCommonResponse as EnlargePhotoParserNew
                            }
                        }
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            // Only the first photo is used: it fills the main holder and turns the
                            // button green.
                            if (basicCommonParser.PHOTODET?.PHOTO != null && basicCommonParser.PHOTODET?.PHOTO!!.size > 0) {
                                setPhotoToMainHolder(basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOURL)
                                setSubmitButtonColor(1)
                                // Status 0 shows the under-validation note and enables deletion of
                                // that server photo.
                                if (basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOSTATUS == 0) {
                                    mBinding.photoUnderValidLayout.visibility = View.VISIBLE
                                    mBinding.deletePhoto.visibility = View.VISIBLE
                                    mainPhotoId =
                                        basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOID
                                    mainPhotoStatus =
                                        basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOSTATUS
                                } else if (basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOSTATUS == 1) {
                                    // Status 1 hides delete and clears mainPhotoUri, so a
                                    // main-holder tap opens the source sheet again.
                                    mBinding.photoUnderValidLayout.visibility = View.GONE
                                    mBinding.deletePhoto.visibility = View.GONE
                                    mainPhotoUri = ""
                                }

                            }
                        } else {
                            // A server-side error shows the server's own message.
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (data.reqType == RequestTypeNew.MAIN_PHOTO) {
                    // On success the main photo id takes currentPhotoId's value and the server
                    // message is shown.
                    dismissProgress()
                    val commonResult: CommonResult = data
                    if (commonResult.responseType == 1) {
                        var basicCommonParser: BasicCommonParserNew? = null
                        var basicCommonResponse: Any? = null
                        if (commonResult.response != null) {
                            basicCommonResponse = RetroConnectNew.getInstance()
                                .dataConvertor(commonResult.response!!, BasicCommonParserNew::class.java)
                            if (basicCommonResponse != null) {
                                basicCommonParser = basicCommonResponse as BasicCommonParserNew
                            }
                        }
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            mainPhotoId = currentPhotoId
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (data.reqType == RequestTypeNew.DELETE_PHOTO) {
                    // Each result dismisses progress first, whatever the outcome.
                    dismissProgress()
                    val commonResult: CommonResult = data
                    if (commonResult.responseType == 1) {
                        var basicCommonParser: BasicCommonParserNew? = null
                        var basicCommonResponse: Any? = null
                        if (commonResult.response != null) {
                            basicCommonResponse = RetroConnectNew.getInstance()
                                .dataConvertor(commonResult.response!!, BasicCommonParserNew::class.java)
                            if (basicCommonResponse != null) {
                                basicCommonParser = basicCommonResponse as BasicCommonParserNew
                            }
                        }
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            // The stored count goes down by one, for example from 2 to 1, which
                            // changes the later back and routing decisions.
                            val value = StoreSharedPrefData.INSTANCE.getPref(
                                "availablePhotoCount",
                                0,
                                this
                            ) as Int
                            // The main holder resets to its placeholder and the button goes back
                            // to outlined.
                            StoreSharedPrefData.INSTANCE.savePrefValue("availablePhotoCount", value - 1, this)
                            mainPhotoUri = ""
                            setSubmitButtonColor(0)
                            Glide.with(this).load(R.drawable.no_photo_pp)
                                .into(mBinding.mainPhotoSingle)
                            mBinding.deletePhoto.visibility = View.GONE
                            mBinding.mainPhotoSingleBorder.setBackgroundResource(0)
                            mBinding.photoUnderValidLayout.visibility = View.GONE
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (photoLandFrom == "Login") {
                    // Any other result while landed from Login is parsed as a photo list and fills
                    // the grid.
                    dismissProgress()
                    var basicCommonParser: EnlargePhotoParserNew? = null
                    var basicCommonResponse: Any? = null
                    if (data.response != null) {
                        basicCommonResponse = RetroConnectNew.getInstance()
                            .dataConvertor(data.response!!, EnlargePhotoParserNew::class.java)
                        if (basicCommonResponse != null) {
                            basicCommonParser = basicCommonResponse as EnlargePhotoParserNew
                        }
                    }
                    // A missing response or a server error sends the user back to the splash
                    // screen after a toast.
                    if (data.responseType == 1) {
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            if (basicCommonParser.PHOTODET?.PHOTO != null && basicCommonParser.PHOTODET?.PHOTO!!.size > 0) {
                                mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                                mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.white))
                                // Both lists are rebuilt from the response. The slots hold URLs,
                                // while photoWithData keeps the full records that
                                // callPhotoDeleteAPI searches.
                                photoList.clear()
                                photoWithData.clear()
                                // for maximum 6 profile pic
                                for (i in basicCommonParser.PHOTODET?.PHOTO!!.indices) {
                                    // Entries with empty URLs are skipped from both lists.
                                    if (basicCommonParser.PHOTODET?.PHOTO!![i].PHOTOURL != "") {
                                        photoList.add(basicCommonParser.PHOTODET?.PHOTO!![i].PHOTOURL)
                                        photoWithData.add(basicCommonParser.PHOTODET?.PHOTO!![i])
                                    }
                                }
                                // The limit and the count are taken from the full response size,
                                // including skipped entries.
                                enlargePhotoApiPhotoCount = basicCommonParser.PHOTODET?.PHOTO!!.size
                                mainPhotoId =
                                    basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOID
                                // The list is padded to six slots. For example, 2 photos give 2
                                // URLs plus 4 placeholders and a limit of 4.
                                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT =
                                    6 - basicCommonParser.PHOTODET?.PHOTO!!.size
                                if (basicCommonParser.PHOTODET?.PHOTO!!.size < 6) {
                                    for (i in 0 until 6 - basicCommonParser.PHOTODET?.PHOTO!!.size) {
                                        photoList.add(R.drawable.no_photo.toString())
                                    }
                                }
                                // The single holder is replaced by the grid, which needs
                                // recyclerAdapter to exist.
                                mBinding.mainPhotoSingle.visibility = View.GONE
                                mBinding.photoDragDropRecyclerView.visibility = View.VISIBLE
                                changeAddPhotoTitleandNote()
                                recyclerAdapter.notifyDataSetChanged()

                            } else {
                                enlargePhotoApiPhotoCount = 0
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_SHORT
                            ).show()
                            // The splash screen opens after the toast, and this activity finishes.
                            goToSplashScreen()
                        }
                    } else {
                        goToSplashScreen()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    }
                }
            }
        }
    }
}
