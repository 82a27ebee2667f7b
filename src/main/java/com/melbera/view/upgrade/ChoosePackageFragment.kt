/*
 * Lists three membership packages and opens the payment screen for the one the user picks.
 * onCreateView inflates the binding, builds ChoosepackageViewmodel around the host
 * PackagedetailsActivity, and registers this fragment as a java.util.Observer of that view model.
 * All later traffic arrives through update: a CommonResult for GET_PACKAGE_DET is parsed into
 * packageRes, which fills the three package buttons, the payment terms fields and the feature
 * pager. A View argument means a package button was tapped, and its details are read back out of
 * packageRes by index to build the UpgradePayment intent. preparingDots keeps the dot row under
 * the pager in step with the selected page.
 */
package com.melbera.view.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager.widget.ViewPager
import com.melbera.R
import com.melbera.databinding.FragmentChoosepackagefragmentBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.PackagesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.home.MenupagerAdapter
import com.melbera.viewmodel.upgrade.ChoosepackageViewmodel
import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so the view model can push both button clicks and API results into
 * update.
 */
class ChoosePackageFragment : Fragment(), Observer, LifecycleObserver {

    /**
     * Assigned only in onCreateView; preparingDots and update touch it, so neither may run before
     * the view is created.
     */
    private lateinit var mbinding: FragmentChoosepackagefragmentBinding
    private val exceptionTrack = ExceptionTrack.getInstance()
    private lateinit var mViewModel: ChoosepackageViewmodel
    /**
     * Stays null until a successful package response wires the feature pager.
     */
    private var pager: ViewPager? = null

    /**
     * The pkg* fields are overwritten on every package tap, so they always hold the most recently
     * chosen package.
     */
    private var pkgName: String? = null
    private var pkgAmt: String? = null
    private var pkgId: String? = null
    /**
     * Starts as the stored currency symbol, but each package tap replaces it with that package's
     * own currency.
     */
    private var pkgcurrency: String? = null
    private var pkgDuration: String? = null
    /**
     * Defaults to 1 and is replaced by the stored REGISTRATIONFLOWFLAG in onCreateView; the close
     * button uses it to pick where to go.
     */
    var registrationFlowFlag=1
    /**
     * paymentTerms and payTermsUrl stay null until a successful response supplies them, and they
     * are only put in the intent when non-null.
     */
    private var paymentTerms: String? = null
    private var payTermsUrl: String? = null

