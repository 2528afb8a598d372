/*
 * Exercises the interpretation review flow as the interpreter. interpretAll seeds every finger's
 * cached texture, sub-texture and ridge counts. The order detail's bottom button then leads into
 * interpretation, and the tests check the review grid's text, the preview title and the return to
 * InterpretationActivity for a single finger. For the again order, the grid shows stored values,
 * with a locally cached count taking the place of the stored one for that field. The last test
 * starts InterpretationCompleteActivity directly with one ridge count removed from the cache.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valretor.adt.R;
import com.valretor.adt.collection.activity.InterpretationActivity;
import com.valretor.adt.collection.activity.InterpretationCompleteActivity;
import com.valretor.adt.collection.activity.ReviewInterpretationActivity;
import com.valretor.adt.collection.activity.ReviewInterpretationPreviewActivity;
import com.valretor.adt.collection.util.InterpretationCacheUtil;

import java.util.List;

import org.junit.Test;

/**
 * Reviewing interpretations: InterpretationComplete, the review grid, its preview and going back
 * to a finger (type 7), and the re-interpretation of a stored one (type 6).
 */
public class ReviewInterpretationTest extends InterpretationTestBase {

    @Test
    public void reviewsTheValuesAndGoesBackToAFinger() {
        login(INTERPRETER);
        // Seeds At with counts on all ten fingers, so the flow reaches the review grid without any
        // taps on the wheels.
        interpretAll(ORDER);
        openOrder(ORDER);
        app.tap("tvBottomOpt");
        app.tap("ivDetermine");
        app.tap("复核");
        assertTrue(app.current() instanceof ReviewInterpretationActivity);
        List<String> grid = app.texts();
        // two columns, L1 beside R1, L2 beside R2 ...
        assertTrue(grid.indexOf("L1") < grid.indexOf("R1") && grid.indexOf("R1") < grid.indexOf("L2"));
        assertTrue(grid.indexOf("R2") < grid.indexOf("L3"));
        // A tile's text is the texture label, a slash with the sub-texture, then a newline and
        // both counts.
        assertTrue(grid.contains("【山】帐弧 At/标准\nLRC/11  RRC/11"));

        app.tap("R5");
        assertTrue(app.current() instanceof ReviewInterpretationPreviewActivity);
        assertTrue(app.texts().contains("10/10 (R5/At  LRC/11  RRC/11)"));
        app.tap("重新判读");
        assertTrue(app.current() instanceof InterpretationActivity);
        assertTrue(app.texts().contains("复核判读"));
        assertEquals("右手小指", text("tvFingerName"));
        assertEquals("R5/At", text("tvFingerprintTypeName"));
        assertEquals("LRC/11", text("tvLrcValue"));
        // In review mode the determine button is hidden, so 返回 is the way back to the grid.
        assertEquals(View.GONE, app.current().findViewById(R.id.ivDetermine).getVisibility());
        texture(ARL);
        app.tap("< 返回");
        assertTrue(app.current() instanceof ReviewInterpretationActivity);
        // Picking Arl also changes R5's cached counts: the tile shows 6 for both instead of the
        // seeded 11.
        assertTrue(app.texts().contains("【火地】弧反箕 Arl/标准\nLRC/6  RRC/6"));
    }

    @Test
    public void reInterpretationShowsStoredValuesUnderLocalOnes() {
        login(INTERPRETER);
        // Only L3's LRC is cached locally; every other value of this order comes from the stored
        // interpretation.
        InterpretationCacheUtil.saveInterpretationLrc(AGAIN_ORDER, "L3", "18");
        openOrder(AGAIN_ORDER);
        app.tap("tvBottomOpt");
        List<String> grid = app.texts();
        assertTrue(grid.contains("【石】靶心斗 Wt\nLRC/14  RRC/11"));
        // The L3 tile combines the local LRC 18 with the stored RRC 13.
        assertTrue(grid.contains("【金】螺旋斗 Ws\nLRC/18  RRC/13"));

        app.tap("L1");
        assertTrue(app.texts().contains("1/10 (L1/Wt  LRC/14  RRC/11)"));
        app.tap("重新判读");
        // Entering with type 6 labels the screen 重新判读, and it is filled from the stored L1 values.
        assertTrue(app.texts().contains("重新判读"));
        assertEquals("L1/Wt", text("tvFingerprintTypeName"));
        assertEquals("LRC/14", text("tvLrcValue"));
        assertEquals("RRC/11", text("tvRrcValue"));
    }

    @Test
    public void completeScreenLeavesWhenTheCacheIsIncomplete() {
        login(INTERPRETER);
        interpretAll(ORDER);
        // Clearing R2's RRC leaves one of the forty cached values missing.
        InterpretationCacheUtil.clearInterpretationRrc(ORDER, "R2");
        app.start(new Intent(app.app(), InterpretationCompleteActivity.class)
                .putExtra("param_order_id", ORDER).putExtra("param_collection_type", 5));
        assertEquals("检测到判读信息缺失...", app.toast());
        // The complete screen finishes itself as soon as it finds the gap.
        assertFalse(app.current() instanceof InterpretationCompleteActivity);
    }
}
