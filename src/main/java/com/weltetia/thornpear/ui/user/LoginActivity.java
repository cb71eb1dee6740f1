/*
 * Phone and password login screen. initView builds the agreement line, whose two links open
 * agreement pages. Button taps are dispatched by view id. Login runs checkInput first and calls
 * userLogin only if every rule passes. On success the returned user is stored as JSON under
 * UserConfig.USER_INFO, the key SpUtils.getUserInfo reads back. The main screen is then opened and
 * the open activities are finished. The eye icon toggles whether the password is visible, tracked
 * by pwdSee.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.UserInfoResponse;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Date;

/**
 * 手机号密码登录。Every "log in first" path of the app opens this screen.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.rb_home)
    CheckBox mRbHome;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.iv_see)
    ImageView mIvSee;
    /**
     * True while the next tap on the eye icon should reveal the password.
     */
    private boolean pwdSee = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Each style or click setter applies to the text appended just before it: "同意" and "和" are
        // gray, and each bracketed title is a link to its own agreement URL.
        RxTextTool.getBuilder("同意")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《用户注册协议》")
                .setClickSpan(agreementSpan(UserConfig.USER_AGREEMENT))
                .append("和")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《用户隐私协议》")
                .setClickSpan(agreementSpan(UserConfig.USER_PRIVACY))
                .into(mTvAgreement);
    }

    /**
     * 协议链接：打开协议页面
     */
    private ClickableSpan agreementSpan(String url) {
        // One span per agreement. It captures url, so both links share this code but open
        // different pages.
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // Adds the current time in milliseconds as a query parameter, so each open
                // requests a distinct URL. The plain "&" assumes url already has a query string.
                intent.putExtra("URL", url + "&timestamp=" + new Date().getTime());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link color and removes the underline, so the links show as
                // plain green text.
                ds.setColor(Color.parseColor("#40CA77"));
                ds.setUnderlineText(false);
            }
        };
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password, R.id.iv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_see:
                // The first tap shows the plain password with the open-eye icon. The next tap
                // masks it again, and the taps keep alternating.
                if (pwdSee) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                pwdSee = !pwdSee;
                break;
            case R.id.tv_login:
                // Nothing is sent unless the form passes, and checkInput shows the warning when it
                // does not.
                if (checkInput()) {
                    userLogin();
                }
                break;
            case R.id.tv_register:
                // Register and forgot-password open on top of this screen, so back returns here.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功后保存用户信息，回到首页
     */
    private void userLogin() {
        EntityRequest<UserInfoResponse> request = new EntityRequest<>(UserUrlConfig.USER_LOGIN, RequestMethod.POST, UserInfoResponse.class);
        // Sends the same trimmed values that checkInput validated.
        request.add("phone", mEtPhone.getText().toString().trim());
        request.add("password", mEtPassword.getText().toString().trim());
        request(request, new HttpCallback<UserInfoResponse>() {
            @Override
            public void onResponse(UserInfoResponse r) {
                // Stores the whole response as JSON. SpUtils.getUserInfo treats its presence as
                // the logged-in state.
                RxSPTool.putJSONCache(LoginActivity.this, UserConfig.USER_INFO, new Gson().toJson(r));
                // Started before finishAllActivity, so the app still has a screen to show while
                // the earlier ones, this one included, close.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                RxActivityTool.finishAllActivity();
            }

            @Override
            public void onFail(Result<UserInfoResponse> r) {
            }
        });
    }

    /**
     * Checks the form in order and stops at the first failure, so at most one warning shows.
     */
    private boolean checkInput() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Order of the checks: empty phone, phone format, empty password, length, agreement box.
        // Only the first failure is reported.
        if (TextUtils.isEmpty(phone)) {
            RxToast.warning("请输入手机号");
            return false;
        } else if (!RxRegTool.isMobileSimple(phone)) {
            RxToast.warning("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            RxToast.warning("请输入密码");
            return false;
        } else if (password.length() < 6 || password.length() > 22) {
            RxToast.warning("密码不足6位");
            return false;
        } else if (!mRbHome.isChecked()) {
            RxToast.warning("请同意注册协议和隐私协议");
            return false;
        }
        return true;
    }
}
