/*
 * Extends the data envelope with an integer total mapped to the JSON field total;
 * Api.Helper.createGson registers its adapter factory alongside the base one.
 */
package app.incubator.lib.common.data.api;

import app.incubator.lib.common.data.api.adapter.ApiResponseAdapterFactory;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ApiResponseWithTotal<T> extends ApiResponse<T> {

    public static final TypeAdapterFactory ADAPTER_FACTORY = new ApiResponseAdapterFactory<>(ApiResponseWithTotal.class, true);

    @SerializedName("total")
    public int total;

    public ApiResponseWithTotal(List<T> data) {
        this.data = data;
    }
}
