/*
 * Lets the signed-in user set a new password using a verification code sent to the mobile number
 * stored for them. Save runs checkInput and then updatePassword. The code button asks for a
 * FORGET_PASSWORD code, and when that succeeds it starts a 60-second countdown that disables the
 * button. Two eye icons switch each password field between masked and plain text, each tracked by
 * its own flag. After a successful change the login screen is started, the "JSON_CACHE" preference
 * is cleared and RxActivityTool finishes its activities. mTimer is cancelled in onDestroy.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.VerCodeEnum;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * des:修改密码
 */

public class AlterPasswordActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_see)
    ImageView mIvSee;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.iv_confirm_see)
    ImageView mIvConfirmSee;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Countdown for the code button. It stays null until the first code request succeeds, is
     * replaced after each later success, and is cancelled in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * True means the field is masked, so the next tap on its eye reveals it and sets the flag to
     * false.
     */
    private boolean pwdSee = true, confirmPwdSee = true;

    @Override
    protected void initView() {
        // Both requests read the phone number back from this view instead of from the stored user.
        mTvPhone.setText(SpUtils.getUserInfo(this).getMobile());
    }

    @OnClick({R.id.tv_save, R.id.tv_get_code, R.id.iv_confirm_see, R.id.iv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // 修改密码
                if (checkInput()) {
                    // No request is sent unless every check passes; checkInput shows its own
                    // warning when one fails.
                    updatePassword();
                }
                break;
            case R.id.tv_get_code:
                // 获取验证码
                getPhoneCode();
                break;
            case R.id.iv_confirm_see:
                // 切换确认密码可见
                if (confirmPwdSee) {
                    // HideReturnsTransformationMethod shows the text plainly, and the icon
                    // switches to the open eye to match.
                    mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdSee = false;
                    mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                } else {
                    // Masks the field again and restores the closed-eye icon.
                    mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdSee = true;
                    mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                break;
            case R.id.iv_see:
                // 切换密码可见
                if (pwdSee) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdSee = false;
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                } else {
                    // Same toggle as the confirm field, driven by pwdSee.
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdSee = true;
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                break;
        }

    }

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        StringRequest request = new StringRequest(UserUrlConfig.GET_VERCODE, RequestMethod.POST);
        request.add("phone", mTvPhone.getText().toString().trim());
        request.add("type", VerCodeEnum.FORGET_PASSWORD.getCode());
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String responseMsg) {
                // A second tap before the first answer must not leave the first countdown running.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                //60s倒计时
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick disables the button again and shows whole seconds left; for
                        // example, 42500 ms left shows 已发送(42), because integer division drops the
                        // remainder.
                        mTvGetCode.setEnabled(false);
                        mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_getcode_bg));
                        mTvGetCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends the button is enabled again and its background
                        // and label are restored, so a new code can be requested.
                        mTvGetCode.setEnabled(true);
                        mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_login_bg));
                        mTvGetCode.setText("获取验证码");
                    }
                }.start();
            }

            @Override
            public void onFail(Result<String> r) {

            }
        });
    }

    /**
     * 重置密码
     */
    private void updatePassword() {
        StringRequest request = new StringRequest(UserUrlConfig.UPDATE_PASSWORD, RequestMethod.POST);
        request.add("phone", mTvPhone.getText().toString());
        request.add("password", mEtPassword.getText().toString().trim());
        // Only the first password field is sent, because checkInput has already required the
        // confirmation to match it.
        request.add("verCode", mEtVerification.getText().toString().trim());
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String responseMsg) {
                RxToast.success("修改成功");
                // After success the login screen is started first, then the cached JSON preference
                // is cleared, and last RxActivityTool finishes its activities.
                startActivity(new Intent(AlterPasswordActivity.this, LoginActivity.class));
                RxSPTool.clearPreference(AlterPasswordActivity.this, "JSON_CACHE", null);
                RxActivityTool.finishAllActivity();
            }

            @Override
            public void onFail(Result<String> r) {

            }
        });
    }

    /**
     * 检测输入信息是否符合
     */
    private boolean checkInput() {
        // The checks run in order and stop at the first failure, so only one warning is shown at a
        // time.
        if (TextUtils.isEmpty(mEtVerification.getText())) {
            RxToast.warning("验证码不能为空~");
            return false;
        }
        if (TextUtils.isEmpty(mEtPassword.getText())) {
            RxToast.warning("密码不能为空~");
            return false;
        }

        if (TextUtils.isEmpty(mEtConfirmPassword.getText())) {
            RxToast.warning("确认密码不能为空~");
            return false;
        }
        // A length between 6 and 22 characters after trimming passes; for example, 5 or 23
        // characters are rejected.
        if (mEtPassword.getText().toString().trim().length() < 6 || mEtPassword.getText().toString().trim().length() > 22) {
            RxToast.warning("密码不足6位");
            return false;
        }
        // Uses the same 6 to 22 range for the confirmation field.
        if (mEtConfirmPassword.getText().toString().trim().length() < 6 || mEtConfirmPassword.getText().toString().trim().length() > 22) {
            RxToast.warning("确认密码不足6位");
            return false;
        }
        // Compares the trimmed texts, so "abc123 " and "abc123" count as equal.
        if (!mEtConfirmPassword.getText().toString().trim().equals(mEtPassword.getText().toString().trim())) {
            RxToast.warning("两次输入密码不一致~");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views of an activity that has been
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_alter_password;
    }
}
