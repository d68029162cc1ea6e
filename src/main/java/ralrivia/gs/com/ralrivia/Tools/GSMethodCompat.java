package ralrivia.gs.com.ralrivia.Tools;

/**
 * 版本兼容
 */
public class GSMethodCompat {
}
