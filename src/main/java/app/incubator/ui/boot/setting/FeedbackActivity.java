/*
 * Lets a user type feedback and submit it through SettingViewModal, then reports the outcome from
 * the view model's feedback status. onCreate injects dependencies, binds views, gets the view
 * model and registers the status observer. A tap on submit checks the text and the network state
 * before calling saveFeedBack. A finished status without an error shows a confirmation and closes
 * the screen, while an unhandled error message is shown as a toast.
 */
package app.incubator.ui.boot.setting;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import app.incubator.lib.common.data.CommandStatus;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.lib.common.util.NetStateUtil;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.boot.R;
import app.incubator.ui.boot.R2;
import app.incubator.ui.boot.activities.customview.CustomToast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.feedback_input_layout)
    TextInputLayout feedbackInputLayout;
    @BindView(R2.id.feedback_ed)
    EditText etFeedbackContent;
    @BindView(R2.id.submit_btn)
    Button btnSubmit;

    SettingViewModal settingViewModal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so viewModelFactory is set before the base class
        // runs and before the view model lookup below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot__activity_feedback);
        ButterKnife.bind(this);
        // The provider keeps this view model across configuration changes of the activity.
        settingViewModal = ViewModelProviders.of(this, viewModelFactory).get(SettingViewModal.class);
        initView();
        setObserver();
    }

    @OnClick(R2.id.submit_btn)
    void onSubmitClick() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }
        // Because of the trim, input made only of spaces counts as empty and gets the field error
        // instead of being sent.
        String content = etFeedbackContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // connection type 0 means no network
            if(NetStateUtil.getNetType(FeedbackActivity.this).getConnType() == 0){
                CustomToast.showToast(FeedbackActivity.this, "请先开启网络!");
                return;
            }
            submitFeedback(content);
        } else {
            feedbackInputLayout.setError("反馈意见不能为空！");
        }
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void setObserver() {
        settingViewModal.getFeedBackStatus().observe(this, new Observer<CommandStatus>() {
            @Override
            public void onChanged(@Nullable CommandStatus commandStatus) {
                // A null or still-running status goes to feedbackFail(null), which returns at
                // once, so only a finished status has a visible effect.
                if (commandStatus != null && !commandStatus.isRunning()) {
                    if (commandStatus.getErrorMessage() == null) {
                        feedbackSuccess();
                    } else {
                        // If the error was already handled elsewhere this is null and nothing is
                        // shown.
                        String error = commandStatus.getNotHandledErrorMessage();
                        if (error != null) {
                            feedbackFail(error);
                        }
                    }
                } else {
                    feedbackFail(null);
                }
            }
        });

    }

    private void feedbackSuccess() {
        CustomToast.showToast(this, "反馈已提交！");
        finish();
    }

    private void feedbackFail(String message) {
        // Null or empty messages are ignored, which makes the observer's feedbackFail(null) call a
        // no-op.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CustomToast.showToast(this, message);
    }

    private void submitFeedback(String feedback) {
        settingViewModal.saveFeedBack(feedback);
    }

}
