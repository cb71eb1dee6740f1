/*
 * Shows a customer centre for the cached user. The nickname and avatar appear at once, and the
 * info fetched for that user's id fills in the invite code, the total and today's income and
 * customer counts, and the withdrawable amount. The fetched response is kept in mResponse and
 * later feeds the withdrawal and invite screens, so those two taps do nothing until it arrives.
 * Other taps open AccumulatedIncomeActivity with a tab and a type, the superior screen, or web
 * pages for the guide and the income explanation.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.MarkInfoResponse;
import com.weltetia.thornpear.model.response.UserInfoResponse;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Date;

/**
 * Description：客户中心
 */
public class CustomerCentreActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.rl_reflect_price)
    RelativeLayout mRlReflectPrice;
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tv_withdrawal_price)
    TextView mTvWithdrawalPrice;
    @BindView(R.id.ll_accumulated_income)
    LinearLayout mLlAccumulatedIncome;
    @BindView(R.id.ll_accumulated_customer)
    LinearLayout mLlAccumulatedCustomer;
    @BindView(R.id.tv_accumulated_income)
    TextView mTvAccumulatedIncome;
    @BindView(R.id.tv_accumulated_customer)
    TextView mTvAccumulatedCustomer;
    @BindView(R.id.tv_add_friends)
    TextView mTvAddFriends;
    @BindView(R.id.tv_my_superior)
    TextView mTvMySuperior;
    @BindView(R.id.tv_novice_guide)
    TextView mTvNoviceGuide;
    @BindView(R.id.tv_now_income)
    TextView mTvNowIncome;
    @BindView(R.id.ll_today_income)
    LinearLayout mLlTodayIncome;
    @BindView(R.id.tv_now_customer)
    TextView mTvNowCustomer;
    @BindView(R.id.ll_today_customer)
    LinearLayout mLlTodayCustomer;


    /**
     * Read once in initView from SpUtils; its id is sent with the info request.
     */
    private UserInfoResponse mUserInfo;
    /**
     * Null until the info request succeeds; a failed request leaves it null, so the guarded taps
     * stay inert.
     */
    private MarkInfoResponse mResponse;

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_centre;
    }

    @Override
    protected void initView() {
        mUserInfo = SpUtils.getUserInfo(this);
        mTvNickName.setText(mUserInfo.getNickname());
        // Glide loads the avatar cropped to a circle, showing the default head image while loading
        // and if the load fails.
        Glide.with(this).load(mUserInfo.getAvatar()).placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);

        mRxTitle.setRightOnClickListener(view -> {
            //收益说明
            Intent intent = new Intent(this, WebViewActivity.class);
            // The current time in milliseconds is appended as a timestamp parameter, so each
            // opening requests a different URL.
            intent.putExtra("URL",UserConfig.EQUITY_EXPLAIN + "&timestamp="+ new Date().getTime());
            startActivity(intent);
        });

        getMarkInfo();
    }

    //客户中心 标的信息
    private void getMarkInfo() {
        EntityRequest<MarkInfoResponse> request = new EntityRequest<>(GoodsUrlConfig.MAKER_INFO, RequestMethod.GET, MarkInfoResponse.class);
        request.add("userId", mUserInfo.getId());
        request(request, new HttpCallback<MarkInfoResponse>() {
            @Override
            public void onResponse(MarkInfoResponse response) {
                mResponse = response;
                // The invite code and the totals come from the maker object, while the
                // withdrawable amount and today's figures come from the response itself; numbers
                // are shown through String.valueOf with no formatting.
                mTvUserPhone.setText("推广码：" + response.getMaker().getInviteCode());
                mTvAccumulatedIncome.setText(String.valueOf(response.getMaker().getAccountIncome()));
                mTvAccumulatedCustomer.setText(String.valueOf(response.getMaker().getInviteNumber()));
                mTvWithdrawalPrice.setText(String.valueOf(response.getCanWithdrawAmount()));

                mTvNowIncome.setText(String.valueOf(response.getTodayIncome()));
                mTvNowCustomer.setText(String.valueOf(response.getTodayInviteNum()));
            }

            @Override
            public void onFail(Result<MarkInfoResponse> result) {

            }
        });
    }

    @OnClick({R.id.rl_reflect_price, R.id.ll_accumulated_income, R.id.ll_accumulated_customer, R.id.tv_add_friends, R.id.tv_my_superior, R.id.tv_novice_guide,
    R.id.ll_today_income, R.id.ll_today_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_reflect_price:
                //提现
                if(mResponse!=null){
                    Intent intent = new Intent(this,WithdrawalActivity.class);
                    intent.putExtra("canWithdrawalMoney",mResponse.getCanWithdrawAmount());
                    startActivity(intent);
                }
                break;
            case R.id.ll_accumulated_income:
                //累计收益
                Intent intent0 = new Intent(this,AccumulatedIncomeActivity.class);
                // AccumulatedIncomeActivity gets tabPosition 0 for the accumulated tiles and 1 for
                // the today tiles, with type "income" or "customer"; e.g. the today customer tile
                // sends 1 and "customer".
                intent0.putExtra("tabPosition",0);
                intent0.putExtra("type","income");
                startActivity(intent0);
                break;
            case R.id.ll_accumulated_customer:
                //累计客户
                Intent intent1 = new Intent(this,AccumulatedIncomeActivity.class);
                intent1.putExtra("tabPosition",0);
                intent1.putExtra("type","customer");
                startActivity(intent1);
                break;
            case R.id.ll_today_income:
                //今日收益
                Intent intent4 = new Intent(this,AccumulatedIncomeActivity.class);
                intent4.putExtra("tabPosition",1);
                intent4.putExtra("type","income");
                startActivity(intent4);
                break;
            case R.id.ll_today_customer:
                //新增客户
                Intent intent5 = new Intent(this,AccumulatedIncomeActivity.class);
                intent5.putExtra("tabPosition",1);
                intent5.putExtra("type","customer");
                startActivity(intent5);
                break;
            case R.id.tv_add_friends:
                //添加好友
                if(mResponse!=null){
                    Intent intent2 = new Intent(this, InvitationActivity.class);
                    intent2.putExtra("inviteCode",mResponse.getMaker().getInviteCode());
                    startActivity(intent2);
                }
                break;
            case R.id.tv_my_superior:
                //我的上级
                startActivity(new Intent(this,MySuperiorActivity.class));
                break;
            case R.id.tv_novice_guide:
                //新手指南
                Intent intent3 = new Intent(this, WebViewActivity.class);
                // Uses the same timestamp suffix as the income explanation page, so this URL also
                // differs on each opening.
                intent3.putExtra("URL",UserConfig.NOVICE_GUIDE + "&timestamp="+ new Date().getTime());
                startActivity(intent3);
                break;
        }
    }
}
