/*
 * Lets Retrofit service methods return Api.Call instead of Retrofit's own Call. get() accepts only
 * return types whose raw class is Api.Call and works out the body type Retrofit should parse. It
 * then wraps each Retrofit call so that execute() runs it synchronously. Transport failures and
 * non-2xx statuses both come out as ApiException. getApiResponse and checkResponse are also used
 * by ApiExecAdapterFactory.
 */
package app.incubator.lib.common.data.api.adapter;

import app.incubator.lib.common.data.api.Api;
import app.incubator.lib.common.data.api.ApiException;
import app.incubator.lib.common.data.api.ApiResponse;
import app.incubator.lib.common.util.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings({"unused", "unchecked"})
public class ApiCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<ApiResponse<?>, Api.Call<ApiResponse<?>>> get(
            final Type returnType,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        Class<?> rawType = Types.getRawType(returnType);
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit asks
        // the next registered factory.
        if (rawType != Api.Call.class) {
            return null;
        }

        // This is computed once per service method, and every call adapted by this adapter reuses
        // it.
        final Type responseType = getResponseType(returnType, rawType);
        return new CallAdapter<ApiResponse<?>, Api.Call<ApiResponse<?>>>() {

            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Api.Call<ApiResponse<?>> adapt(final Call<ApiResponse<?>> call) {
                return new Api.Call<ApiResponse<?>>() {
                    @Override
                    public ApiResponse<?> execute() throws ApiException {
                        return getApiResponse(call);
                    }

                    @Override
                    public void cancel() {
                        // Cancelling is passed straight to the wrapped Retrofit call, so a blocked
                        // execute() can be interrupted from another thread.
                        call.cancel();
                    }
                };
            }
        };
    }

    // Any exception from execute, IOException included, is wrapped by ApiException.from, so
    // callers only have to catch one exception type.
    static ApiResponse<?> getApiResponse(Call<ApiResponse<?>> call) throws ApiException {
        Response response;
        try {
            response = call.execute();
        } catch (Exception e) {
            throw ApiException.from(e);
        }
        return checkResponse(response);
    }

    // Only the HTTP status is checked here. A 2xx body is returned without further checks, and
    // that body may be null when Retrofit produced none.
    public static <T> ApiResponse<T> checkResponse(Response<ApiResponse<T>> response) throws ApiException {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            // A non-2xx response carries its status code and reason phrase in a nested
            // HttpException.
            throw new ApiException(new ApiException.HttpException(response.code(), response.message()));
        }
    }

    // For Api.Call<ApiResponse<User>>, the argument ApiResponse<User> is parameterized and is
    // returned unchanged. For Api.Call<T>, the variable cannot be resolved, so the raw ApiResponse
    // is used instead. A raw Api.Call also falls back to ApiResponse.
    private static Type getResponseType(Type returnType, Class<?> rawClass) {
        Type apiResponseType = Types.getSupertype(returnType, rawClass, Api.Call.class);
        if (apiResponseType instanceof ParameterizedType) {
            Type type = ((ParameterizedType) apiResponseType).getActualTypeArguments()[0];
            if (type instanceof ParameterizedType) {
                return type;
            } else if (type instanceof TypeVariable) {
                return ApiResponse.class;
            } else {
                return type;
            }
        } else {
            return ApiResponse.class;
        }
    }
}
