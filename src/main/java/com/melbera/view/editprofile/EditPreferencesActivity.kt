/*
 * Shows the partner-preference filters screen: a list of filter types, and a
 * CommonEditPrefFragment for the chosen filter inside flEditPreference. The view model loads the
 * member's preferences and reports each result through update(). On a good load, update() fills
 * the filter list, builds the FilterTypeAdapter and opens filter "0". Pressing Apply lets the
 * fragment apply its choice, and then apiCall reads the selection held in ConstantsNew companion
 * fields, records the field in ppCheckedField and asks the view model to submit it. When that
 * update succeeds, update() copies the same selection into the local partner object and resets the
 * shared selection fields, so the list matches what was sent without a reload.
 */
package com.melbera.view.editprofile

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityEditPreferencesBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.ConstantsNew.Companion.hideSoftKeyboard
import com.melbera.model.api.ConstantsNew.Companion.isNetworkAvailable
import com.melbera.model.api.ConstantsNew.Companion.ppCheckedField
import com.melbera.model.api.ConstantsNew.Companion.ppCheckedValue
import com.melbera.model.api.ConstantsNew.Companion.ppCity
import com.melbera.model.api.ConstantsNew.Companion.ppCountry
import com.melbera.model.api.ConstantsNew.Companion.ppField
import com.melbera.model.api.ConstantsNew.Companion.ppHeightField
import com.melbera.model.api.ConstantsNew.Companion.ppSelectedFromAge
import com.melbera.model.api.ConstantsNew.Companion.ppSelectedFromHeight
import com.melbera.model.api.ConstantsNew.Companion.ppSelectedLocation
import com.melbera.model.api.ConstantsNew.Companion.ppSelectedToAge
import com.melbera.model.api.ConstantsNew.Companion.ppSelectedToHeight
import com.melbera.model.api.ConstantsNew.Companion.ppState
import com.melbera.model.api.ConstantsNew.Companion.ppageField
import com.melbera.model.api.ConstantsNew.Companion.ppalcoholField
import com.melbera.model.api.ConstantsNew.Companion.ppcountry
import com.melbera.model.api.ConstantsNew.Companion.ppcurrentLocation
import com.melbera.model.api.ConstantsNew.Companion.ppeducationField
import com.melbera.model.api.ConstantsNew.Companion.ppethnicity
import com.melbera.model.api.ConstantsNew.Companion.ppgetMarriage
import com.melbera.model.api.ConstantsNew.Companion.pphalalField
import com.melbera.model.api.ConstantsNew.Companion.ppmaritalStatus
import com.melbera.model.api.ConstantsNew.Companion.ppmoveAbroad
import com.melbera.model.api.ConstantsNew.Companion.ppnationality
import com.melbera.model.api.ConstantsNew.Companion.pppracticeReligion
import com.melbera.model.api.ConstantsNew.Companion.ppprayerFrequency
import com.melbera.model.api.ConstantsNew.Companion.ppprofessionField
import com.melbera.model.api.ConstantsNew.Companion.ppresidentStatus
import com.melbera.model.api.ConstantsNew.Companion.ppsectField
import com.melbera.model.api.ConstantsNew.Companion.ppsmokeField
import com.melbera.model.api.ConstantsNew.Companion.showToastMessage
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.EditProfileParser
import com.melbera.model.api.entity.RegisterParser
import com.melbera.util.AnalyticsManager
import com.melbera.util.ArrayClass
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.viewmodel.editprofile.EditPreferencesViewModel
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 * Observes its own view model and receives the fragment's selection callbacks through
 * SelectedCountListener. filterTypeAdapter is assigned only after a successful preferences load.
 * The Apply button, OnSelectedCount and OnSelectedRangeSeekBar all call it, so they rely on that
 * load having finished.
 */
