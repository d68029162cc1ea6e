package ralrivia.gs.com.ralrivia.Tools;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public final class GSFileTool {

    private GSFileTool() {
        throw new RuntimeException("不能实例化GSFileTool");
    }

    /**
     * Total bytes of the files under dir, subfolders included. A null or missing dir gives 0.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                size += getDirSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * e.g. 800 gives "800B", 12800 gives "12.5KB", 1258291 gives "1.2MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 文件扩展名，不带点，如 "a/b.jpg" 得 "jpg"；没有扩展名得 ""
     */
    public static String getFileFormat(String path) {
        int index = path.lastIndexOf('.');
        return index < 0 ? "" : path.substring(index + 1);
    }
}
