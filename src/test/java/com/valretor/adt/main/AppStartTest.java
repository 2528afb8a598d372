/*
 * Starts the app logged out and checks the launcher. It covers what the main screen shows, how the
 * two bottom tabs swap their content, that tiles and the notices link ask for login first, and
 * that back must be pressed twice to leave.
 */
package com.valretor.adt.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valretor.adt.AdtApplication;
import com.valretor.adt.AppTest;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void startsTheLauncherInTheLoggedOutState() {
        assertTrue(app.app() instanceof AdtApplication);
        app.launch();
        assertTrue(app.current() instanceof MainActivity);
        assertTrue(app.texts().contains("登录账号"));
        assertTrue(app.texts().contains("请联系您的执业单位获取账号"));
        assertTrue(app.texts().contains("测评"));
        assertTrue(app.texts().contains("我的"));
    }

    @Test
    public void switchesTabsByHideAndShow() {
        app.launch();
        app.tap("我的");
        // The second tab's texts appear and the first tab's notices are no longer listed; tapping
        // back reverses both.
        assertTrue(app.texts().contains("我的订单"));
        assertNull("logout is hidden while logged out", app.find("退出登录"));
        assertFalse(app.texts().contains("通知"));
        app.tap("测评");
        assertTrue(app.texts().contains("通知"));
        assertFalse(app.texts().contains("我的订单"));
    }

    @Test
    public void tilesAndNoticesAskForLoginFirst() {
        app.launch();
        app.tap("订单查询");
        // Both taps only show a toast, and the app stays on the main screen.
        assertEquals("请先登录后操作", app.toast());
        app.tap("查看更多");
        assertEquals("请先登录后操作", app.toast());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void backTwiceExits() {
        app.launch();
        MainActivity main = (MainActivity) app.current();
        // The first back only shows a toast and keeps the activity; the second, right after it,
        // finishes it.
        app.back();
        assertEquals("再次点击退出应用", app.toast());
        assertFalse(main.isFinishing());
        app.back();
        assertTrue(main.isFinishing());
    }
}
