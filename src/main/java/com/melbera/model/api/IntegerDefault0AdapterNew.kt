package com.melbera.model.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads an int from JSON; an empty or non-numeric value gives 0 instead of a parse error.
 */
class IntegerDefault0AdapterNew : JsonDeserializer<Int> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int {
        // Any exception from asInt, for example on "" or "abc", becomes 0, so one bad field cannot
        // fail the whole reply.
        return try {
            json.asInt
        } catch (e: Exception) {
            0
        }
    }
}
