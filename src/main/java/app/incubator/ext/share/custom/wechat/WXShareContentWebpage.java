/*
 * Web page share content carrying a title, a description, a link and a thumbnail, given either as
 * bytes or as a drawable resource id.
 */
package app.incubator.ext.share.custom.wechat;

public class WXShareContentWebpage extends WXShareContent {
	
	private String title;
	private String content;
	private String url;
	private int picResource;
	private byte[] bitmap;

	public WXShareContentWebpage(String title, String content, String url, int picResource, byte[] bitmap) {
		this.title = title;
		this.content = content;
		this.url = url;
		this.picResource = picResource;
		this.bitmap = bitmap;
	}

	@Override
	protected String getTitle() {
		return title;
	}

	@Override
	protected String getContent() {
		return content;
	}

	@Override
	protected String getURL() {
		return url;
	}

	@Override
	protected int getPicResource() {
		return this.picResource;
	}

	@Override
	protected byte[] getBitMapBytes() {
		// An empty array is treated like null, so WXShareMgr falls back to decoding picResource
		// for the thumbnail instead of sending zero bytes.
		return this.bitmap == null || bitmap.length == 0 ? null : this.bitmap;
	}

	@Override
	protected int getShareWay() {
		return WEIXIN_SHARE_WAY_WEBPAGE;
	}

}
