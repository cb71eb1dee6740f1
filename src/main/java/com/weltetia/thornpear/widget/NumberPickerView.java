/*
 * Builds a "−", input box, "+" row in code. The count is never stored in a field: every button tap
 * reads it back from the text with getNumText and writes it with setCurrentNum. Reading clamps the
 * value to at least 1, minus stops at 1, and plus has no upper limit.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：“−” 输入框 “+”，最小为 1。
 * The count lives in the EditText, so its TextWatchers see every change, including the buttons'.
 */
public class NumberPickerView extends LinearLayout {

    private static final int MIN_NUM = 1;
    private EditText mEditText;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 28dp, used as both width and height of each button and as the box height.
        int size = (int) (28 * density);

        TextView minus = createButton("−", size);
        minus.setOnClickListener(v -> {
            // Reads the text twice; at 1, or with empty text, which reads as 1, the tap does
            // nothing.
            if (getNumText() > MIN_NUM) {
                setCurrentNum(getNumText() - 1);
            }
        });
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setTextSize(14);
        mEditText.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mEditText.setPadding(0, 0, 0, 0);
        TextView plus = createButton("+", size);
        // No upper bound: plus keeps adding 1 to whatever the box reads.
        plus.setOnClickListener(v -> setCurrentNum(getNumText() + 1));

        addView(minus, new LayoutParams(size, size));
        addView(mEditText, new LayoutParams((int) (40 * density), size));
        addView(plus, new LayoutParams(size, size));
        // Runs before the constructor returns, so no outside TextWatcher can see this first "1".
        setCurrentNum(MIN_NUM);
    }

    private TextView createButton(String text, int size) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#333333"));
        return button;
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Writes num into the box; its TextWatchers fire.
     */
    public void setCurrentNum(int num) {
        mEditText.setText(String.valueOf(num));
        // Moves the cursor to the end so further typing appends to the number.
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * The count typed or set; empty or unreadable text counts as 1.
     */
    public int getNumText() {
        String text = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return MIN_NUM;
        }
        try {
            // Text such as "0" or "-3" reads as 1, and "12" as 12. Digits beyond int range throw
            // NumberFormatException and also read as 1.
            return Math.max(MIN_NUM, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return MIN_NUM;
        }
    }
}
