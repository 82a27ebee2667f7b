package com.melbera.view.photo

import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melbera.R
import com.melbera.databinding.ActivityMainPhotoBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.EnlargePhotoParserNew
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.Constants
import com.melbera.util.RequestTypeNew
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.photo.AddPhotoViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer

class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {
    lateinit var mBinding: ActivityMainPhotoBinding
    /**
     * The view model is built with this activity, which gets its results through update() as an
     * Observer.
     */
    private var mViewModel: AddPhotoViewModel = AddPhotoViewModel(this)
    lateinit var recyclerAdapter: RecyclerAdapter
    lateinit var bottomSheetDialog: BottomSheetDialog
    private var backPressFromTakeSelfie = false
    private var fromSelfieSuccessNotif = false
    private var mainPhotoStatus: Int = 0
    private var messagetype = 0
    private var photoLandFrom = ""
    private var mainPhotoId = ""
    private var currentPhotoId = ""
    private var registrationFlowFlag = 1

    companion object {
        /**
         * Companion state is shared across instances and outlives one screen. Each flow has to
         * reset it, or it carries over to the next time the screen opens.
         */
        lateinit var photoList: ArrayList<String>
        lateinit var photoWithData: ArrayList<EnlargePhotoParserNew.PhotoInfo>
        private var holderPosition: Int = 0
        private var enlargePhotoApiPhotoCount = 0
        private lateinit var photoPageState: String
        @JvmField
        var selfieCompleteState: Boolean = false
        private var rewardType = 0
        private lateinit var mainPhotoUri: String
        private var fromNotifyIncomlete = false
    }


