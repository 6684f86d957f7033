/*
 * Holds the state for the password-reset screen. It sends the reset request and the SMS code
 * request through UserRepository and publishes their progress as LiveData. Each request first sets
 * a running status, then success or an error built from the thrown exception. Requesting a code
 * also starts a 60-second countdown that publishes the remaining seconds each second, and null
 * when it ends or the request fails. onCleared drops pending subscriptions and cancels the timer.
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

public class RetrievePwdViewModel extends ViewModel {

  /**
   * Collects both kinds of request subscription so onCleared can drop them together.
   */
  private final CompositeDisposable disposable = new CompositeDisposable();
  private final UserRepository userRepository;

  private MutableLiveData<CommandStatus> submitStatus = new MutableLiveData<>();
  private MutableLiveData<CommandStatus> smsCodeStatus = new SingleLiveEvent<>();
  private MutableLiveData<Integer> smsCodeCountDownSeconds = new MutableLiveData<>();

  /**
   * Holds only the latest countdown; each new code request cancels the previous one before
   * replacing it, so two timers never write the seconds at once.
   */
  private CountDownTimer smsCodeCountDownTimer;

  @Inject
  public RetrievePwdViewModel(UserRepository userRepository) {
    this.userRepository = userRepository;
  }

  @Override
  protected void onCleared() {
    // Disposing the pending requests stops their callbacks from setting values once the model is
    // gone.
    disposable.clear();
    if (smsCodeCountDownTimer != null) {
      smsCodeCountDownTimer.cancel();
    }
  }

  public LiveData<Integer> getSmsCodeCountDownSeconds() {
    return this.smsCodeCountDownSeconds;
  }

  public LiveData<CommandStatus> getSmsCodeStatus() {
    return smsCodeStatus;
  }

  public LiveData<CommandStatus> getSubmitStatus() {
    return submitStatus;
  }

  public LiveData<CharSequence> getSubmitRunning(CharSequence message) {
    // Each call builds a new mapped LiveData that yields message while the status is running and
    // null otherwise, including before any submit, so a success or error status gives null.
    return Transformations.map(submitStatus, status -> status != null && status.isRunning() ? message : null);
  }

  public void resetPassword(String phone, String code, String password, String password_confirm) {
    submitStatus.setValue(CommandStatus.running());
    disposable.add(userRepository.resetPassword(phone, code, password, password_confirm)
        .subscribe(r -> submitStatus.setValue(CommandStatus.success()),
            e -> submitStatus.setValue(CommandStatus.error(ApiException.from(e)))));
  }

  public void requestSmsVerifyCode(String phone) {
    if (smsCodeCountDownTimer != null) {
      smsCodeCountDownTimer.cancel();
    }
    // 60,000 ms in total with a tick every 1,000 ms.
    smsCodeCountDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(60), TimeUnit.SECONDS.toMillis(1)) {
      @Override
      public void onTick(long millisUntilFinished) {
        // toSeconds truncates, so 59,400 ms left publishes 59.
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        smsCodeCountDownSeconds.setValue(seconds);
      }

      @Override
      public void onFinish() {
        // null tells observers that no countdown is active.
        smsCodeCountDownSeconds.setValue(null);
      }
    }
        .start();

    // The countdown starts before the request, so it runs while the request is pending, keeps
    // going on success, and is stopped only by an error.
    smsCodeStatus.setValue(CommandStatus.running());
    disposable.add(userRepository.requestSmsVerifyCode(phone, "resetpassword").subscribe(s -> {
          smsCodeStatus.setValue(CommandStatus.success());
        }, e -> {
          smsCodeStatus.setValue(CommandStatus.error(ApiException.from(e)));
          if (smsCodeCountDownTimer != null) {
            smsCodeCountDownTimer.cancel();
          }
          smsCodeCountDownSeconds.setValue(null);
        })
    );
  }
}
