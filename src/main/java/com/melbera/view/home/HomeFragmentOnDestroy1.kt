/*
 * Bound, writable reflective handle on the timer field of one HomeFragment, a CountDownTimer; get
 * reads the field from the fragment passed in, set assigns it there, and name, owner and signature
 * identify it.
 */
package com.melbera.view.home

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class HomeFragmentOnDestroy1(owner: HomeFragment) : MutablePropertyReference0(owner) {

    override fun get(): Any? {
        return (receiver as HomeFragment).timer
    }

    override val name: String
        get() = "timer"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    }

    /**
     * JVM getter descriptor returning android.os.CountDownTimer.
     */
    override fun getSignature(): String {
        return "getTimer()Landroid/os/CountDownTimer;"
    }

    /**
     * The property is lateinit: a null fails, and a non-CountDownTimer throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).timer = value as CountDownTimer
    }
}
