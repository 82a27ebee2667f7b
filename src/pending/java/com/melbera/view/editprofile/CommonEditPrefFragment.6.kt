package com.melbera.view.editprofile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.melbera.R
import com.melbera.databinding.CommonEditPrefFragmentBinding
import com.melbera.databinding.PromotionChoosepackageBtmsheetBinding
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.CheckableRow
import com.melbera.util.MmatchApplication
import com.melbera.view.upgrade.UpgradePayment
import com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel

import d.r.j_2

import java.util.Observer

class CommonEditPrefFragment : Fragment(), Observer, j_2 {

    lateinit var commonEditPrefFragmentBinding: CommonEditPrefFragmentBinding

    lateinit var selectedRow: CheckableRow

    lateinit var item: CheckableRow

    var entryType: String? = null

    var meListener: SelectedCountListener? = null

    var dataList: ArrayList<CheckableRow> = ArrayList()

    var list: ArrayList<Int> = ArrayList()

    private var filterName: String = ""

    private lateinit var promotionChoosePackageBtmSheetBinding: PromotionChoosepackageBtmsheetBinding
    private var promotionChoosePackageBtmSheetViewmodel = PromotionChoosepackageBtmsheetViewmodel()
    private lateinit var commonFilterAdapter: CommonFilterAdapter
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var PACKAGES: SingleLoginParserNew.Packages? = null

