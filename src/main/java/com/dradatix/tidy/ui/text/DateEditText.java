package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.llib.ui.LokeEditText;
import com.dradatix.tidy.domain.util.TidyDate;

import java.util.Calendar;
import java.util.Date;

/**
 * Uses masking to format the date entry. The order of day and month is determined by
 * TidyDate.isMonthBeforeDate.
 */
public class DateEditText extends LokeEditText {

    private String current;
    private String mask;
    private Calendar cal;

    public DateEditText(Context context) {
        super(context);
    }

    public DateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Run lazily from onTextChanged rather than from the constructors. The mask is read once per
     * view.
     */
    private void init() {
        current = "";
        mask = getFormat();
        cal = Calendar.getInstance();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (current == null) { //may be called by the super constructor before fields are set
            init();
        }
        if (!s.toString().equals(current)) {
            // Only digits and dots survive, so the slashes and mask letters of the previous text
            // are dropped before counting.
            String clean = s.toString().replaceAll("[^\\d.]", "");
            String cleanC = current.replaceAll("[^\\d.]", "");
            int cl = clean.length();
            // The cursor goes after the last digit plus one slot per slash before it. For example,
            // 5 digits give 7, just after the 5 in "12/34/5".
            int sel = cl;
            for (int i = 2; i <= cl && i < 6; i += 2) {
                sel++;
            }
            //Fix for pressing delete next to a forward slash
            if (clean.equals(cleanC)) sel--;

            if (clean.length() < 8) {
                // Pad with the rest of the mask. For example, "12" becomes "12MMYYYY", shown as
                // "12/MM/YYYY".
                clean = clean + mask.substring(clean.length());
            } else {
                //This part makes sure that when we finish entering numbers
                //the date is correct, fixing it otherwise
                int year = getYear(clean);
                int mon = getMonth(clean);
                int day = getDate(clean);

                // Out-of-range values are clamped: month to 12, year to 1900..2100, day to the
                // month's last day. Digits past the eighth are dropped.
                if (mon > 12 || mon < 1) {
                    mon = 12;
                }
                // Day 1 first, so a day past the new month's end does not roll cal into the next month.
                cal.set(Calendar.DATE, 1);
                cal.set(Calendar.MONTH, mon - 1);

                if (year < 1900) {
                    year = 1900;
                } else if (year > 2100) {
                    year = 2100;
                }
                cal.set(Calendar.YEAR, year);

                // The limit is read only after both month and year are set on cal.
                if (day > cal.getActualMaximum(Calendar.DATE) || day < 1) {
                    day = cal.getActualMaximum(Calendar.DATE);
                }
                cal.set(Calendar.DATE, day);

                if (TidyDate.isMonthBeforeDate(getContext())) {
                    clean = String.format("%02d%02d%02d", mon, day, year);
                } else {
                    clean = String.format("%02d%02d%02d", day, mon, year);
                }
            }

            // The year is clamped to four digits, so clean always has exactly eight characters
            // here.
            clean = String.format("%s/%s/%s", clean.substring(0, 2),
                    clean.substring(2, 4),
                    clean.substring(4, 8));

            sel = sel < 0 ? 0 : sel;
            // Set before setText so the re-entrant onTextChanged sees equal text and returns
            // without masking again.
            current = clean;
            setText(current);
            // Keep the cursor within 0..length of the new text.
            sel = sel >= current.length() ? current.length() : sel;
            setSelection(sel);
        }
    }

    /**
     * Null clears the text but leaves cal unchanged, so getDate still returns the previous value.
     */
    public void setDate(Date date) {
        if (date == null) {
            current = "";
            setText(current);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            setCalendar(cal);
        }
    }

    public void setCalendar(Calendar date) {
        if (date == null) {
            current = "";
            setText(current);
        } else {
            // Stores the caller's instance, not a copy. current is set first so the masking pass
            // skips this text. Day and month keep the mask's order and two digits.
            cal = date;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int mon = cal.get(Calendar.MONTH) + 1;
            current = TidyDate.isMonthBeforeDate(getContext())
                    ? String.format("%02d/%02d/%02d", mon, day, cal.get(Calendar.YEAR))
                    : String.format("%02d/%02d/%02d", day, mon, cal.get(Calendar.YEAR));
            setText(current);
        }
    }

    public Calendar getCalendar() {
        return cal;
    }

    public Date getDate() {
        return cal.getTime();
    }

    private String getFormat() {
        return TidyDate.isMonthBeforeDate(getContext()) ? "MMDDYYYY" : "DDMMYYYY";
    }

    /**
     * Only called with at least eight characters. An unparsable field falls back to 1 here and in
     * getDate, and to 1900 in getYear.
     */
    private Integer getMonth(String input) {
        try {
            return TidyDate.isMonthBeforeDate(getContext()) ? Integer.parseInt(input.substring(0, 2)) :
                    Integer.parseInt(input.substring(2, 4));
        } catch (NumberFormatException nfEx) {
            return 1;
        }
    }

    private Integer getDate(String input) {
        try {
            return TidyDate.isMonthBeforeDate(getContext()) ? Integer.parseInt(input.substring(2, 4)) :
                    Integer.parseInt(input.substring(0, 2));
        } catch (NumberFormatException nfEx) {
            return 1;
        }
    }

    private Integer getYear(String input) {
        try {
            return Integer.parseInt(input.substring(4, 8));
        } catch (NumberFormatException nfEx) {
            return 1900;
        }
    }
}
