package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/** The app's cache: its size, and clearing it. */
public class LocalCacheUtil {
    private static final LocalCacheUtil INSTANCE = new LocalCacheUtil();

    public static LocalCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Size of the internal and external cache folders, e.g. "1.50MB". */
    public String getCacheSize(Context context) {
        double size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int u = 0;
        while (size >= 1024 && u < units.length - 1) {
            size /= 1024;
            u++;
        }
        return u == 0 ? (long) size + "B" : String.format(Locale.US, "%.2f%s", size, units[u]);
    }

    /** Deletes what the cache folders hold. */
    public void clean(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    /** Clears Glide's disk cache (Glide allows that only off the main thread). */
    public void clearCacheDiskSelf(Context context) {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) FileUtils.deleteFile(child);
        }
    }
}
