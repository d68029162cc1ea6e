/*
 * Holds one instant as epoch milliseconds and works out year, month, day and a yyyy-MM-dd string
 * from it, each time through a fresh Calendar in the default time zone. init and setZeroHour
 * overwrite the stored value with local midnight of a day, and the class is Serializable so the
 * value can be passed or stored whole.
 */
package ralrivia.gs.com.ralrivia.Data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期，以毫秒保存
 */
public class GSCalendarData implements Serializable {

    private long mDate;

    /** 当前时间 */
    public GSCalendarData() {
        mDate = System.currentTimeMillis();
    }

    public GSCalendarData(java.sql.Date date) {
        mDate = date.getTime();
    }

    public GSCalendarData(long date) {
        mDate = date;
    }

    /** month is zero-based, as in Calendar */
    public GSCalendarData(int year, int month, int day) {
        init(year, month, day);
    }

    /**
     * Local midnight of that day.
     */
    public void init(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight rather than the current time
        // of day.
        calendar.clear();
        calendar.set(year, month, day);
        mDate = calendar.getTimeInMillis();
    }

    /** 去掉时分秒，落在当天的零点 */
    public void setZeroHour() {
        // The three fields are read before init overwrites mDate, so 15:30 on a day becomes 00:00
        // of that same day.
        init(getmYear(), getmMonth(), getmDay());
    }

    public long getDate() {
        return mDate;
    }

    /** e.g. 2026-12-17 */
    public String getString() {
        // Formats in the default time zone, with a new formatter on each call.
        return new SimpleDateFormat("yyyy-MM-dd").format(mDate);
    }

    public int getmYear() {
        return getCalendar().get(Calendar.YEAR);
    }

    /** zero-based */
    public int getmMonth() {
        return getCalendar().get(Calendar.MONTH);
    }

    public int getmDay() {
        return getCalendar().get(Calendar.DAY_OF_MONTH);
    }

    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate);
        return calendar;
    }
}
