/*
 * Maps the app's storage folders, which all sit under one relative root, to File objects, and
 * clears them. Most getters resolve a path constant through FileUtils.getDir with a Context.
 * createRootFile and createImagePath instead build on the external storage root directly.
 * ClearCache is the single entry that wipes these folders and resets two stored preference values.
 * It then deletes the contents of the app's own internal and external cache folders through the
 * private recursive cleaner.
 */
package com.taltevo.android.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.taltevo.android.browser.BrowserPerferences;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.preferences.LocalPreferences;
import com.taltevo.android.utils.FileUtils;

import java.io.File;

public class FileManager {

    private static final String TAG = FileManager.class.getSimpleName();
    /**
     * Every path below is relative and nests under PATH_ROOT. The base it is joined to depends on
     * the call it is passed to: FileUtils.getDir, FileUtils.mkdirs or FileUtils.clearChildFile.
     */
    public static final String PATH_ROOT = "taltevo/Android_InnoPlus/";
    public static final String PATH_CRASH_FILE = "taltevo/Android_InnoPlus/crash/";
    public static final String PATH_FILES = "taltevo/Android_InnoPlus/files";
    private static final String PATH_TEMP_FILE = "taltevo/Android_InnoPlus/temp/";
    private static final String PATH_AVATAR = "taltevo/Android_InnoPlus/avatar/";
    private static final String PATH_CACHE_PICTURE = "taltevo/Android_InnoPlus/cache_pictures/";
    private static final String PATH_VOICE_FILE = "taltevo/Android_InnoPlus/voice/";
    private static final String PATH_DEVELOPER_FILE = "taltevo/Android_InnoPlus/developer/";
    private static final String PATH_WEB_FILE = "taltevo/Android_InnoPlus/web/";
    private static final String PATH_RESOURCES = "taltevo/Android_InnoPlus/resources/";
    private static final String PATH_LOG = "taltevo/Android_InnoPlus/log/";

	public FileManager() {
	}

    public static void createRootFile() {

        File root = null;
        String state = Environment.getExternalStorageState();
        // Folders are made only when the state is exactly MEDIA_MOUNTED, so read-only or absent
        // storage creates nothing and raises no error.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory();
            FileUtils.mkdirs(root, PATH_ROOT);
            FileUtils.mkdirs(root, PATH_FILES);
        }

    }

    public static File getAvatarFile(Context context, String url) {
        return new File(FileUtils.getDir(context, PATH_AVATAR), url);
    }

    public static File getCachePicFile(Context context, String path) {
        // The file name is the decimal hash of the path and may be negative, e.g. "-1234567".
        // Equal paths always map to the same file, and a null path throws.
        String uri = String.valueOf(path.hashCode());
        return new File(FileUtils.getDir(context, PATH_CACHE_PICTURE), uri);
    }

    public static File getTempFile(Context context, String fileName) {
        return new File(getTempFileDir(context), fileName);
    }

    public static File getTempFileDir(Context context) {
        return FileUtils.getDir(context, PATH_TEMP_FILE);
    }

    public static File getCrashFileDir(Context context) {
        return FileUtils.getDir(context, PATH_CRASH_FILE);
    }

    public static File getVoiceFileDir(Context context) {
        return FileUtils.getDir(context, PATH_VOICE_FILE);
    }

    public static File getFilesDir(Context context){
        return FileUtils.getDir(context, PATH_FILES);
    }

    public static File getDeveloperFileDir(Context context) {
        return FileUtils.getDir(context, PATH_DEVELOPER_FILE);
    }

    public static File getWebFileDir(Context context) {
        return FileUtils.getDir(context, PATH_WEB_FILE);
    }

    public static File getResourceFile(Context context, String fileName) {
        return new File(getResourceFileDir(context), fileName);
    }

    public static File getResourceFileDir(Context context) {
        return FileUtils.getDir(context, PATH_RESOURCES);
    }

    /**
     * Unlike the other getters, this returns the absolute path string rather than the File.
     */
    public static String getLogFolder(Context context) {
        File file = FileUtils.getDir(context, PATH_LOG);
        return file.getAbsolutePath();
    }

  //删除应用程序缓存
    private static void clearAppCache(Context context) {
        //1.清空files
        clearCacheFolder(context.getFilesDir(), System.currentTimeMillis());
        //2.清空cache
        clearCacheFolder(context.getCacheDir(), System.currentTimeMillis());
        //3.清空外部的缓存
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            // getExternalCacheDir can return null when external storage is unavailable;
            // clearCacheFolder then returns 0 and touches nothing. FROYO is API level 8.
            clearCacheFolder(context.getExternalCacheDir(), System.currentTimeMillis());
        }
    }

    /**
     * Recursively deletes entries under dir last modified strictly before curTime and returns how
     * many were deleted, directories included. Children are emptied first because File.delete
     * fails on a non-empty directory. Example: with curTime 5000, a file stamped 4999 is deleted
     * and one stamped 5000 is kept. Any exception ends the loop, and the count reached so far is
     * returned. dir itself is never deleted here.
     */
    @SuppressWarnings("deprecation")
	private static int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir!= null && dir.isDirectory()) {
            try {
                for (File child:dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    //版本号比较
    private static boolean isMethodsCompat(int versionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= versionCode;
    }

    public static String createImagePath(Context context) {

        // The folder matches PATH_CACHE_PICTURE under the external storage root, and the name
        // carries the current milliseconds, e.g. picture_123456.jpg.
        String imgFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/taltevo/Android_InnoPlus/cache_pictures/picture_"
                + System.currentTimeMillis() + ".jpg";
        File parent = new File(imgFilePath);
        if (!parent.exists()) {
            // Only the parent folders are created, not the image file, so the caller must write to
            // the returned path.
            parent.getParentFile().mkdirs();
        }
        ELog.i(TAG, "createImagePath() -- picture path = " + imgFilePath);
        return imgFilePath;
    }

    //清除所有缓存：缓存目录、js缓存版本、应用程序缓存、免责声明状态
    public static boolean ClearCache(Context context) {
        // Steps run in order, and the first exception skips every later step and returns false;
        // steps already done stay done. PATH_LOG and PATH_WEB_FILE are not in this list, so those
        // folders are left alone.
        try {
            FileUtils.clearChildFile(PATH_AVATAR);
            FileUtils.clearChildFile(PATH_TEMP_FILE);
            FileUtils.clearChildFile(PATH_CACHE_PICTURE);
            FileUtils.clearChildFile(PATH_CRASH_FILE);
            FileUtils.clearChildFile(PATH_VOICE_FILE);
            FileUtils.clearChildFile(PATH_DEVELOPER_FILE);
            FileUtils.clearChildFile(PATH_RESOURCES);
            FileUtils.clearChildFile(PATH_FILES);

            //js缓存版本也清空
            SharedPreferenceManager.saveJsCacheVersion(context, "");

            clearAppCache(context);
            // After the timestamp-based pass in clearAppCache, FileUtils.delFiles is applied to
            // the external cache folder as well.
            FileUtils.delFiles(context.getExternalCacheDir());

            // An empty string is stored for the disclaimer key rather than removing it, so readers
            // get "" and not their default.
            LocalPreferences.saveString(context, BrowserPerferences.KEY_DISCLAIMER_ACCEPTED, "");

        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
