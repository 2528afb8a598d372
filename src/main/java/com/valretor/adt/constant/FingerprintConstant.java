/*
 * Builds ten finger entries once, at class load, each pairing a finger label with its position 0
 * to 9. They run from left thumb to left little finger, then right little finger to right thumb.
 */
package com.valretor.adt.constant;

import com.valretor.adt.collection.widget.fingerprint.FingerprintMainView;

import java.util.ArrayList;
import java.util.List;

public class FingerprintConstant {

    public static final List<FingerprintMainView.FingerprintEntity> FINGERPRINTS;

    static {
        String[] abbreviationArr = {"左手拇指", "左手食指", "左手中指",
                "左手环指", "左手小指", "右手小指",
                "右手环指", "右手中指", "右手食指",
                "右手拇指"};


        int length = abbreviationArr.length;
        FINGERPRINTS = new ArrayList<>(length);
        for (int index = 0; index < length; index++) {
            FINGERPRINTS.add(new FingerprintMainView.FingerprintEntity(abbreviationArr[index], index));
        }
    }


}
