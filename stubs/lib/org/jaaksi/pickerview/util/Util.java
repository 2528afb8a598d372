// Stand-in for jaaksi pickerview's Util (library not served): the dp-to-px helper the app uses
// when configuring the picker defaults.
package org.jaaksi.pickerview.util;

import android.content.Context;

public class Util {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
