/*
 * Keeps a process-wide, lazily created list of Activities that callers add and remove themselves.
 * remove and removeAllExcludeAppoint walk that list, drop each matching page and call finish() on
 * it. The singleton is created with double-checked locking on a volatile field, but the list
 * itself has no locking.
 */
package cn.selrizo.commonlibrary.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 界面管理：记录当前存活的 Activity（页面在创建时加入、销毁时移除），可以按类关闭页面
 */
public class AppManager {

    private static volatile AppManager sInstance;

    /**
     * Tracked pages in creation order.
     */
    private final List<Activity> mActivities = new LinkedList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加入管理
     */
    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * 移出管理（不关闭页面），页面销毁时调用
     */
    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭指定类的所有页面
     *
     * @param classes 需要关闭的页面类
     */
    public void remove(Class<?>... classes) {
        // Iterator.remove lets pages be dropped while looping; calling mActivities.remove inside
        // this loop would throw ConcurrentModificationException.
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            for (Class<?> cls : classes) {
                // Exact class match, so a subclass of a listed class stays open.
                if (activity.getClass().equals(cls)) {
                    // Dropped from the list first; the later onDestroy removal is then a no-op.
                    iterator.remove();
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * 关闭除指定类以外的所有页面
     *
     * @param cls 保留的页面类
     */
    public void removeAllExcludeAppoint(Class<?> cls) {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Every page of another class closes, subclasses of cls included; if no page is of
            // cls, every tracked page closes.
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
