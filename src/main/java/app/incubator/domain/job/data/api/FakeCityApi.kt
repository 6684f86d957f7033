/*
 * Serves the CityApi contract from memory: every method wraps the same fixed city list in an
 * ApiResponse and hands it to Retrofit's mock BehaviorDelegate, which applies its configured
 * network behavior, such as delay or failure, before delivering the result.
 */
package app.incubator.domain.job.data.api

import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.data.api.ApiResponse
import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

class FakeCityApi(private val behaviorDelegate: BehaviorDelegate<CityApi>) : CityApi {

    /**
     * Filled once in init with nine entries and not changed afterwards, so every call sees the
     * same list.
     */
    private val cities = ArrayList<CityItem>()

    init {
        cities.add(CityItem(1, "上海"))
        cities.add(CityItem(2, "杭州"))
        cities.add(CityItem(3, "郑州"))
        cities.add(CityItem(4, "苏州"))
        cities.add(CityItem(5, "芜湖"))
        cities.add(CityItem(6, "绍兴"))
        cities.add(CityItem(7, "合肥"))
        cities.add(CityItem(8, "天津"))
        cities.add(CityItem(9, "太仓"))
    }

    override fun searchCities(keyword: String?): Call<ApiResponse<CityItem>> {
        // The arguments do not affect the result: any keyword, including null, yields the full
        // unfiltered list.
        return behaviorDelegate.returningResponse(ApiResponse(cities)).searchCities(keyword)
    }

    override fun searchCitiesHotJobCity(jobName: String?, isHotJob: Boolean): Call<ApiResponse<CityItem>> {
        return behaviorDelegate.returningResponse(ApiResponse(cities)).searchCitiesHotJobCity(jobName, isHotJob)
    }

    override fun fetchHotCities(keyword: String?): Call<ApiResponse<CityItem>> {
        return behaviorDelegate.returningResponse(ApiResponse(cities)).fetchHotCities(keyword)
    }
}