    val mListener: CommonFilterAdapter.RecyclerViewItemClickListener =
        object : CommonFilterAdapter.RecyclerViewItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                setvalue(position, false)
            }
        }


    private fun showPayPromo(view: Int) {
        var mainLayout = commonEditPrefFragmentBinding.layoutEditPreferecnes
        var frameParams = mainLayout.getLayoutParams()

        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The inflated view is only given the container for layout params, not attached, because
        // the bottom sheet dialog takes it as content later.
        promotionChoosePackageBtmSheetBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.promotion_choosepackage_btmsheet,
            view!!.findViewById<ConstraintLayout>(R.id.container),
            false
        )
        // Registering this fragment as an observer of the view model lets package choices from the
        // sheet come back through update().
        promotionChoosePackageBtmSheetBinding.viewmodel =
            promotionChoosePackageBtmSheetViewmodel.also(block = {
                it.addObserver(this)
            })

        // Any earlier sheet's saved state is dropped before a new dialog replaces it, so each call
        // starts from a fresh sheet.
        bottomSheetDialog?.onSaveInstanceState()?.clear()
        bottomSheetDialog = context?.let { BottomSheetDialog(it, R.style.SheetDialog) }

        promotionChoosePackageBtmSheetBinding.promotionContentImg.setImageResource(R.drawable.premium_filterimg)
        promotionChoosePackageBtmSheetBinding.promotionTitle.text =
            getString(R.string.premium_filter_txt)
        promotionChoosePackageBtmSheetBinding.promotionContent.text =
            getString(R.string.preimium_filter_content_txt)
        // Each label reads as amount, currency, the localized "for" text and duration. If PACKAGES
        // is null, the three labels keep their layout text. The list is indexed 0 to 2 directly,
        // so it must hold at least three entries.
        PACKAGES?.let {
            promotionChoosePackageBtmSheetBinding.pkgOne.text =
                it.getPKG()?.get(0)
                    ?.let { it1 -> it1.getPACKAGEAMOUNT() + " " + it1.getCURRENCY() + " " + context?.getString(R.string.for_txt) + " " + it1.getPACKAGEDURATION() }
            promotionChoosePackageBtmSheetBinding.pkgTwo.text =
                it.getPKG()?.get(1)
                    ?.let { it1 -> it1.getPACKAGEAMOUNT() + " " + it1.getCURRENCY() + " " + context?.getString(R.string.for_txt) + " " + it1.getPACKAGEDURATION() }
            promotionChoosePackageBtmSheetBinding.pkgThree.text =
                it.getPKG()?.get(2)
                    ?.let { it1 -> it1.getPACKAGEAMOUNT() + " " + it1.getCURRENCY() + " " + context?.getString(R.string.for_txt) + " " + it1.getPACKAGEDURATION() }

        }

        bottomSheetDialog?.setContentView(promotionChoosePackageBtmSheetBinding.root)
        // The sheet height follows the preferences layout height less a fixed dimension. If that
        // layout uses a match_parent or wrap_content constant instead of pixels, this subtraction
        // gives a negative value.
        promotionChoosePackageBtmSheetBinding.llPromotionPackdialog.layoutParams.height =
            frameParams.height - resources.getDimensionPixelSize(R.dimen._150sdp)

        // The sheet can be closed neither by an outside touch nor by back, so it stays until one
        // of its own actions dismisses it.
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(false)

        bottomSheetDialog?.setOnShowListener { dialog: DialogInterface? ->
            // Open the sheet fully expanded once it is shown
            BottomSheetBehavior.from(promotionChoosePackageBtmSheetBinding.root.parent as View).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetDialog?.show()
    }


    /**
     * position selects one entry of PACKAGES. Each extra is null when PACKAGES, its list or that
     * entry is missing.
     */
    private fun upgradePayment(position: Int) {
        var pkgName = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGENAME() }
        var pkgAmt = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGEAMOUNT() }
        var pkgDuration = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGEDURATION() }
        var pkgId = PACKAGES?.let { it.getPKG()?.get(position)?.getPACKAGEID() }
        var pkgcurrency = PACKAGES?.let { it.getPKG()?.get(position)?.getCURRENCY() }
        val intent = Intent(context, UpgradePayment::class.java)
        intent.putExtra("pkgName", pkgName)
        intent.putExtra("pkgAmt", pkgAmt)
        intent.putExtra("pkgId", pkgId)
        intent.putExtra("pkgDuration", pkgDuration)
        intent.putExtra("pkgcurrency", pkgcurrency)
        // The payment terms text and its URL come from shared preferences and default to an empty
        // string when they were never stored.
        intent.putExtra(
            "PAYMENTTERMS",
            StoreSharedPrefData.INSTANCE.getPref("PAYMENTTERMS", "", MmatchApplication.getContext()
            ) as String
        )
        intent.putExtra(
            "PAYTERMSURL",
            StoreSharedPrefData.INSTANCE.getPref("PAYTERMSURL", "", MmatchApplication.getContext()
            ) as String
        )
        startActivity(intent)
    }

    /**
     * Resets whichever preference filterName names. The shared checked value is cleared first so
     * each branch starts empty.
     */
    fun clearData() {
        ConstantsNew.ppCheckedValue = ""
        when (filterName) {
            ConstantsNew.ppageField -> {
                // The box is forced unchecked before performClick so the click always toggles it
                // on and runs its "any" handler. Without this, a box that is already checked would
                // turn off.
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge).isChecked =
                    false
                commonEditPrefFragmentBinding.layoutAge.findViewById<MaterialCheckBox>(R.id.cbAnyAge)
                    .performClick()
            }

            // Height uses safe calls, so a layout without the box is skipped quietly. The age
            // branch above would throw in that case.
            ConstantsNew.ppHeightField -> {
                commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)?.isChecked =
                    false
                commonEditPrefFragmentBinding.layoutHeight.findViewById<MaterialCheckBox>(R.id.cbAnyHeight)
                    ?.performClick()
            }

            // Every list-based field is reset by selecting row 0 with the clear flag. The adapter
            // must be initialised before this point.
            ConstantsNew.pphalalField,
            ConstantsNew.ppalcoholField,
            ConstantsNew.ppsmokeField,
            ConstantsNew.ppsectField,
            ConstantsNew.ppprofessionField,
            ConstantsNew.ppeducationField,
            ConstantsNew.ppethnicity,
            ConstantsNew.pppracticeReligion,
            ConstantsNew.ppmaritalStatus,
            ConstantsNew.ppresidentStatus,
            ConstantsNew.ppmoveAbroad,
            ConstantsNew.ppgetMarriage,
            ConstantsNew.ppprayerFrequency,
            ConstantsNew.ppnationality,
            ConstantsNew.ppcountry
            -> commonFilterAdapter?.let {
                setvalue(0, true)
            }

            // Location has no list row to reset. The activity's string and the shared location
            // parts are emptied directly, which requires the host to be EditPreferencesActivity.
            ConstantsNew.ppcurrentLocation -> {
                (context as EditPreferencesActivity).ppSelectedLocationStr = ""
                ConstantsNew.ppSelectedLocation = ""
                ConstantsNew.ppCity = ""
                ConstantsNew.ppState = ""
                ConstantsNew.ppCountry = ""
            }
        }
    }

}
