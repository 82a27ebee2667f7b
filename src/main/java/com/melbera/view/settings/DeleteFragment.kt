/*
 * Runs the account-deletion settings screen. The user picks a reason option, and the submit button
 * then takes one of two paths: for option "1" it moves through a note screen, a deleteProfileAPI
 * request and a success screen, and for any other option it opens DeleteAccountFragment with the
 * option code as delete_flag. Layout clicks and network results both reach the fragment through
 * the Observer update callback, which branches on View ids and on CommonResult request types. The
 * current step of option "1" is held in optionOneState, and the chosen option is held statically
 * in the companion object. The success screen can open a rating dialog whose star, feedback and
 * store-prompt flows call the view model and end in LoginActivity.
 */
package com.melbera.view.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.FragmentDeleteBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.login.LoginActivity
import com.melbera.viewmodel.settings.SettingsViewModelNew

import java.util.Observable
import java.util.Observer

/**
 * The host must be a SettingsActivity, because several methods cast activity to it and the cast
 * throws for any other host. The fragment registers itself as an observer of its own view model in
 * onCreateView.
 */
class DeleteFragment : Fragment(), Observer, LifecycleObserver {

    /**
     * Assigned in onCreateView. Any method that touches it before then throws for an uninitialised
     * lateinit.
     */
    private lateinit var fragmentDeleteBinding: FragmentDeleteBinding
    private lateinit var deleteViewModel: SettingsViewModelNew
    private val exceptionTrack = ExceptionTrack.getInstance()
    /**
     * Holds the rating dialog built by showDialog, and changeValue finds the stars through it. If
     * this is still null, every lookup in changeValue yields null and the LayoutParams cast
     * throws.
     */
    var dialog: Dialog? = null
    /**
     * Step of the option "1" flow. 1 shows the option list, 2 shows the note with submit
     * relabelled for deletion, and 3 shows the success screen after a successful DELETE_PROFILE
     * response. Both the back key and the submit button branch on this value.
     */
    private var optionOneState : Int = 1

    /**
     * These values are static, so they survive view recreation and are shared by every instance of
     * this fragment.
     */
    companion object {
        /**
         * Stays "0" until an option is tapped. update maps del_opt1 to del_opt5 to the codes "1",
         * "5", "2", "3", "4" in that order.
         */
        var selectedOption: String = "0"
        /**
         * Filled from shared preferences just before the option "1" deletion request. Of these
         * values, only deletedUserName is read again here, when feedback is sent from the rating
         * dialog.
         */
        var deletedUserName: String = ""
        var deletedUserGender: String = ""
        var deletedUserMatriId: String = ""
        var deletedUserEncId: String = ""
        var deletedUserTokenId: String = ""
        var deletedUserEntryType: String = ""
    }

    /**
     * Handles options "2" to "5". It retitles the toolbar, hides the option list, flags the
     * activity as deleting, and replaces the container with DeleteAccountFragment, passing the
     * option code as delete_flag. Because the transaction is added to the back stack as
     * "deleteBack", the back key returns to this fragment.
     */
    fun goToDescriptionPage(deleteFlag: String) {
        val toolBarTitle_Header = (activity as SettingsActivity).settingBinding.toolbar.toolbarTitle
        toolBarTitle_Header.text = resources.getString(R.string.del_text)
        fragmentDeleteBinding.constraintLayoutChooseOption.visibility = GONE
        (activity as SettingsActivity).isDeleteAccount = true
        //Create Bundle & Set Flag
        val bundle = Bundle()
        bundle.putString("delete_flag", deleteFlag)
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            val fragment = DeleteAccountFragment()
            fragment.arguments = bundle
            // The "DELETE" tag lets other code find this fragment through findFragmentByTag.
            replace(R.id.fragment_container, fragment, "DELETE")
            addToBackStack("deleteBack")
            commit()
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentDeleteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete, container, false)
        activity?.overridePendingTransition(R.anim.left_right, R.anim.right_left)
        val supportActionBarTwo = (activity as AppCompatActivity).supportActionBar
        supportActionBarTwo?.setDisplayHomeAsUpEnabled(true)
        // Each creation of the view sets the host window to full screen; nothing in this fragment
        // clears the flag.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The view model receives the host activity, so the host must be a SettingsActivity or
        // this cast throws.
        deleteViewModel = SettingsViewModelNew(activity as SettingsActivity)
        fragmentDeleteBinding.viewModel = deleteViewModel
        // After this call, update receives both View arguments carrying the layout's option and
        // button ids and CommonResult results.
        deleteViewModel.addObserver(this)

