package app.incubator.lib.common.util;

/**
 * I set the 500ms interval to prevent continuous clicking
 */
public class ItemClickUtils {

    private static long lastClickTime;

    /**
     * Static state shared by all callers. A fast click does not move lastClickTime, so the 500 ms
     * window runs from the last accepted click. A zero or negative gap, such as after a clock
     * change, is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
