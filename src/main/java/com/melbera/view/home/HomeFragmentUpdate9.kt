package com.melbera.view.home

import android.view.MenuItem
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Mutable property reference to [HomeFragment]'s block menu item. */
class HomeFragmentUpdate9(fragment: HomeFragment) : MutablePropertyReference0(fragment) {
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    override val name: String
        get() = "blockMenu"
    override fun getSignature(): String =
        "getBlockMenu()Landroid/view/MenuItem;"

    /**
     * The receiver is cast on every access, so a receiver of another type throws
     * ClassCastException here rather than at construction.
     */
    override fun get(): Any? {
        return (receiver as HomeFragment).blockMenu
    }

    /**
     * The property is lateinit: a null fails, as does any value that is not a MenuItem.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).blockMenu = value as MenuItem
    }

}