        // A selection made earlier is still held in the static selectedOption, for example when
        // returning from DeleteAccountFragment through the back stack. This restores the active
        // submit look in that case.
        if(selectedOption != "0"){
            activateSubmitButton()
        }
        return fragmentDeleteBinding.root
    }

    @SuppressLint("NewApi")
    private fun activateSubmitButton() {
        fragmentDeleteBinding.deleteSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
        fragmentDeleteBinding.deleteSubmit.setTextColor(getColor(MmatchApplication.getContext(), R.color.white))
    }


    @SuppressLint("NewApi")
    internal fun changeValue(starCount: Int){
        when (starCount){
            // The two outer stars keep an extra edge margin at rest: star five on the right
            // (_30sdp), and star one on the left (_30sdp, below).
            5 -> {
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Five)?.layoutParams?.width = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Five)?.layoutParams?.height = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Five)?.requestLayout()
                val params =  dialog?.findViewById<ImageView>(R.id.imageView_Star_Five)?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._12sdp).toInt(),  activity!!.resources.getDimension(R.dimen._30sdp).toInt(), 0)
            }
            4 -> {
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)?.layoutParams?.width = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)?.layoutParams?.height = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)?.requestLayout()
                val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._12sdp).toInt(), 0, 0)
            }
            3 -> {
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Three)?.layoutParams?.width = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Three)?.layoutParams?.height = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Three)?.requestLayout()
                val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_Three)?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._12sdp).toInt(), 0, 0)
            }
            2 -> {
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Two)?.layoutParams?.width = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Two)?.layoutParams?.height = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_Two)?.requestLayout()
                val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_Two)?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._12sdp).toInt(), 0, 0)
            }
            1 -> {
                dialog?.findViewById<ImageView>(R.id.imageView_Star_one)?.layoutParams?.width = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_one)?.layoutParams?.height = resources.getDimension(R.dimen._20sdp).toInt()
                dialog?.findViewById<ImageView>(R.id.imageView_Star_one)?.requestLayout()
                val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_one)?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(activity!!.resources.getDimension(R.dimen._30sdp).toInt(),activity!!.resources.getDimension(R.dimen._12sdp).toInt(), 0, 0)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun showDialog(activity: Context?) {
        dialog = Dialog(activity!!)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.rate_us_dialog)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Every lookup is forced non-null, so rate_us_dialog must contain each of these ids.
        var imageViewEmoji = dialog?.findViewById<ImageView>(R.id.imageView_Emoji)!!
        var starCount: Int = 0
        var imageViewStarOne = dialog?.findViewById<ImageView>(R.id.imageView_Star_one)!!
        var imageViewStarTwo = dialog?.findViewById<ImageView>(R.id.imageView_Star_Two)!!
        var imageViewStarThree = dialog?.findViewById<ImageView>(R.id.imageView_Star_Three)!!
        var imageViewStarFour = dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)!!
        var imageViewStarFive = dialog?.findViewById<ImageView>(R.id.imageView_Star_Five)!!
        val constraintLayoutThreeStarRating = dialog?.findViewById<ConstraintLayout>(R.id.constraintLayout_ThreeStarRating)!!
        val contraintLayoutFiveStar = dialog?.findViewById<ConstraintLayout>(R.id.contraintLayoutFiveStar)!!
        val constraintLayoutRateDialog = dialog?.findViewById<ConstraintLayout>(R.id.constraintLayoutRateDialog)!!
        val btnYes = dialog?.findViewById<AppCompatButton>(R.id.btn_Yes)!!
        val textViewNotNow = dialog?.findViewById<TextView>(R.id.textView_NotNow)!!
        val btnYesThreeStar = dialog?.findViewById<AppCompatButton>(R.id.btn_Yes_Three_Star)!!
        val etFeedback = dialog?.findViewById<EditText>(R.id.etfeedback)!!

        //Feedback submit button starts inactive
        btnYesThreeStar.setTextColor(resources.getColor(R.color.optionBlue))
        btnYesThreeStar.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)

        //Change Background of Submit button when we enter valid feedback
        etFeedback.addTextChangedListener(object : TextWatcher {
            // Runs on every edit. Blank or whitespace-only text gets the outline style and
            // anything else gets the green style. This changes only the button's look; the click
            // handler repeats its own checks.
            override fun afterTextChanged(p0: Editable?) {
                val count = etFeedback.text.toString()
                if (count.trim().toString() == ""){
                    btnYesThreeStar.setTextColor(resources.getColor(R.color.optionBlue))
                    btnYesThreeStar.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                } else {
                    btnYesThreeStar.setTextColor(resources.getColor(R.color.white))
                    btnYesThreeStar.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // Store-prompt path for ratings of four or five. With a network, it starts LoginActivity,
        // then opens the store listing URL in a viewer, then dismisses the dialog. No rating API
        // call is made on this path. Without a network, a toast is shown and the dialog stays
        // open.
        btnYes.setOnClickListener {
            if(ConstantsNew.isNetworkAvailable()){
                gotoLoginPage()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.indonesianmuslimmatch&hl=None")
                startActivity(intent)
                dialog?.dismiss()
            }
            else{
                val network_error =  resources.getString(R.string.network_error)
                ConstantsNew.showToastMessage(network_error, activity)
            }
        }

        // Sends the current starCount through appRatingAPI, then starts LoginActivity and closes
        // the dialog. Without a network, only a toast appears and the dialog stays open.
        textViewNotNow.setOnClickListener {
           if(ConstantsNew.isNetworkAvailable()){
               deleteViewModel.appRatingAPI(starCount.toString(),"1")
               gotoLoginPage()
               dialog?.dismiss()
           }
            else{
               val network_error =  resources.getString(R.string.network_error)
               ConstantsNew.showToastMessage(network_error, activity)
           }
        }

        // Checks the feedback before anything is sent. Blank text gives del_profile_err_txt. A raw
        // length, spaces included, below 20 or above 1000 characters gives
        // del_profile_count_err_txt. For example, 19 letters plus one trailing space count as 20
        // and pass. Valid text sends the rating and then the feedback with deletedUserName, and
        // returns early so no toast appears. A feedback result is handled in the DELETE_FEEDBACK
        // branch of update.
        btnYesThreeStar.setOnClickListener {
            if(ConstantsNew.isNetworkAvailable()){
                var src_message = ""
                val feedback_value = etFeedback.text.toString()
                if(feedback_value.trim().isEmpty()){
                    src_message = resources.getString(R.string.del_profile_err_txt)
                } else if(etFeedback.text.toString().length < 20 || etFeedback.text.toString().length > 1000){
                    src_message = resources.getString(R.string.del_profile_count_err_txt)
                } else {
                    deleteViewModel.appRatingAPI(starCount.toString(),"1")
                    deleteViewModel.callFeedBackApi(deletedUserName, etFeedback.text.toString(),"3")
                    dialog?.dismiss()
                    return@setOnClickListener
                }
                // Reached only when one of the two checks fails.
                ConstantsNew.showToastMessage(src_message, activity)
            } else {
                val network_error =  resources.getString(R.string.network_error)
                ConstantsNew.showToastMessage(network_error, activity)
            }
        }

        val btnSubmitRating = dialog?.findViewById<AppCompatButton>(R.id.btn_Submit_Rating)!!
        //Move from star selection to the feedback or store prompt
        btnSubmitRating.setOnClickListener {
            // The button looks active only after a star tap, but it is clickable from the start.
            // With no star chosen, a tap does nothing.
            if(starCount == 0) {
                return@setOnClickListener
            }
            constraintLayoutRateDialog.visibility = GONE
            // Ratings 1 to 3 open the feedback panel; 4 and 5 open the store prompt.
            if(starCount <= 3) {
                constraintLayoutThreeStarRating.visibility = VISIBLE
            } else {
                contraintLayoutFiveStar.visibility = VISIBLE
            }
        }

        // Tapping the star that is already selected returns early. Without this, changeValue would
        // shrink the very star this handler has just enlarged.
        imageViewStarOne.setOnClickListener {
            if(starCount==1) {
                return@setOnClickListener
            }
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_one)
            btnSubmitRating.setTextColor(resources.getColor(R.color.white))
            btnSubmitRating.setBackgroundResource(R.drawable.curved_rectangle_green_btn)

            //For Large Star
            val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_one)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(activity!!.resources.getDimension(R.dimen._30sdp).toInt(), activity!!.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            imageViewStarOne.layoutParams.width = resources.getDimension(R.dimen._29sdp).toInt()
            imageViewStarOne.layoutParams.height = resources.getDimension(R.dimen._27sdp).toInt()
            imageViewStarOne.requestLayout()

            imageViewStarTwo.setImageResource(R.drawable.unselected_star)
            imageViewStarThree.setImageResource(R.drawable.unselected_star)
            imageViewStarFour.setImageResource(R.drawable.unselected_star)
            imageViewStarFive.setImageResource(R.drawable.unselected_star)
            // Must run before starCount is updated, because changeValue uses the old value to find
            // which star to shrink.
            changeValue(starCount)
            starCount = 1
        }

        // Same steps as star one, filling stars one and two and clearing the rest.
        imageViewStarTwo.setOnClickListener {
            if(starCount==2) {
                return@setOnClickListener
            }
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewStarTwo.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_two)
            btnSubmitRating.setTextColor(resources.getColor(R.color.white))
            btnSubmitRating.setBackgroundResource(R.drawable.curved_rectangle_green_btn)

            //For Large Star
            val params =  dialog?.findViewById<ImageView>(R.id.imageView_Star_Two)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            imageViewStarTwo.layoutParams.width = resources.getDimension(R.dimen._29sdp).toInt()
            imageViewStarTwo.layoutParams.height = resources.getDimension(R.dimen._27sdp).toInt()
            imageViewStarTwo.requestLayout()


            imageViewStarThree.setImageResource(R.drawable.unselected_star)
            imageViewStarFour.setImageResource(R.drawable.unselected_star)
            imageViewStarFive.setImageResource(R.drawable.unselected_star)
            changeValue(starCount)
            starCount = 2
        }

        // Same steps, filling stars one to three.
        imageViewStarThree.setOnClickListener {
            if(starCount==3) {
                return@setOnClickListener
            }
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewStarTwo.setImageResource(R.drawable.selected_star)
            imageViewStarThree.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_three)
            btnSubmitRating.setTextColor(resources.getColor(R.color.white))
            btnSubmitRating.setBackgroundResource(R.drawable.curved_rectangle_green_btn)


            //For Large Star
            val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_Three)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            imageViewStarThree.layoutParams.width = resources.getDimension(R.dimen._29sdp).toInt()
            imageViewStarThree.layoutParams.height = resources.getDimension(R.dimen._27sdp).toInt()
            imageViewStarThree.requestLayout()


            imageViewStarFour.setImageResource(R.drawable.unselected_star)
            imageViewStarFive.setImageResource(R.drawable.unselected_star)
            changeValue(starCount)
            starCount = 3

        }

        // Same steps, filling stars one to four.
        imageViewStarFour.setOnClickListener {
            if(starCount==4) {
                return@setOnClickListener
            }
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewStarTwo.setImageResource(R.drawable.selected_star)
            imageViewStarThree.setImageResource(R.drawable.selected_star)
            imageViewStarFour.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_four)
            btnSubmitRating.setTextColor(resources.getColor(R.color.white))
            btnSubmitRating.setBackgroundResource(R.drawable.curved_rectangle_green_btn)

            //For Large Star
            val params = dialog?.findViewById<ImageView>(R.id.imageView_Star_Four)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._8sdp).toInt(), 0, 0)
            imageViewStarFour.layoutParams.width = resources.getDimension(R.dimen._29sdp).toInt()
            imageViewStarFour.layoutParams.height = resources.getDimension(R.dimen._27sdp).toInt()
            imageViewStarFour.requestLayout()

            imageViewStarFive.setImageResource(R.drawable.unselected_star)
            changeValue(starCount)
            starCount = 4
        }

        // Same steps for all five stars. While enlarged, star five keeps a right margin of _32sdp,
        // compared with _30sdp at rest in changeValue.
        imageViewStarFive.setOnClickListener {
            if(starCount==5) {
                return@setOnClickListener
            }
            imageViewStarOne.setImageResource(R.drawable.selected_star)
            imageViewStarTwo.setImageResource(R.drawable.selected_star)
            imageViewStarThree.setImageResource(R.drawable.selected_star)
            imageViewStarFour.setImageResource(R.drawable.selected_star)
            imageViewStarFive.setImageResource(R.drawable.selected_star)
            imageViewEmoji.setImageResource(R.drawable.rate_us_five)
            btnSubmitRating.setTextColor(resources.getColor(R.color.white))
            btnSubmitRating.setBackgroundResource(R.drawable.curved_rectangle_green_btn)


            //For Large Star
            val params =  dialog?.findViewById<ImageView>(R.id.imageView_Star_Five)?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(activity!!.resources.getDimension(R.dimen._10sdp).toInt(), activity!!.resources.getDimension(R.dimen._8sdp).toInt(), activity!!.resources.getDimension(R.dimen._32sdp).toInt(), 0)
            imageViewStarFive.layoutParams.width = resources.getDimension(R.dimen._29sdp).toInt()
            imageViewStarFive.layoutParams.height = resources.getDimension(R.dimen._27sdp).toInt()
            imageViewStarFive.requestLayout()

            changeValue(starCount)
            starCount = 5
        }



        // All listeners are attached before the dialog is shown.
        dialog?.show()
    }

    /**
     * Starts LoginActivity with CLEAR_TASK and NEW_TASK, which clears the existing task so the
     * settings screens do not remain behind it. It finishes nothing itself and returns at once, so
     * steps after it in a caller, such as dismissing the dialog, still run.
     */
    fun gotoLoginPage() {
        val getEmailIntent = Intent(activity, LoginActivity::class.java)
        getEmailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(getEmailIntent)
    }

    /**
     * Hides the keyboard, then makes the root view focusable and focused so that its key listener
     * receives the back key.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)

        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // Acts only on the key-up of back and returns true to consume it; the key-down returns
        // false. State 2 restores the option list and the submit label. State 3 follows a
        // successful deletion, so it goes to LoginActivity. Any other state defers to the
        // activity's back handling.
        view?.setOnKeyListener{ v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (optionOneState == 2){
                    optionOneState = 1
                    fragmentDeleteBinding.constraintLayoutChooseOption.visibility = VISIBLE
                    fragmentDeleteBinding.optionOneNoteLayout.visibility = GONE
                    fragmentDeleteBinding.optionOneNote.visibility = GONE
                    fragmentDeleteBinding.optOneDelSuccessTitle.visibility = GONE
                    fragmentDeleteBinding.optOneDelSuccessNote.visibility = GONE
                    fragmentDeleteBinding.optOneReview.visibility = GONE
                    fragmentDeleteBinding.deleteNote.visibility = GONE
                    // Undoes the relabelling that update applies when entering state 2.
                    fragmentDeleteBinding.deleteSubmit.text = resources.getString(R.string.emailCheckSubmitBtn)
                } else if (optionOneState == 3){
                    gotoLoginPage()
                }
                else {
                    activity?.onBackPressed()
                }
                true
            } else{
                false
            }
        }
    }



    /**
     * Called by the view model for both click events and results. Any exception raised here,
     * including the preference casts and the forced non-null on the delete result, is logged
     * through exceptionTrack instead of propagating.
     */
    override fun update(o: Observable?, arg: Any?) {
        var src_message = ""
        try {
            if (arg is View) {
                when(arg.id){
                    R.id.optOneReview -> {
                        // optOneReview is made visible only on the option "1" success screen.
                        showDialog(activity)
                    }
                    // Option taps only record a code and activate the button. Nothing is sent
                    // until deleteSubmit is tapped.
                    R.id.del_opt1 -> {
                        selectedOption = "1"
                        activateSubmitButton()
                    }
                    R.id.del_opt2 -> {
                        selectedOption = "5"
                        activateSubmitButton()
                    }
                    R.id.del_opt3 -> {
                        selectedOption = "2"
                        activateSubmitButton()
                    }
                    R.id.del_opt4 -> {
                        selectedOption = "3"
                        activateSubmitButton()
                    }
                    R.id.del_opt5 -> {
                        selectedOption = "4"
                        activateSubmitButton()
                    }
                    R.id.deleteSubmit -> {
                        // Every branch below requires a network. Without one, only a toast is
                        // shown.
                        if(ConstantsNew.isNetworkAvailable()){
                            when(selectedOption){
                                "1" -> {
                                    // The first tap shows the note and relabels the button. The
                                    // second tap copies the stored user values and sends
                                    // deleteProfileAPI. Once a success has set state 3, a tap goes
                                    // to LoginActivity.
                                    if ( optionOneState == 1){
                                        optionOneState = 2
                                        fragmentDeleteBinding.constraintLayoutChooseOption.visibility = GONE
                                        fragmentDeleteBinding.optionOneNoteLayout.visibility = VISIBLE
                                        fragmentDeleteBinding.optionOneNote.visibility = VISIBLE
                                        fragmentDeleteBinding.optOneDelSuccessTitle.visibility = GONE
                                        fragmentDeleteBinding.optOneDelSuccessNote.visibility = GONE
                                        fragmentDeleteBinding.optOneReview.visibility = GONE
                                        fragmentDeleteBinding.deleteNote.visibility = GONE
                                        fragmentDeleteBinding.deleteSubmit.text = resources.getString(R.string.delete_lbl)
                                    } else if ( optionOneState == 2){
                                        // The state stays at 2 here, and only a successful
                                        // DELETE_PROFILE response moves it to 3. A repeated tap
                                        // before then sends another request.
                                        deletedUserGender = StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", MmatchApplication.getContext()) as String
                                        deletedUserName = StoreSharedPrefData.INSTANCE.getPref("MMNAME", "", MmatchApplication.getContext()) as String
                                        deletedUserMatriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String
                                        deletedUserEncId = StoreSharedPrefData.INSTANCE.getPref("MMENC", "", MmatchApplication.getContext()) as String
                                        deletedUserTokenId = StoreSharedPrefData.INSTANCE.getPref("MMTOKEN", "", MmatchApplication.getContext()) as String
                                        deletedUserEntryType = StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", MmatchApplication.getContext()) as String
                                        deleteViewModel.deleteProfileAPI(selectedOption,"")
                                    } else if (optionOneState == 3){
                                        gotoLoginPage()
                                    }
                                    activateSubmitButton()
                                }
                                "2", "3", "4", "5" -> {
                                    // Options "2" to "5" are completed in DeleteAccountFragment.
                                    goToDescriptionPage(selectedOption)
                                }
                                "0" -> {
                                    // No option has been chosen yet.
                                    src_message = resources.getString(R.string.report_error)
                                    ConstantsNew.showSnackBar(fragmentDeleteBinding.constraintLayoutChooseOption, src_message, Snackbar.LENGTH_SHORT)
                                }
                            }
                        } else {
                            src_message = resources.getString(R.string.network_error)
                            ConstantsNew.showToastMessage(src_message, activity)
                        }
                    }
                }
            } else if (arg is CommonResult) {
                // Only results with responseType 1 are handled; any other value is ignored.
                if (arg.responseType == 1) {
                    when (arg.reqType) {
                        RequestTypeNew.DELETE_FEEDBACK -> {
                            // A null response or a null parse result returns silently.
                            val deletedFeedbackData =
                                arg.response?.let { RetroConnectNew.instance.dataConvertor(it, BasicCommonParserNew::class.java) }
                            if(deletedFeedbackData != null){
                                // Success needs RESPONSECODE 1 and ERRCODE 0. In that case the
                                // server MSG is toasted, or feeback_sent when MSG is empty, and
                                // the user goes to LoginActivity. Any other code toasts MSG, or
                                // shows nothing when MSG is empty.
                                when (deletedFeedbackData.RESPONSECODE) {
                                    1 -> {
                                        when(deletedFeedbackData.ERRCODE) {
                                            0 -> {
                                                 src_message = if(deletedFeedbackData.MSG != ""){
                                                     deletedFeedbackData.MSG
                                                 } else {
                                                     resources.getString(R.string.feeback_sent)
                                                 }
                                                ConstantsNew.showToastMessage(src_message, activity)
                                                gotoLoginPage()
                                                return
                                            } else -> {
                                                if (deletedFeedbackData.MSG == ""){
                                                    return
                                                }
                                                src_message = deletedFeedbackData.MSG
                                            }
                                        }
                                    } else -> {
                                        if (deletedFeedbackData.MSG == ""){
                                            return
                                        }
                                        src_message = deletedFeedbackData.MSG
                                    }
                                }
                            } else {
                                return
                            }
                            ConstantsNew.showToastMessage(src_message, activity)
                        }
                        RequestTypeNew.DELETE_PROFILE -> {
                            val deletedResultData = arg.response?.let { RetroConnectNew.instance.dataConvertor(it, BasicCommonParserNew::class.java) }
                            // A null parse result throws here and is caught by the outer handler.
                            // Any outcome other than RESPONSECODE 1 with ERRCODE 0 shows MSG in a
                            // long snackbar and returns before the logout thread starts.
                            when (deletedResultData!!.RESPONSECODE) {
                                1 -> {
                                    when(deletedResultData.ERRCODE) {
                                        0 -> {
                                            // Only option "1" in state 2 moves to the success
                                            // screen in state 3. It hides the up button and
                                            // relabels submit as done, so only Done or the back
                                            // key lead onward. Other selections go straight to the
                                            // logout thread.
                                            if ( selectedOption == "1"){
                                                if ( optionOneState == 2){
                                                    optionOneState = 3
                                                    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
                                                    fragmentDeleteBinding.constraintLayoutChooseOption.visibility = GONE
                                                    fragmentDeleteBinding.optionOneNoteLayout.visibility = VISIBLE
                                                    fragmentDeleteBinding.optionOneNote.visibility = GONE
                                                    fragmentDeleteBinding.optOneDelSuccessTitle.visibility = VISIBLE
                                                    fragmentDeleteBinding.optOneDelSuccessNote.visibility = VISIBLE
                                                    fragmentDeleteBinding.optOneReview.visibility = VISIBLE
                                                    fragmentDeleteBinding.deleteNote.visibility = GONE
                                                    fragmentDeleteBinding.deleteSubmit.text = resources.getString(R.string.done)
                                                }
                                            }
                                        } else -> {
                                        src_message = deletedResultData.MSG
                                        ConstantsNew.showSnackBar(fragmentDeleteBinding.constraintLayoutChooseOption, src_message, Snackbar.LENGTH_LONG)
                                        return
                                    }
                                    }
                                } else -> {
                                    src_message = deletedResultData.MSG
                                    ConstantsNew.showSnackBar(fragmentDeleteBinding.constraintLayoutChooseOption, src_message, Snackbar.LENGTH_LONG)
                                    return
                                }
                            }
                            // Runs one second after a successful DELETE_PROFILE response,
                            // and logs the user out through the view model. The activity is
                            // finished only when the chosen option is not "1". Option "1" keeps
                            // the success screen up, and its Done button or back key then calls
                            // gotoLoginPage().
                            object : Thread() {
                                override fun run() {
                                    sleep(1000)
                                    // activity is read again after the sleep, so if the fragment
                                    // has detached by then, the logout is skipped.
                                    activity?.let { deleteViewModel.logoutUser(it) }
                                    if(selectedOption != "1") {
                                        (activity)?.finish()
                                    }
                                }
                            }.start()

                        } else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the screen stays as the last successful step left it.
            exceptionTrack.TrackLog(e)
        }
    }

}
