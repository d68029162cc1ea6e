package ralrivia.gs.com.ralrivia.Tools;

/**
 * 媒体类型
 */
public final class GSMediaTool {

    private GSMediaTool() {
        throw new RuntimeException("不能实例化GSMediaTool");
    }

    /**
     * "photo" for an image extension (any case), "file" for anything else.
     */
    public static String getContentType(String extension) {
        String ext = extension.toLowerCase();
        if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png")
                || ext.equals("gif") || ext.equals("bmp")) {
            return "photo";
        }
        return "file";
    }
}
