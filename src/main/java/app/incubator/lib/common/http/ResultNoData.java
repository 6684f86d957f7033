/*
 * Gson envelope holding a numeric result code and a message. The field initializer makes the
 * message an empty string when the JSON omits it.
 */
package app.incubator.lib.common.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultNoData {
    @Expose
    @SerializedName("result")
    public Integer result;

    @Expose
    @SerializedName("message")
    public String message = "";

    /**
     * A missing code counts as neither success nor expiry. The value 0 means success, and 100
     * means the login has expired.
     */
    public boolean resultOk() {
        return result != null && result == 0;
    }

    public boolean resultIsLoginExpire() {
        return result != null && result == 100;
    }
}
