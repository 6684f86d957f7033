/*
 * Loads a user's recommendation statistics, recommendation lists, red packets and red-package
 * rewards from UserRepository, and republishes each result through its own MutableLiveData, which
 * the getters expose read-only. Every loader reads the current account id from AccountCache,
 * subscribes to the matching repository call and adds the subscription to one CompositeDisposable,
 * which onCleared clears. A success publishes the response data and a failure publishes null, so
 * observers must treat null as a failed load. Five loaders share one detailed-list stream, so
 * observers see whichever of those responses arrives last.
 */
package app.incubator.ui.user.help;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.Recommend;
import app.incubator.domain.user.model.RecommendStatic;
import app.incubator.domain.user.model.RecommendedDetailed;
import app.incubator.domain.user.model.RedPackageReward;
import app.incubator.domain.user.model.RedPacket;
import app.incubator.domain.user.util.AccountCache;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class MyRecommendsViewModal extends ViewModel {

    /**
     * Holds every in-flight subscription. Clearing it in onCleared stops callbacks from writing to
     * the LiveData fields once the owning screen is finished for good.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final UserRepository userRepository;
    private final MutableLiveData<RecommendStatic> recommendStatic = new MutableLiveData<>();
    private final MutableLiveData<List<Recommend>> recommends = new MutableLiveData<>();
    private final MutableLiveData<List<RedPacket>> redPackets = new MutableLiveData<>();
    /**
     * Shared by getUserAllRecommends, getUserNoRecommends, getUserYesRecommends,
     * getUserRoadRecommends and getUserBoLeRecommends. The value carries no marker of which filter
     * produced it, so switching filters quickly can show an earlier request's result if that
     * response lands last.
     */
    private final MutableLiveData<List<RecommendedDetailed>> detaileds = new MutableLiveData<>();
    private final MutableLiveData<List<RedPackageReward>> redrewards = new MutableLiveData<>();


    @Override
    protected void onCleared() {
        // clear() disposes the pending requests but, unlike dispose(), leaves the container usable
        // for later adds.
        disposable.clear();
    }

    @Inject
    public MyRecommendsViewModal(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public LiveData<RecommendStatic> getRecommendStaticData() {
        return recommendStatic;
    }

    public LiveData<List<Recommend>> getRecommendsData() {
        return recommends;
    }

    public LiveData<List<RedPacket>> getRedPacketsData() {
        return redPackets;
    }

    public LiveData<List<RecommendedDetailed>> getAllRecommendsData() {
        return detaileds;
    }

    public LiveData<List<RedPackageReward>> getRedPackageRewardData() {
        return redrewards; }

    public void getRecommendStatic() {

        // Needs a logged-in account in AccountCache, because its id is read without a null check;
        // the same holds for every loader below.
        int userId = AccountCache.getInstance().getAccount().getId();

        disposable.add(
                userRepository.getRecommendStatic(userId)
                        .subscribe(response -> recommendStatic.setValue(response.data.get(0)),
                                throwable -> {
                                    recommendStatic.setValue(null);
                                }));
    }

    /**
     * pageIndex and pageSize go to the repository unchanged. Each response replaces the previous
     * value instead of appending to it, so a caller that pages must merge the pages itself.
     */
    public void getRecommends(int pageIndex, int pageSize) {

        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserRecommends(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            recommends.setValue(response.data);
                        }, throwable -> {
                            recommends.setValue(null);
                        }));
    }

    public void getRedPackets(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserRedPackets(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            redPackets.setValue(response.data);
                        }, throwable -> {
                            redPackets.setValue(null);
                        }));
    }

    public void getUserAllRecommends(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserAllRecommends(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            detaileds.setValue(response.data);
                        }, throwable -> {
                            detaileds.setValue(null);
                        }));
    }

    public void getUserNoRecommends(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserNoRecommends(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            detaileds.setValue(response.data);
                        }, throwable -> {
                            detaileds.setValue(null);
                        }));
    }


    public void getUserYesRecommends(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserYesRecommends(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            detaileds.setValue(response.data);
                        }, throwable -> {
                            detaileds.setValue(null);
                        }));
    }

    public void getUserRoadRecommends(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserRoadRecommends(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            detaileds.setValue(response.data);
                        }, throwable -> {
                            detaileds.setValue(null);
                        }));
    }

    public void getUserBoLeRecommends(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserBoLeRecommends(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            detaileds.setValue(response.data);
                        }, throwable -> {
                            detaileds.setValue(null);
                        }));
    }

    /**
     * Fills the stream that MyRedEnvelopeToReward observes. That screen asks for page 0 with a
     * limit of 100 and ignores a null value, so a failed load leaves it unchanged.
     */
    public void getUserRedPackageReward(int pageIndex, int pageSize) {
        int userId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserRedPacket(userId, pageIndex, pageSize)
                        .subscribe(response -> {
                            redrewards.setValue(response.data);
                        }, throwable -> {
                            redrewards.setValue(null);
                        }));


    }

}
