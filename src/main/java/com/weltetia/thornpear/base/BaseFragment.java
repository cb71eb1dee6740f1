package com.weltetia.thornpear.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.weltetia.thornpear.http.AbstractRequest;
import com.weltetia.thornpear.http.CallServer;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：加载布局、绑定控件，再调用 initView
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    protected Activity mActivity;
    /**
     * Empty view for list adapters, rebuilt with each view before initView runs.
     */
    protected View mEmptyView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mEmptyView = BaseActivity.createEmptyView(mActivity);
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
        request(request, true, callback);
    }

    /**
     * 发起请求
     *
     * @param isShow 是否显示加载框
     */
    protected <T> void request(AbstractRequest<T> request, boolean isShow, HttpCallback<T> callback) {
        CallServer.getInstance().request(mActivity, request, callback, isShow);
    }

    /**
     * A user counts as logged in while user info is stored.
     */
    public boolean isLogin() {
        return SpUtils.getUserInfo(mActivity) != null;
    }

    /**
     * Opens intent when logged in, otherwise the login screen.
     */
    public void startActivityForLogin(Intent intent) {
        if (isLogin()) {
            startActivity(intent);
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    /**
     * As above, but a logged-in start reports back to this fragment's onActivityResult with
     * requestCode. The login screen is started without a result.
     */
    public void startActivityForLogin(Intent intent, int requestCode) {
        if (isLogin()) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
