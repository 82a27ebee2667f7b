/*
 * Runs the payment screen for an upgrade package, offering a card form and, when the launching
 * intent allows it, a PayPal option. onCreate copies the package details from the intent into
 * companion fields, attaches four text watchers to the card form and registers the activity as an
 * observer of UpgradepaymentViewmodel. update receives both clicked View objects and CommonResult
 * network results. A Pay click runs cardValidation, which also fills the card fields, and then
 * either opens WebViewActivity with a query string built from those fields (payment mode 1) or
 * asks the view model to make the payment, whose result swaps in a success or failure fragment.
 * payLayoutType, paypalFlag and paySuccess are set along this path and decide what back navigation
 * does.
 */
package com.melbera.view.upgrade

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.databinding.ActivityUpgradePaymentBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.CheckValidation
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.view.settings.WebViewActivity
import com.melbera.viewmodel.upgrade.UpgradepaymentViewmodel
import java.util.Calendar
import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so the Observable view model can push clicks and API results into
 * update, and LifecycleOwner so the view model can be added as a lifecycle observer in onCreate.
 */
class UpgradePayment : BaseActivity(), Observer, LifecycleOwner {

    private lateinit var upgradePaymentBinding: ActivityUpgradePaymentBinding
    /**
     * Created with the activity; onCreate binds it to the layout and subscribes this activity to
     * it.
     */
    private var upgradePaymentviewmodel = UpgradepaymentViewmodel()
    /**
     * Read from the "paypalflag" extra. 0 hides the PayPal button and opens the card form
     * directly; any other value shows the option list first and makes back from the card form
     * return to that list.
     */
    private var paypalFlag = 0
    private lateinit var mProgress: ProgressDialog
    /**
     * Card type name from ConstantsNew.validateCard, recomputed on every card-number edit. While
     * it is empty, cardValidation skips the expiry and CVV checks.
     */
    private var card: String = ""
    private var cardNum: String = ""
    /**
     * Set by cardValidation; when it is true after validation, the Pay button is restyled with
     * white text on the blue curved background.
     */
    private var btncolorValid: Boolean = false
    /**
     * Parsed digits of the card number; 0 stands for an empty field and triggers the card-number
     * error.
     */
    private var creditCardNum: Long = 0
    private var creditCardCVV: String = ""
    private var creditCardName: String = ""
    private var creditcardMonth: String = ""
    private var creditCardYear: String = ""
    private var creditcardMonthYear: String = ""
    /**
     * First six digits of the card number, assigned only when at least six digits were entered.
     */
    private var cBinNo: String = ""
    private val exceptionTrack = ExceptionTrack.getInstance()
    /**
     * Value of the PAYMENTTERMS extra; while it is null, neither the card web payment nor the
     * terms page is launched.
     */
    private var paymentTerms: String? = null
    /**
     * Becomes true once a non-PayPal payment result reports success; onBackPressed then restarts
     * from SplashScreen instead of going back.
     */
    private var paySuccess: Boolean = false

