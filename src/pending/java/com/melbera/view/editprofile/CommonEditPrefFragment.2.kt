package com.melbera.view.editprofile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.model.api.entity.LocalData
import com.melbera.util.ArrayClass
import com.melbera.util.CheckableRow

import d.r.j_2

import java.util.Observer

class CommonEditPrefFragment : Fragment(), Observer, j_2 {

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding

    private var dataList = ArrayList<CheckableRow>()
    lateinit var item: CheckableRow
    private lateinit var commonFilterAdapter: CommonFilterAdapter
    private lateinit var editLocationAdapter: EditPrefLocationAdapter
    private var localArraySet = ArrayList<ArrayClass>()
    private val preFillArray = ArrayList<String>()
    private var fType: String = ""

    val mListener = object : CommonFilterAdapter.RecyclerViewItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            setvalue(position, false)
        }
    }

    private fun loadLocalValue(type: String) {
        // Both lists are cleared so that calling this again for another type replaces the rows
        // instead of appending to them.
        localArraySet.clear()
        dataList.clear()
        // The "any" row with key 0 always comes first, ahead of the loaded entries, so position 0
        // of the adapter is that row.
        localArraySet.add(
            when (type) {
                "OCCUPATION" -> ArrayClass(0, resources.getString(R.string.any_profession))
                "COUNTRY", "PPCOUNTRY" -> ArrayClass(0, resources.getString(R.string.any_country))
                else -> ArrayClass(0, resources.getString(R.string.any))
            }
        )

        // Entries are read as Map.Entry with String keys; the cast fails if the map holds other
        // key types, and toInt() throws on a key that is not numeric.
        val enumSet = LocalData.getDynamicArray(
            context, 1, type, true
        )

        for (entry in enumSet) {
            val (key, value) = entry as Map.Entry<*, *>
            localArraySet.add(
                ArrayClass((key as String).toInt(), value as String)
            )
        }

        // Each row is checked when the pre-filled values contain its key as a string, so "3"
        // checks key 3 only. The "0" key is the leading "any" row added first.
        localArraySet.forEach {
            // "0" in the pre-filled values means every row starts checked
            item = when {
                preFillArray.contains("0") -> {
                    CheckableRow(it.key, it.value, true)
                }
                preFillArray.contains(it.key.toString()) -> {
                    CheckableRow(it.key, it.value, true)
                }
                else -> {
                    CheckableRow(it.key, it.value, false)
                }
            }
            dataList.add(item)
        }

        commonFilterAdapter = CommonFilterAdapter(this@CommonEditPrefFragment, dataList, type)
        commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<RecyclerView>(R.id.rvEditMarital)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        commonFilterAdapter.setOnItemClickListener(mListener)
        commonEditPrefFragmentBinding.layoutMaritalStatus.findViewById<RecyclerView>(R.id.rvEditMarital)?.adapter = commonFilterAdapter
        // The main layout is shown and the progress layout hidden only after the adapter is
        // attached, so no empty list flashes.
        commonEditPrefFragmentBinding.mainLayout.visibility = View.VISIBLE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.GONE
        // This checks fType, not the type argument, so the filter follows the fragment's current
        // type even if a different one was passed in.
        if (fType == "PPCOUNTRY" || fType == "OCCUPATION" || fType == "COUNTRY"){
            applyFilter()
        }
    }

    private fun loadLocalRegValue(type: String) {
        val listArray = ArrayList<ArrayClass>()
        val regArray = LocalData.getDynamicArray(
            context, 1, type, true
        )

        for (entry in regArray) {
            val (key, value) = entry as Map.Entry<*, *>
            // Unlike loadLocalValue, keys stay strings here and no "any" row is added.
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
}
