/*
 * Activity that either shows a report-abuse form or, when started with the PAGE extra "IDENTIFY",
 * a read-only question-and-answer view, plus support call and mail rows built from stored
 * preferences. It observes its view model, and every notification arrives in update: a View is
 * treated as a click and sent to the reason picker, submit, dial or mail action, while a
 * CommonResult is an API outcome that shows a toast and closes the screen. The reason code chosen
 * in the picker is kept in abuseVal and checked before submitting. The reported user's name and id
 * come from intent extras read in onCreate.
 */
package com.melbera.view.safematrimony

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivitySafeMatrimonyNewBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew

import java.util.Observable
import java.util.Observer

class SafeMatrimonyDetailsNew : BaseActivity(), Observer {
    lateinit var mBinding: ActivitySafeMatrimonyNewBinding
    /**
     * Bound to the layout and registered as an observer in onCreate, so its notifications reach
     * update.
     */
    private var safeMatrimonyModelNew: SafeMatrimonyModelNew = SafeMatrimonyModelNew()
    private var userName: String = ""
    private var userId: String = ""
    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * Zero means no reason has been picked yet, and saveClickAPI will not send a report while it
     * stays zero.
     */
    private var abuseVal = 0


    /**
     * The home arrow runs the same animated back handling as the system back key, then still
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Safe Call Action
     *
     */
    private fun safeCallAction() {
        // The call row is hidden in onCreate when this preference is empty, so this normally
        // receives a non-empty number for the dialer.
        val getCallNumber = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_CALL", "") as String
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$getCallNumber")
        startActivity(intent)
    }

