/*
 * Shows a bottom-anchored PopupWindow listing strings in a RecyclerView and reports the tapped
 * entry through a callback. showPopupWindow dims the host Activity's window before showing and
 * restores full opacity when the popup is dismissed, by an item tap or otherwise. PopupListAdapter
 * binds each string to a single text view, and PopupClickInterface receives the chosen string with
 * its index.
 */
package com.weltetia.thornpear.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;

import java.util.List;

public class BottomPopupWindowUtils {
    /**
     * 底部弹出列表选择框
     *
     * @param context       活动类
     * @param items         要显示的数据列表
     * @param clickInterface 点击item回调
     */
    public static void showPopupWindow(Activity context, List<String> items, PopupClickInterface clickInterface) {
        PopupWindow popupWindow = new PopupWindow();
        View popView = View.inflate(context, R.layout.item_recycle, null);
        RecyclerView recyclerView = popView.findViewById(R.id.rv_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PopupListAdapter listAdapter = new PopupListAdapter(items);

        // The callback runs first, while the popup is still showing; dismiss then triggers the
        // listener below, which undoes the dimming.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickInterface.itemOnClick(listAdapter.getItem(position), position);
            popupWindow.dismiss();
        });

        recyclerView.setAdapter(listAdapter);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Restores window alpha to 1 on every dismissal, pairing with the 0.5 set just below
        // before the popup shows.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowParams = context.getWindow().getAttributes();
                windowParams.alpha = 1f;
                context.getWindow().setAttributes(windowParams);
            }
        });
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        //进入动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchors to the first child of the Activity's content frame, so the Activity must already
        // have its content view set.
        popupWindow.showAtLocation(((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
    }


    public static class PopupListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PopupListAdapter(@Nullable List<String> data) {
            super(R.layout.item_poup_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }

    /**
     * 点击回调
     */
    public interface PopupClickInterface {
        /**
         * position is the adapter index of item, matching its place in the list passed to
         * showPopupWindow.
         */
        void itemOnClick(String item, int position);
    }
}
