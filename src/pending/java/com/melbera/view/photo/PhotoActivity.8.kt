package com.melbera.view.photo

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.databinding.RewardDialogBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.MmatchApplication
import com.melbera.view.home.HomeFragment
import com.melbera.viewmodel.photo.AddPhotoViewModel
import java.util.Observer

class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {

    companion object {

        // set when the reward dialog is left by back press from edit profile or chat
        @JvmField
        var selfieCompleteState = false

        // Reward type
        private var rewardType =
            0 // this for detecting the reward (verified badge or superchat) type
    }

    lateinit var mBinding: ActivityMainPhotoBinding // binding variable for layout reference

    private var mViewModel =
        AddPhotoViewModel(this) // view model instance for accessing its observers and function

    var editPrimaryPhotoState =
        false // state variable for edit primary photo state condition checking
    private var logingender =
        "" // state variable for collecting the login users gender type
    var photoLandFrom =
        "" // string variable to detect from where the activity is opened
    private var chatOppUserName = "" // other chat user's name shown in the reward text

    /*
    *  Exit & Reward Dialogs instances and Dialog boolean state variables
    */
    lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var rewardDialogBinding: RewardDialogBinding

    var registrationFlowFlag =
        1 // registration flow flag, 1 by default

    var isRewardPageOpen = false // this is to detect is a reward ded is visible state or not
    var fromSelfieSuccessNotif = false // opened from the selfie success notification
    var backPressFromTakeSelfie = false
    var faceDetectionFlag = 0
    var PhotoRejection = false
    var messagetype = 0

    // Liveness feature related
    var liveness_status = 0
    var mainPhotoStatus = 0

    // Function to set the reward type
    fun setRewardType() {
        // Only "M" and "F" set a reward type. Any other value, including the empty default, leaves
        // the previous shared value unchanged.
        when (logingender) {
            "M" -> {
                rewardType = ConstantsNew.superChatReward
            }
            "F" -> {
                rewardType = ConstantsNew.verifiedBadgeReward
            }
            else -> {
            }
        }
    }

