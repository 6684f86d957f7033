/*
 * Decides, per key, whether enough time has passed since the last accepted fetch. Each accepted
 * call stamps the key with the current uptime. A refused call leaves the stamp unchanged, and
 * reset forgets a key so that its next check is accepted. Both public methods lock on the
 * instance, so they never interleave.
 */
package app.incubator.domain.user.util;

import android.os.SystemClock;
import android.support.v4.util.ArrayMap;

import java.util.concurrent.TimeUnit;

/**
 * 限速器
 */
public class RateLimiter<KEY> {

    /**
     * key - timestamp
     */
    private ArrayMap<KEY, Long> timestamps = new ArrayMap<>();

    /**
     * 过时 ms
     */
    private final long timeout;

    /**
     * duration 时间 limit from once used.
     */
    public RateLimiter(int duration, TimeUnit timeUnit) {
        // A negative duration gives a negative timeout, so every check for a key after its first
        // one is accepted.
        this.timeout = timeUnit.toMillis(duration);
    }

    /**
     * 检查是否需要重新加载
     */
    public boolean shouldFetch(KEY key) {
        // Lookup, comparison and store happen under one lock, so two threads cannot both be
        // accepted for the same stale key.
        synchronized (this) {
            Long lastFetch = timestamps.get(key);
            // The comparison below is strictly greater: with a 10000 ms timeout and a stamp at
            // 1000, a call at 11000 is refused, and a call at 11001 is accepted and restamped.
            long now = now();
            if (lastFetch == null) {
                // 如果为 null(首次进入) 放个时间戳，返回 true 表正在 load
                this.timestamps.put(key, now);
                return true;
            }
            // 间隔大于延时，返回 true
            if (now - lastFetch > this.timeout) {
                // 放置时间戳
                this.timestamps.put(key, now);
                return true;
            }
            // 没超时，返回 false
            return false;
        }
    }

    private long now() {
        // uptimeMillis does not count deep sleep, so time the device spends asleep does not count
        // toward the timeout.
        return SystemClock.uptimeMillis();
    }

    /**
     * 重置
     */
    public synchronized void reset(KEY key) {
        // Removing a key that is not present does nothing.
        this.timestamps.remove(key);
    }
}
