/*
 * Backs a job detail screen: a job id set through setJobId drives a switchMap that loads the job
 * detail from the repository, and the favorite flag is copied from each loaded job's hasCollector.
 * Favorite toggling, sign-up and merchant sign-up each subscribe to a repository Rx stream and
 * post loading, error and success states into LiveData that the UI observes. toggleFavorite and
 * signUp return early until a job id is set, and toggleFavorite also waits until the job data has
 * loaded.
 */
package app.incubator.ui.job.jobdetail

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.JobDetail
import app.incubator.domain.job.model.MerchantsSignUp
import app.incubator.domain.user.UserRepository
import app.incubator.domain.user.model.Account
import app.incubator.lib.common.data.Resource
import app.incubator.lib.common.data.ResourceCommandStatus
import app.incubator.lib.common.data.api.ApiException
import app.incubator.skeleton.live.AbsentLiveData

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class JobDetailViewModel @Inject constructor(
    val repository: JobRepository,
    val userRepository: UserRepository
) : ViewModel() {

    val account: LiveData<Account> = userRepository.getAccount()

    private val jobId = MutableLiveData<Int>()
    /**
     * switchMap drops the previous repository source whenever jobId changes, and a null id gives
     * AbsentLiveData instead of starting a fetch.
     */
    val job: LiveData<Resource<JobDetail>> = Transformations.switchMap(jobId) {
        if (it == null) AbsentLiveData.create() else repository.fetchJobDetail(it)
    }

    private val _isFavorite: MediatorLiveData<Boolean?> = MediatorLiveData()
    val isFavorite: LiveData<Boolean?> = _isFavorite

    private val _setFavoriteStatus = MediatorLiveData<ResourceCommandStatus<Boolean?>>()
    val setFavoriteStatus: LiveData<ResourceCommandStatus<Boolean?>> = _setFavoriteStatus

    private val _signUpStatus = MediatorLiveData<ResourceCommandStatus<Any?>>()
    val signUpStatus: LiveData<ResourceCommandStatus<Any?>> = _signUpStatus

    private val _signUpStatusMerchants = MediatorLiveData<ResourceCommandStatus<Any?>>()
    val signUpStatusMerchants: LiveData<ResourceCommandStatus<Any?>> = _signUpStatusMerchants

    init {
        // Every job emission overwrites the flag, so a resource whose data is null also sets it to
        // null.
        _isFavorite.addSource(job) {
            val job = it?.data
            _isFavorite.value = job?.hasCollector
        }
    }

    fun setJobId(jobId: Int) {
        // input same, do nothing
        if (this.jobId.value == jobId) return

        // set current JobId
        this.jobId.value = jobId
    }

    /**
     * Assigning the current id again makes switchMap call fetchJobDetail once more. Nothing
     * happens if no id has been set yet.
     */
    fun refresh() {
        jobId.value ?: return

        // Force update
        jobId.value = jobId.value
    }

    /**
     * Loading and error states carry the old value, and the flag only flips in onNext. For
     * example, from true: newFavorite is false, loading carries true, and success sets both to
     * false.
     */
    fun toggleFavorite() {
        if (_setFavoriteStatus.value?.isRunning == true) return
        val newFavorite = !(isFavorite.value ?: false)
        val id = job.value?.data?.id ?: return
        repository.setFavorite(id, newFavorite).doOnSubscribe {
            _setFavoriteStatus.value = ResourceCommandStatus(Resource.loading(!newFavorite))
        }.subscribeBy(
                onError = {
                    _setFavoriteStatus.value = ResourceCommandStatus(Resource.error(ApiException.from(it), !newFavorite))
                }, onNext = {
            _isFavorite.value = newFavorite
            _setFavoriteStatus.value = ResourceCommandStatus(Resource.success(newFavorite))
        }
        )
    }

    /**
     * The running guard stops duplicate requests. This uses jobId rather than the loaded job, so
     * it can run before the details arrive.
     */
    fun signUp() {
        if (_signUpStatus.value?.isRunning == true) return
        val id = jobId.value ?: return
        repository.signUp(id).doOnSubscribe {
            _signUpStatus.value = ResourceCommandStatus(Resource.loading(null))
        }.subscribeBy(
                onError = {
                    _signUpStatus.value = ResourceCommandStatus(Resource.error(ApiException.from(it), null))
                }, onNext = {
            _signUpStatus.value = ResourceCommandStatus(Resource.success(null))
        }
        )
    }

    /**
     * Only error and success are posted here; the doOnSubscribe block sets no loading state.
     */
    fun merchantsignUp(params: MerchantsSignUp) {
        repository.merchantsignUp(params).doOnSubscribe {

        }.subscribeBy(
            onError = {
                _signUpStatusMerchants.value= ResourceCommandStatus(Resource.error(ApiException.from(it), null))
            }, onNext = {
                _signUpStatusMerchants.value = ResourceCommandStatus(Resource.success(null))
            }
        )
    }
}
