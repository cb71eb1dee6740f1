/*
 * Builds a bottom sheet in code: a title, a RecyclerView of four fixed reasons acting as a
 * single-choice list, and equal-width cancel and confirm buttons. The constructor does not show
 * the popup, so the caller shows it and can first change the texts through the three setters. A
 * reason's checked flag lives in its CancelOrderEntity. The item click listener keeps exactly one
 * flag set, and confirm reads the first set flag. Any dismissal sets the activity window's alpha
 * back to 1.
 */
package com.weltetia.thornpear.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.model.CancelOrderEntity;
import com.weltetia.thornpear.ui.goods.adapter.OrderCancelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup for picking a cancel or refund reason. Exactly one reason is checked, the first at
 * the start; confirming hands its text to the callback and closes the popup.
 */
public class CancelOrderPopupWindow extends PopupWindow {

    /**
     * Order matters: the entry at index 0 starts checked, and rows show in this order.
     */
    private static final String[] REASONS = {"我不想买了", "信息填写错误，重新下单", "商品缺货", "其他原因"};

    /**
     * Kept as fields only so setTitle, setCancleText and setConfirmText can change the texts after
     * construction.
     */
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    public interface ItemClickResult {
        void getResultReason(String reason);
    }

    public CancelOrderPopupWindow(Activity context, final ItemClickResult itemClickResult) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTvTitle = new TextView(context);
        mTvTitle.setText("取消订单");
        mTvTitle.setTextSize(16);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTvTitle);

        List<CancelOrderEntity> reasons = new ArrayList<>();
        for (String reason : REASONS) {
            reasons.add(new CancelOrderEntity(reason));
        }
        // With one reason checked from the start, confirm always has a reason to report, even when
        // the user never taps a row.
        reasons.get(0).setCheck(true);
        OrderCancelAdapter adapter = new OrderCancelAdapter(reasons);
        // Single choice: clear every flag, set the tapped row's flag, then redraw all rows. For
        // example, tapping position 2 leaves only "商品缺货" checked.
        adapter.setOnItemClickListener((a, view, position) -> {
            for (CancelOrderEntity entity : adapter.getData()) {
                entity.setCheck(false);
            }
            adapter.getItem(position).setCheck(true);
            adapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mTvCancel = createButton(context, "取消", Color.parseColor("#666666"), padding);
        mTvConfirm = createButton(context, "确定", Color.parseColor("#40CA77"), padding);
        // Zero width with weight 1 for both buttons splits the row into two equal halves, whatever
        // the text lengths.
        buttons.addView(mTvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mTvConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        mTvCancel.setOnClickListener(v -> dismiss());
        mTvConfirm.setOnClickListener(v -> {
            // Passes the first checked reason and stops; with no reason checked it only dismisses,
            // so the callback runs at most once per confirm.
            for (CancelOrderEntity entity : adapter.getData()) {
                if (entity.isCheck()) {
                    itemClickResult.getResultReason(entity.getReason());
                    break;
                }
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Callers dim their window before showing; every dismissal restores it.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        });
    }

    /**
     * A centred 15sp text button; CancelBottomPopupWindow builds its buttons with it too.
     */
    static TextView createButton(Activity context, String text, int color, int padding) {
        // Buttons have no background or fixed size; width comes from the caller's layout params,
        // and height comes from the text plus padding.
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setCancleText(String text) {
        mTvCancel.setText(text);
    }

    public void setConfirmText(String text) {
        mTvConfirm.setText(text);
    }
}
