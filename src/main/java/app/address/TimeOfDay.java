/*
 * Holds an hour, minute and second as given, with no range check, and turns them into either a
 * timestamp on the current day or a colon-separated string.
 */
package app.address;

import java.io.Serializable;
import java.util.Calendar;

public final class TimeOfDay implements Serializable {
    
    public int hour;
    public int minute;
    public int second;

    public static TimeOfDay of(int hour, int minute, int second) {
        TimeOfDay timeOfDay = new TimeOfDay();
        timeOfDay.hour = hour;
        timeOfDay.minute = minute;
        timeOfDay.second = second;
        return timeOfDay;
    }

    
    /**
     * Starts from now and overwrites only the time fields, so 8,30,0 gives today at 08:30:00.000
     * in the default zone; a lenient Calendar rolls hour 25 into tomorrow.
     */
    public final long toMillis() {
        
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, this.hour);
        calendar.set(Calendar.MINUTE, this.minute);
        calendar.set(Calendar.SECOND, this.second);
        calendar.set(Calendar.MILLISECOND, 0);

        
        return calendar.getTimeInMillis();
    }

    
    /**
     * No zero padding, so 8,5,0 prints as 8:5:0.
     */
    public final String toString() {
        return this.hour + ":" + this.minute + ":" + this.second;
    }
}
