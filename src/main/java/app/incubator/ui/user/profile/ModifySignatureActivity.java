/*
 * Edits a self-introduction text and hands it back to the caller as an activity result.
 * actionLaunch builds the intent carrying the current text in the "signature" extra, and onCreate
 * binds views and reads that extra. initView then fills the field and makes the toolbar's
 * navigation act as back. The save button calls modifySignature, which ignores fast repeat taps,
 * shows an error on the input layout for empty trimmed text, and otherwise returns the trimmed
 * text under the same "signature" key with RESULT_OK.
 */
package app.incubator.ui.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import app.incubator.lib.common.util.ItemClickUtils;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ModifySignatureActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_content)
    TextInputLayout contentLayout;
    @BindView(R.id.et_content)
    EditText contentText;

    private String signatureStr;

    /**
     * Returns the intent without starting it, so the caller chooses how to start it, for example
     * for a result.
     */
    public static Intent actionLaunch(Context context, String signature) {
        return new Intent(context, ModifySignatureActivity.class).putExtra("signature", signature);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_site_signature);
        ButterKnife.bind(this);

        signatureStr = getIntent().getStringExtra("signature");

        initView();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        if (signatureStr != null) {
            contentText.setText(signatureStr);
            // Puts the cursor after the last character; e.g. "hi" places it at index 2.
            contentText.setSelection(signatureStr.length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Enter presses that reach the activity are reported as handled and go no further, while
        // every other key gets the default handling.
        if (keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.btn_save)
    void modifySignature() {
        if (ItemClickUtils.isFastDoubleClick()) {
            return;
        }

        // Overwrites the value that came from the intent, so signatureStr now holds the trimmed
        // text from the field.
        signatureStr = contentText.getText().toString().trim();
        if (TextUtils.isEmpty(signatureStr)) {
            contentLayout.setError("自我介绍不能为空！");
            return;
        }

        // The launching intent is reused as the result, so its "signature" extra is replaced with
        // the new text.
        Intent data = getIntent();
        data.putExtra("signature", signatureStr);
        setResult(RESULT_OK, data);
        finish();
    }

}
