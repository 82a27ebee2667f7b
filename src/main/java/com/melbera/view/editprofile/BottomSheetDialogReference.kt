/*
 * Exposes the bottomSheetDialog property of an EditProfileActivity as a mutable Kotlin property
 * reference, reading and writing it through the activity held as the receiver.
 */
package com.melbera.view.editprofile

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to EditProfileActivity.bottomSheetDialog
class BottomSheetDialogReference
    (activity: EditProfileActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as EditProfileActivity).bottomSheetDialog
    }

    override val name: String
        get() {
            return "bottomSheetDialog"
        }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(EditProfileActivity::class.java)
    }

    // Signature in JVM descriptor form: a getter taking no arguments and returning
    // BottomSheetDialog.
    override fun getSignature(): String {
        return "getBottomSheetDialog()Lcom/google/android/material/bottomsheet/BottomSheetDialog;"
    }

    // The cast throws when given null or any value that is not a BottomSheetDialog.
    override fun set(p1: Any?) {
        (receiver as EditProfileActivity).bottomSheetDialog = p1 as BottomSheetDialog
    }
}
