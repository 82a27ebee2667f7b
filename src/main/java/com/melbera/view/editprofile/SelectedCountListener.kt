package com.melbera.view.editprofile

import java.util.ArrayList

/**
 * Told by CommonEditPrefFragment what the member picked on the filter being edited: the keys
 * ticked on a list, or for the age and height bars 0 when the whole range ("any") is chosen and 1
 * otherwise.
 */
interface SelectedCountListener {
    fun OnSelectedCount(selected: ArrayList<String>, count: Int)
    /**
     * Called for the age and height bars; OnSelectedCount carries list picks.
     */
    fun OnSelectedRangeSeekBar(position: Int)
}
