/*
 * Formats dates and durations for display. It keeps three per-thread date formats, builds a styled
 * hours-and-minutes string, picks a relative-day label from string resources, and counts whole
 * minutes between two dates. formatDuration and formatRelativeDay read colours and strings through
 * MyApp.instance, so that instance must exist before they are called.
 */
package com.seldeno.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings({"unchecked"})
public final class DateUtil {


    // SimpleDateFormat keeps mutable state, so each thread calling get() receives its own instance
    // from initialValue. The raw ThreadLocal type means callers must cast the result. This pattern
    // has a two-digit year.
    public static final ThreadLocal shortDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
        }
    };

    // Full timestamp with seconds on a 24-hour clock, one instance per thread; minuteDateFormat
    // below is the same pattern cut at minutes.
    public static final ThreadLocal longDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };

    public static final ThreadLocal minuteDateFormat = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
    };

    // Builds "<h>小时<m>分" in four styled runs: numbers are dark at 20dp and units are light at
    // 11dp. For 125 minutes the text is "2小时5分"; part1 "2小时" ends at 3 and part2 "2小时5" ends at 4,
    // so the spans cover [0,1), [1,3), [3,4) and [4,5).
    public static SpannableString formatDuration(int minute) {
        final Context context = MyApp.instance;
        int hour = minute / 60;
        int minu = minute % 60;
        StringBuffer text = new StringBuffer();
        text.append(hour).append("小时").append(minu).append("分");
        SpannableString spanStr = new SpannableString(text);
        final String part1 = hour + "小时";
        final String part2 = part1 + minu;
        // 设置前景色和字体大小
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.set_time_display_dark)), 0,
                String.valueOf(hour).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(20, true), 0, String.valueOf(hour).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.set_time_display_light)), String.valueOf(hour).length(),
                part1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(11, true), String.valueOf(hour).length(), part1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.set_time_display_dark)), part1.length(), part2.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(20, true), part1.length(), part2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.set_time_display_light)), part2.length(),
                text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(11, true), part2.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    public static String formatRelativeDay(Date date) {
        // 现在日期
        Calendar current = Calendar.getInstance();
        // Today's DAY_OF_YEAR is read before the same Calendar is moved to date. Only day of year
        // is compared, not the year.
        int curDay = current.get(Calendar.DAY_OF_YEAR);
        current.setTime(date);
        int otherWeekDay = current.get(Calendar.DAY_OF_WEEK);
        int otherDay = current.get(Calendar.DAY_OF_YEAR);
        int otherHour = current.get(Calendar.HOUR_OF_DAY);

        int dayDiff = otherDay - curDay;
        String dayStr = "";
        if (dayDiff == 0) {
            // An hour above 19, that is from 20:00 on, picks the night label instead of the day
            // one.
            dayStr = otherHour > 19 ? MyApp.instance.getResources().getString(R.string.text_dateutil_tonight) : MyApp.instance.getResources().getString(R.string.text_dateutil_today);
        } else if (dayDiff == 1) {
            dayStr = otherHour > 19 ? MyApp.instance.getResources().getString(R.string.text_dateutil_nextnight) : MyApp.instance.getResources().getString(R.string.text_dateutil_tomorrow);

        } else if (dayDiff < 15) {
            // Any other gap below 15, including negative gaps for past days, gets a weekday name
            // from weeks_name_list; gaps of 15 or more give the empty string.
            String[] stringArray = MyApp.instance.getResources().getStringArray(R.array.weeks_name_list);
            current = Calendar.getInstance();
            int curWeek = current.get(Calendar.DAY_OF_YEAR);
            // 今天星期几
            int d = current.get(Calendar.DAY_OF_WEEK);
            int curDayIndex = d - 1;// 周日变为0,周1变为1
            if (curDayIndex == 0) {
                curDayIndex = 7;
            }
            // 把日期设为日比较结果
            current.setTime(date);
            int otherDayIndex = current.get(Calendar.DAY_OF_WEEK) - 1;// 周日变为0,周1变为1
            otherDayIndex = otherDayIndex == 0 ? 7 : otherDayIndex;

            // 如果是本周?
            current.add(Calendar.DAY_OF_YEAR, curDayIndex - otherDayIndex);
            // The date was shifted by curDayIndex - otherDayIndex days onto today's weekday.
            // Landing on today means it lies in the same Monday-to-Sunday week; otherwise the
            // index moves up by 7. Example: today is Wednesday (3) and the target is Monday (1),
            // so it shifts +2 to a later Wednesday and reads stringArray[7]; a Friday (5) target
            // shifts -2 to today and reads stringArray[4].
            int newWeek = current.get(Calendar.DAY_OF_YEAR);
            if (newWeek != curWeek) {
                otherDayIndex = otherDayIndex + 7;
            }
            dayStr = stringArray[otherDayIndex - 1];
        } else {
            dayStr = "";
        }
        return dayStr;
    }


    public static int minutesBetween(Date from, Date to) {
        // A null on either side yields 0 instead of an exception.
        if (from == null || to == null) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(from);
        cal.clear(Calendar.MILLISECOND);
        // ==减少误差
        from = cal.getTime();
        cal.setTime(to);
        cal.clear(Calendar.MILLISECOND);
        to = cal.getTime();
        long millisecond = 1000 * 60;
        long diff = to.getTime() - from.getTime();

        // millisecond is 60000 here, so neither constant matches and the result is Math.round(diff
        // / 60000f). Example: 10:00:00.900 to 10:01:29.100 becomes 89000 ms, which is 1.48 and
        // rounds to 1; a reversed pair gives a negative count.
        return (int) (millisecond == 31536000000L ?
                diff / (millisecond)
                : Math.round(diff /
                (millisecond == 86400000L ? 86400000f
                        : (float) millisecond)));
    }

}
