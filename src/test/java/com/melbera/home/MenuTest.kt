/*
 * Drives the menu page of the home screen, opened by selecting nav_menu in the bottom navigation,
 * and taps its rows. The first test checks that the settings row opens SettingsActivity. In the
 * second, a fresh woman's incomplete profile makes the filters row show a completion sheet first.
 * A seed member instead goes straight to EditPreferencesActivity.
 */
package com.melbera.home

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melbera.R
import com.melbera.home.HomeTesting.launchHome
import com.melbera.home.HomeTesting.newMember
import com.melbera.home.HomeTesting.nextStarted
import com.melbera.home.HomeTesting.signIn
import com.melbera.home.HomeTesting.waitFor
import com.melbera.model.api.ConstantsNew
import com.melbera.view.editprofile.EditPreferencesActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.settings.SettingsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The menu page of the home screen. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun aMenuRowOpensItsScreen() {
        signIn(newMember("M"))
        val home = launchHome()
        // Selecting the menu item builds the menu page, and its rows appear only after that.
        home.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!.selectedItemId = R.id.nav_menu
        var row: View? = null
        waitFor("the menu") {
            row = home.findViewById(R.id.ll_settings)
            row != null
        }

        row!!.performClick()

        assertEquals(SettingsActivity::class.java.name, nextStarted(home)!!.component!!.className)
    }

    @Test
    fun filtersAskAnIncompleteProfileToBeCompleted() {
        // A fresh woman has only basic details, so filters shows the completion sheet.
        signIn(newMember("F"))
        var home = tapFilters()
        val complete = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cp_submit)!!
        assertTrue(complete.isShown)
        // No screen opens while the sheet is showing.
        assertNull(nextStarted(home))
        // With the main photo and the selfie in, the sheet leads to the first wizard page still to do.
        ConstantsNew.getProCompleteList()[1] = "1"
        // Sets entries 1 and 2 of the app's in-memory list directly; the server is not called.
        ConstantsNew.getProCompleteList()[2] = "1"
        complete.performClick()
        assertEquals(UsableProfileRegActivity::class.java.name, nextStarted(home)!!.component!!.className)

        // signIn uses only the email and the password and then replaces the token, so an empty id
        // and token work for this seed member.
        signIn(HomeTesting.Member("", "member4@example.test", "password4", "", "Member 4"))
        home = tapFilters()
        // The seed member gets no sheet; filters opens EditPreferencesActivity at once.
        assertEquals(EditPreferencesActivity::class.java.name, nextStarted(home)!!.component!!.className)
    }

    private fun tapFilters(): HomeScreenNew {
        // Each call launches a new home screen under whoever signed in last.
        val home = launchHome()
        home.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!.selectedItemId = R.id.nav_menu
        waitFor("the menu") { home.findViewById<View>(R.id.ll_filter) != null }
        home.findViewById<View>(R.id.ll_filter)!!.performClick()
        return home
    }
}
