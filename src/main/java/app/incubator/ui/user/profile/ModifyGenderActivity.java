/*
 * Lets the user pick male or female by tapping a row with a tick mark, and starts a save from the
 * top bar's right button. value holds the choice, 1 for male and 2 for female, and decides which
 * of the two tick images shows. initView paints the tick from it and registers this activity as
 * click listener for both rows and the inherited btn_right, and onClick routes each click by view
 * id. onCreate calls initTopButton and creates waitDialog before initView, and submitData stops
 * when no account is cached, otherwise showing the wait dialog.
 */
package app.incubator.ui.user.profile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.app.WaitDialog;
import app.incubator.ui.user.R;
import app.incubator.ui.user.base.BaseActivity;

/**
 * 性别修改
 */
public class ModifyGenderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivMale, ivRemale;
    private Context context;

    /**
     * Male is the starting choice, so the male row carries the tick when the screen opens.
     */
    private int value = 1;//1男，2女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_site_gender);
        context = this;
        initTopButton(R.string.user__activity_gander, R.drawable.user__left_back, R.string.user__save);

        // Created once here so that submitData can show it on any later save click.
        waitDialog = new WaitDialog(this, 100, 100, R.layout.common__wait_dialog, R.style.common__DialogThemeWait);
        initView();
    }

    private void initView() {
        ivMale = (ImageView) findViewById(R.id.iv_male);
        ivRemale = (ImageView) findViewById(R.id.iv_remale);

        LinearLayout layout_male = (LinearLayout) findViewById(R.id.layout_male);
        LinearLayout layout_female = (LinearLayout) findViewById(R.id.layout_remale);

        // Only one row shows the tick: the chosen row gets the tick drawable and the other row's
        // background is cleared to transparent.
        if (value == 1) {
            ivMale.setBackgroundResource(R.drawable.user_tick_icon);
            ivRemale.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ivRemale.setBackgroundResource(R.drawable.user_tick_icon);
            ivMale.setBackgroundColor(Color.TRANSPARENT);
        }
        layout_male.setOnClickListener(this);
        layout_female.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click whose id is rightBtn starts the save; the two row ids change the selection.
        if (id == R.id.rightBtn) {
            submitData();
        } else if (id == R.id.layout_male) {
            // Tapping the row that is already selected changes nothing and redraws nothing.
            if (value != 1) {
                value = 1;
                ivMale.setBackgroundResource(R.drawable.user_tick_icon);
                ivRemale.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (id == R.id.layout_remale) {
            if (value != 2) {
                value = 2;
                ivMale.setBackgroundColor(Color.TRANSPARENT);
                ivRemale.setBackgroundResource(R.drawable.user_tick_icon);

            }
        }

    }

    private void submitData() {
        Account account = AccountCache.getInstance().getAccount();

        // With no cached account the save is skipped silently and no dialog appears.
        if (account == null) {
            return;
        }

        waitDialog.show("正在保存");
    }

}
