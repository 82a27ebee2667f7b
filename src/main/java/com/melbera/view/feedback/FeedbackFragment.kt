/*
 * Shows a feedback form whose title and prompt depend on a "from_flag" argument, and sends the
 * typed text through FeedbackViewModelNew. The fragment observes that view model, so both view
 * clicks and API results arrive in update(). A submit click checks the input, opens a progress
 * dialog and calls the API. The later CommonResult cancels that dialog and reports the outcome,
 * and a tap on the contact text opens an email screen addressed to the stored contact address.
 */
package com.melbera.view.feedback

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.melbera.R
import com.melbera.databinding.FragmentFeedbackBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.viewmodel.feedback.FeedbackViewModelNew

import androidx.lifecycle.LifecycleOwner

import java.util.Observable
import java.util.Observer

class FeedbackFragment : Fragment(), Observer, LifecycleOwner {

    private lateinit var feedbackBinding: FragmentFeedbackBinding
    lateinit var progress: ProgressDialog
    private var contactUsEmail = ""
    /**
     * Bound to the layout as viewModel and observed by this fragment, so clicks and API results
     * both reach update().
     */
    private var feedbackViewModelNew = FeedbackViewModelNew()
    private val exceptiontrack = ExceptionTrack.getInstance()
     /**
      * Flag sent with the feedback; "1" selects the app feedback texts, and any other value
      * selects the language feedback texts.
      */
     var from: String? = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        feedbackBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)
        feedbackBinding.viewModel = feedbackViewModelNew
        // Registration must come before any click can reach the view model, or update() would
        // never run.
        feedbackViewModelNew.addObserver(this@FeedbackFragment)

        //app slide
        val feedbackActivityNew: FeedbackActivityNew = activity as FeedbackActivityNew
        feedbackActivityNew.overridePendingTransition(R.anim.left_right, R.anim.right_left)
        feedbackBinding.toolbar.toolbar.title = ""

        val feedbackActivityNew1: FeedbackActivityNew = activity as FeedbackActivityNew
        // The binding's toolbar becomes the action bar, so the up arrow set below appears on it.
        feedbackActivityNew1.setSupportActionBar(feedbackBinding.toolbar.toolbar)
        (activity as FeedbackActivityNew).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as FeedbackActivityNew).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)


        // Read once and reused for the shown contact text and as the email recipient; a missing
        // preference gives an empty string.
        contactUsEmail = StoreSharedPrefData.INSTANCE.getPref("CONTACTEMAIL", "", activity) as String
        feedbackBinding.contactTxt.text = ConstantsNew.fromAppHtml(resources.getString(R.string.toll_free_txt, contactUsEmail))


      val value =  arguments?.getString("from_flag")
        // A missing flag is sent as "2", the language feedback whose texts it shows.
        from =value ?: "2"

        if (from == "1"){
            feedbackBinding.toolbar.toolbarTitle.text = resources.getString(R.string.app_feedback)
            feedbackBinding.textViewContent.text = resources.getString(R.string.feedback_title)
        }
        else{
            feedbackBinding.toolbar.toolbarTitle.text = resources.getString(R.string.language_feedback)
            feedbackBinding.textViewContent.text = resources.getString(R.string.feedback_language_title)
        }


        return feedbackBinding.getRoot()
    }


    //Check data validation and call api
    private fun submitFeedback() {

        var message = ""
        val mActivity: FeedbackActivityNew = activity as FeedbackActivityNew
        ConstantsNew.hideSoftKeyboard(mActivity)
        if (ConstantsNew.isNetworkAvailable()) {
            // The trim drops every character up to and including space, so input made only of
            // whitespace is rejected like empty input.
            if (feedbackBinding.etfeedback.text.toString().trim { it <= ' ' }.isNullOrEmpty()) {
                message = resources.getString(R.string.feedback_error)
                ConstantsNew.showToastMessage(message, activity)
            } else {
                // This indeterminate dialog stays up until update() receives a CommonResult and
                // cancels it.
                progress = ProgressDialog.show(activity, resources.getString(R.string.feedback), resources.getString(R.string.please_wait), true)
                if (from!=null){
                    // Sends the stored MMNAME preference, or the edit_not_specified text when it
                    // is absent, together with the untrimmed feedback text and the flag.
                    feedbackViewModelNew.callFeedBackApi(SharedDataFile.sharedDataContext().getPref("MMNAME", getString(R.string.edit_not_specified)) as String,feedbackBinding.etfeedback.text.toString(),from!!)
                }

            }
        } else {
            message = resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(message, activity)
        }
    }


    /*
     Receives the callbacks of the observed view model: view clicks and API results.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            if (data is View) {
                if (data.id == com.melbera.R.id.btnSubmit) {
                    submitFeedback()
                }
                else if (data.id == R.id.contactTxt) {

                    val TO = arrayOf(contactUsEmail)

                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with a bare mailto: URI offers only email apps, and the
                    // recipient comes from EXTRA_EMAIL.
                    emailIntent.data = Uri.parse("mailto:")


                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
                    startActivity(emailIntent)
                }
            } else if (data is CommonResult) {
                // Any CommonResult ends the wait, whatever its response type or request type.
                progress.cancel()

                // Only response type 1 for a SEND_FEEDBACK request is handled further; other
                // results just close the dialog.
                if (data.getResponseType() == 1) {
                    if (data.getReqType() == RequestTypeNew.SEND_FEEDBACK) {

                        val parsedResultMap = if (data.getResponse() != null) {
                            RetroConnectNew.getInstance().dataConvertor(data.getResponse(), BasicCommonParserNew::class.java)
                        } else {
                            null
                        }

                        if (parsedResultMap != null) {

                            // Success needs both RESPONSECODE 1 and ERRCODE 0; for example,
                            // RESPONSECODE 1 with ERRCODE 2 takes the failure branch.
                            if (parsedResultMap.getRESPONSECODE() == 1 && parsedResultMap.getERRCODE() == 0) {
                                // Blocks a second submission while the activity waits to close.
                                feedbackBinding.btnSubmit.isClickable = false

                                if (parsedResultMap.getMSG() != "") {
                                    ConstantsNew.showToastMessage(parsedResultMap.getMSG(), activity)
                                } else {
                                    ConstantsNew.showToastMessage(resources.getString(R.string.feeback_sent), activity)
                                }

                                // A background thread waits two seconds so the toast can be read,
                                // then finishes the host activity if the fragment still has one.
                                Thread(Runnable {
                                    Thread.sleep(2000)
                                    activity?.finish()

                                }).start()

                            } else {
                                // A failure with an empty message shows nothing to the user.
                                if (parsedResultMap.getMSG() != "") {
                                    ConstantsNew.showToastMessage(parsedResultMap.getMSG(), activity)
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Exceptions from clicks, the dialog or parsing go to ExceptionTrack instead of
            // propagating.
            exceptiontrack.TrackLog(e)
        }
    }
}
