/*
 * Models the JSON envelope whose data field holds a list of items, and supplies transformers that
 * strip the envelope down to the list or to its first item.
 */
package app.incubator.lib.common.data.api;

import app.incubator.lib.common.data.api.adapter.ApiResponseAdapterFactory;
import app.incubator.lib.common.util.Func;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ApiResponse<T> {

    public static final TypeAdapterFactory ADAPTER_FACTORY = new ApiResponseAdapterFactory<>(ApiResponse.class, true);
    /**
     * One raw transformer instance is shared and cast to every element type by unBoxList.
     */
    private static final Func.Transformer UN_BOX = (Func.Transformer<ApiResponse, List>) response -> response.data;
    @SerializedName("data")
    public List<T> data;

    public ApiResponse() {
    }

    public ApiResponse(T single) {
        data = Collections.singletonList(single);
    }

    public ApiResponse(List<T> data) {
        this.data = data;
    }

    public static <T> Func.Transformer<ApiResponse<T>, List<T>> unBoxList() {
        return UN_BOX;
    }

    public static <T> Func.Transformer<ApiResponse<T>, T> unBoxOne() {
        return response -> {
            // Empty data throws here and null data throws NullPointerException; Helper.unBox turns
            // both into a ConvertException.
            if (response.data.isEmpty()) throw new RuntimeException("Empty data");
            return response.data.get(0);
        };
    }
}
