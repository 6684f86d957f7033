/*
 * Keeps the current Account in a LiveData shared across the process and reports every change to
 * Skeleton.notifyAccountChanged. Load, login, logout and reset each set the LiveData value first
 * and only then notify, passing a matching fire type, so code that reads getAccount during the
 * notification already sees the new value. Observers can watch getLiveAccount, while getAccount
 * and hasAccountLogin read the latest value directly.
 */
package app.incubator.domain.user.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import app.incubator.domain.user.model.Account;
import app.incubator.lib.common.data.api.AccountId;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.account.AccountObserver;

public class AccountCache {
    /**
     * LiveData.setValue must run on the main thread, so every mutator below must too; the value is
     * null whenever no account is held.
     */
    private final MutableLiveData<Account> account = new MutableLiveData<>();

    private static AccountCache accountCache;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AccountCache getInstance() {
        if (accountCache == null) {
            accountCache = new AccountCache();
        }
        return accountCache;
    }

    @Nullable
    public Account getAccount() {
        return account.getValue();
    }

    public LiveData<Account> getLiveAccount() {
        return account;
    }


    /**
     * Restores a stored account. Unlike loginAccount, a null argument is not ignored: it clears
     * the value and still notifies ACCOUNT_LOAD with a null id and token.
     */
    public void loadAccount(Account user) {
        if (user == null) {
            this.account.setValue(null);
            onAccountChanged(null, null, AccountObserver.FireType.ACCOUNT_LOAD);
            return;
        }
        this.account.setValue(user);
        onAccountChanged(AccountId.create(user.getId()), user.getAccessToken(), AccountObserver.FireType.ACCOUNT_LOAD);
    }

    /**
     * A null user is dropped: the current value is left as it is and nothing is notified.
     */
    public void loginAccount(Account user) {
        if (user == null) {
            return;
        }
        this.account.setValue(user);
        onAccountChanged(AccountId.create(user.getId()), user.getAccessToken(), AccountObserver.FireType.ACCOUNT_LOGIN);
    }

    public void logoutAccount() {
        account.setValue(null);
        onAccountChanged(null, null, AccountObserver.FireType.ACCOUNT_LOGOUT);
    }

    /**
     * Works like logoutAccount, except that the fire type is ACCOUNT_RESET, so observers can tell
     * the two apart.
     */
    public void resetAccount() {
        account.setValue(null);
        onAccountChanged(null, null, AccountObserver.FireType.ACCOUNT_RESET);
    }

    private void onAccountChanged(AccountId id, String accessToken, AccountObserver.FireType fireType) {
        Skeleton.notifyAccountChanged(id, accessToken, fireType);
    }

    /**
     * True only while the LiveData holds a non-null Account; loadAccount(null), logoutAccount and
     * resetAccount each clear it.
     */
    public boolean hasAccountLogin() {
        Account account = getAccount();
        return account != null;
    }
}
