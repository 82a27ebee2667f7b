/*
 * Holds membership details as a data class; codes, dates and day counts are all kept as String,
 * and the benefits come as an ArrayList.
 */
package com.melbera.model.api.entity

import java.util.ArrayList

/**
 * Data-class equality and copy cover all eleven properties, including the contents of BENEFITS.
 */
data class MembershipDetListParser(

        val BENEFITS: ArrayList<String>,
         val ERRORCODE: String,
        val EXPIRYDATE: String, val EXPIRYNOTE: String,
        val LASTONLINEPAYMENTPRODUCTID: String, val LASTPAYMENT: String, val MATRIID: String,
        val MEMBERSHIPTYPE: String, val RESPONSECODE: String, val TERMSURL: String,
        val VALIDDAYS: String)
