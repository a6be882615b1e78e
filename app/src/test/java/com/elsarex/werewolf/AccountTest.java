/*
 * Robolectric tests that drive the account screens through their click handlers against the
 * inherited test server. Each test then checks both the screen that opens next and what the server
 * and AppPreferences recorded. Helpers chain screens: openFrom clicks a control and opens the
 * resulting intent, requestCode waits until the server has issued a code for a phone, and register
 * walks from LoginActivity through RegisterActivity to a submitted form. AppPreferences is a
 * shared singleton, so each check reads whatever the latest sign-in in that test stored.
 */
package com.elsarex.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.elsarex.werewolf.ui.activities.HomeActivity;
import com.elsarex.werewolf.ui.activities.LoginActivity;
import com.elsarex.werewolf.ui.activities.LoginWithPhoneActivity;
import com.elsarex.werewolf.ui.activities.RegisterActivity;
import com.elsarex.werewolf.ui.activities.SettingActivity;
import com.elsarex.werewolf.ui.activities.uc.ResetPwdActivity;
import com.elsarex.werewolf.ui.activities.uc.UcBindPhoneActivity;
import com.elsarex.werewolf.ui.activities.uc.UcEditActivity;
import com.elsarex.werewolf.ui.dialog.KickedByOtherDialog;
import com.elsarex.werewolf.util.AppPreferences;
import com.elsarex.werewolf.util.DeviceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import io.rong.imlib.RongIMClient;
import standin.server.User;

/** Sign in, register, phone login, password reset, phone binding, logout. */
public class AccountTest extends AppTestBase {

    /**
     * Fills a field by id; the view must be an EditText on that screen, or the cast throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a control that starts a screen, and opens that screen. */
    private static <T extends Activity> T openFrom(Activity screen, int id) {
        // The generic return lets a caller assign the result straight to the screen type it
        // expects; a wrong type fails with a ClassCastException at that assignment.
        click(screen, id);
        return open(nextActivity());
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Compares the class name on the intent's component, so it only works for explicit
        // intents; an intent without a component throws here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Requests a code for the phone on the screen and waits for the server to send it. */
    private String requestCode(Activity screen, String phone) {
        type(screen, R.id.etPhone, phone);
        click(screen, R.id.tvGetCode);
        // The code is read from the server rather than from the screen, and the wait ends only
        // once the server holds a code for exactly this phone.
        waitFor(() -> server.lastCaptcha(phone) != null);
        return server.lastCaptcha(phone);
    }

    private static RegisterActivity openRegister() {
        // RegisterActivity is reached through LoginActivity's btnPhone, so every caller also
        // checks where that button leads.
        return openFrom(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btnPhone);
    }

    /** Registers through Login → RegisterActivity; returns the screen that opened after it. */
    private Intent register(String phone, String password) {
        RegisterActivity register = openRegister();
        String code = requestCode(register, phone);
        type(register, R.id.etPassword, password);
        type(register, R.id.etCode, code);
        click(register, R.id.btn);
        // Returns the intent that the finished registration started, without opening it.
        return nextActivity();
    }

    @Test
    public void qqAndWechatSignInOpenHome() {
        // The third-party account is primed before the click; the asserts then require source 2,
        // sex 2 for the account given as f, and the avatar's trailing size 40 stored as 100.
        ShareSDK.setAccount("qq-bob", "bob", "http://avatar.example/bob/40", "f");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnQQ);
        assertOpens(HomeActivity.class, nextActivity());
        User bob = server.user(AppPreferences.getInstance().getUserId());
        assertEquals("bob", bob.nickname);
        assertEquals(2, bob.source_id);
        assertEquals(2, bob.sex);
        assertEquals("http://avatar.example/bob/100", bob.avatar);

        // The second sign-in must record source 3 and overwrite the stored user name, which shows
        // that sign-ins within one test replace the AppPreferences profile.
        int alice = signIn("alice");
        assertEquals(3, server.user(alice).source_id);
        assertEquals("alice", AppPreferences.getInstance().getUserName());
    }

    @Test
    public void registerWithPhoneOpensHome() {
        Intent home = register("13800000001", "secret");
        assertOpens(HomeActivity.class, home);
        // CLEAR_TASK must be set, so that the sign-in and registration screens leave the stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        User u = server.userByPhone("13800000001");
        assertEquals(u.user_id, AppPreferences.getInstance().getUserId());
        // The captcha request sent during registration must carry type 1; findFirst().get() throws
        // if no sendcaptcha request was made at all.
        assertEquals("1", server.requests().stream().filter(c -> c.path.equals("sendcaptcha"))
                .findFirst().get().params.get("type"));
    }

