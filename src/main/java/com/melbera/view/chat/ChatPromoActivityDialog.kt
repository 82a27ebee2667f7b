/*
 * Shows a bottom-anchored promo dialog after a mutual like, owned by a ChatPromoActivity. It shows
 * the member's and the partner's photos, a line naming the sender, and one button whose label and
 * target depend on the stored member type. The input map supplies the sender id, name and photo,
 * and shared preferences supply the member's gender, type and thumbnail. Every exit (back, skip,
 * the button, or detaching from the window) finishes the host activity, so the context passed in
 * must be a ChatPromoActivity or the cast throws.
 */
package com.melbera.view.chat

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.melbera.R
import com.melbera.databinding.ActivityChatpromoBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.MmatchApplication
import com.melbera.view.upgrade.PackagedetailsActivity

class ChatPromoActivityDialog(mcontext: Context, mutualvalue: HashMap<String, String>?) : Dialog(mcontext) {
    lateinit var binding: ActivityChatpromoBinding
    val mcontext: Context by lazy { mcontext }
    val mutualvalue: HashMap<String, String>? by lazy { mutualvalue }
    /**
     * Read at construction rather than lazily, so it is null when the map is null or has no
     * "senderid" key; that null then reaches the chat extras unchanged.
     */
    val senderid = mutualvalue?.get("senderid")
    /**
     * Calling toString on a missing value gives the text "null", so the chat screen would receive
     * that literal name.
     */
    val sendername: String by lazy { mutualvalue?.get("sendername").toString() }
    val oppmemphoto: String by lazy { mutualvalue?.get("oppmemphoto").toString() }
    val gender: String by lazy { StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", mcontext) as String }
    var photomem : String = ""
    var entryType : String = ""
    val memGender: String by lazy { SharedDataFile.sharedDataContext().getPref("MMGENDER", "") as String }

    /**
     * Dismisses the dialog and closes the host as well, so the user never returns to the empty
     * promo activity.
     */
    override fun onBackPressed() {
        dismiss()
        (mcontext as ChatPromoActivity).finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chatpromo, null, false)
        setContentView(binding.root)

        // Show the dialog at the bottom over a transparent background
        val window = window
        val wlp = window?.attributes

        wlp?.gravity = Gravity.BOTTOM
        wlp?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window?.setAttributes(wlp)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        wlp?.windowAnimations = R.style.ChatPromoDialogAnimation

        // With no map, the layout's default text stays in place.
        if (mutualvalue != null) {
            binding.tvBothliked.text =
                ConstantsNew.fromAppHtml(context.getString(R.string.both_liked_txt,mcontext.resources.getString(R.string.str_you),mutualvalue?.get("sendername")))
        }
        photomem= SharedDataFile.sharedDataContext().getPref("PHOTOTHUMB", "") as String
        entryType= SharedDataFile.sharedDataContext().getPref("MMMEMTYPE", "") as String


       // Any gender other than "M", including an empty preference, takes the second branch. That
       // branch swaps the avatar fallbacks and uses the "him" label.
       if(memGender == "M") {
           if (entryType == "P") {

               binding.btnChather.text = context.getString(R.string.chat_with_her)
           }else {
               binding.btnChather.text = context.getString(R.string.upgradechatcta)
           }
           ConstantsNew.loadGlideImage(mcontext, binding.memImg, photomem, R.drawable.avatar_male_small, R.drawable.avatar_male_small, null, "mutuallike")
            ConstantsNew.loadGlideImage(mcontext, binding.partnerImg, oppmemphoto, R.drawable.avatar_female_small, R.drawable.avatar_female_small, null, "small")
        }else{
           if (entryType == "P") {
               binding.btnChather.text = context.getString(R.string.chat_with_him)
           }else{
               binding.btnChather.text = context.getString(R.string.upgradechatcta)
           }
           ConstantsNew.loadGlideImage(mcontext, binding.partnerImg, oppmemphoto, R.drawable.avatar_male_small, R.drawable.avatar_male_small, null, "small")
            ConstantsNew.loadGlideImage(mcontext, binding.memImg, photomem, R.drawable.avatar_female_small, R.drawable.avatar_female_small, null, "mutuallike")
        }

        // Skip only finishes the host; the dialog closes along with it.
        binding.tvSkip.setOnClickListener {
            AnalyticsManager.sendEvent(context, "SuperChat", "Chatpopup", "Skip")
           (mcontext as ChatPromoActivity).finish()
        }

        binding.btnChather.setOnClickListener {
            // Only member type "P" opens the chat with the partner's id and name. Every other
            // type, including an empty one, is sent to the package screen.
            if (entryType == "P") {

                val extras = Bundle()
                extras.putString(ConstantsNew.KEY_PARTNER_ID, senderid)

                extras.putString(ConstantsNew.KEY_PARTNER_NAME, sendername)
                val intentPass = Intent(mcontext, ChatWindowActivity::class.java)
                intentPass.putExtras(extras)
                AnalyticsManager.sendEvent(context, "SuperChat", "Chatpopup", "Initiate Chat")
                // The extras go into the intent.
                mcontext.startActivity(intentPass)
            }else{
                mcontext.startActivity(Intent(mcontext,PackagedetailsActivity::class.java))
            }
            (mcontext as ChatPromoActivity).finish()

        }

        // Rating flags are set only when no five-star rating is stored (0) and the hold state is
        // 0. They are also skipped when the sender id is missing.
        if((StoreSharedPrefData.INSTANCE.getPref("FIVESTARRATING",0,MmatchApplication.getContext()) as Int)==0 && ConstantsNew.ratingPopUpHoldState()==0){
            senderid?.let { ConstantsNew.setMutualBasedRatingFlags(it) }

        }

    }

    /**
     * Detaching also finishes the host, so the activity does not outlive its dialog.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismiss()
        (mcontext as ChatPromoActivity).finish()
    }

}
