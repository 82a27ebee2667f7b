package com.melbera.view.editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.view.rangebar.OnRangeChangedListener
import com.melbera.view.rangebar.RangeSeekBar
import com.melbera.view.rangebar.VerticalRangeSeekBar
import com.melbera.viewmodel.editprofile.EditPreferencesViewModel

import d.r.j_2

import g.c.a.d.s.b_2
import java.util.Locale
import java.util.Observer

/**
 * Edits one partner-preference field, chosen by the "filterName" argument. It shows exactly one of
 * the height, age, list (layoutMaritalStatus) or location panels. It watches its view model
 * through java.util.Observer.
 */
class CommonEditPrefFragment : Fragment(), Observer, j_2 {
    private var filterName = ""
    private lateinit var gender: String
    private lateinit var commonEditPrefFragmentViewModel: EditPreferencesViewModel
    private var entryType: String? = null
    private var PACKAGES: SingleLoginParserNew.Packages? = null
    private lateinit var bottomSheetDialog: b_2
    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding
    private var fType: String = ""

    var meListener: SelectedCountListener? = null


    //seekBar Variables
    private var ppStartHeight = 0.0f
    private var ppEndHeight = 0.0f
    private var ppStartAge = 0.0f
    private var ppEndAge = 0.0f

    companion object {
        /**
         * Sets no arguments. The caller must put "filterName" into arguments before the fragment
         * is created, or no panel is chosen.
         */
        fun newInstance(): CommonEditPrefFragment {

            return CommonEditPrefFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated detached (attachToRoot false). The fragment manager adds the returned root to
        // the container.
        commonEditPrefFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.common_edit_pref_fragment, container, false
        )
        // The view model is built on the host activity. Hosting this fragment in anything other
        // than EditPreferencesActivity throws ClassCastException here.
        commonEditPrefFragmentViewModel = EditPreferencesViewModel(activity as EditPreferencesActivity)
        commonEditPrefFragmentBinding.viewModel = commonEditPrefFragmentViewModel
        // Registers this fragment with the view model, so the view model can push changes back to
        // it.
        commonEditPrefFragmentViewModel.addObserver(this)

        // The cast throws if the stored preference is not a String. A missing key yields the ""
        // default.
        gender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext()) as String

