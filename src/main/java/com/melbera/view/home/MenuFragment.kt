/*
 * Builds the menu screen: onCreateView inflates a data-bound layout and hands it a MenuViewmodel.
 * That view model is used three ways: as the binding's viewModel, as a java.util.Observable whose
 * notifications reach update, and as a lifecycle observer. Stored preferences (membership type,
 * gender, usable-profile flag, photo thumbnail, package features) decide the paid styling, the
 * avatar and whether the pager's dot indicator is wired. update expects the notified argument to
 * be a clicked View and uses its id to start an activity, checking the network first for some
 * entries. The filter entry can instead open a complete-profile bottom sheet, which onResume
 * dismisses.
 */
package com.melbera.view.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.CompleteprofileBtmsheetBinding
import com.melbera.databinding.FragmentMenuBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.view.editprofile.EditPreferencesActivity
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.feedback.FeedbackActivityNew
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.safematrimony.SafeMatrimonyNew
import com.melbera.view.settings.SettingsActivity
import com.melbera.view.settings.WebViewActivity
import com.melbera.view.upgrade.MembershipDetails
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.viewmodel.home.MenuViewmodel
import java.util.Observable
import java.util.Observer

class MenuFragment : Fragment(), Observer, LifecycleOwner {

    /**
     * Assigned only inside checkIsUsableProfile, so it must not be read before the sheet has been
     * opened once.
     */
    private lateinit var completeprofileBtmsheetBinding: CompleteprofileBtmsheetBinding
    /**
     * Created in onCreateView and replaced on each sheet opening; onResume reads it with a
     * non-null assertion, so it relies on the context being present at creation.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Loaded from stored preferences; here only its nullness matters, gating the dot indicator
     * setup.
     */
    private var PACKAGEFEATURES: SingleLoginParserNew.PackageFeatures? = null
    private var pager: ViewPager? = null
    /**
     * Constructed directly rather than through a provider, so each fragment instance gets its own
     * view model.
     */
    private val homeViewModel: MenuViewmodel = MenuViewmodel()
    private var exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()
    private lateinit var menuBinding: FragmentMenuBinding
    lateinit var pagerAdapter: MenupagerAdapter

    /**
     * Read once on first use; "M" selects the male avatars, and any other value, including the
     * empty default, selects the female ones.
     */
    val gender: String by lazy {
        StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", context) as String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the returned root is attached to the container by the
        // fragment system.
        menuBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_menu,
            container,
            false
        )

        menuBinding.viewModel = homeViewModel
        // Registers for the view model's notifications, which update turns into navigation.
        homeViewModel.addObserver(this)
        lifecycle.addObserver(homeViewModel)
        bottomSheetDialog = context?.let { BottomSheetDialog(it, R.style.SheetDialog) }
        // Stores the flag in HomeFragment's shared field, which the filter branch of update reads
        // later; the default when absent is 0.
        HomeFragment.isUsable =
            StoreSharedPrefData.INSTANCE.getPref("USEABLEPROFILE", 0, MmatchApplication.getContext()) as Int
        val getMemType = StoreSharedPrefData.INSTANCE.getPref(
            "MMMEMTYPE", "", MmatchApplication.getContext()
        ) as String

