package app;

import java.util.Calendar;

import lang.Language;

public class Time {
    
    /**
     * These are keys passed to Language.__, indexed by the zero-based Calendar.MONTH.
     */
    public static final int[] monthStrings = {
        6001, 6002, 6003, 6004, 6005, 6006,
        6007, 6008, 6009, 6010, 6011, 6012 };  
    
    /**
     * Calendar.DAY_OF_WEEK runs 1 to 7 with Sunday as 1, so index 0 is Sunday's key.
     */
    public static final int[] weekDayStrings = {
        6026, 6020, 6021, 6022, 6023, 6024, 6025 };     
    
    // Time formatting
    public static String standardTimeString(Calendar c) {
        // Each field is zero-padded but never truncated. Year 987 gives "0987", and the month is
        // shifted from zero-based, so 0 gives "01".
        StringBuffer sb = new StringBuffer();
        sb.append(Utilities.addCharsToString(c.get(Calendar.YEAR) + "", '0', 4));
        sb.append("-"); // ska en string va med bindestreck
        sb.append(Utilities.addCharsToString((c.get(Calendar.MONTH) + 1) + "", '0', 2));
        sb.append("-"); // ska en string va med bindestreck
        sb.append(Utilities.addCharsToString(c.get(Calendar.DAY_OF_MONTH) + "", '0', 2));
        sb.append(" "); // ska datum och tid va separerad med mellanslag
        // HOUR_OF_DAY gives a 24-hour clock from 0 to 23.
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
        // Subtracting 1 maps Sunday (1) to index 0.
        return Language.__(weekDayStrings[c.get(Calendar.DAY_OF_WEEK) - 1]);
    }    
    public static String getMonthString(Calendar c) {
        return Language.__(monthStrings[c.get(Calendar.MONTH)]);
    }
}
