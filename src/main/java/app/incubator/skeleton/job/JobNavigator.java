/*
 * Navigation contract for opening the job favorites screen from an Activity.
 */
package app.incubator.skeleton.job;

import android.app.Activity;

public interface JobNavigator {

  void navigateToJobFavorites(Activity activity);
}
