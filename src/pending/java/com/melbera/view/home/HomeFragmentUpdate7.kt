package com.melbera.view.home

import android.view.MenuItem
import m.q.c.i_2
import m.q.c.q
import m.s.d_2

/** Mutable property reference to [HomeFragment]'s block menu item. */
class HomeFragmentUpdate7(fragment: HomeFragment) : i_2(fragment) {
    override val owner: d_2
        get() = q.a(HomeFragment::class.java)
    override val name: String
        get() = "blockMenu"
    override val signature: String
        get() = "getBlockMenu()Landroid/view/MenuItem;"

    /**
     * The receiver is cast on every access, so a receiver of another type throws
     * ClassCastException here rather than at construction.
     */
    override fun get(): Any? {
        return (receiver as HomeFragment).blockMenu
    }

    /**
     * Null is accepted and clears the item; any value that is not a MenuItem fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).blockMenu = value as MenuItem?
    }

}
