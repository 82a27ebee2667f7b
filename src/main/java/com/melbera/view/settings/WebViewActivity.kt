/*
 * Shows a web page chosen by an integer "from" extra on the starting intent, either loading it by
 * GET or, for code 5, posting form parameters to it. onCreate binds the layout and sets up the
 * toolbar, then configures the web view before getWebUrl turns the code into an address, sometimes
 * retitling the toolbar. Page scripts can call a bridge object to report a payment status, which
 * either opens the splash screen with a success flag or closes this screen. For codes other than 4
 * and 5, tapped web and mail links open in outside apps.
 */
package com.melbera.view.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.databinding.ActivityWebViewBinding
import com.melbera.model.api.ServerAddress
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.viewmodel.settings.WebviewViewmodel
import java.io.UnsupportedEncodingException
import java.util.Observable
import java.util.Observer
import org.json.JSONException
import org.json.JSONObject

class WebViewActivity : BaseActivity(), Observer {
    private lateinit var mBinding: ActivityWebViewBinding
    /**
     * X position of the latest touch-down, reused by the touch listener to pin later moves to that
     * column.
     */
    private var m_downX: Float = 0.toFloat()
    /**
     * Stays 0 when the intent has no "from" extra, and getWebUrl maps 0 to an empty address, so no
     * page is requested.
     */
    private var from: Int? = 0
    private var webViewViewModelNew: WebviewViewmodel = WebviewViewmodel()
    /**
     * Empty until onCreate runs, and an empty value means no request is made.
     */
    private var webUrl:String = ""