    /**
     * A nonzero faceDetectionFlag shows the filled green submit button. Zero shows the outlined
     * blue one. The error note is hidden in both cases.
     */
    fun setSubmitButtonColor(faceDetectionFlag: Int) {
        mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.refine_transparent))
        mBinding.errorNote.visibility = View.GONE
        if (faceDetectionFlag != 0) {
            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
            mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.white))
        } else {
            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
            mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.optionBlue))
        }
    }

    fun showRewardDialog() {
        // The main screen content is hidden behind the full-height reward sheet.
        mBinding.scrollMainLay.visibility = View.GONE
        mBinding.bottomlay.visibility = View.GONE

        // A value of 1 is stored under "REWARDCHATSTART" each time the reward dialog opens, before
        // any user action.
        val reward = 1
        StoreSharedPrefData.INSTANCE.savePrefValue(
            "REWARDCHATSTART",
            reward,
            MmatchApplication.getContext()
        )
        isRewardPageOpen = true
        bottomSheetDialog = BottomSheetDialog(this, R.style.SheetDialog)
        val layoutInflater: LayoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rewardDialogBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.reward_dialog,
                findViewById<ConstraintLayout>(R.id.container),
                false
            )
        rewardDialogBinding.viewmodel = mViewModel
        // The activity registers as an observer on every call, so showing the dialog more than
        // once adds this observer again.
        mViewModel.addObserver(this)

        // This replaces the dialog built a few lines above, so only this full-screen styled
        // instance is shown and kept.
        bottomSheetDialog = BottomSheetDialog(
            this,
            R.style.ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen
        )
        (bottomSheetDialog.onSaveInstanceState()).clear()
        bottomSheetDialog.setContentView(rewardDialogBinding.root)
        // Outside touches and cancel are off, so the dialog goes only through the key listener
        // branches or an explicit dismiss.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.window?.attributes?.windowAnimations = R.style.rewardTransition
        setupFullHeight(bottomSheetDialog)
        bottomSheetDialog.setOnShowListener { dialogInterface ->

            val parentLayout =
                rewardDialogBinding.root.parent as View
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parentLayout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Any collapse, drag, hide or settle is forced straight back to expanded, so the sheet
            // can't be swiped away. Leaving the dialog relies on the key listener.
            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if ((newState == BottomSheetBehavior.STATE_COLLAPSED) ||
                        (newState == BottomSheetBehavior.STATE_DRAGGING) ||
                        (newState == BottomSheetBehavior.STATE_HIDDEN) ||
                        (newState == BottomSheetBehavior.STATE_SETTLING)
                    ) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        // When rewardType is neither value, the note, button text and gift image keep their layout
        // defaults.
        if (rewardType == ConstantsNew.superChatReward) {
            rewardDialogBinding.rewardNote2.text = getString(R.string.superChatRewardNote)
            rewardDialogBinding.rewardSubmit.text = getString(R.string.createPwdSubmitBtn)
            Glide.with(this).load(R.drawable.giftboxsuperchat)
                .into(rewardDialogBinding.rewardGiftBox)
        } else if (rewardType == ConstantsNew.verifiedBadgeReward) {
            val isSkip = StoreSharedPrefData.INSTANCE.getPref(
                "SKIP_ADDMOREPHOTO",
                false,
                this
            ) as Boolean
            var availablePhotoCount = StoreSharedPrefData.INSTANCE.getPref(
                "availablePhotoCount",
                0,
                this
            ) as Int

            rewardDialogBinding.rewardNote2.text = getString(R.string.verifiedBadgeRewardNote)
            // The first check wins: when adding more photos was not skipped and exactly one photo
            // is available, the button reads "complete my profile" whatever photoLandFrom holds.
            rewardDialogBinding.rewardSubmit.text =
                if (!isSkip && availablePhotoCount == 1) {
                    getString(R.string.complete_my_profile)
                } else if (photoLandFrom == "EditProfile" || photoLandFrom == "Matches" || photoLandFrom == "Login") {
                    getString(R.string.rewardmatchessubmit)
                } else if (photoLandFrom == "Chat") {
                    getString(R.string.rewardchatsubmit, chatOppUserName)
                } else {
                    getString(R.string.complete_my_profile)
                }
            // Opening from the selfie success notification overrides the label chosen above.
            if (fromSelfieSuccessNotif) {
                rewardDialogBinding.rewardSubmit.text = getString(R.string.rewardmatchessubmit)
            }

            Glide.with(this).load(R.drawable.giftboxverifybadge)
                .into(rewardDialogBinding.rewardGiftBox)
        }
        // Every key event is consumed here, so the dialog never handles back itself. It stays open
        // unless one of the branches below leaves the screen or shows the exit popup.
        bottomSheetDialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!editPrimaryPhotoState) {// not editing the primary photo
                    if (photoLandFrom == "EditProfile") {
                        selfieCompleteState = true
                        onBackPressed()
                        return@setOnKeyListener true
                    } else if (photoLandFrom == "Chat") {
                        selfieCompleteState = true
                        onBackPressed()
                        return@setOnKeyListener true
                    } else if (photoLandFrom == "Matches") {
                        HomeFragment.fromBackPressAction = true
                        onBackPressed()
                        return@setOnKeyListener true
                    } else if (exitDialogState) {
                        return@setOnKeyListener true
                    }
                }
                // When the primary photo is being edited, back always goes here, whatever
                // photoLandFrom holds.
                showExitPopup()
                return@setOnKeyListener true
            }
            return@setOnKeyListener true
        }
        // This is the only place isRewardPageOpen is reset after showReward sets it.
        bottomSheetDialog.setOnDismissListener {
            isRewardPageOpen = false
        }
        bottomSheetDialog.show()
    }

    // Shows a toast asking the user to enable the storage permission
    fun storagePermissionDeny() {
        Toast.makeText(
            this,
            getString(R.string.enable_storage_permission),
            Toast.LENGTH_SHORT
        ).show()
    }

}
