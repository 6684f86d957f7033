package app.incubator.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.incubator.ui.user.help.ShareAppActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareAppTest extends UserJobs {

    @Test
    public void qrCodeOfTheShareLinkAndSharingToWechat() throws Exception {
        login("13800000001", "123456");
        MyselfFragment tab = userTab(openMain().get());
        tap(tab.getView().findViewById(R.id.layout_share));
        Activity share = next();
        assertTrue(share instanceof ShareAppActivity);

        ImageView qrCode = share.findViewById(R.id.iv_share_qr);
        await(() -> qrCode.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("http://share.example/share/cshare/13800000001", link);

        tap(share.findViewById(R.id.ll_share_to_wechat));
        wechatAnswers();
        assertEquals("分享成功", toast());
        org.robolectric.shadows.ShadowToast.reset();
        tap(share.findViewById(R.id.ll_share_to_moment));
        wechatAnswers();
        assertEquals("分享成功", toast());
    }

    /** WeChat (the stand-in) answers by starting the app's wxapi.WXEntryActivity alias. */
    private static void wechatAnswers() throws Exception {
        Intent answer = nextIntent();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXEntryActivity",
                answer.getComponent().getClassName());
        ActivityInfo alias = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(answer.getComponent(), 0);
        Robolectric.buildActivity(Class.forName(alias.targetActivity).asSubclass(Activity.class), answer).setup();
        settle(300);
    }
}
