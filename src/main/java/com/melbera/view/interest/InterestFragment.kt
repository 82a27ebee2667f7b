/*
 * Builds the interest screen: a tab strip over a view pager with four pages, each tab drawn from a
 * custom layout that has a count badge. onCreateView loads the liked and viewed counts from stored
 * preferences and rebuilds every tab through getTabView. It then picks the opening page from flags
 * left on the hosting activity or on ConstantsNew. A tab selection listener, added after that
 * first page is chosen, moves the pager, clears stored counts, toggles badges and sends an
 * analytics screen name. The counts are shared between getTabView and the listener, so they must
 * be read before the tabs are rebuilt.
 */
package com.melbera.view.interest

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.melbera.R
import com.melbera.databinding.FragmentInterestBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.MmatchApplication
import com.melbera.view.home.HomeScreenNew
import com.melbera.viewmodel.interest.InterestViewModel

class InterestFragment : Fragment() {

    /**
     * Set in onCreateView; every other member reads through it, so nothing may use it before the
     * view is created.
     */
    private lateinit var interestBinding: FragmentInterestBinding
    /**
     * Titles indexed by tab position 0 to 3; getTabView reads them with get(position), so the tab
     * count must not exceed four.
     */
    private var tabTitles: Array<String>? = null
    /**
     * Loaded in onCreateView and zeroed, in memory and in preferences, when tab 1 is selected
     * while it is nonzero; it decides whether tab 1 keeps its badge after later selections.
     */
    private var countLikedYou: Int = 0
    /**
     * Loaded in onCreateView and read only by getTabView for tab 0's badge; selecting tabs clears
     * the stored value but not this field.
     */
    private var countViewed: Int = 0

