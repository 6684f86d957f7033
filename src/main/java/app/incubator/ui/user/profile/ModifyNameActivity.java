/*
 * Edits the user's name and hands it back to the caller as an activity result. onCreate binds the
 * views with ButterKnife, and initView then fills the field from the cached account's profile when
 * there is one. The save button runs modify, which drops fast repeat taps, validates with
 * checkInput, puts the trimmed name in the "name" extra and finishes with RESULT_OK. The account
 * itself is not changed here; only the caller receives the new name.
 */
package app.incubator.ui.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.domain.user.util.MobileCheckUtil;
import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.lib.common.widget.ViewUtils;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 姓名修改
 */
public class ModifyNameActivity extends BaseActivity {
    protected static final String TAG = "ModifyNameActivity";
    @BindView(R.id.et_content)
    EditText text;
    @BindView(R.id.btn_save)
    Button btnSave;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.user_activity_site_nickname);

        // Must come after setContentView, since the binding looks up views in the inflated layout;
        // text and btnSave stay null until it runs.
        ButterKnife.bind(this);
        initTopButton(R.string.user__modify_nikename, R.drawable.user__left_back, 0);
        initView();
    }

    private void initView() {
        Account account = AccountCache.getInstance().getAccount();
        // Without an account or a profile the field is simply left empty.
        if (account == null || account.getUserProfile() == null) {
            return;
        }

        text.setText(account.getUserProfile().getName());
    }

    private boolean checkInput() {
        String name = text.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ViewUtils.setError(text, "姓名不能为空");
            text.requestFocus();
            return false;
        }

        if (!MobileCheckUtil.checkStr(name, "^[\u4e00-\u9fa5]+$")) {
            ViewUtils.setError(text, "姓名必须是中文");
            text.requestFocus();
            return false;
        }

        return true;
    }

    @OnClick(R.id.btn_save)
    void modify() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        if (!checkInput()) {
            return;
        }
        // The launching intent is reused as the result, so its original extras go back to the
        // caller along with "name".
        Intent data = getIntent();
        data.putExtra("name", text.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

}
