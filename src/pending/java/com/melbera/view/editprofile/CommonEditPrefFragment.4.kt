package com.melbera.view.editprofile

import android.view.View
import androidx.fragment.app.Fragment

import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.view.rangebar.VerticalRangeSeekBar

import d.r.j_2

import java.util.ArrayList
import java.util.Observer

class CommonEditPrefFragment : Fragment(), Observer, j_2 {

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding

    // HEIGHT RANGE SEEKBAR
    private fun setHeightRangeBar(startHeight: Float, endHeight: Float) {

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
        // The third argument is the smallest gap allowed between the two thumbs, in the same units
        // as the parsed heights.
        rangeSeekbarHeight?.setRange(minHeightValueText, maxHeightValueText, 0.4f)

        // A range of exactly 4 to 8 is treated as "any height": the checkbox is ticked and the bar
        // shows the full range from the array instead of the given values.
        if (startHeight == 4f && endHeight == 8f) {
            commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight).isChecked =
                true
            // Set As Default
            startHeightS = minHeightValueText
            endHeightE = maxHeightValueText
        } else {
            commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight).isChecked =
                false
            // Set As given
            startHeightS = startHeight
            endHeightE = endHeight
        }

        val rangeSeekBarAgeP2 = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
        rangeSeekBarAgeP2?.setProgress(startHeightS, endHeightE)

        // This reads back the checkbox state set above, so the bar shows the full range when "any
        // height" applies and the given range otherwise.
        if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)!=null &&
            commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)
                .isChecked
        ) {

            val rangeSeekBarHeight1 = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
            rangeSeekBarHeight1?.setProgress(minHeightValueText, maxHeightValueText)

        } else {

            val rangeSeekBarHeight2 = commonEditPrefFragmentBinding.layoutHeight.findViewById<VerticalRangeSeekBar>(R.id.seekBarHeight)
            rangeSeekBarHeight2?.setProgress(startHeightS, endHeightE)

        }

        // The form is revealed only after the bar and checkbox have been set.
        commonEditPrefFragmentBinding.mainLayout.visibility = View.VISIBLE
        commonEditPrefFragmentBinding.progressLayout.visibility = View.GONE

        commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.setOnClickListener {

            // The box's state has already toggled when this listener runs, so isChecked is the new
            // state.
            if (commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight).isChecked) {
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
}
