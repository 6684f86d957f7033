/*
 * Holds a company's summary; every field except id may be null.
 */
package app.incubator.domain.job.model

data class CompanyCard(
    val id: Int,
    val name: String?,
    val image: String?,
    val industry: String?,
    val population: Range?
)
