package com.weltetia.thornpear.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.weltetia.thornpear.http.AbstractRequest;
import com.weltetia.thornpear.http.CallServer;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：设置布局、绑定控件，再调用 initView
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Empty view for list adapters, built once per screen before initView runs.
     */
    protected View mEmptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxActivityTool.addActivity(this);
        setContentView(getLayout());
        ButterKnife.bind(this);
        mEmptyView = createEmptyView(this);
        initView();
    }

    /**
     * 布局id
     */
    protected abstract int getLayout();

    /**
     * 初始化，控件已绑定
     */
    protected abstract void initView();

    /**
     * 发起请求，显示加载框
     */
    protected <T> void request(AbstractRequest<T> request, HttpCallback<T> callback) {
        CallServer.getInstance().request(this, request, callback, true);
    }

    /**
     * A user counts as logged in while user info is stored.
     */
    public boolean isLogin() {
        return SpUtils.getUserInfo(this) != null;
    }

    /**
     * Opens intent when logged in, otherwise the login screen.
     */
    public void startActivityForLogin(Intent intent) {
        if (isLogin()) {
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * A confirm dialog with 取消 and 确定. Either button closes it before its listener runs; a null
     * listener only closes.
     */
    public void showMessageDialog(String title, String content, OnDialogClickListener cancelListener,
                                  OnDialogClickListener sureListener) {
        RxDialogSureCancel dialog = new RxDialogSureCancel(this);
        dialog.setTitle(title);
        dialog.getTitleView().setTextColor(Color.parseColor("#40CA77"));
        dialog.setContent(content);
        dialog.getContentView().setTextColor(Color.parseColor("#666666"));
        dialog.getSureView().setText("确定");
        dialog.getSureView().setTextColor(Color.parseColor("#40CA77"));
        dialog.getCancelView().setText("取消");
        dialog.getCancelView().setTextColor(Color.GRAY);
        dialog.getSureView().setOnClickListener(v -> {
            dialog.cancel();
            if (sureListener != null) {
                sureListener.onClick(dialog);
            }
        });
        dialog.getCancelView().setOnClickListener(v -> {
            dialog.cancel();
            if (cancelListener != null) {
                cancelListener.onClick(dialog);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only a finishing activity leaves the stack: finish() on one destroyed for a
        // configuration change would also close the instance that replaces it.
        if (isFinishing()) {
            RxActivityTool.finishActivity(this);
        }
        super.onDestroy();
    }

    /**
     * The shared "暂无数据" empty view, built in code.
     */
    static View createEmptyView(Context context) {
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setTextSize(14);
        emptyView.setGravity(Gravity.CENTER);
        int padding = (int) (60 * context.getResources().getDisplayMetrics().density);
        emptyView.setPadding(0, padding, 0, padding);
        return emptyView;
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog);
    }
}
