/*
 * Exposes a permission name as a constant for code that checks it.
 */
package app.incubator.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.laoxiangkuailai.permission.JPUSH_MESSAGE";
  }
}
