package com.taltevo.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The app's folders, relative to external storage (or the app's files when it is not mounted). */
public class FileUtils {

    public static File mkdirs(File root, String relativePath) {
        File dir = new File(root, relativePath);
        dir.mkdirs();
        return dir;
    }

    public static File getDir(Context context, String relativePath) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return mkdirs(root, relativePath);
    }

    /** Deletes what a folder under external storage holds, keeping the folder. */
    public static void clearChildFile(String relativePath) {
        File[] children = new File(Environment.getExternalStorageDirectory(), relativePath).listFiles();
        if (children != null) {
            for (File child : children) {
                delFiles(child);
            }
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void delFiles(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFiles(child);
            }
        }
        file.delete();
    }

    /** A size in bytes as people read it: 512 B, 1.5 KB, 2.0 MB. */
    public static String getReadableFileSize(int size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }
}
