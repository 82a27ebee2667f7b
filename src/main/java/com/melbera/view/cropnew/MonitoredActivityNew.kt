/*
 * Keeps a list of lifecycle listeners and calls each one after the activity's matching framework
 * callback has run.
 */
package com.melbera.view.cropnew

import android.os.Bundle
import com.melbera.util.BaseActivity

/**
 * An activity that tells its listeners when it is created, started, stopped and destroyed, so a
 * background job (CropUtilNew.startBackgroundJob) can hide or close its progress dialog with it.
 */
open class MonitoredActivityNew : BaseActivity() {

    /**
     * The default empty bodies let a listener override only the events it needs.
     */
    interface LifeCycleListener {
        fun onActivityCreated(activity: MonitoredActivityNew) {}
        fun onActivityDestroyed(activity: MonitoredActivityNew) {}
        fun onActivityStarted(activity: MonitoredActivityNew) {}
        fun onActivityStopped(activity: MonitoredActivityNew) {}
    }

    private val listeners = ArrayList<LifeCycleListener>()

    fun addLifeCycleListener(listener: LifeCycleListener) {
        // A listener that is already present is not added again, so it gets one call per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeLifeCycleListener(listener: LifeCycleListener) {
        listeners.remove(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (listener in ArrayList(listeners)) listener.onActivityCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (listener in ArrayList(listeners)) listener.onActivityDestroyed(this)
    }

    override fun onStart() {
        super.onStart()
        for (listener in ArrayList(listeners)) listener.onActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        for (listener in ArrayList(listeners)) listener.onActivityStopped(this)
    }
}
