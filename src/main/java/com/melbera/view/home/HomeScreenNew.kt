package com.melbera.view.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.view.chat.ChatFragment
import com.melbera.view.interest.InterestFragment
import com.melbera.view.mutuallikes.MutualLikesFragment

/**
 * The home screen: matches, interests, chat and menu pages under a bottom navigation. The extra
 * "fromPage" picks the first page ("liked-you", "liked-me", "skipped" the interests, "mutual-match"
 * the mutual likes); InterestFragment reads and clears fromPage and fromNotifySkip.
 */
class HomeScreenNew : BaseActivity() {

    var fromPage: String = ""
    var fromNotifySkip: String = ""
    private lateinit var bottomNavigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen_new)
        fromPage = intent.getStringExtra("fromPage") ?: ""
        fromNotifySkip = intent.getStringExtra("fromNotifySkip") ?: ""
        bottomNavigation = findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!
        // Set before selectedItemId is assigned below, so that assignment fires showPage and loads
        // the first page.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            showPage(item.itemId)
            true
        }
        // On recreation the fragment manager restores the page, so nothing is added again.
        if (savedInstanceState != null) return
        if (fromPage == "mutual-match") {
            fromPage = ""
            // isChecked marks the tab without firing the listener, so MutualLikesFragment shows
            // instead of InterestFragment.
            bottomNavigation.menu.findItem(R.id.nav_interest).isChecked = true
            showFragment(MutualLikesFragment())
        } else if (fromPage == "liked-you" || fromPage == "liked-me" || fromPage == "skipped"
            || ConstantsNew.fromPushNotify == "newlike" || intent.getIntExtra("mailerType", 0) == 1) {
            bottomNavigation.selectedItemId = R.id.nav_interest
        } else {
            bottomNavigation.selectedItemId = R.id.nav_matches
        }
    }

    /** Back from a mutual like's popup (ChatPromoActivityDialog), the rating it asked for. */
    override fun onResume() {
        super.onResume()
        // Shown on every resume while the flag stays 1.
        if (StoreSharedPrefData.INSTANCE.getPref("MUTUALRATINGFLAG", 0, this) as Int == 1) RateUsDialog(this).show()
    }

    private fun showPage(itemId: Int) {
        when (itemId) {
            // Every selection, reselection included, replaces the page with a new fragment.
            R.id.nav_matches -> showFragment(HomeFragment())
            R.id.nav_interest -> {
                val interestFragment = InterestFragment()
                val arguments = Bundle()
                // 0 when the activity was not started with mailerType.
                arguments.putInt("mailerType", intent.getIntExtra("mailerType", 0))
                interestFragment.arguments = arguments
                showFragment(interestFragment)
            }
            R.id.nav_chat -> showFragment(ChatFragment())
            R.id.nav_menu -> showFragment(MenuFragment())
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
    }

    /**
     * Screens started from the pages' rows with the activity (the chat window, request 555) answer
     * here; the page on screen gets the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.home_container)?.onActivityResult(requestCode, resultCode, data)
    }
}
