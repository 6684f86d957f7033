/*
 * Wraps the boot endpoints of BootApi for callers. Each method starts the matching request and
 * passes the raw Retrofit Response through ApiCallAdapterFactory.checkResponse to get the bare
 * ApiResponse. It then moves delivery to the Android main thread. Dagger builds one shared
 * instance from the Application and BootApi.
 */
package app.incubator.domain.boot;

import android.app.Application;

import app.incubator.domain.boot.api.BootApi;
import app.incubator.domain.boot.model.FeedBackReq;
import app.incubator.domain.boot.model.VersionInfo;
import app.incubator.lib.common.data.api.ApiResponse;
import app.incubator.lib.common.data.api.adapter.ApiCallAdapterFactory;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BootRepository {
    final Application application;
    final BootApi bootApi;

    @Inject
    BootRepository(Application application,
                   BootApi bootApi) {
        this.application = application;
        this.bootApi = bootApi;
    }

    public Single<ApiResponse<VersionInfo>> getVersionInfo() {
        // Only the thread that receives results is chosen here; this chain sets no subscribeOn.
        return bootApi.getVersionInfo()
                .map(ApiCallAdapterFactory::checkResponse)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<ApiResponse<Object>> saveFeedBack(int userId, FeedBackReq feedBackReq) {
        return bootApi.saveFeedBack(userId, feedBackReq)
                .map(ApiCallAdapterFactory::checkResponse).observeOn(AndroidSchedulers.mainThread());
    }

}
