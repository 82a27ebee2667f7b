/*
 * Shows and edits the member's profile. EditProfileViewModel runs the server calls and reports
 * each result through update as a CommonResult. For a profile fetch, update sorts the photos
 * main-first, stores them in the companion state and fills the photo grid and the field list.
 * Photo changes reach the server in three ways: dragging a photo to the first slot, deleting one,
 * or uploading from the camera or AddPhotoActivity through ImageUploadServiceNew. After each of
 * these, the profile is fetched again, so the screen is rebuilt from the server's data. The
 * companion lists are static, outlive the activity, and are shared with RecyclerAdapter.
 */
package com.melbera.view.editprofile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityEditProfileBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.EditProfileParser
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.AppStateNew
import com.melbera.util.BaseActivity
import com.melbera.util.Constants
import com.melbera.util.EditProfileFieldValue
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.photo.AddPhotoActivity
import com.melbera.view.photo.ImageUploadServiceNew
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.photo.RecyclerAdapter
import com.melbera.view.photo.load.CompressorNew
import com.melbera.view.photo.load.ManagePhotosNew
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.editprofile.EditProfileViewModel
import com.melbera.viewmodel.photo.ImageBrowserNew
import java.util.ArrayList
import java.util.Collections
import java.util.Observable
import java.util.Observer

/**
 * Edit profile: the member's photos (add from the camera or the gallery, delete, drag one to the
 * first slot to make it the main photo) and the profile's fields, each opening its page of the
 * profile wizard in edit mode. Opened with FROM_SELFIEREJECTDIALOG it first shows that the selfie
 * was not accepted; TAKESELFIEREJECTED comes from the selfie page's own rejection sheet.
 */
class EditProfileActivity : BaseActivity(), Observer, View.OnClickListener {

    /**
     * photoListep is the same list object RecyclerAdapter holds, so this code clears and refills
     * it but never reassigns it. photoWithDataEp, by contrast, is replaced on each fetch.
     */
    companion object {
        /** The member's photos as the profile fetch gave them, main photo first. */
        var photoWithDataEp = ArrayList<EditProfileParser.PhotoInfo>()

        /** The six photo slots RecyclerAdapter shows: a photo's url, or a placeholder drawable id. */
        var photoListep = ArrayList<String>()

        /** How many photos the member has on the server. */
        var photoApiPhotoCount = 0

        /**
         * PHOTO_SLOTS is also the default for the PHOTOUPCOUNT preference. The two request codes
         * tell results apart in onActivityResult.
         */
        const val PHOTO_SLOTS = 6
        private const val GALLERY_REQUEST_CODE = 555
        private const val MANAGE_PHOTOS_REQUEST_CODE = 556
    }

    lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mBinding: ActivityEditProfileBinding
    private lateinit var recyclerAdapter: RecyclerAdapter
    private val mViewModel = EditProfileViewModel(this)
    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * The profile from the last successful fetch; fieldSelection reads the phone number and
     * about-me text from it. While it is null, those extras are empty strings.
     */
    private var profile: EditProfileParser.ProfileInfo? = null

    /** The wizard page each row of the field list opens, in the rows' order. */
    private val fieldPages = ArrayList<String>()

    /** The photo upload service's result: the photos are fetched again to show the new one. */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A toast is shown unless CompleteStatus is true and RESPONSECODE is 1. The profile is
            // fetched again in every case, so a failed upload still leaves the grid matching the
            // server.
            if (!intent.getBooleanExtra("CompleteStatus", false) || intent.getIntExtra("RESPONSECODE", -1) != 1) {
                ConstantsNew.showToastMessage(intent.getStringExtra("MSG"), this@EditProfileActivity)
            }
            fetchProfile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        mViewModel.addObserver(this)
        mBinding.toolbar.toolbarTitle.text = getString(R.string.menu_edit_profile)
        mBinding.toolbar.tvClearAll.visibility = View.GONE
        setSupportActionBar(mBinding.toolbar.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)

        // Cleared before the adapter is built, so slots left by an earlier instance don't show
        // before the fetch returns.
        photoListep.clear()
        recyclerAdapter = RecyclerAdapter(this, photoListep)
        mBinding.rvEditPhotos.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvEditPhotos.adapter = recyclerAdapter
        // Enables dragging in all four directions; swipe directions are 0, so onSwiped never acts.
        mainPhotoDrag.attachToRecyclerView(mBinding.rvEditPhotos)
        mBinding.rvEditFields.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<View>(R.id.managePhotos)?.setOnClickListener { startActivityForResult(Intent(this, ManagePhotosNew::class.java), MANAGE_PHOTOS_REQUEST_CODE) }

