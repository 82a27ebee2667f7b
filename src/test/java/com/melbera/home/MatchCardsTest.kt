/*
 * Tests the home screen's match cards, each test under its own random Looks. Women of those looks
 * live in a city with no seed members, and a seeker's preferences ask only for those looks, so the
 * seeker sees only that test's women. After a like, skip or block, the stub server's lists are
 * read back through the API to check the result. Other tests cover the swipe demo, which must not
 * come back, the super chat promo, and the free member's daily limit timer. Every wait runs the
 * main looper, where network answers arrive.
 */
package com.melbera.home

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.StubServers
import com.melbera.home.HomeTesting.bareAccount
import com.melbera.home.HomeTesting.call
import com.melbera.home.HomeTesting.card
import com.melbera.home.HomeTesting.launchHome
import com.melbera.home.HomeTesting.listIds
import com.melbera.home.HomeTesting.matchesPager
import com.melbera.home.HomeTesting.newMember
import com.melbera.home.HomeTesting.newSeeker
import com.melbera.home.HomeTesting.signIn
import com.melbera.home.HomeTesting.waitFor
import com.melbera.model.api.preference.StoreSharedPrefData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import java.util.concurrent.TimeUnit

/** The match cards of the home screen: like, skip, block, the demo, super chat and the free member's daily limit. */
@RunWith(RobolectricTestRunner::class)
class MatchCardsTest {

    /**
     * Clicks the child with that id; the !! fails the test when the card has no such child.
     */
    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Text of the card's name view; it may hold more than the name, so callers compare with
     * startsWith.
     */
    private fun name(home: Activity, position: Int) = card(home, position)!!.findViewById<TextView>(R.id.text_view_name)!!.text.toString()

    /** The home screen of a fresh man whose only cards are the given women's (of these looks), in order. */
    private fun homeWithCards(looks: HomeTesting.Looks, vararg women: HomeTesting.Member): Pair<HomeTesting.Member, Activity> {
        val man = newSeeker(looks)
        signIn(man)
        val home = launchHome()
        // Waits until the first card is bound, which means the matches have loaded.
        waitFor("the cards") { card(home, 0) != null }
        // The card count must equal the number of women, which shows that no other test's members
        // leaked in.
        assertEquals(women.size, matchesPager(home).adapter!!.itemCount)
        return man to home
    }

    @Test
    fun likeMovesToTheNextCardAndReachesTheLikedMembersList() {
        val looks = HomeTesting.Looks()
        val first = newMember("F", looks)
        val second = newMember("F", looks)
        val (man, home) = homeWithCards(looks, first, second)

        // The interest button of the first card is the like.
        card(home, 0)!!.click(R.id.daily_action_interest)
        // The pager moves from card 0 to card 1 after the like.
        waitFor("the next card") { matchesPager(home).currentItem == 1 }

        // Only the liked woman has the man in her likedyoulist; the second woman, not acted on,
        // has an empty list.
        assertEquals(listOf(man.id), listIds(first, "likedyoulist"))
        assertEquals(emptyList<String>(), listIds(second, "likedyoulist"))
    }

    @Test
    fun skipLandsInSkipped() {
        val looks = HomeTesting.Looks()
        val first = newMember("F", looks)
        val second = newMember("F", looks)
        val (man, home) = homeWithCards(looks, first, second)

        card(home, 0)!!.click(R.id.daily_action_skip)
        waitFor("the next card") { matchesPager(home).currentItem == 1 }

        // A skip lands in the man's own skipped list and sends the woman no like.
        assertEquals(listOf(first.id), listIds(man, "skipped"))
        assertEquals(emptyList<String>(), listIds(first, "likedyoulist"))
    }

    @Test
    fun blockFromTheMenuRemovesTheProfile() {
        val looks = HomeTesting.Looks()
        val first = newMember("F", looks)
        val second = newMember("F", looks)
        val (man, home) = homeWithCards(looks, first, second)

        // Fires the toolbar menu's block item as if it had been tapped.
        home.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_block, 0)
        // Runs the looper so the block dialog shows before ShadowDialog reads it.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_block_submit)!!.performClick()
        // The blocked content section appears once the server has answered the block.
        waitFor("the block") { dialog.findViewById<View>(R.id.ll_blocked_content)!!.visibility == View.VISIBLE }
        dialog.findViewById<View>(R.id.tv_blockcon)!!.performClick()
        // One card is left, and it is bound again.
        waitFor("the card gone") { matchesPager(home).adapter!!.itemCount == 1 && card(home, 0) != null }

