/*
 * Gson model of a server reply whose response payload is decoded into a string-keyed map; NONE is
 * returned for missing or unparsable replies.
 */
package com.evbenex.sdk.http

import com.google.gson.annotations.SerializedName

class EvbenexResponse {

    @SerializedName("responseHeader")
    var header: ResponseHeader? = null

    @SerializedName("response")
    var body: Map<String, Any>? = null
    override fun toString(): String {
        return "EvbenexResponse(header=$header, body=$body)"
    }

    companion object {
        /**
         * The same lazily built failure value as the message variant, with status -1.
         */
        val NONE: EvbenexResponse by lazy {

            val r = EvbenexResponse()
            r.header = ResponseHeader()
            r.header!!.status = -1
            r.header!!.msg = "network error"

            return@lazy r
        }
    }
}
