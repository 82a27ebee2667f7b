/*
 * A date-of-birth dialog for registration. onCreate bounds a DatePicker to between 18 and 88 years
 * before the current moment, opens it 18 years back, and mirrors each change into a formatted
 * label. Confirm writes the choice to companion fields and hands the activity a "day/month/year"
 * string, while cancel only closes the dialog. The companion fields outlive each dialog instance,
 * so a later dialog reopens on the last confirmed date.
 */
package com.melbera.view.registration

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TextView

import com.melbera.R
import com.melbera.viewmodel.registration.RegisterViewModel

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The activity passed in is the one that receives the confirmed date through setDobValue.
 */
class DOBDataPicker(private val activity: RegistrationActivity,
                    private val mRegisterController: RegisterViewModel) : Dialog(activity), View.OnClickListener {
    /**
     * Label showing the picker's current date in "MMM dd, yyyy" form for the default locale.
     */
    lateinit var datesetter: TextView
    lateinit var confirm: Button
    lateinit var cancel: Button
    lateinit var datepicker: DatePicker

    /**
     * Upper bound in epoch milliseconds, used as the latest selectable birth moment (maxDate).
     */
    private var time: Long = 0
    /**
     * Year the picker opens on; with a blank server time it is the current year minus 18.
     */
    var dateyear: Int = 0
    /**
     * Lower bound in epoch milliseconds, used as the earliest selectable birth moment (minDate).
     */
    private var time1: Long = 0
    private var monthInt1: Int = 0
    private var Servertime1: String? = null

    private var gender: String? = null
    lateinit var mydate1: Array<String>

    /**
     * Ids other than confirm and cancel return early, so the dialog stays open.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirmdate -> {
                // The day is stored one below the day of month, and every reader adds 1 back.
                // Picking day 5 of the third month in year Y stores SEL_DAY 4, SEL_MONTH 2 and
                // SEL_YEAR Y.
                SEL_DAY = datepicker.dayOfMonth - 1
                SEL_MONTH = datepicker.month
                SEL_YEAR = datepicker.year
                var mydates: Int
                var monthInt: Int
                var yearInt: Int
                when {
                    Servertime1 == null -> throw NullPointerException()
                    Servertime1!!.contains("null") || Servertime1!!.isEmpty() -> {
                        val calDob = Calendar.getInstance()
                        calDob.get(Calendar.DAY_OF_MONTH)
                        monthInt = calDob.get(Calendar.MONTH)
                        calDob.get(Calendar.YEAR)
                    }
                    else -> {
                        mydates = Integer.parseInt(mydate1[0])
                        monthInt = monthInt1
                        yearInt = Integer.parseInt(mydate1[2])
                    }
                }
                if (monthInt == SEL_MONTH) {
                }
                val months = DateFormatSymbols().shortMonths
                // DatePicker months are zero-based, so 1 is added for display. The example above
                // yields "5/3/Y", with no zero padding.
                activity.setDobValue("" + (SEL_DAY + 1) + "/" + (SEL_MONTH + 1) + "/" + SEL_YEAR)
            }
            R.id.cancelmdate -> {
            }
            else -> return
        }
        // Reached by both confirm and cancel, so either one closes the dialog.
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the window features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_dob_picker)
        datesetter = findViewById(R.id.datesetter)!!
        datepicker = findViewById(R.id.datepicker)!!
        confirm = findViewById(R.id.confirmdate)!!
        confirm.setOnClickListener(this)
        cancel = findViewById(R.id.cancelmdate)!!
        cancel.setOnClickListener(this)
        // Below API 23, the label is given wrap-content size and 20-pixel margins on the left,
        // right and bottom.
        if (Build.VERSION.SDK_INT < 23) {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(20, 0, 20, 20)
            datesetter.layoutParams = params
        }
        val today = java.util.Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis();
        // A blank value selects the range derived from the device clock in the branch below.
        Servertime1 = ""
        if (Servertime1!!.contains("null") || Servertime1!!.isEmpty()) {
            // Without a server time the allowed range is 18 to 88 years before now
            val calDob = Calendar.getInstance()
            val dayInt = calDob.get(Calendar.DAY_OF_MONTH)
            val monthInt = calDob.get(Calendar.MONTH)
            val yearInt = calDob.get(Calendar.YEAR)

            time = 0
            time1 = 0

            val calMax = Calendar.getInstance()
            // Keeps the current month, day, hour and minute and moves back 18 years with seconds
            // zeroed. At minute M of day D in year Y, the latest allowed moment is minute M of day
            // D in year Y-18.
            calMax.set(calMax.get(Calendar.YEAR) - 18, calMax.get(Calendar.MONTH),
                    calMax.get(Calendar.DATE), calMax.get(Calendar.HOUR_OF_DAY), calMax.get(Calendar.MINUTE), 0)
            time = calMax.timeInMillis

            val calMin = Calendar.getInstance()
            // The same moment moved back 88 years gives the earliest allowed birth time.
            calMin.set(calMin.get(Calendar.YEAR) - 88, calMin.get(Calendar.MONTH),
                    calMin.get(Calendar.DATE), calMin.get(Calendar.HOUR_OF_DAY), calMin.get(Calendar.MINUTE), 0)
            time1 = calMin.timeInMillis

            dateyear = yearInt - 18
        } else {
            val s = Servertime1!!
            val parts = s.split(",").toTypedArray()
            val date_day_month_year = parts[1].split(" ").toTypedArray()
            mydate1 = date_day_month_year[0].split(":").toTypedArray()
            val time_set_type = date_day_month_year[1].split(":").toTypedArray()
            val yearInt = Integer.parseInt(mydate1[2])
            val monthStr = mydate1[1]
            val date = Calendar.getInstance()
            try {
                date.time = SimpleDateFormat("MMM", Locale.getDefault()).parse(monthStr)
            } catch (e1: ParseException) {
            }

            val monthInt = date.get(Calendar.MONTH) + 1
            monthInt1 = date.get(Calendar.MONTH)
            val dayInt = Integer.parseInt(mydate1[0])
            val hourInt = Integer.parseInt(time_set_type[0])
            val minuteInt = Integer.parseInt(time_set_type[1])

            time = 0
            time1 = 0

            if (gender == "F" || gender == "M") {
                val calMax = Calendar.getInstance()
                calMax.set(yearInt - 18, monthInt - 1, dayInt, hourInt, minuteInt, 0)
                time = calMax.timeInMillis

                val calMin = Calendar.getInstance()
                calMin.set(yearInt - 88, monthInt - 1, dayInt, hourInt, minuteInt, 0)
                time1 = calMin.timeInMillis

                dateyear = yearInt - 18
            }
        }
        val builderDate = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        // The calendar keeps today's month and day but moves to dateyear, so both the label and
        // the picker start on the upper-bound day.
        today.set(dateyear, today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH))
        datesetter.text = builderDate.format(today.time)
        // Both bounds are applied before init, so the starting date is checked against them.
        datepicker.minDate = time1
        datepicker.maxDate = time
        // The same calendar object is reused to refresh the label on every change the user makes.
        datepicker.init(dateyear, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) { view, year, monthOfYear, dayOfMonth ->
            val builderDate1 = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            today.set(year, monthOfYear, dayOfMonth)
            datesetter.text = builderDate1.format(today.time)
        }
        // A SEL_YEAR of zero means nothing has been confirmed yet. Otherwise the picker jumps to
        // the stored date, adding back the one-day offset.
        if (SEL_YEAR != 0)
            datepicker.updateDate(SEL_YEAR, SEL_MONTH, SEL_DAY + 1)
    }

    companion object {

        /**
         * These companion fields are shared by every instance and hold the last confirmed
         * selection.
         */
        var SEL_MONTH: Int = 0
        var SEL_YEAR: Int = 0
        var SEL_DAY: Int = 0
    }

}
