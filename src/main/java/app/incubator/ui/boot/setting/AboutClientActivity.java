/*
 * Shows an about screen with back navigation in the toolbar, a slogan with one word tinted, and a
 * contact row that asks for confirmation before opening the dialer with a fixed number.
 */
package app.incubator.ui.boot.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.lib.common.app.CommonDialogs;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.boot.R;
import app.incubator.ui.boot.R2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AboutClientActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.work_textview)
    TextView workTextview;
    @BindView(R2.id.iphome_layout)
    LinearLayout iphomeLayout;

    /**
     * Holds the confirmation dialog built in callContactPhone; each tap on the contact row
     * replaces it.
     */
    protected Dialog openingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boot__activity_about_client);
        // Binding runs after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        String workcontent="我们希望每一位老乡都能找到一份靠谱的工作，开心上下班";
        SpannableString spannableString = new SpannableString(workcontent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff2922"));//颜色
        // The range includes its start and excludes its end, so 15..17 tints characters 15 and 16,
        // the two-character word 靠谱. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
        // taking the colour.
        spannableString.setSpan(foregroundColorSpan, 15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定位置
        workTextview.setText(spannableString);
    }

    /**
     * Called through the binding class when the contact row is tapped. The dialer opens only after
     * the positive button, and the negative button has no listener of its own.
     */
    @OnClick(R2.id.iphome_layout)
    void callContactPhone(){
        openingDialog= CommonDialogs.simpleDialogBuilder(AboutClientActivity.this)
                .setMessage("是否立刻拨打：010-12345678")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-12345678"));
                        // The NEW_TASK flag starts the dialer in a separate task.
                        dialPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialPhoneIntent);
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }
}
