package com.valretor.adt.collection;

import com.valretor.adt.collection.activity.CollectionCompleteActivity;

import org.junit.Test;

public class UploadExploreTest extends UploadTestBase {

    String md5(String o, int p) throws Exception {
        byte[] b = java.nio.file.Files.readAllBytes(new java.io.File(com.valretor.adt.collection.util.CollectionCacheUtil.getInstance(app.app()).getPath(o, p)).toPath());
        return new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(b)).toString(16);
    }

    @Test
    public void explore() throws Exception {
        login(COLLECTOR);
        collect(ORDER);
        angles(ORDER, "45.5", "38");
        app.start(intent(CollectionCompleteActivity.class, ORDER, "param_collection_type", 1));
        app.tap("复核");
        app.tap("L3");
        System.out.println("B " + md5(ORDER, 2));
        app.tap("重新采集");
        for (int i = 0; i < 6; i++) {
            app.settle();
            System.out.println("C" + i + " " + app.describe() + " toast " + app.toast()); app.screenshot("c" + i);
        }
        app.tap("tvCollectionSure");
        System.out.println("D " + app.describe() + " toast " + app.toast()); app.screenshot("d");
        System.out.println("B2 " + md5(ORDER, 2));
        app.back();
        System.out.println("E " + app.describe() + " toast " + app.toast()); app.screenshot("e");
        app.tap("确认");
        System.out.println("F " + app.describe() + " toast " + app.toast()); app.screenshot("f");
    }
}
