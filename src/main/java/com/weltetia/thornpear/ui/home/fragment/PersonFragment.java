/*
 * The profile tab of the home screen. It shows the locally stored user's avatar, nickname, phone
 * and accumulated income, or a login entry when no user is stored. It routes taps on order,
 * address, settings, integral and other entries to their activities, many of them through
 * startActivityForLogin. A new avatar is picked and cropped, uploaded as a file, written into the
 * user record with an update request, and then cached locally. Scanning a QR code pulls out an
 * invite code, looks up the inviter, asks for confirmation in a dialog and then binds. mUserInfo
 * and mResponse hold the shared state: initPerson and getIncome refresh them, and onActivityResult
 * reruns the refresh after the settings screen or a profile edit returns.
 */
package com.weltetia.thornpear.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseFragment;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.IncomeResponse;
import com.weltetia.thornpear.model.response.MakerParentRes;
import com.weltetia.thornpear.model.response.UploadFilesRes;
import com.weltetia.thornpear.model.response.UserInfoResponse;
import com.weltetia.thornpear.ui.goods.AllOrderActivity;
import com.weltetia.thornpear.ui.goods.RefundMoneyListActivity;
import com.weltetia.thornpear.ui.user.AccumulatedIncomeActivity;
import com.weltetia.thornpear.ui.user.AddressListActivity;
import com.weltetia.thornpear.ui.user.CustomerCentreActivity;
import com.weltetia.thornpear.ui.user.IntegralActivity;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.ui.user.PersonInfoActivity;
import com.weltetia.thornpear.ui.user.ScanCodeActivity;
import com.weltetia.thornpear.ui.user.SettingActivity;
import com.weltetia.thornpear.ui.user.WebViewActivity;
import com.weltetia.thornpear.ui.user.dialog.ConfirmBindDialog;
import com.weltetia.thornpear.utils.GlideEngine;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.RoundImageView;
import com.vondear.rxfeature.module.scaner.OnRxScanerListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonFragment extends BaseFragment {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.iv_head)
    RoundImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.tv_all_order)
    TextView mTvAllOrder;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_wait_send_goods)
    TextView mTvWaitSendGoods;
    @BindView(R.id.tv_wait_receive_goods)
    TextView mTvWaitReceiveGoods;
    @BindView(R.id.tv_wait_evaluate)
    TextView mTvWaitEvaluate;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_receive_area)
    TextView mTvReceiveArea;
    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_login_or_register)
    TextView mTvLoginOrRegister;
    @BindView(R.id.tv_order_center)
    TextView mTvOrderCenter;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.rl_profit)
    RelativeLayout mRlProfit;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.rl_integral)
    RelativeLayout mRlIntegral;
    @BindView(R.id.tv_maker)
    TextView mTvMaker;

    //重新进入设置页面 退出登录
    private static final int REFRESH_PERSON = 11;
    /**
     * REFRESH_PERSON and LOGOUT are request codes matched in onActivityResult. REFRESH_PERSON
     * redraws the header after the profile screen. LOGOUT rereads the stored user after settings
     * and posts a ShopCartEvent.
     */
    private static final int LOGOUT = 12;

    /**
     * Snapshot of the stored user taken in initPerson. Null counts as logged out, and it decides
     * whether a tap on the avatar opens the picker or the login screen.
     */
    private UserInfoResponse mUserInfo;
    /**
     * Last successful income response. It is null until getIncome succeeds and is reset on logout.
     * The tv_maker entry reads isMaker from it.
     */
    private IncomeResponse mResponse;

    @Override
    protected int getLayout() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initView() {
        // Draws the header from the stored login state before the scan button is wired up.
        initPerson();
        mRxTitle.setRightOnClickListener(v -> {
            // The listener is set on ScanCodeActivity itself rather than passed in the intent, so
            // it must be registered before skipActivity launches the scanner below.
            ScanCodeActivity.setScanerListener(new OnRxScanerListener() {
                @Override
                public void onSuccess(String type, com.google.zxing.Result result) {
                    if (isLogin()) {
                        try {
                            // The code is whatever follows the first "=". For example, "code=AB12"
                            // gives start 4, and substring(5) gives "AB12". For "a=b=c" the code
                            // would be "b=c".
                            int start = result.getText().indexOf("=");
                            // An invitation link carries its code after "="; any other code is refused.
                            if (start < 0) throw new IllegalArgumentException(result.getText());
                            String inviteCodes = result.getText().substring(start + 1);
                            getMarkerByCode(inviteCodes);
                        } catch (Exception e) {
                            // Catches the throw above and anything the synchronous part of
                            // getMarkerByCode throws, and reports both as "not an invite code".
                            RxToast.normal("您扫描的二维码不是邀请码");
                        }
                    } else {
                        RxToast.normal("请先登录才能绑定上级~~");
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                    }

                }

                @Override
                public void onFail(String type, String message) {

                }
            });
            RxActivityTool.skipActivity(mActivity, ScanCodeActivity.class);
        });
    }

    /**
     * 是否登录
     */
    private void initPerson() {
        // A null result is the only signal for the logged-out layout below.
        mUserInfo = SpUtils.getUserInfo(mActivity);
        if (mUserInfo != null) {
            mLlInfo.setVisibility(View.VISIBLE);
            mTvLoginOrRegister.setVisibility(View.GONE);
            //加载头像
            Glide.with(mActivity).load(mUserInfo.getAvatar()).placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
            mTvNickName.setText(mUserInfo.getNickname());
            mTvUserPhone.setText(mUserInfo.getMobile());
            // Income is requested only on this branch, because getIncome dereferences the stored
            // user's id.
            getIncome();
        } else {
            mIvHead.setImageResource(R.drawable.img_default_head);
            mLlInfo.setVisibility(View.GONE);
            mTvLoginOrRegister.setVisibility(View.VISIBLE);
            // Clearing mResponse here means a later tap on tv_maker cannot reuse the previous
            // user's maker status.
            mTvProfit.setText("0.00");
            mResponse = null;
        }
    }

    @OnClick({R.id.tv_all_order, R.id.tv_about, R.id.tv_receive_area, R.id.iv_head, R.id.tv_login_or_register, R.id.tv_person_info, R.id.tv_setting,
            R.id.tv_wait_pay, R.id.tv_wait_send_goods, R.id.tv_wait_receive_goods, R.id.tv_wait_evaluate, R.id.tv_refund, R.id.rl_profit, R.id.rl_integral,
            R.id.tv_maker, R.id.tv_order_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (mUserInfo != null) {
                    // Single image from the gallery or camera, with cropping under a circular dim
                    // layer. The choice comes back to onActivityResult under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(true)
                            .circleDimmedLayer(true)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .enableCrop(true)
                            .scaleEnabled(true)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_login_or_register:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.tv_person_info:
                // Started with REFRESH_PERSON so that a RESULT_OK return reloads the name, phone
                // and avatar.
                startActivityForLogin(new Intent(mActivity, PersonInfoActivity.class), REFRESH_PERSON);
                break;
            case R.id.tv_setting:
                // Launched with plain startActivityForResult instead of startActivityForLogin. Its
                // RESULT_OK is handled as LOGOUT.
                startActivityForResult(new Intent(mActivity, SettingActivity.class), LOGOUT);
                break;
            case R.id.tv_order_center:
            case R.id.tv_all_order:
                startActivityForLogin(new Intent(mActivity, AllOrderActivity.class));
                break;
            case R.id.tv_wait_pay:
                Intent waitPayIntent = new Intent(mActivity, AllOrderActivity.class);
                // The wait-pay, wait-send, wait-receive and wait-evaluate entries pass "position"
                // values 1 to 4 to AllOrderActivity. The order-centre and all-order entries pass
                // no position.
                waitPayIntent.putExtra("position", 1);
                startActivityForLogin(waitPayIntent);
                break;
            case R.id.tv_wait_send_goods:
                Intent sendGoodsIntent = new Intent(mActivity, AllOrderActivity.class);
                sendGoodsIntent.putExtra("position", 2);
                startActivityForLogin(sendGoodsIntent);
                break;
            case R.id.tv_wait_receive_goods:
                Intent receiveGoodsIntent = new Intent(mActivity, AllOrderActivity.class);
                receiveGoodsIntent.putExtra("position", 3);
                startActivityForLogin(receiveGoodsIntent);
                break;
            case R.id.tv_wait_evaluate:
                Intent receiveEvaluateIntent = new Intent(mActivity, AllOrderActivity.class);
                receiveEvaluateIntent.putExtra("position", 4);
                startActivityForLogin(receiveEvaluateIntent);
                break;
            case R.id.tv_refund:
                startActivityForLogin(new Intent(mActivity, RefundMoneyListActivity.class));
                break;
            case R.id.tv_maker:
                if (isLogin()) {
                    // If income has not loaded yet, or failed to load, mResponse is null and the
                    // explanation page opens instead of the customer centre.
                    if (mResponse != null && mResponse.isMaker()) {
                        startActivity(new Intent(mActivity, CustomerCentreActivity.class));
                    } else {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        // The timestamp is appended with "&", so EQUITY_EXPLAIN is expected to
                        // already carry a query string. Using the milliseconds makes each open
                        // request a different URL. tv_about below does the same.
                        intent.putExtra("URL", UserConfig.EQUITY_EXPLAIN + "&timestamp=" + new Date().getTime());
                        startActivity(intent);
                    }

                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_about:
                Intent aboutIntent = new Intent(mActivity, WebViewActivity.class);
                aboutIntent.putExtra("URL", UserConfig.ABOUT_US + "&timestamp=" + new Date().getTime());
                startActivity(aboutIntent);
                break;
            // Opens the income screen on tab 0 with type "income".
            case R.id.rl_profit://累计收益
                Intent intent = new Intent(mActivity, AccumulatedIncomeActivity.class);
                intent.putExtra("tabPosition", 0);
                intent.putExtra("type", "income");
                startActivityForLogin(intent);
                break;
            case R.id.tv_receive_area://地址列表
                startActivityForLogin(new Intent(mActivity, AddressListActivity.class));
                break;
            case R.id.rl_integral://积分
                // Unlike most entries, the integral screen is opened with plain startActivity.
                startActivity(new Intent(mActivity, IntegralActivity.class));
                break;
        }
    }

    /**
     * The last step of the avatar chain after uploadFile. It rereads the stored user, sets its
     * avatar to the uploaded URL and posts the whole object as JSON. Only on success is the
     * changed object cached under USER_INFO and the header reloaded from the URL. It assumes a
     * user is stored, which holds because the picker opens only when mUserInfo is non-null.
     */
    private void updateUserInfo(String path) {
        StringRequest request = new StringRequest(UserUrlConfig.UPDATE_USER_INFO, RequestMethod.POST);
        UserInfoResponse userInfo = SpUtils.getUserInfo(mActivity);
        userInfo.setAvatar(path);
        request.setDefineRequestBodyForJson(new Gson().toJson(userInfo));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                RxSPTool.putJSONCache(mActivity, UserConfig.USER_INFO, new Gson().toJson(userInfo));
                Glide.with(mActivity).load(path).placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
            }

            @Override
            public void onFail(Result<String> response) {

            }
        });
    }

    /**
     * 二维码扫描到的邀请码
     */
    final void getMarkerByCode(String inviteCode) {
        // Looks up the inviter behind a scanned code with a GET request and shows the result in
        // ConfirmBindDialog. Nothing is bound unless the confirm button is pressed.
        EntityRequest<MakerParentRes> request = new EntityRequest<>(GoodsUrlConfig.GET_MAKER_BY_CODE, RequestMethod.GET, MakerParentRes.class);
        request.add("inviteCode", inviteCode);
        request(request, new HttpCallback<MakerParentRes>() {
            @Override
            public void onResponse(MakerParentRes result) {
                ConfirmBindDialog dialog = new ConfirmBindDialog(mActivity, result);
                // The confirm button binds with the same code that was looked up, then closes the
                // dialog. Cancel only closes it.
                dialog.getSureView().setOnClickListener(view -> { //确定
                    BindSuperior(inviteCode);
                    dialog.cancel();
                });
                dialog.getCancelView().setOnClickListener(view -> dialog.cancel());
                dialog.show();
            }

            @Override
            public void onFail(Result<MakerParentRes> response) {

            }
        });
    }

    /**
     * 绑定关系
     */
    final void BindSuperior(String inviteCode) {
        // Request body is {"inviteCode": code, "userId": stored user id}. The scan handler calls
        // the lookup only after isLogin, so a stored user is expected here.
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        map.put("userId", SpUtils.getUserInfo(mActivity).getId());
        StringRequest stringRequest = new StringRequest(GoodsUrlConfig.MAKER_BIND, RequestMethod.POST);
        stringRequest.setDefineRequestBodyForJson(new Gson().toJson(map));
        request(stringRequest, new HttpCallback<String>() {
            @Override
            public void onResponse(String result) {
                RxToast.normal("绑定成功~");
            }

            @Override
            public void onFail(Result<String> response) {

            }
        });
    }

    /**
     * 累计收益
     */
    private void getIncome() {
        // Income comes from the GET_USER_INFO endpoint keyed by userId. The whole response is kept
        // for the maker check, and its income is shown as String.valueOf of the value.
        EntityRequest<IncomeResponse> entityRequest = new EntityRequest<>(UserUrlConfig.GET_USER_INFO, RequestMethod.GET, IncomeResponse.class);
        entityRequest.add("userId", SpUtils.getUserInfo(mActivity).getId());
        request(entityRequest, new HttpCallback<IncomeResponse>() {
            @Override
            public void onResponse(IncomeResponse response) {
                mResponse = response;
                mTvProfit.setText(String.valueOf(response.getIncome()));
            }

            @Override
            public void onFail(Result<IncomeResponse> response) {

            }
        });
    }

    /**
     * 上传文件
     */
    private void uploadFile(String imagePath) {
        // The chosen image goes up as a multipart file. The URL in the response is handed to
        // updateUserInfo, so the avatar changes on the server and in the cache only after both
        // requests succeed.
        EntityRequest<UploadFilesRes> request = new EntityRequest<>(GoodsUrlConfig.UPLOAD_FILE, RequestMethod.POST, UploadFilesRes.class);
        //一个文件，File
        request.add("file", new FileBinary(new File(imagePath)));
        request(request, new HttpCallback<UploadFilesRes>() {
            @Override
            public void onResponse(UploadFilesRes result) {
                updateUserInfo(result.getUrl());
            }

            @Override
            public void onFail(Result<UploadFilesRes> response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any of the three screens are ignored, and the header
        // keeps its current state.
        if (resultCode == Activity.RESULT_OK) {
            // Stays empty if the picker returned nothing, so the check after the loop skips the
            // upload.
            String imagePath = "";
            switch (requestCode) {
                case LOGOUT: //退出登录
                    initPerson();
                    EventBus.getDefault().post(new ShopCartEvent());
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // With SINGLE selection there is one item, and the loop keeps the last item's
                    // path in any case. A compressed item always uses its compress path. A
                    // cropped, uncompressed item uses its crop path. Otherwise the original path
                    // is used.
                    for (LocalMedia media : selectList) {
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            imagePath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            imagePath = media.getCompressPath();
                        } else {
                            // 原图
                            imagePath = media.getPath();
                        }
                    }
                    // An empty selection or a missing path means no upload and no profile update.
                    if (!TextUtils.isEmpty(imagePath)) uploadFile(imagePath);
                    break;
                case REFRESH_PERSON:
                    // Rereads the stored user, because the profile screen may have changed it.
                    // Unlike initPerson, there is no null check here.
                    UserInfoResponse userInfo = SpUtils.getUserInfo(mActivity);
                    Glide.with(mActivity).load(userInfo.getAvatar()).placeholder(R.drawable.img_default_head).error(R.drawable.img_default_head)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
                    mTvNickName.setText(userInfo.getNickname());
                    mTvUserPhone.setText(userInfo.getMobile());
                    break;
            }
        }
    }
}
