// Stand-in for the legacy WeChat SDK's request base (WeChat is not rebuilt here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** Identifies the request; the response carries it back. */
    public String transaction;
}
