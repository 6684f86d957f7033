package app.incubator.domain.job

import app.incubator.app.AppTestBase
import app.incubator.domain.job.data.api.CityApi
import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.data.Status
import app.incubator.lib.common.data.api.Api

import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** CityRepository's city lists, their loading states and the selection, against a MockWebServer. */
class CityRepositoryTest : AppTestBase() {

    private lateinit var server: MockWebServer
    private lateinit var repository: CityRepository

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        repository = CityRepository(Api.Helper.createRetrofit(OkHttpClient(), server.url("/").toString(),
                Api.Helper.createGson()).build().create(CityApi::class.java))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun hireCityLookupEndsItsLoadingSoHotCitiesStillLoad() {
        server.enqueue(cities("昆山"))
        server.enqueue(cities("上海", "北京"))

        runOnMain { repository.updatePositionCities("", false, false) }
        assertEquals(listOf("昆山"), repository.hireCities.value!!.map { it.name })
        assertEquals(Status.SUCCESS, repository.isUpdatingHotCities.value!!.status)

        runOnMain { repository.updateHotCities() }
        assertEquals(listOf("上海", "北京"), repository.hotCities.value!!.map { it.name })
        assertEquals("/v1/api/job/findHotJobCity?jobName=&isHotJob=false", server.takeRequest().path)
        assertEquals("/v1/api/base/city/hotCitys", server.takeRequest().path)
    }

    @Test
    fun failedHireCityLookupIsReportedOnTheHotCitiesState() {
        server.enqueue(MockResponse().setResponseCode(500))

        runOnMain { repository.updatePositionCities("", false, false) }

        assertEquals(Status.ERROR, repository.isUpdatingHotCities.value!!.status)
        assertNull(repository.isUpdatingAllCities.value)
        assertNull(repository.hireCities.value)
    }

    @Test
    fun searchModeLookupFillsAllCities() {
        server.enqueue(cities("苏州"))

        runOnMain { repository.updatePositionCities("快递员", true, true) }

        assertEquals(listOf("苏州"), repository.allCities.value!!.map { it.name })
        assertEquals(Status.SUCCESS, repository.isUpdatingAllCities.value!!.status)
        assertEquals("/v1/api/job/findHotJobCity?jobName=%E5%BF%AB%E9%80%92%E5%91%98&isHotJob=true",
                server.takeRequest().path)
    }

    @Test
    fun selectingNullClearsTheSelectedCity() {
        val city = CityItem(2, "上海")
        repository.selectCity(city)
        assertEquals(city, repository.selectedCity.value)

        repository.selectCity(null)
        assertNull(repository.selectedCity.value)
    }

    private fun cities(vararg names: String) = MockResponse().setBody(
            "{\"success\":true,\"reslutCode\":0,\"data\":[" +
                    names.mapIndexed { i, name -> "{\"id\":${i + 1},\"name\":\"$name\"}" }.joinToString(",") + "]}")

    /** Runs the suspending call on the main thread, as the app does, until it is done. */
    private fun runOnMain(block: suspend () -> Unit) {
        val job = launch(UI) { block() }
        val end = System.currentTimeMillis() + 10000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            AppTestBase.settle(20)
        }
        assertEquals(true, job.isCompleted)
        if (job.isCancelled) throw job.getCancellationException()
    }
}
