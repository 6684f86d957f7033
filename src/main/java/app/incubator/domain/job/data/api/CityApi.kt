/*
 * Retrofit endpoints for city lookups; each returns an unexecuted Call of ApiResponse<CityItem>,
 * which the caller runs with execute or enqueue.
 */
package app.incubator.domain.job.data.api

import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.data.api.ApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CityApi {

    /**
     * Retrofit leaves a null keyword out of the query string.
     */
    @GET("v1/api/base/city/search")
    fun searchCities(@Query("keyWord") keyword: String?): Call<ApiResponse<CityItem>>

    @GET("v1/api/job/findHotJobCity")
    fun searchCitiesHotJobCity(@Query("jobName") jobName: String?,
        @Query("isHotJob") isHotJob: Boolean): Call<ApiResponse<CityItem>>

    @GET("v1/api/base/city/hotCitys")
    fun fetchHotCities(@Query("keyWord") keyword: String?): Call<ApiResponse<CityItem>>
}
