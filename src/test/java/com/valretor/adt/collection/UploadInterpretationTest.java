/*
 * Checks the interpretation upload end to end. The cached values are sent, and the order reaches
 * status 22 on the server. The stored interpretation array then holds an entry for each of the ten
 * fingers, with fcode, sub_fcode, lrc and rrc, and the local cache is cleared. The review upload
 * of the again order merges one changed local count with the stored values. Once that order has
 * moved on, a further upload is refused and the local value stays.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.valretor.adt.collection.activity.UploadCompleteActivity;
import com.valretor.adt.collection.activity.UploadIngInterpretationActivity;
import com.valretor.adt.collection.util.InterpretationCacheUtil;
import com.valretor.adt.order.activity.OrderDetailSinglePersonPlusActivity;

import org.junit.Test;

/**
 * Uploading interpretations (UploadIngInterpretationActivity) to saveOrderInterpretations.
 */
public class UploadInterpretationTest extends InterpretationTestBase {

    @Test
    public void uploadsTheInterpretationAndTheOrderMovesOn() {
        login(INTERPRETER);
        interpretAll(ORDER);
        openOrder(ORDER);
        app.tap("tvBottomOpt");
        // ivDetermine finishes interpretation, and 上传 on the next screen sends it without a
        // confirmation dialog.
        app.tap("ivDetermine");
        app.tap("上传");
        assertEquals("数据提交成功", app.toast());
        assertTrue(app.current() instanceof UploadCompleteActivity);
        assertTrue(app.texts().contains("请随时关注订单变化\n如果判读数据不合格，订单将会发送到“重新判读”订单中"));

        assertEquals(22, order(ORDER).get("status").getAsInt());
        assertEquals("At", stored(ORDER, "L1", "fcode"));
        // L1 is flag 0 in interpretAll, so it gets counts[0], which is 13.
        assertEquals("13", stored(ORDER, "L1", "lrc"));
        assertEquals("11", stored(ORDER, "R5", "rrc"));
        assertEquals("标准", stored(ORDER, "R1", "sub_fcode"));
        assertEquals(10, order(ORDER).getAsJsonArray("interpretations").size());
        // The cached LRC of L1 is empty after a successful upload.
        assertTrue(TextUtils.isEmpty(InterpretationCacheUtil.getInterpretationLrc(ORDER, "L1")));

        app.back();
        assertTrue(app.current() instanceof OrderDetailSinglePersonPlusActivity);
        assertTrue(app.texts().contains("判读完成"));
    }

    @Test
    public void reviewUploadSendsTheChangedFingersAndAFailureKeepsThem() {
        login(INTERPRETER);
        // Only L3's LRC differs from the stored interpretation.
        InterpretationCacheUtil.saveInterpretationLrc(AGAIN_ORDER, "L3", "18");
        openOrder(AGAIN_ORDER);
        app.tap("tvBottomOpt");
        app.tap("上传");
        // Unlike the first upload, the review upload asks for confirmation first.
        assertTrue(app.texts().contains("我已经全部复核完成"));
        app.tap("确认");
        assertEquals("数据提交成功", app.toast());
        assertEquals(22, order(AGAIN_ORDER).get("status").getAsInt());
        assertEquals("18", stored(AGAIN_ORDER, "L3", "lrc"));
        // The stored RRC of L3 stays 13 and L1 keeps its stored 14, so only the changed field is
        // replaced.
        assertEquals("13", stored(AGAIN_ORDER, "L3", "rrc"));
        assertEquals("14", stored(AGAIN_ORDER, "L1", "lrc"));

        // the order has moved on, so a further upload is refused and the local values stay
        InterpretationCacheUtil.saveInterpretationLrc(AGAIN_ORDER, "L4", "20");
        app.start(new Intent(app.app(), UploadIngInterpretationActivity.class)
                .putExtra("param_order_id", AGAIN_ORDER).putExtra("param_collection_type", 6));
        assertEquals("当前订单状态（判读完成）不可提交判读数据", app.toast());
        assertFalse(app.current() instanceof UploadIngInterpretationActivity);
        assertEquals("20", InterpretationCacheUtil.getInterpretationLrc(AGAIN_ORDER, "L4"));
        // The refused upload leaves the server's L4 LRC at 13 and the local 20 in place.
        assertEquals("13", stored(AGAIN_ORDER, "L4", "lrc"));
    }
}