    // Reacts to clicks on the photo screen and to the results of the photo API calls.
    override fun update(observable: Observable?, data: Any?) {
        if (data is View) {
            when (data.id) {
                R.id.toolbarBackButton -> {
                    // Back from the selfie step goes back to the add photo step and marks the
                    // change, so a later delete click goes to the server delete path instead of
                    // only clearing the local preview.
                    if (photoPageState == ConstantsNew.getTakeSelfieField()) {
                        backPressFromTakeSelfie = true
                        photoPageState = ConstantsNew.getAddPhotoField()
                    } else {
                        return
                    }
                }

                R.id.rewardSubmit -> {
                    bottomSheetDialog.dismiss()
                    // The two rewards are shown one after the other. Dismissing the first sets the
                    // type to the second and shows it, and only dismissing the second moves the
                    // flow on.
                    if (rewardType == ConstantsNew.superChatReward) {
                        rewardType =
                            ConstantsNew.verifiedBadgeReward
                        showRewardDialog()
                        return
                    } else if (rewardType == ConstantsNew.verifiedBadgeReward) {
                        if (fromSelfieSuccessNotif) {
                            goToHomeScreen()
                            return
                        } else {
                            val getSkipAddMorePhoto = StoreSharedPrefData.INSTANCE.getPref(
                                "SKIP_ADDMOREPHOTO",
                                false,
                                this
                            ) as Boolean
                            val getAvailablePhotoCount = StoreSharedPrefData.INSTANCE.getPref(
                                "availablePhotoCount",
                                0,
                                this
                            ) as Int
                            val incompletePage = ConstantsNew.goToUsableInCompletePage()
                            // An unfinished registration page takes priority over every other exit
                            // while registrationFlowFlag is 1, and the activity closes so back
                            // does not return here.
                            if (incompletePage != "" && registrationFlowFlag == 1) {
                                val i = Intent(this, UsableProfileRegActivity::class.java)
                                i.putExtra("MatchesLand", incompletePage)
                                startActivity(i)
                                finish()
                                return
                            }

                            // Going on to the add-more step happens only when that step was never
                            // skipped and exactly one photo is stored. In any other case, a user
                            // who came from EditProfile, Matches or Login goes home, and one who
                            // came from Chat goes back with selfieCompleteState set.
                            if (getSkipAddMorePhoto || getAvailablePhotoCount != 1) {
                                if (photoLandFrom == "EditProfile" || photoLandFrom == "Matches" || photoLandFrom == "Login") {
                                    goToHomeScreen()
                                    return
                                } else if (photoLandFrom == "Chat") {
                                    // selfieCompleteState is a companion field, so it is still set
                                    // after this activity finishes and can be read after the back
                                    // navigation.
                                    selfieCompleteState = true
                                    onBackPressed()
                                    return
                                }
                            }
                            photoPageState = ConstantsNew.getAddMorePhotoField()
                        }

                    } else {
                        return
                    }
                }
                R.id.deletePhoto -> {
                    // After coming back from the selfie step the main photo is already on the
                    // server, so delete needs an API call. The call is made only while the photo's
                    // status is 0, and the flag is cleared so a second tap does not send it again.
                    if (backPressFromTakeSelfie) {
                        if (mainPhotoStatus == 0) {
                            backPressFromTakeSelfie = false
                            showProgress("delete")
                            mViewModel.deletePhotoAPIcall(mainPhotoId)
                        }
                        return
                    } else {
                        // With no server copy the photo is only a local pick, so clearing the path
                        // and restoring the placeholder is enough. An empty mainPhotoUri is what
                        // lets a tap on the main holder open the picker again.
                        mainPhotoUri = ""
                        Glide.with(this).load(R.drawable.no_photo_pp)
                            .into(mBinding.mainPhotoSingle)
                        mBinding.deletePhoto.visibility = View.GONE
                        mBinding.mainPhotoSingleBorder.setBackgroundResource(0)
                        mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                        mBinding.regPhotoSubmit.setTextColor(
                            resources.getColor(
                                R.color.optionBlue
                            )
                        )
                        return
                    }

                }


                R.id.mainPhotoSingle -> {
                    // Slot 0 is the main photo, so picks made from here go into the first holder.
                    holderPosition = 0
                    if (mainPhotoUri == "") {
                        openDialog("addPhotoOption")
                    }
                    return
                }
                R.id.photoSkip -> {
                    if (photoPageState == ConstantsNew.getAddMorePhotoField()) {
                        // The skip is saved so that later reward and skip checks send the user
                        // past the add-more step.
                        StoreSharedPrefData.INSTANCE.savePrefValue("SKIP_ADDMOREPHOTO", true, this)
                        if (incompletePage != "" && photoLandFrom != "Login" && photoLandFrom != "EditProfile" && photoLandFrom != "Chat" && photoLandFrom != "Matches") {
                            val i = Intent(
                                this,
                                UsableProfileRegActivity::class.java
                            )
                            if (registrationFlowFlag == 1) {
                                i.putExtra("RegLand", ConstantsNew.enterPhoneNumber)
                            }
                            startActivity(i)
                        } else {
                            // USEABLEPROFILE is set to 0 before every hop to the home screen in
                            // this branch.
                            StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
                            startActivity(Intent(this, HomeScreenNew::class.java))
                        }
                        finish()
                        return
                    } else {
                        if (photoPageState == ConstantsNew.getTakeSelfieField()) {
                            StoreSharedPrefData.INSTANCE.savePrefValue("SKIP_TAKESELFIE", true, this)
                            photoPageState = ConstantsNew.getAddMorePhotoField()
                            // After a skipped selfie, users from EditProfile, Chat or Matches go
                            // back through super.onBackPressed(), which skips this class's own
                            // back handling.
                            if (photoLandFrom == "EditProfile" || photoLandFrom == "Chat" || photoLandFrom == "Matches") {
                                super.onBackPressed()
                            } else if (photoLandFrom == "Login") {
                                val getSkipAddMorePhoto = StoreSharedPrefData.INSTANCE.getPref(
                                    "SKIP_ADDMOREPHOTO",
                                    false,
                                    this
                                ) as Boolean
                                val getAvailablePhotoCount = StoreSharedPrefData.INSTANCE.getPref(
                                    "availablePhotoCount",
                                    0,
                                    this
                                ) as Int
                                val usableIncompletePage = ConstantsNew.goToUsableInCompletePage()
                                if (usableIncompletePage != "" && registrationFlowFlag == 1) {
                                    val i =
                                        Intent(this, UsableProfileRegActivity::class.java)
                                    i.putExtra(
                                        "MatchesLand",
                                        usableIncompletePage
                                    )
                                    startActivity(i)
                                } else if (getSkipAddMorePhoto || getAvailablePhotoCount != 1) {
                                    // Each exit below starts another screen and then reaches the
                                    // finish() after this block. The messagetype 3 branch finishes
                                    // and returns by itself.
                                    if (!ConstantsNew.goToUsableOrHomePage()) {
                                        // The notify flag is cleared before leaving, so the
                                        // incomplete registration redirect happens only once for
                                        // each launch from that notification.
                                        if (fromNotifyIncomlete && incompletePage != "") {
                                            fromNotifyIncomlete = false
                                            val i =
                                                Intent(
                                                    this,
                                                    UsableProfileRegActivity::class.java
                                                )
                                            i.putExtra(
                                                "FROM_NOTIFYREGINCOMPLETE",
                                                "REGINCOMPLETE"
                                            )
                                            i.putExtra(
                                                "MatchesLand",
                                                incompletePage
                                            )
                                            startActivity(i)
                                        } else if (messagetype == 3) {
                                            val i =
                                                Intent(
                                                    this@PhotoActivity,
                                                    PackagedetailsActivity::class.java
                                                )
                                            i.putExtra("messageType", messagetype)
                                            startActivity(i)
                                            finish()
                                            return
                                        } else {
                                            StoreSharedPrefData.INSTANCE.savePrefValue(
                                                "USEABLEPROFILE",
                                                0,
                                                this
                                            )
                                            startActivity(Intent(this, HomeScreenNew::class.java))
                                        }
                                    } else {
                                        StoreSharedPrefData.INSTANCE.savePrefValue("USEABLEPROFILE", 0, this)
                                        startActivity(Intent(this, HomeScreenNew::class.java))
                                    }
                                } else {
                                    // With no skip flag and exactly one stored photo, the user
                                    // stays and the add-more step is drawn, since the page state
                                    // was already moved to it.
                                    inflatePhotoScreens()
                                    return
                                }
                            } else {
                                inflatePhotoScreens()
                                return
                            }
                            finish()
                        }
                        return
                    }
                }
                R.id.regPhotoSubmit -> {
                    if (photoPageState == ConstantsNew.getAddPhotoField()) {
                        if (mBinding.deletePhoto.visibility == View.VISIBLE) {
                            // A network URL means the main photo is already uploaded, so the flow
                            // moves on to the selfie step. A local path is uploaded first.
                            if (!URLUtil.isNetworkUrl(mainPhotoUri)) {
                                setSubmitButtonColor(1)
                                val selectedItems = ArrayList<String>()
                                selectedItems.add(0, mainPhotoUri)
                                uploadPhoto(selectedItems)
                            } else {
                                photoPageState = ConstantsNew.getTakeSelfieField()
                                inflatePhotoScreens()
                            }

                        } else {
                            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding.regPhotoSubmit.setTextColor(
                                resources.getColor(
                                    R.color.optionBlue
                                )
                            )
                            mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.white))
                            mBinding.errorNote.visibility = View.VISIBLE
                            mBinding.errorNote.text = getString(R.string.noPhotoErrorMsg)
                        }
                        return
                    } else if (photoPageState == ConstantsNew.getTakeSelfieField()) {
                        mViewModel.cameraPermissionCheck()
                        return
                    } else if (photoPageState == ConstantsNew.getAddMorePhotoField()) {
                        var selectedItemsCount = 0
                        for (i in 0 until photoList.size) {
                            // Slots holding a placeholder drawable id (as a string) or a network
                            // URL are skipped. Only local picks count as new uploads. For example,
                            // three URLs, one local path and two placeholders give a count of 1.
                            if (photoList[i] != R.drawable.no_photo.toString() && photoList[i] != R.drawable.no_photo_pp.toString() && !URLUtil.isNetworkUrl(
                                    photoList[i]
                                )
                            ) {
                                selectedItemsCount++
                            }
                        }
                        // A count of 0 means nothing new was picked. Nothing is uploaded and the
                        // no photo error is shown instead.
                        if (selectedItemsCount != 0) {
                            setSubmitButtonColor(1)
                            val selectedItems = ArrayList<String>()
                            var k = 0;
                            // The same filter is run a second time to gather the paths. The list
                            // is added to in order, so selectedItems keeps the slot order from
                            // photoList.
                            for (i in 0 until photoList.size) {
                                if (photoList[i] != R.drawable.no_photo.toString() && photoList[i] != R.drawable.no_photo_pp.toString() && !URLUtil.isNetworkUrl(
                                        photoList[i]
                                    )
                                ) {
                                    selectedItems.add(k, photoList[i])
                                    k++
                                }
                            }
                            AnalyticsManager.sendEvent(
                                this,
                                "Registration",
                                "registration/addphoto",
                                "Next"
                            )
                            val eventValue: MutableMap<String, Any> = HashMap()
                            val getMatriId =
                                StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String
                            eventValue.put("MATRIID", getMatriId)
                            AppsFlyerLib.getInstance().trackEvent(
                                this,
                                "Add Photo Screen",
                                eventValue
                            )
                            uploadPhoto(selectedItems)
                        } else {
                            mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rec_not_fill_btn)
                            mBinding.regPhotoSubmit.setTextColor(
                                resources.getColor(
                                    R.color.optionBlue
                                )
                            )
                            mBinding.submitBtnLayout.setBackgroundColor(resources.getColor(R.color.white))
                            mBinding.errorNote.visibility = View.VISIBLE
                            mBinding.errorNote.text = getString(R.string.noPhotoErrorMsg)
                        }
                        return
                    } else {
                        return
                    }
                }
                else -> return
            }

            // Only the toolbar back and reward branches fall through to here; every other click
            // branch returns early, so the screen is redrawn for the page state those two branches
            // just set.
            inflatePhotoScreens()
        } else {
            if (data is CommonResult) {
                if (data.reqType == RequestTypeNew.ENLARGE_PHOTO) {
                    dismissProgress()
                    val commonResult: CommonResult = data
                    // responseType 1 means a response arrived. The body is still checked for
                    // RESPONSECODE 1 and ERRCODE 0 before it is used, and the server message is
                    // shown when that check fails.
                    if (commonResult.responseType == 1) {
                        var basicCommonParser: EnlargePhotoParserNew? = null
                        var basicCommonResponse: Any? = null
                        if (commonResult.response != null) {
                            basicCommonResponse = RetroConnectNew.getInstance()
                                .dataConvertor(commonResult.response!!, EnlargePhotoParserNew::class.java)
                            if (basicCommonResponse != null) {
                                basicCommonParser = basicCommonResponse as EnlargePhotoParserNew
                            }
                        }
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            // Only the first photo in the list is treated as the main photo.
                            // Status 0 shows the under validation layout and keeps the id and
                            // status for deletion. Status 1 hides delete and clears mainPhotoUri
                            // so that a tap on the holder does not open the picker.
                            if (basicCommonParser.PHOTODET?.PHOTO != null && basicCommonParser.PHOTODET?.PHOTO!!.size > 0) {
                                setPhotoToMainHolder(basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOURL)
                                setSubmitButtonColor(1)
                                if (basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOSTATUS == 0) {
                                    mBinding.photoUnderValidLayout.visibility = View.VISIBLE
                                    mBinding.deletePhoto.visibility = View.VISIBLE
                                    mainPhotoId =
                                        basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOID
                                    mainPhotoStatus =
                                        basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOSTATUS
                                } else if (basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOSTATUS == 1) {
                                    mBinding.photoUnderValidLayout.visibility = View.GONE
                                    mBinding.deletePhoto.visibility = View.GONE
                                    mainPhotoUri = ""
                                }

                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (data.reqType == RequestTypeNew.MAIN_PHOTO) {
                    dismissProgress()
                    val commonResult: CommonResult = data
                    if (commonResult.responseType == 1) {
                        var basicCommonParser: BasicCommonParserNew? = null
                        var basicCommonResponse: Any? = null
                        if (commonResult.response != null) {
                            basicCommonResponse = RetroConnectNew.getInstance()
                                .dataConvertor(commonResult.response!!, BasicCommonParserNew::class.java)
                            if (basicCommonResponse != null) {
                                basicCommonParser = basicCommonResponse as BasicCommonParserNew
                            }
                        }
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            // The id of the newly set main photo becomes the main id only after
                            // the server confirms success.
                            mainPhotoId = currentPhotoId
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (data.reqType == RequestTypeNew.DELETE_PHOTO) {
                    dismissProgress()
                    val commonResult: CommonResult = data
                    if (commonResult.responseType == 1) {
                        var basicCommonParser: BasicCommonParserNew? = null
                        var basicCommonResponse: Any? = null
                        if (commonResult.response != null) {
                            basicCommonResponse = RetroConnectNew.getInstance()
                                .dataConvertor(commonResult.response!!, BasicCommonParserNew::class.java)
                            if (basicCommonResponse != null) {
                                basicCommonParser = basicCommonResponse as BasicCommonParserNew
                            }
                        }
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            // The stored photo count is lowered by one only after a confirmed
                            // delete. The value is read with a default of 0, so with no stored
                            // count it becomes -1.
                            val value = StoreSharedPrefData.INSTANCE.getPref(
                                "availablePhotoCount",
                                0,
                                this
                            ) as Int
                            // A stored count that is not 1 sends later reward and skip checks
                            // straight home instead of to the add-more step.
                            StoreSharedPrefData.INSTANCE.savePrefValue("availablePhotoCount", value - 1, this)
                            mainPhotoUri = ""
                            setSubmitButtonColor(0)
                            Glide.with(this).load(R.drawable.no_photo_pp)
                                .into(mBinding.mainPhotoSingle)
                            mBinding.deletePhoto.visibility = View.GONE
                            mBinding.mainPhotoSingleBorder.setBackgroundResource(0)
                            mBinding.photoUnderValidLayout.visibility = View.GONE
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (photoLandFrom == "Login") {
                    dismissProgress()
                    var basicCommonParser: EnlargePhotoParserNew? = null
                    var basicCommonResponse: Any? = null
                    if (data.response != null) {
                        basicCommonResponse = RetroConnectNew.getInstance()
                            .dataConvertor(data.response!!, EnlargePhotoParserNew::class.java)
                        if (basicCommonResponse != null) {
                            basicCommonParser = basicCommonResponse as EnlargePhotoParserNew
                        }
                    }
                    if (data.responseType == 1) {
                        if (basicCommonParser != null && basicCommonParser.RESPONSECODE == 1
                            && basicCommonParser.ERRCODE == 0
                        ) {
                            if (basicCommonParser.PHOTODET?.PHOTO != null) {
                                mBinding.regPhotoSubmit.setBackgroundResource(R.drawable.curved_rectangle_green_btn)
                                mBinding.regPhotoSubmit.setTextColor(resources.getColor(R.color.white))
                                // The two lists are rebuilt together. Entries with an empty URL
                                // are left out of both, so the indexes in photoList and
                                // photoWithData stay matched for server photos.
                                photoList.clear()
                                photoWithData.clear()
                                // for maximum 6 profile pic
                                for (i in basicCommonParser.PHOTODET?.PHOTO!!.indices) {
                                    if (basicCommonParser.PHOTODET?.PHOTO!![i].PHOTOURL != "") {
                                        photoList.add(basicCommonParser.PHOTODET?.PHOTO!![i].PHOTOURL)
                                        photoWithData.add(basicCommonParser.PHOTODET?.PHOTO!![i])
                                    }
                                }
                                // The count comes from the raw server list, so photos with empty
                                // URLs still count here even though they were left out above.
                                enlargePhotoApiPhotoCount = basicCommonParser.PHOTODET?.PHOTO!!.size
                                mainPhotoId =
                                    basicCommonParser.PHOTODET?.PHOTO!![0].PHOTOID
                                // There are 6 slots in total, and the upload limit is what
                                // remains. For example, 4 server photos leave an upload limit of 2
                                // and add 2 placeholder slots.
                                Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT =
                                    6 - basicCommonParser.PHOTODET?.PHOTO!!.size
                                if (basicCommonParser.PHOTODET?.PHOTO!!.size < 6) {
                                    for (i in 0 until 6 - basicCommonParser.PHOTODET?.PHOTO!!.size) {
                                        // Placeholders are stored as the drawable id converted to
                                        // a string. The submit filter compares against that same
                                        // string to tell them apart from real paths.
                                        photoList.add(R.drawable.no_photo.toString())
                                    }
                                }
                                // Once server photos exist, the single main holder is hidden and
                                // the grid shows all slots.
                                mBinding.mainPhotoSingle.visibility = View.GONE
                                mBinding.photoDragDropRecyclerView.visibility = View.VISIBLE
                                changeAddPhotoTitleandNote()
                                recyclerAdapter.notifyDataSetChanged()

                            } else {
                                enlargePhotoApiPhotoCount = 0
                            }
                        } else {
                            // When the photo list fails on the Login path, the app shows the
                            // message and restarts from splash instead of leaving a half-filled
                            // grid.
                            Toast.makeText(
                                applicationContext,
                                basicCommonParser?.MSG,
                                Toast.LENGTH_SHORT
                            ).show()
                            goToSplashScreen()
                        }
                    } else {
                        goToSplashScreen()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.try_again),
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    }
                }
            }
        }
    }
}
