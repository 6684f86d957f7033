/*
 * Second login screen with the same form handling as LoginActivity, but it submits through
 * LoginViewModel.loginForShenma. On success, unless launchType is LAUNCH_FOR_LOGIN, it opens the
 * message home, then the job home 300 ms later, and finishes. The fields are prefilled from the
 * saved login and checked after trimming, and failures appear in a snackbar. Injection must come
 * before super.onCreate, and binding before initUiView.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.incubator.domain.user.UserRepository;
import app.incubator.domain.user.model.UserLogin;
import app.incubator.lib.common.util.KeyboardUtils;
import app.incubator.lib.common.util.Texts;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.skeleton.live.WaitDialogController;
import app.incubator.ui.user.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class LoginForShenmaActivity extends BaseActivity {

  @Inject
  UserRepository userRepository;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  LoginViewModel loginViewModel;
  WaitDialogController waitDialogController;
  @Inject
  AppNavigator appNavigator;
  public static final int LAUNCH_FOR_LOGIN = 99;
  @BindView(2131493182)
  Toolbar toolbar;
  @BindView(R.id.edUserName)
  EditText textName;
  @BindView(R.id.edUserNameLayout)
  TextInputLayout textNameLayout;
  @BindView(R.id.edPassword)
  EditText textPassword;
  @BindView(R.id.edPasswordLayout)
  TextInputLayout textPasswordLayout;

  /**
   * No launchType extra is added here, so an activity started this way reads 0.
   */
  public static Intent actionLaunch(Context c) {
    return new Intent(c, LoginForShenmaActivity.class);
  }

  private int launchType;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_activity_login_for_shenma);
    ButterKnife.bind(this);

    loginViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
    waitDialogController = new WaitDialogController(this, this);
    waitDialogController.observe(loginViewModel.getLoginRunning("正在登录"));
    initUiView();

    // Defaults to 0 when the extra is absent; loginSuccess compares it against LAUNCH_FOR_LOGIN.
    launchType = getIntent().getIntExtra("launchType", 0);
  }

  private void initUiView() {
    toolbar.setNavigationOnClickListener(view -> onBackPressed());

    UserLogin savedLogin = userRepository.getSavedUserLogin();
    textName.setText(savedLogin.user);
    textPassword.setText(savedLogin.password);

    // Null or running status shows nothing. A finished status without an error message calls
    // loginSuccess. A failure is shown only when getNotHandledErrorMessage returns text.
    loginViewModel.getLoginStatus().observe(this, loginStatus -> {
      if (loginStatus == null || loginStatus.isRunning()) {
        loginFail(null);
      } else {
        if (loginStatus.getErrorMessage() == null) {
          loginSuccess();
        } else {
          String errorMessage = loginStatus.getNotHandledErrorMessage();
          if (errorMessage != null) {
            loginFail(errorMessage);
          }
        }
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Hides the keyboard on the first touch that reaches the activity; the event still goes to the
    // superclass.
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        KeyboardUtils.hideIME(this);
        break;
    }
    return super.onTouchEvent(event);
  }

  @OnTextChanged(R.id.edUserName)
  void userNameChanged() {
    textNameLayout.setErrorEnabled(false);
  }

  @OnTextChanged(R.id.edPassword)
  void passwordChanged() {
    textPasswordLayout.setErrorEnabled(false);
  }

  @OnEditorAction(R.id.edPassword)
  boolean actionOnPassword(int actionId, KeyEvent event) {
    // Done or IME_NULL submits, only on ACTION_DOWN when a key event is present, and the action is
    // consumed either way.
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
      if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
        attemptLogin();
      }
      return true;
    }
    return false;
  }

  /**
   * Attempts to sign in with the account specified by the login form. If there are form
   * errors (missing fields), the errors are presented and no actual login attempt is made.
   */
  @OnClick(R.id.btn_login_submit)
  void attemptLogin() {

    // Trimmed values are what get checked and sent, so leading and trailing spaces never reach
    // loginForShenma.
    String name = textName.getText().toString().trim();
    String password = textPassword.getText().toString().trim();
    if(!checkInput(name, password)) return;

    InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    // The keyboard is hidden through the focused view's window token, so a view must have focus
    // when submit runs. The keyboard is hidden here before login is called.
    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

    login(name, password);
  }

  /**
   * The name is checked first, and only one error is shown per attempt.
   */
  private boolean checkInput(String name, String password) {
    if(Texts.isTrimmedEmpty(name)) {
      textNameLayout.setError("请填写登录帐号");
      textName.requestFocus();
      return false;
    }
    if(Texts.isTrimmedEmpty(password)) {
      textPasswordLayout.setError("密码不能为空");
      textPassword.requestFocus();
      return false;
    }
    return true;
  }

  private void login(String name, String password) {
    loginViewModel.loginForShenma(name, password);
  }

  private void loginSuccess() {
    // Any launchType other than LAUNCH_FOR_LOGIN, including the default 0, starts both home
    // screens.
    if (launchType != LAUNCH_FOR_LOGIN) {
      startActivity(appNavigator.launchMessageHome(this));
      // The Handler uses the current thread's looper, here the main thread. The posted Runnable
      // holds the activity until it runs 300 ms later.
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          Intent intent = appNavigator.launchJobHome(LoginForShenmaActivity.this);
          startActivity(intent);
        }
      }, 300);
    }
    // finish runs immediately in both cases, so the delayed job-home start happens after this
    // activity has finished and still uses it as the context.
    finish();
  }

  private void loginFail(String error) {
    // Null or empty messages are ignored, which makes the call for a running status a no-op.
    if (TextUtils.isEmpty(error)) {
      return;
    }
    Snackbar.make(textPassword,
        error, Snackbar.LENGTH_LONG).show();
  }
}
