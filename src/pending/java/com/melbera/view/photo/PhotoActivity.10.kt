package com.melbera.view.photo

import android.view.View
import com.melbera.model.api.ConstantsNew
import com.melbera.model.photo.EnlargePhotoParserNew
import com.melbera.util.BaseActivity
import java.util.Observer

class PhotoActivity : BaseActivity(), Observer, View.OnClickListener {

    companion object {

        /**
         * These fields live in the companion object, so they persist across activity instances for
         * the whole process and must be reset explicitly.
         */
        var photoPageState: String = ""
        var photoUploadState: Boolean = false
        var mainPhotoUri: String = ""


        /**
         * lateinit: reading this before it is assigned throws
         * UninitializedPropertyAccessException, so assign it before any access.
         */
        lateinit var photoWithData: ArrayList<EnlargePhotoParserNew.PhotoInfo>
        var enlargePhotoApiPhotoCount: Int = 0
        var holderPosition: Int = 0
        var exitDialogState: Boolean = false
        lateinit var photoList: ArrayList<String>
        var fromCompleteProfileDialog = false
        var fromNotifyIncomlete = false
        var from: String = ""
        var rewardType: Int = 0

        // Returns the name of the first registration page still marked "0",
        // skipping the entries at indices 0-2 and 18-20; empty if none.
        fun getIncompletePage(): String {

            for (index in ConstantsNew.proCompleteList.indices) {
                // Indices 0-2 and 18-20 never count as incomplete, even when their entry is "0".
                if (index != 0 && index != 1 && index != 2 && index != 18 && index != 19 && index != 20) {
                    if (ConstantsNew.proCompleteList[index] == "0") {
                        return ConstantsNew.getRegPageName(index)
                    }
                }
            }
            return ""
        }

    }
}
