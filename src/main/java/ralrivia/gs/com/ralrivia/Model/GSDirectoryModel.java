/*
 * Carries a name, a tag, two type codes, an expiry number and a version number for one id, through
 * plain setters and getters with no checks. The constructor sets none of them, so the strings read
 * as null and the numbers as 0 until assigned. Some getter names differ from their setters, e.g.
 * setmName pairs with getName.
 */
package ralrivia.gs.com.ralrivia.Model;

public class GSDirectoryModel extends GSModel {
    private String mName;
    private String mTag;
    private int mTypeb;
    private int mTypes;
    private int mExpire;
    private int mVer;

    public GSDirectoryModel(int id) {
        super(id);
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setTypeb(int mTypeb) {
        this.mTypeb = mTypeb;
    }

    public void setTypes(int mTypes) {
        this.mTypes = mTypes;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public void setmExpire(int mExpire) {
        this.mExpire = mExpire;
    }

    public void setVer(int mVer) {
        this.mVer = mVer;
    }

    public String getName() {
        return mName;
    }

    public int getTypeb() {
        return mTypeb;
    }

    public int getmTypes() {
        return mTypes;
    }

    public String getTag() {
        return mTag;
    }

    public int getExpire() {
        return mExpire;
    }

    public int getVer() {
        return mVer;
    }
}
