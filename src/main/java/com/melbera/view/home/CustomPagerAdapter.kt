/*
 * Binds one profile card per entry of the matches list. onCreateViewHolder inflates the card, and
 * onBindViewHolder sizes the photo pager from the screen width, turns the match's numeric and
 * string codes into display text through LocalData lookups and string resources, and wires the
 * card's buttons to the HomeInfoItemClickListener. setMatchesItemClickListener must be called
 * before any card button is clicked. Each holder keeps a single scroll relay that hands window
 * scroll events to the listeners of its latest bind. Tapping the swipe hint on the first card
 * starts a chain of tap-target prompts through showDemo.
 */
package com.melbera.view.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import com.melbera.view.disply.HomePagerAdapter

/**
 * RecyclerView adapter that binds a profile card for each entry of the matches list.
 *
 */

class CustomPagerAdapter(val mContext: FragmentActivity?, private var matchesResultsArrayList: ArrayList<MatchesListParser.MatchesValues>? = ArrayList()) : RecyclerView.Adapter<CustomPagerAdapter.CustomPagerViewHolder>() {

    /**
     * Overwritten on every bind from the "showdemo" preference, which defaults to true; together
     * with position 0 it decides whether the swipe hint is shown.
     */
    var showdemo:Boolean=false
    /**
     * Lateinit: the click lambdas set in onBindViewHolder call it directly, so a click before
     * setMatchesItemClickListener throws UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickListener: HomeInfoItemClickListener
    /**
     * Replaced with a new HomePagerAdapter on every bind, so it only refers to the adapter of the
     * most recently bound card.
     */
    private var homePagerAdapter: HomePagerAdapter? = null
    /**
     * Read from the "MMGENDER" preference on every bind. "F" picks the male avatar for photo-less
     * profiles, and "M" picks the chather text and the male chat-prompt text.
     */
    private var memGender: String? = ""
    /**
     * A fresh instance owned by this adapter; onBindViewHolder compares its fromPage with
     * "MutualMatch" to decide which action buttons show.
     */
    private val homeViewModel  =  HomeViewModel()
    /**
     * Reassigned by every onCreateViewHolder, so it holds the most recently inflated card, which
     * may not be the card being clicked.
     */
    private lateinit var cardBinding: ItemCardBinding
    private val exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()

    /**
     * Removes the given view from the container; the third argument must be a View or the cast
     * throws ClassCastException.
     */
    fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * Reference identity, so true only when both arguments are the same object.
     */
    fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * attachToParent is false because RecyclerView attaches the holder's root itself once the
     * holder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomPagerViewHolder {

        cardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_card, parent, false)

