/*
 * Runs the settings screen, with entries for password change, about, feedback, user agreement,
 * version check and logout. Some entries are greyed out or hidden depending on the cached login.
 * Clicks pass a fast-double-click guard and login checks before navigating through AppNavigator or
 * starting activities here. A version check asks SettingViewModal for data, and the observer set
 * up in initView picks one of three dialogs from the result. Each dialog shown is stored in
 * openingDialog so onDestroy can dismiss the latest one.
 */
package app.incubator.ui.boot.setting;

import android.app.Dialog;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.incubator.domain.boot.model.VersionInfo;
import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.app.CommonDialogs;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.lib.common.util.NetStateUtil;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.ui.boot.R;
import app.incubator.ui.boot.R2;
import app.incubator.ui.boot.activities.customview.CustomToast;
import app.incubator.ui.boot.download.DownloadApk;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R2.id.btn_user_exit)
    Button btnUserExit;
    @BindView(R2.id.tv_modify_pwd)
    TextView tvModifyPwd;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UserRepository userRepository;
    @Inject
    AppNavigator appNavigator;

    SettingViewModal settingViewModal;

    /**
     * Only the most recent dialog is kept; an earlier one is no longer referenced once a new one
     * is shown.
     */
    private Dialog openingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so viewModelFactory, userRepository and
        // appNavigator are set before they are used.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot__activity_settings);
        ButterKnife.bind(this);
        settingViewModal = ViewModelProviders.of(this, viewModelFactory).get(SettingViewModal.class);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still open from outliving the activity's window.
        if (openingDialog != null) {
            openingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Greying only changes the colour, so onFeedbackClick and onExitClick repeat the login
        // check to keep those entries inert.
        if (!checkHasLogin()) { //如果没有登录
            tvFeedback.setTextColor(getResources().getColor(R.color.boot__text_gray));
            btnUserExit.setVisibility(View.GONE);
        }
        if (!checkIsAppAccount()) { //如果没有登录或者第三方登录
            tvModifyPwd.setTextColor(getResources().getColor(R.color.boot__text_gray));
        }
        // Registered once, and every posted value picks the dialog. Needs update and forced goes
        // to forceUpdate, needs update alone goes to normalUpdate, anything else goes to
        // noneUpdate, and a null value shows nothing.
        settingViewModal.geVersionInfoData().observe(this, new Observer<VersionInfo>() {
            @Override
            public void onChanged(@Nullable VersionInfo info) {
                if (info != null) {
                    if (info.isNeedUpdate()) {
                        if (info.isNeedForceUpdate()) {
                            forceUpdate(info);
                        } else {
                            normalUpdate(info);
                        }
                    } else {
                        noneUpdate(info);
                    }
                }
            }
        });
    }

    @OnClick(R2.id.tv_modify_pwd)
    void onModifyPwdClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        // Checked again at click time, because greying the entry in initView does not disable it.
        if (!checkIsAppAccount()) { //如果没有登录或者第三方登录
            return;
        }
        appNavigator.goPwdModify(this);
    }

    @OnClick(R2.id.tv_about)
    void onAboutClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(SettingActivity.this, AboutClientActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_feedback)
    void onFeedbackClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!checkHasLogin()) { //如果没有登录
            return;
        }
        Intent intent = new Intent(SettingActivity.this, FeedbackActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_provicy)
    void onUserSgreementClick() {
        appNavigator.goLocalWeb(this, 1);
    }

    @OnClick(R2.id.rl_version)
    void onVersionClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        // connection type 0 means no network
        if (NetStateUtil.getNetType(SettingActivity.this).getConnType() == 0) {
            CustomToast.showToast(SettingActivity.this, "请先开启网络!");
            return;
        }
        // The result is not handled here; it reaches the user only through the version observer
        // registered in initView.
        settingViewModal.getVersionInfo();
    }

    @OnClick(R2.id.btn_user_exit)
    void onExitClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!checkHasLogin()) { //如果没有登录
            return;
        }
        //对话框简单实现
        openingDialog = CommonDialogs.simpleDialogBuilder(SettingActivity.this)
                .setTitle("温馨提示")
                .setMessage("您确定要退出？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout and clearing all notifications happen before any home screen is
                        // started.
                        userRepository.logout();
                        //清除通知栏
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        manager.cancelAll();
                        // The message and job homes start at once, and the user home starts 200 ms
                        // later from a Handler on this thread. finish() runs first, so the delayed
                        // start uses the already finished activity as its context.
                        Intent messageIntent = appNavigator.launchMessageHome(SettingActivity.this);
                        startActivity(messageIntent);
                        Intent jobIntent = appNavigator.launchJobHome(SettingActivity.this);
                        startActivity(jobIntent);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent userIntent = appNavigator.launchUserHome(SettingActivity.this);
                                startActivity(userIntent);
                            }
                        }, 200);
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private boolean checkHasLogin() {
        if (AccountCache.getInstance().hasAccountLogin()) {
            return true;
        }
        return false;
    }

    //true 账号登录 false 未登录或第三方登录
    private boolean checkIsAppAccount() {
        // The && short-circuits, so getAccount is read only when someone is logged in. Type 0 is
        // the type this screen treats as an app account.
        if (checkHasLogin() && AccountCache.getInstance().getAccount().getAccountType() == 0) {
            return true;
        }
        return false;
    }

    //无更新
    private void noneUpdate(VersionInfo info) {
        // Shows the current version in a dialog with one button that has no listener.
        String content = "当前版本：" + info.getCurrentVersion() + "\n已经是最新版本！";
        openingDialog = CommonDialogs.simpleDialogBuilder(this)
                .setTitle("版本提示")
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show();
    }

    //正常更新
    private void normalUpdate(VersionInfo info) {
        String content = "当前版本：" + info.getCurrentVersion() + "\n版本描述：" + info.getDescription() + "\n请更新版本";
        openingDialog = CommonDialogs.simpleDialogBuilder(this)
                .setTitle("版本提示")
                .setMessage(content)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    // With no download link the button starts nothing.
                    if (TextUtils.isEmpty(info.getDownLink())) {
                        return;
                    }
                    // Starts the download from the given link; the last two arguments are the same
                    // string.
                    DownloadApk.download(this, info.getDownLink(), "老乡快来", "老乡快来");
                })
                .setNegativeButton("暂不更新", null)
                .show();
    }

    //强制更新
    private void forceUpdate(VersionInfo info) {
        String content = "当前版本：" + info.getCurrentVersion() + "\n版本描述：" + info.getDescription() + "\n请更新版本";
        // No negative button is added, so updating is the only choice the dialog offers.
        openingDialog = CommonDialogs.simpleDialogBuilder(this)
                .setTitle("版本提示")
                .setMessage(content)
                .setPositiveButton("立即更新", (dialog, which) -> {
                            if (TextUtils.isEmpty(info.getDownLink())) {
                                return;
                            }
                            DownloadApk.download(SettingActivity.this, info.getDownLink(), "老乡快来", "老乡快来");
                        })
                .show();
        //设置外部不可点击，阻塞内部控件点击
        openingDialog.setCanceledOnTouchOutside(false);
        //设置其无法被取消
        openingDialog.setCancelable(false);
    }
}
