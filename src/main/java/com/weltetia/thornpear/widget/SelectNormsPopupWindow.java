/*
 * Shows a full-width bottom popup for choosing one spec of a goods item and a purchase quantity,
 * then hands the chosen spec back through ItemClickResult. The constructor fills the header from
 * the GoodsDetailRes, pre-checks the spec whose id matches the sale info's spec id, and lists all
 * specs in a three-column grid. Tapping a grid cell makes it the only checked spec and writes its
 * id and prices back into the same GoodsDetailRes sale info, so the caller's object changes while
 * the popup is open. Confirm reports the first checked spec with the picker's quantity and
 * dismisses, or shows a toast asking for a spec if none is checked.
 */
package com.weltetia.thornpear.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.GoodsDetailRes;
import com.weltetia.thornpear.ui.goods.adapter.NormsAdapter;
import com.weltetia.thornpear.utils.DisplayUtils;
import com.weltetia.thornpear.utils.ImageLoadUtils;
import com.vondear.rxtool.view.RxToast;

public class SelectNormsPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView mTvGoodsName;
    private TextView mTvPrice;
    private TextView mTvBeforePrice;
    private ImageView mIvGoods;
    private RecyclerView mRvNorms;
    private NumberPickerView mPurchaseNum;
    private TextView mTvConfirm;
    private NormsAdapter mNormsAdapter;

    /**
     * Callback that receives the spec which was checked when confirm was tapped, with its goods
     * number already overwritten by the picker's value.
     */
    public interface ItemClickResult {
        void getResultSpec(GoodsDetailRes.SpecListBean spec);
    }

    public SelectNormsPopupWindow(final Activity context, GoodsDetailRes goodsDetailRes, final ItemClickResult itemClickResult) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_norms_bottom, null);
        mTvGoodsName = mMenuView.findViewById(R.id.tv_goods_name);
        mTvPrice = mMenuView.findViewById(R.id.tv_price);
        mTvBeforePrice = mMenuView.findViewById(R.id.tv_before_price);
        mIvGoods = mMenuView.findViewById(R.id.iv_goods);
        mRvNorms = mMenuView.findViewById(R.id.rv_norms);
        mPurchaseNum = mMenuView.findViewById(R.id.purchase_num);
        mTvConfirm = mMenuView.findViewById(R.id.tv_confirm);
        mTvGoodsName.setText(goodsDetailRes.getGoodsInfo().getName());
        mTvPrice.setText("￥" + goodsDetailRes.getSaleInfo().getPrice());
        mTvBeforePrice.setText("￥" + goodsDetailRes.getSaleInfo().getOriginalPrice());
        // Marks the spec that matches the current sale spec id as checked and seeds the quantity
        // picker from it; if no id matches, nothing starts checked and confirm only shows the
        // toast until a cell is tapped.
        for (GoodsDetailRes.SpecListBean item : goodsDetailRes.getSpecList()) {
            if (item.getId() == goodsDetailRes.getSaleInfo().getSpecId()) {
                mPurchaseNum.setCurrentNum(item.getGoodsNumber());
                item.setChecked(true);
            }
        }
        ImageLoadUtils.loadImage(context, mIvGoods, goodsDetailRes.getGoodsInfo().getPicUrl());
        //删除线
        mTvBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        // The listener reads mNormsAdapter, which is assigned further down; this works because a
        // click can only arrive after the constructor has finished.
        mTvConfirm.setOnClickListener(v -> {
            boolean flag = false;
            // Stops at the first checked spec, so a single result is reported and the popup closes
            // only when some spec is checked.
            for (GoodsDetailRes.SpecListBean item : mNormsAdapter.getData()) {
                if (item.isChecked()) {
                    item.setGoodsNumber(mPurchaseNum.getNumText());
                    itemClickResult.getResultSpec(item);
                    flag = true;
                    break;
                }
            }
            if (flag) {
                dismiss();
            } else {
                RxToast.normal("请选择商品规格");
            }
        });
        mRvNorms.setLayoutManager(new GridLayoutManager(context, 3));
        mRvNorms.addItemDecoration(new SpacesItemHorizontalDecoration(DisplayUtils.dip2px(10)));
        mNormsAdapter = new NormsAdapter();
        // Clears every check before setting the tapped one, keeping the selection single;
        // notifyDataSetChanged redraws all cells because the previously checked cell may be
        // anywhere in the grid.
        mNormsAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (GoodsDetailRes.SpecListBean item : mNormsAdapter.getData()) {
                item.setChecked(false);
            }
            mTvPrice.setText("￥" + mNormsAdapter.getItem(position).getPrice());
            mTvBeforePrice.setText("￥" + mNormsAdapter.getItem(position).getOriginalPrice());
            goodsDetailRes.getSaleInfo().setSpecId(mNormsAdapter.getItem(position).getId());
            goodsDetailRes.getSaleInfo().setPrice(mNormsAdapter.getItem(position).getPrice());
            goodsDetailRes.getSaleInfo().setOriginalPrice(mNormsAdapter.getItem(position).getOriginalPrice());
            mNormsAdapter.getItem(position).setChecked(true);
            mNormsAdapter.notifyDataSetChanged();
        });
        mRvNorms.setAdapter(mNormsAdapter);
        // setNewData receives the list held by goodsDetailRes, so the checked flags set in the
        // loop above are what the grid shows and what confirm later scans.
        mNormsAdapter.setNewData(goodsDetailRes.getSpecList());

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        this.setOutsideTouchable(true);
        // Resets the activity window's alpha to fully opaque whenever the popup goes away, whether
        // through confirm, the back key or an outside touch.
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        });
    }
}
