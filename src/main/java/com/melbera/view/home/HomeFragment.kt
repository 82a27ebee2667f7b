/*
 * Shows the member's matches one card at a time and sends each like, skip, super chat, report and
 * block to the server, then reacts to the reply. The fragment observes three viewmodels. Server
 * replies arrive in update() as a CommonResult tagged by request type, and clicks from the block
 * dialog and the promo sheet arrive there as a View. matchesList is the same list the pager
 * adapter draws from, so every change to it is followed by a notify call. actionPosition records
 * which card a request was made for, and the reply handlers read it back when the answer comes.
 */
package com.melbera.view.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.BlockDialogBinding
import com.melbera.databinding.FragmentHomeBinding
import com.melbera.databinding.PromotionChoosepackageBtmsheetBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.chat.ChatPromoActivity
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.viewmodel.feedback.ReportBlockViewmodel
import com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel
import java.util.Observable
import java.util.Observer
import kotlin.jvm.internal.Ref

/**
 * The matches page of the home screen: one card a match on a ViewPager2, like, skip, super chat,
 * the slides, report and block from the toolbar menu, and the free member's timer promo.
 */
class HomeFragment : Fragment(), Observer, CustomPagerAdapter.HomeInfoItemClickListener {

    lateinit var fragmentHomeBinding: FragmentHomeBinding
    /**
     * Created with the fragment; the same instance serves every match load, like, skip, view and
     * super chat request, and each reload goes back through callMatches().
     */
    val homeViewModel = HomeViewModel()
    /**
     * Read from the host activity's intent with a default of 0; it is null only when the fragment
     * has no activity.
     */
    var fromFilter: Int? = null
    lateinit var reportMenu: MenuItem
    lateinit var blockMenu: MenuItem
    /**
     * Holds the overlay of the last card liked or skipped, so hideLikeSkip() can hide it once the
     * reply arrives.
     */
    lateinit var layoutIntestedClick: ConstraintLayout
    lateinit var matchesScrollBar: ScrollView
    lateinit var timer: CountDownTimer

    /**
     * This is the list object handed to CustomPagerAdapter at creation, so it is cleared and
     * refilled in place rather than replaced.
     */
    private val matchesList = ArrayList<MatchesListParser.MatchesValues>()
    private lateinit var customPagerAdapter: CustomPagerAdapter
    private val reportBlockViewmodel = ReportBlockViewmodel()
    private val promotionViewmodel = PromotionChoosepackageBtmsheetViewmodel()
    private var blockDialog: Dialog? = null
    private lateinit var blockDialogBinding: BlockDialogBinding
    private var promoDialog: BottomSheetDialog? = null
    /**
     * Index of the card the last request was made for; the reply handlers use it even if the pager
     * has since moved to another card.
     */
    private var actionPosition = 0

    companion object {
        /**
         * Lives in the companion, so every HomeFragment instance shares it; onCreateView reloads
         * it from the preferences with a default of 0.
         */
        var isUsable = 0
        var fromBackPressAction = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        homeViewModel.addObserver(this)
        reportBlockViewmodel.addObserver(this)
        promotionViewmodel.addObserver(this)
        // The getPref result is cast to Int, which assumes the stored value is an Int.
        isUsable = StoreSharedPrefData.INSTANCE.getPref("USEABLEPROFILE", 0, MmatchApplication.getContext()) as Int
        fromFilter = activity?.intent?.getIntExtra("fromFilter", 0)

        fragmentHomeBinding.toolbarTitle.text = getString(R.string.home_title)
        // Paid members ("P") get a different toolbar logo and title color; every other value keeps
        // the layout's defaults.
        if (StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext()) == "P") {
            fragmentHomeBinding.logoToolbar.setImageResource(R.drawable.ic_chat_mutual_match_paid)
            fragmentHomeBinding.toolbarTitle.setTextColor(ContextCompat.getColor(MmatchApplication.getContext(), R.color.paid_sep))
        }
        fragmentHomeBinding.toolbar.inflateMenu(R.menu.home_card_menu)
        reportMenu = fragmentHomeBinding.toolbar.menu.findItem(R.id.menu_report)
        blockMenu = fragmentHomeBinding.toolbar.menu.findItem(R.id.menu_block)
        // Report and block stay hidden until a load returns at least one match (see the
        // MATCHES_RESULT branch).
        reportMenu.isVisible = false
        blockMenu.isVisible = false
        fragmentHomeBinding.toolbar.setOnMenuItemClickListener { itemClick(it) }

