/*
 * Builds a NavigationController from the provided JobMainActivity.
 */
package app.incubator.ui.job.common;

import app.incubator.ui.job.JobMainActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationController_Factory implements Factory<NavigationController> {
  private final Provider<JobMainActivity> jobMainActivityProvider;

  public NavigationController_Factory(Provider<JobMainActivity> jobMainActivityProvider) {
    this.jobMainActivityProvider = jobMainActivityProvider;
  }

  /**
   * Each call creates a new controller and asks the provider for the activity again. Any sharing
   * of controllers is left to the caller or to the provider.
   */
  @Override
  public NavigationController get() {
    return new NavigationController(jobMainActivityProvider.get());
  }

  public static Factory<NavigationController> create(
      Provider<JobMainActivity> jobMainActivityProvider) {
    return new NavigationController_Factory(jobMainActivityProvider);
  }
}
