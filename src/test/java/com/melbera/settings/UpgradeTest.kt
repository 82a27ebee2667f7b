/*
 * Drives the upgrade screens under Robolectric against StubServers, which are started before each
 * test. A payment screen is reached either from the package page or built directly with package
 * extras in paymentPage. pay fills the card form and reports any inline error, and
 * failurePageShown tells whether the payment frame switched to the failure fragment. In these
 * tests the servers answer card and PayPal payments as not paid. So the tests check that the
 * membership stays free, that retry reopens the same package, and that membership details match
 * what the server stores.
 */
package com.melbera.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.melbera.R
import com.melbera.StubServers
import com.melbera.view.upgrade.MembershipDetails
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.upgrade.Paymentfailure
import com.melbera.view.upgrade.UpgradePayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Upgrade: packages, the card form and its checks, the unpaid answer and retry, membership details. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {

    @Before
    fun servers() {
        // Runs before each test so the member, package and payment calls below reach the stub
        // servers.
        StubServers.start()
    }

    /**
     * Reads a view's text; it fails with a null-pointer error if the id is not in the activity's
     * layout.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** Fills the card form and pays; returns the error line's text, "" when it stays hidden. */
    private fun pay(payment: Activity, number: String, expiry: String, cvv: String): String {
        // The name field is always filled, so any error seen comes from the number, expiry or CVV
        // passed in.
        payment.findViewById<EditText>(R.id.creditDebitNumber)!!.setText(number)
        payment.findViewById<EditText>(R.id.validThru)!!.setText(expiry)
        payment.findViewById<EditText>(R.id.crdDbtCvv)!!.setText(cvv)
        payment.findViewById<EditText>(R.id.creditDebitName)!!.setText("Test Member")
        click(payment, R.id.btn_pay)
        // The error line is read straight after the click without waiting, so only checks made on
        // the click itself show up here; a server answer would come later.
        val error = payment.findViewById<TextView>(R.id.errTxt)!!
        return if (error.visibility == View.VISIBLE) error.text.toString() else ""
    }

    /**
     * True once the payment screen's frame holds the Paymentfailure fragment; the cast means this
     * only works on an UpgradePayment.
     */
    private fun failurePageShown(payment: Activity) =
        (payment as UpgradePayment).supportFragmentManager.findFragmentById(R.id.ll_paymentsuccess_frame) is Paymentfailure

    /** The payment page of the one-month package, as the package page opens it. */
    private fun paymentPage(paypalFlag: Int): Activity {
        // Builds the extras the payment screen reads: name, amount 30, id 1, duration and
        // currency. The PayPal flag comes from the caller: 0 in the card test, 1 in the PayPal
        // test.
        val intent = Intent(RuntimeEnvironment.getApplication(), UpgradePayment::class.java)
            .putExtra("pkgName", "Premium 1 month").putExtra("pkgAmt", "30").putExtra("pkgId", "1")
            .putExtra("pkgDuration", "1 month").putExtra("pkgcurrency", "USD").putExtra("paypalflag", paypalFlag)
        // setup() takes the activity through create, start and resume, so its views can be found
        // at once.
        return Robolectric.buildActivity(UpgradePayment::class.java, intent).setup().get()
    }

    /**
     * Two-digit year one year ahead, so an expiry of 12/nextYear is in the future when the tests
     * run.
     */
    private val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100

    @Test
    fun paymentIsAnsweredUnpaidAndRetryKeepsThePackage() {
        // A fresh member per test; the sign-in token is kept to read the stored membership
        // afterwards.
        val member = Members.create()
        val token = Members.signIn(member)
        val packages = Robolectric.buildActivity(PackagedetailsActivity::class.java).setup().get()
        // The package list comes from the server, so its container stays hidden until the answer
        // is shown.
        waitFor("the packages") { packages.findViewById<View>(R.id.package_cont)!!.visibility == View.VISIBLE }
        assertEquals("75 USD for 3 months", text(packages, R.id.pkg_two))
        click(packages, R.id.pkg_two)
        // next() is expected to give the activity that the package click started, here the payment
        // screen for the three-month package.
        val payment = next()
        assertEquals("Premium 3 months pack", text(payment, R.id.pakName))
        click(payment, R.id.creditDebitCardBtn)
        // An empty result means no form error, so the request went to the server, whose unpaid
        // answer swaps in the failure page.
        assertEquals("", pay(payment, "4111111111111111", "12/$nextYear", "123"))
        waitFor("the failure page") { failurePageShown(payment) }
        // The server's own record is checked, not only the screen: an unpaid answer must leave the
        // member on the free type.
        assertEquals("Free", Members.membership(member, token).get("MEMBERSHIPTYPE").asString)

        // Try again starts a new payment screen, which must carry the same package name and a
        // total of currency then amount, USD 75.
        click(payment, R.id.btnTryAgain)
        val retry = next()
        assertTrue(retry is UpgradePayment)
        assertEquals("Premium 3 months pack", text(retry, R.id.pakName))
        assertEquals("USD 75", text(retry, R.id.pakTotal))
    }

    @Test
    fun cardChecks() {
        Members.signIn(Members.create())
        val payment = paymentPage(0)
        val number = payment.findViewById<EditText>(R.id.creditDebitNumber)!!
        // Expected messages are looked up from resources, so the test follows the app's current
        // wording.
        fun error(id: Int) = payment.getString(id)

        // Live formatting: groups of four, AmEx 4-6-5.
        number.setText("4111111111111111")
        assertEquals("4111 1111 1111 1111", number.text.toString())
        number.setText("378282246310005")
        assertEquals("3782 822463 10005", number.text.toString())

        // Each call has one wrong entry: empty number, last digit changed, expiry without a year,
        // month 13, last year, a year 21 ahead, empty CVV, then a CVV length that does not fit the
        // card.
        assertEquals(error(R.string.mem_card_num_error), pay(payment, "", "12/$nextYear", "123"))
        assertEquals(error(R.string.mem_card_vaild_num_error), pay(payment, "4111111111111112", "12/$nextYear", "123"))
        assertEquals(error(R.string.mem_card_vaild_month_error), pay(payment, "4111111111111111", "12/", "123"))
        assertEquals(error(R.string.pls_enter_valid_month), pay(payment, "4111111111111111", "13/$nextYear", "123"))
        assertEquals(error(R.string.pls_enter_valid_year), pay(payment, "4111111111111111", "12/%02d".format(nextYear - 2), "123"))
        assertEquals(error(R.string.pls_enter_valid_year), pay(payment, "4111111111111111", "12/${nextYear + 20}", "123"))
        assertEquals(error(R.string.mem_card_cvv_error), pay(payment, "4111111111111111", "12/$nextYear", ""))
        assertEquals(error(R.string.mem_card_vaild_cvv_error), pay(payment, "4111111111111111", "12/$nextYear", "1234"))
        // Four CVV digits are refused for the 4111 card and three for the 3782 card, so the
        // required length depends on the card number.
        assertEquals(error(R.string.mem_card_vaild_cvv_error), pay(payment, "378282246310005", "12/$nextYear", "123"))
        // The only well-formed entry here, so it is the one that reaches the server and ends on
        // the failure page.
        assertEquals("", pay(payment, "378282246310005", "12/$nextYear", "1234"))
        waitFor("the failure page") { failurePageShown(payment) }
    }

    @Test
    fun premiumMemberSeesMembershipDetails() {
        val member = Members.create()
        StubServers.makePremium(member.matriId)
        val token = Members.signIn(member)
        val details = Robolectric.buildActivity(MembershipDetails::class.java).setup().get()
        val benefits = details.findViewById<LinearLayout>(R.id.llPaidmemdet)!!
        waitFor("the membership details") { benefits.visibility == View.VISIBLE }
        val stored = Members.membership(member, token)
        assertEquals(stored.getAsJsonArray("BENEFITS").size(), benefits.childCount)
        assertEquals(details.getString(R.string.account_benefitstxt, "Unlimited swipes"), (benefits.getChildAt(0) as TextView).text.toString())
        assertEquals(stored.get("EXPIRYNOTE").asString, text(details, R.id.tvPackExpireDate))
    }

    @Test
    fun freeMemberGetsNoPaidDetails() {
        Members.signIn(Members.create())
        val details = Robolectric.buildActivity(MembershipDetails::class.java).setup().get()
        waitFor("the membership answer") { details.findViewById<View>(R.id.premiumPackdet)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, details.findViewById<View>(R.id.llPaidmemdet)!!.visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.showProgress)!!.visibility)
    }

    @Test
    fun payPalIsAnsweredUnpaid() {
        Members.signIn(Members.create())
        val payment = paymentPage(1)
        click(payment, R.id.payPal)
        // The stand-in's unpaid answer: its message, and no PayPal page opens.
        waitFor("the stand-in's answer") { ShadowToast.getTextOfLatestToast() == "The payment was not completed" }
        // No activity was started, so the unpaid answer was handled on the payment screen without
        // opening a PayPal page.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
