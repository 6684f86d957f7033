/*
 * Keeps a prebuilt SQLite file, basic_data.db, copied from the app's assets into the database
 * directory. init copies the file when it is absent. When the file is present, repairDatabase
 * opens it read-only and deletes and recopies it if its stored version is below DB_VERSION or it
 * cannot be opened. The helper instance opens that same file and creates no tables itself, so init
 * is expected to run before the helper is used.
 */
package app.incubator.domain.boot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.incubator.lib.common.util.IoUtils;
import app.incubator.skeleton.db.SimpleSQLiteHelper;

import java.io.File;

import timber.log.Timber;

public class BasicDataHelper extends SimpleSQLiteHelper {
    public static String DB_NAME = "basic_data.db";
    /**
     * database version
     */
    public static final int DB_VERSION = 4;

    private final Context context;

    public BasicDataHelper(Context context){
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any real version difference lands in the throwing branch, so the on-disk file must
        // already be at DB_VERSION through init instead of being migrated here.
        Timber.d("onUpgrade: " + oldVersion + " => " + newVersion);
        if(oldVersion == newVersion){
            // no need to upgrade
        } else {
            throw new AssertionError("Please implements onUpgrade correctly!");
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    public static void init(Context context){
        /** 预置数据 */
        createDataBase(context);
    }

    private static boolean createDataBase(Context context) {
        boolean isCopySucceed = true;
        if (!checkDataBase(context)) { // 本地不存在数据库
            isCopySucceed = copyBigDataBase(context); // 从assets拷贝数据库
            return isCopySucceed;
        } else { // 本地存在数据库，检查是否有更新需求
            return repairDatabase(context);
        }
    }

    private static boolean copyBigDataBase(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        return IoUtils.copyAssets(context.getAssets(), DB_NAME, dbFile);
    }

    /**
     * 检查数据库是否存在
     */
    private static boolean checkDataBase(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        return dbFile.exists();
    }

    public static boolean repairDatabase(Context context) {
        String myPath = context.getDatabasePath(DB_NAME).getPath();

        SQLiteDatabase db = null;
        boolean updateRequired = false;
        int dbVersion;

        try {
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY, null);
            dbVersion = db.getVersion();

            if (dbVersion < DB_VERSION) {
                updateRequired = true;
            }
        } catch (Exception e) {
            // Any failure to open or read the file, such as a damaged file, is handled the same as
            // an old version.
            updateRequired = true;
        } finally {
            if (db != null) {
                db.close();
            }
        }

        if (updateRequired) {
            // The old file is removed first so the asset copy starts from an empty path; the
            // return value is whatever the copy reports.
            context.deleteDatabase(DB_NAME);
            return copyBigDataBase(context);
        }
        return true;
    }
}
