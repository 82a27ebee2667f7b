package com.melbera.view.usableprofilereg

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.ResidenceDetParser
import com.melbera.util.AnalyticsManager
import com.melbera.util.ArrayClass
import com.melbera.util.BaseActivity
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel
import java.util.ArrayList
import java.util.Observer

class UsableProfileRegActivity : BaseActivity(),Observer, View.OnClickListener{

    private lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var mBinding: ActivityUsableProfileRegBinding
    private var mProgress: ProgressDialog? = null
    lateinit var mViewModel: UsableProfileRegViewModel
    private var missedCallRequest = false
    lateinit var regAdapter: RegAdapter
    private var regInCompleteBack = false

    private lateinit var residenceArray : ArrayList<ResidenceDetParser.residencedetlist>
    private lateinit var residenceArrayNew : List<ArrayClass?>

    private var usableRegPageForTraking : String = ""
    private var editPhNumberValue = ""
    private var editPhCodeValue = ""
    private var usableRegPageForExit: String = ""
    private var aboutMeValue = ""
    private var phoneCode = ""
    private var phoneNumber = ""
    private var countryKey = "102"
    private var FROM_NOTIFYREGINCOMPLETE = ""
    private var registrationFlowFlag = 1
/*
*
* Registration Field search Text watcher
* */
private val listFilterWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable) {

        // Which branch runs is decided by the shared usableRegiPage in the companion object, not
        // by which field fired the event, so one watcher can serve the about-me, phone, OTP and
        // search fields.
        if (usableRegiPage == ConstantsNew.aboutMe) {

            // An empty about-me box resets the counter to the default hint text instead of showing
            // a count of zero.
            if (mBinding.etAboutMe.text.toString() == "") {

                mBinding.letterCount.setTextColor(resources.getColor(R.color.tab_unsel))
                mBinding.letterCount.text = getString(R.string.editprofile_abtmecount)
                return
            } else if (mBinding.etAboutMe.text.toString().length <= 3000) {
                mBinding.letterCount.setTextColor(resources.getColor(R.color.tab_unsel))
                val count = mBinding.etAboutMe.text.toString().length.toString() + getString(R.string.aboutMeTxtLimit)
                mBinding.letterCount.text = count
                return

            } else if (mBinding.etAboutMe.text.toString().length > 3000) {

                mBinding.letterCount.setTextColor(resources.getColor(R.color.reg_error))
            }

        } else if (usableRegiPage == ConstantsNew.enterPhoneNumber) {

            // The button is given fresh layout params on every keystroke, so its margins always
            // match whether the phone code list is currently showing.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen._40sdp).toInt()
            )
            mBinding.phoneNumberErrorNote.visibility = View.GONE

            // When the code list has an adapter the list sits above the button, so the top margin
            // shrinks from _22sdp to _7sdp.
            if(mBinding.usablePhoneCodeListView.adapter != null){
                params.setMargins(
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._7sdp).toInt(),
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt()
                )
            }else{
                params.setMargins(
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._22sdp).toInt(),
                    resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt()
                )
            }


            mBinding.regGetOTP.layoutParams = params

            // The button looks disabled (outlined, blue text) only while the number field is
            // empty; any input turns it green, and no length check is made here.
            if (mBinding.regField1Et.text.toString() == "") {

                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.optionBlue))
                return
            } else {
                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.white))
                return

            }

        } else if (usableRegiPage == ConstantsNew.verifyPhoneNumber) {
            // Typing a new code hides any earlier phone error note, as on the number page.
            mBinding.phoneNumberErrorNote.visibility = View.GONE

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen._40sdp).toInt()
            )
            params.setMargins(
                resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._30sdp).toInt(),
                resources.getDimension(R.dimen._35sdp).toInt(), resources.getDimension(R.dimen._5sdp).toInt()
            )
            mBinding.regGetOTP.layoutParams = params

            if (mBinding.phOtpEt.text.toString() == "") {
                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.optionBlue))
                return
            } else {

                mBinding.regGetOTP.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                mBinding.regGetOTP.setTextColor(resources.getColor(R.color.white))
                return
            }

        }
        else {

            // Clearing the search box restores the full list: the location list is emptied because
            // it is filled only from the residence API, while profession and country reload from
            // local data.
            if (mBinding.searchEt.text.toString() == "") {

                if (usableRegiPage == ConstantsNew.currentLocation)
                    mBinding.usableRegListView.adapter = null
                else if (usableRegiPage == ConstantsNew.professionField) {
                    loadLocalRegValue("OCCUPATION")
                } else if (usableRegiPage == ConstantsNew.countryFrom) {

                    loadLocalRegValue("COUNTRY")
                }
                return

            } else {
                return
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        // Location search calls the residence API on every change with a non-empty query;
        // profession and country filter the local list already held by regAdapter.
        if (usableRegiPage == ConstantsNew.currentLocation) {
            if (mBinding.searchEt.text.toString() == "") {

                if (usableRegiPage == ConstantsNew.currentLocation)
                    mBinding.usableRegListView.adapter = null

            } else {
                mViewModel.callResidenceDetAPI(s)
            }
        } else if (usableRegiPage == ConstantsNew.professionField || usableRegiPage == ConstantsNew.countryFrom) {

            // regAdapter is lateinit, so loadLocalRegValue must have run for this page before text
            // is typed here.
            regAdapter.filter.filter(s)

        }
    }

}
    /**
     * Builds a new RegAdapter from locally stored values for fieldType and replaces the list's
     * adapter, so any active filter is dropped.
     */
    fun loadLocalRegValue(fieldType: String) {
        mBinding.listViewlay.visibility = View.VISIBLE
        val tmpartlist = ArrayList<ArrayClass?>()

        val documentArray = LocalData.getDynamicArray(applicationContext, 1, fieldType, true)

        for (valueMap in documentArray) {
            // Each item is treated as a map entry whose key is a String; any other key type throws
            // a ClassCastException here.
            val valueItem = valueMap as Map.Entry<*, *>

            val temp = ArrayClass(valueItem.key as String, valueItem.value.toString())
            tmpartlist.add(temp)

        }

        regAdapter =
            RegAdapter(this, tmpartlist, usableRegiPage)

        // 1 is the vertical orientation, not reversed.
        val layoutManager = LinearLayoutManager(this, 1, false)
        mBinding.usableRegListView.layoutManager = layoutManager
        mBinding.usableRegListView.adapter = regAdapter
    }

    override fun onClick(v: View) {

        // Clicks on any other view still fall through and dismiss the bottom sheet.
        if (v.id == R.id.dialog_cancel) {

            // Leaving for later is tracked and the user is logged in only during registration; in
            // edit mode the sheet just closes.
            if (!editState) {

                var type = when (usableRegPageForExit) {
                    // Only the height page clears usableRegPageForExit after reading it; other
                    // pages keep their value.
                    ConstantsNew.heightField -> {
                        usableRegPageForExit = ""
                        "registration/height"
                    }
                    ConstantsNew.maritalStatus -> "registration/maritalstatus"
                    ConstantsNew.halalField -> "registration/eathalal"
                    ConstantsNew.alcoholField -> "registration/drinkalchol"
                    ConstantsNew.smokeField -> "registration/smoking"
                    ConstantsNew.sectField -> "registration/sect"
                    ConstantsNew.educationField -> "registration/education"
                    ConstantsNew.professionField -> "registration/profession"
                    ConstantsNew.currentLocation -> "registration/currentlocation"
                    ConstantsNew.residentStatus -> "registration/resstatus"
                    ConstantsNew.ethnicity -> "registration/ethnicity"
                    ConstantsNew.countryFrom -> "registration/country"
                    ConstantsNew.practiceReligion -> "registration/religiouspractice"
                    ConstantsNew.prayerFrequency -> "registration/prayerfreq"
                    ConstantsNew.enterPhoneNumber -> "registration/mobile"
                    ConstantsNew.verifyPhoneNumber -> "registration/mobileotp"
                    ConstantsNew.moveAbroad -> "moveabroad"
                    ConstantsNew.getMarriage -> "whenmarry"
                    ConstantsNew.aboutMe -> "aboutme"

                    else -> null
                }
                // Pages not listed above send no analytics event but still go on to login.
                if(type != null){
                    AnalyticsManager.sendEvent(
                        this,
                        "Registration",
                        type,
                        "willdolater"
                    )
                }
                showProgress()
                emailOrFbLogin()

            }
        }
        bottomSheetDialog.dismiss()
    }

    companion object {
        var editState: Boolean = false
        var matchesState: Boolean = false

        var usableRegiPage: String = ConstantsNew.heightField
    }

}
