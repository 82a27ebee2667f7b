package com.melbera.view.editprofile

import com.melbera.util.CheckableRow

import g.c.a.d.x.u

import java.util.Comparator

class ApplyFilterComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // Every element must be a CheckableRow or the cast throws; ordering follows u.z applied to
        // the two keys.
        return u.z( (a as CheckableRow).key, (b as CheckableRow).key)
    }
}