        // Only membership type "P" gets the paid styling; the empty default leaves the layout as
        // inflated.
        if (getMemType.equals("P")) {
            val view = menuBinding.toolbar.toolbar
            val imgView: ImageView = view.findViewById<ImageView>(R.id.logo_toolbar)!!
            imgView.setImageResource(R.drawable.ic_chat_mutual_match_paid)
            menuBinding.toolbar.toolbarTitle.setTextColor(ContextCompat.getColor(MmatchApplication.getContext(),R.color.paid_sep))


            menuBinding.packageCont.visibility = GONE
            menuBinding.vwFeedbackSupport.visibility = VISIBLE
            menuBinding.llPremiumPackDetails.visibility = VISIBLE
            menuBinding.crownEnable.visibility = VISIBLE
            activity?.applicationContext?.let {
                menuBinding.menuMainLl.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    )
                )
            }

            menuBinding.vwPremiumPackDet.visibility = VISIBLE

            activity?.applicationContext?.let {
                menuBinding.menuMainLl.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    )
                )
            }


        }
        // Reading the stored object here lets the later null check decide whether the pager gets
        // indicator dots.
        PACKAGEFEATURES =
            ConstantsNew.getObjectPref(SingleLoginParserNew.PackageFeatures::class.java, "PACKAGEFEATURES")

        val toolbar = menuBinding.toolbar.toolbar
        val title: TextView = toolbar.findViewById<TextView>(R.id.toolbar_title)!!
        title.text = activity?.resources?.getString(R.string.menu)

        val photoThumb = StoreSharedPrefData.INSTANCE.getPref("PHOTOTHUMB", "", context) as String

        // Binding the request to this fragment ties the image load to the fragment's lifecycle;
        // the same gender-based avatar serves as placeholder and error image.
        Glide.with(this).asDrawable().load(photoThumb)
            .placeholder(
                if (gender == "M") {
                    R.drawable.avatar_male_small
                } else {
                    R.drawable.avatar_female_small
                }
            )
            .error(
                if (gender == "M") {
                    R.drawable.avatar_male_small
                } else {
                    R.drawable.avatar_female_small
                }
            )
            .into(menuBinding.epCircleMenuIcon)

        pagerAdapter = MenupagerAdapter(this.context, 1, null)
        pager = menuBinding.menuSwipeViewpager
        pager?.adapter = pagerAdapter

        if (PACKAGEFEATURES != null) {
            // The dot count comes from a fresh adapter built with the same arguments as
            // pagerAdapter, and page 0 starts active; with a count of 3 this gives active,
            // inactive, inactive.
            preparingDots(0, MenupagerAdapter(this.context, 1, null).count)
            pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Each page selection rebuilds the whole dot row with the new position active.
                    preparingDots(position, MenupagerAdapter(context, 1, null).count)
                }
            })
        }
        // The safety entry bypasses the view model and is wired directly; the safe call skips it
        // when the layout has no such view.
        menuBinding.root.findViewById<View>(R.id.ll_safety)?.setOnClickListener {
            startActivity(Intent(context, SafeMatrimonyNew::class.java))
        }
        return menuBinding.root
    }

    /**
     * Builds a fresh dialog on every call; view!! means it can only run while the fragment's view
     * exists, which holds for calls made from update.
     */
    private fun checkIsUsableProfile() {

        val  layoutInflater =context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        completeprofileBtmsheetBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.completeprofile_btmsheet,
                view!!.findViewById<ConstraintLayout>(R.id.container),
                false
            )

        // Clears the previous dialog's saved state before that dialog is replaced.
        bottomSheetDialog?.onSaveInstanceState()?.clear()
        bottomSheetDialog =context?.let {
            BottomSheetDialog(it, R.style.SheetDialog)
        }

        bottomSheetDialog?.setContentView(completeprofileBtmsheetBinding.root)
        // Forces the sheet fully expanded when shown; the root's parent is the sheet container
        // that BottomSheetBehavior attaches to.
        bottomSheetDialog?.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                BottomSheetBehavior.from<View>(
                    completeprofileBtmsheetBinding.root.parent as View
                ).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        bottomSheetDialog?.show()
        // Closing only dismisses; no flag or redirect happens.
        completeprofileBtmsheetBinding.llCpClose.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog?.dismiss()
            }
        })
        completeprofileBtmsheetBinding.btnCpSubmit.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                try {

                    // When index 2 of the profile-completion list is missing or not a String, the
                    // flag is left alone and the redirect and dismiss still run. PhotoActivity is
                    // flagged only when the profile-completion list is non-empty and that entry
                    // equals "2".
                    if(!ConstantsNew.getProCompleteList().isNullOrEmpty() && (ConstantsNew.getProCompleteList()?.getOrNull(2) as? String) == "2")
                        PhotoActivity.fromCompleteProfileDialog = true

                    // The redirect runs only while the fragment is attached to an activity.
                    activity?.let {
                        ConstantsNew.redirectIncompletePage(
                            it,
                            "FROM_MATCHES"
                        )
                    }
                    bottomSheetDialog?.dismiss()

                } catch (e: Exception) {
                    // An exception here skips the remaining steps, including dismiss, and is
                    // logged rather than crashing the click.
                    exceptionTrack.TrackLog(e)
                }
            }
        })
    }

    /**
     * Coming back to the menu, for example after the redirect's activity, closes any sheet left
     * open.
     */
    override fun onResume() {
        super.onResume()
        if (bottomSheetDialog!!.isShowing) {
            bottomSheetDialog?.dismiss()
        }
    }

    /**
     * Rebuilds the indicator from scratch: a count of 0 leaves the row empty, and a position
     * outside 0 until count leaves every dot inactive.
     */
    fun preparingDots(position: Int, count: Int) {

        if (menuBinding.dotscontainer.childCount > 0){
            menuBinding.dotscontainer.removeAllViews()
        }
        for (i in 0 until count) {
            val dot = ImageView(this@MenuFragment.context)
            dot.setImageDrawable(
                ContextCompat.getDrawable(
                    this@MenuFragment.context!!,
                    if (i == position) R.drawable.active_dot else R.drawable.inactive_dot
                )
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 5 on each side is not scaled for screen density.
            params.setMargins(5, 0, 5, 0)
            menuBinding.dotscontainer.addView(dot, params)
        }
    }

    /**
     * Arguments that are not a View, and ids not matched below, are ignored; any exception is
     * printed and the menu stays put.
     */
    override fun update(o: Observable?, arg: Any?) {
        try {

            if (arg is View) {
                when (arg.id) {
                    R.id.btn_premiumAccount -> {
                        // Payment and membership-details entries check network through
                        // ConstantsNew and show a toast instead of navigating when offline.
                        if (ConstantsNew.isNetworkAvailable()) {
                            AnalyticsManager.sendEvent(this@MenuFragment.context, "Payment", "Menu", "Click")
                            val intent1=Intent(context, PackagedetailsActivity::class.java)
                            startActivity(intent1)
                            return
                        }else{
                            context?.getString(R.string.network_error)?.let {
                                ConstantsNew.showToastMessage(
                                    it, context
                                )
                            }
                            return
                        }
                    }

                    R.id.ll_editProf -> {
                        AnalyticsManager.sendEvent(this@MenuFragment.context,"Menu","Editprofile","Click")
                        val intent1=Intent (context, EditProfileActivity::class.java)
                        startActivity (intent1)
                        return
                    }

                    R.id.ll_feedback -> {

                        AnalyticsManager.sendEvent(this@MenuFragment.context, "Menu", "Feedback", "Click")
                        val intent1 = Intent(context, FeedbackActivityNew::class.java)
                        startActivity(intent1)
                        return
                    }

                    R.id.ll_filter -> {
                        // A flag of 1 opens the complete-profile sheet instead of the preferences
                        // screen; any other value, including the default 0, navigates, and only
                        // that path sends analytics.
                        if (HomeFragment.isUsable == 1) {
                            checkIsUsableProfile()
                        }else{
                            AnalyticsManager.sendEvent(
                                this@MenuFragment.context,
                                "Menu",
                                "Filters & Pref",
                                "Click"
                            )

                            val intent1 = Intent(context, EditPreferencesActivity::class.java)
                            startActivity(intent1)
                        }
                        return
                    }

                    R.id.ll_premium_pack_details -> {
                        if (ConstantsNew.isNetworkAvailable()) {
                            val intent1 = Intent(context, MembershipDetails::class.java)
                            startActivity(intent1)
                            return
                        }else{
                            context?.getString(R.string.network_error)?.let { ConstantsNew.showToastMessage(it, context) }
                            return
                        }
                    }

                    R.id.ll_privacypolicy -> {
                        // Privacy policy and terms check the network through Config rather than
                        // ConstantsNew.
                        if (Config.getInstance().isNetworkAvailable()) {
                            AnalyticsManager.sendEvent(this@MenuFragment.context, "Menu", "Privacy Policy", "Click")
                            val privacyPolicy = Intent(context, WebViewActivity::class.java)
                            // The "from" extra is what separates this entry from the terms entry,
                            // which starts the same activity with 1.
                            privacyPolicy.putExtra("from", 2)
                            startActivity(privacyPolicy)
                            return
                        }else{
                            ConstantsNew.showToastMessage(resources.getString(R.string.network_error), context)
                            return
                        }
                    }

                    R.id.ll_settings -> {
                        AnalyticsManager.sendEvent(this@MenuFragment.context, "Menu", "Settings", "Click")
                        val intent1 = Intent(context, SettingsActivity::class.java)
                        startActivity(intent1)
                        return
                    }

                    R.id.ll_terms -> {
                        if (Config.getInstance().isNetworkAvailable()) {
                            AnalyticsManager.sendEvent(this@MenuFragment.context, "Menu", "TermsCondition", "Click")
                            val termconditions = Intent(context, WebViewActivity::class.java)
                            termconditions.putExtra("from", 1)
                            startActivity(termconditions)
                            return
                        }else{
                            ConstantsNew.showToastMessage(resources.getString(R.string.network_error), context)
                            return
                            }
                    }
                }
            }

        }catch (e : Exception){
            e.printStackTrace()
        }

    }
}
