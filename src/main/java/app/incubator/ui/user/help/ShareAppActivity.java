/*
 * Lets the user share an invite link built from the cached account's type and mobile number. The
 * link is encoded as a 142x142 QR code on a background thread and shown in qrCodeImage. It is also
 * sent to the session or timeline scene through the injected ShareToWechat facade, with a toast
 * reporting success, failure or cancel. The rule menu item opens RecommendRulesActivity with the
 * same account-type mapping as the recommendation detail screen.
 */
package app.incubator.ui.user.help;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.skeleton.share.ShareCallback;
import app.incubator.skeleton.share.ShareToWechat;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;
import app.incubator.ui.user.customview.CustomToast;
import app.incubator.ui.user.util.QrCodeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Injected in onCreate through AndroidInjection, before any click handler can use it.
     */
    @Inject
    ShareToWechat shareFacade;//分享

    @BindView(R.id.red_envelope_image)
    ImageView redEnvelopeImage;

    @BindView(R.id.qr_code_image)
    ImageView qrCodeImage;

    @BindView(R.id.ll_share_to_moment)
    LinearLayout llShareToMoment;

    @BindView(R.id.ll_share_to_wechat)
    LinearLayout llShareToWechat;

    /**
     * The C base is the default. Account type 1 switches to the B base in getShareUrl.
     */
    private final String SHARE_C_BASE_URL = "http://share.example/share/cshare/";
    private final String SHARE_B_BASE_URL = "http://share.example/share/bshare/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so shareFacade is set before anything can use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_share_app);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view)->this.onBackPressed());
        // Expects a cached account here, while getShareUrl also copes with none. Type 1 swaps the
        // top image.
        if (AccountCache.getInstance().getAccount().getAccountType()==1){
            redEnvelopeImage.setImageResource(R.drawable.user_img_two_red_bag);
        }
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu_rule, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rule) {
            goToRulesActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Type 0 gives code 1, any other type gives 2, and no cached account gives 3.
     */
    private void goToRulesActivity() {
        Account account = AccountCache.getInstance().getAccount();
        int accountType;
        if (account != null) {
            accountType = account.getAccountType() == 0 ? 1 : 2;
        } else {
            accountType = 3;
        }
        startActivity(RecommendRulesActivity.actionLaunch(this, accountType));
    }

    private void initView(){
        // QR encoding runs off the main thread. The bitmap is posted back with runOnUiThread
        // because views may only be touched on the main thread.
        new Thread(() -> {
            Bitmap qrCodeBitmap = QrCodeUtil.createQRCodeImage(getShareUrl(), 142, 142);
            runOnUiThread(() -> qrCodeImage.setImageBitmap(qrCodeBitmap));
        }).start();
    }

    @OnClick(R.id.ll_share_to_wechat)
    void onShareToWechatClick() {
        // Quick repeated taps are dropped, so one tap opens one share request.
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        // Session scene with the wechat title and description. Each outcome shows its own toast,
        // and the errMsg from onFailure is not shown.
        shareFacade.shareWebPage(ShareToWechat.TargetScene.WXSceneSession,
                getShareUrl(),
                getResources().getString(R.string.user__share_to_wechat_title),
                getResources().getString(R.string.user__share_to_wechat_description),
                R.drawable.user_icon_share_logo,
                new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        CustomToast.showToast(ShareAppActivity.this, "分享成功");
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CustomToast.showToast(ShareAppActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel() {
                        CustomToast.showToast(ShareAppActivity.this, "取消分享");
                    }
                });
    }

    @OnClick(R.id.ll_share_to_moment)
    void onShareToMomentClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        // Same flow as the session share, but with the timeline scene and the moment title and
        // description.
        shareFacade.shareWebPage(ShareToWechat.TargetScene.WXSceneTimeline,
                getShareUrl(),
                getResources().getString(R.string.user__share_to_moment_title),
                getResources().getString(R.string.user__share_to_moment_description),
                R.drawable.user_icon_share_logo,
                new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        CustomToast.showToast(ShareAppActivity.this, "分享成功");
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        CustomToast.showToast(ShareAppActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel() {
                        CustomToast.showToast(ShareAppActivity.this, "取消分享");
                    }
                });
    }

    /**
     * Appends the mobile number to a base chosen by account type: type 0 uses the C base, type 1
     * the B base. Any other type, or no account, returns the bare C base. A null mobile becomes an
     * empty string, which also gives the bare base. For example, type 1 with mobile 12345 gives
     * the B base followed by 12345.
     */
    private String getShareUrl(){
        String shareUrl = SHARE_C_BASE_URL;

        String mobile;
        Account account = AccountCache.getInstance().getAccount();
        if (account != null) {
            int accountType = account.getAccountType();

            if (accountType==0){
                mobile = account.getMobile()!=null?account.getMobile():"";
                shareUrl = SHARE_C_BASE_URL+mobile;
            } else if (accountType==1){
                mobile = account.getMobile()!=null?account.getMobile():"";
                shareUrl = SHARE_B_BASE_URL+mobile;
            }
        }

        return shareUrl;
    }
}
