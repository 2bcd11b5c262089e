/*
 * Stand-in for the PersianDate library (not served): formats a PersianDate by a pattern in which
 * Y is the year, m the month and d the day.
 */
package saman.zamani.persiandate;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            out.append(c == 'Y' ? String.valueOf(date.year) : c == 'm' ? String.valueOf(date.month)
                    : c == 'd' ? String.valueOf(date.day) : String.valueOf(c));
        }
        return out.toString();
    }
}
