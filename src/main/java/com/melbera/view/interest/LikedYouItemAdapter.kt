/*
 * Binds each SearchProfile in the liked-you list to a data-bound row, building the name/age,
 * sect/height/city and country/residence lines from string resources and LocalData lookups.
 * onCreateViewHolder inflates the row layout. onBindViewHolder first hands the profile to the
 * binding, then overwrites that row's text views and styling. A row whose BLOCKED flag is 1 gets a
 * dimmed info panel, a blurred photo, blurred info text and a replacement name label, while any
 * other row has those changes undone because holders are reused across positions. Taps go to the
 * listener given through setOnItemClickListener, along with the bound position.
 */
package com.melbera.view.interest

import android.app.Activity
import android.graphics.BlurMaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melbera.R
import com.melbera.databinding.AdapterLikedyouItemBinding
import com.melbera.model.api.ConstantsNew.Companion.fromAppHtml
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.ViewedYouListParser.SearchProfile
import com.melbera.util.MmatchApplication
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Adapter for the "liked you" list that fills each row from a SearchProfile and blurs or dims rows
 * whose BLOCKED flag is 1. A null list is shown as an empty list.
 */
class LikedYouItemAdapter(val activity: Activity?, private val likedYouListArray: ArrayList<SearchProfile>?) : RecyclerView.Adapter<LikedYouItemAdapter.LikedYouListHolder>() {

    /**
     * Receives row taps. While it is null, taps are ignored.
     */
    private var mListener: InterestOnItemClickListener? = null
    /**
     * Holds the sect label for the row currently being bound. It is reassigned on every bind
     * before it is read, so no value carries over between rows.
     */
    private var sect: String = ""

