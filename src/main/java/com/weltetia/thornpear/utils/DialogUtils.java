/*
 * Shows RxDialogSureCancel confirmation dialogs with shared colors and sizes for title, content
 * and both buttons. callService asks before calling the fixed service number. customDialog shows a
 * caller-supplied title and content and runs a callback on confirm. In both, cancel only closes
 * the dialog.
 */
package com.weltetia.thornpear.utils;

import android.content.Context;
import android.graphics.Color;

import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

/**
 * 自定义弹窗
 */
public class DialogUtils {

    public static void callService(Context context) {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
        rxDialogSureCancel.setTitle("拨打电话");
        rxDialogSureCancel.getTitleView().setTextColor(Color.parseColor("#40CA77"));
        rxDialogSureCancel.getTitleView().setTextSize(18);
        rxDialogSureCancel.getContentView().setTextColor(Color.parseColor("#666666"));
        rxDialogSureCancel.getContentView().setTextSize(14);
        rxDialogSureCancel.setContent("0123-4567890"+"\n\n"+"确认拨打电话？");
        rxDialogSureCancel.getSureView().setTextColor(Color.parseColor("#40CA77"));
        rxDialogSureCancel.getSureView().setTextSize(13);
        rxDialogSureCancel.getCancelView().setTextColor(Color.GRAY);
        rxDialogSureCancel.getCancelView().setTextSize(13);
        // Closes the dialog first, then asks RxDeviceTool to call the same number shown in the
        // content.
        rxDialogSureCancel.getSureView().setOnClickListener(v -> {
            rxDialogSureCancel.cancel();
            RxDeviceTool.callPhone(context, "0123-4567890");
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(v -> rxDialogSureCancel.cancel());
        rxDialogSureCancel.show();
    }

    /**
     * onclick must be non-null; it is invoked only from the sure button, never on cancel.
     */
    public static void customDialog(Context context, String title, String content, DialogSureOnclick onclick) {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
        rxDialogSureCancel.setTitle(title);
        rxDialogSureCancel.getTitleView().setTextColor(Color.parseColor("#40CA77"));
        rxDialogSureCancel.getTitleView().setTextSize(18);
        rxDialogSureCancel.getContentView().setTextColor(Color.parseColor("#666666"));
        rxDialogSureCancel.getContentView().setTextSize(14);
        rxDialogSureCancel.setContent(content);
        rxDialogSureCancel.getSureView().setTextColor(Color.parseColor("#40CA77"));
        rxDialogSureCancel.getSureView().setTextSize(13);
        rxDialogSureCancel.getCancelView().setTextColor(Color.GRAY);
        rxDialogSureCancel.getCancelView().setTextSize(13);
        rxDialogSureCancel.getSureView().setOnClickListener(v -> {
            // The dialog is closed before the callback runs, so the callback can open another
            // dialog without this one still on screen.
            rxDialogSureCancel.cancel();
            onclick.onClickSure();

        });
        rxDialogSureCancel.getCancelView().setOnClickListener(v -> rxDialogSureCancel.cancel());
        rxDialogSureCancel.show();
    }



    public interface DialogSureOnclick {
        void onClickSure();
    }
}