    @Test
    public void registerChecksEveryField() {
        // Empty fields are rejected in the order phone, password, code, each with its own latest
        // toast, and no regist request may reach the server.
        RegisterActivity register = openRegister();
        click(register, R.id.btn);
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPhone, "13800000001");
        click(register, R.id.btn);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPassword, "secret");
        click(register, R.id.btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().noneMatch(c -> c.path.equals("regist")));
    }

    @Test
    public void phoneLoginFromRegisterOpensHome() {
        register("13800000002", "secret");
        // Clearing the session after registering makes the following phone login a fresh sign-in.
        DeviceUtils.clearSession();
        // Phone login is reached from RegisterActivity's btnRight.
        LoginWithPhoneActivity phoneLogin = openFrom(openRegister(), R.id.btnRight);
        type(phoneLogin, R.id.etPhone, "13800000002");
        // Without a password the click must toast and stay on the screen; the second click, with
        // the password typed, signs in.
        click(phoneLogin, R.id.btn);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(phoneLogin, R.id.etPassword, "secret");
        click(phoneLogin, R.id.btn);
        assertOpens(HomeActivity.class, nextActivity());
        assertEquals(server.userByPhone("13800000002").user_id, AppPreferences.getInstance().getUserId());
    }

    @Test
    public void resetPasswordFromPhoneLogin() {
        register("13800000003", "old");
        LoginWithPhoneActivity phoneLogin = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
        ResetPwdActivity reset = openFrom(phoneLogin, R.id.tvForget);
        // Asking for a code while the phone field is empty must be refused with the phone message.
        click(reset, R.id.tvGetCode);
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        String code = requestCode(reset, "13800000003");
        type(reset, R.id.etPassword, "new");
        type(reset, R.id.etCode, code);
        click(reset, R.id.btn);
        // A successful reset returns to phone login, and the server must now hold the new
        // password.
        assertOpens(LoginWithPhoneActivity.class, nextActivity());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new", server.userByPhone("13800000003").password);
    }

    @Test
    public void bindPhoneFromTheProfileEditor() {
        HomeActivity home = openHome("carol");
        // Path: home, then rlMyInfo, then btnEdit on that screen, which opens the profile editor.
        UcEditActivity edit = openFrom(openFrom(home, R.id.rlMyInfo), R.id.btnEdit);
        UcBindPhoneActivity bind = openFrom(edit, R.id.rlPhone);
        String code = requestCode(bind, "13800000004");
        // Pressing bind before typing the code must be refused, even though the server has already
        // issued one.
        click(bind, R.id.btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etCode, code);
        click(bind, R.id.btn);
        // Binding finishes the screen asynchronously, so the test waits for isFinishing before
        // checking the phone in both AppPreferences and the server.
        waitFor(bind::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000004", AppPreferences.getInstance().getPhone());
        assertEquals("13800000004", server.user(AppPreferences.getInstance().getUserId()).mobile);
    }

    @Test
    public void anotherDeviceSigningInLogsOut() {
        HomeActivity home = openHome("dave");
        int dave = AppPreferences.getInstance().getUserId();
        new RongIMClient().connect(call("generateToken", "user_id", dave).getString("token"), null);  // a second device
        // Connecting with a fresh token for the same user id must lead the app to show
        // KickedByOtherDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof KickedByOtherDialog);
        Dialog kicked = ShadowDialog.getLatestDialog();
        assertTrue(seen(kicked.findViewById(R.id.btnConfirm)));
        // Confirming must open LoginActivity, finish the home screen and clear the stored user id
        // and token.
        kicked.findViewById(R.id.btnConfirm).performClick();
        assertOpens(LoginActivity.class, nextActivity());
        assertTrue(home.isFinishing());
        assertEquals(0, AppPreferences.getInstance().getUserId());
        assertEquals("", AppPreferences.getInstance().getToken());
    }

    @Test
    public void logoutFromSettings() {
        HomeActivity home = openHome("erin");
        SettingActivity setting = openFrom(openFrom(home, R.id.rlMyInfo), R.id.rlSetting);
        click(setting, R.id.btnLogout);
        Intent login = nextActivity();
        assertOpens(LoginActivity.class, login);
        // Logout must clear the task and leave the same stored state as being signed out by
        // another device.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, AppPreferences.getInstance().getUserId());
        assertEquals("", AppPreferences.getInstance().getToken());
    }
}
