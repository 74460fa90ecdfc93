/*
 * Gson deserializer that reads JSON as a map of string keys to integers and rekeys each entry by
 * the GuestType constant whose name matches exactly.
 */
package com.codetroopers.festrooperAndroid.util.serializers

import com.codetroopers.festrooperAndroid.db.entities.GuestType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MapGuestTypeDeserializer : JsonDeserializer<Map<GuestType, Int>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Map<GuestType, Int> {
        val type = object : TypeToken<Map<String, Int>>() {}.type
        // A null context yields an empty map instead of failing.
        val map = context?.deserialize<Map<String, Int>>(json, type) ?: return emptyMap()

        val mapped = mutableMapOf<GuestType?, Int>()

        for ((key, value) in map) {
            // Unknown names map to null, so they share a single null key until filtered out.
            mapped[safeValueOf(key)] = value
        }

        // Entries whose key is not a known GuestType are dropped
        return mapped.filterKeys { key -> key != null }.map { (key, value) -> key!! to value }.toMap()
    }

    private fun safeValueOf(name: String?): GuestType? {
        if (name == null) return null
        // Case-sensitive scan that returns null, not an exception, for an unknown name.
        return GuestType.values().firstOrNull { it.name == name }
    }
}
