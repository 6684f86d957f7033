/*
 * Shows the recommendation rules text chosen by a launch type carried in the intent. Callers build
 * the intent with actionLaunch and one of the three type constants, as MyRedEnvelopeToReward does
 * from the cached account. initView reads the type back, defaults to NOT_LOGIN_RULE when the extra
 * is absent, and sets one of two string resources.
 */
package app.incubator.ui.user.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.incubator.ui.user.R;
import app.incubator.ui.user.R2;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RecommendRulesActivity extends BaseActivity  {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_rules)
    TextView tvRules;

    /**
     * Package-visible so that callers in this package can pass these values to actionLaunch. The
     * values only need to be distinct, since initView compares them by equality.
     */
    protected static final int APP_RULE = 1;
    protected static final int  SHENMA_RULE = 2;
    protected static final int NOT_LOGIN_RULE = 3;

    private int  launchType;


    public static Intent actionLaunch(Context context, int launchType){
        // The type travels as an int extra under the key that initView reads back.
        return new Intent(context,RecommendRulesActivity.class)
                .putExtra("launchType",launchType);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_recommends_rule);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v-> onBackPressed());
        initView();

    }

    private void initView(){

        String  rulesOne = getResources().getString(R.string.user__share_rules_normal_one);
        String  rulesTwo = getResources().getString(R.string.user__share_rules_normal_two);
        // SHENMA_RULE (an account of type 1) shows the first rules text, and every other launch
        // type, logged out included, shows the second.
        launchType = getIntent().getIntExtra("launchType", NOT_LOGIN_RULE);
        if(launchType == SHENMA_RULE){
            tvRules.setText(rulesOne);
        }else{
            tvRules.setText(rulesTwo);
        }
    }

    
}
