/*
 * Exercises the maker features through real screens against the test server, using three logins:
 * the maker with income (user 1), a user already bound to maker 1 (user 2), and a user with no
 * superior (user 3), plus a logged-out visitor. The centre counts as loaded once it shows the
 * invite code. The income, invite, superior and invitation screens are reached from the centre or
 * the Me tab, and results of for-result launches are fed back with returnResult. Binding goes
 * through ConfirmBindDialog, which appears only after the code is looked up, from either a typed
 * code or a QR picture drawn here with ZXing.
 */
package com.weltetia.thornpear.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.model.response.MarkInfoResponse;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.ui.home.fragment.PersonFragment;
import com.weltetia.thornpear.ui.user.dialog.ConfirmBindDialog;
import com.weltetia.thornpear.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The maker centre, its income and invite records, the superior and binding one (by
 * code and by scanning a QR code), inviting friends.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakerJobsTest extends UserJobsCase {

    /**
     * A null phone skips the login, so the tab is shown to a visitor.
     */
    private MainActivity meTab(String phone, String password) {
        if (phone != null) login(phone, password);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        return main;
    }

    /**
     * Starts the centre directly as maker 1 and returns once the header shows the invite code,
     * which means the maker info has arrived.
     */
    private CustomerCentreActivity centre() {
        login("13800000000", "123456");
        CustomerCentreActivity centre = start(CustomerCentreActivity.class);
        waitUntil(() -> text(centre.getWindow().getDecorView(), R.id.tv_user_phone).equals("推广码：TP1001"));
        return centre;
    }

    /**
     * Waits for the dialog that asks to confirm the superior (a loading dialog shows before it).
     */
    private Dialog confirmBind() {
        // Both checks are needed: until the lookup ends, the latest dialog is a different one, and
        // a ConfirmBindDialog that was dismissed would match the type alone.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmBindDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMeTabOpensTheMakerCentre() {
        MainActivity main = meTab("13800000000", "123456");
        // Waiting for the profit means the maker data has loaded before tv_maker is tapped, so the
        // tap acts on it.
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.tv_profit).equals("29"));
        click(main, R.id.tv_maker);
        CustomerCentreActivity centre = open(CustomerCentreActivity.class, nextStarted());
        View screen = centre.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_user_phone).equals("推广码：TP1001"));
        // The centre shows 29.6 and 19.6 as received, without fixed decimals, unlike the 29.60 on
        // the income screen.
        assertEquals("29.6", text(screen, R.id.tv_accumulated_income));
        assertEquals("1", text(screen, R.id.tv_accumulated_customer));
        assertEquals("19.6", text(screen, R.id.tv_withdrawal_price));
        assertEquals("0", text(screen, R.id.tv_now_customer));
    }

    @Test
    public void aMakerWithoutAnIncomeYetHasNone() {
        // A maker parsed from JSON with no income field reads 0 income.
        MarkInfoResponse.MakerBean maker = JSON.parseObject("{\"id\":1,\"inviteCode\":\"TP1001\"}", MarkInfoResponse.MakerBean.class);
        assertEquals(0, maker.getAccountIncome(), 0);
        Parcel parcel = Parcel.obtain();
        maker.writeToParcel(parcel, 0);
        // Rewinding to 0 lets createFromParcel read from the start; the round trip must keep the
        // invite code.
        parcel.setDataPosition(0);
        assertEquals("TP1001", MarkInfoResponse.MakerBean.CREATOR.createFromParcel(parcel).getInviteCode());
    }

    @Test
    public void othersGetTheLoginOrTheEquityPage() {
        MainActivity main = meTab(null, null);
        click(main, R.id.tv_maker);
        // Logged out, the maker entry leads to login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A logged-in user whose profit reads 0 gets the equity explanation page instead of the
        // centre; its URL is the configured base followed by a timestamp parameter.
        MainActivity other = meTab("13800000002", "654321");
        waitUntil(() -> text(other.getWindow().getDecorView(), R.id.tv_profit).equals("0"));
        click(other, R.id.tv_maker);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL").startsWith(UserConfig.EQUITY_EXPLAIN + "&timestamp="));
    }

    @Test
    public void incomeAndInviteRecords() {
        CustomerCentreActivity centre = centre();
        click(centre, R.id.ll_accumulated_income);
        AccumulatedIncomeActivity income = open(AccumulatedIncomeActivity.class, nextStarted());
        RecyclerView rv = income.findViewById(R.id.rv_income);
        View screen = income.getWindow().getDecorView();
        waitUntil(() -> rv.getAdapter().getItemCount() == 3); // two records and the load-more row
        // The total shows two decimals, and row 0 is the newest record.
        assertEquals("29.60", text(screen, R.id.tv_number));
        View newest = row(rv, 0);
        assertEquals("阿青购买秋梨膏 手工熬制，合计164.00元", text(newest, R.id.tv_content));
        assertEquals("+16.40", text(newest, R.id.tv_income));
        waitUntil(() -> "没有更多了".equals(((TextView) row(rv, 2)).getText().toString()));
        // Page 2 was requested and added nothing, leaving the end footer at row 2.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("incomeRecord") && l.contains("page=2")));
        failedLoadsEndAndRetry(income, rv, "incomeRecord?userId=1&isToday=false&page=3 ");
        // A failed page 3 followed by a retry leaves the count at 3.
        assertEquals(3, rv.getAdapter().getItemCount());

        // The today tab reloads with no records: the total drops to 0.00 and the list holds only
        // its empty view, whose first child carries the no-data text.
        income.findViewById(R.id.rb_today).performClick();
        waitUntil(() -> "0.00".equals(text(screen, R.id.tv_number)));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) row(rv, 0)).getChildAt(0)).getText().toString());

        click(centre, R.id.ll_accumulated_customer);
        // Invite records reuse AccumulatedIncomeActivity and its rv_income list, started from the
        // customer count; here the total is 1 and the failing page is 2.
        AccumulatedIncomeActivity customers = open(AccumulatedIncomeActivity.class, nextStarted());
        RecyclerView crv = customers.findViewById(R.id.rv_income);
        waitUntil(() -> crv.getAdapter().getItemCount() >= 1 && "1".equals(text(customers.getWindow().getDecorView(), R.id.tv_number)));
        assertEquals("阿青", text(row(crv, 0), R.id.tv_user_name));
        assertEquals("2024-04-20 09:30:00", text(row(crv, 0), R.id.tv_order_time));
        failedLoadsEndAndRetry(customers, crv, "inviteRecord?userId=1&isToday=false&page=2 ");
    }

    @Test
    public void bindASuperiorByInviteCode() {
        login("13800000002", "654321");
        MySuperiorActivity superior = start(MySuperiorActivity.class);
        View screen = superior.getWindow().getDecorView();
        // The bind row becomes visible only once the screen has loaded that this user has no
        // superior.
        waitUntil(() -> superior.findViewById(R.id.ll_bind_superior).getVisibility() == View.VISIBLE);
        click(superior, R.id.tv_bind_superior);
        ShadowActivity.IntentForResult request = shadowOf(superior).getNextStartedActivityForResult();
        // 1001 is the request code for the bind launch, and the bind screen is opened from that
        // request's intent.
        assertEquals(1001, request.requestCode);
        BindSuperiorActivity bind = open(BindSuperiorActivity.class, request.intent);
        ((EditText) bind.findViewById(R.id.et_promo_code)).setText("TP1002");
        ((CheckBox) bind.findViewById(R.id.rb_home)).setChecked(true);
        click(bind, R.id.tv_confirm);
        Dialog confirm = confirmBind();
        assertEquals("阿青", text(confirm.getWindow().getDecorView(), R.id.tv_superior));
        // The dialog masks the middle four digits of the superior's phone.
        assertEquals("手机号：138****0001", text(confirm.getWindow().getDecorView(), R.id.tv_superior_phone));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil(bind::isFinishing);
        returnResult(superior, bind);
        // Once the result is back, the screen reloads and swaps the bind row for the superior's
        // info.
        waitUntil(() -> superior.findViewById(R.id.rl_superior_info).getVisibility() == View.VISIBLE);
        assertEquals("昵称：阿青", text(screen, R.id.tv_superior));
        assertEquals("推广码：TP1002", text(screen, R.id.tv_promo_code));
        assertEquals(View.GONE, superior.findViewById(R.id.ll_bind_superior).getVisibility());
    }

    @Test
    public void bindingsChecks() {
        login("13800000001", "123456");
        BindSuperiorActivity bind = start(BindSuperiorActivity.class);
        // The checks run in order: empty code, then the unticked agreement, then an unknown code
        // rejected by the server, which never opens the confirm dialog.
        click(bind, R.id.tv_confirm);
        assertEquals("请输入需要绑定的推广码", lastToast());
        ((EditText) bind.findViewById(R.id.et_promo_code)).setText("TP1001");
        click(bind, R.id.tv_confirm);
        assertEquals("请先同意用户推广协议", lastToast());
        ((CheckBox) bind.findViewById(R.id.rb_home)).setChecked(true);
        ((EditText) bind.findViewById(R.id.et_promo_code)).setText("TP9999");
        click(bind, R.id.tv_confirm);
        waitUntil(() -> "邀请码不存在".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmBindDialog);

        // user 2 is bound to maker 1 already: the dialog shows, the server refuses
        ((EditText) bind.findViewById(R.id.et_promo_code)).setText("TP1001");
        click(bind, R.id.tv_confirm);
        // Here the lookup succeeds and the dialog opens, but confirming is refused, so the bind
        // screen stays open.
        confirmBind().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "您已绑定过上级".equals(lastToast()));
        assertFalse(bind.isFinishing());
        // built without a superior to show, the dialog shows empty
        new ConfirmBindDialog(bind).show();
    }

    /**
     * Scans from the Me tab a picture holding the QR code of maker 1's invitation link.
     */
    private void scanFromTheMeTab(MainActivity main) throws Exception {
        // The Me tab is the PersonFragment among the main screen's fragments, and the third child
        // of its title bar is the scan button.
        PersonFragment me = (PersonFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonFragment).findFirst().get();
        ((ViewGroup) me.getView().findViewById(R.id.rx_title)).getChildAt(2).performClick();
        ScanCodeActivity scan = open(ScanCodeActivity.class, nextStarted());
        assertTrue(withText(scan.getWindow().getDecorView(), "扫一扫") != null);
        click(scan, R.id.tv_album);
        // The album button starts the picture picker for a result, which the test answers itself
        // with a generated file.
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        File png = File.createTempFile("invite", ".png");
        png.deleteOnExit();
        // The QR code holds the download link followed by the invite code. It is drawn 300 by 300,
        // with set matrix bits black (0x000000) and clear bits white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(UserConfig.APP_DOWNLOAD + "TP1001", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ImageIO.write(image, "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // putIntentResult packs the single LocalMedia into the result intent the scan screen
        // reads; after reading it, the scan screen is finishing.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scanningNeedsALogin() throws Exception {
        scanFromTheMeTab(meTab(null, null));
        // Without a login the scanned code is not bound: a toast asks the user to log in and login
        // is started.
        assertEquals("请先登录才能绑定上级~~", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scanAndBindFromTheMeTab() throws Exception {
        scanFromTheMeTab(meTab("13800000002", "654321"));
        // As user 3 the scan leads to the confirm dialog with the scanned code, and after
        // confirming, the server's parent maker for user 3 holds that code.
        Dialog confirm = confirmBind();
        assertEquals("推广码：TP1001", text(confirm.getWindow().getDecorView(), R.id.tv_promo_code));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "绑定成功~".equals(lastToast()));
        assertTrue(post("/api/maker/parentMaker", "userId=3").contains("TP1001"));
    }

    @Test
    public void inviteFriends() throws Exception {
        CustomerCentreActivity centre = centre();
        click(centre, R.id.tv_add_friends);
        // The add-friends launch carries the invite code as an extra, and the invitation screen is
        // started from that very intent.
        Intent open = nextStarted();
        assertEquals("TP1001", open.getStringExtra("inviteCode"));
        InvitationActivity invitation = start(InvitationActivity.class, open);
        assertEquals("TP1001", text(invitation.getWindow().getDecorView(), R.id.tv_invite_code));
        assertTrue(withText(invitation.getWindow().getDecorView(), "邀请好友") != null);

        // WeChat is not installed: the share ends without a word and the dialog closes
        click(invitation, R.id.tv_share);
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        RecyclerView icons = share.findViewById(R.id.rv_share);
        row(icons, 0).performClick();
        assertFalse(share.isShowing());
        assertNotEquals("分享成功", lastToast());

        // saving asks for the storage permissions first, then writes the picture
        click(invitation, R.id.tv_share);
        share = (ShareDialog) ShadowDialog.getLatestDialog();
        // Row 2 is the save option. Without storage permissions the first tap only records a
        // permission request with code 1, so the test grants both permissions and taps save again.
        row(share.findViewById(R.id.rv_share), 2).performClick();
        assertEquals(1, shadowOf(invitation).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(invitation, R.id.tv_share);
        share = (ShareDialog) ShadowDialog.getLatestDialog();
        row(share.findViewById(R.id.rv_share), 2).performClick();
        assertEquals("保存成功", lastToast());
        // The picture is saved in the external storage root under fourteen digits plus .png;
        // exactly one must exist and decode to an image wider than one pixel.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("\\d{14}\\.png"));
        assertEquals(1, saved.length);
        assertTrue(ImageIO.read(saved[0]).getWidth() > 1);
    }
}
