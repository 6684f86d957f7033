/*
 * Dagger module that builds a single OkHttpClient per component from the Application, using
 * HttpClientFactory.
 */
package app.incubator.skeleton.http;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public abstract class HttpModule {

  @Provides
  @Singleton
  static OkHttpClient providesOkHttpClient(Application application) {
    return HttpClientFactory.createOkHttpClient(application);
  }
}
