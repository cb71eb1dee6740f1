/*
 * Lets the user pick one withdrawal account from the list loaded for the cached user and returns
 * it to the caller. initView reads any earlier choice from the "account" extra, sets up the list
 * and its single-choice behaviour, then loads the accounts. The loaded item whose id matches the
 * earlier choice starts checked. Confirm sends the checked account back with RESULT_OK, the add
 * row opens WithdrawalAddActivity and reloads the list on success, and the title's right text
 * opens WithdrawalManageActivity with the current list.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityListRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;
import com.weltetia.thornpear.ui.user.adapter.BankAdapter;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

//选择提现方式
public class ChoiceAccountActivity extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.ll_add_account)
    LinearLayout mLlAddAccount;
    @BindView(R.id.rv_bank)
    RecyclerView mRvBank;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private BankAdapter mBankAdapter;

    /**
     * Request code for the add-account screen; onActivityResult matches it to know the list needs
     * reloading.
     */
    private static final int refresh = 10;

    /**
     * The account chosen before this screen opened, or null when the caller passed none; it is
     * used only to pre-check the matching row.
     */
    private WithdrawalAccountRes mWithdrawalAccountRes;

    @Override
    protected int getLayout() {
        return R.layout.activity_choice_bank;
    }

    @Override
    protected void initView() {
        mWithdrawalAccountRes = getIntent().getParcelableExtra("account");

        mRxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChoiceAccountActivity.this,WithdrawalManageActivity.class);
                intent.putParcelableArrayListExtra("accountList",(ArrayList)mBankAdapter.getData());
                startActivity(intent);
            }
        });

        mRvBank.setLayoutManager(new LinearLayoutManager(this));
        mBankAdapter = new BankAdapter();
        // Clearing every flag before setting the tapped one keeps at most one row checked; e.g.
        // tapping row 2 after row 0 leaves only row 2 checked, and notifyDataSetChanged redraws
        // all rows.
        mBankAdapter.setOnItemClickListener((adapter, view, position) -> {
            for(WithdrawalAccountRes res:mBankAdapter.getData()){
                res.setChecked(false);
            }
            mBankAdapter.getItem(position).setChecked(true);
            mBankAdapter.notifyDataSetChanged();
        });
        mRvBank.setAdapter(mBankAdapter);

        getWithdrawalAccount();

    }

    @OnClick({R.id.ll_add_account, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_account:
                startActivityForResult(new Intent(this, WithdrawalAddActivity.class),refresh);
                break;
            case R.id.tv_confirm:
                //返回提现账号，进入提现页面

                for(WithdrawalAccountRes res:mBankAdapter.getData()){
                    if(res.isChecked()){
                        Intent intent = new Intent();
                        intent.putExtra("account", res);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }


                break;
        }
    }

    private void getWithdrawalAccount(){
        EntityListRequest<WithdrawalAccountRes> request = new EntityListRequest<>(UserUrlConfig.ACCOUNT_LIST, RequestMethod.GET, WithdrawalAccountRes.class);
        // The account list is requested per user, using the id from the cached user info.
        request.add("userId", SpUtils.getUserInfo(this).getId());

        request(request, new HttpCallback<List<WithdrawalAccountRes>>() {
            @Override
            public void onResponse(List<WithdrawalAccountRes> response) {
                for (WithdrawalAccountRes res :response){
                    if(mWithdrawalAccountRes!=null&&res.getId() == mWithdrawalAccountRes.getId()){
                        res.setChecked(true);
                    }

                }
                // Check flags are set on the fresh objects before they replace the adapter's data,
                // so after a reload the earlier choice is checked again but a row tapped on this
                // screen is not.
                mBankAdapter.setNewData(response);

            }

            @Override
            public void onFail(Result<List<WithdrawalAccountRes>> result) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case refresh:
                // Only a RESULT_OK return from the add screen triggers a reload; a cancelled add
                // keeps the current list and its selection.
                if(resultCode == RESULT_OK){
                    getWithdrawalAccount();
                }
                break;
        }
    }
}
