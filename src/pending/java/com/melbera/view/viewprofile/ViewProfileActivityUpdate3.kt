package com.melbera.view.viewprofile

import android.view.MenuItem
import m.q.c.i_2
import m.q.c.q
import m.s.d_2

/** Mutable property reference to [ViewProfileActivity]'s block menu item. */
class ViewProfileActivityUpdate3(activity: ViewProfileActivity) : i_2(activity) {
    override val owner: d_2
        get() = q.a(ViewProfileActivity::class.java)
    override val name: String
        get() = "blockMenu"
    /**
     * This JVM getter descriptor must stay in step with name and the property's MenuItem type if
     * either is renamed or retyped.
     */
    override val signature: String
        get() = "getBlockMenu()Landroid/view/MenuItem;"

    override fun get(): Any? {
        return (receiver as ViewProfileActivity).blockMenu
    }

    /**
     * Null is accepted and clears the item; any other non-MenuItem value throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ViewProfileActivity).blockMenu = value as MenuItem?
    }

}
