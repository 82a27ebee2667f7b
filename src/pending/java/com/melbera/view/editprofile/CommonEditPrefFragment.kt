package com.melbera.view.editprofile

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.databinding.PromotionChoosepackageBtmsheetBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.ResidenceDetParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.util.ArrayClass
import com.melbera.util.CheckableRow
import com.melbera.viewmodel.editprofile.EditPreferencesViewModel
import com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel

import d.r.j_2

import g.c.a.d.s.b_2

import kotlinx.coroutines.sync.Mutex

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

class CommonEditPrefFragment : Fragment(), Observer, j_2 {

    companion object {
        fun newInstance() = CommonEditPrefFragment()
    }

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding
    private lateinit var commonFilterAdapter: CommonFilterAdapter
    private var editLocationAdapter: EditPrefLocationAdapter? = null
    private lateinit var commonEditPrefFragmentViewModel: EditPreferencesViewModel
    var entryType: String? = null
    private var gender: String? = null
    /**  filter name **/
    private var filterName :String = ""
    var dataList = java.util.ArrayList<CheckableRow>()
    lateinit var item: CheckableRow
    private var residenceArray: java.util.ArrayList<ResidenceDetParser.residencedetlist>? = null
    lateinit var selectedRow: CheckableRow
    var list = java.util.ArrayList<Int>()
    private var residenceArrayNew: List<ArrayClass>? = null
    private var localArraySet = java.util.ArrayList<ArrayClass>()
    private var ppStartAge = 0f
    private var ppEndAge = 0f
    private var ppStartHeight = 0f
    private var ppEndHeight = 0f
    private val preFillArray = ArrayList<String>()

