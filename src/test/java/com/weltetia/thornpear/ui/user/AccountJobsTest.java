/*
 * Tests log-in, registration, perfect-info, forgotten-password and change-password journeys
 * through the real screens and the test server. Each journey types into fields directly, clicks a
 * button and then waits: either for a toast, for user info stored through SpUtils, or for a screen
 * to finish. The refusal tests lean on each screen checking its inputs in a fixed order; each step
 * fixes one field so that the next check's toast appears. SMS codes are read from the server with
 * smsCode after the screen asks for them, and the code button's countdown is part of the check.
 */
package com.weltetia.thornpear.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.utils.SpUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, perfect info, forgotten and changed password, through the screens.
 */
public class AccountJobsTest extends AppTestCase {

    /**
     * Sets the text at once, with no key events.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the button and expects this refusal toast.
     */
    private void refused(Activity a, int button, String toast) {
        // Waits until the latest toast equals the expected one; any other message keeps waiting,
        // so the order of checks in the screen must match the order of calls in the test.
        click(a, button);
        waitUntil(() -> toast.equals(lastToast()));
    }

    private <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Logs in on the login screen and returns the started MainActivity.
     */
    private MainActivity logInOn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.rb_home)).setChecked(true);
        click(login, R.id.tv_login);
        // Stored user info is the sign that log-in succeeded, because the login screen then
        // finishes and starts MainActivity.
        waitUntil(() -> SpUtils.getUserInfo(app()) != null);
        assertTrue(login.isFinishing());
        return startNext(MainActivity.class);
    }

    /**
     * Asks for an SMS code on the screen and returns the code the server logged.
     */
    private String getCode(Activity a, String phone) {
        // The code is first awaited on the server side, then the label must change to the "已发送("
        // countdown with the button disabled.
        click(a, R.id.tv_get_code);
        waitUntil(() -> smsCode(phone) != null);
        waitUntil(() -> text(a, R.id.tv_get_code).startsWith("已发送("));
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        return smsCode(phone);
    }

    @Test
    public void logInFromTheMeTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        // a "log in first" item opens the login screen
        click(main, R.id.tv_person_info);
        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.et_password, "123456");
        click(login, R.id.iv_see);
        // The eye icon makes the password visible by swapping in HideReturnsTransformationMethod.
        assertTrue(((EditText) login.findViewById(R.id.et_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        MainActivity next = logInOn(login, "13800000000", "123456");
        // Logging in finishes the MainActivity that led to the login screen and starts a new one,
        // whose me tab then shows the account.
        assertTrue(main.isFinishing());
        click(next, R.id.rb_message);
        assertEquals("小梨", text(next, R.id.tv_nick_name));
        assertEquals("13800000000", text(next, R.id.tv_user_phone));
        assertOverTls("/api/user/login");
    }

    @Test
    public void loginRefusesEachBadInput() {
        LoginActivity login = start(LoginActivity.class);
        refused(login, R.id.tv_login, "请输入手机号");
        // Ten digits that start with 2 fail the phone-format check, a step after the empty-phone
        // check.
        type(login, R.id.et_phone, "2380000000");
        refused(login, R.id.tv_login, "请输入正确的手机号");
        type(login, R.id.et_phone, "13800000000");
        refused(login, R.id.tv_login, "请输入密码");
        // A five-character password passes the empty check but fails the length check; "1234567"
        // then passes every local check.
        type(login, R.id.et_password, "12345");
        refused(login, R.id.tv_login, "密码不足6位");
        type(login, R.id.et_password, "1234567");
        refused(login, R.id.tv_login, "请同意注册协议和隐私协议");
        ((CheckBox) login.findViewById(R.id.rb_home)).setChecked(true);
        // Once all local checks pass, the server refuses the unknown password and nothing is
        // stored.
        refused(login, R.id.tv_login, "手机号或密码错误");
        assertNull(SpUtils.getUserInfo(app()));
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = startNext(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000000");
        String code = getCode(register, "13900000000");
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_confirm_password, "abc123");
        ((CheckBox) register.findViewById(R.id.rb_home)).setChecked(true);
        click(register, R.id.tv_register);
        waitUntil(() -> SpUtils.getUserInfo(app()) != null);
        assertEquals("13900000000", SpUtils.getUserInfo(app()).getMobile());
        startNext(MainActivity.class);
        // A successful registration finishes both the register screen and the login screen behind
        // it.
        assertTrue(register.isFinishing() && login.isFinishing());
        // The server now accepts the new phone and password; errno 0 marks success.
        assertTrue(post("/api/user/login", "phone=13900000000&password=abc123").contains("\"errno\":0"));
    }

    @Test
    public void registerRefusesEachBadInput() {
        RegisterActivity r = start(RegisterActivity.class);
        // The code button checks the phone format first (seven digits fail), then whether the
        // number is already registered.
        type(r, R.id.et_phone, "1390000");
        refused(r, R.id.tv_get_code, "请输入正确的手机号");
        type(r, R.id.et_phone, "13800000000");
        refused(r, R.id.tv_get_code, "该手机号已注册");
        type(r, R.id.et_phone, "");
        refused(r, R.id.tv_register, "请输入手机号");
        type(r, R.id.et_phone, "1390000");
        // With phone "1390000" and no code, the empty-code check fires first, so the format check
        // comes only after a code is typed.
        refused(r, R.id.tv_register, "请输入验证码");
        type(r, R.id.et_code, "12345");
        refused(r, R.id.tv_register, "请输入正确的手机号");
        type(r, R.id.et_phone, "13900000000");
        // The six-digit phone passes now, and the five-digit code "12345" fails the code-length
        // check.
        refused(r, R.id.tv_register, "请输入6位数验证码");
        type(r, R.id.et_code, "000000");
        refused(r, R.id.tv_register, "请输入密码");
        type(r, R.id.et_password, "12345");
        refused(r, R.id.tv_register, "请输入确认密码");
        type(r, R.id.et_confirm_password, "12345");
        refused(r, R.id.tv_register, "密码不足6位");
        type(r, R.id.et_password, "123456");
        refused(r, R.id.tv_register, "确认密码不足6位");
        type(r, R.id.et_confirm_password, "123457");
        refused(r, R.id.tv_register, "两次密码输入不一致~");
        type(r, R.id.et_confirm_password, "123456");
        refused(r, R.id.tv_register, "请同意注册协议和隐私协议");
        ((CheckBox) r.findViewById(R.id.rb_home)).setChecked(true);
        getCode(r, "13900000000");
        // The typed code always differs from the sent one: if the server sent "000000", "111111"
        // is typed, otherwise "000000".
        type(r, R.id.et_code, "000000".equals(smsCode("13900000000")) ? "111111" : "000000");
        refused(r, R.id.tv_register, "验证码错误");
        assertNull(SpUtils.getUserInfo(app()));
        // the code button comes back after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(r, R.id.tv_get_code));
        assertTrue(r.findViewById(R.id.tv_get_code).isEnabled());
    }

    @Test
    public void perfectInfoRegistersWithTheGivenPhoneAndCode() {
        // Type 1 asks the server for a code, which is then passed with the phone as the screen's
        // "phone" and "vercode" extras; the screen itself asks for neither.
        post("/api/sendSms/getVerCode", "phone=13900000001&type=1");
        Intent intent = new Intent(app(), PerfectInfoActivity.class)
                .putExtra("phone", "13900000001").putExtra("vercode", smsCode("13900000001"));
        PerfectInfoActivity p = start(PerfectInfoActivity.class, intent);
        assertEquals("13900000001", text(p, R.id.tv_phone));
        refused(p, R.id.tv_save, "请输入需要设置的密码");
        type(p, R.id.et_password, "12345");
        refused(p, R.id.tv_save, "请输入确认密码");
        type(p, R.id.et_confirm_password, "12345");
        refused(p, R.id.tv_save, "密码不足6位");
        type(p, R.id.et_password, "123456");
        refused(p, R.id.tv_save, "确认密码不足6位");
        type(p, R.id.et_confirm_password, "123457");
        refused(p, R.id.tv_save, "两次密码输入不一致~");
        type(p, R.id.et_confirm_password, "123456");
        click(p, R.id.tv_save);
        waitUntil(() -> SpUtils.getUserInfo(app()) != null);
        assertEquals("13900000001", SpUtils.getUserInfo(app()).getMobile());
        startNext(MainActivity.class);
        assertTrue(p.isFinishing());
    }

    @Test
    public void forgottenPasswordThenLogInWithTheNewOne() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPwdActivity forget = startNext(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        type(forget, R.id.et_code, getCode(forget, "13800000002"));
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_confirm_password, "newpass1");
        click(forget, R.id.tv_save);
        waitUntil(forget::isFinishing);
        assertEquals("修改成功", lastToast());
        logInOn(login, "13800000002", "newpass1");
        // Id "3" ties the new password to the user with phone 13800000002.
        assertEquals("3", SpUtils.getUserInfo(app()).getId());
    }

    @Test
    public void forgottenPasswordRefusesEachBadInput() {
        ForgetPwdActivity f = start(ForgetPwdActivity.class);
        refused(f, R.id.tv_get_code, "请输入手机号");
        type(f, R.id.et_phone, "1380000");
        refused(f, R.id.tv_get_code, "请输入正确的手机号");
        type(f, R.id.et_phone, "13900000009");
        // A number that is not registered is refused by the code button before any code is sent.
        refused(f, R.id.tv_get_code, "该手机号未注册");
        type(f, R.id.et_phone, "");
        refused(f, R.id.tv_save, "请输入手机号");
        type(f, R.id.et_phone, "13800000002");
        refused(f, R.id.tv_save, "请输入验证码");
        type(f, R.id.et_code, "12345");
        // "12345" is one digit short of a code; "123456" then passes the local check, and only the
        // server rejects it at the end.
        refused(f, R.id.tv_save, "请输入6位数验证码");
        type(f, R.id.et_code, "123456");
        refused(f, R.id.tv_save, "请输入需要设置的密码");
        type(f, R.id.et_password, "12345");
        refused(f, R.id.tv_save, "请输入确认密码");
        type(f, R.id.et_confirm_password, "12345");
        refused(f, R.id.tv_save, "密码不足6位");
        type(f, R.id.et_password, "123456");
        refused(f, R.id.tv_save, "确认密码不足6位");
        type(f, R.id.et_confirm_password, "123457");
        refused(f, R.id.tv_save, "两次密码输入不一致~");
        type(f, R.id.et_confirm_password, "123456");
        refused(f, R.id.tv_save, "验证码错误");
        // a logged-in user's phone is filled in and locked
        login("13800000001", "123456");
        ForgetPwdActivity loggedIn = start(ForgetPwdActivity.class);
        assertEquals("13800000001", text(loggedIn, R.id.et_phone));
        assertFalse(loggedIn.findViewById(R.id.et_phone).isEnabled());
    }

    @Test
    public void changePasswordFromSettingsThenLogInAgain() {
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        click(main, R.id.tv_setting);
        SettingActivity setting = startNext(SettingActivity.class);
        click(setting, R.id.tv_edit_password);
        AlterPasswordActivity alter = startNext(AlterPasswordActivity.class);
        assertEquals("13800000001", text(alter, R.id.tv_phone));
        type(alter, R.id.et_verification, getCode(alter, "13800000001"));
        type(alter, R.id.et_password, "secret9");
        type(alter, R.id.et_confirm_password, "secret9");
        click(alter, R.id.tv_save);
        // A successful change clears the stored user info, logging the user out.
        waitUntil(() -> SpUtils.getUserInfo(app()) == null);
        assertEquals("修改成功", lastToast());
        // The change closes the password, settings and main screens, and the login screen is
        // started next.
        assertTrue(alter.isFinishing() && setting.isFinishing() && main.isFinishing());
        logInOn(startNext(LoginActivity.class), "13800000001", "secret9");
        assertEquals("2", SpUtils.getUserInfo(app()).getId());
        assertOverTls("/api/user/changePassword");
    }

    @Test
    public void changePasswordRefusesEachBadInput() {
        login("13800000001", "123456");
        AlterPasswordActivity a = start(AlterPasswordActivity.class);
        // This screen checks the code first and words its messages with "~" and "两次输入", unlike the
        // register and forgotten-password screens.
        refused(a, R.id.tv_save, "验证码不能为空~");
        type(a, R.id.et_verification, "123456");
        refused(a, R.id.tv_save, "密码不能为空~");
        type(a, R.id.et_password, "12345");
        refused(a, R.id.tv_save, "确认密码不能为空~");
        type(a, R.id.et_confirm_password, "12345");
        refused(a, R.id.tv_save, "密码不足6位");
        type(a, R.id.et_password, "123456");
        refused(a, R.id.tv_save, "确认密码不足6位");
        type(a, R.id.et_confirm_password, "123457");
        refused(a, R.id.tv_save, "两次输入密码不一致~");
        type(a, R.id.et_confirm_password, "123456");
        refused(a, R.id.tv_save, "验证码错误");
        // The refused attempts leave the user logged in with the same phone.
        assertEquals("13800000001", SpUtils.getUserInfo(app()).getMobile());
    }
}