    /**
     * Every options item, the home-up arrow included, acts as back and plays the same reverse
     * slide as onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        return true
    }

    /**
     * Needs mBinding set, because codes 2, 4 and 5 replace the default terms title set in
     * onCreate. Codes 3 to 5 read "PAYTERMSURL" and fall back to an empty string when it is
     * absent, and any other code returns empty.
     */
    private fun getWebUrl(i: Int): String {
        if (i == 1) {
            return "https://api.partnerapp.example/mmterms.php?APPTYPE=105"
        } else if (i == 2) {
            mBinding.toolbar.toolbarTitle.setText(resources.getString(R.string.menu_privacy_policy))
            return "https://api.partnerapp.example/privacy.php?APPTYPE=105"
        } else if (i == 3) {
            val pay_terms_url = intent?.getStringExtra("PAYTERMSURL")
            return if (pay_terms_url != null) pay_terms_url else ""
        }  else if (i == 4 || i == 5) {
            mBinding.toolbar.toolbarTitle.setText(resources.getString(R.string.payment))
            val pay_terms_url = intent?.getStringExtra("PAYTERMSURL")
            return if (pay_terms_url != null) pay_terms_url else ""
        }
        return ""
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun initWebView() {
        mBinding.webView.webChromeClient = MyWebChromeClient()
        mBinding.webView.webViewClient = object : WebViewClient() {
            // Both start and finish hide the spinner and show the page, so the spinner goes away
            // as soon as loading begins.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.progressBar.visibility = View.GONE
                mBinding.webView.visibility = View.VISIBLE
                invalidateOptionsMenu()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mBinding.progressBar.visibility = View.GONE
                mBinding.webView.visibility = View.VISIBLE
                invalidateOptionsMenu()
            }

            // On an error only the spinner is hidden, and the web view's visibility is left
            // unchanged.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                mBinding.progressBar.visibility = View.GONE
                invalidateOptionsMenu()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Payment codes 4 and 5 keep every navigation inside the web view, so the payment
                // flow can reach the page that calls the bridge.
                if (from == 4 || from == 5) {
                    return false
                } else {
                    if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view?.context?.startActivity(i)
                        return true
                    }
                    // Any scheme other than http, https or mailto returns false and is loaded in
                    // place.
                    if (url!!.startsWith("mailto:")) {
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        startActivity(emailIntent)
                        return true
                    }
                    return false
                }
            }
        }
        // Clearing cache and history makes each opening fetch fresh content and leaves no earlier
        // pages to go back to.
        mBinding.webView.clearCache(true)
        mBinding.webView.clearHistory()
        mBinding.webView.settings.userAgentString = "Android"
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.isHorizontalScrollBarEnabled = false

        // Page scripts reach pgResponse through the name given here, and only because JavaScript
        // is enabled on the line above.
        mBinding.webView.addJavascriptInterface(JsPayPalInterface(this), "PapalResponse")
        // Ignores multi-touch and pins each move and release to the x position of the touch-down
        mBinding.webView.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.pointerCount > 1)
                return@OnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> m_downX = event.x
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> event.setLocation(m_downX, event.y)
            }
            // Returning false lets the web view still handle the changed event. For example, a
            // touch-down at x=120 followed by a move to x=180 arrives as x=120, so vertical
            // scrolling works and sideways shifts are cancelled.
            false
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        finish()
    }

    class JsPayPalInterface(var mActivity: Activity) {
        private val exceptionTrack = ExceptionTrack.getInstance()

        @JavascriptInterface
        fun pgResponse(response: String) {
            // Stays empty if the JSON fails to parse or lacks "TxStatus", so neither branch below
            // runs. Because "TxStatus" is read before "Reason", {"TxStatus":"Success"} still sets
            // the status, then logs the exception for the missing "Reason".
            var strTxStatus = ""

            try {
                val jsonObj = JSONObject(response)
                strTxStatus = jsonObj.getString("TxStatus")
                val strReason = jsonObj.getString("Reason")
            } catch (e: JSONException) {
                exceptionTrack.TrackLog(e)
            } catch (e: NullPointerException) {
                exceptionTrack.TrackLog(e)
            }

            // Any status other than "Success" or "Failure" is ignored, and the failure branch's
            // cast requires the host activity to be a WebViewActivity.
            if (strTxStatus == "Success") {
                val i = Intent(mActivity, SplashScreen::class.java)
                i.putExtra("FROMPAGE", "PAYSUCCESS")
                mActivity.startActivity(i)
                mActivity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
                mActivity.finish()
            } else if (strTxStatus == "Failure") {
                (mActivity as WebViewActivity).finish()
            }
        }
    }

    /**
     * Adds no overrides, so the WebChromeClient default behaviour applies.
     */
    class MyWebChromeClient : WebChromeClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * The binding must exist before initWebView and getWebUrl run, because both use mBinding.
         */
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        mBinding.viewModel = webViewViewModelNew
        /**
         * The subscription does nothing, since update below is empty.
         */
        webViewViewModelNew.addObserver(this)
        overridePendingTransition(R.anim.left_right, R.anim.right_left)
        val toolbar = mBinding.toolbar.toolbar
        toolbar.title = ""
        mBinding.toolbar.toolbarTitle.setText(resources.getString(R.string.title_terms))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)

        initWebView()
        intent?.let {
            from = intent.getIntExtra("from", 0)
            webUrl = getWebUrl(from!!)
        }
        /**
         * Code 5 sends "params" as a UTF-8 POST body, and nothing loads when either the address or
         * the params are empty.
         */
        if(from==5) {
            val postData: ByteArray
            try {
                var params = intent?.getStringExtra("params")
                if (!webUrl.isNullOrEmpty() && !params.isNullOrEmpty())
                {
                postData = params.toByteArray(Charsets.UTF_8)
                mBinding.webView.postUrl(ServerAddress.of(webUrl),postData)
            }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        else
        {
            if(!webUrl.isNullOrEmpty())
                // Every other code loads the address by GET after it passes through
                // ServerAddress.of.
                mBinding.webView.loadUrl(ServerAddress.of(webUrl))
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a link opened in another app.
        AnalyticsManager.sendScreenView(this,"privacypolicy")
    }

    override fun update(observable: Observable?, arg: Any?) {
    }
}
