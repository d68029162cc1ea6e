/*
 * Static string helpers for blank checks and lenient parsing that return defaults instead of
 * throwing.
 */
package ralrivia.gs.com.ralrivia.Tools;

public final class GSStringTool {

    private GSStringTool(){
        throw new RuntimeException("不能实例化GSStringTool");
    }

    /**
     * 判断字符串是否为空
     * @param input 字符串
     * @return 是否为空
     */
    public static boolean isEmpty(String input){
        if ((input == null) || "".equals(input)){
            return true;
        }
        for (int i = 0; i < input.toCharArray().length; i++){
            char c = input.toCharArray()[i];
            // Only space, tab, CR and LF count as blank, so a string of spaces and tabs is empty,
            // while one holding a form feed or any letter is not.
            if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n')){
                return false;
            }
        }
        return true;
    }

    /**
     * 转换整型
     * @param text 字符串
     * @return 整型
     */
    public static int toInt(String text){
        int result = 0;
        try{
            // A null or unparsable text, such as 12a or a number beyond int range, leaves the
            // result at 0, the same as parsing 0.
            result = Integer.parseInt(text);
        }catch (Exception exception){ }
        return result;
    }

    /**
     * 转换长型
     * @param text 字符串
     * @return 长整型
     */
    public static long toLong(String text){
        long result = 0;
        try{
            result = Long.parseLong(text);
        }catch (Exception exception){ }
        return result;
    }

    /**
     * 转换布尔类型
     * @param text 字符串
     * @return 布尔型
     */
    public static boolean toBool(String text){
        boolean result = false;
        try{
            // parseBoolean yields true only for the word true in any letter case, and false for
            // everything else, null included.
            result = Boolean.parseBoolean(text);
        }catch (Exception exception){ }
        return result;
    }
}
