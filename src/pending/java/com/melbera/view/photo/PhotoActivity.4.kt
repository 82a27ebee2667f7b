package com.melbera.view.photo

import android.content.BroadcastReceiver
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.photo.AppStateNew
import com.melbera.util.BaseActivity
import com.melbera.util.Constants
import java.util.Observer

/**
 * The companion object holds the page state, photo slots and tapped position, so they are shared
 * across instances and outlive a single activity.
 */
class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {
    var photoLandFrom: String = ""
    lateinit var mAppState: AppStateNew
    private lateinit var bottomSheetDialog2: BottomSheetDialog
    lateinit var allPath: Array<String>
    lateinit var recyclerAdapter: RecyclerAdapter
    var mainPhotoId = ""
    var currentPhotoId = ""
    var logingender = ""
    var liveness_response = ""
    var chatOppUserName = ""
    lateinit var mBinding: ActivityMainPhotoBinding

    companion object {
        private lateinit var photoPageState: String
        private lateinit var mainPhotoUri: String
        lateinit var photoList: ArrayList<String>
        private var holderPosition = 0
    }

    fun openDialog2(from: String) {
        // The layout is set again on every call, so the views found below come from a fresh
        // inflation and need their listeners bound again.
        bottomSheetDialog2.setContentView(R.layout.add_photo_dialog)
        // Only the add-photo option hides the selfie, exit and reject sections; any other value of
        // from leaves the layout's default visibility.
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
        bottomSheetDialog2.show()

        //from facebook option
        val fromFB = bottomSheetDialog2.findViewById<TextView>(R.id.fromFb)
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

        var setSize = 0
        if (photoPageState == ConstantsNew.addPhotoField) {
            // Needs a non-empty imagePath; only the first pick is used for the main photo.
            setPhotoToMainHolder(imagePath[0])
            setSize = 1

        } else if (photoPageState == ConstantsNew.addMorePhotoField) {
            //find total photo in addmore photo section
            var totalAddmorePhoto = 0
            // A slot counts as a photo only when it holds neither placeholder drawable id, since
            // empty slots store those ids as strings.
            for (mposition in 0 until photoList.size) {
                if (photoList[mposition] != R.drawable.no_photo.toString() &&
                    photoList[mposition] != R.drawable.no_photo_pp.toString()
                ) {
                    totalAddmorePhoto++
                }
            }

            if (totalAddmorePhoto > 0) {
                //change photoList from add more section
                photoList[holderPosition] = imagePath[0]
                var selectPositio = 1
                if (imagePath.size > 1) {
                    // From the last slot there is nothing after it, so extra picks fill
                    // placeholder slots from the start of the list.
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
                        for (position in selectPositio..3) {
                            val selectPosition = holderPosition + position
                            if (selectPosition > 4) {
                                // Wraps past the last slot back to the front, so the five slots
                                // act as a ring: holderPosition 3 with offset 3 gives 6, which
                                // lands on slot 1.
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
                // Remaining picks are capped by free slots out of five: with 3 real photos, the
                // next picker allows at most 2.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - totalAddmorePhoto
                setSize = totalAddmorePhoto

            } else {
                //change photoList as per selection
                var setNoPosition = 0
                // With no real photos yet, picks go into the slots in selection order starting at
                // slot 0; more than photoList.size picks would overrun the list.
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
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5 - totalAddmorePhoto
                setSize = totalAddmorePhoto
                // Scrolls back to the first slot, where the new photos now start.
                mBinding.photoDragDropRecyclerView.scrollToPosition(0)
            }

            recyclerAdapter.notifyDataSetChanged()
        }
        // setSize is 1 for the main photo, the real-photo count in the add-more section, and 0 for
        // any other page state.
        setSubmitButtonColor(setSize)
    }

    /*SET UPLOAD RECIEVER*/
    fun setUploadReceiver(uploadReceiver: BroadcastReceiver) {
        this.uploadReceiver = uploadReceiver
    }

    fun setPhotoToMainHolder(uri: String) {
        // The URI is kept in the companion object, so it is shared by every instance of this
        // activity.
        mainPhotoUri = uri
        mBinding.deletePhoto.visibility = View.VISIBLE
        // set main photo border background
        mBinding.mainPhotoSingleBorder.setBackgroundResource(R.drawable.curved_rec_main_photo_section)
        val mainuri = Uri.parse(uri)
        val mainPhototPic: String = if ("content".equals(mainuri.scheme, ignoreCase = true) || URLUtil.isNetworkUrl(
                uri
            )
        ) uri
        else {
            "file://$uri"
        }
        Glide.with(this)
            .load(mainPhototPic)
            .transform(CenterCrop(), RoundedCorners(10))
            .into(mBinding.mainPhotoSingle)

    }

}
