/*
 * Sends text, image or web page messages to WeChat through the IWXAPI client, which is registered
 * once with the app id from resources when the single shared instance is built. Callers either
 * pass a WXShareContent to shareByWeixin or use the ShareToWechat entry point, which wraps their
 * callback in a ShareResultListener. The listener for the latest share is kept in the manager and
 * later fetched by WXShareRespActivity, which forwards WeChat's answer to it.
 */
package app.incubator.ext.share.custom.wechat;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import app.incubator.ext.share.custom.R;
import app.incubator.ext.share.custom.ShareResultListener;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.share.ShareCallback;
import app.incubator.skeleton.share.ShareToWechat;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * 微信分享类
 * 
 */
public class WXShareMgr implements ShareToWechat {

	/**
	 * Timeline sharing counts as supported when WeChat's reported API level is at or above this
	 * value.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private static final int THUMB_SIZE = 150;

	private static WXShareMgr instance;
	private Application application;
	private IWXAPI wxApi;
	private final String weixinAppId;
	/**
	 * Holds the listener of the most recent share only. Each shareByWeixin call that passes the
	 * install check replaces it, and WXShareRespActivity reads it when the result comes back.
	 */
	private ShareResultListener shareResultListener;

	/**
	 * Creates the manager on the first call using Skeleton.app(); later calls return the same
	 * object.
	 */
	public static WXShareMgr getInstance() {
		if (instance == null) {
			instance = new WXShareMgr(Skeleton.app());
		}
		return instance;
	}

	private WXShareMgr(Application application) {
		this.application = application;

		weixinAppId = application.getString(R.string.config_share_weixin_app_id);
		// A missing app id is only logged; the client is still created and registered with that
		// value.
		if (TextUtils.isEmpty(weixinAppId)) {
			Timber.e("config_share_weixin_app_id must set");
		}
		initWeixinShare();
	}

	private void initWeixinShare() {
		wxApi = WXAPIFactory.createWXAPI(application, weixinAppId, true);
		wxApi.registerApp(weixinAppId);
	}

	public IWXAPI getWxApi() {
		if (wxApi == null) {
			Timber.e("SocialShare Not initialized");
		}
		return wxApi;
	}

	/**
	 * 拿到分享结果回调的listener，在WXShareRespActivity的onResp中调用
	 */
	public ShareResultListener getShareResultListener() {
		return shareResultListener;
	}

	public boolean isSupportTimeLine() {
		if (wxApi == null) {
			Timber.e("SocialShare Not initialized");
			return false;
		}
		return wxApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION ? true : false;
	}

	/**
	 * 微信分享
	 * 
	 * @param shareWXContent
	 * @param sendToTimeline {@link SendMessageToWX.Req#WXSceneTimeline} or {@link SendMessageToWX.Req#WXSceneSession}
	 */
	public void shareByWeixin(WXShareContent shareWXContent, int sendToTimeline, ShareResultListener destroyCallback) {
		if (application == null) {
			Timber.e("SocialShare Not initialized");
			return;
		}

		// 未安装微信
		if (!getWxApi().isWXAppInstalled()) {
			// When WeChat is missing, the user sees a toast, the stored listener is left
			// unchanged, and the caller's callback is never invoked.
			Toast.makeText(application, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}

		// Stored before the request is sent, so it is already in place when WXShareRespActivity
		// receives the reply.
		this.shareResultListener = destroyCallback;

		switch (shareWXContent.getShareWay()) {
		case WXShareContent.WEIXIN_SHARE_WAY_TEXT:
			shareText(sendToTimeline, shareWXContent);
			break;
		case WXShareContent.WEIXIN_SHARE_WAY_PIC:
			sharePicture(sendToTimeline, shareWXContent);
			break;
		case WXShareContent.WEIXIN_SHARE_WAY_WEBPAGE:
			shareWebPage(sendToTimeline, shareWXContent);
			break;
		// An unknown share way sends nothing, although the listener has already been stored.
		default:
			break;
		}
	}

	private void shareText(int sendToTimeline, WXShareContent shareWXContent) {
		final String text = shareWXContent.getContent();

		// 初始化一个WXTextObject对象
		WXTextObject wxTextObject = new WXTextObject();
		wxTextObject.text = text;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxTextObject;
		msg.description = text;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("textshare"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = sendToTimeline;

		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	private void sharePicture(int sendToTimeline, WXShareContent shareWXContent) {
		// WXImageObject对象
		Bitmap b = BitmapFactory.decodeResource(application.getResources(), shareWXContent.getPicResource());
		WXImageObject imageObject = new WXImageObject(b);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;

		// The full image is recycled only if scaling produced a new bitmap; if createScaledBitmap
		// returned the same object, it must stay alive for the thumbnail.
		Bitmap thumbBitmap = Bitmap.createScaledBitmap(b, THUMB_SIZE, THUMB_SIZE, true);
		if (b != thumbBitmap) {
			b.recycle();
		}
		// Passing true recycles the thumbnail once it has been compressed to JPEG bytes.
		msg.thumbData = WXShareUtil.bmpToByteArray(thumbBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("imgshareappdata");
		req.message = msg;
		req.scene = sendToTimeline;
		wxApi.sendReq(req);
	}

	private void shareWebPage(int sendToTimeline, WXShareContent shareWXContent) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareWXContent.getURL();

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareWXContent.getTitle();
		msg.description = shareWXContent.getContent();

		// Supplied bytes take priority. Otherwise the thumbnail is decoded from the resource id,
		// and if decoding yields null, no thumbnail is sent.
		if (shareWXContent.getBitMapBytes() != null) {
			msg.thumbData = shareWXContent.getBitMapBytes();
		} else {
			Bitmap b = BitmapFactory.decodeResource(application.getResources(), shareWXContent.getPicResource());
			if (b != null) {
				msg.thumbData = WXShareUtil.bmpToByteArray(b, true);
			}
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = sendToTimeline;
		wxApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Tags the request with the type prefix plus the current time in milliseconds: "webpage"
		// at 12345 ms gives "webpage12345". A null type yields just the number.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	@Override
	public void shareWebPage(TargetScene targetScene, String url, String title, String desc, int iconRef, ShareCallback shareCallback) {
		// Bytes are passed as null, so the thumbnail always comes from iconRef.
		this.shareByWeixin(
				new WXShareContentWebpage(title, desc, url, iconRef, null),
				getWxScene(targetScene),
				ShareResultListener.from(shareCallback)
				);
	}

	private int getWxScene(TargetScene targetScene) {
		switch (targetScene) {
			case WXSceneFavorite:
				return SendMessageToWX.Req.WXSceneFavorite;
			case WXSceneTimeline:
				return SendMessageToWX.Req.WXSceneTimeline;
			// Favorite and Timeline map to their WeChat scenes; every other target falls back to a
			// chat session.
			default:
				return SendMessageToWX.Req.WXSceneSession;
		}
	}
}
