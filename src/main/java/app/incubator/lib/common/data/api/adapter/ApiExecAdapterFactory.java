/*
 * Lets service methods declare an ApiResponse type directly. The call then runs synchronously at
 * the moment Retrofit adapts it, that is, when the service method is invoked. A failure surfaces
 * as the ApiException from getApiResponse, thrown unchecked because adapt cannot declare it.
 */
package app.incubator.lib.common.data.api.adapter;

import app.incubator.lib.common.data.api.ApiException;
import app.incubator.lib.common.data.api.ApiResponse;
import app.incubator.lib.common.util.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ApiExecAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<ApiResponse<?>, ApiResponse<?>> get(
            final Type returnType,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        // isAssignableFrom also accepts subclasses of ApiResponse, and the full declared return
        // type is the type Retrofit parses.
        if (ApiResponse.class.isAssignableFrom(Types.getRawType(returnType))) {
            return new CallAdapter<ApiResponse<?>, ApiResponse<?>>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public ApiResponse<?> adapt(Call<ApiResponse<?>> call) {
                    try {
                        return ApiCallAdapterFactory.getApiResponse(call);
                    } catch (ApiException e) {
                        // sneakyThrow rethrows the checked ApiException without wrapping it. The
                        // Error after it only satisfies the compiler and is not reached.
                        sneakyThrow(e);
                        throw new Error(e);
                    }
                }
            };
        }
        return null;
    }

    /**
     * sneakyThrow0 always throws, so the cast to RuntimeException is never evaluated. The erased
     * cast to T lets a checked Throwable escape from a method that does not declare it.
     */
    static void sneakyThrow(Throwable t) {
        throw (RuntimeException) sneakyThrow0(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow0(Throwable t) throws T {
        throw (T) t;
    }
}
