// Stands in for RxTool's RxDialog (com.vondear.rxui.view.dialog), which no registry serves: a
// Dialog without a title bar on a transparent window; subclasses set the content.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the dialogs: no title, transparent background, centred.
 */
public class RxDialog extends Dialog {

    protected WindowManager.LayoutParams mLayoutParams;
    /**
     * Width as a share of the screen width; 0 leaves the width to the content.
     */
    private float mWidthScale;
    private LinearLayout mButtonRow;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * A dialog widthScale times as wide as the screen, placed by gravity.
     */
    public RxDialog(Context context, float widthScale, int gravity) {
        super(context);
        initView();
        mWidthScale = widthScale;
        mLayoutParams.gravity = gravity;
    }

    /**
     * The width is set here, once the content is in: setting the content resets the window width.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mWidthScale > 0) {
            getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
    }

    /**
     * A centred TextView of the given text, size (sp) and colour.
     */
    protected TextView newTextView(String text, float size, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Sets as content a white rounded panel: the bold title, the content, then the buttons side
     * by side under a line, split by lines.
     */
    protected void setPanel(TextView title, TextView content, TextView... buttons) {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(20), dp(20), dp(20), 0);
        panel.addView(title);
        content.setPadding(dp(20), dp(12), dp(20), dp(20));
        panel.addView(content);
        panel.addView(newLine(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mButtonRow = new LinearLayout(getContext());
        for (TextView button : buttons) {
            addButton(button);
        }
        panel.addView(mButtonRow);
        setContentView(panel, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a button at the end of the panel's button row, split from the one before by a line.
     */
    protected void addButton(TextView button) {
        if (mButtonRow.getChildCount() > 0) {
            mButtonRow.addView(newLine(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mButtonRow.addView(button, new LinearLayout.LayoutParams(0, dp(48), 1));
    }

    private View newLine() {
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    /**
     * dp to pixels on this dialog's Context.
     */
    protected int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
