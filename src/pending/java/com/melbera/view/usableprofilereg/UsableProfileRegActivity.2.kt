package com.melbera.view.usableprofilereg

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.melbera.R
import com.melbera.databinding.ActivityUsableProfileRegBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ArrayClass
import com.melbera.util.BaseActivity
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.photo.PhotoActivity
import com.melbera.viewmodel.usableprofilereg.UsableProfileRegViewModel
import java.util.Observer

/**
 * Shared state lives in the companion object, so usableRegiPage, editState and matchesState
 * persist across instances of this activity and must be reset by whoever starts a new flow.
 */
class UsableProfileRegActivity : BaseActivity(), Observer,View.OnClickListener {

    companion object {
        var usableRegiPage: String = ConstantsNew.heightField
        var editState: Boolean = false
        var matchesState: Boolean = false
    }

    private lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var mViewModel: UsableProfileRegViewModel
    lateinit var mBinding: ActivityUsableProfileRegBinding
    private lateinit var mProgress: ProgressDialog
    lateinit var regAdapter: RegAdapter
    private var regInCompleteBack = false
    private var phoneCode = ""

    private var countryKey = "102"

    fun sendSeletedValueToAPI(value: String, key: String) {

        // An empty page name means no page is active, so the selection is dropped.
        if (usableRegiPage != "") {
            if (usableRegiPage == ConstantsNew.enterPhoneNumber || usableRegiPage == ConstantsNew.verifyPhoneNumber) {
                mBinding.phoneCodeTitle.visibility = View.GONE
                mBinding.usablePhoneCodeListView.visibility = View.GONE

                var params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimension(
                        R.dimen._40sdp).toInt())
                // This top margin of _22sdp is larger than the _7sdp used while the code list is
                // visible, to fill the space left by the hidden list.
                params.setMargins(resources.getDimension(R.dimen._35sdp).toInt(),
                    resources.getDimension(R.dimen._22sdp).toInt(), resources.getDimension(R.dimen._35sdp).toInt(),
                    resources.getDimension(R.dimen._5sdp).toInt())
                mBinding.regGetOTP.layoutParams = params

                // Detaching the adapter clears the country list once a code is chosen;
                // loadPhoneCode attaches a fresh adapter when it is shown again.
                mBinding.usablePhoneCodeListView.adapter = null
                mBinding.phNumberTitle.visibility = View.VISIBLE
                // The phone code is the text between the parentheses of the selected value
                var leftVal = value.split("(").toTypedArray()
                // Assumes the value holds "(" followed by ")"; a value with no "(" makes leftVal
                // one element long and this line throws. For example "India (+91)" yields "+91".
                var rightVal = leftVal[1].split(")").toTypedArray()
                mBinding.phoneCode.text = rightVal[0]
                // The phone-code picker only updates the local country key and never calls the
                // submit API; the key defaults to "102" until a code is picked.
                this.countryKey=key
            } else {
                if (ConstantsNew.isNetworkAvailable()) {
                    showProgress()

                    // The request type and form number are both derived from the current page
                    // name, so usableRegiPage must be set before a value is chosen.
                    mViewModel.usableRegSubmitApiCall(
                        ConstantsNew.getRequestType(
                            usableRegiPage),
                        ConstantsNew.getRegFormNumber(
                            usableRegiPage), key)
                } else {
                    ConstantsNew.showSnackBar(
                        mBinding.root,
                        resources.getString(R.string.network_error),
                        Snackbar.LENGTH_SHORT
                    )

                }
            }

        }
    }

    private fun dismissProgress() {
        if (mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    private fun emailOrFbLogin() {
        var useid: String = StoreSharedPrefData.INSTANCE.getPref("fbUserId", "", this) as String
        var fbToken: String = StoreSharedPrefData.INSTANCE.getPref("fbToken", "", this) as String

        // Facebook login runs only when both the stored user id and the token are non-empty;
        // otherwise the plain login call runs.
        if (useid ==""||fbToken =="")
        {
            mViewModel.loginApiCall()
        }else{
            mViewModel.fbLoginApiCall(useid,fbToken)
        }


    }

    private fun goToAddPhotoPage(PageId: String) {
        var intent = Intent(this@UsableProfileRegActivity, PhotoActivity::class.java)
        // The "Login" origin is added only in edit mode; without it the photo page receives only
        // the page id.
        if (editState)
            intent.putExtra("PhotoLandFrom", "Login")



        intent.putExtra("PhotoLand", PageId)
        startActivity(intent)
        finish()
    }


    private fun goToEditProfile() {

        // finish() comes before startActivity here, unlike goToAddPhotoPage; both orders leave
        // this activity closed once the new screen opens.
        finish()
        startActivity(Intent(this, EditProfileActivity::class.java))
    }

    private fun goToHomePage() {

        finish()
        startActivity(Intent(this, HomeScreenNew::class.java))
    }

    private fun gotoPhotoOrUsableRegPage() {
        val skipTakeSelfie = StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE", false, this) as Boolean
        val proCompleteState = ConstantsNew.getProCompleteState(this)
        when {

            proCompleteState == ConstantsNew.addPhotoField -> {
                goToAddPhotoPage(ConstantsNew.addPhotoField)
            }
            // The selfie step is skipped when the user chose to skip it; control then falls
            // through to the later branches.
            proCompleteState == ConstantsNew.takeSelfieField && !skipTakeSelfie -> {
                goToAddPhotoPage(ConstantsNew.takeSelfieField)
            }
            proCompleteState == ConstantsNew.addMorePhotoField -> {
                goToAddPhotoPage(ConstantsNew.addMorePhotoField)
            }

            else -> {
                var usableRegShowPage = ConstantsNew.goToUsableInCompletePage()

                // When editing, open the first of pages 17..20 that is not completed yet
                if (usableRegShowPage == "" && editState && !matchesState) {
                    // Indexes 17 through 20 of proCompleteList must exist, or this loop throws;
                    // "0" marks an incomplete page.
                    for (i in 17..20) {
                        if (ConstantsNew.proCompleteList[i] == "0") {
                            usableRegShowPage = ConstantsNew.getRegPageName(i)
                            break
                        }
                    }
                }

                if (usableRegShowPage == "") {
                    var intent: Intent
                    var skipState = StoreSharedPrefData.INSTANCE.getPref("SKIP_ADDMOREPHOTO", false, this) as Boolean

                    var userPhotoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int



                    // Edit mode outside the matches flow always returns to the edit profile
                    // screen, before the photo and skip checks.
                    if (editState && !matchesState) {
                        intent = Intent(this@UsableProfileRegActivity, EditProfileActivity::class.java)
                    } else if (!skipState && userPhotoCount == 1) {
                        intent = Intent(this@UsableProfileRegActivity, PhotoActivity::class.java)
                        intent.putExtra("PhotoLandFrom", "Login")
                        intent.putExtra("PhotoLand", ConstantsNew.addMorePhotoField)
                    } else {
                        intent = Intent(this@UsableProfileRegActivity, HomeScreenNew::class.java)
                    }
                    startActivity(intent)
                    finish()
                } else {
                    // The page name is stored before inflating, so later submissions use the page
                    // that is now on screen.
                    usableRegiPage = usableRegShowPage
                    usableRegPageInflate(usableRegShowPage)
                }
            }
        }
    }

    private fun loadPhoneCode(){
        mBinding.usablePhoneCodeListView.visibility = View.VISIBLE
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimension(
                R.dimen._40sdp).toInt())
        params.setMargins(
            resources.getDimension(
                R.dimen._35sdp).toInt(),
            resources.getDimension(
                R.dimen._7sdp).toInt(),
            resources.getDimension(
                R.dimen._35sdp).toInt(),
            resources.getDimension(
                R.dimen._5sdp).toInt())
        mBinding.regGetOTP.layoutParams = params

        mBinding.phNumberTitle.visibility = View.GONE

        mBinding.listViewlay.visibility = View.GONE

        var guruList = ArrayList<ArrayClass>()
        var countryMap =
            LocalData.getDynamicArray(applicationContext, 1, "PINCODECOUNTRY", true)
        for (item in countryMap) {
            // The map entries are read unchecked; a key that is not a String throws here, and
            // values become strings through toString().
            val entry = item as Map.Entry<*, *>
            guruList.add(ArrayClass(entry.key as String, entry.value.toString()))
        }
        regAdapter = RegAdapter(this, guruList, "PINCODECOUNTRY")

        mBinding.usablePhoneCodeListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
            false)
        mBinding.usablePhoneCodeListView.adapter = regAdapter
    }
}
