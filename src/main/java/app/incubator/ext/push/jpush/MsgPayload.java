/*
 * Gson target for push JSON; absent keys leave fields null.
 */
package app.incubator.ext.push.jpush;

import com.google.gson.annotations.SerializedName;

public class MsgPayload {

    @SerializedName("eventMessage")
    public String eventMessage;

    @SerializedName("eventType")
    public String eventType;
}
