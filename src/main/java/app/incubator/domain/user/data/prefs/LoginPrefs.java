/*
 * Stores the logged-in user's name, password, phone, auto-login flag and per-user login counts in
 * a private SharedPreferences file. One instance is created lazily and shared across the process.
 * Each getter and updater touches a single key, and the password passes through AESCipherUtil so
 * only its encrypted form is stored. load gathers every key into a UserLogin. save writes back
 * only the non-null fields and can also raise the login counter for that user.
 */
package app.incubator.domain.user.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.incubator.domain.user.model.UserLogin;
import app.incubator.lib.common.util.AESCipherUtil;
import app.incubator.skeleton.Skeleton;

/**
 * 用户登录后将用户登录信息保存本地
 */
public class LoginPrefs {
    private static final String PREF_NAME = "login";

    private static final String KEY_USER = "user";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PHONE = "phone";

    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_LOGIN_COUNT_PREFIX = "login_count:";

    /**
     * Synchronized so that concurrent first calls still create only one instance, built from the
     * context returned by Skeleton.app().
     */
    public static synchronized LoginPrefs getInstance() {
        if (instance == null) {
            instance = new LoginPrefs(Skeleton.app());
        }
        return instance;
    }

    private static LoginPrefs instance;

    private final SharedPreferences prefs;

    private LoginPrefs(Context context) {
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getUser() {
        return prefs.getString(KEY_USER, "");
    }

    /**
     * An absent or empty stored value, or one that fails to decrypt, yields "" instead of an
     * exception, so callers only need to test for emptiness.
     */
    public String getPassword() {
        String password = prefs.getString(KEY_PASSWORD, "");
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            return AESCipherUtil.decrypt(password);
        } catch (Exception e) {
            return "";
        }
    }

    public void updateUser(@NonNull String user) {
        prefs.edit().putString(KEY_USER, user).apply();
    }

    /**
     * If encryption throws, an empty string is written, and getPassword later reads it back as "".
     */
    public void updatePassword(@NonNull String password) {
        String savePassword = "";
        try {
            savePassword = AESCipherUtil.encrypt(password);
        } catch (Exception e) {
        }
        prefs.edit().putString(KEY_PASSWORD, savePassword).apply();
    }

    public String getPhone() {
        return prefs.getString(KEY_PHONE, "");
    }

    public void updatePhone(@NonNull String phone) {
        prefs.edit().putString(KEY_PHONE, phone).apply();
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean(KEY_AUTO_LOGIN, false);
    }

    public void updateAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    /**
     * Counts are kept per user under "login_count:" plus the name, e.g. user "u1" uses key
     * "login_count:u1". A null or empty user returns 0 without reading.
     */
    public int getLoginCount(String user) {
        if (TextUtils.isEmpty(user)) {
            return 0;
        }
        return prefs.getInt(KEY_LOGIN_COUNT_PREFIX + user, 0);
    }

    /**
     * Read, increment, write: apply() updates the in-memory values at once, so a following
     * getLoginCount sees the new count. For example, a stored 2 becomes 3, which is returned. A
     * null or empty user stores nothing and returns 0.
     */
    public int incLoginCount(String user) {
        if (TextUtils.isEmpty(user)) {
            return 0;
        }
        String key = KEY_LOGIN_COUNT_PREFIX + user;
        int count = prefs.getInt(key, 0);
        count++;
        prefs.edit().putInt(key, count).apply();
        return count;
    }

    /**
     * Auto-login needs the flag, a stored phone, a user and a password that decrypts to a
     * non-empty value; if any one is missing the result is false.
     */
    public boolean isAutoLoginNeeded() {
        if (!isAutoLogin() || TextUtils.isEmpty(getPhone())) {
            return false;
        }
        String user = getUser();
        String password = getPassword();
        return !TextUtils.isEmpty(user) && !TextUtils.isEmpty(password);
    }

    public UserLogin load() {
        UserLogin userLogin = new UserLogin();
        userLogin.user = getUser();
        userLogin.password = getPassword();
        // getPassword returns "" rather than null, so the length is 0 when no password is stored.
        userLogin.passwordLength = userLogin.password.length();
        userLogin.autoLogin = isAutoLogin();
        userLogin.phone = getPhone();
        userLogin.loginCount = getLoginCount(userLogin.user);
        return userLogin;
    }

    /**
     * Null fields leave their stored values untouched, which allows partial updates, and a null
     * userLogin writes nothing. The counter uses userLogin.user as given, so a null user changes
     * no count.
     */
    public void save(UserLogin userLogin, boolean incLoginCount) {
        if (userLogin == null) {
            return;
        }
        if (userLogin.user != null) {
            updateUser(userLogin.user);
        }
        if (userLogin.password != null) {
            updatePassword(userLogin.password);
        }
        if (userLogin.autoLogin != null) {
            updateAutoLogin(userLogin.autoLogin);
        }
        if (userLogin.phone != null) {
            updatePhone(userLogin.phone);
        }
        if (incLoginCount) {
            incLoginCount(userLogin.user);
        }
    }
}
