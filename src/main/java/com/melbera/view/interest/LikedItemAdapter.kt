/*
 * Binds a nullable list of profiles into card rows in a RecyclerView, masking parts of each card
 * according to the viewer's stored membership type and gender and each profile's blocked flag.
 * onBindViewHolder first calls LikedListHolder.bind, which sets the data-binding variable and
 * loads or blurs the photo, then overwrites the name, info and residence texts and the styling
 * directly. Both read the same two preference keys on every bind. Taps are forwarded with the
 * adapter position to the listener supplied through setOnItemClickListener, unless the row is
 * blocked or the viewer is gated.
 */
package com.melbera.view.interest

import android.graphics.BlurMaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.databinding.AdapterLikedItemBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.ViewedYouListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Every row reads likedListArray by position with !!, so a null list only works while getItemCount
 * reports 0 rows.
 */
class LikedItemAdapter(val activity: FragmentActivity?, private val likedListArray: ArrayList<ViewedYouListParser.SearchProfile>?) : RecyclerView.Adapter<LikedItemAdapter.LikedListHolder>() {

    private var mListener: InterestOnItemClickListener? = null
    /**
     * Holds the sect label for the row currently being bound and is rewritten on each bind.
     */
    private var sect: String = ""

    /**
     * bind runs first, so the texts and visibilities set afterwards win over anything the binding
     * layout computes from the same profile.
     */
    override fun onBindViewHolder(holder: LikedListHolder, position: Int) {
        likedListArray?.get(position)?.let { holder.bind(it) }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mListener?.onClick(v, position)
            }

        })
        // NAME must be non-null here, or the !! throws. A 19-character name such as "Alexandria
        // Smithson" is cut to its first 15 characters, "Alexandria Smit", and formatted with
        // list_name_age_txt instead of list_name_age_txt1.
        if (likedListArray?.get(position)?.NAME?.length!! > 15) {
            val name: String = likedListArray!![position].NAME!!
            val name_full = name.substring(0, 15)
            holder.binding.nameContainer.setText(activity?.getResources()?.getString(R.string.list_name_age_txt, name_full, likedListArray!![position].AGE.toString())?.let { ConstantsNew.fromAppHtml(it) })
        } else {
            holder.binding.nameContainer.setText(activity?.getResources()?.getString(R.string.list_name_age_txt1, likedListArray!![position].NAME, likedListArray!![position].AGE.toString())?.let { ConstantsNew.fromAppHtml(it) })
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mListener?.onClick(v, position)
            }

        })
        // Height and resident status are stored as codes and turned into display text by LocalData
        // lookups keyed by array name.
        val HEIGHT_array = LocalData.getValue(activity, 1, "HEIGHT_array", likedListArray!![position].HEIGHT.toString())
        val residence = LocalData.getValue(activity, 1, "RESIDENTSTATUSFILENAME_array", likedListArray!![position].RESIDENTSTATUS.toString())
        // Sect code "9" takes the other_sect string; any other code is looked up in SectArray.
        sect = if (likedListArray!![position].SECT.toString() != "9")
            LocalData.getValue(activity, 1, "SectArray", likedListArray!![position].SECT.toString())
        else
            activity?.getResources()?.getString(R.string.other_sect).toString()
        // CITY must be non-null. An empty city selects the two-value format with sect and height,
        // otherwise the three-value format appends the city.
        if (likedListArray!![position].CITY!! == "") {
            var s = activity?.getResources()?.getString(R.string.list_city_country_txt, sect, HEIGHT_array)
            holder.binding.otherInfoContainer.setText(s)
        } else {
            var s = activity?.getResources()?.getString(R.string.home_info_containiner_txt, sect, HEIGHT_array, likedListArray!![position].CITY)
            holder.binding.otherInfoContainer.setText(s)
        }
        // Both preferences are cast to String and default to an empty string when unset.
        val mProfileType = StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext()) as String
        val mGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext()) as String
        // Any viewer who is neither type "P" nor gender "F", for example type "F" with gender "M",
        // sees the free-member teaser with the city in 15sp text, padded 50px above and 30px
        // below, instead of country and residence.
        if (mProfileType != "P" && mGender != "F") {
            holder.binding.residenceCont.setTextSize(15.0F)
            holder.binding.residenceCont.setPadding(0, 50, 0, 30)
            holder.binding.residenceCont.setText(activity?.getResources()?.getString(R.string.residencecont_freemem_txt_likedyou, likedListArray!![position].CITY)?.let { ConstantsNew.fromAppHtml(it) })
        } else {

            if (likedListArray!![position].COUNTRY == "") {
                holder.binding.residenceCont.setText("")
            } else {
                // Residence text is appended only when the status code is not "0" and the lookup
                // returned non-empty text; otherwise only the country shows.
                if (likedListArray!![position].RESIDENTSTATUS.toString() != "0" && residence != "") {
                    holder.binding.residenceCont.setText(activity?.getResources()?.getString(R.string.list_city_country_txt, likedListArray!![position].COUNTRY, residence))
                } else {

                    holder.binding.residenceCont.setText(likedListArray!![position].COUNTRY)
                }
            }
        }

        // ENTRYTYPE must be non-null. A "P" anywhere in it marks a paid entry with the paid
        // background and crown, and resource 0 clears the crown on recycled rows.
        if (likedListArray!![position].ENTRYTYPE!!.contains("P")) {

            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.bg_list_place_holder_paid)
            holder.binding.crownEnable.setImageResource(R.drawable.ic_crown)
        } else {

            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.ic_bg_interest_cont)
            holder.binding.crownEnable.setImageResource(0)
        }

        // A view keeps a single click listener, so this one replaces the two set above. For a
        // blocked profile or a type "F" male viewer, the first tap removes the listener and later
        // taps do nothing until the row is bound again.
        holder.itemView.setOnClickListener {
            if (likedListArray!![position].BLOCKED != 1) {
                if (mProfileType == "F" && mGender == "M") {
                    it.setOnClickListener(null)
                } else {
                    mListener?.onClick(it, position)
                }
            } else {
                it.setOnClickListener(null)
            }
        }
        // Blocked profiles get a faded card, a photo blurred with radius 25 that replaces the one
        // bind loaded, and a separate name field shown in place of nameContainer.
        if (likedListArray!![position].BLOCKED == 1) {
            val radius = 25
            holder.binding.profileInfoCont.setAlpha(0.2f)
            Glide.with(MmatchApplication.getContext()!!).load(likedListArray!![position].PHOTOPATH).transform(BlurTransformation(radius)).into(holder.binding.profileImage)
            holder.binding.blockTxt.visibility = View.VISIBLE
            holder.binding.nameContainer.visibility = View.INVISIBLE
            holder.binding.nameblockcon.visibility = View.VISIBLE

            if (likedListArray!![position].NAME!!.length > 15) {
                val name: String = likedListArray!![position].NAME!!
                val name_full = name.substring(0, 15)
                holder.binding.nameblockcon.setText(activity?.getResources()?.getString(R.string.list_name_age_txt1, name_full, likedListArray!![position].AGE.toString())?.let { ConstantsNew.fromAppHtml(it) })
            } else {
                holder.binding.nameblockcon.setText(activity?.getResources()?.getString(R.string.list_name_age_txt1, likedListArray!![position].NAME, likedListArray!![position].AGE.toString())?.let { ConstantsNew.fromAppHtml(it) })
            }

            // Blur masks need software rendering
            holder.binding.otherInfoContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            holder.binding.residenceCont.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // The blur radius scales with the text size, so 48px text gets a 12px blur.
            var filter: BlurMaskFilter = BlurMaskFilter(holder.binding.otherInfoContainer.getTextSize() / 4, BlurMaskFilter.Blur.NORMAL)
            holder.binding.otherInfoContainer.getPaint().setMaskFilter(filter)
            var filter1: BlurMaskFilter = BlurMaskFilter(holder.binding.residenceCont.getTextSize() / 4, BlurMaskFilter.Blur.NORMAL)
            holder.binding.residenceCont.getPaint().setMaskFilter(filter1)
        } else {
            holder.binding.profileInfoCont.setAlpha(1.0f)
            holder.binding.blockTxt.visibility = View.GONE
            holder.binding.nameContainer.visibility = View.VISIBLE
            holder.binding.nameblockcon.visibility = View.GONE
            // Clearing the masks keeps a recycled view from carrying a blocked row's blur onto a
            // normal row.
            holder.binding.otherInfoContainer.getPaint().setMaskFilter(null)
            holder.binding.residenceCont.getPaint().setMaskFilter(null)
        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikedListHolder {
        val binding = DataBindingUtil.inflate<AdapterLikedItemBinding>(
                LayoutInflater.from(activity), R.layout.adapter_liked_item, parent, false)
        return LikedListHolder(binding)
    }

    fun setOnItemClickListener(listener: InterestOnItemClickListener) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return likedListArray?.size ?: 0
    }

    public interface InterestOnItemClickListener {
        fun onClick(view: View, position: Int)
    }

    class LikedListHolder(binding: AdapterLikedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: AdapterLikedItemBinding
        /**
         * Reads the same preferences as onBindViewHolder. A type "F" male viewer gets a blurred
         * name, hidden info line and a photo blurred with radius 10; everyone else gets the small
         * image through ConstantsNew.
         */
        fun bind(likedResult: ViewedYouListParser.SearchProfile) {
            binding.setLikedResult(likedResult)
            val mProfileType = StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext()) as String
            val mGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext()) as String
            if (mProfileType == "F" && mGender == "M") {

                // Blur the name and photo for this membership type and gender
                binding.nameContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                // Divides by 5 rather than 4, so the name blur is lighter than the blocked-row
                // blur for the same text size.
                var filter: BlurMaskFilter = BlurMaskFilter(binding.nameContainer.getTextSize() / 5, BlurMaskFilter.Blur.NORMAL)
                binding.nameContainer.getPaint().setMaskFilter(filter)


                binding.otherInfoContainer.visibility = View.GONE
                Glide.with(MmatchApplication.getContext()!!).load(likedResult.PHOTOPATH).transform(BlurTransformation(10)).into(binding.profileImage)
            } else {

                // A null photo path clears whatever image a recycled view last showed.
                likedResult.PHOTOPATH?.let {
                    ConstantsNew.loadGlideImage(MmatchApplication.getContext()!!, binding.profileImage, it, 0, 0, null, "small")
                }
                if (likedResult.PHOTOPATH == null) Glide.with(MmatchApplication.getContext()!!).clear(binding.profileImage)
            }

        }


        init {
            this.binding = binding
        }


    }
}
