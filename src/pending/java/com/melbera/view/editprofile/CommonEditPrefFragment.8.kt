package com.melbera.view.editprofile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.ResidenceDetParser
import com.melbera.util.AnalyticsManager
import com.melbera.util.ArrayClass
import com.melbera.util.CheckableRow
import com.melbera.util.RequestTypeNew
import d.r.j_2
import java.util.Observable
import java.util.Observer

/**
 * Edit-preference screen that keeps a checklist selection in step with a stored value and fills a
 * location list from a residence response.
 */
class CommonEditPrefFragment : Fragment(), Observer, j_2 {

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding
    private var meListener: SelectedCountListener? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    private lateinit var commonFilterAdapter: CommonFilterAdapter

    private var entryType: String? = null


    private lateinit var residenceArray: ArrayList<ResidenceDetParser.residencedetlist>
    private lateinit var residenceArrayNew: List<ArrayClass>
    private lateinit var editLocationAdapter: EditPrefLocationAdapter
    private var fType = ""
    lateinit var item: CheckableRow
    lateinit var selectedRow: CheckableRow
    private var dataList = ArrayList<CheckableRow>()
    private var list = ArrayList<Int>()


    companion object {

        fun newInstance(): CommonEditPrefFragment {
            return CommonEditPrefFragment()
        }
    }

    fun setMeListener(meListener: SelectedCountListener?) {
        this.meListener = meListener
    }


    /**
     * Applies a tap on row pos to dataList, keeps the "all" row (key 0) consistent, then reports
     * and stores the resulting keys.
     */
    fun setvalue(pos: Int, isChecked: Boolean) {
        try {

            selectedRow = commonFilterAdapter.getItem(pos)
            // Matching uses indexOf, so the adapter row must be equal to an entry in dataList; a
            // row not found there is ignored.
            val dataIndex = dataList.indexOf(selectedRow)

            // key 0 is the "all" row; keys from 505050 up are never toggled
            if (!(selectedRow.key >= 505050 || dataIndex == -1)) {
                // A true argument always checks the row; false flips the row's current state
                // instead of unchecking it.
                if (isChecked) dataList[dataIndex].setIsChecked(true)
                else dataList[dataIndex].setIsChecked(!selectedRow.isChecked())

                var CK_KEY = -1
                var ischeckall = true

                // Toggling the "all" row copies its new state to every other row.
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

                    // Any other row toggled: the "all" row ends up checked only if every non-zero
                    // row is checked, and stays untouched if dataList has no key 0 row.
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
                    if (CK_KEY != -1) {
                        dataList[CK_KEY].setIsChecked(ischeckall)
                    }
                }

                commonFilterAdapter.notifyDataSetChanged()
                val countList = ArrayList<String>()
                // The selection is rebuilt from scratch each time, and duplicate keys are added
                // once.
                list.clear()
                for (item in dataList) {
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
                    list.clear()
                    list.add(0)
                    countList.clear()
                    countList.add("0")
                }

                // The listener is told before the stored value changes, and gets the same keys as
                // strings.
                meListener?.OnSelectedCount(countList, pos)
                // Keys are stored joined by "~", e.g. [3, 7] becomes "3~7"; with nothing checked
                // an empty value is stored.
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

    /**
     * Handles clicked views from observed sources and finished API calls; every exception is
     * printed and dropped.
     */
    override fun update(observable: Observable?, value: Any?) {

        try {
            if (value is View) {
                when (value.id) {
                    R.id.ll_close -> {
                        if (bottomSheetDialog != null)
                            // The sheet is dismissed before the hosting activity finishes; this
                            // cast fails if the fragment is hosted by another activity.
                            bottomSheetDialog!!.dismiss()

                        (context as EditPreferencesActivity).finish()
                    }
                    com.indonesianmuslimmatch.R.id.pkg_one -> {
                        AnalyticsManager.sendEvent(context, "Payment", "premiumfilters", "Click")
                        // The three package buttons differ only in the index passed to
                        // upgradePayment.
                        upgradePayment(0)
                    }

                    com.indonesianmuslimmatch.R.id.pkg_two -> {
                        AnalyticsManager.sendEvent(context, "Payment", "premiumfilters", "Click")
                        upgradePayment(1)
                    }

                    com.indonesianmuslimmatch.R.id.pkg_three -> {
                        AnalyticsManager.sendEvent(context, "Payment", "premiumfilters", "Click")
                        upgradePayment(2)
                    }


                }
            } else if (value is CommonResult) {
                val commonResult = value
                when (commonResult.reqType) {


                    RequestTypeNew.GETRESIDENCEDET -> {
                        // A fresh list is made on every response, so on failure or an empty result
                        // the adapter below still gets an empty list.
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
                            if (residenceDetParser.RESPONSECODE == 1 && residenceDetParser.ERRCODE == 0) {
                                residenceArray = ArrayList()


                                // A null RESIDENCE list throws here and skips the adapter setup
                                // below.
                                if (residenceDetParser.RESIDENCE?.size!! > 0) {
                                    (commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.searchNoResult) as TextView).visibility =
                                        View.GONE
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
                                    // With no results the no-result text is shown and local values
                                    // for fType are loaded.
                                    loadLocalRegValue(fType)
                                }
                            }
                        }
                        // The adapter is built even when the response failed, which also replaces
                        // any earlier location list.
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
                        // The main content is shown and the progress view hidden only after the
                        // adapter is attached.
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


    fun setEntryType(entry_type: String?) {
        this.entryType = entry_type
    }


    override fun onDetach() {
        super.onDetach()
        // The listener is dropped on detach so later selections are not reported to an old host.
        meListener = null

    }
}
