/*
 * Checks WebViewActivity under Robolectric with StubServers running. The menu's terms row must
 * load its page under the servers' base address, and the payment page's JavaScript bridge must
 * close the page when it reports a failure. Loaded addresses are read from the WebView shadow,
 * which records the last URL it was asked to load.
 */
package com.melbera.settings

import android.content.Intent
import android.view.MotionEvent
import android.webkit.WebView
import com.melbera.R
import com.melbera.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.melbera.view.settings.WebViewActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Web pages: the menu's terms row opens the stand-in's page through ServerAddress; the payment page's bridge. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Before
    fun servers() {
        StubServers.start()
    }

    @Test
    fun termsLoadTheStandInsPage() {
        Members.signIn(Members.create())
        click(menu(), R.id.ll_terms)
        val page = next()
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        // start() is called again for the base address it returns; the page's own host then
        // appears as the first path segment under that base.
        assertEquals(StubServers.start() + "/api.partnerapp.example/mmterms.php?APPTYPE=105", url)
        // A real HTTP fetch of the same address shows the servers serve the terms page there.
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertTrue(connection.inputStream.readBytes().toString(Charsets.UTF_8).contains("<h1>Terms of use</h1>"))

        // A tap lands where it is made, and a sideways move keeps the touch-down's x.
        val view = page.findViewById<WebView>(R.id.webView)!!
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 50f, 0)
        view.dispatchTouchEvent(down)
        assertEquals(100f, down.x)
        // The move asks for x 300, but after dispatch the same event object reads 100, so the view
        // rewrites x in place to the touch-down's value.
        val move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300f, 60f, 0)
        view.dispatchTouchEvent(move)
        assertEquals(100f, move.x)
    }

    @Test
    fun paymentPageReportingFailureClosesThePage() {
        Members.signIn(Members.create())
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("from", 4).putExtra("PAYTERMSURL", "https://api.partnerapp.example/paymentterms.php")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.webView)!!)
        assertEquals(StubServers.start() + "/api.partnerapp.example/paymentterms.php", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("PapalResponse") as WebViewActivity.JsPayPalInterface
        // Called directly, as the page's script would call it; a failure status must finish the
        // activity and start nothing else.
        bridge.pgResponse("""{"TxStatus":"Failure","Reason":"Declined"}""")
        assertTrue(page.isFinishing)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
