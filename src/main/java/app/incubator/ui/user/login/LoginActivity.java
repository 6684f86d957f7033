/*
 * Login screen that prefills the form from the repository's saved login, checks the trimmed name
 * and password, and hands them to LoginViewModel.login. A wait dialog follows the view model's
 * running state. An observer on the login status finishes the activity on success or shows the
 * error in a snackbar. The launchType extra decides whether the up arrow and the options menu
 * appear. Injection must come before super.onCreate, and binding before initUiView, because
 * initUiView reads the bound views, the repository and the view model.
 */
package app.incubator.ui.user.login;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * A login screen that offers login via account name and password.
 */
public class LoginActivity extends BaseActivity {

  @Inject
  UserRepository userRepository;
  @Inject
  ViewModelProvider.Factory viewModelFactory;
  LoginViewModel loginViewModel;
  WaitDialogController waitDialogController;
  @Inject
  AppNavigator appNavigator;
  /**
   * Possible values of the launchType extra; LAUNCH_FROM_JOB suppresses the options menu.
   */
  public static final int LAUNCH_FOR_LOGIN = 99;
  public static final int LAUNCH_FROM_JOB = 100;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.edUserName)
  EditText textName;
  @BindView(R.id.edUserNameLayout)
  TextInputLayout textNameLayout;
  @BindView(R.id.edPassword)
  EditText textPassword;
  @BindView(R.id.edPasswordLayout)
  TextInputLayout textPasswordLayout;
  @BindView(R.id.btn_register_submit)
  TextView btnRegister;
  @BindView(R.id.btn_forget_password)
  TextView btnForgetPwd;
  @BindView(R.id.btn_visitor_login)
  TextView btnVisitorLogin;

  /**
   * The value put here is read back in onCreate, which uses 0 when the extra is absent.
   */
  public static Intent actionLaunch(Context c, int launchType) {
    return new Intent(c, LoginActivity.class)
        .putExtra("launchType", launchType);
  }

  private int launchType;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Fills userRepository, viewModelFactory and appNavigator, which the rest of onCreate uses.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_activity_login);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    // The injected factory builds the view model; ViewModelProviders keeps the same instance for
    // this activity across configuration changes.
    loginViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
    waitDialogController = new WaitDialogController(this, this);
    // Ties the wait dialog to the running state from the view model, passing the label it should
    // display.
    waitDialogController.observe(loginViewModel.getLoginRunning("正在登录"));
    initUiView();

    launchType = getIntent().getIntExtra("launchType", 0);
    // With the default 0 the up arrow is turned off; any other launchType leaves the action bar
    // unchanged.
    if (launchType == 0) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Every launch type except LAUNCH_FROM_JOB inflates the menu that holds action_looking.
    if (launchType != LAUNCH_FROM_JOB)
      getMenuInflater().inflate(R.menu.user_menu_looking, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_looking) {
      goToJobHome();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void goToJobHome() {
    Intent intent = appNavigator.launchJobHome(this);
    startActivity(intent);
    // finish removes the login screen, so Back from the job home does not return here.
    finish();
  }

  private void initUiView() {
    toolbar.setNavigationOnClickListener(view -> onBackPressed());
    btnForgetPwd.setText(Texts.withUnderline(btnForgetPwd.getText()));


    // The result is dereferenced directly, so getSavedUserLogin must return an object; its user
    // and password fill the two fields.
    UserLogin savedLogin = userRepository.getSavedUserLogin();
    textName.setText(savedLogin.user);
    textPassword.setText(savedLogin.password);

    // A null or still-running status calls loginFail(null), which returns at once. A finished
    // status with no error message counts as success. A failure is shown only when
    // getNotHandledErrorMessage returns a value.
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
    // Only ACTION_DOWN hides the keyboard; the event is still passed to the superclass in every
    // case.
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        KeyboardUtils.hideIME(this);
        break;
    }
    return super.onTouchEvent(event);
  }

  @OnClick(R.id.btn_visitor_login)
  void notLoginClick() {
    // Opens the other login screen for a result, using the current launchType as the request code.
    startActivityForResult(LoginForShenmaActivity.actionLaunch(this), launchType);
  }

  @OnClick(R.id.btn_forget_password)
  void goToModifyPasswordActivity() {
    startActivity(new Intent(this, RetrievePwdActivity.class));
  }

  @OnClick(R.id.btn_register_submit)
  void goToRegisterActivity() {
    startActivity(RegisterActivity.actionLaunch(this));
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
    // The Done action and IME_NULL (sent for Enter) both submit. With a key event, only
    // ACTION_DOWN triggers the submit, so the matching up event does not log in again. Both cases
    // return true to consume the action.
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

    // Both values are trimmed, so surrounding spaces are dropped from the password too: " abc " is
    // checked and sent as "abc".
    String name = textName.getText().toString().trim();
    String password = textPassword.getText().toString().trim();
    // Failed validation returns here, so neither the login nor the keyboard hiding happens.
    if(!checkInput(name, password)) return;
    login(name, password);

    // The keyboard is hidden only after the request has been handed to the view model.
    InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    imm.hideSoftInputFromWindow(textPassword.getWindowToken(), 0);
  }

  /**
   * The name is checked first, so when both are empty only the name error shows and focus goes
   * there. The text-change handlers clear these errors on the next edit.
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
    loginViewModel.login(name, password);
  }

  private void loginSuccess() {
    // Either branch finishes the activity and returns to the screen below it.
    if (launchType == LAUNCH_FOR_LOGIN
        && launchType == LAUNCH_FROM_JOB) {
      finish();
    } else {
      finish();
    }
  }

  private void loginFail(String error) {
    // Empty or null messages, including the null sent for running status, show nothing.
    if (TextUtils.isEmpty(error)) {
      return;
    }
    Snackbar.make(textPassword,
        error, Snackbar.LENGTH_LONG).show();
  }

}
