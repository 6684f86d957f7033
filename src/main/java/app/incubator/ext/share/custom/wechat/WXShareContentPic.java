/*
 * Image-only share content: only the drawable resource id is meaningful. Every text getter and the
 * byte getter return null, and the share way is the picture type.
 */
package app.incubator.ext.share.custom.wechat;

public class WXShareContentPic extends WXShareContent {

	private int picResource;

	public WXShareContentPic(int picResource) {
		this.picResource = picResource;
	}

	@Override
	protected String getTitle() {
		return null;
	}

	@Override
	protected String getContent() {
		return null;
	}

	@Override
	protected String getURL() {
		return null;
	}

	@Override
	protected int getPicResource() {
		return picResource;
	}

	@Override
	protected byte[] getBitMapBytes() {
		return null;
	}

	@Override
	protected int getShareWay() {
		return WEIXIN_SHARE_WAY_PIC;
	}
}
