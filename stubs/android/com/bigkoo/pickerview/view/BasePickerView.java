/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the
 * common part of the pickers, a dialog at the bottom of the screen with a title bar (cancel,
 * title, confirm) above a row of wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The wheels are the platform's {@link NumberPicker}s, which show three rows with the selected
 * one in the middle.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mWheelsLayout;

    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        mContext = pickerOptions.context;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(pickerOptions.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(pickerOptions.bgColorTitle);
        TextView cancel = createText(pickerOptions.textContentCancel, pickerOptions.textColorCancel,
                pickerOptions.textSizeSubmitCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = createText(pickerOptions.textContentTitle, pickerOptions.textColorTitle,
                pickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = createText(pickerOptions.textContentConfirm, pickerOptions.textColorConfirm,
                pickerOptions.textSizeSubmitCancel);
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        // The wheels, with two lines in the divider colour framing the selected row where
        // NumberPicker draws its own: 48dp apart around the middle.
        Paint dividerPaint = new Paint();
        dividerPaint.setColor(pickerOptions.dividerColor);
        dividerPaint.setStrokeWidth(Math.max(1, dp(1)));
        mWheelsLayout = new LinearLayout(mContext) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                float top = getHeight() / 2f - dp(24);
                float bottom = getHeight() / 2f + dp(24);
                canvas.drawLine(0, top, getWidth(), top, dividerPaint);
                canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
            }
        };
        mWheelsLayout.setGravity(Gravity.CENTER);
        root.addView(mWheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hands the picked values to the listener; the picker closes afterwards.
     */
    protected abstract void onSubmit();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Adds a wheel to the right of the others.
     *
     * @param label text shown once beside the wheel, or null for none
     */
    protected NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(mContext);
        // Keeps the wheel's text field from taking focus and opening the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheel.setSelectionDividerHeight(0);
        wheel.setTextColor(mPickerOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mPickerOptions.textSizeContent, mContext.getResources().getDisplayMetrics()));
        mWheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null) {
            mWheelsLayout.addView(createText(label, mPickerOptions.textColorCenter, mPickerOptions.textSizeContent));
        }
        return wheel;
    }

    /**
     * Shows these texts on the wheel (one empty row when there are none) and selects the row at
     * that index, or the nearest one.
     */
    protected static void setItems(NumberPicker wheel, String[] items, int index) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(Math.max(0, Math.min(index, items.length - 1)));
    }

    private TextView createText(String text, int color, int sizeSp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(10), 0, dp(10), 0);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
