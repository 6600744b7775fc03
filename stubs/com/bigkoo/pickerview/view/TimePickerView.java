// Stand-in for Android-PickerView: picks the shown parts of a date (year to second) within the given range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar base = base();
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            NumberPicker p = addWheel();
            // Only years take the range here; the library also narrows the other columns at its
            // ends.
            p.setMinValue(i == 0 && options.startDate != null ? options.startDate.get(Calendar.YEAR) : MIN[i]);
            p.setMaxValue(i == 0 && options.endDate != null ? options.endDate.get(Calendar.YEAR) : MAX[i]);
            final String label = options.labels != null ? options.labels[i] : "";
            final int shift = i == 1 ? 1 : 0;
            p.setFormatter(v -> (v + shift) + label);
            p.setValue(base.get(FIELDS[i]));
            pickers[i] = p;
        }
    }

    private Calendar base() {
        return (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
    }

    @Override
    public void returnData() {
        Calendar c = base();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i == 2) {
                int day = pickers[2] != null ? pickers[2].getValue() : base().get(Calendar.DAY_OF_MONTH);
                // The day column always lists 1 to 31, so day 31 in a 30-day month becomes 30.
                c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else if (pickers[i] != null) {
                c.set(FIELDS[i], pickers[i].getValue());
            }
        }
        if (options.startDate != null && c.before(options.startDate)) c = (Calendar) options.startDate.clone();
        if (options.endDate != null && c.after(options.endDate)) c = (Calendar) options.endDate.clone();
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(c.getTime(), contentView);
    }
}
