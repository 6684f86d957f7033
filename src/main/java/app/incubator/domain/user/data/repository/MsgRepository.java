/*
 * Exposes the current account's three new-message counts as LiveData and lets callers clear or
 * increment them. Each count is a MediatorLiveData fed by two sources: account changes from
 * AccountCache and key changes from MsgPrefs. Either source makes it re-read the stored count for
 * the current account, or publish 0 when there is no account. All writes go to MsgPrefs, whose
 * change notification then refreshes these LiveData, so the repository keeps no counts of its own.
 */
package app.incubator.domain.user.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import app.incubator.domain.user.data.prefs.MsgPrefs;
import app.incubator.domain.user.model.Account;
import app.incubator.domain.user.util.AccountCache;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 消息
 */
@Singleton
public class MsgRepository {

    private final AccountCache accountCache;
    private final MsgPrefs msgPrefs;

    /**
     * The sources are only listened to while the mediator has active observers; the latest value
     * is picked up when observation starts again.
     */
    private final MediatorLiveData<Integer> newJobMsgCount = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> newRewardMsgCount = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> newHotMsgCount = new MediatorLiveData<>();

    @Inject
    public MsgRepository() {
        this.accountCache = AccountCache.getInstance();
        this.msgPrefs = MsgPrefs.getInstance();

        // Runs when the account is set, switched or cleared, so the count follows the new user or
        // drops to 0 on logout.
        newJobMsgCount.addSource(accountCache.getLiveAccount(), account -> {
            if (account == null) {
                newJobMsgCount.setValue(0);
            } else {
                newJobMsgCount.setValue(msgPrefs.getNewJobMsgCount(account.getId()));
            }
        });
        // The changed key does not say whose count changed, so any key change, even for another
        // kind or user, re-reads the count for the account currently in the cache.
        newJobMsgCount.addSource(msgPrefs.getChanged(), key -> {
            Account account = accountCache.getAccount();
            if (account == null) {
                newJobMsgCount.setValue(0);
            } else {
                newJobMsgCount.setValue(msgPrefs.getNewJobMsgCount(account.getId()));
            }
        });

        newRewardMsgCount.addSource(accountCache.getLiveAccount(), account -> {
            if (account == null) {
                newRewardMsgCount.setValue(0);
            } else {
                newRewardMsgCount.setValue(msgPrefs.getNewRewardMsgCount(account.getId()));
            }
        });
        newRewardMsgCount.addSource(msgPrefs.getChanged(), key -> {
            Account account = accountCache.getAccount();
            if (account == null) {
                newRewardMsgCount.setValue(0);
            } else {
                newRewardMsgCount.setValue(msgPrefs.getNewRewardMsgCount(account.getId()));
            }
        });

        newHotMsgCount.addSource(accountCache.getLiveAccount(), account -> {
            if (account == null) {
                newHotMsgCount.setValue(0);
            } else {
                newHotMsgCount.setValue(msgPrefs.getNewHotMsgCount(account.getId()));
            }
        });
        newHotMsgCount.addSource(msgPrefs.getChanged(), key -> {
            Account account = accountCache.getAccount();
            if (account == null) {
                newHotMsgCount.setValue(0);
            } else {
                newHotMsgCount.setValue(msgPrefs.getNewHotMsgCount(account.getId()));
            }
        });

    }

    /**
     * 获得最新热点消息数量
     */
    public LiveData<Integer> getNewHotMsgCount() {
        return this.newHotMsgCount;
    }

    /**
     * 获得最新分配消息数量
     */
    public LiveData<Integer> getNewJobMsgCount() {
        return this.newJobMsgCount;
    }

    /**
     * 获得最新奖励消息数量
     */
    public LiveData<Integer> getNewRewardMsgCount() {
        return this.newRewardMsgCount;
    }

    /**
     * 清空热点消息
     */
    public void clearNewHotMsgCount() {
        // Clearing is done as a negative increment of the current count, e.g. 7 plus -7 stores 0.
        // With no account, nothing is written.
        Account account = accountCache.getAccount();
        if (account != null) {
            int userId = account.getId();
            msgPrefs.incNewHotMsgCount(userId, -msgPrefs.getNewHotMsgCount(userId));
        }
    }

    /**
     * 清空分配消息
     */
    public void clearNewJobMsgCount() {
        Account account = accountCache.getAccount();
        if (account != null) {
            int userId = account.getId();
            msgPrefs.incNewJobMsgCount(userId, -msgPrefs.getNewJobMsgCount(userId));
        }
    }

    /**
     * 清空奖励消息
     */
    public void clearNewRewardMsgCount() {
        Account account = accountCache.getAccount();
        if (account != null) {
            int userId = account.getId();
            msgPrefs.incNewRewardMsgCount(userId, -msgPrefs.getNewRewardMsgCount(userId));
        }
    }

    /**
     * 添加接受到分配消息
     */
    public void incNewJobMsgCount(int forUserId) {
        // forUserId need not be the logged-in user. Another user's count is stored and appears
        // only once that user is the current account, and ids of 0 or below are ignored.
        msgPrefs.incNewJobMsgCount(forUserId, 1);
    }

    /**
     * 添加接受到奖励消息
     */
    public void incNewRewardMsgCount(int forUserId) {
        msgPrefs.incNewRewardMsgCount(forUserId, 1);
    }

    /**
     * 添加接受到热点消息
     */
    public void incNewHotMsgCount(int forUserId) {
        msgPrefs.incNewHotMsgCount(forUserId, 1);
    }
}
