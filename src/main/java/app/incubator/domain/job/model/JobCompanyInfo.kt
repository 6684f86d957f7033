/*
 * Immutable company data; population defaults to null when the constructor omits it.
 */
package app.incubator.domain.job.model

data class JobCompanyInfo(
    val id: Int,
    val name: String?,
    val image: String?,
    val companyTags: List<String>?,
    val population: Range? = null
)