    fun applyFilter() {
        try {
            if (fType == "HEIGHT") {
                (context as EditPreferencesActivity).setFromHeight(ConstantsNew.getPpSelectedFromHeight())
                (context as EditPreferencesActivity).setToHeight(ConstantsNew.getPpSelectedToHeight())
            } else if (fType == "AGE") {
                (context as EditPreferencesActivity).setFromAge(ConstantsNew.getPpSelectedFromAge())
                (context as EditPreferencesActivity).setToAge(ConstantsNew.getPpSelectedToAge())
            } else if (fType == "PPCOUNTRY" || fType == "OCCUPATION" || fType == "COUNTRY") {
                if (dataList.size > 1) {
                    // The sort orders every row by its text, row 0 included, so row 0 is only the
                    // first alphabetically before the checked rows are lifted in behind it.
                    dataList.sortBy { it.text }
                }
                // The regrouping only runs when row 0 is unchecked. When row 0 is checked it is
                // the exclusive choice, so every other row is unchecked and there is nothing to
                // move. This line throws on an empty list, and the catch below absorbs the
                // exception.
                if (!dataList[0].isChecked) {
                    val temp = ArrayList<CheckableRow>()
                    for (i in dataList.indices) {
                        if (dataList[i].isChecked) {
                            temp.add(dataList[i])
                        }
                    }
                    // move the checked rows right behind the first row
                    for (i in temp.indices) {
                        // Each checked row is taken out and reinserted at index i + 1, so after
                        // the loop the checked rows sit in sorted order at indices 1..n, directly
                        // after row 0, followed by the unchecked rows. Row 0 stays in place
                        // because this block only runs when row 0 is unchecked.
                        dataList.removeAt(dataList.indexOf(temp[i]))
                        dataList.add(i + 1, temp[i])
                    }
                }
                commonFilterAdapter?.notifyDataSetChanged()
                // After sorting, the search text is cleared, the keyboard is hidden and the list
                // is scrolled back to the top so that the regrouped checked rows can be seen.
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.let {
                    it.text = Editable.Factory.getInstance().newEditable("")
                    ConstantsNew.hideSoftKeyboard(context as Activity)
                    commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<RecyclerView>(R.id.rvEditMarital)?.smoothScrollToPosition(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var meListener: SelectedCountListener? = null

    private var PACKAGES: SingleLoginParserNew.Packages? = null
    private var promotionChoosePackageBtmSheetViewmodel: PromotionChoosepackageBtmsheetViewmodel = PromotionChoosepackageBtmsheetViewmodel()
    private lateinit var promotionChoosePackageBtmSheetBinding: PromotionChoosepackageBtmsheetBinding
    private var bottomSheetDialog: b_2? = null

    /**
     * The hosting context becomes the count listener only if it implements SelectedCountListener.
     * Otherwise updateCount calls are quietly skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SelectedCountListener) {
            meListener = context
        }
    }

    private val locationListener = object : EditPrefLocationAdapter.RecyclerViewItemClickListener {
        override fun onItemClick(selectedLocation: String, keyNew: String) {
            commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.tvSelectedLocation)?.text = selectedLocation
            commonEditPrefFragmentBinding.layoutLocation.findViewById<LinearLayout>(R.id.llShowLocation).visibility =
                android.view.View.VISIBLE
            commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation)
                .setText("")
            ConstantsNew.setPpSelectedLocation(keyNew)
            (context as EditPreferencesActivity).setPpSelectedLocationStr(selectedLocation)
            // The selected location is expected to be "city, state, country" joined by ", ". For
            // example, "Leeds, England, UK" stores city "Leeds", state "England" and country "UK".
            // A string with fewer than three parts throws IndexOutOfBounds here, and nothing in
            // this listener catches it.
            val list = selectedLocation.split(", ")
            ConstantsNew.setPpCity(list[0])
            ConstantsNew.setPpState(list[1])
            ConstantsNew.setPpCountry(list[2])
            ConstantsNew.hideSoftKeyboard(context as Activity)
        }
    }

    val mListener = object : CommonFilterAdapter.RecyclerViewItemClickListener {
        override fun onItemClick(v: View?, position: Int) {
            setvalue(position, false)
        }
    }

    private val listFilterWatcher = object : TextWatcher {
        override fun afterTextChanged(arg0: Editable) {
            // When the location search is cleared under DEFAULTCITYLIST, the divider and the
            // no-result text are hidden and the location call is made with the empty text.
            // List-type filters are refiltered instead.
            if (commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation).text.toString() == "") {
                if (fType == "DEFAULTCITYLIST") {
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view).visibility = View.GONE
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.searchNoResult).visibility = View.GONE
                    commonEditPrefFragmentViewModel.getLocationApiCall(arg0)
                }
            } else if (fType == "OCCUPATION" || fType == "COUNTRY" || fType == "PPCOUNTRY") {
                commonFilterAdapter.filter.filter(arg0)
            }
        }

        override fun beforeTextChanged(arg0: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
            // The location call only runs for non-empty text. Clearing the field is handled in
            // afterTextChanged.
            if (fType == "DEFAULTCITYLIST") {
                if (commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation).text.toString() != "") {
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view).visibility = View.VISIBLE
                    commonEditPrefFragmentViewModel.getLocationApiCall(cs)
                }
            } else if (fType == "OCCUPATION" || fType == "COUNTRY" || fType == "PPCOUNTRY") {
                commonFilterAdapter.filter.filter(cs)
            }
        }
    }

    private var fType = ""

    fun setvalue(getPosition: Int, newItem: Boolean) {
        // The comma-joined values of the rows checked before this tap, for example "1,4". Later
        // branches test this snapshot with contains(), so they see the state before the tap, not
        // after it.
        var preValue = dataList.filter { it.isChecked }.map { it.value }.joinToString(",")
        val selItem = dataList[getPosition] as CheckableRow
        // These counts are also taken before any toggling. The premium checks below rely on a zero
        // count to mean the option was not already checked.
        val counter = dataList!!.filter { it.isChecked } ?.size
        val orderCount = dataList!!.filter { it.text == "Order" && it.isChecked } ?.size
        val boostCount = dataList!!.filter { it.text == "Boost" && it.isChecked } ?.size
        val ambassadorCount = dataList!!.filter { it.text == "Ambassador" && it.isChecked } ?.size
        val homeLanguageCount = dataList!!.filter { it.text != "Any" && it.isChecked } ?.size

        // "Any" and "No" are exclusive choices. Tapping either one unchecks every row, checks only
        // the tapped row, empties each fullLocation, redraws the list and returns, so none of the
        // per-type rules below run.
        if (dataList[getPosition].text=="Any" || dataList[getPosition].text=="No") {
            dataList.forEach {
                it.isChecked=false
            }
            dataList[getPosition].isChecked = true
            residenceArray = commonEditPrefFragmentViewModel.getResidenceList(preValue, dataList!![getPosition].value!!)
            residenceArrayNew?.forEach {
                it.fullLocation?.forEach { location ->
                    location.add(false)
                }
            }
            residenceArrayNew?.forEach {
                it.fullLocation?.clear()
            }
            commonEditPrefFragmentViewModel.removeItemFromRecycler(commonEditPrefFragmentBinding.commonEditPrefRecycler, dataList, mListener, fType,false)
            return
        } else {
            if (fType == "STRICT") {
                // A value-0 row tapped while row 0 is checked does not toggle itself. It clicks
                // row 0's view holder instead and stops. This depends on row 0 being laid out,
                // because findViewHolderForAdapterPosition returns null for a row that is off
                // screen.
                if (getPosition > 0 && dataList[getPosition].value == 0 && dataList[0].isChecked) {
                    (commonEditPrefFragmentBinding.commonEditPrefRecycler.findViewHolderForAdapterPosition(
                        0
                    ) as EditPrefMaritalStatusAdapter.MyViewHolder)?.selectionView.performClick()
                    return
                }
                // Tapping row 0 while other rows are checked collapses the selection to row 0
                // alone.
                if (getPosition == 0 && dataList.filter { it.isChecked }.size > 1) {
                    dataList.forEach {
                        it.isChecked = false
                    }
                    dataList[0].isChecked = true
                }
                // Picking any other row while row 0 is checked clicks row 0 so that it toggles
                // off, keeping row 0 exclusive of the specific choices.
                if (getPosition > 0 && dataList[0].isChecked) {
                    (commonEditPrefFragmentBinding.commonEditPrefRecycler.findViewHolderForAdapterPosition(
                        0
                    ) as EditPrefMaritalStatusAdapter.MyViewHolder)?.selectionView.performClick()
                }
            } else if (fType == "COUNTRY") {
                if (getPosition > 0 && dataList[getPosition].value == 0 && dataList[0].isChecked) {
                    (commonEditPrefFragmentBinding.commonEditPrefRecycler.findViewHolderForAdapterPosition(
                        0
                    ) as CommonFilterAdapter.MyViewHolder)?.selectionView.performClick()
                    return
                }
                if (getPosition == 0 && dataList.filter { it.isChecked }.size > 1) {

                    dataList.forEach {
                        it.isChecked = false
                    }
                    dataList[0].isChecked = true
                }
                if (getPosition > 0 && dataList[0].isChecked) {
                    (commonEditPrefFragmentBinding.commonEditPrefRecycler.findViewHolderForAdapterPosition(
                        0
                    ) as CommonFilterAdapter.MyViewHolder)?.selectionView.performClick()
                }
            }

            // When the package flags isOrderAmbassador as "0", the first selection of Order or
            // Ambassador opens the package sheet. This only happens for a user tap (newItem) on a
            // row that is still unchecked.
            if (fType == "PREMIUM" && PACKAGES?.isOrderAmbassador == "0") {
                context?.let { ct ->
                    if ((dataList[getPosition].text == "Order" && orderCount == 0)
                        ||
                        (dataList[getPosition].text == "Ambassador" && ambassadorCount == 0)
                    ) {
                        if (newItem && !dataList[getPosition].isChecked) {
                            setPackagePopupWindow(ct, getPosition)
                        }
                    }

                }
            }

            if (fType == "PREMIUMBOOST" && PACKAGES?.isBoost == "0") {
                context?.let { ct ->
                    if ((dataList[getPosition].text == "Boost" && boostCount == 0)) {
                        if (newItem && !dataList[getPosition].isChecked) {
                            setPackagePopupWindow(ct, getPosition)
                        }
                    }
                }
            }


            if (fType == "SMOKING" || fType == "DRINKING") {
                // For SMOKING and DRINKING, a value-0 row is ignored entirely while row 0 is
                // checked. Unlike STRICT, it does not click row 0.
                if (getPosition > 0 && dataList[getPosition].value == 0 && dataList[0].isChecked) {
                    return
                }
                if (getPosition == 0 && dataList.filter { it.isChecked }.size > 1) {

                    dataList.forEach {
                        it.isChecked = false
                    }
                    dataList[0].isChecked = true
                }
            }
            // This condition excludes RESIDENCE, so the RESIDENCE branch just inside it can never
            // run. Residence handling happens in the block further down instead.
            if (dataList[getPosition].text != "Any" && fType != "RESIDENCE") {

                if (fType == "RESIDENCE") {
                    commonEditPrefFragmentViewModel.apply {
                        if (newItem && !dataList[getPosition].isChecked) {
                            if (getPosition == 0)
                                ConstantsNew.User_LOCATIONS.clear()
                            removeLocation(residenceArrayNew, dataList, getPosition - 1, fType)

                            removeLocation(residenceArrayNew, dataList, getPosition - 1, fType)
                            commonEditPrefFragmentBinding?.commonEditPrefRecycler?.let {
                                removeItemFromRecycler(
                                    it,
                                    dataList, mListener, fType
                                )
                            }
                        }
                    }
                }

                else if (fType == "OCCUPATION") {
                    if (!dataList[getPosition].isChecked) {
                        dataList[getPosition].isChecked = true
                    }
                }
                // The first pick of a premium option defers the redraw. The flag is left unchanged
                // here, and the tap is replayed through getPackageResult after the package sheet
                // returns.
                if ((dataList[getPosition].text == "Order" && orderCount == 0)
                    || (dataList[getPosition].text == "Ambassador" && ambassadorCount == 0)
                    || (dataList[getPosition].text == "Boost" && boostCount == 0)
                ) {
                    if (newItem && !dataList[getPosition].isChecked) {
                        commonEditPrefFragmentBinding?.commonEditPrefRecycler?.let{
                            commonEditPrefFragmentViewModel.apply {
                            removeItemFromRecycler(
                                it,
                                dataList, mListener, fType, false
                            )
                        }
                        }

                    }
                } else if (preValue!!.contains("Any") && fType != "RESIDENCE") {
                    dataList.forEach {
                        it?.isChecked = false
                    }
                    dataList[getPosition]?.isChecked = true
                    if (fType == "OCCUPATION") {
                        if (dataList!!.filter { it.isChecked }?.size!! > 0) {
                            commonEditPrefFragmentViewModel.apply {
                                removeItemFromRecycler(
                                    commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, dataList,
                                    mListener, fType
                                )
                            }
                        } else
                            (preValue.contains("No") || preValue.contains("Any") || preValue.contains("Custom")
                                    || preValue.contains("Yes") || preValue.contains(","))
                                .let {
                                    commonEditPrefFragmentViewModel.removeItemFromRecycler(
                                        commonEditPrefFragmentBinding?.commonEditPrefRecycler!!,
                                        dataList, mListener, fType
                                    )
                                }
                    } else {
                        commonEditPrefFragmentViewModel.apply {
                            removeItemFromRecycler(
                                commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, dataList,
                                mListener, fType
                            )
                        }
                    }
                } else {
                    dataList[getPosition]?.isChecked = true
                    if (fType == "OCCUPATION") {
                        if (dataList!!.filter { it.isChecked }?.size!! > 0) {
                            commonEditPrefFragmentViewModel.apply {
                                removeItemFromRecycler(
                                    commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, dataList,
                                    mListener, fType
                                )
                            }
                        } else
                            (preValue.contains("No") || preValue.contains("Any") || preValue.contains("Custom")
                                    || preValue.contains("Yes") || preValue.contains(","))
                                .let {
                                    commonEditPrefFragmentViewModel.removeItemFromRecycler(
                                        commonEditPrefFragmentBinding?.commonEditPrefRecycler!!,
                                        dataList, mListener, fType
                                    )
                                }
                    } else {
                        commonEditPrefFragmentViewModel.apply {
                            removeItemFromRecycler(
                                commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, dataList,
                                mListener, fType
                            )
                        }
                    }
                }
            } else if (dataList[getPosition].text=="Any") {

                if (fType == "RESIDENCE") {
                    commonEditPrefFragmentViewModel.apply {
                        if (newItem && !dataList[getPosition].isChecked) {
                            removeLocation(residenceArrayNew, dataList, getPosition - 1, fType)
                            commonEditPrefFragmentBinding?.commonEditPrefRecycler?.let {
                                if (getPosition == 0)
                                    ConstantsNew.User_LOCATIONS.clear()
                                removeItemFromRecycler(
                                    it,
                                    dataList, mListener, fType
                                )
                            }
                        }
                    }
                } else
                if (((fType == "OCCUPATION" || fType == "COUNTRY") && dataList[0].isChecked) || fType != "OCCUPATION" && fType != "COUNTRY") {
                    // Choosing "Any" clears every other row when it was already checked, and for
                    // any type other than OCCUPATION or COUNTRY. The loop starts at 1, so row 0
                    // keeps its state.
                    for (i in 1 until dataList.size) {
                        if (dataList[0].isChecked && i > 0) {
                            dataList[i].isChecked=false
                        }
                    }
                } else {
                    dataList[getPosition].isChecked=!dataList[getPosition].isChecked
                }

                // Whatever the branch above did, the tapped "Any" row ends up checked.
                dataList[getPosition]?.isChecked = true
                if (fType == "OCCUPATION") {
                    if (dataList!!.filter { it.isChecked }?.size!! > 0) {
                        commonEditPrefFragmentViewModel.apply {
                            removeItemFromRecycler(
                                commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, dataList,
                                mListener, fType
                            )
                        }
                    } else
                        (preValue.contains("No") || preValue.contains("Any") || preValue.contains("Custom")
                                || preValue.contains("Yes") || preValue.contains(","))
                            .let {
                                commonEditPrefFragmentViewModel.removeItemFromRecycler(
                                    commonEditPrefFragmentBinding?.commonEditPrefRecycler!!,
                                    dataList, mListener, fType
                                )
                            }
                } else {
                    commonEditPrefFragmentViewModel.apply {
                        removeItemFromRecycler(
                            commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, dataList,
                            mListener, fType
                        )
                    }
                }
            }

            if (fType =="RESIDENCE") {
                // A residence that was not part of the previous selection loads its sub-list. The
                // result is shown in place of dataList.
                if (!preValue.contains(dataList[getPosition].text!!)) {
                    residenceArray = commonEditPrefFragmentViewModel.getResidenceList(
                        selItem!!.text.toString(), dataList[getPosition].text.toString()
                    )
                    residenceArray?.let {
                        commonEditPrefFragmentViewModel.apply {
                            removeItemFromRecycler(
                                commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, it,
                                mListener, fType
                            )
                        }
                    }

                    // If the tap left nothing checked, the tapped row is re-checked so that at
                    // least one residence stays selected.
                    if (dataList.filter { it.isChecked }.isEmpty()) {
                        dataList[getPosition].isChecked = true
                        residenceArray?.let {
                            commonEditPrefFragmentViewModel.apply {
                                removeItemFromRecycler(
                                    commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, it,
                                    mListener, fType
                                )
                            }
                        }
                        residenceArrayNew?.forEach {
                            it.fullLocation?.add(localArraySet)
                        }
                    }
                    if (dataList.filter { it.isChecked }.isEmpty()) {
                        dataList[getPosition].isChecked = true
                        for (i in residenceArrayNew!!.indices) {
                            kotlin.runCatching {
                                residenceArrayNew!![i]?.fullLocation?.add(localArraySet)
                            }
                        }
                    }
                } else {
                    dataList[getPosition].isChecked = true
                    commonEditPrefFragmentBinding?.commonEditPrefRecycler?.let {
                        if (getPosition == 0)
                            ConstantsNew.User_LOCATIONS.clear()
                        commonEditPrefFragmentViewModel.removeItemFromRecycler(
                            it,
                            dataList, mListener, fType
                        )
                    }
                }
                residenceArrayNew?.let {
                    // This removes the current residence groups from the working set, so entries
                    // from the previous pass are not merged again.
                    localArraySet.removeAll(it)
                }
                // This throws NullPointerException when residenceArray is null. That happens when
                // the tapped row was already in preValue and no list has been loaded yet.
                if ((residenceArray?.size!! < 1)) {
                    residenceArrayNew?.let {
                        commonEditPrefFragmentViewModel.apply {
                            removeItemFromRecycler(
                                commonEditPrefFragmentBinding?.commonEditPrefRecycler!!, it,
                                mListener, fType
                            )
                        }
                    }
                }

                if (dataList[getPosition]?.text != "Any") {
                    if (!selItem.isChecked == true) {
                        residenceArrayNew = commonEditPrefFragmentViewModel.getResidenceSetList(
                            residenceArray, dataList[getPosition].text, residenceArrayNew
                        )
                    } else {
                        if (dataList.count {
                                (it.isChecked)
                            } == 1) {
                            residenceArrayNew = commonEditPrefFragmentViewModel.getResidenceSetList(
                                residenceArray, dataList[getPosition].text, residenceArrayNew
                            )
                        }
                    }
                    // User_LOCATIONS is rebuilt from scratch on every residence tap. It is then
                    // refilled from each group's fullLocation.
                    ConstantsNew.User_LOCATIONS = ArrayList()
                    if (residenceArrayNew == null && dataList.filter { it.isChecked }.isEmpty())
                        residenceArrayNew =
                            commonEditPrefFragmentViewModel.getResidenceSetList(
                                residenceArray, "Any", residenceArrayNew
                            )
                    residenceArrayNew?.forEach {
                        it?.fullLocation?.forEach { locAr ->
                            locAr?.forEach {
                                ConstantsNew.User_LOCATIONS.add(it!!)
                            }
                        }
                    }

                    // Duplicate locations are removed by city, which is the first ", " segment. On
                    // API levels below N the list is used as it stands.
                    val x = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ConstantsNew.User_LOCATIONS.distinctBy { str ->
                            val sp = str!!.split(", ")
                            sp[0]
                        }
                    } else {
                        ConstantsNew.User_LOCATIONS
                    }
                }
            }

            if(fType!="RESIDENCE" && fType!="PREMIUM" && fType!="PREMIUMBOOST"){
                kotlin.runCatching {
                    // The count callback only fires when a non-first row, unchecked after this
                    // tap, leaves more checked rows than the activity's limit for this filter
                    // type. Any exception is swallowed by runCatching.
                    if(getPosition!=0 && !dataList[getPosition]?.isChecked!! &&
                        (dataList?.count {it->it!!.isChecked}!! > (context as EditPreferencesActivity).setDataLimit(fType))){
                        // counter is the checked count from before the tap. It is increased by one
                        // when the snapshot row is now checked.
                        meListener?.updateCount(counter + if (selItem.isChecked) 1 else 0, true,getPosition)
                    }
                }
            }



            notifyAdapter(commonEditPrefFragmentBinding)
        }
    }

    private fun RecyclerView.focusOnView() {
        // The scroll is posted one second later so that layout can settle first. It then scrolls
        // 480 px down over 800 ms. The Handler() constructor binds to the current thread's Looper.
        Handler().postDelayed({
            (smoothScrollBy(
                0, 480, null, 800
            ))
        }, 1000L)
    }

    private val mutex = Mutex()

    fun notifyAdapter(commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding?) {
        commonEditPrefFragmentBinding?.commonEditPrefRecycler?.adapter?.notifyDataSetChanged()
    }

    private fun getPackageResult(packageResult: ActivityResult?) {
        if (packageResult?.data != null) {
            packageResult.data?.getStringExtra("data")?.let {
                // The package screen returns a "data" extra. The tap is then replayed at the row
                // index stored in filterName, with newItem set to false so the sheet does not open
                // again. This throws NumberFormatException if filterName is not numeric.
                setvalue(filterName.toInt(), false)
            }
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // The Observer callback reveals the layout, binds the view model and then merges the rows.
        commonEditPrefFragmentBinding?.clCommonEditPref?.visibility = View.VISIBLE
        commonEditPrefFragmentBinding?.viewModel = commonEditPrefFragmentViewModel
        commonEditPrefFragmentViewModel.addRowMergeList(dataList, getLastChildPos())
    }
}
