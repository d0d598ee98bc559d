/*
 * Holds a broken-down time as nine integers in the order the connection sends them, and converts
 * between that form and Calendar or Date values through UTC. Years count from 1900, months from 0
 * and weekdays from Sunday as 0, so each conversion adds or removes these offsets. parse and
 * toRawString share one field order, while toDateAndTimeString and toString format the same fields
 * for display.
 */
package kom.response;

import app.Utilities;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kom.Connection;
import kom.ProtocolException;

public class KOMTime extends Response {
  /**
   * Fields are in the order parse reads them and toRawString writes them; year counts from 1900
   * and month runs 0 (January) to 11, as Calendar.MONTH does.
   */
  public int seconds, minutes, hours, day, month, year, dayOfWeek, dayOfYear, isDst;

  public KOMTime() {
    super(Response.TYPE_KOM_TIME);
    seconds = minutes = hours = day = month = year = dayOfWeek = dayOfYear = isDst = 0;
  }

  public KOMTime (Calendar c) {
    super(Response.TYPE_KOM_TIME);
    setFromCalendar(c);
  }

  public KOMTime (Date d) {
    super(Response.TYPE_KOM_TIME);
    Calendar c = Calendar.getInstance();
    c.setTime(d);
    setFromCalendar(c);
  }

  /**
   * Switches c to UTC to read its fields, then gives c back the zone it had, so the caller's
   * calendar keeps its own zone. Calendar.DAY_OF_WEEK gives 1 for Sunday, so the minus one makes
   * Sunday 0.
   */
  public void setFromCalendar(Calendar c) {
    TimeZone timezone = c.getTimeZone();
    c.setTimeZone(TimeZone.getTimeZone("UTC"));
    seconds = c.get(Calendar.SECOND);
    minutes = c.get(Calendar.MINUTE);
    hours = c.get(Calendar.HOUR_OF_DAY);
    day = c.get(Calendar.DAY_OF_MONTH);
    month = c.get(Calendar.MONTH);
    year = c.get(Calendar.YEAR) - 1900;
    dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
    // _TODO_ dayOfYear
    dayOfYear = 0;
    isDst = c.getTimeZone().useDaylightTime() ? 1 : 0;
    c.setTimeZone(timezone);
  }

  public Calendar toCalendar() {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    // getInstance starts at the current moment, so the millisecond has to be cleared or it would
    // carry into the result.
    c.set(Calendar.MILLISECOND, 0);
    c.set(Calendar.SECOND, seconds);
    c.set(Calendar.MINUTE, minutes);
    c.set(Calendar.HOUR_OF_DAY, hours);
    c.set(Calendar.DAY_OF_MONTH, day);
    c.set(Calendar.MONTH, month);
    c.set(Calendar.YEAR, year+1900);
    // The weekday follows from the date; setting it too would move the date to that weekday of
    // the current week.
    // _TODO_ dayOfYear, isDst
    // Force the calendar to compute the time while still in UTC.
    c.getTime();
    // Switch to the default time zone.
    c.setTimeZone(TimeZone.getDefault());
    return c;
  }

  /**
   * Reads nine integers in fixed order; shortForm changes nothing here because no field is an
   * array.
   */
  public Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException {
    seconds = conn.parseInt();
    minutes = conn.parseInt();
    hours = conn.parseInt();
    day = conn.parseInt();
    month = conn.parseInt();
    year = conn.parseInt();
    dayOfWeek = conn.parseInt();
    dayOfYear = conn.parseInt();
    isDst = conn.parseInt();

    return this;
  }

  public String toRawString() {
    return  (new StringBuffer())
      .append(seconds).append(" ")
      .append(minutes).append(" ")
      .append(hours).append(" ")
      .append(day).append(" ")
      .append(month).append(" ")
      .append(year).append(" ")
      .append(dayOfWeek).append(" ")
      .append(dayOfYear).append(" ")
      .append(isDst).toString();
  }

  public String toDateAndTimeString() {
    // month+1 turns the zero-based month into 1 to 12; for example, month 0 and hours 7 come out
    // as "01" and "07".
    return Utilities.addCharsToString(""+(year+1900), '0', 4)  // %04d
      + "-"
      + Utilities.addCharsToString(""+(month+1), '0', 2)  // %02d
      + "-"
      + Utilities.addCharsToString(""+day, '0', 2)  // %02d
      + " "
      + Utilities.addCharsToString(""+hours, '0', 2)  // %02d
      + ":"
      + Utilities.addCharsToString(""+minutes, '0', 2)  // %02d
      + ":"
      + Utilities.addCharsToString(""+seconds, '0', 2)  // %02d
      ;
  }

  public String toString() {
    return  (new StringBuffer())
      .append("<Time ")
      .append(toRawString())
      .append(">").toString();
  }
}