        // entryType "F" triggers the pay promo in most list branches below.
        entryType = (StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext())) as String
        // context!! requires the fragment to be attached, which holds during onCreateView.
        bottomSheetDialog = b_2(context!!, R.style.SheetDialog)


        // The fragment starts with the progress layout shown and the main layout hidden. Nothing
        // in this method switches them back.
        commonEditPrefFragmentBinding.mainLayout.visibility = View.GONE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.VISIBLE

        // Reads the stored packages object. It may be null if nothing was saved under "PACKAGES".
        PACKAGES = ConstantsNew.getObjectPref(SingleLoginParserNew.Packages::class.java, "PACKAGES")

        // With no arguments filterName stays "", no branch matches, and fType stays "". If
        // arguments exist without the key, the !! throws.
        arguments?.let {
            filterName = it.getString("filterName")!!
        }

        when {
            filterName == ConstantsNew.ppHeightField -> {
                fType = "HEIGHT"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                // ppField is global, not per fragment. Other screens read the field being edited
                // from it.
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppageField -> {
                fType = "AGE"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppmaritalStatus -> {
                fType = "MARITALSTATUS"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                // layoutMaritalStatus serves as the generic single-list panel for every list
                // field. Each branch must reset its country label, search box and no-result text,
                // because the same views are reused.
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppcurrentLocation -> {
                fType = "DEFAULTCITYLIST"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutLocation.visibility = View.VISIBLE
                // Location typing filters the list through the shared listFilterWatcher.
                commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation).addTextChangedListener(listFilterWatcher)
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.pphalalField -> {
                // equals on the nullable entryType is null-safe. A null entryType simply skips the
                // promo.
                if (entryType.equals("F")) {
                    // The promo is shown before the panel is configured. The fields below are
                    // still set up regardless of the promo.
                    showPayPromo(2)
                }
                fType = "EATINGHABITS"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppalcoholField -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "DRINKINGHABITS"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppsmokeField -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "SMOKINGHABITS"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppsectField -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "SECT"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName

            }
            filterName == ConstantsNew.ppprofessionField -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "OCCUPATION"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                // Occupation is the only non-country list field with a search box. It gets its own
                // hint and the shared filter watcher.
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)
                    .hint =
                    resources.getString(R.string.search_profession)
                // Adding the watcher here, in onCreateView, means each view creation attaches it
                // to a fresh EditText.
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)
                    .addTextChangedListener(listFilterWatcher)

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppeducationField -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "EDUCATION"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE


                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppethnicity -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "ETHNICITY"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.pppracticeReligion -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "PRACTICEOFRELIGION"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppresidentStatus -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "RESIDENCYSTATUS"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppmoveAbroad -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "WILLINGTOMOVEABROAD"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppgetMarriage -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "WANTTOGETMARRIED"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppprayerFrequency -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "PRAYERFREQUENCY"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppnationality -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                // fType "COUNTRY" (nationality) and "PPCOUNTRY" share the same searchable country
                // panel with the "from" label shown. They differ only in fType and ppField.
                fType = "COUNTRY"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                // Country lists show the label and the search box, unlike the other list fields.
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)
                    .hint =
                    resources.getString(R.string.search_country)
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)
                    .addTextChangedListener(listFilterWatcher)

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppcountry -> {
                fType = "PPCOUNTRY"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom).visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch).visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult).visibility = View.GONE

                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)
                    .hint =
                    resources.getString(R.string.search_country)
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)
                    .addTextChangedListener(listFilterWatcher)

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
        }
        // Must run after the when block, because the prefill depends on fType and on which panel
        // is visible.
        setPreFillValues()

        // On changing Height


        commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)?.setOnRangeChangedListener(object :
            OnRangeChangedListener {

            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {

                // Null check before reading the "any height" checkbox, since findViewById may
                // return null.
                if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight) != null) {

                    // "Any height" is ticked only when the ends map to height keys "1" and "49".
                    // The values are rounded to one decimal in Locale.US so the decimal point is
                    // always "." (for example 5.04 becomes "5.0").
                    commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked = ConstantsNew.getSelectedHeightKey(String.format(Locale.US, "%.01f", min)) == "1"
                            && ConstantsNew.getSelectedHeightKey(String.format(Locale.US, "%.01f", max)) == "49"
                }

                // Float.toString gives forms like "5.0", which matches the "%.01f" format for
                // one-decimal values. The shared selection is only written when either end differs
                // from the prefilled range.
                if (ppStartHeight.toString() != String.format(Locale.US, "%.01f", min) || ppEndHeight.toString() != String.format(Locale.US, "%.01f", max)
                ) {
                    // setValue converts the raw bar floats into the stored from/to height
                    // representation.
                    ConstantsNew.ppSelectedFromHeight = ConstantsNew.setValue(min)
                    ConstantsNew.ppSelectedToHeight = ConstantsNew.setValue(max)

                }


                // The listener receives 0 when the full range ("any") is selected, and 1 for a
                // restricted range. This is sent on every change, including programmatic ones
                // (isFromUser is ignored).
                if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked) {
                    if (meListener != null)
                        meListener!!.OnSelectedRangeSeekBar(0)
                } else {
                    if (meListener != null)
                        meListener!!.OnSelectedRangeSeekBar(1)
                }

            }


            // Touch start and stop need no handling; all work happens in onRangeChanged.
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })


        // On changing age

        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {


                // "Any age" means both ends round to the whole numbers 18 and 88. "%.00f" rounds,
                // so for example 17.6 counts as 18.
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked = String.format(Locale.US, "%.00f", min) == "18" && String.format(Locale.US, "%.00f", max) == "88"


                // Any difference from the prefilled ages writes both ends to the shared selection
                // as whole-number strings.
                if (ppStartAge.toString() != String.format(Locale.US, "%.00f", min) || ppEndAge.toString() != String.format(Locale.US, "%.00f", max)
                ) {
                    // Stored as strings such as "25", formatted in Locale.US so digits do not
                    // depend on the device locale.
                    ConstantsNew.ppSelectedFromAge = String.format(Locale.US, "%.00f", min)
                    ConstantsNew.ppSelectedToAge = String.format(Locale.US, "%.00f", max)
                }

                // Same 0 = any, 1 = restricted contract as the height bar.
                if (commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked) {
                    if (meListener != null)
                        meListener!!.OnSelectedRangeSeekBar(0)
                } else {
                    if (meListener != null)
                        meListener!!.OnSelectedRangeSeekBar(1)
                }


            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })

        // Returns the binding root so the binding and the inflated view stay the same.
        return commonEditPrefFragmentBinding.root
    }
}
