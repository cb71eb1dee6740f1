// Stands in for RxTool's RxDialogSureCancel (com.vondear.rxui.view.dialog), which no registry
// serves: a dialog with a title, a content text and confirm/cancel buttons, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Title, content, then "确定" (left) and "取消" (right); the caller sets the buttons' listeners.
 */
public class RxDialogSureCancel extends RxDialog {
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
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

    public TextView getCancelView() {
        return mTvCancel;
    }

    private void initView() {
        mTvTitle = newTextView("", 16, Color.parseColor("#333333"));
        mTvContent = newTextView("", 14, Color.parseColor("#666666"));
        mTvSure = newTextView("确定", 15, Color.parseColor("#333333"));
        mTvCancel = newTextView("取消", 15, Color.parseColor("#999999"));
        setPanel(mTvTitle, mTvContent, mTvSure, mTvCancel);
    }
}
