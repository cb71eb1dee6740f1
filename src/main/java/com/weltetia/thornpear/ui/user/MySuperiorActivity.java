/*
 * Shows the current user's superior. On start it fetches the parent record for the stored user id.
 * It then either fills in the avatar, nickname, masked phone and promo code or, when the response
 * is null, shows the bind panel instead. Tapping the bind button opens BindSuperiorActivity with
 * request code 1001, and a RESULT_OK return runs the same fetch again so the screen refreshes.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.MakerParentRes;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * @Description 上级
 */
public class MySuperiorActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_superior)
    TextView mTvSuperior;
    @BindView(R.id.tv_superior_phone)
    TextView mTvSuperiorPhone;
    @BindView(R.id.tv_promo_code)
    TextView mTvPromoCode;
    @BindView(R.id.rl_superior_info)
    RelativeLayout mRlSuperiorInfo;
    @BindView(R.id.tv_bind_superior)
    TextView mTvBindSuperior;
    @BindView(R.id.ll_bind_superior)
    LinearLayout mLlBindSuperior;

    @Override
    protected void initView() {
            getSuperior();
    }

    private void getSuperior(){
        // The user id is read from locally stored user info on each fetch, so a reload after
        // binding uses the current value.
        EntityRequest<MakerParentRes> request = new EntityRequest<>(GoodsUrlConfig.MAKER_PARENT, RequestMethod.GET, MakerParentRes.class);
        request.add("userId", SpUtils.getUserInfo(MySuperiorActivity.this).getId());
        request(request, new HttpCallback<MakerParentRes>() {
            @Override
            public void onResponse(MakerParentRes response) {
                // A null response means no superior is bound; the two panels are set opposite each
                // other so only one of them is visible.
                if(response != null){
                    mRlSuperiorInfo.setVisibility(View.VISIBLE);
                    mLlBindSuperior.setVisibility(View.GONE);
                    // The default head image is shown both while loading and when the avatar fails
                    // to load, and CircleCrop renders the avatar as a circle.
                    Glide.with(MySuperiorActivity.this)
                            .load(response.getAvatar())
                            .placeholder(R.drawable.img_default_head)
                            .error(R.drawable.img_default_head)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIvHead);
                    // Without a nickname the label falls back to characters 7 to 10 of the mobile,
                    // the last four digits of an 11-digit number: "13800001234" gives "1234".
                    if(!TextUtils.isEmpty(response.getNickname()))
                        mTvSuperior.setText("昵称：" + response.getNickname());
                    else
                        mTvSuperior.setText("昵称：" +response.getMobile().substring(7,11));
                    // The full mobile goes through RxDataTool.hideMobilePhone4 so only a masked
                    // form is displayed.
                    mTvSuperiorPhone.setText("手机号：" + RxDataTool.hideMobilePhone4(response.getMobile()));
                    mTvPromoCode.setText("推广码：" + response.getInviteCode());
                }
                else {
                    mRlSuperiorInfo.setVisibility(View.GONE);
                    mLlBindSuperior.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves both panels in their current state.
            @Override
            public void onFail(Result<MakerParentRes> result) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_superior;
    }

    @OnClick(R.id.tv_bind_superior)
    public void onViewClicked() {
        Intent intent = new Intent(this, BindSuperiorActivity.class);
        // 1001 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; cancelling the bind screen leaves the shown data
        // unchanged.
        if(requestCode == 1001 && resultCode == RESULT_OK) {
            getSuperior();
        }
    }
}
