/*
 * Adds a new payout account, or edits one passed in as the "account" extra, after the user
 * confirms with a code sent to the phone number held in the stored user info. initView picks the
 * mode by whether that extra is present, and the confirm tap uses the same test to choose the
 * create request or the update request. Requesting a code starts a 60-second countdown that locks
 * the code button; the timer is kept in a field so a new request and onDestroy can cancel it. On
 * success the screen returns RESULT_OK and closes, with the updated account attached only in edit
 * mode.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.VerCodeEnum;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalAddActivity extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.ll_add_account)
    LinearLayout mLlAddAccount;
    @BindView(R.id.tv_account_phone)
    TextView mTvAccountPhone;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.et_really_name)
    EditText mEtReallyName;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Null until the first code request succeeds; after that it holds the most recently started
     * countdown.
     */
    private CountDownTimer mTimer;
    /**
     * Null in add mode; in edit mode its id goes into the update request.
     */
    private WithdrawalAccountRes mAccount;

    @Override
    protected void initView() {
        mAccount = getIntent().getParcelableExtra("account");
        // The user does not type the phone number. It comes from the stored user info and is also
        // sent as "phone" in both save requests.
        mTvAccountPhone.setText(SpUtils.getUserInfo(this).getMobile());
        if (mAccount != null) {
            mRxTitle.setTitle("修改账户");
            mEtAlipayAccount.setText(mAccount.getAccount());
            mEtReallyName.setText(mAccount.getRealName());
        } else {
            mRxTitle.setTitle("添加账户");
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The stored number is still checked, so a missing or malformed number never sends
                // a code request.
                if (RxRegTool.isMobileSimple(mTvAccountPhone.getText().toString().trim())) {
                    getPhoneCode();
                } else {
                    RxToast.warning("请输入正确的手机号");
                }
                break;
            case R.id.tv_confirm:
                // checkInput runs before either request, so both send a code of exactly six
                // characters and a non-empty account and name.
                if (checkInput()) {
                    if (mAccount != null) {
                        updateWithdrawalAccount();
                    } else {
                        addWithdrawalAccount();
                    }

                }
                break;
            default:
                break;
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_add;
    }

    private void getPhoneCode() {
        StringRequest request = new StringRequest(UserUrlConfig.GET_VERCODE, RequestMethod.POST);
        request.add("phone", mTvAccountPhone.getText().toString().trim());
        request.add("type", VerCodeEnum.WITHDRAWAL_ACCOUNT.getCode());
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String data) {
                // A second tap before the first answer must not leave the first countdown running.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // The countdown starts only after the server answers, so a failed request leaves
                // the button enabled. It runs for 60000 ms in 1000 ms steps, and a tick with 42600
                // ms left shows "已发送(42)" because the division truncates.
                mTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The button stays disabled from the first tick until onFinish enables it
                        // again and restores its label and background.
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
            public void onFail(Result<String> data) {

            }
        });
    }


    private void addWithdrawalAccount() {
        // The fields travel as a JSON body that Gson builds from this map, not as form parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("account", mEtAlipayAccount.getText().toString().trim());
        map.put("userId", SpUtils.getUserInfo(this).getId());
        map.put("realName", mEtReallyName.getText().toString().trim());
        map.put("code", mEtVerification.getText().toString().trim());
        map.put("phone", mTvAccountPhone.getText().toString().trim());
        StringRequest request = new StringRequest(UserUrlConfig.CREATE_ACCOUNT, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(map));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String data) {
                // Only the result code is returned; unlike the update path, no account is
                // attached.
                setResult(RESULT_OK);
                WithdrawalAddActivity.this.onBackPressed();
            }

            @Override
            public void onFail(Result<String> data) {

            }
        });
    }

    private void updateWithdrawalAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("account", mEtAlipayAccount.getText().toString().trim());
        map.put("userId", SpUtils.getUserInfo(this).getId());
        map.put("realName", mEtReallyName.getText().toString().trim());
        map.put("code", mEtVerification.getText().toString().trim());
        map.put("phone", mTvAccountPhone.getText().toString().trim());
        // The id is the one field the update adds to the add request's five, and it comes from the
        // account passed in.
        map.put("id", mAccount.getId());
        EntityRequest<WithdrawalAccountRes> request = new EntityRequest<>(UserUrlConfig.ACCOUNT_UPDATE, RequestMethod.POST, WithdrawalAccountRes.class);
        request.setDefineRequestBodyForJson(new Gson().toJson(map));
        request(request, new HttpCallback<WithdrawalAccountRes>() {
            @Override
            public void onResponse(WithdrawalAccountRes data) {
                Intent intent = new Intent();
                // The account the server returns, not the edited text, is handed back under
                // "account".
                intent.putExtra("account", data);
                setResult(RESULT_OK, intent);
                WithdrawalAddActivity.this.onBackPressed();
            }

            @Override
            public void onFail(Result<WithdrawalAccountRes> data) {

            }
        });
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(mEtVerification.getText().toString().trim())) {
            RxToast.warning("请输入验证码");
            return false;
        }
        // The length is that of the trimmed text, so " 12345 " counts five characters and is
        // rejected; letters pass this test.
        if (mEtVerification.getText().toString().trim().length() != 6) {
            RxToast.warning("请输入6位数验证码");
            return false;
        }
        if (TextUtils.isEmpty(mEtAlipayAccount.getText().toString().trim())) {
            RxToast.warning("请输入支付宝账户");
            return false;
        }
        if (TextUtils.isEmpty(mEtReallyName.getText().toString().trim())) {
            RxToast.warning("请输入真实姓名");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from calling onTick and onFinish, which touch mTvGetCode,
        // after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
