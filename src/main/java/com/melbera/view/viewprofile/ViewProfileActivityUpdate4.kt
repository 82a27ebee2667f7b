package com.melbera.view.viewprofile

import android.view.MenuItem
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Mutable property reference to [ViewProfileActivity]'s report menu item. */
class ViewProfileActivityUpdate4(activity: ViewProfileActivity) : MutablePropertyReference0(activity) {
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ViewProfileActivity::class.java)
    override val name: String
        get() = "reportMenu"
    /**
     * This JVM getter descriptor must stay in step with name and the property's MenuItem type if
     * either is renamed or retyped.
     */
    override fun getSignature(): String =
        "getReportMenu()Landroid/view/MenuItem;"

    override fun get(): Any? {
        return (receiver as ViewProfileActivity).reportMenu
    }

    /**
     * The property is lateinit: a null fails, and any other non-MenuItem value throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ViewProfileActivity).reportMenu = value as MenuItem
    }

}
