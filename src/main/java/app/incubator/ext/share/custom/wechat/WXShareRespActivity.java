/*
 * Activity that WeChat opens to deliver a share result. It hands the incoming intent to the shared
 * IWXAPI client, which calls back onResp. onResp then maps the error code onto the
 * ShareResultListener stored by WXShareMgr and closes the activity.
 */
package app.incubator.ext.share.custom.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.incubator.ext.share.custom.ShareResultListener;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 接收微信分享回调，并转发给当前的分享结果listener
 */
public class WXShareRespActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);

		WXShareMgr.getInstance().getWxApi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq resp) {
	}

	@Override
	public void onResp(BaseResp resp) {
		ShareResultListener sth = WXShareMgr.getInstance().getShareResultListener();
		// No pending listener, for example when the caller passed no callback, means there is
		// nothing to report, so the activity just closes.
		if (sth == null) {
			finish();
			return;
		}
		// Other error codes are reported as failures. The listener slot is not cleared here, but
		// ShareResultListener ignores repeat calls after the first result.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			sth.onSuccess();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			sth.onCancel();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			sth.onFailure(resp.errStr);
			break;
		default:
			sth.onFailure(resp.errStr);
			break;
		}
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() in step with the result now being handled.
		setIntent(intent);
		WXShareMgr.getInstance().getWxApi().handleIntent(intent, this);
	}
}
