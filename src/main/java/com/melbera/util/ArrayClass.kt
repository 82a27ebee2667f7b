package com.melbera.util

/**
 * A row of an option list: a numeric key (filters) or a text key keyNew (registration options,
 * languages, places), its text, and for the filter list the count and keys selected on it.
 */
class ArrayClass {
    var key: Int = 0
    @JvmField
    var keyNew: String = ""
    var value: String = ""
    private var count: Int = 0
    @JvmField
    var selected: List<String>? = null

    /**
     * Leaves keyNew as "".
     */
    constructor(key: Int, value: String) {
        this.key = key
        this.value = value
    }

    /**
     * Leaves key at 0; a null key or value_name is stored as "".
     */
    constructor(key: String?, value_name: String?) {
        this.keyNew = key ?: ""
        this.value = value_name ?: ""
    }

    fun getCount(): Int = count

    fun setCount(count: Int) {
        this.count = count
    }
}
