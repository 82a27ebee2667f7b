package com.melbera.model.api.entity

/**
 * The reply to a phone number step (code requested, resent or verified): the codes and the message.
 */
class RegPhoneVerifyParser {
    var RESPONSECODE: Int = 0
    var ERRCODE: Int = 0
    /**
     * MSG starts as "" and the codes as 0.
     */
    var MSG: String = ""
}
