/*
 * Binds each withdrawal account to a management row showing account and real name. Edit and delete
 * are registered as child clicks, so the hosting screen receives the tapped view and position.
 */
package com.weltetia.thornpear.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;

/**
 * 提现账户管理
 */
public class WithdrawalManageAdapter extends BaseQuickAdapter<WithdrawalAccountRes, BaseViewHolder> {

    public WithdrawalManageAdapter() {
        super(R.layout.item_withdrawal_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalAccountRes item) {
        helper.addOnClickListener(R.id.tv_edit)
        .addOnClickListener(R.id.tv_delete)
                .setText(R.id.tv_account, item.getAccount())
                .setText(R.id.tv_really_name, item.getRealName());
    }
}
