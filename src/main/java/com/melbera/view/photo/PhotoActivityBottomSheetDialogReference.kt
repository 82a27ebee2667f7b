/*
 * Provides a mutable property reference to PhotoActivity's bottomSheetDialog, reading and writing
 * it on the receiver activity and reporting its name, owning class and getter signature.
 */
package com.melbera.view.photo

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

@Suppress("PropertyName")
internal class PhotoActivityBottomSheetDialogReference(receiver: PhotoActivity) : MutablePropertyReference0(receiver) {
    override fun get(): Any? = (receiver as PhotoActivity).bottomSheetDialog

    override val name: String
        get() = "bottomSheetDialog"

    override fun getOwner(): KDeclarationContainer = PhotoActivity::class

    override fun getSignature(): String =
        "getBottomSheetDialog()Lcom/google/android/material/bottomsheet/BottomSheetDialog;"

    /**
     * The cast throws on null, so only a non-null dialog can be set.
     */
    override fun set(value: Any?) {
        (receiver as PhotoActivity).bottomSheetDialog = value as BottomSheetDialog
    }
}
