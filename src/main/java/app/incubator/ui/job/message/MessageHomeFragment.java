package app.incubator.ui.job.message;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.domain.job.model.HotMessageDetail;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.skeleton.user.UserCenterNavigator;
import app.incubator.ui.job.R;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class MessageHomeFragment extends Fragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    MsgRepository msgRepository;

    @Inject
    UserCenterNavigator userCenterNavigator;

    private LinearLayout feedbackLayout;
    private LinearLayout hotspotsLayout;
    private ImageView feedbackMsgImage;
    private ImageView hotspotsMsgImage;

    private MessageListViewModel messageListViewModel;
    private TextView hotspotsTextview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_fragment_message_home, container, false);

        feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_layout);
        hotspotsLayout = (LinearLayout) view.findViewById(R.id.hotspots_layout);
        feedbackMsgImage = (ImageView) view.findViewById(R.id.feedback_msg_image);
        hotspotsMsgImage = (ImageView) view.findViewById(R.id.hotspots_msg_image);

        hotspotsTextview = (TextView) view.findViewById(R.id.hotspots_textview);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        msgRepository.getNewJobMsgCount().observe(this, this::imageMsgCount);
        messageListViewModel = ViewModelProviders.of(this, viewModelFactory).get(MessageListViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mes_menu_empty, menu);

        if (AccountCache.getInstance().getAccount() == null) {
            hotspotsTextview.setVisibility(View.GONE);
        } else {
            hotspotsTextview.setVisibility(View.VISIBLE);
            messageListViewModel.getNewHotMessageLists();
            messageListViewModel.getnewHotMessageListData().removeObservers(this);
            messageListViewModel.getnewHotMessageListData().observe(this, data -> {
                if (data != null && !data.isEmpty()) {
                    HotMessageDetail detail = data.get(0).getDetail();
                    hotspotsTextview.setText(detail.getTitle().toString());
                    if (data.get(0).hasRead == true) {
                        hotspotsMsgImage.setVisibility(View.INVISIBLE);
                    } else {
                        Integer NewHotMsgCount = msgRepository.getNewHotMsgCount().getValue();
                        if (NewHotMsgCount <= 0) {
                            int id = AccountCache.getInstance().getAccount().getId();
                            msgRepository.incNewHotMsgCount(id);
                        }
                        hotspotsMsgImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果没有登录，进入可点击的登录界面
                if (AccountCache.getInstance().getAccount() == null) {
                    userCenterNavigator.promptLoginForJob(getActivity());
                    return;
                }
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, MessageListActivity.class);
                startActivity(intent);
            }
        });

        hotspotsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果没有登录，进入可点击的登录界面
                if (AccountCache.getInstance().getAccount() == null) {
                    userCenterNavigator.promptLoginForJob(getActivity());
                    return;
                }
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, HotMessageListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void imageMsgCount(Integer nums) {
        if (nums != null && nums > 0) {
            feedbackMsgImage.setVisibility(View.VISIBLE);
        } else {
            feedbackMsgImage.setVisibility(View.INVISIBLE);
        }
    }


}
