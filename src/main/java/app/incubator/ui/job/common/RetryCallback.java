/*
 * Offers one action, rerunning an operation, with no arguments.
 */
package app.incubator.ui.job.common;

public interface RetryCallback {
  void retry();
}
