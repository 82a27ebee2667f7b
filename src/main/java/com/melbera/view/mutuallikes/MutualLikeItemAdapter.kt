/*
 * Shows a list of profile entries as RecyclerView rows with name and age, an info line, residence,
 * a paid-profile crown, and a dimmed, blurred look for blocked profiles. onCreateViewHolder
 * inflates the data-bound row layout, and onBindViewHolder fills the row for a position by reading
 * that entry from the list passed in. Clicks go to the listener registered with
 * setOnItemClickListener, except on blocked rows. Because holders are recycled, each styling
 * branch sets its views in both the on and the off case.
 */
package com.melbera.view.mutuallikes

import android.graphics.BlurMaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.databinding.AdapterMututalLikeItemBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.ViewedYouListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication

import jp.wasabeef.glide.transformations.BlurTransformation

import java.util.ArrayList

/**
 * The list may be null, which gives zero rows; activity supplies resources, and when it is null
 * the formatted texts come out null.
 */
class MutualLikeItemAdapter(val activity: FragmentActivity?, private val mutualLikeListArray: ArrayList<ViewedYouListParser.SearchProfile>?) :
    RecyclerView.Adapter<MutualLikeItemAdapter.MutualLikeListHolder>() {
    /**
     * Scratch value for the sect text; every bind assigns it before it is used, so no value
     * carries over between rows.
     */
    private var sect = ""
    private var mListener: InterestOnItemClickListener? = null

    class MutualLikeListHolder(val binding: AdapterMututalLikeItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(viewedYouList:ViewedYouListParser.SearchProfile){
            // Only the data-binding variable is set here; the texts and styling are set directly
            // in onBindViewHolder.
            binding.mutualLikeResult = viewedYouList
        }
    }

    /**
     * CREATE VIEW HOLDER
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MutualLikeListHolder {
        val viewedItemBinding: AdapterMututalLikeItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
            R.layout.adapter_mututal_like_item, parent, false)
        return MutualLikeListHolder(viewedItemBinding)
    }

    /**
     * DISPLAY VALUES FOR ROW ITEM
     *
     */
    override fun onBindViewHolder(holder: MutualLikeListHolder, position: Int) {
        // With a null list the binding variable is not set.
        mutualLikeListArray?.let { holder.bind(it[position]) }
        // The lambda captures the position at bind time, so the listener gets that position, not a
        // live adapter position.
        holder.itemView.setOnClickListener { v -> mListener?.onClick(v,position) }
        // Expects a non-null list and name at this point. Names over 10 characters are cut to
        // their first 10, so a 14-character name shows only its first 10.
        if (mutualLikeListArray?.get(position)?.getNAME()?.length!! > 10) {
            val name = mutualLikeListArray[position].getNAME().substring(0, 10)
            holder.binding.nameContainer.text = activity?.resources?.getString(
                R.string.list_name_age_txt, name,
                mutualLikeListArray[position].getAGE().toString()
            )?.let { ConstantsNew.fromAppHtml(it) }
        } else {
            holder.binding.nameContainer.text = activity?.resources?.getString(
                R.string.list_name_age_txt1,
                mutualLikeListArray?.get(position)?.getNAME(),
                mutualLikeListArray?.get(position)?.getAGE().toString()
            )?.let { ConstantsNew.fromAppHtml(it) }
        }
        val memType = StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext()) as String
        val gender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext()) as String

        // The profile's height is passed as a string together with the array name HEIGHT_array;
        // the returned text is used in the info line.
        val list_filter_key_height = LocalData.getValue(
            activity,
            1, "HEIGHT_array", mutualLikeListArray?.get(position)?.getHEIGHT().toString())
        val residentialYears = LocalData.getValue(
            activity,
            1,
            "RESIDENTSTATUSFILENAME_array",
            mutualLikeListArray?.get(position)?.getRESIDENTSTATUS().toString())

        /* Others */
        if (mutualLikeListArray?.get(position)?.getSECT()?.toString() != "9") {
            // Any sect code other than "9" is resolved through SectArray.
            sect = LocalData.getValue(
                activity,
                1,
                "SectArray",
                mutualLikeListArray?.get(position)?.getSECT().toString()
            )
        } else {
            // Code "9" uses the fixed other_sect string instead of a lookup.
            sect = activity?.resources?.getString(R.string.other_sect).toString()
        }
        // A null city fails this check as well as an empty one, so both use the two-value format
        // without a city.
        if(mutualLikeListArray?.get(position)?.getCITY()?.isEmpty() == false){
            holder.binding.otherInfoContainer.text =activity?.resources?.getString(
                R.string.home_info_containiner_txt,
                sect,
                list_filter_key_height,
                mutualLikeListArray?.get(position)?.getCITY()
            )
        }else{
            holder.binding.otherInfoContainer.text =activity?.resources?.getString(
                R.string.list_city_country_txt,
                sect,
                list_filter_key_height
            )
        }
        if (mutualLikeListArray?.get(position)?.getCOUNTRY() != "") {
            // Years of residence are added only when the status is not "0" and its lookup returned
            // text; for status "0" the row shows just the country.
            holder.binding.residenceCont.text =
                if (mutualLikeListArray?.get(position)?.getRESIDENTSTATUS()
                        .toString() != "0" && residentialYears != "") {
                    activity?.resources?.getString(
                        R.string.list_city_country_txt,
                        mutualLikeListArray?.get(position)?.getCOUNTRY(),
                        residentialYears
                    )
                } else {
                    mutualLikeListArray?.get(position)?.getCOUNTRY()
                }
        } else {
            holder.binding.residenceCont.text = ""
        }

        /*******BACKGROUND TO PROFILE INFO*****************/
        if (mutualLikeListArray?.get(position)?.getENTRYTYPE()
                ?.contains("P") == true
        ) {
            /* Paid Logo shown */
            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.bg_list_place_holder_paid)
            // Paid entries are those whose entry type contains "P".
            holder.binding.crownEnable.setImageResource(R.drawable.ic_crown)
        } else {
            /* Default background and no crown for other profiles */
            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.ic_bg_interest_cont)
            // Resource 0 clears the crown so a recycled row from a paid profile does not keep it.
            holder.binding.crownEnable.setImageResource(0)
        }

        /*
         * Clicks on blocked profiles are ignored
         */
        holder.itemView.setOnClickListener { view ->
            if (mutualLikeListArray?.get(position)?.getBLOCKED() == 1) {
                // A click on a blocked row removes its listener, so further clicks on that view do
                // nothing until the row is bound again.
                view.setOnClickListener(null)
            } else {
                mListener?.onClick(view, position)
            }
        }


        // Blocked profiles: dim the card and blur photo and details
        if (mutualLikeListArray?.get(position)?.getBLOCKED() == 1) {
            // The card is dimmed to 20% opacity.
            holder.binding.profileInfoCont.setAlpha(0.2f)
            // The photo is loaded with a blur radius of 25.
            Glide.with(MmatchApplication.getContext())
                .load(mutualLikeListArray[position].getPHOTOPATH())
                .transform(BlurTransformation(25))
                .into(holder.binding.profileImage)
            holder.binding.blockTxt.visibility = View.VISIBLE
            holder.binding.nameContainer.visibility = View.INVISIBLE
            // The blocked variant of the name is shown in nameblockcon while nameContainer stays
            // invisible but keeps its space.
            holder.binding.nameblockcon.visibility = View.VISIBLE
            if (mutualLikeListArray?.get(position)?.getNAME()?.length!! > 10) {
                val name = mutualLikeListArray[position].getNAME().substring(0, 10)
                holder.binding.nameblockcon.text = activity?.resources?.getString(
                    R.string.list_name_age_txt1, name,
                    mutualLikeListArray[position].getAGE().toString()
                )?.let { ConstantsNew.fromAppHtml(it) }
            } else {
                holder.binding.nameblockcon.text = activity?.resources?.getString(
                    R.string.list_name_age_txt1,
                    mutualLikeListArray?.get(position)?.getNAME(),
                    mutualLikeListArray?.get(position)?.getAGE().toString()
                )?.let { ConstantsNew.fromAppHtml(it) }
            }
            //blur the text
            holder.binding.otherInfoContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Software layers let the paint's BlurMaskFilter take effect; hardware-accelerated
            // drawing may ignore it.
            holder.binding.residenceCont.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The blur radius follows the text size, e.g. 40 px text gives a 10 px blur.
            val filter = BlurMaskFilter(
                holder.binding.otherInfoContainer.getTextSize() / 4,
                BlurMaskFilter.Blur.NORMAL
            )
            holder.binding.otherInfoContainer.getPaint()
                .setMaskFilter(filter)
            val residenceFilter = BlurMaskFilter(
                holder.binding.residenceCont.getTextSize() / 4,
                BlurMaskFilter.Blur.NORMAL
            )
            holder.binding.residenceCont.getPaint().setMaskFilter(residenceFilter)
        } else {
            // Undoes each blocked-row effect (alpha, visibility, mask filters) so a recycled view
            // shows normally.
            holder.binding.profileInfoCont.setAlpha(1.0f)
            holder.binding.blockTxt.visibility = View.GONE
            holder.binding.nameContainer.visibility = View.VISIBLE
            holder.binding.nameblockcon.visibility = View.GONE
            holder.binding.otherInfoContainer.getPaint().setMaskFilter(null)
            holder.binding.residenceCont.getPaint().setMaskFilter(null)
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: InterestOnItemClickListener) {
        mListener = listener
    }

    /**
     * THIS METHOD IS USED TO RETRIEVE THE ITEM COUNT ASSIGNED FOR  OBJECTS AND
     * ADAPTER
     *
     *
     */
    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mutualLikeListArray?.size ?: 0
    }

    /**
     * Interface for Item Click
     */
    interface InterestOnItemClickListener {
        /**
         * Gets the clicked row view and the position the row was bound with.
         */
        fun onClick(view: View, position: Int)
    }
}
