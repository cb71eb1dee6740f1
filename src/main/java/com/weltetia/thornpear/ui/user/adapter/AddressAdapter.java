/*
 * Binds each saved address to a row showing name, phone and a province-city-county line. It wires
 * the edit, delete and set-default controls as child clicks for the owning screen to handle. The
 * default flag decides the set-default control's color and left icon.
 */
package com.weltetia.thornpear.ui.user.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.request.AddressAddRequestEntity;
import com.weltetia.thornpear.utils.TextDrawableUtils;

/**
 * 地址管理
 */
public class AddressAdapter extends BaseQuickAdapter<AddressAddRequestEntity, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAddRequestEntity item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getProvince() + "-" + item.getCity() + "-" + item.getCounty())
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_is_default);

        // Both branches set color and icon because rows are recycled; dropping either would leave
        // a previous row's styling in place.
        if (item.isIsDefault()) {
            helper.setTextColor(R.id.tv_is_default, Color.parseColor("#E8B61D"));
            TextDrawableUtils.setDrawableLeft(mContext, helper.getView(R.id.tv_is_default), R.drawable.icon_default_address);
        } else {
            helper.setTextColor(R.id.tv_is_default, Color.parseColor("#AAAAAA"));
            TextDrawableUtils.setDrawableLeft(mContext, helper.getView(R.id.tv_is_default), R.drawable.icon_default_address_unchecked);
        }
    }
}
