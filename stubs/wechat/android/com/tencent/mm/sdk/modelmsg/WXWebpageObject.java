// Stand-in for the legacy WeChat SDK's web page content (WeChat is not rebuilt here).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
