/*
 * Maps a membership settings payload through Gson, where each @SerializedName ties an upper-case
 * JSON key to a lower-case Kotlin property.
 */
package com.melbera.model.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Codes and flags are Int while dates and the package amount stay String; renewalval is the only
 * var, so it alone can change after construction.
 */
data class MembershipSettingsParser(

    @SerializedName("ERRCODE") val errcode: Int, @SerializedName("EXPIREDATE") val expiredate: String, @SerializedName("PAYCANCELFLAG") val paycancelflag: Int, @SerializedName("RENEWALFLAG") val renewalflag: Int,
    @SerializedName("RESPONSECODE") val responsecode: Int, @SerializedName("MSHIPCANCELDATE") val mshipcanceldate: String,
    @SerializedName("MSG") val msg: String, @SerializedName("RENEWALVAL") var renewalval: Int, @SerializedName("PACKAGEAMOUNT") val packageamount: String, @SerializedName("PACKAGENAME") val packagename: String
)
