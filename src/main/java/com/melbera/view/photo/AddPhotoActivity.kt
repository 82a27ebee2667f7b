/*
 * Hosts a gallery folder picker, sends a camera photo to a background upload service and acts on
 * the result the service broadcasts. onCreate binds the layout, sets up the toolbar, adds the
 * gallery fragment, builds the progress dialog and registers a local broadcast receiver for the
 * upload action; onDestroy unregisters it. A returned camera capture is read from the shared app
 * state, compressed on a worker thread and passed with its paths to ImageUploadServiceNew. The
 * receiver then finishes with a result, records the upload outcome in shared preferences, or shows
 * the service message in a snackbar.
 */
package com.melbera.view.photo

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melbera.R
import com.melbera.databinding.ActivityAddPhotosNewBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.photo.AppStateNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.view.photo.load.CompressorNew
import com.melbera.view.photo.load.GalleryFolderFragment
import com.melbera.viewmodel.photo.AddPhotoViewModelNew

import java.io.File
import java.util.Observable
import java.util.Observer

class AddPhotoActivity : BaseActivity(), Observer {
    /*--------- Collections -----------*/
    lateinit var allPath: Array<String?>
    /*------ @NonNull & @Nullable Variables ------*/
    private lateinit var mAppState: AppStateNew
    var exceptiontrack: ExceptionTrack = ExceptionTrack.getInstance()
    // progress dialog
    lateinit var dialog : ProgressDialog

    /*--------- View Model Variables --------*/
    lateinit var mBinding: ActivityAddPhotosNewBinding
    /**
     * Built at field initialization with this activity passed in; onCreate binds it to the layout
     * and subscribes this activity as its Observer.
     */
    private val addPhotoViewModelNew = AddPhotoViewModelNew(this@AddPhotoActivity)

