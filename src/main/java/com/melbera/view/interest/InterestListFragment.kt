/*
 * Loads one kind of profile list through ProfileListViewModel, which it observes as a
 * java.util.Observer, into a two-column grid. It pages by offset: loadProfiles sets startLimit and
 * starts the request, and update later appends the page to profiles or replaces them. Subclasses
 * pick the list type, the empty text and the upgrade bar, and wrap the shared profiles list in
 * their own adapter. The loading and totalResults fields gate the scroll-driven paging, so only
 * one page request is out at a time.
 */
package com.melbera.view.interest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.databinding.FragmentLikedMeBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.ViewedYouListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.Constants
import com.melbera.util.MmatchApplication
import com.melbera.util.ViewProfileparcelData
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.viewmodel.profilelist.ProfileListViewModel
import java.util.Observable
import java.util.Observer

/**
 * One list of profiles (ProfileListViewModel apiType: 1 viewed you, 2 I liked, 3 liked you,
 * 4 skipped, 5 mutual likes) in pages of 20, loading the next page near the end of the list. With
 * showPromo, a free male member gets the upgrade bar over the blurred rows.
 */
abstract class InterestListFragment(private val apiType: Int, private val noRecordsText: Int, private val showPromo: Boolean) :
    Fragment(), Observer {

    /**
     * Set in onCreateView. update only touches it while the fragment is added.
     */
    lateinit var likedMeBinding: FragmentLikedMeBinding
    /**
     * A field, so it outlives the view. apiType and the observer are set up again on each
     * onCreateView.
     */
    private val profileListViewModel = ProfileListViewModel()
    /**
     * The adapter holds this same list, so every change here is made in place and then followed by
     * notifyDataSetChanged.
     */
    protected val profiles = ArrayList<ViewedYouListParser.SearchProfile>()
    /**
     * The server's total for the list. It starts at 0, so scrolling loads nothing until the first
     * response has set it.
     */
    private var totalResults = 0
    /**
     * True from loadProfiles until the next CommonResult arrives. It keeps scroll events from
     * sending the same page twice.
     */
    private var loading = false

    /** The list's adapter over profiles, its rows opening openProfile. */
    abstract fun listAdapter(): RecyclerView.Adapter<*>

    /**
     * The observer is added and apiType is set before the first loadProfiles call, so the first
     * response is not missed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        likedMeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_me, container, false)
        likedMeBinding.viewModel = profileListViewModel
        profileListViewModel.apiType = apiType
        profileListViewModel.addObserver(this)
        (likedMeBinding.noRecords as TextView).text = getString(noRecordsText)

        // Both prefs are compared with ==, so a missing or non-String value never shows the
        // upgrade bar.
        val memType = StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext())
        val gender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext())
        if (showPromo && memType == "F" && gender == "M") {
            likedMeBinding.superchatPPlay.visibility = View.VISIBLE
            likedMeBinding.likedPPicon.setImageResource(R.drawable.ic_crown)
            likedMeBinding.likedPPnote.text = getString(R.string.interest_promo_note)
        }

        val layoutManager = GridLayoutManager(context, 2)
        likedMeBinding.likedmeList.layoutManager = layoutManager
        likedMeBinding.likedmeList.adapter = listAdapter()
        likedMeBinding.likedmeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, with totalResults 45 and 20 profiles, scrolling until position 18
                // is visible loads from offset 20. At 45 profiles, paging stops.
                if (!loading && profiles.size < totalResults && layoutManager.findLastVisibleItemPosition() >= profiles.size - 2) {
                    loadProfiles(profiles.size)
                }
            }
        })
        // A pull-to-refresh reloads from 0, which update treats as a fresh list.
        likedMeBinding.likedmeSwipeContainer.setOnRefreshListener { loadProfiles(0) }
        // The spinner shows only for the first load. Every CommonResult hides it.
        likedMeBinding.showProgress.visibility = View.VISIBLE
        loadProfiles(0)
        return likedMeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a re-created view would register the same fragment again and get each
        // update twice.
        profileListViewModel.deleteObserver(this)
    }

    /**
     * update reads startLimit back to decide whether to clear or append, so it is set before the
     * request.
     */
    private fun loadProfiles(start: Int) {
        loading = true
        profileListViewModel.startLimit = start
        profileListViewModel.getProfilesList()
    }

    /**
     * Opens the profile at position in ViewProfileActivity.
     */
    protected fun openProfile(position: Int) {
        // A position that no longer exists in profiles is ignored.
        val profile = profiles.getOrNull(position) ?: return
        val viewProfileData = ViewProfileparcelData.ViewProfileIntentOf()
        viewProfileData.memberId = profile.MATRIID
        viewProfileData.pageType = "SingleProfile"
        viewProfileData.fromPage = "Interest"
        // Nothing opens once the fragment has no activity.
        activity?.let { Constants.CallViewprofile(it, viewProfileData, false, 1) }
    }

    /**
     * A View argument is a click passed on by the view model. Only the premium button acts on it.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg is View) {
            if (arg.id == R.id.btn_premiumAccount) startActivity(Intent(context, PackagedetailsActivity::class.java))
            return
        }
        // Any other argument, or any result that arrives while the fragment is not added, is
        // dropped.
        if (arg !is CommonResult || !isAdded) return
        // Both loading flags are reset before the result is checked, so a failed page can be asked
        // for again on the next scroll.
        loading = false
        likedMeBinding.showProgress.visibility = View.GONE
        likedMeBinding.likedmeSwipeContainer.isRefreshing = false
        val parser = arg.response?.body() as? ViewedYouListParser
        // Success needs response type 1, a ViewedYouListParser body, and RESPONSECODE 1.
        if (arg.responseType == 1 && parser != null && parser.getRESPONSECODE() == 1) {
            // Offset 0 means a first load or a refresh, so the old rows go before the new page is
            // added.
            if (profileListViewModel.startLimit == 0) profiles.clear()
            totalResults = parser.getTOTALRESULTS()
            (parser.SEARCHRES["PROFILE"] as? ArrayList<*>)?.let { page ->
                profiles.addAll(page.filterIsInstance<ViewedYouListParser.SearchProfile>())
            }
            likedMeBinding.likedmeList.adapter?.notifyDataSetChanged()
        } else if (arg.response == null && arg.message == "") {
            ConstantsNew.showToastMessage(getString(R.string.network_error), context)
        } else {
            // The server's MSG is shown when there is one, and the generic text otherwise.
            ConstantsNew.showToastMessage(parser?.getMSG() ?: getString(R.string.empty_wrong), context)
        }
        // This runs after every result, failures included, so a failed first load shows the empty
        // text.
        likedMeBinding.noRecords.visibility = if (profiles.isEmpty()) View.VISIBLE else View.GONE
    }
}