    /**
     * Built when the fragment object is constructed, before any view exists; onCreateView hands it
     * to the binding.
     */
    private var interestViewModel=InterestViewModel(this)
    private lateinit var interestAdapter: InterestAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        interestBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_interest, container, false)
        interestAdapter = InterestAdapter(childFragmentManager,this)

        interestBinding.viewModel=interestViewModel
        interestBinding.toolbar.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text=activity?.resources?.getString(R.string.interest_title)
        interestBinding.viewPager.adapter = interestAdapter
        // Keeps one page on each side of the current one alive.
        interestBinding.viewPager.offscreenPageLimit = 1
        tabTitles = arrayOf(
            resources.getString(R.string.viewed_title),
            resources.getString(R.string.liked_me_title),
            resources.getString(R.string.liked_title),
            resources.getString(R.string.skipped_title)
        )

        // Fills the tab strip from the adapter's pages; the loop below needs these tabs to exist.
        interestBinding.tabLayout.setupWithViewPager(interestBinding.viewPager)

        interestBinding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(interestBinding.tabLayout))

        interestBinding.tabLayout.isSmoothScrollingEnabled = true
        // Read before the tab loop because getTabView bases each badge on these fields.
        countLikedYou =  StoreSharedPrefData.INSTANCE.getPref("LIKEDCOUNT",0,activity) as Int
        countViewed =  StoreSharedPrefData.INSTANCE.getPref("VIEWEDCOUNT",0,activity) as Int

        // replace every tab with one that shows the custom tab view
        for (i in 0 until interestBinding.tabLayout.tabCount) {
            // The range is fixed before the loop starts; removing at i and adding the new tab at i
            // keeps the tab count and positions unchanged.
            interestBinding.tabLayout.removeTabAt(i)
            val tab: TabLayout.Tab = interestBinding.tabLayout.newTab()
            tab.setCustomView(getTabView(i, 2, 0, 0, 0))
            interestBinding.tabLayout.addTab(tab, i)

        }

        // The hosting activity must be HomeScreenNew or this cast fails. Each flag is cleared once
        // read, so a later visit opens the default page; for example, fromPage "skipped" opens
        // page 3.
        if ((activity as HomeScreenNew).fromPage == "liked-you") {
            (activity as HomeScreenNew).fromPage = ""
            interestBinding.viewPager.currentItem = 1
        } else if ((activity as HomeScreenNew).fromPage == "liked-me") {
            (activity as HomeScreenNew).fromPage = ""
            interestBinding.viewPager.currentItem = 2
        } else if ((activity as HomeScreenNew).fromPage == "skipped") {
            (activity as HomeScreenNew).fromPage = ""
            interestBinding.viewPager.currentItem = 3
        } else{
            // With no matching fromPage, a "newlike" push flag opens page 3 if the activity also
            // holds "skip", otherwise page 2, and both flags are cleared. The selection listener
            // is not attached yet, so this first page change clears no counts.
            if (ConstantsNew.fromPushNotify == "newlike") {
                ConstantsNew.fromPushNotify = ""
                if ((activity as HomeScreenNew).fromNotifySkip == "skip") {
                    (activity as HomeScreenNew).fromNotifySkip = ""
                    (activity as HomeScreenNew).fromPage = ""
                    interestBinding.viewPager.currentItem = 3
                }else{
                    (activity as HomeScreenNew).fromPage = ""
                    interestBinding.viewPager.currentItem = 2
                }
            }
        }

        interestBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                interestBinding.viewPager.currentItem = tab.position
                // Preferences file named after the package, opened with mode 0 (private); writes
                // go through apply, so they are saved in the background.
                val editor: SharedPreferences.Editor? = context?.getSharedPreferences(context?.packageName, 0)?.edit()
                var tab_layout_count:TextView?=null

                if(tab.customView != null)
                    tab_layout_count= tab.customView!!.findViewById(R.id.tab_layout_count)
                // Opening tab 1 with a pending like count clears it, keeps tab 1's badge visible
                // and hides tab 0's badge.
                if (tab.position == 1 && countLikedYou!=0){
                    countLikedYou = 0
                    editor?.putInt("LIKEDCOUNT", 0)
                    editor?.apply()
                    if (tab_layout_count != null) {
                        tab_layout_count.visibility=View.VISIBLE
                    }
                    val tab1: TabLayout.Tab? = interestBinding.tabLayout.getTabAt(0)
                    if(tab1!= null){
                        if (tab1.customView != null) {
                            tab_layout_count = tab1.customView!!.findViewById(R.id.tab_layout_count)
                            if (tab_layout_count != null) {
                                tab_layout_count.visibility = View.GONE
                            }
                        }
                    }
                }else{
                    // Every other selection clears the stored viewed count. Example: countLikedYou
                    // is 3 and tab 2 is selected, so tab 2's badge hides, tab 1's badge shows and
                    // tab 0's hides. When countLikedYou is 0, all three lookups hide their badges.
                    editor?.putInt("VIEWEDCOUNT", 0)
                    editor?.apply()
                    if(countLikedYou!=0){
                        if (tab_layout_count != null) {
                            tab_layout_count.visibility=View.GONE
                        }
                        var tab1: TabLayout.Tab? = interestBinding.tabLayout.getTabAt(1)
                        if(tab1!= null){
                            if (tab1.customView != null) {
                                tab_layout_count = tab1.customView!!.findViewById(R.id.tab_layout_count)
                                if (tab_layout_count != null) {
                                    tab_layout_count.visibility = View.VISIBLE
                                }
                            }
                        }
                        tab1 = interestBinding.tabLayout.getTabAt(0)
                        if(tab1!= null){
                            if (tab1.customView != null) {
                                tab_layout_count = tab1.customView!!.findViewById(R.id.tab_layout_count)
                                if (tab_layout_count != null) {
                                    tab_layout_count.visibility = View.GONE
                                }
                            }
                        }
                    }else{
                        if (tab_layout_count != null) {
                            tab_layout_count.visibility=View.GONE
                        }
                        var tab1: TabLayout.Tab? = interestBinding.tabLayout.getTabAt(1)
                        if(tab1!= null){
                            if (tab1.customView != null) {
                                tab_layout_count = tab1.customView!!.findViewById(R.id.tab_layout_count)
                                if (tab_layout_count != null) {
                                    tab_layout_count.visibility = View.GONE
                                }
                            }
                        }
                        tab1 = interestBinding.tabLayout.getTabAt(0)
                        if(tab1!= null){
                            if (tab1.customView != null) {
                                tab_layout_count = tab1.customView!!.findViewById(R.id.tab_layout_count)
                                if (tab_layout_count != null) {
                                    tab_layout_count.visibility = View.GONE
                                }
                            }
                        }
                    }
                }


                // Positions outside 0 to 3 return from onTabSelected before any screen view is
                // sent.
                val screenName =  when (tab.position) {
                    0 -> "interest:viewedyou"
                    1 -> "interest:likedyou"
                    2 -> "interest:iliked"
                    3 -> "interest:skipped"
                     else -> return
                }
                AnalyticsManager.sendScreenView(activity, screenName)

            }
            ////do nothing
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Member type read from stored preferences; "P" switches the toolbar logo and title
        // colour, and any other value keeps the layout defaults.
        val mMemType =  StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE","",MmatchApplication.getContext()) as String
        if (mMemType == "P"){
            interestBinding.toolbar.logoToolbar.setImageResource(R.drawable.ic_chat_mutual_match_paid)
            interestBinding.toolbar.toolbarTitle.setTextColor(ContextCompat.getColor(MmatchApplication.getContext(), R.color.paid_sep))
        }
        // Runs after the listener is attached, so mailerType 1 selects tab 1 and clears the liked
        // count. If tab 1 is already selected, TabLayout reports a reselection, which does nothing
        // here. A missing key reads as 0.
        if(arguments!=null){
            if(arguments?.getInt("mailerType") == 1){
                interestBinding.tabLayout.getTabAt(1)?.select()
            }
        }
        return interestBinding.root
    }

    /**
     * Inflates one custom tab with its title. The badge shows the viewed count only for tab 0 when
     * that count is nonzero and showViewdCount is set. It shows the liked count only for tab 1
     * when that count is nonzero and showLikedCount is set.
     */
    private fun getTabView(position: Int, tabPosition: Int, textSize: Int, textColor: Int, textBackgroundColor: Int): View {
        val v = LayoutInflater.from(context).inflate(com.melbera.R.layout.custom_tab, null)
        val tab_layout_count = v.findViewById<View>(R.id.tab_layout_count) as TextView
        val tab = v.findViewById<View>(R.id.tab_layout) as TextView
        tab.text=tabTitles?.get(position)
        if(countViewed!=0 && position == 0 && ConstantsNew.showViewdCount ){
            tab_layout_count.visibility=View.VISIBLE
            tab_layout_count.text=countViewed.toString()
            // Cleared after the first display, so tab 0's badge stays hidden on later rebuilds
            // while the flag is false.
            ConstantsNew.showViewdCount = false
        }else if(countLikedYou!=0 && position == 1 && ConstantsNew.showLikedCount){
            tab_layout_count.visibility=View.VISIBLE
            tab_layout_count.text=countLikedYou.toString()
        }else{
            tab_layout_count.visibility=View.GONE
            tab_layout_count.text=countLikedYou.toString()
        }
        // Sent each time tab 0 is built, which is once per onCreateView.
        if (position == 0){
            AnalyticsManager.sendScreenView(activity, "interest:viewedyou")
        }

        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment adds no options menu items.
        setHasOptionsMenu(false)
    }
}