        return CustomPagerViewHolder(cardBinding)
    }

    /**
     * Returns false for every event, so no touch is intercepted here.
     */
    fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returns false for every event, so no touch is consumed here.
     */
    fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Callbacks receive the adapter position captured at bind time plus the card's own overlay,
     * like/skip image and details scroll view, so the host can animate the tapped card without
     * looking its views up.
     */
    interface HomeInfoItemClickListener {
        fun onInterestClick(view: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageviewLikeSkip: ImageView?, matchesScrollBar: ScrollView)
        fun onSkipClick(view: View?, position: Int, layoutIntestedClick: ConstraintLayout?, imageviewLikeSkip: ImageView?, matchesScrollBar: ScrollView)
        fun onChatClick(view: View?, position: Int)
        fun slideLeftClick(view: View?, position: Int, matchesScrollBar: ScrollView, layoutIntestedClick: ConstraintLayout)
        fun slideRightClick(view: View?, position: Int, matchesScrollBar: ScrollView, layoutIntestedClick: ConstraintLayout)
    }

    /**
     * Must run before the first bound card is clicked, because mItemClickListener is lateinit.
     */
    fun setMatchesItemClickListener(listener1: HomeInfoItemClickListener) {
        mItemClickListener = listener1
    }

    /**
     * Caches every view that the bind touches as a field, so a rebind only reassigns content and
     * listeners and never searches the layout again.
     */
    class CustomPagerViewHolder(val cardBinding: ItemCardBinding) : RecyclerView.ViewHolder(cardBinding.root) {
        var bottomSheet: ConstraintLayout = cardBinding.bottomSheet
        var dailyActionInterest: ImageView = cardBinding.dailyActionInterest
        var dailyActionSkip: ImageView = cardBinding.dailyActionSkip
        var dailyActionChat: ImageView = cardBinding.dailyActionChat
        var dailyActionChatLay: RelativeLayout = cardBinding.dailyActionChatLay
        var viewPager: ViewPager = cardBinding.viewPager
        var llDots: LinearLayout = cardBinding.llDots
        var profileVerified: ImageView = cardBinding.profileVerified
        var profileVerifiedTxt: TextView = cardBinding.profileVerifiedTxt
        var bg: View = cardBinding.bg
        var chather: Button = cardBinding.chather
        var demoSwipe: LinearLayout = cardBinding.demoSwipe
        var layoutIntestedClick: ConstraintLayout = cardBinding.layoutIntestedClick
        var imageviewLikeSkip: ImageView = cardBinding.imageviewLikeSkip
        var chatCountLayout: LinearLayout = cardBinding.chatCountLayout
        var chatCount: TextView = cardBinding.chatCount
        var slideLeft: ImageView = cardBinding.slideLeft
        var slideRight: ImageView = cardBinding.slideRight
        var matchesScrollBar: ScrollView = cardBinding.matchesScrollBar

        var imageViewOnlineStatus: ImageView = cardBinding.imageViewOnlineStatus
        var textViewPremiumIcon: TextView = cardBinding.textViewPremiumIcon
        var textViewName: TextView = cardBinding.textViewName

        var textViewProfileDetails: TextView = cardBinding.textViewProfileDetails
        var textViewQualification: TextView = cardBinding.textViewQualification
        var textViewMarriageInfo: TextView = cardBinding.textViewMarriageInfo
        var textViewMarriageDetails: TextView = cardBinding.textViewMarriageDetails
        var textViewRelocate: TextView = cardBinding.textViewRelocate
        var textViewDrinkingHabits: TextView = cardBinding.textViewDrinkingHabits
        var textViewAboutMeDesc: TextView = cardBinding.textViewAboutMeDesc

        // The details' scroll listeners of the current bind. One relay hands them the window's
        // scroll events, added while the card is attached and removed when it leaves, so a
        // rebind replaces the listeners instead of adding more.
        var scrollListeners: List<ViewTreeObserver.OnScrollChangedListener> = emptyList()
        /**
         * The lambda reads scrollListeners when each event arrives, so assigning a new list in
         * onBindViewHolder takes effect without registering anything again.
         */
        private val scrollRelay = ViewTreeObserver.OnScrollChangedListener { scrollListeners.forEach { it.onScrollChanged() } }

        /**
         * Runs once per holder. Adding the relay on attach and removing it on detach keeps exactly
         * one registration on the window's observer while the card is on screen, however many
         * times the card is rebound.
         */
        init {
            matchesScrollBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnScrollChangedListener(scrollRelay)
                override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnScrollChangedListener(scrollRelay)
            })
        }
    }

    /**
     * Same count as getItemCount; both throw NullPointerException if the list passed to the
     * constructor was null.
     */
    fun getCount(): Int {
        return matchesResultsArrayList!!.size
    }

    /**
     * The constructor accepts a null list, and in that case this count throws NullPointerException
     * through the !! operator.
     */
    override fun getItemCount(): Int {
        return matchesResultsArrayList!!.size
    }

    @SuppressLint("NewApi", "SetTextI18n")
    override fun onBindViewHolder(holder: CustomPagerViewHolder, position: Int) {


        // The card height is 1.15 times the screen width; for a width of 1080 px, 1080 * 1.15 =
        // 1242.0, which becomes 1242 px.
        val displayMetrics = DisplayMetrics()
        mContext?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = (width * 1.15).toInt()

        // Pager and background start at the same height; the global layout listener further down
        // later extends the background by the visible part of the bottom sheet.
        holder.viewPager.layoutParams.height = height
        holder.viewPager.requestLayout()

        holder.bg.layoutParams?.height = height
        holder.bg.requestLayout()

        (mContext)?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        // Places the chat layout _35sdp above the bottom edge of the pager. If height is 1242 and
        // _35sdp resolves to 100 px, the top margin is 1142. mContext!! throws here when the
        // context is null, although the earlier lines tolerate a null context.
        val layoutParams = holder.dailyActionChatLay.layoutParams as ConstraintLayout.LayoutParams
        val diff = height - mContext!!.resources.getDimension(R.dimen._35sdp).toInt()
        layoutParams.setMargins(0, diff, 0, 0)

        // Same idea for the page dots, which sit _55sdp above the bottom edge of the pager.
        val migLayoutParams = holder.llDots.layoutParams as ConstraintLayout.LayoutParams
        val margin = height - mContext!!.resources.getDimension(R.dimen._55sdp).toInt()
        migLayoutParams.setMargins(0, margin, 0, 0)



        // Holders are reused, so all three buttons are reset to visible before the page checks
        // further down hide some of them.
        holder.dailyActionChat.visibility = View.VISIBLE
        holder.dailyActionInterest.visibility = View.VISIBLE
        holder.dailyActionSkip.visibility = View.VISIBLE

        // The interested-click overlay covers the pager; the layout listener later resizes it to
        // the background's final height.
        holder.layoutIntestedClick.layoutParams.height = height
        holder.layoutIntestedClick.requestLayout()

        // Both preferences are read again on every bind, with defaults of true and "" when nothing
        // is stored.
        showdemo = StoreSharedPrefData.INSTANCE.getPref("showdemo", true,mContext) as Boolean
        memGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", mContext) as String

        // setOnClickListener replaces any listener from an earlier bind. The lambda captures this
        // bind's position and this holder's views.
        holder.dailyActionInterest.setOnClickListener { view ->
            mItemClickListener.onInterestClick(view, position, holder.layoutIntestedClick, holder.imageviewLikeSkip, holder.matchesScrollBar)
        }

        holder.dailyActionSkip.setOnClickListener { view ->
            mItemClickListener.onSkipClick(view, position, holder.layoutIntestedClick, holder.imageviewLikeSkip, holder.matchesScrollBar)
        }

        // The chat icon, its container and the chat count layout all report the same onChatClick.
        holder.dailyActionChat.setOnClickListener { view -> mItemClickListener.onChatClick(view, position) }
        holder.dailyActionChatLay.setOnClickListener { view -> mItemClickListener.onChatClick(view, position) }
        holder.chatCountLayout.setOnClickListener { view -> mItemClickListener.onChatClick(view, position) }

        holder.slideLeft.setOnClickListener { view -> mItemClickListener.slideLeftClick(view, position, holder.matchesScrollBar, holder.layoutIntestedClick) }
        holder.slideRight.setOnClickListener { view-> mItemClickListener.slideRightClick(view, position, holder.matchesScrollBar, holder.layoutIntestedClick) }

        // The match for this card. get throws IndexOutOfBoundsException for a position past the
        // list's end; with a null list every value below is null until nameValue!! throws.
        val sectArray = matchesResultsArrayList?.get(position)
        var sect = sectArray?.RELIGIOUS?.SECT
        // LocalData.getValue looks up the code, passed as a string, in the named array. Sect 9
        // then replaces the lookup with the other_sect string.
        var sectvalue = LocalData.getValue(mContext, 1, "SectArray", sect.toString())
        if (sect == 9) {
            sectvalue = mContext!!.getString(R.string.other_sect)
        }
        val heightvalue = LocalData.getValue(mContext, 1, "HEIGHT_array", sectArray?.BASIC?.HEIGHT.toString())
        var countryvalue: String? = null
        val nationality = sectArray?.LOCATION?.NATIONALITY
        // A nationality of 0 shows not_country_of_origin. Any other value, including null, goes to
        // the lookup as its toString text.
        if (nationality != 0) {
            countryvalue = LocalData.getValue(mContext, 1, "NATIONALITY_array", nationality.toString())
        } else {
            countryvalue = mContext!!.getString(R.string.not_country_of_origin)
        }

        var occupationvalue: String? = null
        val occ_indetail = sectArray?.PROFESSIONAL?.OCCUPATIONINDETAIL
        val occ = sectArray?.PROFESSIONAL?.OCCUPATION

        // The free-text detail is used only when the occupation code is 999 and the detail is not
        // "". A null detail does not equal "", so with code 999 it prints as "null".
        if (!occ_indetail.equals("") && occ == 999) {
            occupationvalue = occ_indetail.toString()
        } else {
            // Code 32 replaces the looked-up text with other_profession, and code 0 shows
            // not_profession without any lookup.
            if (occ != 0) {
                occupationvalue = LocalData.getValue(mContext, 1, "OCCUPATION_array", occ.toString())
                if (occ == 32) {
                    occupationvalue = mContext!!.getString(R.string.other_profession)
                }
            } else
                occupationvalue = mContext!!.getString(R.string.not_profession)

        }

        var educationvalue: String? = null
        val edu = sectArray?.PROFESSIONAL?.EDUCATION
        // Code 10 replaces the lookup with other_education, and 0 shows not_education.
        if (edu != 0) {
            educationvalue = LocalData.getValue(mContext, 1, "EDUCATION_array", edu.toString())

            if (edu == 10) educationvalue = mContext!!.getString(R.string.other_education)
        } else educationvalue = mContext!!.getString(R.string.not_education)

        var ethinicityAnswer: String? = null
        val ethinicity = sectArray?.FAMILY?.ETHNICITY
        // Code 10 replaces the lookup with other_ethnicity, and 0 shows not_ethnicity.
        if (ethinicity != 0) {
            ethinicityAnswer = LocalData.getValue(mContext, 1, "ETHNICITY_array", ethinicity.toString())
            if (ethinicity == 10) ethinicityAnswer = mContext!!.getString(R.string.other_ethnicity)
        } else ethinicityAnswer = mContext!!.getString(R.string.not_ethnicity)

        var answerPracticingReligion: String? = null
        val practicing_religion = sectArray?.RELIGIOUS?.PRACTICERELIGION
        // Any non-zero code is shown exactly as the lookup returns it.
        if (practicing_religion != 0) {
            answerPracticingReligion = LocalData.getValue(mContext, 1, "PRACTICEOFRELIGION_array", practicing_religion.toString())
        } else
            answerPracticingReligion = mContext!!.getString(R.string.not_religious_practice)

        var prayAnswer: String? = null
        val readQuran = sectArray?.RELIGIOUS?.READQURAN
        if (readQuran != 0) {
            // Codes 1, 2, 6 and 7 replace the lookup with their own strings; other non-zero codes
            // keep the text from PRAYERFREQUENCY_array.
            prayAnswer = LocalData.getValue(mContext, 1, "PRAYERFREQUENCY_array", readQuran.toString())
            when (readQuran) {
                1 -> prayAnswer = mContext!!.getString(R.string.prays_everyday)
                2 -> prayAnswer = mContext!!.getString(R.string.pray_sometime)
                6 -> prayAnswer = mContext!!.getString(R.string.never_prays)
                7 -> prayAnswer = mContext!!.getString(R.string.prays_usually)
            }
        } else {
            prayAnswer = mContext!!.getString(R.string.not_prayer_frequency)
        }

        var eatinghabbitsAnswer: String? = null
        val answer_eatinghabbits = sectArray?.BASIC?.EATINGHABITS
        // Every non-zero code overwrites the lookup: 1 gives eats_halal, and any other value, for
        // example 2, gives does_not_eats_halal.
        if (answer_eatinghabbits != 0) {
            eatinghabbitsAnswer = LocalData.getValue(mContext, 1, "EatingHabitsArray", answer_eatinghabbits.toString())
            when (answer_eatinghabbits) {
                1 -> eatinghabbitsAnswer = mContext!!.getString(R.string.eats_halal)
                else -> {
                    eatinghabbitsAnswer = mContext!!.getString(R.string.does_not_eats_halal)
                }
            }
        } else {
            eatinghabbitsAnswer = mContext!!.getString(R.string.not_eating_habit)
        }

        var answer_martialStatus: String? = null
        val marstatus = sectArray?.BASIC?.MARITALSTATUS
        // Non-zero marital status codes use the lookup text unchanged, and 0 shows
        // not_marital_status.
        if (marstatus != 0) {
            answer_martialStatus = LocalData.getValue(mContext, 1, "MARITALSTATUS_array", marstatus.toString())
        } else answer_martialStatus = mContext!!.getString(R.string.not_marital_status)

        var whentGetMaritalStataus: String? = null
        val seekmrg = sectArray?.OTHERINFO?.SEEKMRG
        // SEEKMRG is a string, so the default is set first and kept for "" and "0". Codes "1" to
        // "4" get their own strings, and any other code keeps the lookup text.
        whentGetMaritalStataus =  mContext!!.getString(R.string.not_preferred_marriage_time)
        if (!seekmrg.equals("") && !seekmrg.equals("0")) {
            whentGetMaritalStataus = LocalData.getValue(mContext, 1, "WANTTOGETMARRIED_array", seekmrg.toString())
            when (seekmrg) {
                "1" -> whentGetMaritalStataus = mContext!!.getString(R.string.as_soon_as_possible)
                "2" -> whentGetMaritalStataus = mContext!!.getString(R.string.one_two_years)
                "3" -> whentGetMaritalStataus = mContext!!.getString(R.string.three_four_years)
                "4" -> whentGetMaritalStataus = mContext!!.getString(R.string.four_plus_years)
            }
        }

        var reLocateAnswer: String? = null
        val relocateIndex = sectArray?.LOCATION?.RELOCATE
        // Every non-zero code overwrites the lookup: 1 gives willing_to_move_aboard, 3 gives
        // not_willing_to_move_abroad, and any other value, for example 2, gives may_move_abroad.
        if (relocateIndex != 0) {
            reLocateAnswer = LocalData.getValue(mContext, 1,
                    "WILLINGTOMOVEABROAD_array", relocateIndex.toString())
            when (relocateIndex) {
                1 -> reLocateAnswer = mContext!!.getString(R.string.willing_to_move_aboard)
                else -> if (relocateIndex == 3) reLocateAnswer = mContext!!.getString(R.string.not_willing_to_move_abroad) else reLocateAnswer = mContext!!.getString(R.string.may_move_abroad)
            }
        } else reLocateAnswer = mContext!!.getString(R.string.not_willingness_to_move_abroad)

        var smokingHabbitsAnswer: String? = null
        val smokingHabbitsIndex = sectArray?.BASIC?.SMOKINGHABITS
        // Every non-zero code overwrites the lookup: 1 gives smokes, 2 gives does_not_smoke, and
        // anything else gives smokes_occasionally.
        if (smokingHabbitsIndex != 0) {
            smokingHabbitsAnswer = LocalData.getValue(mContext, 1, "SmokeHabitsArray", smokingHabbitsIndex.toString())
            when (smokingHabbitsIndex) {
                1 -> smokingHabbitsAnswer = mContext!!.getString(R.string.smokes)
                2 -> smokingHabbitsAnswer = mContext!!.getString(R.string.does_not_smoke)
                else -> smokingHabbitsAnswer = mContext!!.getString(R.string.smokes_occasionally)
            }
        } else smokingHabbitsAnswer = mContext!!.getString(R.string.not_smoking_habit)

        var drinkingHabbitsAnswer: String? = null
        val drinkingHabbitsIndex = sectArray?.BASIC?.DRINKINGHABITS
        // Every non-zero code overwrites the lookup: 1, 2 and 3 have their own strings, and
        // anything else, for example 4, gives drinks_socially.
        if (drinkingHabbitsIndex != 0) {
            drinkingHabbitsAnswer = LocalData.getValue(mContext, 1, "DrinkHabitsArray", drinkingHabbitsIndex.toString())
            when (drinkingHabbitsIndex) {
                1 -> drinkingHabbitsAnswer = mContext!!.getString(R.string.drinks_alcohol)
                2 -> drinkingHabbitsAnswer = mContext!!.getString(R.string.does_not_drink_alcohol)
                3 -> drinkingHabbitsAnswer = mContext!!.getString(R.string.drinks_occasionally)
                else -> drinkingHabbitsAnswer = mContext!!.getString(R.string.drinks_socially)
            }
        } else drinkingHabbitsAnswer = mContext!!.getString(R.string.not_drinking_habit)


        var aboutMeDesc: String? = ""
        val description = sectArray?.ABOUTME?.PROFILEDESCRIPTION
        // Only an empty description falls back to the default text. Gender "F" gives the female
        // text, and every other value, including null, gives the male text.
        if (!description.equals("")) {
            aboutMeDesc = description
        } else {
            val gender = sectArray?.BASIC?.GENDER
            aboutMeDesc = if (gender.equals("F")) {
                mContext!!.getString(R.string.about_desc_female)
            } else {
                mContext!!.getString(R.string.about_desc_male)
            }
        }


        // Only ONLINESTATUS 1 shows the online dot; any other value, or a missing one, removes it
        // from the layout.
        if (sectArray?.OTHERINFO?.ONLINESTATUS == 1) {
            holder.imageViewOnlineStatus.visibility = View.VISIBLE
        } else {
            holder.imageViewOnlineStatus.visibility = View.GONE
        }

        // The premium icon shows only when ENTRYTYPE is exactly "P".
        if (sectArray?.OTHERINFO?.ENTRYTYPE!=null && sectArray?.OTHERINFO?.ENTRYTYPE.equals("P")) {
            holder.textViewPremiumIcon.visibility = View.VISIBLE
        } else {
            holder.textViewPremiumIcon.visibility = View.GONE
        }

        val nameValue= sectArray?.BASIC?.NAME
        val ageValue= sectArray?.BASIC?.AGE
        // nameValue!! throws when the match has no name. Names longer than 25 characters keep only
        // characters 0 to 24 and use the bottom_sheet_profile_name1 format; shorter names use
        // bottom_sheet_profile_name.
        if(nameValue!!.length>25){
            var name=nameValue.substring(0,25)
            holder.textViewName.text = mContext!!.resources?.getString(R.string.bottom_sheet_profile_name1,name,ageValue)
        }else{
            holder.textViewName.text = mContext!!.resources?.getString(R.string.bottom_sheet_profile_name,nameValue,ageValue)

        }
        // The flag is set on a TextView, which is not an editor.
        holder.textViewName.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        val city = sectArray?.LOCATION?.CITY
        val country = sectArray?.LOCATION?.COUNTRY

        // Each flag is true when the value is the empty string, so true means that part of the
        // location is missing. A null value does not equal "" and so counts as present.
        val containsCity = city.equals("")
        val containsCountry = country.equals("")
        // Picks the format by which location parts exist. For example, an empty city with country
        // "X" gives the three-field text of sect, height and "X", and an empty country with a city
        // gives the five-field format with "" as its last argument.
        if (containsCity && containsCountry) {
            holder.textViewProfileDetails.text = mContext!!.resources?.getString(R.string.bottom_sheet_two_fields, sectvalue, heightvalue)
        } else if (!containsCity && !containsCountry) {
            holder.textViewProfileDetails.text = mContext!!.resources?.getString(R.string.bottom_sheet_four_fields, sectvalue, heightvalue, city, country)

        } else if (containsCity && !containsCountry) {
            holder.textViewProfileDetails.text = mContext!!.resources?.getString(R.string.bottom_sheet_three_fields, sectvalue, heightvalue, country)

        } else if (!containsCity && containsCountry) {
            holder.textViewProfileDetails.text = mContext!!.resources?.getString(R.string.bottom_sheet_five_fields, sectvalue, heightvalue, city, country, "")

        }

        // The four-field and two-field formats are reused here for unrelated values; each line
        // combines the answers resolved above in argument order.
        holder.textViewQualification.text = mContext!!.resources?.getString(R.string.bottom_sheet_four_fields, occupationvalue, educationvalue, countryvalue, ethinicityAnswer)
        holder.textViewMarriageInfo.text = mContext!!.resources?.getString(R.string.bottom_sheet_three_fields, answerPracticingReligion, prayAnswer, eatinghabbitsAnswer)
        holder.textViewMarriageDetails.text = mContext!!.resources?.getString(R.string.bottom_sheet_two_fields, answer_martialStatus, whentGetMaritalStataus)
        holder.textViewRelocate.text = reLocateAnswer
        holder.textViewDrinkingHabits.text = mContext!!.resources?.getString(R.string.bottom_sheet_two_fields, drinkingHabbitsAnswer, smokingHabbitsAnswer)
        holder.textViewAboutMeDesc.text = aboutMeDesc


        // The extras are read from the list when the button is clicked, by the position captured
        // at bind time, not when the card is bound.
        holder.chather.setOnClickListener {

            val extras = Bundle()
            extras.putString(ConstantsNew.KEY_PARTNER_ID, matchesResultsArrayList?.get(position)?.BASIC?.ID)
            extras.putString(ConstantsNew.KEY_PARTNER_NAME, matchesResultsArrayList?.get(position)?.BASIC?.NAME)
            // The first photo URL, or null when PHOTOURL is empty.
            extras.putString(ConstantsNew.KEY_PARTNER_IMAGE, matchesResultsArrayList?.get(position)?.PHOTO?.PHOTOURL?.firstOrNull())
            extras.putString(ConstantsNew.KEY_PARTNER_AGE, matchesResultsArrayList?.get(position)?.BASIC?.AGE)
            // Tells ChatWindowActivity which screen opened it.
            extras.putString("FromPage", "homefrag")
            // The Intent is built with the application context but started from the card's
            // context, so it runs within the activity's task.
            val chat = Intent(MmatchApplication.getContext(), ChatWindowActivity::class.java)
            chat.putExtras(extras)

            // The context comes from the shared cardBinding, not from the holder; every card has
            // the same activity.
            cardBinding.root.context.startActivity(chat)
            // Logged after startActivity returns, whether or not the chat screen has appeared yet.
            AnalyticsManager.sendEvent(cardBinding.root.context, "SuperChat", "Chat:mutual", "Initiate Chat")
        }




        // On the mutual-match page only the chat button stays visible.
        if (homeViewModel.fromPage == "MutualMatch") {
            holder.dailyActionSkip.visibility = View.GONE
            holder.dailyActionChat.visibility = View.VISIBLE
            holder.dailyActionInterest.visibility = View.GONE
        } else {
            holder.dailyActionSkip.visibility = View.VISIBLE
            holder.dailyActionChat.visibility = View.VISIBLE
            holder.dailyActionInterest.visibility = View.VISIBLE

        }


        // The cast throws ClassCastException when the adapter was created with any activity other
        // than HomeScreenNew. On the chat-window page all three action buttons are hidden and the
        // chather button is shown instead.
        if ((mContext as HomeScreenNew).fromPage == "ChatWindow") {
            holder.dailyActionSkip.visibility = View.GONE
            holder.dailyActionChat.visibility = View.GONE
            holder.dailyActionInterest.visibility = View.GONE
            holder.chather.visibility = View.VISIBLE
            // A member whose gender preference is "M" sees chat_with_her; every other value,
            // including "", sees chat_with_him.
            holder.chather.text = if (memGender == "M") mContext.getString(R.string.chat_with_her) else mContext.getString(R.string.chat_with_him)
            val displayMetrics1 = DisplayMetrics()

            mContext.windowManager?.defaultDisplay?.getMetrics(displayMetrics1)
            val width1 = displayMetrics1.widthPixels
            // Recomputes the same width-based card height as the start of the bind, so chather
            // sits _30sdp above the bottom edge of the pager.
            val height1 = (width1 * 1.15).toInt()

            val layoutParams1 = holder.chather.layoutParams as ConstraintLayout.LayoutParams
            val margin1 = height1 - mContext.resources.getDimension(R.dimen._30sdp).toInt()
            layoutParams1.setMargins(0, margin1, 0, 0)
        } else {
            holder.dailyActionSkip.visibility = View.VISIBLE
            holder.dailyActionChat.visibility = View.VISIBLE
            holder.dailyActionInterest.visibility = View.VISIBLE
        }

        // A profile with PHOTO present and a count of 0 gets one entry, a drawable resource id
        // turned into a string. Otherwise every PHOTOURL entry is added, and a null PHOTO leaves
        // the list empty.
        val ImageArrayString = ArrayList<String>()
        ImageArrayString.clear()
        if (sectArray?.PHOTO != null && sectArray?.PHOTO?.PHOTOCOUNT == 0) {
            if (memGender == "F") {
                ImageArrayString.add(R.drawable.avatar_male.toString())
            } else

                ImageArrayString.add(R.drawable.avatar_female.toString())

        } else
            sectArray?.PHOTO?.PHOTOURL?.let { ImageArrayString.addAll(it) }

        // A new pager adapter per bind, so a reused holder never shows the images of a previous
        // profile.
        homePagerAdapter = HomePagerAdapter(mContext, ImageArrayString)
        holder.viewPager.adapter = homePagerAdapter

        // Only the first card shows the swipe hint, and only while the stored showdemo flag is
        // true.
        if (position == 0 && showdemo) {
            holder.demoSwipe.visibility = View.VISIBLE
        }

        // The dots appear only for two or more images and start with dot 0 selected; with one
        // image or none the row is emptied and removed from the layout.
        if (ImageArrayString.size > 1) {
            holder.llDots.removeAllViews()
            holder.llDots.visibility = View.VISIBLE
            addBottomDots(0, ImageArrayString, holder.llDots)
        } else {
            holder.llDots.removeAllViews()
            holder.llDots.visibility = View.GONE
        }

        holder.demoSwipe.setOnClickListener { view ->
            view.visibility = View.GONE
            // The coach-mark chain always starts at the skip prompt (type 2) and targets the
            // tapped card's binding.
            showDemo(true, 2, holder.cardBinding, mContext!!.getString(R.string.skipcta), null, 0)
        }
        // The pager listener of an earlier bind goes first, so only this profile's images draw
        // the dots.
        holder.viewPager.clearOnPageChangeListeners()
        // Here position is the selected page inside the pager, and it shadows the adapter position
        // of the card.
        holder.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Rebuilds the whole dot row so that only the newly selected page's dot uses the
                // selected drawable.
                if (ImageArrayString.size > 1) addBottomDots(position, ImageArrayString, holder.llDots)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        val displayMetrics1 = DisplayMetrics()
        (mContext as HomeScreenNew).windowManager.defaultDisplay.getRealMetrics(displayMetrics1)
        // On the first layout of the bottom sheet, the listener reads the sheet's height and then
        // waits for the layout of slide_offset_bar before resizing. Both listeners remove
        // themselves, so the resize runs once per registration.
        val vto: ViewTreeObserver = holder.bottomSheet.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // size the card background from the bottom sheet and the slide offset bar heights
                    val slideHeight = holder.bottomSheet.height
                    // The bar is searched for in the whole hierarchy the card is attached to; when
                    // it is not found the card keeps its pager-sized background.
                    val slideOffsetBar = holder.bottomSheet.rootView.findViewById<View>(R.id.slide_offset_bar)
                    if (slideOffsetBar != null) {
                        val vto1: ViewTreeObserver = slideOffsetBar.viewTreeObserver
                        if (vto1.isAlive) {
                            vto1.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    val slideoffbarheight = slideOffsetBar.height
                                    holder.bg.requestLayout()
                                    // The background becomes the pager height plus the sheet
                                    // height minus the bar height. For example, 1242 + (600 - 100)
                                    // = 1742 px, and the interested overlay is then set to the
                                    // same 1742.
                                    holder.bg.layoutParams.height = holder.viewPager.layoutParams.height + (slideHeight - slideoffbarheight)
                                    holder.bg.requestLayout()
                                    // Sets the sheet fully opaque once the background has been
                                    // resized.
                                    holder.bottomSheet.alpha = 1.0f

                                    holder.bottomSheet.requestLayout()
                                    holder.layoutIntestedClick.layoutParams.height = holder.bg.layoutParams.height
                                    holder.layoutIntestedClick.requestLayout()
                                    // Removed after one run, so later layouts of the bar do not
                                    // resize the card again.
                                    slideOffsetBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            })
                        }
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) slideOffsetBar.viewTreeObserver.removeOnGlobalLayoutListener(this) else slideOffsetBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) holder.bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this) else holder.bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // The reward chat count comes from the application-wide preferences with 0 as default, and
        // 0 hides the badge.
        val chatcount=StoreSharedPrefData.INSTANCE.getPref("REWARDCHAT", 0, MmatchApplication.getContext()) as Int
        if(chatcount == 0) holder.chatCountLayout.visibility = View.GONE
        else {
            holder.chatCountLayout.visibility = View.VISIBLE
            holder.chatCount.text = chatcount.toString()
        }
        // The overlay starts invisible on every bind; the host gets it through the interest and
        // skip callbacks.
        holder.layoutIntestedClick.visibility = View.INVISIBLE

        // The relay set up in the holder calls these in list order: first the button toggle below,
        // then a MatchesScrollListener built with this adapter, this holder and this bind's
        // position.
        holder.scrollListeners = listOf(ViewTreeObserver.OnScrollChangedListener {
            var xDelta: Int
            // Despite its name, this is the vertical scroll offset of the details scroll view, and
            // 0 means the view is at its top.
            xDelta = holder.matchesScrollBar.scrollY

            // Any downward scroll of the details hides the interest and chat-with buttons, and
            // returning to the top shows them again; chather only where the chat window branch
            // made it visible.
            if (xDelta > 0) {
                // The chat icon is left as it is; only the interest button and chather react to
                // scrolling.
                holder.dailyActionInterest.visibility = View.GONE
                holder.chather.visibility = View.GONE
            } else {
                holder.dailyActionInterest.visibility = View.VISIBLE
                // The cast and the page check run on every scroll event, so chather comes back
                // only on the chat-window page.
                if ((mContext as HomeScreenNew).fromPage == "ChatWindow") holder.chather.visibility = View.VISIBLE

            }
        }, MatchesScrollListener(this, holder, position))


    }

    /**
     * Builds one ImageView dot per image with 10 px padding on each side, then marks the dot at
     * position as selected. For example, 3 images and position 1 give three dots with the middle
     * one selected; a position at or past the count leaves every dot unselected.
     */
    private fun addBottomDots(position: Int, ImageArrayString: ArrayList<String>, llDots: LinearLayout?) {
        val noofDots = ImageArrayString.size
        val dotsImages = arrayOfNulls<ImageView>(noofDots)

        // Clearing first means repeated calls from onPageSelected never stack a second set of
        // dots.
        llDots?.removeAllViews()
        for (i in 0 until noofDots) {
            dotsImages[i] = ImageView(mContext)
            mContext?.let { dotsImages[i]?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.circle_indicator)) }
            dotsImages[i]?.setPadding(10, 10, 10, 10)
            llDots?.addView(dotsImages[i])
        }

        if (noofDots != 0) {
            if (noofDots > position)
                mContext?.let { dotsImages[position]?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.circle_indicator_selected)) }
        }
    }

    /**
     * Splits both ARGB colors into their 8-bit channels and moves each channel the given fraction
     * of the way, truncating toward zero. Fraction 0 returns startColor and 1 returns endColor;
     * for a red channel going from 0x00 to 0xFF at 0.5, 0 + (255 * 0.5).toInt() gives 127 (0x7F).
     * The fraction is not clamped.
     */
    private fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // Interpolate between the start and end colors based on the fraction
        val startA: Int = startColor shr 24 and 0xff
        val startR: Int = startColor shr 16 and 0xff
        val startG: Int = startColor shr 8 and 0xff
        val startB: Int = startColor and 0xff

        val endA: Int = endColor shr 24 and 0xff
        val endR: Int = endColor shr 16 and 0xff
        val endG: Int = endColor shr 8 and 0xff
        val endB: Int = endColor and 0xff

        val a = startA + ((endA - startA) * fraction).toInt()
        val r = startR + ((endR - startR) * fraction).toInt()
        val g = startG + ((endG - startG) * fraction).toInt()
        val b = startB + ((endB - startB) * fraction).toInt()

        // With an alpha of 0x80 or higher, the shift by 24 sets the sign bit, so opaque colors
        // come out as negative Ints, which is how Android stores color values.
        return a shl 24 or (r shl 16) or (g shl 8) or b
    }

    /**
     * Shows one tap-target prompt on a button of the given card binding: type 1 targets chat, 3
     * targets interest, and any other type targets skip. Nothing happens when mContext is null,
     * and any exception from building or showing the prompt goes to exceptionTrack.
     */
    private fun showDemo(anim: Boolean, type: Int, targetId: ItemCardBinding, primarytxt: String, secondaryText: String?, position: Int) {
        try {
            if (mContext != null) {
                val prompt = MaterialTapTargetPrompt.Builder(mContext)
                // Attached only to the skip prompt, the else branch of the when below.
                val promptStateListener = object : MaterialTapTargetPrompt.PromptStateChangeListener {
                    override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                        // State 3 or 8 from the prompt moves the tutorial on, running skip (type
                        // 2), then interest (type 3), then chat (type 1). Chat is called with
                        // position 5, which stops the chain; its listener saves the demo as seen.
                        if (state == 3 || state == 8) {
                            if (type == 2 && position == 0) {
                                showDemo(true, 3, targetId, mContext!!.getString(R.string.likecta), null, 0)
                            }
                        }
                    }
                }

                // Reacts to no prompt state.
                val promptStateListenerChat = object : MaterialTapTargetPrompt.PromptStateChangeListener {
                    override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                    }
                }

                when (type) {
                    1 -> {
                        prompt.setTarget(targetId.dailyActionChat)
                        prompt.setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.paid_sep))
                        prompt.setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(), R.color.bm_orange))
                        prompt.setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.demo_focal_orange))
                        prompt.setSecondaryText(secondaryText)
                        prompt.setPrimaryText(primarytxt)
                        prompt.setBackButtonDismissEnabled(true)
                        prompt.setPrimaryTextSize(R.dimen._14ssp)
                        prompt.setSecondaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.chat_sent_bg))
                        prompt.setSecondaryTextSize(R.dimen._12ssp)
                        prompt.setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(), R.font.circularstdmedium))
                        prompt.setSecondaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(), R.font.circularstdbook))
                        prompt.setCaptureTouchEventOutsidePrompt(true)
                        prompt.setPrimaryTextGravity(Gravity.CENTER)
                        prompt.setSecondaryTextGravity(Gravity.CENTER)
                        prompt.setIdleAnimationEnabled(anim)
                        // A null secondaryText is passed on as "".
                        prompt.setPromptStateChangeListener(ShowDemoPromptListener(this, type, targetId, secondaryText ?: "", primarytxt, anim, position))

                    }

                    3 -> {
                        prompt.setTarget(targetId.dailyActionInterest)
                        prompt.setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.holo_rose_light))
                        prompt.setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(), R.color.bm_orange))
                        prompt.setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.holo_rose_light_focal))
                        prompt.setPrimaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.menu_settings_textcolor))
                        prompt.setSecondaryText(secondaryText)
                        prompt.setPrimaryText(primarytxt)
                        prompt.setBackButtonDismissEnabled(true)
                        prompt.setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(), R.font.circularstdbook))
                        prompt.setPrimaryTextSize(R.dimen._14ssp)
                        prompt.setSecondaryTextSize(R.dimen._12ssp)
                        prompt.setPrimaryTextGravity(Gravity.CENTER)
                        prompt.setSecondaryTextGravity(Gravity.CENTER)
                        prompt.setCaptureTouchEventOutsidePrompt(true)
                        prompt.setIdleAnimationEnabled(anim)
                        // Uses the male chat-prompt secondary text when memGender is "M" and the
                        // female one for every other value.
                        prompt.setPromptStateChangeListener(object : MaterialTapTargetPrompt.PromptStateChangeListener {
                            override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                                if (state == 3 || state == 8) {
                                    if (type == 3 && position == 0) {
                                        if (memGender == "M")
                                            showDemo(true, 1, targetId, mContext!!.getString(R.string.chatctaprimary), mContext!!.getString(R.string.chatctasecmale), 5)
                                        else
                                            showDemo(true, 1, targetId, mContext!!.getString(R.string.chatctaprimary), mContext!!.getString(R.string.chatctasecfemale), 5)
                                    }
                                }
                            }
                        })

                    }

                    else -> {
                        prompt.setTarget(targetId.dailyActionSkip)
                        prompt.setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.holo_rose_light))
                        prompt.setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(), R.color.bm_orange))
                        prompt.setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.holo_rose_light_focal))
                        prompt.setPrimaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(), R.color.menu_settings_textcolor))
                        prompt.setSecondaryText(secondaryText)
                        prompt.setPrimaryText(primarytxt)
                        prompt.setBackButtonDismissEnabled(true)
                        prompt.setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(), R.font.circularstdbook))
                        prompt.setPrimaryTextSize(R.dimen._14ssp)
                        prompt.setSecondaryTextSize(R.dimen._12ssp)
                        prompt.setPrimaryTextGravity(Gravity.CENTER)
                        prompt.setSecondaryTextGravity(Gravity.CENTER)
                        prompt.setCaptureTouchEventOutsidePrompt(true)
                        prompt.setIdleAnimationEnabled(anim)
                        prompt.setPromptStateChangeListener(promptStateListener)

                    }
                }
                // Shows the prompt built by whichever branch ran; a failure lands in the catch
                // below.
                prompt.show()
            }

        } catch (e: Exception) {
            exceptionTrack.TrackLog(e)
        }
    }

    /**
     * Blends colorSecondaryText toward colorPrimaryText by fraction through interpolateColor and
     * paints the result as the view's background. It does nothing when mContext is null, and a
     * null view is skipped by the safe call.
     */
    private fun transitionBackgroundColor(fraction: Float, dailyActionBg: View?) {
            if (mContext != null) {
                val startColor = ContextCompat.getColor(mContext, R.color.colorSecondaryText)
                val endColor = ContextCompat.getColor(mContext, R.color.colorPrimaryText)

                // Interpolate between the start and end colors based on the fraction
                val interpolatedColor: Int = interpolateColor(fraction, startColor, endColor)
                // Set the interpolated color as the background color
                dailyActionBg?.setBackgroundColor(interpolatedColor)
            }

    }

    /**
     * Same blend as transitionBackgroundColor; a null context leaves both colors null, so the
     * background is not changed.
     */
    private fun transitionBottomSheetBackgroundColor(fraction: Float, bottomSheet: View?) {
        val startColor: Int? = mContext?.let { ContextCompat.getColor(it, R.color.colorSecondaryText) }
        val endColor: Int? = mContext?.let { ContextCompat.getColor(it, R.color.colorPrimaryText) }

        // Check if startColor and endColor are not null
        if (startColor != null && endColor != null) {
            // Interpolate between the start and end colors based on the fraction
            val interpolatedColor: Int = interpolateColor(fraction, startColor, endColor)

            // Set the interpolated color as the background color
            bottomSheet?.setBackgroundColor(interpolatedColor)
        }
    }





}
