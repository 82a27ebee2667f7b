/*
 * Shows the available languages as a list, sends the user's pick to the server and saves it once
 * the server confirms. onCreateView builds the list from locally stored data and registers this
 * fragment both as the adapter's click handler and as an observer of the settings view model.
 * onClick keeps the chosen code in selectedLanguage, shows the progress layout and sends the
 * request. The reply comes back through update, which restores the list and writes the code to
 * preferences, so onClick must run before update.
 */
package com.melbera.view.settings

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melbera.R
import com.melbera.databinding.FragmentLanguageBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.LocalData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.ArrayClass
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.RequestTypeNew
import com.melbera.view.usableprofilereg.RegAdapter
import com.melbera.viewmodel.settings.SettingsViewModelNew
import androidx.lifecycle.LifecycleOwner
import java.util.Observable
import java.util.Observer

class LanguageFragment : Fragment(), Observer, LifecycleOwner, RegAdapter.LanguageClick {

    private lateinit var languageViewModel: SettingsViewModelNew
    private lateinit var languageBinding: FragmentLanguageBinding
    private lateinit var regAdapter: RegAdapter
    private var exceptionTrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * Holds the code from the latest onClick for update to save. It stays empty until a click
     * happens while the network is available.
     */
    private var selectedLanguage = ""

    override fun onClick(selectedLanguagePos: String) {
        val alertMessage =
            if (Config.getInstance().isNetworkAvailable()) {
                // The currently saved code is read with "en" passed as the default. Picking the
                // same code again only shows a toast and sends no request.
                val previousSelectedLang = SharedDataFile.sharedDataContext()
                    .getPref("Language_selected_Position", "en")
                selectedLanguage = selectedLanguagePos
                if (selectedLanguage== previousSelectedLang) {
                    resources.getString(R.string.language_reselected)
                } else {
                    // The language is applied locally through ConstantsNew before the server
                    // answers. The preference itself is written only later, in update.
                    activity?.let { ConstantsNew.languageSelection(it,selectedLanguage) }
                    languageBinding.languageProgressLayout.visibility = View.VISIBLE
                    languageBinding.languageSettingView.visibility = View.GONE
                    languageViewModel.languageSettings(selectedLanguagePos)
                    // Returns early so this path shows no toast. The outcome of the request is
                    // handled in update.
                    return
                }
            } else
                resources.getString(R.string.network_error)

        ConstantsNew.showToastMessage(alertMessage, activity)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        languageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_language, container, false)
        languageViewModel = SettingsViewModelNew(activity as SettingsActivity)
        languageBinding.viewmodel = languageViewModel
        languageViewModel.addObserver(this)
        val languageList = ArrayList<ArrayClass>()
        // Each stored item is cast to a map entry. Its key becomes the ArrayClass key, and its
        // value, turned into a string, becomes the display name.
        val lsCarrierList = LocalData.getDynamicArray(
            activity?.applicationContext,
            1,
            "LANGUAGELIST",
            true
        )
        for (lsData in lsCarrierList) {
            val me = lsData as Map.Entry<*, *>
            languageList.add(
                ArrayClass(
                    key = me.key as String,
                    value_name = "${me.value}"
                )
            )
        }

        regAdapter = RegAdapter(activity as SettingsActivity, languageList, "Language_Setting")
        languageBinding.languageListView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        languageBinding.languageListView.adapter = regAdapter
        // A tap on a row calls back into onClick of this fragment.
        regAdapter.setOnItemClickListener(this)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // The height follows the screen width. For example, a display 1080 pixels wide gives 1080
        // × 1.35 = 1458 pixels.
        languageBinding.layoutMain.layoutParams.height = (width * 1.35).toInt()
        languageBinding.layoutMain.requestLayout()
        return languageBinding.root
    }

    override fun update(o: Observable?, arg: Any?) {
        try {
            if (arg is View) return
            if (arg is CommonResult) {
                // Only language-settings replies are handled here. Replies to other
                // request types sent by the same view model are skipped.
                if (arg.getReqType() == RequestTypeNew.LANGUAGE_SETTINGS) {
                    // The list is shown again as soon as any language-settings reply arrives,
                    // whether or not it reports success.
                    languageBinding.languageProgressLayout.visibility = View.GONE
                    languageBinding.languageSettingView.visibility = View.VISIBLE
                    val headerMap = arg.getResponse()
                    // The reply is parsed only when the response type is 1 and a response map is
                    // present. Otherwise bcpn stays null and nothing is saved.
                    val bcpn: BasicCommonParserNew? = if (arg.getResponseType() == 1 && headerMap != null)
                        RetroConnectNew.instance.dataConvertor(headerMap, BasicCommonParserNew::class.java)
                    else
                        null
                    // The choice is saved only when both codes report success, which are a
                    // response code of 1 and an error code of 0.
                    if (bcpn != null && bcpn.getRESPONSECODE() == 1 && bcpn.getERRCODE() == 0) {
                        SharedDataFile.sharedDataContext().savePref("Language_selected_Position", selectedLanguage)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and not rethrown, so the views keep whatever state was set
            // before it was thrown.
            exceptionTrack.TrackLog(e)
        }
    }
}
