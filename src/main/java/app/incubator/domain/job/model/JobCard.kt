/*
 * Immutable job summary; every field except id is nullable, and age and salary use Range.
 */
package app.incubator.domain.job.model

data class JobCard(
    val id : Int,
    val image: String?,
    val name: String?,
    val region: String?,
    val city: String?,
    val sex: String?,
    val age: Range?,
    val salary: Range?,
    val jobTag: List<String>?
)
