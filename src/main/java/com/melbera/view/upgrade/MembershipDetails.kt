/*
 * Shows the member's premium-pack details and lets the member start a renewal. onCreate sets up
 * the toolbar and a SettingsViewModelNew, registers this activity as that view model's observer,
 * and requests the membership list. The view model then calls update with either a clicked View or
 * a CommonResult. A successful result reveals the pack section and the renew button, and for paid
 * members it adds one styled row per benefit. Any exception inside update is printed and
 * swallowed.
 */
package com.melbera.view.upgrade

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.melbera.R
import com.melbera.databinding.ActivityMembershipDetailsBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.MembershipDetListParser
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.BaseActivity
import com.melbera.viewmodel.settings.SettingsViewModelNew
import java.util.Observable
import java.util.Observer

class MembershipDetails : BaseActivity(), LifecycleOwner, Observer {

    lateinit var binding: ActivityMembershipDetailsBinding
    private lateinit var viewModel: SettingsViewModelNew

    /**
     * Every menu item, including the home arrow enabled in onCreate, is handled as back. It calls
     * the superclass back handling rather than this class's onBackPressed override, then plays the
     * slide-out animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        return true
    }

    /**
     * Back plays the same left slide-out animation as the toolbar arrow and then finishes this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist first, because the toolbar, the title view and the view model
        // are all reached through it.
        binding=
            DataBindingUtil.setContentView(this, R.layout.activity_membership_details)

        val toolbarView = binding.toolbar.toolbar
        // The built-in title is blanked so that only the custom toolbarTitle text appears.
        toolbarView.title = ""
        binding.toolbar.toolbarTitle.text = resources.getString(R.string.premium_pack_details)
        overridePendingTransition(R.anim.left_right, R.anim.right_left)
        setSupportActionBar(toolbarView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)

        // The observers are attached before getmembershipDetailsList runs, so that any
        // notification the request produces reaches update.
        viewModel = SettingsViewModelNew(this)
        binding.viewModel = viewModel
        viewModel.addObserver(this)
        // Registering with the lifecycle lets the view model receive this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        viewModel.getmembershipDetailsList()

    }

    /**
     * The view model notifies here for two kinds of event, told apart by the type of arg: a View
     * for a click, or a CommonResult for an API response.
     */
    override fun update(o: Observable?, arg: Any?) {
        try
        {
            when {
                arg is View -> {
                    when(arg.id){
                        R.id.btn_renewAccount -> {
                            // Renewal opens the package screen only while a network is available;
                            // otherwise a network-error toast is shown and nothing else happens.
                            if (ConstantsNew.isNetworkAvailable()) {
                                startActivity(Intent(this, PackagedetailsActivity::class.java))
                            } else {
                                ConstantsNew.showToastMessage(getString(R.string.network_error),this)
                            }

                        }
                    }
                }
                arg is CommonResult -> {
                    when (arg.responseType)
                    {
                        // Only responseType 1 is handled, and other values leave the screen
                        // unchanged. The progress indicator is hidden whether or not the response
                        // parses.
                        1 -> {
                            binding.showProgress.visibility = View.GONE

                            // A null response gives a null entity, so the screen only loses its
                            // progress indicator.
                            val entity: MembershipDetListParser? = if (arg.response != null) {
                                RetroConnectNew.getInstance().dataConvertor(
                                    arg.response,
                                    MembershipDetListParser::class.java
                                )
                            } else {
                                null
                            }
                            // If the preference is missing, the default value is returned, and it
                            // never equals "P".
                            val strUserType = SharedDataFile.sharedDataContext()
                                .getPref("MMMEMTYPE", "") as String
                            if (entity != null) {
                                // Both codes are compared as strings. For any other pair the pack
                                // section and the renew button stay as the layout defines them.
                                if (entity.RESPONSECODE.equals("1") && entity.ERRORCODE.equals("0")){
                                    binding.premiumPackdet.visibility = View.VISIBLE
                                    binding.btnRenewAccount.visibility = View.VISIBLE
                                    // Benefit list and expiry note are only shown to paid members
                                    if (strUserType == "P") {
                                        // The progress indicator is already hidden once the
                                        // response arrives.
                                        binding.showProgress.visibility = View.GONE
                                        binding.llPaidmemdet.visibility = View.VISIBLE
                                        binding.tvPackExpireDate.visibility = View.VISIBLE
                                        // One TextView is built per BENEFITS entry. For example,
                                        // three benefits add three rows under llPaidmemdet, in
                                        // list order.
                                        for (i in entity.BENEFITS.indices)
                                        {
                                            val newTextView = TextView(this)
                                            val params = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                            // setMargins takes pixels: 5 on the left and 10 below
                                            // each row.
                                            params.setMargins(5, 0, 0, 10)
                                            newTextView.typeface = ResourcesCompat.getFont(newTextView.context,R.font.circularstdmedium)
                                            newTextView.setTextColor(
                                                ContextCompat.getColor(
                                                    newTextView.context,
                                                    R.color.menu_settings_textcolor
                                                )
                                            )
                                            // The float setter reads the value as sp, so the text
                                            // scales with the user's font setting.
                                            newTextView.textSize = 13f
                                            newTextView.layoutParams = params
                                            newTextView.text =getString(R.string.account_benefitstxt, entity.BENEFITS[i])
                                            // The expiry note is assigned inside the loop. With an
                                            // empty BENEFITS list, the note view is made visible
                                            // but its text is not set here.
                                            binding.tvPackExpireDate.text = entity.EXPIRYNOTE
                                            binding.llPaidmemdet.addView(newTextView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Parsing or view errors are printed and dropped, which leaves the screen in whatever
            // state it had reached.
            e.printStackTrace()
        }
    }

}
