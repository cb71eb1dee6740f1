/*
 * Shows a bottom popup for picking a payment method and reports the choice as an int when the pay
 * button is tapped. Each method row sets choicePosition to its own index and moves the selection
 * icon to itself while clearing the other row's icon. Pay passes the current value to
 * ItemClickResult and dismisses; the close icon dismisses without any callback.
 */
package com.weltetia.thornpear.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.utils.TextDrawableUtils;

public class SelectPayPopupWindow extends PopupWindow {

    private View mMenuView;
    private ImageView iv_close;
    private TextView tv_wechat;
    private TextView tv_alipay;
    private TextView tv_pay;
    /**
     * Starts at 1, so tapping pay without touching either row reports 1.
     */
    private int choicePosition = 1; //0:微信支付，1：支付宝支付

    public interface ItemClickResult {
        void getResultPosition(int position);
    }

    public SelectPayPopupWindow(Activity context, final ItemClickResult itemClickResult) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_pay_bottom, null);
        iv_close = mMenuView.findViewById(R.id.iv_close);
        tv_wechat = mMenuView.findViewById(R.id.tv_wechat);
        tv_alipay = mMenuView.findViewById(R.id.tv_alipay);
        tv_pay = mMenuView.findViewById(R.id.tv_pay);

        iv_close.setOnClickListener(v -> dismiss());

        // The two row listeners mirror each other: each writes its index and clears the other
        // row's drawable, so only the last tapped row shows the selection icon and its index is
        // what pay reports.
        tv_wechat.setOnClickListener(v -> {
            choicePosition = 0;
            TextDrawableUtils.setDrawableRight(context, (TextView) v, R.drawable.icon_selective_payment);
            TextDrawableUtils.setNoDrawable(context, tv_alipay);
        });

        tv_alipay.setOnClickListener(v -> {
            choicePosition = 1;
            TextDrawableUtils.setDrawableRight(context, (TextView) v, R.drawable.icon_selective_payment);
            TextDrawableUtils.setNoDrawable(context, tv_wechat);
        });

        tv_pay.setOnClickListener(v -> {
            itemClickResult.getResultPosition(choicePosition);
            dismiss();
        });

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
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bottom_pay));
        this.setOutsideTouchable(true);
        // Restores full window opacity on every dismissal, which covers both the pay and the close
        // paths above as well as outside touches.
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        });
    }
}
