package app.incubator.ext.push.evbenex;

import app.incubator.lib.common.util.DateFormats;

import com.google.gson.Gson;
import com.evbenex.sdk.callback.AppMsgCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Process-wide receiver for SDK push messages; turns each into a payload and hands it to the
 * notification helper.
 */
public class MsgStore implements AppMsgCallback {

  public static final MsgStore INSTANCE = new MsgStore();

  private MsgStore() {
  }

  private final Gson gson = new Gson();

  private final List<AppMsg> mMsgList = new ArrayList<>();

  public List<AppMsg> getMsgList() {
    return mMsgList;
  }

  MsgNotificationHelper msgNotificationHelper;

  volatile int userId;

  /**
   * Any parse or notify failure is only logged, never thrown back to the SDK. Messages that arrive
   * before a helper is assigned are dropped.
   */
  @Override
  public boolean onReceive(String s, long l) {
    Timber.i("Evbenex.onReceive message: %s, %s", s, DateFormats.ui().toDatetime(new Date(l)));
    try {
      MsgPayload payload = gson.fromJson(s, MsgPayload.class);
      if (msgNotificationHelper != null) {
        msgNotificationHelper.notify(userId, payload);
      }
    } catch (Throwable e) {
      Timber.w(e, "Fail to parse received push msg");
    }
    return false;
  }
}
