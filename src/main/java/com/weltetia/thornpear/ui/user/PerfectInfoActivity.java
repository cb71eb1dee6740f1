/*
 * Handles the last step of registration. It receives the phone number and verification code from
 * the launching intent, lets the user enter and confirm a password, and posts all three to the
 * register endpoint. Each password field has an eye icon that toggles it between masked and plain
 * text. On a successful response the returned user info is cached as JSON, MainActivity is started
 * and this screen closes.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * @Description  完善信息
 */
public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.iv_see)
    ImageView mIvSee;
    @BindView(R.id.iv_confirm_see)
    ImageView mIvConfirmSee;
    /**
     * Both come from intent extras in initView and are sent unchanged in the register request.
     */
    private String mPhone, mVercode;
    /**
     * true means the password is currently masked, so the next tap on the eye reveals it;
     * confirmPwdSee follows the same rule for the confirm field.
     */
    private boolean pwdSee = true;//默认不显示密码
    private boolean confirmPwdSee = true;//默认不显示密码

    @Override
    protected void initView() {
        mPhone = getIntent().getStringExtra("phone");
        mVercode = getIntent().getStringExtra("vercode");
        // The phone is only displayed here; the value sent later is the extra itself, not the text
        // view's content.
        mTvPhone.setText(mPhone);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_perfect_info;
    }

    @OnClick({R.id.tv_save, R.id.iv_see, R.id.iv_confirm_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The request is sent only when every input check passes; checkInput shows its own
                // warning otherwise.
                if(checkInput())
                    userRegister();
                break;
            case R.id.iv_see:
                // Starting from the masked default, the first tap switches to plain text, sets the
                // flag to false and shows the open-eye icon; the second tap masks again and
                // restores the closed-eye icon.
                if(pwdSee){
                    //显示密码
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdSee = false;
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                }else{
                    //隐藏密码
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdSee = true;
                    mIvSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                break;
            case R.id.iv_confirm_see:
                if(confirmPwdSee){
                    //显示密码
                    mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdSee = false;
                    mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_openeyes));
                }else{
                    //隐藏密码
                    mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdSee = true;
                    mIvConfirmSee.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_closeeyes));
                }
                break;
        }
    }

    /**
     * 判断输入
     */
    private boolean checkInput() {
        // TextUtils.isEmpty does not trim, so a field of only spaces passes here and is caught by
        // the length checks below.
        if (TextUtils.isEmpty(mEtPassword.getText())) {
            RxToast.warning("请输入需要设置的密码");
            return false;
        }
        if (TextUtils.isEmpty(mEtConfirmPassword.getText())) {
            RxToast.warning("请输入确认密码");
            return false;
        }
        // Length is measured after trimming and must lie within 6 to 22 characters: "abc12" has 5
        // and is rejected, while " abcdef " trims to 6 and passes.
        if (mEtPassword.getText().toString().trim().length() < 6
                || mEtPassword.getText().toString().trim().length() > 22) {
            RxToast.warning("密码不足6位");
            return false;
        }
        if (mEtConfirmPassword.getText().toString().trim().length() < 6
                || mEtConfirmPassword.getText().toString().trim().length() > 22) {
            RxToast.warning("确认密码不足6位");
            return false;
        }
        // Checks run in order and stop at the first failure, so at most one warning is shown per
        // tap; the equality test also compares the trimmed text.
        if (!mEtPassword.getText().toString().trim().equals(mEtConfirmPassword.getText().toString().trim())) {
            RxToast.warning("两次密码输入不一致~");
            return false;
        }
        return true;
    }

    private void userRegister() {
        EntityRequest<UserInfoResponse> request = new EntityRequest<>(UserUrlConfig.USER_REGISTER, RequestMethod.POST, UserInfoResponse.class);
        request.add("phone", mPhone);
        request.add("verCode", mVercode);
        // The trimmed password is sent, matching what checkInput validated.
        request.add("password", mEtPassword.getText().toString().trim());
        request(request, new HttpCallback<UserInfoResponse>() {
            @Override
            public void onResponse(UserInfoResponse response) {
                // Stores the whole response as JSON under UserConfig.USER_INFO.
                RxSPTool.putJSONCache(PerfectInfoActivity.this, UserConfig.USER_INFO, new Gson().toJson(response));
                Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                startActivity(intent);
                // finish closes this screen once MainActivity has been started.
                finish();
            }

            // A failed request leaves the user on this screen with the inputs intact.
            @Override
            public void onFail(Result<UserInfoResponse> result) {

            }
        });
    }
}
