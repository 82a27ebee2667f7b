package com.melbera.view.photo.load

import android.content.Intent
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.Config
import com.melbera.util.Constants
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.photo.AddPhotoActivity

class ManagePhotoAddClickListener(private val adapter: ManagePhotosNew.ManagePhotoAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        // Falls back to edit profile's six slots when no count is stored or it is not a number;
        // the shared pick limit may already be narrowed.
        var photo_upload_max_count = EditProfileActivity.PHOTO_SLOTS
        try {
            photo_upload_max_count = Integer.parseInt(SharedDataFile.sharedDataContext().getPref("PHOTOUPCOUNT", EditProfileActivity.PHOTO_SLOTS).toString())
        } catch (e: NumberFormatException) {

        }

        // Adding is allowed only while the current photo count is below the limit; with a limit of
        // 6, five photos open the picker and six show the message. A null photo list throws here.
        if (adapter.managePhotosNew.objEnlrgPoto?.PHOTODET?.PHOTO!!.size < photo_upload_max_count) {
            // the albums may pick as many as the slots still free
            Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = photo_upload_max_count - adapter.managePhotosNew.objEnlrgPoto!!.PHOTODET!!.PHOTO!!.size
            val addPhotoIntent = Intent(adapter.mContext, AddPhotoActivity::class.java)
            // Request code 111 identifies this result when it returns to the activity.
            adapter.managePhotosNew.startActivityForResult(addPhotoIntent, 111)
        } else {
            Config.showSnackBar(adapter.managePhotosNew.mBinding.managePhotoViewflipper, String.format(adapter.managePhotosNew.resources.getString(R.string.photo_count), photo_upload_max_count.toString()), Snackbar.LENGTH_SHORT)
        }
    }
}
