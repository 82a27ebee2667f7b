package com.melbera.home

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melbera.R
import com.melbera.home.HomeTesting.launchHome
import com.melbera.home.HomeTesting.newMember
import com.melbera.home.HomeTesting.nextStarted
import com.melbera.home.HomeTesting.signIn
import com.melbera.home.HomeTesting.waitFor
import com.melbera.view.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu page of the home screen. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun aMenuRowOpensItsScreen() {
        signIn(newMember("M"))
        val home = launchHome()
        home.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!.selectedItemId = R.id.nav_menu
        var row: View? = null
        waitFor("the menu") {
            row = home.findViewById(R.id.ll_settings)
            row != null
        }

        row!!.performClick()

        assertEquals(SettingsActivity::class.java.name, nextStarted(home)!!.component!!.className)
    }
}
