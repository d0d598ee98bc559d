/*
 * Formats Calendar values for display: a zero-padded numeric date and time, an hour-and-minute
 * form, and localized weekday and month names. The two int tables map Calendar field values to
 * language text keys, which Language.__ turns into strings.
 */
package app;

import java.util.Calendar;

import lang.BaseLanguage;
import lang.Language;

public class Time {
    
    /**
     * Indexed directly by Calendar.MONTH, which counts January as 0, so the order here must run
     * January to December.
     */
    public static final int[] monthStrings = {
        BaseLanguage.MONTH_JANUARY, BaseLanguage.MONTH_FEBRUARY, BaseLanguage.MONTH_MARCH,
        BaseLanguage.MONTH_APRIL, BaseLanguage.MONTH_MAY, BaseLanguage.MONTH_JUNE,
        BaseLanguage.MONTH_JULY, BaseLanguage.MONTH_AUGUST, BaseLanguage.MONTH_SEPTEMBER,
        BaseLanguage.MONTH_OCTOBER, BaseLanguage.MONTH_NOVEMBER, BaseLanguage.MONTH_DECEMBER };  
    
    /**
     * Indexed by DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, which is why Sunday comes
     * first.
     */
    public static final int[] weekDayStrings = {
        BaseLanguage.WEEKDAY_SUNDAY, BaseLanguage.WEEKDAY_MONDAY, BaseLanguage.WEEKDAY_TUESDAY,
        BaseLanguage.WEEKDAY_WEDNESDAY, BaseLanguage.WEEKDAY_THURSDAY, BaseLanguage.WEEKDAY_FRIDAY,
        BaseLanguage.WEEKDAY_SATURDAY };     
    
    // Time formatting
    public static String standardTimeString(Calendar c) {
        StringBuffer sb = new StringBuffer();
        sb.append(Utilities.addCharsToString(c.get(Calendar.YEAR) + "", '0', 4));
        sb.append("-"); // ska en string va med bindestreck
        // Calendar months start at 0, so MONTH 2 prints as "03"; a year such as 987 is padded to
        // "0987".
        sb.append(Utilities.addCharsToString((c.get(Calendar.MONTH) + 1) + "", '0', 2));
        sb.append("-"); // ska en string va med bindestreck
        sb.append(Utilities.addCharsToString(c.get(Calendar.DAY_OF_MONTH) + "", '0', 2));
        sb.append(" "); // ska datum och tid va separerad med mellanslag
        sb.append(Utilities.addCharsToString(c.get(Calendar.HOUR_OF_DAY) + "", '0', 2));
        sb.append(":");
        sb.append(Utilities.addCharsToString(c.get(Calendar.MINUTE) + "", '0', 2));
        sb.append(":");
        sb.append(Utilities.addCharsToString(c.get(Calendar.SECOND) + "", '0', 2));
        return sb.toString();
    }
    public static String HMTimeString(Calendar c) {
        StringBuffer sb = new StringBuffer();
        sb.append(Utilities.addCharsToString(c.get(Calendar.HOUR_OF_DAY) + "", '0', 2));
        sb.append(":");
        sb.append(Utilities.addCharsToString(c.get(Calendar.MINUTE) + "", '0', 2));
        return sb.toString();
    }
    
    public static String getWeekdayString(Calendar c) {
        // DAY_OF_WEEK runs from 1 to 7, so subtracting one keeps the index within the seven-entry
        // table.
        return Language.__(weekDayStrings[c.get(Calendar.DAY_OF_WEEK) - 1]);
    }    
    public static String getMonthString(Calendar c) {
        return Language.__(monthStrings[c.get(Calendar.MONTH)]);
    }
}
