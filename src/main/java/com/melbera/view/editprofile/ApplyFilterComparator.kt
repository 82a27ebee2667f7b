package com.melbera.view.editprofile

import com.melbera.util.CheckableRow

import java.util.Comparator

class ApplyFilterComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // Every element must be a CheckableRow or the cast throws; ordering follows compareValues applied to
        // the two keys.
        return compareValues( (a as CheckableRow).key, (b as CheckableRow).key)
    }
}
