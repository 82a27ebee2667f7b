package com.melbera.view.photo

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.appsflyer.AppsFlyerLib
import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.BaseActivity
import com.melbera.util.MmatchApplication
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.upgrade.PackagedetailsActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Observer

class PhotoActivity: BaseActivity(), Observer,View.OnClickListener{

    /**
     * Reassigned on every openDialog call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var bottomSheetDialog2: BottomSheetDialog?=null

    fun openDialog(from: String) {
        // A new sheet is built each time, so each branch below starts from the layout's default
        // visibilities rather than from the previous sheet's state.
        bottomSheetDialog = BottomSheetDialog(this, R.style.SheetDialog)
        bottomSheetDialog.setContentView(R.layout.add_photo_dialog)
        // An unrecognised value for from matches no branch. The sheet is still shown with the
        // layout defaults.
        when(from){
            "backButton" ->{
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.VISIBLE
                // Both selfie cases hide the rejection icon. addPhotoRejection leaves it at the
                // layout default.
                bottomSheetDialog.findViewById<ImageView>(R.id.photoRejectIcon)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.text =
                    getString(R.string.selfieFailureBtnTxt)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.text =
                    getString(R.string.selfieRejectionTitle)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectNote)?.setText(
                    getString(
                        R.string.SelfieTitleNote
                    )
                )
            }
            "TakeSelfieCompleted" ->{
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.GONE

            }
            "addPhotoOption" ->{
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.GONE

            }
            "addPhotoRejection" ->{
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.setText(
                    getString(
                        R.string.photo_verification_failed
                    )
                )

            }
            "TakeSelfieRejection"->{
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.selfieDoneLay)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.exitNote)?.visibility = View.GONE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.exitDialog)?.visibility = View.GONE
                bottomSheetDialog.findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<LinearLayout>(R.id.photoRejectLay)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<ImageView>(R.id.photoRejectIcon)?.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.visibility = View.VISIBLE
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.text =
                    getString(R.string.selfieFailureBtnTxt)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectTitle)?.text =
                    getString(R.string.selfieFailedTitle)
                bottomSheetDialog.findViewById<TextView>(R.id.photoRejectNote)?.text =
                    getString(R.string.selfieRejectionNote)
                // The preference is read as an Int. With the default 0 the sheet shows the plain
                // edit-photo label, and only the value 1 switches it to the primary-photo label.
                val fraudUserFlag = StoreSharedPrefData.INSTANCE.getPref(
                    "SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                if(fraudUserFlag == 1){
                    bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.setText(getString(R.string.editPrimaryPhoto))
                } else {
                    bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.setText(getString(R.string.editPhoto))
                }
            }

        }


        // The listeners below are attached after show(). This works because the content view is
        // already set, so findViewById can resolve the children.
        bottomSheetDialog.show()

        // One click handler serves every button. Safe calls skip any id the inflated layout does
        // not contain.
        bottomSheetDialog.findViewById<TextView>(R.id.fromFb)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.fromCamera)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.fromGallery)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<ImageView>(R.id.close)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.yesButton)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.cancelButton)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.photoRejectAddPhotoBtn)?.setOnClickListener(this@PhotoActivity)
        bottomSheetDialog.findViewById<TextView>(R.id.editPhotoBtn)?.setOnClickListener(this@PhotoActivity)

        // Only the selfie-done sheet records the analytics event and advances on its own. Every
        // other case waits for a tap.
        if(from == "TakeSelfieCompleted"){
            val props: MutableMap<String, Any> = HashMap<String, Any>()
            props["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref("MMMATRI","",this@PhotoActivity) as String
            AppsFlyerLib.getInstance().trackEvent(this@PhotoActivity, "Add Selfi Registration complete Screen", props);
            // close the selfie-done sheet after a second and move on
            Handler().postDelayed({
                // The page state is reset before any navigation, so returning here starts from the
                // add-photo field.
                photoPageState = ConstantsNew.addPhotoField
                bottomSheetDialog.dismiss()
                if(photoLandFrom == "Login"){
                    if (ConstantsNew.goToUsableOrHomePage()){
                        // Both conditions are required. A notification flag with an empty
                        // incompletePage falls through to the normal routing.
                        if (fromNotifyIncomlete && incompletePage!=""){
                            // The flag is cleared before leaving, so a later completion does not
                            // redirect to the incomplete registration again.
                            fromNotifyIncomlete = false
                            val intent = Intent(this,UsableProfileRegActivity::class.java)
                            intent.putExtra("FROM_NOTIFYREGINCOMPLETE", "REGINCOMPLETE")
                            intent.putExtra("MatchesLand", incompletePage)
                            startActivity(intent)

                        } else {
                            // messagetype 3 routes to package details and passes the same value
                            // along. Any other value goes to the home screen.
                            if(messagetype == 3) {
                                val returnIntent = Intent(this, PackagedetailsActivity::class.java)
                                returnIntent.putExtra("messageType", messagetype)
                                startActivity(returnIntent)
                            }
                            else {
                                startActivity(Intent(this, HomeScreenNew::class.java))
                            }
                        }
                        // The activity finishes only on the navigating paths. The reward paths
                        // keep it open so the reward dialog has a host.
                        finish()
                    } else {
                        // On the login path the reward is fixed to superChatReward. Other entry
                        // points choose it through setRewardType.
                        rewardType = ConstantsNew.superChatReward
                        showRewardDialog()
                    }
                } else {
                    setRewardType()
                    showRewardDialog()
                }
            },1000)

        }
    }

}
