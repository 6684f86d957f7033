// Stand-in for the legacy WeChat SDK's text content (WeChat is not rebuilt here).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
