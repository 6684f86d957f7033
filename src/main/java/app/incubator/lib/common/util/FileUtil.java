/*
 * Static helpers for measuring, deleting, creating, reading and writing files on local storage.
 * getDirSize and deleteFile walk directory trees recursively, the read and write methods handle
 * whole text files by path, and getDirFreeSize reports free space through StatFs. The write and
 * append methods are synchronized on the class, so concurrent calls to them run one at a time.
 * Readers take no lock.
 */
package app.incubator.lib.common.util;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import timber.log.Timber;

public class FileUtil {

    /**
     * 计算目录大小
     */
    public static double getDirSize(File file) {
        // Returns megabytes, not bytes: each file's length is divided by 1024 twice, so 3,145,728
        // bytes gives 3.0. Directory totals are sums of these values, and a missing path or a
        // failed listing adds 0.
        if (!file.exists()) return 0.00;
        if (file.isDirectory()) {// 判断是否是目录
            double size = 0.00;
            File[] files = file.listFiles();// 获取文件夹内子文件/文件夹的数组
            if (files == null) return size;
            for (File file1 : files) {
                size += getDirSize(file1);// 递归操作获取总大小
            }
            return size;
        } else {
            double size = file.length();
            size = size / 1024.00 / 1024.00;
            // 转成M
            return size;
        }
    }


    /**
     * 递归删除文件
     *
     */
    public static void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null) {
                return;
            }
            if (childFiles.length == 0) {
                file.delete();
                return;
            }
            // Children are deleted first because a non-empty directory cannot be deleted. The
            // results of delete() are ignored, so a failure silently leaves files in place.
            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            file.delete();
        }
    }

    /**
     * @param value            写入的文本
     * @param pathnameAndpatch 文件路径
     */
    public static void createFile(String value, String pathnameAndpatch) {
        long currentTime = System.currentTimeMillis();

        File folder = new File(pathnameAndpatch);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The path is concatenated, not joined, so it must end with a separator. "/logs/" gives
        // "/logs/imageupdate-<time>.txt", while "/logs" would put the file beside the folder
        // instead of inside it.
        File file = new File(pathnameAndpatch + "imageupdate-" + DateTimeUtils.getDateTimeForLog(currentTime) + ".txt");

        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // getBytes() without a charset uses the platform default encoding.
                outputStream.write(value.getBytes());
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            Timber.e(e, "Fail to save file");
        }

    }

    /**
     * read whole document and return it
     *
     * @return contents read, or an empty string if the file can't be read
     */
    public static String readLinesFromFile(String mPath) throws IOException {
        StringBuilder content = new StringBuilder();
        BufferedReader input = null;
        try {
            input = new BufferedReader(new FileReader(mPath));
            String line;
            while ((line = input.readLine()) != null) {
                // Every line, including the last, is followed by "\n", so line endings are
                // normalized and any non-empty result ends with a newline.
                content.append(line);
                content.append("\n");
            }
            return content.toString();
        } catch (IOException ex) {
            Timber.w(ex, "Fail to read line from file");
            // Read failures do not propagate; they are logged and returned as an empty string.
            return "";
        } finally {
            IoUtils.close(input);
        }
    }

    /**
     * Overwrites file with new content
     *
     * @param content is the content
     * @throws IOException if unable to write the file
     */
    public static synchronized void writeLinesToFile(String mPath, String content) throws IOException {
        File file = new File(mPath);
        if (!file.exists()) {
            file.createNewFile();
        }

        // FileWriter truncates existing content. The parent directory must already exist, because
        // only the file itself is created.
        FileWriter fw = new FileWriter(file.getAbsoluteFile());
        BufferedWriter bw = new BufferedWriter(fw);

        try {
            bw.write(content);
        } finally {
            bw.close();
        }
    }

    /**
     * Adds new content line in to file
     *
     * @param content is the content
     * @throws IOException if unable to write
     */
    public static synchronized void addLinesToFile(String mPath, String content) throws IOException {
        // Opens in append mode. No newline is added, so callers must include one in content.
        FileWriter pw = new FileWriter(mPath, true);
        try {
            pw.write(content);
        } finally {
            pw.close();
        }
    }

    public static long getDirFreeSize(String mPath) {
        StatFs statFs = new StatFs(mPath);
        long blockSize = statFs.getBlockSize();
        long freeBlocks = statFs.getAvailableBlocks();
        // Both counts are held in long before multiplying, so the product is computed in long
        // arithmetic; the result is in bytes.
        return freeBlocks * blockSize;
    }
}
