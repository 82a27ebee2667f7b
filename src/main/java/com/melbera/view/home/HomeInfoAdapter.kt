/*
 * Supplies a ViewPager with one full-screen profile card per match record, inflating
 * ItemCardBinding in instantiateItem and filling it from the record's nested groups. Numeric
 * profile codes become display text through LocalData lookups, with placeholder phrases for unset
 * values, and the results are joined into the card's text lines through multi-field string
 * resources. Each card holds a nested photo pager with page dots, a bottom sheet whose slide and
 * collapse callbacks swap the action buttons for a tinted overlay, and buttons that forward taps
 * to the listener set through setItemClickListener. A walkthrough, gated by the showdemo
 * preference, chains tap-target prompts over the skip, like and chat buttons. Which buttons appear
 * depends on fromPage values read from a HomeViewModel and from the hosting HomeScreenNew.
 */
package com.melbera.view.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.melbera.R
import com.melbera.databinding.ItemCardBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.MatchesListParser.MatchesValues
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.view.chat.ChatWindowActivity
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions
import com.melbera.view.disply.HomePagerAdapter
import java.util.Locale

/**
 * Keeps the list it is given rather than a copy. A card's position indexes into it when the card
 * is built and again when its chat button is tapped, so a later tap reads whatever record sits at
 * that index at that moment.
 */
