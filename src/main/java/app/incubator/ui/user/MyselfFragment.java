/*
 * Shows the user-center screen: name, signature and avatar from the cached account, a dot on the
 * recommendations row when there are new rewards, and entry points to settings, profile,
 * favorites, recommendations, sharing, questions and a customer-service call. Injection and view
 * binding happen in onViewCreated. Each onResume runs fillView, which re-reads AccountCache and
 * asks PersonalInfoViewModal for the profile or reward state through LiveData. Most entry taps
 * ignore fast repeats. The profile, favorites, recommendations and share entries also require
 * login and open LoginActivity when the user is signed out.
 */
package app.incubator.ui.user;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.UserProfile;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.app.CommonDialogs;
import app.incubator.lib.common.app.WaitDialog;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.job.JobNavigator;
import app.incubator.ui.user.help.MyRecommendsActivity;
import app.incubator.ui.user.help.QuestionsActivity;
import app.incubator.ui.user.help.ShareAppActivity;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.profile.ImageViewActivity;
import app.incubator.ui.user.profile.PersonalInfoActivity;
import app.incubator.ui.user.profile.PersonalInfoViewModal;
import app.incubator.ui.user.util.LoadImageUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class MyselfFragment extends Fragment {

    @BindView(2131493180)
    Toolbar toolbarMyself;

    @BindView(2131492996)
    ImageView ivUserPhoto;

    @BindView(2131493217)
    TextView tvUserName;

    @BindView(2131493209)
    TextView tvMyRecommend;

    @BindView(2131493220)
    TextView tvUserSignature;

    @BindView(2131492986)
    ImageView imageSetting;

    /**
     * Snapshot of AccountCache's account, re-read on every fillView; null means logged out.
     */
    private Account account;
    private boolean menuShow;
    private Menu myMenu;

    /**
     * Built as non-cancelable in onViewCreated; both dialogs are dismissed in onDestroyView if
     * showing.
     */
    protected WaitDialog waitDialog;
    protected Dialog openingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_fragment_user_center, container, false);
    }

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    PersonalInfoViewModal personalInfoViewModal;

    @Inject
    AppNavigator appNavigator;

    @Inject
    JobNavigator jobNavigator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must run before the view model lookup below, which uses the viewModelFactory
        // this sets.
        AndroidSupportInjection.inject(this);

        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the listener on imageSetting and before fillView touches the
        // bound views.
        ButterKnife.bind(this, view);
        waitDialog = new WaitDialog(getActivity(), 180, 180, R.layout.common__wait_dialog, R.style.common__DialogThemeWait);
        waitDialog.setCancelable(false);

        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes.
        personalInfoViewModal = ViewModelProviders.of(this, viewModelFactory).get(PersonalInfoViewModal.class);
        account = AccountCache.getInstance().getAccount();
        menuShow = false;

        imageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSettingsActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up logins, logouts and profile edits made in screens
        // opened from here.
        fillView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_menu_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            goToSettingsActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fillView() {
        account = AccountCache.getInstance().getAccount();
        // When logged out, the name and signature show placeholders and the avatar loader gets the
        // default drawable with a null image.
        if (account == null) {
            //没有登录状态下
            tvUserName.setText("未登录");
            tvUserSignature.setText("暂无自我介绍");
            LoadImageUtil.downCPicFromNetWork(getActivity(), ivUserPhoto, R.drawable.user_default_user_photo, null);
        } else {
            //登录完成后
            UserProfile userProfile = account.getUserProfile();
            // If the cached account has no profile, placeholders show until the observer in
            // getUserProfile fills the views from the view model.
            if (userProfile != null) {
                //有个人信息
                tvUserSignature.setText(userProfile.getInstruction());
                LoadImageUtil.downCPicFromNetWork(getActivity(), ivUserPhoto, R.drawable.user_default_user_photo, userProfile.getImage());
                // Shown as name(mobile), and a null name gives just (mobile).
                tvUserName.setText((userProfile.getName() == null ? "" : userProfile.getName()) + "(" + account.getMobile() + ")");
            } else {
                //没有个人信息

                getUserProfile();
                tvUserSignature.setText("暂无自我介绍");
                tvUserName.setText("(" + account.getMobile() + ")");

            }
            //检查是否有新的打赏记录
            checkNewRewardStatus();
        }
    }

    private void getUserProfile() {
        // Old observers are removed first so repeated resumes do not stack duplicate observers on
        // the same LiveData. The observer is attached before the request so it receives the
        // result.
        personalInfoViewModal.getUserProfileData().removeObservers(this);
        personalInfoViewModal.getUserProfileData().observe(this, userProfile -> {
            if (userProfile != null) {
                tvUserSignature.setText(userProfile.getInstruction());
                tvUserName.setText((userProfile.getName() == null ? "" : userProfile.getName()) + "(" + account.getMobile() + ")");
                LoadImageUtil.downCPicFromNetWork(getActivity(), ivUserPhoto, R.drawable.user_default_user_photo, userProfile.getImage());


            }
        });
        personalInfoViewModal.getUserProfile();
    }

    private void checkNewRewardStatus() {
        // Uses the same remove-then-observe-then-request order as getUserProfile.
        personalInfoViewModal.getNewRewardData().removeObservers(this);
        personalInfoViewModal.getNewRewardData().observe(this, newRewardStatus -> {
            if (newRewardStatus != null) {
                // The dot goes in the right-hand drawable slot; all zeros clear every slot.
                if (newRewardStatus.isHasNewReward()) {
                    tvMyRecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_msg_dot, 0);
                } else {
                    tvMyRecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        personalInfoViewModal.getNewRewardStatus();
    }

    @OnClick(R.id.iv_user_photo)
    void onUserPhotoClick() {
        // Only a logged-in account that has a profile opens the full-screen photo.
        if (account != null) {
            if (account.getUserProfile() != null) {
                if (AccountCache.getInstance().hasAccountLogin()) {
                    ImageViewActivity.launch(getContext(), account.getUserProfile().getImage());
                }
            }
        }
    }

    //配置选项
    void goToSettingsActivity() {
        // A tap that isFastDoubleClick flags as too quick after the previous one is dropped.
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        FragmentActivity activity = getActivity();
        appNavigator.goSettings(activity);
    }

    //个人信息
    @OnClick(R.id.rl_user_person_data)
    void goToPersonalInfoActivity() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        // Profile editing needs login; otherwise the login screen opens and nothing else happens.
        if (checkUserIsLoginShowDialog()) {
            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
            startActivity(intent);
        }
    }

    //个人收藏
    @OnClick(R.id.rl_user_person_collect)
    void goToCollectionsActivity() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        if (checkUserIsLoginShowDialog()) {
            FragmentActivity activity = getActivity();
            jobNavigator.navigateToJobFavorites(activity);
        }
    }

    //我的推荐
    @OnClick(R.id.rl_user_person_recommend)
    void goToRecommendsActivity() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        if (checkUserIsLoginShowDialog()) {
            Intent intent = new Intent(getActivity(), MyRecommendsActivity.class);
            startActivity(intent);
        }
    }

    //分享给好友应用
    @OnClick(R.id.rl_user_person_share)
    void goToShareActivity() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        if (checkUserIsLoginShowDialog()) {
            Intent intent = new Intent(getActivity(), ShareAppActivity.class);
            startActivity(intent);
        }
    }

    //常见问题
    @OnClick(R.id.rl_user_person_questions)
    void goToQuestionsActivity() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), QuestionsActivity.class);
        startActivity(intent);
    }

    //联系客服
    @OnClick(R.id.rl_user_person_connact)
    void callContactPhone() {
        // Confirms before dialing. ACTION_DIAL only opens the dialer with the number filled in and
        // does not place the call.
        final String customerServicePhone = getResources().getString(R.string.user__customer_service_phone);
        openingDialog = CommonDialogs.simpleDialogBuilder(getActivity())
                .setMessage("是否立刻拨打：" + customerServicePhone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerServicePhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Returns true when logged in. Otherwise it starts LoginActivity, passing 99 to actionLaunch,
     * and returns false so the caller skips its navigation.
     */
    public boolean checkUserIsLoginShowDialog() {
        if (AccountCache.getInstance().hasAccountLogin()) {
            return true;
        } else {
            startActivity(LoginActivity.actionLaunch(getActivity(), 99));
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Showing dialogs are dismissed before the view goes away, so their windows are not left
        // attached to a finishing activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (openingDialog != null && openingDialog.isShowing()) {
            openingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
