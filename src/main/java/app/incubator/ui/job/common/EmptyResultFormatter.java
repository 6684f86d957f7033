/*
 * Formats the text shown for a query that found no results.
 */
package app.incubator.ui.job.common;

public interface EmptyResultFormatter {
  CharSequence formatEmptyResult(String query);
}
