/*
 * Shows the cached account's recommendation records in a list that five tabs filter: all, BoLe,
 * successful, road and failure. onCreate injects the view-model factory and binds the views.
 * initView then builds the list, and setObserver asks for the first page and subscribes to
 * getAllRecommendsData, the only LiveData observed here. Each tab handler stores its code in
 * ViewStats, asks the view model for its category, recolours the tabs and moves the red underline.
 * When the observer receives an empty list, setPromptStatementTextView reads ViewStats to pick the
 * message.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.model.RecommendedDetailed;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.app.CommonDialogs;
import app.incubator.ui.user.R;
import app.incubator.ui.user.adapter.RecommendedDetailsAdapter;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendedDetailedActivity extends BaseActivity {

    @BindView(R.id.toolbar_det)
    Toolbar toolbar;

    @BindView(R.id.recyclerView_details)
    RecyclerView recyclerView;
    @BindView(R.id.all_recommends_textview)
    TextView recommends_All;
    @BindView(R.id.successful_recommends_textview)
    TextView recommends_Yes;
    @BindView(R.id.failure_recommends_textview)
    TextView recommends_No;
    @BindView(R.id.road_recommends_textview)
    TextView recommends_Road;
    @BindView(R.id.bole_recommends_textview)
    TextView recommends_BoLe;

    @BindView(R.id.red_line_view)
    View red_line_view;

    @BindView(R.id.prompt_statement_textview)
    TextView promptStatementTextView;

    /**
     * initView passes this list to the adapter. The observer refills this same object instead of
     * reassigning it and then calls notifyDataSetChanged. Row clicks read from it by adapter
     * position.
     */
    private List<RecommendedDetailed> detList = new ArrayList<>();

    /**
     * Limit sent with every category request. recommendPageIndex is only read and never changed,
     * so each request passes index 0 and limit 100.
     */
    private int redPacketPageLimit = 100;
    private int recommendPageIndex = 0;
    /**
     * Active tab code: 0 all, 1 BoLe, 2 successful (recommends_Yes), 3 road, 4 failure
     * (recommends_No). It starts at 0 to match the all-recommends request made in setObserver.
     */
    private int ViewStats = 0;//记录是点击的是那个TextView

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Not injected directly; onCreate obtains it through viewModelFactory.
     */
    MyRecommendsViewModal myRecommendsViewModal;
    private RecommendedDetailsAdapter recommendedDetailsAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before the factory is used below; until then viewModelFactory is
        // null.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_recommended_detailed);
        // Binding must come before setSupportActionBar and initView, because both dereference
        // bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Scoped to this activity, so the same view model instance survives a configuration
        // change.
        myRecommendsViewModal = ViewModelProviders.of(this, viewModelFactory).get(MyRecommendsViewModal.class);

        // initView runs before setObserver so the adapter exists when the observer first calls
        // notifyDataSetChanged.
        initView();
        setObserver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_menu_rule, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the rule item by returning true; every other item goes to the superclass.
        if (id == R.id.action_rule) {
            goToRulesActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the cached account to a code for RecommendRulesActivity: type 0 gives 1, any other type
     * gives 2, and no cached account gives 3. For example, a type-1 account launches with 2.
     */
    private void goToRulesActivity() {
        Account account = AccountCache.getInstance().getAccount();
        int accountType;
        if (account != null) {
            accountType = account.getAccountType() == 0 ? 1 : 2;
        } else {
            accountType = 3;
        }
        startActivity(RecommendRulesActivity.actionLaunch(this, accountType));
    }

    private void initView(){
        toolbar.setNavigationOnClickListener((view)->this.onBackPressed());

        // Expects AccountCache to hold an account at this point. Type 0 hides the BoLe tab and
        // relabels the successful tab.
        if (AccountCache.getInstance().getAccount().getAccountType() == 0) {
            recommends_BoLe.setVisibility(View.GONE);
            recommends_Yes.setText("伯乐奖");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not change with adapter content, which lets it
        // skip some relayouts.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recommendedDetailsAdapters = new RecommendedDetailsAdapter(detList, this);
        recyclerView.setAdapter(recommendedDetailsAdapters);
        //实现列表点击监听事件
        recommendedDetailsAdapters.setOnItemClickListener(new RecommendedDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String mobile = detList.get(position).getMobile();
                callContactPhone(mobile);
            }
        });
    }

    /**
     * function:监听
     */
    private void setObserver(){
        //获取当前用户的全部推荐列表
        myRecommendsViewModal.getUserAllRecommends(recommendPageIndex, redPacketPageLimit);
        // The request is fired before subscribing. LiveData hands a newly active observer its
        // latest value, so a result posted first is still delivered. Delivery stops while the
        // activity is not started.
        myRecommendsViewModal.getAllRecommendsData().observe(this, rp -> {
            // A null value is ignored and leaves the current list and visibility as they were.
            if (rp != null) {
                //监听数据列表是否为空,如果为空,展示对用户友好的提示语
                if (rp.size() == 0) {
                    // Returns before detList is touched, so the hidden list keeps its previous
                    // rows until a non-empty result arrives.
                    setPromptStatementTextView();
                    return;
                }
                // Undoes what setPromptStatementTextView changed: the list is shown again and the
                // prompt is hidden.
                recyclerView.setVisibility(View.VISIBLE);
                promptStatementTextView.setVisibility(View.GONE);
                detList.clear();
                detList.addAll(rp);
                recommendedDetailsAdapters.notifyDataSetChanged();
            }

        });
    }

    /**
     * Every tab handler follows this order: set ViewStats, request the category, colour this tab
     * black and the other four gray, then move the underline. ViewStats is set first so that an
     * empty result for this request shows this tab's prompt.
     */
    @OnClick(R.id.all_recommends_textview)
    void onAllRecommendsTextViewClick(){
        ViewStats = 0;
        myRecommendsViewModal.getUserAllRecommends(recommendPageIndex, redPacketPageLimit);

        recommends_All.setTextColor(getResources().getColor(R.color.dg_text_black));
        recommends_Yes.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_No.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Road.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_BoLe.setTextColor(getResources().getColor(R.color.dg_text_gray));
        setPos(recommends_All);
    }

    /**
     * Code 1. If this category comes back empty, prompt_statement_3 is shown.
     */
    @OnClick(R.id.bole_recommends_textview)
    void onBoLeRecommendsTextViewClick(){
        ViewStats = 1;
        myRecommendsViewModal.getUserBoLeRecommends(recommendPageIndex, redPacketPageLimit);

        recommends_All.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Yes.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_No.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Road.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_BoLe.setTextColor(getResources().getColor(R.color.dg_text_black));
        setPos(recommends_BoLe);
    }


    /**
     * Code 2, prompt_statement_5 when empty. For account type 0 this tab carries the relabelled
     * text.
     */
    @OnClick(R.id.successful_recommends_textview)
    void onYesRecommendsTextViewClick(){
        ViewStats = 2;
        myRecommendsViewModal.getUserYesRecommends(recommendPageIndex, redPacketPageLimit);

        recommends_All.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Yes.setTextColor(getResources().getColor(R.color.dg_text_black));
        recommends_No.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Road.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_BoLe.setTextColor(getResources().getColor(R.color.dg_text_gray));
        setPos(recommends_Yes);
    }

    /**
     * Code 3, prompt_statement_4 when empty.
     */
    @OnClick(R.id.road_recommends_textview)
    void onRoadRecommendsTextViewClick(){
        ViewStats = 3;
        myRecommendsViewModal.getUserRoadRecommends(recommendPageIndex, redPacketPageLimit);

        recommends_All.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Yes.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_No.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Road.setTextColor(getResources().getColor(R.color.dg_text_black));
        recommends_BoLe.setTextColor(getResources().getColor(R.color.dg_text_gray));
        setPos(recommends_Road);
    }

    /**
     * Code 4, the failure tab, prompt_statement_6 when empty.
     */
    @OnClick(R.id.failure_recommends_textview)
    void onNoRecommendsTextViewClick(){
        ViewStats = 4;
        myRecommendsViewModal.getUserNoRecommends(recommendPageIndex, redPacketPageLimit);

        recommends_All.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_Yes.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_No.setTextColor(getResources().getColor(R.color.dg_text_black));
        recommends_Road.setTextColor(getResources().getColor(R.color.dg_text_gray));
        recommends_BoLe.setTextColor(getResources().getColor(R.color.dg_text_gray));
        setPos(recommends_No);
    }

    /**
     * Only account type 1 gets the confirmation dialog. Confirming starts ACTION_DIAL, which opens
     * the dialer with the number filled in and does not place the call. Cancelling only dismisses
     * the dialog.
     */
    void callContactPhone(String customerServicePhone) {
        if (AccountCache.getInstance().getAccount().getAccountType() == 1) {
            openingDialog = CommonDialogs.simpleDialogBuilder(this)
                    .setMessage("是否立刻拨打：" + customerServicePhone)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerServicePhone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Makes the red underline as wide as the tab's measured width and sets its left margin to the
     * tab's on-screen x minus 60 px. For example, a tab 200 px wide at x = 300 gives width 200 and
     * leftMargin 240. Measured width is 0 before the first layout pass.
     */
    public void setPos(TextView TextView) {
        int width = TextView.getMeasuredWidth();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) red_line_view.getLayoutParams();
        params.width = width;

        int[] location = new int[2];
        TextView.getLocationOnScreen(location);
        params.leftMargin = location[0]-60;

        // The params must be set back on the view; that is what requests a new layout with the
        // changed width and margin.
        red_line_view.setLayoutParams(params);
    }

    /**
     * Hides the list, shows the prompt and pushes it down by a third of the display height. For
     * example, a 1920 px tall display gives topMargin 640.
     */
    public void setPromptStatementTextView(){
        recyclerView.setVisibility(View.GONE);
        promptStatementTextView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)promptStatementTextView.getLayoutParams();
        params.topMargin = getWindowManager().getDefaultDisplay().getHeight()/3;
        promptStatementTextView.setLayoutParams(params);
        // Codes 0 to 4 map to prompt strings 2, 3, 5, 4 and 6. Any other value keeps the previous
        // text.
        switch (ViewStats){
            case 0 :
                promptStatementTextView.setText(R.string.user__failure_recommends_prompt_statement_2);
                break;
            case 1 :
                promptStatementTextView.setText(R.string.user__failure_recommends_prompt_statement_3);
                break;
            case 2 :
                promptStatementTextView.setText(R.string.user__failure_recommends_prompt_statement_5);
                break;
            case 3 :
                promptStatementTextView.setText(R.string.user__failure_recommends_prompt_statement_4);
                break;
            case 4 :
                promptStatementTextView.setText(R.string.user__failure_recommends_prompt_statement_6);
                break;
        }
    }
}
