/*
 * Maps four special key actions to negative codes, each read back through getCode.
 */
package ralrivia.gs.com.ralrivia.Enum;

/**
 * 自定义ASC值代码
 */

public enum EKeyCode {
    EDEL(-1),
    EWANCHENG(-2),
    EDIAN(-3),
    EQINGKONG(-4),;

    private int mCode;

    EKeyCode(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
