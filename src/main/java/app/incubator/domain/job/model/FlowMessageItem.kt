/*
 * Flattens a flow status, its company and job, and entry and contact details into one record; only
 * the three ids are non-nullable.
 */
package app.incubator.domain.job.model

data class FlowMessageItem(
    val id: Int,
    val companyId: Int,
    val companyName: String?,
    val companyImage: String?,
    val jobId: Int,
    val jobName: String?,
    val flowStatus: String?,
    val entryDate: String?,
    val entryJobPlace: String?,
    val contactPerson: String?,
    val contactMobile: String?,
    val age: Range?,
    val salary: Range?,
    val jobTag: List<String>?,
    val region: String?,
    val city: String?
)
