package com.melbera.view.editprofile

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.model.api.ConstantsNew
import app.listener.Listener
import java.util.Observer

/**
 * This fragment edits a single partner-preference field. The field is chosen by fType, and the
 * fragment's context must be an EditPreferencesActivity for any refresh to work.
 */
class CommonEditPrefFragment : Fragment(), Observer, Listener {

    /**
     * This holds the values to pre-check for the current list type. It is refilled on every
     * setPreFillValues call.
     */
    private val preFillArray = arrayListOf<String>()
    /**
     * The age and height bounds keep the last values computed for the range bars. They stay at 0
     * until the AGE or HEIGHT branch runs.
     */
    private var ppStartAge = 0f
    private var ppEndAge = 0f
    private var ppStartHeight = 0f
    private var ppEndHeight = 0f
    /**
     * fType selects which branch of setPreFillValues runs. The empty string matches none of them.
     */
    private var fType = ""

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding

    /**
     * The callback may arrive off the main thread, so the toast and the view updates are posted to
     * the main looper.
     */
    override fun displayQuoteOutput(quoteOutput: String) {

        Handler(Looper.getMainLooper()).post(Runnable {
            // Any exception from the refresh is swallowed, including a failed cast when the
            // fragment is not attached to EditPreferencesActivity. In that case the toast may
            // already have shown with no refresh.
            try{
                Toast.makeText(context,"Values have been removed.",Toast.LENGTH_SHORT).show()
                setPreFillValues()
            }catch (ex:Exception){
            }
        })
    }

    /**
     * This rebuilds the pre-selection for the screen named by fType. An fType that matches no
     * branch leaves preFillArray empty and changes no view.
     */
    private fun setPreFillValues() {
        // preFillArray is cleared first so that repeated refreshes replace the previous
        // pre-selection instead of adding to it.
        preFillArray.clear()
        when (fType) {
            "MARITALSTATUS" -> {
                // The activity's in-progress selection is preferred. The saved partner list is
                // used only when that selection is empty. Every multi-select branch below follows
                // this rule, then calls loadLocalValue with the same fType.
                if ((context as EditPreferencesActivity).getMaritalArray().isEmpty()) {
                    // A null partner or null list makes the !! throw. The only thing that catches
                    // it is the try around setPreFillValues in displayQuoteOutput.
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
                // The start age falls back to 18 whenever either bound is missing from the saved
                // partner data or either bound is "0". A real start is used only when both bounds
                // are present and non-zero, so a half-set range is never shown.
                ppStartAge = if ((context as EditPreferencesActivity).getFromAge() == "" || (context as EditPreferencesActivity).getToAge() ==
                            "") {
                    // The activity values win over the partner record when both are non-empty. The
                    // partner's PPSTAGE and PPENDAGE are read only in this branch, and a null
                    // partner or field throws here.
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
                // This mirrors the start-age logic with 88 as the upper default. Both values must
                // reach the same decision, or the range bar could get one default bound and one
                // saved bound.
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
                    // "Any age" is ticked only when the range equals the defaults exactly, 18 to
                    // 88. A stored range of 18 to 87 leaves it unticked.
                    findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked = ppStartAge==18f && ppEndAge==88f
                }
                // The range bar receives the already defaulted bounds, so it never receives a 0
                // from a bound that was "0" or missing.
                setAgeRangeBar(ppStartAge, ppEndAge)
            }

            "HEIGHT" -> {
                // Height bounds pass through ConstantsNew.getSelectedHeightValue before becoming
                // floats. The defaults are looked up by the keys "1" and "49", not given as
                // numbers.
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
                    // "Any height" is ticked only when the converted bounds are exactly 4 and 8.
                    // This compares the converted values, not the keys "1" and "49". The safe call
                    // leaves the checkbox untouched if the view is absent from this layout.
                    findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.isChecked = ppStartHeight==4f && ppEndHeight==8f
                }
                // The height bar receives values converted through ConstantsNew, not the raw keys
                // stored on the partner or the activity.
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
                // A location string already picked in the activity takes priority over the partner
                // record's first city, state and country.
                if((context as EditPreferencesActivity).getPpSelectedLocationStr()==""){
                    // Only the first entry of each partner list is shown. All three must be
                    // non-empty for the "city, state, country" text. Any blank one hides the
                    // summary and loads the regional list instead. An empty list throws on index
                    // 0.
                    if((context as EditPreferencesActivity).getPartner()?.PPCITY!![0]!="" && (context as EditPreferencesActivity).getPartner()?.PPSTATE!![0]!="" && (context as EditPreferencesActivity).getPartner()?.PPCOUNTRY!![0]!=""){
                        commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.tvSelectedLocation).text=
                            "${(context as EditPreferencesActivity).getPartner()?.PPCITY!![0]}, "+
                                    "${(context as EditPreferencesActivity).getPartner()?.PPSTATE!![0]}, "+
                                    "${(context as EditPreferencesActivity).getPartner()?.PPCOUNTRY!![0]}"
                        commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view).visibility=View.GONE
                        // The main content becomes visible and the progress layout is hidden only
                        // on the paths that set the text directly. The other path leaves this to
                        // loadLocalRegValue.
                        commonEditPrefFragmentBinding.mainLayout.visibility=View.VISIBLE
                        commonEditPrefFragmentBinding.progressLayout.visibility=View.GONE
                    } else {
                        // The location summary row is hidden before the regional list loads, so a
                        // blank partial location is never shown.
                        commonEditPrefFragmentBinding.layoutLocation.findViewById<LinearLayout>(R.id.llShowLocation).visibility=View.GONE
                        loadLocalRegValue(fType)
                    }
                } else {
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<TextView>(R.id.tvSelectedLocation).text=
                        (context as EditPreferencesActivity).getPpSelectedLocationStr()
                    commonEditPrefFragmentBinding.layoutLocation.findViewById<View>(R.id.view).visibility=View.GONE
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

}
