/*
 * Drives the partner preference screen under Robolectric against the servers that StubServers
 * starts. openPreferences waits for the category list, pick taps a category and waits for its
 * panel, and apply saves and waits for the progress view to hide. Results are checked on the
 * member's server profile (PARTNERPREF) and on the category rows. Each test signs in a new member,
 * so earlier saves cannot change the starting values.
 */
package com.melbera.editprofile

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melbera.R
import com.melbera.StubServers
import com.melbera.editprofile.EditProfileTesting.newMember
import com.melbera.editprofile.EditProfileTesting.nextStarted
import com.melbera.editprofile.EditProfileTesting.profile
import com.melbera.editprofile.EditProfileTesting.row
import com.melbera.editprofile.EditProfileTesting.signIn
import com.melbera.editprofile.EditProfileTesting.start
import com.melbera.editprofile.EditProfileTesting.strings
import com.melbera.editprofile.EditProfileTesting.waitUntil
import com.melbera.view.editprofile.EditPreferencesActivity
import com.melbera.view.rangebar.RangeSeekBar
import com.melbera.view.upgrade.UpgradePayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric runs the activities and dialogs in the JVM, and the tests run the main looper
 * through waitUntil.
 */
@RunWith(RobolectricTestRunner::class)
class EditPreferencesTest {

    @Before
    fun startServers() {
        StubServers.start()
    }

    /** The partner preference screen, once the member's preferences have come in. */
    private fun openPreferences(): EditPreferencesActivity {
        val screen = start(EditPreferencesActivity::class.java)
        // The category adapter is set only after the member's preferences have arrived, so taps
        // made before that would find no rows.
        waitUntil("the preference categories") { screen.findViewById<RecyclerView>(R.id.rvFilterType)!!.adapter != null }
        return screen
    }

    private fun category(screen: EditPreferencesActivity, position: Int) =
        row(screen.findViewById(R.id.rvFilterType)!!, position)

    /** Picks the category at position; its panel replaces the one shown. */
    private fun pick(screen: EditPreferencesActivity, position: Int) {
        category(screen, position).findViewById<View>(R.id.clListItemLayout)!!.performClick()
        waitUntil("the panel of category $position") {
            // A panel is identified by its "filterName" argument, which holds the category
            // position as a string. This wait passes only after the new fragment has replaced the
            // old one.
            screen.supportFragmentManager.findFragmentById(R.id.flEditPreference)?.arguments?.getString("filterName") == "$position"
        }
    }

    /** What the category row at position says is chosen ("" when nothing is). */
    private fun chosen(screen: EditPreferencesActivity, position: Int): String {
        val selected = category(screen, position).findViewById<TextView>(R.id.tvSelected)!!
        // A hidden tvSelected means nothing is chosen, so the row reads as "" whatever text it
        // still holds.
        return if (selected.visibility == View.VISIBLE) selected.text.toString().trim() else ""
    }

    private fun apply(screen: EditPreferencesActivity) {
        screen.findViewById<View>(R.id.btnApply)!!.performClick()
        // The progress view going to GONE is taken as the end of the save request.
        waitUntil("the preferences saved") { screen.findViewById<View>(R.id.layprogress)!!.visibility == View.GONE }
    }

    /**
     * The profile is fetched from the server again on every call, so it shows what the last apply
     * actually saved.
     */
    private fun partner(account: Account): JsonObject = profile(account).getAsJsonObject("PARTNERPREF")

