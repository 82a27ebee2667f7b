package com.melbera.view.photo

import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.quarofen.livenesscheck.LivenessApiResponse
import co.quarofen.livenesscheck.LivenessResponse
import com.appsflyer.AppsFlyerLib
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.AppStateNew
import com.melbera.model.photo.EnlargePhotoParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.Constants
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.viewmodel.photo.AddPhotoViewModel
import java.util.Observer

/**
 * Screen for adding a main photo, adding more photos or taking a selfie. Which of these it shows
 * is held in photoPageState, and photoLandFrom records where the user came from.
 */
class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {
    var isRewardPageOpen = false
    lateinit var mBinding: ActivityMainPhotoBinding
    lateinit var mAppState: AppStateNew
    lateinit var recyclerAdapter: RecyclerAdapter
    private var PhotoRejection = false
    private var editPrimaryPhotoState = false
    private var fromSelfieSuccessNotif = false
    private var chatOppUserName = ""
    private var photoLandFrom = ""
    private var logingender = ""
    private var liveness_status = 0
    private var liveness_response = ""
    private var messagetype = 0
    private var registrationFlowFlag = 1
    private var mViewModel = AddPhotoViewModel(this)
    /**
     * These fields belong to the class, not to one screen, so they outlive the activity. onDestroy
     * resets several of them so the next launch starts on the add-photo page with no main photo.
     */
    companion object {

        lateinit var photoList: ArrayList<String>
        lateinit var photoWithData: ArrayList<EnlargePhotoParserNew.PhotoInfo>

        private var fromNotifyIncomlete = false
        private var enlargePhotoApiPhotoCount = 0
        private var holderPosition = 0
        private var photoPageState: String = ConstantsNew.addPhotoField
        private var mainPhotoUri: String = ""
    }

    lateinit var allPath: Array<String?>
    private var backPressFromTakeSelfie = false
    private var faceDetectionFlag = 0
    private lateinit var bottomSheetDialog2: BottomSheetDialog

    private var mProgress: ProgressDialog? = null

