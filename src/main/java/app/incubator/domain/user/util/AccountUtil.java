/*
 * Persists one Account as a file in the app cache directory so it survives restarts. Saving
 * converts the account to JSON with Gson, passes it through AESCipherUtil.encrypt and writes the
 * result. Loading reads the file, decrypts it and parses it back. All three methods build the same
 * path from ACCOUNT_FILE_NAME, and each catches its own exceptions, so callers never see one.
 */
package app.incubator.domain.user.util;

import android.content.Context;

import app.incubator.domain.user.model.Account;
import app.incubator.lib.common.util.AESCipherUtil;
import app.incubator.lib.common.util.FileUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import timber.log.Timber;

public class AccountUtil {
    /**
     * This field is not final, so changing it moves the file for save, load and clear alike, and a
     * file written under the old name is no longer found.
     */
    public static String ACCOUNT_FILE_NAME = "account.cache";

    public static void saveUserInfoToLocal(Context context, Account account) {
        try {
            // Any failure, whether from Gson, encryption or writing, is logged and dropped, so the
            // caller cannot tell whether the save happened.
            FileUtil.writeLinesToFile(context.getCacheDir().getAbsolutePath() + "/" + ACCOUNT_FILE_NAME, AESCipherUtil.encrypt(new Gson().toJson(account)));
        } catch (Exception e) {
            Timber.e(e, "Fail to save user info");
        }
    }

    public static Account getUserInfoFromLocal(Context context) {
        try {
            String filePath = context.getCacheDir().getAbsolutePath() + "/" + ACCOUNT_FILE_NAME;
            File file = new File(filePath);
            // A missing file means no account was saved, and null is returned without logging.
            if (!file.exists()) {
                return null;
            }
            String content = FileUtil.readLinesFromFile(filePath);
            // The anonymous TypeToken supplies Account's type to Gson. If decryption or parsing
            // fails, control reaches the catch, which also returns null.
            Account account = new Gson().fromJson(AESCipherUtil.decrypt(content),
                    new TypeToken<Account>() {
                    }.getType());
            return account;
        } catch (Exception e) {
            Timber.w(e, "Fail to load user info");
            return null;
        }
    }

    public static void clearUserInfoFromLocal(Context context) {
        try {
            String filePath = context.getCacheDir().getAbsolutePath() + "/" + ACCOUNT_FILE_NAME;
            File file = new File(filePath);
            if (file.exists()) {
                // The boolean result of delete is ignored and any exception is swallowed, so a
                // file that could not be removed goes unreported.
                file.delete();
            }
        } catch (Exception e) {
        }
    }
}
