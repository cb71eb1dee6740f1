/*
 * Shows a confirmation dialog for binding to a superior, with the superior's round avatar,
 * nickname, phone and promo code plus sure and cancel buttons. Every constructor runs initView,
 * which inflates the layout, caches the views and sets them as content. Only the Activity and
 * MakerParentRes constructor fills in the superior's details, because it stores them before
 * initView runs. Callers then set button texts and listeners through the setters and getters,
 * which rely on those cached views.
 */
package com.weltetia.thornpear.ui.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.MakerParentRes;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.dialog.RxDialog;

public class ConfirmBindDialog extends RxDialog {
    private ImageView mIvHead;
    private TextView mTvSure;
    private TextView mTvCancel;
    private TextView mTvSuperior;
    private TextView mTvSuperiorPhone;
    private TextView mTvPromoCode;

    /**
     * Set only by the Activity constructor and used only as Glide's context; every other
     * constructor leaves it null.
     */
    private Activity mContext;
    private MakerParentRes mMakerParentRes;

    public ConfirmBindDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ConfirmBindDialog(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initView();
    }

    public ConfirmBindDialog(Context context) {
        super(context);
        initView();
    }

    public ConfirmBindDialog(Activity context, MakerParentRes makerParentRes) {
        super(context);
        // These assignments must precede initView, which reads them; because super must run first,
        // both fields are still null while the parent constructor runs.
        mContext = context;
        mMakerParentRes = makerParentRes;
        initView();
    }

    public ConfirmBindDialog(Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView();
    }

    public void setSure(String content) {
        mTvSure.setText(content);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setCancel(String content) {
        mTvCancel.setText(content);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    /**
     * No click handling is attached in this class, so a listener that should close the dialog has
     * to dismiss it itself.
     */
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_bind, null);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvSuperior = view.findViewById(R.id.tv_superior);
        mTvSuperiorPhone = view.findViewById(R.id.tv_superior_phone);
        mTvPromoCode = view.findViewById(R.id.tv_promo_code);
        // Lets the user select and copy the promo code text.
        mTvPromoCode.setTextIsSelectable(true);

        // Only the Activity constructor hands in a superior to show.
        if (mMakerParentRes != null) {
            Glide.with(mContext)
                    .load(mMakerParentRes.getAvatar())
                    .placeholder(R.drawable.img_default_head)
                    .error(R.drawable.img_default_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mIvHead);
            mTvSuperior.setText(mMakerParentRes.getNickname());
            mTvSuperiorPhone.setText("手机号：" + RxDataTool.hideMobilePhone4(mMakerParentRes.getMobile()));
            mTvPromoCode.setText("推广码：" + mMakerParentRes.getInviteCode());
        }
        setContentView(view);
    }


}
