package com.melbera.view.photo

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.Constants
import com.melbera.util.MmatchApplication
import com.melbera.viewmodel.photo.AddPhotoViewModel
import java.util.Observer

class PhotoActivity : BaseActivity(),Observer, View.OnClickListener {
    lateinit var mBinding: ActivityMainPhotoBinding

    lateinit var recyclerAdapter: RecyclerAdapter

    private var backPressFromTakeSelfie = false
    private var editPrimaryPhotoState = false

    /**
     * Built once per instance at field initialisation and given this activity, before any view or
     * binding exists.
     */
    private var mViewModel : AddPhotoViewModel = AddPhotoViewModel(this)

    private var photoLandFrom = ""
    private var logingender = ""

    /**
     * Held in the companion object, so these values are shared by every instance of this activity
     * and stay set when a new instance is created.
     */
    companion object{
        private var enlargePhotoApiPhotoCount = 0
        private var fromCompleteProfileDialog = false
        lateinit var photoList: ArrayList<String>
        private lateinit var photoPageState :String
        private lateinit var mainPhotoUri : String
    }


    private var PhotoRejection = false


    // Sets up the photo screen views for the current page state.
    fun inflatePhotoScreens(){
        mBinding.scrollMainLay.visibility = View.VISIBLE
        mBinding.bottomlay.visibility = View.VISIBLE
        when {
            photoPageState == ConstantsNew.rewardPage -> {
                setRewardType()
                showRewardDialog()
            }
            photoPageState == ConstantsNew.addPhotoField -> {
                mainPhotoUri = ""

                Glide.with(this).load(R.drawable.no_photo_pp).into(mBinding.mainPhotoSingle)


                mBinding.addPhotoTitle.text = getString(R.string.add_photo_title)

                // fromHtml renders the markup held in the string resource instead of showing the
                // tags as text.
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

                // Global limit read elsewhere; this screen allows a single main photo, while the
                // add-more state raises it to 5.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 1


                // The flag is reset first, so the rejection dialog appears once per rejection.
                if (PhotoRejection) {
                    PhotoRejection = false
                    openDialog("addPhotoRejection")
                }

                // When returning from the selfie screen, the border background is removed and the
                // photo is fetched again with a progress indicator.
                if (backPressFromTakeSelfie) {
                    mBinding.mainPhotoSingleBorder.setBackgroundResource(0)
                    showProgress("load")
                    mViewModel.enlargePhotoAPIcall()
                }

            }
            photoPageState == ConstantsNew.takeSelfieField -> {
                // The count starts again at zero each time the selfie state is shown.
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
                // Stored as an Int with a default of 0; a value of 1 makes the selfie mandatory,
                // so skip is hidden and the mandatory title is shown.
                if((StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int) == 1) {
                    mBinding.photoSkip.visibility = View.GONE
                    // In the mandatory case, the reward title is shown only when logingender is
                    // "M".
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

                // The back button is hidden for these entry points and shown for any other value
                // of photoLandFrom, including an empty one.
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

                setSubmitButtonColor(1)

                // Delayed by 500 ms so addPhotoTitle has been laid out and its top is known before
                // scrolling.
                mBinding.scrollMainLay.postDelayed({
                    mBinding.scrollMainLay.smoothScrollTo(0, mBinding.addPhotoTitle.top)
                }, 500)

                // The flag is cleared before the dialog opens, so entering this state again does
                // not show it a second time.
                if (PhotoRejection && !fromCompleteProfileDialog) {
                    PhotoRejection = false
                    openDialog("TakeSelfieRejection")
                }
                // Cleared on every pass, so the complete-profile dialog suppresses the rejection
                // dialog only once.
                fromCompleteProfileDialog = false

                // Posted so the click runs after the current layout pass, which opens the selfie
                // flow at once for these entry points. It is skipped while editing the primary
                // photo.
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

                // Five placeholder entries, each a drawable resource id turned into a string,
                // matching the upload limit of 5 set below. They are appended, so any entries
                // already in photoList stay in front of them.
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())
                photoList.add(R.drawable.no_photo.toString())

                // A new adapter is built on each pass over the shared list and replaces any
                // earlier one.
                recyclerAdapter = RecyclerAdapter(this, photoList)

                mBinding.photoDragDropRecyclerView.adapter = recyclerAdapter

                mBinding.photoDragDropRecyclerView.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                mBinding.photoDragDropRecyclerView.isNestedScrollingEnabled = true

                // Overwrites the shared limit set by the add-photo state, so whichever state ran
                // last decides it.
                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5

                setSubmitButtonColor(0)
            }
        }
    }


}
