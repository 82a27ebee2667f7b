/*
 * Tests the home screen's interests tab with members whose likes were set up through the API. The
 * "fromPage" extra chooses which list tab the home screen opens, and firstRow reads that tab's
 * first bound row. One test follows a row into ViewProfileActivity. The other compares a free and
 * a premium man's view of the same kind of row: blurred and inert for the free man, plain and
 * clickable for the premium one.
 */
package com.melbera.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.StubServers
import com.melbera.home.HomeTesting.Member
import com.melbera.home.HomeTesting.call
import com.melbera.home.HomeTesting.launchHome
import com.melbera.home.HomeTesting.newMember
import com.melbera.home.HomeTesting.nextStarted
import com.melbera.home.HomeTesting.signIn
import com.melbera.home.HomeTesting.waitFor
import com.melbera.view.interest.InterestFragment
import com.melbera.view.interest.InterestListFragment
import com.melbera.view.interest.LikedFragment
import com.melbera.view.interest.LikedMeFragment
import com.melbera.view.viewprofile.ViewProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The interests page: its lists from the stand-in, a row opening the profile, and the free member's blurred rows. */
@RunWith(RobolectricTestRunner::class)
class InterestsTest {

    /**
     * A like as from, with LIKE set to 1; the test fails on an error answer.
     */
    private fun like(from: Member, to: Member) =
        call(from, "/api/communication/like/${from.id}/${to.id}", mapOf("LIKE" to "1"))

    /** The first row of the interests tab of that class, once its list has loaded. */
    private fun <T : InterestListFragment> firstRow(home: Activity, tab: Class<T>): Pair<T, View> {
        // Filled inside the waiting lambda and read after it returns.
        var row: View? = null
        var list: T? = null
        waitFor("the first row") {
            // The interests fragment is looked up on every pass, since it may not be attached to
            // home_container yet.
            val interests = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.home_container) as? InterestFragment
            // Picks the child fragment of the tab class asked for; there is none until the tab is
            // built.
            list = interests?.childFragmentManager?.fragments?.filterIsInstance(tab)?.firstOrNull()
            row = list?.likedMeBinding?.likedmeList?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        // The fragment is returned too, so a test can check views of its binding.
        return list!! to row!!
    }

    @Test
    fun aRowOfTheLikedListOpensThatProfile() {
        val woman = newMember("F")
        val man = newMember("M")
        // The man likes the woman, so the woman is the only row in his list.
        like(man, woman)
        signIn(man)
        // "liked-me" makes the home screen open on the LikedMeFragment tab.
        val home = launchHome { putExtra("fromPage", "liked-me") }

        val (_, row) = firstRow(home, LikedMeFragment::class.java)
        row.performClick()

        val opened: Intent = nextStarted(home)!!
        assertEquals(ViewProfileActivity::class.java.name, opened.component!!.className)
        // The profile screen gets the woman's id under "senderid".
        assertEquals(woman.id, opened.getStringExtra("senderid"))
        val profile = Robolectric.buildActivity(ViewProfileActivity::class.java, opened).setup().get()
        val title = profile.findViewById<TextView>(R.id.toolbar_title)!!
        // The title starts out empty and shows the woman's name only once her profile has loaded.
        waitFor("the profile") { title.text.toString() == woman.name }
    }

    @Test
    fun aFreeManSeesTheLikedMeRowsBlurredAndAPremiumManOpensThem() {
        val woman = newMember("F")
        val free = newMember("M")
        val premium = newMember("M")
        // Both men are liked by the same woman, so each of them gets one row in "liked-you".
        like(woman, free)
        like(woman, premium)
        // Only the second man is made premium on the stub server, before either man signs in.
        StubServers.makePremium(premium.id)

        signIn(free)
        val home = launchHome { putExtra("fromPage", "liked-you") }
        val (list, row) = firstRow(home, LikedFragment::class.java)
        // superchatPPlay is shown to the free man; for the premium man it is hidden.
        assertEquals(View.VISIBLE, list.likedMeBinding.superchatPPlay.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.other_info_container)!!.visibility)
        // The mask filter on the name's paint is what blurs it.
        assertNotNull(row.findViewById<TextView>(R.id.name_container)!!.paint.maskFilter)
        row.performClick()
        // A free man's click on the row starts no activity.
        assertNull(nextStarted(home))

        // Signing in again replaces the stored session, so the next home screen belongs to the
        // premium man.
        signIn(premium)
        val premiumHome = launchHome { putExtra("fromPage", "liked-you") }
        val (premiumList, premiumRow) = firstRow(premiumHome, LikedFragment::class.java)
        assertEquals(View.GONE, premiumList.likedMeBinding.superchatPPlay.visibility)
        assertNull(premiumRow.findViewById<TextView>(R.id.name_container)!!.paint.maskFilter)
        premiumRow.performClick()
        assertEquals(woman.id, nextStarted(premiumHome)!!.getStringExtra("senderid"))
    }
}
