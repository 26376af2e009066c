/*
 * Date helpers that convert between formatted strings, epoch milliseconds and Date values, and
 * describe an interval in days, hours and minutes. Each call builds its own SimpleDateFormat or
 * Calendar in the default locale and time zone, so no formatter is shared between calls.
 */
package com.cytevik.living.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 * 
 */
public class DateUtils {

    /**
     * 根据日期格式将时间字符串转换为毫秒数
     * 
     * @param date
     * @param format
     */
    public static Long parseToMillis(String date, String format) {

        SimpleDateFormat df = new SimpleDateFormat(format);
        Date data = null;

        try {
            data = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns null instead of throwing, so callers that unbox the result
            // to long must check for null first.
            return null;
        }

        return data.getTime();

    }

    /**
     * 将毫秒数转换为指定格式的时间字符串
     * 
     * @param millis
     * @param format
     */
    public static String formatTime(Long millis, String format) {
        if (null == millis) {
            // A null time gives an empty string, matching parseToMillis returning null.
            return "";
        }
        SimpleDateFormat myFmt = new SimpleDateFormat(format);
        Date date = new Date(millis);
        return myFmt.format(date);
    }

    public static Date subtractMonths(Date refDate, int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(refDate);

        // Negating number moves the date back across years, so March minus 4 months is November of
        // the year before. The day is clamped to the month's end, so 31 May minus 1 month gives 30
        // April.
        calendar.add(Calendar.MONTH, -1 * number);
        return calendar.getTime();
    }

    /**
     * 将两个毫秒数之间的间隔转换为文字描述
     * 
     * @param now -- Long 毫秒数
     * @param last -- Long 毫秒数
     * @return -- 文字描述
     */
    public static String formatDuration(Long now, Long last) {

        Long diff = now - last;

        // Truncating division splits the gap into whole units. 90,061,000 ms is 1 day, 1 hour and
        // 1 minute, giving "1天1小时1分". A gap under a minute gives "0分".
        Long day = (diff / (1000 * 60 * 60 * 24));
        Long hour = diff / (1000 * 60 * 60) - (day * 24);
        Long min = (diff / (1000 * 60)) - (day * 24 * 60) - (hour * 60);

        if (day > 0) {
            if (hour > 0) {
                if (min > 0) {
                    return day + "天" + hour + "小时" + min + "分";
                } else {
                    return day + "天" + hour + "小时";
                }
            } else {
                if (min > 0) {
                    return day + "天" + hour + "小时" + min + "分";
                } else {
                    return day + "天";
                }
            }
        } else {
            if (hour > 0) {
                return hour + "小时" + min + "分";
            } else {
                return min + "分";
            }
        }

    }
}
