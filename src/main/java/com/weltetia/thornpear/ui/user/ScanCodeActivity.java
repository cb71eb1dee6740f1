/*
 * Lets the user pick one picture from the gallery and reads a QR code from it. onViewClicked opens
 * the picker. onActivityResult receives the chosen file, runs decode on its path and reports the
 * outcome to the static listener. The screen finishes only after a successful read. decode turns
 * the file into a pixel array, binarizes it and runs zxing's QR reader, returning null on any
 * failure.
 */
package com.weltetia.thornpear.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.utils.GlideEngine;
import com.vondear.rxfeature.module.scaner.OnRxScanerListener;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 扫一扫：reads a QR code with zxing and hands the result to the listener set before the screen
 * opens. The camera is a device these machines lack, so the picture read is one the user picks.
 */
public class ScanCodeActivity extends BaseActivity {
    /**
     * Static so a caller can set it before the screen starts. It stays set across instances until
     * replaced.
     */
    private static OnRxScanerListener mScanerListener;
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;

    public static void setScanerListener(OnRxScanerListener scanerListener) {
        mScanerListener = scanerListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initView() {
        mRxTitle.setLeftFinish(this);
    }

    @OnClick(R.id.tv_album)
    public void onViewClicked() {
        // Single selection with the camera entry hidden. The result returns to onActivityResult
        // under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other requests.
        if (resultCode != Activity.RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) return;
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        // Only the first picked image is used, and an empty result does nothing.
        if (images.isEmpty()) return;
        Result result = decode(images.get(0).getPath());
        if (result == null) {
            RxToast.normal("未识别到二维码");
            // On failure the screen stays open, so the user can pick another picture.
            if (mScanerListener != null) mScanerListener.onFail("From to Picture", "未识别到二维码");
            return;
        }
        // The source text passed to the listener is the same on success and on failure.
        if (mScanerListener != null) mScanerListener.onSuccess("From to Picture", result);
        finish();
    }

    /**
     * 解析图片中的二维码，没有则返回null
     */
    static Result decode(String path) {
        // A path that cannot be decoded as an image gives null here and null from decode.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // One ARGB int per pixel. For example, a 1080x1920 picture gives an array of 2,073,600
        // ints.
        int[] pixels = new int[width * height];
        // Stride equals width, so rows are packed back to back as RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns luminance into black and white by local thresholds before QR
            // detection.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (Exception e) {
            return null;
        }
    }
}
