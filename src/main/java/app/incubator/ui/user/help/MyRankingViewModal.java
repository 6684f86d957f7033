/*
 * Holds the ranking list for MyRankingActivity across configuration changes. getRanking starts a
 * repository request for the cached account's id and writes the result to rankings, which the
 * activity observes through getRankingData. Subscriptions are collected in disposable, so
 * onCleared can drop any that are still pending.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.RankingDetailed;
import app.incubator.domain.user.util.AccountCache;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * 排行榜.
 *
 */
public class MyRankingViewModal extends ViewModel {

    /**
     * 用以存放和管理已订阅的接口
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final UserRepository userRepository;

    /**
     * 排行榜
     */
    private final MutableLiveData<List<RankingDetailed>> rankings = new MutableLiveData<>();


    @Inject
    public MyRankingViewModal(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }

    public LiveData<List<RankingDetailed>> getRankingData() {
        return rankings;
    }


   public void getRanking() {

        int id = AccountCache.getInstance().getAccount().getId();
       // Success publishes response.data. An error publishes null, which the activity's observer
       // ignores, so a failed load never empties the list already shown.
       disposable.add(
               userRepository.getRankingList(id)
                       .subscribe(
                               response -> rankings.setValue(response.data),
                               throwable -> rankings.setValue(null)));
    }
}