class HomeInfoAdapter internal constructor(
    val activity: FragmentActivity?,
    private val matchesResultsArrayList: ArrayList<MatchesValues>?
) :
    PagerAdapter() {
    /**
     * Fetched from the activity at construction; instantiateItem inflates through
     * LayoutInflater.from(activity) instead.
     */
    internal var layoutInflater: LayoutInflater
    /**
     * Must be set through setItemClickListener before any skip, like or chat tap; reading the
     * lateinit earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mItemClickListener: HomeInfoItemClickListener
    /**
     * Created fresh for this adapter and not shared with anything else here; only its fromPage is
     * read, to choose which action buttons a card shows.
     */
    private val homeViewModel= HomeViewModel()
    var number=0;
    /**
     * Skip and like handlers get the card's binding so they can change that card's views; the chat
     * handler gets only the index into the match list.
     */
    interface HomeInfoItemClickListener {
        fun onSkipClick(view: View?, position: Int,binding: ItemCardBinding)
        fun onInterestClick(view: View?, position: Int,binding: ItemCardBinding)
        fun onChatClick(view: View?, position: Int)
    }

    fun setItemClickListener(listener: HomeInfoItemClickListener) {
        mItemClickListener = listener
    }
    init {


        // A null activity makes this cast to the non-null LayoutInflater throw, so the adapter
        // cannot be built without one.
        layoutInflater =activity?.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
    }
    override fun getCount(): Int {
        // Throws if the list is null; an empty list gives zero cards.
        return matchesResultsArrayList!!.size
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Works because instantiateItem returns the card's root view itself as the page key.
        return view == `object` as View
    }
    /**
     * Inflates a card without attaching it, fills it from the record at position, wires its
     * listeners, then adds the root to the ViewPager and returns that same root as the page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: ItemCardBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(activity),
                        R.layout.item_card,
                        container,
                        false
                )
        // Read again on every card build and defaulting to true until the walkthrough is started;
        // it lands in one field shared by all cards, so the latest read wins.
        showdemo = StoreSharedPrefData.INSTANCE.getPref("showdemo", true, container.context) as Boolean
        var listOfImages: ArrayList<String> = ArrayList()
        val matchesItems: MatchesValues? = matchesResultsArrayList?.get(position)
        // A missing record or photo list leaves listOfImages empty, which gives the inner pager no
        // pages and no dots.
        matchesItems?.PHOTO?.PHOTOURL?.let { listOfImages.addAll(it) }
        val adapter = HomePagerAdapter(activity, listOfImages)
        binding.viewPager.adapter = adapter
        // Only the first card offers the walkthrough overlay, and only while the preference is
        // still true.
        if(position==0&& showdemo)
            binding.demoSwipe.visibility=View.VISIBLE

        // Dots are drawn only for two or more photos, with the first one highlighted; the page
        // listener below redraws them so the highlight follows the inner pager.
        if (listOfImages.size > 1) addBottomDots(
                0,
                listOfImages,
                binding.llDots
        )
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                if (listOfImages.size > 1) addBottomDots(i, listOfImages, binding.llDots)
            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
        })

        val name = matchesItems?.BASIC?.NAME
        // Splitting on single spaces keeps empty pieces between repeated spaces, and dropLastWhile
        // removes only trailing ones. For "john  smith" the pieces are "john", "" and "smith"; the
        // loop skips the empty one and builds "John Smith " with a trailing space.
        val nameArray = name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val builder = StringBuilder()
        if (nameArray != null) {
            for (s1 in nameArray) {
                if (s1.isEmpty()) continue
                // Empty pieces were skipped just above, so each piece has a first character to
                // take.
                val cap = s1.substring(0, 1).uppercase(Locale.getDefault())
                val restWord = s1.substring(1)
                builder.append(cap).append(restWord).append(" ")
            }
        }


        val age = matchesItems?.BASIC?.AGE


        val city = matchesItems?.LOCATION?.CITY
        val country = matchesItems?.LOCATION?.COUNTRY
        // Kept apart from country because the qualification line may replace it with a
        // placeholder, while country must stay as received for the location line.
        var country1 = matchesItems?.LOCATION?.COUNTRY



        // A code of 0 means the member left the field unspecified
        val occupationLocalValue: String?
        val OCCUPATION = matchesItems?.PROFESSIONAL?.OCCUPATION
        // The comparison is against 0 only, so a null code from a missing record still goes to the
        // lookup, as the text "null".
        occupationLocalValue = if (OCCUPATION != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "OCCUPATION_array",
                    OCCUPATION.toString()
            )
        } else {
            "Profession unspecified"
        }
        val educationLocalValue:String?
        val EDUCATION = matchesItems?.PROFESSIONAL?.EDUCATION
        educationLocalValue = if (EDUCATION != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "EDUCATION_array",
                    EDUCATION.toString()
            )
        } else {
            "Education unspecified"
        }
        val residentStatusLocalValue: String?
        val RESIDENTSTATUS = matchesItems?.LOCATION?.RESIDENTSTATUS
        // Unlike most fields around it, residency has no 0 check; whatever the lookup returns is
        // later tested against an empty string to choose the location line's format.
        residentStatusLocalValue = LocalData.getValue(
                activity,
                1,
                "RESIDENTSTATUSFILENAME_array",
                RESIDENTSTATUS.toString()
        )
        val ethinicityLocalValue:String?
        val ETHNICITY = matchesItems?.FAMILY?.ETHNICITY
        ethinicityLocalValue = if (ETHNICITY != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "ETHNICITY_array",
                    ETHNICITY.toString()
            )
        } else {
            "Ethnicity unspecified"
        }

        // Height and sect are also looked up without a placeholder, so their text comes straight
        // from LocalData.
        val heightLocalValue = LocalData.getValue(
                activity,
                1,
                "HEIGHT_array",
                matchesItems?.BASIC?.HEIGHT.toString()
        )
        val localValueSect = LocalData.getValue(
                activity,
                1,
                "SectArray",
                matchesItems?.RELIGIOUS?.SECT.toString()
        )
        val practice_religion:String?
        val PRACTICEOFRELIGION = matchesItems?.RELIGIOUS?.PRACTICERELIGION
        practice_religion = if (PRACTICEOFRELIGION != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "PRACTICEOFRELIGION_array",
                    PRACTICEOFRELIGION.toString()
            )
        } else {
            "Religious Practice unspecified"
        }
        val read_quran:String?
        val READQURAN = matchesItems?.RELIGIOUS?.READQURAN
        // The READQURAN code is resolved against the prayer-frequency table, and its placeholder
        // speaks of prayer frequency.
        read_quran = if (READQURAN != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "PRAYERFREQUENCY_array",
                    READQURAN.toString()
            )
        } else {
            "Prayer frequency unspecified"
        }
        val halalLocalValue: String?
        val EATINGHABITS = matchesItems?.BASIC?.EATINGHABITS
        halalLocalValue = if (EATINGHABITS != 0) {
            // The looked-up text is not shown itself; exactly "Yes" becomes the halal phrase and
            // any other result, including null, becomes the negative phrase.
            if ((LocalData.getValue(
                    activity,
                    1,
                    "EatingHabitsArray",
                    EATINGHABITS.toString()
            )) == "Yes"
            ) {
                "Eats Halal"
            } else {
                "Doesn't Eats Halal"
            }
        } else {
            "Eating habit unspecified"
        }
        val martialstatusLocalValue: String?
        val MARITALSTATUS = matchesItems?.BASIC?.MARITALSTATUS
        martialstatusLocalValue = if (MARITALSTATUS != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "MARITALSTATUS_array",
                    MARITALSTATUS.toString()
            )
        } else {
            "Marital Status unspecified"
        }
        val seekMarriage = matchesItems?.OTHERINFO?.SEEKMRG
        val seekMarriage1:String?
        seekMarriage1 = if (seekMarriage.equals("")) {
            "Preferred marriage time unspecified"
        } else {
            seekMarriage
        }
        val relocateLocalValue:String?
        val RELOCATE = matchesItems?.LOCATION?.RELOCATE
        relocateLocalValue = if (RELOCATE != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "WILLINGTOMOVEABROAD_array",
                    RELOCATE.toString()
            )
        } else {
            "Willingness to move abroad unspecified"
        }
        val smoking_habits_value:String?
        val SMOKINGHABITS = matchesItems?.BASIC?.SMOKINGHABITS
        smoking_habits_value = if (SMOKINGHABITS != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "SmokeHabitsArray",
                    SMOKINGHABITS.toString()
            )
        } else {
            "Smoking habit unspecified"
        }
        val drinking_habits_value:String?
        val DRINKINGHABITS = matchesItems?.BASIC?.DRINKINGHABITS
        drinking_habits_value = if (DRINKINGHABITS != 0) {
            LocalData.getValue(
                    activity,
                    1,
                    "DrinkHabitsArray",
                    DRINKINGHABITS.toString()
            )
        } else {
            "Drinking habit unspecified"
        }
        var profiledescription1 = matchesItems?.ABOUTME?.PROFILEDESCRIPTION
        // Same rule as the marriage time: only an empty description is replaced, a null one stays
        // null, and any gender value other than "F" gets the "his" wording.
        if (profiledescription1.equals("")) {
            val gender = matchesItems?.BASIC?.GENDER
            profiledescription1 = if (gender.equals("F")) {
                "Member hasn\u2019t shared about her details"
            } else {
                "Member hasn\u2019t shared about his details"
            }
        }
        val onlineStatus = matchesItems?.OTHERINFO?.ONLINESTATUS
        // Only the value 1 shows the online indicator; anything else, null included, hides it.
        if (onlineStatus == 1) {
            binding.imageViewOnlineStatus.visibility = View.VISIBLE
        } else {
            binding.imageViewOnlineStatus.visibility = View.GONE
        }
        val entrytype = matchesItems?.OTHERINFO?.ENTRYTYPE
        // Only the entry type "P" shows the premium icon.
        if (entrytype.equals("P")) {
            binding.textViewPremiumIcon.visibility = View.VISIBLE
        } else {
            binding.textViewPremiumIcon.visibility = View.GONE
        }
        // The name passed here still carries the trailing space added by the loop above.
        binding.textViewName.text= activity?.resources?.getString(
            R.string.bottom_sheet_two_fields,
            builder.toString(), age
        )
        // Three layouts: with city and country both empty, only sect and height show; with both
        // set and an empty residency lookup, four fields show; every other case uses five fields.
        // For example, city "Leeds" with an empty country falls to the five-field branch with an
        // empty country slot.
        if (city.equals("") && country.equals("")) {
            binding.textViewProfileDetails.text= activity?.resources?.getString(
                    R.string.bottom_sheet_two_fields,
                    localValueSect, "$heightLocalValue"
            )
        } else if (!city.equals("") && !country.equals("") && residentStatusLocalValue == "") {
            binding.textViewProfileDetails.text= activity?.resources?.getString(
                    R.string.bottom_sheet_four_fields,
                    localValueSect, "$heightLocalValue",
                    city, country
            )
        } else {
            binding.textViewProfileDetails.text= activity?.resources?.getString(
                    R.string.bottom_sheet_five_fields,
                    localValueSect, "$heightLocalValue",
                    city, country, residentStatusLocalValue
            )


        }
        // A null country1 is not equal to "", so it takes this branch unchanged; only an exactly
        // empty value gets the placeholder in the branch below.
        if (!country1.equals("")) {
            binding.textViewQualification.text= activity?.resources?.getString(
                R.string.bottom_sheet_four_fields,
                occupationLocalValue, educationLocalValue,
                country1, ethinicityLocalValue
            )

        } else {
            country1 = "Country of origin unspecified"
            binding.textViewQualification.text= activity?.resources?.getString(
                R.string.bottom_sheet_four_fields,
                occupationLocalValue, educationLocalValue,
                country1, ethinicityLocalValue
            )


        }
        binding.textViewMarriageInfo.text= activity?.resources?.getString(
            R.string.bottom_sheet_three_fields,
            practice_religion, read_quran,
            halalLocalValue
        )
        binding.textViewMarriageDetails.text= activity?.resources?.getString(
            R.string.bottom_sheet_two_fields,
            martialstatusLocalValue, seekMarriage1
        )
        binding.textViewRelocate.text= relocateLocalValue
        binding.textViewDrinkingHabits.text=  activity?.resources?.getString(
            R.string.bottom_sheet_two_fields,
            drinking_habits_value, smoking_habits_value
        )
        binding.textViewAboutMeDesc.text=profiledescription1
        // Runs before the ChatWindow check, whose two branches each set all three action buttons
        // again, so the visibility that check sets is the one the card ends up with.
        if(homeViewModel.fromPage=="MutualMatch"){
            binding.dailyActionSkip.visibility= View.GONE
            binding.dailyActionChat.visibility= View.VISIBLE
            binding.dailyActionInterest.visibility= View.GONE
        }else{
            binding.dailyActionSkip.visibility= View.VISIBLE
            binding.dailyActionChat.visibility= View.VISIBLE
            binding.dailyActionInterest.visibility= View.VISIBLE
        }
        // The cast requires the host activity to be a HomeScreenNew. In ChatWindow mode the three
        // action buttons give way to the chather button, which opens the chat screen directly.
        if((activity as HomeScreenNew).fromPage=="ChatWindow"){
            binding.dailyActionSkip.visibility= View.GONE
            binding.dailyActionChat.visibility= View.GONE
            binding.chather.visibility=View.VISIBLE
            binding.dailyActionInterest.visibility= View.GONE
        }else{
            binding.dailyActionSkip.visibility= View.VISIBLE
            binding.dailyActionChat.visibility= View.VISIBLE
            binding.dailyActionInterest.visibility= View.VISIBLE
        }
        // Each card's bottom sheet gets its own callback, so sliding one card's sheet changes only
        // that card's views.
        val sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // On collapse, everything hidden during the slide comes back; the ChatWindow check
                // then hides the three actions again and restores chather, mirroring the choice
                // made when the card was built.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.dailyActionSkip.visibility= View.VISIBLE
                    binding.dailyActionInterest.visibility= View.VISIBLE
                    binding.dailyActionChat.visibility= View.VISIBLE
                    binding.llDots.visibility= View.VISIBLE
                    binding.profileVerified.visibility= View.VISIBLE
                    binding.profileVerifiedTxt.visibility= View.VISIBLE
                    binding.bg.visibility= View.GONE
                    if((activity as HomeScreenNew).fromPage=="ChatWindow"){
                        binding.dailyActionSkip.visibility= View.GONE
                        binding.dailyActionChat.visibility= View.GONE
                        binding.chather.visibility=View.VISIBLE
                        binding.dailyActionInterest.visibility= View.GONE
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Any upward offset hides the buttons, dots and verified badge and shows the bg
                // overlay; INVISIBLE keeps the badge's space, while GONE frees the others'.
                if (slideOffset > 0.0f) {
                    binding.bg.visibility=View.VISIBLE
                    binding.dailyActionSkip.visibility= View.GONE
                    binding.dailyActionInterest.visibility= View.GONE
                    binding.dailyActionChat.visibility= View.GONE
                    binding.llDots.visibility= View.GONE
                    binding.profileVerified.visibility= View.INVISIBLE
                    binding.profileVerifiedTxt.visibility= View.INVISIBLE
                    binding.chather.visibility=View.GONE
                    // Both tints use the same fraction, so overlay and sheet move together from
                    // colorSecondaryText toward colorPrimaryText as the sheet rises.
                    transitionBackgroundColor(slideOffset, binding.bg)
                    transitionBottomSheetBackgroundColor(slideOffset, binding.bottomSheet)
                }
            }
        })
        // Every card starts with its sheet collapsed, after the callback above is in place.
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED


        binding.dailyActionSkip.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Passes the position captured when this card was built, not the pager's current
                // item.
                mItemClickListener!!.onSkipClick(v,position,binding)
            }
        })
        binding.demoSwipe.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                 // Hides the overlay, starts the skip prompt and stores showdemo as false, so
                 // cards built afterwards no longer show the overlay. The prompt chain then runs
                 // skip, then like, then chat.
                 binding.demoSwipe.visibility = View.GONE
                showDemo(true, 2, binding, "Press skip if you don't \nlike the profile", null, 0)
                StoreSharedPrefData.INSTANCE.savePrefValue("showdemo",false,container.context);
            }
        })
        // Opens the chat screen for this card's member, passing id, name and thumbnail as the
        // extras.
        binding.chather.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val e=Bundle()
                // All three extras are read from the list at tap time; a missing record or field
                // puts null into the bundle.
                e.putString(ConstantsNew.KEY_PARTNER_ID, matchesResultsArrayList?.get(position)?.BASIC?.ID)
                e.putString(ConstantsNew.KEY_PARTNER_NAME, matchesResultsArrayList?.get(position)?.BASIC?.NAME)
                e.putString(ConstantsNew.KEY_PARTNER_IMAGE, matchesResultsArrayList?.get(position)?.PHOTO?.THUMIMG)
                // The intent is built with the application context but started from the card's own
                // context.
                val intent =Intent(MmatchApplication.getContext(),ChatWindowActivity::class.java)
                intent.putExtras(e)
                binding.root.context.startActivity(intent)
            }
        })
        binding.dailyActionInterest.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mItemClickListener!!.onInterestClick(v,position,binding)
            }
        })
        binding.dailyActionChat.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Unlike skip and like, chat sends no binding, so the handler cannot change this
                // card's views through this call.
                mItemClickListener!!.onChatClick(v,position)
            }
        })
        (container as ViewPager).addView(binding.root, 0)
                // The root is both the child added to the pager and the key returned, which
                // isViewFromObject and destroyItem rely on.
                return binding.root
    }
    /**
     * Shared by every card; instantiateItem overwrites it from the stored preference on each
     * build.
     */
    private var showdemo:Boolean=false;
    private fun addBottomDots(
            selectedPos: Int,
            listOfImages: List<String>,
            lldots: LinearLayout

    ) {
        // Rebuilds every dot on each call rather than updating one, so the row always matches the
        // current photo count. selectedPos must be below dotCount; callers pass 0 or an inner
        // pager index.
        val dotCount = listOfImages.size
        val dots = arrayOfNulls<ImageView>(dotCount)
        lldots.removeAllViews()
        for (i in 0 until dotCount) {
            dots[i] = ImageView(activity)
            dots[i]?.setImageDrawable(activity?.resources?.getDrawable(R.drawable.circle_indicator))
            dots[i]?.setPadding(10, 10, 10, 10)
            lldots.addView(dots[i])
        }
        // Highlights the selected dot by swapping its drawable; with photos [a, b, c] and
        // selectedPos 1, the middle dot gets the selected circle.
        if (dots.isNotEmpty()) dots[selectedPos]?.setImageDrawable(
                activity?.resources?.getDrawable(R.drawable.circle_indicator_selected)
        )
    }
    /**
     * Resolves both colors from the activity and blends them by fraction; if the activity is null
     * the chain yields null and the background is left as it was.
     */
    private fun transitionBackgroundColor(fraction: Float, view: View) {
        activity?.let {
            ContextCompat.getColor(it, R.color.colorSecondaryText)
        }?.let {
            activity?.let { it1 -> ContextCompat.getColor(it1, R.color.colorPrimaryText) }?.let { it2 ->
                interpolateColor(
                        fraction,
                        it,
                        it2

                )
            }
        }?.let { view.setBackgroundColor(it) }
    }

    /**
     * Blends each 8-bit channel of two ARGB colors separately, truncating toward zero. For
     * fraction 0.5, a red channel going from 0 to 255 gives 0 + (255 * 0.5).toInt() = 127.
     */
    private fun interpolateColor(fraction: Float, start: Int, end: Int): Int {
        val startAlpha = start shr 24 and 0xff
        val startRed = start shr 16 and 0xff
        val startGreen = start shr 8 and 0xff
        val startBlue = start and 0xff
        val endAlpha = end shr 24 and 0xff
        val endRed = end shr 16 and 0xff
        val endGreen = end shr 8 and 0xff
        val endBlue = end and 0xff
        // Infix shl and or bind looser than +, so each channel is summed first, then shifted into
        // place and OR'd with the others; the blue term needs no shift.
        return startAlpha + ((endAlpha - startAlpha) * fraction).toInt() shl 24 or
                (startRed + ((endRed - startRed) * fraction).toInt() shl 16) or
                (startGreen + ((endGreen - startGreen) * fraction).toInt() shl 8) or
                startBlue + ((endBlue - startBlue) * fraction).toInt()
    }

    private fun transitionBottomSheetBackgroundColor(fraction: Float, view: View) {
        // This local named activity holds a color Int and shadows the property, which is why the
        // next lookup goes through this.activity.
        val activity = activity?.let {
                ContextCompat.getColor(it, R.color.colorSecondaryText)
        }
        val background = this.activity?.let {
                ContextCompat.getColor(it, R.color.colorPrimaryText)
        }
        // Nothing is painted unless both colors resolved.
        if (activity != null && background != null) {
            view.setBackgroundColor(interpolateColor(fraction, activity, background))
        }
    }
    /**
     * type picks the target: 1 is the chat button, 3 the like button, and any other value the skip
     * button. Only types 2 and 3 chain onward, and only when position is 0, so the walkthrough
     * always ends after the chat prompt.
     */
    private fun showDemo(
            anim: Boolean,
            type: Int,
            binding:ItemCardBinding,
            primaryTxt: String,
            secondaryText: String?,
            position:Int
    ) {
        try {
            if (activity != null) {
                val prompt: PromptOptions<*>
                prompt = MaterialTapTargetPrompt.Builder(activity)
                when (type) {
                    1 -> {
                        prompt.setTarget(binding.dailyActionChat)
                        prompt.setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.paid_sep))
                        prompt.setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(),R.color.bm_orange))
                        prompt.setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.demo_focal_orange))
                        prompt.setSecondaryText(secondaryText)
                        prompt.setPrimaryText(primaryTxt)
                        prompt.setBackButtonDismissEnabled(true)
                        prompt.setTextGravity(Gravity.CENTER)
                        prompt.setPrimaryTextSize(R.dimen._14ssp)
                        prompt.setSecondaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.chat_sent_bg))
                        prompt.setSecondaryTextSize(R.dimen._12ssp)
                        prompt.setPrimaryTextGravity(Gravity.CENTER_HORIZONTAL)
                        prompt.setSecondaryTextGravity(Gravity.CENTER_HORIZONTAL)
                        prompt.setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdmedium))
                        prompt.setSecondaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdbook))
                        prompt.setCaptureTouchEventOutsidePrompt(true)
                        // These later CENTER calls replace the CENTER_HORIZONTAL gravity set a few
                        // lines earlier.
                        prompt.setPrimaryTextGravity(Gravity.CENTER)
                        prompt.setSecondaryTextGravity(Gravity.CENTER)
                        prompt.setIdleAnimationEnabled(anim)
                    }
                    3 -> {
                        prompt.setTarget(binding.dailyActionInterest)
                        prompt.setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light))
                        prompt.setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(),R.color.bm_orange))
                        prompt.setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light_focal))
                        prompt.setPrimaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.menu_settings_textcolor))
                        prompt.setSecondaryText(secondaryText)
                        prompt.setPrimaryText(primaryTxt)
                        prompt.setBackButtonDismissEnabled(true)
                        prompt.setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdbook))
                        prompt.setPrimaryTextSize(R.dimen._14ssp)
                        prompt.setSecondaryTextSize(R.dimen._12ssp)
                        prompt.setCaptureTouchEventOutsidePrompt(true)
                        prompt.setPrimaryTextGravity(Gravity.CENTER)
                        prompt.setSecondaryTextGravity(Gravity.CENTER)
                        prompt.setIdleAnimationEnabled(anim)
                        // States 3 and 8 end the prompt; chain on to the next hint
                        prompt.setPromptStateChangeListener { prompt, state ->
                            if ((state == 3||state == 8)
                                    &&type==3&&position==0){
                                // The chat hint comes last; type 1 registers no listener, so
                                // nothing follows it.
                                showDemo(true,1,binding,"Premium Members\nGet 1 super chat per day","Cant wait for her to like you back?\nUse Super chat to chat with her instantly",0)
                            }
                        }
                    }
                    else ->{
                        prompt.setTarget(binding.dailyActionSkip)
                        prompt.setBackgroundColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light))
                        prompt.setIconDrawableColourFilter(ContextCompat.getColor(MmatchApplication.getContext(),R.color.bm_orange))
                        prompt.setFocalColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.holo_rose_light_focal))
                        prompt.setPrimaryTextColour(ContextCompat.getColor(MmatchApplication.getContext(),R.color.menu_settings_textcolor))
                        prompt.setSecondaryText(secondaryText)
                        prompt.setPrimaryText(primaryTxt)
                        prompt.setBackButtonDismissEnabled(true)
                        prompt.setPrimaryTextTypeface(ResourcesCompat.getFont(MmatchApplication.getContext(),R.font.circularstdbook))
                        prompt.setPrimaryTextSize(R.dimen._14ssp)
                        prompt.setSecondaryTextSize(R.dimen._12ssp)
                        prompt.setCaptureTouchEventOutsidePrompt(true)
                        prompt.setPrimaryTextGravity(Gravity.CENTER)
                        prompt.setSecondaryTextGravity(Gravity.CENTER)
                        prompt.setIdleAnimationEnabled(anim)
                        prompt.setPromptStateChangeListener { prompt, state ->
                            if ((state == 3||state == 8)
                                    &&type==2&&position==0){
                                // Moves the walkthrough from the skip button to the like button.
                                showDemo(true,3,binding,"Press like if you \nlike the profile",null,0)
                            }
                        }
                    }
                }
                prompt.show()
            }
        } catch (e: java.lang.Exception) {
            // Any failure while building or showing the prompt is printed, and that step and the
            // rest of the chain are skipped.
            e.printStackTrace()
        }
    }
    /**
     * Removes the same root view that instantiateItem added and returned.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
    override fun getItemPosition(`object`: Any): Int {
        // Makes ViewPager treat every page as changed on notifyDataSetChanged, so all cards are
        // destroyed and rebuilt, rereading the list and preferences.
        return POSITION_NONE
    }
}
