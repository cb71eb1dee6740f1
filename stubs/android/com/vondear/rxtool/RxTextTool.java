// Stands in for RxTool's RxTextTool (com.vondear.rxtool), which no registry serves: builds styled
// text piece by piece.
package com.vondear.rxtool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * {@code getBuilder(text).setForegroundColor(c).append(more).setClickSpan(span).into(textView)}:
 * each setter styles the piece given last (to getBuilder or append).
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Start of the last piece in mBuilder.
         */
        private int mStart;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            mStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        /**
         * Makes the last piece clickable; the TextView needs a LinkMovementMethod for taps.
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            return span(clickSpan);
        }

        public void into(TextView textView) {
            textView.setText(mBuilder);
        }

        private Builder span(Object what) {
            mBuilder.setSpan(what, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
