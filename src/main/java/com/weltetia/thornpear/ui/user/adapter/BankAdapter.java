/*
 * Lists withdrawal accounts for bank selection, showing account and real name with a check image
 * that follows each item's checked flag.
 */
package com.weltetia.thornpear.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.WithdrawalAccountRes;

/**
 * 选择银行
 */
public class BankAdapter extends BaseQuickAdapter<WithdrawalAccountRes, BaseViewHolder> {

    public BankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalAccountRes item) {
        helper.setText(R.id.tv_account, item.getAccount())
        .setText(R.id.tv_really_name, item.getRealName());

        // Each branch sets the image, so a recycled row never keeps another item's checked mark.
        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_default_address);
        }else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_default_address_unchecked);
        }
    }
}
