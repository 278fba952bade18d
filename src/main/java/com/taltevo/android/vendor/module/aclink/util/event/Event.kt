package com.taltevo.android.vendor.module.aclink.util.event

/**
 * A value that is handled once: the first read takes it, later reads get null.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContenIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
