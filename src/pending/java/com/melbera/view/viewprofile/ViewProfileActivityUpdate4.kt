package com.melbera.view.viewprofile

import android.view.MenuItem
import m.q.c.i_2
import m.q.c.q
import m.s.d_2

/** Mutable property reference to [ViewProfileActivity]'s report menu item. */
class ViewProfileActivityUpdate4(activity: ViewProfileActivity) : i_2(activity) {
    override val owner: d_2
        get() = q.a(ViewProfileActivity::class.java)
    override val name: String
        get() = "reportMenu"
    /**
     * This JVM getter descriptor must stay in step with name and the property's MenuItem type if
     * either is renamed or retyped.
     */
    override val signature: String
        get() = "getReportMenu()Landroid/view/MenuItem;"

    override fun get(): Any? {
        return (receiver as ViewProfileActivity).reportMenu
    }

    /**
     * Null is accepted and clears the item; any other non-MenuItem value throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ViewProfileActivity).reportMenu = value as MenuItem?
    }

}
