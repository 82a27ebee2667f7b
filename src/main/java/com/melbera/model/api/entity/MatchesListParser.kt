/*
 * Mutable holder for a list of matches plus counters for the whole result, with no parsing logic
 * of its own. Each MatchesValues entry groups optional sections such as BasicInfo and PhotoInfo.
 * Every section and most fields start null, so readers must null-check before use.
 */
package com.melbera.model.api.entity

import java.util.ArrayList

class MatchesListParser {

    /**
     * One match; each section may stay null independently of the others.
     */
    class MatchesValues {
        var BASIC: BasicInfo? = null
        var FAMILY: FamilyInfo? = null
        var OTHERINFO: OtherInfo? = null
        var PROFESSIONAL: ProfessionalInfo? = null
        var RELIGIOUS: ReligiousInfo? = null
        var LOCATION: LocationInfo? = null
        var PHOTO: PhotoInfo? = null
        var ABOUTME: AboutInfo? = null
    }

    class BasicInfo {
        var NAME: String? = null
        var AGE: String? = null
        var GENDER: String? = null
        var HEIGHT: Int? = null
        var MARITALSTATUS: Int? = null
        var SMOKINGHABITS: Int? = null
        var DRINKINGHABITS: Int? = null
        var EATINGHABITS: Int? = null
        var ID: String? = null
    }

    /**
     * These flags default to 0 rather than null, so a missing value reads the same as 0.
     */
    class OtherInfo {
        var BLOCKED: Int = 0
        var SHORTLISTED: Int = 0
        var ONLINESTATUS: Int = 0
        var REWARDCHAT: Int = 0
        var ENTRYTYPE: String? = null
        var SEEKMRG: String? = null
    }

    /**
     * As a data class, equality and copy cover all five fields; any of them may be null.
     */
    data class WidenFilter(
            var CONTENT: String?,
            var CTABUTTON: String?,
            var FILTERFLAG: Int?,
            var HEADER: String?,
            var IMAGE: String?
    )

    class ReligiousInfo {
        var SECT: Int? = null
        var READQURAN: Int? = null
        var PRACTICERELIGION: Int? = null
    }

    class ProfessionalInfo {
        var EDUCATION: Int? = null
        var OCCUPATION: Int? = null
        var OCCUPATIONINDETAIL: String? = null
    }

    class LocationInfo {
        var COUNTRY: String? = null
        var RELOCATE: Int? = null
        var RESIDENTSTATUS: Int? = null
        var CITY: String? = null
        var NATIONALITY: Int? = null
    }

    class FamilyInfo {
        var ETHNICITY: Int? = null
    }

    /**
     * PHOTOCOUNT is stored apart from PHOTOURL, and nothing here ties it to that list's size.
     */
    class PhotoInfo {
        var PHOTOAVAILABLE: String? = null
        var PHOTOCOUNT: Int = 0
        var PHOTOURL: ArrayList<String>? = null
        var THUMIMG: String? = null
    }

    class AboutInfo{
        var PROFILEDESCRIPTION:String?=null
    }

    var WIDENFILTER: WidenFilter? = null
    var ERRCODE: Int = 0
    /**
     * Null and empty are different states here; TOTALRESULTS is not computed from this list.
     */
    var MATCHES: ArrayList<MatchesValues>? = null
    var RESPONSECODE: Int = 0
    /**
     * MSG and REMAININGTIME default to empty strings, not null.
     */
    var MSG: String = ""
    var TOTALRESULTS: Int = 0
    /**
     * Separate from each match's OtherInfo.REWARDCHAT; neither value is derived from the other.
     */
    var REWARDCHAT: Int = 0
    var VIEWCOUNT:Int = 0
    var REMAININGTIME:String = ""
}
