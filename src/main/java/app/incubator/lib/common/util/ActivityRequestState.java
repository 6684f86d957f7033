package app.incubator.lib.common.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * The last request an activity started for a result, kept across its recreation, so the result
 * handler can still read what was asked for (as the file a camera writes to).
 */
public class ActivityRequestState {

    private static final String KEY_INTENT = "activity_request_state:intent";
    private static final String KEY_EXTRAS = "activity_request_state:extras";
    private static final String KEY_REQUEST_CODE = "activity_request_state:request_code";

    private Intent requestIntent;
    private Bundle extras;
    private int requestCode = -1;

    public void setRequestState(Intent requestIntent, Bundle extras, int requestCode) {
        this.requestIntent = requestIntent;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    public Intent getRequestIntent() {
        return requestIntent;
    }


    public void onSave(Bundle outState) {
        outState.putParcelable(KEY_INTENT, requestIntent);
        outState.putBundle(KEY_EXTRAS, extras);
        outState.putInt(KEY_REQUEST_CODE, requestCode);
    }

    public void onLoad(Bundle savedState) {
        if (savedState == null) return;
        requestIntent = savedState.getParcelable(KEY_INTENT);
        extras = savedState.getBundle(KEY_EXTRAS);
        requestCode = savedState.getInt(KEY_REQUEST_CODE, -1);
    }
}
