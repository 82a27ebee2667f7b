package com.melbera.util

/** One country's mobile number rules: dialling code, digit count range and the allowed leading digits. */
class Phonenumber(
    var name: String?,
    var code: String?,
    var minlength: Int?,
    var maxlength: Int?,
    var prefix: String?
)
