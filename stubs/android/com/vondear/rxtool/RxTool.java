// Stands in for RxTool's RxTool (com.vondear.rxtool), which no registry serves: holds the
// application Context for the other tools, and the small helpers the app calls.
package com.vondear.rxtool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.vondear.rxtool.interfaces.OnSimpleListener;

/**
 * Entry of the tools: {@link #init(Context)} must run first (in the Application).
 */
public class RxTool {

    private static Context context;

    /**
     * Keeps the application Context for RxToast, RxImageTool and the rest.
     */
    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("RxTool.init(Context) was not called");
        }
        return context;
    }

    /**
     * Runs the listener on the main thread after delayTime milliseconds.
     */
    public static void delayToDo(long delayTime, final OnSimpleListener onSimpleListener) {
        new Handler(Looper.getMainLooper()).postDelayed(onSimpleListener::doSomething, delayTime);
    }

    /**
     * Makes the EditText take a decimal number with at most two digits after the point.
     */
    public static void setEdTwoDecimal(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            int point = result.indexOf('.');
            if (point >= 0 && result.length() - point - 1 > 2) {
                // Keeps the text as it was.
                return dest.subSequence(dstart, dend);
            }
            return null;
        }});
    }
}
