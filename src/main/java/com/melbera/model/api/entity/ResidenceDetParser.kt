package com.melbera.model.api.entity

/**
 * The places matching a location search (GETRESIDENCEDET), each with its id DOCID.
 */
class ResidenceDetParser {
    var RESPONSECODE: Int = 0
    var ERRCODE: Int = 0
    /**
     * Null, not an empty list, until a reply fills it; check before iterating.
     */
    var RESIDENCE: ArrayList<residencedetlist>? = null

    class residencedetlist {
        var DOCID: String? = null
        var CITYNAME: String? = null
        var STATENAME: String? = null
        var COUNTRYNAME: String? = null
    }
}
