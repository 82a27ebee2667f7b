/*
 * Runs a settings screen that shows a list of entries and, when one is tapped, hides the list and
 * shows a matching fragment in a container. The bound view model is registered as an Observable
 * source, so taps reach update as a View and other results arrive as a CommonResult. Back
 * navigation from the hardware key and from the toolbar arrow goes through the same flag checks.
 * Those flags are public, so code outside this class can change how back behaves.
 */
package com.melbera.view.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.melbera.R
import com.melbera.databinding.ActivitySettingsBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.viewmodel.settings.SettingsViewModelNew

import java.util.Observable
import java.util.Observer

class SettingsActivity : BaseActivity(), Observer {
    lateinit var settingBinding: ActivitySettingsBinding
    /**
     * Built when the activity is constructed, but this activity only hears its notifications after
     * onCreate registers it as an observer.
     */
    private val settingsViewModel: SettingsViewModelNew = SettingsViewModelNew(this)
    /**
     * Stays empty until onCreate reads it from shared preferences.
     */
    private var entryType: String = ""
    /**
     * Not set in this file; when it is true, back returns to the Account view instead of the
     * settings list.
     */
    var isDeleteFragClicked = false
    /**
     * When true, back pops the platform fragment manager to the entry named deleteBack, then
     * clears this flag.
     */
    var isDeleteAccount = false
    var exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * While the membership fragment is open, true makes back call MembershipFragment.setLayout
     * instead of leaving that screen.
     */
    var isAutoRenewal = false
    /**
     * Only the membership entry sets this to true, and every other entry resets it, so it marks
     * that the membership fragment was the last one opened.
     */
    var isAutoRenewalBack = false
    /**
     * Counts back presses on the membership screen: the first press hides the fragment and sets
     * this, and the second press finishes the activity.
     */
    var isAutoRenewalClose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is assigned and before the toolbar views
        // are read below.
        settingBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        settingBinding.viewmodel = settingsViewModel
        settingsViewModel.addObserver(this)
        overridePendingTransition(R.anim.left_right, R.anim.right_left)
        val toolbar: Toolbar = settingBinding.toolbar.toolbar
        toolbar.title = ""
        settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.settings)
        // The toolbar must be installed first, or supportActionBar would be null on the next
        // lines.
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        // Because of the "as String" cast, a stored value that is not a String throws here.
        entryType =
            StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext()) as String

        // Membership settings are only offered for entry type "P"
        if (entryType == "P") {
            settingBinding.tvMembershipSettings.visibility = View.VISIBLE
        }
    }

    /**
     * A View argument picks a fragment by its id; any other argument is cast to CommonResult. Any
     * exception, including a failed cast, is logged instead of crashing the screen.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            if (data is View) {
                when (data.id) {
                    R.id.tv_Account -> {
                        settingBinding.fragmentContainer.visibility = View.VISIBLE
                        settingBinding.layoutSetting.visibility = View.GONE
                        settingBinding.toolbar.toolbarTitle.text =
                            resources.getString(R.string.account)
                        val accountFragment = AccountFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, accountFragment, null)
                            .addToBackStack("delete").commit()
                        isAutoRenewalBack = false
                    }
                    R.id.tv_Language -> {
                        settingBinding.fragmentContainer.visibility = View.VISIBLE
                        settingBinding.layoutSetting.visibility = View.GONE
                        settingBinding.toolbar.toolbarTitle.text =
                            resources.getString(R.string.language)
                        val languageFragment = LanguageFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, languageFragment, null)
                            .addToBackStack(null).commit()
                        isAutoRenewalBack = false
                    }
                    R.id.tv_Notifications -> {
                        settingBinding.fragmentContainer.visibility = View.VISIBLE
                        settingBinding.layoutSetting.visibility = View.GONE
                        settingBinding.toolbar.toolbarTitle.text =
                            resources.getString(R.string.notification)
                        val notificationFragment = NotificationFragment()
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, notificationFragment, null)
                            .addToBackStack(null).commit()
                        isAutoRenewalBack = false
                    }
                    // Opens only when the network is up; otherwise the list stays visible and a
                    // toast is shown.
                    R.id.tv_membership_settings -> {
                        if (ConstantsNew.isNetworkAvailable()) {
                            settingBinding.fragmentContainer.visibility = View.VISIBLE
                            settingBinding.layoutSetting.visibility = View.GONE
                            settingBinding.toolbar.toolbarTitle.text =
                                resources.getString(R.string.membership_settings)
                            val membershipFragment = MembershipFragment()
                            supportFragmentManager.beginTransaction()
                                .replace(R.id.fragment_container, membershipFragment, null)
                                .commit()
                            // Trace: open membership, so back=true and close=false. With
                            // isAutoRenewal false, the first back shows the list and sets
                            // close=true. The second back calls finish().
                            isAutoRenewalBack = true
                            isAutoRenewalClose = false
                        } else {
                            ConstantsNew.showToastMessage(
                                resources.getString(R.string.network_error),
                                this
                            )
                        }
                    }
                }
            }
            else {
                // Data that is neither a View nor a CommonResult throws ClassCastException here,
                // which the catch below logs.
                val cResult: CommonResult = data as CommonResult
                if (cResult.responseType == 1){
                    // A responseType of 1 wipes the stored preferences; any other value is
                    // ignored.
                    ConstantsNew.clearPrefValues(MmatchApplication.getContext())
                }
            }
        } catch (ex: Exception) {
            exceptionTrack.TrackLog(ex)
        }
    }

    /**
     * Checks the membership flags first. Only when the membership fragment was not the last one
     * opened does the default back run, popping the fragment back stack before the views are
     * adjusted.
     */
    override fun onBackPressed() {
        if (isAutoRenewalBack) {
            if (isAutoRenewal) {
                val membershipFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (membershipFragment is MembershipFragment) {
                    membershipFragment.setLayout()
                }
            } else {
                if (!isAutoRenewalClose) {
                    // The container is made INVISIBLE rather than GONE, so the fragment stays
                    // attached behind the list.
                    settingBinding.fragmentContainer.visibility = View.INVISIBLE
                    settingBinding.layoutSetting.visibility = View.VISIBLE
                    settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.settings)
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
                    isAutoRenewalClose = true
                } else {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
            if (isDeleteFragClicked || isDeleteAccount) {
                if (isDeleteAccount) {
                    isDeleteAccount = false
                    // A flags value of 0 pops the entries above the one named deleteBack and keeps
                    // that entry.
                    fragmentManager?.popBackStack("deleteBack", 0)
                } else {
                    // Resets the shared static field before returning to the Account view, so the
                    // next time DeleteFragment opens it starts from "0".
                    DeleteFragment.selectedOption = "0"
                    isDeleteFragClicked = false
                    settingBinding.fragmentContainer.visibility = View.VISIBLE
                    settingBinding.layoutSetting.visibility = View.GONE
                    settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.account)
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
                }
            } else {
                // Here the container is made GONE, while the toolbar-arrow path below uses
                // INVISIBLE.
                settingBinding.fragmentContainer.visibility = View.GONE
                settingBinding.layoutSetting.visibility = View.VISIBLE
                settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.settings)
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
            }
        }
    }

    /**
     * The item is never checked, so any selected menu item runs this back logic. It always returns
     * true, which marks the selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isAutoRenewalBack) {
            if (isAutoRenewal) {
                val membershipFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (membershipFragment is MembershipFragment) {
                    membershipFragment.setLayout()
                }
            } else {
                if (!isAutoRenewalClose) {
                    settingBinding.fragmentContainer.visibility = View.INVISIBLE
                    settingBinding.layoutSetting.visibility = View.VISIBLE
                    settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.settings)
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
                    isAutoRenewalClose = true
                } else {
                    finish()
                }
            }
        } else {
            // The default back handling is called directly, so the toolbar arrow pops the fragment
            // back stack just as the hardware key does.
            super.onBackPressed()
            if (isDeleteFragClicked || isDeleteAccount) {
                if (isDeleteAccount) {
                    isDeleteAccount = false
                    fragmentManager?.popBackStack("deleteBack", 0)
                } else {
                    DeleteFragment.selectedOption = "0"
                    isDeleteFragClicked = false
                    settingBinding.fragmentContainer.visibility = View.VISIBLE
                    settingBinding.layoutSetting.visibility = View.GONE
                    settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.account)
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
                }
            } else {
                // Here the container is made INVISIBLE, while onBackPressed makes it GONE in the
                // same case.
                settingBinding.fragmentContainer.visibility = View.INVISIBLE
                settingBinding.layoutSetting.visibility = View.VISIBLE
                settingBinding.toolbar.toolbarTitle.text = resources.getString(R.string.settings)
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
            }
        }
        // Returning true marks the selection as handled, so no other handler runs for it.
        return true
    }
}
