package ralrivia.gs.com.ralrivia.Tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * 缓存工具
 */
public final class GSCacheTool {
    private GSCacheTool() {
        throw new RuntimeException("不能实例化GSCacheTool");
    }

    /** 应用在sd卡上的目录，以 "/" 结尾 */
    public static final String SC_CARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ralrivia" + File.separator;

    /**
     * Empties what UserFragment counts as cache: the internal and external cache folders and the
     * files folder.
     */
    public static void clearAppCache(Context context) {
        // Long.MAX_VALUE as the cutoff takes every file, whatever its age.
        clearCacheFolder(context.getCacheDir(), Long.MAX_VALUE);
        clearCacheFolder(context.getExternalCacheDir(), Long.MAX_VALUE);
        clearCacheFolder(context.getFilesDir(), Long.MAX_VALUE);
    }

    /**
     * Deletes the files under dir, subfolders included, last changed before time (ms). The
     * folders themselves stay.
     */
    public static void clearCacheFolder(File dir, long time) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                clearCacheFolder(file, time);
            } else if (file.lastModified() < time) {
                file.delete();
            }
        }
    }

    /**
     * Reads the object serialized under name in the files folder; null when there is none or it
     * cannot be read.
     */
    public static Serializable readObject(Context context, String name) {
        File file = context.getFileStreamPath(name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
