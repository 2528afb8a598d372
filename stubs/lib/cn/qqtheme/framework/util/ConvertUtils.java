// Stand-in for AndroidPicker's ConvertUtils (library not served): the dp-to-px conversion the app
// uses for picker paddings.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
