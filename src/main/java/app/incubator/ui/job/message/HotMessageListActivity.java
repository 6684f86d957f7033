/*
 * Lists hot messages in a RecyclerView and sends a tapped item either to the job detail screen or
 * to HotMessageDetailsActivity. detList is the one list shared with the adapter: the observer
 * replaces its contents and notifies the adapter, and the click handler reads the tapped model
 * from it by position. onCreate must find the views and get the view model before initView and
 * setObserver run, since both use them. Each resume clears the new-hot-message count in
 * MsgRepository.
 */
package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.domain.user.model.HotMessageModel;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.job.R;
import app.incubator.ui.job.jobdetail.JobDetailActivity;
import app.incubator.ui.job.util.HotMessageDividerItemDecoration;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotMessageListActivity extends BaseActivity {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    MsgRepository msgRepository;

    private RecyclerView hotRecyclerView;
    private HotMessageListAdapter hotMessageListAdapter;
    /**
     * The adapter holds this same list by reference, so it must be changed in place with clear and
     * addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<HotMessageModel> detList = new ArrayList<>();
    private MessageListViewModel messageListViewModel;
    private LinearLayout noMessageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity_hot_message_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_hot);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed(); //返回键
        });
        hotRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_hot_message);
        messageListViewModel = ViewModelProviders.of(this, viewModelFactory).get(MessageListViewModel.class);
        noMessageLayout = (LinearLayout) findViewById(R.id.no_message_laytuo);
        initView();
        setObserver();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including when coming back from a detail page,
        // so the count is cleared whenever the list is shown.
        msgRepository.clearNewHotMsgCount();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        hotRecyclerView.setLayoutManager(layoutManager);
        hotRecyclerView.addItemDecoration(new HotMessageDividerItemDecoration(30));
        hotMessageListAdapter = new HotMessageListAdapter(detList, this);
        hotRecyclerView.setAdapter(hotMessageListAdapter);

        hotMessageListAdapter.setOnItemClickListener(new HotMessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = detList.get(position).getId();
                //点击进入详情页
                if (detList.get(position).getMessageType() == 3) {
                    int jobId = detList.get(position).getJobId();
                    startActivity(JobDetailActivity.launchIntent(getBaseContext(), jobId, 3));
                } else {
                    Intent intent = new Intent(HotMessageListActivity.this, HotMessageDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // This key must match the "hotId" that HotMessageDetailsActivity reads, or the
                    // detail page gets 0.
                    bundle.putInt("hotId", id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    private void setObserver() {
        // The load is requested before observing. LiveData gives its latest value to an observer
        // when it starts observing, so a result that arrives first is still delivered.
        messageListViewModel.getHotMessageLists();
        messageListViewModel.getHotMessageListData().observe(this, data -> {
            // A null or empty result shows the empty-state layout but does not clear detList, so
            // rows loaded earlier stay in the adapter.
            if (data != null && data.size() > 0) {
                noMessageLayout.setVisibility(View.GONE);
                detList.clear();
                detList.addAll(data);
                hotMessageListAdapter.notifyDataSetChanged();
            } else {
                noMessageLayout.setVisibility(View.VISIBLE);
            }
        });
    }


}
