/*
 * Holds one record's details on top of the id from GSModel: name, two type codes, count, price,
 * weight, note, channel, state, tag, a purchase date kept as GSCalendarData, and a shelf-life in
 * days. The only derived value is the day countdown from getmCutDown, which compares today's
 * midnight with the purchase date and caches the result. The purchase date has no default, so one
 * of the setmBuyTime overloads must run before the date getters or the countdown are used.
 */
package ralrivia.gs.com.ralrivia.Model;

import android.support.annotation.NonNull;

import ralrivia.gs.com.ralrivia.Data.GSCalendarData;

import java.sql.Date;

/**
 * 主要信息对象
 */

public class GSBagModel extends GSModel {
    /** 名字*/
    private String mName = "";
    /** 类型 */
    private Integer mTypeb;
    /**
     * mTypeb and mTypes have no default, so their int getters throw NullPointerException on
     * unboxing if either is read before being set.
     */
    private Integer mTypes;
    /** 数量 */
    private Integer mCount = 1;
    /** 购买日期 */
    private GSCalendarData mBuyDate;
    /** 保质天数/保鲜天数 */
    private Integer mExpireTime = 1;
    /** 花了多少钱 */
    private Double mPrice = 0.0;
    /** 重量 */
    private Double mWeight = 0.0;
    /** 备注 */
    private String mMark = "";
    /** 购买渠道 */
    private Integer mBuyer = 0;
    /** 状态 */
    private Integer mState = 0;
    /** tag */
    private String mTag = "";
    /** 倒计时 */
    private int mCutDown = 0;

    public GSBagModel(int id) {
        super(id);
    }

    /**
     * Computes only while the cache is 0. It takes whole days from the purchase instant to today's
     * midnight (milliseconds divided by 86,400,000, truncated), subtracts the shelf-life, and adds
     * one when the result is not negative. Bought 10 days ago with 7 days of shelf-life gives 3+1
     * = 4; bought 3 days ago gives -4. Because the result is never 0, later changes to the date or
     * shelf-life are not reflected.
     */
    public int getmCutDown() {
        if (mCutDown == 0) {
            GSCalendarData mNowData = new GSCalendarData();
            mNowData.setZeroHour();
            long gap = mNowData.getDate() - getmBuyTime();
            gap = gap / (1000 * 60 * 60 * 24);
            gap -= getmExpireTime();
            if (gap >= 0) {
                gap += 1;
            }
            mCutDown = (int) gap;
        }

        return mCutDown;
    }

    public int getmState() {
        return mState;
    }

    public void setmState(int mState) {
        this.mState = mState;
    }

    public int getmBuyer() {
        return mBuyer;
    }

    public void setmBuyer(int mBuyer) {
        this.mBuyer = mBuyer;
    }

    public double getmWeight() {
        return mWeight;
    }

    public void setmWeight(double mWeight) {
        this.mWeight = mWeight;
    }

    @NonNull
    public int getmTypeb() {
        return mTypeb;
    }

    public void setmTypeb(int mTypeb) {
        this.mTypeb = mTypeb;
    }

    @NonNull
    public int getmTypes() {
        return mTypes;
    }

    public void setmTypes(int mTypes) {
        this.mTypes = mTypes;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
    }

    public long getmBuyTime() {
        return mBuyDate.getDate();
    }

    public GSCalendarData getBuyCalendar() {
        return mBuyDate;
    }

    public String getBuyTimeString() {
        return mBuyDate.getString();
    }

    public void setmBuyTime(GSCalendarData mBuyTime) {
        this.mBuyDate = mBuyTime;
    }

    public void setmBuyTime(Date mBuyTime) {
        this.mBuyDate = new GSCalendarData(mBuyTime);
    }

    public void setmBuyTime(long mBuyTime) {
        this.mBuyDate = new GSCalendarData(mBuyTime);
    }

    public int getmExpireTime() {
        return mExpireTime;
    }

    public void setmExpireTime(int mExpireTime) {
        this.mExpireTime = mExpireTime;
    }

    public double getmPrice() {
        return mPrice;
    }

    public void setmPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    public String getmMark() {
        return mMark;
    }

    public void setmMark(String mMark) {
        this.mMark = mMark;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }
}
