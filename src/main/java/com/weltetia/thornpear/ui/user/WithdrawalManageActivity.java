/*
 * Shows the withdrawal accounts passed in the "accountList" intent extra and lets the user edit or
 * delete each one. An item's edit button opens WithdrawalAddActivity for a result. Its delete
 * button asks for confirmation and then posts the account id to the delete endpoint. Both paths
 * store the clicked position in checkPosition, which the delete response and onActivityResult
 * later use to remove or replace that row, so the list must not shift between the click and the
 * reply.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;
import com.weltetia.thornpear.ui.user.adapter.WithdrawalManageAdapter;
import com.weltetia.thornpear.utils.DisplayUtils;
import com.weltetia.thornpear.widget.SpacesItemDecoration;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WithdrawalManageActivity extends BaseActivity {

    /**
     * Request code that ties the edit screen's result back to onActivityResult.
     */
    private static final int refresh = 10;

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_manage)
    RecyclerView mRvManage;

    private WithdrawalManageAdapter mManageAdapter;

    /**
     * Holds -1 until an item's child view is clicked, then holds that adapter position for the
     * pending edit or delete.
     */
    private int checkPosition = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_withdrawal_manage;
    }

    @Override
    protected void initView() {
        ArrayList<WithdrawalAccountRes> accountList = getIntent().getParcelableArrayListExtra("accountList");
        mRvManage.setLayoutManager(new LinearLayoutManager(this));
        // Spaces items 10 dp apart, converted to pixels.
        mRvManage.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dip2px(10)));
        mManageAdapter = new WithdrawalManageAdapter();
        // Only child-view clicks the adapter registers reach this listener, and ids other than
        // edit and delete fall through the switch unhandled.
        mManageAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            checkPosition = i;
            switch (view.getId()) {
                case R.id.tv_edit:
                    Intent intent = new Intent(WithdrawalManageActivity.this, WithdrawalAddActivity.class);
                    // The edit screen receives the current account, and onActivityResult reads the
                    // updated one back under the same "account" key.
                    intent.putExtra("account", mManageAdapter.getItem(i));
                    startActivityForResult(intent, refresh);
                    break;
                case R.id.tv_delete:
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(WithdrawalManageActivity.this);
                    // The title reads "Delete account", and the content warns that deletion cannot
                    // be undone.
                    dialogSureCancel.getTitleView().setText("删除账户");
                    dialogSureCancel.getTitleView().setTextColor(Color.parseColor("#333333"));
                    dialogSureCancel.getTitleView().setTextSize(15);
                    dialogSureCancel.setContent("删除后不能恢复，确定要删除此账户吗？");
                    dialogSureCancel.getContentView().setTextColor(Color.parseColor("#AAAAAA"));
                    dialogSureCancel.getContentView().setTextSize(13);
                    // The cancel view carries the confirm label and runs the deletion, while the
                    // sure view carries the cancel label and only closes the dialog.
                    dialogSureCancel.getCancelView().setText("确认");
                    dialogSureCancel.getCancelView().setTextSize(13);
                    dialogSureCancel.getCancelView().setTextColor(Color.parseColor("#40CA77"));
                    dialogSureCancel.getSureView().setText("取消");
                    dialogSureCancel.getSureView().setTextSize(13);
                    dialogSureCancel.getSureView().setTextColor(Color.parseColor("#AAAAAA"));
                    dialogSureCancel.getSureView().setOnClickListener(v -> dialogSureCancel.cancel());
                    dialogSureCancel.getCancelView().setOnClickListener(v -> {
                        dialogSureCancel.cancel();
                        // The id is read from the item at the clicked position, and the row itself
                        // is removed only after the server replies.
                        deleteWithdrawalAccount(mManageAdapter.getItem(i).getId());
                    });
                    dialogSureCancel.show();
                    break;
            }
        });
        mRvManage.setAdapter(mManageAdapter);
        mManageAdapter.setNewData(accountList);
    }

    private void deleteWithdrawalAccount(int id) {
        // The body becomes the JSON object with one key, for example {"id":7} for account 7.
        Map<String, Integer> paramsMaps = new HashMap<>();
        paramsMaps.put("id", id);

        StringRequest stringRequest = new StringRequest(UserUrlConfig.ACCOUNT_DELETE, RequestMethod.POST);
        stringRequest.setDefineRequestBodyForJson(new Gson().toJson(paramsMaps));

        request(stringRequest, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Removes by the stored position rather than by id, so this relies on
                // checkPosition still pointing at the deleted row.
                mManageAdapter.remove(checkPosition);
                RxToast.normal("账户删除成功");
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen changes the list, and a back press gives
        // RESULT_CANCELED and leaves the row as it is.
        if (requestCode == refresh && resultCode == RESULT_OK) {
            WithdrawalAccountRes account = data.getParcelableExtra("account");
            // Replaces the edited row in place, at the position saved when its edit button was
            // clicked.
            mManageAdapter.setData(checkPosition, account);
        }
    }
}
