/*
 * Collects the header names used by the network layer and a Helper that wires OkHttp, Retrofit and
 * Gson together and unwraps responses. A client comes from setupClient with an
 * ApiRequestInterceptor, a Gson from createGson is passed to createRetrofit, and the Result values
 * that calls emit go through unBoxList or unBoxOne to drop the ApiResponse envelope.
 */
package app.incubator.lib.common.data.api;

import app.incubator.lib.common.data.api.adapter.ApiCallAdapterFactory;
import app.incubator.lib.common.data.api.adapter.StringConverters;
import app.incubator.lib.common.util.Func;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public interface Api {

    String JSON = "application/json";
    String HEADER_ACCEPT = "Accept";
    String HEADER_CLIENT_VERSION = "App-version";
    String HEADER_TOKEN = "User-acesstoken";
    String HEADER_DEVICE_ID = "Device_id";
	String HEADER_USER_AGENT = "User-Agent";
    String HEADER_REFERER = "Referer";

    interface Call<R extends ApiResponse> {
        R execute() throws ApiException;
        void cancel();
    }

    @SuppressWarnings("unused")
    class Link {
        public String link;
        public String title;
        public String rel;
    }

    class Helper {

        public static OkHttpClient setupClient(OkHttpClient client, ApiRequestInterceptor interceptor, boolean logEnabled) {
            // newBuilder leaves the passed client unchanged and returns a new one that shares its
            // connection pool and dispatcher.
            OkHttpClient.Builder builder = client.newBuilder();
            initLog(builder, logEnabled);
            // Registered as a network interceptor, so it runs after the logging interceptor, which
            // is an application interceptor; the log therefore omits the headers this interceptor
            // adds.
            builder.addNetworkInterceptor(interceptor);
            return builder.build();
        }

        private static void initLog(OkHttpClient.Builder builder, boolean logEnabled) {
            if (logEnabled) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Timber.tag("OkHttp").i(message);
                    }
                });
                // BODY level logs headers and full request and response bodies through Timber
                // under the OkHttp tag.
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(interceptor);
            }
        }

        /**
         * Returns the builder unbuilt so more can be added before build(); Retrofit asks converter
         * factories in the order added, so StringConverters gets each type before Gson.
         */
        public static Retrofit.Builder createRetrofit(OkHttpClient client, String baseUrl, Gson gson) {
            return new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(new ApiCallAdapterFactory())
                    .addConverterFactory(new StringConverters())
                    .addConverterFactory(GsonConverterFactory.create(gson));
        }

        public static Gson createGson() {
            return new GsonBuilder()
                    .registerTypeAdapterFactory(ApiResponse.ADAPTER_FACTORY)
                    .registerTypeAdapterFactory(ApiResponseWithTotal.ADAPTER_FACTORY)
                    .registerTypeAdapterFactory(ApiResponseWithMessage.ADAPTER_FACTORY)
                    .create();
        }

        public static <T> Result<List<T>> unBoxList(Result<ApiResponse<T>> result) {
            return unBox(result, ApiResponse.unBoxList());
        }

        public static <T> Result<T> unBoxOne(Result<ApiResponse<T>> result) {
            return unBox(result, ApiResponse.unBoxOne());
        }

        public static <T, R> Result<R> unBox(Result<T> result, Func.Transformer<T, R> transformer) {
            // A transport failure carries no response, so its error is passed through untouched.
            if (result.isError()) return Result.error(result.error());
            // A 2xx response has its body transformed and keeps the raw OkHttp response; any other
            // status keeps its error body and never reaches the transformer.
            try {
                return Result.response(
                        result.response().isSuccessful()
                                ? Response.success(transformer.transform(result.response().body()), result.response().raw())
                                : Response.error(result.response().errorBody(), result.response().raw())
                );
            } catch (RuntimeException e) {
                // Any RuntimeException from the transformer, such as unBoxOne on empty data,
                // becomes a ConvertException error instead of propagating.
                return Result.error(new ApiException.ConvertException(e));
            }
        }
    }
}
