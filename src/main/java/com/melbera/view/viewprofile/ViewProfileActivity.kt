/*
 * Shows one member's profile, loaded through HomeViewModel, and turns card clicks, toolbar menu
 * picks and block dialog buttons into API calls. Both view models are Observables whose
 * notifications all arrive in update: clicked views from the block dialog, and CommonResult
 * answers for the profile load, like, skip, super chat, block and report. The report and block
 * menu items stay hidden until a profile has loaded. The first loaded profile then supplies the
 * name and photo for the title, promo, chat window, report page and block dialog. Observers are
 * added in onCreate and removed in onDestroy.
 */
package com.melbera.view.viewprofile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.melbera.R
import com.melbera.databinding.ActivityViewProfileBinding
import com.melbera.databinding.BlockDialogBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.RequestTypeNew
import com.melbera.util.ViewProfileparcelData
import com.melbera.view.chat.ChatPromoActivity
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.home.HomeViewModel
import com.melbera.view.home.ViewProfilePagerAdapter
import com.melbera.view.safematrimony.SafeMatrimonyDetailsNew
import com.melbera.viewmodel.feedback.ReportBlockViewmodel
import java.util.Observable
import java.util.Observer

/**
 * One member's profile card (extra "senderid", or the ViewProfileparcelData of Constants.CallViewprofile)
 * with like, skip, chat, and report and block in the toolbar menu. A like, skip or block ends the
 * screen with RESULT_OK.
 */
class ViewProfileActivity : BaseActivity(), Observer, ViewProfilePagerAdapter.ViewProfileItemClickListener {

    /**
     * Public lateinit items set in onCreate; update checks isInitialized before showing them.
     */
    lateinit var blockMenu: MenuItem
    lateinit var reportMenu: MenuItem
    private lateinit var viewProfileBinding: ActivityViewProfileBinding
    private lateinit var blockDialogBinding: BlockDialogBinding
    private val homeViewModel = HomeViewModel()
    private val reportBlockViewmodel = ReportBlockViewmodel()
    /**
     * Backing list of the pager adapter, refilled on each successful profile load; index 0 is the
     * member shown, so getOrNull(0) gives null until the load succeeds.
     */
    private val profiles = ArrayList<MatchesListParser.MatchesValues>()
    private var viewProfilePagerAdapter: ViewProfilePagerAdapter? = null
    private var blockDialog: Dialog? = null
    private var pageFrom = ""
    private var memberId = ""

