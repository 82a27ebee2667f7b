/*
 * Wraps the layoutIntestedClick field of a single HomeFragment in a bound mutable property
 * reference, reading and writing the ConstraintLayout on the fragment supplied to the constructor
 * and describing the field, its class and getter to reflection.
 */
package com.melbera.view.home

import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class HomeFragmentUpdate11(owner: HomeFragment) : MutablePropertyReference0(owner) {

    override fun get(): Any? {
        return (receiver as HomeFragment).layoutIntestedClick
    }

    override val name: String
        get() = "layoutIntestedClick"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    }

    /**
     * Descriptor of getLayoutIntestedClick, returning a ConstraintLayout from the androidx
     * package.
     */
    override fun getSignature(): String {
        return "getLayoutIntestedClick()Landroidx/constraintlayout/widget/ConstraintLayout;"
    }

    /**
     * The property is lateinit: a null fails, and a non-ConstraintLayout throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).layoutIntestedClick = value as ConstraintLayout
    }
}
