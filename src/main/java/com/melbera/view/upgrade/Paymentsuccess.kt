/*
 * Payment-success screen. It shows the member's thumbnail photo through Glide, with an avatar
 * chosen by gender used as the placeholder and the error image. The data-bound
 * PaymentSuccessViewmodel reports clicks to update. The Return Home button launches SplashScreen
 * with a FROMPAGE marker and finishes the host activity.
 */
package com.melbera.view.upgrade

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.databinding.FragmentPaymentsuccessBinding
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.viewmodel.upgrade.PaymentSuccessViewmodel
import java.util.Observable
import java.util.Observer

class Paymentsuccess : Fragment(), LifecycleOwner, Observer {
    /**
     * The gender preference is read lazily on first access, which happens in onCreateView once a
     * context is attached. It is read once and then kept.
     */
    val gender: String by lazy { StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", context) as String }
    private val paymentSuccessViewModel = PaymentSuccessViewmodel()
    private lateinit var paymentsuccessBinding : FragmentPaymentsuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        paymentsuccessBinding =  DataBindingUtil.inflate<FragmentPaymentsuccessBinding>(inflater,
                R.layout.fragment_paymentsuccess, container, false)
        paymentsuccessBinding.viewmodel = paymentSuccessViewModel

        paymentSuccessViewModel.addObserver(this)
        lifecycle.addObserver(paymentSuccessViewModel)
        // The stored thumbnail link is loaded through Glide.
        val photoLink = StoreSharedPrefData.INSTANCE.getPref("PHOTOTHUMB", "", context) as String
        // "M" selects the male avatar; every other value, including a missing preference, selects
        // the female one.
        val defaultDrawable = if (gender == "M") R.drawable.avatar_male_small else R.drawable.avatar_female_small

        // Tying the Glide load to this fragment scopes the request to the fragment's lifecycle.
        // The avatar appears while loading and again if the load fails.
        Glide.with(this)
                .load(photoLink)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .into(paymentsuccessBinding.memimg)

        return paymentsuccessBinding.root

    }

    override fun update(o: Observable?, arg: Any?) {
        when {
            arg is View -> {
                when (arg.id) {
                    R.id.btnReturnHome -> {
                        val intent = Intent(context, SplashScreen::class.java)
                        // The extra marks this launch of SplashScreen as coming from payment
                        // success.
                        intent.putExtra("FROMPAGE", "PAYSUCCESS")
                        startActivity(intent)
                        activity?.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
                        // Finishing the host keeps the payment screens out of the back stack once
                        // the member returns home.
                        activity?.finish()
                    }
                }
            }
        }
    }
}
