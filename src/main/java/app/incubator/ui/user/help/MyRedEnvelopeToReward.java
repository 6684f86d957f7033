/*
 * Shows the red-package rewards earned through recommendations, one row per reward tier. onCreate
 * injects the view model factory, binds the layout and obtains MyRecommendsViewModal. initView
 * hides all three tier rows, and setObserver starts the reward load and shows a row, with its
 * amount, for each matching reward that arrives. The options menu opens RecommendRulesActivity
 * with a rule type chosen from the cached account.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.RedPackageReward;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.ui.user.R;
import app.incubator.ui.user.R2;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyRedEnvelopeToReward extends BaseActivity{


    @BindView(R2.id.toolbar_redpackage)
    Toolbar toolbar;
    @BindView(R2.id.layout_bj)
    LinearLayout bjLayout;
    @BindView(R2.id.layout_zs)
    LinearLayout zsLayout;
    @BindView(R2.id.layout_wz)
    LinearLayout wzLayout;

    @BindView(R2.id.platinum_money_textview)
    TextView platinumMoneyTextview;
    @BindView(R2.id.platinum_textview)
    TextView platinumTextview;

    @BindView(R2.id.diamond_money_textview)
    TextView diamondMoneyTextview;
    @BindView(R2.id.diamond_textview)
    TextView diamondTextview;

    @BindView(R2.id.king_money_textview)
    TextView kingMoneyTextview;
    @BindView(R2.id.king_textview)
    TextView kingTextview;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private List<RedPackageReward> rewardList = new ArrayList<>();
    /**
     * Passed as the page size to getUserRedPackageReward. The screen makes a single request for up
     * to 100 entries from page 0 and never loads further pages.
     */
    private int redPacketPageLimit = 100;
    private int recommendPageIndex = 0;

    MyRecommendsViewModal myRecommendsViewModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so viewModelFactory is set before
        // ViewModelProviders.of uses it below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_red_envelope_to_reward);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and setSupportActionBar then needs the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The view model is scoped to this activity, so it and its LiveData survive configuration
        // changes.
        myRecommendsViewModal = ViewModelProviders.of(this, viewModelFactory)
                .get(MyRecommendsViewModal.class);
        initView();
        setObserver();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.user_menu_rule, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_rule) {
            goToRulesActivity();
            // Returning true marks the rules item as handled; any other item falls through to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goToRulesActivity(){
        Account account = AccountCache.getInstance().getAccount();
        // With no cached account the type stays NOT_LOGIN_RULE. Account type 0 gives APP_RULE, and
        // any other type gives SHENMA_RULE.
        int launchType = RecommendRulesActivity.NOT_LOGIN_RULE;
        if(account!=null){
            if(account.getAccountType() == 0){
                launchType = RecommendRulesActivity.APP_RULE;
            }else{
                launchType = RecommendRulesActivity.SHENMA_RULE;
            }
        }
        startActivity(RecommendRulesActivity.actionLaunch(this,launchType));
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v-> onBackPressed());

        // All tier rows start hidden and only a matching reward shows one, so tiers absent from
        // the response stay invisible.
        bjLayout.setVisibility(View.GONE);
        zsLayout.setVisibility(View.GONE);
        wzLayout.setVisibility(View.GONE);
    }


    private void setObserver(){

        myRecommendsViewModal.getUserRedPackageReward(recommendPageIndex,redPacketPageLimit);
        myRecommendsViewModal.getRedPackageRewardData().observe(this, list ->{

            // A null list, which the view model publishes on failure, leaves the rows as they
            // were.
            if(list!=null){
                rewardList.clear();
                rewardList.addAll(list);

                for(RedPackageReward reward:rewardList){

                    // The reason type picks the row, and types other than the three below are
                    // skipped. It must be non-null, because switching on a null String throws
                    // NullPointerException. If two rewards share a type, the later one's amount
                    // overwrites the earlier one.
                    String fromType = reward.getReasonType();
                    switch (fromType){
                        case "platinum":

                            bjLayout.setVisibility(View.VISIBLE);
                            // The amount is shown with the yuan suffix: a value whose string form
                            // is 50 becomes 50元.
                            platinumMoneyTextview.setText(String.valueOf(reward.getContributeMoneny())+"元");

                            break;
                        case "diamond":
                            zsLayout.setVisibility(View.VISIBLE);
                            diamondMoneyTextview.setText(String.valueOf(reward.getContributeMoneny())+"元");
                            break;
                        case "extern":
                            wzLayout.setVisibility(View.VISIBLE);
                            kingMoneyTextview.setText(String.valueOf(reward.getContributeMoneny())+"元");
                            break;
                    }
                }
            }
        });
    }
}
