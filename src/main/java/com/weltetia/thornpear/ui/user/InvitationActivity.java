/*
 * Shows the invite code passed in the "inviteCode" extra and a QR code of the download link built
 * from it. initView builds the link, draws the QR bitmap and fills the views. The share click then
 * snapshots the invitation layout and hands the link, the snapshot and the code to a ShareDialog.
 * mShareUrl is set in initView and read on share, so sharing depends on initView having run first.
 */
package com.weltetia.thornpear.ui.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.widget.ShareDialog;
import com.vondear.rxui.view.RxTitle;

/**
 * 邀请好友：shows the maker's invite code with a QR code of the download link, and shares the
 * link and a picture of the invitation through ShareDialog.
 */
public class InvitationActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.ll_invitation)
    LinearLayout mLlInvitation;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    /**
     * Download link plus invite code; the same string is encoded in the QR code and shared.
     */
    private String mShareUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        mRxTitle.setLeftFinish(this);
        String inviteCode = getIntent().getStringExtra("inviteCode");
        mShareUrl = UserConfig.APP_DOWNLOAD + inviteCode;
        mTvInviteCode.setText(inviteCode);
        try {
            // Encodes the link into a module matrix. The 300x300 request is a minimum; the matrix
            // size decides the bitmap size below.
            BitMatrix matrix = new QRCodeWriter().encode(mShareUrl, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap qrCode = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            // Paints one pixel per matrix cell: set cells black, others white, so the bitmap has
            // no transparent areas.
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    qrCode.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            mIvQrCode.setImageBitmap(qrCode);
        } catch (WriterException e) {
            // If encoding fails, the QR view stays empty while the code text is still shown.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked(View view) {
        // createBitmap throws for a width or height of 0, which happens before layout. Clamping to
        // 1 keeps an early tap from crashing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(mLlInvitation.getWidth(), 1), Math.max(mLlInvitation.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Draws the layout as it is now, with the code and QR image, into the bitmap that is
        // shared.
        mLlInvitation.draw(new Canvas(bitmap));
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.share(mShareUrl, "邀请好友", bitmap, "我的邀请码：" + mTvInviteCode.getText());
        shareDialog.show();
    }
}
