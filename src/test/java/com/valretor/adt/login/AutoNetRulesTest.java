/*
 * Sends real requests through AutoNetUtil to the server the tests use, and checks how the
 * application's body callback handles each reply. Replies arrive asynchronously, so both await
 * helpers pump the app's main loop until a value, an error or a callback result shows up, or until
 * 8 s have passed. Flagged calls come back as a Flowable and are read through a TestSubscriber.
 * Unflagged calls go through Recorder, which turns each callback into a string so outcomes can be
 * compared as text.
 */
package com.valretor.adt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.ArrayMap;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;

import com.valretor.adt.AppTest;
import com.valretor.adt.base.response.BaseResponse;
import com.valretor.adt.constant.CommonConstant;
import com.valretor.adt.login.activity.LoginActivity;
import com.valretor.adt.main.MainActivity;
import com.valretor.adt.order.response.OrderEntity;
import com.valretor.adt.order.response.OrderListResponse;
import com.valretor.adt.util.AutoNetUtil;
import com.valretor.adt.util.UserUtil;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The rules of AdtApplication's body callback on AutoNet, against the stand-in: flag 2184 skips
 * every check, 1638 only the success check; a refused reply fails with the server's msg; an
 * emitted EmptyError reaches onEmpty, an unreadable reply onFailed.
 */
public class AutoNetRulesTest extends AppTest {

    private static Map<String, Object> params() {
        // A fresh map per call keeps one request's parameters out of another.
        return new ArrayMap<>();
    }

    @SuppressWarnings("unchecked")
    private TestSubscriber<Object> await(Flowable flowable) {
        // test() subscribes at once; the cast is needed because the parameter is a raw Flowable.
        TestSubscriber<Object> subscriber = (TestSubscriber<Object>) flowable.test();
        long end = System.currentTimeMillis() + 8000;
        // A reply counts as arrived on either a value or an error; settle advances the main thread
        // so the delivery can run, and the 8000 ms limit turns a missing reply into a failed
        // assertion instead of a hang.
        while (subscriber.valueCount() == 0 && subscriber.errorCount() == 0 && System.currentTimeMillis() < end) {
            app.settle();
        }
        // One more settle after arrival lets effects posted with the reply, such as a forced
        // logout opening the login screen, finish before the asserts.
        app.settle();
        return subscriber;
    }

