package com.melbera.model.api.entity

/**
 * Unlike MembershipDetListParser, the codes and flags here are Int. RENEWALVAL alone is var, so it
 * can change after parsing.
 */
data class MembershipSettingsParser(

    val ERRCODE: Int, val EXPIREDATE: String, val PAYCANCELFLAG: Int, val RENEWALFLAG: Int,
    val RESPONSECODE: Int, val MSHIPCANCELDATE: String,
    val MSG: String,var RENEWALVAL: Int, val PACKAGEAMOUNT: String, val PACKAGENAME: String
)
