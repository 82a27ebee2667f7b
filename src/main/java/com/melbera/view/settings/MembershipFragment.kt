/*
 * Shows the membership's auto-renewal state and the user's package benefits, and lets the user
 * start turning renewal off (in RecurringActivity) or turn it back on. onCreateView binds the
 * layout, registers this fragment as an observer of SettingsViewModelNew and requests the renewal
 * status. The view model's results come back through update as CommonResult objects, which are
 * parsed into MembershipSettingsParser and routed by reqType. The AUTO_RENEWAL_LAND result chooses
 * between the error panel, the renewal-off panel and the auto-renew panel. update also fills
 * expDate, pkgName, pkgAmount and ischeck, which the switch listeners read, so a listener that
 * fires before the first response sees empty strings and false.
 */
package com.melbera.view.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.melbera.R
import com.melbera.databinding.FragmentMembershipBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.MembershipSettingsParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.view.upgrade.RecurringActivity
import com.melbera.viewmodel.settings.SettingsViewModelNew
import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so that the view model's notifyObservers calls reach update.
 */
class MembershipFragment : Fragment(), Observer, LifecycleObserver {

    private lateinit var accountViewModel: SettingsViewModelNew
    lateinit var binding: FragmentMembershipBinding
    private lateinit var userBenefitAdapter: UserBenefitAdapter
    /**
     * Read from stored preferences and may be null; it is passed to UserBenefitAdapter unchanged.
     */
    private var PACKAGEFEATURES: SingleLoginParserNew.PackageFeatures? = null
    private var contactUsEmail = ""
    private var expDate = ""
    private var pkgName = ""
    private var pkgAmount = ""
    /**
     * Set to true when renewal is found off or a turn-off flow starts; it lets the re-fired
     * checked event on autoRenewalSwitch collapse the panels.
     */
    private var ischeck = false
    private val exceptionTrack = ExceptionTrack.getInstance()
    /**
     * String form of renewalval from the last AUTO_RENEWAL_LAND response; it is "" until that
     * response arrives.
     */
    var renewalValue = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership, container, false)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // SettingsActivity.
        accountViewModel = SettingsViewModelNew(activity as SettingsActivity)
        binding.viewModel = accountViewModel
        // The observer is registered before autoRenewalApi is called so that its result can reach
        // update.
        accountViewModel.addObserver(this)
        lifecycle.addObserver(accountViewModel)
        accountViewModel.autoRenewalApi()
        // Falls back to "" when no contact email is stored; the error message and the mailto
        // recipient then carry an empty address.
        contactUsEmail = StoreSharedPrefData.INSTANCE.getPref("CONTACTEMAIL", "", context) as String
        PACKAGEFEATURES = ConstantsNew.getObjectPref(SingleLoginParserNew.PackageFeatures::class.java, "PACKAGEFEATURES")
        userBenefitAdapter = UserBenefitAdapter(context!!, PACKAGEFEATURES)
        binding.rvYourBenefits.layoutManager = LinearLayoutManager(context)
        val layoutManager = binding.rvYourBenefits.layoutManager as LinearLayoutManager

        // Swaps the auto-renew panel for the renewal options panel and flags the activity;
        // setLayout undoes both.
        binding.rlNextRenewal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.clAutoRenew.visibility = View.GONE
                binding.mainllAutorenew.visibility = View.VISIBLE
                (activity as SettingsActivity).isAutoRenewal = true
            }
        })

        // Handles the user's attempt to switch auto-renewal off; the off state itself is never
        // kept on this switch.
        binding.autoRenewalSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (ischeck) {
                        binding.errLayout.visibility = View.GONE
                        binding.mainllAutorenew.visibility = View.GONE
                    }
                } else {
                    // Setting ischeck first means the programmatic re-check on the next line fires
                    // this listener again with isChecked true, which hides errLayout and
                    // mainllAutorenew.
                    ischeck = true
                    binding.autoRenewalSwitch.isChecked = true
                    val intent = Intent(context, RecurringActivity::class.java)
                    intent.putExtra("from", "cancelmemship")
                    // RENEWAL_VALUE 0 and the expiry date saved from the last status response tell
                    // RecurringActivity what to cancel; expDate is "" if no status has loaded yet.
                    intent.putExtra("RENEWAL_VALUE", 0)
                    intent.putExtra("EXPIRY_DATE", expDate)
                    startActivity(intent)
                }
            }
        })

        // Only the transition to checked does anything; unchecking this switch is ignored.
        binding.autoRenewalSwitchOff.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding.rlOffAutorenewal.visibility = View.GONE
                    // The switch is already checked here, so this does not fire the listener a
                    // second time.
                    binding.autoRenewalSwitchOff.isChecked = true
                    // The result arrives later in update as an AUTO_RENEWAL response.
                    accountViewModel.turnOnAutoRenewal("1")
                    // The label reads "ON" at once, before the server confirms the change.
                    binding.renewalOffTxtOff.text = "ON"
                    binding.mainllAutorenew.visibility = View.VISIBLE

                }
            }
        })

        return binding.root
    }

    /**
     * Inverse of the rlNextRenewal click: it shows the auto-renew panel again and clears the
     * activity's isAutoRenewal flag.
     */
    fun setLayout() {
        binding.clAutoRenew.visibility = View.VISIBLE
        binding.mainllAutorenew.visibility = View.GONE
        (activity as SettingsActivity).isAutoRenewal = false
    }

    override fun update(o: Observable?, arg: Any?) {
        try {
            // Notifications can arrive after the fragment is detached, when activity, resources
            // and context would be unusable.
            if (activity == null || !isAdded)
                return
            if (arg is View) {   // only needed if observer wants to respond to a click
                when (arg.id) {
                }
            } else if (arg is CommonResult) {
                when (arg.responseType) {
                    // Only responseType 1 is handled; any other value leaves the screen unchanged.
                    1 -> {
                        var data = arg.response
                        var parser: MembershipSettingsParser? = null

                        // The parser stays null for a null response, and then both branches below
                        // do nothing except hide the progress indicator.
                        if (data != null) {
                            parser = RetroConnectNew.getInstance()
                                .dataConvertor(data, MembershipSettingsParser::class.java)
                        }

                        when (arg.reqType) {
                            RequestTypeNew.AUTO_RENEWAL_LAND -> {
                                // The spinner is hidden even when parsing fails or the server
                                // reports an error.
                                binding.showProgress.visibility = View.GONE
                                if (parser != null) {
                                    // Only responsecode 1 together with errcode 0 updates the
                                    // screen; any other combination leaves the current panels as
                                    // they are.
                                    if (parser.responsecode == 1 && parser.errcode == 0) {
                                        // renewalflag 0 shows the error panel, with the heading
                                        // hidden and an HTML message that embeds the contact
                                        // email.
                                        if (parser.renewalflag == 0) {
                                            binding.errLayout.visibility = View.VISIBLE
                                            binding.errLayout.findViewById<TextView>(R.id.opps_txt)!!.visibility =
                                                View.GONE
                                            binding.errLayout.findViewById<TextView>(R.id.errorNote1)!!.text =
                                                ConstantsNew.fromAppHtml(
                                                    binding.errLayout.findViewById<TextView>(R.id.errorNote1)!!.resources.getString(
                                                        R.string.renewal_error_txt,
                                                        contactUsEmail
                                                    )
                                                )

                                            // Tapping the message opens an email draft addressed
                                            // to contactUsEmail.
                                            binding.errLayout.findViewById<TextView>(R.id.errorNote1)!!
                                                .setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(p0: View?) {
                                                        val TO = arrayOf<String>(contactUsEmail)
                                                        val emailIntent =
                                                            Intent(Intent.ACTION_SENDTO).apply {
                                                                // ACTION_SENDTO with a bare mailto: URI makes the
                                                                // chooser list only email apps.
                                                                this.data = Uri.parse("mailto:") // Only email apps should handle this
                                                                putExtra(
                                                                    Intent.EXTRA_EMAIL,
                                                                    TO
                                                                )
                                                            }
                                                        startActivity(emailIntent)
                                                    }
                                                })
                                        } else {

                                            renewalValue = parser.renewalval.toString()
                                            // renewalval 0 means renewal is off, so the off panel
                                            // is shown; any other value shows the auto-renew panel
                                            // and attaches the benefits adapter.
                                            if (renewalValue == "0") {
                                                ischeck = true
                                                binding.rlOffAutorenewal.visibility = View.VISIBLE
                                                binding.clAutoRenew.visibility = View.GONE
                                                binding.membershipRenewalOff.text = resources.getString(R.string.you_have_turned_off,parser.expiredate)
                                            } else {
                                                binding.membershipRenewal.text =
                                                    resources.getString(R.string.your_membership_will_auto_renewal,parser.expiredate)
                                                binding.mainllAutorenew.visibility = View.GONE
                                                binding.clAutoRenew.visibility = View.VISIBLE
                                                binding.rvYourBenefits.adapter = userBenefitAdapter
                                            }
                                            // Saved for the switch listeners, which pass expDate
                                            // on to RecurringActivity.
                                            expDate = parser.expiredate
                                            pkgAmount = parser.packageamount
                                            pkgName = parser.packagename
                                            binding.tvRenewalData.text = expDate
                                            // For example, a package name of "Gold" and an amount
                                            // of "999" display as "Gold 999".
                                            binding.tvAmount.text = "$pkgName $pkgAmount"

                                            // This rewrites membershipRenewalOff with the same
                                            // expiry date even when the auto-renew panel is the
                                            // one being shown.
                                            if (parser.renewalflag == 1) {
                                                binding.membershipRenewalOff.text = resources.getString(R.string.you_have_turned_off,expDate)
                                            }
                                        }
                                    }
                                }
                            }

                            RequestTypeNew.AUTO_RENEWAL -> {
                                if (parser != null) {
                                    if (parser.responsecode == 1 && parser.errcode == 0) {
                                        // renewalval 0 only shows the server message; otherwise
                                        // the renewal text is rebuilt from the expDate stored by
                                        // the earlier status response.
                                        if (parser.renewalval == 0) {
                                            ischeck = true
                                            ConstantsNew.showToastMessage(parser.msg, context)
                                        } else {
                                            binding.membershipRenewal.text = resources.getString(R.string.your_membership_will_auto_renewal,expDate)
                                            ConstantsNew.showToastMessage(
                                                parser.msg,
                                                context
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged, so the screen can be left with some views updated and
            // others not.
            exceptionTrack.TrackLog(e)
        }
    }


}
