/*
 * Declares the adapter for withdrawal-record rows, typed as WithdrawalRecordResponse.ListBean and
 * drawn with item_withdrawal_record.
 */
package com.weltetia.thornpear.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.WithdrawalRecordResponse;

/**
 * 提现记录
 */
public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecordResponse.ListBean, BaseViewHolder> {

    /**
     * No list is passed here, so rows appear only once data is handed to the adapter afterwards.
     */
    public WithdrawalRecordAdapter() {
        super(R.layout.item_withdrawal_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordResponse.ListBean item) {
    }
}
