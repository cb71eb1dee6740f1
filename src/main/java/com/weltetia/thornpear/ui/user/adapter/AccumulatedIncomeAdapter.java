/*
 * Renders the accumulated-income list with two row kinds: an income row with a colored purchase
 * sentence, time and earned amount, and a customer row with a round avatar, nickname and order
 * time. The base adapter reads each bean's item type, inflates the layout registered for it in the
 * constructor, then calls convert, which switches on the same type to bind the matching views.
 */
package com.weltetia.thornpear.ui.user.adapter;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.AccumulatedIncomeRes;
import com.vondear.rxtool.RxTextTool;

import java.util.List;

/**
 * 累计收益
 */
public class AccumulatedIncomeAdapter extends BaseMultiItemQuickAdapter<AccumulatedIncomeRes.ListBean, BaseViewHolder> {
    /**
     * Item type values a bean must report; they key both the layout registration and the switch in
     * convert.
     */
    public static final int INCOME = 1;
    public static final int CUSTOMER = 2;

    public AccumulatedIncomeAdapter(List<AccumulatedIncomeRes.ListBean> data) {
        super(data);
        addItemType(INCOME, R.layout.item_accumulated_income);
        addItemType(CUSTOMER, R.layout.item_accumulated_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccumulatedIncomeRes.ListBean item) {
        switch (helper.getItemViewType()) {
            case INCOME:
                TextView tvContent = helper.getView(R.id.tv_content);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                // Builds one styled line from three segments (nickname, the purchase word, then
                // goods name with total price), each with its own foreground color; a price of 99
                // ends the line with "，合计99元".
                RxTextTool.getBuilder(item.getNickname())
                        .setForegroundColor(Color.parseColor("#555555"))
                        .append("购买")
                        .setForegroundColor(Color.parseColor("#888888"))
                        .append(item.getGoodsName() + "，合计" + item.getGoodsPrice() + "元")
                        .setForegroundColor(Color.parseColor("#555555"))
                        .into(tvContent);
                // A plus sign is prepended, so an income of 12.5 shows as +12.5.
                helper.setText(R.id.tv_time, item.getAddTime())
                        .setText(R.id.tv_income, "+" + item.getIncome());
                break;
            case CUSTOMER:
                ImageView ivUserHead = helper.getView(R.id.iv_user_head);
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .placeholder(R.drawable.img_default_head)
                        .error(R.drawable.img_default_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivUserHead);
                helper.setText(R.id.tv_user_name, item.getNickname())
                        .setText(R.id.tv_order_time, item.getAddTime());
                break;
        }
    }
}
