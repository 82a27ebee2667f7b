/*
 * Shows a list of ArrayClass options as clickable rows, with layout, letter headers and highlight
 * colour chosen by the `from` mode string. Taps send the row's value or key to the hosting
 * activity or a registered listener, then record the row as selected and rebind every row. The
 * filter searches `dumvalues`, the list captured when holders were first created, and swaps
 * `optionList` for the matches, so holders must exist before filtering runs or `dumvalues!!`
 * throws. After the first published filter result `hideAlpha` turns on, which hides letter headers
 * and stops holders from refreshing `dumvalues`.
 */
package com.melbera.view.usableprofilereg

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.ArrayClass
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.view.login.LoginActivity

/**
 * `mContext` is cast to LoginActivity in "Language" mode and to UsableProfileRegActivity in the
 * other click modes and in publishResults, so the hosting activity must match the mode used.
 */
class RegAdapter(
    var mContext: Activity,
    var optionList: List<ArrayClass>,
    var from: String
) : RecyclerView.Adapter<RegAdapter.ViewHolder>(), Filterable {

    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * 1000 matches no position in a list of up to 1000 rows, so at first no row is highlighted by
     * this check.
     */
    var selectedRowPosition = 1000
    /**
     * Set to true by publishResults and not reset here; once true, bound rows hide letter headers
     * and new holders leave `dumvalues` unchanged.
     */
    var hideAlpha = false
    private var mListener: LanguageClick? = null
    /**
     * Becomes true after a "Language" row is tapped; from then on the row keyed "1" is no longer
     * highlighted by default.
     */
    var clickedValue = false
    var values: List<ArrayClass>? = null
    /**
     * Source list for filtering, assigned from `optionList` in each ViewHolder init while
     * `hideAlpha` is false.
     */
    var dumvalues: List<ArrayClass>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (from == "PINCODECOUNTRY") {
            holder.regOptiontv.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
            holder.underLine.visibility = View.GONE
            holder.regOptionAlpha.visibility = View.GONE
        } else if (from == ConstantsNew.currentLocation) {
            holder.regOptiontv.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
            holder.underLine.visibility = View.GONE
            holder.regOptionAlpha.visibility = View.GONE
        } else if (from == ConstantsNew.professionField || from == ConstantsNew.countryFrom) {
            holder.underLine.visibility = View.GONE

            if (position > 0) {
                // A header shows when this row's first letter differs from the previous row's,
                // e.g. "Banker" after "Architect" shows "B"; `first()` throws on an empty value,
                // so values here must be non-empty.
                if (optionList[position].value.first() != optionList[position - 1].value.first()) {
                    val headerValue = StoreSharedPrefData.INSTANCE.getPref(
                        "Language_selected",
                        "en",
                        mContext
                    ) as String
                    // Letter headers are added only when the stored language is "en"; otherwise
                    // the header's visibility is left as it was.
                    if (headerValue == "en") {
                        holder.regOptionAlpha.visibility = View.VISIBLE
                        holder.regOptionAlpha.text =
                            optionList[position].value.first().toString()
                    }
                } else {
                    holder.regOptionAlpha.visibility = View.GONE
                }
            } else {
                // Always true in this branch; row 0 gets a fixed "A" header, not its own first
                // letter.
                if (position == 0) {
                    val headerValue = StoreSharedPrefData.INSTANCE.getPref(
                        "Language_selected",
                        "en",
                        mContext
                    ) as String
                    if (headerValue == "en") {
                        holder.regOptionAlpha.visibility = View.VISIBLE
                        holder.regOptionAlpha.text = "A"
                    }
                }
            }
            // Filtered results are shown without letter headers.
            if (hideAlpha) {
                holder.regOptionAlpha.visibility = View.GONE
            }
        } else {
            // In the remaining modes every row except the last shows an underline.
            if (position == optionList.size - 1) {
                holder.underLine.visibility = View.GONE
            } else {
                holder.underLine.visibility = View.VISIBLE
            }
            holder.regOptionAlpha.visibility = View.GONE
        }
        holder.regOptiontv.text = optionList[position].value

        val key = SharedDataFile.sharedDataContext().getPref(
            "Language_selected_Position",
            "en"
        )
        // Highlight the selected row, the stored language in settings, or the default language before any click
        if ((selectedRowPosition != position) && (!(optionList[position].keyNew == key && from == "Language_Setting"))
            && (!(from == "Language" && optionList[position].keyNew == "1") || clickedValue)
        ) {
            // Example: in "Language" mode before any tap, the row whose keyNew is "1" is blue and
            // the rest are light; after tapping row 3, `clickedValue` is true and
            // `selectedRowPosition` is 3, so only row 3 is blue.
            holder.regOptiontv.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.content_light_clr
                )
            )
        } else {
            holder.regOptiontv.setTextColor(ContextCompat.getColor(mContext, R.color.optionBlue))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.reg_option_list_row, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var regOptiontv: TextView
        var regOptionAlpha: TextView
        var underLine: View
        var rowLayout: LinearLayout

        override fun onClick(v: View) {
            // Without a network connection nothing is sent and the selection stays unchanged.
            if (Config.getInstance().isNetworkAvailable) {
                if (from == ConstantsNew.professionField) {
                    (mContext as UsableProfileRegActivity).sendSeletedValueToAPI(
                        optionList[adapterPosition].value,
                        optionList[adapterPosition].keyNew.toString() + "_NoFreeText"
                    )
                } else if (from == "Language") {
                    // Set before the language change so the next rebind drops the default "1"
                    // highlight.
                    clickedValue = true
                    (mContext as LoginActivity).ChangeLanguage(optionList[adapterPosition].keyNew)
                } else if (from == "Language_Setting") {
                    mListener?.onClick(optionList[adapterPosition].keyNew)
                } else {
                    (mContext as UsableProfileRegActivity).sendSeletedValueToAPI(
                        optionList[adapterPosition].value,
                        optionList[adapterPosition].keyNew.toString()
                    )
                }
                // adapterPosition indexes the current, possibly filtered, `optionList`; a full
                // rebind recolours both the old and the new selected row.
                selectedRowPosition = adapterPosition
                notifyDataSetChanged()
            } else {
                val mMessage: String =
                    mContext.resources.getString(R.string.network_error)
                ConstantsNew.showToastMessage(mMessage, mContext)
            }
        }

        init {
            // Holders created after a filter has been published do not overwrite the full list
            // with the filtered one.
            if (!hideAlpha) dumvalues = optionList
            regOptiontv = view.findViewById(R.id.regOptiontv)!!
            regOptionAlpha = view.findViewById(R.id.regOptionAlpha)!!
            underLine = view.findViewById(R.id.underLine)!!
            rowLayout = view.findViewById(R.id.rowLayout)!!
            // Sets the starting alignment and underline per mode; onBindViewHolder sets visibility
            // again for each row.
            if (from == "PINCODECOUNTRY") {
                regOptiontv.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
                underLine.visibility = View.GONE
            } else if (from == ConstantsNew.professionField || from == ConstantsNew.currentLocation || from == ConstantsNew.countryFrom) {
                regOptiontv.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
                underLine.visibility = View.GONE
            } else {
                regOptiontv.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            }
            if (from == ConstantsNew.currentLocation) {
                regOptionAlpha.visibility = View.GONE
            }
            // Only the text view listens for taps, so touches elsewhere in the row do not select
            // it.
            regOptiontv.setOnClickListener(this)
        }
    }

    override fun getItemCount(): Int {
        return optionList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filterlist = ArrayList<ArrayClass>()
                // The trim removes leading and trailing characters up to and including space,
                // which covers control characters too.
                val filterPattern: String = charSequence.toString().trim { it <= ' ' }
                val filterPcnt = filterPattern.length

                // Match the pattern against the start of any word, or the start of the whole value
                for (each in dumvalues!!) {
                    val word = each.value
                    // Splits on whitespace, hyphens and slashes. Example: "eng" against "Software
                    // Engineer" gives "Software" and "Engineer"; "Engineer" starts with "Eng"
                    // ignoring case, so the item is added and the loop breaks to avoid adding it
                    // twice.
                    val otherwords = word.split(Regex("\\s+|-|/"))
                    for (eachword in otherwords) {
                        if (filterPcnt <= eachword.length) {
                            val pre =
                                eachword.substring(0, filterPcnt)
                            if ((pre.startsWith(filterPattern, true))) {
                                filterlist.add(each)
                                break
                            }
                        } else if (filterPcnt <= word.length) {
                            val pre =
                                word.substring(0, filterPcnt)
                            if ((pre.startsWith(filterPattern, true))) {
                                filterlist.add(each)
                                break
                            }
                        }
                    }
                }

                filterResults.values = filterlist
                return filterResults
            }

            /**
             * Replaces the shown list with the matches and resets the no-result views before
             * deciding whether to show them again.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                try {
                    optionList = filterResults.values as List<ArrayClass>
                    hideAlpha = true

                    if (mContext != null) {
                        if (optionList != null) {
                            if (from == ConstantsNew.professionField) {
                                (mContext as UsableProfileRegActivity).mBinding.usableRegFreeTextLay.visibility =
                                    View.GONE
                            } else {
                                (mContext as UsableProfileRegActivity).mBinding.searchNoResult.visibility =
                                    View.GONE
                            }
                            // With no matches, profession mode shows a free-text prompt built from
                            // the typed search text; other modes show the no-result view.
                            if (optionList.size == 0) {
                                if (from == ConstantsNew.professionField) {
                                    (mContext as UsableProfileRegActivity).mBinding.usableRegFreeTextLay.visibility =
                                        View.VISIBLE
                                    (mContext as UsableProfileRegActivity).mBinding.freeTextAction.text =
                                        ConstantsNew.fromAppHtml(
                                            mContext.getString(
                                                R.string.freeTextAction,
                                                (mContext as UsableProfileRegActivity).mBinding.searchEt.text.toString()
                                            )
                                        )
                                } else {
                                    (mContext as UsableProfileRegActivity).mBinding.searchNoResult.visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                    }
                    notifyDataSetChanged()
                } catch (ex: Exception) {
                    // Any failure here, such as a failed activity cast, is logged and swallowed,
                    // and the list is not redrawn.
                    exceptiontrack.TrackLog(ex)
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Used only in "Language_Setting" mode, where a tap passes the row's keyNew to `onClick`.
     */
    interface LanguageClick {
        fun onClick(key:String)
    }

    /**
     * Without a listener, taps in "Language_Setting" mode still update the selection but notify
     * nothing.
     */
    fun setOnItemClickListener(click: LanguageClick){
        mListener = click
    }
}
