/*
 * Settings screen offering password change, cache clearing and logout. initView shows the logout
 * entry only when isLogin() is true and fills mTvCache with DataCleanManager's total cache size,
 * while onViewClicked handles the three bound taps. Logout clears the JSON_CACHE preference and
 * finishes with RESULT_OK for the caller.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.utils.DataCleanManager;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.loading.dialog.LoadingDialog;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tv_edit_password)
    TextView mTvEditPassword;
    @BindView(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // When not logged in, the logout entry keeps whatever visibility the layout gives it.
        if (isLogin()) {
            mTvLogout.setVisibility(View.VISIBLE);
        }
        // If computing the size throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_edit_password, R.id.ll_clear_cache, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_password:
                startActivityForLogin(new Intent(SettingActivity.this, AlterPasswordActivity.class));
                break;
            case R.id.ll_clear_cache:
                // The cache is cleared at once; the loading dialog and the 1000 ms delay only pace
                // the screen before the label is set to 0KB and the dialog is dismissed.
                DataCleanManager.clearAllCache(this);
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                RxTool.delayToDo(1000, () -> {
                    mTvCache.setText("0KB");
                    loadingDialog.dismiss();
                });
                break;
            case R.id.tv_logout:
                // Clears the JSON_CACHE preference, then returns RESULT_OK, so the activity that
                // started this screen can react to the logout.
                RxSPTool.clearPreference(this, "JSON_CACHE", null);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
