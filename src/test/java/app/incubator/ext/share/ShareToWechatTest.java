/*
 * Shares web pages, text and pictures through WXShareMgr and checks each SendMessageToWX.Req
 * handed to the WeChat API. It then feeds WeChat's reply into the app's response activity and
 * checks what reaches the ShareCallback. Each outcome is appended to results, so the expected
 * string lists the outcomes in the order the shares were made.
 */
package app.incubator.ext.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.incubator.app.AppTestBase;
import app.incubator.app.R;
import app.incubator.ext.share.custom.ShareResultListener;
import app.incubator.ext.share.custom.wechat.WXShareContentPic;
import app.incubator.ext.share.custom.wechat.WXShareContentText;
import app.incubator.ext.share.custom.wechat.WXShareMgr;
import app.incubator.skeleton.share.ShareCallback;
import app.incubator.skeleton.share.ShareToWechat;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing to WeChat through the stand-in WeChat app, and its answer coming back to the callback. */
public class ShareToWechatTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Requests captured by the proxy from recordRequests, indexed in share order. JUnit creates a
     * new test object for every test, so each test starts with an empty list.
     */
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    private final ShareCallback callback = new ShareCallback() {
        @Override public void onSuccess() { results.add("success"); }
        @Override public void onFailure(String reason) { results.add("failure " + reason); }
        @Override public void onCancel() { results.add("cancel"); }
    };

    /** Notes each request on its way to the WeChat stand-in. */
    @Before
    public void recordRequests() throws Exception {
        WXShareMgr mgr = WXShareMgr.getInstance();
        Field field = WXShareMgr.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        IWXAPI api = (IWXAPI) field.get(mgr);
        // Swaps the manager's private wxApi for a proxy. The proxy records each sendReq argument
        // and forwards every call, sendReq included, to the API it replaced, so the rest of the
        // share flow still runs.
        field.set(mgr, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(api, args);
                }));
    }

    /** WeChat answers by opening the app's wxapi entry, an alias of WXShareRespActivity. */
    private void answer(Integer errCode) throws Exception {
        // The reply is the activity started most recently. It must target WXEntryActivity, or the
        // test fails before using it.
        Intent response = shadowOf(app).getNextStartedActivity();
        assertEquals("app.incubator.app.wxapi.WXEntryActivity", response.getComponent().getClassName());
        // With null, no error-code extra is added, and the tests expect that to end as success; -2
        // is expected to end as cancel.
        if (errCode != null) {
            response.putExtra("wxapi_resp_err_code", errCode);
        }
        // An alias entry's targetActivity names the class that really runs. That class is built
        // with the reply intent and set up.
        ActivityInfo entry = app.getPackageManager().getActivityInfo(response.getComponent(), 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(entry.targetActivity).asSubclass(Activity.class), response).setup().get();
        // The response activity must have finished itself by the time setup returns.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageToChatAndMomentsSucceedOrCancel() throws Exception {
        ShareToWechat share = WXShareMgr.getInstance(); // what CustomShareModule provides
        share.shareWebPage(ShareToWechat.TargetScene.WXSceneSession, "https://www.example.com/s?m=1",
                "来当老乡", "好工作", R.drawable.icon_find_job_01, callback);
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://www.example.com/s?m=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("来当老乡", req.message.title);
        assertEquals("好工作", req.message.description);
        // The thumbnail bytes come from the drawable passed in; only their presence is checked.
        assertNotNull(req.message.thumbData);
        answer(null);

        share.shareWebPage(ShareToWechat.TargetScene.WXSceneTimeline, "https://www.example.com/s?m=1",
                "来当老乡", "好工作", R.drawable.icon_find_job_01, callback);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        answer(-2); // the user backs out in WeChat
        // One result per answered share: the chat share succeeded and the moments share was
        // cancelled.
        assertEquals("[success, cancel]", results.toString());
    }

    @Test
    public void textAndPictureShares() throws Exception {
        WXShareMgr mgr = WXShareMgr.getInstance();
        // ShareResultListener.from adapts the ShareCallback to the listener type that
        // shareByWeixin takes.
        mgr.shareByWeixin(new WXShareContentText("快来找工作"), SendMessageToWX.Req.WXSceneSession,
                ShareResultListener.from(callback));
        assertEquals("快来找工作", ((WXTextObject) sent.get(0).message.mediaObject).text);
        answer(null);

        mgr.shareByWeixin(new WXShareContentPic(R.drawable.icon_find_job_01), SendMessageToWX.Req.WXSceneTimeline,
                ShareResultListener.from(callback));
        SendMessageToWX.Req picture = sent.get(1);
        assertNotNull(((WXImageObject) picture.message.mediaObject).bitmap);
        // The picture share carries the full bitmap as well as a non-empty thumbnail.
        assertTrue(picture.message.thumbData.length > 0);
        answer(null);
        assertEquals("[success, success]", results.toString());
    }
}
