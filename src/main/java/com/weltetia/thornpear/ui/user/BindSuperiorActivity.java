/*
 * Lets the user link their account to a referrer through an invitation code, either typed in or
 * scanned from a QR code. Confirm checks that a code was entered and the agreement box is ticked,
 * then fetches the referrer for that code and shows it in ConfirmBindDialog. The bind request is
 * sent only when the dialog's sure button is tapped, and success returns RESULT_OK and closes the
 * screen. The agreement text carries a clickable span that opens the promotion agreement in
 * WebViewActivity. A scan sets a listener on ScanCodeActivity before launching it, and that
 * listener fills in the code field.
 */
package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.response.MakerParentRes;
import com.weltetia.thornpear.ui.user.dialog.ConfirmBindDialog;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxfeature.module.scaner.OnRxScanerListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * des:绑定上级
 */

public class BindSuperiorActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.et_promo_code)
    EditText mEtPromoCode;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.rb_home)
    CheckBox mRbHome;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;//点击确认按钮 获取邀请码对应的推荐者信息后在确认绑定弹窗显示

    @Override
    protected void initView() {
        // LinkMovementMethod is needed for the ClickableSpan in this text to receive taps.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        RxTextTool.getBuilder("同意")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《用户推广协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Draws the link in green on white with no underline.
                        ds.setColor(Color.parseColor("#40CA77"));
                        ds.bgColor = Color.WHITE;
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(BindSuperiorActivity.this, WebViewActivity.class);
                        // The current time in milliseconds is appended as a timestamp parameter,
                        // so each opening asks for a different URL.
                        intent.putExtra("URL", UserConfig.USER_PROMOTE + "&timestamp=" + new Date().getTime());
                        startActivity(intent);
                    }
                }).into(mTvAgreement);
    }

    @OnClick({R.id.tv_confirm, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // 绑定上级
                if (checkInput()) {
                    getMarkerByCode();
                }
                break;
            case R.id.iv_scan:
                // 扫推广码
                ScanCodeActivity.setScanerListener(new OnRxScanerListener() {
                    @Override
                    public void onSuccess(String type, Result result) {
                        try {
                            // Takes everything after the first "="; for example, "code=AB12" gives
                            // "AB12", and "a=b=c" gives "b=c".
                            int start = result.getText().indexOf("=");
                            // An invitation link carries its code after "="; any other code is refused.
                            if (start < 0) throw new IllegalArgumentException(result.getText());
                            mEtPromoCode.setText(result.getText().substring(start + 1));
                        } catch (Exception e) {
                            // Any exception leaves the field unchanged and shows the
                            // not-an-invitation toast.
                            RxToast.normal("您扫描的二维码不是邀请码");
                        }
                    }

                    @Override
                    public void onFail(String type, String message) {

                    }
                });
                // The listener is set before the scanner starts, so the scan result comes back
                // through that callback and not through onActivityResult.
                RxActivityTool.skipActivity(this, ScanCodeActivity.class);
                break;
        }
    }

    /**
     * 获取邀请码对应的推荐者信息
     */
    private void getMarkerByCode() {
        EntityRequest<MakerParentRes> request = new EntityRequest<>(GoodsUrlConfig.GET_MAKER_BY_CODE, RequestMethod.GET, MakerParentRes.class);
        // The code is trimmed the same way here and in BindSuperior, so the fetch and the bind use
        // identical text.
        request.add("inviteCode", mEtPromoCode.getText().toString().trim());
        request(request, new HttpCallback<MakerParentRes>() {
            @Override
            public void onResponse(MakerParentRes referrerRes) {
                // The dialog shows the referrer returned for the code. Sure sends the bind and
                // closes the dialog, and cancel only closes it.
                ConfirmBindDialog dialog = new ConfirmBindDialog(BindSuperiorActivity.this, referrerRes);
                dialog.getSureView().setOnClickListener(v -> {
                    // The bind request starts and the dialog closes right away, without waiting
                    // for the server's answer.
                    BindSuperior();
                    dialog.cancel();
                });
                dialog.getCancelView().setOnClickListener((view) -> {
                    dialog.cancel();
                });
                dialog.show();
            }

            @Override
            public void onFail(com.weltetia.thornpear.model.Result<MakerParentRes> r) {

            }
        });
    }

    /**
     * 绑定上级
     */
    final void BindSuperior() {
        Map<String, Object> params = new HashMap<>();
        // The code is read from the field again when sure is tapped and sent as a JSON body
        // together with the user id.
        params.put("inviteCode", mEtPromoCode.getText().toString().trim());
        params.put("userId", SpUtils.getUserInfo(this).getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.MAKER_BIND, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                // RESULT_OK tells the launcher the bind succeeded. On failure the screen stays
                // open and no result is set.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(com.weltetia.thornpear.model.Result<String> r) {

            }
        });
    }

    /**
     * 检测输入信息是否符合
     */
    private boolean checkInput() {
        // The code is checked before the agreement box, and the first failure shows its warning
        // and stops.
        if (TextUtils.isEmpty(mEtPromoCode.getText())) {
            RxToast.warning("请输入需要绑定的推广码");
            return false;
        }
        if (!mRbHome.isChecked()) {
            RxToast.warning("请先同意用户推广协议");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_superior;
    }
}
