/*
 * Shows a fixed set of photo slots for one of two screens, where each slot string is a placeholder
 * marker (a drawable id turned into a string), a remote URL or a local file path. The activity's
 * type picks the row layout and which static photo data drives the status overlays. Tapping an
 * empty slot opens that activity's add-photo dialog. Tapping delete writes a placeholder into the
 * activity's static list, recounts the non-placeholder entries in photoListr to reset
 * Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT, and calls notifyDataSetChanged(). The recount only
 * sees the new placeholder when photoListr is that same list.
 */
package com.melbera.view.photo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.util.Constants
import com.melbera.view.editprofile.EditProfileActivity

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.ArrayList
import java.util.Objects

/**
 * mContext is tested with is-checks throughout, so only PhotoActivity and EditProfileActivity get
 * overlays, dialogs and deletion; any other Activity only gets image loading.
 */
class RecyclerAdapter(
    var mContext: Activity,
    var photoListr: ArrayList<String>
) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
    /**
     * PhotoActivity rows use row_item_dd; every other activity type falls back to the edit-profile
     * row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            if (mContext is PhotoActivity) R.layout.row_item_dd else R.layout.row_item_dd_editprofile,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Holders are recycled, so the image is reset first and an earlier row's picture cannot
        // show while the new load is pending.
        holder.imageView.setImageResource(R.drawable.no_photo)

        // Placeholders are matched by string equality with the drawable id's decimal text. Both
        // kinds hide the delete button and both overlays, and no_photo_pp is the variant used for
        // slot 0.
        if (photoListr[i] == R.drawable.no_photo_pp.toString()) {
            holder.imageView.setImageResource(R.drawable.no_photo_pp)
            holder.ivDeletePhoto.visibility = View.GONE
            holder.photoUnderValidLayout.visibility = View.GONE
            holder.photoUnderValidLayout2.visibility = View.GONE
        } else if (photoListr[i] == R.drawable.no_photo.toString()) {
            holder.imageView.setImageResource(R.drawable.no_photo)
            holder.ivDeletePhoto.visibility = View.GONE
            holder.photoUnderValidLayout.visibility = View.GONE
            holder.photoUnderValidLayout2.visibility = View.GONE
        } else {
            if (URLUtil.isValidUrl(photoListr[i])) {
                Objects.requireNonNull(
                    mContext,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
                )
                // The request is tied to the activity's lifecycle; center-crop runs before the
                // 10-pixel corner rounding so the rounded corners sit on the cropped frame.
                Glide.get(mContext).requestManagerRetriever.get(mContext)
                    .load(photoListr[i])
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(holder.imageView)

                // Overlays are set only when a photoWithData entry has this exact URL; with no
                // match, both overlays keep whatever visibility the recycled holder last had.
                if (mContext is PhotoActivity) {
                    for (p in 0 until PhotoActivity.photoWithData.size) {
                        if (PhotoActivity.photoWithData[p].PHOTOURL == photoListr[i]) {
                            // PHOTOSTATUS is an Int here. Only 0 shows the second overlay, and 1
                            // or any other value hides it.
                            if (PhotoActivity.photoWithData[p].PHOTOSTATUS == 1) {
                                holder.photoUnderValidLayout2.visibility = View.GONE
                            } else if (PhotoActivity.photoWithData[p].PHOTOSTATUS == 0) {
                                holder.photoUnderValidLayout2.visibility = View.VISIBLE
                            } else {
                                holder.photoUnderValidLayout2.visibility = View.GONE
                            }
                            holder.photoUnderValidLayout.visibility = View.GONE
                        }
                    }
                } else if (mContext is EditProfileActivity) {
                    // The same lookup for the edit screen, where PHOTOSTATUS is compared as the
                    // strings "1" and "0".
                    for (p in 0 until EditProfileActivity.photoWithDataEp.size) {
                        if (EditProfileActivity.photoWithDataEp[p].PHOTOURL == photoListr[i]) {
                            if (EditProfileActivity.photoWithDataEp[p].PHOTOSTATUS == "1") {
                                holder.photoUnderValidLayout2.visibility = View.GONE
                                holder.photoUnderValidLayout.visibility = View.GONE
                            } else if (EditProfileActivity.photoWithDataEp[p].PHOTOSTATUS == "0") {
                                // The first photo uses its own marker layout
                                if (p != 0) {
                                    holder.photoUnderValidLayout2.visibility = View.VISIBLE
                                    holder.photoUnderValidLayout.visibility = View.GONE
                                } else {
                                    holder.photoUnderValidLayout.visibility = View.VISIBLE
                                    holder.photoUnderValidLayout2.visibility = View.GONE
                                }
                            } else {
                                holder.photoUnderValidLayout2.visibility = View.GONE
                                holder.photoUnderValidLayout.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                Objects.requireNonNull(
                    mContext,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
                )
                // Local files get no status lookup, so both overlays are hidden explicitly.
                Glide.get(mContext).requestManagerRetriever.get(mContext)
                    .load("file://" + photoListr[i])
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(holder.imageView)

                holder.photoUnderValidLayout.visibility = View.GONE
                holder.photoUnderValidLayout2.visibility = View.GONE
            }

            // Every non-placeholder slot, remote or local, gets a delete button.
            holder.ivDeletePhoto.visibility = View.VISIBLE

        }

        // On the edit screen, slot 0 gets the main-photo background unless it holds the
        // no_photo_pp marker. A slot 0 holding the plain no_photo marker still counts as main.
        if(i==0 && photoListr[0]!=R.drawable.no_photo_pp.toString() && mContext is EditProfileActivity){
            holder.photoMainLay.setBackgroundResource(R.drawable.curved_rec_main_photo_section)
        }else{
            holder.photoMainLay.setBackgroundResource(R.drawable.curved_rec_other_photo_section)
        }
    }

    /**
     * The slot count is the list size, placeholders included, so empty slots still render as
     * tappable tiles.
     */
    override fun getItemCount(): Int {
        return photoListr.size
    }

    /**
     * Resets a slot on the edit screen's static list, using the pp marker at position 0. It then
     * sets the upload allowance to 6 minus the real photos left in photoListr. For example, 4
     * remaining gives 2. The whole list is then rebound.
     */
    fun deletePhotoSucessAction(pos: Int) {

        EditProfileActivity.photoListep[pos] =
            if (pos == 0) R.drawable.no_photo_pp.toString() else R.drawable.no_photo.toString()
        var count = 0
        for (i in 0 until photoListr.size) {
            if (photoListr[i] != R.drawable.no_photo.toString() && photoListr[i] != R.drawable.no_photo_pp.toString()) {
                count++
            }
        }
        Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT =
            6 - (count)
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder, and a single listener handles both the image and the
     * delete button by view id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var imageView: ImageView = itemView.findViewById<View>(R.id.imageView) as ImageView
        var ivDeletePhoto: ImageView = itemView.findViewById<View>(R.id.deletePhoto) as ImageView
        var photoUnderValidLayout: RelativeLayout = itemView.findViewById<View>(R.id.photoUnderValidLayout) as RelativeLayout
        var photoUnderValidLayout2: RelativeLayout = itemView.findViewById<View>(R.id.photoUnderValidLayout2) as RelativeLayout
        var photoMainLay: LinearLayout = itemView.findViewById<View>(R.id.photoMainLay) as LinearLayout

        init {
            imageView.setOnClickListener(this)
            ivDeletePhoto.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // numberOfImgAdded counts every non-placeholder slot, while numberOfImg counts only
            // remote URLs. The delete rules below compare the two.
            var numberOfImgAdded = 0
            var numberOfImg = 0

            if (view.id == R.id.imageView) {
                // Tapping a filled image does nothing; only placeholders open the add dialog.
                // PhotoActivity also records which slot is being filled first.
                if (photoListr[adapterPosition] == R.drawable.no_photo.toString() || photoListr[adapterPosition] == R.drawable.no_photo_pp.toString()) {
                    if (mContext is PhotoActivity) {
                        PhotoActivity.holderPosition = adapterPosition
                        (mContext as PhotoActivity).openDialog("addPhotoOption")
                    } else if (mContext is EditProfileActivity) {
                        (mContext as EditProfileActivity).openDialog("addPhotoOption")
                    }
                }
            } else {
                if (view.id == R.id.deletePhoto) {
                    var isUserVerified = false
                    var countApprovedPhotos = 0
                    var countNoAprovedPhotos = 0
                    for (y in 0 until photoListr.size) {
                        if (photoListr[y] != R.drawable.no_photo.toString() && photoListr[y] != R.drawable.no_photo_pp.toString()) {
                            numberOfImgAdded += 1
                        }
                        if (URLUtil.isValidUrl(photoListr[y])) {
                            numberOfImg += 1
                        }

                    }
                    // Counts approval status for remote slots on the edit screen. A URL that
                    // appears in several photoWithDataEp entries is counted once per entry.
                    // isUserVerified ends up true when the tapped slot's URL has status "1".
                    if (mContext is EditProfileActivity) {
                        for (x in 0 until photoListr.size) {
                            if (URLUtil.isValidUrl(photoListr[x])) {
                                for (p in 0 until EditProfileActivity.photoWithDataEp.size) {
                                    // Check this photo in photoWithDataEp array
                                    if (photoListr[x] == EditProfileActivity.photoWithDataEp[p].PHOTOURL) {

                                        if(EditProfileActivity.photoWithDataEp[p].PHOTOSTATUS=="1"){
                                            countApprovedPhotos +=1
                                        }else{
                                            countNoAprovedPhotos += 1
                                        }
                                        if(photoListr[adapterPosition]== EditProfileActivity.photoWithDataEp[p].PHOTOURL){
                                            isUserVerified = EditProfileActivity.photoWithDataEp[p].PHOTOSTATUS == "1"
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When both static API photo counts are zero, the slot is cleared locally with
                    // no delete request. This branch uses 5 rather than 6 as the base, so 3 real
                    // photos left gives an allowance of 2.
                    if (PhotoActivity.enlargePhotoApiPhotoCount == 0 && EditProfileActivity.photoApiPhotoCount == 0) {
                        if (mContext is PhotoActivity) {
                            PhotoActivity.photoList[adapterPosition] =
                            R.drawable.no_photo.toString()
                        } else if (mContext is EditProfileActivity) {
                            if(adapterPosition==0){
                                EditProfileActivity.photoListep[adapterPosition] =
                                    R.drawable.no_photo_pp.toString()
                            }else{
                                EditProfileActivity.photoListep[adapterPosition] =
                                    R.drawable.no_photo.toString()
                            }
                        }

                        var count = 0
                        for (i in 0 until photoListr.size) {
                            if (photoListr[i] != R.drawable.no_photo.toString() && photoListr[i] != R.drawable.no_photo_pp.toString()) {
                                count++
                            }
                        }
                        Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - (count)
                        // PhotoActivity also recolors its submit button from the same count of
                        // remaining photos.
                        if (mContext is PhotoActivity) {
                            (mContext as PhotoActivity).setSubmitButtonColor(count)
                        }
                    } else {
                        if (mContext is PhotoActivity) {
                            // This is reached only when the edit screen's count is non-zero. A
                            // zero count on the photo screen ends the click with no change and no
                            // refresh.
                            if (PhotoActivity.enlargePhotoApiPhotoCount == 0) {
                                return
                            }

                            // The last remaining photo cannot be deleted on this screen. Slot 0
                            // shows the profile-picture message and other slots show the
                            // at-least-one-image message.
                            if (numberOfImgAdded == 1) {
                                val toast = Toast.makeText(
                                    mContext,
                                    if (adapterPosition == 0) mContext.getString(R.string.noProfilePictureErrorNote) else mContext.getString(
                                        R.string.profile_atleast_oneimage
                                    ), Toast.LENGTH_SHORT
                                )
                                toast.show()
                                return

                            } else {
                                (mContext as PhotoActivity).callPhotoDeleteAPI(PhotoActivity.photoList[adapterPosition])
                                // The delete request gets the old value first, so the slot is
                                // replaced with its placeholder only afterwards.
                                if(adapterPosition==0){
                                    PhotoActivity.photoList[adapterPosition] =
                                        R.drawable.no_photo_pp.toString()
                                }else{
                                    PhotoActivity.photoList[adapterPosition] =
                                        R.drawable.no_photo.toString()
                                }

                                var count = 0
                                for (i in 0 until photoListr.size) {
                                    if (photoListr[i] != R.drawable.no_photo.toString() && photoListr[i] != R.drawable.no_photo_pp.toString()) {
                                        count++
                                    }
                                }
                                // After a requested delete the allowance uses base 6, for example
                                // 5 photos left gives 1.
                                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 6 - (count)

                            }

                        } else if (mContext is EditProfileActivity) {

                            // The three toasts below apply only to a remote photo. Deleting the
                            // only approved photo while other remote photos exist shows message 1.
                            // Deleting it when it is the only remote photo shows message 2.
                            // Deleting an unapproved photo that is the only unapproved and only
                            // remote one shows message 3.
                            if(EditProfileActivity.photoApiPhotoCount == 0){
                                return
                            }else  if(URLUtil.isValidUrl(photoListr[adapterPosition]) && isUserVerified && countApprovedPhotos == 1 && numberOfImg > 1){
                                val toast = Toast.makeText(mContext,mContext.getString(R.string.deletePhotoErrorMsg1),Toast.LENGTH_SHORT)
                                toast.show()
                                return
                            }else  if(URLUtil.isValidUrl(photoListr[adapterPosition]) && isUserVerified && countApprovedPhotos == 1 && numberOfImg == 1){
                                val toast = Toast.makeText(mContext,mContext.getString(R.string.deletePhotoErrorMsg2),Toast.LENGTH_SHORT)
                                toast.show()
                                return
                            }else  if(URLUtil.isValidUrl(photoListr[adapterPosition]) && !isUserVerified && countNoAprovedPhotos == 1 && numberOfImg == 1){
                                val toast = Toast.makeText(mContext,mContext.getString(R.string.deletePhotoErrorMsg3),Toast.LENGTH_SHORT)
                                toast.show()
                                return
                            }else{

                                (mContext as EditProfileActivity).callPhotoDeleteAPI(
                                    EditProfileActivity.photoListep[adapterPosition], adapterPosition
                                )
                                // As on the photo screen, the delete call gets the URL and
                                // position before the slot is reset to its position-specific
                                // placeholder.
                                if(adapterPosition==0){
                                    EditProfileActivity.photoListep[adapterPosition] =
                                        R.drawable.no_photo_pp.toString()
                                }else{
                                    EditProfileActivity.photoListep[adapterPosition] =
                                        R.drawable.no_photo.toString()
                                }

                                var count = 0
                                for (i in 0 until photoListr.size) {
                                    if (photoListr[i] != R.drawable.no_photo.toString() && photoListr[i] != R.drawable.no_photo_pp.toString()) {
                                        count++
                                    }
                                }
                                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 6 - (count)
                            }
                        } else {
                            // For any other activity type the click ends here without a refresh.
                            return
                        }

                    }

                    // Every path that changed a slot reaches this full rebind, so backgrounds,
                    // overlays and delete buttons are recomputed for all rows.
                    notifyDataSetChanged()

                }
            }
        }
    }

}
