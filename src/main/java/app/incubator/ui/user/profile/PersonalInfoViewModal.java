/*
 * Holds the personal-info screen's state and runs its account-scoped requests: loading the
 * profile, saving edits, uploading a photo and querying reward status. Each request method reads
 * the current account id from AccountCache, subscribes to a UserRepository stream, and writes the
 * outcome into a LiveData that the screen observes through the getters. Every subscription goes
 * into one CompositeDisposable that onCleared empties, so pending callbacks stop once the
 * ViewModel is discarded.
 */
package app.incubator.ui.user.profile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.domain.user.model.NewRewardStatus;
import app.incubator.domain.user.model.UserProfile;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.data.CommandStatus;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.live.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;

import javax.inject.Inject;

public class PersonalInfoViewModal extends ViewModel {
    /**
     * Collects the subscription of each request so onCleared can cancel all of them at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final UserRepository userRepository;
    private final MsgRepository msgRepository;

    /**
     * Set to null when loading fails, so observers must treat null as a failed load rather than an
     * empty profile.
     */
    private MutableLiveData<UserProfile> userProfile = new MutableLiveData<>();
    private MutableLiveData<CommandStatus> saveStatus = new SingleLiveEvent<>();// 保存用户信息的状态
    private MutableLiveData<CommandStatus> imageSaveStatus = new MutableLiveData<>();// 上传用户头像的状态
    private MutableLiveData<String> imageInfo = new MutableLiveData<>();// 用户上传头像返回的头像信息
    private MutableLiveData<NewRewardStatus> newRewardStatus = new MutableLiveData<>();
    @Inject
    public PersonalInfoViewModal(UserRepository userRepository, MsgRepository msgRepository) {
        this.userRepository = userRepository;
        this.msgRepository = msgRepository;
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending request but, unlike dispose, leaves the container usable.
        disposable.clear();
    }

    // 返回用户信息
    public LiveData<UserProfile> getUserProfileData(){
        return  userProfile;
    }
    // 返回保存的状态
    public LiveData<CommandStatus> getSaveStatus(){
        return saveStatus;
    }
    //返回上传头像后的状态
    public MutableLiveData<CommandStatus> getUserImageSaveStatus(){
        return imageSaveStatus;
    }
    // 返回头像数据
    public MutableLiveData<String> getImageInfoData(){
        return imageInfo;
    }
    // 返回新的奖励状态信息
    public MutableLiveData<NewRewardStatus> getNewRewardData(){
        return newRewardStatus;
    }

    public void getUserProfile() {
        // The id is read on each call, so every request targets whichever account is cached at
        // that moment.
        int accountId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getUserProfile(accountId)
                        .subscribe(
                                response -> {
                                    // Only the first element of the response's data list is used
                                    // as the profile.
                                    this.userProfile.setValue(response.data.get(0));
                                },
                                throwable -> {
                                    this.userProfile.setValue(null);
                                }
                        )
        );
    }



    public void saveUserProfile(UserProfile userProfile) {
        // Running is published before the request starts so the screen can show progress for the
        // whole save.
        saveStatus.setValue(CommandStatus.running());
        int accountId = AccountCache.getInstance().getAccount().getId();
        // The caller's object is changed in place: its id is overwritten with the cached account
        // id before it is sent.
        userProfile.setId(accountId);
        disposable.add(
                userRepository.saveUserProfile(accountId, userProfile)
                        .subscribe(
                                response -> {
                                    this.saveStatus.setValue(CommandStatus.success());
                                },
                                throwable -> {
                                    // ApiException.from turns any throwable into the error carried
                                    // by the status.
                                    this.saveStatus.setValue(CommandStatus.error(ApiException.from(throwable)));
                                }
                        )
        );
    }

    // 保存用户头像信息
    public  void uploadUserImage(String filename, final InputStream inputStream){
        int accountId = AccountCache.getInstance().getAccount().getId();
        imageSaveStatus.setValue(CommandStatus.running());
        disposable.add(
                userRepository.uploadImage(accountId,filename,inputStream)
                        .subscribe(
                                response->{
                                    // imageInfo is set before the success status so an observer
                                    // reacting to success already sees the new photo info; on
                                    // failure it is reset to an empty string before the error
                                    // status, in the same order.
                                    imageInfo.setValue(response.data.get(0));
                                    imageSaveStatus.setValue(CommandStatus.success());
                                },
                                throwable -> {
                                    imageInfo.setValue("");
                                    imageSaveStatus.setValue(CommandStatus.error(ApiException.from(throwable)));
                                }
                        )
        );
    }

    // 查询新的奖励的状态信息
    public void getNewRewardStatus(){
        int accountId = AccountCache.getInstance().getAccount().getId();
        disposable.add(
                userRepository.getNewRewardStatus(accountId)
                        .subscribe(
                                response->{
                                    newRewardStatus.setValue(response.data.get(0));
                                    // The new-reward message count is cleared only after a
                                    // successful query; a failed query leaves the count alone and
                                    // publishes null.
                                    msgRepository.clearNewRewardMsgCount();
                                },
                                throwable -> {
                                  newRewardStatus.setValue(null);
                                }
                        )
        );
    }
}
