package com.melbera.view.photo

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.databinding.RewardDialogBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.AppStateNew
import com.melbera.model.photo.EnlargePhotoParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.photo.AddPhotoViewModel
import g.c.a.d.s.b_2
import java.util.ArrayList
import java.util.Observer

class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {


    lateinit var mAppState: AppStateNew
    lateinit var mBinding: ActivityMainPhotoBinding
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

    private var chatOppUserName = ""

    private var rewardDialogBinding: RewardDialogBinding? = null

    companion object {
        /**
         * Photo details used by the photo view pager adapter and photo grid adapter
         */
        lateinit var photoWithData: ArrayList<EnlargePhotoParserNew.PhotoInfo>
        lateinit var photoList: ArrayList<String>
        const val UPLOAD_IMAGE_REQUEST_CODE = 555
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
        private var fromCompleteProfileDialog = false

        private var exitDialogState = false

        /*
         * Main photo uri string
         */
        private var mainPhotoUri = ""


        private var holderPosition = 0

        private var enlargePhotoApiPhotoCount = 0

    }

    /**
     * Boolean state holding for editing primary main photo or not - used in add photo alert dialog
     */
    private var editPrimaryPhotoState: Boolean = false

    private var PhotoRejection: Boolean = false

    /*
     * Messagetype identifier for redirection(s)
     */
    var messagetype: Int = 0

    private var mainPhotoStatus = 0

    lateinit var allPath: Array<String>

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
    internal var bottomSheetDialog: b_2? = null
    private var bottomSheetDialog2: b_2? = null
    /**
     *  Progress dialog
     */
    private var mProgress: ProgressDialog? = null

    /**
     * Boolean state holding whether has opted to back press from take selfie page
     */
    private var backPressFromTakeSelfie = false

    /**
     * For more detailed error handling and log recording
     */
    private val exceptiontrack = ExceptionTrack.getInstance()

    private var isRewardPageOpen = false

    private var fromSelfieSuccessNotif = false

    /**
     * Flag holding for checking whether call is from whose page - from registration flow?
     */
    var registrationFlowFlag = 1

    private var liveness_response = ""

    private var liveness_status = 0

    private var faceDetectionFlag = 0

    /*
      * Broadcast receiver for receiving
      * photo upload / remove / edit photo status
      * through service and perform actions accordingly
     */

    private var uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getBooleanExtra("CompleteStatus", false)
                var selfiestatus = 0
                // selfiestatus stays 0 unless the extra is present, so the selfie reward and
                // rejection checks below only fire for broadcasts that carry it.
                if (intent.extras != null && intent.extras!!.containsKey("selfieStatus")) {
                    selfiestatus = intent.getIntExtra("selfieStatus", 0)
                    /*
                     * A matched selfie updates the profile complete state
                     */
                    if (selfiestatus == 1) {
                        ConstantsNew.updateProCompleteState(2)
                    }
                    // The selfie status is kept as a string preference whenever the extra is
                    // present, whatever its value.
                    StoreSharedPrefData.INSTANCE.savePrefValue("TAKESELFIESTATUS", selfiestatus.toString(), this@PhotoActivity)
                }

                val msg = intent.getStringExtra("MSG")

