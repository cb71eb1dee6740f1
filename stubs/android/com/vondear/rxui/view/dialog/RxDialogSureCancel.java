// Stands in for RxTool's RxDialogSureCancel (com.vondear.rxui.view.dialog), which no registry
// serves: a dialog with a title, a content text and confirm/cancel buttons, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * RxDialogSure with "取消" beside "确定" (right); the caller sets the buttons' listeners.
 */
public class RxDialogSureCancel extends RxDialogSure {
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        mTvCancel = newTextView("取消", 15, Color.parseColor("#999999"));
        addButton(mTvCancel);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }
}
