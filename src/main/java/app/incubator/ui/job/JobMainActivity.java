/*
 * Hosts the job screens in one activity that fills its container with fragments through
 * NavigationController. The intent extra "path" selects the first screen. Dependency injection
 * supplies both fields, and supportFragmentInjector hands the fragment injector to fragments that
 * ask their host for it.
 */
package app.incubator.ui.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.job.common.NavigationController;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class JobMainActivity extends BaseActivity implements HasSupportFragmentInjector {
  private static final String KEY_NAVIGATE_TO = "path";
  @Inject DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
  @Inject NavigationController navigationController;

  /**
   * Builds an intent whose "path" extra makes onCreate open the search home screen.
   */
  public static Intent navigateToSearchHome(Context context) {
    Intent intent = new Intent(context, JobMainActivity.class);
    intent.putExtra(KEY_NAVIGATE_TO, NavigationController.PATH_SEARCH_HOME);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.job_main_activity);
    // After a restore, the fragment manager brings back the earlier fragments, so navigating here
    // again would replace them.
    if (savedInstanceState == null) {
      String navigateTo = getIntent().getStringExtra(KEY_NAVIGATE_TO);
      // A missing extra and PATH_SEARCH_HOME both lead to the search home screen. Any other value
      // shows nothing in the container.
      if (navigateTo == null) {
        navigationController.navigateToJobSearchHome();
      } else if (NavigationController.PATH_SEARCH_HOME.equals(navigateTo)) {
        navigationController.navigateToJobSearchHome();
      }
    }
  }

  @Override
  public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
    return dispatchingAndroidInjector;
  }
}
