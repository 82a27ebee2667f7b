package com.melbera.view.home

import android.view.MenuItem
import m.q.c.i_2
import m.q.c.q
import m.s.d_2

/** Mutable property reference to [HomeFragment]'s report menu item. */
class HomeFragmentUpdate8(fragment: HomeFragment) : i_2(fragment) {
    override val owner: d_2
        get() = q.a(HomeFragment::class.java)
    override val name: String
        get() = "reportMenu"
    override val signature: String
        get() = "getReportMenu()Landroid/view/MenuItem;"

    /**
     * The receiver is cast on every access, so a receiver of another type throws
     * ClassCastException here rather than at construction.
     */
    override fun get(): Any? {
        return (receiver as HomeFragment).reportMenu
    }

    /**
     * Null is accepted and clears the item; any value that is not a MenuItem fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).reportMenu = value as MenuItem?
    }

}
