/*
 * Stand-in for the PersianDate library (not served): a date in the Persian (solar hijri)
 * calendar, worked out by ICU4J's PersianCalendar.
 */
package saman.zamani.persiandate;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.PersianCalendar;

import java.util.Date;

public class PersianDate {

    final int year;
    final int month;
    final int day;

    public PersianDate(Date date) {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