        assertFalse(dialog.isShowing)
        assertTrue(name(home, 0).startsWith(second.name))
        // The server's matches no longer hold the blocked woman.
        val cards = call(man, "/api/matches", emptyMap()).getAsJsonArray("MATCHES").map { it.asJsonObject.getAsJsonObject("BASIC").get("ID").asString }
        assertEquals(listOf(second.id), cards)
    }

    /** Taps the coach mark on screen (outside its focal circle), which moves the demo on. */
    private fun tapPrompt(home: Activity) {
        var prompt: View? = null
        // The coach mark's PromptView may be attached anywhere under the decor view, so the whole
        // tree is searched.
        waitFor("a coach mark") {
            prompt = find(home.window.decorView) { it is MaterialTapTargetPrompt.PromptView }
            prompt != null
        }
        // A down event at (1,1), near the top left corner, falls outside the focal circle.
        prompt!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Two seconds of looper time let the prompt's animations finish and the next prompt
        // appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /**
     * A depth-first search that checks each view before its children and returns the first one
     * that passes the test.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    @Test
    fun theDemoIsShownOnce() {
        val looks = HomeTesting.Looks()
        val (_, home) = homeWithCards(looks, newMember("F", looks))
        val demo = card(home, 0)!!.findViewById<View>(R.id.demo_swipe)!!
        // On a first run the first card shows the demo_swipe view.
        assertEquals(View.VISIBLE, demo.visibility)

        demo.performClick()
        repeat(3) { tapPrompt(home) } // skip, like, then chat
        // "showdemo" defaults to true; the demo sets it to false.
        assertEquals(false, StoreSharedPrefData.INSTANCE.getPref("showdemo", true, home))

        // A second home screen in the same run reads the stored pref, so its card hides the demo.
        val again = launchHome()
        waitFor("the cards") { card(again, 0) != null }
        assertEquals(View.GONE, card(again, 0)!!.findViewById<View>(R.id.demo_swipe)!!.visibility)
    }

    @Test
    fun superChatWithoutAnyLeftShowsTheFreeMemberThePromo() {
        val looks = HomeTesting.Looks()
        val (_, home) = homeWithCards(looks, newMember("F", looks))

        // The free man has no super chats left, so this tap shows the promo.
        card(home, 0)!!.click(R.id.daily_action_chat)
        waitFor("the promo") { ShadowDialog.getLatestDialog() is BottomSheetDialog }

        val promo = ShadowDialog.getLatestDialog()
        assertTrue(promo.isShowing)
        assertEquals(home.getString(R.string.home_superchat_promo_title), promo.findViewById<TextView>(R.id.promotion_title)!!.text.toString())
        // The promo is a sheet and starts no activity.
        assertEquals(null, HomeTesting.nextStarted(home))
    }

    @Test
    fun aFreeMemberPastTheDailyLimitWaitsWithTheTimerPromoAndAPremiumMemberDoesNot() {
        val looks = HomeTesting.Looks()
        val woman = newMember("F", looks)
        val free = newSeeker(looks)
        val premium = newSeeker(looks)
        for (member in listOf(free, premium)) {
            // Ten skips each, of bare accounts that never show up as cards. This fills the skip
            // count without touching the woman's card.
            repeat(10) { bareAccount().let { id -> call(member, "/api/communication/skip/${member.id}/$id", mapOf("SKIPLIST" to "1")) } }
        }
        // Only the second seeker is made premium, after the skips, so both men have the same
        // history.
        StubServers.makePremium(premium.id)

        signIn(free)
        val home = launchHome()
        val promo = home.findViewById<View>(R.id.layout_free_member_pay_promo)!!
        val timer = home.findViewById<TextView>(R.id.timer)!!
        // The promo and the timer fill in only after the server answers, so both are awaited.
        waitFor("the timer promo") { promo.visibility == View.VISIBLE && timer.text.isNotEmpty() }
        assertEquals(View.GONE, matchesPager(home).visibility)
        // The timer reads HH:MM:SS and is not zero; on failure the message shows its text.
        assertTrue(timer.text.toString(), Regex("\\d\\d:\\d\\d:\\d\\d").matches(timer.text) && timer.text.toString() != "00:00:00")

        signIn(premium)
        val premiumHome = launchHome()
        waitFor("the cards") { card(premiumHome, 0) != null }
        // Despite the same skips, the premium man's first card is the woman.
        assertTrue(name(premiumHome, 0).startsWith(woman.name))
        assertEquals(View.GONE, premiumHome.findViewById<View>(R.id.layout_free_member_pay_promo)!!.visibility)
    }
}
