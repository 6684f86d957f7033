package app.incubator.ext.push.evbenex;

/**
 * Immutable pair of message text and its time value.
 */
public class AppMsg {
  public final String msg;
  public final long time;

  public AppMsg(String mMsg, long mTime) {
    this.msg = mMsg;
    this.time = mTime;
  }
}
