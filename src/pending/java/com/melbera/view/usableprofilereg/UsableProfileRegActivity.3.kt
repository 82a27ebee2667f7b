package com.melbera.view.usableprofilereg

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.MmatchApplication
import com.melbera.view.login.LoginActivity
import java.util.Observer

class UsableProfileRegActivity : BaseActivity(), Observer, View.OnClickListener {

    /**
     * These values live in the companion object, so they outlive any single activity instance and
     * are shared by all of them.
     */
    companion object {
        /**
         * Registration starts on the height page unless something else sets a different page
         * before this screen opens.
         */
        var usableRegiPage: String = ConstantsNew.heightField
        var editState = false
        var matchesState = false
    }

    private lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var mBinding: ActivityUsableProfileRegBinding
    private var missedCallRequest = false
    private var regInCompleteBack = false

    //Pop up
    private fun openDialog() {
        // The same bottom sheet is reused on every open, so cancel-on-touch and both layouts are
        // reset first. Otherwise an earlier missed-call success state would carry over.
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.findViewById<LinearLayout>(R.id.missedCallSuccessDialog)?.visibility =
            View.GONE
        bottomSheetDialog.findViewById<LinearLayout>(R.id.usableRegBackPressDialog)?.visibility =
            View.VISIBLE
        // Each registration page has its own heart image. If no page matches, the image set by the
        // previous open stays as it was.
        if (usableRegiPage == ConstantsNew.heightField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart1)
        }
        if (usableRegiPage == ConstantsNew.maritalStatus) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart2)
        }
        if (usableRegiPage == ConstantsNew.halalField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart3)
        }
        if (usableRegiPage == ConstantsNew.alcoholField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart4)
        }
        if (usableRegiPage == ConstantsNew.smokeField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart5)
        }
        if (usableRegiPage == ConstantsNew.sectField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart6)
        }
        if (usableRegiPage == ConstantsNew.educationField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart7)
        }
        if (usableRegiPage == ConstantsNew.professionField) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart8)
        }
        if (usableRegiPage == ConstantsNew.currentLocation) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart9)
        }
        if (usableRegiPage == ConstantsNew.residentStatus) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart10)
        }
        if (usableRegiPage == ConstantsNew.ethnicity) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart11)
        }
        if (usableRegiPage == ConstantsNew.countryFrom) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart12)
        }
        if (usableRegiPage == ConstantsNew.practiceReligion) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart13)
        }

        if (usableRegiPage == ConstantsNew.prayerFrequency) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart14)
        }
        if (usableRegiPage == ConstantsNew.enterPhoneNumber) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart15)
        }

        // Falls back to "0" when the flag was never stored, so the success layout stays hidden.
        val missedCallFlag =
            StoreSharedPrefData.INSTANCE.getPref("MISSEDCALLFLAG", "0", MmatchApplication.getContext()) as String
        // The success layout shows only when a missed-call request was made on the verify page and
        // the stored flag is "1". Outside touches are then blocked, so the user cannot dismiss the
        // result by accident.
        if (missedCallRequest && usableRegiPage == ConstantsNew.verifyPhoneNumber && missedCallFlag == "1") {
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.findViewById<LinearLayout>(R.id.missedCallSuccessDialog)?.visibility =
                View.VISIBLE
            bottomSheetDialog.findViewById<LinearLayout>(R.id.usableRegBackPressDialog)?.visibility =
                View.GONE
        } else if (usableRegiPage == ConstantsNew.verifyPhoneNumber) {
            bottomSheetDialog.findViewById<ImageView>(R.id.dialogCenterHeart)?.setImageResource(R.drawable.heart15)
        }
        bottomSheetDialog.show()
    }

    //go to login page
    private fun redirectLoginPage() {
        // Finishing first removes this screen from the back stack, so Back from the login screen
        // does not return here.
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun showExitPopup(): Boolean {
        val builder = AlertDialog.Builder(this, R.style.exitDialogStyle)
        builder.setMessage(getString(R.string.Do_you_want_exit_from_app))
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.Yes), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // The shared flags are cleared before finishing, since they would otherwise still
                // be set the next time this screen opens.
                matchesState = false
                editState = false
                regInCompleteBack = false
                finish()
            }
        })
        // A null listener means "No" just closes the dialog and the user stays on the current
        // page.
        builder.setNegativeButton(getString(R.string.No), null)
        builder.show()
        // Always returns false, whichever choice the user makes in the dialog.
        return false
    }


    private fun showPhNumberErrorMsg() {
        // The keyboard is hidden and the phone code list collapsed so the error note is not
        // covered.
        ConstantsNew.hideSoftKeyboard(this)
        mBinding.usablePhoneCodeListView.visibility = View.GONE
        mBinding.phoneCodeTitle.visibility = View.GONE
        mBinding.phNumberTitle.visibility = View.VISIBLE
        mBinding.phoneNumberErrorNote.visibility = View.VISIBLE
        mBinding.phoneNumberErrorNote.text = getString(R.string.enterValidPhNo)
    }

}