        customPagerAdapter = CustomPagerAdapter(activity, matchesList)
        customPagerAdapter.setMatchesItemClickListener(this)
        fragmentHomeBinding.matchesViewPager.adapter = customPagerAdapter
        fragmentHomeBinding.matchesViewPager.setPageTransformer(HingeTransformation())
        // Two callbacks are registered; the second one tells the server about each card that gets
        // selected.
        fragmentHomeBinding.matchesViewPager.registerOnPageChangeCallback(MatchesPageChangeCallback(this))
        fragmentHomeBinding.matchesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // every card shown counts as a view of that profile
                matchesList.getOrNull(position)?.BASIC?.ID?.let { homeViewModel.viewMatchesApiCall(it, "1") }
            }
        })
        // The retry button gets this fragment so it can start a new load; the progress is shown
        // first because the MATCHES_RESULT reply always hides it.
        fragmentHomeBinding.btnHomeRetry.setOnClickListener(RetryMatchesClickListener(this))
        fragmentHomeBinding.btnFreePromoUpgrade.setOnClickListener {
            startActivity(Intent(context, PackagedetailsActivity::class.java))
        }

        fragmentHomeBinding.homeProgress.visibility = View.VISIBLE
        homeViewModel.callMatches()
        return fragmentHomeBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The shared flag is only cleared here, so the next resume sees it as false.
        if (fromBackPressAction) {
            fromBackPressAction = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer exists only after startTimer() has run, hence the check. The observers are
        // removed so the viewmodels stop calling back into a destroyed fragment.
        if (this::timer.isInitialized) {
            timer.cancel()
        }
        homeViewModel.deleteObserver(this)
        reportBlockViewmodel.deleteObserver(this)
        promotionViewmodel.deleteObserver(this)
    }

    /**
     * Report and block from the toolbar act on the card on screen.
     */
    fun itemClick(item: MenuItem): Boolean {
        // Acts on the card currently on screen. If the list is empty, the item is not handled and
        // false is returned.
        val position = fragmentHomeBinding.matchesViewPager.currentItem
        val profile = matchesList.getOrNull(position) ?: return false
        actionPosition = position
        if (this::reportMenu.isInitialized && item.itemId == reportMenu.itemId) {
            showReportDialog(profile)
            return true
        }
        if (this::blockMenu.isInitialized && item.itemId == blockMenu.itemId) {
            showBlockDialog(profile)
            return true
        }
        return false
    }

    override fun onInterestClick(view: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageviewLikeSkip: ImageView?, matchesScrollBar: ScrollView) {
        // Nothing is sent when the card or its ID is missing; otherwise the overlay shows a heart
        // until the reply hides it.
        val id = matchesList.getOrNull(position)?.BASIC?.ID ?: return
        actionPosition = position
        this.matchesScrollBar = matchesScrollBar
        if (layoutIntestedClick != null) {
            this.layoutIntestedClick = layoutIntestedClick
            layoutIntestedClick.visibility = View.VISIBLE
        }
        imageviewLikeSkip?.setImageResource(R.drawable.heart1)
        homeViewModel.callLikedApi(id, "1", "1")
    }

    override fun onSkipClick(view: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageviewLikeSkip: ImageView?, matchesScrollBar: ScrollView) {
        // Same as onInterestClick, but the overlay shows a close icon and the skip request is
        // sent.
        val id = matchesList.getOrNull(position)?.BASIC?.ID ?: return
        actionPosition = position
        this.matchesScrollBar = matchesScrollBar
        if (layoutIntestedClick != null) {
            this.layoutIntestedClick = layoutIntestedClick
            layoutIntestedClick.visibility = View.VISIBLE
        }
        imageviewLikeSkip?.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        homeViewModel.callSkipedApi(id, "1", "1")
    }

    override fun onChatClick(view: View?, position: Int) {
        // The reply is handled in the SUPER_CHAT branch, which opens the chat for the card at
        // actionPosition.
        val id = matchesList.getOrNull(position)?.BASIC?.ID ?: return
        actionPosition = position
        homeViewModel.callSuperChat(id)
    }

    override fun slideLeftClick(view: View?, position: Int, matchesScrollBar: ScrollView, layoutIntestedClick: ConstraintLayout) {
        this.matchesScrollBar = matchesScrollBar
        this.layoutIntestedClick = layoutIntestedClick
        // On the first card (position 0) nothing happens; from position 3 it moves to 2.
        if (position > 0) fragmentHomeBinding.matchesViewPager.currentItem = position - 1
    }

    override fun slideRightClick(view: View?, position: Int, matchesScrollBar: ScrollView, layoutIntestedClick: ConstraintLayout) {
        this.matchesScrollBar = matchesScrollBar
        this.layoutIntestedClick = layoutIntestedClick
        // Uses the same rule as after a like or skip, so sliding right past the last card starts a
        // reload.
        showNextCard(position)
    }

    override fun update(o: Observable?, arg: Any?) {
        // Dialog clicks are handled by view id and return early, so they never reach the
        // server-reply handling below.
        if (arg is View) {
            when (arg.id) {
                // Blocks the card saved as actionPosition when the menu item was tapped, and shows
                // the dialog's progress until BLOCK_CALL answers.
                R.id.btn_block_submit -> matchesList.getOrNull(actionPosition)?.BASIC?.ID?.let {
                    blockDialogBinding.showProgress.visibility = View.VISIBLE
                    reportBlockViewmodel.callBlockApi(it, "1", "1")
                }
                R.id.block_cancel -> blockDialog?.dismiss()
                // The card is removed only when the member closes the dialog after a successful
                // block, not when the block request succeeds.
                R.id.tv_blockcon, R.id.btn_block_close -> {
                    blockDialog?.dismiss()
                    removeCard(actionPosition)
                }
                R.id.ll_close -> promoDialog?.dismiss()
                R.id.pkg_one, R.id.pkg_two, R.id.pkg_three -> {
                    promoDialog?.dismiss()
                    startActivity(Intent(context, PackagedetailsActivity::class.java))
                }
            }
            return
        }
        // Replies that arrive after the fragment is detached are dropped, since getString and the
        // bindings need an attached fragment.
        if (arg !is CommonResult || !isAdded) return
        if (arg.reqType == RequestTypeNew.MATCHES_RESULT) {
            fragmentHomeBinding.homeProgress.visibility = View.GONE
        }
        // View reports are ignored whether or not they succeed. This check sits before the failure
        // branch so a failed view report shows no toast.
        if (arg.reqType == RequestTypeNew.VIEW_MATCHES) return
        // A failed load fills the empty layout with a message; any other failed request gets a
        // toast. Both clear the like/skip overlay and close the block dialog.
        if (arg.responseType != 1 || arg.response == null) {
            if (arg.reqType == RequestTypeNew.MATCHES_RESULT) showNoMatches(getString(R.string.empty_wrong))
            else ConstantsNew.showToastMessage(getString(R.string.report_error), context)
            hideLikeSkip()
            blockDialog?.dismiss()
            return
        }
        when (arg.reqType) {
            RequestTypeNew.MATCHES_RESULT -> {
                // The list is cleared even when parsing fails. A null parser or a RESPONSECODE
                // other than 1 leaves the list empty, so the "no matches" layout is shown.
                val parser = RetroConnectNew.getInstance().dataConvertor(arg.response, MatchesListParser::class.java)
                matchesList.clear()
                if (parser != null && parser.RESPONSECODE == 1) {
                    StoreSharedPrefData.INSTANCE.savePrefValue("REWARDCHAT", parser.REWARDCHAT, context)
                    parser.MATCHES?.let { matchesList.addAll(it) }
                }
                customPagerAdapter.notifyDataSetChanged()
                // Jumps to the first card without animation, because the old position may not
                // exist in the new list.
                fragmentHomeBinding.matchesViewPager.setCurrentItem(0, false)
                if (matchesList.isEmpty()) showNoMatches(getString(R.string.home_no_matches)) else showMatches()
                if (this::reportMenu.isInitialized) reportMenu.isVisible = matchesList.isNotEmpty()
                if (this::blockMenu.isInitialized) blockMenu.isVisible = matchesList.isNotEmpty()
                // a free member who has seen the day's matches waits for the next ones
                val remaining = parser?.REMAININGTIME?.toLongOrNull() ?: 0L
                if (remaining > 0 && StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", context) != "P") {
                    startTimer(remaining)
                }
            }
            RequestTypeNew.LIKED_CALL, RequestTypeNew.SKIPPED_CALL -> {
                val parser = arg.response.body() as BasicCommonParserNew
                hideLikeSkip()
                if (parser.RESPONSECODE == 1) {
                    // A like that makes a mutual match opens the promo screen and also moves on to
                    // the next card.
                    if (arg.reqType == RequestTypeNew.LIKED_CALL && parser.MUTUALLIKE == 1) showMutualLike(parser)
                    // The pager advances only on success; on failure the toast shows and the card
                    // stays in place.
                    showNextCard(actionPosition)
                } else {
                    ConstantsNew.showToastMessage(parser.MSG, context)
                }
            }
            RequestTypeNew.SUPER_CHAT -> {
                val parser = arg.response.body() as BasicCommonParserNew
                if (parser.RESPONSECODE == 1) {
                    StoreSharedPrefData.INSTANCE.savePrefValue("REWARDCHAT", parser.REWARDCHAT, context)
                    // Saves the new count, rebinds only this card, and then opens the chat with
                    // its member.
                    customPagerAdapter.notifyItemChanged(actionPosition)
                    openChatWindow(actionPosition)
                } else if (StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", context) != "P") {
                    showIntermediatePromo()
                } else {
                    ConstantsNew.showToastMessage(parser.MSG, context)
                }
            }
            RequestTypeNew.BLOCK_CALL -> {
                val parser = arg.response.body() as BasicCommonParserNew
                // On success, the dialog swaps its main content for the blocked message; the card
                // stays until the member closes the dialog.
                blockDialogBinding.showProgress.visibility = View.GONE
                if (parser.RESPONSECODE == 1) {
                    blockDialogBinding.llBlockMaincontent.visibility = View.GONE
                    blockDialogBinding.llBlockedContent.visibility = View.VISIBLE
                } else {
                    ConstantsNew.showToastMessage(parser.MSG, context)
                }
            }
            RequestTypeNew.REPORT_CALL -> {
                val parser = arg.response.body() as BasicCommonParserNew
                // A report never removes the card; it only shows a toast, either the sent message
                // or the server's message.
                ConstantsNew.showToastMessage(if (parser.RESPONSECODE == 1) getString(R.string.report_sent) else parser.MSG, context)
            }
        }
    }

    /**
     * Counts down tSeconds seconds on the free member's promo; at the end the matches come back.
     */
    fun startTimer(seconds: Long) {
        // The count is passed as a mutable holder, not as a number, so PromoCountDownTimer and
        // this method share one value.
        val tSeconds = Ref.LongRef()
        tSeconds.element = seconds
        // Any running timer is cancelled first, so a second load with time remaining never leaves
        // two timers running.
        if (this::timer.isInitialized) timer.cancel()
        fragmentHomeBinding.matchesViewPager.visibility = View.GONE
        fragmentHomeBinding.layoutNoMatches.visibility = View.GONE
        fragmentHomeBinding.layoutFreeMemberPayPromo.visibility = View.VISIBLE
        // 90 seconds becomes a 90000 ms countdown that ticks every 1000 ms.
        timer = PromoCountDownTimer(this, tSeconds, tSeconds.element * 1000, 1000).start()
    }

    /**
     * Hides the promo and reloads. If the reply still has time remaining, the MATCHES_RESULT
     * branch starts the timer again.
     */
    fun hideTimer() {
        fragmentHomeBinding.layoutFreeMemberPayPromo.visibility = View.GONE
        fragmentHomeBinding.homeProgress.visibility = View.VISIBLE
        homeViewModel.callMatches()
    }

    /**
     * The promo sheet a free member gets when no super chat is left; it can't be dragged away.
     */
    fun showIntermediatePromo() {
        // The sheet is inflated with no parent. Its clicks reach update() through
        // promotionViewmodel.
        val binding: PromotionChoosepackageBtmsheetBinding = DataBindingUtil.inflate(layoutInflater, R.layout.promotion_choosepackage_btmsheet, null, false)
        binding.viewmodel = promotionViewmodel
        binding.promotionContentImg.setImageResource(R.drawable.superchat_img)
        binding.promotionTitle.text = getString(R.string.home_superchat_promo_title)
        binding.promotionContent.text = getString(R.string.home_superchat_promo_content)
        promoDialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
        promoDialog?.setContentView(binding.root)
        // The sheet's container is looked up only once the sheet is shown, and the sheet is set to
        // expanded at that point.
        promoDialog?.setOnShowListener {
            val bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.addBottomSheetCallback(SheetStaysExpandedCallback(bottomSheetBehavior))
        }
        promoDialog?.show()
    }

    private fun showReportDialog(profile: MatchesListParser.MatchesValues) {
        // Each reason is a key/value pair: the value is listed, and the key of the tapped row is
        // sent. A missing ID or name is sent as an empty string.
        val reasons = LocalData.getDynamicArray(context, 1, "ABUSE", true).toList()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.home_report_title)
            .setItems(reasons.map { it.value }.toTypedArray()) { _, which ->
                reportBlockViewmodel.callReportApi(profile.BASIC?.ID ?: "", profile.BASIC?.NAME ?: "", reasons[which].key, "1")
            }
            .show()
    }

    private fun showBlockDialog(profile: MatchesListParser.MatchesValues) {
        // A new binding replaces the previous one on every open, so update() always changes the
        // dialog shown most recently.
        blockDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.block_dialog, null, false)
        blockDialogBinding.viewmodel = reportBlockViewmodel
        blockDialogBinding.tvMemname.text = getString(R.string.block_title)
        ConstantsNew.loadGlideImage(context, blockDialogBinding.oppsmemImg, profile.PHOTO?.THUMIMG, 0, 0, null, "small")
        blockDialog = Dialog(requireContext())
        blockDialog?.setContentView(blockDialogBinding.root)
        blockDialog?.show()
    }

    private fun showMutualLike(parser: BasicCommonParserNew) {
        // Reads the liked member from actionPosition; if that card is gone, nothing opens.
        val profile = matchesList.getOrNull(actionPosition) ?: return
        val intent = Intent(context, ChatPromoActivity::class.java)
        intent.putExtra("message", parser.MSG)
        intent.putExtra("sendername", profile.BASIC?.NAME)
        intent.putExtra("senderId", profile.BASIC?.ID)
        intent.putExtra("oppmemphoto", parser.PARTNERIMG)
        startActivity(intent)
    }

    private fun openChatWindow(position: Int) {
        val profile = matchesList.getOrNull(position) ?: return
        val extras = Bundle()
        // The chat window gets the partner's details and "homefrag" as the page it was opened
        // from.
        extras.putString(ConstantsNew.KEY_PARTNER_ID, profile.BASIC?.ID)
        extras.putString(ConstantsNew.KEY_PARTNER_NAME, profile.BASIC?.NAME)
        extras.putString(ConstantsNew.KEY_PARTNER_IMAGE, profile.PHOTO?.THUMIMG)
        extras.putString(ConstantsNew.KEY_PARTNER_AGE, profile.BASIC?.AGE)
        extras.putString("FromPage", "homefrag")
        val chat = Intent(context, ChatWindowActivity::class.java)
        chat.putExtras(extras)
        startActivity(chat)
    }

    private fun showNextCard(position: Int) {
        // Example: with 3 cards, position 1 moves to 2, but position 2 (the last card) triggers a
        // new load instead.
        if (position + 1 < matchesList.size) {
            fragmentHomeBinding.matchesViewPager.currentItem = position + 1
        } else {
            fragmentHomeBinding.homeProgress.visibility = View.VISIBLE
            homeViewModel.callMatches()
        }
    }

    private fun removeCard(position: Int) {
        // A position past the end is ignored. Removing the last remaining card triggers a reload.
        if (position >= matchesList.size) return
        matchesList.removeAt(position)
        customPagerAdapter.notifyDataSetChanged()
        if (matchesList.isEmpty()) {
            fragmentHomeBinding.homeProgress.visibility = View.VISIBLE
            homeViewModel.callMatches()
        }
    }

    private fun hideLikeSkip() {
        if (this::layoutIntestedClick.isInitialized) {
            // INVISIBLE keeps the overlay's space in the card's layout, so the card does not jump.
            layoutIntestedClick.visibility = View.INVISIBLE
        }
    }

    private fun showMatches() {
        // showMatches and showNoMatches are the two states of the page: each shows one of the
        // pager and the empty layout, and hides the other.
        fragmentHomeBinding.layoutNoMatches.visibility = View.GONE
        fragmentHomeBinding.matchesViewPager.visibility = View.VISIBLE
    }

    private fun showNoMatches(message: String) {
        fragmentHomeBinding.noMatchesText.text = message
        // The message is either the load-failure text or the no-matches text, chosen in update().
        fragmentHomeBinding.layoutNoMatches.visibility = View.VISIBLE
        fragmentHomeBinding.matchesViewPager.visibility = View.GONE
    }
}
