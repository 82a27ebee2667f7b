/*
 * Immutable pair of string lists, used as the optional details of a CancelMembershipParser.
 */
package com.melbera.model.api.entity

data class MEMDETAILS(
    val CONTENT: List<String>,
    val IMAGES: List<String>
)