        // Registered before the first fetch and unregistered in onDestroy. The action comes from
        // ConstantsNew.getUploadAction, which the upload service's broadcast must match.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, IntentFilter(ConstantsNew.getUploadAction(this)))
        fetchProfile()
        // Opens the rejection sheet at once, while the profile is still loading.
        if (intent.getBooleanExtra("FROM_SELFIEREJECTDIALOG", false)) {
            openDialog("TakeSelfieRejection")
        }
    }

    override fun onDestroy() {
        // RecyclerAdapter on the photo page reads the count too: a closed edit profile leaves none.
        photoApiPhotoCount = 0
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        super.onDestroy()
    }

    /**
     * Every menu item, including the up arrow, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Shows the progress bar, which update hides when the result arrives. Without network only a
     * snack bar appears and no request is made.
     */
    private fun fetchProfile() {
        if (ConstantsNew.isNetworkAvailable()) {
            mBinding.editProfileProgress.visibility = View.VISIBLE
            mViewModel.editProfileRequestApiCall("1")
        } else {
            ConstantsNew.showSnackBar(mBinding.root, getString(R.string.network_error), Snackbar.LENGTH_SHORT)
        }
    }

    /** Dragging a photo into the first slot makes it the main photo. */
    private val mainPhotoDrag = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    ) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Each step of a drag swaps two slots in photoListep, so placeholders can move too.
            // The server is called only in clearView.
            Collections.swap(photoListep, viewHolder.adapterPosition, target.adapterPosition)
            recyclerAdapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Runs when the drag ends. It finds the photo now in slot 0 by its url. If it is a real
        // photo that isn't already main, the server is asked to make it main, and the result in
        // update triggers a fetch. Otherwise showPhotos rebuilds the slots from photoWithDataEp,
        // undoing the drag. For example, a placeholder dragged to slot 0 matches no url and is put
        // back.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val first = photoWithDataEp.firstOrNull { it.PHOTOURL == photoListep[0] }
            if (first != null && first.MAINPHOTO != "1") {
                mBinding.editProfileProgress.visibility = View.VISIBLE
                mViewModel.mainPhotoAPIcall(first.PHOTOID)
            } else {
                showPhotos()
            }
        }
    })

    /** Opens the wizard page of the field in row position, in edit mode; the wizard comes back here. */
    fun fieldSelection(position: String) {
        // position must be a decimal row index. An index past the last row returns without opening
        // anything.
        val page = fieldPages.getOrNull(position.toInt()) ?: return
        val intent = Intent(this, UsableProfileRegActivity::class.java)
        intent.putExtra("EditLand", page)
        // Only the phone and about-me pages get the current values as extras.
        if (page == ConstantsNew.enterPhoneNumber) {
            intent.putExtra("PhoneNumber", profile?.PHONE?.MOBILENO ?: "")
            intent.putExtra("PhoneCode", profile?.PHONE?.CCODE ?: "")
        } else if (page == ConstantsNew.aboutMe) {
            intent.putExtra("aboutMeValue", profile?.ABOUTME?.PROFILEDESCRIPTION ?: "")
        }
        startActivity(intent)
        // This screen is finished, so coming back starts a new instance, whose onCreate fetches
        // the profile again.
        finish()
    }

    /** The label of code in the option list listName, "" when the code is unset or unknown. */
    private fun label(listName: String, code: Any?): String {
        // Reloads the option list on every call and matches by the code's toString, so a numeric 3
        // and a string "3" both find key "3". A missing match gives "".
        return LocalData.getDynamicArray(this, 1, listName, true).firstOrNull { it.key == code?.toString() }?.value ?: ""
    }

    private fun showFields(profile: EditProfileParser.ProfileInfo) {
        val basic = profile.BASIC
        val location = profile.LOCATION
        val religious = profile.RELIGIOUS
        val professional = profile.PROFESSIONAL
        // Occupation code 999 shows the member's typed detail instead of a list label.
        val profession = if (professional?.OCCUPATION?.toString() == "999") professional.OCCUPATIONINDETAIL ?: ""
        else label("OCCUPATION", professional?.OCCUPATION)
        val place = if (location?.CITY.isNullOrEmpty()) "" else getString(R.string.list_city_country_txt, location?.CITY, location?.COUNTRY)
        val phone = if (profile.PHONE?.MOBILENO.isNullOrEmpty()) "" else "${profile.PHONE?.CCODE} ${profile.PHONE?.MOBILENO}"
        // One array fixes both the row order and fieldPages, which fieldSelection indexes by row.
        // Adding, removing or reordering a Triple keeps the two aligned.
        val fields = arrayOf(
            Triple(ConstantsNew.heightField, R.string.your_ht, label("HEIGHT", basic?.HEIGHT)),
            Triple(ConstantsNew.maritalStatus, R.string.maritial_status, label("MARITALSTATUS", basic?.MARITALSTATUS)),
            Triple(ConstantsNew.halalField, R.string.eat_halai, label("EATINGHABITS", basic?.EATINGHABITS)),
            Triple(ConstantsNew.alcoholField, R.string.do_you_drink, label("DRINKINGHABITS", basic?.DRINKINGHABITS)),
            Triple(ConstantsNew.smokeField, R.string.do_yo_smaoke, label("SMOKINGHABITS", basic?.SMOKINGHABITS)),
            Triple(ConstantsNew.sectField, R.string.choose_your_sec, label("SECT", religious?.SECT)),
            Triple(ConstantsNew.educationField, R.string.what_ypur_edu, label("EDUCATION", professional?.EDUCATION)),
            Triple(ConstantsNew.professionField, R.string.your_profesion, profession),
            Triple(ConstantsNew.currentLocation, R.string.curr_location, place),
            Triple(ConstantsNew.residentStatus, R.string.residen_stauts, label("RESIDENCYSTATUS", location?.RESIDENTSTATUS)),
            Triple(ConstantsNew.ethnicity, R.string.ethnicityRegTitle, label("ETHNICITY", profile.FAMILY?.ETHNICITY)),
            Triple(ConstantsNew.countryFrom, R.string.countryFromTitle, label("COUNTRY", location?.NATIONALITY)),
            Triple(ConstantsNew.practiceReligion, R.string.religiousPracticeRegTitle, label("PRACTICEOFRELIGION", religious?.PRACTICERELIGION)),
            Triple(ConstantsNew.prayerFrequency, R.string.prayerFreqRegTitle, label("PRAYERFREQUENCY", religious?.READQURAN)),
            Triple(ConstantsNew.enterPhoneNumber, R.string.verifyPhNoHintNote, phone),
            Triple(ConstantsNew.aboutMe, R.string.aboutMeTitle, profile.ABOUTME?.PROFILEDESCRIPTION ?: ""),
            Triple(ConstantsNew.moveAbroad, R.string.moveAbroadTitle, label("WILLINGTOMOVEABROAD", location?.RELOCATE)),
            Triple(ConstantsNew.getMarriage, R.string.getMarriageTitle, label("WANTTOGETMARRIED", profile.OTHERINFO?.SEEKMRG))
        )
        // Cleared so a refetch replaces the pages instead of appending to them.
        fieldPages.clear()
        val fieldList = ArrayList<EditProfileFieldValue>()
        for ((page, name, value) in fields) {
            fieldPages.add(page)
            fieldList.add(EditProfileFieldValue(getString(name), value))
        }
        mBinding.rvEditFields.adapter = EditProfileFieldAdapter(this, fieldList)
    }

    /** Fills the six slots from photoWithDataEp, the main photo in the first. */
    private fun showPhotos() {
        photoListep.clear()
        // Slot i gets the i-th photo's url, or a placeholder drawable id as a string; slot 0 has
        // its own placeholder. Example: with two photos, slots 0 and 1 hold urls and slots 2 to 5
        // hold no_photo. Photos beyond the sixth are not shown.
        for (i in 0 until PHOTO_SLOTS) {
            photoListep.add(photoWithDataEp.getOrNull(i)?.PHOTOURL
                ?: if (i == 0) R.drawable.no_photo_pp.toString() else R.drawable.no_photo.toString())
        }
        // The remaining upload allowance is PHOTOUPCOUNT (default 6) minus the server count, so 2
        // photos leave 4. It is written into the global Constants.
        Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = StoreSharedPrefData.INSTANCE.getPref("PHOTOUPCOUNT", PHOTO_SLOTS, this) as Int - photoApiPhotoCount
        recyclerAdapter.notifyDataSetChanged()
    }

    fun openDialog(from: String) {
        // Builds a new sheet on each call. The from value picks which parts are visible; any other
        // value leaves photoDialog and photoRejectLay as the layout has them.
        bottomSheetDialog = BottomSheetDialog(this, R.style.SheetDialog)
        bottomSheetDialog.setContentView(R.layout.add_photo_dialog)
        bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
        bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
        bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
        when (from) {
            "addPhotoOption" -> {
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.GONE
            }
            "TakeSelfieRejection" -> {
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<ImageView>(R.id.photoRejectIcon)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.text = getString(R.string.selfieFailureBtnTxt)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.text = getString(R.string.selfieFailedTitle)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectNote)?.text = getString(R.string.selfieRejectionNote)
                // The preference picks the edit button's label: a flag of 1 shows
                // editPrimaryPhoto, anything else editPhoto.
                val fraudUserFlag = StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.text =
                    getString(if (fraudUserFlag == 1) R.string.editPrimaryPhoto else R.string.editPhoto)
            }
        }
        bottomSheetDialog.show()
        // Every action routes to onClick, which dismisses the sheet after handling the action.
        for (id in intArrayOf(R.id.fromCamera, R.id.fromGallery, R.id.close, R.id.photoRejectAddPhotoBtn, R.id.editPhotoBtn)) {
            bottomSheetDialog.findViewById<View>(id)?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The view model checks permissions; a request it makes comes back through
            // onRequestPermissionsResult.
            R.id.fromCamera -> mViewModel.cameraPermissionCheck()
            R.id.fromGallery -> mViewModel.storagePermissionCheck()
            R.id.photoRejectAddPhotoBtn -> {
                val intent = Intent(this, PhotoActivity::class.java)
                intent.putExtra("PhotoLandFrom", "EditProfile")
                startActivity(intent)
            }
        }
        // close and editPhotoBtn do nothing beyond this dismissal.
        if (::bottomSheetDialog.isInitialized) bottomSheetDialog.dismiss()
    }

    fun invokeFrontCamera() {
        val outputMediaFile = ImageBrowserNew.getOutputMediaFile(applicationContext)
        if (outputMediaFile == null) {
            ConstantsNew.showSnackBar(mBinding.root, getString(R.string.unable_access_camera), Snackbar.LENGTH_LONG)
            return
        }
        // The file uri is kept in AppStateNew because onActivityResult uploads from it. The camera
        // writes the same file through the FileProvider uri.
        AppStateNew.getInstance().photoUri = Uri.fromFile(outputMediaFile)
        AppStateNew.getInstance().fromCamera = true
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.indonesianmuslimmatch.fileprovider", outputMediaFile))
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        startActivityForResult(intent, RequestTypeNew.TAKE_PICTURE)
    }

    fun openGallery() {
        startActivityForResult(Intent(this, AddPhotoActivity::class.java), GALLERY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // back from managing the photos: they may have changed there
        if (requestCode == MANAGE_PHOTOS_REQUEST_CODE) fetchProfile()
        if (resultCode != RESULT_OK) return
        if (requestCode == RequestTypeNew.TAKE_PICTURE) {
            // A camera shot is read back from AppStateNew. A gallery pick comes as a list of paths
            // under "selectedPhoto".
            AppStateNew.getInstance().photoUri?.let { uploadPhotos(arrayListOf(it.toString())) }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            data?.getStringArrayListExtra("selectedPhoto")?.let { uploadPhotos(it) }
        }
    }

    /**
     * Hands copies of the photos to ImageUploadServiceNew (the service deletes the files it was
     * given); the first photo of a member without photos becomes the main photo.
     */
    private fun uploadPhotos(paths: ArrayList<String>) {
        // Compression runs on a background thread. Paths that fail to compress are dropped, so 3
        // picks with one failure send 2 files. The service's result returns through
        // uploadReceiver.
        if (paths.isEmpty()) return
        if (!ConstantsNew.isNetworkAvailable()) {
            ConstantsNew.showSnackBar(mBinding.root, getString(R.string.network_error), Snackbar.LENGTH_SHORT)
            return
        }
        mBinding.editProfileProgress.visibility = View.VISIBLE
        // Read on the main thread before the thread starts. With a count of 0, the upload uses
        // addPhotoField and the first photo becomes main.
        val firstPhoto = photoApiPhotoCount == 0
        Thread {
            val copies = paths.mapNotNull {
                CompressorNew.getDefault(applicationContext)?.compressToFile(Uri.parse(it))?.absolutePath
            }
            val intent = Intent(applicationContext, ImageUploadServiceNew::class.java)
            intent.putExtra("ImgIndex", 0)
            intent.putExtra("FromPage", if (firstPhoto) ConstantsNew.addPhotoField else ConstantsNew.addMorePhotoField)
            intent.putExtra("setMainPhoto", firstPhoto)
            intent.putExtra("AllImgPaths", copies.toTypedArray())
            startService(intent)
        }.start()
    }

    /** Asks the server to delete the photo shown in slot position, found by its url. */
    fun callPhotoDeleteAPI(photoUrl: String, position: Int) {
        // A url with no photo, such as a placeholder slot, returns without a request. Only the
        // latest delete's slot is remembered, in deletePosition, for update to use.
        val photo = photoWithDataEp.firstOrNull { it.PHOTOURL == photoUrl } ?: return
        mBinding.editProfileProgress.visibility = View.VISIBLE
        deletePosition = position
        mViewModel.deletePhotoAPIcall(photo.PHOTOID)
    }

    private var deletePosition = 0

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array counts as denied. The shared permissions list is cleared either
        // way.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ConstantsNew.permissionsList.clear()
        if (!granted) {
            // A denied request shows the storage message for code 129 and the camera message for
            // any other code.
            ConstantsNew.showToastMessage(getString(if (requestCode == 129) R.string.enable_storage_permission else R.string.enable_camera_permission), this)
            return
        }
        when (requestCode) {
            // Code 124 chains into the next permission check, 129 opens the gallery and 130 opens
            // the camera.
            124 -> mViewModel.cameraStoragePermissionCheck()
            129 -> openGallery()
            130 -> invokeFrontCamera()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        try {
            if (arg !is CommonResult) return
            mBinding.editProfileProgress.visibility = View.GONE
            // On failure, every request except a profile fetch triggers a fetch, so a rejected
            // drag or delete is replaced by the server's state.
            if (arg.responseType != 1 || arg.response == null) {
                ConstantsNew.showToastMessage(arg.message, this)
                if (arg.reqType != RequestTypeNew.EDIT_PROFILE) fetchProfile()
                return
            }
            if (arg.reqType == RequestTypeNew.EDIT_PROFILE) {
                val parser = RetroConnectNew.getInstance().dataConvertor(arg.response, EditProfileParser::class.java)
                if (parser?.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                    profile = parser.PROFILE
                    val photos = ArrayList(parser.PROFILE?.PHOTODET?.PHOTO ?: ArrayList())
                    // true sorts above false, so the main photo comes first. The sort is stable,
                    // so the other photos keep the server's order.
                    photos.sortByDescending { it.MAINPHOTO == "1" }
                    photoWithDataEp = photos
                    // The count sets the upload allowance in showPhotos and decides whether an
                    // upload becomes the main photo.
                    photoApiPhotoCount = photos.size
                    showPhotos()
                    parser.PROFILE?.let { showFields(it) }
                } else {
                    ConstantsNew.showToastMessage(parser?.MSG, this)
                }
            } else if (arg.reqType == RequestTypeNew.DELETE_PHOTO || arg.reqType == RequestTypeNew.MAIN_PHOTO) {
                val parser = RetroConnectNew.getInstance().dataConvertor(arg.response, BasicCommonParserNew::class.java)
                if (parser?.RESPONSECODE == 1 && arg.reqType == RequestTypeNew.DELETE_PHOTO) {
                    // A successful delete clears the remembered slot at once. The fetch that
                    // follows rebuilds every slot from the server.
                    recyclerAdapter.deletePhotoSucessAction(deletePosition)
                } else if (parser?.RESPONSECODE != 1) {
                    ConstantsNew.showToastMessage(parser?.MSG, this)
                }
                fetchProfile()
            }
        } catch (e: Exception) {
            // Any exception while handling a result is logged, not rethrown; the progress bar may
            // already be hidden by then.
            exceptiontrack.TrackLog(e)
        }
    }
}
