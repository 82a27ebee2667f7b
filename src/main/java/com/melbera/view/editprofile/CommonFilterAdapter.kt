/*
 * Shows CheckableRow entries as checkbox rows in a RecyclerView and lets a search string narrow
 * them. The full list stays in dumvalues, while checkableList holds the rows on screen. The Filter
 * scans dumvalues, replaces checkableList with the matches, shows or hides the tvNoResult view in
 * the owning fragment's layout and redraws. Clicks reach the listener set through
 * setOnItemClickListener with the holder's adapter position, and getItem reads from the shown
 * list, so a clicked position refers to the filtered rows.
 */
package com.melbera.view.editprofile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import androidx.core.widget.CompoundButtonCompat

import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.util.CheckableRow


class CommonFilterAdapter internal constructor(
    private val mCtx: CommonEditPrefFragment,
    var checkableList: ArrayList<CheckableRow>,
    private val from: String
) :
    RecyclerView.Adapter<CommonFilterAdapter.ViewHolder>(), Filterable {

    var context: Context? = null

    private var listener: RecyclerViewItemClickListener? = null
    /**
     * Set by publishResults to whether the last search constraint was non-empty.
     */
    var hideAlpha = false
    var index = 0
    /**
     * Starts as the same list object as checkableList; since publishResults assigns a new list to
     * checkableList, this keeps the unfiltered rows that every search scans.
     */
    var dumvalues: List<CheckableRow>? = checkableList

    interface RecyclerViewItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.common_filter_list_item, parent, false)
        val holder = ViewHolder(itemView)

        // Kept for the font lookups in onBindViewHolder, which dereference it with !!, so binding
        // relies on a holder having been created first.
        context = parent.context

        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (listener != null) {
                    // adapterPosition is read at click time rather than at creation, so a recycled
                    // holder reports its current row.
                    listener?.onItemClick(itemView, holder.adapterPosition)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        index = holder.adapterPosition

        // Marital status and country lists tint checked boxes with the accent color and other
        // lists use paid_sep; unchecked boxes are grey in every list.
        if (from == "MARITALSTATUS" || from == "PPCOUNTRY"){
            setCheckBoxColor(holder.cbChecked,ResourcesCompat.getColor(this.mCtx.resources, R.color.colorAccent, null),ResourcesCompat.getColor(this.mCtx.resources, R.color.grey, null))
        } else {
            setCheckBoxColor(holder.cbChecked,ResourcesCompat.getColor(this.mCtx.resources, R.color.paid_sep, null),ResourcesCompat.getColor(this.mCtx.resources, R.color.grey, null))
        }


            // Both branches set size and typeface, so a recycled holder never keeps the previous
            // row's style; the two "Any" rows are drawn larger and bold.
            when ( checkableList[position].value) {
                "Any Country", "Any Profession" -> {
                    holder.tvStatus.setTextSize(Dimension.SP,16f)
                    holder.tvStatus.setTypeface(ResourcesCompat.getFont(context!!, R.font.circularstdbook), Typeface.BOLD)
                }
                else -> {
                    holder.tvStatus.setTextSize(Dimension.SP,14f)
                    holder.tvStatus.setTypeface(ResourcesCompat.getFont(context!!, R.font.circularstdbook), Typeface.NORMAL)
                }
            }

        holder.tvStatus.setText( checkableList[position].value )
        holder.cbChecked.setChecked( checkableList[position].isChecked )

        // The label color follows the checked state, set in both branches for the same recycling
        // reason.
        if (checkableList[position].isChecked){
            holder.tvStatus.setTextColor(ResourcesCompat.getColor(this.mCtx.resources, R.color.int_sec, null))
        } else {
            holder.tvStatus.setTextColor(ResourcesCompat.getColor(this.mCtx.resources, R.color.tab_unsel, null))
        }

    }

    fun setOnItemClickListener(
        listener: RecyclerViewItemClickListener
    ) {
        this.listener = listener
    }

    private fun setCheckBoxColor(
        checkBox: CheckBox?,
        checkedColor: Int,
        uncheckedColor: Int
    ) {
        // ColorStateList uses the first state set that matches, so checked comes first; the empty
        // set matches everything else and gives the unchecked color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        val colors = intArrayOf(checkedColor, uncheckedColor)
        CompoundButtonCompat.setButtonTintList(checkBox!!, ColorStateList(states, colors))

    }

    override fun getItemCount(): Int {
        return checkableList.size
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val results = FilterResults()

                // Collects the rows that match the search
                val filteredArrLang: ArrayList<CheckableRow> = ArrayList<CheckableRow>()

                // A empty search field returns the entire original list
                val str = charSequence.toString().trim { it <= ' ' }

                // Number of leading characters compared; for an empty search it is 0, the first
                // word's empty prefix equals the empty string, and every row is kept.
                val search = str.length

                // iterate through dum data, splitting the string into words using following
                // delimiters: space/tab, dash, forward slash
                for (n in dumvalues!!) {
                    // For the value "Never-Married" and the search "mar", the parts are "Never"
                    // and "Married"; "Nev" fails, "Mar" matches ignoring case, and the row is
                    // added once because of the break.
                    val parts = n.value.split(Regex("\\s+|-|/")).toTypedArray()

                    // iterate through parts of above split phrase, looking for matches
                    for (p in parts) {
                        // if substring is equal or shorter than phrase, check if substring
                        // matches corresponding portion of phrase
                        if (search <= p.length) {
                            val part = p.substring(0, search)
                            if (part.equals(str, true)) {
                                filteredArrLang.add(n)
                                break
                            }

                            // otherwise, check if substring is longer than phrase, check if
                            // phrase matches corresponding portion of substring
                        } else if (search > n.value.length) {
                            // The search is longer than this word and the whole value, so no
                            // prefix of this value can match.
                            continue
                        } else if (n.value.substring(0, search).equals(str, true)
                        ) {
                            // The search is longer than this word but not the value, so the start
                            // of the whole value is compared instead: for "new z" against "New
                            // Zealand", "New Z" matches.
                            filteredArrLang.add(n)
                            break
                        }
                    }
                }
                results.values = filteredArrLang

                return results
            }

            override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
                try {
                    // Only the shown list is replaced; dumvalues is untouched, so the next search
                    // starts again from all rows.
                    checkableList = results.values as ArrayList<CheckableRow>
                    hideAlpha = constraint != ""

                    if (mCtx != null && checkableList != null) {
                        // The no-result text is hidden first and made visible again only when no
                        // row matched.
                        mCtx.commonEditPrefFragmentBinding.layoutMaritalStatus
                            .findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.GONE
                        if (checkableList.size == 0) {
                            mCtx.commonEditPrefFragmentBinding.layoutMaritalStatus
                                .findViewById<TextView>(R.id.tvNoResult)!!.visibility = View.VISIBLE
                        }
                    }
                    notifyDataSetChanged()
                } catch (ex: Exception) {
                    // A failure here is logged and printed, and any assignments made before it
                    // remain.
                    ConstantsNew.exceptiontrack.TrackLog(ex)
                    ex.printStackTrace()
                }

            }
        }
    }

    /**
     * Indexes the filtered list, matching the positions the click listener reports.
     */
    fun getItem(position: Int): CheckableRow {
        return checkableList[position]
    }

    /**
     * Looks up the three row views once per holder; the !! makes a layout that lacks any of these
     * ids fail when the holder is created.
     */
    inner class ViewHolder(itemVIew: View) :
        RecyclerView.ViewHolder(itemVIew) {
        var tvStatus: TextView
        var cbChecked: MaterialCheckBox
        var tvSection: TextView

        init {
            tvStatus = itemVIew.findViewById(R.id.tvStatus)!!
            cbChecked = itemVIew.findViewById(R.id.cbChecked)!!
            tvSection = itemVIew.findViewById(R.id.tvSection)!!
        }

    }
}
