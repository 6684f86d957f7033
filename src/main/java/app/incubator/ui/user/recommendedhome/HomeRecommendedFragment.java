/*
 * Shows a signed-in user's referral summary: expected and actual earnings, the referee count, and
 * a progress bar with the actual-earnings label moved along it. onViewCreated injects
 * dependencies, binds views and requests an options menu. onCreateOptionsMenu then chooses the
 * path: with a cached account it sets planMoney, observes MyRecommendsViewModal's RecommendStatic
 * data and requests it; without one it only reveals goLoginLayout. Each RecommendStatic update
 * fills the text views, sets the bar's range and progress, then calls setPos. The rule menu item
 * and the two layouts open other screens, and the login button goes through AppNavigator.
 */
package app.incubator.ui.user.recommendedhome;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.RecommendStatic;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.ui.user.R;
import app.incubator.ui.user.help.MyRecommendsViewModal;
import app.incubator.ui.user.help.MyRedEnvelopeToReward;
import app.incubator.ui.user.help.RecommendRulesActivity;
import app.incubator.ui.user.help.RecommendedDetailedActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class HomeRecommendedFragment extends Fragment {
    @BindView(R.id.toolbar_homere)
    Toolbar toolbar;
    @BindView(R.id.expect_home_textView)
    TextView expectTextView;                   //预计收益
    @BindView(R.id.actual_home_textView)
    TextView actualTextView;                     //实际收益
    @BindView(R.id.actual_earnings_home_textView)
    TextView actualEarningsTextView;         //ProgressBar实际收益
    @BindView(R.id.expect_earnings_home_textView)
    TextView expectEarningsTextView;          //预计收益
    @BindView(R.id.home_progressBarView)
    ProgressBar progress;
    @BindView(R.id.referees_number_home_textView)
    TextView refereesNumberTextView;             //推荐人数
    @BindView(R.id.red_reward_home_textView)
    TextView redRewardTextView;                //红包奖励
    @BindView(R.id.red_reward_home_layout)
    LinearLayout redRewardLayout;
    @BindView(R.id.referees_home_layout)
    LinearLayout refereesLayout;
    @BindView(R.id.go_login_layout)
    LinearLayout goLoginLayout;

    /**
     * Created only in onCreateOptionsMenu when an account is cached, so it stays null for a
     * signed-out user.
     */
    MyRecommendsViewModal myRecommendsViewModal;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UserRepository userRepository;
    @Inject
    AppNavigator appNavigator;
    @Inject
    MsgRepository msgRepository;
    /**
     * Set by initView to 300 for account type 1 and 150 for any other type; multiplied by the
     * referee count for the expected figure and the bar maximum.
     */
    private int planMoney;
    /**
     * Holds what ButterKnife.bind returns; null before binding and after onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_activity_home_recommended_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection runs first so the @Inject fields are set before any later callback reads them.
        AndroidSupportInjection.inject(this);
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Without this, onCreateOptionsMenu is never called, and that is where the data request
        // starts.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        // The bound toolbar is installed as the action bar on every resume, after super so the
        // activity is ready.
        super.onResume();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting unbinder after the call stops a second onDestroyView from calling unbind
        // again, which would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.user_menu_rule, menu);
        // Each menu build with a cached account reruns initView, setObserver and a new
        // getRecommendStatic request.
        if (AccountCache.getInstance().getAccount() != null) {
            myRecommendsViewModal = ViewModelProviders.of(this, viewModelFactory).get(MyRecommendsViewModal.class);
            initView();
            setObserver();
            myRecommendsViewModal.getRecommendStatic();

        } else {
            goLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rule) {
            Account account = AccountCache.getInstance().getAccount();
            // Maps the cached account to the value passed to RecommendRulesActivity: no account
            // gives 3, account type 0 gives 1, any other type gives 2.
            int accountType = account == null ? 3 : account.getAccountType() == 0 ? 1 : 2;
            startActivity(RecommendRulesActivity.actionLaunch(getActivity(), accountType));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Reads the account without a null check; it is only reached from the branch that has
        // already found one.
        if (AccountCache.getInstance().getAccount().getAccountType() == 1) {
            planMoney = 300;
        } else {
            planMoney = 150;
        }

    }

    private void setObserver() {
        // Observer is bound to the fragment's lifecycle; a null RecommendStatic leaves every view
        // unchanged.
        myRecommendsViewModal.getRecommendStaticData().observe(this, (RecommendStatic rs) -> {
            if (rs != null) {
                String gainsMoney = String.valueOf(rs.getGainsMoney());
                String recommendCount = String.valueOf(rs.getRecommendCount());
                //预计收益, 实际收益
                String recommendNumberExpect = getResources().getString(R.string.user__recommended_number_expect);
                // Expected figure is count × planMoney, e.g. 4 referees with planMoney 150 gives
                // 600, formatted with the same string resource as the actual figure.
                expectTextView.setText(String.format(recommendNumberExpect, String.valueOf(Integer.parseInt(recommendCount) * planMoney)));
                actualTextView.setText(String.format(recommendNumberExpect, String.valueOf(gainsMoney)));
                expectEarningsTextView.setText(String.format(recommendNumberExpect, String.valueOf(Integer.parseInt(recommendCount) * planMoney)));
                actualEarningsTextView.setText(String.format(recommendNumberExpect, String.valueOf(gainsMoney)));

                //推荐人数
                String number = getResources().getString(R.string.user__referees_number_expect);
                String refereesNumber = String.format(number, recommendCount);
                refereesNumberTextView.setText(refereesNumber);
                int refereesCount = Integer.valueOf(recommendCount);
                int earnings = Integer.parseInt(gainsMoney);
                //设置进度
                progress.setMax(refereesCount * planMoney);
                progress.setProgress(earnings);
                // Must follow setMax and setProgress because setPos reads both back from the bar.
                setPos();
            }
        });
    }

    // Moves the actual-earnings label along the progress bar to the current progress position
    public void setPos() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) actualEarningsTextView.getLayoutParams();
        float width = progress.getMeasuredWidth();
        float l = progress.getProgress();
        float max = progress.getMax();
        // Equals width × progress / max, e.g. width 600, max 600 and progress 300 give 300.
        // Progress 0 makes max/l infinite and the result 0. A bar not yet measured has width 0.
        float currentPos = width / (max / l);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs give the label's natural width even before it has been laid out.
        actualEarningsTextView.measure(widthSpec, heightSpec);
        int measuredWidth = actualEarningsTextView.getMeasuredWidth();
        // Leaves the label where it is when progress, maximum or the computed position is zero.
        if (currentPos != 0 && max != 0 && l != 0) {
            // At a full bar the label's centre sits on the bar's right end. Otherwise its left
            // edge sits at the progress point.
            if (currentPos == width) {
                layoutParams.leftMargin = (int) (currentPos - measuredWidth / 2);
            } else {
                layoutParams.leftMargin = (int) currentPos;
            }
            actualEarningsTextView.setLayoutParams(layoutParams);
        }
    }

    @OnClick(R.id.red_reward_home_layout)
    void onRedRewardTextViewClick() {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, MyRedEnvelopeToReward.class);
        startActivity(intent);
    }

    @OnClick(R.id.referees_home_layout)
    void onRefereesTextViewClick() {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, RecommendedDetailedActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_home_button)
    void onLoginHomeButtonClick() {
        // The login button has no field; ButterKnife wires only this handler to it.
        appNavigator.goLogin(getActivity(), 0);
    }
}
