/*
 * Shows one goods item, looked up by the goodsId intent extra, and lets the user pick a spec, add
 * it to the cart, buy it now, read all comments or call customer service. initView wires three tab
 * buttons that scroll to the banner, the evaluation header or the detail header, and a scroll
 * listener that checks the tab for the section in view unless a tab-started scroll is still
 * running. getGoodsDetail fills the views and stores the answer in mResponse; the spec, cart and
 * purchase actions open the spec popup only once it is set. The popup's callback sets mSpecBean,
 * which startConfirmOrder and addShopCart then read.
 */
package com.weltetia.thornpear.ui.goods;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.AddShopCartEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.model.response.GoodsDetailRes;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.utils.DialogUtils;
import com.weltetia.thornpear.utils.GlideDetailImageLoader;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.ObservableScrollView;
import com.weltetia.thornpear.widget.SelectNormsPopupWindow;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxPermissionsTool;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.nohttp.RequestMethod;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_info)
    TextView mTvGoodsInfo;
    @BindView(R.id.tv_now_price)
    TextView mTvNowPrice;
    @BindView(R.id.tv_before_price)
    TextView mTvBeforePrice;
    @BindView(R.id.tv_sale_number)
    TextView mTvSaleNumber;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_specifications)
    TextView mTvSpecifications;
    @BindView(R.id.tv_guarantee)
    TextView mTvGuarantee;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rb_three)
    RadioButton mRbThree;
    @BindView(R.id.rg_title)
    RadioGroup mRgTitle;
    @BindView(R.id.tv_goods_evaluate)
    TextView mTvGoodsEvaluate;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_command)
    ImageView mIvCommand;
    @BindView(R.id.tv_user_nick)
    TextView mTvUserNick;
    @BindView(R.id.tv_evaluate_info)
    TextView mTvEvaluateInfo;
    @BindView(R.id.fragment_evaluate)
    LinearLayout mFragmentEvaluate;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    @BindView(R.id.ll_command)
    LinearLayout mLlCommand;
    @BindView(R.id.ll_one)
    LinearLayout mLlOne;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.tv_connect_customer)
    TextView mTvConnectCustomer;
    @BindView(R.id.tv_go_shops)
    TextView mTvGoShops;
    @BindView(R.id.tv_add_shops)
    TextView mTvAddShops;
    @BindView(R.id.tv_now_purchase)
    TextView mTvNowPurchase;
    @BindView(R.id.web_detail)
    WebView mWebDetail;

    /**
     * Set by a tab click so the scroll listener leaves the checked tab alone during that
     * programmatic scroll; onScrollStop clears it.
     */
    private boolean isClick = false;
    /**
     * Screen y of the scroll view's top edge, measured on the first tab click; 0 means not yet
     * measured.
     */
    private int nestedScrollViewTop;

    /**
     * Null until the first successful detail fetch; the spec, cart and purchase clicks do nothing
     * while it is null.
     */
    private GoodsDetailRes mResponse;
    /**
     * Request code for the comment list, matched in onActivityResult.
     */
    private static final int REFRESH_COMMENT = 11;
    private SelectNormsPopupWindow mNormsPopupWindow;
    /**
     * Chosen spec, set only by the popup callback, which runs before startConfirmOrder or
     * addShopCart.
     */
    private GoodsDetailRes.SpecListBean mSpecBean;
    private int mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        // Without the extra the id is -1, and that value is still sent to the server.
        mGoodsId = getIntent().getIntExtra("goodsId", -1);
        mBanner.setImageLoader(new GlideDetailImageLoader());
        // Each tab reads its target view's current screen y and passes it to scrollByDistance,
        // which scrolls by its offset from the scroll view's top.
        mRbOne.setOnClickListener(v -> {
            isClick = true;
            int[] location = new int[2];
            mBanner.getLocationOnScreen(location);
            scrollByDistance(location[1]);
        });
        mRbTwo.setOnClickListener(v -> {
            isClick = true;
            int[] location = new int[2];
            mTvGoodsEvaluate.getLocationOnScreen(location);
            scrollByDistance(location[1]);
        });
        mRbThree.setOnClickListener(v -> {
            isClick = true;
            int[] location = new int[2];
            mTvDetail.getLocationOnScreen(location);
            scrollByDistance(location[1]);
        });
        // The cast picks the NestedScrollView listener type. The 160 px line is tested from the
        // lowest section up, so the deepest header above it wins: with the detail header at y=120
        // and the evaluation header at y=-300, tab three is checked.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int[] location1 = new int[2];
            mTvGoodsInfo.getLocationOnScreen(location1);

            int[] location2 = new int[2];
            mTvGoodsEvaluate.getLocationOnScreen(location2);

            int[] location3 = new int[2];
            mTvDetail.getLocationOnScreen(location3);
            if (!isClick) {
                if (location3[1] < 160) { //详情
                    mRbThree.setChecked(true);
                } else if (location2[1] < 160) {//评论
                    mRbTwo.setChecked(true);
                } else if (location1[1] < 160 && location1[1] >= 0) { //商品信息
                    mRbOne.setChecked(true);
                }
            }
        });
        mScrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                isClick = false;
            }

            @Override
            public void onScrolling() {
            }
        });
        // Runs after the listeners are set, so the views it fills already have their handlers.
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        EntityRequest<GoodsDetailRes> request = new EntityRequest<>(GoodsUrlConfig.GOODS_DETAIL, RequestMethod.GET, GoodsDetailRes.class);
        request.add("goodsId", mGoodsId);
        request(request, new HttpCallback<GoodsDetailRes>() {
            @Override
            public void onResponse(GoodsDetailRes response) {
                mResponse = response;
                // The banner field is a comma-separated list: "a.jpg,b.jpg" gives two banner
                // images.
                String[] strings = response.getGoodsInfo().getPicBannerUrl().split(",");
                mBanner.setImages(Arrays.asList(strings));
                mBanner.start();
                mTvGoodsInfo.setText(response.getGoodsInfo().getName());
                mTvNowPrice.setText("￥" + response.getSaleInfo().getPrice());
                // setFlags replaces every paint flag, so anti-aliasing has to be named again next
                // to strike-through.
                mTvBeforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线加抗锯齿
                mTvBeforePrice.getPaint().setAntiAlias(true);//抗锯齿
                mTvBeforePrice.setText("￥" + response.getSaleInfo().getOriginalPrice());
                mTvSaleNumber.setText("已售" + response.getSaleInfo().getSales());
                // The minimum is compared as a string; only exactly "0" counts as free shipping,
                // anything else shows the fee and the threshold.
                if ("0".equals(response.getExpress().getExpressFreightMin())) {
                    mTvFreight.setText("免运费");
                } else {
                    mTvFreight.setText("运费" + response.getExpress().getExpressFreightValue() + "元，满" +
                            response.getExpress().getExpressFreightMin() + "元免运费");
                }

                mTvGoodsEvaluate.setText("商品评价（" + response.getCommentTotal() + "）");
                // The top-comment views show only while the answer has a comment.
                if (response.getComment() != null) {//用户评论
                    mLlCommand.setVisibility(View.VISIBLE);
                    mTvEvaluateInfo.setVisibility(View.VISIBLE);
                    Glide.with(GoodsDetailActivity.this).load(response.getComment().getAvatar())
                            .placeholder(R.drawable.img_evaluate_default_head)
                            .error(R.drawable.img_evaluate_default_head)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIvCommand);
                    mTvUserNick.setText(response.getComment().getNickname());
                    mTvEvaluateInfo.setText(response.getComment().getContent());


                } else {
                    mLlCommand.setVisibility(View.GONE);
                    mTvEvaluateInfo.setVisibility(View.GONE);
                }

                // The brief is wrapped by getHtmlData and loaded with a null base URL, so relative
                // links in it have no base to resolve against.
                mWebDetail.loadDataWithBaseURL(null, getHtmlData(response.getGoodsInfo().getBrief()), "text/html", "utf-8", null);

            }

            // On failure nothing changes: the views and mResponse keep their previous state.
            @Override
            public void onFail(Result<GoodsDetailRes> result) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_specifications, R.id.tv_look_all, R.id.tv_connect_customer, R.id.tv_go_shops, R.id.tv_now_purchase, R.id.tv_add_shops})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_specifications:
                // Spec-only mode: the popup just updates the spec label and starts no order or
                // cart call.
                if (mResponse != null) {
                    popSpecWindow(true, false);
                }
                break;
            case R.id.tv_look_all:
                Intent intent = new Intent(this, CommentListActivity.class);
                intent.putExtra("goodsId", mGoodsId);
                startActivityForResult(intent, REFRESH_COMMENT);
                break;
            case R.id.tv_connect_customer:
                // Without CALL_PHONE the permission is requested and no dialog opens here;
                // onRequestPermissionsResult opens it once granted.
                if (!RxDeviceTool.checkPermission(this, Manifest.permission.CALL_PHONE)) {
                    RxPermissionsTool.with(this)
                            .addPermission(Manifest.permission.CALL_PHONE)
                            .initPermission();
                } else {
                    DialogUtils.callService(this);
                }
                break;
            case R.id.tv_add_shops:
                // The login check comes before the popup, so addShopCart can read the stored user
                // id.
                if (!isLogin()) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                    return;
                }
                if (mResponse != null) {
                    popSpecWindow(false, false);

                }
                break;
            case R.id.tv_go_shops:
                startActivityForLogin(new Intent(this, ShopsActivity.class));
                break;
            case R.id.tv_now_purchase:
                // Same login gate as adding to the cart, placed before the popup opens.
                if (!isLogin()) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                    return;
                }
                if (mResponse != null) {
                    popSpecWindow(false, true);

                }

                break;
            default:
                break;
        }
    }

    /**
     * A new popup is built on each call. Its callback stores the chosen spec and shows its value,
     * then, outside spec-only mode, nowPurchase picks the order screen over the cart request. The
     * window is dimmed to half alpha before the popup is shown at the bottom of mScrollView.
     */
    private void popSpecWindow(boolean selectNorm, boolean nowPurchase) {
        mNormsPopupWindow = new SelectNormsPopupWindow(this, mResponse, specListBean -> {
            mSpecBean = specListBean;
            mTvSpecifications.setText(mSpecBean.getValue());
            if (!selectNorm) {
                if (nowPurchase) {
                    startConfirmOrder();

                } else {
                    addShopCart();
                }

            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mNormsPopupWindow.showAtLocation(mScrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    /**
     * Builds a one-item list in the cart-entry shape ConfirmOrderActivity reads, so buying now
     * needs no cart. The id and goodsId both take the goods id, and the price comes from saleInfo,
     * not the spec.
     */
    private void startConfirmOrder() {
        List<ShopListEntity> shopList = new ArrayList<>(); //空购物车传递信息给下一个页面
        ShopListEntity entity = new ShopListEntity();
        entity.setId(mResponse.getGoodsInfo().getId());
        entity.setGoodsId(mResponse.getGoodsInfo().getId());
        entity.setPicUrl(mResponse.getGoodsInfo().getPicUrl());
        entity.setName(mResponse.getGoodsInfo().getName());
        entity.setSpecification(mSpecBean.getSpecification());
        entity.setGoodsSpecId(mSpecBean.getId());
        entity.setPrice(String.valueOf(mResponse.getSaleInfo().getPrice()));
        entity.setGoodsNumber(mSpecBean.getGoodsNumber());
        shopList.add(entity);

        Intent intent = new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class);
        // Cast to ArrayList so the Serializable overload of putExtra is used. Every
        // ShopListEntity must therefore be serializable.
        intent.putExtra("shops", (ArrayList<ShopListEntity>) shopList);
        startActivity(intent);
    }

    /**
     * Sends the goods, the chosen spec and quantity, and the stored user id as a JSON POST body.
     * On success it shows a toast and posts a ShopCartEvent so EventBus subscribers can react to
     * the cart change.
     */
    private void addShopCart() {
        AddShopCartEntity shopCartEntity = new AddShopCartEntity();
        shopCartEntity.setGoodsId(mResponse.getGoodsInfo().getId());
        shopCartEntity.setGoodsNo(mResponse.getGoodsInfo().getGoodsNo());
        shopCartEntity.setGoodsSpecId(mSpecBean.getId());
        shopCartEntity.setGoodsNumber(mSpecBean.getGoodsNumber());
        shopCartEntity.setUserId(SpUtils.getUserInfo(this).getId());
        StringRequest stringRequest = new StringRequest(GoodsUrlConfig.ADD_SHOP, RequestMethod.POST);
        stringRequest.setDefineRequestBodyForJson(new Gson().toJson(shopCartEntity));
        request(stringRequest, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                RxToast.showToast("添加到购物车成功！");
                EventBus.getDefault().post(new ShopCartEvent());
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }


    /**
     * distance is a target's screen y; subtracting the scroll view's top gives the scroll amount.
     * With the top at 200 and the evaluation header at 900, it scrolls 700 px down; a target above
     * the top gives a negative value and scrolls up. Both fling and smoothScrollBy are called with
     * that amount.
     */
    public void scrollByDistance(int distance) {
        // A top of exactly 0 cannot be told from "not measured", so it is measured again on each
        // call.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            mScrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        int toScroll = distance - nestedScrollViewTop;
        mScrollView.fling(toScroll);
        mScrollView.smoothScrollBy(0, toScroll);


    }

    /**
     * Wraps the description in a page whose viewport meta sizes it to the device width and blocks
     * zoom, and whose image rule caps images at 100% width so they do not overflow; bodyHTML is
     * inserted without change.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +

                "</head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Details, including the comment count and top comment, are fetched again only when the
        // comment list returns RESULT_OK.
        if (requestCode == REFRESH_COMMENT && resultCode == RESULT_OK) {
            getGoodsDetail();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty arrays; a refused one opens no dialog.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CALL_PHONE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DialogUtils.callService(this);
        }
    }

}
