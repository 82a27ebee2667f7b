/*
 * Lets the user edit one partner-preference field, chosen by the "filterName" argument.
 * onCreateView maps that argument to a type code in fType, shows the sub-layout for that type
 * (height bar, age bar, checkable list or location search) and then calls setPreFillValues. That
 * call seeds the view from the host EditPreferencesActivity's pending values, or from its partner
 * record when those are empty. List taps run through setvalue, which keeps the key-0 "all" row in
 * step with the other rows and writes the checked keys, joined by "~", into ConstantsNew. The
 * range bars write their from/to values into ConstantsNew and report to meListener. Location
 * typing goes to EditPreferencesViewModel, whose CommonResult returns through update(), which also
 * receives clicks from the package bottom sheet; fType must be set before setPreFillValues, and
 * commonFilterAdapter exists only after loadLocalValue.
 */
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

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.sync.Mutex

import java.util.ArrayList
import java.util.Observable
import java.util.Observer
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.model.api.CommonResult
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.rangebar.OnRangeChangedListener
import com.melbera.view.rangebar.RangeSeekBar
import com.melbera.view.rangebar.VerticalRangeSeekBar
import com.melbera.view.upgrade.UpgradePayment
import app.listener.Listener
import java.util.Locale

/**
 * Observes two Observable sources, the edit view model and the package sheet view model, through
 * update(), and implements Listener so displayQuoteOutput can reload the field. Most view work
 * goes through commonEditPrefFragmentBinding and casts context to EditPreferencesActivity, so the
 * fragment must be attached to that activity and must have run onCreateView first.
 */
class CommonEditPrefFragment : Fragment(), Observer, LifecycleOwner, Listener {

    companion object {
        /**
         * Returns a fragment with no arguments. The caller must supply a Bundle holding a
         * "filterName" string, which onCreateView reads to choose the field shown.
         */
        fun newInstance() = CommonEditPrefFragment()
    }

    /**
     * Assigned in onCreateView. Because it is lateinit, a method that reads it earlier, such as
     * clearData, throws; applyFilter catches the error instead.
     */
    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding
    /**
     * Built only by loadLocalValue, so it exists only for the list-type fields. setvalue and the
     * list branches of listFilterWatcher use it; for height, age or location fields it stays
     * uninitialised.
     */
    private lateinit var commonFilterAdapter: CommonFilterAdapter
    /**
     * Replaced by a new adapter on each location reply and by loadLocalRegValue, and both places
     * attach locationListener to it.
     */
    private lateinit var editLocationAdapter: EditPrefLocationAdapter
    private lateinit var commonEditPrefFragmentViewModel: EditPreferencesViewModel
    /**
     * Overwritten in onCreateView from the stored "MMMEMTYPE" preference just before the field
     * branches read it. The branches use it to decide whether to show the package sheet (value
     * "F").
     */
    private var entryType: String? = null
    private var gender: String? = null
    /**  filter name **/
    private var filterName :String = ""
    /**
     * Holds the rows of the current list field. loadLocalValue rebuilds it with the key-0 "all"
     * row first, and setvalue and applyFilter change check states and order in place.
     */
    var dataList = java.util.ArrayList<CheckableRow>()
    lateinit var item: CheckableRow
    private var residenceArray: java.util.ArrayList<ResidenceDetParser.residencedetlist>? = null
    /**
     * The row that setvalue last resolved from an adapter position.
     */
    lateinit var selectedRow: CheckableRow
    /**
     * Holds the checked keys from the latest setvalue call, without duplicates, collapsed to just
     * 0 when the whole list is chosen. getList returns this same list object, so callers see later
     * changes.
     */
    private var list = java.util.ArrayList<Int>()
    fun getList(): java.util.ArrayList<Int> = list
    /**
     * Location rows built from the last GETRESIDENCEDET reply. Each row is keyed by the server
     * DOCID and carries the text "city, state, country".
     */
    private lateinit var residenceArrayNew: List<ArrayClass>
    /**
     * Scratch list of key/text pairs that loadLocalValue clears and refills before turning them
     * into CheckableRow objects.
     */
    private var localArraySet = java.util.ArrayList<ArrayClass>()
    /**
     * Range ends computed by setPreFillValues. The age and height range listeners compare the
     * bar's values against them before writing to ConstantsNew.
     */
    private var ppStartAge = 0f
    private var ppEndAge = 0f
    private var ppStartHeight = 0f
    private var ppEndHeight = 0f
    /**
     * Key strings the list starts with, taken from the host's pending array or from the partner
     * record. The value "0" means every row starts checked.
     */
    private val preFillArray = ArrayList<String>()

