/*
 * Writes strings, byte arrays and bitmaps to files or content URIs, copies assets, files and
 * streams into files, reads whole streams back as UTF-8 text, and resolves storage directories
 * with fallbacks from external to internal locations. Every file writer opens its output through
 * openFileOutputStream, which first creates missing parent directories. The boolean writers log
 * failures through Timber and return false instead of throwing. The copy helpers all funnel into
 * copyStream(InputStream, File), which owns and closes the output stream, while each caller closes
 * its own input. The directory helpers share ensureDirsExist and fall back between external and
 * internal locations, so they return a path even when external storage is unusable.
 */
package app.incubator.lib.common.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import app.incubator.lib.common.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class IoUtils {

    /**
     * isFile compares this exactly against Uri.getScheme(), so only a lowercase "file" scheme
     * matches.
     */
    public static final String SCHEME_FILE = "file";

    public static boolean saveFile(File file, String body) {
        // Encodes the text as UTF-8 and delegates, so the byte-array overload's result and cleanup
        // rules apply unchanged.
        return saveFile(file, Texts.str(body).getBytes(Texts.UTF_8));
    }

    /**
     * Returns true only when the stream opened, the whole array was written and close succeeded.
     */
    public static boolean saveFile(File file, byte[] bytes) {
        FileOutputStream out;
        try {
            out = openFileOutputStream(file);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[saveFile] Couldn't open output");
            return false;
        }
        try {
            out.write(bytes);
        } catch (IOException e) {
            Timber.d(e, "[saveFile] Couldn't write");
            IoUtils.close(out);
            return false;
        } catch (Throwable e) {
            IoUtils.close(out);
            throw e;
        }
        // A failed close counts as a failed save, and the file is deleted rather than left
        // possibly incomplete.
        boolean success = close(out);
        if (!success) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return success;
    }

    public static boolean saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out;
        try {
            out = openFileOutputStream(file);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[saveBitmap] Couldn't open file output");
            return false;
        }
        boolean compressed;
        try {
            // compress reports its own success, which is kept separately because it does not throw
            // on failure.
            compressed = bitmap.compress(format, quality, out);
        } catch (Throwable e) {
            IoUtils.close(out);
            throw e;
        }
        // close(out) sits first in the && so the stream is closed even when compress returned
        // false; either failure removes the file.
        boolean success = close(out) && compressed;
        if (!success) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        return success;
    }

    public static boolean saveBitmap(ContentResolver resolver, Uri uri,
            Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        OutputStream out;
        try {
            out = resolver.openOutputStream(uri);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[saveBitmap] Couldn't open uri output");
            return false;
        }
        boolean compressed;
        try {
            compressed = bitmap.compress(format, quality, out);
        } catch (Throwable e) {
            IoUtils.close(out);
            throw e;
        }
        boolean success = close(out) && compressed;
        if (!success) {
            // Here the target is removed through the resolver, because a content URI may not map
            // to a File.
            resolver.delete(uri, null, null);
        }
        return success;
    }

    /**
     * The finally closes the asset stream whatever copyStream returns, while copyStream closes
     * and, on failure, deletes the target.
     */
    public static boolean copyAssets(AssetManager am, String from, File to) {
        InputStream in;
        try {
            in = am.open(from);
        } catch (IOException e) {
            Timber.d(e, "[copyAssets] Couldn't open assets");
            return false;
        }
        try {
            return copyStream(in, to);
        } finally {
            IoUtils.close(in);
        }
    }

    public static boolean copyFile(File from, File to) {
        FileInputStream in;
        try {
            in = new FileInputStream(from);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[copyFile] Couldn't open input");
            return false;
        }
        try {
            // Same ownership as copyAssets: this method closes the input and copyStream handles
            // the output.
            return copyStream(in, to);
        } finally {
            IoUtils.close(in);
        }
    }

    public static boolean copyFile(ContentResolver resolver, Uri from, File to) {
        InputStream in;
        try {
            in = resolver.openInputStream(from);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[copyFile] Couldn't open uri input");
            return false;
        }
        try {
            // Reads any URI the resolver can open, for example a content or file URI, into a local
            // file.
            return copyStream(in, to);
        } finally {
            IoUtils.close(in);
        }
    }

    /**
     * Does not close in; callers own it. Returns true only if the copy finished and the output
     * closed cleanly.
     */
    public static boolean copyStream(InputStream in, File to) {
        FileOutputStream out;
        try {
            out = openFileOutputStream(to);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[copyStream] Couldn't open output");
            return false;
        }
        boolean success = false;
        try {
            copyStream(in, out);
            success = true;
        } catch (IOException e) {
            Timber.d(e, "[copyStream] Couldn't copy");
            success = false;
        } finally {
            // Runs in finally so the output is closed even when an unchecked error escapes, and a
            // failed close turns a completed copy into a failure.
            success &= IoUtils.close(out);
        }
        // Any failure deletes the target so a partial copy is not left behind.
        if (!success) {
            Timber.d("[copyStream] Copy failed");
            //noinspection ResultOfMethodCallIgnored
            to.delete();
        }
        return success;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, e.g. 2500 bytes go as 1024, 1024 and 452;
     * neither stream is flushed or closed here and IOException reaches the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static FileOutputStream openFileOutputStream(File file) throws FileNotFoundException {
        // The result is ignored; if the parent still doesn't exist, the FileOutputStream
        // constructor throws FileNotFoundException, which callers turn into false.
        ensureDirsExist(file.getParentFile());
        return new FileOutputStream(file);
    }

    /**
     * Null counts as already closed and returns true; only an IOException from close gives false.
     */
    public static boolean close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Timber.d(e, "[close] Close failed");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns "" both when the file can't be opened and when reading fails, so callers can't tell
     * an empty file from an error.
     */
    public static String readString(File f) {
        FileInputStream fin;
        try {
            fin = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            Timber.d(e, "[readString] Couldn't open input: %s", f);
            return "";
        }
        try {
            return readString(fin);
        } catch (Exception e) {
            Timber.d(e, "[readString] Couldn't read input: %s", f);
            return "";
        } finally {
            close(fin);
        }
    }

    public static String readString(InputStream input) throws Exception {
        return new String(toByteArray(input), Texts.UTF_8);
    }

    /**
     * Buffers the entire stream in memory in 4096-byte reads; the input is left open for the
     * caller.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    @TargetApi(18)
    private static long getExtStorageAvailableApi18() {
        if (hasExtStorage()) {
            File extStorageDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(extStorageDir.getAbsolutePath());
            // Available bytes are available blocks times block size, e.g. 1000 blocks of 4096
            // bytes give 4,096,000.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } else {
            return 0;
        }
    }

    private static long getExtStorageAvailableSmallerThanApi18() {
        if (hasExtStorage()) {
            File extStorageDir = Environment.getExternalStorageDirectory();
            // The cast to long is applied before the multiply, so the int product cannot overflow;
            // 600,000 blocks of 4096 bytes would exceed Integer.MAX_VALUE.
            StatFs stat = new StatFs(extStorageDir.getAbsolutePath());
            //noinspection deprecation
            return (long) stat.getAvailableBlocks() * stat.getBlockSize();
        } else {
            return 0;
        }
    }

    public static long getExtStorageAvailable() {
        // The long-returning StatFs getters exist only from API 18, so older devices take the
        // int-based path.
        if (Build.VERSION.SDK_INT >= 18) {
            return getExtStorageAvailableApi18();
        } else {
            return getExtStorageAvailableSmallerThanApi18();
        }
    }

    /**
     * Only the read-write mounted state counts; read-only media returns false.
     */
    public static boolean hasExtStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return (Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }

    public static boolean rmFile(File file) {
        // True when nothing exists at the path or a regular file was deleted; a directory returns
        // false and is left untouched.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Returns true for a missing path; the &= keeps visiting the remaining children after a failed
     * deletion, so the result is true only if every deletion succeeded.
     */
    public static boolean rmR(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean result = true;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                result &= rmR(child);
            }
        } else {
            //noinspection ResultOfMethodCallIgnored
            result = file.delete();
        }
        return result;
    }

    /**
     * Sums file lengths recursively; a directory adds nothing itself, and a missing path
     * contributes the 0 that length() returns.
     */
    public static long getTotalLength(File dir) {
        if (dir.isDirectory()) {
            long len = 0;
            for (File child : dir.listFiles()) {
                len += getTotalLength(child);
            }
            return len;
        } else {
            return dir.length();
        }
    }

    /**
     * @param dir The directory
     * @return Whether the directory exists after trying to create it.
     */
    public static boolean ensureDirsExist(File dir) {
        // The last isDirectory covers mkdirs returning false because the directory was created
        // elsewhere between the two checks.
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }

    public static File fromFilesDir(Context context, String subPath) {
        // Strips one leading separator so subPath is treated as relative to the chosen directory.
        if (subPath != null && subPath.startsWith(File.separator)) {
            subPath = subPath.substring(File.separator.length());
        }

        File dir = null;
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (dirs != null) {
            // Only the first entry, the primary external files directory, is considered.
            dir = dirs[0];
        }

        if (dir != null && !ensureDirsExist(dir)) {
            dir = null;
        }
        if (dir == null) {
            // Falls back to internal storage when the external directory is missing or cannot be
            // created.
            dir = context.getFilesDir();
        }
        if (dir == null) {
            // Last resort returns the external directory even though it could not be created, so
            // callers still get a path.
            dir = dirs != null ? dirs[0] : null;
        }
        if (subPath == null) {
            // With a null subPath the base directory itself is returned; otherwise the returned
            // child path is not created.
            return dir;
        }
        return new File(dir, subPath);
    }

    public static File fromCacheDir(Context context, String subPath) {
        if (subPath != null && subPath.startsWith(File.separator)) {
            subPath = subPath.substring(File.separator.length());
        }
        // Same fallback order as fromFilesDir: external cache if creatable, then internal cache,
        // then the uncreated external cache.
        File externalDir = context.getExternalCacheDir();
        File dir = externalDir;
        if (dir != null && !IoUtils.ensureDirsExist(dir)) {
            dir = null;
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (dir == null) {
            dir = externalDir;
        }
        if (subPath == null) {
            return dir;
        }
        return new File(dir, subPath);
    }

    /**
     * Counts a file as private only when it lies under the application data directory.
     */
    public static boolean isAppPrivate(Context context, File file) {
        return isInDataDir(context, file);
    }

    public static boolean isInDataDir(Context context, File file) {
        if (file == null) {
            return false;
        }
        String path = context.getApplicationInfo().dataDir;
        if (path != null) {
            File dataDir = new File(path);
            String dataDirPath = dataDir.getAbsolutePath();
            String filePath = file.getAbsolutePath();
            // The separator check stops a sibling sharing the prefix, e.g. a data dir
            // /data/data/pkg would otherwise match /data/data/pkg2/file.
            return filePath.equals(dataDirPath) || filePath.startsWith(dataDirPath + File.separator);
        }
        return false;
    }

    @NonNull
    public static File getDCIMDirectory(String subdir) {
        File directory = getAvailableExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Only the DCIM directory is created; the subdir path is returned without being created.
        return new File(directory, subdir);
    }

    @NonNull
    public static File getAvailableExternalStoragePublicDirectory(String type) {
        File directory = Environment.getExternalStoragePublicDirectory(type);

        // Failure is only logged; the path is returned anyway.
        if (!IoUtils.ensureDirsExist(directory)) {
            Timber.v("Fail to create public storage directory: " + directory);
        }
        return directory;
    }

    @NonNull
    public static File fromPublicPath(Context context, String subPath) {
        // The base folder name comes from a string resource and is used under the external storage
        // root when it is mounted.
        String basePath = context.getString(R.string.config_directory_public_base);
        if (hasExtStorage()) {
            File dir = new File(Environment.getExternalStorageDirectory(), basePath);
            if (ensureDirsExist(dir)) {
                if (subPath == null) {
                    return dir;
                }
                File file = new File(dir, subPath);
                // Creates only the parent of subPath, so the returned path can be used directly as
                // a file.
                ensureDirsExist(file.getParentFile());
                return file;
            }
        }
        // Without usable external storage the same base name goes under the files directory chosen
        // by fromFilesDir.
        File dir = fromFilesDir(context, basePath);
        ensureDirsExist(dir);
        if (subPath != null) {
            dir = new File(dir, subPath);
            ensureDirsExist(dir.getParentFile());
        }
        return dir;
    }

    @NonNull
    public static File generateDatedFile(File dir, String extension) {
        return generateDatedFile(dir, extension, false, false);
    }

    @NonNull
    public static File generateDatedFile(File dir, String extension, boolean groupByMonth) {
        return generateDatedFile(dir, extension, groupByMonth, false);
    }

    /**
     * Generates a dated file. e.g. if {@code dir == external Pictures},
     * {@code extension =.jpg}, {@code groupByMonth == false}, return
     * {@literal /sdcard/Pictures/yyyyMMdd_HHmmss.jpg}, otherwise
     * {@literal /sdcard/Pictures/yyyyMM/yyyyMMdd_HHmmss.jpg}
     *
     * @param dir The base directory
     * @param extension like {@code extension = ".jpg"}
     * @param groupByMonth If make subdir named yyyyMM under dir
     * @param create If create the file
     */
    @NonNull
    public static File generateDatedFile(File dir, String extension, boolean groupByMonth, boolean create) {
        // A creation failure is only logged; with create true, createNewFile then throws and the
        // uncreated path is returned.
        if (!IoUtils.ensureDirsExist(dir)) {
            Timber.v("Fail to create directory: " + dir);
        }
        // The timestamp has one-second resolution, so two calls in the same second produce the
        // same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        if (groupByMonth) {
            // The first six characters of the pattern are the year and month.
            String folder = timeStamp.substring(0, 6);// yyyyMM
            // Create the month dir, then the file under it
            return generateDatedFile(new File(dir, folder), extension, false, create);
        }
        File file = new File(dir, timeStamp + extension);
        if (!create) {
            return file;
        }
        // Because suffix is negative its sign appears in the name: the first collision tries
        // ..._HHmmss-1.jpg, then -2, and so on.
        int suffix = -1;
        try {
            while (!file.createNewFile()) {
                file = new File(dir, timeStamp + suffix + extension);
                suffix -= 1;
            }
        } catch (IOException e) {
            // On IOException the last candidate is returned even though it was not created.
            Timber.d(e, "Fail to create new file: " + file);
        }
        return file;
    }

    /**
     * @param ctx Context
     * @param suffix Suffix
     * @param otherWritable Whether other processes may write the content
     * @return The created temporary file
     * @throws IOException IO exception
     */
    @NonNull
    public static File createTempFile(Context ctx, String suffix, boolean otherWritable) throws IOException {
        // With otherWritable the directory is null, so File.createTempFile uses the system temp
        // directory; otherwise the file goes under the cache's tmp folder.
        File tmpDir = otherWritable ? null : IoUtils.fromCacheDir(ctx, "tmp");
        if (tmpDir != null) {
            // If tmp can't be created the system temp directory is used instead.
            if (!IoUtils.ensureDirsExist(tmpDir)) {
                Timber.w("Could not create tmp directory in cacheDir");
                tmpDir = null;
            }
        }
        File tmpFile = File.createTempFile("dy-", suffix, tmpDir);
        Timber.v("Create tmp file: %s", tmpFile);
        if (otherWritable) {
            setOtherWritable(tmpFile);
        }
        return tmpFile;
    }

    private static void setOtherWritable(File file) {
        // set it world-writable
        if (Build.VERSION.SDK_INT >= 9) {
            // setWritable(true, false) grants write permission to all users, not only the owner.
            if (!file.setWritable(true, false)) {
                Timber.d("Fail to setWritable(true, false): %s", file);
            }
        }
    }

    public static boolean isFile(Uri uri) {
        return uri != null && SCHEME_FILE.equals(uri.getScheme());
    }

    public static File toFile(Uri uri) {
        // Returns null for null or non-file URIs; otherwise the URI path becomes the File.
        return uri == null || !isFile(uri) ? null : new File(uri.getPath());
    }

}
