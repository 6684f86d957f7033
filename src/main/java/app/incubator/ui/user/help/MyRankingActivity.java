/*
 * Shows the ranking list. It gets MyRankingViewModal through the injected factory and sets up a
 * vertical RecyclerView with the divider decoration and a RankingListAdapter backed by detList. It
 * then asks the view model to load and observes its LiveData. Each non-null result replaces
 * detList's contents in place and refreshes the adapter; a null result leaves the current list on
 * screen.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.incubator.domain.user.model.RankingDetailed;
import app.incubator.ui.user.R;
import app.incubator.ui.user.adapter.RankingListAdapter;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 排行榜
 */
public class MyRankingActivity extends BaseActivity {

    MyRankingViewModal myRankingViewModal;

    @BindView(R.id.ranking_recyclerView_ranking)
    RecyclerView recyclerView;

    @BindView(R.id.ranking_toolbar_det)
    Toolbar toolbar;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private List<RankingDetailed> detList = new ArrayList<>();
    private RankingListAdapter rankingListAdapter;

    private int redPacketPageLimit = 100;
    private int recommendPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come first, because the ViewModelProviders call below needs
        // viewModelFactory already set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_ranking);
        // Binding needs the views from setContentView to exist, so it comes after that call.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        myRankingViewModal =
                ViewModelProviders.of(this, viewModelFactory).get(MyRankingViewModal.class);

        // initView must run before setObserver, because the observer notifies rankingListAdapter,
        // which initView creates.
        initView();
        setObserver();

    }

    public void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        MyDividerItemDecoration rdId = new MyDividerItemDecoration(
                this,
                MyDividerItemDecoration.VERTICAL_LIST);

        //在代码中引入分隔线
        recyclerView.addItemDecoration(rdId);

        // The adapter keeps this same list instance, so the observer changes detList in place and
        // never replaces it.
        rankingListAdapter = new RankingListAdapter(detList);
        recyclerView.setAdapter(rankingListAdapter);

    }

    private void setObserver() {

        myRankingViewModal.getRanking();
        myRankingViewModal.getRankingData().observe(this, response -> {

            // The view model publishes null when the request fails, so a failure keeps whatever
            // was shown before.
            if (response != null) {
                detList.clear();
                detList.addAll(response);
                rankingListAdapter.notifyDataSetChanged();
            }

        });
    }

}
