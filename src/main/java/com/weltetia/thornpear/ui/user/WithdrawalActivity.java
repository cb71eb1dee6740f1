/*
 * Lets the user ask to withdraw money. The balance arrives as an intent extra, a notice text is
 * fetched from the server, and the chosen payout account comes back from ChoiceAccountActivity
 * through onActivityResult. All button taps reach onViewClicked, which opens the account picker,
 * fills in the whole balance, or runs withdrawalCheck on the entered amount. The balance and the
 * last chosen account are kept in fields so later taps and the picker can use them.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;
import com.weltetia.thornpear.model.response.WithdrawalNoticeRes;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

public class WithdrawalActivity extends BaseActivity {

    /**
     * Request code for launching the account picker; onActivityResult accepts only a result that
     * carries it.
     */
    private static final int WITHDRAWAL_BANK = 11;
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_all_withdrawal)
    TextView mTvAllWithdrawal;
    @BindView(R.id.tv_withdrawal)
    TextView mTvWithdrawal;
    @BindView(R.id.et_withdrawal_price)
    EditText mEtWithdrawalPrice;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    private double mWithdrawalMoney;
    private WithdrawalAccountRes mWithdrawalAccountRes;

    @Override
    protected void initView() {
        // With no extra the balance is 0, so every positive amount later fails the balance check.
        mWithdrawalMoney = getIntent().getDoubleExtra("canWithdrawalMoney", 0);
        mRxTitle.setRightTextOnClickListener(view -> {
            startActivity(new Intent(WithdrawalActivity.this, WithdrawalRecordActivity.class));
        });
        // The double is joined by string concatenation, so a balance of 100 shows as "100.0" and
        // 12.5 shows as "12.5".
        mTvAllPrice.setText("可提现金额 " + mWithdrawalMoney);
        RxTool.setEdTwoDecimal(mEtWithdrawalPrice);
        getWithdrawalNotice();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_withdrawal;
    }

    @OnClick({R.id.tv_bank_card, R.id.tv_all_withdrawal, R.id.tv_withdrawal, R.id.tv_all_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_card:
                Intent intent = new Intent(WithdrawalActivity.this, ChoiceAccountActivity.class);
                // The current account goes to the picker only once one has been chosen; on the
                // first visit the extra is absent.
                if (mWithdrawalAccountRes != null) {
                    intent.putExtra("account", mWithdrawalAccountRes);
                }
                startActivityForResult(intent, WITHDRAWAL_BANK);
                break;
            case R.id.tv_withdrawal:
                withdrawalCheck();
                break;
            case R.id.tv_all_withdrawal:
                // Writes String.valueOf of the balance, so 100.0 becomes "100.0". withdrawalCheck
                // then accepts that amount, because its balance test is strict.
                mEtWithdrawalPrice.setText(String.valueOf(mWithdrawalMoney));
                break;
            // A tap on tv_all_price is also bound to this method; it lands here and does nothing.
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with any other request code, leaves the current account
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == WITHDRAWAL_BANK) {
            mWithdrawalAccountRes = data.getParcelableExtra("account");
            mTvBankCard.setText(mWithdrawalAccountRes.getAccount());
        }
    }

    private void getWithdrawalNotice() {
        EntityRequest<WithdrawalNoticeRes> request = new EntityRequest<>(GoodsUrlConfig.WITHDRAW_NOTICE, RequestMethod.GET, WithdrawalNoticeRes.class);
        request(request, new HttpCallback<WithdrawalNoticeRes>() {
            @Override
            public void onResponse(WithdrawalNoticeRes data) {
                mTvNotice.setText(data.getNotice());
                // The notice view is made visible only once a notice has arrived; a failed request
                // leaves it as the layout set it.
                mTvNotice.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(Result<WithdrawalNoticeRes> data) {

            }
        });
    }

    private boolean withdrawalCheck() {
        if (TextUtils.isEmpty(mEtWithdrawalPrice.getText())) {
            RxToast.warning("请输入需要提现的金额");
            return false;
        }
        // A lone "." is no number and reads as 0.
        if (RxDataTool.stringToDouble(mEtWithdrawalPrice.getText().toString().trim()) <= 0) {
            RxToast.warning("最少提现一分钱~~");
            return false;
        }
        // With a balance of 50.0, "50.01" is rejected here, while "50" passes because 50 > 50 is
        // false.
        if (Double.valueOf(mEtWithdrawalPrice.getText().toString().trim()) > mWithdrawalMoney) {
            RxToast.warning("账户余额不足~~");
            return false;
        }
        return true;
    }
}
