/*
 * Runs one flow on the home screen under Robolectric: a woman likes a man through the API, he
 * signs in, likes her card back, and skips the match screen that follows. Resuming the home screen
 * then brings up a rating popup. The test checks that the popup refuses a submit with no star,
 * accepts five stars, and records them both in the login answer and in shared preferences, then
 * closes on "not now".
 */
package com.melbera.home

import android.content.Intent
import android.view.View
import com.melbera.AppStart
import com.melbera.R
import com.melbera.home.HomeTesting.call
import com.melbera.home.HomeTesting.card
import com.melbera.home.HomeTesting.newMember
import com.melbera.home.HomeTesting.newSeeker
import com.melbera.home.HomeTesting.nextStarted
import com.melbera.home.HomeTesting.signIn
import com.melbera.home.HomeTesting.waitFor
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.view.chat.ChatPromoActivity
import com.melbera.view.home.HomeScreenNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rate-us popup a mutual like asks for, back on the home screen. */
@RunWith(RobolectricTestRunner::class)
class RateUsTest {

    @Test
    fun aMutualLikeAsksForTheRatingAndFiveStarsAreStored() {
        val looks = HomeTesting.Looks()
        val woman = newMember("F", looks)
        val man = newSeeker(looks)
        // The woman's like is posted before the man signs in, so his later tap on her card is the
        // second half of a mutual like.
        call(woman, "/api/communication/like/${woman.id}/${man.id}", mapOf("LIKE" to "1"))
        signIn(man)
        val prefs = StoreSharedPrefData.INSTANCE
        AppStart.installProviders()
        val controller = Robolectric.buildActivity(HomeScreenNew::class.java).setup()
        val home = controller.get()
        // The three days' hold since the first login are over.
        prefs.savePrefValue("RATINGSTARTDAY", (System.currentTimeMillis() / 86400000L).toInt() - 3, home)
        waitFor("the card") { card(home, 0) != null }
        card(home, 0)!!.findViewById<View>(R.id.daily_action_interest)!!.performClick()
        var match: Intent? = null
        // The started intent is kept in match so that the same intent starts the chat promo
        // activity below.
        waitFor("the match") { nextStarted(home).also { match = it } != null }
        Robolectric.buildActivity(ChatPromoActivity::class.java, match).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSkip)!!.performClick()
        // Pausing and resuming the home screen after the promo dialog is skipped is what the later
        // read of the latest dialog relies on for the popup.
        controller.pause().resume()

        val popup = ShadowDialog.getLatestDialog()
        fun click(id: Int) = popup.findViewById<View>(id)!!.performClick()
        // The flag is still 0 before any submit.
        assertEquals(0, prefs.getPref("MUTUALRATINGFLAG", 0, home))
        click(R.id.btn_Submit_Rating)
        assertEquals(home.getString(R.string.rateStarNotSelectErrorMsg), ShadowToast.getTextOfLatestToast())
        click(R.id.imageView_Star_Five)
        click(R.id.btn_Submit_Rating)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.contraintLayoutFiveStar)!!.visibility)
        // Waits until the login answer reports FIVESTARRATING 1, then checks the preference copy.
        waitFor("the rating on the stand-in") { HomeTesting.login(man.email, man.password).get("FIVESTARRATING").asInt == 1 }
        assertEquals(1, prefs.getPref("FIVESTARRATING", 0, home))
        click(R.id.textView_NotNow)
        assertFalse(popup.isShowing)
    }
}
