// Stands in for RxTool's RxDialogSure (com.vondear.rxui.view.dialog), which no registry serves: a
// dialog with a title, a content text and one confirm button, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Title, content and a "确定" button; the caller sets the button's listener.
 */
public class RxDialogSure extends RxDialog {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    private void initView() {
        mTvTitle = newTextView("", 16, Color.parseColor("#333333"));
        mTvContent = newTextView("", 14, Color.parseColor("#666666"));
        mTvSure = newTextView("确定", 15, Color.parseColor("#333333"));
        setPanel(mTvTitle, mTvContent, mTvSure);
    }
}
