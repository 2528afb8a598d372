/*
 * Checks the collection-complete screen's review list and its upload guards, using the order,
 * finger and cache helpers of UploadTestBase. Each test logs in as the collector and prepares
 * fingerprints and angles through collect and angles. It then starts CollectionCompleteActivity
 * with a collection type that decides which guard applies.
 */
package com.valretor.adt.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.valretor.adt.collection.activity.AdtHornActivity;
import com.valretor.adt.collection.activity.CollectionCompleteActivity;
import com.valretor.adt.collection.activity.ReviewCollectionActivity;

import java.util.List;

import org.junit.Test;

public class CollectionCompleteTest extends UploadTestBase {

    @Test
    public void reviewShowsTheTenCachedImagesAndBothAngles() throws Exception {
        login(COLLECTOR);
        collect(ORDER);
        angles(ORDER, "45.5", "38");
        app.start(intent(CollectionCompleteActivity.class, ORDER, "param_collection_type", 1));
        assertTrue(app.texts().contains("采集完成"));

        app.tap("复核");
        assertTrue(app.current() instanceof ReviewCollectionActivity);
        for (int position = 0; position < 10; position++) {
            // Positions 0-4 map to FINGERS[0..4] and positions 5-9 to FINGERS[9..5]. For position
            // 6, 14 - 6 picks FINGERS[8].
            String name = FINGERS[position < 5 ? position : 14 - position];
            BitmapDrawable shown = (BitmapDrawable) tileImage(name).getDrawable();
            // sameAs compares the shown tile's pixels with the cached bitmap for that position.
            assertTrue(name, shown.getBitmap().sameAs(cache().get(ORDER, position)));
        }
        List<String> texts = app.texts();
        assertEquals(10, texts.stream().filter("已采集"::equals).count());
        // Each angle's value is the text that comes right after its label in the screen's text
        // list.
        assertEquals("45.5", texts.get(texts.indexOf("L.ADT") + 1));
        assertEquals("38", texts.get(texts.indexOf("R.ADT") + 1));
    }

    @Test
    public void uploadWaitsForAllFingersAndTheAngles() throws Exception {
        login(COLLECTOR);
        collect(ORDER, 0, 8);
        angles(ORDER, "45.5", "38");
        app.start(intent(CollectionCompleteActivity.class, ORDER, "param_collection_type", 1));
        app.tap("上传");
        // The toast names the fingers at positions 0 and 8, so the positions passed to collect are
        // the ones left uncollected. The trailing comma inside the brackets is part of the
        // message.
        assertEquals("指纹缺失(左手拇指,右手食指,)", app.toast());
        assertTrue(app.current() instanceof CollectionCompleteActivity);

        // collecting again (type 2) needs a new finger or an angle
        collect(AGAIN_ORDER, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        app.start(intent(CollectionCompleteActivity.class, AGAIN_ORDER, "param_collection_type", 2));
        app.tap("上传");
        assertEquals("未检测到任何新指纹信息", app.toast());
        assertTrue(app.current() instanceof CollectionCompleteActivity);

        // types 1 and 3 go to the angles first
        collect(ORDER_2);
        app.start(intent(CollectionCompleteActivity.class, ORDER_2, "param_collection_type", 3));
        // No tap is needed, because type 3 redirects as soon as the screen starts.
        assertEquals("Adt 角信息缺失", app.toast());
        assertTrue(app.current() instanceof AdtHornActivity);
    }
}
