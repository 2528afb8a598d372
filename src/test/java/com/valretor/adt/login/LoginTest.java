/*
 * Walks the login flow through AppTest's helpers, and also the agreement screen and a forced
 * logout. It covers the SMS code request and its countdown, the order of the form checks, and a
 * successful login that saves the user and suppliers and binds the push alias. It then opens the
 * agreement screen from login and from home, and forces a logout after the server ends the token.
 * Taps and typing address views by id or visible text, while toasts, the current activity and the
 * user utilities show each outcome. The main looper is advanced by hand for the countdown.
 */
package com.valretor.adt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.valretor.adt.AppTest;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.login.activity.AgreementActivity;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.main.MainActivity;
import com.valretor.adt.util.SupplierUtil;
import com.valretor.adt.util.UserUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LoginTest extends AppTest {

    /**
     * Opens the launcher, taps the login entry and returns the screen that tap starts.
     */
    private LoginActivity openLogin() {
        app.launch();
        app.tap("登录账号");
        return (LoginActivity) app.current();
    }

    /** tvQuestCode ignores taps for 2 s after one (PreventShakeClickUtil). */
    private void tapQuestCode() throws InterruptedException {
        // 2100 ms is just past the 2 s guard, so this tap is not swallowed as a repeat.
        Thread.sleep(2100);
        app.tap("tvQuestCode");
    }

    private TextView questCode() {
        return (TextView) app.view("tvQuestCode");
    }

    @Test
    public void requestsAnSmsCodeAndCountsDown() throws Exception {
        openLogin();
        // The first tap needs no wait, since nothing has been tapped yet.
        app.tap("tvQuestCode");
        assertEquals("手机号不能为空", app.toast());
        app.type("etPhone", "12345");
        tapQuestCode();
        assertEquals("手机号格式不正确", app.toast());
        // A malformed number never reaches the server, so no code exists for it.
        assertNull(backend.lastSmsCode("12345"));

        app.type("etPhone", COLLECTOR);
        tapQuestCode();
        assertNotNull("the stand-in made a code", backend.lastSmsCode(COLLECTOR));
        // Once the code is sent, the countdown starts at 60 s, the button is disabled and focus
        // moves to the code field.
        assertEquals("60秒后失效", questCode().getText().toString());
        assertFalse(questCode().isEnabled());
        assertTrue(app.view("etCode").isFocused());
        // One second of looper time ticks the text to 59; sixty more pass the end, which restores
        // the label and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后失效", questCode().getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", questCode().getText().toString());
        assertTrue(questCode().isEnabled());
    }

    @Test
    public void aPhoneWithoutAccountGetsTheServersMessageAndNoCountdown() {
        openLogin();
        // This number has no account at the server, so the request fails with the server's message
        // and the countdown never starts.
        app.type("etPhone", "13900000000");
        app.tap("tvQuestCode");
        assertEquals("该手机号未开通账号，请联系您的执业单位获取账号", app.toast());
        assertEquals("获取验证码", questCode().getText().toString());
        assertTrue(questCode().isEnabled());
    }

    @Test
    public void logsInSavesTheUserAndSuppliersAndBindsTheAlias() {
        login(COLLECTOR);
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("登录成功", app.toast());
        assertTrue(app.texts().contains("李采集"));
        assertTrue(UserUtil.isLogin());
        assertEquals("u1001", UserUtil.getUserId());
        assertEquals(2, SupplierUtil.getInstance().getSuppliers().size());
        assertEquals("S001", SupplierUtil.getInstance().getSelectedSupplierId());
        assertEquals("S001", CommonConstant.selectedSupplierId);
        // A send to the alias succeeding is taken as the sign that it is bound; after a logout the
        // same call returns false.
        assertTrue("alias bound", PushManager.transmitToAlias("u1001", "{\"title\":\"t\"}"));
    }

    @Test
    public void loginChecksRunInOrderAndAWrongCodeShowsTheServersMessage() {
        openLogin();
        // Each step fixes one field and leaves the next one wrong, so each toast names the first
        // check that fails: phone empty, phone format, code empty, then agreement.
        app.type("etCode", "123456");
        // The box is checked so the agreement check passes while the earlier checks are tested; it
        // is unchecked again for the agreement case.
        app.tap("cbProtocol");
        app.tap("tvLogin");
        assertEquals("手机号不能为空", app.toast());
        app.type("etPhone", "1380000000");
        app.tap("tvLogin");
        assertEquals("手机号格式不正确", app.toast());
        app.type("etPhone", COLLECTOR);
        app.type("etCode", "");
        app.tap("tvLogin");
        assertEquals("验证码不能为空", app.toast());
        app.tap("cbProtocol");
        app.type("etCode", "123456");
        app.tap("tvLogin");
        assertEquals("请同意并接受用户协议与隐私政策", app.toast());

        app.tap("tvQuestCode");
        // Picks whichever of two codes differs from the one actually sent, so this login must
        // fail.
        String wrong = backend.lastSmsCode(COLLECTOR).equals("000000") ? "111111" : "000000";
        app.type("etCode", wrong);
        // Re-checks the box that was unchecked for the agreement case, so only the wrong code can
        // fail.
        app.tap("cbProtocol");
        app.tap("tvLogin");
        assertEquals("验证码错误", app.toast());
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(UserUtil.isLogin());
    }

    @Test
    public void readsTheAgreementFromTheLoginLinkAndAgreesFromHome() throws Exception {
        LoginActivity login = openLogin();
        app.tap("cbProtocol");
        // With the box checked, the agreement link starts AgreementActivity for a result.
        app.tap("tvProtocol");
        Activity agreement = app.current();
        assertTrue(agreement instanceof AgreementActivity);
        // Opened from login, the screen is read-only and shows no agree button.
        assertNull("no 同意 when read from login", app.find("同意"));
        WebView webView = (WebView) app.view("webView");
        assertEquals("file:///android_asset/agreement.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = app.app().getAssets().open("agreement.html")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // asset as one string.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("用户协议") && html.contains("隐私政策"));
        }
        app.tap("< 返回");
        // Robolectric does not hand a finished activity's result back by itself, so it is
        // delivered by hand.
        deliverResult(agreement, login);
        // Returning without agreeing clears the box the user had checked.
        assertFalse("leaving without agreeing unchecks", ((CheckBox) app.view("cbProtocol")).isChecked());

        // With param_enter_type 2 the screen opens as it does from home, with the agree button
        // shown.
        Intent home = new Intent(app.app(), AgreementActivity.class).putExtra("param_enter_type", 2);
        Activity fromHome = app.start(home);
        app.tap("同意");
        assertTrue(fromHome.isFinishing());
        assertEquals(0x100, shadowOf(fromHome).getResultCode());
        assertTrue(shadowOf(fromHome).getResultIntent().getBooleanExtra("key_agreement", false));
    }

    @Test
    public void anInvalidTokenForcesLogoutToTheLoginScreen() throws Exception {
        login(COLLECTOR);
        Activity main = app.current();
        // With the token ended at the server, tapping the notices link sends a request that meets
        // the invalid-token reply.
        endTokenAtTheServer(CommonConstant.token);
        app.tap("查看更多");
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(UserUtil.isLogin());
        // Logout leaves the user id as an empty string, not null.
        assertEquals("", UserUtil.getUserId());
        assertFalse("alias unbound", PushManager.transmitToAlias("u1001", "{\"title\":\"t\"}"));
    }

    /** The token ends at the server, as when the same account signs out on another device. */
    static void endTokenAtTheServer(String token) throws Exception {
        // The request goes straight to the server on a separate HTTP client, so the app keeps its
        // now-dead token until it next calls the server.
        Request request = new Request.Builder().url("http://api.example/api/login/logout")
                .post(new FormBody.Builder().add("token", token).build()).build();
        // try-with-resources closes the response, and the body must report code 0.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }

    /** What Android does when a screen started for a result finishes: hands its result back. */
    private void deliverResult(Activity finished, Activity caller) {
        // Takes the caller's pending start-for-result request and feeds it the finished activity's
        // code and data; settle then lets onActivityResult's effects run.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        app.settle();
    }
}