    private val exceptiontrack = ExceptionTrack.getInstance()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from the liveness check. Only the selfie state acts on a successful result. Any
        // exception here is logged and swallowed.
        if (requestCode == 666) {
            try {
                if (resultCode == RESULT_OK) {
                    val livenessData: LivenessResponse? = data?.getParcelableExtra("liveness_result")
                    val selfieResponse: String? = livenessData?.selfieFilePath
                    val livenessApiResponse: LivenessApiResponse? = livenessData?.livenessApiResponse
                    when (photoPageState) {
                        ConstantsNew.takeSelfieField -> {

                            val curPhotoList = ArrayList<String>()
                            // The liveness SDK returns a plain file path, so it is prefixed to
                            // form a URI string like the camera path.
                            curPhotoList.add(0,"file://"+selfieResponse)

                            val evVal = HashMap<String, Any>()
                            evVal["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref(
                                "MMMATRI",
                                "",
                                this
                            ) as String
                            AppsFlyerLib.getInstance().trackEvent(this, "Add Selfi  Photo Screen", evVal)

                            // Without a liveness status this throws and the selfie is not uploaded
                            liveness_status = livenessApiResponse?.livenessStatus?.toInt()!!
                            liveness_response = livenessApiResponse.toString()

                            uploadPhoto(curPhotoList)

                        }
                    }
                } else {
                    // When the user cancels a selfie opened from edit profile, chat or matches,
                    // the screen closes. It stays open only when a primary photo is being edited.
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

        } else if (requestCode == RequestTypeNew.TAKE_PICTURE) {

            try {
                if (resultCode == RESULT_OK) {
                    // A one-element array gives the camera path the same shape as gallery results,
                    // so later steps can read allPath[0].
                    allPath = arrayOfNulls(1)
                    // If no photo URI is stored, the element stays null and the let calls below do
                    // nothing.
                    allPath[0] = mAppState.photoUri?.toString()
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

            if (resultCode == RESULT_OK) {

                try {
                    // The cast throws if the extra is missing. The catch then dismisses any
                    // progress dialog and logs the error.
                    val galleryPaths = data?.getStringArrayListExtra("selectedPhoto") as ArrayList<String>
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
        // Order matters. The edit-primary check must run before the generic entry-point check, or
        // editing would simply close the screen.
        if (editPrimaryPhotoState && photoPageState == ConstantsNew.takeSelfieField) {
            goToEditPrimaryPhotoPage()
            return
        } else if ((photoLandFrom == "EditProfile" && photoPageState == ConstantsNew.takeSelfieField) ||
                (photoLandFrom == "Chat" && photoPageState == ConstantsNew.takeSelfieField) ||
                (photoLandFrom == "Matches" && photoPageState == ConstantsNew.takeSelfieField)) {
            super.onBackPressed()
            return
        }

        val photoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int
        if (photoPageState == ConstantsNew.takeSelfieField) {
            // With exactly one photo already uploaded and not coming from login, back steps from
            // the selfie page to the add-photo page instead of offering to exit.
            if (photoCount == 1 && photoLandFrom != "Login") {
                photoPageState = ConstantsNew.addPhotoField
                backPressFromTakeSelfie = true
                inflatePhotoScreens()
            } else {
                // The exit popup is suppressed while the reward page is open.
                if(!isRewardPageOpen) {
                    showExitPopup()
                }

            }
        } else {
            if(!isRewardPageOpen) {
                showExitPopup()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_photo)
        mBinding.viewmodel = mViewModel
        mViewModel.addObserver(this)

        mAppState = AppStateNew.getInstance()
        // Hide soft keyboard
        ConstantsNew.hideSoftKeyboard(this)
        photoList = ArrayList()
        photoWithData = ArrayList()

        // Not cancelable, so the user cannot dismiss it while an upload is running.
        mProgress = ProgressDialog(this, R.style.AppProgressDialogTheme)
        mProgress!!.setCancelable(false)

        if (intent.getStringExtra("PhotoLandFrom") != null) {
            if (intent.getStringExtra("PhotoLandFrom") == "Login") {
                photoLandFrom = "Login"
                // Only the login entry may choose the starting page. Otherwise the value in the
                // companion object is kept.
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
                if(intent.getStringExtra("PhotoLandFrom") == "Chat")
                    chatOppUserName = intent.getStringExtra("ChatOppUserName").toString()

                photoLandFrom = intent.getStringExtra("PhotoLandFrom").toString()
                photoPageState = ConstantsNew.takeSelfieField
            }
        }

        // Editing the primary photo is handled like a rejected photo and also changes what back
        // and cancel do.
        if (intent.getStringExtra("PhotoLandState") != null && intent.getStringExtra("PhotoLandState") == "EditPrimaryPhoto") {
            PhotoRejection = true
            editPrimaryPhotoState = true
        }

        if(intent.getIntExtra("messageType",0) != 0){
            messagetype = intent.getIntExtra("messageType",0)
        }
        // Defaults apply when the preference is unset: registration flow 1, face detection off
        // (0).
        registrationFlowFlag =
            SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

        faceDetectionFlag =
            SharedDataFile.sharedDataContext().getPref("FACEDETECTIONFLAG", 0) as Int
        bottomSheetDialog2 = BottomSheetDialog(this, R.style.SheetDialog)
        mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
        mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.optionBlue))

        logingender = SharedDataFile.sharedDataContext().getPref("MMGENDER", "M") as String
        inflatePhotoScreens()
        // Registered here and unregistered in onDestroy, so each receiver lives exactly as long as
        // this activity.
        val filter = IntentFilter(ConstantsNew.getUploadAction(this))
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter)
    }

    override fun onDestroy() {
        // The companion fields would otherwise carry this session's page, count and main photo
        // into the next launch.
        photoPageState = ConstantsNew.addPhotoField
        enlargePhotoApiPhotoCount = 0
        mainPhotoUri = ""
        photoList.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        // Restores the gallery selection limit that photoSelectFromCamera lowers.
        Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 6
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.sendScreenView(this, "registration/addphoto")
        // Closes the bottom sheet if it is still showing when the screen returns, for example
        // after the camera or gallery.
        if (bottomSheetDialog2.isShowing) {
            bottomSheetDialog2.dismiss()
        }
    }

    fun openGallery() {
        // The request code 555 must match the gallery branch in onActivityResult.
        val galleryIntent = Intent(this, AddPhotoActivity::class.java)
        startActivityForResult(galleryIntent, 555)
    }

    fun photoSelectFromCamera() {
        if (photoPageState == ConstantsNew.addPhotoField) {
            allPath[0]?.let { setPhotoToMainHolder(it) }
            setSubmitButtonColor(1)
        } else if (photoPageState == ConstantsNew.addMorePhotoField) {
            // Holders showing either placeholder drawable are not counted, since the list stores
            // drawable ids as strings for empty slots.
            var photoCount = 0

            // Count the holders that already show a real photo
            for (i in photoList.indices) {
                if (photoList[i] != R.drawable.no_photo.toString()) {
                    if (photoList[i] != R.drawable.no_photo_pp.toString()) {
                        photoCount++
                    }
                }
            }
            // If photos exist, the camera image replaces the slot the user tapped. The gallery
            // limit becomes what remains of five after this photo. For example, with 2 photos it
            // is 5 - 3 = 2.
            if (photoCount > 0) {
                photoList[holderPosition] = allPath[0].toString()
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - (photoCount + 1)
            } else {
                // With no photos, the image goes into the first slot and the view scrolls there,
                // leaving 4 slots for the gallery.
                photoList[0] = allPath[0].toString()
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 4
                mBinding.photoDragDropRecyclerView.scrollToPosition(0)
            }

            // The count passed here includes the photo just added.
            setSubmitButtonColor(photoCount + 1)
            recyclerAdapter!!.notifyDataSetChanged()
        } else if (photoPageState == ConstantsNew.takeSelfieField) {
            // The selfie is uploaded at once rather than placed in a holder.
            val curPhotoList = ArrayList<String>()
            allPath[0]?.let { curPhotoList.add(0, it) }
            val evVal = HashMap<String, Any>()
            evVal["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref(
                "MMMATRI",
                "",
                this
            ) as String
            AppsFlyerLib.getInstance().trackEvent(this, "Add Selfi  Photo Screen", evVal)
            uploadPhoto(curPhotoList)
        }
    }



}
