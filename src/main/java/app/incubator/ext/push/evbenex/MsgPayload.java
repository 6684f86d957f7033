package app.incubator.ext.push.evbenex;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from JSON; keys that are absent stay null.
 */
public class MsgPayload {
  @SerializedName("eventType") public String eventType;
  @SerializedName("eventMessage") public String eventMessage;
}
