package com.evbenex.sdk.utils

import org.json.JSONObject

object JsonUtils {

    /** A null value leaves the key out. */
    fun addProperty(json: JSONObject, key: String, value: Any?) {
        if (value != null) json.put(key, value)
    }
}
