// Stands in for RxTool's RxToast (com.vondear.rxtool.view), which no registry serves: real Toasts
// on RxTool's Context, with a rounded coloured view built in code for normal/success/warning.
package com.vondear.rxtool.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

/**
 * Short toasts: {@link #normal}, {@link #success} and {@link #warning} differ by colour;
 * {@link #showToast} and {@link #showToastShort} are the system's plain toast.
 */
public class RxToast {

    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");
    private static final int SUCCESS_COLOR = Color.parseColor("#40CA77");
    private static final int WARNING_COLOR = Color.parseColor("#F5A623");

    public static void normal(String message) {
        custom(message, NORMAL_COLOR);
    }

    public static void success(String message) {
        custom(message, SUCCESS_COLOR);
    }

    public static void warning(String message) {
        custom(message, WARNING_COLOR);
    }

    public static void showToast(String message) {
        Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(String message) {
        Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast whose view is white text on a rounded box of the given colour.
     */
    private static void custom(String message, int color) {
        Toast toast = Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT);
        float density = RxTool.getContext().getResources().getDisplayMetrics().density;
        TextView textView = new TextView(RxTool.getContext());
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int h = (int) (16 * density), v = (int) (10 * density);
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        textView.setBackground(background);
        toast.setView(textView);
        toast.show();
    }
}
