/*
 * On each tick, writes the time left as HH:MM:SS into the timer TextView of the fragment's
 * layoutFreeMemberPayPromo, and at the end shows 00:00:00 and calls the fragment's hideTimer.
 */
package com.melbera.view.home

import android.os.CountDownTimer
import android.widget.TextView
import com.melbera.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class PromoCountDownTimer(
    val fragment: HomeFragment,
    val tSeconds: Ref.LongRef,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        fragment.fragmentHomeBinding.layoutFreeMemberPayPromo.findViewById<TextView>(R.id.timer)?.setText("00:00:00")
        fragment.hideTimer()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as
        // 01:02:05.
        val unit = TimeUnit.MILLISECONDS
        // Remaining time as hours, minutes and seconds
        val params = arrayOf<Any>(
            unit.toHours(millisUntilFinished),
            unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished)),
            unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished))
        )
        // Hours are not wrapped, so 100 or more print three digits.
        val string = String.format("%02d:%02d:%02d", *params)
        fragment.fragmentHomeBinding.layoutFreeMemberPayPromo.findViewById<TextView>(R.id.timer)?.setText(string)
    }
}
