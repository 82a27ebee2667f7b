/*
 * Fills RecyclerView rows from a list of viewed-profile entries, showing name and age, a line
 * built from LocalData.getValue results, residence text and a paid-entry badge. onCreateViewHolder
 * inflates a data-bound row. onBindViewHolder first calls the holder's bind, which loads or blurs
 * the photo according to the viewer's stored MMMEMTYPE and MMGENDER preferences, then fills the
 * text fields from the same two preferences. Entries with BLOCKED equal to 1 get a dimmed card, a
 * blurred photo and blurred text. Every visual state set in one branch is reset in the other,
 * because rows are reused for different entries.
 */
package com.melbera.view.interest

import android.graphics.BlurMaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melbera.R
import com.melbera.databinding.AdapterViewedItemBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.ViewedYouListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * activity may be null: every resource lookup goes through safe calls, so the text becomes null
 * instead of throwing. A null list yields zero rows.
 */
class ViewedItemAdapter(
    val activity: FragmentActivity?,
    private val viewedListArray: ArrayList<ViewedYouListParser.SearchProfile>?
) : RecyclerView.Adapter<ViewedItemAdapter.ViewedYouListHolder>() {
    /**
     * Rewritten on every bind and read only within that same bind, so a value never carries over
     * to another row.
     */
    private var sect = ""
    /**
     * While this is null, taps on clickable rows do nothing.
     */
    private var mListener: InterestOnItemClickListener? = null

    interface InterestOnItemClickListener {
        fun onClick(view: View, position: Int)
    }

    fun setOnItemClickListener(listener: InterestOnItemClickListener) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: ViewedYouListHolder, position: Int) {
        if (viewedListArray == null) {
            return
        }
        // bind runs first so that the photo and the viewer-dependent blur are set before the text
        // fields below are filled.
        holder.bind(viewedListArray[position])

        // Names longer than 15 characters are cut to their first 15: a 20-character name shows
        // characters 0–14. Long names use list_name_age_txt and short names use
        // list_name_age_txt1.
        if (viewedListArray[position].NAME.length > 15) {
            val name = viewedListArray[position].NAME
            holder.binding.nameContainer.text =
                activity?.resources?.getString(
                    R.string.list_name_age_txt,
                    name.substring(0, 15), viewedListArray[position].AGE.toString()
                )?.let { ConstantsNew.fromAppHtml(it) }
        } else {
            holder.binding.nameContainer.text =
                activity?.resources?.getString(
                    R.string.list_name_age_txt1,
                    viewedListArray[position].NAME,
                    viewedListArray[position].AGE.toString()
                )?.let { ConstantsNew.fromAppHtml(it) }
        }

        // Both values come from LocalData.getValue with the entry's raw field as the last
        // argument. residentStatus is used only in the residence branch further down.
        val height = LocalData.getValue(
            activity,
            1,
            "HEIGHT_array",
            viewedListArray[position].HEIGHT.toString()
        )
        val residentStatus = LocalData.getValue(
            activity,
            1,
            "RESIDENTSTATUSFILENAME_array",
            viewedListArray[position].RESIDENTSTATUS.toString()
        )
        // A SECT value of "9" skips the lookup and shows the other_sect string instead.
        if (viewedListArray[position].SECT.toString() != "9") {
            sect = LocalData.getValue(activity, 1, "SectArray", viewedListArray[position].SECT.toString())
        } else {
            sect = activity?.resources?.getString(R.string.other_sect).toString()
        }
        // An empty or null CITY uses the two-argument format; otherwise the city is added as a
        // third argument.
        if (viewedListArray[position].CITY.isNullOrEmpty()) {
            holder.binding.otherInfoContainer.text = activity?.resources?.getString(
                R.string.list_city_country_txt,
                sect,
                height
            )
        } else {
            holder.binding.otherInfoContainer.text = activity?.resources?.getString(
                R.string.home_info_containiner_txt,
                sect,
                height,
                viewedListArray[position].CITY
            )
        }
        val mmemTypeViewedItem = StoreSharedPrefData.INSTANCE.getPref(
            "MMMEMTYPE",
            "",
            MmatchApplication.getContext()
        ) as String
        val mmGenderViewedItem = StoreSharedPrefData.INSTANCE.getPref(
            "MMGENDER",
            "",
            MmatchApplication.getContext()
        ) as String
        // This is true unless the viewer's type is "P" or their gender is "F". For example, type
        // "F" with gender "M" enters this branch and gets the free-member residence text, with 50
        // px top and 30 px bottom padding.
        if (mmemTypeViewedItem != "P" && mmGenderViewedItem != "F") {
            holder.binding.residenceCont.setPadding(
                0,
                50,
                0,
                30
            )
            holder.binding.residenceCont.text =
                activity?.resources?.getString(
                    R.string.residencecont_freemem_txt_viewed,
                    viewedListArray[position].CITY
                )?.let { ConstantsNew.fromAppHtml(it) }
            holder.binding.residenceCont.textSize = 15f
        } else {
            // The padding is reset to zero here because a reused row may still carry the padding
            // from the other branch.
            holder.binding.residenceCont.setPadding(
                0,
                0,
                0,
                0
            )
            // An empty COUNTRY clears the text. A RESIDENTSTATUS of "0", or an empty lookup
            // result, shows the country alone; otherwise the country and status are shown
            // together.
            if (viewedListArray[position].COUNTRY != "") {
                if (viewedListArray[position].RESIDENTSTATUS.toString() == "0" || residentStatus == "") {
                    holder.binding.residenceCont.text = viewedListArray[position].COUNTRY
                } else {
                    holder.binding.residenceCont.text = activity?.resources?.getString(
                        R.string.list_city_country_txt,
                        viewedListArray[position].COUNTRY,
                        residentStatus
                    )
                }
            } else {
                holder.binding.residenceCont.text = ""
            }
        }
        // A null ENTRYTYPE compares as not true, so it gets the plain background.
        if (viewedListArray[position].ENTRYTYPE?.contains("P") == true) {
            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.bg_list_place_holder_paid)
            holder.binding.crownEnable.setImageResource(com.melbera.R.drawable.ic_crown)
        } else {
            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.ic_bg_interest_cont)
            // Resource 0 clears the crown a reused row may still show.
            holder.binding.crownEnable.setImageResource(0)
        }
        // && binds tighter than ||, so taps are blocked for a blocked entry, or for a viewer of
        // type "F" with gender "M". In that case the first tap removes the listener instead of
        // forwarding the tap.
        holder.itemView.setOnClickListener { view ->
            if (viewedListArray[position].BLOCKED == 1 || mmemTypeViewedItem == "F" && mmGenderViewedItem == "M") {
                view.setOnClickListener(null)
            } else {
                if (mListener != null) {
                    mListener!!.onClick(view, position)
                }
            }
        }
        // Chosen in both branches and applied once after the if, so residenceCont's filter is
        // always either set or cleared.
        val new_filter_address: BlurMaskFilter?
        if (viewedListArray[position].BLOCKED == 1) {
            holder.binding.profileInfoCont.setAlpha((0.2).toFloat())
            // Glide replaces any earlier request on the same view, so this radius-25 blur wins
            // over the image loaded in bind.
            Glide.with(MmatchApplication.getContext())
                .load(viewedListArray[position].PHOTOPATH)
                .transform(BlurTransformation(25)).into(holder.binding.profileImage)
            holder.binding.blockTxt.visibility = View.VISIBLE
            holder.binding.nameContainer.visibility = View.INVISIBLE
            holder.binding.nameblockcon.visibility = View.VISIBLE

            // Both branches here use list_name_age_txt1. Only the 15-character cut differs.
            if (viewedListArray[position].NAME.length > 15) {
                val name = viewedListArray[position].NAME
                holder.binding.nameblockcon.text =
                    activity?.resources?.getString(
                        R.string.list_name_age_txt1,
                        name.substring(0, 15), viewedListArray[position].AGE.toString()
                    )?.let { ConstantsNew.fromAppHtml(it) }
            } else {
                holder.binding.nameblockcon.text =
                    activity?.resources?.getString(
                        R.string.list_name_age_txt1,
                        viewedListArray[position].NAME,
                        viewedListArray[position].AGE.toString()
                    )?.let { ConstantsNew.fromAppHtml(it) }
            }
            // BlurMaskFilter is not drawn under hardware acceleration, so these views switch to
            // software layers first.
            holder.binding.otherInfoContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            holder.binding.residenceCont.setLayerType(View.LAYER_TYPE_SOFTWARE, null)


            // The blur radius scales with the text size: 40 px text gives a 10 px blur.
            val new_filter_addressLine =
                BlurMaskFilter(
                    holder.binding.otherInfoContainer.getTextSize() / 4,
                    BlurMaskFilter.Blur.NORMAL
                )
            holder.binding.otherInfoContainer.paint.setMaskFilter(new_filter_addressLine)

            new_filter_address =
                BlurMaskFilter(
                    holder.binding.residenceCont.getTextSize() / 4,
                    BlurMaskFilter.Blur.NORMAL
                )
        } else {
            // Undoes every blocked-state change above, so a reused row shows a normal entry again.
            holder.binding.profileInfoCont.setAlpha(1F)
            holder.binding.blockTxt.visibility = View.GONE
            holder.binding.nameContainer.visibility = View.VISIBLE
            holder.binding.nameblockcon.visibility = View.GONE
            new_filter_address = null
            holder.binding.otherInfoContainer.paint.setMaskFilter(null)
        }
        holder.binding.residenceCont.paint.setMaskFilter(new_filter_address)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewedYouListHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<AdapterViewedItemBinding>(
            LayoutInflater.from(activity),
            R.layout.adapter_viewed_item,
            parent,
            false
        ) as AdapterViewedItemBinding
        return ViewedYouListHolder(binding)
    }

    override fun getItemCount(): Int {
        return viewedListArray?.size ?: 0
    }

    /**
     * binding is public so that onBindViewHolder can reach each view in the row directly.
     */
    class ViewedYouListHolder(val binding: AdapterViewedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Stores the entry in the layout's viewdYouResult variable, then decides how the photo and
         * name are drawn for the current viewer.
         */
        fun bind(searchProfile: ViewedYouListParser.SearchProfile) {
            binding.viewdYouResult = searchProfile

            val mmemTypeViewedItem = StoreSharedPrefData.INSTANCE.getPref(
                "MMMEMTYPE",
                "",
                MmatchApplication.getContext()
            ) as String
            val mmGenderViewedItem = StoreSharedPrefData.INSTANCE.getPref(
                "MMGENDER",
                "",
                MmatchApplication.getContext()
            ) as String
            // Free members of type "F" with gender "M" only see a blurred profile
            if (mmemTypeViewedItem == "F" && mmGenderViewedItem == "M") {
                // The name blur uses a third of the text size: 45 px text gives a 15 px radius,
                // stronger than the quarter used for blocked entries.
                binding.nameContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                val new_filter_name =
                    BlurMaskFilter(
                        binding.nameContainer.getTextSize() / 3,
                        BlurMaskFilter.Blur.NORMAL
                    )
                binding.nameContainer.paint.setMaskFilter(new_filter_name)

                binding.otherInfoContainer.visibility = View.GONE
                binding.profileInfoCont.setAlpha((0.2).toFloat())
                // This radius-10 blur is weaker than the radius-25 blur for blocked entries. For
                // those entries it is replaced by onBindViewHolder's later load.
                Glide.with(MmatchApplication.getContext())
                    .load(searchProfile.PHOTOPATH)
                    .transform(BlurTransformation(10)).into(binding.profileImage)
            } else {
                val photopath = searchProfile.PHOTOPATH
                // A null PHOTOPATH clears the view, so a reused row never keeps the previous
                // entry's photo.
                if (photopath != null) {
                    ConstantsNew.loadGlideImage(
                        MmatchApplication.getContext(),
                        binding.profileImage, photopath, 0, 0, null,
                        "small"
                    )
                } else {
                    Glide.with(MmatchApplication.getContext()).clear(binding.profileImage)
                }
            }
        }
    }

}
