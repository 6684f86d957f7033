/*
 * Mutable data holder for one message, tied to a job through jobId.
 */
package app.incubator.domain.job.model

data class HotMessageDetail (
    var content:String,
    var extraLink:String,
    var id:Int,
    var jobId:Int,
    var messageType:Int,
    var title:String
)
