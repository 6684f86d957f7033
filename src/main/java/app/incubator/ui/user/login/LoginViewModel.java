/*
 * Runs the login calls and reports their progress as CommandStatus values through one LiveData.
 * Running is posted at once, then success, or an error built from the thrown exception. Every
 * subscription goes into one CompositeDisposable, which is cleared along with the ViewModel.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import app.incubator.domain.user.UserRepository;
import app.incubator.lib.common.data.CommandStatus;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.skeleton.live.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LoginViewModel extends ViewModel {

  private final UserRepository userRepository;
  private final CompositeDisposable disposable = new CompositeDisposable();
  private MutableLiveData<CommandStatus> loginStatus = new SingleLiveEvent<>();

  @Inject
  public LoginViewModel(UserRepository userRepository) {
    this.userRepository = userRepository;
  }

  @Override
  protected void onCleared() {
    // Disposing here stops pending login results from setting loginStatus after the ViewModel is
    // gone.
    disposable.clear();
  }

  public void login(String username, String pwd) {
    loginStatus.setValue(CommandStatus.running());
    // The share-target status load starts in doOnSuccess, so it runs before success is posted. It
    // happens only for this plain login, not for loginForShenma.
    disposable.add(
        userRepository.login(username,pwd).doOnSuccess(account -> loadShareTargetUserStatus(username))
            .subscribe(account -> loginStatus.setValue(CommandStatus.success()),
                github -> loginStatus.setValue(CommandStatus.error(ApiException.from(github))))
    );
  }

  public void loginForShenma(String username, String pwd) {
    loginStatus.setValue(CommandStatus.running());
    disposable.add(
        userRepository.loginForShenma(username, pwd)
            .subscribe(account -> loginStatus.setValue(CommandStatus.success()),
                github -> loginStatus.setValue(CommandStatus.error(ApiException.from(github))))
    );
  }

  public LiveData<CommandStatus> getLoginStatus() {
    return loginStatus;
  }

  public LiveData<CharSequence> getLoginRunning(CharSequence loginRunningText) {
    // Gives the supplied text while the status is running and null otherwise; for example, success
    // or error both map to null.
    return Transformations.map(loginStatus,
        status -> (status != null && status.isRunning()) ? loginRunningText : null);
  }

  public void loadShareTargetUserStatus(String username) {
    userRepository.loadShareTargetUserStatus(username);
  }

}
