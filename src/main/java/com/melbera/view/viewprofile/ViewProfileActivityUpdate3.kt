package com.melbera.view.viewprofile

import android.view.MenuItem
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Mutable property reference to [ViewProfileActivity]'s block menu item. */
class ViewProfileActivityUpdate3(activity: ViewProfileActivity) : MutablePropertyReference0(activity) {
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ViewProfileActivity::class.java)
    override val name: String
        get() = "blockMenu"
    /**
     * This JVM getter descriptor must stay in step with name and the property's MenuItem type if
     * either is renamed or retyped.
     */
    override fun getSignature(): String =
        "getBlockMenu()Landroid/view/MenuItem;"

    override fun get(): Any? {
        return (receiver as ViewProfileActivity).blockMenu
    }

    /**
     * The property is lateinit: a null fails, and any other non-MenuItem value throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ViewProfileActivity).blockMenu = value as MenuItem
    }

}