                // A false or missing CompleteStatus counts as a failure, and only the progress is
                // dismissed and a message or rejection dialog shown.
                if (status) {
                    // A missing code gives -1, which never matches the success pair (1, 0), so
                    // nothing is routed.
                    val responseCode = intent.getIntExtra("RESPONSECODE", -1)
                    val errorCode = intent.getIntExtra("ERRCODE", -1)
                    // The returned paths are discarded here.
                    intent.getStringArrayExtra("AllImgPaths")
                    // saveIntent is filled but not started or returned in this method.
                    val saveIntent = Intent()
                    saveIntent.putExtra("RESPONSECODE", responseCode)
                    saveIntent.putExtra("ERRCODE", errorCode)
                    saveIntent.putExtra("MESSAGE", msg)
                    saveIntent.putExtra("CompleteStatus", true)
                    saveIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                    // The last message and response code are kept in shared data whenever the
                    // upload reports completion, success or not.
                    SharedDataFile.sharedDataContext().savePref("MESSAGE", msg)
                    SharedDataFile.sharedDataContext().savePref("RESPONSECODE", responseCode)

                    /*
                       * if response code == 1 && errorCode == 0 means that photo upload is successful
                       */
                    if (responseCode == 1 && errorCode == 0) {

                        // Only reacts when this page started the upload (photoUploadState) and is
                        // in add-photo mode. A broadcast for another state, or after the flag is
                        // reset, falls through to the next branches.
                        if (photoPageState == ConstantsNew.addPhotoField && photoUploadState) {
                            var availPhotoCount: Int = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this@PhotoActivity) as Int
                            // The stored count is increased before it is read back below, so a
                            // first upload makes availablePhotoCount equal 1, e.g. 0 becomes 1.
                            StoreSharedPrefData.INSTANCE.savePrefValue("availablePhotoCount", ++availPhotoCount, this@PhotoActivity)

                            ConstantsNew.updateProCompleteState(1)

                            dismissProgress()
                            // Clearing the flag first keeps a repeated broadcast from being
                            // handled twice by this branch.
                            photoUploadState = false

                            var skipAddMorePhotoState: Boolean = StoreSharedPrefData.INSTANCE.getPref("SKIP_ADDMOREPHOTO", false, this@PhotoActivity) as Boolean
                            // This reads the value just saved, so it always equals the incremented
                            // count above.
                            val availablePhotoCount: Int = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this@PhotoActivity) as Int

                            // Index 2 of proCompleteList is read below, so the branch needs at
                            // least three entries; with fewer it falls through to the
                            // notification, packages or home routing.
                            if (2 < ConstantsNew.proCompleteList.size) {
                                val goToIncompleteLand = ConstantsNew.goToUsableInCompletePage()

                                /*
                                     * If there is incompleteness in registration flow, navigate to usable profile screen
                                     */
                                if (goToIncompleteLand != "" && registrationFlowFlag == 1) {
                                    val useableIntent = Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                    useableIntent.putExtra("MatchesLand", goToIncompleteLand)
                                    startActivity(useableIntent)
                                    finish()
                                    // The return skips the toast and the screen redraw after this
                                    // activity is finished.
                                    return
                                } else {


                                    // A value of "2" or "0" at index 2 sends the page on to take
                                    // selfie. Otherwise, a skipped add-more step or any count
                                    // other than exactly 1 leaves the page, and only a first photo
                                    // (count 1) moves on to add more photo.
                                    var addMorePhotoField = if (ConstantsNew.proCompleteList[2] == "2" || ConstantsNew.proCompleteList[2] == "0") {
                                        ConstantsNew.takeSelfieField
                                    } else if (skipAddMorePhotoState || availablePhotoCount != 1) {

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

                                        StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this@PhotoActivity)

                                        val instant = Intent(this@PhotoActivity, HomeScreenNew::class.java)
                                        startActivity(instant)
                                        finish()
                                        return
                                    } else {
                                        ConstantsNew.addMorePhotoField
                                    }

                                    // Only reached when no navigation happened; the page then
                                    // switches to selfie or add-more mode and redraws below
                                    // through inflatePhotoScreens.
                                    photoPageState = addMorePhotoField
                                }
                            } else if (fromNotifyIncomlete) {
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
                                    // Unlike the other exits, this path has no return, but it is
                                    // the last statement of the branch. Control still reaches the
                                    // toast and inflatePhotoScreens after finish().
                                    useableIntent.putExtra("FROM_NOTIFYREGINCOMPLETE", "REGINCOMPLETE")
                                    useableIntent.putExtra("MatchesLand", incompletePage)
                                    startActivity(useableIntent)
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

                            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()

                            inflatePhotoScreens()

                        } else if (photoPageState == ConstantsNew.takeSelfieField && photoUploadState) { /*
                                 * Else if the current page is take selfie, saying the last uploaded image
                                 * is selfie - take selfie image.
                                 */

                            dismissProgress()

                            // The flag is cleared even when the selfie did not match, so only the
                            // first result for this upload is handled.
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

                            photoUploadState = false

                            // Once more photos are uploaded, later add-photo successes skip the
                            // add-more step through the skip check above.
                            StoreSharedPrefData.INSTANCE.savePrefValue("SKIP_ADDMOREPHOTO", true, this@PhotoActivity)

                            // Going to the usable profile screen ignores photoLandFrom.
                            if (!ConstantsNew.goToUsableOrHomePage()) {
                                val profileLandIntent =
                                        Intent(this@PhotoActivity, UsableProfileRegActivity::class.java)
                                startActivity(profileLandIntent)

                            } else if (incompletePage != "" && photoLandFrom != "Login" &&
                                    photoLandFrom != "EditProfile" && photoLandFrom != "Chat" && photoLandFrom != "Matches") {

                                if (photoLandFrom == "") {
                                    val goSave: Intent
                                    // Both branches open the same screen; only the registration
                                    // flow adds the RegLand extra.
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

                            // Every add-more outcome finishes this page, including when no new
                            // screen is started.
                            finish()

                        }

                    }

                } else {
                    dismissProgress()

                    // Selfie status 2 on the selfie page is treated as a rejection and gets a
                    // dialog instead of the toast.
                    if (photoPageState == ConstantsNew.takeSelfieField && selfiestatus == 2) {
                        //Take selfie rejection
                        openDialog("TakeSelfieRejection")
                    } else
                        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any failure while routing still dismisses the progress so the screen is not left
                // blocked.
                dismissProgress()
                exceptiontrack.TrackLog(e)
            }
        }
    }

    /**
     * Looks up the id of the photo with the given url and requests its deletion
     */
    fun callPhotoDeleteAPI(photoUrl: String) {
        var photoId = ""
        if (photoWithData != null) {
            // The loop does not stop at a match, so with duplicate URLs the last matching id wins.
            for (i in 0 until photoWithData.size) {
                if (photoWithData[i].PHOTOURL == photoUrl) {
                    photoId = photoWithData[i].PHOTOID
                }
            }
        }
        // An unknown URL leaves the id empty, and then no progress is shown and no request is
        // sent.
        if (photoId != "") {
            showProgress("delete")
            mViewModel.deletePhotoAPIcall(photoId)
        }
    }

    /**
     * Face detection Component form Google ML kit
     */
    fun faceDetectionFromCamera(context: Context, picturePath: String) {

        try {
            // The progress is dismissed on every outcome: success, failure listener, and both
            // catch blocks.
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

                f_detector = FaceDetection.getClient(detectorOptions)
                /**
                 * Load the captured photo from its file path
                 */
                mlKitImage = InputImage.fromFilePath(context, Uri.parse("file://" + picturePath))

                // Detection runs asynchronously, so the listeners fire after this method returns
                // and the outer catch does not see their errors.
                val task = f_detector.process(mlKitImage)

                task.addOnSuccessListener(object : OnSuccessListener<List<Face>?> {
                    override fun onSuccess(faces: List<Face>?) {
                        //Task completed successfully
                        if (faces!!.size == 0) {
                            ConstantsNew.showToastMessage(getString(R.string.notHumanError), this@PhotoActivity)
                        } else {
                            // The photo only moves on when at least one face is detected.
                            photoSelectFromCamera()
                        }
                        dismissProgress()
                    }
                })
                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(p0: Exception) {
                        // A detection failure closes the progress silently, without a message and
                        // without passing the photo on.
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
}
