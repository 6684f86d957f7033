/*
 * Adds an optional payload under the JSON key data to the result code and message of ResultNoData.
 */
package app.incubator.lib.common.http;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultData<Data> extends ResultNoData {
    @Expose
    @SerializedName("data")
    @Nullable
    public Data data;
}