    /**
     * Safe Mail Action
     *
     */
    private fun safeMailAction() {
        val recipient = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_EMAIL", "") as String
        // ACTION_SENDTO with a mailto URI opens only mail apps; if none can handle it,
        // startActivity throws and the catch falls back to a generic plain-text send.
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$recipient")
            startActivity(intent)
        }
        catch (e: Exception) {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in
            // one.
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            i.putExtra(Intent.EXTRA_SUBJECT, "Subject")
            i.putExtra(Intent.EXTRA_TEXT, "I'm email body.")
            startActivity(i)
        }
    }

    fun openRightPanel() {
        // The reasons are the ABUSE option list; the chosen code is sent as the report's value.
        val reasons = LocalData.getDynamicArray(this, 1, "ABUSE", true).toList()
        AlertDialog.Builder(this).setItems(reasons.map { it.value }.toTypedArray()) { _, which ->
            abuseVal = reasons[which].key.toInt()
            mBinding.etAbuse.setText(reasons[which].value)
        }.show()
    }

    /**
     * Save Changes of Abuse and Api call
     */
    private fun saveClickAPI() {
        ConstantsNew.hideSoftKeyboard(this)
        // Checks run in a fixed order: network, then reason, then description. The first one that
        // fails shows its own snackbar and stops the submit.
        if(ConstantsNew.isNetworkAvailable()) {
            if(abuseVal != 0) {
                // The trim drops every leading and trailing character at or below a space,
                // including newlines. So a description of only "  \n" becomes empty and is
                // rejected.
                val aboutMe = mBinding.etAboutMe.text.toString().trim { it <= ' ' }
                if (!(aboutMe.isNullOrEmpty())) {
                    // The trimmed text is only used for the check. The raw field text is what gets
                    // sent, with the reason code as a string.
                    safeMatrimonyModelNew.callSafeMatriReportApi(userName, userId, abuseVal.toString(), mBinding.etAboutMe.text.toString())
                } else {
                    ConstantsNew.showSnackBar(mBinding.root,resources.getString(R.string.report_abuse_val1), Snackbar.LENGTH_SHORT)
                }
            }
            else {
                ConstantsNew.showSnackBar(mBinding.root,resources.getString(R.string.report_abuse_val), Snackbar.LENGTH_SHORT)
            }
        }
        else {
            ConstantsNew.showSnackBar(mBinding.root,resources.getString(R.string.network_error), Snackbar.LENGTH_SHORT)
        }
    }


    /**
     * on back press handling the transition to previous activity
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation mirrors the slide used when the screen opened in onCreate.
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        ConstantsNew.hideSoftKeyboard(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_safe_matrimony_new) as ActivitySafeMatrimonyNewBinding
        mBinding.viewModel = safeMatrimonyModelNew
        // Without this registration, clicks and API results from the view model would never reach
        // update.
        safeMatrimonyModelNew.addObserver(this)

        // A missing extra leaves the field as an empty string, so etName is then set to empty
        // text.
        if (intent.getStringExtra("ReportName") != null) {
            userName = intent.getStringExtra("ReportName").toString()
        }
        if (intent.getStringExtra("ReportId") != null) {
            userId = intent.getStringExtra("ReportId").toString()
        }



        mBinding.etName.setText(userName)
        // IDENTIFY mode hides the whole form, including the save button, so no report can be
        // submitted from this mode.
        if (intent != null && intent.getStringExtra("PAGE") != null
                && intent.getStringExtra("PAGE") == "IDENTIFY") {
            mBinding.safeQuestion.visibility=View.VISIBLE
            mBinding.safeAnswer.visibility=View.VISIBLE
            mBinding.etName.visibility=View.GONE
            mBinding.etAbuseTxtInputLayout.visibility=View.GONE
            mBinding.etAboutMe.visibility=View.GONE
            mBinding.btnSave.visibility= View.GONE
            mBinding.toolbar.toolbarTitle.text = resources.getString(R.string.title_activity_safe_matrimony)
        }
        else {
            mBinding.safeQuestion.visibility=View.GONE
            mBinding.safeAnswer.visibility=View.GONE
            mBinding.etName.visibility=View.VISIBLE
            mBinding.etAbuseTxtInputLayout.visibility=View.VISIBLE
            mBinding.etAboutMe.visibility=View.VISIBLE
            mBinding.btnSave.visibility=View.VISIBLE
            mBinding.toolbar.toolbarTitle.text = resources.getString(R.string.safe_report)
        }


        // These sections are hidden in both modes.
        mBinding.safeTitle.visibility= View.GONE
        mBinding.safeDescription.visibility=View.GONE
        mBinding.view1.visibility=View.GONE
        mBinding.safeIdentify.visibility=View.GONE
        mBinding.view2.visibility=View.GONE
        mBinding.safeReport.visibility=View.GONE

        val email = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_EMAIL", "") as String
        val number = SharedDataFile.sharedDataContext().getPref("CONFIG_SUPPORT_CALL", "") as String

        // An empty preference hides the row. Otherwise, the value is inserted into a string
        // resource and rendered as HTML.
        if(number != "") {
            mBinding.safeCall.text = ConstantsNew.fromAppHtml(resources.getString(R.string.safe_contact_number,number)) }
        else {
            mBinding.safeCall.visibility = View.GONE
        }

        if(email != "") {
            mBinding.safeMail.text = ConstantsNew.fromAppHtml(resources.getString(R.string.safe_contact_email,email))
        }
        else {
            mBinding.safeMail.visibility = View.GONE
        }

        overridePendingTransition(R.anim.left_right, R.anim.right_left)
    }

    override fun onPostResume() {
        super.onPostResume()
        // The toolbar background alpha is reset to fully opaque (255) on every resume.
        mBinding.toolbar.root.background.alpha = 255
    }

    /**
     * Selected Element object data to Parsing Function
     * @param proObserv  Click event object
     * @param callObjectVal api call response
     */
    override fun update(proObserv: Observable?, callObjectVal: Any?) {
        val _mSnackBar =ConstantsNew
        try {
            // Notifications of any other type fall through without action.
            when(callObjectVal) {
                is View -> {
                    when(callObjectVal.id) {
                        R.id.etAbuse -> openRightPanel()
                        R.id.btnSave -> saveClickAPI()
                        R.id.safe_call -> safeCallAction()
                        R.id.safe_mail -> safeMailAction()
                    }
                }
                is CommonResult -> {
                    // 1: response received, 2: request failed
                    if(callObjectVal.responseType == 1) {
                        // Only SAFE_PARTNER_SEARCH results show a success toast. Other request
                        // types still reach finish below.
                        if(callObjectVal.reqType == RequestTypeNew.SAFE_PARTNER_SEARCH) {
                            val res : BasicCommonParserNew? =  if (callObjectVal.response == null) null else RetroConnectNew.instance.dataConvertor(callObjectVal.response, BasicCommonParserNew::class.java)
                            // A report counts as successful only when responsecode is 1 and
                            // errcode is 0. The server's message is preferred, and report_sent is
                            // used when that message is empty.
                            if(res != null && res.responsecode.toInt() == 1 && res.errcode.toInt() == 0) {
                                if(res.msg != "")
                                    _mSnackBar.showToastMessage(res.msg!!, this)
                                else
                                    _mSnackBar.showToastMessage(resources.getString(R.string.report_sent), this)
                            }
                        }
                    }
                    else if(callObjectVal.responseType == 2) {
                        _mSnackBar.showToastMessage(resources.getString(R.string.report_error), this)
                    }
                    // The screen closes after every CommonResult, whether it succeeded, failed or
                    // could not be parsed.
                    finish()
                }
            }
        }
        catch (ex: Exception) {
            // Exceptions raised while dispatching or parsing, such as a non-numeric responsecode,
            // are logged here instead of propagating.
            exceptiontrack.TrackLog(ex)
        }
    }


}
