package com.melbera.view.photo

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.databinding.RewardDialogBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.AppStateNew
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.photo.load.CompressorNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Observer

// This file shows part 5 of 10 of the class PhotoActivity. This part covers the photo upload
// service call, the progress dialog, the bottom sheet sizing, the exit popup, the title
// update, and the simple properties and navigation helpers.
// Members used here but declared in other parts:
//   uploadReceiver: BroadcastReceiver
//   fun openDialog(s: String)
//   fun inflatePhotoScreens()
//   companion object Companion, which holds photoPageState, photoUploadState,
//   exitDialogState, photoList and enlargePhotoApiPhotoCount
class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {
    lateinit var mBinding: ActivityMainPhotoBinding
    private lateinit var mProgress: ProgressDialog
    lateinit var mAppState: AppStateNew
    lateinit var recyclerAdapter: RecyclerAdapter
    lateinit var allPath: Array<String?>

    var mainPhotoId: String = ""
    var logingender: String = ""
    var currentPhotoId: String = ""
    var chatOppUserName: String = ""
    var photoLandFrom: String = ""
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var rewardDialogBinding: RewardDialogBinding
    var fromSelfieSuccessNotif: Boolean = false
    var registrationFlowFlag: Int = 1
    var liveness_response = ""
    var liveness_status = 0
    var backPressFromTakeSelfie: Boolean = false
    var faceDetectionFlag: Int = 0
    var mainPhotoStatus: Int = 0
    var PhotoRejection: Boolean = false
    var messagetype: Int = 0
    var editPrimaryPhotoState: Boolean = false

    fun showProgress(from: String) {
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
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


    /**
     * Hands every picked photo to ImageUploadServiceNew, or moves the flow on when there is
     * nothing to upload. With no network it shows a snackbar and changes no page state.
     */
    fun uploadPhoto(finalPhotoList: ArrayList<String>) {
        if (ConstantsNew.isNetworkAvailable()) {
            // An empty list counts as a finished upload: the add-photo page moves to take-selfie,
            // and the take-selfie page opens the "TakeSelfieCompleted" dialog. Any other page
            // state only leaves photoUploadState set to true.
            if (finalPhotoList.size == 0) {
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
                // The progress message depends on the page, so it is chosen before the coroutine
                // starts.
                showProgress(if (photoPageState.equals(ConstantsNew.takeSelfieField)) "selfiupload" else "upload" )
                CoroutineScope(Dispatchers.Main).launch {
                    // This local array shadows the allPath property, which is never filled here.
                    // Slots stay null for any entry whose Uri parse returns null, so the service
                    // can receive null paths.
                    val allPath = arrayOfNulls<String>(finalPhotoList.size)

                    for (i in finalPhotoList.indices) {
                        val mImage = Uri.parse(finalPhotoList[i])
                        if (mImage != null) {
                            val actualImage: File =
                                com.melbera.view.photo.load.CompressorNew.getDefault(
                                    applicationContext
                                )!!
                                    .compressToFile(mImage)
                            // The source file is deleted once its compressed copy exists, so each
                            // picked file is consumed by a single upload attempt.
                            val cutFile = File(mImage.path!!)
                            if (cutFile.exists()) {
                                cutFile.delete()
                            }

                            allPath[i] = actualImage.absolutePath
                        }
                    }

                    val bundle = Bundle()
                    bundle.putInt("ImgIndex", 0)
                    //Set main photo flag
                    if (enlargePhotoApiPhotoCount > 0) {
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
                    // Liveness data goes into the bundle only for the selfie page, so other
                    // uploads never send stale values.
                    if (photoPageState.equals(ConstantsNew.takeSelfieField)) {
                        bundle.putInt("liveness_status",liveness_status)
                        bundle.putString("liveness_response",liveness_response)
                    }
                    // The page name and the compressed paths are what the service reads.
                    // "ImgIndex" always starts at 0.
                    bundle.putString("FromPage", photoPageState)
                    bundle.putStringArray("AllImgPaths", allPath)
                    val intent = Intent(applicationContext, ImageUploadServiceNew::class.java)
                    intent.putExtras(bundle)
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
        // The flag is set to true here and in the dismiss listener alike, so closing the popup
        // never clears it.
        exitDialogState = true
        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.exitDialogStyle)
        alertDialog.setMessage(getString(R.string.Do_you_want_exit_from_app))
        alertDialog.setCancelable(true)
        alertDialog.setPositiveButton(
            getString(R.string.Yes),
            DialogInterface.OnClickListener { dialog, which ->
                AnalyticsManager.sendEvent(this, "Registration", "exitapp", "addphoto_exit")
                finish()
            })

        alertDialog.setNegativeButton(getString(R.string.No), null)

        alertDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            exitDialogState = true
        })
        alertDialog.show()
        // Always returns false, whatever the user chooses.
        return false
    }

    fun goToSplashScreen() {
        // Finishing first takes this screen off the back stack before the splash screen opens.
        finish()
        startActivity(Intent(applicationContext, SplashScreen::class.java))
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        // heightPixels excludes some system decorations on certain devices, so the sheet height
        // can differ from the physical screen height.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun setupFullHeight(bottomSheet: BottomSheetDialog) {
        // Relies on the Material bottom-sheet container id. It throws if the dialog has not
        // inflated its content yet.
        val bottomSheet1: FrameLayout = bottomSheet.findViewById(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<FrameLayout?> =
            BottomSheetBehavior.from(bottomSheet1)
        val layoutParams: ViewGroup.LayoutParams = bottomSheet1.getLayoutParams()
        val windowHeight: Int = getWindowHeight()
        // Setting the container height to the window height and expanding it makes the sheet open
        // at full height instead of the peek height.
        layoutParams.height = windowHeight
        bottomSheet1.layoutParams = layoutParams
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


    fun goToEditPrimaryPhotoPage() {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("FROM_SELFIEREJECTDIALOG", true)
        startActivity(intent)
        finish()
    }

    fun goToHomeScreen() {
        // The "USEABLEPROFILE" preference is reset to 0 before home opens. Finishing keeps the
        // photo flow off the back stack.
        StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
        startActivity(Intent(this, HomeScreenNew::class.java))
        finish()
    }
}
