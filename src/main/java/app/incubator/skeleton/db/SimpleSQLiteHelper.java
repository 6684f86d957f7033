/*
 * Base for SQLite helpers that wraps common insert, delete, update, count and query calls. Each
 * wrapper opens the database, catches any exception, logs it through Timber and returns a sentinel
 * instead of throwing: -1 for writes, 0 for counts and null for cursors. Subclasses still supply
 * onCreate and onUpgrade, and can build tables through executeSQL with the database those
 * callbacks receive, which rethrows instead of swallowing. Cursors returned here belong to the
 * caller, who must close them.
 */
package app.incubator.skeleton.db;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

public abstract class SimpleSQLiteHelper extends SQLiteOpenHelper {
    public SimpleSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The SQLiteOpenHelper constructor taking a DatabaseErrorHandler exists only from API 11.
     */
    @TargetApi(11)
    public SimpleSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * @param tableName 表名
     * @param values    (key, value)
     * @return 插入成功返回插入的行号, 否则返回-1
     * @see SQLiteDatabase#insert(String, String, ContentValues)
     */
    public long add(String tableName, ContentValues values) {
        // Stays -1 if opening the database throws, the same value insert returns when the row
        // cannot be inserted.
        long insertID = -1;
        try {
            insertID = getWritableDatabase().insert(tableName, null, values);
        } catch (Exception e) {
            Timber.e(e, "add<<getWritableDatabase<<" + e.getMessage());
        }
        return insertID;
    }

    public int delete(String tableName, String whereClause, String[] whereArgs) {
        // -1 on failure tells an error apart from a delete that matched 0 rows; on success this
        // holds the count of rows removed.
        int rowNum = -1;
        try {
            rowNum = getWritableDatabase().delete(tableName, whereClause, whereArgs);
        } catch (Exception e) {
            Timber.e(e, "delete<<getWritableDatabase<<" + e.getMessage());
        }
        return rowNum;
    }

    public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        // Holds the number of rows changed, not an insert id, and stays -1 on failure.
        int insertID = -1;
        try {
            insertID = getWritableDatabase().update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            Timber.e(e, "delete<<getWritableDatabase<<");
        }
        return insertID;
    }

    public int update(String tableName, String whereKey, String val, ContentValues values) {
        int insertID = -1;
        // Example: whereKey "id" and val "7" give the clause "id=?" with args {"7"}, so the value
        // is bound rather than pasted into the SQL.
        String whereClause = whereKey + "=?";
        String[] whereArgs = {val};
        try {
            insertID = getWritableDatabase().update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            Timber.e(e, "update<<getWritableDatabase<<" + e.getMessage());
        }
        return insertID;
    }

    public long getTotalCounts(String tableName, String whereClause, String[] whereArgs) {
        long rowNum = 0;
        Cursor cursor = null;
        try {
            // Example: tableName "notes", whereClause "done=?" and whereArgs {"1"} run "select
            // count(*) from notes where done=?", and the single row holds the count in column 0.
            // whereClause is pasted after "where", so it has to be a non-empty condition.
            cursor = getReadableDatabase().rawQuery("select count(*) from " + tableName + " where " + whereClause, whereArgs);
            // If the query yields no row, the count stays 0, the same value as on an error.
            if (cursor.moveToNext()) {
                rowNum = cursor.getLong(0);
            }
        } catch (Exception e) {
            Timber.e(e, "getTotalCounts<<getWritableDatabase<<" + e.getMessage());
        } finally {
            // The cursor is closed on every path because the count has already been copied out.
            if (null != cursor) {
                cursor.close();
            }
        }
        return rowNum;
    }

    /**
     * 查询出错时返回null(游标为null)
     *
     * @param tableName 表名
     * @param key       key
     * @param val       val
     * @return 结果游标; (SQL错误返回null)
     */
    public Cursor get(String tableName, String key, String val) {
        Cursor cursor = null;
        String whereClause = " where " + key + "=?";
        String[] whereArgs = {val};
        // Example: "notes", "id" and "7" give "select * from notes  where id=?" bound to {"7"}.
        // tableName and key are pasted as text, and only val is bound.
        String sql = String.format("select * from %1s %2s", tableName, whereClause);
        try {
            // Reads go through the writable database here, as in both query methods.
            cursor = getWritableDatabase().rawQuery(sql, whereArgs);
        } catch (Exception e) {
            Timber.e(e, "get<<getWritableDatabase<<" + e.getMessage());
        }
        return cursor;
    }

    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Exception e) {
            Timber.e(e, "query<<getWritableDatabase<<" + e.getMessage());
        }
        return cursor;
    }

    /**
     * <code>其他query由于语法复杂，如果通过(columns,selection,selectionArgs)方式不能达到可以考虑rawQuery(sql, selectionArgs)方式</code>
     *
     * @param sql           可以自定义整个SQL
     * @param selectionArgs 动态匹配的值
     * @return 结果游标
     */
    public Cursor query(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            Timber.e(e, "query<<getWritableDatabase<<" + e.getMessage());
        }
        return cursor;
    }

    public void executeSQL(String sql) {
        try {
            // The inner overload already logs and rethrows, so a failure is logged a second time
            // here and then swallowed.
            executeSQL(sql, getWritableDatabase());
        } catch (Exception e) {
            Timber.e(e, "executeSQL<<getWritableDatabase<<" + e.getMessage());
        }
    }

    public void executeSQL(String sql, SQLiteDatabase sqLiteDatabase) {
        try {
            // Errors are logged and rethrown, so onCreate and onUpgrade do not complete after a failure.
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            Timber.e(e, "executeSQL<<getWritableDatabase<<" + e.getMessage());
            throw e;
        }
    }
}