    /** Drags a thumb of bar from x to x. */
    private fun drag(bar: RangeSeekBar, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            // All three events share one timestamp and touch the vertical middle of the bar. MOVE
            // and UP both land at the target x.
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, bar.height / 2f, 0))
        }
    }

    /** Taps the option at position of the list panel shown. */
    private fun tapOption(screen: EditPreferencesActivity, position: Int) {
        // List panels show their options in rvEditMarital; position 0 is the "Any" row.
        row(screen.findViewById(R.id.rvEditMarital)!!, position).performClick()
    }

    private fun optionChecked(screen: EditPreferencesActivity, position: Int) =
        row(screen.findViewById(R.id.rvEditMarital)!!, position).findViewById<CheckBox>(R.id.cbChecked)!!.isChecked

    @Test
    fun anAppliedAgeRangeComesBackOnReopening() {
        val account = newMember()
        signIn(account)
        val screen = openPreferences()
        pick(screen, 1)
        val anyAge = screen.findViewById<CheckBox>(R.id.cbAnyAge)!!
        // A new member starts with no age limit, so Any Age is ticked.
        assertTrue(anyAge.isChecked)

        // The youngest end dragged to the middle of the bar, 18 to 88: 53.
        val bar = screen.findViewById<RangeSeekBar>(R.id.seekBarAge)!!
        drag(bar, 0f, bar.width / 2f)
        // Moving a thumb away from its end unticks Any Age.
        assertFalse(anyAge.isChecked)
        apply(screen)
        assertEquals("53", partner(account).get("PPSTAGE").asString)
        // Only the dragged thumb changes; the upper end stays at 88.
        assertEquals("88", partner(account).get("PPENDAGE").asString)

        val again = openPreferences()
        // After reopening, the age row shows the txt_sel label because a range is saved.
        assertEquals(again.getString(R.string.txt_sel), chosen(again, 1))
        pick(again, 1)
        assertFalse(again.findViewById<CheckBox>(R.id.cbAnyAge)!!.isChecked)
    }

    @Test
    fun everyOptionOfAListIsStoredAsAny() {
        val account = newMember()
        signIn(account)
        val screen = openPreferences()
        pick(screen, 2)

        // Ticking each marital status one by one ticks "Any" too, and the whole list means no restriction.
        for (position in 1..4) tapOption(screen, position)
        assertTrue(optionChecked(screen, 0))
        // With all four ticked the row shows nothing, the same as no choice.
        assertEquals("", chosen(screen, 2))
        apply(screen)
        assertEquals(emptyList<String>(), strings(partner(account), "PPMARITALSTATUS"))

        // Leaving one out unticks "Any" and keeps the others.
        tapOption(screen, 2)
        assertFalse(optionChecked(screen, 0))
        // After unticking position 2, three options are left, so the row reads "3" followed by
        // txt_sel.
        assertEquals("3 " + screen.getString(R.string.txt_sel), chosen(screen, 2))
        apply(screen)
        // The stored codes follow the positions: with position 2 left out, the saved list is 1, 3
        // and 4.
        assertEquals(listOf("1", "3", "4"), strings(partner(account), "PPMARITALSTATUS"))

        // "Any" ticks every option again.
        tapOption(screen, 0)
        assertTrue((1..4).all { optionChecked(screen, it) })
        apply(screen)
        assertEquals(emptyList<String>(), strings(partner(account), "PPMARITALSTATUS"))
    }

    @Test
    fun aPaidFilterOffersPremiumToFreeMembersOnly() {
        signIn(newMember())
        val free = openPreferences()
        pick(free, 5)
        // For a free member, category 5 shows a promotion dialog in place of its panel.
        val promo = ShadowDialog.getLatestDialog()!!
        assertTrue(promo.isShowing)
        assertEquals(free.getString(R.string.premium_filter_txt), promo.findViewById<TextView>(R.id.promotion_title)!!.text.toString())
        promo.findViewById<View>(R.id.pkg_one)!!.performClick()
        val payment = nextStarted()
        assertEquals(UpgradePayment::class.java.name, payment.component!!.className)
        // Package one opens UpgradePayment with pkgId "1".
        assertEquals("1", payment.getStringExtra("pkgId"))

        val premium = newMember()
        // The member is made premium before signing in, so the session holds that status.
        StubServers.makePremium(premium.matriId)
        signIn(premium)
        val paid = openPreferences()
        pick(paid, 5)
        // The latest dialog is still the earlier one, so no promotion opened for the premium
        // member.
        assertSame(promo, ShadowDialog.getLatestDialog())
        assertTrue(paid.findViewById<View>(R.id.rvEditMarital)!!.isShown)
    }

    @Test
    fun clearAllPutsTheFieldBackToAny() {
        val account = newMember()
        signIn(account)
        val screen = openPreferences()
        // Clear All sits outside the panels, so one reference serves both categories.
        val clearAll = screen.findViewById<View>(R.id.tvClearAll)!!
        pick(screen, 1)
        val bar = screen.findViewById<RangeSeekBar>(R.id.seekBarAge)!!
        drag(bar, 0f, bar.width / 2f)
        apply(screen)
        assertEquals("53", partner(account).get("PPSTAGE").asString)
        clearAll.performClick()
        assertTrue(screen.findViewById<CheckBox>(R.id.cbAnyAge)!!.isChecked)
        apply(screen)
        assertEquals("18", partner(account).get("PPSTAGE").asString)
        // Clear All resets the range to the full 18 to 88 span.
        assertEquals("88", partner(account).get("PPENDAGE").asString)

        pick(screen, 2)
        tapOption(screen, 1)
        tapOption(screen, 3)
        apply(screen)
        assertEquals(listOf("1", "3"), strings(partner(account), "PPMARITALSTATUS"))
        clearAll.performClick()
        // For a list, Clear All ticks every row, "Any" included.
        assertTrue((0..4).all { optionChecked(screen, it) })
        apply(screen)
        assertEquals(emptyList<String>(), strings(partner(account), "PPMARITALSTATUS"))
        assertEquals("", chosen(screen, 2))
    }
}
