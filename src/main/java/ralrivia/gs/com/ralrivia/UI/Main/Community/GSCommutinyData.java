/*
 * Serializable holder for one community post: author, title, body, server index, and the posting
 * date split into weekday, month and day. Strings start empty and numbers start at zero, except
 * the weekday, which starts at 1 so that getWeek works before it is set.
 */
package ralrivia.gs.com.ralrivia.UI.Main.Community;

import java.io.Serializable;

/**
 * 一条社区动态
 */
public class GSCommutinyData implements Serializable {

    /**
     * Sunday comes first so that the index is DAY_OF_WEEK - 1.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private String mAuthor = "";
    /** 服务器上的 _id，越大越新 */
    private int mIndex = 0;
    private String mBody = "";
    private String mTitle = "";
    /** Calendar.DAY_OF_WEEK, 1 = Sunday */
    private int mWeek = 1;
    /** zero-based, as in Calendar */
    private int mMonth = 0;
    private int mDay = 0;

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /** The weekday as text, e.g. 1 gives 周日. */
    public String getWeek() {
        // mWeek 7 gives WEEKS[6], 周六. A value outside 1 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return WEEKS[mWeek - 1];
    }

    public void setWeek(int week) {
        this.mWeek = week;
    }

    public void setMonth(int month) {
        this.mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        this.mDay = day;
    }
}
