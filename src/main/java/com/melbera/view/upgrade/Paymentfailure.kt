/*
 * Failed-payment screen. The data-bound PaymentFailureViewmodel reports clicks through update.
 * Both the Try Again button and the hardware back key call gotoPaymentPage, which starts
 * UpgradePayment and finishes the host activity. onActivityCreated hides the soft keyboard and
 * gives the root view focus, which its key listener needs in order to receive back presses.
 */
package com.melbera.view.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.melbera.R
import com.melbera.databinding.FragmentPaymentfailureBinding
import com.melbera.viewmodel.upgrade.PaymentFailureViewmodel
import java.util.Observable
import java.util.Observer

class Paymentfailure : Fragment(), LifecycleOwner, Observer {
    /**
     * The view model is created together with the fragment. It is bound and observed in
     * onCreateView, before the view exists for the user.
     */
    private val paymentFailureViewmodel = PaymentFailureViewmodel()
    private lateinit var paymentfailureBinding: FragmentPaymentfailureBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         paymentfailureBinding = DataBindingUtil.inflate<FragmentPaymentfailureBinding>(inflater,R.layout.fragment_paymentfailure, container, false)
        paymentfailureBinding.viewmodel = paymentFailureViewmodel
        // This registration is what routes button clicks from the view model into update.
        paymentFailureViewmodel.addObserver(this)
        lifecycle.addObserver(paymentFailureViewmodel)

        return paymentfailureBinding.root
    }

    fun gotoPaymentPage(){
        startActivity(Intent(activity, UpgradePayment::class.java))
        activity?.overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out)
        // Finishing the host means back from the payment page does not return to this failure
        // screen.
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft keyboard is hidden using the root view's window token.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        // The root view must be focusable and focused, otherwise its key listener never receives
        // the back key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Hardware back goes to the payment page
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                gotoPaymentPage()
                return@setOnKeyListener true
            }
            // Other keys, and the down event of back, are not consumed.
            return@setOnKeyListener false
        }
    }
    override fun update(o: Observable?, arg: Any?) {
        when{
            arg is View -> {
                when (arg.id) {
                    // Clicks on any other view id are ignored.
                    R.id.btnTryAgain -> gotoPaymentPage()
                }
            }
        }
    }
}
