/*
 * Phone-number registration screen: the user enters a phone number, requests an SMS code, types
 * and confirms a password and accepts two agreements before submitting. initView builds the
 * agreement line with two clickable spans that open WebViewActivity. onViewClicked handles every
 * bound tap: it toggles password visibility, requests a code through getPhoneCode, runs checkInput
 * before userRegister, or shows a help dialog. A successful code request starts a 60-second
 * CountDownTimer kept in mTimer, which onDestroy cancels, and a successful registration caches the
 * returned user info as JSON, starts MainActivity and calls RxActivityTool.finishAllActivity.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.VerCodeEnum;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.UserInfoResponse;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Date;

/**
 * 手机号注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_not_receive_code)
    TextView mTvNotReceiveCode;
    @BindView(R.id.rb_home)
    CheckBox mRbHome;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_see)
    ImageView mIvSee;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.iv_confirm_see)
    ImageView mIvConfirmSee;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    /**
     * Null until the first successful code request, replaced on each later one, and cancelled in
     * onDestroy.
     */
    private CountDownTimer mTimer;//定时器
    /**
     * True while mEtPassword is masked; it starts true, so the first tap on mIvSee reveals the
     * text, and each tap flips it together with the transformation and the eye icon.
     */
    private boolean pwdSee = true;
    /**
     * Same toggle state as pwdSee, but for mEtConfirmPassword and mIvConfirmSee.
     */
    private boolean confirmPwdSee = true;


    @Override
    protected int getLayout() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initView() {
        // The ClickableSpans built below only receive taps when the TextView has
        // LinkMovementMethod; without it the agreement titles render but do nothing.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds 同意《用户注册协议》和《用户隐私协议》: the plain segments get the foreground colour, and each
        // bracketed title gets a span that opens WebViewActivity with its own URL.
        RxTextTool
                .getBuilder("同意")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《用户注册协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                        // The current epoch milliseconds are appended as a timestamp parameter, so
                        // each opening of the page requests a URL that differs from the last one.
                        intent.putExtra("URL", UserConfig.USER_AGREEMENT + "&timestamp=" + new Date().getTime());
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#40CA77"));    //设置文字颜色
                        ds.bgColor = Color.WHITE;
                        ds.setUnderlineText(false);      //不显示下划线
                    }

                })
                .append("和")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《用户隐私协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                        // Same pattern as the first span, but built on UserConfig.USER_PRIVACY.
                        intent.putExtra("URL", UserConfig.USER_PRIVACY + "&timestamp=" + new Date().getTime());
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#40CA77"));    //设置文字颜色
                        ds.bgColor = Color.WHITE;
                        ds.setUnderlineText(false);      //不显示下划线
                    }
                })
                .into(mTvAgreement);
    }

    /**
     * A single handler for the five bound views; the binding class forwards each view's click here
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_confirm_see, R.id.iv_see, R.id.tv_get_code, R.id.tv_register, R.id.tv_not_receive_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_see:
                // Revealing uses HideReturnsTransformationMethod and masking uses
                // PasswordTransformationMethod; the icon is swapped to match the new state in the
                // same branch.
                if (pwdSee) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdSee = false;
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdSee = true;
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                break;
            case R.id.iv_confirm_see:
                if (confirmPwdSee) {
                    mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdSee = false;
                    mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                } else {
                    mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdSee = true;
                    mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                break;
            case R.id.tv_get_code:
                // The simple mobile-format check from RxRegTool gates the request; a number that
                // fails it shows a warning and sends nothing.
                if (RxRegTool.isMobileSimple(mEtPhone.getText().toString().trim())) {
                    getPhoneCode();
                } else {
                    RxToast.warning("请输入正确的手机号");
                }
                break;
            case R.id.tv_register:
                // checkInput shows its own warning at the first failing rule, so nothing more is
                // needed here when it returns false.
                if (checkInput()) {
                    userRegister();
                }
                break;
            case R.id.tv_not_receive_code:
                // A new dialog is built on each tap; its sure button only cancels it.
                RxDialogSure rxDialogSure = new RxDialogSure(this);
                rxDialogSure.setTitle("未收到验证码？");
                rxDialogSure.getTitleView().setTextColor(Color.parseColor("#40CA77"));
                rxDialogSure.getTitleView().setTextSize(18f);
                rxDialogSure.getContentView().setTextColor(Color.parseColor("#666666"));
                rxDialogSure.getContentView().setTextSize(13f);
                rxDialogSure.setContent("1、短信可能有2-10分钟的延迟\n2、查看短信是否被拦截　　　\n3、确定手机已缴费且服务正常\n4、是否被运营商标记为黑名单\n");
                rxDialogSure.getSureView().setTextColor(Color.parseColor("#40CA77"));
                rxDialogSure.getSureView().setTextSize(13f);
                rxDialogSure.getSureView().setOnClickListener(v -> rxDialogSure.cancel());
                rxDialogSure.show();
                break;
            default:
                break;
        }
    }

    /**
     * 请求注册短信验证码，成功后开始60秒倒计时
     */
    private void getPhoneCode() {
        StringRequest stringRequest = new StringRequest(UserUrlConfig.GET_VERCODE, RequestMethod.POST);
        // The phone is trimmed the same way checkInput and userRegister trim it, so the number
        // that was validated is the one that is sent.
        stringRequest.add("phone", mEtPhone.getText().toString().trim());
        // type is the code of VerCodeEnum.REGISTER.
        stringRequest.add("type", VerCodeEnum.REGISTER.getCode());
        request(stringRequest, new HttpCallback<String>() {
            @Override
            public void onResponse(String r) {
                // A second tap before the first answer must not leave the first countdown running.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // 60000 ms in total with a tick every 1000 ms; the label shows whole seconds by
                // integer division, so 59999 ms left reads 已发送(59).
                mTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button is disabled on every tick rather than once; onFinish then
                        // restores the enabled state, the background and the original label.
                        mTvGetCode.setEnabled(false);
                        mTvGetCode.setBackground(getResources().getDrawable(R.drawable.shape_getcode_bg));
                        mTvGetCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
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

    private void userRegister() {
        // Posts the trimmed phone, SMS code and password as checkInput checked them, and parses
        // the response body into UserInfoResponse.
        EntityRequest<UserInfoResponse> request = new EntityRequest<>(UserUrlConfig.USER_REGISTER, RequestMethod.POST, UserInfoResponse.class);
        request.add("phone", mEtPhone.getText().toString().trim());
        request.add("verCode", mEtCode.getText().toString().trim());
        request.add("password", mEtPassword.getText().toString().trim());
        request(request, new HttpCallback<UserInfoResponse>() {
            @Override
            public void onResponse(UserInfoResponse r) {
                // Serialises the response with Gson and stores it under UserConfig.USER_INFO
                // through RxSPTool's JSON cache before leaving this screen.
                RxSPTool.putJSONCache(RegisterActivity.this, UserConfig.USER_INFO, new Gson().toJson(r));
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent);
                // MainActivity is started before finishAllActivity is called.
                RxActivityTool.finishAllActivity();
            }

            @Override
            public void onFail(Result<UserInfoResponse> r) {
            }
        });
    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure after one warning:
     * phone and code present, phone format, a 6-character trimmed code, both passwords present,
     * each trimmed password 6 to 22 characters, both passwords equal, agreement box ticked. For
     * example, the code "12345" passes the empty check but fails the length rule.
     */
    private boolean checkInput() {
        // TextUtils.isEmpty looks at the raw text, so a field of spaces passes here; for the phone
        // "   ", the trimmed "" then fails isMobileSimple, and a password of spaces fails the
        // trimmed length rule.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            RxToast.warning("请输入手机号");
            return false;
        } else if (TextUtils.isEmpty(mEtCode.getText())) {
            RxToast.warning("请输入验证码");
            return false;
        } else if (!RxRegTool.isMobileSimple(mEtPhone.getText().toString().trim())) {
            RxToast.warning("请输入正确的手机号");
            return false;
        } else if (mEtCode.getText().toString().trim().length() != 6) {
            RxToast.warning("请输入6位数验证码");
            return false;
        } else if (TextUtils.isEmpty(mEtPassword.getText())) {
            RxToast.warning("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(mEtConfirmPassword.getText())) {
            RxToast.warning("请输入确认密码");
            return false;
        } else if (mEtPassword.getText().toString().trim().length() < 6 || mEtPassword.getText().toString().trim().length() > 22) {
            RxToast.warning("密码不足6位");
            return false;
        } else if (mEtConfirmPassword.getText().toString().trim().length() < 6 || mEtConfirmPassword.getText().toString().trim().length() > 22) {
            RxToast.warning("确认密码不足6位");
            return false;
        } else if (!mEtPassword.getText().toString().trim().equals(mEtConfirmPassword.getText().toString().trim())) {
            RxToast.warning("两次密码输入不一致~");
            return false;
        } else if (!mRbHome.isChecked()) {
            RxToast.warning("请同意注册协议和隐私协议");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
