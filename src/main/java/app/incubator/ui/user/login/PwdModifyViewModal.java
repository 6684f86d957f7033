/*
 * Holds the state of a password-change screen and runs its two requests through UserRepository:
 * changing the password and requesting an SMS verification code. Outcomes are published as
 * CommandStatus values in LiveData: submitStatus for the change and smsCodeStatus, a
 * SingleLiveEvent, for the code request. An SMS request also starts a 60-second countdown that
 * publishes the seconds left once per second and resets to null when it ends or the request fails.
 * Both requests add their subscriptions to one CompositeDisposable, and onCleared clears it and
 * cancels any running timer.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.os.CountDownTimer;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.ChangePwdReqBean;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.domain.user.util.Passwords;
import app.incubator.lib.common.data.CommandStatus;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.live.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PwdModifyViewModal extends ViewModel {

    private final UserRepository userRepository;
    /**
     * clear() in onCleared disposes every subscription added here; the container would still
     * accept new ones afterwards.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Null until the first SMS request; each new request cancels the old timer and replaces it.
     */
    private CountDownTimer smsCodeCountDownTimer;
    private MutableLiveData<CommandStatus> submitStatus = new MutableLiveData<>();
    private MutableLiveData<CommandStatus> smsCodeStatus = new SingleLiveEvent<>();
    /**
     * Seconds left in the countdown, or null when no countdown is running.
     */
    private MutableLiveData<Integer> smsCodeCountDownSeconds = new MutableLiveData<>();

    @Inject
    public PwdModifyViewModal(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected void onCleared() {
        // Drops pending request callbacks so they no longer set LiveData once the ViewModel is
        // cleared.
        disposable.clear();
        if (smsCodeCountDownTimer != null) {
            smsCodeCountDownTimer.cancel();
        }
    }

    public LiveData<Integer> getSmsCodeCountDownSeconds() {
        return smsCodeCountDownSeconds;
    }

    public LiveData<CommandStatus> getSmsCodeStatus() {
        return smsCodeStatus;
    }

    public LiveData<CommandStatus> getSubmitStatus() {
        return submitStatus;
    }

    /**
     * Maps each submitStatus value to the given message while running and to null otherwise, a
     * null status included; each call builds a new mapped LiveData.
     */
    public LiveData<CharSequence> getSubmitRunning(final CharSequence message) {
        return Transformations.map(submitStatus, status -> {
            if (status != null && status.isRunning()) {
                return message;
            }

            return null;
        });
    }

    public void changePassword(String originalPwd, String newPwd, String validPwd, String verifyCode) {

        // The id comes from the account held in AccountCache at call time.
        int id = AccountCache.getInstance().getAccount().getId();
        // All three passwords pass through Passwords.password before sending; the verification
        // code is sent as typed.
        ChangePwdReqBean changePwdReqBean = new ChangePwdReqBean(Passwords.password(originalPwd)
                , Passwords.password(newPwd)
                , Passwords.password(validPwd)
                , verifyCode
        );
        // Running is set before subscribing, so observers see it before any result can replace it.
        submitStatus.setValue(CommandStatus.running());

        // The callbacks call setValue, which must run on the main thread; no scheduler is chosen
        // here, so that depends on what the repository returns.
        disposable.add(userRepository.changePassword(id, changePwdReqBean)
                .subscribe(
                        res -> submitStatus.setValue(CommandStatus.success()),
                        e -> submitStatus.setValue(CommandStatus.error(ApiException.from(e)))
                ));
    }

    public void requestSmsVerifyCode(String phone) {

        // A repeated request restarts the countdown from the full 60 seconds instead of running
        // two timers.
        if (smsCodeCountDownTimer != null) {
            smsCodeCountDownTimer.cancel();
        }

        final long durationMillis = TimeUnit.SECONDS.toMillis(60);
        final long intervalMillis = TimeUnit.SECONDS.toMillis(1);

        smsCodeCountDownTimer = new CountDownTimer(durationMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The conversion truncates, so 59,998 ms left shows as 59.
                int remainSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                smsCodeCountDownSeconds.setValue(remainSeconds);
            }

            @Override
            public void onFinish() {

                // Null tells observers the countdown is over.
                smsCodeCountDownSeconds.setValue(null);
            }
        };

        smsCodeStatus.setValue(CommandStatus.running());
        // The countdown starts before the request completes, so observers see it while the request
        // is still in flight.
        smsCodeCountDownTimer.start();

        disposable.add(userRepository.requestSmsVerifyCode(phone, "resetpassword")
                .subscribe(
                        res -> smsCodeStatus.setValue(CommandStatus.success()),
                        e -> {
                            // On failure the countdown is stopped and reset to null, so a new code
                            // can be requested at once; success leaves it running.
                            smsCodeStatus.setValue(CommandStatus.error(ApiException.from(e)));

                            if (smsCodeCountDownTimer != null) {
                                smsCodeCountDownTimer.cancel();
                            }

                            smsCodeCountDownSeconds.setValue(null);
                        }
                )
        );
    }
}