    /**
     * Written only by showCreditDebitLayout and showPaymentMethods, and read by onBackPressed.
     */
    var payLayoutType = 1 // 1 - Pay options, 2 - Credit/Debit layout
    /**
     * Calls the superclass back handling directly, so the paySuccess and layout checks in this
     * class's onBackPressed do not run for menu items; the toolbar navigation listener calls the
     * override instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        return true
    }

    /**
     * Dispatches on the payload type: a View is handled by its id, a CommonResult as an API
     * response, and anything else is ignored.
     */
    override fun update(observable: Observable?, obj: Any?) {
        if (obj is View) {
            val mView: View = obj
            when (mView.id) {
                R.id.btn_pay -> {
                    // After 500 ms, scrolls to a y far past the content so the error text and Pay
                    // button at the bottom come into view.
                    upgradePaymentBinding.llScrollUpgrade.postDelayed({
                        run {
                            upgradePaymentBinding.llScrollUpgrade.smoothScrollTo(0, 50000)
                        }
                    }, 500)
                    cardNum = upgradePaymentBinding.creditDebitNumber.text.toString().trim()
                    // PAYMENTMODE defaults to 0; only the value 1 selects the web-view payment
                    // route, and every other value pays through the view model.
                    val paymentMode = SharedDataFile.sharedDataContext().getPref("PAYMENTMODE", 0) as Int
                    val ccavenueUrl = SharedDataFile.sharedDataContext().getPref("CCAVENUEURL", "") as String

                    // cardValidation must run first because it fills creditCardNum,
                    // creditCardName, creditCardCVV and the expiry fields used below.
                    if (!cardValidation()) {
                        return
                    }

                    ConstantsNew.hideSoftKeyboard(this)
                    if (btncolorValid) {
                        upgradePaymentBinding.btnPay.setTextColor(ContextCompat.getColor(this, R.color.white))
                        upgradePaymentBinding.btnPay.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.curved_rectangle_blue_btn
                            )
                        )
                    }


                    if (ConstantsNew.isNetworkAvailable()) {
                        // Assumes MM/YY text as the expiry watcher produces it, e.g. "08/27" gives
                        // month "08" and year "27".
                        creditcardMonth = upgradePaymentBinding.validThru.text.toString().substring(0, 2)
                        creditCardYear = upgradePaymentBinding.validThru.text.toString().substring(3)
                        // In mode 1 the dialog is dismissed right after the launch attempt; in the
                        // other mode it stays up until update receives the payment result.
                        showProgress()
                        if (paymentMode == 1) {
                            // Card fields, package id and a country code are passed by position to
                            // UrlParserNew.getAPIParam; this route sends "US", while the
                            // view-model route sends "IN".
                            val params = arrayOf(
                                creditCardNum.toString(),
                                creditCardName,
                                creditcardMonth,
                                creditCardYear,
                                creditCardCVV,
                                pkgId,
                                "US"
                            )
                            // The returned map is flattened into a key=value&key=value string and
                            // handed to WebViewActivity along with from=5 and the CCAVENUEURL
                            // preference as the page address.
                            val tempParams =
                                convertMaptoString(UrlParserNew.getAPIParam(RequestTypeNew.UPGRADE_PAYMENT, params))
                            val intent = Intent(this, WebViewActivity::class.java)
                            intent.putExtra("from", 5)
                            intent.putExtra("params", tempParams)
                            intent.putExtra("PAYTERMSURL", ccavenueUrl)
                            // The web view opens only when the activity was started with a
                            // PAYMENTTERMS extra; otherwise only the progress dialog flashes and
                            // closes.
                            if (paymentTerms != null) {
                                startActivity(intent)
                            }
                            dismissProgress()
                        } else {
                            // The outcome arrives later in update as a CommonResult whose reqType
                            // is not PAYPAL_REQUEST, which picks the success or failure fragment.
                            upgradePaymentviewmodel.makePayment(
                                creditCardNum,
                                creditCardName,
                                creditcardMonth,
                                creditCardYear,
                                creditCardCVV,
                                pkgId,
                                "IN"
                            )
                        }
                    } else {
                        ConstantsNew.showToastMessage(getString(R.string.network_error), this)
                    }
                }
                R.id.creditDebitCardBtn -> {
                    // Switches the screen to the card entry form and sets payLayoutType to 2.
                    showCreditDebitLayout()
                }
                R.id.payPal -> {
                    if (Config.getInstance().isNetworkAvailable) {
                        showProgress()
                        // Its response is handled in the PAYPAL_REQUEST branch of update, which
                        // dismisses this progress dialog.
                        upgradePaymentviewmodel.payPalApiCall(pkgId)
                    } else {
                        val message = resources.getString(R.string.network_error)
                        ConstantsNew.showToastMessage(message, this)
                    }
                }
                R.id.payment_terms_txt -> {
                    if (Config.getInstance().isNetworkAvailable) {
                        // The terms address comes from the launching intent's PAYTERMSURL extra,
                        // not from the CCAVENUEURL preference used by Pay; the local intent
                        // declared next shadows the activity's intent.
                        var paytermsUrl: String? = null
                        if (intent != null) {
                            paytermsUrl = intent.getStringExtra("PAYTERMSURL")
                        }
                        val intent = Intent(this, WebViewActivity::class.java)
                        if (paytermsUrl == null) {
                            return
                        }
                        // The from extra tells WebViewActivity which flow launched it: 3 here, 4
                        // for the PayPal login page and 5 for the card payment.
                        intent.putExtra("from", 3)
                        intent.putExtra("PAYTERMSURL", paytermsUrl)
                        if (paymentTerms != null)
                            startActivity(intent)
                    } else {
                        val message = resources.getString(R.string.network_error)
                        ConstantsNew.showToastMessage(message, this)
                    }
                }
            }
        } else if (obj is CommonResult) {
            val result = obj as CommonResult
            // Only responseType 1 is handled; results with any other value cause no UI change
            // here.
            if (result.responseType == 1) {
                if (result.reqType == RequestTypeNew.PAYPAL_REQUEST) {
                    val data = result.response
                    // The raw response is converted into BasicCommonParserNew; a null response
                    // leaves the parser null.
                    val commomParser: BasicCommonParserNew? = if (data != null) {
                        RetroConnectNew.getInstance().dataConvertor(data, BasicCommonParserNew::class.java)
                    } else {
                        null
                    }
                    dismissProgress()
                    if (commomParser != null) {
                        // Success requires both RESPONSECODE 1 and ERRCODE 0, and then the PayPal
                        // login address from the response is opened; any other combination shows
                        // the server's MSG as a toast.
                        if (commomParser.RESPONSECODE == 1 && commomParser.ERRCODE == 0) {
                            val intent = Intent(applicationContext, WebViewActivity::class.java)
                            intent.putExtra("from", 4)
                            intent.putExtra("PAYTERMSURL", commomParser.PAYLOGINURL)
                            startActivity(intent)
                        } else {
                            val errMsg = commomParser.MSG
                            ConstantsNew.showToastMessage("$errMsg", this)
                        }
                    } else {
                        ConstantsNew.showToastMessage("${commomParser?.MSG}", this)
                    }
                } else {

                    val data = result.response
                    val commomParser: BasicCommonParserNew? = if (data != null) {
                        RetroConnectNew.getInstance().dataConvertor(data, BasicCommonParserNew::class.java)
                    } else {
                        null
                    }
                    dismissProgress()
                    val fragment1: Fragment
                    // Any non-PayPal result is treated as the card payment outcome. In both cases
                    // the form is hidden and the fragment frame shown; only success stores "P"
                    // under MMMEMTYPE and sets paySuccess.
                    if (commomParser?.RESPONSECODE == 1 && commomParser.ERRCODE == 0) {

                        upgradePaymentBinding.paymentContent.visibility = View.INVISIBLE
                        upgradePaymentBinding.llPaymentsuccessFrame.visibility = View.VISIBLE
                        SharedDataFile.sharedDataContext().savePref("MMMEMTYPE", "P")
                        paySuccess = true
                        fragment1 = Paymentsuccess()

                    } else {
                        upgradePaymentBinding.paymentContent.visibility = View.INVISIBLE
                        upgradePaymentBinding.llPaymentsuccessFrame.visibility = View.VISIBLE
                        fragment1 = Paymentfailure()
                    }
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // replace rather than add, so a second result swaps out the earlier fragment
                    // instead of stacking on it.
                    transaction.replace(R.id.ll_paymentsuccess_frame, fragment1, null)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Reads all four card fields and checks them in order: number present, number accepted by
     * CheckValidation.isValid, expiry, CVV present, then CVV length for the card type. Apart from
     * the two number checks, each check runs only while isValid is still true, so the first
     * failure's message stays in errTxt. Returns true only when every check passed, and leaves the
     * parsed values in the activity fields for update to send.
     */
    private fun cardValidation(): Boolean {

        var isValid = true

        // Two-digit current year used for the expiry bounds, e.g. a year ending in 30 gives 30.
        val year = Calendar.getInstance().get(Calendar.YEAR) % 100

        cardNum = upgradePaymentBinding.creditDebitNumber.text.toString().trim()

        if (cardNum != "") {

            if (cardNum.contains(" ")) {
                // Removes the grouping spaces inserted by the card-number watcher before the
                // digits are parsed.
                cardNum = cardNum.replace(" ".toRegex(), "")
            }

            if (cardNum.length >= 6) {
                cBinNo = cardNum.substring(0, 6)
            }

            // toLong expects only digits to remain once the spaces are removed.
            creditCardNum = cardNum.toLong()
        } else {
            creditCardNum = 0
        }

        creditCardCVV = upgradePaymentBinding.crdDbtCvv.text.toString().trim()

        creditCardName = upgradePaymentBinding.creditDebitName.text.toString().trim()

        // Raw expiry text; the watcher builds values like "08/27", which are exactly five
        // characters long.
        creditcardMonthYear = upgradePaymentBinding.validThru.text.toString()

        //  Card number
        if (creditCardNum.toString().trim { it <= ' ' }.isEmpty() || creditCardNum == 0L) {
            upgradePaymentBinding.creditDebitNumber.requestFocus()
            upgradePaymentBinding.errTxt.visibility = View.VISIBLE
            upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.mem_card_num_error)
            btncolorValid = false
            isValid = false
        }


        // card validation
        if (creditCardNum.toString().isNotEmpty() && creditCardNum != 0L) {

            if (!CheckValidation.isValid(creditCardNum)) {
                btncolorValid = false
                upgradePaymentBinding.creditDebitNumber.requestFocus()
                upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.mem_card_vaild_num_error)
                isValid = false
            } else {
                upgradePaymentBinding.creditDebitNumber.isCursorVisible = true
                btncolorValid = true
                upgradePaymentBinding.errTxt.visibility = View.GONE
            }
        }

        // Validate year and month
        if (isValid && creditcardMonthYear.length < 5 && card != "") {

            if (creditcardMonthYear.length < 5) {

                upgradePaymentBinding.validThru.isCursorVisible = true

                upgradePaymentBinding.validThru.requestFocus()
                upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.mem_card_vaild_month_error)
                isValid = false
                btncolorValid = false
            }

        } else if (isValid && creditcardMonthYear.length == 5 && card != "") {

            // Same split as in update: characters 0 to 1 are the month and everything from index 3
            // on is the year.
            creditcardMonth = creditcardMonthYear.substring(0, 2)

            creditCardYear = creditcardMonthYear.substring(3)

            // Expiry must be in MM/YY form
            if (creditcardMonthYear[2] != '/') {
                val errMessage = resources.getString(R.string.pls_enter_valid_month)
                ConstantsNew.showToastMessage(errMessage, this)
                upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.pls_enter_valid_month)
                upgradePaymentBinding.validThru.setSelection(3)
                upgradePaymentBinding.validThru.requestFocus()
                isValid = false
            }

            upgradePaymentBinding.errTxt.visibility = View.GONE

            // CC Exp month must be in range 01,02.. ,12
            if (creditcardMonth.toInt() < 1 || creditcardMonth.toInt() > 12) {
                if (!creditcardMonthYear[0].equals("1") && !creditcardMonthYear[0].equals("0")) {
                    upgradePaymentBinding.validThru.setSelection(1)
                    upgradePaymentBinding.validThru.requestFocus()
                    upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                    upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.pls_enter_valid_month)
                    isValid = false
                }
            }

            // Accepts years from the current two-digit year up to 20 years later; with a current
            // value of 30, years 30 through 50 pass, and 29 or 51 put the cursor at the end and
            // show the year error.
            if (creditCardYear.toInt() < year || creditCardYear.toInt() > (year + 20)) {
                val pos = creditcardMonthYear.length
                upgradePaymentBinding.validThru.setSelection(pos)
                upgradePaymentBinding.validThru.requestFocus()
                upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.pls_enter_valid_year)
                isValid = false
            }
            btncolorValid = true
        }

        // Maestro cards and unrecognised types skip the CVV presence check.
        if (isValid && creditCardCVV.isEmpty() && card != "" && card != "Maestro") {
            upgradePaymentBinding.crdDbtCvv.isCursorVisible = true
            upgradePaymentBinding.errTxt.visibility = View.VISIBLE
            upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.mem_card_cvv_error)
            isValid = false
            btncolorValid = false
        }

        // AmeX cards need four CVV characters; the next block requires exactly three for all other
        // recognised types except Maestro.
        if (isValid) {
            if (card != "" && card.contains("AmeX", ignoreCase = true)
                && creditCardCVV.length != 4
                && card != "Maestro"
            ) {
                upgradePaymentBinding.crdDbtCvv.isCursorVisible = true
                upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.mem_card_vaild_cvv_error)
                isValid = false
                btncolorValid = false
            }
        }

        // Example: a "Visa" type with CVV "12" fails here, while an "AmeX" type with "123" has
        // already failed in the block above.
        if (isValid) {
            if (card != "" && !card.contains("AmeX", ignoreCase = true)
                && card != "Maestro"
                && creditCardCVV.length != 3
            ) {
                upgradePaymentBinding.crdDbtCvv.isCursorVisible = true
                upgradePaymentBinding.errTxt.visibility = View.VISIBLE
                upgradePaymentBinding.errTxt.text = upgradePaymentBinding.errTxt.resources.getString(R.string.mem_card_vaild_cvv_error)
                isValid = false
                btncolorValid = false
            }
        }

        return isValid
    }

    /**
     * Joins the entries as key=value pairs separated by "&" and drops the final "&", so {a=1, b=2}
     * gives "a=1&b=2". Keys and values are appended as they are, with no URL encoding. For a null
     * or empty map, substring(0, -1) throws, and the catch lets the method return "".
     */
    private fun convertMaptoString(params: Map<String, String>?): String {
        val finalParams = StringBuilder("")
        try {
            if (params != null) {
                for ((key, value) in params) {
                    finalParams.append(key).append("=").append(value).append("&")
                }
            }
            // Remove last "&"
            return finalParams
                .substring(0, finalParams.length - 1)
                .toString()
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * Regroups the card number with spaces after each edit: types AmeX and Maestro get 4-6-rest
     * grouping, all others get groups of four. It also recomputes the card type used by
     * validation.
     */
    inner class CustomTextChangerforcardnumber : TextWatcher {
        /**
         * Keep the last computed text so the catch blocks can fall back to the space-free input.
         */
        private var modifiedCard = ""
        private var input = ""

        // Puts the formatted number back without re-triggering this watcher
        private fun setCardNumber() {
            // The listener is removed before setText and re-added afterwards, because setText
            // would otherwise call afterTextChanged again and loop; the cursor is then moved to
            // the end.
            upgradePaymentBinding.creditDebitNumber.removeTextChangedListener(this)
            upgradePaymentBinding.creditDebitNumber.setText(modifiedCard)
            upgradePaymentBinding.creditDebitNumber.setSelection(modifiedCard.length)
            upgradePaymentBinding.creditDebitNumber.addTextChangedListener(this)
        }

        override fun afterTextChanged(s: Editable?) {

            // Reads the field itself rather than s; both hold the same text here, with spaces
            // stripped for type detection.
            val enteredNumber = if (upgradePaymentBinding.creditDebitNumber.text.toString().contains(" ")) {
                upgradePaymentBinding.creditDebitNumber.text.toString().replace(" ", "")
            } else {
                upgradePaymentBinding.creditDebitNumber.text.toString()
            }

            cardNum = enteredNumber.trim()
            // card is shared with cardValidation, which uses it to choose the expiry and CVV
            // rules.
            card = ConstantsNew.validateCard(cardNum).toString()

            if (card != "" && card == "AmeX") {
                try {
                    // Once the text, spaces included, is longer than 17 characters, it is left
                    // unformatted.
                    if (s.toString().length > 17) return
                    input = s.toString().replace(" ".toRegex(), "")
                    // Example: "378282246310005" first becomes "3782 82246310005" and then "3782
                    // 822463 10005".
                    var formatted = input.replaceFirst("\\d{4}".toRegex(), "$0 ")
                    formatted = formatted.replaceFirst("\\d{6}".toRegex(), "$0 ")
                    modifiedCard = formatted.trim { it <= ' ' }
                    setCardNumber()
                } catch (e: Exception) {
                    // Fall back to the unformatted digits
                    modifiedCard = input
                    setCardNumber()
                    // Only this branch records the exception; the Maestro and default branches
                    // just restore the unformatted digits.
                    exceptionTrack.TrackLog(e)
                }
            } else if (card != "" && card == "Maestro") {
                try {
                    if (s.toString().length > 17) return
                    input = s.toString().replace(" ".toRegex(), "")
                    var formatted = input.replaceFirst("\\d{4}".toRegex(), "$0 ")
                    formatted = formatted.replaceFirst("\\d{6}".toRegex(), "$0 ")
                    modifiedCard = formatted.trim { it <= ' ' }
                    setCardNumber()
                } catch (e: Exception) {
                    // Fall back to the unformatted digits
                    modifiedCard = input
                    setCardNumber()
                }
            } else {
                try {
                    if (s.toString().length > 17) return
                    input = s.toString().replace(" ".toRegex(), "")
                    // Every run of four digits gets a trailing space, so "41111111" becomes "4111
                    // 1111 " and trim removes the final space.
                    val formatted = input.replace("\\d{4}".toRegex(), "$0 ")
                    modifiedCard = formatted.trim { it <= ' ' }
                    setCardNumber()
                } catch (e: Exception) {
                    modifiedCard = input
                    setCardNumber()
                }

            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Non-empty text gives the label the tab_unsel colour and the medium font; empty text
            // restores menu_settings_textcolor.
            val result  = s?.toString()!!.length
            if (result>0) {
                upgradePaymentBinding.tvCardNum.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.tab_unsel))

                val typeface: Typeface? =
                    ResourcesCompat.getFont(this@UpgradePayment,R.font.circularstdmedium)
                upgradePaymentBinding.tvCardNum.setTypeface(upgradePaymentBinding.tvCardNum.typeface, Typeface.BOLD)
                upgradePaymentBinding.tvCardNum.setTypeface(typeface)
            }else{
                upgradePaymentBinding.tvCardNum.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.menu_settings_textcolor))

            }
        }
    }


    /**
     * Styles the expiry label, inserts the "/" after the month, and moves focus to the CVV field
     * once the expiry is complete.
     */
    inner class Customtextchangerforcardexpiry : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val s = charSequence.toString()
            val result  = s.toString().length
            if (result>0) {
                upgradePaymentBinding.tvValidThru.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.tab_unsel))

                val typeface: Typeface? =
                    ResourcesCompat.getFont(this@UpgradePayment,R.font.circularstdmedium)
                upgradePaymentBinding.tvValidThru.setTypeface(upgradePaymentBinding.tvCardNum.typeface, Typeface.BOLD)
                upgradePaymentBinding.tvValidThru.setTypeface(typeface)
            }
            // before == 0 means characters were inserted, so typing "0" then "8" yields "08/",
            // while deleting back to two characters does not add the slash again. The setText call
            // re-enters this method with length 3, which matches no branch.
            if (s.length == 2 && before == 0) {
                // Append the month/year separator
                val withSeparator = s + "/"
                upgradePaymentBinding.validThru.setText(withSeparator)
                upgradePaymentBinding.validThru.setSelection(withSeparator.length)
            } else if (s.length == 5 && before == 0) {
                // At five characters, as in "08/27", focus moves to the CVV field with its cursor
                // at the end of any existing text.
                upgradePaymentBinding.crdDbtCvv.setSelection(upgradePaymentBinding.crdDbtCvv.text.toString().length)
                upgradePaymentBinding.crdDbtCvv.requestFocus()
            }else if(s.isEmpty() || charSequence.isEmpty()){
                upgradePaymentBinding.tvValidThru.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.menu_settings_textcolor))

            }
        }
    }

    /**
     * Switches the CVV label between the filled style (tab_unsel colour and medium font) and the
     * empty colour, like the other field watchers.
     */
    inner class CustomTextChangerForCVV : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            val s = s?.toString()
            val result  = s!!.length
            if (result>0) {
                upgradePaymentBinding.tvCrdDbtCvv.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.tab_unsel))

                val typeface: Typeface? =
                    ResourcesCompat.getFont(this@UpgradePayment,R.font.circularstdmedium)
                upgradePaymentBinding.tvCrdDbtCvv.setTypeface(upgradePaymentBinding.tvCardNum.typeface, Typeface.BOLD)
                upgradePaymentBinding.tvCrdDbtCvv.setTypeface(typeface)
            }else{
                upgradePaymentBinding.tvCrdDbtCvv.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.menu_settings_textcolor))

            }

        }
    }

    /**
     * Same label styling for the cardholder name, without the bold step used by the other
     * watchers.
     */
    inner class CustomTextChangerforCardName : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            val s = s?.toString()
            val result  = s!!.length
            if (result>0) {
                upgradePaymentBinding.tvCardHolderName.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.tab_unsel))

                val typeface: Typeface? =
                    ResourcesCompat.getFont(this@UpgradePayment,R.font.circularstdmedium)
                upgradePaymentBinding.tvCardHolderName.setTypeface(typeface)
            }else{
                upgradePaymentBinding.tvCardHolderName.setTextColor(ContextCompat.getColor(this@UpgradePayment,R.color.menu_settings_textcolor))

            }

        }
    }

    private fun dismissProgress() {
        // Only dismisses a dialog that is showing, so the response handlers can call this without
        // tracking whether showProgress ran.
        if (mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    /**
     * Card form state: shows the total, card fields, terms, Pay button and end view, and hides the
     * pack summary, option list and result frame.
     */
    private fun showCreditDebitLayout() {
        payLayoutType = 2
        upgradePaymentBinding.pakTotalLl.visibility = View.VISIBLE
        upgradePaymentBinding.llCardback.visibility = View.VISIBLE
        upgradePaymentBinding.errTxt.visibility = View.GONE
        upgradePaymentBinding.paymentTermsTxt.visibility = View.VISIBLE
        upgradePaymentBinding.btnPay.visibility = View.VISIBLE
        upgradePaymentBinding.vwEnd.visibility = View.VISIBLE
        upgradePaymentBinding.llPaymentsuccessFrame.visibility = View.GONE
        upgradePaymentBinding.selectedPackLay.visibility = View.GONE
        upgradePaymentBinding.payOptionLay.visibility = View.GONE


    }

    /**
     * Exact inverse of showCreditDebitLayout: shows the selected pack and payment options and
     * hides the card form and result frame.
     */
    private fun showPaymentMethods() {
        payLayoutType = 1
        upgradePaymentBinding.pakTotalLl.visibility = View.GONE
        upgradePaymentBinding.llCardback.visibility = View.GONE
        upgradePaymentBinding.errTxt.visibility = View.GONE
        upgradePaymentBinding.paymentTermsTxt.visibility = View.GONE
        upgradePaymentBinding.btnPay.visibility = View.GONE
        upgradePaymentBinding.vwEnd.visibility = View.GONE
        upgradePaymentBinding.llPaymentsuccessFrame.visibility = View.GONE
        upgradePaymentBinding.selectedPackLay.visibility = View.VISIBLE
        upgradePaymentBinding.payOptionLay.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // After a successful payment, back restarts from SplashScreen with FROMPAGE=PAYSUCCESS and
        // finishes this activity. It returns to the option list only from the card form when
        // PayPal was offered; in every other case it is the normal back.
        if (paySuccess) {
            val parentStackIntent = Intent(this, SplashScreen::class.java)
            parentStackIntent.putExtra("FROMPAGE", "PAYSUCCESS")
            startActivity(parentStackIntent)
            finish()
        } else if (payLayoutType == 1) {
            super.onBackPressed()
        } else if ((payLayoutType == 2) && paypalFlag == 1) {
            showPaymentMethods()
        } else {
            super.onBackPressed()
        }
        // The slide animation is applied in every branch, including after finish().
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_payment)
        // The data binding supplies the view references used throughout, and its viewmodel
        // variable gives the layout access to upgradePaymentviewmodel.
        upgradePaymentBinding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_payment)
        upgradePaymentBinding.viewmodel = upgradePaymentviewmodel
        // Subscribes before any click or request can happen, so no View or CommonResult
        // notification is missed.
        upgradePaymentviewmodel.addObserver(this)
        mProgress = ProgressDialog(this, R.style.AppProgressDialogTheme)
        mProgress.setCancelable(false)
        lifecycle.addObserver(upgradePaymentviewmodel)
        val toolbar = upgradePaymentBinding.toolbar.toolbar
        toolbar.title = ""
        upgradePaymentBinding.toolbar.toolbarTitle.text = resources.getString(R.string.payment)

        // The five package fields are overwritten only when all extras are present; otherwise the
        // companion keeps whatever an earlier instance stored, or "0" and null by default.
        if (intent.hasExtra("pkgAmt") &&
            intent.hasExtra("pkgDuration") &&
            intent.hasExtra("pkgId") &&
            intent.hasExtra("pkgName") &&
            intent.hasExtra("pkgcurrency")
        ) {
            pkgAmt = intent?.getStringExtra("pkgAmt")
            pkgDuration = intent?.getStringExtra("pkgDuration")
            // The template stores pkgId as a non-null String, so it fits the companion's non-null
            // type.
            pkgId = "${intent?.getStringExtra("pkgId")}"
            pkgName = intent?.getStringExtra("pkgName")
            pkgcurrency = intent?.getStringExtra("pkgcurrency")
        }

        // Must be read before the visibility and start-screen decisions below, which depend on it.
        paypalFlag = intent.getIntExtra("paypalflag", 0)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        upgradePaymentBinding.creditDebitNumber.addTextChangedListener(CustomTextChangerforcardnumber())
        upgradePaymentBinding.validThru.addTextChangedListener(Customtextchangerforcardexpiry())
        upgradePaymentBinding.creditDebitName.addTextChangedListener(CustomTextChangerforCardName())
        upgradePaymentBinding.crdDbtCvv.addTextChangedListener(CustomTextChangerForCVV())
        upgradePaymentBinding.pakName.text = getString(R.string.premium_pack_txt, pkgName)
        upgradePaymentBinding.pakAmt.text = "$pkgcurrency $pkgAmt"

        upgradePaymentBinding.pakTotal.text = "$pkgcurrency $pkgAmt"
        upgradePaymentBinding.packName.text = getString(R.string.premium_pack_txt, pkgName)
        upgradePaymentBinding.totalPrice.text = "$pkgcurrency $pkgAmt"
        upgradePaymentBinding.totalPriceWithTex.text = "$pkgcurrency $pkgAmt"

        if (paypalFlag == 0)
            upgradePaymentBinding.payPal.visibility = View.GONE
        else
            upgradePaymentBinding.payPal.visibility = View.VISIBLE

        paymentTerms = intent?.getStringExtra("PAYMENTTERMS")
        // The terms text is rendered from HTML only when the extra is present and non-empty; it
        // also gates the web-view launches in update.
        if (paymentTerms != null && paymentTerms!!.isNotEmpty()) {
            upgradePaymentBinding.paymentTermsTxt.text = ConstantsNew.fromAppHtml(paymentTerms!!)
        }

        overridePendingTransition(R.anim.left_right, R.anim.right_left)

        // Without PayPal, the card button view is passed to the view model's click action, so the
        // card form is the starting screen; otherwise the option list is shown first.
        if (paypalFlag == 0) {
            upgradePaymentviewmodel.upgradepaymentClickAction(upgradePaymentBinding.creditDebitCardBtn)
        } else {
            showPaymentMethods()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.sendScreenView(this, "paymentoption")
    }

    /**
     * Shared by every instance of the activity for the life of the process, so package values set
     * in onCreate outlive this screen.
     */
    companion object {
        var pkgId: String = "0"
        var pkgName: String? = null
        var pkgAmt: String? = null
        var pkgDuration: String? = null
        var pkgcurrency: String? = null
    }

    fun showProgress() {
        // Sets the title and message and shows the dialog only when it is not already visible, so
        // repeated calls do not stack dialogs.
        if (!mProgress.isShowing) {
            mProgress.setTitle(getString(R.string.please_wait))
            mProgress.setMessage(getString(R.string.loading_dots))
            mProgress.show()
        }
    }
}
