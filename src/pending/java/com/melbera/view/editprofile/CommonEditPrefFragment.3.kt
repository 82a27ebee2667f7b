package com.melbera.view.editprofile

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.view.rangebar.VerticalRangeSeekBar
import d.r.j_2
import java.util.Observer

class CommonEditPrefFragment : Fragment(), Observer, j_2 {

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding

    private fun setAgeRangeBar(startAge: Float, endAge: Float) {
        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
            ?.setIndicatorTextStringFormat("%s%%")
        val dynamic_list: MutableList<String> = ArrayList()

        // Each "yrs" is swapped for the localized suffix so tick labels and the parsing below use
        // the same text.
        for (listCount in resources.getStringArray(R.array.ageArray)) {
            dynamic_list.add(
                Regex("yrs").replace(
                    listCount.toString(),
                    context?.getString(R.string.txt_yrs).toString()
                )
            )
        }

        val s = dynamic_list.toTypedArray()
        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
            .setTickMarkTextArray(s)
        // Stripping the localized suffix must leave a plain number, or toFloat throws; an empty
        // txt_yrs would strip nothing.
        val min_age_value = dynamic_list[0].replace(
            context?.getString(R.string.txt_yrs).toString(),
            ""
        ).toFloat()
        // Index 7 assumes ageArray holds at least eight entries; a shorter array throws here.
        val max_age_value = dynamic_list[7].replace(
            context?.getString(R.string.txt_yrs).toString(),
            ""
        ).toFloat()
        // A start of 18 with an end other than 18 also takes this branch; only exactly 18 to 18
        // uses the default range without the 4f argument.
        if (startAge != 18f || endAge != 18f) {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
                .setRange(
                    min_age_value,
                    max_age_value,
                    4f
                )
        } else {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
                .setRange(
                    min_age_value,
                    max_age_value
                )
        }

        var startAge = startAge
        var endAge = endAge
        // 18 to 88 is treated as "any age": the box is ticked and the thumbs snap to the ends of
        // the tick array, which need not be 18 and 88.
        if (startAge == 18f && endAge == 88f) {
            commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked = true
            startAge = min_age_value
            endAge = max_age_value
        } else {
            commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked = false
        }

        commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
            .setProgress(startAge, endAge)

        // cbAnyAge was just set above, so this re-applies the same progress.
        if (commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked) {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
                .setProgress(
                    min_age_value,
                    max_age_value
                )
        } else {
            commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
                .setProgress(startAge, endAge)
        }
        // The form is shown only once the range bar is filled in.
        commonEditPrefFragmentBinding.mainLayout.setVisibility(View.VISIBLE)
        commonEditPrefFragmentBinding.progressLayout.setVisibility(View.GONE)

        commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).setOnClickListener {
            if (commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked) {
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked = true
                commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
                    .setProgress(
                        min_age_value,
                        max_age_value
                    )
            } else {
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked = false
                // These are the values set when the dialog was built, after any snap to min and
                // max, so unticking "any age" after arriving with 18 to 88 keeps the full range.
                commonEditPrefFragmentBinding.layoutAge.findViewById<VerticalRangeSeekBar>(R.id.seekBarAge)
                    .setProgress(startAge, endAge)
            }
        }

    }

}
