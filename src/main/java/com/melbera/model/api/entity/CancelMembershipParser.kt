/*
 * Immutable holder for a membership cancellation result: two codes, a message and optional
 * details.
 */
package com.melbera.model.api.entity

data class CancelMembershipParser(
    val ERRCODE: Int,
    val MEMDETAILS: MEMDETAILS?,
    val RESPONSECODE: Int,
    val MSG: String
)
