/*
 * Loads city lists from CityApi and publishes them, plus a loading/success/error Resource for each
 * load, through read-only LiveData views of private mutable holders. Each suspend update first
 * sets its status to loading, awaits the Retrofit call, and on success stores the list before
 * marking success. On failure it marks an error and returns, or rethrows if the await itself
 * threw. LiveData.setValue is only allowed on the main thread, so callers must run these
 * coroutines on a dispatcher that resumes there.
 */
package app.incubator.domain.job

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import app.incubator.domain.job.data.api.CityApi
import app.incubator.domain.job.model.CityItem
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.Status
import app.incubator.lib.common.data.api.ApiException

import javax.inject.Inject
import javax.inject.Singleton

import ru.gildor.coroutines.retrofit.ErrorResult
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import ru.gildor.coroutines.retrofit.getOrNull

import timber.log.Timber

@Singleton
class CityRepository @Inject constructor(val cityApi: CityApi) {
    /**
     * Status of the hot-city load; updatePositionCities also writes here when not in search mode,
     * so its results are reported here too.
     */
    private val _isUpdatingHotCities = MutableLiveData<Resource<List<CityItem>>>()
    val isUpdatingHotCities: LiveData<Resource<List<CityItem>>>
        get() = _isUpdatingHotCities

    private val _hireCities = MutableLiveData<List<CityItem>?>()
    val hireCities: LiveData<List<CityItem>?>
        get() = _hireCities

    private val _hotCities = MutableLiveData<List<CityItem>?>()
    val hotCities: LiveData<List<CityItem>?>
        get() = _hotCities

    /**
     * Status of the all-cities load, shared with updatePositionCities in search mode.
     */
    private val _isUpdatingAllCities = MutableLiveData<Resource<List<CityItem>>>()
    val isUpdatingAllCities: LiveData<Resource<List<CityItem>>>
        get() = _isUpdatingAllCities

    private val _allCities = MutableLiveData<List<CityItem>?>()
    val allCities: LiveData<List<CityItem>?>
        get() = _allCities

    private val _selectedCity = MutableLiveData<CityItem>()
    val selectedCity: LiveData<CityItem>
        get() = _selectedCity

    private var arrList = arrayListOf<CityItem>()

    suspend fun updateHotCities() {
        // Skips the call while a previous hot-city load is still marked loading, so concurrent
        // callers start only one request.
        if (isUpdatingHotCities.value?.status == Status.LOADING) {
            return
        }

        _isUpdatingHotCities.value = Resource.loading(null)
        // The error state is set before rethrowing so observers are not left showing loading;
        // coroutine cancellation also passes through here.
        val result = try {
            cityApi.fetchHotCities(null).awaitResult()
        } catch (e: Throwable) {
            _isUpdatingHotCities.value = Resource.error("Unknown", null)
            throw e
        }

        // An Ok result whose body is null skips this block and the ErrorResult check, ending at
        // the final Unknown error.
        if (result is Result.Ok) {
            result.getOrNull()?.let { response ->
                updateLocalHotCityData(response.data)
                _isUpdatingHotCities.value = Resource.success(response.data)
                return
            }
        }

        if (result is ErrorResult) {
            result.exception.also { e ->
                Timber.w("Failed to get hot cities data from server")
                // ApiException.from turns the Retrofit error into the message carried by the error
                // Resource.
                _isUpdatingHotCities.value = Resource.error(ApiException.from(e), null)
                return
            }
        }

        // Reached for any result that is neither a usable Ok nor an ErrorResult.
        _isUpdatingHotCities.value = Resource.error("Unknown", null)
    }

    suspend fun updateAllCities() {
        if (isUpdatingAllCities.value?.status == Status.LOADING) {
            return
        }

        _isUpdatingAllCities.value = Resource.loading(null)
        val result = try {
            // Same flow as updateHotCities, but on success it fills allCities instead of
            // hotCities.
            cityApi.searchCities("").awaitResult()
        } catch (e: Throwable) {
            _isUpdatingAllCities.value = Resource.error("Unknown", null)
            throw e
        }

        if (result is Result.Ok) {
            result.getOrNull()?.let { response ->
                updateLocalAllCityData(response.data)
                _isUpdatingAllCities.value = Resource.success(response.data)
                return
            }
        }

        if (result is ErrorResult) {
            result.exception.also { e ->
                Timber.w("Failed to get all cities data from server")
                _isUpdatingAllCities.value = Resource.error(ApiException.from(e), null)
                return
            }
        }

        _isUpdatingAllCities.value = Resource.error("Unknown", null)
    }

    suspend fun updatePositionCities(
        jobName: String, isHotJob: Boolean, inSearchMode: Boolean
    ) {
        // Search mode reports through the all-cities status and otherwise through the hot-city
        // status. For example, inSearchMode false with a successful call fills hireCities and
        // marks isUpdatingHotCities success.
        val status = if (inSearchMode) _isUpdatingAllCities else _isUpdatingHotCities
        // Unlike the other updates there is no loading check first, so this can start while
        // another load on the same status is in flight.
        status.value = Resource.loading(null)

        val result = try {
            cityApi.searchCitiesHotJobCity(jobName, isHotJob)
                .awaitResult()
        } catch (e: Throwable) {
            status.value = Resource.error("Unknown", null)
            throw e
        }

        if (result is Result.Ok) {
            result.getOrNull()?.let { response ->
                if (inSearchMode){
                    updateLocalAllCityData(response.data)
                } else{
                    updateLocalHireCityData(response.data)
                }
                status.value = Resource.success(response.data)
                return
            }
        }

        if (result is ErrorResult) {
            result.exception.also { e ->
                Timber.w("Failed to get all cities data from server")
                status.value = Resource.error(ApiException.from(e), null)
                return
            }
        }

        status.value = Resource.error("Unknown", null)
    }

    private fun updateLocalHireCityData(cities: List<CityItem>) {
        _hireCities.value = cities
    }

    private fun updateLocalHotCityData(cities: List<CityItem>) {
        _hotCities.value = cities
    }

    private fun updateLocalAllCityData(cities: List<CityItem>) {
        _allCities.value = cities

    }

    /**
     * Passing null clears the current selection for observers.
     */
    fun selectCity(city: CityItem?) {
        _selectedCity.value = city
    }
}
