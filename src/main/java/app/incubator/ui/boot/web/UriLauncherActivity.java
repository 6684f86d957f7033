package app.incubator.ui.boot.web;

import android.app.Activity;
import android.os.Bundle;

import app.incubator.skeleton.boot.AppNavigator;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * A launcher Activity that opens the app UI through the navigator, then finishes and exits the process.
 */
public class UriLauncherActivity extends Activity {

  @Inject AppNavigator appNavigator;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Injection must come before super.onCreate and before appNavigator is used below.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    appNavigator.openUiFromNotification(null);
    finish();

    // Ends the whole process right after the navigator call returns.
    System.exit(0);
  }
}
