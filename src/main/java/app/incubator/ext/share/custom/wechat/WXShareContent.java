/*
 * Base type describing what to send to WeChat. Each subclass supplies the fields for one share
 * way, and getShareWay() tells WXShareMgr which fields to read.
 */
package app.incubator.ext.share.custom.wechat;

public abstract class WXShareContent {
	//微信分享类型 TEXT IMG WEB
	public static final int WEIXIN_SHARE_WAY_TEXT = 1;
	public static final int WEIXIN_SHARE_WAY_PIC = 2;
	public static final int WEIXIN_SHARE_WAY_WEBPAGE = 3;

	protected abstract String getTitle();
	protected abstract String getContent();
	protected abstract String getURL();
	protected abstract int getPicResource();
	protected abstract byte[] getBitMapBytes();
	protected abstract int getShareWay();

	public static byte[] bitMapBytes;

}
