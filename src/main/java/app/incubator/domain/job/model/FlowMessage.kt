/*
 * Pairs an optional company and job with a list of Flow steps, each carrying a status string plus
 * optional entry and contact details.
 */
package app.incubator.domain.job.model

data class FlowMessage(
    val company: JobCompanyInfo?,
    val job: JobCard?,
    val flows: List<Flow>?
) {
    data class Flow(
        val flowStatus: String?,
        val flowContent: String? = null,
        val entryDate: String? = null,
        val entryJobPlace: String? = null,
        val contactPerson: String? = null,
        val contactMobile: String? = null
    )

    enum class FlowStatus {
        enroll,
        notpass,
        waitentry,
        hasentry,
        leave
    }
}
