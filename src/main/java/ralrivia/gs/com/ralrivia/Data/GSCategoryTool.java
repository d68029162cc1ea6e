package ralrivia.gs.com.ralrivia.Data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 分类工具
 */
public final class GSCategoryTool {

    private GSCategoryTool() {
        throw new RuntimeException("不能实例化GSCategoryTool");
    }

    /**
     * The category names in typeb order, taken from GSData.CategoryNames, as a new list each call.
     */
    public static ArrayList<String> getCategorys(Context context) {
        return new ArrayList<>(Arrays.asList(GSData.CategoryNames));
    }
}
