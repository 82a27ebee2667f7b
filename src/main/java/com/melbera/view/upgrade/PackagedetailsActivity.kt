/*
 * Hosts ChoosePackageFragment and records through the messageType and mailerType extras how it was
 * opened. Back normally just plays the slide-out animation. When the screen was opened with
 * message type 13 or 3, or with mailer type 1, back reads REGISTRATIONFLOWFLAG instead. It then
 * routes to the incomplete-profile page or to the home screen, and resets both markers.
 */
package com.melbera.view.upgrade

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.melbera.R
import com.melbera.databinding.ActivityPremiumAccountBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.BaseActivity
import com.melbera.view.home.HomeScreenNew

class PackagedetailsActivity : BaseActivity() {
    lateinit var pager: ViewPager
    var messageType=0
    /**
     * This value is refreshed from preferences each time the special back route runs.
     */
    var registrationFlowFlag = 1
    var mailerType: Int =0

    private lateinit var packagedetbinding: ActivityPremiumAccountBinding

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packagedetbinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_account)
        val fragment = ChoosePackageFragment()
        // A missing extra, or an extra equal to 0, leaves the field at its default of 0; only
        // non-zero values are copied.
        if(intent!=null && intent.getIntExtra("messageType", 0)!=0)
            messageType = intent.getIntExtra("messageType", 0)
        if(intent!=null && intent.getIntExtra("mailerType", 0)!=0)
            mailerType  = intent.getIntExtra("mailerType", 0)
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        // replace removes any fragment already in fragment_container, so only this fragment is
        // shown.
        fragmentTransaction.replace(R.id.fragment_container, fragment, null)
        fragmentTransaction.commit()
        overridePendingTransition(R.anim.left_right, R.anim.right_left)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Opened from a message or mailer: continue to the incomplete-profile page or the home screen
        if(messageType == 13 || messageType == 3 || mailerType == 1) {
            // The flag is read at back time with a default of 1. An unset preference therefore
            // leads to the incomplete-profile page.
            registrationFlowFlag =
                SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int
            // Clearing both markers means a later back takes the plain animated path.
            messageType = 0
            mailerType = 0
            if (registrationFlowFlag == 1)
            {
                ConstantsNew.goToIncompletePage(this,"")
            }
            else
            {
                startActivity(Intent(this, HomeScreenNew::class.java))
                // Finishing after launching home removes this screen from the back stack.
                finish()
            }
        }else{
            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out)
        }
    }

}
