/*
 * Keeps per-user counts of new hot, job and reward messages in a private SharedPreferences file,
 * each under its prefix plus the numeric user id. The single instance registers itself as the
 * change listener and republishes every changed key through a LiveData, so observers know to
 * re-read counts. User ids of zero or below are rejected: getters return 0 and increments do
 * nothing.
 */
package app.incubator.domain.user.data.prefs;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;

import app.incubator.skeleton.Skeleton;

public class MsgPrefs implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String PREF_NAME = "app_msg";
    private static final String KEY_NEW_HOT_MSG_COUNT_PREFIX = "new_hot_msg_count:";
    private static final String KEY_NEW_JOB_MSG_COUNT_PREFIX = "new_job_msg_count:";
    private static final String KEY_NEW_REWARD_MSG_COUNT_PREFIX = "new_reward_msg_count:";

    private static MsgPrefs instance;

    public static synchronized MsgPrefs getInstance() {
        if (instance == null) {
            instance = new MsgPrefs(Skeleton.app());
        }
        return instance;
    }

    /**
     * Carries the name of the last changed key. It says nothing about which user or count kind
     * changed beyond what the key itself encodes.
     */
    private final MutableLiveData<String> changed = new MutableLiveData<>();
    private final SharedPreferences prefs;

    private MsgPrefs(Context context) {
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // SharedPreferences holds listeners only weakly, so registration lasts as long as the
        // static instance keeps this object reachable.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public LiveData<String> getChanged() {
        return this.changed;
    }

    public int getNewHotMsgCount(int userId) {
        if (!isValidUser(userId)) {
            return 0;
        }
        return prefs.getInt(KEY_NEW_HOT_MSG_COUNT_PREFIX + userId, 0);
    }

    /**
     * inc may be negative, and the result is clamped at zero. For example, count 2 with inc -5
     * stores 0, and count 2 with inc 3 stores 5. The job and reward variants below follow the same
     * rule.
     */
    public void incNewHotMsgCount(int userId, int inc) {
        if (!isValidUser(userId)) {
            return;
        }
        int count = getNewHotMsgCount(userId);
        prefs.edit().putInt(
                KEY_NEW_HOT_MSG_COUNT_PREFIX + userId,
                Math.max(0, count + inc)
        ).apply();
    }

    public int getNewJobMsgCount(int userId) {
        if (!isValidUser(userId)) {
            return 0;
        }
        return prefs.getInt(KEY_NEW_JOB_MSG_COUNT_PREFIX + userId, 0);
    }

    public void incNewJobMsgCount(int userId, int inc) {
        if (!isValidUser(userId)) {
            return;
        }
        int count = getNewJobMsgCount(userId);
        prefs.edit().putInt(
                KEY_NEW_JOB_MSG_COUNT_PREFIX + userId,
                Math.max(0, count + inc)
        ).apply();
    }

    public int getNewRewardMsgCount(int userId) {
        if (!isValidUser(userId)) {
            return 0;
        }
        return prefs.getInt(KEY_NEW_REWARD_MSG_COUNT_PREFIX + userId, 0);
    }

    public void incNewRewardMsgCount(int userId, int inc) {
        if (!isValidUser(userId)) {
            return;
        }
        int count = getNewRewardMsgCount(userId);
        prefs.edit().putInt(
                KEY_NEW_REWARD_MSG_COUNT_PREFIX + userId,
                Math.max(0, count + inc)
        ).apply();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // SharedPreferences delivers this callback on the main thread, which LiveData.setValue
        // requires.
        this.changed.setValue(key);
    }

    private boolean isValidUser(int userId) {
        return userId > 0;
    }
}
