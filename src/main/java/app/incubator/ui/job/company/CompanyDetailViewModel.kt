/*
 * Keeps the chosen company id in a LiveData and derives company from it with switchMap, so each
 * new id value swaps in the repository's LiveData for that id. refresh sets the current id again
 * to trigger a fresh fetch.
 */
package app.incubator.ui.job.company

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import app.incubator.domain.job.JobRepository
import app.incubator.domain.job.model.CompanyDetail
import app.incubator.lib.common.data.Resource
import app.incubator.skeleton.live.AbsentLiveData
import javax.inject.Inject

class CompanyDetailViewModel @Inject constructor(repository: JobRepository) : ViewModel() {
    private val companyId = MutableLiveData<Int>()

    fun setCompanyId(companyId: Int) {
        // Skips an equal id so that a recreated fragment setting the same id does not refetch.
        if (this.companyId.value == null || companyId != this.companyId.value) {
            this.companyId.value = companyId
        }
    }

    val company: LiveData<Resource<CompanyDetail>> = Transformations.switchMap<Int, Resource<CompanyDetail>>(companyId) { cid ->
        if (cid == null) {
            AbsentLiveData.create()
        } else {
            repository.fetchCompanyDetail(cid)
        }
    }

    fun refresh() {
        if (companyId.value == null) {
            return
        }
        // Assigning the same value still notifies switchMap, which calls fetchCompanyDetail again.
        companyId.value = companyId.value
    }
}
