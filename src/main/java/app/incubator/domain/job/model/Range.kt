/*
 * Immutable min and max integer pair, used for JobCard age and salary and company population.
 */
package app.incubator.domain.job.model

data class Range(
    val min: Int,
    val max: Int
)
