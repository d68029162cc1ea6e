/*
 * Category tables shared across screens, all indexed by typeb - 1. Each array has ten entries:
 * names, colors, list icons, and the second image and background of a home-page expiry row. For
 * example, typeb 3 uses index 2, which gives 水果, category_3, category_expire_3 and
 * category_expire_bg_3. The arrays are public, static and writable. CategoryColors starts as ten
 * zeros until it is filled.
 */
package ralrivia.gs.com.ralrivia.Data;

import ralrivia.gs.com.ralrivia.R;

/**
 * 分类的公共数据，下标为 typeb - 1
 */
public final class GSData {

    private GSData() {
        // Throwing here keeps the class static-only, even if the constructor is reached by
        // reflection.
        throw new RuntimeException("不能实例化GSData");
    }

    /** 分类颜色，由 GSInit 填入 */
    public static int[] CategoryColors = new int[10];

    /** 分类名，与 directory 表的 typeb 对应 */
    public static String[] CategoryNames = {"零食", "蔬菜", "水果", "奶制品", "熟食",
            "海鲜", "肉类", "酒水饮料", "粮油", "冲调保健"};

    /** 分类图标 */
    public static int[] CategoryResources = {
            R.drawable.category_1, R.drawable.category_2, R.drawable.category_3,
            R.drawable.category_4, R.drawable.category_5, R.drawable.category_6,
            R.drawable.category_7, R.drawable.category_8, R.drawable.category_9,
            R.drawable.category_10};

    /** 首页保质期条目的第二张图 */
    public static int[] CategoryResources2 = {
            R.drawable.category_expire_1, R.drawable.category_expire_2, R.drawable.category_expire_3,
            R.drawable.category_expire_4, R.drawable.category_expire_5, R.drawable.category_expire_6,
            R.drawable.category_expire_7, R.drawable.category_expire_8, R.drawable.category_expire_9,
            R.drawable.category_expire_10};

    /** 首页保质期条目的背景 */
    public static int[] CategoryResources3 = {
            R.drawable.category_expire_bg_1, R.drawable.category_expire_bg_2,
            R.drawable.category_expire_bg_3, R.drawable.category_expire_bg_4,
            R.drawable.category_expire_bg_5, R.drawable.category_expire_bg_6,
            R.drawable.category_expire_bg_7, R.drawable.category_expire_bg_8,
            R.drawable.category_expire_bg_9, R.drawable.category_expire_bg_10};
}
