/*
 * Extends the data envelope with a message string mapped to the JSON field message;
 * Api.Helper.createGson registers its adapter factory alongside the base one.
 */
package app.incubator.lib.common.data.api;

import app.incubator.lib.common.data.api.adapter.ApiResponseAdapterFactory;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ApiResponseWithMessage<T> extends ApiResponse<T> {

    public static final TypeAdapterFactory ADAPTER_FACTORY = new ApiResponseAdapterFactory<>(ApiResponseWithMessage.class, true);

    @SerializedName("message")
    public String message;

    public ApiResponseWithMessage(List<T> data) {
        this.data = data;
    }
}
