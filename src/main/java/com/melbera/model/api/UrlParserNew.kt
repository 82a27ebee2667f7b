/*
 * Builds the endpoint URLs and the parameter maps for the app's API requests, chosen by a
 * RequestTypeNew code. urlGenerator picks a fixed URL for the request type and appends the member
 * id read from stored preferences, plus a partner id for the action calls. getAPIParam reads the
 * session values from the same preferences, picks the ordered list of parameter names for the
 * request type, and pairs them by position with the caller's values on top of a set of common
 * parameters. All methods sit on the companion object and share mutable state: the session fields,
 * the key array and one ArrayMap that each getAPIParam call clears, refills and returns.
 * Exceptions inside the methods are logged through ExceptionTrack and not rethrown.
 */
package com.melbera.model.api

import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.settings.DeleteFragment
import androidx.collection.ArrayMap
import java.util.TimeZone

/**
 * The class has no members outside its companion object, so callers reach everything as
 * UrlParserNew.urlGenerator, UrlParserNew.getAPIParam and so on, with no instance needed.
 */
class UrlParserNew {
    companion object {

        /**
         * The single map that every getAPIParam call clears, fills and returns; a caller holding
         * the result sees it change on the next call, so it must be used or copied first.
         */
        private val apiParams = ArrayMap<String, String>()
        /**
         * These session fields are overwritten from preferences on each getAPIParam call (matriId
         * also by urlGenerator), and are public, so other code reads whatever the last call
         * stored.
         */
        var tokenId: String = ""
        var encId: String = ""
        var matriId: String = ""
        var gender: String = ""
        var language: String = ""
        var oppositeGender: String = ""
        var entryType: String = ""
        /**
         * Parameter names for the current request, filled by getAPIParam's when block; the name at
         * index i receives params[i].
         */
        var key = arrayOf<String>()


        /**
         * Shared tracker that both methods pass caught exceptions to.
         */
        private val exeTrack = ExceptionTrack.getInstance()


        /**
         * hostImage is a const val, a compile-time constant, so this initializer can use it even
         * though it is declared further down.
         */
        var httpsImageBasePath = "https://$hostImage"
            private set
        var CHAR_ENCODING = "UTF-8"
            private set
        private const val hostImage = "image.datingapp.example"


        /**
         * Returns "" for any reqType that matches no branch, or if an exception is caught. The
         * list and action URLs append the stored member id (MMMATRI).
         */
        fun urlGenerator(reqType: Any, partnerId: String, s: String): String {
            var url = ""
            try {
                // Reread on every call and written into the shared matriId field; if nothing is
                // stored the default "" is used, so e.g. GET_SKIPPED_LIST ends in
                // ".../search/skipped/" with no id after it.
                matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String
                // Example: with stored id "A1" and partnerId "P9", BLOCK_CALL gives
                // ".../communication/blocked/A1/P9", while GET_LIKED_LIST ignores partnerId and
                // gives ".../search/ilikedlist/A1".
                when (reqType) {
                    /*---FOR GETTING VIEWED YOU LIST--*/
                    RequestTypeNew.GET_VIEWED_YOU_LIST -> url =
                        "https://ng.datingapp.example/search/viewedyoulist/" + matriId
                    /*---FOR GETTING LIKED YOU LIST--*/
                    RequestTypeNew.GET_LIKED_YOU_LIST -> url =
                        "https://ng.datingapp.example/search/likedyoulist/" + matriId
                    /*---FOR GETTING LIKED  LIST--*/
                    RequestTypeNew.GET_LIKED_LIST -> url =
                        "https://ng.datingapp.example/search/ilikedlist/" + matriId
                    /*---FOR GETTING SKIPPED  LIST--*/
                    RequestTypeNew.GET_SKIPPED_LIST -> url =
                        "https://ng.datingapp.example/search/skipped/" + matriId
                    /*---FOR GETTING MUTUAL  LIST--*/
                    RequestTypeNew.GET_MUTUAL_LIST -> url =
                        "https://ng.datingapp.example/search/mutuallike/" + matriId
                    /*---FOR BLOCK CALL--*/
                    RequestTypeNew.BLOCK_CALL -> url = ("https://ng.datingapp.example/"
                            + "communication/blocked/"
                            + matriId
                            + "/"
                            + partnerId)
                    /*---FOR LIKE CALL--*/
                    RequestTypeNew.LIKED_CALL -> url = ("https://ng.datingapp.example/"
                            + "communication/like/"
                            + matriId
                            + "/"
                            + partnerId)
                    /*---FOR SKIPPED CALL--*/
                    RequestTypeNew.SKIPPED_CALL -> url = ("https://ng.datingapp.example/"
                            + "communication/skip/"
                            + matriId
                            + "/"
                            + partnerId)
                    /*---FOR VIEWPROFILE CALL--*/
                    RequestTypeNew.VIEWPROFILE -> url =
                        "https://ng.datingapp.example/" + "profile/view-profile/" + matriId + "/" + partnerId
                    /*---FOR CHAT ONLINE MEMBERS (the member's own id comes as partnerId)--*/
                    RequestTypeNew.CHAT_ONLINE_MEMBERS -> url =
                        "https://ng.datingapp.example/search/onlinemembers/" + partnerId

                    // The three photo URLs carry no ids; the photo or viewed id travels as a
                    // parameter instead, from the ENLARGE_PHOTO, DELETE_PHOTO and MAIN_PHOTO
                    // branches of getAPIParam (VIEWEDID or PHOTOID).
                    RequestTypeNew.ENLARGE_PHOTO -> url = ("https://"
                            + hostImage
                            + "/photo/enlargephotodisplay.php")
                    RequestTypeNew.DELETE_PHOTO -> url = ("https://"
                            + hostImage
                            + "/photo/deletephoto.php")
                    RequestTypeNew.MAIN_PHOTO -> url = ("https://"
                            + hostImage
                            + "/photo/mainphoto.php")
                }
            } catch (e: Exception) {
                // Execution falls through to the return, so a failure in the preference read still
                // gives "".
                exeTrack.TrackLog(e)
            }

            return url
        }

        /**
         * Returns the shared apiParams map holding the common parameters, the session identifiers
         * for most request types and the caller's values under this request type's names, or null
         * if any exception is caught.
         */
        fun getAPIParam(requestType: Int, params: Array<out String>): ArrayMap<String, String>? {
            try {
                // Each "as String" cast throws if the stored value is not a String; that lands in
                // the catch below and the call returns null.
                tokenId = StoreSharedPrefData.INSTANCE.getPref(
                    "MMTOKEN",
                    "",
                    MmatchApplication.getContext()
                ) as String
                encId = StoreSharedPrefData.INSTANCE.getPref(
                    "MMENC",
                    "",
                    MmatchApplication.getContext()
                ) as String
                matriId = StoreSharedPrefData.INSTANCE.getPref(
                    "MMMATRI",
                    "",
                    MmatchApplication.getContext()
                ) as String
                gender = StoreSharedPrefData.INSTANCE.getPref(
                    "MMGENDER",
                    "",
                    MmatchApplication.getContext()
                ) as String
                entryType = StoreSharedPrefData.INSTANCE.getPref(
                    "MMMEMTYPE",
                    "",
                    MmatchApplication.getContext()
                ) as String
                // Stored in the shared field only; the LANG parameter below calls checkLanguage
                // again on its own.
                language = ConstantsNew.checkLanguage()

                // This override runs after all preference reads, so for these two request types
                // the session values sent come from DeleteFragment's fields, not from stored
                // preferences.
                if (requestType == RequestTypeNew.DELETE_FEEDBACK || requestType == RequestTypeNew.APP_RATING) {
                    tokenId = DeleteFragment.deletedUserTokenId
                    encId = DeleteFragment.deletedUserEncId
                    matriId = DeleteFragment.deletedUserMatriId
                    gender = DeleteFragment.deletedUserGender
                    entryType = DeleteFragment.deletedUserEntryType
                }

                // Only "F" and "M" are mapped; for any other gender, including "", oppositeGender
                // keeps whatever an earlier call left in it.
                if (gender.contentEquals("F")) {
                    oppositeGender = "M"
                } else if (gender.contentEquals("M")) {
                    oppositeGender = "F"
                }


                val tz: TimeZone
                // The default zone's id, e.g. "Europe/London", is sent below as TIMEZONE.
                tz = TimeZone.getDefault()


                // Must run before the when block, because the list branches put ENDLIMIT and
                // ONLINESTATUS straight into the map and would otherwise carry stale entries from
                // the previous request.
                apiParams.clear()
                when (requestType) {
                    // A key array of just "" means the request takes no caller values; the fill
                    // loop skips empty names, so params is never indexed for it.
                    RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES -> key = arrayOf("")
                    RequestTypeNew.VIEWPROFILE -> key =
                        arrayOf("SELFIESTATUS", "VIEWPROFILE", "VIEWID")
                    RequestTypeNew.COMMON_LOGIN -> key =
                        arrayOf("ID", "PASSWORD", "REGISTERID", "DEVICEDET", "SIMCARRIER")
                    RequestTypeNew.EMAIL_CHECK -> key = arrayOf("ID", "REGISTERID", "DEVICEDET")
                    RequestTypeNew.VIEW_MATCHES -> key = arrayOf("VIEWID", "FROMPAGE")
                    RequestTypeNew.CREATE_ACCOUNT -> key =
                        arrayOf("EMAIL", "PASSWORD", "REGPAGE", "REGISTERID", "DEVICEDET", "SOURCE")
                    RequestTypeNew.REG_BASIC_DETAIL -> key = arrayOf(
                        "NAME", "GENDER", "DAYOFBIRTH",
                        "MONOFBIRTH", "YEAROFBIRTH",
                        "REGPAGE", "SOURCE")
                    RequestTypeNew.REG_FB_BASIC_DETAIL -> key = arrayOf(
                        "NAME", "GENDER", "DAYOFBIRTH",
                        "MONOFBIRTH", "YEAROFBIRTH",
                        "EMAIL", "REGPAGE", "FBTOKEN",
                        "FBUSERID", "FBLOGIN")
                    RequestTypeNew.REG_ADD_PHOTO -> key = arrayOf("")
                    RequestTypeNew.REG_TAKE_SELFIE -> key = arrayOf("")
                    RequestTypeNew.FB_LOGIN -> key =
                        arrayOf("ID", "FBLOGIN", "FBTOKEN", "DEVICEDET", "REGISTERID")
                    RequestTypeNew.FORGOT_PASSWORD_REQUEST -> key = arrayOf("ID", "RESETTYPE")
                    RequestTypeNew.FORGOT_PASSWORD_LINK_REQUEST -> key =
                        arrayOf("ID", "ENCID", "RESETTYPE")
                    RequestTypeNew.FORGOT_PASSWORD_PIN -> key = arrayOf("ID", "PINNO", "RESETTYPE")
                    RequestTypeNew.MATCHES_RESULT -> key = arrayOf("SELFIESTATUS")
                    RequestTypeNew.MEMBERSHIP_DETAILS -> key = arrayOf("")
                    RequestTypeNew.REPORT_CALL -> key =
                        arrayOf("VIEWEDID", "NAME", "REPORT_VAL", "FROMMATCHES")
                    RequestTypeNew.BLOCK_CALL -> key = arrayOf("PARTNERID", "BLOCKED", "FROMMATCHES")
                    RequestTypeNew.LIKED_CALL -> key = arrayOf("PARTNERID", "LIKE", "FROMMATCHES")
                    RequestTypeNew.SKIPPED_CALL -> key =
                        arrayOf("PARTNERID", "SKIPLIST", "FROMMATCHES")
                    RequestTypeNew.FORGOT_PASSWORD -> key =
                        arrayOf("ID", "NEWPASSWORD", "CONFIRMPASSWORD")
                    RequestTypeNew.GET_PACKAGE_DET -> key = arrayOf("PAMENTAPI")
                    RequestTypeNew.PAYMENT_PAGE_VISIT -> key = arrayOf("PRODUCTID", "DEVICEDET")
                    RequestTypeNew.PAYPAL_REQUEST -> key = arrayOf("category", "CN")
                    RequestTypeNew.UPGRADE_PAYMENT -> key = arrayOf(
                        "CARDNUMBER",
                        "CREDITCARDNAME", "EXPMON",
                        "EXPYEAR", "CVV", "PRODUCTID", "CN")
                    // The five list requests share one key layout; the caller passes the start
                    // offset and refine value, and ENDLIMIT is fixed at "20". Example: params
                    // ("40", "x") gives STARTLIMIT=40, REFINE=x, ENDLIMIT=20.
                    RequestTypeNew.GET_VIEWED_YOU_LIST, RequestTypeNew.GET_LIKED_YOU_LIST, RequestTypeNew.GET_LIKED_LIST, RequestTypeNew.GET_SKIPPED_LIST, RequestTypeNew.GET_MUTUAL_LIST -> {
                        key = arrayOf("STARTLIMIT", "REFINE")
                        apiParams["ENDLIMIT"] = "20"
                    }
                    // Same paging as the lists above, with ONLINESTATUS=1 added; its URL takes the
                    // member's own id as partnerId.
                    RequestTypeNew.CHAT_ONLINE_MEMBERS -> {
                        key = arrayOf("STARTLIMIT", "REFINE")
                        apiParams["ONLINESTATUS"] = "1"
                        apiParams["ENDLIMIT"] = "20"
                    }
                    RequestTypeNew.COMMON_LOGOUT -> key = arrayOf("DEVICEDET", "REGISTERID")
                    RequestTypeNew.DELETE_PROFILE -> key = arrayOf("REASON", "DESCRIPTION")
                    RequestTypeNew.LANGUAGE_SETTINGS -> key = arrayOf("LANGUAGE", "DEVICEDET")
                    RequestTypeNew.APP_RATING_DIALOG, RequestTypeNew.APP_RATING -> key =
                        arrayOf("RATING", "SOURCE")
                    RequestTypeNew.SAFE_PARTNER_SEARCH -> key =
                        arrayOf("NAME", "ID", "STATUS", "COMMENTS")
                    RequestTypeNew.SEND_FEEDBACK, RequestTypeNew.DELETE_FEEDBACK, 161 -> key =
                        arrayOf("Name", "Feedback", "DEVICEDET", "FROMPAGE")
                    RequestTypeNew.PHOTO_CROP -> key =
                        arrayOf("PHOTOID", "PHOTOURL", "PATH", "x", "y", "w", "h")
                    // The edit branches all put EDITFORM first, so the caller's first value goes
                    // to EDITFORM and the rest follow in order; e.g. EDIT_HEIGHT with ("a", "b")
                    // gives EDITFORM=a, Height=b.
                    RequestTypeNew.EDIT_PROFILE, RequestTypeNew.GETMEMBERPREF -> key =
                        arrayOf("EDITFORM")
                    RequestTypeNew.EDIT_HEIGHT -> key = arrayOf("EDITFORM", "Height")
                    RequestTypeNew.EDIT_MARITAL_STATUS -> key =
                        arrayOf("EDITFORM", "MaritalStatus")
                    RequestTypeNew.EDIT_HALAL -> key = arrayOf("EDITFORM", "EatingHabits")
                    RequestTypeNew.EDIT_ALCOHOL -> key = arrayOf("EDITFORM", "DrinkingHabits")
                    RequestTypeNew.EDIT_SMOKE -> key = arrayOf("EDITFORM", "SmokingHabits")
                    RequestTypeNew.EDIT_SECT -> key = arrayOf("EDITFORM", "HairType")
                    RequestTypeNew.EDIT_EDUCATION -> key = arrayOf("EDITFORM", "Education")
                    RequestTypeNew.EDIT_PROFESSION -> key =
                        arrayOf("EDITFORM", "Occupation")
                    RequestTypeNew.EDIT_CURRENT_LOCATION -> key =
                        arrayOf("EDITFORM", "City", "State", "Country")
                    RequestTypeNew.GETRESIDENCEDET -> key = arrayOf("q")
                    RequestTypeNew.EDIT_RESIDENT_STATUS -> key =
                        arrayOf("EDITFORM", "ResidentStatus")
                    RequestTypeNew.EDIT_ETHNICITY -> key = arrayOf("EDITFORM", "Ethnicity")
                    RequestTypeNew.EDIT_COUNTRY_FROM -> key = arrayOf("EDITFORM", "Nationality")
                    RequestTypeNew.EDIT_PRACTICE_RELIGION -> key = arrayOf("EDITFORM", "EyeColor")
                    RequestTypeNew.EDIT_PRAYER_FREQUENCY -> key = arrayOf("EDITFORM", "HairColor")
                    RequestTypeNew.EDIT_MOVE_ABROARD -> key = arrayOf("EDITFORM", "Relocate")
                    RequestTypeNew.EDIT_GET_MARRIAGE -> key = arrayOf("EDITFORM", "EyeWear")
                    RequestTypeNew.EDIT_ABOUT_ME -> key =
                        arrayOf("EDITFORM", "ProfileDescription")
                    RequestTypeNew.PP_EDIT_HEIGHT -> key =
                        arrayOf("EDITFORM", "PPStHeight", "PPEndHeight")
                    RequestTypeNew.PP_EDIT_AGE -> key = arrayOf("EDITFORM", "PPStAge", "PPEndAge")
                    RequestTypeNew.PP_EDIT_MARITAL_STATUS -> key =
                        arrayOf("EDITFORM", "PPMaritalStatus")
                    RequestTypeNew.PP_EDIT_CURRENT_LOCATION -> key =
                        arrayOf("EDITFORM", "PPCountry", "PPState", "PPCity")
                    RequestTypeNew.PP_EDIT_HALAL -> key = arrayOf("EDITFORM", "PPEatingHabits")
                    RequestTypeNew.PP_EDIT_ALCOHOL -> key = arrayOf("EDITFORM", "PPDrinkingHabits")
                    RequestTypeNew.PP_EDIT_SMOKE -> key = arrayOf("EDITFORM", "PPSmokingHabits")
                    RequestTypeNew.PP_EDIT_SECT -> key = arrayOf("EDITFORM", "PPHairType")
                    RequestTypeNew.PP_EDIT_PROFESSION -> key = arrayOf("EDITFORM", "PPOccupation")
                    RequestTypeNew.PP_EDIT_EDUCATION -> key = arrayOf("EDITFORM", "PPEducation")
                    RequestTypeNew.PP_EDIT_ETHNICITY -> key = arrayOf("EDITFORM", "PPEthnicity")
                    RequestTypeNew.PP_EDIT_PRACTICE_RELIGION -> key =
                        arrayOf("EDITFORM", "PPEyeColor")
                    RequestTypeNew.PP_EDIT_RESIDENT_STATUS -> key =
                        arrayOf("EDITFORM", "PPResidencyStatus")
                    RequestTypeNew.PP_EDIT_MOVE_ABROARD -> key =
                        arrayOf("EDITFORM", "PPRelocate")
                    RequestTypeNew.PP_EDIT_GET_MARRIAGE -> key = arrayOf("EDITFORM", "PPEyeWear")
                    RequestTypeNew.PP_EDIT_PRAYER_FREQUENCY -> key =
                        arrayOf("EDITFORM", "PPHairColor")
                    RequestTypeNew.PP_NATIONALITY -> key = arrayOf("EDITFORM", "PPNationality")
                    RequestTypeNew.PP_COUNTRY -> key = arrayOf("EDITFORM", "PPCountry")
                    RequestTypeNew.EDIT_NAME -> key = arrayOf("EDITFORM", "NAME")
                    RequestTypeNew.EDIT_EMAIL -> key = arrayOf("EDITFORM", "EMAIL")
                    RequestTypeNew.REGISTER_OTP_REQUEST -> key = arrayOf("MOBILENO", "CCODE", "PAGE")
                    RequestTypeNew.REGISTER_OTP_SUBMIT -> key =
                        arrayOf("MOBILENO", "CCODE", "PINNO", "PAGE")
                    RequestTypeNew.MISSED_CALL_VERIFY -> key = arrayOf("MOBILENO", "CCODE")
                    RequestTypeNew.RESEND_OTP -> key = arrayOf("MOBILENO", "CCODE")
                    RequestTypeNew.ENLARGE_PHOTO -> key = arrayOf("VIEWEDID")
                    RequestTypeNew.DELETE_PHOTO -> key = arrayOf("PHOTOID")
                    RequestTypeNew.MAIN_PHOTO -> key = arrayOf("PHOTOID")
                    RequestTypeNew.AUTO_RENEWAL -> key = arrayOf("RENEWALVAL", "REASON")
                    RequestTypeNew.AUTO_RENEWAL_LAND -> key = arrayOf("")
                    RequestTypeNew.CANCEL_MEMBERSHIP_DET -> key = arrayOf("")
                    RequestTypeNew.CANCEL_MEMBERSHIP_REQ -> key = arrayOf("")
                    RequestTypeNew.SUPER_CHAT -> key = arrayOf("PARTNERID")
                }

                // Common parameters added to every request; they are written before the caller's
                // values, so a key array naming one of them overwrites it.
                apiParams["OUTPUTTYPE"] = "2"
                apiParams["APPVERSION"] = "4.0"
                // Stored as text like the other values: "38" here and "105" for APPTYPE.
                apiParams["APPVERSIONCODE"] = 38.toString()
                apiParams["APPTYPE"] = 105.toString()
                apiParams["APIVERSION"] = "1"
                apiParams["LANG"] = ConstantsNew.checkLanguage()
                // GENDER carries the opposite of the member's gender and LOGINGENDER the member's
                // own: a stored "F" gives GENDER=M, LOGINGENDER=F.
                apiParams["GENDER"] = oppositeGender
                apiParams["LOGINGENDER"] = gender
                apiParams["TIMEZONE"] = tz.id

                // Session identifiers are left out for these requests
                if (requestType != 8 && requestType != RequestTypeNew.EMAIL_CHECK && requestType != RequestTypeNew.FORGOT_PASSWORD_REQUEST &&
                    requestType != RequestTypeNew.FORGOT_PASSWORD && requestType != RequestTypeNew.FB_LOGIN && requestType != RequestTypeNew.FORGOT_PASSWORD_LINK_REQUEST) {
                    // The four session values are added for every request type except request type
                    // 8, EMAIL_CHECK, FB_LOGIN, FORGOT_PASSWORD and the two forgot-password
                    // requests; key arrays that list "ID" (e.g. COMMON_LOGIN) overwrite the ID set
                    // here.
                    apiParams["ID"] = matriId
                    apiParams["ENCID"] = encId
                    apiParams["TOKENID"] = tokenId
                    apiParams["ENTRYTYPE"] = entryType

                }

                // With an empty params array no caller values are added and the map holds only the
                // common and session entries.
                if (params.isNotEmpty()) {

                    // Empty keys take no value
                    for (i in key.indices) {
                        if (key[i] != "") {
                            // Values pair with names by position, so params needs at least as many
                            // entries as key; a shorter array throws on indexing, and the catch
                            // makes the whole call return null. A key such as "GENDER" in
                            // REG_BASIC_DETAIL replaces the common entry of the same name.
                            apiParams[key[i]] = params[i]
                        }
                    }
                }

                // The nine common puts above use distinct keys, so the size is at least nine here
                // and the map is returned whenever no exception occurred.
                if (apiParams.size > 0) {
                    return apiParams
                }
            } catch (e: Exception) {
                exeTrack.TrackLog(e)
            }

            // Reached only through the catch block, since any call that gets past the puts returns
            // the map above.
            return null
        }

        /** The same, with the values given one by one. */
        fun getAPIParam(requestType: Int, first: String, vararg rest: String): ArrayMap<String, String>? =
            getAPIParam(requestType, arrayOf(first, *rest))

    }
}