    /**
     * Null until a GET_PACKAGE_DET success is parsed; a tap before then gives the payment screen
     * null package extras.
     */
    private var packageRes: PackagesListParser? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mbinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choosepackagefragment,
            container,
            false
        ) as FragmentChoosepackagefragmentBinding
        // The hard cast throws ClassCastException if the fragment is hosted by any other activity.
        mViewModel = ChoosepackageViewmodel(getActivity() as PackagedetailsActivity)
        mbinding.viewmodel=mViewModel
        // The fragment is made a listener before the view model is added to the lifecycle, so
        // results it sends from lifecycle callbacks already reach update.
        mViewModel.addObserver(this)
        lifecycle.addObserver(mViewModel)

        // The cast throws if the stored value is not an Int.
        registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

        pkgcurrency= StoreSharedPrefData.INSTANCE.getPref("CURRENCYSYMBOL", "", context).toString()


        mbinding.llClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity != null) {
                    val act = activity as Activity
                    // The as? casts give null for any other host, so no condition matches and the
                    // else branch just finishes. For messageType 13 or 3, or mailerType 1, both
                    // flags are reset to 0 before routing on.
                    if ((activity as? PackagedetailsActivity)?.messageType == 13 || (activity as? PackagedetailsActivity)?.messageType == 3 ||
                        (activity as? PackagedetailsActivity)?.mailerType == 1
                    ) {
                        (getActivity() as? PackagedetailsActivity)?.messageType = 0
                        (getActivity() as? PackagedetailsActivity)?.mailerType = 0
                        // A flag of 1 goes to the incomplete page. Any other value starts
                        // HomeScreenNew and finishes this activity so back does not return here.
                        if(registrationFlowFlag==1) ConstantsNew.goToIncompletePage(act, "")
                        else{
                            val backhome=Intent(act,HomeScreenNew::class.java)
                            act.startActivity(backhome)
                            act.finish()

                        }
                    } else {
                        // The ordinary exit finishes the host and plays the left slide animations.
                        act.finish()
                        act.overridePendingTransition(
                            R.anim.left_slide_in, R.anim.left_slide_out)
                    }
                }
            }
        })


        return mbinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the payment screen reports the screen view
        // again.
        AnalyticsManager.sendScreenView(getActivity(), "membershipscreen")
    }//onResume end

    /**
     * Rebuilds the whole dot row on each call. For example, size 4 and position 2 give four
     * ImageViews with only the third active. A position outside 0 until size leaves every dot
     * inactive.
     */
    fun preparingDots(currentSlidePosition: Int, size: Int) {
        try {
            // Clearing first stops dots from piling up as the page changes.
            if (mbinding.dotscontainer.getChildCount() > 0) mbinding.dotscontainer.removeAllViews()
            for (i in 0 until size) {
                val context = context
                // Without a context or activity every iteration is skipped, so the container ends
                // up empty.
                if (context == null || activity == null) {
                    continue
                }
                val dots = ImageView(context)
                dots.setImageDrawable(if (i == currentSlidePosition) ContextCompat.getDrawable(
                    context,
                    R.drawable.active_dot
                ) else ContextCompat.getDrawable(context, R.drawable.inactive_dot))
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // These margins are raw pixels, not dp.
                params.setMargins(5, 0, 5, 0)
                mbinding.dotscontainer.addView(dots, params);

            }
        } catch (e: Exception) {
            // A failure part way through is only logged, and the dots added so far remain.
            exceptionTrack.TrackLog(e)
        }
    }// preparing dots end

    override fun update(o: Observable?, arg: Any?) {
        try {
            // Drops notifications that arrive after the fragment has left its activity, since
            // starting an activity needs an attached context.
            if (activity == null || !isAdded) {
                return
            }
            if (arg is View) {
                when (arg.getId()) {
                    // pkg_one maps to list index 0, pkg_two to 1 and pkg_three to 2. An index past
                    // the list's end throws, the outer catch logs it, and no payment screen opens.
                    R.id.pkg_one -> {
                        pkgName = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(0)?.getPACKAGENAME()
                        pkgAmt = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(0)?.getPACKAGEAMOUNT()
                        pkgDuration = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(0)?.getPACKAGEDURATION()
                        pkgId = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(0)?.getPACKAGEID()
                        pkgcurrency=packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(0)?.getCURRENCY()
                        // Kotlin's toString on a null id sends the text "null". The visit call is
                        // fired without waiting for its result.
                        mViewModel.paymentPageVisitApiCall(pkgId.toString())
                        val paymentIntent = Intent(context, UpgradePayment::class.java)
                        paymentIntent.putExtra("pkgName", pkgName)
                        paymentIntent.putExtra("pkgAmt", pkgAmt)
                        paymentIntent.putExtra("pkgId", pkgId)
                        paymentIntent.putExtra("pkgDuration",pkgDuration)
                        paymentIntent.putExtra("pkgcurrency",pkgcurrency)
                        paymentIntent.putExtra("paypalflag",packageRes?.getPAYPALFLAG())
                        // Leaving the extra out, rather than putting null, lets the receiver tell
                        // absent terms apart.
                        if(paymentTerms!=null){
                            paymentIntent.putExtra("PAYMENTTERMS",paymentTerms)
                        }
                        if(payTermsUrl!=null){
                            paymentIntent.putExtra("PAYTERMSURL",payTermsUrl)
                        }


                        startActivity(paymentIntent)
                    }
                    R.id.pkg_two -> {
                        // Same as pkg_one, but reads the package at index 1.
                        pkgName = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(1)?.getPACKAGENAME()
                        pkgAmt = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(1)?.getPACKAGEAMOUNT()
                        pkgDuration = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(1)?.getPACKAGEDURATION()
                        pkgId = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(1)?.getPACKAGEID()
                        pkgcurrency=packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(1)?.getCURRENCY()
                        mViewModel.paymentPageVisitApiCall(pkgId.toString())
                        val paymentIntent = Intent(context, UpgradePayment::class.java)
                        paymentIntent.putExtra("pkgName", pkgName)
                        paymentIntent.putExtra("pkgAmt", pkgAmt)
                        paymentIntent.putExtra("pkgId", pkgId)
                        paymentIntent.putExtra("pkgDuration",pkgDuration)
                        paymentIntent.putExtra("pkgcurrency",pkgcurrency)
                        paymentIntent.putExtra("paypalflag",packageRes?.getPAYPALFLAG())
                        if(paymentTerms!=null){
                            paymentIntent.putExtra("PAYMENTTERMS",paymentTerms)
                        }
                        if(payTermsUrl!=null){
                            paymentIntent.putExtra("PAYTERMSURL",payTermsUrl)
                        }
                        startActivity(paymentIntent)
                    }
                    R.id.pkg_three -> {
                        // Same as pkg_one, but reads the package at index 2.
                        pkgName = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(2)?.getPACKAGENAME()
                        pkgAmt = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(2)?.getPACKAGEAMOUNT()
                        pkgDuration = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(2)?.getPACKAGEDURATION()
                        pkgId = packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(2)?.getPACKAGEID()
                        pkgcurrency=packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(2)?.getCURRENCY()
                        mViewModel.paymentPageVisitApiCall(pkgId.toString())
                        val paymentIntent = Intent(context, UpgradePayment::class.java)
                        paymentIntent.putExtra("pkgName", pkgName)
                        paymentIntent.putExtra("pkgAmt", pkgAmt)
                        paymentIntent.putExtra("pkgId", pkgId)
                        paymentIntent.putExtra("pkgDuration",pkgDuration)
                        paymentIntent.putExtra("pkgcurrency",pkgcurrency)
                        paymentIntent.putExtra("paypalflag",packageRes?.getPAYPALFLAG())
                        if(paymentTerms!=null){
                            paymentIntent.putExtra("PAYMENTTERMS",paymentTerms)
                        }
                        if(payTermsUrl!=null){
                            paymentIntent.putExtra("PAYTERMSURL",payTermsUrl)
                        }
                        startActivity(paymentIntent)
                    }

                }
            } else if (arg is CommonResult) {
                val responseRes = arg.getResponse()
                val result = arg as CommonResult
                // Only responseType 1 is handled. Any other type leaves the progress indicator
                // showing and changes nothing.
                if (result.getResponseType() == 1) {
                    if (result.getReqType() == RequestTypeNew.GET_PACKAGE_DET) {
                        // A null response body leaves packageRes null, which then takes the
                        // failure branch below.
                        packageRes = responseRes?.let {
                            RetroConnectNew.getInstance().dataConvertor(it,PackagesListParser::class.java)
                        }
                        // The content is shown before the checks, and the failure branches hide it
                        // again.
                        mbinding.showProgress.visibility = View.GONE
                        mbinding.packageCont.visibility = View.VISIBLE
                        mbinding.llClose.visibility = View.VISIBLE
                        // Success requires both RESPONSECODE == 1 and ERRCODE == 0. Any other
                        // combination hides the progress indicator and the content but keeps the
                        // close button visible, so the user can leave the screen.
                        if (packageRes!=null && packageRes?.getRESPONSECODE()==1){
                            //Success
                            if(packageRes!=null && packageRes?.getERRCODE()==0) {
                                // The text is amount, currency, the for_txt string and duration,
                                // joined by spaces, e.g. "499 USD for 3 Months". A null package
                                // entry makes let return null, which clears the button text.
                                mbinding.pkgOne.text =
                                    packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(0)?.let {
                                        it.getPACKAGEAMOUNT() + " " + it.getCURRENCY() + " " + getContext()?.getString(
                                            R.string.for_txt
                                        ) + " " + it.getPACKAGEDURATION()
                                    }

                                mbinding.pkgTwo.text =
                                    packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(1)?.let {
                                        it.getPACKAGEAMOUNT() + " " + it.getCURRENCY() + " " + getContext()?.getString(
                                            R.string.for_txt
                                        ) + " " + it.getPACKAGEDURATION()
                                    }

                                mbinding.pkgThree.text =
                                    packageRes?.getPACKAGEDETAILS()?.getPKG()?.get(2)?.let {
                                        it.getPACKAGEAMOUNT() + " " + it.getCURRENCY() + " " + getContext()?.getString(
                                            R.string.for_txt
                                        ) + " " + it.getPACKAGEDURATION()
                                    }

                                // Terms are only assigned when present, so a later response
                                // without them keeps the earlier values.
                                packageRes?.let { it1 -> it1.getPAYMENTTERMS()?.let {
                                    paymentTerms = it
                                } }

                                packageRes?.let { it1 -> it1.getPAYTERMSURL()?.let {
                                    payTermsUrl = it
                                } }


                                // A null feature list gives a null adapter, which leaves the pager
                                // empty.
                                val pagerAdapters =
                                    packageRes?.getPACKAGEFEATURES()?.let {
                                        MenupagerAdapter(
                                            context, 2,
                                            it
                                        )
                                    }

                                pager = mbinding.menuSwipeViewpager
                                pager?.setAdapter(pagerAdapters)
                                // A second adapter is built from the same features and arguments
                                // just to read the count, so the dot count matches the pager's
                                // pages.
                                packageRes?.getPACKAGEFEATURES()?.let { MenupagerAdapter(
                                    context, 2,
                                    it
                                ).getCount() }?.let { preparingDots(0, it) }
                                // Each successful response adds another listener. Every listener
                                // redraws the same dot row for the selected page, so the row still
                                // shows the right page.
                                pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                    override fun onPageScrolled(
                                        i: Int,
                                        v: Float,
                                        i1: Int
                                    ) {
                                    }

                                    override fun onPageSelected(i: Int) {
                                        // Redraws the dots with page i marked active.
                                        packageRes?.getPACKAGEFEATURES()?.let { MenupagerAdapter(context, 2, it).getCount() }?.let { preparingDots(i, it) }
                                    }

                                    override fun onPageScrollStateChanged(i: Int) {}
                                })
                            }//If errorCode 0
                            else{
                                //If errorcode not 0
                                mbinding.showProgress.visibility = View.GONE
                                // The response code was 1 but the error code was not 0.
                                mbinding.packageCont.visibility = View.GONE
                                mbinding.llClose.visibility = View.VISIBLE
                            }

                        }//RespCode==1
                        else{
                            // RespCode!=1
                            mbinding.showProgress.visibility = View.GONE
                            // Reached when parsing gave null or the response code was not 1.
                            mbinding.packageCont.visibility = View.GONE
                            mbinding.llClose.visibility = View.VISIBLE
                        }


                    } // PACKAGE DETAILS END

                } // RES_SUCCESS END


            }// Instance END
        }catch (e: Exception){
            // Any exception while handling a notification is logged and swallowed, so the screen
            // can stay in whatever visibility state it reached.
            exceptionTrack.TrackLog(e)
        }
    }//update end
}//END
