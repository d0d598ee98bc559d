/*
 * Checks that KOMTime.toCalendar turns the server's time fields into a Calendar with the year,
 * month, day, weekday and hour intact, read in UTC.
 */
package kom.response;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class KOMTimeTest {

    @Test
    public void toCalendarKeepsTheDateWhateverTheCurrentWeek() {
        // Tuesday 2026-12-01 12:30:15 UTC as the server sends it
        KOMTime t = new KOMTime();
        t.seconds = 15;
        t.minutes = 30;
        t.hours = 12;
        t.day = 1;
        // Going by the expected values, the month counts from 0 and the year is an offset from
        // 1900, so 11 must come out as December.
        t.month = 11;
        t.year = 126;
        t.dayOfWeek = 2;

        Calendar c = t.toCalendar();
        // Reading in UTC makes the hour check independent of the machine's time zone.
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(2026, c.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.TUESDAY, c.get(Calendar.DAY_OF_WEEK));
        assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
    }
}
