/*
 * Signs a user in, leaves either by 退出登录 on the 我的 tab or by account cancellation, and then checks
 * that the session ended. The checks cover the screen shown, the finishing main activity,
 * UserUtil, the push alias, and what the server answers to the old token or the old phone.
 */
package com.valretor.adt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.valretor.adt.AppTest;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.mine.activity.AccountCancellationActivity;
import com.valretor.adt.util.UserUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/** Signing out (我的 - 退出登录) and cancelling the account (注销账号 - 确认注销). */
public class AccountExitTest extends AppTest {

    /** What the stand-in answers to a call made with this token. */
    private static String replyTo(String token) throws Exception {
        // Posts the token to the unread-count endpoint with a separate OkHttpClient, outside the
        // app, so the reply reflects only the server's view of that token.
        Request request = new Request.Builder().url("http://api.example/api/message/getUnReadCount")
                .post(new FormBody.Builder().add("token", token).build()).build();
        // try-with-resources closes the response once the body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void logsOutToTheLoginScreenAndEndsTheToken() throws Exception {
        login(COLLECTOR);
        Activity main = app.current();
        // The token is captured before signing out so it can be replayed against the server
        // afterwards.
        String token = CommonConstant.token;
        app.tap("我的");
        app.tap("退出登录");
        assertEquals("退出成功", app.toast());
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(UserUtil.isLogin());
        assertFalse("alias unbound", PushManager.transmitToAlias("u1001", "{\"title\":\"t\"}"));
        // A 401 code in the reply means the server no longer accepts the old token.
        assertTrue(replyTo(token).contains("\"code\":401"));
    }

    @Test
    public void cancelsTheAccountSoItsPhoneCanNoLongerSignIn() throws Exception {
        login("13800000004");
        Activity main = app.current();
        app.tap("我的");
        app.tap("注销账号");
        assertTrue(app.current() instanceof AccountCancellationActivity);
        app.tap("确认注销");
        assertEquals("注销成功", app.toast());
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(UserUtil.isLogin());

        // Asking for a login code with the cancelled phone proves the account is gone on the
        // server.
        app.type("etPhone", "13800000004");
        app.tap("tvQuestCode");
        assertEquals("该手机号未开通账号，请联系您的执业单位获取账号", app.toast());
    }
}
