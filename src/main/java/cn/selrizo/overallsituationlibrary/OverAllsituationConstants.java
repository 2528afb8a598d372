/*
 * Static holders for an application Context and a shared String-to-String map, set and read by
 * other code.
 */
package cn.selrizo.overallsituationlibrary;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.util.Map;

@SuppressWarnings("ALL")
public class OverAllsituationConstants {
    public static Context sAppContext;
    public static Map<String, String> sHeadParam = new ArrayMap<>();
}
