/*
 * Swaps the job screens inside JobMainActivity's container and starts the job detail activity.
 * Both fragment methods use commitAllowingStateLoss, so they do not throw after the activity's
 * state is saved, but that change may be lost on restore.
 */
package app.incubator.ui.job.common;

import android.support.v4.app.FragmentManager;

import app.incubator.domain.job.model.JobCard;
import app.incubator.ui.job.JobMainActivity;
import app.incubator.ui.job.R;
import app.incubator.ui.job.jobdetail.JobDetailActivity;
import app.incubator.ui.job.search.JobSearchHomeFragment;
import app.incubator.ui.job.search.JobSearchListFragment;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class NavigationController {
  private final JobMainActivity jobMainActivity;
  private final FragmentManager fragmentManager;
  private final int containerId;
  /**
   * The same value that JobMainActivity.navigateToSearchHome puts in its "path" extra.
   */
  public static final String PATH_SEARCH_HOME = "search/index";

  /**
   * Reads the fragment manager right away, so the activity must be able to return one when this is
   * built.
   */
  @Inject public NavigationController(JobMainActivity jobMainActivity) {
    this.jobMainActivity = jobMainActivity;
    containerId = R.id.container;
    fragmentManager = jobMainActivity.getSupportFragmentManager();
  }

  /**
   * Adds no back stack entry, so pressing back from the home screen leaves the activity.
   */
  public void navigateToJobSearchHome() {
    JobSearchHomeFragment fragment = new JobSearchHomeFragment();
    fragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .commitAllowingStateLoss();
  }

  /**
   * Goes on the back stack, so back returns to the previous fragment. The tag "search_job_list"
   * lets the list be found later.
   */
  public void navigateToJobSearchList(String query, Boolean onlyJobsRequiringNoExperience) {
    JobSearchListFragment fragment = JobSearchListFragment.create(query, onlyJobsRequiringNoExperience);
    fragmentManager.beginTransaction()
        .replace(containerId, fragment, "search_job_list")
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  /**
   * Passes the card's id and a fixed 0 to the detail launch intent.
   */
  public void navigateToJobDetail(@NotNull JobCard jobCard) {
    jobMainActivity.startActivity(JobDetailActivity.launchIntent(jobMainActivity, jobCard.getId(), 0));
  }
}