    fun setOnItemClickListener(listener: InterestOnItemClickListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikedYouListHolder {
        val binding = DataBindingUtil.inflate<AdapterLikedyouItemBinding>(LayoutInflater.from(activity),
                R.layout.adapter_likedyou_item, parent, false)
        return LikedYouListHolder(binding)
    }

    /**
     * Only called for positions below getItemCount, which is zero for a null list, so the non-null
     * assertions below hold whenever this runs.
     */
    override fun onBindViewHolder(holder: LikedYouListHolder, position: Int) {
        likedYouListArray?.let {
            val result = likedYouListArray[position]
            holder.bind(result)
        }


        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mListener != null) {
                    mListener!!.onClick(v, position)
                }
            }
        })

        // Names over 15 characters are cut to their first 15, so a 20-character name shows
        // characters 0–14, and they use the list_name_age_txt format. Shorter names use
        // list_name_age_txt1.
        if (likedYouListArray?.get(position)!!.NAME.length > 15) {
            var username= likedYouListArray[position].NAME.substring(0,15)
            holder.binding.nameContainer.text = activity?.resources?.getString(R.string.list_name_age_txt,username,
                    likedYouListArray[position].AGE.toString())?.fromAppHtml()
        } else {
            holder.binding.nameContainer.text = activity?.resources?.getString(R.string.list_name_age_txt1,
                    likedYouListArray[position].NAME, likedYouListArray[position].AGE.toString())?.fromAppHtml()
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mListener != null) {
                    mListener!!.onClick(v, position)
                }
            }
        })


        val height = LocalData.getValue(activity, 1, "HEIGHT_array", likedYouListArray!![position].HEIGHT.toString())

        val residenceStatus = LocalData.getValue(activity, 1, "RESIDENTSTATUSFILENAME_array", likedYouListArray[position].RESIDENTSTATUS.toString())
        // Sect code 9 is not looked up; it is shown as the other_sect string.
        if (!likedYouListArray[position].SECT.toString().equals("9")) {
            sect = LocalData.getValue(activity, 1, "SectArray", likedYouListArray[position].SECT.toString())

        } else {
            sect = activity?.resources?.getString(R.string.other_sect).toString()
        }


        // Without a city, only sect and height are shown, using the same two-argument format as
        // the country line below.
        if (likedYouListArray[position].CITY.isNullOrEmpty()) {
            holder.binding.otherInfoContainer.text = activity?.resources?.getString(R.string.list_city_country_txt, sect, height)
        } else {
            holder.binding.otherInfoContainer.text = activity?.resources?.getString(R.string.home_info_containiner_txt, sect, height, likedYouListArray[position].CITY)
        }


        if (!likedYouListArray[position].COUNTRY.equals("")) {
            // The country is shown alone when the residence status code is 0 or its lookup gives
            // an empty string. Otherwise country and status are joined, and an empty country
            // clears the view.
            if (likedYouListArray[position].RESIDENTSTATUS.toString().equals("0") || residenceStatus.equals("")) {
                holder.binding.residenceCont.text = likedYouListArray[position].COUNTRY
            } else {
                holder.binding.residenceCont.text = activity?.resources?.getString(R.string.list_city_country_txt, likedYouListArray[position].COUNTRY
                        , residenceStatus)
            }
        } else {
            holder.binding.residenceCont.text = ""
        }



        // Rows whose ENTRYTYPE contains P get the paid background and crown. Others get the
        // default background, and resource 0 clears the crown image.
        if (likedYouListArray[position].ENTRYTYPE?.contains("P") == true) {
            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.bg_list_place_holder_paid)
            holder.binding.crownEnable.setImageResource(R.drawable.ic_crown)
        } else {
            holder.binding.profileInfoCont.setBackgroundResource(R.drawable.ic_bg_interest_cont)
            holder.binding.crownEnable.setImageResource(0)
        }

        if (likedYouListArray[position].BLOCKED==1) {
            holder.binding.profileInfoCont.alpha = 0.2f
            // Uses the application context, so the load is not tied to the activity's lifecycle.
            // BlurTransformation(25) blurs the photo.
            Glide.with(MmatchApplication.getContext())
                    .load(likedYouListArray[position].PHOTOPATH)
                    .transform(BlurTransformation(25)).into(holder.binding.profileImage)
            holder.binding.blockTxt.visibility = View.VISIBLE
            holder.binding.nameContainer.visibility = View.INVISIBLE
            holder.binding.nameblockcon.visibility = View.VISIBLE
            if (likedYouListArray[position].NAME.length > 15) {
                var username= likedYouListArray[position].NAME.substring(0,15)
                holder.binding.nameblockcon.text = activity?.resources?.getString(R.string.list_name_age_txt1, username,
                        likedYouListArray[position].AGE.toString())?.fromAppHtml()
            } else {
                holder.binding.nameblockcon.text = activity?.resources?.getString(R.string.list_name_age_txt1, likedYouListArray[position].NAME,
                        likedYouListArray[position].AGE.toString())?.fromAppHtml()
            }

            // A BlurMaskFilter on text needs a software layer to be drawn.
            holder.binding.otherInfoContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            holder.binding.residenceCont.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Blur radius is a quarter of the text size
            val filter = BlurMaskFilter(holder.binding.otherInfoContainer.textSize / 4, BlurMaskFilter.Blur.NORMAL)
            // With a 48px text size the blur radius is 12px. The filter stays on this view's paint
            // until the non-blocked branch clears it.
            holder.binding.otherInfoContainer.paint.maskFilter = filter
            val filter2 = BlurMaskFilter(holder.binding.residenceCont.textSize / 4, BlurMaskFilter.Blur.NORMAL)
            holder.binding.residenceCont.paint.maskFilter = filter2

            // Replaces the tap listener set above, so taps on a blocked row never reach mListener.
            // The first tap also removes the listener from the view.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (likedYouListArray[position].BLOCKED==1) {
                        v.setOnClickListener(null)
                    }
                }
            })
        } else {
            // Restores the opacity, visibility and text paint set in the blocked branch, since
            // this holder may last have shown a blocked profile.
            holder.binding.profileInfoCont.alpha = 1f
            holder.binding.blockTxt.visibility = View.GONE
            holder.binding.nameContainer.visibility = View.VISIBLE
            holder.binding.nameblockcon.visibility = View.GONE
            holder.binding.otherInfoContainer.paint.maskFilter = null
            holder.binding.residenceCont.paint.maskFilter = null
        }

    }

    private fun blurText(view: TextView) {
        val radius = view.getTextSize()
        val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        view.getPaint().setMaskFilter(filter)
    }

    override fun getItemCount(): Int = likedYouListArray?.size ?: 0

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views. bind only sets the profile
     * variable for layout expressions.
     */
    class LikedYouListHolder(val binding: AdapterLikedyouItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(profile: SearchProfile) {
            binding.setLikedYouResult(profile)
        }
    }

    /**
     * pos is the position captured when the row was bound.
     */
    interface InterestOnItemClickListener {
        fun onClick(view: View, pos: Int)
    }
}
