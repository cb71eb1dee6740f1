/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
 * date/time picker, one wheel per chosen field.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for the fields chosen with setType, in the order year, month, day, hours, minutes,
 * seconds. Each wheel offers only what keeps the time inside the range (by default 1900 to
 * 2100); fields without a wheel keep the value of the start date given with setDate.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] BASE_MIN = {0, 0, 1, 0, 0, 0};
    private static final int[] BASE_MAX = {0, 11, 31, 23, 59, 59};
    private static final int DAY = 2;

    private final int[] mStart = new int[6];
    private final int[] mEnd = new int[6];
    private final int[] mCurrent = new int[6];
    private final int[] mMin = new int[6];
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, 0, 1);
        }
        Calendar end = pickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mStart[i] = start.get(FIELDS[i]);
            mEnd[i] = end.get(FIELDS[i]);
            mCurrent[i] = date.get(FIELDS[i]);
            if (pickerOptions.type[i]) {
                final int field = i;
                mWheels[i] = addWheel(pickerOptions.isCenterLabel ? pickerOptions.labels[i] : null);
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mCurrent[field] = mMin[field] + newVal;
                    refresh(field + 1);
                });
            }
        }
        refresh(0);
    }

    /**
     * Brings every field into the range allowed by the fields before it, and refills the wheels
     * from the field at index {@code from} on.
     */
    private void refresh(int from) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atStart ? mStart[i] : BASE_MIN[i];
            int max = atEnd ? mEnd[i] : (i == DAY ? daysInMonth() : BASE_MAX[i]);
            max = Math.max(min, max);
            mCurrent[i] = Math.max(min, Math.min(max, mCurrent[i]));
            mMin[i] = min;
            atStart &= mCurrent[i] == mStart[i];
            atEnd &= mCurrent[i] == mEnd[i];
            if (i >= from && mWheels[i] != null) {
                String[] items = new String[max - min + 1];
                for (int value = min; value <= max; value++) {
                    items[value - min] = format(i, value);
                }
                setItems(mWheels[i], items, mCurrent[i] - min);
            }
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mCurrent[0], mCurrent[1], 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String format(int field, int value) {
        // Calendar months count from 0.
        int shown = field == 1 ? value + 1 : value;
        String text = field > DAY ? String.format(Locale.US, "%02d", shown) : String.valueOf(shown);
        return mPickerOptions.isCenterLabel ? text : text + mPickerOptions.labels[field];
    }

    @Override
    protected void onSubmit() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mCurrent[0], mCurrent[1], mCurrent[2], mCurrent[3], mCurrent[4], mCurrent[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}