class EditPreferencesActivity : BaseActivity(), Observer, SelectedCountListener {
    private lateinit var filterTypeAdapter: FilterTypeAdapter
    private lateinit var editPreferencesBinding: ActivityEditPreferencesBinding
    /**
     * Built while the activity object is constructed, with the activity passed in. It reaches
     * update() only after onCreate registers this activity as its observer.
     */
    private val editPreferencesViewModel = EditPreferencesViewModel(this)
    /**
     * Holds one entry per string in R.array.filterArray, in array order. update() addresses
     * entries by fixed index: index 0 takes its count from the height range, 1 from the age range,
     * and 2, 3 and 5 to 17 take selected lists. The resource array's order must therefore match
     * those indices.
     */
    val filterType = ArrayList<ArrayClass>()
    /**
     * Partner preferences from the last successful load, or null until then. Every write to it in
     * this class goes through ?., so a null partner makes those writes do nothing.
     */
    private var partner: EditProfileParser.PartnerInfo? = null
    fun getPartner() = partner
    /**
     * Each of these lists is refilled by getPPRequestType from the current fragment's getList()
     * just before an update is submitted. The getters return the list itself, not a copy, so
     * callers see later refills.
     */
    private var maritalArray = ArrayList<String>()
    fun getMaritalArray() = maritalArray
    private var eatingArray = ArrayList<String>()
    fun getEatingArray() = eatingArray
    private var drinkArray = ArrayList<String>()
    fun getDrinkArray() = drinkArray
    private var smokingArray = ArrayList<String>()
    fun getSmokingArray() = smokingArray
    private var sectArray = ArrayList<String>()
    fun getSectArray() = sectArray
    private var professionArray = ArrayList<String>()
    fun getProfessionArray() = professionArray
    private var educationArray = ArrayList<String>()
    fun getEducationArray() = educationArray
    private var ethnicityArray = ArrayList<String>()
    fun getEthnicityArray() = ethnicityArray
    private var religionArray = ArrayList<String>()
    fun getReligionArray() = religionArray
    private var residentArray = ArrayList<String>()
    fun getResidentArray() = residentArray
    private var moveAbroadArray = ArrayList<String>()
    fun getMoveAbroadArray() = moveAbroadArray
    private var getMarriedArray = ArrayList<String>()
    fun getGetMarriedArray() = getMarriedArray
    private var prayerArray = ArrayList<String>()
    fun getPrayerArray() = prayerArray
    private var nationalityArray = ArrayList<String>()
    fun getNationalityArray() = nationalityArray
    private var ppcountryArray = ArrayList<String>()
    fun getPpcountryArray() = ppcountryArray
    private var ppSelectedLocationStr = ""
    fun getPpSelectedLocationStr() = ppSelectedLocationStr
    fun setPpSelectedLocationStr(value: String) { ppSelectedLocationStr = value }
    lateinit var fragment : CommonEditPrefFragment
    /**
     * Set to true by mListener when a tapped position, as a string, differs from
     * ConstantsNew.ppField. Nothing in this class sets it back to false.
     */
    var isPPFiled = false
    private var fromHeight = ""
    fun getFromHeight() = fromHeight
    fun setFromHeight(value: String) { fromHeight = value }
    private var toHeight = ""
    fun getToHeight() = toHeight
    fun setToHeight(value: String) { toHeight = value }
    private var fromAge = ""
    fun getFromAge() = fromAge
    fun setFromAge(value: String) { fromAge = value }
    private var toAge = ""
    fun getToAge() = toAge
    fun setToAge(value: String) { toAge = value }
    /**
     * Stays null unless the starting intent carries a "filter" extra.
     */
    var filter: String?= null
    private val exceptionTrack = ExceptionTrack.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view is touched. The view model is bound so layout
        // expressions can reach it.
        editPreferencesBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_preferences)
        editPreferencesBinding.viewModel = editPreferencesViewModel
        // addObserver(this) sends the view model's results to update(). Adding the view model to
        // the lifecycle lets it receive the activity's lifecycle events.
        editPreferencesViewModel.addObserver(this)
        lifecycle.addObserver(editPreferencesViewModel)
        overridePendingTransition(R.anim.left_right, R.anim.right_left)
        if(intent!=null&&intent.getStringExtra("filter")!=null)
        filter = intent.getStringExtra("filter")!!
        val toolbar = editPreferencesBinding.toolbar.toolbar
        toolbar.title = ""
        editPreferencesBinding.toolbar.toolbarTitle.text = getString(R.string.filters_amp_preferences)
        // Hides the toolbar's own Clear All. The screen's separate tvClearAll on the next line is
        // the one wired to clearAll().
        editPreferencesBinding.toolbar.tvClearAll.visibility = View.GONE
        editPreferencesBinding.tvClearAll.setOnClickListener { clearAll() }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        // The order matters here. The fragment applies its selection first, the adapter then
        // refreshes its rows, and only then does apiCall(ppField) read the ConstantsNew selection
        // fields to build the request. Offline, only a snackbar is shown and nothing is applied.
        editPreferencesBinding.btnApply.setOnClickListener {
            if (isNetworkAvailable()) {
                // The cast needs flEditPreference to hold a CommonEditPrefFragment, which
                // showFragment puts there.
                var frag = supportFragmentManager.findFragmentById(R.id.flEditPreference) as CommonEditPrefFragment
                frag.applyFilter()
                Log.v("CHECK_VALUE1","WORKINGACT")
                filterTypeAdapter.updateValue()
                // ppField here is the shared ConstantsNew value, not a local one, and it tells
                // apiCall which filter the request is for.
                apiCall(ppField)
            } else {
                ConstantsNew.showSnackBar(editPreferencesBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
            }
        }
        // Vertical list of filter types. Its adapter is attached only in update(), after the
        // preferences load.
        editPreferencesBinding.rvFilterType.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (editPreferencesBinding.rvFilterType.layoutManager as LinearLayoutManager)

        // filterType is built from the resource array before any load result arrives, because
        // update() indexes into it directly. Each entry starts with an empty first value and the
        // resource string as its second.
        filterType.clear()
        val res = resources.getStringArray(R.array.filterArray)
        for (s in res) {
            filterType.add(ArrayClass("", s.toString()))
        }
    }

    /**
     * Click handler passed to each new adapter after a load. Each tap replaces the fragment with
     * one for that position, passed in its string form.
     */
    val mListener = object : FilterTypeAdapter.FilterTypeClickListener {
        override fun onItemClick(position: Int) {
            showFragment(position.toString())
            // Compares the position's string form with ConstantsNew.ppField. For example, tapping
            // position 3 sets isPPFiled unless ppField is "3".
            if(position.toString()!= ppField)
                isPPFiled = true
        }
    }

    /** Hides the form and shows "no records", which can be tapped to load the preferences again. */
    private fun showLoadFailure() {
        editPreferencesBinding.clContainer.visibility = View.GONE
        editPreferencesBinding.editPrefProgressLayout.visibility = View.VISIBLE
        editPreferencesBinding.progressBar.visibility = View.GONE
        editPreferencesBinding.noRecords.visibility = View.VISIBLE
        editPreferencesBinding.noRecords.setOnClickListener {
            editPreferencesBinding.noRecords.visibility = View.GONE
            editPreferencesBinding.progressBar.visibility = View.VISIBLE
            // Only the retry tap resends the request. Its result comes back through update(), just
            // like the first load.
            editPreferencesViewModel.getMemberPreferences()
        }
    }

    /**
     * Handles every result the view model reports. A responseType of 1 goes to the success
     * branches, chosen by reqType; any other responseType matters only for GETMEMBERPREF. Any
     * exception thrown in here is logged and swallowed, so a bad response leaves the screen in
     * whatever state it had reached.
     */
    override fun update(o: Observable?, arg: Any?) {
        try {
            // Hides the update spinner for every result, including the first load, before the
            // result is inspected.
            editPreferencesBinding.layprogress.visibility = View.GONE
            if (arg is CommonResult) {
                if (arg.responseType == 1) {
                    if (arg.reqType == RequestTypeNew.GETMEMBERPREF) {
                        // A null response gives null. That skips the whole success block without
                        // changing the loading views.
                        val editprofile = when (arg.response) {
                            null -> null
                            else -> RetroConnectNew.getInstance().dataConvertor(arg.response, EditProfileParser::class.java)
                        }
                        if (editprofile != null) {
                            // Preferences are applied only when RESPONSECODE is 1 and ERRCODE is
                            // 0. Any other code shows "no records", which can be tapped to retry.
                            if (editprofile.RESPONSECODE == 1 && editprofile.ERRCODE == 0) {
                                // PARTNERPREF can be null even when the codes are good. partner is
                                // then null, and the counts below fall to 1 because
                                // null.equals(...) is false.
                                partner = editprofile.PROFILE?.PARTNERPREF
                                editPreferencesViewModel.editPrefValue = partner

                                // Index 0 counts 0 only when the start height is "1" and the end
                                // height is "49". Any other pair gives 1: for example, 1–49 gives
                                // 0, while 1–40 or 5–49 give 1.
                                if (partner?.PPSTHEIGHT.equals("1")) {
                                    if (partner?.PPENDHEIGHT.equals("49")) {
                                        filterType[0].setCount(0)
                                    } else {
                                        filterType[0].setCount(1)
                                    }
                                } else filterType[0].setCount(1)

                                // Age follows the same rule: 18 to 88 counts 0, while 18–60 or
                                // 20–88 count 1.
                                if (partner?.PPSTAGE.equals("18")) {
                                    if (partner?.PPENDAGE.equals("88")) {
                                        filterType[1].setCount(0)
                                    } else {
                                        filterType[1].setCount(1)
                                    }
                                } else filterType[1].setCount(1)

                                // The multi-choice entries take the partner's lists as their
                                // selection. Index 4 is not set here.
                                filterType[2].selected = partner?.PPMARITALSTATUS
                                // Empty strings are dropped, so a country list of ["", "X"] is
                                // shown as ["X"].
                                filterType[3].selected = partner?.PPCOUNTRY?.filter { it != "" }
                                filterType[5].selected = partner?.PPEATINGHABITS
                                filterType[6].selected = partner?.PPDRINKINGHABITS
                                filterType[7].selected = partner?.PPSMOKINGHABITS
                                filterType[8].selected = partner?.PPHAIRTYPE
                                filterType[9].selected = partner?.PPOCCUPATION
                                filterType[10].selected = partner?.PPEDUCATION
                                filterType[11].selected = partner?.PPETHNICITY
                                filterType[12].selected = partner?.PPEYECOLOR
                                filterType[13].selected = partner?.PPRESIDENCYSTATUS
                                filterType[14].selected = partner?.PPRELOCATE
                                filterType[15].selected = partner?.PPEYEWEAR
                                filterType[16].selected =
                                    partner?.PPHAIRCOLOR
                                filterType[17].selected = partner?.PPNATIONALITY
                                // The adapter is rebuilt on every successful load from the current
                                // list and partner. Only after this do the Apply button and the
                                // selection callbacks have an adapter to call.
                                filterTypeAdapter = FilterTypeAdapter(this, filterType,partner)
                                editPreferencesBinding.rvFilterType.adapter = filterTypeAdapter
                                filterTypeAdapter.setOnItemClickListener(mListener)
                                editPreferencesBinding.editPrefProgressLayout.visibility =
                                    View.GONE
                                editPreferencesBinding.progressBar.visibility = View.GONE
                                editPreferencesBinding.noRecords.visibility = View.GONE
                                editPreferencesBinding.clContainer.visibility = View.VISIBLE
                                // Opens the filter at position "0" once the form is visible.
                                showFragment("0")
                            } else {
                                showLoadFailure()
                            }
                        }
                    } else if (arg.reqType == RequestTypeNew.PP_UPDATE) {
                        // The server message is optional. A null response or a body that is not a
                        // RegisterParser throws here and is only logged, so the local update below
                        // still runs.
                        try {
                            val registerIn: RegisterParser = arg.response?.body() as RegisterParser
                            if (registerIn.getMSG() != "") {
                                showToastMessage(registerIn.getMSG(), this)
                            }
                        } catch (ex: Exception) {
                            exceptionTrack.TrackLog(ex)
                        }
                        if (arg.responseType == 1) {
                            // apiCall set ppCheckedField when the request was sent, so this chain
                            // copies into partner exactly the field that was submitted. A field
                            // that matches no branch changes nothing in partner.
                            if (ppCheckedField == ppHeightField) {
                                // Height and age copy the shared from/to strings just as they were
                                // sent.
                                partner?.setPPSTHEIGHT(ppSelectedFromHeight)
                                partner?.setPPENDHEIGHT(ppSelectedToHeight)
                            } else if (ppCheckedField == ppageField) {
                                partner?.setPPSTAGE(ppSelectedFromAge)
                                partner?.setPPENDAGE(ppSelectedToAge)
                            } else if (ppCheckedField == ppcurrentLocation) {
                                val city = ArrayList<String>()
                                val state = ArrayList<String>()
                                val country = ArrayList<String>()
                                city.clear()
                                state.clear()
                                country.clear()
                                // Location is all or nothing. City, state and country must all be
                                // non-empty to store one entry each; otherwise all three lists are
                                // set to empty lists.
                                if(ppCity != ""&&ppState != ""&&ppCountry != ""){
                                city.add(ppCity)
                                state.add(ppState)
                                country.add(ppCountry)
                                }
                                partner?.setPPCITY(city)
                                partner?.setPPSTATE(state)
                                partner?.setPPCOUNTRY(country)
                            } else if (ppCheckedField == ppmaritalStatus) {
                                val maritalStatus = ArrayList<String>()
                                maritalStatus.clear()
                                // A multi-choice value arrives as one "~"-joined string. For
                                // example, "A~B" becomes ["A", "B"], while "" becomes an empty
                                // list rather than [""].
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        maritalStatus.add(i)
                                    }
                                }
                                partner?.setPPMARITALSTATUS(maritalStatus)
                            } else if (ppCheckedField == pphalalField) {
                                val pphalal = ArrayList<String>()
                                pphalal.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        pphalal.add(i)
                                    }
                                }
                                partner?.setPPEATINGHABITS(pphalal)
                            } else if (ppCheckedField == ppalcoholField) {
                                val ppalcohol = ArrayList<String>()
                                ppalcohol.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppalcohol.add(i)
                                    }
                                }
                                partner?.setPPDRINKINGHABITS(ppalcohol)
                            } else if (ppCheckedField == ppsmokeField) {
                                val ppsmoke = ArrayList<String>()
                                ppsmoke.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppsmoke.add(i)
                                    }
                                }
                                partner?.setPPSMOKINGHABITS(ppsmoke)
                            } else if (ppCheckedField == ppsectField) {
                                val ppsect = ArrayList<String>()
                                ppsect.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppsect.add(i)
                                    }
                                }
                                // The sect field is stored in PPHAIRTYPE, the same list that index
                                // 8 of filterType shows after a load.
                                partner?.setPPHAIRTYPE(ppsect)
                            } else if (ppCheckedField == ppeducationField) {
                                val ppeducation = ArrayList<String>()
                                ppeducation.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppeducation.add(i)
                                    }
                                }
                                partner?.setPPEDUCATION(ppeducation)
                            } else if (ppCheckedField == ppprofessionField) {
                                val ppOccupation = ArrayList<String>()
                                ppOccupation.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppOccupation.add(i)
                                    }
                                }

                                // The profession field is stored in PPOCCUPATION, which index 9
                                // shows after a load.
                                partner?.setPPOCCUPATION(ppOccupation)
                            } else if (ppCheckedField == ppresidentStatus) {
                                val ppResident = ArrayList<String>()
                                ppResident.clear()
                                if(ppCheckedValue !="") {

                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppResident.add(i)
                                    }
                                }
                                partner?.setPPRESIDENCYSTATUS(ppResident)
                            } else if (ppCheckedField == ppethnicity) {
                                val ppEthnicity = ArrayList<String>()
                                ppEthnicity.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppEthnicity.add(i)
                                    }
                                }
                                partner?.setPPETHNICITY(ppEthnicity)
                            } else if (ppCheckedField == pppracticeReligion) {
                                val ppPractice = ArrayList<String>()
                                ppPractice.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppPractice.add(i)
                                    }
                                }
                                // The religion-practice field is stored in PPEYECOLOR, which index
                                // 12 shows after a load.
                                partner?.setPPEYECOLOR(ppPractice)
                            } else if (ppCheckedField == ppprayerFrequency) {
                                val ppPrayerFrequency = ArrayList<String>()
                                ppPrayerFrequency.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppPrayerFrequency.add(i)
                                    }
                                }
                                // The prayer-frequency field is stored in PPHAIRCOLOR, which index
                                // 16 shows after a load.
                                partner?.setPPHAIRCOLOR(ppPrayerFrequency)
                            } else if (ppCheckedField == ppmoveAbroad) {
                                val ppMoveAbroad = ArrayList<String>()
                                ppMoveAbroad.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppMoveAbroad.add(i)
                                    }
                                }
                                // The move-abroad field is stored in PPRELOCATE, which index 14
                                // shows after a load.
                                partner?.setPPRELOCATE(ppMoveAbroad)
                            } else if (ppCheckedField == ppgetMarriage) {
                                val ppGetMarriage = ArrayList<String>()
                                ppGetMarriage.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppGetMarriage.add(i)
                                    }
                                }
                                // The get-married field is stored in PPEYEWEAR, which index 15
                                // shows after a load.
                                partner?.setPPEYEWEAR(ppGetMarriage)
                            } else if (ppCheckedField == ppnationality) {
                                val ppNationality = ArrayList<String>()
                                ppNationality.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppNationality.add(i)
                                    }
                                }
                                partner?.setPPNATIONALITY(ppNationality)
                            } else if (ppCheckedField == ppcountry) {
                                // For the rest of this block, this local list shadows the imported
                                // ppcountry constant.
                                val ppcountry = ArrayList<String>()
                                ppcountry.clear()
                                if(ppCheckedValue !="") {
                                    val split = ppCheckedValue.split("~")
                                    for (i in split) {
                                        ppcountry.add(i)
                                    }
                                }
                                partner?.setPPCOUNTRY(ppcountry)
                            }
                            // The shared selection values are cleared after each successful
                            // update, so the next apiCall sees empty selections unless they are
                            // set again. ppCheckedField keeps its value.
                            ppCheckedValue = ""
                            ppSelectedLocation = ""
                            ppSelectedFromHeight = ""
                            ppSelectedToHeight = ""
                            ppSelectedFromAge = ""
                            ppSelectedToAge = ""
                        }
                    }
                } else {
                    // A failed preferences load hides the form and shows "no records", which can
                    // be tapped to send the request again. A failed update leaves the form as is.
                    if (arg.reqType == RequestTypeNew.GETMEMBERPREF) {
                        showLoadFailure()
                    }
                }
            }
        } catch (ex: Exception) {
            exceptionTrack.TrackLog(ex)
        }
    }

    /**
     * Every menu item, including the toolbar's up arrow, is handled the same way: the screen
     * closes with the slide-out animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        return true
    }

    /**
     * Creates a new fragment on each call, puts the filter name in its arguments and replaces the
     * container's content. commit() only schedules the change, so findFragmentById returns the new
     * fragment only after the transaction has run.
     */
    fun showFragment(filterName: String){
        val fragment = CommonEditPrefFragment()
        val bundle = Bundle()
        bundle.putString("filterName", filterName)
        fragment.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.flEditPreference, fragment, null)

        transaction.commit()
    }

    /**
     * Passes the fragment's current selection to the adapter; count is not used here.
     */
    override fun OnSelectedCount(selected: ArrayList<String>, count: Int) {
        filterTypeAdapter.setvalue(selected)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Passes the range bar position to the adapter so its row can refresh.
     */
    override fun OnSelectedRangeSeekBar(position: Int) {
        filterTypeAdapter.setvalueRange(position)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so each return to this screen counts as another view.
        AnalyticsManager.sendScreenView(this, "filterspref")
    }

    /**
     * Sends one preference update for the given field. Height and age need both ends set, and
     * location needs a selected location; otherwise the method returns without a request or a
     * spinner. For list fields, an empty selection first clears the fragment's data and is then
     * sent as an empty value, but only when there is a network. The literal "7" is passed in every
     * call.
     */
    private fun apiCall(ppField: String) {
        if (ppField == ppHeightField) {
            if (ppSelectedFromHeight != "" && ppSelectedToHeight != "") {
                // ppCheckedField is set just before the request so the PP_UPDATE result is applied
                // to this same field.
                ppCheckedField = ppField
                // getPPRequestType runs as an argument before ppUpdateSubmitApiCall, so the
                // field's array is refilled from the fragment first.
                editPreferencesViewModel.ppUpdateSubmitApiCall(getPPRequestType(ppField), "7", ppSelectedFromHeight, ppSelectedToHeight)
            } else {
                return
            }
        } else if (ppField == ppageField) {
            if (ppSelectedFromAge != "" && ppSelectedToAge != "") {
                ppCheckedField = ppField
                editPreferencesViewModel.ppUpdateSubmitApiCall(getPPRequestType(ppField), "7", ppSelectedFromAge, ppSelectedToAge)
            } else {
                return
            }
        } else if (ppField == ppcurrentLocation) {
            if (ppSelectedLocation == "") {
                return
            } else {
                ppCheckedField = ppField
                editPreferencesViewModel.ppUpdateSubmitApiCall(getPPRequestType(ppField), "7", ppSelectedLocation, "")
            }
        } else {
            // Offline, nothing is cleared or sent and a snackbar is shown. Online, clearAll() runs
            // first so the fragment's data is cleared before the empty value goes out.
            if (ppCheckedValue == "") {
                if (isNetworkAvailable()) {
                    clearAll()
                    ppCheckedField = ppField
                    editPreferencesViewModel.ppUpdateSubmitApiCall(getPPRequestType(ppField), "7", ppCheckedValue, "")
                } else {
                    ConstantsNew.showSnackBar(editPreferencesBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
                    return
                }
            } else {
                ppCheckedField = ppField
                editPreferencesViewModel.ppUpdateSubmitApiCall(getPPRequestType(ppField), "7", ppCheckedValue, "")
            }
        }
        // Reached only when a request was sent. update() hides the spinner again when any result
        // arrives.
        editPreferencesBinding.layprogress.visibility = View.VISIBLE
    }

    /**
     * Clears the current fragment's selection and hides the keyboard, or shows a snackbar when
     * offline. It is called from the Clear All view and from apiCall before an empty list is sent.
     */
    private fun clearAll() {
        if (isNetworkAvailable()) {
            hideSoftKeyboard(this)
            val fragment = supportFragmentManager.findFragmentById(R.id.flEditPreference) as CommonEditPrefFragment
            fragment.clearData()
        } else {
            ConstantsNew.showSnackBar(editPreferencesBinding.root, resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Maps a field to its request type. For list fields, it first replaces the matching array with
     * the fragment's getList() items in toString() form. Height, age and location only return
     * their type, and an unknown field returns 999. The fragment cast runs first for every field,
     * so a CommonEditPrefFragment must be in the container even for height, age or location.
     */
    private fun getPPRequestType(ppField: String): Int {
        var fragment = supportFragmentManager.findFragmentById(R.id.flEditPreference) as CommonEditPrefFragment
        if (ppField == ppHeightField) {
            return RequestTypeNew.PP_EDIT_HEIGHT
        } else if (ppField == ppageField) {
            return RequestTypeNew.PP_EDIT_AGE
        } else if (ppField == ppmaritalStatus) {
            // Cleared before filling so the array holds only the fragment's current list, not
            // earlier selections.
            maritalArray.clear()
            for (marital in fragment.getList()) {
                maritalArray.add(marital.toString())
            }
            return RequestTypeNew.PP_EDIT_MARITAL_STATUS
        } else if (ppField == pphalalField) {
            eatingArray.clear()
            for (eating in fragment.getList()) {
                eatingArray.add(eating.toString())
            }
            return RequestTypeNew.PP_EDIT_HALAL
        } else if (ppField == ppalcoholField) {
            drinkArray.clear()
            for (drink in fragment.getList()) {
                drinkArray.add(drink.toString())
            }
            return RequestTypeNew.PP_EDIT_ALCOHOL
        } else if (ppField == ppsmokeField) {
            smokingArray.clear()
            for (smoking in fragment.getList()) {
                smokingArray.add(smoking.toString())
            }
            return RequestTypeNew.PP_EDIT_SMOKE
        } else if (ppField == ppsectField) {
            sectArray.clear()
            for (sect in fragment.getList()) {
                sectArray.add(sect.toString())
            }
            return RequestTypeNew.PP_EDIT_SECT

        } else if (ppField == ppeducationField) {
            educationArray.clear()
            for (education in fragment.getList()) {
                educationArray.add(education.toString())
            }
            return RequestTypeNew.PP_EDIT_EDUCATION
        } else if (ppField == ppprofessionField) {
            professionArray.clear()
            for (profession in fragment.getList()) {
                professionArray.add(profession.toString())
            }
            return RequestTypeNew.PP_EDIT_PROFESSION
        } else if (ppField == ppcurrentLocation) {
            return RequestTypeNew.PP_EDIT_CURRENT_LOCATION
        } else if (ppField == ppresidentStatus) {
            residentArray.clear()
            for (resident in fragment.getList()) {
                residentArray.add(resident.toString())
            }
            return RequestTypeNew.PP_EDIT_RESIDENT_STATUS
        } else if (ppField == ppethnicity) {
            ethnicityArray.clear()
            for (ethnicity in fragment.getList()) {
                ethnicityArray.add(ethnicity.toString())
            }
            return RequestTypeNew.PP_EDIT_ETHNICITY
        } else if (ppField == pppracticeReligion) {
            religionArray.clear()
            for (religion in fragment.getList()) {
                religionArray.add(religion.toString())
            }
            return RequestTypeNew.PP_EDIT_PRACTICE_RELIGION

        } else if (ppField == ppprayerFrequency) {
            prayerArray.clear()
            for (prayer in fragment.getList()) {
                prayerArray.add(prayer.toString())
            }
            return RequestTypeNew.PP_EDIT_PRAYER_FREQUENCY
        } else if (ppField == ppmoveAbroad) {
            moveAbroadArray.clear()
            for (abroad in fragment.getList()) {
                moveAbroadArray.add(abroad.toString())
            }
            return RequestTypeNew.PP_EDIT_MOVE_ABROARD
        } else if (ppField == ppgetMarriage) {
            getMarriedArray.clear()
            for (marriage in fragment.getList()) {
                getMarriedArray.add(marriage.toString())
            }
            return RequestTypeNew.PP_EDIT_GET_MARRIAGE
        } else if (ppField == ppnationality) {
            nationalityArray.clear()
            for (nationality in fragment.getList()) {
                nationalityArray.add(nationality.toString())
            }
            return RequestTypeNew.PP_NATIONALITY
        } else if (ppField == ppcountry) {
            // The country field fills ppcountryArray; the loop variable's name does not change
            // which array receives the items.
            ppcountryArray.clear()
            for (nationality in fragment.getList()) {
                ppcountryArray.add(nationality.toString())
            }
            return RequestTypeNew.PP_COUNTRY

        }
        // Reached only when ppField matches none of the fields above.
        return 999
    }

    private fun ppUpdateCall() {
        hideSoftKeyboard(this)
        if(ppField!="")
        apiCall(ppField)

    }
}
