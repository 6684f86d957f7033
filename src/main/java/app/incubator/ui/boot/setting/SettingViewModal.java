/*
 * Runs the settings screen's two requests, sending user feedback and fetching version information,
 * and reports their results through LiveData. Each request subscribes to a BootRepository call and
 * writes the outcome into its own LiveData. Each subscription goes into one shared
 * CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package app.incubator.ui.boot.setting;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.incubator.domain.boot.BootRepository;
import app.incubator.domain.boot.model.FeedBackReq;
import app.incubator.domain.boot.model.VersionInfo;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.data.CommandStatus;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.live.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SettingViewModal extends ViewModel {
    private final CompositeDisposable disposable;

    private final BootRepository bootRepository;
    private MutableLiveData<CommandStatus> feedBackStatus;
    private MutableLiveData<VersionInfo> versionInfo;

    @Inject
    public SettingViewModal(BootRepository bootRepository) {
        disposable = new CompositeDisposable();
        // Both holders are SingleLiveEvent instances, but callers only receive them as read-only
        // LiveData.
        feedBackStatus = new SingleLiveEvent<>();
        versionInfo = new SingleLiveEvent<>();
        this.bootRepository = bootRepository;
    }

    @Override
    protected void onCleared() {
        // Disposes pending requests so that their callbacks stop writing into LiveData after the
        // screen is gone.
        disposable.clear();
    }

    public LiveData<CommandStatus> getFeedBackStatus() {
        return feedBackStatus;
    }

    public LiveData<VersionInfo> geVersionInfoData() {
        return versionInfo;
    }

    public void saveFeedBack(String content) {
        // Expects AccountCache to hold an account, because its id is sent with the request.
        int userId = AccountCache.getInstance().getAccount().getId();
        FeedBackReq req = new FeedBackReq(content);
        // Observers see running first, then either success or an error wrapped by
        // ApiException.from.
        feedBackStatus.setValue(CommandStatus.running());
        disposable.add(bootRepository.saveFeedBack(userId, req)
                .subscribe(response -> {
                    // setValue works only on the main thread, so the repository's results must
                    // arrive there.
                    feedBackStatus.setValue(CommandStatus.success());
                }, e -> feedBackStatus.setValue(CommandStatus.error(ApiException.from(e)))));
    }

    public void getVersionInfo() {
        disposable.add(bootRepository.getVersionInfo()
                .subscribe(response -> {
                    // Only the first entry of the response's data list is published; on failure
                    // null is published, so observers must handle null.
                    versionInfo.setValue(response.data.get(0));
                }, e -> versionInfo.setValue(null)));
    }
}