    /** onSuccess / onFailed / onEmpty of a callback, as "success", "failed:<error>", "empty". */
    private List<String> await(List<String> results) {
        // Same 8 s limit; an empty list is returned as is, and the caller's get(0) then fails.
        long end = System.currentTimeMillis() + 8000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            app.settle();
        }
        return results;
    }

    @Test
    public void flag2184SkipsTheTokenCheckAnd1638StillForcesLogoutButSkipsTheSuccessCheck() throws Exception {
        login(COLLECTOR);
        // Ending the token at the server makes the next request meet an invalid-token reply.
        LoginTest.endTokenAtTheServer(CommonConstant.token);

        TestSubscriber<Object> skipped = await(AutoNetUtil.doGet(2184, "/api/order/getorderstat", params(), BaseResponse.class));
        // Under flag 2184 the reply comes through untouched: it still reports the invalid token,
        // yet the user stays logged in on the main screen.
        assertTrue(((BaseResponse) skipped.values().get(0)).isTokenInvalid());
        assertTrue("no forced logout", UserUtil.isLogin());
        assertTrue(app.current() instanceof MainActivity);

        // Under 1638 the invalid token still logs the user out and opens login, but the reply is
        // delivered as a value, not an error.
        TestSubscriber<Object> unchecked = await(AutoNetUtil.doGet(1638, "/api/order/getorderstat", params(), BaseResponse.class));
        unchecked.assertNoErrors();
        assertEquals("登录已失效，请重新登录", ((BaseResponse) unchecked.values().get(0)).getMsg());
        assertFalse("forced logout", UserUtil.isLogin());
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void aRefusedReplyFailsWithTheServersMsgUnlessFlagged1638() {
        // Launched without logging in, so the server refuses the request with its own message.
        app.launch();
        final List<String> results = new ArrayList<>();
        AutoNetUtil.doGet("/api/order/getorderstat", params(), new Recorder<BaseResponse>(results) {
        });
        // The refusal reaches onFailed as a CustomError whose message is the server's msg.
        assertEquals("failed:" + CustomError.class.getSimpleName() + ":请先登录", await(results).get(0));

        TestSubscriber<Object> unchecked = await(AutoNetUtil.doGet(1638, "/api/order/getorderstat", params(), BaseResponse.class));
        unchecked.assertNoErrors();
        BaseResponse response = (BaseResponse) unchecked.values().get(0);
        assertFalse(response.isSuccess());
        assertEquals("请先登录", response.getMsg());
        assertTrue("a refusal is no forced logout", app.current() instanceof MainActivity);
    }

    @Test
    public void anEmptyListReachesOnEmptyAndAnUnreadableReplyOnFailed() {
        login(COLLECTOR);
        final List<String> empty = new ArrayList<>();
        Map<String, Object> params = params();
        // With status 40 the returned list is empty, so OrdersCallback emits an EmptyError and
        // onEmpty runs instead of onFailed.
        params.put("status", 40);
        params.put("limit", 10);
        params.put("maxTime", 0);
        AutoNetUtil.doGet("/api/order/getOrders", params, new OrdersCallback(empty));
        assertEquals("empty", await(empty).get(0));

        final List<String> orders = new ArrayList<>();
        // The same map is reused and only status changes, so the paging parameters stay the same.
        params.put("status", 10);
        AutoNetUtil.doGet("/api/order/getOrders", params, new OrdersCallback(orders));
        assertEquals("success", await(orders).get(0));

        final List<String> pdf = new ArrayList<>();
        AutoNetUtil.doGet("/api/file/default/equipmentLoanProtocol", params(), new Recorder<BaseResponse>(pdf) {
        });
        assertTrue(await(pdf).get(0), pdf.get(0).startsWith("failed:"));
        // A reply that cannot be parsed must fail as an ordinary error, not be taken for an empty
        // list.
        assertFalse(pdf.get(0).contains("Empty"));
    }

    /** Records what reaches the callback (subclass it anonymously so AutoNet sees T). */
    private static class Recorder<T> implements IAutoNetDataCallBack<T> {

        /**
         * Shared with the test that polls it; each callback appends one entry in the order the
         * calls arrive.
         */
        final List<String> results;

        Recorder(List<String> results) {
            this.results = results;
        }

        @Override
        public void onSuccess(T data) {
            results.add("success");
        }

        @Override
        public void onFailed(Throwable throwable) {
            // Class simple name and message together, so a test can match a string such as
            // "CustomError:<msg>".
            results.add("failed:" + throwable.getClass().getSimpleName() + ":" + throwable.getMessage());
        }

        @Override
        public void onEmpty() {
            results.add("empty");
        }
    }

    /** Unwraps the list as the app's list screens do: an empty one is an EmptyError. */
    private static class OrdersCallback extends AbsAutoNetCallback<OrderListResponse, List<OrderEntity>> {

        /**
         * Delegating gives both callback styles a single recording format.
         */
        final Recorder<List<OrderEntity>> recorder;

        OrdersCallback(List<String> results) {
            recorder = new Recorder<>(results);
        }

        @Override
        public boolean handlerBefore(OrderListResponse response, FlowableEmitter<List<OrderEntity>> emitter) {
            List<OrderEntity> data = response.getData();
            if (data == null || data.isEmpty()) {
                // A null list and an empty list both become EmptyError, which the test expects to
                // surface as onEmpty.
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> data) {
            recorder.onSuccess(data);
        }

        @Override
        public void onFailed(Throwable throwable) {
            recorder.onFailed(throwable);
        }

        @Override
        public void onEmpty() {
            recorder.onEmpty();
        }
    }
}
