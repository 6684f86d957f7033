/*
 * Header block shared by both response models; fields absent from the JSON stay null.
 */
package com.evbenex.sdk.http

class ResponseHeader {
    var status: Int? = null
    var msg: String? = null
    var version: String? = null
    override fun toString(): String {
        return "ResponseHeader(status=$status, msg=$msg, version=$version)"
    }

}
