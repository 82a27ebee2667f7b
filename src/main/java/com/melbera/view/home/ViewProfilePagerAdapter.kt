/*
 * Builds one profile card per entry of a match list for a ViewPager on the profile screen.
 * instantiateItem inflates the card and sizes its photo area from the screen width. It turns each
 * entry's numeric and string codes into readable text through LocalData lookups and string
 * resources, and fills a nested photo pager whose dots follow the selected photo. Taps on
 * interest, skip and chat are passed to the listener together with the card's position. The
 * cardBinding field keeps the last card built, so setSuperChatCount can refresh that card's reward
 * chat badge from shared preferences.
 */
package com.melbera.view.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.melbera.R
import com.melbera.databinding.ItemCardBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.view.chat.ChatWindowActivity
import com.melbera.view.disply.HomePagerAdapter
import com.melbera.view.viewprofile.ViewProfileActivity
import java.util.ArrayList

/**
 * The list must be non-null because getCount unwraps it with !!. The default is an empty list,
 * which gives zero cards. The activity must also be non-null for a card to be built, because
 * instantiateItem unwraps it with !! before it reads resources.
 */
class ViewProfilePagerAdapter(val activity: ViewProfileActivity?, private var matchesResultsArrayList: ArrayList<MatchesListParser.MatchesValues>? = ArrayList()) :
        PagerAdapter() {


    internal var layoutInflater: LayoutInflater
    /**
     * The click lambdas read this field when a tap happens, not when the card is built. It can
     * therefore be set after cards exist, but a tap before setMatchesItemClickListener runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickListener: ViewProfileItemClickListener
    private val exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()
    private var showdemo: Boolean = false
    /**
     * This field is first set in instantiateItem, so calling setSuperChatCount before any card has
     * been built throws UninitializedPropertyAccessException.
     */
    private lateinit var cardBinding: ItemCardBinding
    /**
     * This is re-read from preferences each time a card is built. A value of "F" picks the male
     * avatar for profiles with no photos. A value of "M" picks the "chat with her" label; any
     * other value picks "chat with him".
     */
    private var memGender: String = ""

    init {
        this.layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * The object given here is the root view that instantiateItem returned, so it can be removed
     * directly. The same object is what isViewFromObject compares by identity.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * The ConstraintLayout and ImageView passed with interest and skip taps are the tapped card's
     * own layoutIntestedClick and imageviewLikeSkip. The listener gets the views of the card that
     * was tapped, not those of the last card built.
     */
    interface ViewProfileItemClickListener {
        fun onInterestClick(view: View?, position: Int, layOutIntestedClick: ConstraintLayout?, imageViewLikeSkip: ImageView?)

        fun onSkipClick(view: View?, position: Int, layOutIntestedClick: ConstraintLayout?, imageViewLikeSkip: ImageView?)

        fun onChatClick(view: View?, position: Int)
    }

    /**
     * This can be called before or after cards are built, as long as it runs before the first tap.
     */
    fun setMatchesItemClickListener(listener1: ViewProfileItemClickListener) {

        this.mItemClickListener = listener1
    }

    /**
     * The ViewPager asks for positions 0 up to this size minus 1, and instantiateItem reads the
     * entry at each of those positions.
     */
    override fun getCount(): Int {

        return this.matchesResultsArrayList!!.size
    }

    /**
     * Rebuilds the whole indicator row on every call. It clears the layout, adds one padded
     * ImageView with the unselected drawable for each photo, then swaps the drawable at position
     * to the selected one. For example, with 3 photos and position 1 there are three dots and the
     * middle one is selected. position must be less than strings.size, or dots[position] throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun addBottomDots(position: Int, strings: ArrayList<String>, linearlayout: LinearLayout?) {
        val count = strings.size
        val dots = arrayOfNulls<ImageView>(count)
        linearlayout?.removeAllViews()
        var i = 0
        while (i < count) {
            dots[i] = ImageView(activity)
            activity?.let { dots[i]?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.circle_indicator)) }
            dots[i]?.setPadding(10, 10, 10, 10)
            linearlayout?.addView(dots[i])
            i++
        }

        // With an empty list the dots array has no slots, so the count check stops dots[position]
        // from being read.
        if (count != 0) activity?.let { dots[position]?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.circle_indicator_selected)) }
    }

    private fun interpolateColor(factor: Float, fromColor: Int, toColor: Int): Int {
        val a = (fromColor shr 24 and 0xff)
        val r = (fromColor shr 16 and 0xff)
        val g = (fromColor shr 8 and 0xff)
        val b = (fromColor and 0xff)
        val da = ((toColor shr 24 and 0xff)) - a
        val dr = ((toColor shr 16 and 0xff)) - r
        val dg = ((toColor shr 8 and 0xff)) - g
        val db = (toColor and 0xff) - b

        val m = a + (factor * (da)).toInt()
        val n = r + (factor * (dr)).toInt()
        val o = g + (factor * (dg)).toInt()
        val p = b + (factor * (db)).toInt()
        return (m shl 24) or (n shl 16) or (o shl 8) or p
    }

    private fun transitionBackgroundColor(factor: Float, view: View?) {
        if (activity == null) return
        val componentOneColor = activity.let { ContextCompat.getColor(it, R.color.colorSecondaryText) }
        val componentTwoColor = activity.let { ContextCompat.getColor(it, R.color.colorPrimaryText) }
        val deltaBackgroundColor = interpolateColor(factor, componentOneColor, componentTwoColor)
        view?.setBackgroundColor(deltaBackgroundColor)
    }

    @SuppressLint("RestrictedApi")
    private fun transitionBottomSheetBackgroundColor(factor: Float, view: View?) {
        val componentOneColor = activity?.let { ContextCompat.getColor(it, R.color.colorSecondaryText) }
        val componentTwoColor = activity?.let { ContextCompat.getColor(it, R.color.colorPrimaryText) }
        if (componentOneColor == null || componentTwoColor == null) return
        val deltaColor = interpolateColor(factor, componentOneColor, componentTwoColor)
        view?.setBackgroundColor(deltaColor)
    }

    /**
     * Builds and attaches one card for position. It sizes the views, wires the action taps,
     * derives every text line from the entry's codes, picks the action set from the screen the
     * activity was opened from, sets up the photo pager with its dots and the reward chat badge,
     * and returns the root view as the page key.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        // The layout is inflated with attachToRoot false and then added to the container
        // explicitly below, so the root joins the container once and can be returned as the page
        // key.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_card, collection, false)
        // The cardBinding field is reassigned on every instantiateItem, so it always points to the
        // most recently built page (setSuperChatCount uses it). The code below uses this page's own
        // binding, so a tap on an older page passes that page's layoutIntestedClick and
        // imageviewLikeSkip.
        val cardBinding = (binding as ItemCardBinding).also { this.cardBinding = it }
        // PagerAdapter expects instantiateItem to add the page view to the container itself.
        // destroyItem removes this same root.
        collection.addView(binding.root)
        val strings = ArrayList<String>()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The photo area is 1.15 times the screen width. On a 1080 px wide screen that is 1242 px,
        // and the photo pager, the background and the interest overlay all take that height.
        val dynamicHeight = (metrics.widthPixels * 1.15).toInt()
        cardBinding.viewPager.layoutParams.height = dynamicHeight
        cardBinding.viewPager.requestLayout()

        cardBinding.bg.layoutParams?.height = dynamicHeight
        cardBinding.bg.requestLayout()

        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
        val mLayoutParams = cardBinding.dailyActionChatLay.layoutParams as ConstraintLayout.LayoutParams
        // The chat action row starts 35sdp above the bottom of the photo area, so it sits over the
        // lower edge of the photos. After this !!, the compiler treats activity as non-null, which
        // is why later lines call activity.resources without ?.
        mLayoutParams.setMargins(0, dynamicHeight - activity!!.resources.getDimension(R.dimen._35sdp).toInt(), 0, 0)

        val mLayoutParams1 = cardBinding.llDots.layoutParams as ConstraintLayout.LayoutParams
        // The dot row uses 55sdp, 20sdp more than the chat row, so the dots sit above the action
        // buttons.
        mLayoutParams1.setMargins(0, dynamicHeight - activity.resources.getDimension(R.dimen._55sdp).toInt(), 0, 0)
        // These three actions are shown here and then shown or hidden again further down,
        // depending on which screen opened the activity.
        cardBinding.dailyActionChat.setVisibility(View.VISIBLE)
        cardBinding.dailyActionInterest.setVisibility(View.VISIBLE)
        cardBinding.dailyActionSkip.setVisibility(View.VISIBLE)

        cardBinding.layoutIntestedClick.layoutParams.height = dynamicHeight
        cardBinding.layoutIntestedClick.requestLayout()

        showdemo = StoreSharedPrefData.INSTANCE.getPref("showdemo", true, activity) as Boolean
        // The value must be stored as a String, or the cast throws ClassCastException.
        memGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", activity) as String

        // The lambda captures this card's position and this card's local binding, so each card
        // reports its own index and overlay views.
        cardBinding.dailyActionInterest.setOnClickListener {
            mItemClickListener.onInterestClick(it, position,cardBinding.layoutIntestedClick,cardBinding.imageviewLikeSkip)
        }

        cardBinding.dailyActionSkip.setOnClickListener {
            mItemClickListener.onSkipClick(it, position,cardBinding.layoutIntestedClick,cardBinding.imageviewLikeSkip)
        }

        // If the entry is null, every safe-call chain below yields null. Null never equals 0, so
        // each field takes its non-zero branch, and each LocalData key becomes the string "null".
        val matchesValues = matchesResultsArrayList?.get(position)

        // A profile with a photo count of 0 gets one placeholder: the avatar drawable's resource
        // id as a string, chosen opposite to the member's gender. Otherwise all photo URLs are
        // added. If PHOTOURL is null, the list stays empty and no dots are drawn.
        if (matchesValues?.PHOTO?.PHOTOCOUNT == 0){
            if (memGender == "F") {
                strings.add(R.drawable.avatar_male.toString())
            }
            else{
                strings.add(R.drawable.avatar_female.toString())

            }
        }else {
            matchesValues?.PHOTO?.PHOTOURL?.let { strings.addAll(it) }
        }

        cardBinding.dailyActionChat.setOnClickListener {
            mItemClickListener.onChatClick(it, position)
        }
        cardBinding.dailyActionChatLay.setOnClickListener {
            mItemClickListener.onChatClick(it, position)
        }
        cardBinding.chatCountLayout.setOnClickListener {
             mItemClickListener.onChatClick(it, position)
        }


        var iSect_of_Islam: String? = ""
        // The table lookup always runs. Code 9 then replaces its result with the other_sect
        // string.
        val sectIslam = LocalData.getValue(activity, 1, "SectArray", "" + matchesValues?.RELIGIOUS?.SECT)
        if (matchesValues?.RELIGIOUS?.SECT == 9) {
            iSect_of_Islam = activity!!.getString(R.string.other_sect)
        } else {
            iSect_of_Islam = sectIslam
        }

        var iHeight: String? = ""
        // Height has no "not specified" case. The code always goes through the HEIGHT_array
        // lookup.
        val heightString = LocalData.getValue(activity, 1, "HEIGHT_array", "" + matchesValues?.BASIC?.HEIGHT)
        iHeight = heightString

        var iResidentStatus = ""
        // Resident status 0 leaves an empty string. That empty value later decides which format
        // the details line uses.
        if (matchesValues?.LOCATION?.RESIDENTSTATUS == 0) {
            iResidentStatus = ""
        } else {
            val iStammeireString: String = LocalData.getValue(activity, 1, "RESIDENTSTATUSFILENAME_array", "" + matchesValues?.LOCATION?.RESIDENTSTATUS)
            iResidentStatus = iStammeireString
        }

        var iCountry_of_origin = ""
        if (matchesValues?.LOCATION?.NATIONALITY == 0) {
            iCountry_of_origin = activity!!.getString(R.string.not_country_of_origin)
        } else {
            iCountry_of_origin = LocalData.getValue(activity, 1, "NATIONALITY_array", "" + matchesValues?.LOCATION?.NATIONALITY)
        }

        var iProfession = ""
        // Free text is used only when OCCUPATION is 999 and OCCUPATIONINDETAIL is non-empty. For
        // example, 999 with "Pilot" gives "Pilot", while 999 with "" goes through the table.
        // Kotlin's String?.equals returns false for a null detail, so a null detail counts as
        // non-empty here. Code 0 gives the not_profession text, and code 32 overrides the table
        // result with other_profession.
        if (matchesValues?.PROFESSIONAL?.OCCUPATIONINDETAIL.equals("", false) || matchesValues?.PROFESSIONAL?.OCCUPATION != 999) {
            if (matchesValues?.PROFESSIONAL?.OCCUPATION == 0) {
                iProfession = activity!!.getString(R.string.not_profession)
            } else {
                iProfession = LocalData.getValue(activity, 1, "OCCUPATION_array", "" + matchesValues?.PROFESSIONAL?.OCCUPATION)
                if (matchesValues?.PROFESSIONAL?.OCCUPATION == 32)
                    iProfession = activity!!.getString(R.string.other_profession)
            }
        } else {
            iProfession = matchesValues?.PROFESSIONAL?.OCCUPATIONINDETAIL.toString()
        }

        var iEducationlevel = ""
        // Code 0 gives the "not specified" text. Code 10 replaces the table result with
        // other_education, and every other code keeps the table text.
        if (matchesValues?.PROFESSIONAL?.EDUCATION == 0) {
            iEducationlevel = activity!!.getString(R.string.not_education)
        } else {
            iEducationlevel = LocalData.getValue(activity, 1, "EDUCATION_array", "" + matchesValues?.PROFESSIONAL?.EDUCATION)
            if (matchesValues?.PROFESSIONAL?.EDUCATION == 10) {
                iEducationlevel = activity!!.getString(R.string.other_education)
            }
        }

        var iEthnicity = ""
        // This follows the same pattern as education: 0 gives the "not specified" text, 10 gives
        // the "other" text, and any other code uses the table.
        if (matchesValues?.FAMILY?.ETHNICITY == 0) {
            iEthnicity = activity!!.getString(R.string.not_ethnicity)
        } else {
            val iEthnicityString: String = LocalData.getValue(activity, 1, "ETHNICITY_array", "" + matchesValues?.FAMILY?.ETHNICITY)
            iEthnicity = iEthnicityString
            if (matchesValues?.FAMILY?.ETHNICITY == 10) {
                iEthnicity = activity!!.getString(R.string.other_ethnicity)
            }
        }

        var iReligiousPractice = ""
        var iPrayerscount = ""
        if (matchesValues?.RELIGIOUS?.PRACTICERELIGION == 0) {
            iReligiousPractice = activity!!.getString(R.string.not_religious_practice)
        } else {
            val iReligiousPracticetitleString: String = LocalData.getValue(activity, 1, "PRACTICEOFRELIGION_array", "" + matchesValues?.RELIGIOUS?.PRACTICERELIGION)
            iReligiousPractice = iReligiousPracticetitleString
        }

        // The READQURAN code selects the prayer-frequency text. Codes 1, 2, 6 and 7 are replaced
        // with fixed strings; any other non-zero code keeps the PRAYERFREQUENCY_array text.
        if (matchesValues?.RELIGIOUS?.READQURAN == 0) {
            iPrayerscount = activity!!.getString(R.string.not_prayer_frequency)
        } else {
            var iPrayerCount: String = LocalData.getValue(activity, 1, "PRAYERFREQUENCY_array", "" + matchesValues?.RELIGIOUS?.READQURAN)
            if (matchesValues?.RELIGIOUS?.READQURAN == 1) {
                iPrayerCount = activity!!.getString(R.string.prays_everyday)
            } else if (matchesValues?.RELIGIOUS?.READQURAN == 6) {
                iPrayerCount = activity!!.getString(R.string.never_prays)
            } else if (matchesValues?.RELIGIOUS?.READQURAN == 2) {
                iPrayerCount = activity!!.getString(R.string.pray_sometime)
            } else if (matchesValues?.RELIGIOUS?.READQURAN == 7) {
                iPrayerCount = activity!!.getString(R.string.prays_usually)
            }
            iPrayerscount = iPrayerCount
        }

        var iEatingHabits = ""
        // Any non-zero code other than 1 gives does_not_eats_halal. For example, code 2 or a null
        // value both end up in that branch.
        if (matchesValues?.BASIC?.EATINGHABITS == 0) {
            iEatingHabits = activity!!.getString(R.string.not_eating_habit)
        } else {
            LocalData.getValue(activity, 1, "EatingHabitsArray", "" + matchesValues?.BASIC?.EATINGHABITS)
            iEatingHabits = if (matchesValues?.BASIC?.EATINGHABITS == 1) {
                activity!!.getString(R.string.eats_halal)
            } else {
                activity!!.getString(R.string.does_not_eats_halal)
            }
        }

        var iMaritalStatus = ""
        if (matchesValues?.BASIC?.MARITALSTATUS == 0) {
            iMaritalStatus = activity!!.getString(R.string.not_marital_status)
        } else {
            val iMartial: String = LocalData.getValue(activity, 1, "MARITALSTATUS_array", "" + matchesValues?.BASIC?.MARITALSTATUS)
            iMaritalStatus = iMartial
        }

        var iPreferredTimeToMarry = ""
        // SEEKMRG is a String, so both "" and "0" count as not specified. Values "1" to "4" map to
        // fixed strings, and any other value keeps the WANTTOGETMARRIED_array text. A null SEEKMRG
        // matches neither empty check and is looked up under the key "null".
        if (matchesValues?.OTHERINFO?.SEEKMRG.equals("", false) || matchesValues?.OTHERINFO?.SEEKMRG.equals("0", false)) {
            iPreferredTimeToMarry = activity!!.getString(R.string.not_preferred_marriage_time)
        } else {
            var MarriageTimeFrame: String = LocalData.getValue(activity, 1, "WANTTOGETMARRIED_array", "" + matchesValues?.OTHERINFO?.SEEKMRG)
            if (matchesValues?.OTHERINFO?.SEEKMRG == "1") {
                MarriageTimeFrame = activity!!.getString(R.string.as_soon_as_possible)
            } else if (matchesValues?.OTHERINFO?.SEEKMRG == "2") {
                MarriageTimeFrame = activity!!.getString(R.string.one_two_years)
            } else if (matchesValues?.OTHERINFO?.SEEKMRG == "3") {
                MarriageTimeFrame = activity!!.getString(R.string.three_four_years)
            } else if (matchesValues?.OTHERINFO?.SEEKMRG == "4") {
                MarriageTimeFrame = activity!!.getString(R.string.four_plus_years)
            }
            iPreferredTimeToMarry = MarriageTimeFrame
        }

        var iWillingToMoveAbroad = ""
        // Code 1 means willing and code 3 means not willing. Every other non-zero code, including
        // a null value, shows may_move_abroad.
        if (matchesValues?.LOCATION?.RELOCATE == 0) {
            iWillingToMoveAbroad = activity!!.getString(R.string.not_willingness_to_move_abroad)
        } else {
            LocalData.getValue(activity, 1, "WILLINGTOMOVEABROAD_array", "" + matchesValues?.LOCATION?.RELOCATE)
            iWillingToMoveAbroad = if (matchesValues?.LOCATION?.RELOCATE == 1) {
                activity!!.getString(R.string.willing_to_move_aboard)
            } else if (matchesValues?.LOCATION?.RELOCATE == 3) {
                activity!!.getString(R.string.not_willing_to_move_abroad)
            } else {
                activity!!.getString(R.string.may_move_abroad)
            }
        }

        var iSmokingHabits = ""
        // Code 1 means smokes and code 2 means does not smoke. Any other non-zero code shows
        // smokes_occasionally.
        if (matchesValues?.BASIC?.SMOKINGHABITS == 0) {
            iSmokingHabits = activity!!.getString(R.string.not_smoking_habit)
        } else {
            LocalData.getValue(activity, 1, "SmokeHabitsArray", "" + matchesValues?.BASIC?.SMOKINGHABITS)
            if (matchesValues?.BASIC?.SMOKINGHABITS == 1) {
                iSmokingHabits = activity!!.getString(R.string.smokes)
            } else if (matchesValues?.BASIC?.SMOKINGHABITS == 2) {
                iSmokingHabits = activity!!.getString(R.string.does_not_smoke)
            } else {
                iSmokingHabits = activity!!.getString(R.string.smokes_occasionally)
            }
        }

        var iDrinkHabits = ""
        // Codes 1 to 3 have their own text, and every other non-zero code shows drinks_socially.
        if (matchesValues?.BASIC?.DRINKINGHABITS == 0) {
            iDrinkHabits = activity!!.getString(R.string.not_drinking_habit)
        } else {
            LocalData.getValue(activity, 1, "DrinkHabitsArray", "" + matchesValues?.BASIC?.DRINKINGHABITS)

            if (matchesValues?.BASIC?.DRINKINGHABITS == 1) {
                iDrinkHabits = activity!!.getString(R.string.drinks_alcohol)
            } else if (matchesValues?.BASIC?.DRINKINGHABITS == 2) {
                iDrinkHabits = activity!!.getString(R.string.does_not_drink_alcohol)
            } else if (matchesValues?.BASIC?.DRINKINGHABITS == 3) {
                iDrinkHabits = activity!!.getString(R.string.drinks_occasionally)
            } else {
                iDrinkHabits = activity!!.getString(R.string.drinks_socially)
            }
        }

        var iAboutMeDesc: String? = ""
        // An empty description is replaced by a default text chosen by the profile's own gender,
        // where "F" in any case gives the female text. A null description fails the empty check
        // and is shown as null.
        if (matchesValues?.ABOUTME?.PROFILEDESCRIPTION.equals("", false)) {

                iAboutMeDesc = if (matchesValues?.BASIC?.GENDER.equals("F", false)) activity.getString(R.string.about_desc_female) else  activity.getString(R.string.about_desc_male)
        } else {
            iAboutMeDesc = matchesValues?.ABOUTME?.PROFILEDESCRIPTION
        }

        // Any status other than 1 uses GONE rather than INVISIBLE, so the online indicator takes
        // no space.
        if (matchesValues?.OTHERINFO?.ONLINESTATUS == 1) {
            cardBinding.imageViewOnlineStatus.setVisibility(View.VISIBLE)
        } else {
            cardBinding.imageViewOnlineStatus.setVisibility(View.GONE)
        }

        var premiumType: String? = matchesValues?.OTHERINFO?.ENTRYTYPE

        // The premium icon shows only when ENTRYTYPE is "P", compared ignoring case. A null
        // ENTRYTYPE hides the icon.
        if (premiumType != null && premiumType.equals("P", false)) {
            cardBinding.textViewPremiumIcon.setVisibility(View.VISIBLE)
        } else {
            cardBinding.textViewPremiumIcon.setVisibility(View.GONE)
        }


        // NAME must be non-null, because !! throws otherwise. Names longer than 25 characters are
        // cut to their first 25 and use the bottom_sheet_profile_name1 format. Shorter names use
        // bottom_sheet_profile_name. For example, a 30-character name shows its first 25
        // characters.
        var name = matchesValues?.BASIC?.NAME
        if (name!!.length > 25) {
            name = name.substring(0, 25)
            cardBinding.textViewName.text = activity.resources?.getString(R.string.bottom_sheet_profile_name1, name, matchesValues?.BASIC?.AGE)
        } else {
            name = matchesValues?.BASIC?.NAME
            cardBinding.textViewName.text = activity.resources?.getString(R.string.bottom_sheet_profile_name, name, matchesValues?.BASIC?.AGE)
        }

        cardBinding.textViewName.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        val city = matchesValues?.LOCATION?.CITY
        val country = matchesValues?.LOCATION?.COUNTRY

        // The format is chosen from which of city and country are empty and whether resident
        // status is empty. For example, city "" with country "UK" and no status gives sect, height
        // and country. Any combination not matched above, such as a city with an empty country,
        // falls to the five-field format. A null city or country counts as non-empty.
        if (city.equals("", false) && country.equals("", false)) {
            cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_two_fields, iSect_of_Islam, iHeight)
        } else if (!city.equals("", false) && !country.equals("", false) && iResidentStatus == "") {
            cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_four_fields, iSect_of_Islam, iHeight, city, country)
        } else if (city.equals("", false) && !country.equals("", false) && iResidentStatus == "") {
            cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_three_fields, iSect_of_Islam, iHeight, country)
        } else if (city.equals("", false) && !country.equals("", false) && iResidentStatus != "") {
            cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_four_residentStatus_fields, iSect_of_Islam, iHeight, country, iResidentStatus)
        } else {
            cardBinding.textViewProfileDetails.text = activity.resources?.getString(R.string.bottom_sheet_five_fields, iSect_of_Islam, iHeight, city, country, iResidentStatus)
        }

        // The shared two-, three- and four-field format strings are reused here with unrelated
        // values, so a change to one of them affects several text lines.
        cardBinding.textViewQualification.text = activity.resources?.getString(R.string.bottom_sheet_four_fields, iProfession, iEducationlevel, iCountry_of_origin, iEthnicity)

        cardBinding.textViewMarriageInfo.text = activity.resources?.getString(R.string.bottom_sheet_three_fields, iReligiousPractice, iPrayerscount, iEatingHabits)
        cardBinding.textViewMarriageDetails.text = activity.resources?.getString(R.string.bottom_sheet_two_fields, iMaritalStatus, iPreferredTimeToMarry)
        cardBinding.textViewRelocate.text = iWillingToMoveAbroad
        cardBinding.textViewDrinkingHabits.text = activity.resources?.getString(R.string.bottom_sheet_two_fields, iDrinkHabits, iSmokingHabits)
        cardBinding.textViewAboutMeDesc.text = iAboutMeDesc
        // At tap time, the partner's id, name, first photo and age are read again from the list at
        // this card's position. They are put into a bundle and start the chat screen from the
        // card's own context. The analytics event is sent after startActivity returns.
        cardBinding.chather.setOnClickListener {
                val intent = Intent(MmatchApplication.getContext(), ChatWindowActivity::class.java)
                val bundle = Bundle()
                bundle.putString(ConstantsNew.KEY_PARTNER_ID, matchesResultsArrayList?.get(position)?.BASIC?.ID)
                bundle.putString(ConstantsNew.KEY_PARTNER_NAME, matchesResultsArrayList?.get(position)?.BASIC?.NAME)
                // This takes the first photo URL. If PHOTOURL is an empty list, null is passed when
                // the chat button is tapped.
                bundle.putString(ConstantsNew.KEY_PARTNER_IMAGE, matchesResultsArrayList?.get(position)?.PHOTO?.PHOTOURL?.firstOrNull())
                bundle.putString(ConstantsNew.KEY_PARTNER_AGE, matchesResultsArrayList?.get(position)?.BASIC?.AGE)
                bundle.putString("FromPage","homefrag")
                intent.putExtras(bundle)
                // Shown only when opened from the chat window: back to that window, closing this profile.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                cardBinding.root.context.startActivity(intent)
                AnalyticsManager.sendEvent(
                        cardBinding.root.context,
                        "SuperChat",
                        "Chat:mutual", "Initiate Chat")
        }

        // When getFromPage() is "ChatWindow", the interest, skip and chat actions are hidden and
        // the single chather button is shown. Its label depends on the member's gender, and its
        // top margin is the photo height, computed the same way as dynamicHeight, minus 30sdp. In
        // the other branch, chather's visibility is left as the layout sets it.
        if (activity!!.getFromPage() == "ChatWindow"){
            cardBinding.dailyActionSkip.setVisibility(View.GONE)
            cardBinding.dailyActionChat.setVisibility(View.GONE)
            cardBinding.dailyActionInterest.setVisibility(View.GONE)
            cardBinding.chather.setVisibility(View.VISIBLE)
            var chatText = if (memGender == "M") R.string.chat_with_her else R.string.chat_with_him
            cardBinding.chather.text = activity!!.getString(chatText)
            val metrics1 = DisplayMetrics()
            activity!!.windowManager?.defaultDisplay?.getMetrics(metrics1)
            val dynamicHeight1 = (metrics1.widthPixels * 1.15).toInt()
            (cardBinding.chather.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, dynamicHeight1 - activity!!.resources.getDimension(R.dimen._30sdp).toInt(), 0, 0)
        }else{
            cardBinding.dailyActionSkip.setVisibility(View.VISIBLE)
            cardBinding.dailyActionChat.setVisibility(View.VISIBLE)
            cardBinding.dailyActionInterest.setVisibility(View.VISIBLE)
        }

        // The same strings list is given to the photo adapter and captured by the page-change
        // listener below, so the dot count always matches the photo count.
        val adapter = HomePagerAdapter(activity, strings)
        cardBinding.viewPager.setAdapter(adapter)

        // mark the first dot as selected
        if (strings.size > 1) {
            addBottomDots(0, strings, cardBinding.llDots)
        }

        cardBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Each photo change rebuilds the whole row so that only the current dot is drawn as
            // selected.
            override fun onPageSelected(position: Int) {
                if (strings.size > 1) {
                    addBottomDots(position, strings, cardBinding.llDots)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        val metrics2 = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics2)

        val viewTreeObserver: ViewTreeObserver = cardBinding.bottomSheet.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    val viewTreeObserver = cardBinding.bottomSheet.viewTreeObserver
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        // The badge count is read from the application-wide preferences. A count of 0 hides the
        // badge, and any other count is shown as its number.
        val chatCountNew = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT", 0, MmatchApplication.getContext()) as Int
        if (chatCountNew == 0) {
            cardBinding.chatCountLayout.setVisibility(View.GONE)
        } else {
            cardBinding.chatCountLayout.setVisibility(View.VISIBLE)
            cardBinding.chatCount.text = chatCountNew.toString()
        }

        (cardBinding.space.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, activity.resources.getDimension(R.dimen._170sdp).toInt(), 0,0)

        // The slide arrows are hidden on every card this adapter builds.
        cardBinding.slideLeft.setVisibility(View.GONE)
        cardBinding.slideRight.setVisibility(View.GONE)
        return cardBinding.root
    }

    /**
     * This uses the same badge rule as instantiateItem, but it only changes the card held in
     * cardBinding. Other cards keep the count they had when they were built until the pager builds
     * them again.
     */
    fun setSuperChatCount(){
        val chatCountNew = StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT", 0, MmatchApplication.getContext()) as Int
        if (chatCountNew == 0) {
            cardBinding.chatCountLayout.setVisibility(View.GONE)
        } else {
            cardBinding.chatCountLayout.setVisibility(View.VISIBLE)
            cardBinding.chatCount.text = chatCountNew.toString()
        }
    }

}
