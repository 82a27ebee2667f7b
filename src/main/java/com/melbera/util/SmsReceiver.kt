/*
 * Reads an SMS Retriever broadcast, pulls the code after "Your verification code is", puts it into
 * the registration screen's OTP field and, when it is 4 digits, clicks the verify control.
 */
package com.melbera.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.melbera.R
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import java.util.regex.Pattern

class SmsReceiver(private val activity: UsableProfileRegActivity? = null) : BroadcastReceiver() {

    private var action: String? = ""
    private var pattern: Pattern? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        action = intent?.action
        if (SmsRetriever.SMS_RETRIEVED_ACTION == action) {
            val extras = intent!!.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            // Only SUCCESS is handled; any other status code is ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    try {
                        val phoneno = extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        pattern = Pattern.compile("Your verification code is (\\w+).*")
                        val m = pattern!!.matcher(phoneno)
                        // If the text does not match, group throws and the catch below swallows
                        // it, leaving the field untouched. Example: "Your verification code is
                        // 1234." gives "1234".
                        m.find()
                        val otp = m.group(1)
                        if(otp!!.matches("[0-9]+".toRegex())) {

                            activity?.findViewById<TextView>(R.id.phOtpEt)?.text = otp

                            // Reads the length back from the view; a 6-digit code is still shown
                            // but not submitted.
                            if (activity?.findViewById<TextView>(R.id.phOtpEt)?.text?.length == 4)
                                activity.findViewById<AppCompatTextView>(R.id.regGetOTP)?.performClick()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
