/*
 * Converts between java.sql.Timestamp values and UTC text in yyyy-MM-dd or yyyy-MM-dd HH:mm:ss
 * form, using Joda-Time formatters fixed to UTC. It also supplies timestamps for the epoch and for
 * the current time.
 */
package ralrivia.gs.com.ralrivia.DB;

import java.sql.Timestamp;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class GSTimestampHelper {

    private GSTimestampHelper() {
        // Throwing here blocks instances even when the private constructor is reached by
        // reflection.
        throw new RuntimeException("不能创建GSTimestampHelper实例");
    }

    private static final DateTimeZone UTC_TIME_ZONE = DateTimeZone.UTC;

    private static final DateTimeFormatter UTC_DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter UTC_DATE_FORMAT_SS = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * 将 Timestamp 转为 yyyy-MM-dd HH:mm:ss 格式的 UTC 时间字串。
     */
    public static String getUtcStringFromTimestamp(Timestamp timestamp) {
        // getTime gives milliseconds since the epoch, which are printed in UTC whatever the device
        // time zone is. A null timestamp throws NullPointerException.
        return UTC_DATE_FORMAT_SS.withZone(UTC_TIME_ZONE).print(timestamp.getTime());
    }

    /**
     * @return 返回时间为 0 的时戳。
     */
    public static Timestamp getTimeStampFromZone(){
        long timeOffset=0;
        return new Timestamp(timeOffset);
    }
    /**
     * 将 UTC 时间字串解析为 Timestamp 对象，先按 yyyy-MM-dd，再按 yyyy-MM-dd HH:mm:ss 格式解析。
     */
    public static Timestamp getTimestampFromUtcString(String utcString) {
        // A string with a time part does not match the date-only pattern and falls through to the
        // second pattern. A date-only string yields midnight UTC.
        try {
            // 转为毫秒
            final DateTime dateTime = UTC_DATE_FORMAT.withZone(UTC_TIME_ZONE).parseDateTime(utcString);
            final long timestampMs = dateTime.getMillis();

            // 生成 Timestamp 对象时，会将解析出的毫秒数按秒、纳秒分别填充
            return new Timestamp(timestampMs);
        } catch (IllegalArgumentException firstEx) {
            try {
                // 转为毫秒
                final DateTime dateTime = UTC_DATE_FORMAT_SS.withZone(UTC_TIME_ZONE).parseDateTime(utcString);
                final long timestampMs = dateTime.getMillis();

                // 生成 Timestamp 对象时，会将解析出的毫秒数按秒、纳秒分别填充
                return new Timestamp(timestampMs);
            } catch (IllegalArgumentException secondEx) {
                // When both patterns fail, the thrown exception carries firstEx, the date-only
                // failure, as its cause, and secondEx is dropped.
                throw new IllegalArgumentException("无法解析 utcString " + utcString + '.', firstEx);
            }
        }
    }

    /**
     * 获得当前系统的时间戳
     */
    public static Timestamp getTimestampNow() {
        // Milliseconds since the epoch from the system clock, so the resulting Timestamp does not
        // depend on the time zone.
        long now = System.currentTimeMillis();
        return new Timestamp(now);
    }
}
