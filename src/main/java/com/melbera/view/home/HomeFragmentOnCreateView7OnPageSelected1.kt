/*
 * Bound, writable reflective handle on the matchesScrollBar field of one HomeFragment, the
 * ScrollView that MatchesPageChangeCallback scrolls; get and set act on the fragment passed in,
 * and name, owner and signature describe the field.
 */
package com.melbera.view.home

import android.widget.ScrollView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class HomeFragmentOnCreateView7OnPageSelected1(owner: HomeFragment) : MutablePropertyReference0(owner) {

    /**
     * MatchesPageChangeCallback reads this field only inside a catch of
     * UninitializedPropertyAccessException.
     */
    override fun get(): Any? {
        return (receiver as HomeFragment).matchesScrollBar
    }

    override val name: String
        get() = "matchesScrollBar"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMatchesScrollBar()Landroid/widget/ScrollView;"
    }

    /**
     * The property is lateinit: a null fails, and a non-ScrollView throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).matchesScrollBar = value as ScrollView
    }
}
