/*
 * Builds a full-width white bottom sheet in code, with a red delete row above a grey cancel row,
 * and shows it over the activity from inside the constructor, so creating it is enough to display
 * it. Tapping delete calls onDelete and then dismisses the sheet. Tapping cancel, or touching
 * outside it, closes it without any callback. The outside touch works because the popup is
 * focusable, outside-touchable and has a background drawable.
 */
package com.weltetia.thornpear.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom popup offering 删除 or 取消. It shows itself at the bottom of the activity as soon as it is
 * built; 删除 runs the callback, and either choice closes it.
 */
public class CancelBottomPopupWindow extends PopupWindow {

    public interface ItemClickResult {
        void onDelete();
    }

    public CancelBottomPopupWindow(Activity context, final ItemClickResult itemClickResult) {
        super(context);
        // 15dp converted to pixels; for example, at density 3 each row gets 45px padding on every
        // side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Reuses the package-private button factory of CancelOrderPopupWindow, so both sheets
        // share the 15sp centred look.
        TextView tvDelete = CancelOrderPopupWindow.createButton(context, "删除", Color.parseColor("#F24B4B"), padding);
        TextView tvCancel = CancelOrderPopupWindow.createButton(context, "取消", Color.parseColor("#666666"), padding);
        root.addView(tvDelete);
        root.addView(tvCancel);
        tvDelete.setOnClickListener(v -> {
            // The callback runs before dismiss(), so it sees the sheet still showing.
            itemClickResult.onDelete();
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The content view only supplies the window the popup attaches to; the gravity and zero
        // offsets pin the sheet to the bottom centre.
        View anchor = context.findViewById(android.R.id.content);
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
