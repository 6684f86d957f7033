/*
 * Plain-text share content: only the text is set. Title, URL and bytes are null and the resource
 * id is -1, because the text path reads none of them.
 */
package app.incubator.ext.share.custom.wechat;

public class WXShareContentText extends WXShareContent {
	
	private String content;
	
	public WXShareContentText(String content) {
		this.content = content;
	}

	@Override
	protected String getTitle() {
		return null;
	}

	@Override
	protected String getContent() {
		return content;
	}

	@Override
	protected String getURL() {
		return null;
	}

	@Override
	protected int getPicResource() {
		return -1;
	}

	@Override
	protected byte[] getBitMapBytes() {
		return null;
	}

	@Override
	protected int getShareWay() {
		return WEIXIN_SHARE_WAY_TEXT;
	}

}