    /**
     * Commits or tidies the current field. For height and age it copies the pending ConstantsNew
     * from/to values onto the host activity. For the three searchable list types it reorders
     * dataList and resets the search box. Any exception, such as a ClassCastException when the
     * context is not EditPreferencesActivity, is printed and ignored.
     */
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
                    // The sort orders the rows after row 0 by their text, so row 0 stays first
                    // before the checked rows are lifted in behind it.
                    dataList.subList(1, dataList.size).sortBy { it.value }
                }
                // The checked rows are lifted only when the "all" row is unchecked. Example: rows
                // [all, A, B✓, C, D✓] give temp [B, D]; B moves to index 1 and D to index 2,
                // leaving [all, B, D, A, C].
                if (!dataList[0].isChecked) {
                    val temp = ArrayList<CheckableRow>()
                    for (i in dataList.indices) {
                        if (dataList[i].isChecked) {
                            temp.add(dataList[i])
                        }
                    }
                    // move the checked rows right behind the first row
                    for (i in temp.indices) {
                        // Because temp was collected in sorted order and each row goes to index i
                        // + 1, the lifted rows keep their alphabetical order. indexOf finds each
                        // row again after earlier moves have shifted the indices.
                        dataList.removeAt(dataList.indexOf(temp[i]))
                        dataList.add(i + 1, temp[i])
                    }
                }
                // The adapter was constructed with dataList, so it is told to redraw after the
                // reorder.
                commonFilterAdapter?.notifyDataSetChanged()
                // Setting empty text fires listFilterWatcher, which is attached to this box for
                // these three types. Its onTextChanged filters the adapter with the empty text,
                // then the keyboard is hidden and the list scrolls back to its top row.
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

    /**
     * Host callback for counts and range state. It is filled by onAttach when the host implements
     * SelectedCountListener, or by setMeListener, and nulled in onDetach, so every call on it is
     * null-checked.
     */
    private var meListener: SelectedCountListener? = null

    /**
     * Package offers read from the stored "PACKAGES" preference in onCreateView. showPayPromo and
     * upgradePayment index its PKG list at positions 0, 1 and 2.
     */
    private var PACKAGES: SingleLoginParserNew.Packages? = null
    /**
     * Created with the fragment. showPayPromo registers this fragment as its observer, which is
     * how the sheet's close and package clicks reach update().
     */
    private var promotionChoosePackageBtmSheetViewmodel: PromotionChoosepackageBtmsheetViewmodel = PromotionChoosepackageBtmsheetViewmodel()
    private lateinit var promotionChoosePackageBtmSheetBinding: PromotionChoosepackageBtmsheetBinding
    /**
     * A dialog is created in onCreateView and replaced by a new one each time showPayPromo runs;
     * update() dismisses it on close.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * The hosting context becomes the count listener only if it implements SelectedCountListener.
     * Otherwise OnSelectedCount calls are quietly skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SelectedCountListener) {
            meListener = context
        }
    }

    /**
     * Handles a tap in the location list. It shows the chosen text, clears the search box, and
     * stores the key plus the city, state and country parts in ConstantsNew.
     */
    private val locationListener = object : EditPrefLocationAdapter.RecyclerViewItemClickListener {
        override fun onItemClick(selectedLocation: String, keyNew: String) {
            commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.tvSelectedLocation)?.text = selectedLocation
            commonEditPrefFragmentBinding.layoutLocation.findViewById<LinearLayout>(R.id.llShowLocation)!!.visibility =
                android.view.View.VISIBLE
            commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation)!!
                .setText("")
            // The key goes into ConstantsNew and the full text onto the host. setPreFillValues
            // reads the host text back when the field is loaded again.
            ConstantsNew.setPpSelectedLocation(keyNew)
            (context as EditPreferencesActivity).setPpSelectedLocationStr(selectedLocation)
            // The text is split on ", " and needs at least three parts. A row "X, Y, Z" gives city
            // X, state Y and country Z; fewer parts make list[1] or list[2] throw, and nothing in
            // this listener catches it.
            val list = selectedLocation.split(", ")
            ConstantsNew.setPpCity(list[0])
            ConstantsNew.setPpState(list[1])
            ConstantsNew.setPpCountry(list[2])
            ConstantsNew.hideSoftKeyboard(context as Activity)
        }
    }

    /**
     * Adapter taps pass the visible position, and isChecked false makes setvalue toggle that row.
     */
    val mListener = object : CommonFilterAdapter.RecyclerViewItemClickListener {
        override fun onItemClick(v: View?, position: Int) {
            setvalue(position, false)
        }
    }

    /**
     * One watcher serves two boxes: the location search box for DEFAULTCITYLIST, and the
     * etProfessionSearch box for OCCUPATION, COUNTRY and PPCOUNTRY.
     */
    private val listFilterWatcher = object : TextWatcher {
        override fun afterTextChanged(arg0: Editable) {
            // Whichever box fired, the empty check reads the location box. For DEFAULTCITYLIST, an
            // emptied box hides the divider and the no-result text and still calls the API with
            // the empty text.
            if (commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation)!!.text.toString() == "") {
                if (fType == "DEFAULTCITYLIST") {
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view)!!.visibility = View.GONE
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.searchNoResult)!!.visibility = View.GONE
                    commonEditPrefFragmentViewModel.getLocationApiCall(arg0)
                }
            } else if (fType == "OCCUPATION" || fType == "COUNTRY" || fType == "PPCOUNTRY") {
                commonFilterAdapter.filter.filter(arg0)
            }
        }

        override fun beforeTextChanged(arg0: CharSequence, start: Int, count: Int, after: Int) {
        }

        // For the location field, non-empty text shows the divider and sends a query on every
        // keystroke; the empty case is left to afterTextChanged. For the list types, the adapter's
        // filter gets the current text.
        override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
            if (fType == "DEFAULTCITYLIST") {
                if (commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation)!!.text.toString() != "") {
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view)!!.visibility = View.VISIBLE
                    commonEditPrefFragmentViewModel.getLocationApiCall(cs)
                }
            } else if (fType == "OCCUPATION" || fType == "COUNTRY" || fType == "PPCOUNTRY") {
                commonFilterAdapter.filter.filter(cs)
            }
        }
    }

    /**
     * Type code set once by onCreateView from filterName. The same string is passed to
     * LocalData.getDynamicArray and CommonFilterAdapter, and it picks the branch in
     * setPreFillValues, applyFilter and the watcher.
     */
    private var fType = ""

    /**
     * Replaces any listener taken from the host in onAttach; onDetach still clears it.
     */
    fun setMeListener(meListener: SelectedCountListener?) {
        this.meListener = meListener
    }


    /**
     * Updates the list selection for a tap or a forced check. pos is an adapter position;
     * isChecked true forces the row on and false toggles it. The method keeps the "all" row
     * consistent, rebuilds list and a string count list from dataList, and collapses a full choice
     * to key 0. It then reports the count to meListener and stores the keys in ConstantsNew. Any
     * exception, including one from an adapter that was never built, is printed and ignored.
     */
    fun setvalue(pos: Int, isChecked: Boolean) {
        try {

            // The adapter may be showing a filtered subset, so the position is first turned into a
            // row and then into that row's index in dataList. A row that is not found gives -1 and
            // skips every update below.
            selectedRow = commonFilterAdapter.getItem(pos)
            val dataIndex = dataList.indexOf(selectedRow)

            // key 0 is the "all" row; keys from 505050 up are never toggled
            if (!(selectedRow.key >= 505050 || dataIndex == -1)) {
                if (isChecked) dataList[dataIndex].setIsChecked(true)
                else dataList[dataIndex].setIsChecked(!selectedRow.isChecked())

                var CK_KEY = -1
                var ischeckall = true

                // Toggling the "all" row copies its new state onto every other row.
                if (selectedRow.key == 0) {
                    if (dataList[dataIndex].isChecked()) {
                        for (item in dataList) {
                            if (item.key != 0) {
                                item.setIsChecked(true)
                            }

                        }
                    } else if (!dataList[dataIndex].isChecked()) {
                        for (item in dataList) {
                            if (item.key != 0) {
                                item.setIsChecked(false)
                            }

                        }
                    }
                } else {

                    // A tap on any other row re-derives the "all" row, which is checked only if no
                    // other row is unchecked. Example: with rows all, A✓ and B, a tap on B checks
                    // B, ischeckall stays true, and the row at CK_KEY becomes checked.
                    for (item in dataList) {
                        if (item.key != 0) {
                            if (!item.isChecked() && ischeckall) {
                                ischeckall = false
                            }
                        }
                        if (item.key == 0) {
                            CK_KEY = dataList.indexOf(item)
                        }
                    }
                    // CK_KEY stays -1 when the list has no key-0 row, and then nothing is set.
                    if (CK_KEY != -1) {
                        dataList[CK_KEY].setIsChecked(ischeckall)
                    }
                }

                // Redraws after the check states change, before the stored value is rebuilt.
                commonFilterAdapter.notifyDataSetChanged()
                val countList = ArrayList<String>()
                list.clear()
                for (item in dataList) {
                    // Each key is added once even if rows repeat a key, and countList holds the
                    // same keys as strings.
                    if (item.isChecked() && !list.contains(item.key)) {
                        list.add(item.key)
                        countList.add("" + item.key)
                    }
                }
                // a full selection is stored as the single "all" key
                if (list.size > 0 && list.contains(0) || list.size == dataList.size - 1 && !list.contains(
                        0
                    )
                ) {
                    // Example: with the "all" row checked, list [0, 3, 5, 7] becomes [0] and
                    // countList becomes ["0"], so the host and the stored value each see a single
                    // key.
                    list.clear()
                    list.add(0)
                    countList.clear()
                    countList.add("0")
                }

                // The host gets the count list and the tapped adapter position.
                meListener?.OnSelectedCount(countList, pos)
                // Stored as the keys joined by "~", so [3, 5] gives "3~5"; an empty selection
                // stores "".
                if (list.size != 0) {
                    ConstantsNew.setPpCheckedValue(list.joinToString("~"))
                } else {
                    ConstantsNew.setPpCheckedValue("")
                }

            }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    private fun RecyclerView.focusOnView() {
        Handler().postDelayed({
            (smoothScrollBy(
                0, 480, null, 800
            ))
        }, 1000L)
    }

    private val mutex = Mutex()

    /**
     * Refreshes whatever adapter the given binding's main recycler holds. A null binding, recycler
     * or adapter makes it do nothing.
     */
    fun notifyAdapter(commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding?) {
        commonEditPrefFragmentBinding?.commonEditPrefRecycler?.adapter?.notifyDataSetChanged()
    }

    private fun getPackageResult(packageResult: ActivityResult?) {
        if (packageResult?.data != null) {
            packageResult.data?.getStringExtra("data")?.let {
                setvalue(filterName.toInt(), false)
            }
        }
    }


    /**
     * Receives notifications from both observed view models. A View value is a click in the
     * package sheet, and a CommonResult is an API reply. Unmatched ids and request types are
     * ignored, and any exception is printed.
     */
    override fun update(observable: Observable?, value: Any?) {

        try {
            if (value is View) {
                when (value.id) {
                    // Dismisses the non-cancelable sheet, if one exists, and finishes the host
                    // activity as well.
                    R.id.ll_close -> {
                        if (bottomSheetDialog != null)
                            bottomSheetDialog!!.dismiss()

                        (context as EditPreferencesActivity).finish()
                    }
                    // Each package button logs the same analytics event and opens payment for PKG
                    // index 0, 1 or 2, in button order.
                    com.melbera.R.id.pkg_one -> {
                        AnalyticsManager.sendEvent(context, "Payment", "premiumfilters", "Click")
                        upgradePayment(0)
                    }

                    com.melbera.R.id.pkg_two -> {
                        AnalyticsManager.sendEvent(context, "Payment", "premiumfilters", "Click")
                        upgradePayment(1)
                    }

                    com.melbera.R.id.pkg_three -> {
                        AnalyticsManager.sendEvent(context, "Payment", "premiumfilters", "Click")
                        upgradePayment(2)
                    }


                }
            } else if (value is CommonResult) {
                val commonResult = value
                when (commonResult.reqType) {


                    // Handles the server reply to a location search. A parsed success with entries
                    // fills residenceArrayNew. A success with no entries shows the no-result text,
                    // falls back to the local list and returns. A null or failed reply binds an
                    // empty list.
                    RequestTypeNew.GETRESIDENCEDET -> {
                        // A fresh list is made on every response, so on failure the adapter below
                        // still gets an empty list.
                        residenceArrayNew = ArrayList()
                        val Response = commonResult.response
                        var residenceDetParser: ResidenceDetParser? = null
                        if (Response != null) {
                            residenceDetParser = RetroConnectNew.getInstance().dataConvertor(
                                Response,
                                ResidenceDetParser::class.java
                            )
                        }
                        if (residenceDetParser != null) {
                            // Only RESPONSECODE 1 with ERRCODE 0 counts as success; other codes
                            // fall through to binding the empty list.
                            if (residenceDetParser.RESPONSECODE == 1 && residenceDetParser.ERRCODE == 0) {
                                residenceArray = ArrayList()


                                // A null RESIDENCE throws at the !! and ends in the catch below,
                                // which leaves the previous adapter on screen.
                                if (residenceDetParser.RESIDENCE?.size!! > 0) {
                                    (commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.searchNoResult) as TextView).visibility =
                                        View.GONE
                                    // Each row is keyed on DOCID and joins city, state and country
                                    // with ", ", the format that locationListener splits again.
                                    for (i in 0 until residenceDetParser.RESIDENCE?.size!!)
                                        (residenceArrayNew as ArrayList<ArrayClass>).add(
                                            ArrayClass(
                                                residenceDetParser.RESIDENCE?.get(i)?.DOCID,
                                                "" + residenceDetParser.RESIDENCE?.get(i)?.CITYNAME
                                                        + ", " + residenceDetParser?.RESIDENCE?.get(i)?.STATENAME + ", "
                                                        + residenceDetParser?.RESIDENCE?.get(i)?.COUNTRYNAME
                                            )
                                        )
                                } else {
                                    (commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.searchNoResult) as TextView).visibility =
                                        View.VISIBLE
                                    loadLocalRegValue(fType)
                                    return
                                }
                            }
                        }
                        // A new adapter is made for each reply instead of updating the old one,
                        // and it needs an attached context because of the !!.
                        editLocationAdapter = EditPrefLocationAdapter(
                            context!!, residenceArrayNew
                        )
                        if (commonEditPrefFragmentBinding.layoutLocation != null) {
                            val rvLocation: RecyclerView? =
                                commonEditPrefFragmentBinding.layoutLocation.findViewById(R.id.rvLocation)
                            rvLocation?.layoutManager =
                                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        }
                        editLocationAdapter.setOnItemClickListener(locationListener)
                        if (commonEditPrefFragmentBinding.layoutLocation != null) {
                            val rvLocation: RecyclerView? =
                                commonEditPrefFragmentBinding.layoutLocation.findViewById(R.id.rvLocation)
                            rvLocation?.adapter = editLocationAdapter
                        }
                        // Once the results are bound, the content shows and the progress layout
                        // hides.
                        if (commonEditPrefFragmentBinding.mainLayout != null)
                            commonEditPrefFragmentBinding.mainLayout.visibility = View.VISIBLE
                        if (commonEditPrefFragmentBinding.progressLayout != null)
                            commonEditPrefFragmentBinding.progressLayout.visibility = View.GONE
                    }


                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * onCreateView reloads entryType from stored preferences before reading it, so a value set
     * here before the view exists is replaced.
     */
    fun setEntryType(entry_type: String?) {
        this.entryType = entry_type
    }


    /**
     * Nulls the listener so range and count callbacks stop reaching a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        meListener = null

    }

    /**
     * Rebuilds dataList for a list type. It adds an "all" row with key 0 and a type-specific
     * label, then the LocalData entries, each checked when preFillArray holds its key or holds
     * "0". It then binds a new adapter and shows the content. For the searchable types it also
     * runs applyFilter to put the checked rows after the "all" row.
     */
    private fun loadLocalValue(type: String) {
        localArraySet.clear()
        dataList.clear()
        localArraySet.add(
            when (type) {
                "OCCUPATION" -> ArrayClass(0, resources.getString(R.string.any_profession))
                "COUNTRY", "PPCOUNTRY" -> ArrayClass(0, resources.getString(R.string.any_country))
                else -> ArrayClass(0, resources.getString(R.string.any))
            }
        )

        val enumSet = LocalData.getDynamicArray(
            context, 1, type, true
        )

        for (entry in enumSet) {
            // Each entry is read as a key/value pair whose key must be an integer string, so
            // ("12", "text") becomes ArrayClass(12, "text"). A non-numeric key throws
            // NumberFormatException here.
            val (key, value) = entry as Map.Entry<*, *>
            localArraySet.add(
                ArrayClass((key as String).toInt(), value as String)
            )
        }

        localArraySet.forEach {
            // "0" in the pre-filled values means every row starts checked
            item = when {
                preFillArray.contains("0") -> {
                    CheckableRow(it.key, it.value, true)
                }
                // Keys are matched as strings, so preFillArray ["3", "5"] checks rows 3 and 5 and
                // leaves the "all" row unchecked.
                preFillArray.contains(it.key.toString()) -> {
                    CheckableRow(it.key, it.value, true)
                }
                else -> {
                    CheckableRow(it.key, it.value, false)
                }
            }
            dataList.add(item)
        }
        // The pending choice Apply sends starts as what this list shows, not another field's taps.
        ConstantsNew.setPpCheckedValue(preFillArray.joinToString("~"))

        // The adapter receives this fragment and dataList, and mListener routes its taps to
        // setvalue.
        commonFilterAdapter = CommonFilterAdapter(this@CommonEditPrefFragment, dataList, type)
        commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<RecyclerView>(R.id.rvEditMarital)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        commonFilterAdapter.setOnItemClickListener(mListener)
        commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<RecyclerView>(R.id.rvEditMarital)?.adapter = commonFilterAdapter
        commonEditPrefFragmentBinding.mainLayout.visibility = View.VISIBLE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.GONE
        // Only the searchable types are reordered; other lists keep LocalData order after the
        // "all" row.
        if (fType == "PPCOUNTRY" || fType == "OCCUPATION" || fType == "COUNTRY"){
            applyFilter()
        }
    }

    /**
     * Binds a local list of places to the location recycler, keeping keys as strings and reading
     * values through toString. It runs when there is no saved location and when a server search
     * returns no rows. Taps go to the same locationListener as server results.
     */
    private fun loadLocalRegValue(type: String) {
        val listArray = ArrayList<ArrayClass>()
        val regArray = LocalData.getDynamicArray(
            context, 1, type, true
        )

        for (entry in regArray) {
            val (key, value) = entry as Map.Entry<*, *>
            listArray.add(ArrayClass(key as String, value.toString()))
        }
        editLocationAdapter = EditPrefLocationAdapter(context!!, listArray)
        commonEditPrefFragmentBinding.layoutLocation.findViewById<RecyclerView>(R.id.rvLocation)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        editLocationAdapter.setOnItemClickListener(locationListener)
        commonEditPrefFragmentBinding.layoutLocation.findViewById<RecyclerView>(R.id.rvLocation)?.adapter = editLocationAdapter
        commonEditPrefFragmentBinding.mainLayout.visibility = View.VISIBLE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.GONE
    }

    /**
     * Sets up the age bar from ageArray labels, with "yrs" swapped for the localized suffix. The
     * range runs from the number in the first label to the number in the eighth (index 7), found
     * by stripping the suffix and parsing. The array therefore needs at least eight labels of the
     * form number plus suffix; "30yrs" with suffix "yrs" parses to 30f.
     */
    private fun setAgeRangeBar(startAge: Float, endAge: Float) {
        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
            ?.setIndicatorTextStringFormat("%s%%")
        val dynamic_list: MutableList<String> = ArrayList()

        for (listCount in resources.getStringArray(R.array.ageArray)) {
            dynamic_list.add(
                Regex("yrs").replace(
                    listCount.toString(),
                    context?.getString(R.string.txt_yrs).toString()
                )
            )
        }

        val s = dynamic_list.toTypedArray()
        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
            .setTickMarkTextArray(s)
        val min_age_value = dynamic_list[0].replace(
            context?.getString(R.string.txt_yrs).toString(),
            ""
        ).toFloat()
        val max_age_value = dynamic_list[7].replace(
            context?.getString(R.string.txt_yrs).toString(),
            ""
        ).toFloat()
        // Unless both ends are 18, the range is set with a third argument of 4f; with both ends at
        // 18, the two-argument form is used.
        if (startAge != 18f || endAge != 18f) {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
                .setRange(
                    min_age_value,
                    max_age_value,
                    4f
                )
        } else {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
                .setRange(
                    min_age_value,
                    max_age_value
                )
        }

        var startAge = startAge
        var endAge = endAge
        // The pair 18..88 is the "any age" choice, which setPreFillValues and the age listener
        // also use. It ticks the box and spans the whole label range.
        if (startAge == 18f && endAge == 88f) {
            commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked = true
            startAge = min_age_value
            endAge = max_age_value
        } else {
            commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked = false
        }

        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
            .setProgress(startAge, endAge)

        if (commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked) {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
                .setProgress(
                    min_age_value,
                    max_age_value
                )
        } else {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
                .setProgress(startAge, endAge)
        }
        commonEditPrefFragmentBinding.mainLayout.setVisibility(View.VISIBLE)
        commonEditPrefFragmentBinding.progressLayout.setVisibility(View.GONE)

        // A click has already flipped the box. Checked spans the full range; unchecked returns the
        // thumbs to startAge and endAge as captured when this method ran. clearData relies on this
        // by unchecking the box and then clicking it.
        commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.setOnClickListener {
            if (commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked) {
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked = true
                commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
                    .setProgress(
                        min_age_value,
                        max_age_value
                    )
            } else {
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked = false
                commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)!!
                    .setProgress(startAge, endAge)
            }
        }

    }


    // HEIGHT RANGE SEEKBAR
    private fun setHeightRangeBar(startHeight: Float, endHeight: Float) {

        // Sets up the height bar from heightArray. The bounds come from labels 0 and 4 with "ft"
        // stripped and parsed, so those labels must be a number followed by "ft", and the range
        // gets a third argument of 0.4f. The pair 4f..8f counts as "any height", ticking the box
        // and spanning the bounds; other values are placed as given.
        val rangeSeekBarHeight = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
        rangeSeekBarHeight?.setIndicatorTextDecimalFormat("0.0")

        val listHeight = ArrayList<String>()
        for (item in resources.getStringArray(R.array.heightArray)) {
            listHeight.add(item.toString())
        }
        val heights: Array<CharSequence> = listHeight.toTypedArray()

        val seekBarHeight =
            commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
        seekBarHeight?.setTickMarkTextArray(heights)

        // Min
        val minHeightText = listHeight[0]
        val minHeightValueText: Float =
            java.lang.Float.parseFloat(minHeightText.replace("ft", ""))

        // Max
        val maxHeightText = listHeight[4]
        val maxHeightValueText: Float =
            java.lang.Float.parseFloat(maxHeightText.replace("ft", ""))

        var startHeightS: Float = minHeightValueText
        var endHeightE: Float = maxHeightValueText

        val rangeSeekbarHeight = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
        rangeSeekbarHeight?.setRange(minHeightValueText, maxHeightValueText, 0.4f)

        // setPreFillValues ticks the same box on the same 4f and 8f pair.
        if (startHeight == 4f && endHeight == 8f) {
            commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked =
                true
            // Set As Default
            startHeightS = minHeightValueText
            endHeightE = maxHeightValueText
        } else {
            commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked =
                false
            // Set As given
            startHeightS = startHeight
            endHeightE = endHeight
        }

        val rangeSeekBarAgeP2 = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
        rangeSeekBarAgeP2?.setProgress(startHeightS, endHeightE)

        if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!=null &&
            commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!
                .isChecked
        ) {

            val rangeSeekBarHeight1 = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
            rangeSeekBarHeight1?.setProgress(minHeightValueText, maxHeightValueText)

        } else {

            val rangeSeekBarHeight2 = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
            rangeSeekBarHeight2?.setProgress(startHeightS, endHeightE)

        }

        commonEditPrefFragmentBinding.mainLayout.visibility = View.VISIBLE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.GONE

        // As with age, a click has already flipped the box. Checked spans the bounds, and
        // unchecked restores the start and end captured here; a missing bar ends the click
        // quietly.
        commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.setOnClickListener {

            if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked) {
                commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.isChecked =
                    true
                (commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
                    ?: return@setOnClickListener).setProgress(
                    minHeightValueText,
                    maxHeightValueText
                )
            } else {
                commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.isChecked =
                    false
                (commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
                    ?: return@setOnClickListener).setProgress(startHeightS, endHeightE)
            }
        }
    }

    /**
     * Posts the work to the main looper, where view updates must run. It shows a toast and then
     * calls setPreFillValues to rebuild the field from the host's current values. Any error is
     * dropped silently.
     */
    override fun displayQuoteOutput(quoteOutput: String) {

        Handler(Looper.getMainLooper()).post(Runnable {
            try{
                Toast.makeText(context,"Values have been removed.",Toast.LENGTH_SHORT).show()
                setPreFillValues()
            }catch (ex:Exception){
            }
        })
    }

    /**
     * Clears preFillArray and loads the field for fType. List types take the host activity's
     * pending array when it is non-empty, otherwise the partner field named in their branch, and
     * then call loadLocalValue. AGE and HEIGHT compute range ends, and DEFAULTCITYLIST shows a
     * saved place or the local list. A null partner or partner field throws at !!, and an
     * unmatched fType leaves the progress layout showing.
     */
    private fun setPreFillValues() {
        preFillArray.clear()
        when (fType) {
            "MARITALSTATUS" -> {
                if ((context as EditPreferencesActivity).getMaritalArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPMARITALSTATUS!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getMaritalArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }
            "PRACTICEOFRELIGION" -> {
                if ((context as EditPreferencesActivity).getReligionArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPEYECOLOR!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getReligionArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "SMOKINGHABITS" -> {
                if ((context as EditPreferencesActivity).getSmokingArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPSMOKINGHABITS!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getSmokingArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "WANTTOGETMARRIED" -> {
                if ((context as EditPreferencesActivity).getGetMarriedArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPEYEWEAR!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getGetMarriedArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "PPCOUNTRY" -> {
                if ((context as EditPreferencesActivity).getPpcountryArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPCOUNTRY!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getPpcountryArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "EATINGHABITS" -> {
                if ((context as EditPreferencesActivity).getEatingArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPEATINGHABITS!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getEatingArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "SECT" -> {

                if ((context as EditPreferencesActivity).getSectArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPHAIRTYPE!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getSectArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "AGE" -> {
                // Start age: when either host value is empty, the partner's PPSTAGE is used unless
                // either partner end is "0". When a host value is "0", the default 18 applies;
                // otherwise the host's from age is used. Example: host "" and "" with partner "25"
                // and "40" gives 25f, while host "30" and "45" gives 30f.
                ppStartAge = if ((context as EditPreferencesActivity).getFromAge() == "" || (context as EditPreferencesActivity).getToAge() ==
                            "") {
                    if ((context as EditPreferencesActivity).getPartner()?.PPSTAGE!! == 0.toString()) {
                        18f
                    } else {
                        if ((context as EditPreferencesActivity).getPartner()?.PPENDAGE!! == 0.toString()) {
                            18f
                        } else {
                            (context as EditPreferencesActivity).getPartner()?.PPSTAGE!!.toFloat()
                        }
                    }

                } else if ((context as EditPreferencesActivity).getFromAge() == 0.toString() || (context as EditPreferencesActivity).getToAge() == 0.toString()) {
                    18f
                } else {
                    (context as EditPreferencesActivity).getFromAge().toFloat()
                }
                // The end age follows the same order with 88 as the default. The same inputs give
                // 40f and 45f, and any "0" gives 88f.
                ppEndAge = if ((context as EditPreferencesActivity).getFromAge() == "" || (context as EditPreferencesActivity).getToAge() ==
                            "") {
                    if ((context as EditPreferencesActivity).getPartner()?.PPSTAGE!! == 0.toString()) {
                        88f
                    } else if ((context as EditPreferencesActivity).getPartner()?.PPENDAGE!! == 0.toString()) {
                        88f
                    } else {
                        (context as EditPreferencesActivity).getPartner()?.PPENDAGE!!.toFloat()
                    }
                } else if ((context as EditPreferencesActivity).getFromAge() == 0.toString() || (context as EditPreferencesActivity).getToAge() == 0.toString()) {
                    88f
                } else {
                    (context as EditPreferencesActivity).getToAge().toFloat()
                }

                commonEditPrefFragmentBinding.layoutAge.apply {
                    // Pre-ticks the box for the 18..88 pair; setAgeRangeBar then sets it again the
                    // same way.
                    findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked = ppStartAge==18f && ppEndAge==88f
                }
                setAgeRangeBar(ppStartAge, ppEndAge)
            }

            "HEIGHT" -> {
                // Uses the same choice order as age, but every value passes through
                // ConstantsNew.getSelectedHeightValue, with key "1" as the start default and key
                // "49" as the end default.
                ppStartHeight = if ((context as EditPreferencesActivity).getFromHeight() == "" || (context as EditPreferencesActivity).getToHeight() ==
                    ""
                ) {
                    if ((context as EditPreferencesActivity).getPartner()?.PPSTHEIGHT!! ==
                        0.toString()
                    ) {
                        ConstantsNew.getSelectedHeightValue("1").toFloat()
                    } else {
                        if ((context as EditPreferencesActivity).getPartner()?.PPENDHEIGHT!! ==
                            0.toString()
                        ) {
                            ConstantsNew.getSelectedHeightValue("1").toFloat()
                        } else {
                            ConstantsNew.getSelectedHeightValue((context as EditPreferencesActivity).getPartner()?.PPSTHEIGHT!!).toFloat()
                        }
                    }

                } else if ((context as EditPreferencesActivity).getFromHeight() == 0.toString() || (context as EditPreferencesActivity).getToHeight() == 0.toString()) {
                    ConstantsNew.getSelectedHeightValue("1").toFloat()
                } else {
                    ConstantsNew.getSelectedHeightValue((context as EditPreferencesActivity).getFromHeight()).toFloat()
                }
                ppEndHeight = if ((context as EditPreferencesActivity).getFromHeight() == "" || (context as EditPreferencesActivity).getToHeight() ==
                    ""
                ) {
                    if ((context as EditPreferencesActivity).getPartner()?.PPSTHEIGHT!! ==
                        0.toString()
                    ) {
                        ConstantsNew.getSelectedHeightValue("49").toFloat()
                    } else if ((context as EditPreferencesActivity).getPartner()?.PPENDHEIGHT!! ==
                        0.toString()
                    ) {
                        ConstantsNew.getSelectedHeightValue("49").toFloat()
                    } else {
                        ConstantsNew.getSelectedHeightValue((context as EditPreferencesActivity).getPartner()?.PPENDHEIGHT!!).toFloat()
                    }
                } else if ((context as EditPreferencesActivity).getFromHeight() == 0.toString() || (context as EditPreferencesActivity).getToHeight() == 0.toString()) {
                    ConstantsNew.getSelectedHeightValue("49").toFloat()
                } else {
                    ConstantsNew.getSelectedHeightValue((context as EditPreferencesActivity).getToHeight()).toFloat()
                }
                commonEditPrefFragmentBinding.layoutHeight.apply {
                    // The box starts ticked only for the 4f..8f pair, which matches
                    // setHeightRangeBar.
                    findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.isChecked = ppStartHeight==4f && ppEndHeight==8f
                }
                setHeightRangeBar(ppStartHeight, ppEndHeight)
            }

            "ETHNICITY" -> {
                if ((context as EditPreferencesActivity).getEthnicityArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPETHNICITY!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getEthnicityArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "COUNTRY" -> {

                if ((context as EditPreferencesActivity).getNationalityArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPNATIONALITY!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getNationalityArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "OCCUPATION" -> {
                if ((context as EditPreferencesActivity).getProfessionArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPOCCUPATION!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getProfessionArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "DEFAULTCITYLIST"->{
                // With no location chosen on the host, the partner's first city, state and country
                // are shown when all three are non-empty. Otherwise the selected row is hidden and
                // the local list is loaded. A location string already chosen on the host is shown
                // as is. When a place is shown as text, no list is bound until the user types.
                if((context as EditPreferencesActivity).getPpSelectedLocationStr()==""){
                    if((context as EditPreferencesActivity).getPartner()?.PPCITY!![0]!="" && (context as EditPreferencesActivity).getPartner()?.PPSTATE!![0]!="" && (context as EditPreferencesActivity).getPartner()?.PPCOUNTRY!![0]!=""){
                        commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.tvSelectedLocation)!!.text=
                            "${(context as EditPreferencesActivity).getPartner()?.PPCITY!![0]}, "+
                                    "${(context as EditPreferencesActivity).getPartner()?.PPSTATE!![0]}, "+
                                    "${(context as EditPreferencesActivity).getPartner()?.PPCOUNTRY!![0]}"
                        commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view)!!.visibility=View.GONE
                        commonEditPrefFragmentBinding.mainLayout.visibility=View.VISIBLE
                        commonEditPrefFragmentBinding.progressLayout.visibility=View.GONE
                    } else {
                        commonEditPrefFragmentBinding.layoutLocation.findViewById<LinearLayout>(R.id.llShowLocation)!!.visibility=View.GONE
                        loadLocalRegValue(fType)
                    }
                } else {
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.tvSelectedLocation)!!.text=
                        (context as EditPreferencesActivity).getPpSelectedLocationStr()
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view)!!.visibility=View.GONE
                    commonEditPrefFragmentBinding.mainLayout.visibility=View.VISIBLE
                    commonEditPrefFragmentBinding.progressLayout.visibility=View.GONE
                }

            }



            "WILLINGTOMOVEABROAD" -> {
                if ((context as EditPreferencesActivity).getMoveAbroadArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPRELOCATE!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getMoveAbroadArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "RESIDENCYSTATUS" -> {
                if ((context as EditPreferencesActivity).getResidentArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPRESIDENCYSTATUS!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getResidentArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "EDUCATION" -> {
                if ((context as EditPreferencesActivity).getEducationArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPEDUCATION!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getEducationArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "DRINKINGHABITS" -> {
                if ((context as EditPreferencesActivity).getDrinkArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPDRINKINGHABITS!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getDrinkArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

            "PRAYERFREQUENCY" -> {
                if ((context as EditPreferencesActivity).getPrayerArray().isEmpty()) {
                    for (i in (context as EditPreferencesActivity).getPartner()?.PPHAIRCOLOR!!) {
                        preFillArray.add(i)
                    }
                } else {
                    for (i in (context as EditPreferencesActivity).getPrayerArray()) {
                        preFillArray.add(i)
                    }
                }
                loadLocalValue(fType)
            }

        }
    }


    /**
     * Builds and shows the package sheet. It inflates the sheet's binding, registers this fragment
     * on its view model and makes a new dialog. It then fills three package labels from PACKAGES,
     * sizes the content and expands it on show.
     */
    private fun showPayPromo(view: Int) {
        var mainLayout = commonEditPrefFragmentBinding.layoutEditPreferecnes
        var frameParams = mainLayout.getLayoutParams()

        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        promotionChoosePackageBtmSheetBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.promotion_choosepackage_btmsheet,
            this.view?.findViewById<ConstraintLayout>(R.id.container),
            false
        )
        // Each call adds this fragment as an observer of the same sheet view model.
        promotionChoosePackageBtmSheetBinding.viewmodel =
            promotionChoosePackageBtmSheetViewmodel.also(block = {
                it.addObserver(this)
            })

        bottomSheetDialog?.onSaveInstanceState()?.clear()
        bottomSheetDialog = context?.let { BottomSheetDialog(it, R.style.SheetDialog) }

        promotionChoosePackageBtmSheetBinding.promotionContentImg.setImageResource(R.drawable.premium_filterimg)
        promotionChoosePackageBtmSheetBinding.promotionTitle.text =
            getString(R.string.premium_filter_txt)
        promotionChoosePackageBtmSheetBinding.promotionContent.text =
            getString(R.string.preimium_filter_content_txt)
        // Each label reads "amount currency for duration" from PKG entries 0 to 2. When PACKAGES
        // is null, the labels keep their layout text.
        PACKAGES?.let {
            promotionChoosePackageBtmSheetBinding.pkgOne.text =
                it.getPKG()?.get(0)
                    ?.let { it1 -> it1.getPACKAGEAMOUNT() + " " + it1.getCURRENCY() + " " + context?.getString(R.string.for_txt) + " " + it1.getPACKAGEDURATION() }
            promotionChoosePackageBtmSheetBinding.pkgTwo.text =
                it.getPKG()?.get(1)
                    ?.let { it1 -> it1.getPACKAGEAMOUNT() + " " + it1.getCURRENCY() + " " + context?.getString(R.string.for_txt) + " " + it1.getPACKAGEDURATION() }
            promotionChoosePackageBtmSheetBinding.pkgThree.text =
                it.getPKG()?.get(2)
                    ?.let { it1 -> it1.getPACKAGEAMOUNT() + " " + it1.getCURRENCY() + " " + context?.getString(R.string.for_txt) + " " + it1.getPACKAGEDURATION() }

        }

        bottomSheetDialog?.setContentView(promotionChoosePackageBtmSheetBinding.root)
        // The content height is the preference layout's layout-params height less 150sdp.
        promotionChoosePackageBtmSheetBinding.llPromotionPackdialog.layoutParams.height =
            frameParams.height - resources.getDimensionPixelSize(R.dimen._150sdp)

        // Neither outside touches nor back dismiss the sheet. The close view handled in update()
        // dismisses it and also finishes the host.
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(false)

        // Forces the sheet to full expansion once it is shown, through the behaviour on the
        // content's parent view.
        bottomSheetDialog?.setOnShowListener { dialog: DialogInterface? ->
            // Open the sheet fully expanded once it is shown
            BottomSheetBehavior.from(promotionChoosePackageBtmSheetBinding.root.parent as View).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetDialog?.show()
    }


    /**
     * Opens UpgradePayment for the PKG entry at position. It passes the entry's name, amount, id,
     * duration and currency as extras, each null when PACKAGES or the field is null. It also
     * passes the stored "PAYMENTTERMS" and "PAYTERMSURL" preferences, which default to "".
     */
    private fun upgradePayment(position: Int) {
        var pkgName = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGENAME() }
        var pkgAmt = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGEAMOUNT() }
        var pkgDuration = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGEDURATION() }
        var pkgId = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGEID() }
        var pkgcurrency = PACKAGES?.let { it.getPKG()?.get(position)?.getCURRENCY() }
        val intent = Intent(context, UpgradePayment::class.java)
        intent.putExtra("pkgName", pkgName)
        intent.putExtra("pkgAmt", pkgAmt)
        intent.putExtra("pkgId", pkgId)
        intent.putExtra("pkgDuration", pkgDuration)
        intent.putExtra("pkgcurrency", pkgcurrency)
        intent.putExtra(
            "PAYMENTTERMS",
            StoreSharedPrefData.INSTANCE.getPref("PAYMENTTERMS", "", MmatchApplication.getContext()
            ) as String
        )
        intent.putExtra(
            "PAYTERMSURL",
            StoreSharedPrefData.INSTANCE.getPref("PAYTERMSURL", "", MmatchApplication.getContext()
            ) as String
        )
        startActivity(intent)
    }

    /**
     * Resets the current field to "any", clearing the stored checked value first. Age and height
     * untick their box and then click it, which ticks it and spans the bar. List fields force a
     * check on adapter position 0, and location clears the host string and the stored place.
     */
    fun clearData() {
        ConstantsNew.ppCheckedValue = ""
        when (filterName) {
            ConstantsNew.ppageField -> {
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked =
                    false
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!
                    .performClick()
            }

            ConstantsNew.ppHeightField -> {
                commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.isChecked =
                    false
                commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)
                    ?.performClick()
            }

            ConstantsNew.pphalalField,
            ConstantsNew.ppalcoholField,
            ConstantsNew.ppsmokeField,
            ConstantsNew.ppsectField,
            ConstantsNew.ppprofessionField,
            ConstantsNew.ppeducationField,
            ConstantsNew.ppethnicity,
            ConstantsNew.pppracticeReligion,
            ConstantsNew.ppmaritalStatus,
            ConstantsNew.ppresidentStatus,
            ConstantsNew.ppmoveAbroad,
            ConstantsNew.ppgetMarriage,
            ConstantsNew.ppprayerFrequency,
            ConstantsNew.ppnationality,
            ConstantsNew.ppcountry
            -> commonFilterAdapter?.let {
                // When the adapter shows dataList unfiltered, position 0 is the "all" row, so this
                // checks every row and stores "0".
                setvalue(0, true)
            }

            ConstantsNew.ppcurrentLocation -> {
                (context as EditPreferencesActivity).setPpSelectedLocationStr("")
                ConstantsNew.ppSelectedLocation = ""
                ConstantsNew.ppCity = ""
                ConstantsNew.ppState = ""
                ConstantsNew.ppCountry = ""
            }
        }
    }


    /**
     * Builds the view: binding, view model and observer, stored gender and member type, a dialog,
     * the progress state, PACKAGES and filterName. It then maps filterName to fType and a visible
     * sub-layout, calls setPreFillValues, and finally wires the two range bar listeners.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        commonEditPrefFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.common_edit_pref_fragment, container, false
        )
        // The view model receives the host activity and notifies this fragment, whose update()
        // handles its location replies.
        commonEditPrefFragmentViewModel = EditPreferencesViewModel(activity as EditPreferencesActivity)
        commonEditPrefFragmentBinding.viewModel = commonEditPrefFragmentViewModel
        commonEditPrefFragmentViewModel.addObserver(this)

        gender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext()) as String

        entryType = (StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext())) as String
        bottomSheetDialog = BottomSheetDialog(context!!, R.style.SheetDialog)


        // The content stays hidden behind the progress layout until the loader for the field shows
        // it.
        commonEditPrefFragmentBinding.mainLayout.visibility = View.GONE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.VISIBLE

        PACKAGES = ConstantsNew.getObjectPref(SingleLoginParserNew.Packages::class.java, "PACKAGES")

        arguments?.let {
            // A Bundle without "filterName" throws here.
            filterName = it.getString("filterName")!!
        }

        when {
            // Each branch sets fType, shows one sub-layout and records filterName in
            // ConstantsNew.ppField. The list branches also hide or show the country caption and
            // the search box.
            filterName == ConstantsNew.ppHeightField -> {
                fType = "HEIGHT"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppcurrentLocation -> {
                fType = "DEFAULTCITYLIST"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutLocation.visibility = View.VISIBLE
                // The location type listens on etSearchLocation, and its text changes drive the
                // server search.
                commonEditPrefFragmentBinding.layoutLocation.findViewById<EditText>(R.id.etSearchLocation)!!.addTextChangedListener(listFilterWatcher)
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.pphalalField -> {
                // In these list branches, entryType "F" opens the package sheet at once. The
                // height, age, marital status, location and PPCOUNTRY branches never do.
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                fType = "EATINGHABITS"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName

            }
            filterName == ConstantsNew.ppprofessionField -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                // Profession uses the search box with a profession hint and the shared watcher.
                fType = "OCCUPATION"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!
                    .hint =
                    resources.getString(R.string.search_profession)
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!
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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE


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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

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
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppnationality -> {
                if (entryType.equals("F")) {
                    showPayPromo(2)
                }
                // Nationality, like PPCOUNTRY, shows the country caption and a searchable box with
                // the country hint.
                fType = "COUNTRY"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!
                    .hint =
                    resources.getString(R.string.search_country)
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!
                    .addTextChangedListener(listFilterWatcher)

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
            filterName == ConstantsNew.ppcountry -> {
                fType = "PPCOUNTRY"
                commonEditPrefFragmentBinding.layoutHeight.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutAge.visibility = View.GONE
                commonEditPrefFragmentBinding.layoutMaritalStatus.visibility = View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvCountryFrom)!!.visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!.visibility =View.VISIBLE
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE

                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!
                    .hint =
                    resources.getString(R.string.search_country)
                commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<EditText>(R.id.etProfessionSearch)!!
                    .addTextChangedListener(listFilterWatcher)

                commonEditPrefFragmentBinding.layoutLocation.visibility = View.GONE
                ConstantsNew.ppField = filterName
            }
        }
        // Must follow the branches, because it switches on fType.
        setPreFillValues()

        // On changing Height


        commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)?.setOnRangeChangedListener(object :
            OnRangeChangedListener {

            // Runs as the height bar moves. The box is ticked when both ends, formatted to one
            // decimal in Locale.US, map to keys "1" and "49".
            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {

                if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight) != null) {

                    commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked = ConstantsNew.getSelectedHeightKey(String.format(Locale.US, "%.01f", min)) == "1"
                            && ConstantsNew.getSelectedHeightKey(String.format(Locale.US, "%.01f", max)) == "49"
                }

                // The pending values are written when either end differs from the pre-fill.
                // Example: a pre-fill of 5.2..6.0 with the top thumb at 6.4 compares "6.4" against
                // "6.0", so both ends are stored through ConstantsNew.setValue.
                if (ppStartHeight.toString() != String.format(Locale.US, "%.01f", min) || ppEndHeight.toString() != String.format(Locale.US, "%.01f", max)
                ) {
                    ConstantsNew.ppSelectedFromHeight = ConstantsNew.setValue(min)
                    ConstantsNew.ppSelectedToHeight = ConstantsNew.setValue(max)

                }


                // The host is told 0 when the box is ticked and 1 otherwise.
                if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!!.isChecked) {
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


        // On changing age

        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                min: Float,
                max: Float,
                isFromUser: Boolean
            ) {


                // Whole-number formatting rounds, so 30.4f gives "30"; the box ticks only for "18"
                // and "88".
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked = String.format(Locale.US, "%.00f", min) == "18" && String.format(Locale.US, "%.00f", max) == "88"


                if (ppStartAge.toString() != String.format(Locale.US, "%.00f", min) || ppEndAge.toString() != String.format(Locale.US, "%.00f", max)
                ) {
                    // The stored ages are these whole-number strings, which applyFilter later
                    // copies to the host.
                    ConstantsNew.ppSelectedFromAge = String.format(Locale.US, "%.00f", min)
                    ConstantsNew.ppSelectedToAge = String.format(Locale.US, "%.00f", max)
                }

                // Sends the same report as height: 0 for any age and 1 for a set range.
                if (commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)!!.isChecked) {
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

        return commonEditPrefFragmentBinding.root
    }
}
