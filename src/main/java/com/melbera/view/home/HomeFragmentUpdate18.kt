/*
 * Reads and assigns the blockMenu MenuItem of the HomeFragment given to the constructor through a
 * bound property reference, and reports the field's name, class and getter to Kotlin reflection.
 */
package com.melbera.view.home

import android.view.MenuItem
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class HomeFragmentUpdate18(owner: HomeFragment) : MutablePropertyReference0(owner) {

    override fun get(): Any? {
        return (receiver as HomeFragment).blockMenu
    }

    override val name: String
        get() = "blockMenu"

    /**
     * Owner is the HomeFragment class, looked up through Kotlin's reflection factory.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    }

    override fun getSignature(): String {
        return "getBlockMenu()Landroid/view/MenuItem;"
    }

    /**
     * The property is lateinit: a null fails, and any non-MenuItem value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).blockMenu = value as MenuItem
    }
}
