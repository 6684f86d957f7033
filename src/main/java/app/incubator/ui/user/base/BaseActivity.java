/*
 * Base activity for the user-module screens. onCreate builds a non-cancelable wait dialog and
 * caches the input method manager. onTouchEvent uses that manager to hide the soft keyboard on
 * touch-down. Subclasses call initTopButton after setting a layout that holds the top bar views,
 * and call checkUserIsLoginShowDialog to gate actions on login. Resume and pause are reported to
 * analytics, and onDestroy closes whichever of the two tracked dialogs is still showing.
 */
package app.incubator.ui.user.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.app.CommonDialogs;
import app.incubator.lib.common.app.WaitDialog;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.skeleton.Skeleton;
import app.incubator.ui.user.R;
import app.incubator.ui.user.login.LoginActivity;

public class BaseActivity extends app.incubator.skeleton.app.BaseActivity {

    protected TextView tv_title;
    protected ImageView btn_left;
    protected TextView btn_right;

    protected Dialog openingDialog;     // 用于在Activity被关闭时关闭不被关闭的提示对话框

    protected WaitDialog waitDialog;    // 请求服务器时的加载框

    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per activity so subclasses can show and dismiss it around server requests;
        // because it is not cancelable, the back key cannot close it while a request runs.
        waitDialog = new WaitDialog(this, 180, 180,
                R.layout.common__wait_dialog, R.style.common__DialogThemeWait);
        waitDialog.setCancelable(false);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first event of a gesture hides the keyboard, so moves and ups do not repeat the
        // call; touches that a child view consumes never reach this method.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view may have no window token once detached, and hiding needs a real
            // token.
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The current content view must contain topbar_title, leftBtn and rightBtn, otherwise
     * findViewById returns null and the calls below throw; a zero icon or text id hides that
     * button, while TitleId must always be a valid string resource.
     */
    public void initTopButton(int TitleId, int LeftIconId, int RightTextId) {
        // 找到顶部控件
        tv_title = (TextView) findViewById(R.id.topbar_title);
        tv_title.setText(getString(TitleId));
        btn_left = (ImageView) findViewById(R.id.leftBtn);
        btn_right = (TextView) findViewById(R.id.rightBtn);

        if (LeftIconId == 0) {
            btn_left.setVisibility(View.GONE);
        } else {
            btn_left.setVisibility(View.VISIBLE);
            btn_left.setImageResource(LeftIconId);

            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped so that one gesture cannot call finish more
                    // than once.
                    if (ItemClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    finish();
                }
            });
        }

        if (RightTextId == 0) {
            btn_right.setVisibility(View.GONE);
        } else {
            // Only the text is set here; subclasses attach their own click listener through
            // btn_right.
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText(getResources().getString(RightTextId));
        }
    }

    /**
     * 检查用户是否已经登陆，没有登陆弹出对话框提示登陆
     *
     * @return
     *          是否已经登陆的结果，true已经登陆，false未登登陆
     */
    public boolean checkUserIsLoginShowDialog() {
        // When logged in this returns true at once; otherwise it shows the prompt and returns
        // false without waiting for the user's choice, so callers should abandon the action.
        if (!AccountCache.getInstance().hasAccountLogin()) {
            // Kept in openingDialog so that onDestroy can dismiss it if the activity closes while
            // it is open.
            openingDialog = CommonDialogs.simpleDialogBuilder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还没有登录,点击登录!")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = LoginActivity.actionLaunch(BaseActivity.this, 99);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("暂不登录", null)
                    .show();
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Skeleton.component().analytics().trackResume(this);
    }

    @Override
    protected void onPause() {
        // Reported before super.onPause, mirroring onResume, so the tracked span lies inside the
        // resumed state.
        Skeleton.component().analytics().trackPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so that neither window outlives the
        // activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (openingDialog != null && openingDialog.isShowing()) {
            openingDialog.dismiss();
        }
        super.onDestroy();
    }
}
