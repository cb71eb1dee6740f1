/*
 * Shows a bottom dialog with a grid of share targets and either shares a web link or saves a
 * bitmap depending on the tapped icon. Callers store the link, title, description and bitmap
 * through one of the share overloads before the user taps an icon, since the click handler reads
 * those fields at tap time. onCreate inflates the layout, binds views, pins the window to the
 * bottom at full width and fills the grid. Each icon tap builds a UMWeb from the stored fields,
 * runs the matching branch and then dismisses the dialog, with share outcomes reported through
 * umShareListener.
 */
package com.weltetia.thornpear.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.ShareIconBean;
import com.weltetia.thornpear.utils.PermissionsTool;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareDialog extends Dialog {

    private Activity mContext;
    private List<ShareIconBean> listIcons = new ArrayList<>();
    private ShareIconAdapter iconAdapter;
    private String url, mTitle, describe;
    private Bitmap mBitmap;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.ll_cancel)
    RelativeLayout llCancel;

    /**
     * Uses the CommonDialog theme and keeps the activity, which ShareAction and the permission
     * helpers are given in the click handler.
     */
    public ShareDialog(@NonNull Activity context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    /**
     * Short form leaves mTitle and describe untouched, so on a fresh dialog the web card is built
     * with a null title and description.
     */
    public void share(String url, Bitmap bitmap) {
        this.url = url;
        this.mBitmap = bitmap;
    }

    public void share(String url, String title, Bitmap bitmap, String describe) {
        this.mTitle = title;
        this.url = url;
        this.mBitmap = bitmap;
        this.describe = describe;
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before setUpWindow and initView because initView uses rvShare.
        setContentView(R.layout.layout_dialog_share);
        ButterKnife.bind(this);
        setUpWindow();
        initView();
    }

    private void initView() {
        listIcons.add(new ShareIconBean(R.drawable.umeng_socialize_wechat, "微信", SHARE_MEDIA.WEIXIN));
        listIcons.add(new ShareIconBean(R.drawable.umeng_socialize_wxcircle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE));
        listIcons.add(new ShareIconBean(R.drawable.icon_save_ocal, "保存", SHARE_MEDIA.MORE));
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvShare.setLayoutManager(manager);
        iconAdapter = new ShareIconAdapter(null);
        rvShare.setAdapter(iconAdapter);
        iconAdapter.setNewData(listIcons);
        iconAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareIconBean goBean = iconAdapter.getItem(position);
            // The thumbnail is the launcher icon in every case; mBitmap is read only by the save
            // branch.
            UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
            UMWeb web = new UMWeb(url);
            web.setTitle(mTitle);
            web.setThumb(image);
            web.setDescription(describe);
            switch (goBean.getType()) {
                case QQ:
                    if (RxDeviceTool.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            RxDeviceTool.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                .setCallback(umShareListener).share();
                    } else {
                        PermissionsTool.with(mContext).addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).initPermission(2);
                    }
                    break;
                case WEIXIN:
                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                            .setCallback(umShareListener).share();
                    break;
                case WEIXIN_CIRCLE:
                    new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                            .setCallback(umShareListener).share();
                    break;
                // Saving needs both storage permissions; without them this branch only requests
                // them and writes nothing, so the user has to tap save again after granting.
                case MORE:
                    if (RxDeviceTool.checkPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                            RxDeviceTool.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        File filePath = Environment.getExternalStorageDirectory();
                        // The name is the 14-digit timestamp from getCurrTime plus ".png", so two
                        // saves within the same second resolve to the same file.
                        File file = new File(filePath, getCurrTime() + ".png");
                        // A toast appears only when RxImageTool.save returns true; a failed save
                        // gives no feedback.
                        if (RxImageTool.save(mBitmap, file, Bitmap.CompressFormat.PNG)) {
                            RxToast.normal("保存成功");
                        }
                    } else {
                        PermissionsTool.with(mContext).addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).initPermission(1);
                    }
                    break;
            }
            // Runs after every branch, including the ones that only requested permissions, so the
            // dialog closes on any icon tap.
            if (isShowing()) dismiss();
        });
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * onStart does nothing; a completed share and a cancel each show a toast, while errors are
     * only logged with the throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            RxToast.normal("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RxLogTool.e(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RxToast.normal("分享取消");
        }
    };

    @OnClick(R.id.ll_cancel)
    public void onViewClicked() {
        if (isShowing()) dismiss();
    }

    /**
     * Formats the current time as year, month, day, hour, minute and second, giving 14 digits in
     * the device's default time zone.
     */
    public static String getCurrTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }
}
