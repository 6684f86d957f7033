/*
 * Gson model of a server reply whose response payload is kept as raw text, with a shared NONE
 * value returned when a request yields no readable reply.
 */
package com.evbenex.sdk.http

import com.google.gson.annotations.SerializedName

class EvbenexMsgResponse {

    @SerializedName("responseHeader")
    var header: ResponseHeader? = null

    @SerializedName("response")
    var body: String? = null

    override fun toString(): String {
        return "EvbenexMsgResponse(header=$header, body=$body)"
    }

    companion object {
        /**
         * Built once on first access; status -1 and the fixed message mark a failure detected on
         * the client side.
         */
        val NONE: EvbenexMsgResponse by lazy {

            val r = EvbenexMsgResponse()
            r.header = ResponseHeader()
            r.header!!.status = -1
            r.header!!.msg = "network error"

            return@lazy r
        }
    }
}
