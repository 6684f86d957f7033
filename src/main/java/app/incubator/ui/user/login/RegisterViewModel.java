/*
 * Holds the register screen's state and runs its commands (register, SMS code request and the
 * tenant-enroll lookup) through UserRepository. Results are published as LiveData that the screen
 * observes. Every subscription goes into one CompositeDisposable, and the single countdown timer
 * is kept in a field, so onCleared can stop both. requestSmsVerifyCode runs a 60-second countdown
 * alongside the network call.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.os.CountDownTimer;

import app.incubator.domain.user.UserRepository;
import app.incubator.lib.common.data.CommandStatus;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.live.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RegisterViewModel extends ViewModel {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private final UserRepository userRepository;
    /**
     * registerStatus and smsCodeStatus are SingleLiveEvent instances, while the countdown and
     * enroll values are plain MutableLiveData, which redeliver their last value to a new observer.
     */
    private MutableLiveData<CommandStatus> registerStatus = new SingleLiveEvent<>();
    private MutableLiveData<CommandStatus> smsCodeStatus = new SingleLiveEvent<>();
    private MutableLiveData<Integer> smsCodeCountDownSeconds = new MutableLiveData<>();
    private CountDownTimer smsCodeCountDownTimer;
    private MutableLiveData<Boolean> isTenantsEnroll = new MutableLiveData<>();

    @Inject
    public RegisterViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected void onCleared() {
        // Disposing pending subscriptions stops their callbacks from setting values on a cleared
        // model.
        disposable.clear();
        if (smsCodeCountDownTimer != null) {
            smsCodeCountDownTimer.cancel();
        }
    }

    public LiveData<Integer> getSmsCodeCountDownSeconds() {
        return smsCodeCountDownSeconds;
    }

    public LiveData<Boolean> getIsTenantsEnrollUser() { return isTenantsEnroll; }

    public LiveData<CommandStatus> getSmsCodeStatus() {
        return smsCodeStatus;
    }

    public LiveData<CommandStatus> getRegisterStatus() {
        return registerStatus;
    }

    /**
     * Each call builds a new mapped LiveData that emits message while a registration is running,
     * and null otherwise, including before any status exists.
     */
    public LiveData<CharSequence> getRegisterRunning(CharSequence message) {
        return Transformations.map(registerStatus, x -> {
            if (x == null || !x.isRunning()) {
                return null;
            }
            return message;
        });
    }

    public void getIsTenantsEnrollData(String mobile) {
        disposable.add(userRepository.getisTenantsEnroll(mobile)
                .subscribe((ApiResponse) -> {
                    // Only the first element of data is read: true publishes true and any other
                    // value publishes false, while a failed request publishes null.
                    if (ApiResponse.data.get(0).equals(true)) {
                        //registering user is a tenant enroll user
                        isTenantsEnroll.setValue(true);
                    } else {
                        isTenantsEnroll.setValue(false);
                    }
                }, error -> {
                    isTenantsEnroll.setValue(null);
                }));
    }

    public void register(String mobile, String passwd, String confirmPasswd, String verifyCode,
                         String inviteCode) {
        // running is set before subscribing, so observers see it even if the result arrives at
        // once.
        registerStatus.setValue(CommandStatus.running());
        disposable.add(userRepository.register(mobile, passwd, confirmPasswd, verifyCode, inviteCode)
                .subscribe((v) -> registerStatus.setValue(CommandStatus.success()),
                        (error) -> registerStatus.setValue(CommandStatus.error(ApiException.from(error)))));
    }

    public void requestSmsVerifyCode(String mobile) {

        // Cancelling any previous timer keeps a single countdown active when a code is requested
        // again.
        if (smsCodeCountDownTimer != null) {
            smsCodeCountDownTimer.cancel();
        }

        smsCodeCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(60),
                TimeUnit.SECONDS.toMillis(1)) {

            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 59,400 ms left is shown as 59.
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                smsCodeCountDownSeconds.setValue(seconds);
            }

            @Override
            public void onFinish() {
                // null marks the end of the countdown for observers.
                smsCodeCountDownSeconds.setValue(null);
            }
        };
        smsCodeCountDownTimer.start();

        smsCodeStatus.setValue(CommandStatus.running());
        disposable.add(userRepository.requestSmsVerifyCode(mobile, "register")
                .subscribe((response) -> smsCodeStatus.setValue(CommandStatus.success()),
                        (error) -> {
                            smsCodeStatus.setValue(CommandStatus.error(ApiException.from(error)));
                            // On failure the countdown is cancelled and cleared to null, so the
                            // screen can offer the button again at once.
                            if (smsCodeCountDownTimer != null) {
                                smsCodeCountDownTimer.cancel();
                            }
                            smsCodeCountDownSeconds.setValue(null);
                        }));
    }
}
