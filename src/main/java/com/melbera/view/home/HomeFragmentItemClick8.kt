/*
 * Gives a reflective, writable view of the reportMenu field on the HomeFragment passed in, with
 * get and set acting on that fragment alone and the other members naming the field, its class and
 * getter.
 */
package com.melbera.view.home

import android.view.MenuItem
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class HomeFragmentItemClick8(owner: HomeFragment) : MutablePropertyReference0(owner) {

    override fun get(): Any? {
        return (receiver as HomeFragment).reportMenu
    }

    override val name: String
        get() = "reportMenu"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    }

    /**
     * Getter descriptor with no parameters and a MenuItem result.
     */
    override fun getSignature(): String {
        return "getReportMenu()Landroid/view/MenuItem;"
    }

    /**
     * The property is lateinit: a null fails, and any non-MenuItem value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).reportMenu = value as MenuItem
    }
}
