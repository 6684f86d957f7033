/*
 * Mutable news entry in which id is required and message and h5Link are nullable.
 */
package app.incubator.domain.job.model

data class NewsItem (
    var id:Int,
    var message:String?,
    var h5Link:String?
)