    /** Where the profile was opened from; "ChatWindow" shows only the chat-with button. */
    fun getFromPage(): String = pageFrom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_profile)
        val viewProfileData = intent.getParcelableExtra<ViewProfileparcelData>("ViewProfileparcelData")
        // The "senderid" extra wins over the parcel's memberId. For example, senderid "M1" with
        // parcel memberId "M2" gives "M1", and neither gives "".
        memberId = intent.getStringExtra("senderid") ?: viewProfileData?.memberId ?: ""
        // The order here is the reverse of memberId's: the parcel's fromPage comes before the
        // plain "fromPage" extra.
        pageFrom = viewProfileData?.fromPage ?: intent.getStringExtra("fromPage") ?: ""
        viewProfileBinding.viewModel = homeViewModel
        // Observers are registered before callMatches, so a result cannot arrive unobserved.
        homeViewModel.addObserver(this)
        reportBlockViewmodel.addObserver(this)

        val toolbar = viewProfileBinding.toolbar.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.home_card_menu)
        reportMenu = toolbar.menu.findItem(R.id.menu_report)
        blockMenu = toolbar.menu.findItem(R.id.menu_block)
        // Both items are hidden here and shown in update only after a profile loads, so report and
        // block cannot be used before there is a member to act on.
        reportMenu.isVisible = false
        blockMenu.isVisible = false
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_report -> openReportPage()
                R.id.menu_block -> showBlockDialog()
            }
            // Returning true consumes every menu click, including ids not handled above.
            true
        }

        // viewId and fromPage must be set before callMatches. The progress view shown next is
        // hidden when the VIEWPROFILE result arrives, whether it succeeded or not.
        homeViewModel.viewId = memberId
        homeViewModel.fromPage = pageFrom
        viewProfileBinding.showProgressViewProfile.visibility = View.VISIBLE
        homeViewModel.callMatches()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the view models from notifying an activity that no longer exists.
        homeViewModel.deleteObserver(this)
        reportBlockViewmodel.deleteObserver(this)
    }

    override fun onInterestClick(view: View?, position: Int, layOutIntestedClick: ConstraintLayout?, imageViewLikeSkip: ImageView?) {
        // The overlay and icon change at once, before the server answers. Only a successful like
        // or skip in update finishes the screen.
        layOutIntestedClick?.visibility = View.VISIBLE
        imageViewLikeSkip?.setImageResource(R.drawable.heart1)
        // The adapter position is ignored, because the screen holds a single member and memberId
        // always identifies it.
        homeViewModel.callLikedApi(memberId, "1", "0")
    }

    override fun onSkipClick(view: View?, position: Int, layOutIntestedClick: ConstraintLayout?, imageViewLikeSkip: ImageView?) {
        layOutIntestedClick?.visibility = View.VISIBLE
        imageViewLikeSkip?.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        homeViewModel.callSkipedApi(memberId, "1", "0")
    }

    override fun onChatClick(view: View?, position: Int) {
        // On success, update refreshes the adapter's super chat count and opens the chat window.
        homeViewModel.callSuperChat(memberId)
    }

    override fun update(o: Observable?, arg: Any?) {
        // View arguments are clicks from the block dialog, whose binding uses
        // reportBlockViewmodel. Every other notification is handled only if it is a CommonResult.
        if (arg is View) {
            when (arg.id) {
                R.id.btn_block_submit -> {
                    blockDialogBinding.showProgress.visibility = View.VISIBLE
                    reportBlockViewmodel.callBlockApi(memberId, "1", "0")
                }
                R.id.block_cancel -> blockDialog?.dismiss()
                // These buttons belong to the blocked-confirmation content, which appears only
                // after a successful block. Closing here reports RESULT_OK so the caller can drop
                // the member.
                R.id.tv_blockcon, R.id.btn_block_close -> {
                    blockDialog?.dismiss()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            return
        }
        if (arg !is CommonResult) return
        // Hiding the profile spinner before the failure check clears it on both paths.
        if (arg.reqType == RequestTypeNew.VIEWPROFILE) viewProfileBinding.showProgressViewProfile.visibility = View.GONE
        // On a failed call, the profile load shows the error layout and every other call shows a
        // toast. The block dialog is dismissed in every failure case, not just for block calls.
        if (arg.responseType != 1 || arg.response == null) {
            if (arg.reqType == RequestTypeNew.VIEWPROFILE) viewProfileBinding.layoutErrorLayout.visibility = View.VISIBLE
            else ConstantsNew.showToastMessage(getString(R.string.report_error), this)
            blockDialog?.dismiss()
            return
        }
        when (arg.reqType) {
            RequestTypeNew.VIEWPROFILE -> {
                val parser = RetroConnectNew.getInstance().dataConvertor(arg.response, MatchesListParser::class.java)
                val matches = parser?.MATCHES
                // A null parse, a RESPONSECODE other than 1, or an empty MATCHES list all end at
                // the error layout, with the menu still hidden.
                if (parser == null || parser.RESPONSECODE != 1 || matches.isNullOrEmpty()) {
                    viewProfileBinding.layoutErrorLayout.visibility = View.VISIBLE
                    return
                }
                // REWARDCHAT is kept in shared preferences on each successful load, and again
                // after a successful super chat.
                StoreSharedPrefData.INSTANCE.savePrefValue("REWARDCHAT", parser.REWARDCHAT, this)
                profiles.clear()
                profiles.addAll(matches)
                viewProfileBinding.toolbar.toolbarTitle.text = profiles[0].BASIC?.NAME
                viewProfilePagerAdapter = ViewProfilePagerAdapter(this, profiles)
                viewProfilePagerAdapter?.setMatchesItemClickListener(this)
                viewProfileBinding.viewprofileViewPager.adapter = viewProfilePagerAdapter
                if (this::reportMenu.isInitialized) reportMenu.isVisible = true
                if (this::blockMenu.isInitialized) blockMenu.isVisible = true
            }
            RequestTypeNew.LIKED_CALL, RequestTypeNew.SKIPPED_CALL -> {
                // Both calls finish the screen with RESULT_OK on success. A like that comes back
                // with MUTUALLIKE 1 first starts ChatPromoActivity, which then shows in place of
                // this screen.
                val parser = arg.response.body() as BasicCommonParserNew
                if (parser.RESPONSECODE == 1) {
                    if (arg.reqType == RequestTypeNew.LIKED_CALL && parser.MUTUALLIKE == 1) {
                        val promo = Intent(this, ChatPromoActivity::class.java)
                        promo.putExtra("message", parser.MSG)
                        promo.putExtra("sendername", profiles.getOrNull(0)?.BASIC?.NAME)
                        promo.putExtra("senderId", memberId)
                        promo.putExtra("oppmemphoto", parser.PARTNERIMG)
                        startActivity(promo)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ConstantsNew.showToastMessage(parser.MSG, this)
                }
            }
            RequestTypeNew.SUPER_CHAT -> {
                val parser = arg.response.body() as BasicCommonParserNew
                if (parser.RESPONSECODE == 1) {
                    StoreSharedPrefData.INSTANCE.savePrefValue("REWARDCHAT", parser.REWARDCHAT, this)
                    // The adapter's count is updated before the chat window opens.
                    viewProfilePagerAdapter?.setSuperChatCount()
                    openChatWindow()
                } else {
                    ConstantsNew.showToastMessage(parser.MSG, this)
                }
            }
            RequestTypeNew.BLOCK_CALL -> {
                val parser = arg.response.body() as BasicCommonParserNew
                // Progress is cleared either way. On success the main content is swapped for the
                // blocked content, whose buttons finish the screen through update.
                blockDialogBinding.showProgress.visibility = View.GONE
                if (parser.RESPONSECODE == 1) {
                    blockDialogBinding.llBlockMaincontent.visibility = View.GONE
                    blockDialogBinding.llBlockedContent.visibility = View.VISIBLE
                } else {
                    ConstantsNew.showToastMessage(parser.MSG, this)
                }
            }
            RequestTypeNew.REPORT_CALL -> {
                val parser = arg.response.body() as BasicCommonParserNew
                ConstantsNew.showToastMessage(if (parser.RESPONSECODE == 1) getString(R.string.report_sent) else parser.MSG, this)
            }
        }
    }

    private fun openChatWindow() {
        // Nothing starts before a profile has loaded, since the partner name, photo and age come
        // from it.
        val profile = profiles.getOrNull(0) ?: return
        val extras = Bundle()
        extras.putString(ConstantsNew.KEY_PARTNER_ID, memberId)
        extras.putString(ConstantsNew.KEY_PARTNER_NAME, profile.BASIC?.NAME)
        extras.putString(ConstantsNew.KEY_PARTNER_IMAGE, profile.PHOTO?.THUMIMG)
        extras.putString(ConstantsNew.KEY_PARTNER_AGE, profile.BASIC?.AGE)
        // This key is "FromPage", in a different case from the "fromPage" extra read in onCreate.
        extras.putString("FromPage", "viewprofile")
        val chat = Intent(this, ChatWindowActivity::class.java)
        chat.putExtras(extras)
        startActivity(chat)
    }

    /** The safety team's report form about this member. */
    private fun openReportPage() {
        val report = Intent(this, SafeMatrimonyDetailsNew::class.java)
        report.putExtra("ReportName", profiles.getOrNull(0)?.BASIC?.NAME)
        report.putExtra("ReportId", memberId)
        startActivity(report)
    }

    private fun showBlockDialog() {
        // Each menu pick inflates a new binding and dialog and replaces the earlier references.
        // update and the block result then act on the newest dialog.
        blockDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.block_dialog, null, false)
        blockDialogBinding.viewmodel = reportBlockViewmodel
        ConstantsNew.loadGlideImage(this, blockDialogBinding.oppsmemImg, profiles.getOrNull(0)?.PHOTO?.THUMIMG, 0, 0, null, "small")
        blockDialog = Dialog(this)
        blockDialog?.setContentView(blockDialogBinding.root)
        blockDialog?.show()
    }
}
