/*
 * Fixes the id at construction and, being Serializable, lets subclasses serialize it too.
 */
package ralrivia.gs.com.ralrivia.Model;

import java.io.Serializable;

/**
 * 带Id的model基类,只存基础数据
 */

public class GSModel implements Serializable {
    protected final Integer mId;

    public GSModel(int id) {
        this.mId = id;
    }

    public int getmId() {
        return mId;
    }

}
