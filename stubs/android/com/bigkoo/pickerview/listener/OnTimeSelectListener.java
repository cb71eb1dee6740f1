/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
 * callback of the date/time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * Called on confirm with the picked time.
     *
     * @param v the view the picker was shown for; null after show()
     */
    void onTimeSelect(Date date, View v);
}
