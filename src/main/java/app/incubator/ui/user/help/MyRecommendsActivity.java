/*
 * Shows the user's recommendation summary: an expected amount (referee count times planMoney), the
 * actual gains, the number of referees, and a progress bar comparing them. It also links to the
 * detail, red-reward and rules screens. onCreate injects, binds views, sets planMoney from the
 * cached account type in initView, registers the observer and then requests the statistics. When
 * the statistics arrive, the observer fills the texts, sizes the progress bar, and calls setPos to
 * place the actual-earnings label above the bar's current point.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.Recommend;
import app.incubator.domain.user.model.RedPacket;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.ui.user.R;
import app.incubator.ui.user.adapter.RecommendListAdapter;
import app.incubator.ui.user.adapter.RedPacketListAdapter;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的推荐.
 */
public class MyRecommendsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.expect_textView)
    TextView expectTextView;

    @BindView(R.id.actual_textView)
    TextView actualTextView;

    @BindView(R.id.actual_earnings_textView)
    TextView actualEarningsTextView;

    @BindView(R.id.expect_earnings_textView)
    TextView expectEarningsTextView;

    @BindView(R.id.progressBarView)
    ProgressBar progress;

    @BindView(R.id.referees_number_textView)
    TextView refereesNumberTextView;

    @BindView(R.id.red_reward_textView)
    TextView redRewardTextView;

    @BindView(R.id.red_reward_layout)
    LinearLayout redRewardLayout;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    UserRepository userRepository;

    MyRecommendsViewModal myRecommendsViewModal;

    private List<Recommend> recommends = new ArrayList<>();
    private List<RedPacket> redPackets = new ArrayList<>();

    private final int RECOMMEND_OPTION = 0;
    private final int REDPACKET_OPTION = 1;
    private int CURRENT_OPTION = RECOMMEND_OPTION;

    private int recommendPageIndex = 0;
    private int recommendPageNext = 0;
    private int recommendPageLimit = 10;
    private boolean hasRecommendMore = true;
    private boolean isRecommendLoading = false;

    private int redPacketPageIndex = 0;
    private int redPacketPageNext = 0;
    private int redPacketPageLimit = 10;
    private boolean hasRedPacketMore = true;
    private boolean isRedPacketLoading = false;

    private int redPacketTotal;
    private int recommendTotal;
    private int redPacketLastIndex;
    private int recommendLastIndex;

    /**
     * 推荐一个人能获得的固定金额（在初始化界面的时候赋值）
     */
    private int planMoney;

    private RecommendListAdapter recommendListAdapter;
    private RedPacketListAdapter redPacketListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_recommends);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        myRecommendsViewModal =
                ViewModelProviders.of(this, viewModelFactory).get(MyRecommendsViewModal.class);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // initView must run before the observer fires, because the observer multiplies by
        // planMoney, which is 0 until initView sets it.
        initView();
        setObserver();
        myRecommendsViewModal.getRecommendStatic();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu_rule, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rule) {
            goToRulesActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns the cached account into the code passed to RecommendRulesActivity: account type 0
     * gives 1, any other type gives 2, and no cached account gives 3.
     */
    private void goToRulesActivity() {
        Account account = AccountCache.getInstance().getAccount();
        int accountType = 0;

        if (account != null) {
            int type = account.getAccountType();
            if (type == 0) {
                accountType = 1 ;
            } else {
                accountType = 2;
            }
        } else {
            accountType = 3;
        }

        startActivity(RecommendRulesActivity.actionLaunch(this, accountType));
    }

    private void setObserver() {

        myRecommendsViewModal.getRecommendStaticData().observe(this, rs -> {
            if (rs != null) {
                //从接口中获取数据
                String gainsMoney = String.valueOf(rs.getGainsMoney());

                String recommendCount = String.valueOf(rs.getRecommendCount());

                //获取字符串资源文件内容
                String expect = getResources().getString(R.string.user__recommended_number_expect);

                // The expected amount is the referee count times planMoney; for example, 4
                // referees on a 150 plan show 600. The same format string is used for both the
                // expected views and both the actual views.
                expectTextView.setText(String.format(expect, String.valueOf(Integer.parseInt(recommendCount) * planMoney)));

                actualTextView.setText(String.format(expect, String.valueOf((gainsMoney))));

                expectEarningsTextView.setText(String.format(expect, String.valueOf(Integer.parseInt(recommendCount) * planMoney)));

                actualEarningsTextView.setText(String.format(expect, String.valueOf(gainsMoney)));

                String referees = getResources().getString(R.string.user__referees_number_expect);

                String refereesShow = String.format(referees, recommendCount);

                refereesNumberTextView.setText(refereesShow);

                //计算百分比
                int total = Integer.valueOf(recommendCount);
                int parsePrice = Integer.parseInt(gainsMoney);

                // The bar's maximum is the expected amount and its progress is the actual gains,
                // so max 600 with progress 150 fills a quarter of the bar.
                progress.setMax(total * planMoney);
                progress.setProgress(parsePrice);

                // This must follow setMax and setProgress, because setPos reads both values back
                // from the bar.
                setPos();

            }
        });

    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Any type other than 1 takes the 150 branch and hides the red-reward section, so those
        // accounts cannot reach its click handler.
        int account = AccountCache.getInstance().getAccount().getAccountType();

        if (account == 1) { // 1 vip用户
            planMoney = 300;
        } else { // 0 普通用户
            planMoney = 150;
            redRewardLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Three views open the same RecommendedDetailedActivity screen.
     */
    @OnClick(R.id.referees_number_textView)
    void onRefereesNumberTextViewClick() {
        startActivity(new Intent(this, RecommendedDetailedActivity.class));
    }

    @OnClick(R.id.enter_the_image)
    void onEnterTheImageViewClick() {
        startActivity(new Intent(this, RecommendedDetailedActivity.class));
    }

    @OnClick(R.id.referees_textView)
    void onRefereesTextViewClick() {
        startActivity(new Intent(this, RecommendedDetailedActivity.class));
    }

    /**
     * 进入红包奖励页
     */
    @OnClick(R.id.red_reward_textView)
    void onRedRewardTextViewClick() {
        startActivity(new Intent(this, MyRedEnvelopeToReward.class));
    }

    /**
     * Moves actualEarningsTextView's left margin to the bar position that matches its progress:
     * pos = width / (max / progress), that is, width * progress / max. With width 600, max 600 and
     * progress 150, pos is 150. At full progress pos equals width, so half the label's width is
     * subtracted to centre it on the bar's end; an 80px label gives 560.
     */
    public void setPos() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) actualEarningsTextView.getLayoutParams();

        float width = progress.getMeasuredWidth();

        float progressWidth = progress.getProgress();

        float max = progress.getMax();

        float pos = (float)(width / (max / progressWidth));

        // An UNSPECIFIED spec makes the label report its natural width, independent of its parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        actualEarningsTextView.measure(w, w);

        int measuredWidth = actualEarningsTextView.getMeasuredWidth();

        // Float division does not throw. A progress of 0 makes pos 0, and so does a bar that has
        // not been measured yet (width 0). In these cases the margin keeps its old value.
        if (pos != 0 && max != 0 && progressWidth != 0) {
            layoutParams.leftMargin = (int) (pos == width ? (int) (pos - (measuredWidth / 2)) : (int) pos);

            actualEarningsTextView.setLayoutParams(layoutParams);
        }
    }

}
