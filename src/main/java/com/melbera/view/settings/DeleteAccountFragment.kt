/*
 * Shows a delete-account form for a reason code passed in the fragment arguments, lets the user
 * type details and sends a profile-deletion request through a settings view model. The fragment
 * registers itself as an Observer on that view model, so both button clicks from the data-bound
 * layout and API results reach update, as a View or a CommonResult. A text watcher restyles the
 * submit button as the detail field fills or empties. On a successful response the server's
 * message is shown, and after a one-second wait on a background thread the user is logged out and
 * the activity finishes.
 */
package com.melbera.view.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.melbera.R
import com.melbera.databinding.FragmentDeleteAccountBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.viewmodel.settings.SettingsViewModelNew

import androidx.lifecycle.LifecycleOwner

import java.util.Observable
import java.util.Observer

class DeleteAccountFragment : Fragment(), Observer, LifecycleOwner {
    private lateinit var fragmentDeleteBinding: FragmentDeleteAccountBinding
    private lateinit var deleteViewModel: SettingsViewModelNew
    private var exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * Reason code taken from the "delete_flag" argument; it is sent with the request and decides
     * whether details are required.
     */
    private var reason = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDeleteBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, container, false)
         activity?.overridePendingTransition(R.anim.left_right, R.anim.right_left)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The host activity must be a SettingsActivity for this cast to succeed; results come back
        // through the addObserver registration below.
        deleteViewModel = SettingsViewModelNew(activity as SettingsActivity)
        fragmentDeleteBinding.viewModel = deleteViewModel
        deleteViewModel.addObserver(this)
        // Calling toString on a missing argument yields the text "null", which matches none of the
        // branches below.
        reason = arguments?.getString("delete_flag").toString()
        // Codes 2 to 5 each choose a label; any other code, such as "1", keeps the layout's
        // default text.
        if (reason == "3") {
            fragmentDeleteBinding.textViewDeleteReason.text=getString(R.string.dontLikeDescriptionTitle)
        } else if (reason == "2") {
            fragmentDeleteBinding.textViewDeleteReason.text=getString(R.string.needBreakDescriptionTitle)
        } else if (reason == "4") {
            fragmentDeleteBinding.textViewDeleteReason.text=getString(R.string.other)
        } else if (reason == "5") {
            fragmentDeleteBinding.textViewDeleteReason.text=getString(R.string.anotherAppDescriptionTitle)
        }


        fragmentDeleteBinding.etReasonDetail.addTextChangedListener(
            MyTextWatcher(
                fragmentDeleteBinding.etReasonDetail
            )
        )

        return fragmentDeleteBinding.root
    }


    inner class MyTextWatcher(
        private val view: View
    ) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        /**
         * Any non-empty text, even only spaces, turns the button green with white text, and
         * clearing the field restores the outlined style; validation later trims spaces itself.
         */
        override fun afterTextChanged(editable: Editable) {
            if (fragmentDeleteBinding.etReasonDetail.text.toString() != "") {
                fragmentDeleteBinding.btnReasonSubmit.setBackgroundResource(
                    R.drawable.curved_rectangle_green_btn
                )
                fragmentDeleteBinding.btnReasonSubmit.setTextColor(
                    resources.getColor(R.color.white)
                )
            } else {
                fragmentDeleteBinding.btnReasonSubmit.setBackgroundResource(
                    R.drawable.curved_rec_not_fill_btn
                )
                fragmentDeleteBinding.btnReasonSubmit.setTextColor(
                    resources.getColor(R.color.optionBlue)
                )
            }
        }

    }

    /**
     * Reason "5" skips every check. Otherwise the trimmed text must be non-empty and the untrimmed
     * length must be 21 to 999 characters, so 20 characters fails with the count message while 21
     * passes; each failure shows a snackbar.
     */
    private fun validateDelOption(): Boolean {
        if (reason == "5") {
            return true
        }
        if (fragmentDeleteBinding.etReasonDetail.text.toString().trim { it <= ' ' }
                .isEmpty()) {
            ConstantsNew.showSnackBar(
                fragmentDeleteBinding.constraintLayoutDeleteView,
                resources.getString(R.string.del_profile_err_txt),-1
            )
            return false
        } else if (fragmentDeleteBinding.etReasonDetail.text.toString().length <= 20 || fragmentDeleteBinding.etReasonDetail.text.toString().length >= 1000) {
            ConstantsNew.showSnackBar(
                fragmentDeleteBinding.constraintLayoutDeleteView,
                resources.getString(R.string.del_profile_count_err_txt),-1
            )
            return false
        }

        return true
    }


    /**
     * Pops back to the "deleteBack" entry; flag 0 keeps that entry on the stack. Uses the
     * left-slide transition.
     */
    fun onBackPressed() {
        activity?.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        (fragmentManager?.popBackStack("deleteBack", 0))

    }


    override fun update(o: Observable?, arg: Any?) {
        try {
            if (arg is View) {
                when (arg.id) {
                    // Only the submit button's id is handled; clicks on other views fall through.
                    R.id.btn_reason_Submit -> {
                        activity?.parent?.let {
                            ConstantsNew.keyPadClose(it)
                        }
                        // With no network a toast is shown, and validation and the request are
                        // skipped.
                        if (ConstantsNew.isNetworkAvailable()) {
                            if (validateDelOption()) {
                                deleteViewModel.deleteProfileAPI(
                                    reason,
                                    fragmentDeleteBinding.etReasonDetail.text.toString().trim { it <= ' ' })
                            }
                        }else {
                            ConstantsNew.showToastMessage(
                                resources.getString(R.string.network_error),
                                activity
                            )
                        }
                    }
                }
            } else if (arg is CommonResult) {
                // Only successful DELETE_PROFILE results are acted on. The raw response is
                // converted into BasicCommonParserNew, and success also needs RESPONSECODE 1 and
                // ERRCODE 0; any other outcome leaves the screen as it is.
                if (arg.responseType == 1 && arg.reqType == RequestTypeNew.DELETE_PROFILE) {
                    val bcpn:BasicCommonParserNew? =  arg.response?.let {
                        RetroConnectNew.getInstance().dataConvertor(
                            it, BasicCommonParserNew::class.java)
                    }
                    if (bcpn != null && bcpn.RESPONSECODE == 1) {
                        if (bcpn.ERRCODE == 0) {
                            val successMessage: String = bcpn.MSG
                            ConstantsNew.showSnackBar(
                                fragmentDeleteBinding.constraintLayoutDeleteView,
                                successMessage, 0
                            )
                            // Give the snackbar a moment before logging out and closing the screen
                            Thread(object : Runnable {
                                override fun run() {
                                    Thread.sleep(1000)
                                    // activity is read after the sleep, so if the fragment has
                                    // detached by then, logout and finish are both skipped.
                                    activity?.let {
                                        deleteViewModel.logoutUser(it)
                                    }
                                    activity?.finish()
                                }
                            }).start()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception raised while handling a click or a result, including a failed
            // conversion, is logged here rather than thrown, so the screen stays open.
            exceptionTrack.TrackLog(e)
        }
    }

}
