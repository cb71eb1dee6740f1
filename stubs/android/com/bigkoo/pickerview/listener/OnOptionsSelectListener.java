/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
 * callback of the linked options picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called on confirm with the picked index of each wheel (0 for a wheel that is not used or
     * has nothing to pick).
     *
     * @param v the view the picker was shown for; null after show()
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
