/*
 * Runs the account settings screen and reacts to events from a settings view model through the
 * java.util Observer callback. onCreateView inflates the bound layout and builds the view model
 * over the hosting SettingsActivity. It registers this fragment as the model's observer and the
 * model as a lifecycle observer, then prepares a progress dialog. update then receives either a
 * clicked View, which starts a logout request or opens a DeleteFragment, or a CommonResult with
 * the logout reply, which closes the dialog and may show the server message.
 */
package com.melbera.view.settings

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.melbera.R
import com.melbera.databinding.FragmentAccountBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.util.ExceptionTrack
import com.melbera.viewmodel.settings.SettingsViewModelNew
import java.util.Observable
import java.util.Observer

class AccountFragment : Fragment(), Observer, LifecycleObserver {

    private lateinit var accountViewModel: SettingsViewModelNew
    private lateinit var accountBinding: FragmentAccountBinding

    /**
     * Stays null if the fragment had no context at creation, so every use checks for null first.
     */
    private var mProgressDialog: ProgressDialog? = null
    private var exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        accountBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        // The cast throws if any other activity hosts this fragment, and the delete branch relies
        // on the same activity type.
        accountViewModel = SettingsViewModelNew(activity as SettingsActivity)
        accountBinding.viewModel = accountViewModel

        activity?.overridePendingTransition(R.anim.left_right, R.anim.right_left)
        // Without this registration update is never called, so clicks and replies would go
        // unhandled.
        accountViewModel.addObserver(this)
        lifecycle.addObserver(accountViewModel)

        mProgressDialog = context?.let { ConstantsNew.setupProgressDialog(it) }

        return accountBinding.root
    }

    override fun update(observable: Observable?, data: Any?) {
        try {
            var resultData: BasicCommonParserNew? = null

            // The runtime type of data selects the branch: a View is a click and a CommonResult is
            // a reply; any other value is ignored.
            if (data is View) {
                when (data.id) {
                    R.id.accountLogout -> {
                        // When offline no request is sent and the dialog is never shown, so no
                        // reply is awaited.
                        if (ConstantsNew.isNetworkAvailable()) {
                            if (mProgressDialog != null) {
                                mProgressDialog!!.show()
                            }

                            activity?.let { accountViewModel.logoutUser(it) }
                        } else {
                            ConstantsNew.showToastMessage(getString(R.string.network_error), context)
                        }
                    }
                    R.id.textView_Delete -> {
                        // The static option is set before DeleteFragment is created. The settings
                        // layout is then hidden and the container that receives the replacement is
                        // shown.
                        DeleteFragment.selectedOption = "0"
                        (activity as SettingsActivity).isDeleteFragClicked = true
                        (activity as SettingsActivity).settingBinding.fragmentContainer.visibility = View.VISIBLE
                        (activity as SettingsActivity).settingBinding.layoutSetting.visibility = View.GONE

                        (activity as SettingsActivity).settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.del_text)
                        val fragmetManager = activity?.supportFragmentManager
                        val fragTransaction = fragmetManager?.beginTransaction()
                        val nextFragment = DeleteFragment()
                        fragTransaction?.replace(R.id.fragment_container, nextFragment, "DELETE")
                        // Adding to the back stack lets the back action return to this fragment.
                        fragTransaction?.addToBackStack("deleteBackStack")
                        fragTransaction?.commit()
                    }
                }
            } else if (data is CommonResult) {
                // Result of the logout request: every reply, failed or not, ends the wait.
                // The dialog belongs to this fragment's context, so it is touched only while the
                // fragment is still attached.
                if (activity != null && this@AccountFragment.isAdded) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog!!.isShowing) {
                            mProgressDialog!!.dismiss()
                        }
                    }
                }
                // Only responseType 1 is parsed, and other types just close the dialog. For
                // example, responseType 1 with a null response leaves resultData null, so no
                // message appears.
                if (data.responseType == 1) {
                    if (data.response != null) {
                        resultData = RetroConnectNew.getInstance().dataConvertor(data.response!!, BasicCommonParserNew::class.java)
                    }

                    // The message is shown only when the parsed reply reports RESPONSECODE 1 and
                    // ERRCODE 0.
                    if (resultData != null && resultData.RESPONSECODE == 1 && resultData.ERRCODE == 0) {
                        ConstantsNew.showToastMessage(resultData.MSG, context)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from either branch is logged, and the dialog is closed under the same
            // attached check so a failed parse does not leave it showing.
            exceptionTrack.TrackLog(e)


            if (activity != null && this@AccountFragment.isAdded) {
                if (mProgressDialog != null) {
                    if (mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                }
            }
        }
    }

}
