package com.melbera.view.photo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import co.quarofen.livenesscheck.LivenessHelper
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.AppStateNew
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.viewmodel.photo.AddPhotoViewModel
import com.melbera.viewmodel.photo.ImageBrowserNew
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.util.ArrayList
import java.util.Observer

class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {
    var bottomSheetDialog: BottomSheetDialog? = null
    private var photoLandFrom: String = ""
    private val exceptiontrack = ExceptionTrack.getInstance()
    private var backPressFromTakeSelfie = false
    private var mViewModel = AddPhotoViewModel(this)
    lateinit var mAppState: AppStateNew

    lateinit var mBinding: ActivityMainPhotoBinding

    fun faceDetectionFromGallery(context: Context, imagePathArray: Array<String>) {
        var failedPhotoCount = 0
        val finalImageList = ArrayList<String>()
        try {
            showProgress("load")
            // Accurate mode with full classification and landmarks. A face may fill as little as
            // 10% of the image width and still be detected.
            val highAccuracyOpts = FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setMinFaceSize(0.1f).build()
            val detector = FaceDetection.getClient(highAccuracyOpts)
            for (i in imagePathArray.indices) {
                // fromFilePath can throw IOException for an unreadable URI. The catch below then
                // ends the whole loop, so later images are not processed.
                val image = InputImage.fromFilePath(context, Uri.parse(imagePathArray[i]))
                // Detection is asynchronous and the listeners run later, on the main thread. They
                // update the failed counter and the result list captured from this method, one
                // image at a time.
                detector.process(image).addOnSuccessListener { faces ->
                    if (faces.size == 0) {
                        failedPhotoCount += 1
                    } else {
                        finalImageList.add(imagePathArray[i])
                    }
                    // Results are reported once the last image has been processed
                    if (i == imagePathArray.size - 1) {
                        // Any image with no face triggers the toast once. Images that do contain
                        // faces still go on to photoSelectFromGallery.
                        if (failedPhotoCount != 0) {
                            if(photoPageState == ConstantsNew.addPhotoField)
                            ConstantsNew.showToastMessage(getString(R.string.notHumanError), this)
                            else
                                ConstantsNew.showToastMessage(getString(R.string.notHumanFaceError), this)
                        }
                        if (finalImageList.size != 0) {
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
            // The liveness flow replaces the camera intent only when this flag is 1 and the page
            // is in selfie state. Otherwise both paths fall through to the plain capture intent.
            val liveFlag = StoreSharedPrefData.INSTANCE.getPref("LIVENESSFLAG", 0, this) as Int
            if (liveFlag == 1) {
                if (photoPageState == ConstantsNew.takeSelfieField) {
                    if (ConstantsNew.isNetworkAvailable()) {
                        LivenessHelper.with(this, getString(R.string.livenessKey)).start()
                    } else {
                        ConstantsNew.showSnackBar(
                            mBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT
                        )
                    }
                    // Return here so the camera intent is not also started, whether or not
                    // liveness was launched.
                    return
                }
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val outputMediaFile = ImageBrowserNew.getOutputMediaFile(this.applicationContext)
            if (outputMediaFile != null) {
                // Store the file URI before launching the camera so the result handler can find
                // the captured image.
                mAppState.photoUri = Uri.fromFile(outputMediaFile)
                if (mAppState.photoUri != null) {
                    mAppState.fromCamera = true
                    // The camera app is given a content URI through the FileProvider rather than
                    // the file URI. The authority string must match the provider declared in the
                    // manifest.
                    val uri = FileProvider.getUriForFile(this, "com.indonesianmuslimmatch.fileprovider", outputMediaFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // Different camera apps honour different front-camera extras, so all three are
                    // set. None of them is guaranteed to be respected.
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1) // Call to front camera.
                    intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1) // Another alternative to the above code.
                    intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    startActivityForResult(intent, RequestTypeNew.TAKE_PICTURE)
                } else {
                    Config.showSnackBar(mBinding.root, getString(R.string.unable_access_camera), Snackbar.LENGTH_LONG)
                }
            } else {
                Config.showSnackBar(mBinding.root, getString(R.string.unable_access_camera), Snackbar.LENGTH_LONG)
            }
        } catch (exception: Exception) {
            exceptiontrack.TrackLog(exception)
        }
    }

    

    override fun onClick(v: View) {
        when (v.id) {
            R.id.yesButton -> finish()

            R.id.photoRejectAddPhotoBtn -> if (photoPageState == ConstantsNew.addPhotoField) {
                openDialog2("addPhotoOption")
            } else if (photoPageState == ConstantsNew.takeSelfieField) {
                // In selfie state, this button delegates to the submit button's own click
                // handling.
                mBinding.regPhotoSubmit.performClick()
            }

            R.id.fromCamera -> mViewModel.cameraPermissionCheck()

            R.id.fromGallery -> mViewModel.storagePermissionCheck()

            R.id.editPhotoBtn -> {
                if (photoPageState == ConstantsNew.takeSelfieField) {
                    val selfieMandatory = StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG",0, MmatchApplication.getContext()) as Int
                    // A mandatory selfie for a flagged user arriving from Login goes straight to
                    // the primary-photo edit page. None of the navigation below runs.
                    if (selfieMandatory == 1 && photoLandFrom == "Login"){
                        goToEditPrimaryPhotoPage()
                        return
                    }else {
                        val photoCount =
                            StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int
                        var intent: Intent
                        if (photoLandFrom == "Chat" || photoLandFrom == "Matches") {
                            intent = Intent(this, EditProfileActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else if (photoLandFrom == "EditProfile") {
                            onBackPressed()
                        } else {
                            // With more than one photo available, or when arriving from Login, the
                            // user edits the profile. Otherwise the screen switches to add-photo
                            // mode in place.
                            if (photoCount > 1 || photoLandFrom == "Login") {
                                intent = Intent(this, EditProfileActivity::class.java)
                                intent.putExtra("TAKESELFIEREJECTED", true)
                                startActivity(intent)
                                finish()
                            } else {
                                photoPageState = ConstantsNew.addPhotoField
                                // Records that add-photo mode was entered from the selfie flow, so
                                // back handling can tell the two apacross.
                                backPressFromTakeSelfie = true
                                inflatePhotoScreens()
                            }
                        }
                    }
                }
            }
        }
        // Every click dismisses the option sheet, if one is shown. The early return above skips
        // this.
        bottomSheetDialog?.dismiss()
    }

    @SuppressLint("MyRequestPermissionStateDetector")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A single denied permission counts as denial. The user is sent to settings, and the
            // deny handler also runs.
            124 -> {
                var userDenied = false
                for (i in permissions.indices) {
                    // Indexing grantResults by the permissions indices assumes both arrays are the
                    // same length, which the platform supplies.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        userDenied = true
                    }
                }
                if (userDenied) {
                    ConstantsNew.settingsRedirection(this)
                    cameraPermissionDeny()
                } else {
                    //Storage and camera permission granted
                    mViewModel.cameraStoragePermissionCheck()
                }
            }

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
            // Denial here uses the storage deny handler, even though success goes on to launch the
            // front camera.
            130 -> {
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
                    invokeFrontCamera()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // The pending permission list is cleared after every result, including unhandled request
        // codes.
        ConstantsNew.permissionsList.clear()
    }

    companion object {
        /**
         * Shared across all instances and must be assigned before any method reads it. Reading it
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var photoPageState: String
    }
}
