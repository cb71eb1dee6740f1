/*
 * Covers the profile screen, the Me tab's avatar and the settings screen against the test server,
 * checking each change on screen, in the user stored by SpUtils and in getUserInfo on the server.
 * picked() builds the result the picture picker would return. confirmPicker taps OK in the latest
 * picker dialog and drains the main looper so the value is shown. Screens started from the Me tab
 * are built from the recorded intent, and receiveResult hands their result back so the tab
 * refreshes.
 */
package com.weltetia.thornpear.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile, the avatar on the Me tab, and the settings screen.
 */
public class ProfileJobsTest extends AppTestCase {

    /**
     * Reads a TextView's text by id from an activity's content.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * What PictureSelector hands back after the user picked (and cropped) a real image.
     */
    private static Intent picked() throws Exception {
        File image = File.createTempFile("head", ".png");
        // The relative path resolves against the working directory, so these tests expect to run
        // from the module root.
        Files.copy(new File("src/main/res/drawable-xhdpi/img_default_head.png").toPath(), image.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        // The content URI is only the original path; setCut with a cut path points the screen at
        // the copied file, as a cropped pick would.
        media.setPath("content://media/external/images/1");
        media.setCut(true);
        media.setCutPath(image.getAbsolutePath());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private String serverUser(String id) {
        return post("/api/user/getUserInfo", "userId=" + id);
    }

    private void confirmPicker() {
        View sure = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        sure.performClick();
        // Idling the main looper lets the work posted by the OK tap run, so the picked value is on
        // screen before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editProfileFromTheMeTab() throws Exception {
        login("13800000000", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        click(main, R.id.tv_person_info);
        Intent request = nextStarted();
        PersonInfoActivity info = start(PersonInfoActivity.class, request);
        assertEquals("小梨", text(info, R.id.et_nick_name));
        assertEquals("男", text(info, R.id.tv_sex));
        View title = info.findViewById(R.id.rx_title);
        ((View) withText(title, "编辑").getParent()).performClick();
        assertTrue(info.findViewById(R.id.et_nick_name).isEnabled());
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("梨子");
        // sex from the bottom list
        click(info, R.id.tv_sex);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_pop);
        // Measuring and laying out the popup's list creates its view holders; without a layout
        // pass findViewHolderForAdapterPosition finds none. Position 1 is the second sex option.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("女", text(info, R.id.tv_sex));
        assertFalse(popup.isShowing());
        // birthday: the picker opens on today
        click(info, R.id.tv_birthday);
        confirmPicker();
        // Today is formatted the same yyyy-MM-dd way the screen writes it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(info, R.id.tv_birthday));
        // area: the first province, city and county of province.json
        click(info, R.id.tv_area);
        confirmPicker();
        assertEquals("北京市北京市东城区", text(info, R.id.tv_area));
        // avatar
        click(info, R.id.iv_head);
        Intent gallery = nextStarted();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
        // In edit mode the avatar opens the picker, whose result is delivered by hand.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, picked());
        ((View) withText(title, "完成").getParent()).performClick();
        // Saving runs asynchronously, and a RESULT_OK marks its end, after which the fields lock
        // again.
        waitUntil(() -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
        assertFalse(info.findViewById(R.id.et_nick_name).isEnabled());
        String avatar = SpUtils.getUserInfo(app()).getAvatar();
        // The uploaded avatar's URL contains /storage/files/, and the same URL must reach the
        // server record.
        assertTrue(avatar, avatar.contains("/storage/files/"));
        String user = serverUser("1");
        // The second sex option is stored on the server as gender 2.
        for (String s : new String[]{"\"nickname\":\"梨子\"", "\"gender\":\"2\"", "\"birthday\":\"" + today + "\"",
                "\"province\":\"北京市\"", "\"county\":\"东城区\"", "\"avatar\":\"" + avatar + "\""}) {
            assertTrue(user, user.contains(s));
        }
        // back on the Me tab
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("梨子", text(main, R.id.tv_nick_name));
    }

    @Test
    public void profileFieldsStayLockedOutsideEditMode() {
        login("13800000002", "654321");
        PersonInfoActivity info = start(PersonInfoActivity.class);
        // Outside edit mode, tapping the avatar starts nothing and the fields stay disabled.
        assertEquals("未知", text(info, R.id.tv_sex));
        click(info, R.id.iv_head);
        assertNull(nextStarted());
        assertFalse(info.findViewById(R.id.tv_birthday).isEnabled());
        assertFalse(info.findViewById(R.id.et_nick_name).isEnabled());
    }

    @Test
    public void changeAvatarFromTheMeTab() throws Exception {
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        click(main, R.id.iv_head);
        Intent gallery = nextStarted();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, picked());
        // From the Me tab the avatar is uploaded and saved directly, with no edit mode, and the
        // nickname is left as it was.
        waitUntil(() -> SpUtils.getUserInfo(app()).getAvatar().contains("/storage/files/"));
        String avatar = SpUtils.getUserInfo(app()).getAvatar();
        assertTrue(serverUser("2").contains("\"avatar\":\"" + avatar + "\""));
        assertEquals("阿青", SpUtils.getUserInfo(app()).getNickname());
    }

    @Test
    public void settingsClearCacheThenLogOut() throws Exception {
        login("13800000000", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_menu);
        RecyclerView cart = main.findViewById(R.id.rv_shopping_cart);
        // The cart is loaded first so the test can later see the logout empty it.
        waitUntil(() -> cart.getAdapter() != null && cart.getAdapter().getItemCount() > 0);
        click(main, R.id.rb_message);
        waitUntil(() -> text(main, R.id.tv_profit).equals("29"));
        click(main, R.id.tv_setting);
        Intent request = nextStarted();
        // The 3000-byte file is written after the settings intent is recorded but before the
        // screen starts, so the first size reading includes it; the pattern accepts any non-zero
        // KB value, such as 2.9KB.
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "big"))) {
            out.write(new byte[3000]);
        }
        SettingActivity setting = start(SettingActivity.class, request);
        assertTrue(text(setting, R.id.tv_cache).matches("[1-9][\\d.]*KB"));
        click(setting, R.id.ll_clear_cache);
        // Idling one second of looper time lets the clearing's posted work run before 0KB and an
        // empty cache directory are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0KB", text(setting, R.id.tv_cache));
        assertEquals(0, app().getCacheDir().listFiles().length);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_logout).getVisibility());
        click(setting, R.id.tv_logout);
        assertTrue(setting.isFinishing());
        assertNull(SpUtils.getUserInfo(app()));
        // The settings result code is passed on unchanged. The Me tab then shows the logged-out
        // state: the login entry, no info block, an emptied cart with its bottom bar hidden, and a
        // profit of 0.00.
        shadowOf(main).receiveResult(request, shadowOf(setting).getResultCode(), null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_or_register).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_info).getVisibility());
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) cart.getAdapter()).getData().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("0.00", text(main, R.id.tv_profit));
        // logged out, settings offer no log-out
        assertEquals(View.GONE, start(SettingActivity.class).findViewById(R.id.tv_logout).getVisibility());
    }
}