    companion object {
        const val ADD_PHOTO_REQUEST_CODE = 111
        // onActivityResult checks this code and, on an OK result, forwards the returned data to
        // the caller and finishes.
        const val UPLOAD_IMAGE_REQUEST_CODE = 555
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestTypeNew.TAKE_PICTURE) {
            try {
                // The camera yields one photo, so the array has one slot; startImageUpload's
                // thread reads this field later.
                allPath = arrayOfNulls(1)
                allPath[0] = mAppState.photoUri?.path
                // The !! throws if photoUri or its path is null, which lands in the catch below.
                // Integer division drops partial KB, so a 900 byte file gives 0 and is not
                // uploaded.
                val sizeOfFileInKB = File(allPath[0]!!).length() / 1024
                if (sizeOfFileInKB > 0) {
                    val photoCount = SharedDataFile.sharedDataContext()
                        .getPref("PHOTOAVAILABLE", "N") as String
                    // The upload starts only when the stored flag is something other than "N",
                    // such as the "Y" the receiver saves after a successful upload.
                    val userAvailable = photoCount.equals("N", ignoreCase = true)
                    if (userAvailable) {
                    } else {
                        if (allPath.isNotEmpty()) {
                            // Passing null makes startImageUpload build a fresh bundle with
                            // ImgIndex 0.
                            startImageUpload(null)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, including a missing photo path, is logged and the gallery page is
                // opened instead.
                exceptiontrack.TrackLog(e)
                // For Take Photo from Camera
                mBinding.galleryPage.performClick()
            }

        } else if (requestCode == UPLOAD_IMAGE_REQUEST_CODE) {
            // -1 is Activity.RESULT_OK, so only a successful upload screen result is passed back.
            if (resultCode == -1) {
                setResult(-1, data)
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_add_photos_new
        )
        // AddPhoto Page
        mBinding.viewModel = addPhotoViewModelNew
        // The view model calls update() on this activity when it notifies its observers.
        addPhotoViewModelNew.addObserver(this)

        // For get global application contexts
        mAppState = AppStateNew.getInstance()
        // Toolbar Title
        val toolbarTxt = mBinding.toolbar.toolbarTitle
        toolbarTxt.text = resources.getString(R.string.photo_album)
        mBinding.toolbar.toolbarTitle.setTextColor(resources.getColor(R.color.reg_border_hint))
        // For Hide Chat Layout
        val chatLay = mBinding.toolbar.chatLay
        chatLay.visibility = View.GONE
        // For Set Tool Bar Title, Icon Color and Layout Padding
        setSupportActionBar(mBinding.toolbar.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
            supportActionBar?.title = null
        }
        // For Load Gallery Folder Page
        loadGalleryFolder()

        // Set Broad cast receiver for upload service
            dialog = ProgressDialog(this@AddPhotoActivity)
            // The dialog cannot be cancelled by the user; only the upload receiver dismisses it.
            dialog.setMessage(getString(R.string.uploading_photo))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // The receiver must be registered before any upload starts, or the service's result
            // broadcast is missed; onDestroy removes it.
            val filter =IntentFilter(ConstantsNew.getUploadAction(this@AddPhotoActivity))
            LocalBroadcastManager.getInstance(this@AddPhotoActivity).registerReceiver(uploadReceiver,filter)
    }

    /*
        1.To Load Gallery Folder Page
     */
    fun loadGalleryFolder() {
        val galleryFolderFragment = GalleryFolderFragment()
        val transactionGal = supportFragmentManager.beginTransaction()
        // The fragment is added with the tag "GalleryFolder" into pageContainer rather than
        // replacing its contents.
        transactionGal.add(R.id.pageContainer, galleryFolderFragment, "GalleryFolder")
        transactionGal.commit()
    }

    private fun startImageUpload(data: Bundle?) {
        // Relies on dialog having been created in onCreate, otherwise the lateinit access throws.
        if (!dialog.isShowing) dialog.show()
        Thread(object : Runnable {
            override fun run() {
                // Compression runs off the main thread; a slot stays null if there is no default
                // compressor or compressToFile returns null.
                val compPhoto = arrayOfNulls<String>(allPath.size)
                for (i in allPath.indices) {
                    val origPathUri = Uri.parse(allPath[i])
                    val compressFile = CompressorNew.getDefault()?.compressToFile(origPathUri)
                    compPhoto[i] = compressFile?.absolutePath
                }
                val intentBackgroundService =
                    Intent(applicationContext, ImageUploadServiceNew::class.java)
                // Get Bundle Data
                var bundleData = Bundle()
                // A caller's bundle is reused and extended in place; without one the upload starts
                // at index 0.
                if (data == null) {
                    bundleData.putInt("ImgIndex", 0)
                } else {
                    bundleData = data
                }
                // Pass Photo Object and the page the service uploads for (an extra photo)
                bundleData.putString("FromPage", ConstantsNew.addMorePhotoField)
                // The service receives the compressed copies, not the original camera paths.
                bundleData.putStringArray("AllImgPaths", compPhoto)
                // Pass Data to Service Class
                intentBackgroundService.putExtras(bundleData)
                // Start Service
                startService(intentBackgroundService)
            }
        }).start()
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this@AddPhotoActivity).unregisterReceiver(uploadReceiver)
    }

    private var uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val fromservice : Boolean = intent.getBooleanExtra("CompleteStatus", false)
                val msg : String? = intent.getStringExtra("MSG")
                val choosePhotoResult : String? = intent.getStringExtra("choosePhotoResult")
                val choosePhotoValue : Array<String>? = intent.getStringArrayExtra("choosePhotoValue")

                // An "ok" result finishes after one second with the broadcast intent as the
                // result; this branch neither dismisses the dialog nor shows a snackbar.
                if(choosePhotoResult=="ok"){
                    Handler().postDelayed({ // This method will be executed once the timer is over
                        // Pass Successful Upload result back to the calling page
                        setResult(RESULT_OK, intent)
                        finish()
                    }, 1000)
                }else{
                    // Only broadcasts marked complete carry response codes and paths to process.
                    if(fromservice){
                        val responseCode : Int = intent.getIntExtra("RESPONSECODE", -1)
                        val errCode : Int = intent.getIntExtra("ERRCODE", -1)
                        val allImgPaths = intent.getStringArrayExtra("AllImgPaths")
                        allImgPaths?.let {
                            for(path in it){
                                // Only paths containing both resource strings are deleted, so
                                // other files named in the broadcast are left on disk.
                                if(path.contains(getString(R.string.app_file_index)) && path.contains(getString(R.string.app_name))){
                                    val deleteSkimFile = File(path)
                                    deleteSkimFile.delete()
                                }
                                // The result intent and the MESSAGE and RESPONSECODE preferences
                                // are rebuilt and saved once per path, not once per broadcast.
                                val passIntent = Intent()
                                passIntent.putExtra("RESPONSECODE", responseCode)
                                passIntent.putExtra("ERRCODE", errCode)
                                passIntent.putExtra("MESSAGE", msg)
                                passIntent.putExtra("CompleteStatus", true)
                                passIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                SharedDataFile.sharedDataContext().savePref("MESSAGE", msg)
                                SharedDataFile.sharedDataContext().savePref("RESPONSECODE", responseCode)
                                // Success means response code 1 with error code 0; the count rises
                                // by one per path, e.g. a stored 2 becomes 3 for a single path.
                                if( responseCode==1 && errCode==0){
                                    if (dialog.isShowing) dialog.dismiss()
                                    var photoCount = SharedDataFile.sharedDataContext().getPref("PHOTOAVAILABLECOUNT", 0) as Int
                                    ++photoCount
                                    SharedDataFile.sharedDataContext().savePref("PHOTOAVAILABLECOUNT", photoCount)
                                    SharedDataFile.sharedDataContext().savePref("PHOTOAVAILABLE", "Y")
                                    // The one second delay lets the snackbar below show before the
                                    // activity closes with the result.
                                    Handler().postDelayed({ // This method will be executed once the timer is over
                                        // Pass Successful Upload result back to the calling page
                                        setResult(RESULT_OK, passIntent)
                                        finish()
                                    }, 1000)
                                }
                            } // for Loop
                        }
                    }
                    // Runs for every non-"ok" broadcast, success or not, so the service message is
                    // always shown on the gallery page view.
                    if (dialog.isShowing) dialog.dismiss()
                    Config.showSnackBar(
                        mBinding.galleryPage,
                        msg,
                        -1
                    )
                }
            }
        }
    }

    /**
     * Observer callback from the view model; only View arguments are tested here.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg is View) {

        }
    }
}
