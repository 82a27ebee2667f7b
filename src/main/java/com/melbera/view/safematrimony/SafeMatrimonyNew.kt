/*
 * Shows a safety-help screen and turns taps, which arrive as observer notifications whose data is
 * the tapped View, into a phone dial, an email, a details screen or a report-abuse dialog.
 * onCreate binds the layout to one shared view model, registers this activity as its observer,
 * shows only the overview sections and hides each contact row whose stored value is empty. The
 * report dialog binds the same view model, so its close icon comes back through the same update
 * path, which dismisses the stored dialog.
 */
package com.melbera.view.safematrimony

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.melbera.R
import com.melbera.databinding.ActivitySafeMatrimonyNewBinding
import com.melbera.databinding.ReportAbusePopupNewBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew

import java.util.Observable
import java.util.Observer

class SafeMatrimonyNew : BaseActivity(), Observer {

    private lateinit var mBinding: ActivitySafeMatrimonyNewBinding
    private lateinit var reportAbusePopupNewBinding: ReportAbusePopupNewBinding
    /**
     * A single instance serves both the screen binding and the dialog binding, so clicks from
     * either reach this activity's update.
     */
    private val safeMatrimonyModelNew: SafeMatrimonyModelNew = SafeMatrimonyModelNew()
    private val exceptionTrack = ExceptionTrack.getInstance()
    /**
     * Assigned only in showReportAbusePop; a close notification before any popup has opened
     * throws, and update catches and logs it.
     */
    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_safe_matrimony_new)
        mBinding.viewModel = safeMatrimonyModelNew
        // Without this registration, click notifications from the view model would never reach
        // update.
        safeMatrimonyModelNew.addObserver(this)

        mBinding.toolbar.toolbarTitle.text = resources.getString(R.string.title_activity_safe_matrimony)
        overridePendingTransition(R.anim.left_right, R.anim.right_left)
        mBinding.safeTitle.visibility = View.VISIBLE
        mBinding.safeDescription.visibility = View.VISIBLE
        mBinding.view1.visibility = View.VISIBLE
        mBinding.safeIdentify.visibility = View.VISIBLE
        mBinding.view2.visibility = View.VISIBLE
        mBinding.safeReport.visibility = View.VISIBLE
        // The question, answer and form views share this layout but stay hidden on this overview
        // screen.
        mBinding.safeQuestion.visibility = View.GONE
        mBinding.safeAnswer.visibility = View.GONE
        mBinding.etName.visibility = View.GONE
        mBinding.etAbuseTxtInputLayout.visibility = View.GONE
        mBinding.etAboutMe.visibility = View.GONE
        mBinding.btnSave.visibility = View.GONE

        // Both values default to an empty string; an empty value hides the matching row instead of
        // showing a blank contact.
        val configSupportEmail = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_EMAIL", "") as String
        val configSupportCall = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_CALL", "") as String
        if (configSupportCall != "") {
            mBinding.safeCall.text = ConstantsNew.fromAppHtml(resources.getString(R.string.safe_contact_number, configSupportCall))
        } else
            mBinding.safeCall.visibility = View.GONE
        if (configSupportEmail != "") {
            mBinding.safeMail.text = ConstantsNew.fromAppHtml(resources.getString(R.string.safe_contact_email, configSupportEmail))
        } else
            mBinding.safeMail.visibility = View.GONE
    }

    override fun update(observable: Observable?, data: Any?) {
        try {
            // Any notification whose data is not a View is ignored.
            if (data !is View) return
            val viewId = data.id
            // The close icon belongs to the popup's layout and is checked first, dismissing the
            // dialog rather than starting an action.
            if (viewId == R.id.icon_close) {
                dialog.dismiss()
                return
            }
            when (viewId) {
                R.id.safe_call ->
                    safeCallAction()
                R.id.safe_report ->
                    showReportAbusePop()
                R.id.safe_identify ->
                    safeIdentifyAction()
                R.id.safe_mail ->
                    safeMailAction()
            }
        } catch (ex: Exception) {
            // Any failure in an action, such as a missing dialog or an intent that cannot start,
            // is logged instead of crashing the screen.
            exceptionTrack.TrackLog(ex)
        }
    }

    private fun safeCallAction() {
        val configSupportCall = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_CALL", "") as String
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does not
        // place the call.
        intent.data = Uri.parse("tel:$configSupportCall")
        startActivity(intent)
    }

    private fun safeIdentifyAction() {
        val intent = Intent(applicationContext, SafeMatrimonyDetailsNew::class.java)
        // The details screen receives which page to show as a string extra.
        intent.putExtra("PAGE", "IDENTIFY")
        startActivity(intent)
    }

    private fun safeMailAction() {
        val configSupportEmail = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_EMAIL", "") as String
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$configSupportEmail")
            startActivity(intent)
        } catch (e: Exception) {
            // No app handles mailto:, fall back to a generic send intent
            val intentMail = Intent(Intent.ACTION_SEND)
            intentMail.type = "text/plain"
            // EXTRA_EMAIL takes an array of addresses, so the single support address is wrapped in
            // one.
            intentMail.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(configSupportEmail))
            intentMail.putExtra(Intent.EXTRA_SUBJECT, "Subject")
            intentMail.putExtra(Intent.EXTRA_TEXT, "I'm email body.")
            startActivity(intentMail)
        }
    }

    private fun showReportAbusePop() {
        // A new dialog is built on every report tap and replaces the stored reference that the
        // close handler dismisses.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not close it, so the close icon is the way out through
        // update.
        dialog.setCanceledOnTouchOutside(false)
        reportAbusePopupNewBinding = DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.report_abuse_popup_new, null, false)
        dialog.setContentView(reportAbusePopupNewBinding.root)
        reportAbusePopupNewBinding.viewModel = safeMatrimonyModelNew
        // java.util.Observable skips adding an observer it already holds, so repeated popups do
        // not cause duplicate notifications.
        safeMatrimonyModelNew.addObserver(this)
        dialog.show()
    }
}
